/*
 * Holds one tab as Gson reads it from several category list answers: a category id, name and
 * description, all as text.
 */
package com.talrivel.zhuoyueparent.entity;

/**
 * Parsed with Gson from the answer of Connects.course_categorytab_list, Connects.video_category_list, Connects.tab_list.
 */
public class HomeTab {
    /**
     * Null when the key is absent; the three answers fill the same fields, so a tab from one
     * answer has the same shape as a tab from another.
     */
    private String categoryId;
    private String categoryName;
    private String description;

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}

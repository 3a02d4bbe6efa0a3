/*
 * Holds four text fields of one article: id, title, articleContent and createTime.
 */
package com.talrivel.zhuoyueparent.entity;

public class ArticleDetail {
    /**
     * articleContent is a plain String; whether it holds markup is not decided here, so display
     * code must choose how to render it.
     */
    private String articleContent;
    private String createTime;
    private String id;
    private String title;

    public String getArticleContent() {
        return articleContent;
    }

    public void setArticleContent(String articleContent) {
        this.articleContent = articleContent;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

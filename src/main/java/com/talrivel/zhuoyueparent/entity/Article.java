/*
 * Composes two objects, an ArticleDetail and a User, each null until set, so a caller must check
 * both before reading their fields.
 */
package com.talrivel.zhuoyueparent.entity;

/**
 * Parsed with Gson from the answer of Connects.article_detail.
 */
public class Article {
    private ArticleDetail articleData;
    private User userData;

    public ArticleDetail getArticleData() {
        return articleData;
    }

    public void setArticleData(ArticleDetail articleData) {
        this.articleData = articleData;
    }

    public User getUserData() {
        return userData;
    }

    public void setUserData(User userData) {
        this.userData = userData;
    }
}

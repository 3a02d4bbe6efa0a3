/*
 * Describes one entry with an id, a categoryId, four Url-named strings and two int codes,
 * objectType and whetherNeedLogin.
 */
package com.talrivel.zhuoyueparent.entity;

/**
 * Parsed with Gson from the answer of Connects.ad_home_list.
 */
public class Ad {
    private String backgroupUrl;
    private String categoryId;
    private String id;
    private String imgUrl;
    /**
     * objectType is a bare int code with no constants defined in this class, so its meaning is set
     * outside it.
     */
    private int objectType;
    private String objectUrl;
    /**
     * Kept apart from objectUrl; the two strings are stored independently and may differ.
     */
    private String shareUrl;
    /**
     * int flag rather than boolean; it reads 0 when unset, and how nonzero values are tested is up
     * to the caller.
     */
    private int whetherNeedLogin;

    public String getBackgroupUrl() {
        return backgroupUrl;
    }

    public void setBackgroupUrl(String backgroupUrl) {
        this.backgroupUrl = backgroupUrl;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getObjectType() {
        return objectType;
    }

    public void setObjectType(int objectType) {
        this.objectType = objectType;
    }

    public String getObjectUrl() {
        return objectUrl;
    }

    public void setObjectUrl(String objectUrl) {
        this.objectUrl = objectUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public int getWhetherNeedLogin() {
        return whetherNeedLogin;
    }

    public void setWhetherNeedLogin(int whetherNeedLogin) {
        this.whetherNeedLogin = whetherNeedLogin;
    }
}

package com.talrivel.zhuoyueparent.entity;

/**
 * What a share sends: title, description, image (a URL or a local file path) and url, where it
 * goes (type) and whether a web page or a picture is shared (rescouseType).
 */
public class ShareBean {
    private String title;
    private String description;
    private String image;
    private String url;
    private Type type;
    private RescouseType rescouseType;

    /**
     * The target of a share: WeChat friend, WeChat moments, QQ friend or QQ zone.
     */
    public enum Type {
        WECHAT, WXCIRCLE, QQ, QZONE
    }

    /**
     * What is shared: a web page link or a picture.
     */
    public enum RescouseType {
        WEBURL, IMAGE
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public RescouseType getRescouseType() {
        return rescouseType;
    }

    public void setRescouseType(RescouseType rescouseType) {
        this.rescouseType = rescouseType;
    }
}

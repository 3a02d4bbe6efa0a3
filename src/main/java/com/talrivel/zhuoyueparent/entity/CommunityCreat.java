package com.talrivel.zhuoyueparent.entity;

/**
 * Parsed with Gson from the answer of Connects.user_creatpay.
 */
public class CommunityCreat {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}

package com.talrivel.zhuoyueparent.entity;

/**
 * Parsed with Gson from the answer of Connects.getprobranch_url.
 */
public class Probranch {
    private String nickname;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}

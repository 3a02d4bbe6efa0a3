/*
 * Holds one member entry: an avatar string, a circleMemberId, a nickname and two int codes,
 * enterType and type.
 */
package com.talrivel.zhuoyueparent.entity;

/**
 * Parsed with Gson from the answer of Connects.wait_classmemeber_list.
 */
public class ClassMember {
    private String avatar;
    private String circleMemberId;
    /**
     * enterType and type are separate int codes with no constants defined here; both read 0 when
     * unset, which cannot be told apart from a real 0.
     */
    private int enterType;
    private String nickname;
    private int type;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getCircleMemberId() {
        return circleMemberId;
    }

    public void setCircleMemberId(String circleMemberId) {
        this.circleMemberId = circleMemberId;
    }

    public int getEnterType() {
        return enterType;
    }

    public void setEnterType(int enterType) {
        this.enterType = enterType;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}

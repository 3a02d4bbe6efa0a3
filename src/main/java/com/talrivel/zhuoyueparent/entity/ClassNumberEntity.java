/*
 * Holds one member row of the Connects.classmemeber_list answer, filled by Gson through its field
 * names; an absent key leaves a String null and follow false.
 */
package com.talrivel.zhuoyueparent.entity;

/**
 * Parsed with Gson from the answer of Connects.classmemeber_list.
 */
public class ClassNumberEntity {
    private String avatar;
    /**
     * circleMemberId is kept apart from id, and nothing here ties one to the other.
     */
    private String circleMemberId;
    private boolean follow;
    private String id;
    private String nickname;
    /**
     * type is free text; no set of allowed values is checked here.
     */
    private String type;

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

    public boolean isFollow() {
        return follow;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}

/*
 * Holds one user row that Gson fills from keys named like its fields.
 */
package com.talrivel.zhuoyueparent.entity;

public class MessageMineUserEntity {
    private String avatar;
    private String id;
    /**
     * Gson fills this from the key isFollow through the field itself, so the isIsFollow accessor
     * name plays no part; a missing key reads as false.
     */
    private boolean isFollow;
    private String nickname;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isIsFollow() {
        return isFollow;
    }

    public void setIsFollow(boolean isFollow) {
        this.isFollow = isFollow;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}

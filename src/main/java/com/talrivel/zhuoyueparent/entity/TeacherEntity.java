/*
 * One teacher entry from a teacher list, filled by Gson by field name. circleNum and gender are
 * raw ints that read 0 when absent. gender has no named values here, so a 0 cannot be told apart
 * from a missing key.
 */
package com.talrivel.zhuoyueparent.entity;

/**
 * Parsed with Gson from the answer of Connects.class_teacher_list, Connects.class_all_teachers.
 */
public class TeacherEntity {
    private String avatar;
    private int circleNum;
    private int gender;
    private String id;
    private String nickname;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getCircleNum() {
        return circleNum;
    }

    public void setCircleNum(int circleNum) {
        this.circleNum = circleNum;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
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
}

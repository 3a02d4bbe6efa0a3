/*
 * Holds a circle id, a circle name and a separate name, all strings that Gson fills from keys
 * spelled like the fields. The accessors do no checks, and a missing key leaves its field null.
 */
package com.talrivel.zhuoyueparent.entity;

public class MessageRingJoinEntity {
    private String circleId;
    private String circleName;
    private String name;

    public String getCircleId() {
        return circleId;
    }

    public void setCircleId(String circleId) {
        this.circleId = circleId;
    }

    public String getCircleName() {
        return circleName;
    }

    public void setCircleName(String circleName) {
        this.circleName = circleName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

/*
 * Pairs an int type with a list that Gson builds as UserGuide elements from the field's generic
 * type; without a data key the list is null, not empty.
 */
package com.talrivel.zhuoyueparent.entity;

import java.util.ArrayList;

/**
 * Parsed with Gson from the answer of Connects.home_other.
 */
public class OtherBean {
    private ArrayList<UserGuide> data;
    private int type;

    public ArrayList<UserGuide> getData() {
        return data;
    }

    public void setData(ArrayList<UserGuide> data) {
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}

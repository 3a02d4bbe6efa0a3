/*
 * Stand-in for the textutillib library (com.shuyu.textutillib), which is not served here:
 * a mentioned user (@name). Serializable so screens can hand it back through an Intent, and a
 * plain Gson bean whose field names are the JSON keys the app sends and reads (user_name, user_id).
 */
package com.shuyu.textutillib.model;

import java.io.Serializable;

public class UserModel implements Serializable {

    private String user_name;
    private String user_id;

    public UserModel() {
    }

    public UserModel(String user_name, String user_id) {
        this.user_name = user_name;
        this.user_id = user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    @Override
    public String toString() {
        return "UserModel{user_name=" + user_name + ", user_id=" + user_id + "}";
    }
}

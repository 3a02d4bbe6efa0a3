/*
 * Holds a status code and a list of strings whose content this class leaves uninterpreted; the
 * list is null when the answer has no data key.
 */
package com.talrivel.zhuoyueparent.bean;

import java.util.List;

/**
 * Parsed with Gson from the answer of Connects.PRAISE_ROSE_PLAN.
 */
public class RosePlayPraiseBean {
    private int status;
    private List<String> data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<String> getData() {
        return data;
    }

    public void setData(List<String> data) {
        this.data = data;
    }
}

/*
 * Holds a status code and a list of Chapter objects taken as they are; data is null when the
 * answer lacks it, and its order is the order of the JSON array.
 */
package com.talrivel.zhuoyueparent.bean;

import com.talrivel.zhuoyueparent.entity.Chapter;
import java.util.List;

/**
 * Parsed with Gson from the answer of Connects.GET_COURSE_BY_WEEK.
 */
public class RoseLearnPlanCourseBean {
    private int status;
    private List<Chapter> data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<Chapter> getData() {
        return data;
    }

    public void setData(List<Chapter> data) {
        this.data = data;
    }
}

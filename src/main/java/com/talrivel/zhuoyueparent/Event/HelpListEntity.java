/*
 * Plain getter/setter bean filled by reflection when parsed, so field names must match the JSON
 * keys, and any field absent from the JSON stays null.
 */
package com.talrivel.zhuoyueparent.Event;

import java.util.List;

/**
 * One group of the help list: its name, remark and questions (parsed with Gson).
 */
public class HelpListEntity {

    private String name;
    private String remark;
    /**
     * Null when the JSON has no questions key; the getter hands back this list itself, not a copy.
     */
    private List<QuestionsBean> questions;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public List<QuestionsBean> getQuestions() {
        return questions;
    }

    public void setQuestions(List<QuestionsBean> questions) {
        this.questions = questions;
    }

    /**
     * Static so Gson can create it without an outer HelpListEntity instance; it holds one
     * question's id and name.
     */
    public static class QuestionsBean {

        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}

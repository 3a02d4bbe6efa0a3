/*
 * Holds a help answer as Gson reads it: one question with its name and content in QuestionBean,
 * and a list of ListBean entries, each with an id and a name. Either part is null when its key is
 * missing, and the setters store the given objects as they are.
 */
package com.talrivel.zhuoyueparent.entity;

import java.util.List;

/**
 * Parsed with Gson from the answer of Connects.help_detail.
 */
public class HelpDetailEntity {
    /**
     * Null, not empty, when absent; each element carries only an id and a name.
     */
    private List<ListBean> list;
    /**
     * Null if no question object was sent; content is returned as raw text, with no processing
     * here.
     */
    private QuestionBean question;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public QuestionBean getQuestion() {
        return question;
    }

    public void setQuestion(QuestionBean question) {
        this.question = question;
    }

    public static class ListBean {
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

    public static class QuestionBean {
        private String content;
        private String name;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}

/*
 * Holds one entry with a nested latest task: Gson fills the flat fields and builds LatestTaskBean
 * from the latestTask key, and that object is null when the answer omits the key.
 */
package com.talrivel.zhuoyueparent.entity;

/**
 * Parsed with Gson from the answer of Connects.class_my_list, Connects.class_teacher_circle.
 */
public class MyClass {
    private String coverImage;
    private String description;
    private String id;
    /**
     * An int code; an absent key reads as 0, which cannot be told apart from a sent 0.
     */
    private int identity;
    /**
     * Kept as a string, so it shows exactly as sent and needs a parse before any arithmetic.
     */
    private String joinSum;
    private LatestTaskBean latestTask;
    private String name;

    public String getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getIdentity() {
        return identity;
    }

    public void setIdentity(int identity) {
        this.identity = identity;
    }

    public String getJoinSum() {
        return joinSum;
    }

    public void setJoinSum(String joinSum) {
        this.joinSum = joinSum;
    }

    public LatestTaskBean getLatestTask() {
        return latestTask;
    }

    public void setLatestTask(LatestTaskBean latestTask) {
        this.latestTask = latestTask;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Declared static so Gson can create it on its own; callers reach it through getLatestTask()
     * and must handle null before reading id or title.
     */
    public static class LatestTaskBean {
        private String id;
        private String title;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}

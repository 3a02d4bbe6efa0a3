/*
 * Stand-in for the textutillib library (com.shuyu.textutillib), which is not served here:
 * a topic (#name#). Serializable so screens can hand it back through an Intent, and a plain Gson
 * bean whose field names are the JSON keys the app sends and reads (topicName, topicId).
 */
package com.shuyu.textutillib.model;

import java.io.Serializable;

public class TopicModel implements Serializable {

    private String topicName;
    private String topicId;

    public TopicModel() {
    }

    public TopicModel(String topicName, String topicId) {
        this.topicName = topicName;
        this.topicId = topicId;
    }

    public String getTopicName() {
        return topicName;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    @Override
    public String toString() {
        return "TopicModel{topicName=" + topicName + ", topicId=" + topicId + "}";
    }
}

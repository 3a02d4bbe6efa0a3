/*
 * Holds one summary string, null until it is set or filled from a summary key.
 */
package com.talrivel.zhuoyueparent.entity;

public class WelfareIntroduceEntity {
    private String summary;

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }
}

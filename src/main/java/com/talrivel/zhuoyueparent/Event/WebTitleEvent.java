package com.talrivel.zhuoyueparent.Event;

/**
 * The title a web page reports.
 */
public class WebTitleEvent {

    private String name;

    public WebTitleEvent(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}

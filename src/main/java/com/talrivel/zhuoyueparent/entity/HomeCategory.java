package com.talrivel.zhuoyueparent.entity;

/**
 * A course category of the home list; each gets a row titled with its name.
 */
public class HomeCategory {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

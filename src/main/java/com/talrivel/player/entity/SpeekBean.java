/*
 * Pairs a display label with the float rate that SpeekDialog shows in a row and passes to the
 * player's setSpeed, and both stay mutable through setters.
 */
package com.talrivel.player.entity;

/**
 * 播放速度类
 */

public class SpeekBean {
    private String name;
    private float speek;
    public SpeekBean(String name, float speek){
        this.name=name;
        this.speek=speek;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public float getSpeek() {
        return speek;
    }

    public void setSpeek(float speek) {
        this.speek = speek;
    }
}

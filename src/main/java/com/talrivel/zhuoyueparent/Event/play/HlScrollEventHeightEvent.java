/*
 * Carries one int height value, held in the field heiht and exposed through getHeiht and setHeiht.
 */
package com.talrivel.zhuoyueparent.Event.play;

public class HlScrollEventHeightEvent {

    private int heiht;

    public int getHeiht() {
        return heiht;
    }

    public void setHeiht(int heiht) {
        this.heiht = heiht;
    }

    public HlScrollEventHeightEvent(int heiht) {
        this.heiht = heiht;
    }
}

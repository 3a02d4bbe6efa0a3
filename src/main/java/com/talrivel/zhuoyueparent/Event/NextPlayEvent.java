/*
 * Pairs a next-play flag with an int position. Both are set at construction and can be changed
 * later through setters.
 */
package com.talrivel.zhuoyueparent.Event;

public class NextPlayEvent {

    private boolean isNextPlay;
    private int position;

    public NextPlayEvent(boolean isNextPlay, int position) {
        this.isNextPlay = isNextPlay;
        this.position = position;
    }

    public boolean isNextPlay() {
        return isNextPlay;
    }

    public void setNextPlay(boolean nextPlay) {
        isNextPlay = nextPlay;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}

package com.talrivel.zhuoyueparent.Event.play;

/**
 * Asks the HL list to go to the chapter last learned.
 */
public class GoLastEvent {

    private int type;

    public GoLastEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}

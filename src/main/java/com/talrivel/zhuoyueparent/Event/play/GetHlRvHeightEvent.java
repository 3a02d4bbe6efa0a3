package com.talrivel.zhuoyueparent.Event.play;

/**
 * Asks the HL list to report its height.
 */
public class GetHlRvHeightEvent {

    private int type;

    public GetHlRvHeightEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}

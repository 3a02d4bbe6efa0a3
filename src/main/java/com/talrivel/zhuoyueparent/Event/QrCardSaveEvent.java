package com.talrivel.zhuoyueparent.Event;

/**
 * Asks the card at index to be saved or shared; type tells how (0, 1 or 2).
 */
public class QrCardSaveEvent {

    private int index;
    private int type;

    public QrCardSaveEvent(int index, int type) {
        this.index = index;
        this.type = type;
    }

    public int getIndex() {
        return index;
    }

    public int getType() {
        return type;
    }
}

package com.talrivel.zhuoyueparent.Event;

/**
 * The card index selected on the QR card page.
 */
public class QrCardEvent {

    private int index;

    public QrCardEvent(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}

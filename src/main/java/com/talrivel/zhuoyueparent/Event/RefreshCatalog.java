package com.talrivel.zhuoyueparent.Event;

/**
 * The catalog position to mark as playing.
 */
public class RefreshCatalog {

    private int position;

    public RefreshCatalog(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}

package com.talrivel.zhuoyueparent.Event.play;

/**
 * The height of the HL list.
 */
public class HlScrollHeightHide {

    private int height;

    public HlScrollHeightHide(int height) {
        this.height = height;
    }

    public int getHeight() {
        return height;
    }
}

package com.talrivel.zhuoyueparent.utils;

/**
 * Kind of file to upload, with the index sent as the upload type.
 */
public enum FileType {

    TYPE_IMAGE(1),
    TYPE_VIDEO(2);

    private final int index;

    FileType(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}

/*
 * A list item that carries only its type, reported through MultiItemEntity. TOP is 1 and BOTTOM is
 * 2, but the constructor accepts any int.
 */
package com.talrivel.zhuoyueparent.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class JhkVipTwoTypeBean implements MultiItemEntity {
    private int itemType;
    public static final int TOP = 1;
    public static final int BOTTOM = 2;

    public JhkVipTwoTypeBean(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}

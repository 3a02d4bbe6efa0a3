/*
 * A list item that carries only its type, reported through MultiItemEntity. Top is 1 and Normal is
 * 2, but the constructor accepts any int.
 */
package com.talrivel.zhuoyueparent.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class JhkVipConetntBean implements MultiItemEntity {
    private int itemType;
    public static final int Top = 1;
    public static final int Normal = 2;

    public JhkVipConetntBean(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}

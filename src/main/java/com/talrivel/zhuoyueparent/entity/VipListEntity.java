/*
 * Holds one purchasable item of a VIP list: ids, a name, descriptions and two price strings, plus
 * itemType and selected for the app's own use. It implements MultiItemEntity from
 * BaseRecyclerViewAdapterHelper, whose multi-item adapter calls getItemType to pick a layout for
 * each row.
 */
package com.talrivel.zhuoyueparent.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Parsed with Gson from the answer of Connects.vip_list.
 * itemType is set by the screen after parsing and picks the row layout of the multi-item adapter.
 */
public class VipListEntity implements MultiItemEntity {
    private String columnId;
    private String desc;
    private String id;
    /**
     * Stays 0 after parsing unless the JSON has an itemType key, so rows read as type 0 until
     * setItemType runs.
     */
    private int itemType;
    private String marketPrice;
    private String name;
    /**
     * price and marketPrice are strings, so parse them before comparing or adding; a JSON number
     * arrives as its digits.
     */
    private String price;
    /**
     * selected starts false and changes only through setSelected; nothing here clears other rows,
     * so keeping one choice at a time is up to the caller.
     */
    private boolean selected;
    private String summary;

    public String getColumnId() {
        return columnId;
    }

    public void setColumnId(String columnId) {
        this.columnId = columnId;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(String marketPrice) {
        this.marketPrice = marketPrice;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }
}

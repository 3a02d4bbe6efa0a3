/*
 * Describes one row of a live-session list: Gson fills the data fields from each JSON element, and
 * the list adapter later reads getItemType() to choose the row layout. Each accessor just reads or
 * replaces its field.
 */
package com.talrivel.zhuoyueparent.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Parsed with Gson from the answer of Connects.online_today, Connects.online_everyday, Connects.live_list.
 * itemType is set by the screen after parsing and picks the row layout of the multi-item adapter.
 */
public class LiveListEntity implements MultiItemEntity {
    private String coverImage;
    private String endTime;
    private String holdName;
    /**
     * Stays 0 after parsing unless the JSON happens to carry an itemType key, so a row whose type
     * was never set reports type 0 to the adapter.
     */
    private int itemType;
    private String liveId;
    private String liveName;
    private String nickName;
    /**
     * Kept as text, unlike the double price in LiveDetailEntity; a JSON number such as 19.9 is
     * stored as "19.9", so arithmetic needs an explicit parse.
     */
    private String price;
    private String startTime;
    private int whetherFree;

    public String getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getHoldName() {
        return holdName;
    }

    public void setHoldName(String holdName) {
        this.holdName = holdName;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public String getLiveName() {
        return liveName;
    }

    public void setLiveName(String liveName) {
        this.liveName = liveName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public int getWhetherFree() {
        return whetherFree;
    }

    public void setWhetherFree(int whetherFree) {
        this.whetherFree = whetherFree;
    }
}

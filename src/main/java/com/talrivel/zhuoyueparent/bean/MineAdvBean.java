/*
 * Holds a status code and a list of entries, each carrying one image address string.
 */
package com.talrivel.zhuoyueparent.bean;

import java.util.List;

/**
 * Parsed with Gson from the answer of Connects.GET_MINE_ADV.
 */
public class MineAdvBean {
    private int status;
    /**
     * Gson builds this as an ArrayList. It is null when the key is absent and empty for [], so
     * check both before indexing.
     */
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String imgUrl;

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }
    }
}

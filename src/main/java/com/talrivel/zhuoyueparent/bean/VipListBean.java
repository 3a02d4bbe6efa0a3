/*
 * Holds a status code and a list of DataBean entries, each pairing an id with a columnId.
 */
package com.talrivel.zhuoyueparent.bean;

import java.util.List;

/**
 * Parsed with Gson from the answer of Connects.vip_list.
 */
public class VipListBean {
    private int status;
    /**
     * Null when absent and possibly empty, so iterate only after a null check; the setter stores
     * and the getter returns this same list object, so changes made through getData() affect this
     * bean.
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
        private String columnId;
        private String id;

        public String getColumnId() {
            return columnId;
        }

        public void setColumnId(String columnId) {
            this.columnId = columnId;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}

/*
 * Holds only a data list of entries, each giving a cover URL, an objectId and an int objectType;
 * unlike the other beans here it has no status field, so success can't be read from it.
 */
package com.talrivel.zhuoyueparent.bean;

import java.util.List;

public class RecommendBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String coverUrl;
        private String objectId;
        /**
         * 0 when the answer omits objectType; which values occur is not fixed by this class.
         */
        private int objectType;

        public String getCoverUrl() {
            return coverUrl;
        }

        public void setCoverUrl(String coverUrl) {
            this.coverUrl = coverUrl;
        }

        public String getObjectId() {
            return objectId;
        }

        public void setObjectId(String objectId) {
            this.objectId = objectId;
        }

        public int getObjectType() {
            return objectType;
        }

        public void setObjectType(int objectType) {
            this.objectType = objectType;
        }
    }
}

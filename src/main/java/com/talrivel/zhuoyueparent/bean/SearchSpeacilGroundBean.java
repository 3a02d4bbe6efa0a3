/*
 * Holds the themed-collection results of a search: status, then data.list, with one entry per
 * collection giving its name, subtitle, cover and two prices. Its entries carry the same keys as
 * the rows of SpecailGroundBean except buy, price and rqCode. The two are still separate classes,
 * so one can't be passed where the other is expected.
 */
package com.talrivel.zhuoyueparent.bean;

import java.util.List;

/**
 * Parsed with Gson from the answer of Connects.SEARCH.
 */
public class SearchSpeacilGroundBean {
    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            private String coverImage;
            private String id;
            /**
             * indexNum and maxNum are ints: a missing key gives 0, and a fractional JSON value
             * such as 2.5 makes Gson fail the whole parse.
             */
            private int indexNum;
            /**
             * marketPrice and vipPrice are strings here, unlike the double prices of the course
             * beans, so the text is kept exactly as sent and 9.90 stays 9.90.
             */
            private String marketPrice;
            private int maxNum;
            private String name;
            private String subName;
            private String vipPrice;

            public String getCoverImage() {
                return coverImage;
            }

            public void setCoverImage(String coverImage) {
                this.coverImage = coverImage;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public int getIndexNum() {
                return indexNum;
            }

            public void setIndexNum(int indexNum) {
                this.indexNum = indexNum;
            }

            public String getMarketPrice() {
                return marketPrice;
            }

            public void setMarketPrice(String marketPrice) {
                this.marketPrice = marketPrice;
            }

            public int getMaxNum() {
                return maxNum;
            }

            public void setMaxNum(int maxNum) {
                this.maxNum = maxNum;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getSubName() {
                return subName;
            }

            public void setSubName(String subName) {
                this.subName = subName;
            }

            public String getVipPrice() {
                return vipPrice;
            }

            public void setVipPrice(String vipPrice) {
                this.vipPrice = vipPrice;
            }
        }
    }
}

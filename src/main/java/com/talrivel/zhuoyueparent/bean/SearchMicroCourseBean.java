/*
 * Holds the micro-course results of a search: status, then data.list, with one entry per short
 * course giving its prices, duration and author. Gson sets each field whose name matches a JSON
 * key and leaves the rest at 0 or null, so a missing price reads as 0.0 rather than as absent.
 */
package com.talrivel.zhuoyueparent.bean;

import java.util.List;

/**
 * Parsed with Gson from the answer of Connects.SEARCH.
 */
public class SearchMicroCourseBean {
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
            /**
             * Both prices are doubles, so a sent 19.90 becomes 19.9, and a comparison of
             * discountPrice with marketPrice sees 0.0 for any price the answer leaves out.
             */
            private double discountPrice;
            /**
             * duration is kept as text, so any arithmetic on it needs parsing first.
             */
            private String duration;
            /**
             * id is a string, so ids are compared with equals, not ==.
             */
            private String id;
            private double marketPrice;
            private String title;
            private String userName;

            public String getCoverImage() {
                return coverImage;
            }

            public void setCoverImage(String coverImage) {
                this.coverImage = coverImage;
            }

            public double getDiscountPrice() {
                return discountPrice;
            }

            public void setDiscountPrice(double discountPrice) {
                this.discountPrice = discountPrice;
            }

            public String getDuration() {
                return duration;
            }

            public void setDuration(String duration) {
                this.duration = duration;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public double getMarketPrice() {
                return marketPrice;
            }

            public void setMarketPrice(double marketPrice) {
                this.marketPrice = marketPrice;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }
        }
    }
}

/*
 * Holds one page of themed collections as fields Gson fills: status and message at the top, then
 * pageData.rows with one entry per collection. Unlike the search beans, the wrapper key is
 * pageData and the list key is rows. Gson ignores keys it has no field for, so parsing a search
 * answer with this class leaves pageData null without any error.
 */
package com.talrivel.zhuoyueparent.bean;

import java.util.List;

/**
 * Parsed with Gson from the answer of Connects.GET_SPECAIL_GROUND, Connects.GET_MY_SPEACIL_GROUND.
 */
public class SpecailGroundBean {
    private int status;
    /**
     * message is null when the answer carries no message key, so it must be checked before being
     * shown.
     */
    private String message;
    private PageDataBean pageData;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public PageDataBean getPageData() {
        return pageData;
    }

    public void setPageData(PageDataBean pageData) {
        this.pageData = pageData;
    }

    public static class PageDataBean {
        private List<RowsBean> rows;

        public List<RowsBean> getRows() {
            return rows;
        }

        public void setRows(List<RowsBean> rows) {
            this.rows = rows;
        }

        public static class RowsBean {
            /**
             * buy is false both when sent false and when the key is absent.
             */
            private boolean buy;
            private String coverImage;
            private String id;
            /**
             * indexNum and maxNum default to 0 when absent, and Gson fails the whole parse if
             * either holds a fractional value such as 2.5.
             */
            private int indexNum;
            /**
             * All three prices are strings kept exactly as sent. Nothing here relates price,
             * marketPrice and vipPrice to each other, so choosing which one to show is up to the
             * caller.
             */
            private String marketPrice;
            private int maxNum;
            private String name;
            private String price;
            /**
             * rqCode is passed through unchanged; nothing here checks or reads it.
             */
            private String rqCode;
            private String subName;
            private String vipPrice;

            public boolean isBuy() {
                return buy;
            }

            public void setBuy(boolean buy) {
                this.buy = buy;
            }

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

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getRqCode() {
                return rqCode;
            }

            public void setRqCode(String rqCode) {
                this.rqCode = rqCode;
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

/*
 * Holds one decoded response: an int status code plus a nested DataBean whose sixteen fields carry
 * text, image fields, prices and counters. getStatus() and getData() are independent; nothing here
 * checks the status or ties it to the payload. Every field starts at its Java default (0, false or
 * null) until a setter assigns it.
 */
package com.talrivel.zhuoyueparent.bean;

/**
 * Parsed with Gson from the answer of Connects.GET_SPECAIL_GROUND_DETAILS.
 */
public class SpecailGroundDetailsBean {
    /**
     * Response code as an int; it stays 0 when no status is assigned, so a real 0 can't be told
     * apart from a missing value.
     */
    private int status;
    /**
     * Null when the payload is absent, so getData() callers must check for null before reading any
     * DataBean field.
     */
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

    /**
     * Static nested, so instances carry no reference to the enclosing bean and can be created on
     * their own.
     */
    public static class DataBean {
        private String account;
        private String accountDes;
        /**
         * Primitive boolean, so an absent value reads as false through isBuy().
         */
        private boolean buy;
        private String content;
        private String coverImage;
        private String id;
        /**
         * indexNum and maxNum both default to 0; the class enforces no relation between them.
         */
        private int indexNum;
        private int maxNum;
        private String name;
        /**
         * Held as text, not a number, so any counting or sorting needs parsing first.
         */
        private String playNum;
        private String posterImage;
        /**
         * price and vipPrice are both Strings; comparing or adding them needs conversion to a
         * numeric type, and the caller must handle a null or non-numeric value.
         */
        private String price;
        private String rqCode;
        private String subName;
        private String summary;
        private String vipPrice;

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public String getAccountDes() {
            return accountDes;
        }

        public void setAccountDes(String accountDes) {
            this.accountDes = accountDes;
        }

        public boolean isBuy() {
            return buy;
        }

        public void setBuy(boolean buy) {
            this.buy = buy;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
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

        public String getPlayNum() {
            return playNum;
        }

        public void setPlayNum(String playNum) {
            this.playNum = playNum;
        }

        public String getPosterImage() {
            return posterImage;
        }

        public void setPosterImage(String posterImage) {
            this.posterImage = posterImage;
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

        public String getSummary() {
            return summary;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public String getVipPrice() {
            return vipPrice;
        }

        public void setVipPrice(String vipPrice) {
            this.vipPrice = vipPrice;
        }
    }
}

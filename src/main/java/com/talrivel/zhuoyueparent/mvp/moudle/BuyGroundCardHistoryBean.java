/*
 * Gson holder of a paged list of bought ground cards: a status at the top and pageData.rows below
 * it, one row per purchase. Gson fills the fields by key name. A key missing from the JSON leaves
 * its field null, or 0 for status.
 */
package com.talrivel.zhuoyueparent.mvp.moudle;

import java.util.List;

/**
 * Parsed with Gson from the answer of Connects.GET_GROUND_BUY_HISTORY.
 */
public class BuyGroundCardHistoryBean {
    private int status;
    /**
     * Null when the answer carries no pageData, so callers check it before reading rows.
     */
    private PageDataBean pageData;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public PageDataBean getPageData() {
        return pageData;
    }

    public void setPageData(PageDataBean pageData) {
        this.pageData = pageData;
    }

    public static class PageDataBean {
        /**
         * Null when the JSON has no rows key; an empty array gives an empty list.
         */
        private List<RowsBean> rows;

        public List<RowsBean> getRows() {
            return rows;
        }

        public void setRows(List<RowsBean> rows) {
            this.rows = rows;
        }

        public static class RowsBean {
            /**
             * The counts activeNum and num arrive as strings. Arithmetic needs parsing first,
             * which throws on null or on text that is not a number.
             */
            private String activeNum;
            private String coverImg;
            /**
             * The times are kept as the strings the server sent; nothing here parses or checks
             * them.
             */
            private String createTime;
            private String expireTime;
            private String num;

            public String getActiveNum() {
                return activeNum;
            }

            public void setActiveNum(String activeNum) {
                this.activeNum = activeNum;
            }

            public String getCoverImg() {
                return coverImg;
            }

            public void setCoverImg(String coverImg) {
                this.coverImg = coverImg;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getExpireTime() {
                return expireTime;
            }

            public void setExpireTime(String expireTime) {
                this.expireTime = expireTime;
            }

            public String getNum() {
                return num;
            }

            public void setNum(String num) {
                this.num = num;
            }
        }
    }
}

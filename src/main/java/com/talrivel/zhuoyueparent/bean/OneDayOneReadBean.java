/*
 * Holds a three-level answer: a status and message at the top, a pageData object, and inside it a
 * list of rows that each carry an id, an image URL, the isZan flag and the int zanNum. Callers
 * walk getPageData().getRows() and must null-check both steps, since an answer without pageData or
 * rows leaves them null.
 */
package com.talrivel.zhuoyueparent.bean;

import java.util.List;

/**
 * Parsed with Gson from the answer of Connects.GET_ONE_DAY_ONE_READ, Connects.GET_ONE_DAY_ONE_READ_MORE.
 */
public class OneDayOneReadBean {
    /**
     * Stays 0 when the answer has no status key, so a missing status and a sent 0 look the same
     * here.
     */
    private int status;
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

        /**
         * Returns the stored list itself, not a copy, so changing a row through it changes this
         * bean.
         */
        public List<RowsBean> getRows() {
            return rows;
        }

        public void setRows(List<RowsBean> rows) {
            this.rows = rows;
        }

        public static class RowsBean {
            private String id;
            private String imgUrl;
            private boolean isZan;
            private int zanNum;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            /**
             * The getter is named isIsZan because the field itself is named isZan; Gson reads and
             * writes the field, so the JSON key is isZan whatever the accessor is called.
             */
            public boolean isIsZan() {
                return isZan;
            }

            public void setIsZan(boolean isZan) {
                this.isZan = isZan;
            }

            public int getZanNum() {
                return zanNum;
            }

            public void setZanNum(int zanNum) {
                this.zanNum = zanNum;
            }
        }
    }
}

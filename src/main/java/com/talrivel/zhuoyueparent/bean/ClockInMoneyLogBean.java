/*
 * Models a paged money log: status, then pageData with rows, each row holding an amount, a
 * creation time string, an int log type and a title. Reaching a row means walking getPageData and
 * getRows, and either one is null when the JSON omits it.
 */
package com.talrivel.zhuoyueparent.bean;

import java.util.List;

/**
 * Parsed with Gson from the answer of Connects.GET_CLOCKIN_MONEY_LOG.
 */
public class ClockInMoneyLogBean {
    private int status;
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
        private List<RowsBean> rows;

        public List<RowsBean> getRows() {
            return rows;
        }

        public void setRows(List<RowsBean> rows) {
            this.rows = rows;
        }

        public static class RowsBean {
            /**
             * amount is a double; an absent amount reads as 0.0, the same as a real zero.
             */
            private double amount;
            private String createTime;
            /**
             * logType is a plain int and reads as 0 when missing; what each value means is left to
             * the code that reads it.
             */
            private int logType;
            private String title;

            public double getAmount() {
                return amount;
            }

            public void setAmount(double amount) {
                this.amount = amount;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public int getLogType() {
                return logType;
            }

            public void setLogType(int logType) {
                this.logType = logType;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}

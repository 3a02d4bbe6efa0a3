/*
 * Mirrors the nesting of the Connects.draw_detail answer: an outer pageData object whose rows
 * array Gson turns into a List of RowsBean, one per record. Reading a row goes through
 * getPageData().getRows().get(i). pageData or rows is null when its key is missing, so each level
 * needs a check before use. The nested classes are static so Gson can create them without an
 * enclosing instance.
 */
package com.talrivel.zhuoyueparent.entity;

import java.util.List;

/**
 * Parsed with Gson from the answer of Connects.draw_detail.
 */
public class DrawDetail {
    private PageDataBean pageData;

    public PageDataBean getPageData() {
        return pageData;
    }

    public void setPageData(PageDataBean pageData) {
        this.pageData = pageData;
    }

    public static class PageDataBean {
        /**
         * An empty rows array gives an empty list, while a missing rows key gives null.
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
             * status and withdrawType are ints with no named values here, and 0 also means the key
             * was absent.
             */
            private int status;
            private String actualAmount;
            private String amount;
            private String createTime;
            /**
             * fee is a double in this row but a String in Draw and in this row's own amount
             * fields. Comparing or formatting fee next to actualAmount therefore needs a
             * conversion on one side.
             */
            private double fee;
            private String finishTime;
            private String outTradeNo;
            private String title;
            private int withdrawType;

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getActualAmount() {
                return actualAmount;
            }

            public void setActualAmount(String actualAmount) {
                this.actualAmount = actualAmount;
            }

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public double getFee() {
                return fee;
            }

            public void setFee(double fee) {
                this.fee = fee;
            }

            public String getFinishTime() {
                return finishTime;
            }

            public void setFinishTime(String finishTime) {
                this.finishTime = finishTime;
            }

            public String getOutTradeNo() {
                return outTradeNo;
            }

            public void setOutTradeNo(String outTradeNo) {
                this.outTradeNo = outTradeNo;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public int getWithdrawType() {
                return withdrawType;
            }

            public void setWithdrawType(int withdrawType) {
                this.withdrawType = withdrawType;
            }
        }
    }
}

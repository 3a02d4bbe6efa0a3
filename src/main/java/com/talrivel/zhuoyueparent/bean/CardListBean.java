/*
 * Models a paged card list response: status, then pageData holding rows, where each row has a
 * check flag, a cover image and a coupon result with its coupon list and total. Reaching a coupon
 * means walking getPageData, getRows, getCouponsResultVo and getCouponsList, and any of these may
 * be null when the server omits that level. Every nested class is Serializable too, because
 * serializing the outer object writes the whole graph, and a non-serializable member would throw
 * NotSerializableException.
 */
package com.talrivel.zhuoyueparent.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Parsed with Gson from the answer of Connects.GET_CARD_NOT_USE_LIST.
 * Serializable because the screens pass it in Intent extras or fragment arguments.
 */
public class CardListBean implements Serializable {
    private int status;
    /**
     * Null when the response has no pageData object, so guard it before calling getRows.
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

    public static class PageDataBean implements Serializable {
        /**
         * Only the rows of the page are modelled; Gson skips any other page fields in the JSON.
         */
        private List<RowsBean> rows;

        public List<RowsBean> getRows() {
            return rows;
        }

        public void setRows(List<RowsBean> rows) {
            this.rows = rows;
        }

        public static class RowsBean implements Serializable {
            /**
             * Defaults to false when the JSON omits it, and setCheck can change it after parsing.
             */
            private boolean check;
            /**
             * Null when a row has no couponsResultVo object, and then neither couponsList nor
             * total can be reached.
             */
            private CouponsResultVoBean couponsResultVo;
            private String coverImg;

            public boolean isCheck() {
                return check;
            }

            public void setCheck(boolean check) {
                this.check = check;
            }

            public CouponsResultVoBean getCouponsResultVo() {
                return couponsResultVo;
            }

            public void setCouponsResultVo(CouponsResultVoBean couponsResultVo) {
                this.couponsResultVo = couponsResultVo;
            }

            public String getCoverImg() {
                return coverImg;
            }

            public void setCoverImg(String coverImg) {
                this.coverImg = coverImg;
            }

            public static class CouponsResultVoBean implements Serializable {
                private List<CouponsListBean> couponsList;
                /**
                 * total is kept as a string, so any arithmetic needs a parse by the caller, which
                 * fails on null or non-numeric text.
                 */
                private String total;

                public List<CouponsListBean> getCouponsList() {
                    return couponsList;
                }

                public void setCouponsList(List<CouponsListBean> couponsList) {
                    this.couponsList = couponsList;
                }

                public String getTotal() {
                    return total;
                }

                public void setTotal(String total) {
                    this.total = total;
                }

                public static class CouponsListBean implements Serializable {
                    /**
                     * Times stay as raw server strings; no format is assumed here.
                     */
                    private String endTime;
                    /**
                     * The coupon id is a string, so compare it with equals rather than ==.
                     */
                    private String id;
                    private String summary;
                    private String title;
                    private String updateTime;
                    private String userImg;
                    private String userMobile;
                    /**
                     * whetherShare is an int; Gson reads it as 0 when absent, so a 0 cannot be
                     * told apart from a missing value.
                     */
                    private int whetherShare;

                    public String getEndTime() {
                        return endTime;
                    }

                    public void setEndTime(String endTime) {
                        this.endTime = endTime;
                    }

                    public String getId() {
                        return id;
                    }

                    public void setId(String id) {
                        this.id = id;
                    }

                    public String getSummary() {
                        return summary;
                    }

                    public void setSummary(String summary) {
                        this.summary = summary;
                    }

                    public String getTitle() {
                        return title;
                    }

                    public void setTitle(String title) {
                        this.title = title;
                    }

                    public String getUpdateTime() {
                        return updateTime;
                    }

                    public void setUpdateTime(String updateTime) {
                        this.updateTime = updateTime;
                    }

                    public String getUserImg() {
                        return userImg;
                    }

                    public void setUserImg(String userImg) {
                        this.userImg = userImg;
                    }

                    public String getUserMobile() {
                        return userMobile;
                    }

                    public void setUserMobile(String userMobile) {
                        this.userMobile = userMobile;
                    }

                    public int getWhetherShare() {
                        return whetherShare;
                    }

                    public void setWhetherShare(int whetherShare) {
                        this.whetherShare = whetherShare;
                    }
                }
            }
        }
    }
}

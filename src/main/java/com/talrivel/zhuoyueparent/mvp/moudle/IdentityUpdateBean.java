/*
 * Gson holder of a paged list of invited users: status and message at the top, and pageData
 * holding one row per user (avatar and nickname) plus a total. Fields map to JSON keys by name.
 * Absent keys stay null, or 0 for status.
 */
package com.talrivel.zhuoyueparent.mvp.moudle;

import java.util.List;

/**
 * Parsed with Gson from the answer of Connects.GET_INVITELOG.
 */
public class IdentityUpdateBean {
    private int status;
    /**
     * The text sent with status; it may be null.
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
        /**
         * Kept as a string, so parse it before comparing it with rows.size().
         */
        private String total;

        public List<RowsBean> getRows() {
            return rows;
        }

        public void setRows(List<RowsBean> rows) {
            this.rows = rows;
        }

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public static class RowsBean {
            private String avatar;
            private String nickname;

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }
        }
    }
}

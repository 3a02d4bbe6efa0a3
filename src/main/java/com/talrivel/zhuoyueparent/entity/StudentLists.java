/*
 * Unwraps a paged student list. Gson builds pageData, which holds a rows list of RowsBean, one per
 * student. Each level is null when its key is missing, so a caller walking getPageData().getRows()
 * needs a null check at both steps.
 */
package com.talrivel.zhuoyueparent.entity;

import java.util.List;

/**
 * Parsed with Gson from the answer of Connects.get_student_lists.
 */
public class StudentLists {
    private PageDataBean pageData;

    public PageDataBean getPageData() {
        return pageData;
    }

    public void setPageData(PageDataBean pageData) {
        this.pageData = pageData;
    }

    public static class PageDataBean {
        /**
         * Gson fills this list from a JSON array. An empty array gives an empty list, and a
         * missing key leaves it null.
         */
        private List<RowsBean> rows;

        public List<RowsBean> getRows() {
            return rows;
        }

        public void setRows(List<RowsBean> rows) {
            this.rows = rows;
        }

        public static class RowsBean {
            private String avatar;
            private String createTime;
            private String mobile;
            private String nickname;
            /**
             * A raw int status for each row; a missing key reads as 0, and no constant here names
             * its values.
             */
            private int validateStatus;

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public int getValidateStatus() {
                return validateStatus;
            }

            public void setValidateStatus(int validateStatus) {
                this.validateStatus = validateStatus;
            }
        }
    }
}

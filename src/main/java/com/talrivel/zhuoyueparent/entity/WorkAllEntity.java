/*
 * Unwraps a paged list answer in two levels: pageData holds rows, and each RowsBean carries an id,
 * title, content, cover image and createtime. Reaching the rows takes getPageData().getRows(), and
 * either step can be null when its key is missing.
 */
package com.talrivel.zhuoyueparent.entity;

import java.util.List;

/**
 * Parsed with Gson from the answer of Connects.class_work_all.
 */
public class WorkAllEntity {
    /**
     * Null if the answer has no pageData object, in which case getPageData().getRows() throws
     * NullPointerException.
     */
    private PageDataBean pageData;

    public PageDataBean getPageData() {
        return pageData;
    }

    public void setPageData(PageDataBean pageData) {
        this.pageData = pageData;
    }

    public static class PageDataBean {
        /**
         * Gson builds this list as an ArrayList in JSON order; an empty array gives an empty list,
         * while a missing key gives null.
         */
        private List<RowsBean> rows;

        public List<RowsBean> getRows() {
            return rows;
        }

        public void setRows(List<RowsBean> rows) {
            this.rows = rows;
        }

        public static class RowsBean {
            private String content;
            private String coverImage;
            /**
             * The key here is lowercase createtime, so a "createTime" key would leave this field
             * null.
             */
            private String createtime;
            private String id;
            private String title;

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

            public String getCreatetime() {
                return createtime;
            }

            public void setCreatetime(String createtime) {
                this.createtime = createtime;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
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

/*
 * Holds a status code and a pageData object whose rows each carry one image URL. Every nested
 * class implements Serializable too, because Java serialization of the outer bean walks into
 * pageData and its rows and throws NotSerializableException on any non-null part that isn't
 * serializable.
 */
package com.talrivel.zhuoyueparent.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Parsed with Gson from the answer of Connects.GET_QRCODE_BG.
 * Serializable because the screens pass it in Intent extras or fragment arguments.
 */
public class QrCodeBgBean implements Serializable {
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

    public static class PageDataBean implements Serializable {
        /**
         * Gson fills a List field with an ArrayList, which is serializable; a list of another kind
         * passed to setRows must be serializable as well or writing the bean fails.
         */
        private List<RowsBean> rows;

        public List<RowsBean> getRows() {
            return rows;
        }

        public void setRows(List<RowsBean> rows) {
            this.rows = rows;
        }

        public static class RowsBean implements Serializable {
            private String imgUrl;

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }
        }
    }
}

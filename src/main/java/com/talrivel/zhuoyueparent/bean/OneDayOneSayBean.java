/*
 * Holds a status code and a pageData object whose rows list holds OneSayBean items; pageData and
 * rows are each null when the answer lacks them, so both need a null check before use.
 */
package com.talrivel.zhuoyueparent.bean;

import com.talrivel.zhuoyueparent.bean.cach.OneSayBean;
import java.util.List;

/**
 * Parsed with Gson from the answer of Connects.GET_ONE_DAY_ONE_SAY.
 */
public class OneDayOneSayBean {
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
        private List<OneSayBean> rows;

        public List<OneSayBean> getRows() {
            return rows;
        }

        public void setRows(List<OneSayBean> rows) {
            this.rows = rows;
        }
    }
}

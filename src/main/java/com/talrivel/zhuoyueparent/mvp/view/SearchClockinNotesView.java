/*
 * Receives the whole clock-in search bean after a status 200 reply.
 */
package com.talrivel.zhuoyueparent.mvp.view;

import com.talrivel.zhuoyueparent.bean.RoaseClockinBean;

public interface SearchClockinNotesView extends BaseView {
    void getDataSuccess(RoaseClockinBean roaseClockinBean);
}

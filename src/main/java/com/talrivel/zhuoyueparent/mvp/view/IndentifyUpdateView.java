/*
 * Receives only the invite records' page data, not the whole response bean.
 */
package com.talrivel.zhuoyueparent.mvp.view;

import com.talrivel.zhuoyueparent.mvp.moudle.IdentityUpdateBean;

//负责与UI打交道的view类
public interface IndentifyUpdateView extends BaseView {
    void getDataSuccess(IdentityUpdateBean.PageDataBean pageData);
}

/*
 * Receives only the ranking's data list, unwrapped from the bean, after a successful reply.
 */
package com.talrivel.zhuoyueparent.mvp.view;

import com.talrivel.zhuoyueparent.bean.HotCourseListBean;

import java.util.List;

//view类中 可以做与UI打交道的所有行为
public interface HotCourseRankingView extends BaseView {
    void getDataSuccess(List<HotCourseListBean.DataBean> data);
}

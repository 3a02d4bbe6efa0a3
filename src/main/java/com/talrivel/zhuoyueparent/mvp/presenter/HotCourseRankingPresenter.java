/*
 * Loads one page of the hot course ranking, 10 items per page, logging the request and the raw
 * reply body. The reply is parsed with Gson into a HotCourseListBean, and only for status 200 is
 * its data list, not the whole bean, passed to the view's getDataSuccess.
 */
package com.talrivel.zhuoyueparent.mvp.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.talrivel.zhuoyueparent.bean.HotCourseListBean;
import com.talrivel.zhuoyueparent.http.NomalDialogCallback;
import com.talrivel.zhuoyueparent.mvp.view.HotCourseRankingView;
import com.talrivel.zhuoyueparent.utils.Connects;

import java.util.List;

public class HotCourseRankingPresenter extends BasePresenter<HotCourseRankingView> {
    public void getData(int page) {
        Log.e("devtag", "getData: 请求数据");
        OkGo.<String>get(Connects.GET_HOT_COURSE_LIST)
                .params("page", page)
                .params("limit", 10)
                .execute(new NomalDialogCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e("devtag", "getData: 请求数据" + response.body());
                        HotCourseListBean bean = new Gson().fromJson(response.body(), HotCourseListBean.class);
                        // Only case 200 is handled; with no default branch, every other status
                        // leaves the view untouched.
                        switch (bean.getStatus()) {
                            case 200://成功
                                List<HotCourseListBean.DataBean> data = bean.getData();
                                getView().getDataSuccess(data);
                                break;
                        }

                    }


                });
    }
}

/*
 * Fetches one page of ground cards, 10 per page with the type parameter fixed at 7, parses the
 * JSON body with Gson into a GroundCardBean and hands the whole bean to the view when its status
 * is 200.
 */
package com.talrivel.zhuoyueparent.mvp.presenter;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.talrivel.zhuoyueparent.bean.GroundCardBean;
import com.talrivel.zhuoyueparent.http.NomalDialogCallback;
import com.talrivel.zhuoyueparent.mvp.view.GroundCardView;
import com.talrivel.zhuoyueparent.utils.Connects;

public class GroundCardPresenter extends BasePresenter<GroundCardView> {
    public void getDatas(int page) {
        OkGo.<String>get(Connects.GET_GROUND_CARD)
                .params("type", 7)
                .params("limit", 10)
                .params("page", page)
                .execute(new NomalDialogCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        GroundCardBean groundCardBean = new Gson().fromJson(response.body(), GroundCardBean.class);
                        if (groundCardBean.getStatus() == 200) {
                            getView().getDataSuccess(groundCardBean);
                        }
                    }

                });
    }
}

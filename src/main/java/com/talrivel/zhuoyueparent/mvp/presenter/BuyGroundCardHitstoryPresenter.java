/*
 * Requests one page of purchase history, 20 rows per page, and parses the JSON reply with Gson
 * into a BuyGroundCardHistoryBean. Only a reply whose status field is 200 reaches the view's
 * getDataSuccess; any other status is dropped without notice.
 */
package com.talrivel.zhuoyueparent.mvp.presenter;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.talrivel.zhuoyueparent.http.NomalDialogCallback;
import com.talrivel.zhuoyueparent.mvp.moudle.BuyGroundCardHistoryBean;
import com.talrivel.zhuoyueparent.mvp.view.BuyGroundCardHistoryView;
import com.talrivel.zhuoyueparent.utils.Connects;

public class BuyGroundCardHitstoryPresenter extends BasePresenter<BuyGroundCardHistoryView> {

    public void getDatas(int page) {
        //使用okgo请求购买记录
        OkGo.<String>get(Connects.GET_GROUND_BUY_HISTORY)
                .params("limit", 20)
                .params("page", page)
                .execute(new NomalDialogCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        BuyGroundCardHistoryBean historyBean = new Gson().fromJson(response.body(), BuyGroundCardHistoryBean.class);
                        // Non-200 statuses fall through silently, so the view gets no callback to
                        // end a loading state in that case.
                        if (historyBean.getStatus() == 200) {
                            getView().getDataSuccess(historyBean);
                        }
                    }

                });
    }
}

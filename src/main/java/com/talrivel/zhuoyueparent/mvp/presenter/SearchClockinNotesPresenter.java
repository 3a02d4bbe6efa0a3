/*
 * Searches clock-in notes by type, keyword and date, 10 per page, parses the reply with Gson into
 * a RoaseClockinBean and hands the whole bean to the view when the status is 200; other statuses
 * produce no callback.
 */
package com.talrivel.zhuoyueparent.mvp.presenter;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.talrivel.zhuoyueparent.bean.RoaseClockinBean;
import com.talrivel.zhuoyueparent.http.NomalDialogCallback;
import com.talrivel.zhuoyueparent.mvp.view.SearchClockinNotesView;
import com.talrivel.zhuoyueparent.utils.Connects;

public class SearchClockinNotesPresenter extends BasePresenter<SearchClockinNotesView> {
    public void getDatas(int page, int type, String keyword, String date) {
        OkGo.<String>get(Connects.SEARCH_CLOCKIN_NOTES)
                .params("type", type)
                .params("limit", 10)
                .params("page", page)
                .params("keyword", keyword)
                .params("date", date)
                .execute(new NomalDialogCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        RoaseClockinBean roaseClockinBean = new Gson().fromJson(response.body(), RoaseClockinBean.class);
                        if (roaseClockinBean.getStatus() == 200) {
                            getView().getDataSuccess(roaseClockinBean);
                        }
                    }

                });
    }
}

/*
 * Requests one page of invite records, 20 per page, parses the reply with Gson into an
 * IdentityUpdateBean and passes only its page data to the view on status 200. Any other status is
 * shown to the user as a long toast carrying the server's message.
 */
package com.talrivel.zhuoyueparent.mvp.presenter;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.talrivel.zhuoyueparent.http.NomalDialogCallback;
import com.talrivel.zhuoyueparent.mvp.moudle.IdentityUpdateBean;
import com.talrivel.zhuoyueparent.mvp.view.IndentifyUpdateView;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.ToastUtils;

public class IndentifyUpdatePresenter extends BasePresenter<IndentifyUpdateView> {

    public void getDatas(int page) {
        //使用okgo请求邀请记录
        OkGo.<String>get(Connects.GET_INVITELOG)
                .params("limit", 20)
                .params("page", page)
                .execute(new NomalDialogCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        IdentityUpdateBean identityUpdateBean = new Gson().fromJson(response.body(), IdentityUpdateBean.class);
                        if (identityUpdateBean.getStatus() == 200) {
                            getView().getDataSuccess(identityUpdateBean.getPageData());
                        } else {
                            // The Context comes from the view through BaseView, so the presenter
                            // can show the toast without holding an Activity.
                            ToastUtils.showLong(getView().getContext(), identityUpdateBean.getMessage());
                        }

                    }

                });

    }
}

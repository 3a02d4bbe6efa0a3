/*
 * Shows the introduction text of one column. The column id comes from the fragment arguments, and
 * a GET request fetches that column. Its summary is then rendered as HTML into the introduce
 * TextView on the UI thread.
 */
package com.talrivel.zhuoyueparent.ui.fragment;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.BaseFragment;
import com.talrivel.zhuoyueparent.entity.WelfareIntroduceEntity;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.utils.HtmlFromUtils;

public class WelfareIntroduceFragment extends BaseFragment {

    private String columnId;

    @BindView(R.id.introduce)
    public TextView introduce;

    @Override
    protected int getContentView() {
        return R.layout.fragment_welfare_introduce;
    }

    @Override
    protected void initView() {
        Bundle bundle = getArguments();
        assert bundle != null;
        // The arguments must carry a "columnId" string; it becomes the last path segment of the
        // request URL.
        columnId = bundle.getString("columnId");
        getData();
        // The text view is set from an empty HTML string straight away and is replaced by the
        // summary if the request succeeds.
        HtmlFromUtils.setTextFromHtml(activity, introduce, "");
    }

    private void getData() {

        String url = "https://api.example/api/content/v1/columnColumn/getColumnColumnById/" + columnId;

        HttpHelper.gethttpHelper()
                .doGet(url, null, new CallBack() {
                    @Override
                    public void success(int type, String result) {
                        // A type of 2 is ignored, so the text stays empty; any other type parses
                        // the body into a WelfareIntroduceEntity.
                        if (type != 2) {
                            WelfareIntroduceEntity welfareIntroduceEntity = (WelfareIntroduceEntity) DataFactory.getInstanceByJson(WelfareIntroduceEntity.class, result);

                            // The update is posted to the UI thread, because the TextView must be
                            // changed there.
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    HtmlFromUtils.setTextFromHtml(activity, introduce, welfareIntroduceEntity.getSummary());
                                }
                            });

                        }
                    }
                    @Override
                    public void failure(int type, String msg) {

                    }
                });

    }

}

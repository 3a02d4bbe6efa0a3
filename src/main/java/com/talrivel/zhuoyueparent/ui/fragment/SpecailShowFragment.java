/*
 * Shows an HTML string passed in as an argument inside a WebView; newInstants stores the string
 * under "content", and initView hands it to HtmlFromUtils to render.
 */
package com.talrivel.zhuoyueparent.ui.fragment;

import android.os.Bundle;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.Unbinder;

import com.tencent.smtt.sdk.WebView;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.BaseFragment;
import com.talrivel.zhuoyueparent.utils.HtmlFromUtils;
import com.talrivel.zhuoyueparent.view.ScrollBottomScrollView;

public class SpecailShowFragment extends BaseFragment {


    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.textLayout)
    LinearLayout textLayout;
    @BindView(R.id.scollview)
    ScrollBottomScrollView scollview;
    Unbinder unbinder;


    @Override
    protected int getContentView() {
        return R.layout.activity_specail_show;
    }



    @Override
    protected void initView() {
        String content = getArguments().getString("content");
        HtmlFromUtils.setWebHtml(webview, content);
    }

    /**
     * Creates the fragment with the HTML string stored under "content", the key initView reads.
     */
    public static SpecailShowFragment newInstants(String content) {
        Bundle bundle = new Bundle();
        bundle.putString("content", content);
        SpecailShowFragment fragment = new SpecailShowFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

}

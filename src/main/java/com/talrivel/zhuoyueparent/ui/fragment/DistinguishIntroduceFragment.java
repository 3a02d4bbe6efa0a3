/*
 * Shows an HTML description, taken from the fragment's arguments under "description", in a WebView
 * that initView builds at runtime and adds to textLayout. onDestroy destroys that WebView. When
 * the argument is absent, no WebView is made and the layout stays empty.
 */
package com.talrivel.zhuoyueparent.ui.fragment;

import android.widget.LinearLayout;

import butterknife.BindView;

import com.tencent.smtt.sdk.WebView;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.BaseFragment;
import com.talrivel.zhuoyueparent.utils.HtmlFromUtils;

public class DistinguishIntroduceFragment extends BaseFragment {

    @BindView(R.id.textLayout)
    public LinearLayout textLayout;
    private WebView webView;

    @Override
    protected void initView() {
        // getArguments() must return a Bundle here, or this line throws.
        String contentString = getArguments().getString("description");
        if(contentString != null){
            // 添加带样式的WebView
            webView = new WebView(activity);
            textLayout.addView(webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            //设置H5界面
            HtmlFromUtils.setWebHtml(webView, contentString);

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // webView stays null when no description was supplied.
        if(webView!=null){
            webView.destroy();
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_distinguish_introduce;
    }
}

/*
 * Shows one card's details: the title text and an HTML body rendered into a WebView, both read
 * from the launching Intent. Back closes the screen.
 */
package com.talrivel.zhuoyueparent.mvp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.smtt.sdk.WebView;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.BaseActivity;
import com.talrivel.zhuoyueparent.utils.HtmlFromUtils;

public class GroundCardDetailActivity extends BaseActivity {
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title)
    TextView title;

    @Override
    public int getContentView() {
        return R.layout.activity_ground_card_detail;
    }

    @Override
    public void initView() {
        // Both extras come from GroundCardActivity's row click; getStringExtra returns null if an
        // extra is absent.
        title.setText(getIntent().getStringExtra("title"));
        String str = getIntent().getStringExtra("des");
        HtmlFromUtils.setWebHtml(webview,str);
    }


    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }


    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}

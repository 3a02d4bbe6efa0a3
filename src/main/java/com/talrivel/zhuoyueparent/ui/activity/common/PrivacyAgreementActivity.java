/*
 * Reuses the advertisement layout and builds an X5WebView for the chosen page in code, placing it
 * over the whole frame. The page's load progress drives the progress bar, and the web view is
 * destroyed with the activity.
 */
package com.talrivel.zhuoyueparent.ui.activity.common;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.BaseActivity;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.view.TitleBar;
import com.talrivel.zhuoyueparent.view.X5WebView;

/**
 * 用户协议 / 隐私政策
 * Shows the service agreement ("type" extra "agreement") or the privacy policy ("privacy") as
 * the H5 page of the same name under Connects.baseH5Url.
 */
public class PrivacyAgreementActivity extends BaseActivity {

    @BindView(R.id.titlebar)
    public TitleBar titleBar;
    @BindView(R.id.frameLayout)
    public FrameLayout frameLayout;
    @BindView(R.id.progressBar)
    public ProgressBar progressBar;

    private X5WebView x5WebView;

    @Override
    public int getContentView() {
        return R.layout.activity_advertisement;
    }

    @Override
    public void initView() {
        String type = getIntent().getStringExtra("type");
        String url;
        // Only the exact value "privacy" selects the privacy policy; any other value, including a
        // missing extra, falls through to the service agreement.
        if ("privacy".equals(type)) {
            titleBar.setTitle("隐私政策");
            url = Connects.baseH5Url + "agreement/privacy";
        } else {
            titleBar.setTitle("家慧库服务协议");
            url = Connects.baseH5Url + "agreement/user";
        }
        x5WebView = new X5WebView(this, null, url);
        frameLayout.addView(x5WebView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        x5WebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                progressBar.setProgress(newProgress);
                // The bar stays visible while loading and disappears at 100, so a reload that
                // restarts progress shows it again.
                progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }
        });
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The web view is assigned only in initView, so the null check covers a destroy that
        // happens before it was created.
        if (x5WebView != null) {
            x5WebView.destroy();
        }
    }
}

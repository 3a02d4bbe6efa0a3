package com.talrivel.zhuoyueparent.view;

import android.content.Context;
import android.util.AttributeSet;

import com.talrivel.zhuoyueparent.utils.AppUtils;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * Tencent X5 WebView set up for the app's H5 pages: JavaScript and DOM storage on, pages fit the
 * width, links open inside the view, and the signed-in user's token and id are handed to the page
 * as cookies. The three-argument constructor loads its url right away.
 */
public class X5WebView extends WebView {

    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWebViewSettings();
    }

    public X5WebView(Context context, AttributeSet attrs, String url) {
        super(context, attrs);
        initWebViewSettings();
        if (url != null) {
            syncCookie(url);
            loadUrl(url);
        }
    }

    private void initWebViewSettings() {
        WebSettings webSetting = getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        webSetting.setAllowFileAccess(true);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSetting.setSupportZoom(false);
        webSetting.setBuiltInZoomControls(false);
        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setSupportMultipleWindows(false);
        webSetting.setAppCacheEnabled(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setDatabaseEnabled(true);
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Links stay in this view until a caller sets its own client.
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
    }

    /**
     * Puts the signed-in user's token and id into cookies for url, so the H5 page can call the
     * API as that user. A signed-out user gets no cookies.
     */
    public void syncCookie(String url) {
        if (url == null) {
            return;
        }
        Context context = getContext();
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        if (AppUtils.isLogin(context)) {
            cookieManager.setCookie(url, "token=" + AppUtils.getUserToken(context));
            cookieManager.setCookie(url, "userId=" + AppUtils.getUserId(context));
        }
        CookieSyncManager.getInstance().sync();
    }
}

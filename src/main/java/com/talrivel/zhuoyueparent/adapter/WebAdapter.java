/*
 * Shows one HTML string per row by passing it to HtmlFromUtils.setWebHtml along with the row's
 * WebView.
 */
package com.talrivel.zhuoyueparent.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tencent.smtt.sdk.WebView;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.utils.HtmlFromUtils;

import java.util.List;

public class WebAdapter extends BaseQuickAdapter<String,BaseViewHolder> {
    public WebAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // The view with id webview must be the SDK WebView type this file imports, or the
        // assignment fails.
        WebView webView =    helper.getView(R.id.webview);
        HtmlFromUtils.setWebHtml(webView, item);
    }
}

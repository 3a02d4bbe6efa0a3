/*
 * Shows an agreement page in a web view and keeps the agree button dimmed and disabled until the
 * page has loaded and a ten-second countdown has run out. When the page first reports full
 * progress, the TimeCount timer starts. Each tick rewrites the button label, and onFinish enables
 * the button. Agreeing opens CommunityPay with the four values given to the constructor, finishes
 * AffirmActivity through AppManager and closes the dialog. Closing by any path stops the timer and
 * destroys the web view.
 */
package com.talrivel.zhuoyueparent.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.ui.activity.common.CommunityPay;
import com.talrivel.zhuoyueparent.ui.activity.user.AffirmActivity;
import com.talrivel.zhuoyueparent.utils.AppManager;
import com.talrivel.zhuoyueparent.view.X5WebView;

public class CommunityAgreementDialog extends AlertDialog {

    private X5WebView x5WebView;
    private TextView ok;
    private TextView no;
    private TimeCount time;
    private boolean isAnimStart;

    private String realName;
    private String productId;
    private String provBranchId;
    private Double price;

    public CommunityAgreementDialog(Context context,String realName,
                                    String productId, String provBranchId, Double price) {
        super(context, R.style.myTransparent2);
        this.realName = realName;
        this.productId = productId;
        this.provBranchId = provBranchId;
        this.price = price;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_community_agreement);

        x5WebView = (X5WebView) findViewById(R.id.x5WebView);
        // Counts down 10000 ms in 1000 ms steps, so the agree button unlocks about ten seconds
        // after the page finishes loading.
        time = new TimeCount(10000, 1000);

        ok = (TextView) findViewById(R.id.ok);
        no = (TextView) findViewById(R.id.no);

        // The button starts dim and disabled so it cannot be tapped while the page is still
        // loading, before the countdown has begun.
        ok.setAlpha((float) 0.3);
        ok.setEnabled(false);

        String url = "http://mobile.parentapp.example/agreement/privacy";

        x5WebView.loadUrl(url);
        x5WebView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView webView, int i) {
                super.onProgressChanged(webView, i);
                if (i >= 100) {
                    // Progress can report 100 more than once; the flag makes sure the countdown
                    // starts only on the first report and is never restarted.
                    if (!isAnimStart) {
                        isAnimStart = true;
                        time.start();
                    }
                }
            }
        });

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent payIntent = new Intent(getContext(), CommunityPay.class);
                payIntent.putExtra("realName", realName);
                payIntent.putExtra("productId", productId);
                payIntent.putExtra("provBranchId", provBranchId);
                // A Double argument matches the Serializable overload without unboxing, so a null
                // price is stored as null instead of throwing.
                payIntent.putExtra("price", price);
                getContext().startActivity(payIntent);
                // AffirmActivity is finished after the pay screen is launched, so going back from
                // payment skips it.
                AppManager.getInstance().finishActivity(AffirmActivity.class);
                dismiss();
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * Runs on every close: the ok and no buttons call it, and cancel() on back press or an outside
     * touch passes through it. Stops the countdown and destroys the web view.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (time != null) {
            time.cancel();
        }
        if (x5WebView != null) {
            x5WebView.destroy();
            x5WebView = null;
        }
    }

    @Override
    public void cancel() {
        // super.cancel() ends in dismiss(), which destroys the web view and sets the field to
        // null, so the check here is normally false.
        super.cancel();
        if (x5WebView != null) {
            x5WebView.destroy();
        }
    }

    /**
     * 计时器
     */
    class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            ok.setText("我同意");
            ok.setEnabled(true);
            ok.setAlpha((float) 1);
        }

        @Override
        public void onTick(long massis) {
            // Every tick disables and dims the button again, so it stays locked until onFinish
            // runs.
            ok.setEnabled(false);
            // The remaining time is shown in whole seconds by integer division; for example, 4500
            // ms left shows "我同意(4s)".
            ok.setText("我同意" + "(" + massis / 1000 + "s" + ")");
            ok.setAlpha((float) 0.3);
        }
    }
}

/*
 * Test screen whose layout is built in code: a title and one pay button. onCreate must run first,
 * because it creates the IWXAPI and registers the app id that pay() then uses. On a tap, pay()
 * copies the order fields from the intent into a PayReq. It stops with a toast if WeChat is
 * missing, if a required field is empty, or if the request cannot be sent.
 */
package com.talrivel.zhuoyueparent.paywx;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talrivel.zhuoyueparent.utils.Constants;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat Pay test screen of the test menu: sends a PayReq built from the prepay order the server
 * made, passed as extras (appId, partnerId, prepayId, nonceStr, timeStamp, packageValue, sign).
 * The outcome comes back to wxapi.WXPayEntryActivity.
 */
public class PayActivity extends Activity {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // registerApp ties this app to Constants.WECHAT_APP_ID before any request is sent.
        api = WXAPIFactory.createWXAPI(this, Constants.WECHAT_APP_ID);
        api.registerApp(Constants.WECHAT_APP_ID);
        // 16dp converted to pixels; at density 3.0 this gives 48.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);
        TextView title = new TextView(this);
        title.setText("微信支付测试");
        title.setTextSize(18);
        root.addView(title);
        Button btnPay = new Button(this);
        btnPay.setText("支付");
        btnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pay();
            }
        });
        root.addView(btnPay);
        setContentView(root);
    }

    private void pay() {
        // Checked first, so no order fields are read when WeChat is not installed.
        if (!api.isWXAppInstalled()) {
            Toast.makeText(this, "未安装微信", Toast.LENGTH_SHORT).show();
            return;
        }
        PayReq req = new PayReq();
        req.appId = getIntent().getStringExtra("appId");
        req.partnerId = getIntent().getStringExtra("partnerId");
        req.prepayId = getIntent().getStringExtra("prepayId");
        req.nonceStr = getIntent().getStringExtra("nonceStr");
        req.timeStamp = getIntent().getStringExtra("timeStamp");
        req.packageValue = getIntent().getStringExtra("packageValue");
        req.sign = getIntent().getStringExtra("sign");
        // Only appId, prepayId and sign are checked; the other four fields are passed on even if
        // null.
        if (TextUtils.isEmpty(req.appId) || TextUtils.isEmpty(req.prepayId) || TextUtils.isEmpty(req.sign)) {
            Toast.makeText(this, "缺少订单参数", Toast.LENGTH_SHORT).show();
            return;
        }
        // A true result only means the request was handed to WeChat, not that the payment went
        // through.
        if (!api.sendReq(req)) {
            Toast.makeText(this, "发起支付失败", Toast.LENGTH_SHORT).show();
        }
    }
}

package com.talrivel.zhuoyueparent.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.DensityUtil;
import com.talrivel.zhuoyueparent.utils.IpGetUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Confirms a withdrawal of earnings to WeChat with the sums the server computed (draw_count):
 * the balance taken, the fee and what arrives. 确认提现 posts the typed amount to draw_url; on
 * success the dialog closes (the screen refreshes its balance on dismiss), on failure it stays
 * open with the server's message.
 */
public class DrawDialog2 extends Dialog {
    private final Context mContext;
    private final String actualAmount;
    private final String amount;
    private final String fee;
    private final String moneyNum;
    private boolean isSending;

    /**
     * @param actualAmount what arrives in WeChat
     * @param amount       what leaves the balance
     * @param fee          the service fee
     * @param moneyNum     the amount as the user typed it; this is what is sent
     */
    public DrawDialog2(Context context, String actualAmount, String amount, String fee, String moneyNum) {
        super(context, R.style.myTransparent2);
        this.mContext = context;
        this.actualAmount = actualAmount;
        this.amount = amount;
        this.fee = fee;
        this.moneyNum = moneyNum;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_draw_confirm);
        setCanceledOnTouchOutside(false);
        if (getWindow() != null) {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.width = mContext.getResources().getDisplayMetrics().widthPixels - DensityUtil.dip2px(mContext, 80);
            getWindow().setAttributes(params);
            getWindow().setGravity(Gravity.CENTER);
        }
        ((TextView) findViewById(R.id.draw_confirm_amount)).setText("提现金额：¥" + amount);
        ((TextView) findViewById(R.id.draw_confirm_fee)).setText("手续费：¥" + fee);
        ((TextView) findViewById(R.id.draw_confirm_actual)).setText("实际到账：¥" + actualAmount);
        findViewById(R.id.draw_confirm_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        findViewById(R.id.draw_confirm_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                draw();
            }
        });
    }

    private void draw() {
        // One request at a time: a second tap while the first is out does nothing.
        if (isSending) {
            return;
        }
        isSending = true;
        final Handler handler = new Handler(Looper.getMainLooper());
        Map<String, Object> map = new HashMap<>();
        map.put("actualAmount", moneyNum);
        map.put("ip", IpGetUtil.getIPAddress(mContext));
        HttpHelper.getHttpHelper().doPost(Connects.draw_url, map, new CallBack() {
            @Override
            public void success(int code, String result) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        isSending = false;
                        Toast.makeText(mContext, "提现成功", Toast.LENGTH_SHORT).show();
                        dismiss();
                    }
                });
            }

            @Override
            public void failure(int code, final String msg) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        isSending = false;
                        // Long server texts (stack traces, HTML) are replaced by a plain failure.
                        if (msg == null || msg.length() > 20) {
                            Toast.makeText(mContext, "提现失败", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
    }
}

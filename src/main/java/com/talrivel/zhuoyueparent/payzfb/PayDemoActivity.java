/*
 * Test screen built in code: a title, an order field, a pay button and a result text. The order
 * field is prefilled from the intent. The button passes the trimmed field text to pay(), which
 * calls Alipay on a worker thread. The result map is posted back through mHandler to the main
 * thread, wrapped in PayResult and passed to showResult. showResult writes the result to the text
 * and toasts success or failure.
 */
package com.talrivel.zhuoyueparent.payzfb;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

/**
 * Alipay test screen of the test menu: pays an order string (signed by the server, pasted in or
 * passed as the extra "orderInfo") with PayTask.payV2 and shows the outcome.
 */
public class PayDemoActivity extends Activity {

    /**
     * Read only on the main thread, when the button is tapped.
     */
    private EditText etOrderInfo;
    private TextView tvResult;
    /**
     * Bound to the main looper, so runnables posted from the worker thread run on the UI thread,
     * where views may be touched.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);
        TextView title = new TextView(this);
        title.setText("支付宝支付测试");
        title.setTextSize(18);
        root.addView(title);
        etOrderInfo = new EditText(this);
        etOrderInfo.setHint("订单信息 (orderInfo)");
        // Without the extra the field starts empty, ready for pasting.
        String orderInfo = getIntent().getStringExtra("orderInfo");
        if (orderInfo != null) {
            etOrderInfo.setText(orderInfo);
        }
        root.addView(etOrderInfo);
        Button btnPay = new Button(this);
        btnPay.setText("支付");
        btnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed, so a field of only spaces counts as empty in pay().
                pay(etOrderInfo.getText().toString().trim());
            }
        });
        root.addView(btnPay);
        tvResult = new TextView(this);
        root.addView(tvResult);
        setContentView(root);
    }

    /**
     * payV2 blocks until the Alipay flow ends, so it runs on its own thread; the result comes
     * back to the main thread.
     */
    private void pay(final String orderInfo) {
        if (TextUtils.isEmpty(orderInfo)) {
            Toast.makeText(this, "请先填写订单信息", Toast.LENGTH_SHORT).show();
            return;
        }
        // Each tap that passes the empty check starts a new thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(PayDemoActivity.this);
                // The true argument asks the SDK to show its loading dialog while the payment
                // runs.
                final Map<String, String> result = alipay.payV2(orderInfo, true);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // PayResult also takes a null map, leaving every field null.
                        showResult(new PayResult(result));
                    }
                });
            }
        }).start();
    }

    private void showResult(PayResult payResult) {
        tvResult.setText(payResult.toString());
        // Only 9000 counts as success. Pending 8000, cancelled 6001 and a null status all get the
        // failure toast.
        if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
            Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, "支付失败", Toast.LENGTH_SHORT).show();
        }
    }
}

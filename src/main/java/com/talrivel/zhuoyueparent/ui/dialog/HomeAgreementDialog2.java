/*
 * Second consent step, which WelcomeActivity shows after the first step is declined; it states
 * that the service cannot be provided without agreement. Agreeing goes back to the first dialog
 * through showAgreement1, and declining moves on to showAgreement3. Both buttons dismiss first and
 * pause 100 ms on the UI thread before calling the activity.
 */
package com.talrivel.zhuoyueparent.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.ui.activity.common.WelcomeActivity;

public class HomeAgreementDialog2 extends AlertDialog {
    private WelcomeActivity welcomeActivity;
    private TextView agree, disagree, text;

    public HomeAgreementDialog2(Context context) {
        super(context, R.style.homeAgreement);
        // The context must be a WelcomeActivity, otherwise the cast throws ClassCastException.
        welcomeActivity = (WelcomeActivity) context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_home_agreement2);
        setCanceledOnTouchOutside(false);
        agree = findViewById(R.id.agree);
        disagree = findViewById(R.id.disagree);
        text = findViewById(R.id.text);
        agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                welcomeActivity.showAgreement1();

            }
        });
        disagree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                welcomeActivity.showAgreement3();
            }
        });
        text.setText("您需要同意本隐私政策才能继续使用家慧库\n\n若您不同意本隐私政策，很遗憾我们将无法为您提供服务。");
    }
}

/*
 * Last consent step: agreeing dismisses, waits 100 ms and reopens the first agreement dialog
 * through WelcomeActivity, while declining finishes the activity and ends the process.
 */
package com.talrivel.zhuoyueparent.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.ui.activity.common.WelcomeActivity;

public class HomeAgreementDialog3 extends AlertDialog {
    private WelcomeActivity welcomeActivity;
    private TextView agree, disagree;

    public HomeAgreementDialog3(Context context) {
        super(context, R.style.homeAgreement);
        welcomeActivity = (WelcomeActivity) context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_home_agreement3);
        // Taps outside do not close the dialog, so one of the two buttons must be chosen.
        setCanceledOnTouchOutside(false);
        agree = findViewById(R.id.agree);
        disagree = findViewById(R.id.disagree);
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
                // System.exit(0) ends the whole app process, not only this activity.
                welcomeActivity.finish();
                System.exit(0);
            }
        });
    }
}

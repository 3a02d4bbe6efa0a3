/*
 * Shows a full-width bottom sheet that sums up a payment before the user commits it. The
 * constructor only stores the values; onCreate inflates the layout, fills the labels and wires the
 * commit button. The amount due is num minus giftBalance, with the coin suffix when payType is 3
 * and a yuan sign otherwise. A commit tap calls CommitListener.commit and then dismisses the
 * dialog.
 */
package com.talrivel.zhuoyueparent.ui.dialog;

import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.BaseActivity;

import java.text.DecimalFormat;

public class PayDetailDialog extends AlertDialog {

    private double num;
    private double giftBalance;
    private double count;
    private double pay_number;
    private int payType;
    private boolean canUseBalance;
    BaseActivity activity;
    private CommitListener commitListener;

    public PayDetailDialog(BaseActivity activity, double num, double giftBalance, double count, double pay_number, int payType,
                           boolean canUseBalance, CommitListener commitListener) {
        super(activity, R.style.myTransparent2);
        this.num = num;
        this.giftBalance = giftBalance;
        this.count = count;
        this.pay_number = pay_number;
        this.payType = payType;
        this.activity = activity;
        this.canUseBalance = canUseBalance;
        this.commitListener = commitListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_pay, null);
        setContentView(view);
        // 调整dialog背景大小
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Setting the width to the screen's pixel width, together with bottom gravity, makes the
        // sheet span the whole bottom edge of the window.
        layoutParams.width = activity.getResources().getDisplayMetrics().widthPixels;
        view.setLayoutParams(layoutParams);
        getWindow().setGravity(Gravity.BOTTOM);
        setCanceledOnTouchOutside(true);
        getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        TextView num = (TextView) view.findViewById(R.id.num);
        TextView giftBalance = (TextView) view.findViewById(R.id.giftBalance);
        TextView count = (TextView) view.findViewById(R.id.count);
        TextView pay_number = (TextView) view.findViewById(R.id.pay_number);
        // Looked up on the dialog rather than on view; this works because setContentView has
        // already attached the inflated layout.
        TextView commit = (TextView) findViewById(R.id.commit);
        // When canUseBalance is false the button is disabled, so its click listener never fires
        // and the sheet closes only by an outside touch or the back key.
        if(canUseBalance){
            commit.setEnabled(true);
            commit.setTextColor(Color.parseColor("#FF8100"));
        }else{
            commit.setEnabled(false);
            commit.setTextColor(Color.parseColor("#FFC991"));
        }
        num.setText(this.num + "学习币");
        giftBalance.setText("- " + this.giftBalance + "学习币");
        count.setText("- " + this.count);
        // "0.00" always prints two decimals and at least one integer digit. For example, 12.5 - 2
        // gives "10.50", and 0.5 gives "0.50".
        DecimalFormat df = new DecimalFormat("0.00");
        if (payType == 3) {
            // For example num 30 and giftBalance 5.5 show "24.50" plus the coin suffix here, or "¥
            // 24.50" for any other payType.
            pay_number.setText(df.format(this.num - this.giftBalance) + "学习币");
        } else {
            pay_number.setText("¥ " + df.format(this.num - this.giftBalance));
        }
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The callback runs before dismiss, while the dialog is still showing;
                // commitListener must be non-null whenever the button is enabled.
                commitListener.commit();
                PayDetailDialog.this.dismiss();
            }
        });

    }

    public interface CommitListener {
        void commit();
    }
}

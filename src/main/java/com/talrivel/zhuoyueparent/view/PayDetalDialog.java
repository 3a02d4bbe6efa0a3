/*
 * Bottom payment summary dialog that takes the amounts and options from PayPreActivity. onCreate
 * fills four amount labels and sets up the confirm button. When the button is enabled, a tap calls
 * the activity's creatOrder and dismisses the dialog.
 */
package com.talrivel.zhuoyueparent.view;

import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.ui.activity.common.PayPreActivity;

public class PayDetalDialog extends AlertDialog {
    PayPreActivity activity;
    private double num, giftBalance, count, pay_number;
    private int payType;
    private boolean canUseBalamce;


    /**
     * Values are only stored here; all formatting happens in onCreate.
     */
    public PayDetalDialog(PayPreActivity activity, double num, double giftBalance, double count, double pay_number, int payType, boolean canUseBalance) {
        super(activity, R.style.myTransparent2);
        this.num = num;
        this.giftBalance = giftBalance;
        this.count = count;
        this.pay_number = pay_number;
        this.payType = payType;
        this.activity = activity;
        this.canUseBalamce = canUseBalance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 加载布局
        View root = LayoutInflater.from(activity).inflate(R.layout.dialog_pay, null);
        // 将布局设置给Dialog
        setContentView(root);
        ViewGroup.LayoutParams layoutParams = root.getLayoutParams();
        layoutParams.width = activity.getResources().getDisplayMetrics().widthPixels;
        root.setLayoutParams(layoutParams);
        // 设置dialog显示位置
        getWindow().setGravity(Gravity.BOTTOM);
        setCanceledOnTouchOutside(true);
        // 设置dialog弹出时的动画效果，从屏幕底部向上弹出
        getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        TextView numText = root.findViewById(R.id.num);
        TextView giftBalanceText = root.findViewById(R.id.giftBalance);
        TextView countText = root.findViewById(R.id.count);
        TextView pay_numberText = root.findViewById(R.id.pay_number);
        // Looked up on the dialog itself, which works because setContentView has already attached
        // root.
        TextView commit = findViewById(R.id.commit);
        // The disabled state also uses a paler color so the button reads as inactive.
        if (canUseBalamce) {
            commit.setEnabled(true);
            commit.setTextColor(Color.parseColor("#FF8100"));
        } else {
            commit.setEnabled(false);
            commit.setTextColor(Color.parseColor("#FFC991"));
        }
        // Doubles print in Java's default format, so an amount of 12 shows as "12.0学习币".
        numText.setText(num + "学习币");
        giftBalanceText.setText("- " + giftBalance + "学习币");
        countText.setText("- " + count);
        // payType 3 shows the amount in the coin unit; any other type shows it with a ¥ prefix.
        if (payType == 3) {
            pay_numberText.setText(pay_number + "学习币");
        } else {
            pay_numberText.setText("¥ " + pay_number);
        }
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Order creation is left to the activity, and the dialog closes right after the
                // call.
                activity.creatOrder();
                dismiss();
            }
        });
    }


}

/*
 * Payment method picker with three rows, wechatLayout, zfbLayout and balanceLayout, reported to
 * the owner as types 1, 2 and 3 through BackType. Each row click first calls backType.type and
 * then redraws the three check icons so that only the tapped row shows selected. setTPayText must
 * run before any row is tapped, since it supplies backType and the amounts. A tap before then
 * throws inside the try block, the exception is printed, and the icons stay as they were. The
 * add_balance row opens LearnMoneyAddActivity to top up.
 */
package com.talrivel.zhuoyueparent.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.BaseActivity;
import com.talrivel.zhuoyueparent.ui.activity.wallet.LearnMoneyAddActivity;

public class PayTypeView extends LinearLayout {

    private BaseActivity activity;
    private LinearLayout wechatLayout, zfbLayout, balanceLayout;
    private TextView balanceNum, addText, balanceNumA, balancePayA;
    private LinearLayout add_balance;
    private ImageView paypre_wechat, paypre_zfb, paypre_balance;
    public PayTypeView.BackType backType;
    /**
     * Only displayed, as the amount deducted when the balance row is chosen; the top-up check in
     * setTPayText does not use it.
     */
    private double subGiftBalance;

    public PayTypeView(Context context) {
        super(context);
        init(context, null);
    }

    public PayTypeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public PayTypeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        activity = ((BaseActivity) context);
        LayoutInflater.from(context).inflate(R.layout.layout_pay_type, this);
        wechatLayout = (LinearLayout) findViewById(R.id.wechatLayout);
        zfbLayout = (LinearLayout) findViewById(R.id.zfbLayout);
        balanceLayout = (LinearLayout) findViewById(R.id.balanceLayout);
        balanceNum = (TextView) findViewById(R.id.balanceNum);
        addText = (TextView) findViewById(R.id.addText);
        balanceNumA = (TextView) findViewById(R.id.balanceNumA);
        balancePayA = (TextView) findViewById(R.id.balancePayA);
        add_balance = (LinearLayout) findViewById(R.id.add_balance);

        paypre_wechat = (ImageView) findViewById(R.id.paypre_wechat);
        paypre_zfb = (ImageView) findViewById(R.id.paypre_zfb);
        paypre_balance = (ImageView) findViewById(R.id.paypre_balance);


        wechatLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //微信支付
                try {
                    backType.type(1);
                    paypre_wechat.setImageResource(R.mipmap.selected);
                    paypre_zfb.setImageResource(R.mipmap.unselect);
                    paypre_balance.setImageResource(R.mipmap.unselect);
                    // Clearing balancePayA removes the deduction shown if the balance row was
                    // picked earlier.
                    balancePayA.setText("");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        zfbLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //支付宝
                try {
                    backType.type(2);
                    paypre_wechat.setImageResource(R.mipmap.unselect);
                    paypre_zfb.setImageResource(R.mipmap.selected);
                    paypre_balance.setImageResource(R.mipmap.unselect);
                    balancePayA.setText("");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        balanceLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //余额
                try {
                    backType.type(3);
                    paypre_wechat.setImageResource(R.mipmap.unselect);
                    paypre_zfb.setImageResource(R.mipmap.unselect);
                    paypre_balance.setImageResource(R.mipmap.selected);
                    // Shows the stored subGiftBalance with a minus sign, so 12.5 appears as
                    // "-12.5".
                    balancePayA.setText("-" + subGiftBalance);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        add_balance.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.startActivity(LearnMoneyAddActivity.class);
            }
        });

    }

    /**
     * Stores subGiftBalance and backType for the row listeners, shows balance and
     * unavailableGiftBalance, and decides whether a top-up is offered. A top-up is enabled when
     * balance is below orderPrice minus unavailableGiftBalance: with balance 50,
     * unavailableGiftBalance 20 and orderPrice 100, 50 < 80, so add_balance is enabled and addText
     * is shown; with balance 90 it is disabled. addText uses INVISIBLE, so its space is kept when
     * it is hidden.
     */
    public void setTPayText(double balance, double unavailableGiftBalance, double subGiftBalance, double orderPrice, PayTypeView.BackType backType) {
        this.subGiftBalance = subGiftBalance;
        this.backType = backType;
        balanceNum.setText("(当前余额: " + balance + ")");
        balanceNumA.setText("(当前余额: " + unavailableGiftBalance + ")");
        if (balance < (orderPrice - unavailableGiftBalance)) {
            add_balance.setEnabled(true);
            addText.setVisibility(VISIBLE);
        } else {
            add_balance.setEnabled(false);
            addText.setVisibility(INVISIBLE);
        }
    }

    /**
     * Receives the chosen type: 1, 2 or 3 for the wechatLayout, zfbLayout and balanceLayout rows.
     */
    public interface BackType {
        void type(int type);
    }
}

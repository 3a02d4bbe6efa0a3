package com.talrivel.zhuoyueparent.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrivel.zhuoyueparent.ui.activity.safe.LoginActivity;
import com.talrivel.zhuoyueparent.ui.activity.vip.NumberActivity;
import com.talrivel.zhuoyueparent.utils.AppUtils;

/**
 * VIP card at the top of a column page: the column's name, a line under it (the column summary,
 * or the membership's expiry date for a member) and a button that opens the VIP purchase page
 * (开通 for a non-member, 续费 for a member).
 */
public class HomeAdView extends LinearLayout {
    private final TextView nameView;
    private final TextView textView;
    private final TextView buttonView;
    private String columnId;
    private String columnName;

    public HomeAdView(Context context) {
        this(context, null);
    }

    public HomeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setPadding(dp(15), dp(12), dp(15), dp(12));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#3D3D3D"));
        background.setCornerRadius(dp(6));
        setBackground(background);

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        nameView = new TextView(context);
        nameView.setTextColor(Color.parseColor("#F3D9A4"));
        nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        nameView.setTypeface(Typeface.DEFAULT_BOLD);
        nameView.setSingleLine(true);
        texts.addView(nameView);
        textView = new TextView(context);
        textView.setTextColor(Color.parseColor("#CCCCCC"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        textView.setMaxLines(2);
        LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textParams.topMargin = dp(4);
        texts.addView(textView, textParams);
        addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        buttonView = new TextView(context);
        buttonView.setTextColor(Color.parseColor("#3D3D3D"));
        buttonView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        buttonView.setGravity(Gravity.CENTER);
        buttonView.setPadding(dp(12), dp(5), dp(12), dp(5));
        GradientDrawable buttonBackground = new GradientDrawable();
        buttonBackground.setColor(Color.parseColor("#F3D9A4"));
        buttonBackground.setCornerRadius(dp(14));
        buttonView.setBackground(buttonBackground);
        buttonView.setText("开通VIP");
        addView(buttonView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        buttonView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Context c = getContext();
                if (!AppUtils.isLogin(c)) {
                    c.startActivity(new Intent(c, LoginActivity.class));
                    return;
                }
                Intent intent = new Intent(c, NumberActivity.class);
                intent.putExtra("columnId", columnId);
                intent.putExtra("name", columnName);
                c.startActivity(intent);
            }
        });
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * Sets the column name and the line under it; a null argument leaves that text as it is.
     */
    public void setNTText(String name, String text) {
        if (name != null) {
            nameView.setText(name);
        }
        if (text != null) {
            textView.setText(text);
        }
    }

    /**
     * The column (and its name) whose membership the button sells.
     */
    public void setColumnId(String columnId, String name) {
        this.columnId = columnId;
        this.columnName = name;
    }

    /**
     * A member sees 续费 (renew) on the button; others see 开通VIP.
     */
    public void isVip(boolean vip) {
        buttonView.setText(vip ? "立即续费" : "开通VIP");
    }
}

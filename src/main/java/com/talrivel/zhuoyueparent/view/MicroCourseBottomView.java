package com.talrivel.zhuoyueparent.view;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrivel.zhuoyueparent.entity.MicroCourse;

/**
 * Buy bar under a micro course (the small-course counterpart of CourseBottomView): "开通会员" on
 * the left, and on the right the price to buy it ("现价 ¥9.9" when discounted, "购买 ¥9.9"
 * otherwise) or "立即学习" once it is bought or free. Taps go to the OnCourseBottomClickListener:
 * buyOrWatch(true) to watch now, buyOrWatch(false) to buy, buyMember() for membership.
 */
public class MicroCourseBottomView extends LinearLayout {
    private final TextView tvMember;
    private final TextView tvBuyOrWatch;
    private MicroCourse microCourse;
    private OnCourseBottomClickListener onCourseBottomClickListener;

    public MicroCourseBottomView(Context context) {
        this(context, null);
    }

    public MicroCourseBottomView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setBackgroundColor(Color.WHITE);

        tvMember = new TextView(context);
        tvMember.setText("开通会员");
        tvMember.setGravity(Gravity.CENTER);
        tvMember.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tvMember.setTextColor(Color.parseColor("#8D6E63"));
        tvMember.setBackgroundColor(Color.parseColor("#FFF4E5"));
        addView(tvMember, new LayoutParams(0, dp(48), 1));

        tvBuyOrWatch = new TextView(context);
        tvBuyOrWatch.setGravity(Gravity.CENTER);
        tvBuyOrWatch.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tvBuyOrWatch.setTextColor(Color.WHITE);
        tvBuyOrWatch.setBackgroundColor(Color.parseColor("#F08B2E"));
        addView(tvBuyOrWatch, new LayoutParams(0, dp(48), 1));

        tvMember.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (microCourse != null && onCourseBottomClickListener != null) {
                    onCourseBottomClickListener.buyMember();
                }
            }
        });
        tvBuyOrWatch.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (microCourse != null && onCourseBottomClickListener != null) {
                    onCourseBottomClickListener.buyOrWatch(canWatch(microCourse));
                }
            }
        });
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /** Bought or free: it can be watched now. */
    private static boolean canWatch(MicroCourse course) {
        return course.getFlagBuy() || course.isFlagFree();
    }

    private static double price(Object value) {
        try {
            return Double.parseDouble(String.valueOf(value));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Shows the buy state of microCourse. A null course is ignored.
     */
    public void setCourseBottomView(MicroCourse microCourse) {
        if (microCourse == null) {
            return;
        }
        this.microCourse = microCourse;
        if (canWatch(microCourse)) {
            tvMember.setVisibility(GONE);
            tvBuyOrWatch.setText("立即学习");
        } else {
            tvMember.setVisibility(VISIBLE);
            if (price(microCourse.getMarketPrice()) > price(microCourse.getDiscountPrice())) {
                tvBuyOrWatch.setText("现价 ¥" + microCourse.getDiscountPrice());
            } else {
                tvBuyOrWatch.setText("购买 ¥" + microCourse.getDiscountPrice());
            }
        }
    }

    public void setOnCourseBottomClickListener(OnCourseBottomClickListener onCourseBottomClickListener) {
        this.onCourseBottomClickListener = onCourseBottomClickListener;
    }

    /**
     * buyOrWatch: true to watch now, false to go and buy.
     */
    public interface OnCourseBottomClickListener {
        void buyMember();

        void buyOrWatch(boolean bool);

        void collection(boolean collection);
    }
}

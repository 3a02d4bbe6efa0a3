/*
 * Shows a review-status badge inflated from layout_verify, with a status text, a frame background
 * and two icons. Verify code 0 gives the gray "pending" style and code 1 the coffee "approved"
 * style; other codes leave the badge as it was. The three-argument form first checks status:
 * status 0 shows the handle icon instead of changing the badge.
 */
package com.talrivel.zhuoyueparent.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrivel.zhuoyueparent.R;

public class VerifyView extends LinearLayout {

    private LinearLayout llFocus;
    private ImageView ivVerify;
    private ImageView ivHandle;
    private TextView tvVerify;
    private Context context;

    public VerifyView(Context context) {
        this(context,null);
    }

    public VerifyView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public VerifyView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    private void init(){
        LayoutInflater.from(context).inflate(R.layout.layout_verify,this);
        llFocus = findViewById(R.id.ll_verify);
        ivVerify = findViewById(R.id.iv_verify);
        ivHandle = findViewById(R.id.iv_handle);
        tvVerify = findViewById(R.id.tv_verify);
    }

    /**
     * Only verify values 0 and 1 change the text, color and background. Both hide the verify icon.
     */
    public void setVerifyView(boolean focus,int verify){
        if(verify == 0){
            tvVerify.setText("待审核");
            tvVerify.setTextColor(getResources().getColor(R.color.main_text_gray));
            llFocus.setBackgroundResource(R.drawable.bg_stroke_gray_radius5);
            ivVerify.setVisibility(GONE);
        }else if(verify == 1){
            tvVerify.setText("已通过");
            tvVerify.setTextColor(getResources().getColor(R.color.main_text_coffee));
            llFocus.setBackgroundResource(R.drawable.bg_stroke_coffee_solid_light);
            ivVerify.setVisibility(GONE);
        }
    }

    /**
     * With status 0, the text and background keep their previous look and only the icons swap. Any
     * other status hides the handle icon and applies the same 0/1 styling as the two-argument
     * form.
     */
    public void setVerifyView(boolean focus,int verify,int status){
        if(status == 0){
            ivVerify.setVisibility(GONE);
            ivHandle.setVisibility(VISIBLE);
        }else {
            ivHandle.setVisibility(GONE);
            if(verify == 0){
                tvVerify.setText("待审核");
                tvVerify.setTextColor(getResources().getColor(R.color.main_text_gray));
                llFocus.setBackgroundResource(R.drawable.bg_stroke_gray_radius5);
                ivVerify.setVisibility(GONE);
            }else if(verify == 1){
                tvVerify.setText("已通过");
                tvVerify.setTextColor(getResources().getColor(R.color.main_text_coffee));
                llFocus.setBackgroundResource(R.drawable.bg_stroke_coffee_solid_light);
                ivVerify.setVisibility(GONE);
            }
        }
    }
}

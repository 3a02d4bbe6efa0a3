/*
 * Compound follow button that inflates its layout into itself and switches label, background and
 * text colour between a followed and a not-followed look. One overload uses fixed labels, and two
 * take the labels from the caller.
 */
package com.talrivel.zhuoyueparent.view;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrivel.zhuoyueparent.R;

/**
 * Extends LinearLayout so the layout inflated in init becomes its children.
 */
public class FocusView extends LinearLayout {

    private Context context;
    private LinearLayout llFocus;
    private TextView tvFocusadd;

    /**
     * Each constructor chains down to the three-argument one, so init runs once for every way the
     * view is created.
     */
    public FocusView(Context context) {
        this(context,null);
    }

    public FocusView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public FocusView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    /**
     * Inflates with this as root, so findViewById below finds the children inside this view.
     */
    private void init() {
        LayoutInflater.from(context).inflate(R.layout.layout_focus,this);
        llFocus = findViewById(R.id.ll_focus);
        tvFocusadd = findViewById(R.id.tv_focus);
    }

    /**
     * true shows the fixed followed label on a grey stroke background, and false shows the fixed
     * add label on the red background, drawn in opaque colour FF94252A.
     */
    public void setFocusView(boolean myFocus) {
        if(myFocus){
            tvFocusadd.setText("已关注");
            llFocus.setBackgroundResource(R.drawable.bg_stroke_999);
            tvFocusadd.setTextColor(Color.parseColor("#999999"));
        }else {
            tvFocusadd.setText("+关注");
            llFocus.setBackgroundResource(R.drawable.bg_52a_r12_bold);
            tvFocusadd.setTextColor(Color.parseColor("#FF94252A"));
        }
    }

    /**
     * When myFocus is true, the unFocus string is displayed in grey. When it is false, the focus
     * string is displayed in white on the gold background.
     */
    public void setFocusView(boolean myFocus,String focus,String unFocus) {
        if(myFocus){
            tvFocusadd.setText(unFocus);
            llFocus.setBackgroundResource(R.drawable.et_unfocus_bg);
            tvFocusadd.setTextColor(Color.parseColor("#999999"));
        }else {
            tvFocusadd.setText(focus);
            llFocus.setBackgroundResource(R.drawable.bg_common_gold);
            tvFocusadd.setTextColor(Color.parseColor("#FFFFFF"));
        }
    }

    /**
     * Gives the same labels and styles as the three-argument overload for the same myFocus value.
     */
    public void setFocusView(boolean myFocus,int position,String focus,String unFocus) {
        if(myFocus){
            tvFocusadd.setText(unFocus);
            llFocus.setBackgroundResource(R.drawable.et_unfocus_bg);
            tvFocusadd.setTextColor(Color.parseColor("#999999"));
        }else {
            tvFocusadd.setText(focus);
            llFocus.setBackgroundResource(R.drawable.bg_common_gold);
            tvFocusadd.setTextColor(Color.parseColor("#FFFFFF"));
        }
    }
}

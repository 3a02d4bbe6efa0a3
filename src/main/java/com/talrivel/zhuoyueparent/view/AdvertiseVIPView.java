/*
 * Shows a VIP promotion banner whose button opens NumberActivity, passing the current select value
 * as an extra. Every constructor runs init, so the layout is always inflated and the button wired.
 * setSelect ignores its argument, resets select to 0 and sets a fixed description.
 */
package com.talrivel.zhuoyueparent.view;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.BaseActivity;
import com.talrivel.zhuoyueparent.commom.Constant;
import com.talrivel.zhuoyueparent.ui.activity.vip.NumberActivity;

public class AdvertiseVIPView extends LinearLayout {

    private BaseActivity activity;
    private TextView description;
    /**
     * Sent as the select extra on each tap. Nothing in this class sets it to anything other than
     * 0.
     */
    private int select = 0;

    public AdvertiseVIPView(Context context) {
        super(context);
        init(context, null);
    }

    public AdvertiseVIPView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public AdvertiseVIPView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        activity = (BaseActivity) context;
        LayoutInflater.from(context).inflate(R.layout.layout_advertise_vip, this);
        TextView vip_go = findViewById(R.id.vip_go);
        description = findViewById(R.id.description);
        vip_go.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // This is a static field, so the value 2 holds for the whole process and not just
                // for this view.
                Constant.GO_VIP_TAG = 2;
                Intent intent = new Intent(activity, NumberActivity.class);
                intent.putExtra("select", select);
                activity.startActivity(intent);
            }
        });
    }

    /**
     * Every call resets select to 0 and shows the same text. If description is null, the
     * exception is caught.
     */
    public void setSelect(String sectionId) {
        try {
            // sectionId is never read, so any argument, including null, gives the same result.
            select = 0;
            description.setText("开通家慧库VIP 全年免费看");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}

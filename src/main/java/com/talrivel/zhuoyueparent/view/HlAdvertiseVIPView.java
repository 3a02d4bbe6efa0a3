/*
 * Promotional VIP banner that, once inflated, asks the server whether the current user is a VIP.
 * It hides the buy image for members and shows a configured icon otherwise. Tapping the image sets
 * a global flag and opens NumberActivity with the current selection index. setSelect resets that
 * index and the description text.
 */
package com.talrivel.zhuoyueparent.view;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.BaseActivity;
import com.talrivel.zhuoyueparent.base.XjfApplication;
import com.talrivel.zhuoyueparent.bean.IsVipBean;
import com.talrivel.zhuoyueparent.commom.Constant;
import com.talrivel.zhuoyueparent.http.NomalTokenCallback;
import com.talrivel.zhuoyueparent.ui.activity.vip.NumberActivity;
import com.talrivel.zhuoyueparent.utils.Connects;

public class HlAdvertiseVIPView extends LinearLayout {
    private BaseActivity activity;
    private TextView description;
    /**
     * Sent as the select extra when the buy image is tapped, and reset to 0 by setSelect.
     */
    private int select = 0;
    private ImageView mIvVip;

    /**
     * Skips init, so no layout is inflated and the fields stay null.
     */
    public HlAdvertiseVIPView(Context context) {
        super(context);
    }

    public HlAdvertiseVIPView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context,attrs);
    }

    public HlAdvertiseVIPView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context,attrs);
    }

    /**
     * Casts the context to BaseActivity, which is needed for startActivity in the click handler.
     */
    private void init(Context context, AttributeSet attrs) {
        activity = (BaseActivity) context;
        LayoutInflater.from(context).inflate(R.layout.layout_hl_advertise_vip,this);
        TextView vip_go = findViewById(R.id.vip_go);
        description = findViewById(R.id.description);
        mIvVip = findViewById(R.id.iv_buy_vip);
        mIvVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The global flag is set before the activity starts, so NumberActivity can read it
                // on creation.
                Constant.GO_VIP_TAG = 1;
                Intent intent = new Intent(activity, NumberActivity.class);
                intent.putExtra("select",select);
                activity.startActivity(intent);
            }
        });
        // The request starts as soon as the view is built, so every new instance queries the
        // server once.
        isVip();

    }



    private void isVip() {
        // The icon URL is read once, when the request is made, so later changes to the constant
        // don't reach this response.
        final String img=Constant.HL_VIP_ICON;
        OkGo.<String>get(Connects.USER_IS_VIP).execute(new NomalTokenCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.e("是否是vip", "onSuccess: "+response.body());
                IsVipBean vipBean = new Gson().fromJson(response.body(), IsVipBean.class);
                // Status 200 with data true hides the image. Status 200 with false shows it and
                // loads the icon. Any other status loads the icon but leaves the visibility
                // unchanged.
                if(vipBean.getStatus() == 200){
                    if (vipBean.isData()) {
                        //是vip
                        mIvVip.setVisibility(GONE);
                    }else{
                        //不是vip
                        mIvVip.setVisibility(VISIBLE);
                        Glide.with(XjfApplication.context).load(img).into(mIvVip);
                    }
                }else{
                    Glide.with(XjfApplication.context).load(img).into(mIvVip);
                }

            }
        });
    }

    /**
     * Always sets select back to 0 and writes a fixed description.
     */
    public void setSelect(String selectTitle) {
        try {
            select = 0;
            description.setText("开通家慧库VIP 全年免费看");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

/*
 * Shows a push-notification screen with two image choices, open and close. Tapping either one
 * gives it the selected icon and gives the other the unselected icon, so exactly one looks chosen
 * after any tap. The choice lives only in the two images.
 */
package com.talrivel.zhuoyueparent.ui.activity.common;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.BaseActivity;
import com.talrivel.zhuoyueparent.view.TitleBar;

/**
 * 推送通知
 */

public class PushSettingActivity extends BaseActivity {

    @BindView(R.id.titlebar)
    public TitleBar titleBar;

    @BindView(R.id.iv_pushsetting_open)
    public ImageView ivOpen;

    @BindView(R.id.iv_pushsetting_close)
    public ImageView ivClose;

    @Override
    public int getContentView() {
        return R.layout.activity_push_setting;
    }

    @Override
    public void initView() {
        titleBar.setTitle("推送通知");
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }

    /**
     * One handler serves both views and tells them apart by view id.
     */
    @OnClick({R.id.iv_pushsetting_open, R.id.iv_pushsetting_close})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_pushsetting_open:
                // Example: tapping open shows authentication_success on ivOpen and
                // authentication_unselect on ivClose. The close case mirrors it.
                ivOpen.setImageResource(R.mipmap.authentication_success);
                ivClose.setImageResource(R.mipmap.authentication_unselect);
                break;
            case R.id.iv_pushsetting_close:
                ivClose.setImageResource(R.mipmap.authentication_success);
                ivOpen.setImageResource(R.mipmap.authentication_unselect);
                break;
        }
    }
}

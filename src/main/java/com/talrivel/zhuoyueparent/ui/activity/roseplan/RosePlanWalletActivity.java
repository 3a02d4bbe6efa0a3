/*
 * Gives BaseActivity the activity_rose_plan_wallet layout to show and leaves the view, listener
 * and data hooks empty.
 */
package com.talrivel.zhuoyueparent.ui.activity.roseplan;

import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.BaseActivity;

public class RosePlanWalletActivity extends BaseActivity {

    @Override
    public int getContentView() {
        return R.layout.activity_rose_plan_wallet;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }
}

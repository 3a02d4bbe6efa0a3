/*
 * Supplies the activity_rose_plan_more_user layout to BaseActivity and leaves its view, listener
 * and data setup hooks empty.
 */
package com.talrivel.zhuoyueparent.ui.activity.roseplan;

import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.BaseActivity;

public class RosePlanMoreUserActivity extends BaseActivity {

    @Override
    public int getContentView() {
        return R.layout.activity_rose_plan_more_user;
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

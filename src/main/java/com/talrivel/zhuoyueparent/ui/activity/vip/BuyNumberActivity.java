/*
 * Supplies only this screen's layout; its view, data and listener setup hooks are empty.
 */
package com.talrivel.zhuoyueparent.ui.activity.vip;

import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.BaseActivity;

public class BuyNumberActivity extends BaseActivity {

    @Override
    public int getContentView() {
        return R.layout.activity_buy_number_activity;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }
}

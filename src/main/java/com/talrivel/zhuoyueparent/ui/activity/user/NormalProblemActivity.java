/*
 * Shows the common-problems screen by inflating activity_normal_problem. The view, listener and
 * data hooks do nothing, so the layout alone supplies the content.
 */
package com.talrivel.zhuoyueparent.ui.activity.user;

import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.BaseActivity;

//常见问题
public class NormalProblemActivity extends BaseActivity {

    @Override
    public int getContentView() {
        return R.layout.activity_normal_problem;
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

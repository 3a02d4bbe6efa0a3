/*
 * Shows the activity_draw_question layout under a title bar whose text initView sets; it has no
 * listeners or data loading of its own.
 */
package com.talrivel.zhuoyueparent.ui.activity.user;

import butterknife.BindView;

import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.BaseActivity;
import com.talrivel.zhuoyueparent.view.TitleBar;

//税率算法
public class DrawQuestionActivity extends BaseActivity {

    @BindView(R.id.titlebar)
    public TitleBar titleBar;

    @Override
    public int getContentView() {
        return R.layout.activity_draw_question;
    }

    @Override
    public void initView() {
        titleBar.setTitle("税率算法");
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }
}

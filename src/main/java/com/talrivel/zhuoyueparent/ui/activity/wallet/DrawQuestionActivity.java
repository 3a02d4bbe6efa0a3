/*
 * Shows a static page titled 税率算法 (tax rate calculation), built from activity_draw_question, which
 * the withdrawal screen opens from its question link.
 */
package com.talrivel.zhuoyueparent.ui.activity.wallet;

import butterknife.BindView;

import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.BaseActivity;
import com.talrivel.zhuoyueparent.view.TitleBar;

/**
 *@Desc 税率算法
 */

public class DrawQuestionActivity extends BaseActivity {
    @BindView(R.id.titlebar)
    public TitleBar titleBar;

    @Override
    public int getContentView() {
        return R.layout.activity_draw_question;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        titleBar.setTitle("税率算法");
    }

    @Override
    public void initListener() {

    }
}

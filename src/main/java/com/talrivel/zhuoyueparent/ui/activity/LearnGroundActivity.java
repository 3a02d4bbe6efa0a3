/*
 * Shows a title bar reading 学习圈 over a container that hosts a TaskFragment. The fragment is added
 * through the support fragment manager when the listeners are initialized.
 */
package com.talrivel.zhuoyueparent.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.BaseActivity;
import com.talrivel.zhuoyueparent.ui.fragment.TaskFragment;
import com.talrivel.zhuoyueparent.view.TitleBar;

public class LearnGroundActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.layout_content)
    FrameLayout layoutContent;
    @Override
    public void initView() {
        titleBar.setTitle("学习圈");
    }

    @Override
    public void initListener() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // After the activity is recreated, the fragment manager restores the earlier fragment into
        // this container on its own, and the early return stops a second one from being stacked on
        // top.
        if (fragmentManager.findFragmentById(R.id.layout_content) != null) return;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // A new TaskFragment is added only when layoutContent holds no fragment yet.
        transaction.add(R.id.layout_content,new TaskFragment());
        // commit schedules the transaction rather than running it at once, so the fragment is
        // attached on a later pass of the main thread.
        transaction.commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public int getContentView() {
        return R.layout.activity_learn_ground;
    }
}

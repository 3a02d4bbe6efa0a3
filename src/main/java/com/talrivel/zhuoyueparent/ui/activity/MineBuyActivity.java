/*
 * Shows a screen with a title bar and a frame, mine_content, that hosts one MineLessionFragment.
 * The layout comes from getContentView, the title is set in initView and the fragment is added in
 * initListener. The last two use ButterKnife-bound fields, so binding must already have happened
 * when they run.
 */
package com.talrivel.zhuoyueparent.ui.activity;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.BaseActivity;
import com.talrivel.zhuoyueparent.ui.fragment.correcting.MineLessionFragment;
import com.talrivel.zhuoyueparent.view.TitleBar;

public class MineBuyActivity extends BaseActivity {


    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.mine_content)
    FrameLayout mineContent;

    @Override
    public int getContentView() {
        return R.layout.activity_mine_buy;
    }

    @Override
    public void initData() {


    }

    @Override
    public void initView() {
        titleBar.setTitle("我的已购");

    }


    @Override
    public void initListener() {
        // Adds a MineLessionFragment to mine_content unless one is already there, such as one
        // restored by the fragment manager after the activity was recreated.
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        if (supportFragmentManager.findFragmentById(R.id.mine_content) != null) {
            return;
        }
        FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
        MineLessionFragment mineLessionFragment = new MineLessionFragment();
        fragmentTransaction.add(R.id.mine_content,mineLessionFragment);
        // commit is asynchronous, so the fragment is attached on a later pass of the main thread,
        // not by the time this method returns.
        fragmentTransaction.commit();
    }


}

/*
 * Shows the exchange-record screen with its title set, and finishes itself when the exchanging
 * view is tapped.
 */
package com.talrivel.zhuoyueparent.ui.activity.user;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.BaseActivity;
import com.talrivel.zhuoyueparent.view.TitleBar;

public class ActiveVipDetailActivity extends BaseActivity {

    @BindView(R.id.titlebar)
    public TitleBar titlebar;
    @BindView(R.id.exchanging)
    public TextView exchanging;
    @BindView(R.id.exchangingLayout)
    public LinearLayout exchangingLayout;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    @Override
    public int getContentView() {
        return R.layout.activity_active_vip_detail;
    }

    @Override
    public void initView() {
        titlebar.setTitle("兑换记录");


        // Tapping exchanging only finishes this activity, so the user returns to whichever screen
        // started it.
        exchanging.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }
}

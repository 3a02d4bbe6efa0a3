/*
 * Shows a confirmation screen at route /user/friend/success that uses the same title as the gift
 * screen. Its only behavior is the ok button, which closes the screen; initListener and initData
 * add nothing.
 */
package com.talrivel.zhuoyueparent.ui.activity.user;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.BaseActivity;
import com.talrivel.zhuoyueparent.view.TitleBar;

@Route(path = "/user/friend/success")
public class GiveFriendSuccess extends BaseActivity {
    @BindView(R.id.titlebar)
    public TitleBar titleBar;
    @BindView(R.id.ok)
    public TextView ok;

    @Override
    public int getContentView() {
        return R.layout.activity_give_friend_success;
    }

    @Override
    public void initView() {
        titleBar.setTitle("送给好友");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish closes only this activity, returning the user to whatever screen is below
                // it on the back stack.
                GiveFriendSuccess.this.finish();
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

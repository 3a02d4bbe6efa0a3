/*
 * Hosts a PersonDynamicFragment for the current user's id, shown under the title "我的作业". initView
 * reads the id from AppUtils. If the id is blank, the method returns after setting the title and
 * adds no fragment, so the frame stays empty. Otherwise the id goes into the fragment's arguments
 * under "userid", and the fragment replaces whatever is in fl_mydynamic.
 */
package com.talrivel.zhuoyueparent.ui.activity.user;

import android.os.Bundle;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.BaseActivity;
import com.talrivel.zhuoyueparent.ui.fragment.PersonDynamicFragment;
import com.talrivel.zhuoyueparent.utils.AppUtils;
import com.talrivel.zhuoyueparent.view.TitleBar;

import org.apache.commons.lang.StringUtils;

/**
 * Description:我的动态页面
 */

public class MyDynamicActivity extends BaseActivity {

    @BindView(R.id.titlebar)
    public TitleBar titleBar;
    @BindView(R.id.fl_mydynamic)
    public FrameLayout frameLayout;

    @Override
    public int getContentView() {
        return R.layout.activity_my_dynamic;
    }

    @Override
    public void initView() {
        titleBar.setTitle("我的作业");
        Bundle bundle = new Bundle();
        String userId = AppUtils.getUserId(this);
        // A blank id stops here, before any fragment is created.
        if (StringUtils.isBlank(userId)){
            return;
        }
        PersonDynamicFragment madeCacheableFragment = PersonDynamicFragment.getInstance("动态");
        bundle.putString("userid",userId);
        // Arguments are attached before the transaction commits, so the fragment has them when it
        // starts.
        madeCacheableFragment.setArguments(bundle);
        // replace rather than add, so running this again swaps the fragment instead of stacking a
        // second one.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_mydynamic,madeCacheableFragment).commit();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }
}

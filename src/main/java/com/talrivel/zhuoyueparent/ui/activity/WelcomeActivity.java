/*
 * Picks the first fragment shown at launch: the guide fragment when the stored isFirst flag is
 * true (also its default), otherwise the second welcome fragment, added into the fragmentLayout
 * container. This activity only reads the flag; it never writes it.
 */
package com.talrivel.zhuoyueparent.ui.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.BaseActivity;
import com.talrivel.zhuoyueparent.ui.fragment.GuideFragment;
import com.talrivel.zhuoyueparent.ui.fragment.Welcome2Fragment;
import com.talrivel.zhuoyueparent.utils.PreferencesUtils;

public class WelcomeActivity extends BaseActivity {

    GuideFragment guideFragment;
    Welcome2Fragment welcomeFragment;
    FragmentManager fragmentManager;
    FragmentTransaction fragmentTransaction;
    private boolean isFirst;

    @Override
    public int getContentView() {
        return R.layout.activity_welcome;
    }

    @Override
    public void initView() {
        // 判断用户是不是第一次打开APP，
        try {
            isFirst = PreferencesUtils.getBooleanPreference(WelcomeActivity.this, "isFirst", true);
        } catch (Exception e) {
            // Any read error falls back to true, so a failed lookup shows the guide rather than
            // skipping it.
            isFirst = true;
        }
        if (isFirst) { // 第一次显示引导页面
            guideFragment = new GuideFragment();
            addFragment(guideFragment);
        } else {
            welcomeFragment = new Welcome2Fragment();
            addFragment(welcomeFragment);
        }
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }

    private void addFragment(Fragment fragment) {
        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.fragmentLayout, fragment);
        // Commits even if the activity state has already been saved, accepting that the add may be
        // lost on restore instead of throwing.
        fragmentTransaction.commitAllowingStateLoss();
    }
}

package com.talrivel.zhuoyueparent.ui.activity.common;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.BaseActivity;
import com.talrivel.zhuoyueparent.ui.dialog.HomeAgreementDialog;
import com.talrivel.zhuoyueparent.ui.dialog.HomeAgreementDialog2;
import com.talrivel.zhuoyueparent.ui.dialog.HomeAgreementDialog3;
import com.talrivel.zhuoyueparent.ui.fragment.GuideFragment;
import com.talrivel.zhuoyueparent.ui.fragment.Welcome2Fragment;
import com.talrivel.zhuoyueparent.utils.PreferencesUtils;

/**
 * 启动页（隐私协议版）
 * Entry screen of the newer version: until the user agrees to the service agreement and the
 * privacy policy (HomeAgreementDialog; refusing leads to HomeAgreementDialog2, then 3, which can
 * close the app), then the guide on first launch or the splash ad, as ui.activity.WelcomeActivity
 * does. It is the manifest's launcher.
 */
public class WelcomeActivity extends BaseActivity {

    @Override
    public int getContentView() {
        return R.layout.activity_welcome;
    }

    @Override
    public void initView() {
        if (PreferencesUtils.getBooleanPreference(this, "isAgree", false)) {
            showFragment();
        } else {
            showAgreement1();
        }
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }

    /**
     * 同意协议后显示引导页或欢迎页
     */
    public void showFragment() {
        PreferencesUtils.setBooleanPreferences(this, "isAgree", true);
        Fragment fragment;
        if (PreferencesUtils.getBooleanPreference(this, "isFirst", true)) {
            fragment = new GuideFragment();
        } else {
            fragment = new Welcome2Fragment();
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.fragmentLayout, fragment);
        transaction.commitAllowingStateLoss();
    }

    public void showAgreement1() {
        new HomeAgreementDialog(this).show();
    }

    public void showAgreement2() {
        new HomeAgreementDialog2(this).show();
    }

    public void showAgreement3() {
        new HomeAgreementDialog3(this).show();
    }
}

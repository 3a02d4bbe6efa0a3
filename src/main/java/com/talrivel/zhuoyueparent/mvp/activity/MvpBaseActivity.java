/*
 * Base of the MVP screens. onCreate sets the layout from provideContentViewId, binds the
 * ButterKnife views, makes the presenter with createPresenter, attaches this activity to it as its
 * view and then calls initEvent. onDestroy undoes the attach and the binding. The cast to V is
 * checked at run time only against BaseView, so a subclass must itself implement its V.
 */
package com.talrivel.zhuoyueparent.mvp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talrivel.zhuoyueparent.mvp.presenter.BasePresenter;
import com.talrivel.zhuoyueparent.mvp.view.BaseView;

//mvp的Activity基类 V是页面实现的View接口 P是对应的Presenter
public abstract class MvpBaseActivity<V extends BaseView, P extends BasePresenter<V>> extends AppCompatActivity {
    public static final String mTag = "MvpBaseActivity";
    /**
     * Null when createPresenter returns null; each use here checks for that.
     */
    protected P mPresenter;
    /**
     * Set by ButterKnife.bind in onCreate and released in onDestroy.
     */
    private Unbinder mUnbinder;


    //得到布局资源的id layout layoutResID
    protected abstract int provideContentViewId();


    //创建页面对应的Presenter
    protected abstract P createPresenter();


    //初始化各种事件 点击事件 加载数据
    protected abstract void initEvent();


    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //加载布局并用ButterKnife绑定View
        setContentView(provideContentViewId());
        // Binding must follow setContentView, because ButterKnife looks the views up in the layout
        // just set.
        mUnbinder = ButterKnife.bind(this);
        // The presenter answers through getView(), so it is attached before initEvent starts the
        // first request.
        mPresenter = createPresenter();
        if (mPresenter != null) {
            mPresenter.attachView((V) this);
        }
        // Runs last, so the views are bound and the presenter attached when the events are set up.
        initEvent();
    }

    //封装的一个可以跳转的方法
    public void switchActivity(Class<?> clazz) {
        Intent intent = new Intent(this, clazz);
        startActivity(intent);
    }

    //隐藏软键盘
    public void hiddenSoftInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Without a focused view there is no window token to pass, so nothing is hidden.
        View view = getCurrentFocus();
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching first lets a late answer find no view instead of a destroyed screen.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        if (mUnbinder != null) {
            // Unbinding clears the bound view fields, so code must not touch them after onDestroy.
            mUnbinder.unbind();
        }
    }
}

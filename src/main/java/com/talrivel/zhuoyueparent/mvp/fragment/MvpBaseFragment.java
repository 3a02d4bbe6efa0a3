/*
 * Base for fragments: onCreateView inflates the layout a subclass names and binds its views with
 * ButterKnife, then onViewCreated runs initData followed by initEvent, so both run only after
 * binding. The Unbinder kept from binding is released in onDestroyView, and switchToActivity
 * starts a given activity.
 */
package com.talrivel.zhuoyueparent.mvp.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

//mvp的base基类
public abstract class MvpBaseFragment extends Fragment {
    public static final String mTag = "MvpBaseFragment";
    private View mRootView;
    private Unbinder mUnbinder;


    //得到布局资源的id layout layoutResID
    protected abstract int getLayoutResId();


    //初始化数据的方法 加载数据
    protected abstract void initData();


    //初始化各种事件 点击事件
    protected abstract void initEvent();


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //加载布局并用ButterKnife绑定View
        mRootView = inflater.inflate(getLayoutResId(), container, false);
        mUnbinder = ButterKnife.bind(this, mRootView);
        return mRootView;
    }

    //封装的一个可以跳转的方法
    public void switchToActivity(Class<?> clazz) {
        // getActivity() is the Intent's context, so call this only while the fragment is attached
        // to an activity.
        Intent intent = new Intent(getActivity(), clazz);
        startActivity(intent);
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
        initEvent();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mUnbinder.unbind();
    }
}

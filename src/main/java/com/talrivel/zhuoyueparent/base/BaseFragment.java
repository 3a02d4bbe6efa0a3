package com.talrivel.zhuoyueparent.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;

/**
 * Base of the app's fragments. onCreateView inflates getContentView, binds the @BindView fields
 * and @OnClick methods on it and runs initView, each time the view is created. activity is the
 * host activity from onAttach on.
 */
public abstract class BaseFragment extends Fragment {

    protected Activity activity;
    private View fragmentView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        fragmentView = inflater.inflate(getContentView(), container, false);
        // The views stay bound until the fragment goes: a late network answer may still touch
        // them after the view is destroyed.
        ButterKnife.bind(this, fragmentView);
        initView();
        return fragmentView;
    }

    /**
     * 布局id
     */
    protected abstract int getContentView();

    /**
     * 初始化控件和数据
     */
    protected abstract void initView();

    /**
     * The view inflated from getContentView, or null before onCreateView.
     */
    public View getFragmentView() {
        return fragmentView;
    }

    /**
     * Starts the given screen with no extras.
     */
    public void startActivity(Class<?> cls) {
        startActivity(new Intent(activity, cls));
    }

    /**
     * Shows a short toast. Must be called on the UI thread.
     */
    public void showToastShort(Context context, String msg) {
        if (context == null) {
            return;
        }
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows a short toast from any thread: the toast is posted to the activity's UI thread.
     */
    public void showToastUiShort(final Activity activity, final String msg) {
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}

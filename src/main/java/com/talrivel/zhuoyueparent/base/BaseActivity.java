package com.talrivel.zhuoyueparent.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Toast;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Base of the app's screens. onCreate sets the layout from getContentView, binds the @BindView
 * fields and @OnClick methods, copies the route extras into the @Autowired fields, and then runs
 * initView, initListener and initData in that order, so all three see bound views and extras.
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentView());
        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
        initView();
        initListener();
        initData();
    }

    /**
     * 布局id
     */
    public abstract int getContentView();

    /**
     * 初始化控件
     */
    public abstract void initView();

    /**
     * 设置监听
     */
    public abstract void initListener();

    /**
     * 加载数据
     */
    public abstract void initData();

    /**
     * Starts the given screen with no extras.
     */
    public void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    /**
     * Starts the given screen for a result; the answer comes back to onActivityResult with
     * requestCode.
     */
    public void startActivityForResult(Class<?> cls, int requestCode) {
        startActivityForResult(new Intent(this, cls), requestCode);
    }

    /**
     * Shows a short toast. Must be called on the UI thread.
     */
    public void showToastShort(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows a short toast from any thread: the toast is posted to the activity's UI thread.
     */
    public void showToastUiShort(final Activity activity, final String msg) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Closes a loading dialog from any thread, if it is still showing.
     */
    public void dialogCancel(final Dialog dialog) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (dialog != null && dialog.isShowing() && !isDestroyed()) {
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * Hides the soft keyboard if it is shown for this window.
     */
    public void hiddenSoftInput() {
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager == null) {
            return;
        }
        View focus = getCurrentFocus();
        View view = focus != null ? focus : getWindow().getDecorView();
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Ends the refresh (isLoadMore false) or the load-more (isLoadMore true) of the layout. Safe
     * to call from a network thread: the change is posted to the UI thread.
     */
    public void finishRefresh(final BGARefreshLayout refreshLayout, final boolean isLoadMore) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (refreshLayout == null) {
                    return;
                }
                if (isLoadMore) {
                    refreshLayout.endLoadingMore();
                } else {
                    refreshLayout.endRefreshing();
                }
            }
        });
    }

    /**
     * Redraws the list after its data changed and ends the refresh or load-more, on the UI thread.
     */
    public void refreshUi(final BGARefreshLayout refreshLayout, final boolean isLoadMore, final BaseAdapter adapter) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        });
        finishRefresh(refreshLayout, isLoadMore);
    }

    /**
     * RecyclerView form of refreshUi.
     */
    public void refreshUi(final BGARefreshLayout refreshLayout, final boolean isLoadMore, final RecyclerView.Adapter adapter) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        });
        finishRefresh(refreshLayout, isLoadMore);
    }

    /**
     * Redraws a RecyclerView adapter on the UI thread.
     */
    public void notifyDataSetChanged(final RecyclerView.Adapter adapter) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }
}

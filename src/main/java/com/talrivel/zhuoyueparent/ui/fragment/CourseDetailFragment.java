/*
 * Shows a course's detail HTML in a WebView inside a scroll view and refresh layout, and passes
 * pull gestures on as TabRefreshEvents. The NewCourseDetailBean comes from the "Course" argument
 * in initView. Its HTML is loaded at most once, and only when the fragment is visible and its
 * WebView is bound, which is why loadHtmlOnce is called from both setUserVisibleHint and
 * onActivityCreated. Views are bound by ButterKnife in onCreateView and unbound in onDestroyView.
 */
package com.talrivel.zhuoyueparent.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.smtt.sdk.WebView;
import com.talrivel.zhuoyueparent.Event.TabRefreshEvent;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.BaseFragment;
import com.talrivel.zhuoyueparent.bean.NewCourseDetailBean;
import com.talrivel.zhuoyueparent.utils.HtmlFromUtils;
import com.talrivel.zhuoyueparent.view.ScrollBottomScrollView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CourseDetailFragment extends BaseFragment {

    @BindView(R.id.scollview)
    ScrollBottomScrollView scollview;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    Unbinder unbinder;
    private WebView webView;
    private List<String> mDatas = new ArrayList<>();
    private NewCourseDetailBean course;
    @BindView(R.id.webview)
    WebView webview;
    /**
     * Set to false after the first HTML load, so later visibility changes do not load the page
     * again.
     */
    private boolean isFirst = true;
    @BindView(R.id.textLayout)
    public LinearLayout textLayout;

    @Override
    protected int getContentView() {
        return R.layout.fragment_detail_course;
    }

    @Override
    protected void initView() {
        course = (NewCourseDetailBean) getArguments().getSerializable("Course");
        // Load-more is disabled here; the listener below posts TabRefreshEvent(2) only if it is
        // triggered.
        smartRefresh.setEnableLoadMore(false);
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                EventBus.getDefault().post(new TabRefreshEvent(2));
                Log.e("testdev", "onLoadMore: 上拉");
            }
        });
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh posts TabRefreshEvent(0) instead of reloading the WebView here.
                EventBus.getDefault().post(new TabRefreshEvent(0));
            }
        });
        scollview.registerOnScrollViewScrollToBottom(new ScrollBottomScrollView.OnScrollBottomListener() {
            @Override
            public void srollToBottom() {
            }
        });
    }

    /**
     * Fakes a tap at (x, y) on the activity: an ACTION_DOWN is dispatched at once, and a matching
     * ACTION_UP is dispatched delayedTime milliseconds later through a Handler bound to the
     * calling thread's Looper, so that thread must have one. Each event is recycled after
     * dispatchTouchEvent returns.
     */
    public void simulateScreenClick(final int x, final int y, int delayedTime) {
        final MotionEvent motionEvent = MotionEvent.obtain(System.currentTimeMillis(), System.currentTimeMillis() + 100L,
                MotionEvent.ACTION_DOWN, x, y, 0);
        activity.dispatchTouchEvent(motionEvent);
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                MotionEvent upMotionEvent = MotionEvent.obtain(System.currentTimeMillis(), System.currentTimeMillis() + 100L,
                        MotionEvent.ACTION_UP, x, y, 0);/**
                 * MotionEvent.obtain(long downTime, long eventTime,int action, float x, float y, int metaState)
                 * 此方法用于在某一位置模拟一个Motionevent, 即模拟一次触屏事件。
                 *  downTime：是初次手指按下的时间。
                 * eventTime：此次事件发生的时间。不可以比downTime小。
                 * x：x坐标点。
                 * y：y坐标点。*/
                activity.dispatchTouchEvent(upMotionEvent);
                upMotionEvent.recycle();
            }
        }, delayedTime);
        motionEvent.recycle();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can be called before the view is bound; loadHtmlOnce then skips on its null check,
        // and onActivityCreated covers that case.
        if (isVisibleToUser) {
            loadHtmlOnce();
        }
    }

    private void loadHtmlOnce() {
        // All three must hold: course is set in initView, and webview is set by the binding.
        if (isFirst && webview != null && course != null) {
            HtmlFromUtils.setWebHtml(webview, course.getCourseDetails());
            isFirst = false;
        }
    }

    public void onResume() {
        super.onResume();
        Log.e("testdev", "onResume:课程内容 " + course.getCourseDetails());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Loads the HTML if the fragment was already marked visible before its view existed.
        if (getUserVisibleHint()) {
            loadHtmlOnce();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Keeps the Unbinder so onDestroyView can clear the bound view fields.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // isFirst is not reset here, so loadHtmlOnce will not load into a newly created view.
        unbinder.unbind();

    }

}

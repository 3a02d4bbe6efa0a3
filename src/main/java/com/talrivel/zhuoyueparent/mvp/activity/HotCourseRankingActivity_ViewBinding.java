/*
 * Binds the six views of HotCourseRankingActivity from its inflated layout into the target's
 * fields and nulls them again on unbind.
 */
package com.talrivel.zhuoyueparent.mvp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.view.TitleBar;

public class HotCourseRankingActivity_ViewBinding <T extends HotCourseRankingActivity> implements Unbinder {
    protected T target;

    @UiThread
    public HotCourseRankingActivity_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType fails at bind time if an id is absent from the layout or its view
        // is not of the stated type, naming the field in the message.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
        target.rvActivityHotCourseRanking = Utils.findRequiredViewAsType(source, R.id.rv_activity_hot_course_ranking, "field 'rvActivityHotCourseRanking'", RecyclerView.class);
        target.rfActivityHotCourseRanking = Utils.findRequiredViewAsType(source, R.id.rf_activity_hot_course_ranking, "field 'rfActivityHotCourseRanking'", SmartRefreshLayout.class);
        target.scollview = Utils.findRequiredViewAsType(source, R.id.scollview, "field 'scollview'", NestedScrollView.class);
        target.pbCard = Utils.findRequiredViewAsType(source, R.id.pb_card, "field 'pbCard'", ProgressBar.class);
        target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // The target is cleared at the end, so a second unbind call fails here instead of silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.titleBar = null;
        target.rvActivityHotCourseRanking = null;
        target.rfActivityHotCourseRanking = null;
        target.scollview = null;
        target.pbCard = null;
        target.iv = null;

        this.target = null;
    }
}

/*
 * Binds the learn-history activity's views into its fields through ButterKnife and clears them
 * again. The constructor looks up each of twelve views by id inside source and casts it to the
 * field's type. A missing id or a view of another type fails at once with an exception naming the
 * field. unbind sets every one of those fields to null and drops the target, so it may run only
 * once per binding object.
 */
package com.talrivel.zhuoyueparent.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.view.TitleBar;

public class LearnHistoryActivity_ViewBinding<T extends LearnHistoryActivity> implements Unbinder {
    /**
     * Activity whose fields are filled; it stays set until unbind, and null afterwards marks the
     * bindings as cleared.
     */
    protected T target;

    @UiThread
    public LearnHistoryActivity_ViewBinding(T target, View source) {
        this.target = target;

        // The quoted text is used only in the error message when the id is missing or the view has
        // the wrong type.
        target.titleActivityLearnHistory = Utils.findRequiredViewAsType(source, R.id.title_activity_learn_history, "field 'titleActivityLearnHistory'", TitleBar.class);
        target.rfActivityLearnHistory = Utils.findRequiredViewAsType(source, R.id.rf_activity_learn_history, "field 'rfActivityLearnHistory'", SmartRefreshLayout.class);
        target.pbActivityLearnHistory = Utils.findRequiredViewAsType(source, R.id.pb_activity_learn_history, "field 'pbActivityLearnHistory'", ProgressBar.class);
        target.tvActivityLearnHistoryToday = Utils.findRequiredViewAsType(source, R.id.tv_activity_learn_history_today, "field 'tvActivityLearnHistoryToday'", TextView.class);
        target.rvActivityLearnHistoryToday = Utils.findRequiredViewAsType(source, R.id.rv_activity_learn_history_today, "field 'rvActivityLearnHistoryToday'", RecyclerView.class);
        target.tvActivityLearnHistoryWeek = Utils.findRequiredViewAsType(source, R.id.tv_activity_learn_history_week, "field 'tvActivityLearnHistoryWeek'", TextView.class);
        target.rvActivityLearnHistoryWeek = Utils.findRequiredViewAsType(source, R.id.rv_activity_learn_history_week, "field 'rvActivityLearnHistoryWeek'", RecyclerView.class);
        target.tvActivityLearnHistoryNearly = Utils.findRequiredViewAsType(source, R.id.tv_activity_learn_history_nearly, "field 'tvActivityLearnHistoryNearly'", TextView.class);
        target.rvLearnHistoryNearlyMore = Utils.findRequiredViewAsType(source, R.id.rv_learn_history_nearly_more, "field 'rvLearnHistoryNearlyMore'", RecyclerView.class);
        target.llAll = Utils.findRequiredViewAsType(source, R.id.ll_all, "field 'llAll'", LinearLayout.class);
        target.clFoot = Utils.findRequiredViewAsType(source, R.id.cl_foot, "field 'clFoot'", ConstraintLayout.class);
        target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fields stops the activity from holding on to its view hierarchy once it is
        // unbound.
        target.titleActivityLearnHistory = null;
        target.rfActivityLearnHistory = null;
        target.pbActivityLearnHistory = null;
        target.tvActivityLearnHistoryToday = null;
        target.rvActivityLearnHistoryToday = null;
        target.tvActivityLearnHistoryWeek = null;
        target.rvActivityLearnHistoryWeek = null;
        target.tvActivityLearnHistoryNearly = null;
        target.rvLearnHistoryNearlyMore = null;
        target.llAll = null;
        target.clFoot = null;
        target.rlEmpty = null;

        // Done last, after the fields are cleared, so the guard above trips only on a repeated
        // call.
        this.target = null;
    }
}

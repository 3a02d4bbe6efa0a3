/*
 * Wires the comment activity's views and click handlers from a source view, and removes them on
 * unbind. The constructor looks up each required view by id and casts it to its field's type. For
 * iv_back, fl_comment_publish and rl_no_network it also keeps the view and attaches a debouncing
 * listener that calls onViewClicked, onViewCommentClicked or onViewNoNetClicked. unbind nulls
 * every bound field, detaches the three listeners and clears target, so a second call throws
 * IllegalStateException.
 */
package com.talrivel.zhuoyueparent.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talrivel.zhuoyueparent.R;

public class OneDayOneSpeckCommentActivity_ViewBinding<T extends OneDayOneSpeckCommentActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind; null afterwards marks the bindings as cleared.
     */
    protected T target;

    /**
     * The three clickable views are kept here only so unbind can detach their listeners after the
     * target's fields have been nulled.
     */
    private View ivBackClickView;
    private View flCommentPublishClickView;
    private View rlNoNetworkClickView;

    @UiThread
    public OneDayOneSpeckCommentActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Fails if the id is missing from the layout; the description string names both the field
        // and the click method for that failure message.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackClickView = view;
        // The debouncing listener filters out rapid repeat taps before forwarding a click to the
        // activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        // Views with no click handler are found and cast in a single step.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
        target.rvOneDayOneSayComment = Utils.findRequiredViewAsType(source, R.id.rv_one_day_one_say_comment, "field 'rvOneDayOneSayComment'", RecyclerView.class);
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
        target.rfOneDayOneSayComment = Utils.findRequiredViewAsType(source, R.id.rf_one_day_one_say_comment, "field 'rfOneDayOneSayComment'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.fl_comment_publish, "field 'flCommentPublish' and method 'onViewCommentClicked'");
        target.flCommentPublish = Utils.castView(view, R.id.fl_comment_publish, "field 'flCommentPublish'", FrameLayout.class);
        flCommentPublishClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewCommentClicked();
            }
        });
        target.pbCourse = Utils.findRequiredViewAsType(source, R.id.pb_course, "field 'pbCourse'", ProgressBar.class);
        target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.rl_no_network, "field 'rlNoNetwork' and method 'onViewNoNetClicked'");
        target.rlNoNetwork = Utils.castView(view, R.id.rl_no_network, "field 'rlNoNetwork'", RelativeLayout.class);
        rlNoNetworkClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewNoNetClicked();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind, since target is set to null at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivBack = null;
        target.title = null;
        target.ivShare = null;
        target.rvOneDayOneSayComment = null;
        target.tvEmpty = null;
        target.rfOneDayOneSayComment = null;
        target.flCommentPublish = null;
        target.pbCourse = null;
        target.llContent = null;
        target.rlNoNetwork = null;

        // Uses the saved view references because the target's matching fields were already set to
        // null above.
        ivBackClickView.setOnClickListener(null);
        ivBackClickView = null;
        flCommentPublishClickView.setOnClickListener(null);
        flCommentPublishClickView = null;
        rlNoNetworkClickView.setOnClickListener(null);
        rlNoNetworkClickView = null;

        this.target = null;
    }
}

/*
 * Binds and releases the sixteen views that SearchDetail2Fragment marks with @BindView. The
 * constructor looks up each id under the given root view and writes the cast result straight into
 * the fragment's public fields. unbind later clears those same fields, so the fragment stops
 * holding the views.
 */
package com.talrivel.zhuoyueparent.ui.activity.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.zhuoyueparent.R;

public class SearchDetail2Fragment_ViewBinding<T extends SearchDetail2Fragment> implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null means the binding has already been
     * released.
     */
    protected T target;

    /**
     * Must run on the UI thread. Each lookup throws an exception naming the field if source lacks
     * the id or the view has another type, so any layout missing one of these ids cannot be bound.
     */
    @UiThread
    public SearchDetail2Fragment_ViewBinding(T target, View source) {
        this.target = target;

        target.authorRecyclerView = Utils.findRequiredViewAsType(source, R.id.authorRecyclerView, "field 'authorRecyclerView'", RecyclerView.class);
        target.courseRecyclerView = Utils.findRequiredViewAsType(source, R.id.courseRecyclerView, "field 'courseRecyclerView'", RecyclerView.class);
        target.smallCourseRecyclerView = Utils.findRequiredViewAsType(source, R.id.smallCourseRecyclerView, "field 'smallCourseRecyclerView'", RecyclerView.class);
        target.videoRecyclerView = Utils.findRequiredViewAsType(source, R.id.videoRecyclerView, "field 'videoRecyclerView'", RecyclerView.class);

        target.allLayout = Utils.findRequiredViewAsType(source, R.id.allLayout, "field 'allLayout'", LinearLayout.class);
        target.authorLayout = Utils.findRequiredViewAsType(source, R.id.authorLayout, "field 'authorLayout'", LinearLayout.class);
        target.courseLayout = Utils.findRequiredViewAsType(source, R.id.courseLayout, "field 'courseLayout'", LinearLayout.class);
        target.smallCourseLayout = Utils.findRequiredViewAsType(source, R.id.smallCourseLayout, "field 'smallCourseLayout'", LinearLayout.class);
        target.videoLayout = Utils.findRequiredViewAsType(source, R.id.videoLayout, "field 'videoLayout'", LinearLayout.class);
        target.searchNullLayout = Utils.findRequiredViewAsType(source, R.id.searchNullLayout, "field 'searchNullLayout'", LinearLayout.class);

        target.moreCourse = Utils.findRequiredViewAsType(source, R.id.moreCourse, "field 'moreCourse'", LinearLayout.class);
        target.moreSmallCourse = Utils.findRequiredViewAsType(source, R.id.moreSmallCourse, "field 'moreSmallCourse'", LinearLayout.class);
        target.moreVideo = Utils.findRequiredViewAsType(source, R.id.moreVideo, "field 'moreVideo'", LinearLayout.class);

        target.bg_class_null = Utils.findRequiredViewAsType(source, R.id.bg_class_null, "field 'bg_class_null'", ImageView.class);
        target.tx_class_null = Utils.findRequiredViewAsType(source, R.id.tx_class_null, "field 'tx_class_null'", TextView.class);
        target.tx_refresh = Utils.findRequiredViewAsType(source, R.id.tx_refresh, "field 'tx_refresh'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clears the same sixteen fields the constructor set, so none of the views stays
        // referenced after unbinding.
        target.authorRecyclerView = null;
        target.courseRecyclerView = null;
        target.smallCourseRecyclerView = null;
        target.videoRecyclerView = null;

        target.allLayout = null;
        target.authorLayout = null;
        target.courseLayout = null;
        target.smallCourseLayout = null;
        target.videoLayout = null;
        target.searchNullLayout = null;

        target.moreCourse = null;
        target.moreSmallCourse = null;
        target.moreVideo = null;

        target.bg_class_null = null;
        target.tx_class_null = null;
        target.tx_refresh = null;

        this.target = null;
    }
}

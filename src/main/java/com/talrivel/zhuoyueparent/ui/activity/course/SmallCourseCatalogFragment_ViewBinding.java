/*
 * Connects SmallCourseCatalogFragment's six view fields to an inflated layout and disconnects them
 * again. The constructor looks up each id in source and assigns the matching typed view to the
 * target; findRequiredViewAsType fails if a view is missing or has the wrong type. unbind nulls
 * the same fields and then the stored target.
 */
package com.talrivel.zhuoyueparent.ui.activity.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.talrivel.zhuoyueparent.R;

public class SmallCourseCatalogFragment_ViewBinding<T extends SmallCourseCatalogFragment> implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses a null value here to detect a second
     * call.
     */
    protected T target;

    @UiThread
    public SmallCourseCatalogFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", GridView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", BGARefreshLayout.class);
        target.classNullLayout = Utils.findRequiredViewAsType(source, R.id.classNullLayout, "field 'classNullLayout'", LinearLayout.class);
        target.bg_class_null = Utils.findRequiredViewAsType(source, R.id.bg_class_null, "field 'bg_class_null'", ImageView.class);
        target.tx_class_null = Utils.findRequiredViewAsType(source, R.id.tx_class_null, "field 'tx_class_null'", TextView.class);
        target.tx_refresh = Utils.findRequiredViewAsType(source, R.id.tx_refresh, "field 'tx_refresh'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws instead of silently doing nothing, because the first call already
        // cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.gridView = null;
        target.refreshLayout = null;
        target.classNullLayout = null;
        target.bg_class_null = null;
        target.tx_class_null = null;
        target.tx_refresh = null;

        this.target = null;
    }
}

/*
 * Connects TeacherCourseFragment's six view fields, including the ListView bound from lv_study, to
 * an inflated layout and disconnects them again. The constructor assigns each typed view found by
 * findRequiredViewAsType to the target, failing on a missing or mistyped view. unbind nulls those
 * fields and then the target reference.
 */
package com.talrivel.zhuoyueparent.ui.activity.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.talrivel.zhuoyueparent.R;

public class TeacherCourseFragment_ViewBinding<T extends TeacherCourseFragment> implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind relies on a null value here to reject a
     * repeated call.
     */
    protected T target;

    @UiThread
    public TeacherCourseFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", BGARefreshLayout.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.lv_study, "field 'listView'", ListView.class);
        target.classBalanceLayout = Utils.findRequiredViewAsType(source, R.id.classBalanceLayout, "field 'classBalanceLayout'", LinearLayout.class);
        target.bg_class_null = Utils.findRequiredViewAsType(source, R.id.bg_class_null, "field 'bg_class_null'", ImageView.class);
        target.tx_class_null = Utils.findRequiredViewAsType(source, R.id.tx_class_null, "field 'tx_class_null'", TextView.class);
        target.tx_refresh = Utils.findRequiredViewAsType(source, R.id.tx_refresh, "field 'tx_refresh'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A repeated unbind throws IllegalStateException, because the first call already cleared
        // target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.refreshLayout = null;
        target.listView = null;
        target.classBalanceLayout = null;
        target.bg_class_null = null;
        target.tx_class_null = null;
        target.tx_refresh = null;

        this.target = null;
    }
}

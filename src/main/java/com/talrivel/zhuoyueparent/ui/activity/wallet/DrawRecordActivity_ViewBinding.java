/*
 * Binds DrawRecordActivity's three view fields to views found by id inside the given source view,
 * and unbind sets them back to null. Each lookup is required and typed, so a missing view or one
 * of the wrong class throws during construction with the field name in the message. unbind can run
 * only once, because it clears target at the end and a second call finds it null and throws.
 */
package com.talrivel.zhuoyueparent.ui.activity.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.view.TitleBar;

public class DrawRecordActivity_ViewBinding<T extends DrawRecordActivity> implements Unbinder {
    protected T target;

    @UiThread
    public DrawRecordActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titleBar'", TitleBar.class);

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", BGARefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.titleBar = null;

        target.recyclerView = null;
        target.refreshLayout=null;

        this.target = null;
    }
}

/*
 * Fills MineBuyActivity's title bar and content frame fields from source by id and type, failing
 * with an exception naming the field if either is missing or of another type. unbind nulls both
 * fields and the target; a second call throws because target is already null.
 */
package com.talrivel.zhuoyueparent.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.view.TitleBar;

public class MineBuyActivity_ViewBinding<T extends MineBuyActivity> implements Unbinder {
    protected T target;

    @UiThread
    public MineBuyActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
        target.mineContent = Utils.findRequiredViewAsType(source, R.id.mine_content, "field 'mineContent'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.titleBar = null;
        target.mineContent = null;

        this.target = null;
    }
}

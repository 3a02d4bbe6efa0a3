/*
 * Looks up the five views of the list screen by id, casts each to its field's type and assigns it
 * to the activity; unbind sets those fields to null and clears target, so calling unbind a second
 * time throws IllegalStateException. No click listeners are attached here, so there is nothing to
 * detach.
 */
package com.talrivel.zhuoyueparent.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.view.TitleBar;

public class SpecailGroundActivity_ViewBinding<T extends SpecailGroundActivity> implements Unbinder {
    protected T target;

    @UiThread
    public SpecailGroundActivity_ViewBinding(T target, View source) {
        // Must be set before the lookups, since unbind relies on it being non-null.
        this.target = target;

        target.titleSepecailGround = Utils.findRequiredViewAsType(source, R.id.title_sepecail_ground, "field 'titleSepecailGround'", TitleBar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.pbCard = Utils.findRequiredViewAsType(source, R.id.pb_card, "field 'pbCard'", ProgressBar.class);
        target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A cleared target means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.titleSepecailGround = null;
        target.recyclerView = null;
        target.refreshLayout = null;
        target.pbCard = null;
        target.rlEmpty = null;

        this.target = null;
    }
}

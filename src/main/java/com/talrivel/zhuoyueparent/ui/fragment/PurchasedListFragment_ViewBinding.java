/*
 * Connects each view field of PurchasedListFragment to the view with the matching id in a given
 * view tree, and later releases those fields. The constructor does every lookup at once and keeps
 * the fragment as its target. unbind nulls the same fields and then the target, so it works only
 * once per binding.
 */
package com.talrivel.zhuoyueparent.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.view.RecyclerViewForEmpty;

public class PurchasedListFragment_ViewBinding<T extends PurchasedListFragment> implements Unbinder {
    protected T target;

    /**
     * Each lookup fails immediately if the id is missing or the view is of another type, instead
     * of leaving the field null.
     */
    @UiThread
    public PurchasedListFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerViewForEmpty.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.bgClassNull = Utils.findRequiredViewAsType(source, R.id.bg_class_null, "field 'bgClassNull'", ImageView.class);
        target.txClassNull = Utils.findRequiredViewAsType(source, R.id.tx_class_null, "field 'txClassNull'", TextView.class);
        target.txRefresh = Utils.findRequiredViewAsType(source, R.id.tx_refresh, "field 'txRefresh'", TextView.class);
        target.classFansLayout = Utils.findRequiredViewAsType(source, R.id.classFansLayout, "field 'classFansLayout'", LinearLayout.class);
        target.pbCard = Utils.findRequiredViewAsType(source, R.id.pb_card, "field 'pbCard'", ProgressBar.class);
        target.layouParent = Utils.findRequiredViewAsType(source, R.id.layou_parent, "field 'layouParent'", ConstraintLayout.class);
        target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target null and throws, so each binding must be released exactly
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing every field keeps the fragment from holding the destroyed view tree.
        target.recyclerView = null;
        target.refreshLayout = null;
        target.bgClassNull = null;
        target.txClassNull = null;
        target.txRefresh = null;
        target.classFansLayout = null;
        target.pbCard = null;
        target.layouParent = null;
        target.rlEmpty = null;

        this.target = null;
    }
}

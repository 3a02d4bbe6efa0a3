/*
 * Wires the fragment's layout views into its fields and later releases them. The constructor finds
 * each view by id under source through Utils.findRequiredViewAsType, which throws when a view is
 * absent or of an unexpected type. unbind sets every bound field and the stored target to null,
 * and it throws IllegalStateException if it is called a second time.
 */
package com.talrivel.zhuoyueparent.ui.fragment.cards;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talrivel.zhuoyueparent.R;

public class CardsListFragment_ViewBinding<T extends CardsListFragment> implements Unbinder {
    /**
     * Non-null from construction until unbind. Null means the bindings were already cleared.
     */
    protected T target;

    @UiThread
    public CardsListFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Fields are written directly by this class, so in the fragment they need package or
        // public access.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.classFansLayout = Utils.findRequiredViewAsType(source, R.id.classFansLayout, "field 'classFansLayout'", RelativeLayout.class);
        target.layouParent = Utils.findRequiredViewAsType(source, R.id.layou_parent, "field 'layouParent'", ConstraintLayout.class);
        target.pbCard = Utils.findRequiredViewAsType(source, R.id.pb_card, "field 'pbCard'", ProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.recyclerView = null;
        target.refreshLayout = null;
        target.classFansLayout = null;
        target.layouParent = null;
        target.pbCard = null;
        this.target = null;
    }
}

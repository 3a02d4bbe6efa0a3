/*
 * Butter Knife binder for RelatedSmallCourseListFragment. The constructor finds the recycler view
 * and the refresh layout in the inflated view and assigns them to the fragment's fields, and
 * unbind sets those fields back to null.
 */
package com.talrivel.zhuoyueparent.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.view.RecyclerViewForEmpty;

public class RelatedSmallCourseListFragment_ViewBinding<T extends RelatedSmallCourseListFragment> implements Unbinder {
  protected T target;

  @UiThread
  public RelatedSmallCourseListFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with an error that names the field if the id is absent or the view has a
    // different type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerViewForEmpty.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", BGARefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}

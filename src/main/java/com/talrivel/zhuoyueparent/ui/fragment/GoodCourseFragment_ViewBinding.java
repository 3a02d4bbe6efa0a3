/*
 * Binds the RecyclerView at R.id.listView into the fragment's listView field and a
 * BGARefreshLayout into refreshLayout. unbind nulls both and then the target, so the binder can be
 * unbound once.
 */
package com.talrivel.zhuoyueparent.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import com.talrivel.zhuoyueparent.R;

/**
 * Binder for GoodCourseFragment. It fills the view fields from the inflated layout and nulls them again
 * in unbind.
 */
public class GoodCourseFragment_ViewBinding<T extends GoodCourseFragment> implements Unbinder {
  protected T target;

  @UiThread
  public GoodCourseFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws IllegalStateException quoting 'listView' if that id is absent or its view is not a
    // RecyclerView.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", BGARefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target marks a binder that has already been unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listView = null;
    target.refreshLayout = null;

    this.target = null;
  }
}

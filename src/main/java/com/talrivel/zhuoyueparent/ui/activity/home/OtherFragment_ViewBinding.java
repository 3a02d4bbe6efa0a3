/*
 * Finds OtherFragment's RecyclerView and refresh layout under source, throwing if either id is
 * missing or the view has another type. The fragment can use the fields only between this
 * constructor and unbind. No click handlers are bound, so unbind clears just the two fields and
 * the target.
 */
package com.talrivel.zhuoyueparent.ui.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import com.talrivel.zhuoyueparent.R;

/**
 * Binder for OtherFragment. It fills the view fields from the inflated layout and nulls them again
 * in unbind.
 */
public class OtherFragment_ViewBinding<T extends OtherFragment> implements Unbinder {
  protected T target;

  @UiThread
  public OtherFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", BGARefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since target is cleared below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.refreshLayout = null;

    this.target = null;
  }
}

/*
 * Binds SmallCourseCatalogFragment's refreshLayout and gridView to views in the inflated layout,
 * and clears them on unbind. The constructor throws if either view is missing. unbind can run only
 * once: it sets target to null, so a second call throws IllegalStateException.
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

public class SmallCourseCatalogFragment_ViewBinding<T extends SmallCourseCatalogFragment> implements Unbinder {
  protected T target;

  @UiThread
  public SmallCourseCatalogFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.gridView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'gridView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", BGARefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.gridView = null;
    target.refreshLayout = null;

    this.target = null;
  }
}

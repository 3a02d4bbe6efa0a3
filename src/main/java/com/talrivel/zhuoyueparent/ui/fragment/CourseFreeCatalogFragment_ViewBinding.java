/*
 * Connects a CourseFreeCatalogFragment to its inflated layout. The constructor looks up the
 * recycler view and the two refresh layouts by id and stores them in the target's fields, and
 * unbind sets those fields back to null.
 */
package com.talrivel.zhuoyueparent.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talrivel.zhuoyueparent.R;

public class CourseFreeCatalogFragment_ViewBinding<T extends CourseFreeCatalogFragment> implements Unbinder {
  protected T target;


  /**
   * findRequiredViewAsType throws when a view is missing or has another type, so the layout must
   * contain all three ids.
   */
  @UiThread
  public CourseFreeCatalogFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", BGARefreshLayout.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);

  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.refreshLayout = null;
    target.smartRefresh = null;

    this.target = null;
  }
}

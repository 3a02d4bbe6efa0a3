/*
 * Connects a DistinguishCatalogFragment to its inflated layout. The constructor looks up six views
 * by id (the list, the refresh layout, the order button with its label and icon, and the count
 * text) and stores them in the target's fields. unbind sets each of those fields back to null so
 * the fragment no longer holds the views.
 */
package com.talrivel.zhuoyueparent.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.talrivel.zhuoyueparent.R;

public class DistinguishCatalogFragment_ViewBinding<T extends DistinguishCatalogFragment> implements Unbinder {
  protected T target;


  /**
   * Each lookup throws if the id is missing or the view has another type, so the layout must
   * provide all six.
   */
  @UiThread
  public DistinguishCatalogFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", BGARefreshLayout.class);
    target.orderLayout = Utils.findRequiredViewAsType(source, R.id.orderLayout, "field 'orderLayout'", LinearLayout.class);
    target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", TextView.class);
    target.img_order = Utils.findRequiredViewAsType(source, R.id.img_order, "field 'img_order'", ImageView.class);
    target.order = Utils.findRequiredViewAsType(source, R.id.order, "field 'order'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.refreshLayout = null;
    target.orderLayout = null;
    target.amount = null;
    target.img_order = null;
    target.order = null;

    this.target = null;
  }
}

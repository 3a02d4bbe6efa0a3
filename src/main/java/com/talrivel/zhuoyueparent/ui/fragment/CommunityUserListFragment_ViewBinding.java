/*
 * Binds the refresh layout, list and empty-state layout of CommunityUserListFragment from its
 * inflated view, and nulls them on unbind().
 */
package com.talrivel.zhuoyueparent.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.talrivel.zhuoyueparent.R;

public class CommunityUserListFragment_ViewBinding<T extends CommunityUserListFragment> implements Unbinder {
  protected T target;

  @UiThread
  public CommunityUserListFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws immediately if the id is absent or the view is not the requested class,
    // naming the field in the message.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", BGARefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.classFansLayout = Utils.findRequiredViewAsType(source, R.id.classFansLayout, "field 'classFansLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind().
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The fragment's response callback checks recyclerView for null, so clearing it here stops
    // late responses from touching views.
    target.refreshLayout = null;
    target.recyclerView = null;
    target.classFansLayout = null;

    this.target = null;
  }
}

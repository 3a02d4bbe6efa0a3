/*
 * Finds the fragment's BGARefreshLayout, RecyclerViewForEmpty and empty-state RelativeLayout by id
 * in the given root view and assigns them to its fields, failing if one is missing or of the wrong
 * type. unbind nulls all three and throws IllegalStateException on a second call.
 */
package com.talrivel.zhuoyueparent.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.view.RecyclerViewForEmpty;

public class PersonDynamicFragment_ViewBinding<T extends PersonDynamicFragment> implements Unbinder {
  protected T target;

  @UiThread
  public PersonDynamicFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", BGARefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerViewForEmpty.class);
    target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target here is what lets a repeated unbind be detected by the check above.
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
    target.rlEmpty = null;
  }
}

/*
 * Binds LiveWebFragment's refresh layout, recycler view and search box from its layout root, and
 * clears them on unbind. Each lookup throws if the id is missing or the view has another type.
 * unbind nulls the three fields and the target, so a second call throws IllegalStateException.
 */
package com.talrivel.zhuoyueparent.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.talrivel.zhuoyueparent.R;

public class LiveWebFragment_ViewBinding<T extends LiveWebFragment> implements Unbinder {
  protected T target;

  @UiThread
  public LiveWebFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", BGARefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
  }

  /**
   * Afterwards the fragment's view fields are null, so any code that reaches them after unbinding
   * sees null.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.refreshLayout = null;
    target.recyclerView = null;
    target.et_search = null;

    this.target = null;
  }
}

/*
 * Binds the list, the refresh layout and the placeholder views of the favorites page by id into
 * the public fields of a MyCollectionListFragment, and nulls them on unbind. The fragment's click
 * handlers and network callbacks read these fields. Those fields hold views only from the
 * construction of this binding until unbind.
 */
package com.talrivel.zhuoyueparent.ui.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.view.RecyclerViewForEmpty;

public class MyCollectionListFragment_ViewBinding<T extends MyCollectionListFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MyCollectionListFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Any id missing from source, or tied to a view of another type, throws with the quoted field
    // name in the message, so the fragment's layout must contain all six ids.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerViewForEmpty.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", BGARefreshLayout.class);
    target.classFansLayout = Utils.findRequiredViewAsType(source, R.id.classFansLayout, "field 'classFansLayout'", LinearLayout.class);
    target.bg_class_null = Utils.findRequiredViewAsType(source, R.id.bg_class_null, "field 'bg_class_null'", ImageView.class);
    target.tx_class_null = Utils.findRequiredViewAsType(source, R.id.tx_class_null, "field 'tx_class_null'", TextView.class);
    target.tx_refresh = Utils.findRequiredViewAsType(source, R.id.tx_refresh, "field 'tx_refresh'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, since target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.refreshLayout = null;
    target.classFansLayout = null;
    target.bg_class_null = null;
    target.tx_class_null = null;
    target.tx_refresh = null;

    this.target = null;
  }
}

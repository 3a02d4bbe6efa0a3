/*
 * Wires MessageListActivity's seven views: title bar, refresh layout, recycler view, and the
 * empty-state group of messageNullLayout with bg_class_null, tx_class_null and tx_refresh. Every
 * id is required, so the layout must contain all seven with the declared types, or construction
 * throws IllegalStateException naming the field.
 */
package com.talrivel.zhuoyueparent.ui.activity.common;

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
import com.talrivel.zhuoyueparent.view.TitleBar;

/**
 * Binder for MessageListActivity. It fills the view fields from the inflated layout and nulls them again
 * in unbind.
 */
public class MessageListActivity_ViewBinding<T extends MessageListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MessageListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titleBar'", TitleBar.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", BGARefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.messageNullLayout = Utils.findRequiredViewAsType(source, R.id.messageNullLayout, "field 'messageNullLayout'", LinearLayout.class);
    target.bg_class_null = Utils.findRequiredViewAsType(source, R.id.bg_class_null, "field 'bg_class_null'", ImageView.class);
    target.tx_class_null = Utils.findRequiredViewAsType(source, R.id.tx_class_null, "field 'tx_class_null'", TextView.class);
    target.tx_refresh = Utils.findRequiredViewAsType(source, R.id.tx_refresh, "field 'tx_refresh'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag: it is non-null between construction and the first unbind,
    // and a repeated unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Fields are nulled in the same order they were bound, so the activity keeps no references to
    // views of a released layout.
    target.titleBar = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.messageNullLayout = null;
    target.bg_class_null = null;
    target.tx_class_null = null;
    target.tx_refresh = null;

    this.target = null;
  }
}

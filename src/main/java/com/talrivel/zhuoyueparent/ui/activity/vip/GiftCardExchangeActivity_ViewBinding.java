/*
 * Binds three views of the gift card exchange screen, found by id under the given root view, onto
 * the target activity's fields: titlebar, active and recyclerView. unbind clears those same fields
 * and then the stored target, so a second unbind call throws IllegalStateException instead of
 * clearing twice.
 */
package com.talrivel.zhuoyueparent.ui.activity.vip;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.view.TitleBar;

public class GiftCardExchangeActivity_ViewBinding<T extends GiftCardExchangeActivity> implements Unbinder {
  protected T target;

  @UiThread
  public GiftCardExchangeActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.active = Utils.findRequiredViewAsType(source, R.id.active, "field 'active'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titlebar = null;
    target.active = null;
    target.recyclerView = null;

    this.target = null;
  }
}

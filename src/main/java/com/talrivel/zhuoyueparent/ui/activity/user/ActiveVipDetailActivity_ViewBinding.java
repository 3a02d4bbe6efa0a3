/*
 * Fills the title bar, the exchange text and layout, and the recycler view of the VIP detail
 * screen from the inflated layout, and clears them again in unbind. The constructor must run on
 * the UI thread with an inflated source view.
 */
package com.talrivel.zhuoyueparent.ui.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.view.TitleBar;

/**
 * Binder for ActiveVipDetailActivity. It fills the view fields from the inflated layout and nulls them again
 * in unbind.
 */
public class ActiveVipDetailActivity_ViewBinding<T extends ActiveVipDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ActiveVipDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.exchanging = Utils.findRequiredViewAsType(source, R.id.exchanging, "field 'exchanging'", TextView.class);
    target.exchangingLayout = Utils.findRequiredViewAsType(source, R.id.exchangingLayout, "field 'exchangingLayout'", LinearLayout.class);
    // The string argument names the field in the failure message, so it should be kept in step if
    // the field is renamed.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind reaches this check with a null target and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titlebar = null;
    target.exchanging = null;
    target.exchangingLayout = null;
    target.recyclerView = null;

    this.target = null;
  }
}

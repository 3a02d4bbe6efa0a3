/*
 * Both push toggles, the open and close images, route clicks to the same target.onClick, which
 * tells them apart by the clicked view. The binder keeps its own references to those two views so
 * unbind can detach the listeners after the activity's fields are cleared.
 */
package com.talrivel.zhuoyueparent.ui.activity.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.view.TitleBar;

/**
 * Binder for PushSettingActivity. It fills the view fields from the inflated layout, sets the click
 * listeners, and clears both again in unbind.
 */
public class PushSettingActivity_ViewBinding<T extends PushSettingActivity> implements Unbinder {
  protected T target;

  private View ivPushsettingOpenView;
  private View ivPushsettingCloseView;

  @UiThread
  public PushSettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titleBar'", TitleBar.class);
    // findRequiredView and castView run as two steps, so one lookup yields both the listener host
    // and the typed field; either step throws IllegalStateException naming the field if the view
    // is missing or is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_pushsetting_open, "field 'ivOpen' and method 'onClick'");
    target.ivOpen = Utils.castView(view, R.id.iv_pushsetting_open, "field 'ivOpen'", ImageView.class);
    ivPushsettingOpenView = view;
    // The debouncing listener drops clicks that arrive before the main thread has finished
    // handling the previous one, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pushsetting_close, "field 'ivClose' and method 'onClick'");
    target.ivClose = Utils.castView(view, R.id.iv_pushsetting_close, "field 'ivClose'", ImageView.class);
    ivPushsettingCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.ivOpen = null;
    target.ivClose = null;

    ivPushsettingOpenView.setOnClickListener(null);
    ivPushsettingOpenView = null;
    ivPushsettingCloseView.setOnClickListener(null);
    ivPushsettingCloseView = null;

    this.target = null;
  }
}

/*
 * Puts three views from a layout into a MeDetailActivity's fields and clears them again. The
 * constructor finds each view by id inside the given source view and stores it on the target.
 * unbind nulls those fields and drops the target.
 */
package com.talrivel.zhuoyueparent.ui.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.view.TitleBar;

public class MeDetailActivity_ViewBinding<T extends MeDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MeDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so a layout mismatch
    // fails when binding rather than on first use.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titleBar'", TitleBar.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.lv_medetail, "field 'listView'", ListView.class);
    target.save = Utils.findRequiredViewAsType(source, R.id.save, "field 'save'", TextView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws, so unbind may run at most once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.listView = null;
    target.save = null;

    this.target = null;
  }
}

/*
 * Binds FirstHomeActivity's only view field, titlebar, to the R.id.titlebar view, and clears it
 * together with the target on unbind.
 */
package com.talrivel.zhuoyueparent.ui.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.view.TitleBar;

/**
 * Binder for FirstHomeActivity. It fills the view fields from the inflated layout and nulls them again
 * in unbind.
 */
public class FirstHomeActivity_ViewBinding<T extends FirstHomeActivity> implements Unbinder {
  protected T target;

  @UiThread
  public FirstHomeActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws IllegalStateException naming field 'titlebar' if the layout lacks that id or the view
    // is not a TitleBar.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titlebar = null;

    this.target = null;
  }
}

/*
 * Binds JoinClassCircleActivity's title bar and the joinx linear layout from the inflated layout.
 * Each lookup is required and throws if the id is missing or holds another view type.
 */
package com.talrivel.zhuoyueparent.ui.activity.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.view.TitleBar;

/**
 * Binder for JoinClassCircleActivity. It fills the view fields from the inflated layout and nulls them again
 * in unbind.
 */
public class JoinClassCircleActivity_ViewBinding<T extends JoinClassCircleActivity> implements Unbinder {
  protected T target;

  @UiThread
  public JoinClassCircleActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titleBar'", TitleBar.class);
    // Only the field is set here; no click listener is attached to this layout.
    target.joinx = Utils.findRequiredViewAsType(source, R.id.but_joinx, "field 'joinx'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.joinx = null;

    this.target = null;
  }
}

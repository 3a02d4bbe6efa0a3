/*
 * Looks up CommunityNumber2Fragment's frame layout and progress bar by id in the root view and
 * assigns them to its fields. Unbinding is allowed once only.
 */
package com.talrivel.zhuoyueparent.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.zhuoyueparent.R;

/**
 * Binder for CommunityNumber2Fragment. It fills the view fields from the inflated layout and nulls them again
 * in unbind.
 */
public class CommunityNumber2Fragment_ViewBinding<T extends CommunityNumber2Fragment> implements Unbinder {
  protected T target;

  @UiThread
  public CommunityNumber2Fragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws, naming the field, if the layout lacks this id or it is not a FrameLayout.
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeat unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.frameLayout = null;
    target.progressBar = null;

    // Drops the fragment so this binder can't keep it alive.
    this.target = null;
  }
}

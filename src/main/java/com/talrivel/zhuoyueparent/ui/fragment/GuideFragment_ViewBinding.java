package com.talrivel.zhuoyueparent.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.zhuoyueparent.R;

/**
 * Binder for GuideFragment. It fills the view fields from the inflated layout and nulls them again
 * in unbind.
 */
public class GuideFragment_ViewBinding<T extends GuideFragment> implements Unbinder {
  protected T target;

  @UiThread
  public GuideFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.guideView = Utils.findRequiredViewAsType(source, R.id.guideView, "field 'guideView'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.guideView = null;

    this.target = null;
  }
}

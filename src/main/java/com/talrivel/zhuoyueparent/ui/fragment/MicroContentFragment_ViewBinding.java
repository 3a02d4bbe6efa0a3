/*
 * Finds a MicroContentFragment's ViewPager and its title LinearLayout by id and assigns them to
 * the fragment's fields, then later clears them together with the held target.
 */
package com.talrivel.zhuoyueparent.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.zhuoyueparent.R;

/**
 * Binder for MicroContentFragment. It fills the view fields from the inflated layout and nulls them again
 * in unbind.
 */
public class MicroContentFragment_ViewBinding<T extends MicroContentFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MicroContentFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    // The title field receives a LinearLayout, so the fragment must declare it with that type or a
    // supertype.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mViewPager = null;
    target.title = null;

    this.target = null;
  }
}

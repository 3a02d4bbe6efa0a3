/*
 * Binds a MagicIndicator and a ViewPager from the fragment's layout into its fields when
 * constructed. unbind nulls both fields and then the stored target, so the binder can be unbound
 * only once.
 */
package com.talrivel.zhuoyueparent.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.zhuoyueparent.R;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binder for CourseFragment. It fills the view fields from the inflated layout and nulls them again
 * in unbind.
 */
public class CourseFragment_ViewBinding<T extends CourseFragment> implements Unbinder {
  protected T target;

  @UiThread
  public CourseFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws IllegalStateException, quoting the field description, if the id is missing under
    // source or the view found there is not a MagicIndicator.
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager_course, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.magicIndicator = null;
    target.viewPager = null;

    this.target = null;
  }
}

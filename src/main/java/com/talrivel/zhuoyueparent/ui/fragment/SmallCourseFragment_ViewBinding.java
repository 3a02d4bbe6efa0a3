/*
 * Finds a SmallCourseFragment's ViewPager and MagicIndicator in its layout and assigns them to the
 * fragment, then clears both and the target in unbind.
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
 * Binder for SmallCourseFragment. It fills the view fields from the inflated layout and nulls them again
 * in unbind.
 */
public class SmallCourseFragment_ViewBinding<T extends SmallCourseFragment> implements Unbinder {
  protected T target;

  @UiThread
  public SmallCourseFragment_ViewBinding(T target, View source) {
    this.target = target;

    // The viewPager field is read from the id viewpager_course, so renaming that id in the layout
    // means changing it here too.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager_course, "field 'viewPager'", ViewPager.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'magicIndicator'", MagicIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice is an error and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewPager = null;
    target.magicIndicator = null;

    this.target = null;
  }
}

/*
 * Wires the views of LiveCourseFragment's layout into the fragment's fields and later clears them.
 * The constructor looks up each view by id in the given root and casts it to the field's type.
 * unbind then nulls those same fields and drops the target, so it must follow construction and run
 * only once.
 */
package com.talrivel.zhuoyueparent.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.zhuoyueparent.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class LiveCourseFragment_ViewBinding<T extends LiveCourseFragment> implements Unbinder {
  protected T target;

  /**
   * Every lookup is required. If an id is missing from the source view or the view has another
   * type, ButterKnife throws, and the quoted field name appears in that error.
   */
  @UiThread
  public LiveCourseFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.past = Utils.findRequiredViewAsType(source, R.id.past, "field 'past'", TextView.class);
    target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", ImageView.class);
    target.liveToday = Utils.findRequiredViewAsType(source, R.id.liveToday, "field 'liveToday'", ListView.class);
    target.todayLayout = Utils.findRequiredViewAsType(source, R.id.todayLayout, "field 'todayLayout'", LinearLayout.class);
  }

  /**
   * A second call finds target already null and throws IllegalStateException rather than passing
   * silently.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.appBarLayout = null;
    target.magicIndicator = null;
    target.viewPager = null;
    target.past = null;
    target.cover = null;
    target.liveToday = null;
    target.todayLayout = null;

    this.target = null;
  }
}

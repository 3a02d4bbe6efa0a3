/*
 * Binds FirstFreeActivity's title bar, view pager and tab indicator to the views with those ids
 * under the source view, each lookup required and type-checked. The binder's only state is the
 * target; unbind nulls the three fields and the target, and a second unbind finds the target null
 * and throws.
 */
package com.talrivel.zhuoyueparent.ui.activity.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.view.TitleBar;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binder for FirstFreeActivity. It fills the view fields from the inflated layout and nulls them again
 * in unbind.
 */
public class FirstFreeActivity_ViewBinding<T extends FirstFreeActivity> implements Unbinder {
  protected T target;

  /**
   * Runs on the UI thread, after the layout holding all three ids is in place under source.
   */
  @UiThread
  public FirstFreeActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'magicIndicator'", MagicIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titlebar = null;
    target.viewPager = null;
    target.magicIndicator = null;

    this.target = null;
  }
}

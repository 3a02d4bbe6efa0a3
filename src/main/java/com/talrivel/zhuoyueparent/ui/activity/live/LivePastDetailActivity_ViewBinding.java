/*
 * Wires LivePastDetailActivity's four annotated view fields from a root view and clears them
 * again. The constructor looks up titleBar, viewPager, magicIndicator and cover by id and fails if
 * any view is missing or of the wrong type. unbind nulls each field and the stored target.
 */
package com.talrivel.zhuoyueparent.ui.activity.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.view.TitleBar;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class LivePastDetailActivity_ViewBinding<T extends LivePastDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public LivePastDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'magicIndicator'", MagicIndicator.class);
    target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.viewPager = null;
    target.magicIndicator = null;
    target.cover = null;

    this.target = null;
  }
}

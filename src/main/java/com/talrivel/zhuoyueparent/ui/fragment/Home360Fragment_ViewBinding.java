/*
 * Binds the fragment's four annotated views. The constructor looks each required view up by id in
 * the given root view and assigns it to the fragment's public field, and unbind sets those fields
 * and the stored target to null. Calling unbind a second time throws IllegalStateException.
 */
package com.talrivel.zhuoyueparent.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.view.HomeAdView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class Home360Fragment_ViewBinding<T extends Home360Fragment> implements Unbinder {
  protected T target;

  @UiThread
  public Home360Fragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has another type, and the
    // field text names the field in the error.
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", FrameLayout.class);
    target.homeAd = Utils.findRequiredViewAsType(source, R.id.homeAd, "field 'homeAd'", HomeAdView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'magicIndicator'", MagicIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleLayout = null;
    target.homeAd = null;
    target.viewPager = null;
    target.magicIndicator = null;

    this.target = null;
  }
}

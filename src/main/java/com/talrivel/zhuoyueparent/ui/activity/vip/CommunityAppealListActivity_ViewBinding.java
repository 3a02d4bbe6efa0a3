/*
 * Binds the title bar, MagicIndicator and ViewPager fields of CommunityAppealListActivity from the
 * inflated view and clears them in unbind. Each field is looked up by its layout id, and a missing
 * id or a wrong view type makes construction fail.
 */
package com.talrivel.zhuoyueparent.ui.activity.vip;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.view.TitleBar;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class CommunityAppealListActivity_ViewBinding<T extends CommunityAppealListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CommunityAppealListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'magicIndicator'", MagicIndicator.class);
    // The layout id is viewpager while the field is viewPager; this line maps one to the other.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a repeated unbind, since target is set to null at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.magicIndicator = null;
    target.viewPager = null;
    target.titlebar = null;

    this.target = null;
  }
}

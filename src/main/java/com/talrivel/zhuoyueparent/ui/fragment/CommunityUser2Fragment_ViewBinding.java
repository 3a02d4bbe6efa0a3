/*
 * Copies four views from the inflated layout into the fragment's fields when it is created, and
 * clears them again on unbind(). It implements the ButterKnife Unbinder that the fragment holds.
 */
package com.talrivel.zhuoyueparent.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.zhuoyueparent.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class CommunityUser2Fragment_ViewBinding<T extends CommunityUser2Fragment> implements Unbinder {
  protected T target;

  @UiThread
  public CommunityUser2Fragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws at once if the id is missing from the layout or the view has
    // another type; the quoted field name appears in that error message.
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.administrator = Utils.findRequiredViewAsType(source, R.id.administrator, "field 'administrator'", LinearLayout.class);
    // The field etContent is filled from the view with id et_search, so the field name and the id
    // do not match.
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etContent'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() after the target was cleared throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.magicIndicator = null;
    target.viewPager = null;
    target.administrator = null;
    target.etContent = null;

    this.target = null;
  }
}

/*
 * Finds a MineLessionFragment's MagicIndicator and ViewPager, the ViewPager under the lower-case
 * id viewpager, stores both in the fragment and nulls them in unbind.
 */
package com.talrivel.zhuoyueparent.ui.fragment.correcting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.zhuoyueparent.R;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binder for MineLessionFragment. It fills the view fields from the inflated layout and nulls them again
 * in unbind.
 */
public class MineLessionFragment_ViewBinding<T extends MineLessionFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MineLessionFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'magicIndicator'", MagicIndicator.class);
    // The field and the id share the name viewpager but are separate, so renaming one does not
    // rename the other.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second unbind, since the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.magicIndicator = null;
    target.viewpager = null;

    this.target = null;
  }
}

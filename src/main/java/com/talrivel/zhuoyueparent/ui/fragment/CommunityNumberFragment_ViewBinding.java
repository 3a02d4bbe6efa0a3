/*
 * Butter Knife binding that stores the required poster image and join text views in the fragment's
 * fields, and clears them again in unbind().
 */
package com.talrivel.zhuoyueparent.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.zhuoyueparent.R;

public class CommunityNumberFragment_ViewBinding<T extends CommunityNumberFragment> implements Unbinder {
  protected T target;

  @UiThread
  public CommunityNumberFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.img_join = Utils.findRequiredViewAsType(source, R.id.img_join, "field 'img_join'", ImageView.class);
    target.join = Utils.findRequiredViewAsType(source, R.id.join, "field 'join'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.img_join = null;
    target.join = null;

    this.target = null;
  }
}

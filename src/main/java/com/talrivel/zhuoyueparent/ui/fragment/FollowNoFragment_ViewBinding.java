/*
 * Attaches FollowNoFragment's "more" text view and list to their views under source, and requires
 * each view to exist with the right type. Unbind nulls both fields and drops the target.
 */
package com.talrivel.zhuoyueparent.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.view.MyListView;

public class FollowNoFragment_ViewBinding<T extends FollowNoFragment> implements Unbinder {
  protected T target;

  @UiThread
  public FollowNoFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.more = Utils.findRequiredViewAsType(source, R.id.more, "field 'more'", TextView.class);
    target.myList = Utils.findRequiredViewAsType(source, R.id.myList, "field 'myList'", MyListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The cleared target marks this binding as used up, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.more = null;
    target.myList = null;

    this.target = null;
  }
}

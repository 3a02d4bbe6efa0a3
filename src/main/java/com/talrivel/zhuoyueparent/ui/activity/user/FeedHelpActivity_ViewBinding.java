/*
 * Connects FeedHelpActivity's three view fields to views under a given root and clears them again.
 * The constructor looks each view up by id and type, and the quoted field name appears in the
 * error if a required view is absent or of another type. unbind nulls the fields and drops the
 * target, so a second unbind throws IllegalStateException.
 */
package com.talrivel.zhuoyueparent.ui.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.view.TitleBar;

public class FeedHelpActivity_ViewBinding<T extends FeedHelpActivity> implements Unbinder {
  protected T target;

  @UiThread
  public FeedHelpActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.myList = Utils.findRequiredViewAsType(source, R.id.myList, "field 'myList'", ExpandableListView.class);
    target.onlineHelper = Utils.findRequiredViewAsType(source, R.id.onlineHelper, "field 'onlineHelper'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titlebar = null;
    target.myList = null;
    target.onlineHelper = null;

    this.target = null;
  }
}

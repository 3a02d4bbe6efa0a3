/*
 * Connects HelpDetailActivity's five view fields to views under a given root and releases them.
 * The constructor finds each view by id and checks its type, and names the field in the error when
 * a required view is absent or mismatched. unbind nulls every field and then the target, so
 * calling it twice throws IllegalStateException. Each id looked up must exist in the layout under
 * the given root.
 */
package com.talrivel.zhuoyueparent.ui.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.view.TitleBar;

public class HelpDetailActivity_ViewBinding<T extends HelpDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public HelpDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.help_title = Utils.findRequiredViewAsType(source, R.id.help_title, "field 'help_title'", TextView.class);
    target.help_detail = Utils.findRequiredViewAsType(source, R.id.help_detail, "field 'help_detail'", TextView.class);
    target.more_title = Utils.findRequiredViewAsType(source, R.id.more_title, "field 'more_title'", TextView.class);
    target.more_list = Utils.findRequiredViewAsType(source, R.id.more_list, "field 'more_list'", ListView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.help_title = null;
    target.help_detail = null;
    target.more_title = null;
    target.more_list = null;

    this.target = null;
  }
}

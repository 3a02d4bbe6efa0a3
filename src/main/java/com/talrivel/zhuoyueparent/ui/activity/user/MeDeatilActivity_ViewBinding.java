/*
 * Wires the activity's three @BindView fields: the constructor looks up the title bar, list and
 * save button in the source view by id and assigns them, and unbind sets them back to null.
 * findRequiredViewAsType fails at bind time if a view is missing. Unbind may run only once,
 * because a second call throws IllegalStateException.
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

public class MeDeatilActivity_ViewBinding<T extends MeDeatilActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MeDeatilActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titleBar'", TitleBar.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.lv_medetail, "field 'listView'", ListView.class);
    target.save = Utils.findRequiredViewAsType(source, R.id.save, "field 'save'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.listView = null;
    target.save = null;

    this.target = null;
  }
}

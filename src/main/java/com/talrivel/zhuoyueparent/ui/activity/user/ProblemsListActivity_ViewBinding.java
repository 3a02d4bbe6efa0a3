/*
 * Binds ProblemsListActivity's title bar and list view by id from the source view, failing fast
 * with an exception that names the field when either is absent or of another type. The target
 * reference is the only state; unbind clears the two fields and then the target, so it can succeed
 * only once.
 */
package com.talrivel.zhuoyueparent.ui.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.view.TitleBar;

/**
 * Binder for ProblemsListActivity. It fills the view fields from the inflated layout and nulls them again
 * in unbind.
 */
public class ProblemsListActivity_ViewBinding<T extends ProblemsListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ProblemsListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titleBar'", TitleBar.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.lv_problems, "field 'listView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.listView = null;

    this.target = null;
  }
}

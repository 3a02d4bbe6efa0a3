/*
 * Binds ClassifyActivity's list view, fragment container and title bar. The field flContainer is
 * found under the id fragment_container, so renaming that id in the layout breaks binding with
 * IllegalStateException.
 */
package com.talrivel.zhuoyueparent.ui.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.view.TitleBar;

/**
 * Binder for ClassifyActivity. It fills the view fields from the inflated layout and nulls them again
 * in unbind.
 */
public class ClassifyActivity_ViewBinding<T extends ClassifyActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ClassifyActivity_ViewBinding(T target, View source) {
    // The target is stored so that unbind can later reach the same instance.
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", ListView.class);
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'flContainer'", FrameLayout.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titleBar'", TitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind: after the first, target is null, and this throws rather than
    // clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listView = null;
    target.flContainer = null;
    target.titleBar = null;

    this.target = null;
  }
}

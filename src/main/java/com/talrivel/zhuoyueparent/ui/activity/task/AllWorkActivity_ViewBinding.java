/*
 * Connects AllWorkActivity's annotated view fields to its layout. The constructor finds each view
 * by id and casts it to the field's type, and unbind sets them all back to null. No click
 * listeners are set here; the activity adds its own in initView. unbind may run only once, because
 * the second call finds target null and throws.
 */
package com.talrivel.zhuoyueparent.ui.activity.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.view.TitleBar;

public class AllWorkActivity_ViewBinding<T extends AllWorkActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AllWorkActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing from the layout or the view has the wrong
    // type, naming the quoted field in the error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titleBar'", TitleBar.class);
    target.alltask = Utils.findRequiredViewAsType(source, R.id.allTask, "field 'alltask'", GridView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", BGARefreshLayout.class);
    target.work_name = Utils.findRequiredViewAsType(source, R.id.work_name, "field 'work_name'", TextView.class);
    target.workIcon = Utils.findRequiredViewAsType(source, R.id.workIcon, "field 'workIcon'", ImageView.class);
    target.work_title = Utils.findRequiredViewAsType(source, R.id.work_title, "field 'work_title'", TextView.class);
    target.work_number = Utils.findRequiredViewAsType(source, R.id.work_number, "field 'work_number'", TextView.class);
    target.edit_work = Utils.findRequiredViewAsType(source, R.id.edit_work, "field 'edit_work'", TextView.class);
    target.workLayout1 = Utils.findRequiredViewAsType(source, R.id.workLayout1, "field 'workLayout1'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.alltask = null;
    target.refreshLayout = null;
    target.work_name = null;
    target.workIcon = null;
    target.work_title = null;
    target.work_number = null;
    target.edit_work = null;
    target.workLayout1 = null;

    // Clearing target last makes any later unbind call fail the null check above.
    this.target = null;
  }
}

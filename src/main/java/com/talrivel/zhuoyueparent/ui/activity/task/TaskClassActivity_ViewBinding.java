/*
 * Connects a TaskClassActivity's annotated view fields to the views in its layout, and later
 * releases them. The constructor looks up each view by resource id under the given root and stores
 * it, cast to the field's type, in the matching field of the target. unbind sets all eleven of
 * those fields to null and drops the target. The two calls must come in that order and only once
 * each, because a second unbind throws once the target reference is gone.
 */
package com.talrivel.zhuoyueparent.ui.activity.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.view.ScrollTextView;
import com.talrivel.zhuoyueparent.view.TitleBar;

public class TaskClassActivity_ViewBinding<T extends TaskClassActivity> implements Unbinder {
  /**
   * Holds the activity while it is bound. It becomes null after unbind, which is how unbind
   * detects a repeated call.
   */
  protected T target;

  @UiThread
  public TaskClassActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required. If the layout lacks the id or the view has another type,
    // ButterKnife throws here and names the field from the quoted description. A layout change
    // must therefore keep these ids and view types.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titleBar'", TitleBar.class);
    target.head_ic = Utils.findRequiredViewAsType(source, R.id.head_ic, "field 'head_ic'", ImageView.class);
    target.teacher_name = Utils.findRequiredViewAsType(source, R.id.teacher_name, "field 'teacher_name'", TextView.class);
    target.sexImg = Utils.findRequiredViewAsType(source, R.id.sexImg, "field 'sexImg'", ImageView.class);
    target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", ImageView.class);
    target.class_number = Utils.findRequiredViewAsType(source, R.id.class_number, "field 'class_number'", TextView.class);
    target.changeTeacher = Utils.findRequiredViewAsType(source, R.id.changeTeacher, "field 'changeTeacher'", TextView.class);
    target.scrollText = Utils.findRequiredViewAsType(source, R.id.scrollText, "field 'scrollText'", ScrollTextView.class);
    target.class_link = Utils.findRequiredViewAsType(source, R.id.class_link, "field 'class_link'", LinearLayout.class);
    target.classList = Utils.findRequiredViewAsType(source, R.id.classList, "field 'classList'", ListView.class);
    // The refresh layout is looked up the same way as the plain widgets, so this library view must
    // also be present in the inflated layout.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", BGARefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind. By then every field below is already null and the target
    // reference has been dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each bound field stops the activity from holding views after teardown. Any code that
    // touches these fields after unbind will see null.
    target.titleBar = null;
    target.head_ic = null;
    target.teacher_name = null;
    target.sexImg = null;
    target.line = null;
    target.class_number = null;
    target.changeTeacher = null;
    target.scrollText = null;
    target.class_link = null;
    target.classList = null;
    target.refreshLayout = null;

    // Clearing the reference last makes any later unbind fail on the check above.
    this.target = null;
  }
}

/*
 * Connects TaskCreateActivity's annotated view fields to the views in its layout, and later
 * releases them. The constructor finds each of the nine views by resource id under the given root
 * and stores it, cast to the field's type, in the target. unbind nulls those same fields and drops
 * the target, so it may be called only once after construction; a second call throws.
 */
package com.talrivel.zhuoyueparent.ui.activity.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.view.TitleBar;

public class TaskCreateActivity_ViewBinding<T extends TaskCreateActivity> implements Unbinder {
  /**
   * Non-null only between construction and the first unbind. The null check in unbind relies on
   * this.
   */
  protected T target;

  @UiThread
  public TaskCreateActivity_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a wrong view type throws here, with the quoted field name in the error. The
    // activity's listeners in initView assume all nine fields are set.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titleBar'", TitleBar.class);
    target.class_name = Utils.findRequiredViewAsType(source, R.id.class_name, "field 'class_name'", EditText.class);
    target.teacher_select = Utils.findRequiredViewAsType(source, R.id.teacher_select, "field 'teacher_select'", TextView.class);
    target.class_introduce = Utils.findRequiredViewAsType(source, R.id.class_introduce, "field 'class_introduce'", EditText.class);
    target.need_check = Utils.findRequiredViewAsType(source, R.id.need_check, "field 'need_check'", ImageView.class);
    target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", ImageView.class);
    target.class_ic = Utils.findRequiredViewAsType(source, R.id.class_ic, "field 'class_ic'", ImageView.class);
    target.commit = Utils.findRequiredViewAsType(source, R.id.commit, "field 'commit'", TextView.class);
    target.number_text = Utils.findRequiredViewAsType(source, R.id.number_text, "field 'number_text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind is reported rather than ignored, because the fields were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.class_name = null;
    target.teacher_select = null;
    target.class_introduce = null;
    target.need_check = null;
    target.delete = null;
    target.class_ic = null;
    target.commit = null;
    target.number_text = null;

    // Dropped last so that the fields are cleared through a live reference before the binding
    // forgets the activity.
    this.target = null;
  }
}

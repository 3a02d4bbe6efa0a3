/*
 * Binds the views of a task detail screen into the fields of a TaskDetailActivity, and clears them
 * again. The constructor looks up each view by its resource id in the given source view and stores
 * it in the matching field on the target. unbind sets each of those fields back to null and then
 * drops the target reference. The constructor must have run before any code reads these fields.
 * unbind may run only once per binding, because a second call finds the target already cleared and
 * throws.
 */
package com.talrivel.zhuoyueparent.ui.activity.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.view.FocusView;
import com.talrivel.zhuoyueparent.view.TaskPic;
import com.talrivel.zhuoyueparent.view.TitleBar;

/**
 * The type parameter lets a subclass of TaskDetailActivity use this same binding, since every
 * field written here is reached through TaskDetailActivity.
 */
public class TaskDetailActivity_ViewBinding<T extends TaskDetailActivity> implements Unbinder {
  /**
   * Holds the activity while bound and becomes null after unbind, which is how a repeated unbind
   * is detected.
   */
  protected T target;

  @UiThread
  public TaskDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type fails here, at bind time,
    // with the quoted field text in the message, rather than leaving a null field for later code
    // to hit.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titleBar'", TitleBar.class);
    target.avar = Utils.findRequiredViewAsType(source, R.id.avar, "field 'avar'", ImageView.class);
    target.workImage = Utils.findRequiredViewAsType(source, R.id.workImage, "field 'workImage'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    target.stateIcon = Utils.findRequiredViewAsType(source, R.id.stateIcon, "field 'stateIcon'", ImageView.class);
    target.good_ic = Utils.findRequiredViewAsType(source, R.id.good_ic, "field 'good_ic'", ImageView.class);
    target.state = Utils.findRequiredViewAsType(source, R.id.state, "field 'state'", TextView.class);
    target.good = Utils.findRequiredViewAsType(source, R.id.good, "field 'good'", TextView.class);
    target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.comment = Utils.findRequiredViewAsType(source, R.id.comment, "field 'comment'", TextView.class);
    target.taskTitle = Utils.findRequiredViewAsType(source, R.id.taskTitle, "field 'taskTitle'", TextView.class);
    // The layout id here is focus while the field is focusView, so renaming either side must keep
    // this pairing.
    target.focusView = Utils.findRequiredViewAsType(source, R.id.focus, "field 'focusView'", FocusView.class);
    target.by_time = Utils.findRequiredViewAsType(source, R.id.by_time, "field 'by_time'", TextView.class);
    target.by_hot = Utils.findRequiredViewAsType(source, R.id.by_hot, "field 'by_hot'", TextView.class);
    target.workLayout = Utils.findRequiredViewAsType(source, R.id.workLayout, "field 'workLayout'", ConstraintLayout.class);
    target.taskList = Utils.findRequiredViewAsType(source, R.id.taskList, "field 'taskList'", GridView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", BGARefreshLayout.class);
    target.goodLayout = Utils.findRequiredViewAsType(source, R.id.goodLayout, "field 'goodLayout'", LinearLayout.class);
    target.taskPic = Utils.findRequiredViewAsType(source, R.id.taskPic, "field 'taskPic'", TaskPic.class);
    target.class_detail = Utils.findRequiredViewAsType(source, R.id.class_detail, "field 'class_detail'", RelativeLayout.class);
    target.class_icon = Utils.findRequiredViewAsType(source, R.id.class_icon, "field 'class_icon'", ImageView.class);
    target.class_title = Utils.findRequiredViewAsType(source, R.id.class_title, "field 'class_title'", TextView.class);
    target.class_number = Utils.findRequiredViewAsType(source, R.id.class_number, "field 'class_number'", TextView.class);
  }

  /**
   * A subclass that overrides this must call this version, as CallSuper requires, or the fields
   * below stay bound.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a double unbind: the first call ends by clearing this.target, so any later
    // call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field drops the activity's references to the views of its layout.
    target.titleBar = null;
    target.avar = null;
    target.workImage = null;
    target.name = null;
    target.description = null;
    target.stateIcon = null;
    target.good_ic = null;
    target.state = null;
    target.good = null;
    target.share = null;
    target.time = null;
    target.comment = null;
    target.taskTitle = null;
    target.focusView = null;
    target.by_time = null;
    target.by_hot = null;
    target.workLayout = null;
    target.taskList = null;
    target.refreshLayout = null;
    target.goodLayout = null;
    target.taskPic = null;
    target.class_detail = null;
    target.class_icon = null;
    target.class_title = null;
    target.class_number = null;

    // Clearing the target last marks this binding as spent for the guard above.
    this.target = null;
  }
}

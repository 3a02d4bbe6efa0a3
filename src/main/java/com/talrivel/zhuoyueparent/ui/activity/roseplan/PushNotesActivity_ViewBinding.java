/*
 * Binds the views of a PushNotesActivity layout into that activity's fields, using Butter Knife's
 * lookup helpers, and wires two text views to its back and confirm click handlers. The constructor
 * fills the fields and attaches the listeners, and unbind later clears both, so the constructor
 * must run first and unbind only once.
 */
package com.talrivel.zhuoyueparent.ui.activity.roseplan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.zhuoyueparent.R;

public class PushNotesActivity_ViewBinding<T extends PushNotesActivity> implements Unbinder {
  protected T target;

  /**
   * These two fields exist only so unbind can detach the click listeners; the other bound views
   * need no such handle.
   */
  private View view2131298208;

  private View view2131298209;

  /**
   * Must run on the UI thread. Each lookup throws if the view under that id is missing or is not
   * of the cast type, and any fields assigned before that point stay set.
   */
  @UiThread
  public PushNotesActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_hl_comment_push_back, "field 'tvHlCommentPushBack' and method 'onTvHlCommentPushBackClicked'");
    target.tvHlCommentPushBack = Utils.castView(view, R.id.tv_hl_comment_push_back, "field 'tvHlCommentPushBack'", TextView.class);
    view2131298208 = view;
    // The debouncing listener drops a repeat click that arrives before clicks are re-enabled on
    // the main thread, so a fast double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvHlCommentPushBackClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hl_comment_push_comfirm, "field 'tvHlCommentPushComfirm' and method 'onTvHlCommentPushComfirmClicked'");
    target.tvHlCommentPushComfirm = Utils.castView(view, R.id.tv_hl_comment_push_comfirm, "field 'tvHlCommentPushComfirm'", TextView.class);
    view2131298209 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvHlCommentPushComfirmClicked();
      }
    });
    target.edtContent = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'edtContent'", EditText.class);
    target.rvPic = Utils.findRequiredViewAsType(source, R.id.rv_pic, "field 'rvPic'", RecyclerView.class);
    target.tvRoaseTodayCouresWeek = Utils.findRequiredViewAsType(source, R.id.tv_roase_today_coures_week, "field 'tvRoaseTodayCouresWeek'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tvCourseName'", TextView.class);
    target.tvRemain = Utils.findRequiredViewAsType(source, R.id.tv_remain, "field 'tvRemain'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target null and throws, because the last step below clears it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.tvHlCommentPushBack = null;
    target.tvHlCommentPushComfirm = null;
    target.edtContent = null;
    target.rvPic = null;
    target.tvRoaseTodayCouresWeek = null;
    target.tvTime = null;
    target.tvCourseName = null;
    target.tvRemain = null;

    // Removing the listeners drops the anonymous classes' captured reference to the activity.
    view2131298208.setOnClickListener(null);
    view2131298208 = null;
    view2131298209.setOnClickListener(null);
    view2131298209 = null;

    this.target = null;
  }
}

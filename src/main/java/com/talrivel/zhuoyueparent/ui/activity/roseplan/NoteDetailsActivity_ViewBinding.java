/*
 * Binds the note details screen: each annotated view of NoteDetailsActivity is looked up in the
 * source view, type-checked and stored in the activity's field, and four of those views get
 * debounced click listeners. The avatar, name and praise views all call onViewClicked with the
 * tapped view, while the comment frame calls onCommentViewClicked with no argument. unbind clears
 * the fifteen fields, removes the four listeners and forgets the target, so a second call throws.
 */
package com.talrivel.zhuoyueparent.ui.activity.roseplan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.view.CircleImageView;
import com.talrivel.zhuoyueparent.view.TitleBar;
import com.talrivel.zhuoyueparent.widget.ExpandTextView;

public class NoteDetailsActivity_ViewBinding<T extends NoteDetailsActivity> implements Unbinder {
  protected T target;

  /**
   * These four fields keep the clickable views only so unbind can detach their listeners. The
   * constructor sets them in the same order that unbind clears them.
   */
  private View view2131296968;

  private View view2131298205;

  private View view2131298466;

  private View view2131296735;

  @UiThread
  public NoteDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titleActivityLearnHistory = Utils.findRequiredViewAsType(source, R.id.title_activity_learn_history, "field 'titleActivityLearnHistory'", TitleBar.class);
    // When a view also needs a listener, findRequiredView is used instead of the typed lookup. The
    // plain view is kept for setOnClickListener and is cast separately for the field.
    view = Utils.findRequiredView(source, R.id.iv_hl_comment_avatar, "field 'ivHlCommentAvatar' and method 'onViewClicked'");
    target.ivHlCommentAvatar = Utils.castView(view, R.id.iv_hl_comment_avatar, "field 'ivHlCommentAvatar'", CircleImageView.class);
    view2131296968 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hl_comment_name, "field 'tvHlCommentName' and method 'onViewClicked'");
    target.tvHlCommentName = Utils.castView(view, R.id.tv_hl_comment_name, "field 'tvHlCommentName'", TextView.class);
    view2131298205 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvHlComeentTime = Utils.findRequiredViewAsType(source, R.id.tv_hl_comeent_time, "field 'tvHlComeentTime'", TextView.class);
    target.tvHlCommentContent = Utils.findRequiredViewAsType(source, R.id.tv_hl_comment_content, "field 'tvHlCommentContent'", ExpandTextView.class);
    // view and view2 are bound as plain View with no cast, because their fields are declared as
    // View.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.rvClockinUserAvatar = Utils.findRequiredViewAsType(source, R.id.rv_clockin_user_avatar, "field 'rvClockinUserAvatar'", RecyclerView.class);
    target.tvPushClockinNum = Utils.findRequiredViewAsType(source, R.id.tv_push_clockin_num, "field 'tvPushClockinNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_praise, "field 'tvPraise' and method 'onViewClicked'");
    target.tvPraise = Utils.castView(view, R.id.tv_praise, "field 'tvPraise'", TextView.class);
    view2131298466 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
    target.rvNoteDetailsComment = Utils.findRequiredViewAsType(source, R.id.rv_note_details_comment, "field 'rvNoteDetailsComment'", RecyclerView.class);
    target.rvPic = Utils.findRequiredViewAsType(source, R.id.rv_pic, "field 'rvPic'", RecyclerView.class);
    target.clFoot = Utils.findRequiredViewAsType(source, R.id.cl_foot, "field 'clFoot'", ConstraintLayout.class);
    // The description string names both the field and the method, so if the lookup fails, its
    // message identifies what the activity expects at this id.
    view = Utils.findRequiredView(source, R.id.fl_comment_publish, "field 'flCommentPublish' and method 'onCommentViewClicked'");
    target.flCommentPublish = Utils.castView(view, R.id.fl_comment_publish, "field 'flCommentPublish'", FrameLayout.class);
    view2131296735 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the other three listeners, this one drops the tapped view, because
        // onCommentViewClicked takes no parameter.
        target.onCommentViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice, since the first call leaves this.target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleActivityLearnHistory = null;
    target.ivHlCommentAvatar = null;
    target.tvHlCommentName = null;
    target.tvHlComeentTime = null;
    target.tvHlCommentContent = null;
    target.view = null;
    target.rvClockinUserAvatar = null;
    target.tvPushClockinNum = null;
    target.tvPraise = null;
    target.ll = null;
    target.view2 = null;
    target.rvNoteDetailsComment = null;
    target.rvPic = null;
    target.clFoot = null;
    target.flCommentPublish = null;

    // Setting each listener to null stops the debounced callbacks from reaching a target whose
    // view fields are already cleared.
    view2131296968.setOnClickListener(null);
    view2131296968 = null;
    view2131298205.setOnClickListener(null);
    view2131298205 = null;
    view2131298466.setOnClickListener(null);
    view2131298466 = null;
    view2131296735.setOnClickListener(null);
    view2131296735 = null;

    this.target = null;
  }
}

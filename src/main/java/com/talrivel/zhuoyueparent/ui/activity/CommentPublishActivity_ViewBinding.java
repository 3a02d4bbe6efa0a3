/*
 * Fills CommentPublishActivity's cancel, publish, editor and counter fields from the layout. Taps
 * on cancel and publish go to the same onViewClicked, which tells them apart by view id. Lookups
 * are required, so a missing id or a wrong view type throws at bind time. The two clickable views
 * are remembered so unbind can detach their listeners. unbind clears everything once and throws on
 * a second call.
 */
package com.talrivel.zhuoyueparent.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.zhuoyueparent.R;

public class CommentPublishActivity_ViewBinding<T extends CommentPublishActivity> implements Unbinder {
  protected T target;

  /**
   * Held for unbind only; together with viewPublish there is one field per view that got a
   * listener.
   */
  private View viewCancel;

  private View viewPublish;

  @UiThread
  public CommentPublishActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_comment_cancel, "field 'tvCommentCancel' and method 'onViewClicked'");
    target.tvCommentCancel = Utils.castView(view, R.id.tv_comment_cancel, "field 'tvCommentCancel'", TextView.class);
    viewCancel = view;
    // ButterKnife's debounced listener ignores taps that arrive before it re-enables itself on the
    // main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comment_publish, "field 'tvCommentPublish' and method 'onViewClicked'");
    target.tvCommentPublish = Utils.castView(view, R.id.tv_comment_publish, "field 'tvCommentPublish'", TextView.class);
    viewPublish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etCommentContent = Utils.findRequiredViewAsType(source, R.id.et_comment_content, "field 'etCommentContent'", EditText.class);
    target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tvCommentNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvCommentCancel = null;
    target.tvCommentPublish = null;
    target.etCommentContent = null;
    target.tvCommentNum = null;

    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewPublish.setOnClickListener(null);
    viewPublish = null;

    this.target = null;
  }
}

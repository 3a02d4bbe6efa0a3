/*
 * Connects HlPushCommentActivity's annotated fields and click method to views inside a source
 * view. The constructor finds each required view by id, casts it to the field type, assigns it to
 * the target, and routes both text-view clicks through DebouncingOnClickListener to onViewClicked.
 * unbind nulls every bound field, removes the two click listeners and drops the target.
 */
package com.talrivel.zhuoyueparent.ui.activity.hl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.zhuoyueparent.R;

public class HlPushCommentActivity_ViewBinding<T extends HlPushCommentActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the back button's click listener.
   */
  private View view2131298208;

  private View view2131298209;

  @UiThread
  public HlPushCommentActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception when the id is missing from the layout, and the
    // message names the field and method that needed it.
    view = Utils.findRequiredView(source, R.id.tv_hl_comment_push_back, "field 'tvHlCommentPushBack' and method 'onViewClicked'");
    target.tvHlCommentPushBack = Utils.castView(view, R.id.tv_hl_comment_push_back, "field 'tvHlCommentPushBack'", TextView.class);
    view2131298208 = view;
    // DebouncingOnClickListener filters rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hl_comment_push_comfirm, "field 'tvHlCommentPushComfirm' and method 'onViewClicked'");
    target.tvHlCommentPushComfirm = Utils.castView(view, R.id.tv_hl_comment_push_comfirm, "field 'tvHlCommentPushComfirm'", TextView.class);
    view2131298209 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edtCommentContent = Utils.findRequiredViewAsType(source, R.id.edt_comment_content, "field 'edtCommentContent'", EditText.class);
    target.tvRemain = Utils.findRequiredViewAsType(source, R.id.tv_remain, "field 'tvRemain'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws, because the first call clears it at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvHlCommentPushBack = null;
    target.tvHlCommentPushComfirm = null;
    target.edtCommentContent = null;
    target.tvRemain = null;
    target.title = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity.
    view2131298208.setOnClickListener(null);
    view2131298208 = null;
    view2131298209.setOnClickListener(null);
    view2131298209 = null;

    this.target = null;
  }
}

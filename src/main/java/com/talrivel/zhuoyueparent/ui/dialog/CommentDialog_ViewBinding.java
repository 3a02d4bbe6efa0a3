/*
 * Binds CommentDialog's three view fields from a source view by id, failing if a view is missing
 * or of the wrong type, and clears them again on unbind.
 */
package com.talrivel.zhuoyueparent.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.zhuoyueparent.R;

public class CommentDialog_ViewBinding<T extends CommentDialog> implements Unbinder {
  protected T target;

  @UiThread
  public CommentDialog_ViewBinding(T target, View source) {
    this.target = target;

    target.tv_commit = Utils.findRequiredViewAsType(source, R.id.tv_commit, "field 'tv_commit'", TextView.class);
    target.et_comment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'et_comment'", EditText.class);
    target.civAvar = Utils.findRequiredViewAsType(source, R.id.civ_item_shortvideo_avar, "field 'civAvar'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_commit = null;
    target.et_comment = null;
    target.civAvar = null;

    this.target = null;
  }
}

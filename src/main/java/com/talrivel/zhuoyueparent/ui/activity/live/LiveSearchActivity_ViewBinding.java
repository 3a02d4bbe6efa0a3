/*
 * Binds LiveSearchActivity's search field, its two text buttons, the ll_search_hothis container
 * and the history tag layout by ID, and clears them again in unbind. No listeners are attached
 * here.
 */
package com.talrivel.zhuoyueparent.ui.activity.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.view.TagLayout;

public class LiveSearchActivity_ViewBinding<T extends LiveSearchActivity> implements Unbinder {
  /**
   * Non-null between construction and unbind. unbind uses null to reject a second call with
   * IllegalStateException.
   */
  protected T target;

  @UiThread
  public LiveSearchActivity_ViewBinding(T target, View view) {
    this.target = target;

    // Each lookup throws with the field's name if the layout lacks that ID or the view has another
    // type.
    target.etContent = Utils.findRequiredViewAsType(view, R.id.et_search_content, "field 'etContent'", EditText.class);
    target.tvSearch = Utils.findRequiredViewAsType(view, R.id.tv_search_search, "field 'tvSearch'", TextView.class);
    target.tv_search_clear = Utils.findRequiredViewAsType(view, R.id.tv_search_clear, "field 'tv_search_clear'", TextView.class);
    target.llHothis = Utils.findRequiredViewAsType(view, R.id.ll_search_hothis, "field 'llHothis'", LinearLayout.class);
    target.tagHistory = Utils.findRequiredViewAsType(view, R.id.tagLayout_history, "field 'tagHistory'", TagLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etContent = null;
    target.tvSearch = null;
    target.tv_search_clear = null;
    target.llHothis = null;
    target.tagHistory = null;

    this.target = null;
  }
}

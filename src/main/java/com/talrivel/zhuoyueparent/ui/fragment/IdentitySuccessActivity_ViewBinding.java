/*
 * Wires IdentitySuccessActivity's views and click handler to a given root view through
 * ButterKnife. The constructor looks up each id with the required-view helpers and stores the
 * views into the activity's fields. The tv_copy view is looked up once and serves both the tvCopy
 * field and the onViewClicked handler. unbind clears those fields and detaches the click listener,
 * and it throws if it is called a second time.
 */
package com.talrivel.zhuoyueparent.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.view.TitleBar;

public class IdentitySuccessActivity_ViewBinding<T extends IdentitySuccessActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the tv_copy view so that unbind can remove the click listener attached in the
   * constructor.
   */
  private View view2131298144;

  @UiThread
  public IdentitySuccessActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    View view;
    // One lookup covers both the field and the click method, and the description names both, so a
    // missing tv_copy is reported against both uses.
    view = Utils.findRequiredView(source, R.id.tv_copy, "field 'tvCopy' and method 'onViewClicked'");
    target.tvCopy = Utils.castView(view, R.id.tv_copy, "field 'tvCopy'", TextView.class);
    view2131298144 = view;
    // Taps are forwarded to target.onViewClicked through ButterKnife's debouncing click listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TitleBar.class);
    target.tvStuta = Utils.findRequiredViewAsType(source, R.id.tv_stuta, "field 'tvStuta'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran; a repeat call fails here instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvPhone = null;
    target.tvCopy = null;
    target.tvTitle = null;
    target.tvStuta = null;

    // Removing the listener drops the anonymous listener's reference to the activity along with
    // the cleared fields.
    view2131298144.setOnClickListener(null);
    view2131298144 = null;

    this.target = null;
  }
}

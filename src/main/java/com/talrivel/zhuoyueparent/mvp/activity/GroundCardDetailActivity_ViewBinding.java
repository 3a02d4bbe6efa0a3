/*
 * Connects a GroundCardDetailActivity to its layout: it fills the WebView, the plain view, the
 * back button and the title, and routes back-button clicks to onViewClicked. Only the back button
 * is kept in a field, so unbind can remove its listener before clearing every field and target.
 */
package com.talrivel.zhuoyueparent.mvp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.smtt.sdk.WebView;
import com.talrivel.zhuoyueparent.R;

public class GroundCardDetailActivity_ViewBinding<T extends GroundCardDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Only the back button takes clicks, so it is the only view stored for listener removal.
   */
  private View view2131296920;

  @UiThread
  public GroundCardDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    // findRequiredView throws if the id is missing, so an incomplete layout fails during binding.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296920 = view;
    // DebouncingOnClickListener drops a repeat click before the main thread's next message, so
    // finish is not triggered twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.webview = null;
    target.view = null;
    target.ivBack = null;
    target.title = null;

    view2131296920.setOnClickListener(null);
    view2131296920 = null;

    this.target = null;
  }
}

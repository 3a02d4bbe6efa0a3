/*
 * Binds the WebView, the text LinearLayout and the ScrollBottomScrollView of SpecailShowFragment's
 * layout by id onto its fields, and nulls them on unbind.
 */
package com.talrivel.zhuoyueparent.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.smtt.sdk.WebView;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.view.ScrollBottomScrollView;

public class SpecailShowFragment_ViewBinding<T extends SpecailShowFragment> implements Unbinder {
  protected T target;

  @UiThread
  public SpecailShowFragment_ViewBinding(T target, View source) {
    this.target = target;

    // These are required lookups: a missing id or a view of another type fails here with a message
    // naming the field.
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.textLayout = Utils.findRequiredViewAsType(source, R.id.textLayout, "field 'textLayout'", LinearLayout.class);
    target.scollview = Utils.findRequiredViewAsType(source, R.id.scollview, "field 'scollview'", ScrollBottomScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webview = null;
    target.textLayout = null;
    target.scollview = null;

    // Clearing target makes a second unbind throw the exception above.
    this.target = null;
  }
}

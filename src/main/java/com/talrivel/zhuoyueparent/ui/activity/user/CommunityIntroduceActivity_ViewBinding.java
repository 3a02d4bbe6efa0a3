/*
 * Fills the progress bar, title bar and web view fields of the community introduction screen from
 * the inflated layout. unbind nulls them so the activity stops holding the views, and it may be
 * called only once.
 */
package com.talrivel.zhuoyueparent.ui.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.view.TitleBar;
import com.talrivel.zhuoyueparent.view.X5WebView;

/**
 * Binder for CommunityIntroduceActivity. It fills the view fields from the inflated layout and nulls them again
 * in unbind.
 */
public class CommunityIntroduceActivity_ViewBinding<T extends CommunityIntroduceActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CommunityIntroduceActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    // The field titleBar is bound to the id titlebar; the casing differs, and only the id must
    // exist in the layout.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titleBar'", TitleBar.class);
    target.x5WebView = Utils.findRequiredViewAsType(source, R.id.x5WebView, "field 'x5WebView'", X5WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.progressBar = null;
    target.titleBar = null;
    target.x5WebView = null;

    this.target = null;
  }
}

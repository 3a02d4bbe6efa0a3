/*
 * Wires a replay screen's views into a LiveReplayActivity and undoes that wiring later. The
 * constructor finds each view by ID in the given root, casts it to the field's type and stores it
 * on the target, then hooks the button's click to the target's onViewClicked. unbind may run once,
 * and afterwards every bound field is null again.
 */
package com.talrivel.zhuoyueparent.ui.activity.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.view.TitleBar;

public class LiveReplayActivity_ViewBinding<T extends LiveReplayActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null value marks bindings that were already
   * released.
   */
  protected T target;

  /**
   * Kept only so that unbind can detach the click listener it installed.
   */
  private View buttonView;

  @UiThread
  public LiveReplayActivity_ViewBinding(final T target, View view) {
    this.target = target;

    // Each lookup throws an exception naming the field if the ID is absent or the view has another
    // type, so a layout mismatch fails at bind time.
    target.titleBar = Utils.findRequiredViewAsType(view, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.user_head = Utils.findRequiredViewAsType(view, R.id.user_head, "field 'user_head'", ImageView.class);
    target.titleName = Utils.findRequiredViewAsType(view, R.id.titleName, "field 'titleName'", TextView.class);
    target.time = Utils.findRequiredViewAsType(view, R.id.time, "field 'time'", TextView.class);
    target.user = Utils.findRequiredViewAsType(view, R.id.user, "field 'user'", TextView.class);
    target.user_name = Utils.findRequiredViewAsType(view, R.id.user_name, "field 'user_name'", TextView.class);
    target.user_description = Utils.findRequiredViewAsType(view, R.id.user_description, "field 'user_description'", TextView.class);
    target.layout = Utils.findRequiredViewAsType(view, R.id.layout, "field 'layout'", LinearLayout.class);
    target.userLayout = Utils.findRequiredViewAsType(view, R.id.userLayout, "field 'userLayout'", LinearLayout.class);
    target.cover = Utils.findRequiredViewAsType(view, R.id.cover, "field 'cover'", ImageView.class);
    target.line = Utils.findRequiredViewAsType(view, R.id.line, "field 'line'", ImageView.class);
    target.frameLayout = Utils.findRequiredViewAsType(view, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
    // The parameter is reused to hold the button, so from here on view no longer refers to the
    // root.
    view = Utils.findRequiredView(view, R.id.button, "field 'button' and method 'onViewClicked'");
    target.button = Utils.castView(view, R.id.button, "field 'button'", TextView.class);
    buttonView = view;
    // The debouncing listener drops repeat clicks that arrive before the main thread's next queued
    // task runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.user_head = null;
    target.titleName = null;
    target.time = null;
    target.user = null;
    target.user_name = null;
    target.user_description = null;
    target.layout = null;
    target.userLayout = null;
    target.cover = null;
    target.line = null;
    target.frameLayout = null;
    target.button = null;

    // The listener captures target, so it is removed from the kept view before the references are
    // dropped.
    buttonView.setOnClickListener(null);
    buttonView = null;
    this.target = null;
  }
}

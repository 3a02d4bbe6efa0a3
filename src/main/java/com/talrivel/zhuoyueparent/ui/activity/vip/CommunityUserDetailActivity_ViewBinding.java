/*
 * Fills the five BindView fields of CommunityUserDetailActivity, the title bar and the four text
 * views text1_2 to text4_2, by looking up their ids in source. unbind sets them all back to null.
 * A lookup fails when its id is missing or the view is of a different class.
 */
package com.talrivel.zhuoyueparent.ui.activity.vip;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.view.TitleBar;

public class CommunityUserDetailActivity_ViewBinding<T extends CommunityUserDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Marked for the main thread, the thread that owns the view hierarchy it reads.
   */
  @UiThread
  public CommunityUserDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.text1_2 = Utils.findRequiredViewAsType(source, R.id.text1_2, "field 'text1_2'", TextView.class);
    target.text2_2 = Utils.findRequiredViewAsType(source, R.id.text2_2, "field 'text2_2'", TextView.class);
    target.text3_2 = Utils.findRequiredViewAsType(source, R.id.text3_2, "field 'text3_2'", TextView.class);
    target.text4_2 = Utils.findRequiredViewAsType(source, R.id.text4_2, "field 'text4_2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind after target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titlebar = null;
    target.text1_2 = null;
    target.text2_2 = null;
    target.text3_2 = null;
    target.text4_2 = null;

    this.target = null;
  }
}

/*
 * Connects each of GiveFriendActivity's annotated view fields to the view with that id inside the
 * source view, checking the view's type. unbind sets every field back to null. The constructor
 * must run before initView uses the fields, and unbind may run only once per binding.
 */
package com.talrivel.zhuoyueparent.ui.activity.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.view.TitleBar;

public class GiveFriendActivity_ViewBinding<T extends GiveFriendActivity> implements Unbinder {
  protected T target;

  @UiThread
  public GiveFriendActivity_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class makes the lookup fail with an exception that names
    // the field described in the quoted text.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titleBar'", TitleBar.class);
    target.give_friend = Utils.findRequiredViewAsType(source, R.id.give_friend, "field 'give_friend'", LinearLayout.class);
    target.give_progress = Utils.findRequiredViewAsType(source, R.id.give_progress, "field 'give_progress'", LinearLayout.class);
    target.cover = Utils.findRequiredViewAsType(source, R.id.iv_item_other_icon, "field 'cover'", ImageView.class);
    target.cover2 = Utils.findRequiredViewAsType(source, R.id.iv_item_other_icon2, "field 'cover2'", ImageView.class);
    target.cover3 = Utils.findRequiredViewAsType(source, R.id.iv_item_other_icon3, "field 'cover3'", ImageView.class);
    target.giftTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_other_title, "field 'giftTitle'", TextView.class);
    target.gift_user = Utils.findRequiredViewAsType(source, R.id.tv_item_other_usertitle, "field 'gift_user'", TextView.class);
    target.price_txt = Utils.findRequiredViewAsType(source, R.id.price_txt, "field 'price_txt'", TextView.class);
    target.notice = Utils.findRequiredViewAsType(source, R.id.notice, "field 'notice'", TextView.class);
    target.time_length = Utils.findRequiredViewAsType(source, R.id.tv_item_smallcourse_tiemlength, "field 'time_length'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of unbind, so a second call fails here instead of clearing
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.give_friend = null;
    target.give_progress = null;
    target.cover = null;
    target.cover2 = null;
    target.cover3 = null;
    target.giftTitle = null;
    target.gift_user = null;
    target.price_txt = null;
    target.notice = null;
    target.time_length = null;

    // Dropping the reference lets the activity be collected after unbind and marks this binding as
    // used.
    this.target = null;
  }
}

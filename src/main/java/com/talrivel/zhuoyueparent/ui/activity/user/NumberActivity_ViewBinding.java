/*
 * Binds the views of a screen with membership-card and price fields to the matching public fields
 * of a NumberActivity, and later clears them. The constructor looks up each view by resource ID in
 * the given root view, checks its type and assigns it to the target field. unbind() nulls those
 * same fields and drops the target, so it must follow the constructor and runs only once. Any
 * field added to the layout binding must be added in both places to keep them in step.
 */
package com.talrivel.zhuoyueparent.ui.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.zhuoyueparent.R;

public class NumberActivity_ViewBinding<T extends NumberActivity> implements Unbinder {
  /**
   * The activity whose fields are filled in; it is set to null by unbind(), and that null marks
   * the bindings as already cleared.
   */
  protected T target;

  /**
   * Must run on the UI thread after the activity's layout has been set, because each lookup
   * searches source for an ID. Butter Knife's findRequiredViewAsType throws IllegalStateException
   * if an ID is missing, and also fails if the view is not of the given class. So a layout lacking
   * any one of these views stops binding at that line.
   */
  @UiThread
  public NumberActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", RelativeLayout.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.vip_head = Utils.findRequiredViewAsType(source, R.id.vip_head, "field 'vip_head'", ImageView.class);
    target.vip_head_logo = Utils.findRequiredViewAsType(source, R.id.vip_head_logo, "field 'vip_head_logo'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.use_activation = Utils.findRequiredViewAsType(source, R.id.use_activation, "field 'use_activation'", TextView.class);
    target.vip_introduce = Utils.findRequiredViewAsType(source, R.id.vip_introduce, "field 'vip_introduce'", TextView.class);
    target.buy_vip = Utils.findRequiredViewAsType(source, R.id.buy_vip, "field 'buy_vip'", TextView.class);
    target.card_title = Utils.findRequiredViewAsType(source, R.id.card_title, "field 'card_title'", TextView.class);
    target.card_time = Utils.findRequiredViewAsType(source, R.id.card_time, "field 'card_time'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
    target.layout2 = Utils.findRequiredViewAsType(source, R.id.layout2, "field 'layout2'", LinearLayout.class);
    target.title1 = Utils.findRequiredViewAsType(source, R.id.title1, "field 'title1'", TextView.class);
    target.mark_price1 = Utils.findRequiredViewAsType(source, R.id.mark_price1, "field 'mark_price1'", TextView.class);
    target.base_price1 = Utils.findRequiredViewAsType(source, R.id.base_price1, "field 'base_price1'", TextView.class);
    target.title2 = Utils.findRequiredViewAsType(source, R.id.title2, "field 'title2'", TextView.class);
    target.mark_price2 = Utils.findRequiredViewAsType(source, R.id.mark_price2, "field 'mark_price2'", TextView.class);
    target.base_price2 = Utils.findRequiredViewAsType(source, R.id.base_price2, "field 'base_price2'", TextView.class);
    target.sell = Utils.findRequiredViewAsType(source, R.id.sell, "field 'sell'", TextView.class);
    target.sell1 = Utils.findRequiredViewAsType(source, R.id.sell1, "field 'sell1'", TextView.class);
    target.sell2 = Utils.findRequiredViewAsType(source, R.id.sell2, "field 'sell2'", TextView.class);
    target.vip_one = Utils.findRequiredViewAsType(source, R.id.vip_one, "field 'vip_one'", FrameLayout.class);
    target.vip_background1 = Utils.findRequiredViewAsType(source, R.id.vip_background1, "field 'vip_background1'", LinearLayout.class);
    target.vip_background2 = Utils.findRequiredViewAsType(source, R.id.vip_background2, "field 'vip_background2'", LinearLayout.class);
    // The field name and the ID differ here: title_one is filled from R.id.title, and the next two
    // lines do the same for mark_price and base_price. Renaming those IDs in the layout means
    // changing these lookups, not the field names.
    target.title_one = Utils.findRequiredViewAsType(source, R.id.title, "field 'title_one'", TextView.class);
    target.mark_price_one = Utils.findRequiredViewAsType(source, R.id.mark_price, "field 'mark_price_one'", TextView.class);
    target.base_price_one = Utils.findRequiredViewAsType(source, R.id.base_price, "field 'base_price_one'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleLayout = null;
    target.back = null;
    target.vip_head = null;
    target.vip_head_logo = null;
    target.recyclerView = null;
    target.use_activation = null;
    target.vip_introduce = null;
    target.buy_vip = null;
    target.card_title = null;
    target.card_time = null;
    target.name = null;
    target.number = null;
    target.layout2 = null;
    target.title1 = null;
    target.mark_price1 = null;
    target.base_price1 = null;
    target.title2 = null;
    target.mark_price2 = null;
    target.base_price2 = null;
    target.sell = null;
    target.sell1 = null;
    target.sell2 = null;
    target.vip_one = null;
    target.vip_background1 = null;
    target.vip_background2 = null;
    target.title_one = null;
    target.mark_price_one = null;
    target.base_price_one = null;
    target.description = null;

    // Cleared last, after the fields, so that a repeat call is caught by the check above.
    this.target = null;
  }
}

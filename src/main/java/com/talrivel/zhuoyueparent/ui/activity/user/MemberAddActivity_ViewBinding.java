/*
 * Connects MemberAddActivity's annotated fields and its two click targets to views under a given
 * root view, and disconnects them in unbind. The constructor looks up each required view by id,
 * failing if one is absent, stores it in the target's field and wraps the target's onClick in a
 * debouncing listener. The two clickable views are kept in their own fields so unbind can remove
 * their listeners after clearing the target's view fields.
 */
package com.talrivel.zhuoyueparent.ui.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.view.CircleImageView;

public class MemberAddActivity_ViewBinding<T extends MemberAddActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the exit icon so unbind can detach its click listener.
   */
  private View view2131231338;

  /**
   * Holds the buy button for the same reason.
   */
  private View view2131232193;

  @UiThread
  public MemberAddActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_memberadd, "field 'recyclerView'", RecyclerView.class);
    target.gvMemberAdd = Utils.findRequiredViewAsType(source, R.id.gv_memberadd, "field 'gvMemberAdd'", GridView.class);
    target.civAvar = Utils.findRequiredViewAsType(source, R.id.civ_memberadd_avar, "field 'civAvar'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_memberadd_name, "field 'tvName'", TextView.class);
    target.ivTag = Utils.findRequiredViewAsType(source, R.id.iv_memberadd_tag, "field 'ivTag'", ImageView.class);
    target.tvDiscountPrice = Utils.findRequiredViewAsType(source, R.id.tv_memberadd_discountprice, "field 'tvDiscountPrice'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_memberadd_price, "field 'tvPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_memberaddexit, "method 'onClick'");
    view2131231338 = view;
    // The debouncing listener passes a click to target.onClick but drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_memberadd_buy, "method 'onClick'");
    view2131232193 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A binding can be cleared only once; a second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.gvMemberAdd = null;
    target.civAvar = null;
    target.tvName = null;
    target.ivTag = null;
    target.tvDiscountPrice = null;
    target.tvPrice = null;

    view2131231338.setOnClickListener(null);
    view2131231338 = null;
    view2131232193.setOnClickListener(null);
    view2131232193 = null;

    // Clearing target is what makes any later unbind call fail fast.
    this.target = null;
  }
}

/*
 * Binds the views of JhkVipActivity's layout to the activity's fields. The constructor looks up
 * each id in source and casts it to the field's type, and it gives the two header rows click
 * listeners that call onRlJhkVipClicked and onRlJhkVip2Clicked. unbind undoes all of this: it
 * nulls the fields, detaches both listeners and drops target. A second unbind call throws.
 */
package com.talrivel.zhuoyueparent.ui.activity.vip;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.imgview.JhkVipImage;
import com.talrivel.zhuoyueparent.imgview.JhkVipSmallImage;
import com.talrivel.zhuoyueparent.view.TitleBar;
import com.talrivel.zhuoyueparent.widget.TabLayout;

public class JhkVipActivity_ViewBinding<T extends JhkVipActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the rl_jhk_vip view so that unbind can detach its click listener; the view2131297725
   * field does the same for rl_jhk_vip2.
   */
  private View view2131297724;

  private View view2131297725;

  @UiThread
  public JhkVipActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // The required lookups throw when the id is missing from source or the view has another type;
    // the quoted text names the field in that error.
    target.titleJhkVip = Utils.findRequiredViewAsType(source, R.id.title_jhk_vip, "field 'titleJhkVip'", TitleBar.class);
    target.ivJhkVipIcon = Utils.findRequiredViewAsType(source, R.id.iv_jhk_vip_icon, "field 'ivJhkVipIcon'", JhkVipImage.class);
    target.tvJhkVipDes = Utils.findRequiredViewAsType(source, R.id.tv_jhk_vip_des, "field 'tvJhkVipDes'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rl_jhk_vip, "field 'rlJhkVip' and method 'onRlJhkVipClicked'");
    target.rlJhkVip = Utils.castView(view, R.id.rl_jhk_vip, "field 'rlJhkVip'", RelativeLayout.class);
    view2131297724 = view;
    // The debouncing listener ignores repeated clicks that arrive too close together before it
    // forwards to the activity method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRlJhkVipClicked();
      }
    });
    target.scrollLayout = Utils.findRequiredViewAsType(source, R.id.scrollLayout, "field 'scrollLayout'", LinearLayout.class);
    target.appbarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appbarLayout'", AppBarLayout.class);
    target.pageView = Utils.findRequiredViewAsType(source, R.id.pageView, "field 'pageView'", ViewPager.class);
    target.ivJhkVipIcon2 = Utils.findRequiredViewAsType(source, R.id.iv_jhk_vip_icon2, "field 'ivJhkVipIcon2'", JhkVipSmallImage.class);
    target.tvVipDes = Utils.findRequiredViewAsType(source, R.id.tv_vip_des, "field 'tvVipDes'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_jhk_vip2, "field 'rlJhkVip2' and method 'onRlJhkVip2Clicked'");
    target.rlJhkVip2 = Utils.castView(view, R.id.rl_jhk_vip2, "field 'rlJhkVip2'", RelativeLayout.class);
    view2131297725 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRlJhkVip2Clicked();
      }
    });
    target.tabRanking = Utils.findRequiredViewAsType(source, R.id.tab_ranking, "field 'tabRanking'", TabLayout.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", FrameLayout.class);
    target.cl = Utils.findRequiredViewAsType(source, R.id.cl, "field 'cl'", CoordinatorLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleJhkVip = null;
    target.ivJhkVipIcon = null;
    target.tvJhkVipDes = null;
    target.rlJhkVip = null;
    target.scrollLayout = null;
    target.appbarLayout = null;
    target.pageView = null;
    target.ivJhkVipIcon2 = null;
    target.tvVipDes = null;
    target.rlJhkVip2 = null;
    target.tabRanking = null;
    target.titleLayout = null;
    target.cl = null;

    // Detaching the listeners drops their references to target along with the fields.
    view2131297724.setOnClickListener(null);
    view2131297724 = null;
    view2131297725.setOnClickListener(null);
    view2131297725 = null;

    this.target = null;
  }
}

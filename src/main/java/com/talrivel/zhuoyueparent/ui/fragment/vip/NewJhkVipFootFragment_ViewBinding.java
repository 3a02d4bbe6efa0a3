/*
 * Connects NewJhkVipFootFragment's thirteen view fields to the views with matching ids under the
 * given root, and routes clicks on the see-all text to onViewClicked. unbind undoes both: it nulls
 * every field, detaches the click listener and marks the binding cleared. A second unbind throws.
 */
package com.talrivel.zhuoyueparent.ui.fragment.vip;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.zhuoyueparent.R;

public class NewJhkVipFootFragment_ViewBinding<T extends NewJhkVipFootFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can still remove the click listener after the fragment's own field has been
   * nulled.
   */
  private View tvHotLearnSeeAllView;

  @UiThread
  public NewJhkVipFootFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Bound as a plain View, so no type check is made for this id.
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.tvXjfTitle = Utils.findRequiredViewAsType(source, R.id.tv_xjf_title, "field 'tvXjfTitle'", TextView.class);
    target.tvXjfName = Utils.findRequiredViewAsType(source, R.id.tv_xjf_name, "field 'tvXjfName'", TextView.class);
    target.tvHotLearnNum = Utils.findRequiredViewAsType(source, R.id.tv_hot_learn_num, "field 'tvHotLearnNum'", TextView.class);
    target.rvHotLearn = Utils.findRequiredViewAsType(source, R.id.rv_hot_learn, "field 'rvHotLearn'", RecyclerView.class);
    // The see-all view is looked up once and used for both the field and the click listener; if it
    // is missing, the error text names both.
    view = Utils.findRequiredView(source, R.id.tv_hot_learn_see_all, "field 'tvHotLearnSeeAll' and method 'onViewClicked'");
    target.tvHotLearnSeeAll = Utils.castView(view, R.id.tv_hot_learn_see_all, "field 'tvHotLearnSeeAll'", TextView.class);
    tvHotLearnSeeAllView = view;
    // The debouncing listener drops clicks that come too soon after one it has already handled,
    // then forwards to the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.llHot = Utils.findRequiredViewAsType(source, R.id.ll_hot, "field 'llHot'", LinearLayout.class);
    target.collapseToolbar = Utils.findRequiredViewAsType(source, R.id.collapse_toolbar, "field 'collapseToolbar'", CollapsingToolbarLayout.class);
    target.rv360Title = Utils.findRequiredViewAsType(source, R.id.rv_360_title, "field 'rv360Title'", RecyclerView.class);
    target.rv360Vip = Utils.findRequiredViewAsType(source, R.id.rv_360_vip, "field 'rv360Vip'", RecyclerView.class);
    target.appbarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appbarLayout'", AppBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice, since target is nulled at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.view1 = null;
    target.tv = null;
    target.ll = null;
    target.tvXjfTitle = null;
    target.tvXjfName = null;
    target.tvHotLearnNum = null;
    target.rvHotLearn = null;
    target.tvHotLearnSeeAll = null;
    target.llHot = null;
    target.collapseToolbar = null;
    target.rv360Title = null;
    target.rv360Vip = null;
    target.appbarLayout = null;

    // Removing the listener stops clicks from reaching a fragment whose bindings have been
    // cleared.
    tvHotLearnSeeAllView.setOnClickListener(null);
    tvHotLearnSeeAllView = null;

    this.target = null;
  }
}

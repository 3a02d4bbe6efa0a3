/*
 * Butter Knife binding for AboutmeFragment. The constructor looks up each required view in the
 * inflated layout, stores it in the fragment's fields and attaches click listeners. Every
 * clickable view forwards its taps to the fragment's single onClick(View) method. The binder keeps
 * its own references to the clickable views so that unbind() can remove their listeners and then
 * clear every field it set.
 */
package com.talrivel.zhuoyueparent.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.view.CircleImageView;

public class AboutmeFragment_ViewBinding<T extends AboutmeFragment> implements Unbinder {
  protected T target;

  /**
   * Each of these fields holds one view that has a click listener attached, so unbind() can detach
   * that listener. The numbers in the names are the views' resource ids.
   */
  private View view2131231417;

  private View view2131231416;

  private View view2131231414;

  private View view2131231233;

  private View view2131231232;

  private View view2131231846;

  private View view2131232392;

  @UiThread
  public AboutmeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // A required lookup throws, with the quoted description in its message, if the id is missing
    // from the layout or the view has the wrong type.
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gv_aboutme, "field 'gridView'", GridView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.lv_aboutme, "field 'listView'", ListView.class);
    View view;
    // The view is found once and then cast separately, because the same view is needed both for
    // the field and as the click target.
    view = Utils.findRequiredView(source, R.id.ll_aboutme_mylearn, "field 'llMylearn' and method 'onClick'");
    target.llMylearn = Utils.castView(view, R.id.ll_aboutme_mylearn, "field 'llMylearn'", LinearLayout.class);
    view2131231417 = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first one has been
    // handled, so a quick double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view itself is passed on, so the fragment can tell which view was clicked.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_aboutme_myearing, "field 'llMyearing' and method 'onClick'");
    target.llMyearing = Utils.castView(view, R.id.ll_aboutme_myearing, "field 'llMyearing'", LinearLayout.class);
    view2131231416 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.aboutmeLayout = Utils.findRequiredViewAsType(source, R.id.aboutmeLayout, "field 'aboutmeLayout'", LinearLayout.class);
    target.scrollLayout = Utils.findRequiredViewAsType(source, R.id.scrollLayout, "field 'scrollLayout'", ScrollView.class);
    target.circleImageView = Utils.findRequiredViewAsType(source, R.id.civ_aboutme_avar, "field 'circleImageView'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_aboutme_name, "field 'tvName'", TextView.class);
    target.tvPostion = Utils.findRequiredViewAsType(source, R.id.tv_aboutme_position, "field 'tvPostion'", TextView.class);
    target.llLogin = Utils.findRequiredViewAsType(source, R.id.ll_aboutme_login, "field 'llLogin'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_aboutme, "field 'llAboutme' and method 'onClick'");
    target.llAboutme = Utils.castView(view, R.id.ll_aboutme, "field 'llAboutme'", LinearLayout.class);
    view2131231414 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvMybalance = Utils.findRequiredViewAsType(source, R.id.tv_aboutme_mybalance, "field 'tvMybalance'", TextView.class);
    target.tvMyearning = Utils.findRequiredViewAsType(source, R.id.tv_aboutme_myearning, "field 'tvMyearning'", TextView.class);
    target.background = Utils.findRequiredViewAsType(source, R.id.background, "field 'background'", ImageView.class);
    target.tvProbrach = Utils.findRequiredViewAsType(source, R.id.tv_aboutme_probrach, "field 'tvProbrach'", TextView.class);
    target.sign = Utils.findRequiredViewAsType(source, R.id.sign, "field 'sign'", ImageView.class);
    // The views from here on are bound only for clicks and get no field on the fragment; the
    // binder field is their only reference.
    view = Utils.findRequiredView(source, R.id.iv_aboutme_qucode, "method 'onClick'");
    view2131231233 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_aboutme_message, "method 'onClick'");
    view2131231232 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.set, "method 'onClick'");
    view2131231846 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_detail, "method 'onClick'");
    view2131232392 = view;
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
    // Calling unbind() a second time throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields stops the fragment from holding views after its view hierarchy is gone.
    target.gridView = null;
    target.listView = null;
    target.llMylearn = null;
    target.llMyearing = null;
    target.aboutmeLayout = null;
    target.scrollLayout = null;
    target.circleImageView = null;
    target.tvName = null;
    target.tvPostion = null;
    target.llLogin = null;
    target.llAboutme = null;
    target.tvMybalance = null;
    target.tvMyearning = null;
    target.background = null;
    target.tvProbrach = null;
    target.sign = null;

    // The listeners refer to target, so they are removed before the views are dropped; otherwise
    // the views would keep the fragment reachable.
    view2131231417.setOnClickListener(null);
    view2131231417 = null;
    view2131231416.setOnClickListener(null);
    view2131231416 = null;
    view2131231414.setOnClickListener(null);
    view2131231414 = null;
    view2131231233.setOnClickListener(null);
    view2131231233 = null;
    view2131231232.setOnClickListener(null);
    view2131231232 = null;
    view2131231846.setOnClickListener(null);
    view2131231846 = null;
    view2131232392.setOnClickListener(null);
    view2131232392 = null;

    this.target = null;
  }
}

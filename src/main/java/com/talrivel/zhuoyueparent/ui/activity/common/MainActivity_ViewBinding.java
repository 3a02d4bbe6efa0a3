/*
 * Butter Knife binder that connects MainActivity's content frame, bottom tab bar and float player
 * view to an inflated view tree. The constructor looks up each required view by id and stores it
 * on the target. Each of the five tab containers also gets a DebouncingOnClickListener that
 * forwards to target.onViewClicked, and is kept in a field so unbind can detach that listener.
 * unbind clears every bound field and listener and then the target, so a second call throws
 * IllegalStateException.
 */
package com.talrivel.zhuoyueparent.ui.activity.common;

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
import com.talrivel.zhuoyueparent.view.FloatPlayerView;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  /**
   * These hold the tab containers only so unbind can remove their click listeners after the
   * target's fields are nulled.
   */
  private View llTabHomeView;
  private View llTabFindView;
  private View llTabVipView;
  private View llTabGroundView;
  private View llTabMineView;

  @UiThread
  public MainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or has another type, and uses the quoted
    // text to name the field in the message.
    target.idContent = Utils.findRequiredViewAsType(source, R.id.id_content, "field 'idContent'", FrameLayout.class);
    target.ivTabHome = Utils.findRequiredViewAsType(source, R.id.iv_tab_home, "field 'ivTabHome'", ImageView.class);
    target.tvTabOne = Utils.findRequiredViewAsType(source, R.id.tv_tab_one, "field 'tvTabOne'", TextView.class);
    View llTabHome;
    // The view is found and then cast in two steps because it serves as both a field and a click
    // source, which the description names.
    llTabHome = Utils.findRequiredView(source, R.id.ll_tab_home, "field 'llTabHome' and method 'onViewClicked'");
    target.llTabHome = Utils.castView(llTabHome, R.id.ll_tab_home, "field 'llTabHome'", LinearLayout.class);
    llTabHomeView = llTabHome;
    // Butter Knife's debouncing listener ignores further clicks until its posted re-enable runs,
    // so rapid taps produce one onViewClicked call.
    llTabHome.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All five tabs share this handler, so onViewClicked must tell them apart by the clicked
        // view's id.
        target.onViewClicked(v);
      }
    });
    target.ivTabFind = Utils.findRequiredViewAsType(source, R.id.iv_tab_find, "field 'ivTabFind'", ImageView.class);
    target.tvTabFind = Utils.findRequiredViewAsType(source, R.id.tv_tab_find, "field 'tvTabFind'", TextView.class);
    View llTabFind;
    llTabFind = Utils.findRequiredView(source, R.id.ll_tab_find, "field 'llTabFind' and method 'onViewClicked'");
    target.llTabFind = Utils.castView(llTabFind, R.id.ll_tab_find, "field 'llTabFind'", LinearLayout.class);
    llTabFindView = llTabFind;
    llTabFind.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivTabVip = Utils.findRequiredViewAsType(source, R.id.iv_tab_vip, "field 'ivTabVip'", ImageView.class);
    target.tvTabVip = Utils.findRequiredViewAsType(source, R.id.tv_tab_vip, "field 'tvTabVip'", TextView.class);
    View llTabVip;
    llTabVip = Utils.findRequiredView(source, R.id.ll_tab_vip, "field 'llTabVip' and method 'onViewClicked'");
    target.llTabVip = Utils.castView(llTabVip, R.id.ll_tab_vip, "field 'llTabVip'", LinearLayout.class);
    llTabVipView = llTabVip;
    llTabVip.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivTabLearnGround = Utils.findRequiredViewAsType(source, R.id.iv_tab_learn_ground, "field 'ivTabLearnGround'", ImageView.class);
    target.tvTabLearnGround = Utils.findRequiredViewAsType(source, R.id.tv_tab_learn_ground, "field 'tvTabLearnGround'", TextView.class);
    View llTabGround;
    llTabGround = Utils.findRequiredView(source, R.id.ll_tab_ground, "field 'llTabGround' and method 'onViewClicked'");
    target.llTabGround = Utils.castView(llTabGround, R.id.ll_tab_ground, "field 'llTabGround'", LinearLayout.class);
    llTabGroundView = llTabGround;
    llTabGround.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivTabMine = Utils.findRequiredViewAsType(source, R.id.iv_tab_mine, "field 'ivTabMine'", ImageView.class);
    target.tvTabMine = Utils.findRequiredViewAsType(source, R.id.tv_tab_mine, "field 'tvTabMine'", TextView.class);
    View llTabMine;
    llTabMine = Utils.findRequiredView(source, R.id.ll_tab_mine, "field 'llTabMine' and method 'onViewClicked'");
    target.llTabMine = Utils.castView(llTabMine, R.id.ll_tab_mine, "field 'llTabMine'", LinearLayout.class);
    llTabMineView = llTabMine;
    llTabMine.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // lin and flFloat are bound without listeners.
    target.lin = Utils.findRequiredViewAsType(source, R.id.lin, "field 'lin'", LinearLayout.class);
    target.flFloat = Utils.findRequiredViewAsType(source, R.id.fl_float, "field 'flFloat'", FloatPlayerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call fails here instead of nulling
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.idContent = null;
    target.ivTabHome = null;
    target.tvTabOne = null;
    target.llTabHome = null;
    target.ivTabFind = null;
    target.tvTabFind = null;
    target.llTabFind = null;
    target.ivTabVip = null;
    target.tvTabVip = null;
    target.llTabVip = null;
    target.ivTabLearnGround = null;
    target.tvTabLearnGround = null;
    target.llTabGround = null;
    target.ivTabMine = null;
    target.tvTabMine = null;
    target.llTabMine = null;
    target.lin = null;
    target.flFloat = null;

    // The listeners are detached through the saved views because the target's own fields were just
    // set to null.
    llTabHomeView.setOnClickListener(null);
    llTabHomeView = null;
    llTabFindView.setOnClickListener(null);
    llTabFindView = null;
    llTabVipView.setOnClickListener(null);
    llTabVipView = null;
    llTabGroundView.setOnClickListener(null);
    llTabGroundView = null;
    llTabMineView.setOnClickListener(null);
    llTabMineView = null;

    // Clearing target marks the bindings as released and drops this binder's reference to the
    // activity.
    this.target = null;
  }
}

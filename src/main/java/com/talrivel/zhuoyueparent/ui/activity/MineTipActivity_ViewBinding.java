/*
 * Binds the views of MineTipActivity to its fields and connects three clickable views to its
 * onViewClicked handler. The constructor finds each required view by id in source, casts it to the
 * declared type and assigns it to target. The buy-vip text, the card-share text and the
 * advertisement image all call onViewClicked with the view that was clicked. Those three views are
 * also stored in the view7f fields so unbind can remove their listeners. unbind nulls all 18 bound
 * fields and the three listeners, then clears target so that a repeated call throws
 * IllegalStateException.
 */
package com.talrivel.zhuoyueparent.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.imgview.MineIdentityImgView;
import com.talrivel.zhuoyueparent.view.AboutmeDetailView;
import com.talrivel.zhuoyueparent.view.AboutmeListView;
import com.talrivel.zhuoyueparent.view.AboutmeNumView;
import com.talrivel.zhuoyueparent.view.MainTitleSet;

public class MineTipActivity_ViewBinding<T extends MineTipActivity> implements Unbinder {
  /**
   * Held until unbind; null afterwards, which the guard in unbind checks.
   */
  protected T target;

  /**
   * Holds tv_mine_buy_vip so unbind can detach its listener.
   */
  private View view7f090538;

  /**
   * Holds tv_mine_card_share so unbind can detach its listener.
   */
  private View view7f090404;

  /**
   * Holds iv_mine_advertisement so unbind can detach its listener.
   */
  private View view7f090353;

  @UiThread
  public MineTipActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The field aboutMe is looked up by R.id.aboutMum; lookup goes by the id, so the layout has to
    // keep that id whatever the field is called.
    target.aboutMe = Utils.findRequiredViewAsType(source, R.id.aboutMum, "field 'aboutMe'", AboutmeNumView.class);
    target.aboutDetail = Utils.findRequiredViewAsType(source, R.id.aboutDetail, "field 'aboutDetail'", AboutmeDetailView.class);
    target.aboutList = Utils.findRequiredViewAsType(source, R.id.aboutList, "field 'aboutList'", AboutmeListView.class);
    target.mainTitleSet = Utils.findRequiredViewAsType(source, R.id.mainTitleSet, "field 'mainTitleSet'", MainTitleSet.class);
    target.tvMineVipStatu = Utils.findRequiredViewAsType(source, R.id.tv_mine_vip_statu, "field 'tvMineVipStatu'", TextView.class);
    // This is the first of the three views that all share onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_mine_buy_vip, "field 'tvMineBuyVip' and method 'onViewClicked'");
    target.tvMineBuyVip = Utils.castView(view, R.id.tv_mine_buy_vip, "field 'tvMineBuyVip'", TextView.class);
    view7f090538 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view itself, which is the only argument onViewClicked receives for any
        // of the three views.
        target.onViewClicked(p0);
      }
    });
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.tvMineLearnTime = Utils.findRequiredViewAsType(source, R.id.tv_mine_learn_time, "field 'tvMineLearnTime'", TextView.class);
    target.tvMineLearnCourseNum = Utils.findRequiredViewAsType(source, R.id.tv_mine_learn_course_num, "field 'tvMineLearnCourseNum'", TextView.class);
    target.tvMineLearnSignNum = Utils.findRequiredViewAsType(source, R.id.tv_mine_learn_sign_num, "field 'tvMineLearnSignNum'", TextView.class);
    // The second view routed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_mine_card_share, "field 'tvMineCardShare' and method 'onViewClicked'");
    target.tvMineCardShare = Utils.castView(view, R.id.tv_mine_card_share, "field 'tvMineCardShare'", TextView.class);
    view7f090404 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cv = Utils.findRequiredViewAsType(source, R.id.cv, "field 'cv'", CardView.class);
    // viewGrowUp is found without a type argument, so it is stored as a plain View and no cast is
    // checked.
    target.viewGrowUp = Utils.findRequiredView(source, R.id.view_grow_up, "field 'viewGrowUp'");
    // findRequiredViewAsType checks that this view really is a MineIdentityImgView before
    // assigning it.
    target.ivUserStuta = Utils.findRequiredViewAsType(source, R.id.iv_user_stuta, "field 'ivUserStuta'", MineIdentityImgView.class);
    target.tvMineSignNum = Utils.findRequiredViewAsType(source, R.id.tv_mine_sign_num, "field 'tvMineSignNum'", TextView.class);
    target.rvMineSign = Utils.findRequiredViewAsType(source, R.id.rv_mine_sign, "field 'rvMineSign'", RecyclerView.class);
    // The third and last view routed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_mine_advertisement, "field 'ivMineAdvertisement' and method 'onViewClicked'");
    target.ivMineAdvertisement = Utils.castView(view, R.id.iv_mine_advertisement, "field 'ivMineAdvertisement'", ImageView.class);
    view7f090353 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // cvSign is bound last and has no listener.
    target.cvSign = Utils.findRequiredViewAsType(source, R.id.cv_sign, "field 'cvSign'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Stops a second unbind, since the fields and listeners below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.aboutMe = null;
    target.aboutDetail = null;
    target.aboutList = null;
    target.mainTitleSet = null;
    target.tvMineVipStatu = null;
    target.tvMineBuyVip = null;
    target.ll = null;
    target.tvMineLearnTime = null;
    target.tvMineLearnCourseNum = null;
    target.tvMineLearnSignNum = null;
    target.tvMineCardShare = null;
    target.cv = null;
    target.viewGrowUp = null;
    target.ivUserStuta = null;
    target.tvMineSignNum = null;
    target.rvMineSign = null;
    target.ivMineAdvertisement = null;
    target.cvSign = null;

    // The listeners are removed through the saved view references, because the matching target
    // fields were cleared above.
    view7f090538.setOnClickListener(null);
    view7f090538 = null;
    view7f090404.setOnClickListener(null);
    view7f090404 = null;
    view7f090353.setOnClickListener(null);
    view7f090353 = null;

    // Clearing target last makes any later unbind call fail at the guard.
    this.target = null;
  }
}

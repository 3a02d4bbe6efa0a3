/*
 * Connects the views and click handlers of MineQrCodeDesActivity. The constructor looks up each
 * required view in source, casts it to the field's type and stores it on target. It wires the
 * back, wx, circle and save views to their handler methods through DebouncingOnClickListener. The
 * four clickable views are also kept in the view7f fields so that unbind can detach their
 * listeners. unbind nulls every bound field and listener and then clears target, so a second call
 * throws IllegalStateException.
 */
package com.talrivel.zhuoyueparent.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.view.CircleImageView;

public class MineQrCodeDesActivity_ViewBinding<T extends MineQrCodeDesActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared at the end of unbind; a null value is how unbind detects
   * that it has already run.
   */
  protected T target;

  /**
   * Holds the iv_back view only so unbind can remove its listener after the field on target has
   * been cleared.
   */
  private View view7f090368;

  private View view7f090414;

  private View view7f090416;

  private View view7f090412;

  @UiThread
  public MineQrCodeDesActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string names both the field and the handler, because this one view fills
    // ivBack and also triggers onIvBackClicked.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onIvBackClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f090368 = view;
    // DebouncingOnClickListener filters rapid repeat clicks before it calls the activity method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvBackClicked();
      }
    });
    target.ivMineQrcodeDesAvatar = Utils.findRequiredViewAsType(source, R.id.iv_mine_qrcode_des_avatar, "field 'ivMineQrcodeDesAvatar'", CircleImageView.class);
    target.tvMineQrcodeDesName = Utils.findRequiredViewAsType(source, R.id.tv_mine_qrcode_des_name, "field 'tvMineQrcodeDesName'", TextView.class);
    target.ivMineQrcodeDesQrimg = Utils.findRequiredViewAsType(source, R.id.iv_mine_qrcode_des_qrimg, "field 'ivMineQrcodeDesQrimg'", ImageView.class);
    // This is the container that the activity renders to an image when sharing or saving.
    target.rlShareQrcode = Utils.findRequiredViewAsType(source, R.id.rl_share_qrcode, "field 'rlShareQrcode'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_qrcode_wx, "field 'llQrcodeWx' and method 'onLlQrcodeWxClicked'");
    target.llQrcodeWx = Utils.castView(view, R.id.ll_qrcode_wx, "field 'llQrcodeWx'", LinearLayout.class);
    view7f090414 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLlQrcodeWxClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_qrcode_circle, "field 'llQrcodeCircle' and method 'onLlQrcodeCircleClicked'");
    target.llQrcodeCircle = Utils.castView(view, R.id.ll_qrcode_circle, "field 'llQrcodeCircle'", LinearLayout.class);
    view7f090416 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLlQrcodeCircleClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_qrcode_save, "field 'llQrcodeSave' and method 'onLlQrcodeSaveClicked'");
    target.llQrcodeSave = Utils.castView(view, R.id.ll_qrcode_save, "field 'llQrcodeSave'", LinearLayout.class);
    view7f090412 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLlQrcodeSaveClicked();
      }
    });
    // rl_share is bound last and has no click listener.
    target.rlShare = Utils.findRequiredViewAsType(source, R.id.rl_share, "field 'rlShare'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since every reference below has already been cleared by the
    // first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.ivMineQrcodeDesAvatar = null;
    target.tvMineQrcodeDesName = null;
    target.ivMineQrcodeDesQrimg = null;
    target.rlShareQrcode = null;
    target.llQrcodeWx = null;
    target.llQrcodeCircle = null;
    target.llQrcodeSave = null;
    target.rlShare = null;

    // The saved view references are used here because the matching fields on target were nulled
    // just above.
    view7f090368.setOnClickListener(null);
    view7f090368 = null;
    view7f090414.setOnClickListener(null);
    view7f090414 = null;
    view7f090416.setOnClickListener(null);
    view7f090416 = null;
    view7f090412.setOnClickListener(null);
    view7f090412 = null;

    // Clearing target last makes any later unbind call hit the guard above.
    this.target = null;
  }
}

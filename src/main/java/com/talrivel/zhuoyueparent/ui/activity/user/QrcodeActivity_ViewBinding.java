/*
 * Connects a QrcodeActivity to its layout. The constructor looks up each bound view by id, stores
 * it in the activity's fields, and routes clicks from five views to the activity's onClick. The
 * click views are also kept in private fields. unbind later clears the activity's fields, removes
 * those listeners and drops the target, so a second call throws.
 */
package com.talrivel.zhuoyueparent.ui.activity.user;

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
import com.talrivel.zhuoyueparent.view.SquaredImageView;

/**
 * T lets the same binding serve QrcodeActivity or a subclass of it.
 */
public class QrcodeActivity_ViewBinding<T extends QrcodeActivity> implements Unbinder {
  protected T target;

  private View llQrcodeCircleView;

  private View ivQrcodeBackView;

  private View llQrcodeSaveView;

  private View tvQrcodeShareView;

  private View llQrcodeWxView;

  @UiThread
  public QrcodeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.ivQrcode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode_qrcode, "field 'ivQrcode'", SquaredImageView.class);
    target.civAvar = Utils.findRequiredViewAsType(source, R.id.civ_qrcode_avar, "field 'civAvar'", CircleImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_qrcode_nickname, "field 'tvNickname'", TextView.class);
    target.tvClockInNum = Utils.findRequiredViewAsType(source, R.id.tv_clock_in_num, "field 'tvClockInNum'", TextView.class);
    target.tvCourseNum = Utils.findRequiredViewAsType(source, R.id.tv_course_num, "field 'tvCourseNum'", TextView.class);
    target.tvTimeNum = Utils.findRequiredViewAsType(source, R.id.tv_time_num, "field 'tvTimeNum'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    // This view is both a field and a click source, so it is looked up once and then cast for the
    // field.
    view = Utils.findRequiredView(source, R.id.ll_qrcode_circle, "field 'llQrcodeCircle' and method 'onClick'");
    target.llQrcodeCircle = Utils.castView(view, R.id.ll_qrcode_circle, "field 'llQrcodeCircle'", LinearLayout.class);
    llQrcodeCircleView = view;
    // The debouncing listener ignores further clicks on bound views until the main looper runs its
    // next post, so a double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivCoursebillQrcode = Utils.findRequiredViewAsType(source, R.id.iv_coursebill_qrcode, "field 'ivCoursebillQrcode'", ImageView.class);
    target.ivQrBg = Utils.findRequiredViewAsType(source, R.id.iv_qr_bg, "field 'ivQrBg'", ImageView.class);
    target.llCardBg = Utils.findRequiredViewAsType(source, R.id.ll_card_bg, "field 'llCardBg'", RelativeLayout.class);
    // The back button has no field; it is kept only so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.iv_qrcode_back, "method 'onClick'");
    ivQrcodeBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_qrcode_save, "method 'onClick'");
    llQrcodeSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qrcode_share, "method 'onClick'");
    tvQrcodeShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_qrcode_wx, "method 'onClick'");
    llQrcodeWxView = view;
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
    // A second unbind, or one after the target is cleared, fails here instead of touching null
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivQrcode = null;
    target.civAvar = null;
    target.tvNickname = null;
    target.tvClockInNum = null;
    target.tvCourseNum = null;
    target.tvTimeNum = null;
    target.tvUserName = null;
    target.llQrcodeCircle = null;
    target.ivCoursebillQrcode = null;
    target.ivQrBg = null;
    target.llCardBg = null;

    // Each click view loses its listener before its reference is dropped, so later taps no longer
    // reach the activity.
    llQrcodeCircleView.setOnClickListener(null);
    llQrcodeCircleView = null;
    ivQrcodeBackView.setOnClickListener(null);
    ivQrcodeBackView = null;
    llQrcodeSaveView.setOnClickListener(null);
    llQrcodeSaveView = null;
    tvQrcodeShareView.setOnClickListener(null);
    tvQrcodeShareView = null;
    llQrcodeWxView.setOnClickListener(null);
    llQrcodeWxView = null;

    // A null target marks this binding as already cleared for the check above.
    this.target = null;
  }
}

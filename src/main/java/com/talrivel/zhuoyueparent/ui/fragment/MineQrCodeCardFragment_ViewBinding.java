/*
 * Fills each bound view field of MineQrCodeCardFragment from the inflated layout by id, through
 * ButterKnife's findRequiredViewAsType. That call throws if a view is missing or has the wrong
 * type. unbind() sets every one of those fields back to null and drops the target, so later code
 * in the fragment has to check for null views.
 */
package com.talrivel.zhuoyueparent.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.imgview.MineQrcodeImage;

public class MineQrCodeCardFragment_ViewBinding<T extends MineQrCodeCardFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MineQrCodeCardFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.ivCoursebillIcon = Utils.findRequiredViewAsType(source, R.id.iv_coursebill_icon, "field 'ivCoursebillIcon'", MineQrcodeImage.class);
    target.tvTimeNum = Utils.findRequiredViewAsType(source, R.id.tv_time_num, "field 'tvTimeNum'", TextView.class);
    target.tvCourseNum = Utils.findRequiredViewAsType(source, R.id.tv_course_num, "field 'tvCourseNum'", TextView.class);
    target.tvClockInNum = Utils.findRequiredViewAsType(source, R.id.tv_clock_in_num, "field 'tvClockInNum'", TextView.class);
    target.ivCardQrcode = Utils.findRequiredViewAsType(source, R.id.iv_card_qrcode, "field 'ivCardQrcode'", ImageView.class);
    target.tvCardName = Utils.findRequiredViewAsType(source, R.id.tv_card_name, "field 'tvCardName'", TextView.class);
    target.llName = Utils.findRequiredViewAsType(source, R.id.ll_name, "field 'llName'", LinearLayout.class);
    target.tvDialogLearnTimeLong = Utils.findRequiredViewAsType(source, R.id.tv_dialog_learn_time_long, "field 'tvDialogLearnTimeLong'", TextView.class);
    target.qrLayout = Utils.findRequiredViewAsType(source, R.id.qrLayout, "field 'qrLayout'", ConstraintLayout.class);
    // The field name llSaveQrcode does not match its id; it is bound to ll_coursebill.
    target.llSaveQrcode = Utils.findRequiredViewAsType(source, R.id.ll_coursebill, "field 'llSaveQrcode'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // After the first unbind, target is null, so any further call throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivCoursebillIcon = null;
    target.tvTimeNum = null;
    target.tvCourseNum = null;
    target.tvClockInNum = null;
    target.ivCardQrcode = null;
    target.tvCardName = null;
    target.llName = null;
    target.tvDialogLearnTimeLong = null;
    target.qrLayout = null;
    target.llSaveQrcode = null;

    // Clearing the target also drops this binder's reference to the fragment.
    this.target = null;
  }
}

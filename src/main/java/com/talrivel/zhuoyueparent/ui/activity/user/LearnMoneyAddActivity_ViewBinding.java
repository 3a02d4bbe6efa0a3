/*
 * Connects LearnMoneyAddActivity to its layout. The constructor looks up the five annotated views
 * by id and fails if one is missing or of the wrong type. It also attaches debounced click
 * listeners that route the two payment-method rows and the submit view to Onclick. unbind reverses
 * this by clearing the fields and listeners, and a second call throws.
 */
package com.talrivel.zhuoyueparent.ui.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.view.TitleBar;

public class LearnMoneyAddActivity_ViewBinding<T extends LearnMoneyAddActivity> implements Unbinder {
  protected T target;

  /**
   * The three clickable views are kept only so that unbind can remove their listeners.
   */
  private View view2131231468;

  private View view2131231469;

  private View view2131231039;

  @UiThread
  public LearnMoneyAddActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gv_learnmoneyadd_list, "field 'gridView'", GridView.class);
    target.tvMoneynum = Utils.findRequiredViewAsType(source, R.id.tv_learnmoneyadd_num, "field 'tvMoneynum'", TextView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titleBar'", TitleBar.class);
    target.ivPayWeichat = Utils.findRequiredViewAsType(source, R.id.iv_learnmoneyadd_weichat, "field 'ivPayWeichat'", ImageView.class);
    target.ivPayZfb = Utils.findRequiredViewAsType(source, R.id.iv_learnmoneyadd_zfb, "field 'ivPayZfb'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_learnmoneyadd_weichat, "method 'Onclick'");
    view2131231468 = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending,
    // so a quick double tap on submit does not start two orders.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_learnmoneyadd_zfb, "method 'Onclick'");
    view2131231469 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_learnmoneyadd_submit, "method 'Onclick'");
    view2131231039 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag. It is nulled last, so a repeated unbind fails here before
    // touching any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.gridView = null;
    target.tvMoneynum = null;
    target.titleBar = null;
    target.ivPayWeichat = null;
    target.ivPayZfb = null;

    view2131231468.setOnClickListener(null);
    view2131231468 = null;
    view2131231469.setOnClickListener(null);
    view2131231469 = null;
    view2131231039.setOnClickListener(null);
    view2131231039 = null;

    this.target = null;
  }
}

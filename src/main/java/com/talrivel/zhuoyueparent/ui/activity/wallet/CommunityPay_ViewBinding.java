/*
 * Connects CommunityPay's annotated view fields and its Onclick handler to views found by id in a
 * source view. The constructor looks up each required view, assigns it to the target and, for
 * clickable ones, attaches a debouncing listener that forwards to Onclick, which switches on the
 * view id. The five clickable views are kept in fields so unbind can detach their listeners.
 * unbind then nulls every bound field and the target, after which a second call throws.
 */
package com.talrivel.zhuoyueparent.ui.activity.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.view.TitleBar;

public class CommunityPay_ViewBinding<T extends CommunityPay> implements Unbinder {
  /**
   * Held until unbind. A null value marks the bindings as already cleared.
   */
  protected T target;

  /**
   * Each of these five fields holds one clickable view so unbind can remove its listener.
   */
  private View view2131297285;

  private View view2131297213;

  private View view2131297214;

  private View view2131297283;

  private View view2131296681;

  @UiThread
  public CommunityPay_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type. The
    // quoted text names the field in that error.
    target.tvMoneynum = Utils.findRequiredViewAsType(source, R.id.tv_learnmoneyadd_num, "field 'tvMoneynum'", TextView.class);
    target.pricetext = Utils.findRequiredViewAsType(source, R.id.price, "field 'pricetext'", TextView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titleBar'", TitleBar.class);
    target.ivPayWeichat = Utils.findRequiredViewAsType(source, R.id.iv_learnmoneyadd_weichat, "field 'ivPayWeichat'", ImageView.class);
    target.ivPayZfb = Utils.findRequiredViewAsType(source, R.id.iv_learnmoneyadd_zfb, "field 'ivPayZfb'", ImageView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_paypre_balance, "field 'tvBalance'", TextView.class);
    target.ivPayBalance = Utils.findRequiredViewAsType(source, R.id.iv_paypre_balance, "field 'ivPayBalance'", ImageView.class);
    // The recharge row is both a bound field and a click source, so one lookup serves both and
    // castView then checks its type.
    view = Utils.findRequiredView(source, R.id.ll_paypre_recharge, "field 'llRecharge' and method 'Onclick'");
    target.llRecharge = Utils.castView(view, R.id.ll_paypre_recharge, "field 'llRecharge'", LinearLayout.class);
    view2131297285 = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // debounced, then hands the view to Onclick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_community_weichat, "method 'Onclick'");
    view2131297213 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_community_zfb, "method 'Onclick'");
    view2131297214 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_paypre_balance, "method 'Onclick'");
    view2131297283 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_learnmoneyadd_submit, "method 'Onclick'");
    view2131296681 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind lands here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvMoneynum = null;
    target.pricetext = null;
    target.titleBar = null;
    target.ivPayWeichat = null;
    target.ivPayZfb = null;
    target.tvBalance = null;
    target.ivPayBalance = null;
    target.llRecharge = null;

    // Listeners are removed before the references are dropped, so these views stop calling into
    // the target after unbind.
    view2131297285.setOnClickListener(null);
    view2131297285 = null;
    view2131297213.setOnClickListener(null);
    view2131297213 = null;
    view2131297214.setOnClickListener(null);
    view2131297214 = null;
    view2131297283.setOnClickListener(null);
    view2131297283 = null;
    view2131296681.setOnClickListener(null);
    view2131296681 = null;

    this.target = null;
  }
}

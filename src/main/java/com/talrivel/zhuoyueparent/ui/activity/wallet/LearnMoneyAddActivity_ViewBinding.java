/*
 * Connects LearnMoneyAddActivity's view fields and click handler to its layout. The constructor
 * looks up five views by id and assigns them to the activity's public fields. It then sets a
 * debouncing click listener on the WeChat row, the Alipay row and the submit button, and each
 * listener calls target.Onclick. unbind clears those fields and listeners and drops target, so a
 * second call throws.
 */
package com.talrivel.zhuoyueparent.ui.activity.wallet;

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

  private View view2131297272;

  private View view2131297273;

  private View view2131296681;

  @UiThread
  public LearnMoneyAddActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gv_learnmoneyadd_list, "field 'gridView'", GridView.class);
    target.tvMoneynum = Utils.findRequiredViewAsType(source, R.id.tv_learnmoneyadd_num, "field 'tvMoneynum'", TextView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titleBar'", TitleBar.class);
    target.ivPayWeichat = Utils.findRequiredViewAsType(source, R.id.iv_learnmoneyadd_weichat, "field 'ivPayWeichat'", ImageView.class);
    target.ivPayZfb = Utils.findRequiredViewAsType(source, R.id.iv_learnmoneyadd_zfb, "field 'ivPayZfb'", ImageView.class);
    // The three clickable views are kept in fields only so that unbind can remove their listeners.
    view = Utils.findRequiredView(source, R.id.ll_learnmoneyadd_weichat, "method 'Onclick'");
    view2131297272 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_learnmoneyadd_zfb, "method 'Onclick'");
    view2131297273 = view;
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
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.gridView = null;
    target.tvMoneynum = null;
    target.titleBar = null;
    target.ivPayWeichat = null;
    target.ivPayZfb = null;

    view2131297272.setOnClickListener(null);
    view2131297272 = null;
    view2131297273.setOnClickListener(null);
    view2131297273 = null;
    view2131296681.setOnClickListener(null);
    view2131296681 = null;

    this.target = null;
  }
}

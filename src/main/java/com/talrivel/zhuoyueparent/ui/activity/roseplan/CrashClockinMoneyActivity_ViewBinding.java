/*
 * Connects CrashClockinMoneyActivity to its layout. The constructor looks up each view in the
 * given source by id, casts it to the field's declared type and stores it on the target. For the
 * six clickable views it also keeps a reference and installs a listener that forwards to
 * target.onClick. unbind reverses this by clearing every field and listener. It must be called at
 * most once, because a second call finds target null and throws.
 */
package com.talrivel.zhuoyueparent.ui.activity.roseplan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.view.TitleBar;

public class CrashClockinMoneyActivity_ViewBinding<T extends CrashClockinMoneyActivity> implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Each of these six fields keeps one clicked view, so unbind can remove its listener after the
   * target fields are cleared.
   */
  private View view2131296676;

  private View view2131298168;

  private View view2131297643;

  private View view2131296423;

  private View view2131296374;

  private View view2131297626;

  @UiThread
  public CrashClockinMoneyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view has another type,
    // so the layout and the field types must match.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titleBar'", TitleBar.class);
    target.etDrawmoneynum = Utils.findRequiredViewAsType(source, R.id.et_drawmoney_num, "field 'etDrawmoneynum'", TextView.class);
    // For clickable views, lookup and cast are split so one view can both fill the field and
    // receive the listener. The description string names both the field and the method for the
    // error message.
    view = Utils.findRequiredView(source, R.id.et_drawmoney_submit, "field 'etSubmit' and method 'onClick'");
    target.etSubmit = Utils.castView(view, R.id.et_drawmoney_submit, "field 'etSubmit'", EditText.class);
    view2131296676 = view;
    // DebouncingOnClickListener drops a repeated click that arrives before the previous one has
    // been handled. It then passes the view to onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCandraw = Utils.findRequiredViewAsType(source, R.id.tv_drawmoney_candraw, "field 'tvCandraw'", TextView.class);
    target.notification = Utils.findRequiredViewAsType(source, R.id.notification, "field 'notification'", TextView.class);
    target.frozen = Utils.findRequiredViewAsType(source, R.id.frozen, "field 'frozen'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_drawmoney_all, "field 'tvAll' and method 'onClick'");
    target.tvAll = Utils.castView(view, R.id.tv_drawmoney_all, "field 'tvAll'", TextView.class);
    view2131298168 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.record, "field 'record' and method 'onClick'");
    target.record = Utils.castView(view, R.id.record, "field 'record'", TextView.class);
    view2131297643 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_drawmoney_type = Utils.findRequiredViewAsType(source, R.id.tv_drawmoney_type, "field 'tv_drawmoney_type'", TextView.class);
    view = Utils.findRequiredView(source, R.id.binding, "field 'binding' and method 'onClick'");
    target.binding = Utils.castView(view, R.id.binding, "field 'binding'", TextView.class);
    view2131296423 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.authentication, "field 'authentication' and method 'onClick'");
    target.authentication = Utils.castView(view, R.id.authentication, "field 'authentication'", TextView.class);
    view2131296374 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.wxLayout = Utils.findRequiredViewAsType(source, R.id.wxLayout, "field 'wxLayout'", LinearLayout.class);
    target.tvCrashNum = Utils.findRequiredViewAsType(source, R.id.tv_crash_num, "field 'tvCrashNum'", TextView.class);
    // The question view has no field on the activity, only a click handler, so it is stored only
    // here for unbind.
    view = Utils.findRequiredView(source, R.id.question, "method 'onClick'");
    view2131297626 = view;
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
    // Because target is cleared at the end, a second unbind fails here instead of reaching the
    // view fields already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.etDrawmoneynum = null;
    target.etSubmit = null;
    target.tvCandraw = null;
    target.notification = null;
    target.frozen = null;
    target.tvAll = null;
    target.record = null;
    target.tv_drawmoney_type = null;
    target.binding = null;
    target.authentication = null;
    target.wxLayout = null;
    target.tvCrashNum = null;

    // Removing the listeners stops the views from holding the activity through the forwarding
    // listeners.
    view2131296676.setOnClickListener(null);
    view2131296676 = null;
    view2131298168.setOnClickListener(null);
    view2131298168 = null;
    view2131297643.setOnClickListener(null);
    view2131297643 = null;
    view2131296423.setOnClickListener(null);
    view2131296423 = null;
    view2131296374.setOnClickListener(null);
    view2131296374 = null;
    view2131297626.setOnClickListener(null);
    view2131297626 = null;

    this.target = null;
  }
}

/*
 * Connects DrawMoneyActivity's annotated fields and click handler to the inflated layout, and
 * later undoes it. The constructor looks up each required view by id, casts it to the field's type
 * and assigns it to the target's public field. Six views also get a debouncing listener that
 * forwards to target.onClick, which then switches on the view id. unbind must be called once after
 * construction: it clears the target's fields, removes the listeners and drops the target.
 */
package com.talrivel.zhuoyueparent.ui.activity.wallet;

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

public class DrawMoneyActivity_ViewBinding<T extends DrawMoneyActivity> implements Unbinder {
  /**
   * Cleared by unbind; a null value marks this binding as already released.
   */
  protected T target;

  /**
   * Each clickable view is kept so that unbind can detach its listener; this includes the question
   * view, which has no field on the target.
   */
  private View etSubmitView;

  private View tvAllView;

  private View recordView;

  private View bindingView;

  private View authenticationView;

  private View questionView;

  @UiThread
  public DrawMoneyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a click listener.
    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titleBar'", TitleBar.class);
    target.etDrawmoneynum = Utils.findRequiredViewAsType(source, R.id.et_drawmoney_num, "field 'etDrawmoneynum'", EditText.class);
    // findRequiredView fails when the id is absent from source, and the quoted text names the
    // field or method that needed it.
    view = Utils.findRequiredView(source, R.id.et_drawmoney_submit, "field 'etSubmit' and method 'onClick'");
    target.etSubmit = Utils.castView(view, R.id.et_drawmoney_submit, "field 'etSubmit'", EditText.class);
    etSubmitView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling doClick, which passes
    // the view on so onClick can switch on its id.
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
    tvAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.record, "field 'record' and method 'onClick'");
    target.record = Utils.castView(view, R.id.record, "field 'record'", TextView.class);
    recordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_drawmoney_type = Utils.findRequiredViewAsType(source, R.id.tv_drawmoney_type, "field 'tv_drawmoney_type'", TextView.class);
    view = Utils.findRequiredView(source, R.id.binding, "field 'binding' and method 'onClick'");
    target.binding = Utils.castView(view, R.id.binding, "field 'binding'", TextView.class);
    bindingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.authentication, "field 'authentication' and method 'onClick'");
    target.authentication = Utils.castView(view, R.id.authentication, "field 'authentication'", TextView.class);
    authenticationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.wxLayout = Utils.findRequiredViewAsType(source, R.id.wxLayout, "field 'wxLayout'", LinearLayout.class);
    // The question view binds only a method, so no target field is set.
    view = Utils.findRequiredView(source, R.id.question, "method 'onClick'");
    questionView = view;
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
    // A second call throws here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields stops the activity from holding views after teardown.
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

    // Listeners are removed before the references are dropped, because nothing else here can reach
    // these views afterwards.
    etSubmitView.setOnClickListener(null);
    etSubmitView = null;
    tvAllView.setOnClickListener(null);
    tvAllView = null;
    recordView.setOnClickListener(null);
    recordView = null;
    bindingView.setOnClickListener(null);
    bindingView = null;
    authenticationView.setOnClickListener(null);
    authenticationView = null;
    questionView.setOnClickListener(null);
    questionView = null;

    this.target = null;
  }
}

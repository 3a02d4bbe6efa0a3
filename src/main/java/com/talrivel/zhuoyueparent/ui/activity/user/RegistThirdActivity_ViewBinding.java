/*
 * Wires RegistThirdActivity's name input and avatar image, then sends clicks on four views, the
 * head layout, confirm, exit and jump layout, to the activity's onClick. The activity receives
 * only the two views; the four clickable ones live in this binder's fields so unbind can detach
 * their listeners. The constructor must finish before unbind, and unbind runs once; after it the
 * target is null and another call throws.
 */
package com.talrivel.zhuoyueparent.ui.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.zhuoyueparent.R;

/**
 * Binder for RegistThirdActivity. It fills the view fields from the inflated layout, sets the click
 * listeners, and clears both again in unbind.
 */
public class RegistThirdActivity_ViewBinding<T extends RegistThirdActivity> implements Unbinder {
  protected T target;

  /**
   * Clickable views the activity does not hold; each is set in the constructor and read in unbind,
   * so none is null between the two.
   */
  private View headLayoutView;
  private View etRegistConfirmView;
  private View ivExitView;
  private View jumpLayoutView;

  @UiThread
  public RegistThirdActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    // The check is against ImageView, so a layout view of any ImageView subclass also passes the
    // cast.
    target.civ_item_medetail_avar = Utils.findRequiredViewAsType(source, R.id.civ_item_medetail_avar, "field 'civ_item_medetail_avar'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.headLayout, "method 'onClick'");
    headLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_regist_confirm, "method 'onClick'");
    etRegistConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_exit, "method 'onClick'");
    ivExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jumpLayout, "method 'onClick'");
    jumpLayoutView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.et_name = null;
    target.civ_item_medetail_avar = null;

    // The order among the four does not matter, but each listener must be detached before its
    // reference is dropped.
    headLayoutView.setOnClickListener(null);
    headLayoutView = null;
    etRegistConfirmView.setOnClickListener(null);
    etRegistConfirmView = null;
    ivExitView.setOnClickListener(null);
    ivExitView = null;
    jumpLayoutView.setOnClickListener(null);
    jumpLayoutView = null;

    this.target = null;
  }
}

/*
 * Connects ClassUpdateActivity's title field, cover image and audit image to views under source.
 * It routes five clickable views (the audit image, submit control, back button, member row and
 * image row) into the activity's one onClick, which must branch on the clicked view. It mirrors
 * ClassCreateActivity's binder, with the member row added. Clicks pass through
 * DebouncingOnClickListener, so a second click that arrives before its posted re-enable runs is
 * dropped. Each clickable view is kept in a private field so unbind can detach its listener;
 * unbind may run only once.
 */
package com.talrivel.zhuoyueparent.ui.activity.task;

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
 * Binder for ClassUpdateActivity. It fills the view fields from the inflated layout, sets the click
 * listeners, and clears both again in unbind.
 */
public class ClassUpdateActivity_ViewBinding<T extends ClassUpdateActivity> implements Unbinder {
  protected T target;

  private View ivUpdateclassAuditView;
  private View etUpdateclassSubmitView;
  private View ivBackView;
  private View llUpdateclassHandlememberView;
  private View llUpdateclassUpdateimageView;

  @UiThread
  public ClassUpdateActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_updateclass_title, "field 'etTitle'", EditText.class);
    target.ivCoverimage = Utils.findRequiredViewAsType(source, R.id.iv_updateclass_coverimage, "field 'ivCoverimage'", ImageView.class);
    // The audit image is both a field and a click source: it is found once as a View and then
    // cast, so a non-ImageView there throws naming ivAudit.
    view = Utils.findRequiredView(source, R.id.iv_updateclass_audit, "field 'ivAudit' and method 'onClick'");
    target.ivAudit = Utils.castView(view, R.id.iv_updateclass_audit, "field 'ivAudit'", ImageView.class);
    ivUpdateclassAuditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_updateclass_submit, "method 'onClick'");
    etUpdateclassSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The member row appears in this binder but not in the create screen's, and it is wired for
    // clicks without being stored on the activity.
    view = Utils.findRequiredView(source, R.id.ll_updateclass_handlemember, "method 'onClick'");
    llUpdateclassHandlememberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_updateclass_updateimage, "method 'onClick'");
    llUpdateclassUpdateimageView = view;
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
    // A null target means unbind already ran; the check keeps the listener fields from being read
    // after they were cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etTitle = null;
    target.ivCoverimage = null;
    target.ivAudit = null;

    ivUpdateclassAuditView.setOnClickListener(null);
    ivUpdateclassAuditView = null;
    etUpdateclassSubmitView.setOnClickListener(null);
    etUpdateclassSubmitView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llUpdateclassHandlememberView.setOnClickListener(null);
    llUpdateclassHandlememberView = null;
    llUpdateclassUpdateimageView.setOnClickListener(null);
    llUpdateclassUpdateimageView = null;

    this.target = null;
  }
}

/*
 * Connects ClassCreateActivity's title field, cover image and audit image to views under source.
 * It routes clicks from four views (the audit image, the submit control, the back button and the
 * image row) into the activity's single onClick, which must tell them apart by the clicked view.
 * Each click passes through a DebouncingOnClickListener, so a click that arrives before its posted
 * re-enable runs is dropped. The four clickable views are held here so unbind can detach exactly
 * those listeners; unbind runs once and throws if repeated.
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
 * Binder for ClassCreateActivity. It fills the view fields from the inflated layout, sets the click
 * listeners, and clears both again in unbind.
 */
public class ClassCreateActivity_ViewBinding<T extends ClassCreateActivity> implements Unbinder {
  protected T target;

  private View ivCreateclassAuditView;
  private View etCreateclassSubmitView;
  private View ivBackView;
  private View llCreateclassUpdateimageView;

  @UiThread
  public ClassCreateActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_createclass_title, "field 'etTitle'", EditText.class);
    target.ivCoverimage = Utils.findRequiredViewAsType(source, R.id.iv_createclass_coverimage, "field 'ivCoverimage'", ImageView.class);
    // The audit image is both a field and a click source, so it is found once as a plain View and
    // then cast; a non-ImageView there throws with the field name.
    view = Utils.findRequiredView(source, R.id.iv_createclass_audit, "field 'ivAudit' and method 'onClick'");
    target.ivAudit = Utils.castView(view, R.id.iv_createclass_audit, "field 'ivAudit'", ImageView.class);
    ivCreateclassAuditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only a listener is bound here. Despite its et_ id, this view is not stored on the activity,
    // so its type is never checked.
    view = Utils.findRequiredView(source, R.id.et_createclass_submit, "method 'onClick'");
    etCreateclassSubmitView = view;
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
    view = Utils.findRequiredView(source, R.id.ll_createclass_updateimage, "method 'onClick'");
    llCreateclassUpdateimageView = view;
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

    target.etTitle = null;
    target.ivCoverimage = null;
    target.ivAudit = null;

    ivCreateclassAuditView.setOnClickListener(null);
    ivCreateclassAuditView = null;
    etCreateclassSubmitView.setOnClickListener(null);
    etCreateclassSubmitView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llCreateclassUpdateimageView.setOnClickListener(null);
    llCreateclassUpdateimageView = null;

    this.target = null;
  }
}

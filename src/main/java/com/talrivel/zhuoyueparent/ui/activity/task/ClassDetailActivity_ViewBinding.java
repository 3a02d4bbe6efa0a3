/*
 * Connects ClassDetailActivity's layout to its fields and to its click handler. The constructor
 * looks up each required view in source, casts it and stores it on the target. For three views it
 * also installs a DebouncingOnClickListener that forwards to target.onClick. Those three views are
 * kept here so unbind can detach their listeners. unbind may run once; it clears every field it
 * set, removes the listeners and drops target.
 */
package com.talrivel.zhuoyueparent.ui.activity.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.makeramen.roundedimageview.RoundedImageView;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.view.TitleBar;

public class ClassDetailActivity_ViewBinding<T extends ClassDetailActivity> implements Unbinder {
  /**
   * The activity being bound; it becomes null after unbind, which is what marks the bindings as
   * cleared.
   */
  protected T target;

  /**
   * Held only so unbind can remove this view's click listener.
   */
  private View llManagerView;

  private View tvDoworkView;

  private View tvShareqrcodeView;

  @UiThread
  public ClassDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the
    // description string names the field in that error.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_classdetail_name, "field 'tvName'", TextView.class);
    target.roundIvicon = Utils.findRequiredViewAsType(source, R.id.roundiv_classdetail_icon, "field 'roundIvicon'", RoundedImageView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titleBar'", TitleBar.class);
    // Found first as a plain View so the same object can be cast into the field and also given a
    // listener.
    view = Utils.findRequiredView(source, R.id.ll_classdetail_manager, "field 'llManager' and method 'onClick'");
    target.llManager = Utils.castView(view, R.id.ll_classdetail_manager, "field 'llManager'", LinearLayout.class);
    llManagerView = view;
    // DebouncingOnClickListener ignores further clicks on debounced views until the main thread
    // runs the reset posted after the first one, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", LinearLayout.class);
    target.ivFocusadd = Utils.findRequiredViewAsType(source, R.id.iv_classdetail_add, "field 'ivFocusadd'", ImageView.class);
    target.tvFocus = Utils.findRequiredViewAsType(source, R.id.tv_classdetail_focus, "field 'tvFocus'", TextView.class);
    target.llFocus = Utils.findRequiredViewAsType(source, R.id.ll_classdetail_focus, "field 'llFocus'", LinearLayout.class);
    target.llHandle = Utils.findRequiredViewAsType(source, R.id.ll_classdetail_handle, "field 'llHandle'", LinearLayout.class);
    target.tvTask = Utils.findRequiredViewAsType(source, R.id.tv_classdetail_task, "field 'tvTask'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_classdetail_dowork, "field 'tvDowork' and method 'onClick'");
    target.tvDowork = Utils.castView(view, R.id.tv_classdetail_dowork, "field 'tvDowork'", TextView.class);
    tvDoworkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", BGARefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.llTodaywork = Utils.findRequiredViewAsType(source, R.id.ll_classdetail_todaywork, "field 'llTodaywork'", LinearLayout.class);
    target.llTask = Utils.findRequiredViewAsType(source, R.id.ll_classdetail_task, "field 'llTask'", LinearLayout.class);
    // This is a click binding with no field, so the view is not stored on target and is kept here
    // only for unbind.
    view = Utils.findRequiredView(source, R.id.tv_classdetail_shareqrcode, "method 'onClick'");
    tvShareqrcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails fast instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvName = null;
    target.roundIvicon = null;
    target.titleBar = null;
    target.llManager = null;
    target.titleLayout = null;
    target.ivFocusadd = null;
    target.tvFocus = null;
    target.llFocus = null;
    target.llHandle = null;
    target.tvTask = null;
    target.tvDowork = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.llTodaywork = null;
    target.llTask = null;

    // Listeners are removed before the references are dropped, so these views stop calling into
    // the activity.
    llManagerView.setOnClickListener(null);
    llManagerView = null;
    tvDoworkView.setOnClickListener(null);
    tvDoworkView = null;
    tvShareqrcodeView.setOnClickListener(null);
    tvShareqrcodeView = null;

    // Clearing target last makes any later unbind hit the check above.
    this.target = null;
  }
}

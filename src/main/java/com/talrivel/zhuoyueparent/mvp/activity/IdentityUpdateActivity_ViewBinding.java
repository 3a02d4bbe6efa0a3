/*
 * Connects the identity-update screen's layout to its activity. The constructor looks up each
 * required view by id in the source view and stores it on the matching target field. It also wires
 * the back arrow and the confirm text to the target's click methods through debounced listeners,
 * and keeps those two views in private fields so unbind can detach their listeners later. unbind
 * nulls every bound field and listener and then drops the target reference.
 */
package com.talrivel.zhuoyueparent.mvp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talrivel.zhuoyueparent.R;

public class IdentityUpdateActivity_ViewBinding<T extends IdentityUpdateActivity> implements Unbinder {
  /**
   * Held until unbind runs; once it is null, the bindings count as cleared and a second unbind
   * throws IllegalStateException.
   */
  protected T target;

  private View view2131296920;

  private View view2131298061;

  @UiThread
  public IdentityUpdateActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the field and method in its message, if the id is absent
    // from the layout, so a layout edit that drops this view fails at bind time rather than on
    // first use.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onIvBackClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296920 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvBackClicked();
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.rvActivityIndentUpdate = Utils.findRequiredViewAsType(source, R.id.rv_activity_indent_update, "field 'rvActivityIndentUpdate'", RecyclerView.class);
    target.rfActivityIndentUpdate = Utils.findRequiredViewAsType(source, R.id.rf_activity_indent_update, "field 'rfActivityIndentUpdate'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_activity_indent_update_comfirm, "field 'tvActivityIndentUpdateComfirm' and method 'onTvActivityIndentUpdateComfirmClicked'");
    target.tvActivityIndentUpdateComfirm = Utils.castView(view, R.id.tv_activity_indent_update_comfirm, "field 'tvActivityIndentUpdateComfirm'", TextView.class);
    view2131298061 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvActivityIndentUpdateComfirmClicked();
      }
    });
    target.fl = Utils.findRequiredViewAsType(source, R.id.fl, "field 'fl'", FrameLayout.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.title = null;
    target.ivShare = null;
    target.rvActivityIndentUpdate = null;
    target.rfActivityIndentUpdate = null;
    target.tvActivityIndentUpdateComfirm = null;
    target.fl = null;
    target.empty = null;

    // Listeners are removed before the references are dropped, so a late click cannot call into an
    // activity whose bound fields were just set to null.
    view2131296920.setOnClickListener(null);
    view2131296920 = null;
    view2131298061.setOnClickListener(null);
    view2131298061 = null;

    this.target = null;
  }
}

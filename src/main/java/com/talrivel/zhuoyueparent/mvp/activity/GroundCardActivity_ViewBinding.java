/*
 * Connects a GroundCardActivity to its layout. It fills each bound field from the source view,
 * including the illustration section, and sends clicks on the back button, the history link and
 * the no-network panel to their handlers. The clickable views are kept in fields so unbind can
 * remove their listeners. unbind then nulls every field and clears target.
 */
package com.talrivel.zhuoyueparent.mvp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talrivel.zhuoyueparent.R;

public class GroundCardActivity_ViewBinding<T extends GroundCardActivity> implements Unbinder {
  protected T target;

  /**
   * Clickable views are held only so unbind can detach their listeners; non-clickable views are
   * not stored.
   */
  private View view2131296920;

  private View view2131298086;

  private View view2131297728;

  @UiThread
  public GroundCardActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from source, so a layout lacking a bound view
    // fails during binding instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onIvBackClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296920 = view;
    // DebouncingOnClickListener ignores a click arriving before the main thread's next message, so
    // a double tap runs the handler only once.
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
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", RelativeLayout.class);
    // Kept as a plain View because no narrower type is requested.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    view = Utils.findRequiredView(source, R.id.tv_buy_ground_card_history, "field 'tvBuyGroundCardHistory' and method 'onViewClicked'");
    target.tvBuyGroundCardHistory = Utils.castView(view, R.id.tv_buy_ground_card_history, "field 'tvBuyGroundCardHistory'", TextView.class);
    view2131298086 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_no_network, "field 'rlNoNetwork' and method 'onViewNoNetClicked'");
    target.rlNoNetwork = Utils.castView(view, R.id.rl_no_network, "field 'rlNoNetwork'", RelativeLayout.class);
    view2131297728 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewNoNetClicked();
      }
    });
    // Bound last and not clickable, so it has no listener field and nothing to detach in unbind.
    target.llIllustrate = Utils.findRequiredViewAsType(source, R.id.ll_illustrate, "field 'llIllustrate'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.ivBack = null;
    target.title = null;
    target.ivShare = null;
    target.rvActivityIndentUpdate = null;
    target.rfActivityIndentUpdate = null;
    target.empty = null;
    target.view = null;
    target.tvBuyGroundCardHistory = null;
    target.rlNoNetwork = null;
    target.llIllustrate = null;

    // Detaching listeners drops the references these anonymous listeners hold back to the
    // activity.
    view2131296920.setOnClickListener(null);
    view2131296920 = null;
    view2131298086.setOnClickListener(null);
    view2131298086 = null;
    view2131297728.setOnClickListener(null);
    view2131297728 = null;

    this.target = null;
  }
}

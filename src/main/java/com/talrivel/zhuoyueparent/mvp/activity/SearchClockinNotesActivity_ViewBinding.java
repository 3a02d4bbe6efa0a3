/*
 * Binds the search-notes activity's views and click handlers. Each required id is looked up in the
 * source view and cast onto the matching target field. The back arrow, the no-network banner and
 * the search-cancel text get debounced listeners that call onIvBackClicked, onViewNoNetClicked and
 * onViewClicked, and those three views are kept in private fields so unbind can remove their
 * listeners. The target's layout must contain every id used here, since each lookup is required.
 */
package com.talrivel.zhuoyueparent.mvp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talrivel.zhuoyueparent.R;

public class SearchClockinNotesActivity_ViewBinding<T extends SearchClockinNotesActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared at the end of unbind; a second unbind sees null here and
   * throws IllegalStateException.
   */
  protected T target;

  private View view2131296920;

  private View view2131297728;

  private View view2131298495;

  @UiThread
  public SearchClockinNotesActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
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
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", RelativeLayout.class);
    // The untyped lookup is used because this field is a plain View, so no cast is needed.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.tvBuyGroundCardHistory = Utils.findRequiredViewAsType(source, R.id.tv_buy_ground_card_history, "field 'tvBuyGroundCardHistory'", TextView.class);
    // The no-network banner is both a field and a click target; its click calls autoRefresh in the
    // activity, which reaches onRefresh and reloads page 1.
    view = Utils.findRequiredView(source, R.id.rl_no_network, "field 'rlNoNetwork' and method 'onViewNoNetClicked'");
    target.rlNoNetwork = Utils.castView(view, R.id.rl_no_network, "field 'rlNoNetwork'", RelativeLayout.class);
    view2131297728 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewNoNetClicked();
      }
    });
    target.edtSearchContent = Utils.findRequiredViewAsType(source, R.id.edt_search_content, "field 'edtSearchContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_search_back, "field 'tvSearchBack' and method 'onViewClicked'");
    target.tvSearchBack = Utils.castView(view, R.id.tv_search_back, "field 'tvSearchBack'", TextView.class);
    view2131298495 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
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
    target.empty = null;
    target.view = null;
    target.tvBuyGroundCardHistory = null;
    target.rlNoNetwork = null;
    target.edtSearchContent = null;
    target.tvSearchBack = null;

    // Removing the listeners keeps a late click from calling into an activity whose bound fields
    // were just set to null.
    view2131296920.setOnClickListener(null);
    view2131296920 = null;
    view2131297728.setOnClickListener(null);
    view2131297728 = null;
    view2131298495.setOnClickListener(null);
    view2131298495 = null;

    this.target = null;
  }
}

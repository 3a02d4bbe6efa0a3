/*
 * Looks up each of HlCommentActivity's views by id and assigns it to the matching field. The back,
 * publish and retry views also get click listeners that call onViewClicked, onPushViewClicked and
 * onNetViewClicked. Those three views are kept in this object's own fields so unbind can detach
 * their listeners after it has nulled every bound field on the activity. unbind works only once:
 * target is cleared first, and a second call throws.
 */
package com.talrivel.zhuoyueparent.ui.activity.hl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talrivel.zhuoyueparent.R;

public class HlCommentActivity_ViewBinding<T extends HlCommentActivity> implements Unbinder {
  protected T target;

  private View ivBackClick;

  private View tvPushCommentClick;

  private View rlNoNetworkClick;

  @UiThread
  public HlCommentActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so a missing view reports everything
    // that needed it.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackClick = view;
    // DebouncingOnClickListener ignores a click that arrives before its posted re-enable has run,
    // so a fast double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.rvHlComment = Utils.findRequiredViewAsType(source, R.id.rv_hl_comment, "field 'rvHlComment'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.classFansLayout = Utils.findRequiredViewAsType(source, R.id.classFansLayout, "field 'classFansLayout'", RelativeLayout.class);
    target.pbCard = Utils.findRequiredViewAsType(source, R.id.pb_card, "field 'pbCard'", ProgressBar.class);
    target.flCommentPublish = Utils.findRequiredViewAsType(source, R.id.fl_comment_publish, "field 'flCommentPublish'", FrameLayout.class);
    // Found without a type cast, because the field is a plain View.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    view = Utils.findRequiredView(source, R.id.tv_push_comment, "field 'tvPushComment' and method 'onPushViewClicked'");
    target.tvPushComment = Utils.castView(view, R.id.tv_push_comment, "field 'tvPushComment'", TextView.class);
    tvPushCommentClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onPushViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_no_network, "field 'rlNoNetwork' and method 'onNetViewClicked'");
    target.rlNoNetwork = Utils.castView(view, R.id.rl_no_network, "field 'rlNoNetwork'", RelativeLayout.class);
    rlNoNetworkClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onNetViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Rejects a second unbind before anything is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.title = null;
    target.ivShare = null;
    target.rvHlComment = null;
    target.refreshLayout = null;
    target.classFansLayout = null;
    target.pbCard = null;
    target.flCommentPublish = null;
    target.view = null;
    target.tvPushComment = null;
    target.rlNoNetwork = null;

    // Listeners are removed through this object's saved views, because the activity's fields were
    // already set to null above.
    ivBackClick.setOnClickListener(null);
    ivBackClick = null;
    tvPushCommentClick.setOnClickListener(null);
    tvPushCommentClick = null;
    rlNoNetworkClick.setOnClickListener(null);
    rlNoNetworkClick = null;
  }
}

/*
 * Binds the views of an HlDetailsActivity layout to the activity's fields, wires their click
 * handlers, and undoes both in unbind. The constructor finds each view by id under source and
 * casts it into the matching target field. It also keeps the six clickable views in private fields
 * so unbind can detach their listeners later. A click on play goes to onViewPlayClicked. Clicks on
 * the sort, praise, comment, QR code and go-last views all go to onViewClicked. The constructor
 * runs first, and unbind may succeed only once per instance.
 */
package com.talrivel.zhuoyueparent.ui.activity.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.view.AdvertiseVIPView;
import com.talrivel.zhuoyueparent.view.NoScrollViewPager;
import com.talrivel.zhuoyueparent.view.TitleBar;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * The type parameter lets one binding fill a HlDetailsActivity or any subclass, since the fields
 * are reached through T.
 */
public class HlDetailsActivity_ViewBinding<T extends HlDetailsActivity> implements Unbinder {
  /**
   * Held so unbind can reach the activity's fields. It becomes null at the end of unbind, which is
   * how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Kept apart from target.play so unbind can still remove the listener after the activity's own
   * field has been nulled.
   */
  private View playClickView;

  private View tvSortClickView;

  private View rlPraiseClickView;

  private View rlCommentClickView;

  private View ivQrcodeClickView;

  private View ivGoLastClickView;

  @UiThread
  public HlDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // This local is reused for each clickable view. The view is fetched untyped, then cast for the
    // field, then kept in a private field and given its listener.
    View view;
    target.playerMagicIndicator = Utils.findRequiredViewAsType(source, R.id.playerMagicIndicator, "field 'playerMagicIndicator'", MagicIndicator.class);
    target.playerPager = Utils.findRequiredViewAsType(source, R.id.playerPager, "field 'playerPager'", NoScrollViewPager.class);
    target.coverImg = Utils.findRequiredViewAsType(source, R.id.coverImg, "field 'coverImg'", ImageView.class);
    // Bound as a plain View, so no cast or type check is applied.
    target.viewDivider = Utils.findRequiredView(source, R.id.view_coursedetail_divider, "field 'viewDivider'");
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", AdvertiseVIPView.class);
    target.courseLayout = Utils.findRequiredViewAsType(source, R.id.courseLayout, "field 'courseLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.play, "field 'play' and method 'onViewPlayClicked'");
    target.play = Utils.castView(view, R.id.play, "field 'play'", ImageView.class);
    playClickView = view;
    // The debouncing listener drops a click that arrives before clicks are re-enabled on the main
    // thread, so a fast double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewPlayClicked(p0);
      }
    });
    target.collapseToolbar = Utils.findRequiredViewAsType(source, R.id.collapse_toolbar, "field 'collapseToolbar'", CollapsingToolbarLayout.class);
    target.llHead = Utils.findRequiredViewAsType(source, R.id.ll_head, "field 'llHead'", LinearLayout.class);
    // Sort, praise, comment, QR code and go-last share the one onViewClicked handler, which has to
    // tell them apart by the view it receives.
    view = Utils.findRequiredView(source, R.id.tv_sort, "field 'tvSort' and method 'onViewClicked'");
    target.tvSort = Utils.castView(view, R.id.tv_sort, "field 'tvSort'", TextView.class);
    tvSortClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.scollview = Utils.findRequiredViewAsType(source, R.id.scollview, "field 'scollview'", NestedScrollView.class);
    target.mainContent = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'mainContent'", CoordinatorLayout.class);
    target.tvHlPraiseNum = Utils.findRequiredViewAsType(source, R.id.tv_hl_praise_num, "field 'tvHlPraiseNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_praise, "field 'rlPraise' and method 'onViewClicked'");
    target.rlPraise = Utils.castView(view, R.id.rl_praise, "field 'rlPraise'", RelativeLayout.class);
    rlPraiseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvHlCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_hl_comment_num, "field 'tvHlCommentNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_comment, "field 'rlComment' and method 'onViewClicked'");
    target.rlComment = Utils.castView(view, R.id.rl_comment, "field 'rlComment'", RelativeLayout.class);
    rlCommentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlHlBotom = Utils.findRequiredViewAsType(source, R.id.rl_hl_botom, "field 'rlHlBotom'", RelativeLayout.class);
    // The activity field named view is a different thing from the local variable view used for
    // click wiring.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    view = Utils.findRequiredView(source, R.id.iv_qrcode, "field 'ivQrcode' and method 'onViewClicked'");
    target.ivQrcode = Utils.castView(view, R.id.iv_qrcode, "field 'ivQrcode'", ImageView.class);
    ivQrcodeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_go_last, "field 'ivGoLast' and method 'onViewClicked'");
    target.ivGoLast = Utils.castView(view, R.id.iv_go_last, "field 'ivGoLast'", ImageView.class);
    ivGoLastClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws, because the first call clears it as its
    // last step.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.playerMagicIndicator = null;
    target.playerPager = null;
    target.coverImg = null;
    target.viewDivider = null;
    target.appBarLayout = null;
    target.titleBar = null;
    target.adView = null;
    target.courseLayout = null;
    target.play = null;
    target.collapseToolbar = null;
    target.llHead = null;
    target.tvSort = null;
    target.recyclerView = null;
    target.scollview = null;
    target.mainContent = null;
    target.tvHlPraiseNum = null;
    target.rlPraise = null;
    target.tvHlCommentNum = null;
    target.rlComment = null;
    target.rlHlBotom = null;
    target.view = null;
    target.ivQrcode = null;
    target.ivGoLast = null;

    // Listeners are removed through the private references, because the matching activity fields
    // were already nulled above.
    playClickView.setOnClickListener(null);
    playClickView = null;
    tvSortClickView.setOnClickListener(null);
    tvSortClickView = null;
    rlPraiseClickView.setOnClickListener(null);
    rlPraiseClickView = null;
    rlCommentClickView.setOnClickListener(null);
    rlCommentClickView = null;
    ivQrcodeClickView.setOnClickListener(null);
    ivQrcodeClickView = null;
    ivGoLastClickView.setOnClickListener(null);
    ivGoLastClickView = null;

    // Cleared last, so an exception in the steps above leaves target set.
    this.target = null;
  }
}

/*
 * Binds the views of SpecailGroundDetailsActivity's layout into the activity's fields with
 * ButterKnife helpers, and routes clicks on six of them to the activity's handler methods. The
 * constructor does every lookup at once, so the layout must contain every id used here. Each
 * clickable view is also kept in a field of its own so that unbind can detach its listener. unbind
 * then clears the activity's fields and those listeners, and this object can be unbound only once.
 */
package com.talrivel.zhuoyueparent.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.zhuoyueparent.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class SpecailGroundDetailsActivity_ViewBinding<T extends SpecailGroundDetailsActivity> implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and a null here means the bindings have
   * already been cleared.
   */
  protected T target;

  /**
   * This field and the five view fields below each keep one clicked view (buy, back, comment row,
   * normal buy, comment, share) so unbind can call setOnClickListener(null) on it later.
   */
  private View view2131298517;

  private View view2131296920;

  private View view2131297735;

  private View view2131298430;

  private View view2131297212;

  private View view2131298506;

  /**
   * Must run on the main thread. Every Utils.findRequiredView call throws IllegalStateException
   * when its id is absent from source, and the description string is used in that message. So a
   * layout missing any of these ids fails here, not later on a null field.
   */
  @UiThread
  public SpecailGroundDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view, which needs both a typed field and a listener, so it is
    // looked up once and then cast.
    View view;
    target.ivSpecailDetailsImg = Utils.findRequiredViewAsType(source, R.id.iv_specail_details_img, "field 'ivSpecailDetailsImg'", ImageView.class);
    target.tvSpecailDetailsTitle = Utils.findRequiredViewAsType(source, R.id.tv_specail_details_title, "field 'tvSpecailDetailsTitle'", TextView.class);
    target.tvSpecailDetailsDes = Utils.findRequiredViewAsType(source, R.id.tv_specail_details_des, "field 'tvSpecailDetailsDes'", TextView.class);
    target.tvSpecailDetailsLookNum = Utils.findRequiredViewAsType(source, R.id.tv_specail_details_look_num, "field 'tvSpecailDetailsLookNum'", TextView.class);
    target.collapseToolbar = Utils.findRequiredViewAsType(source, R.id.collapse_toolbar, "field 'collapseToolbar'", CollapsingToolbarLayout.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    // The description names both the field and the handler method, so a missing view reports both
    // uses in its error.
    view = Utils.findRequiredView(source, R.id.tv_specail_details_buy, "field 'tvSpecailDetailsBuy' and method 'onViewClicked'");
    target.tvSpecailDetailsBuy = Utils.castView(view, R.id.tv_specail_details_buy, "field 'tvSpecailDetailsBuy'", TextView.class);
    view2131298517 = view;
    // ButterKnife's DebouncingOnClickListener ignores a click that arrives before the last
    // debounced click has been re-enabled on the main thread. A fast double tap therefore calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Uses the final constructor parameter, not this.target, so the handler still reaches the
        // activity after unbind nulls the field. Removing the listener in unbind is what stops
        // these calls.
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewBackClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296920 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewBackClicked();
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_specail_ground_details_comment, "field 'rlSpecailGroundDetailsComment' and method 'onCommentViewClicked'");
    target.rlSpecailGroundDetailsComment = Utils.castView(view, R.id.rl_specail_ground_details_comment, "field 'rlSpecailGroundDetailsComment'", RelativeLayout.class);
    view2131297735 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCommentViewClicked();
      }
    });
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.pbDetails = Utils.findRequiredViewAsType(source, R.id.pb_details, "field 'pbDetails'", ProgressBar.class);
    target.clParent = Utils.findRequiredViewAsType(source, R.id.cl_parent, "field 'clParent'", CoordinatorLayout.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_normal_buy, "field 'tvNormalBuy' and method 'onNormalViewClicked'");
    target.tvNormalBuy = Utils.castView(view, R.id.tv_normal_buy, "field 'tvNormalBuy'", TextView.class);
    view2131298430 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNormalViewClicked();
      }
    });
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_comment, "field 'llComment' and method 'onViewCommentClicked'");
    // This view is cast to RelativeLayout, so the ll_comment element in the layout must be a
    // RelativeLayout or a subclass, or castView throws.
    target.llComment = Utils.castView(view, R.id.ll_comment, "field 'llComment'", RelativeLayout.class);
    view2131297212 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewCommentClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_has_text, "field 'tvShareHasText' and method 'onShareViewClicked'");
    target.tvShareHasText = Utils.castView(view, R.id.tv_share_has_text, "field 'tvShareHasText'", TextView.class);
    view2131298506 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call fails fast instead of dereferencing null view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivSpecailDetailsImg = null;
    target.tvSpecailDetailsTitle = null;
    target.tvSpecailDetailsDes = null;
    target.tvSpecailDetailsLookNum = null;
    target.collapseToolbar = null;
    target.magicIndicator = null;
    target.viewpager = null;
    target.tvSpecailDetailsBuy = null;
    target.ivBack = null;
    target.title = null;
    target.rlSpecailGroundDetailsComment = null;
    target.ivShare = null;
    target.pbDetails = null;
    target.clParent = null;
    target.llBottom = null;
    target.tvNormalBuy = null;
    target.tvComment = null;
    target.llComment = null;
    target.tvShareHasText = null;

    // The anonymous listeners hold the activity, so clearing them lets a view that outlives the
    // screen stop keeping the activity reachable.
    view2131298517.setOnClickListener(null);
    view2131298517 = null;
    view2131296920.setOnClickListener(null);
    view2131296920 = null;
    view2131297735.setOnClickListener(null);
    view2131297735 = null;
    view2131298430.setOnClickListener(null);
    view2131298430 = null;
    view2131297212.setOnClickListener(null);
    view2131297212 = null;
    view2131298506.setOnClickListener(null);
    view2131298506 = null;

    // Cleared last, after all view work, so the null check above marks a complete unbind.
    this.target = null;
  }
}

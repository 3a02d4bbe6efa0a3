/*
 * Connects the activity's view fields to the views found by id under source. It also wires seven
 * clickable views to target.onViewClicked through debouncing listeners. The constructor performs
 * every lookup up front, and each required lookup throws if its id is missing or the view has the
 * wrong type. unbind reverses the work: it nulls every bound field, detaches the seven listeners
 * and clears target. A second unbind call throws.
 */
package com.talrivel.zhuoyueparent.ui.activity.hl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.view.TitleBar;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HlIntroduceIndexActivity_ViewBinding<T extends HlIntroduceIndexActivity>
  implements Unbinder
{
  /**
   * Kept until unbind; its null state is what marks the bindings as already cleared.
   */
  protected T target;
  /**
   * These fields hold the seven clickable views so unbind can detach their listeners; each is
   * assigned once, in the constructor, right after its view is found.
   */
  private View view2131296920;
  private View view2131297306;
  private View view2131298105;
  private View view2131297091;
  private View view2131298511;
  private View view2131297732;
  private View view2131297710;
  
  @UiThread
  public HlIntroduceIndexActivity_ViewBinding(final T target, View source)
  {
    this.target = target;
    // The description string only feeds the exception message when the view is missing or has the
    // wrong type.
    View view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    this.view2131296920 = view;
    // A DebouncingOnClickListener drops clicks that arrive before the previous dispatched click
    // re-enables it, so a rapid double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clicked)
      {
        target.onViewClicked(clicked);
      }
    });
    // findRequiredViewAsType combines lookup and cast for views that need a field but no click
    // handler.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    // Same pattern as the back button: look up the view, cast it, remember it, then attach the
    // listener.
    view = Utils.findRequiredView(source, R.id.ll_share_course, "field 'llShareCourse' and method 'onViewClicked'");
    target.llShareCourse = Utils.castView(view, R.id.ll_share_course, "field 'llShareCourse'", LinearLayout.class);
    this.view2131297306 = view;
    // Routed to onViewClicked, which has no branch for ll_share_course, so the click has no
    // effect.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clicked)
      {
        target.onViewClicked(clicked);
      }
    });
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.classIc = Utils.findRequiredViewAsType(source, R.id.class_ic, "field 'classIc'", ImageView.class);
    target.courseIcon = Utils.findRequiredViewAsType(source, R.id.courseIcon, "field 'courseIcon'", RoundedImageView.class);
    target.classTitle = Utils.findRequiredViewAsType(source, R.id.class_title, "field 'classTitle'", TextView.class);
    target.tvLearnNum = Utils.findRequiredViewAsType(source, R.id.tv_learn_num, "field 'tvLearnNum'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_care, "field 'tvCare' and method 'onViewClicked'");
    target.tvCare = Utils.castView(view, R.id.tv_care, "field 'tvCare'", TextView.class);
    this.view2131298105 = view;
    // tv_care clicks reach onViewClicked but match no case.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clicked)
      {
        target.onViewClicked(clicked);
      }
    });
    target.icLayout = Utils.findRequiredViewAsType(source, R.id.icLayout, "field 'icLayout'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_qr_code, "field 'ivQrCode' and method 'onViewClicked'");
    target.ivQrCode = Utils.castView(view, R.id.iv_qr_code, "field 'ivQrCode'", ImageView.class);
    this.view2131297091 = view;
    // iv_qr_code clicks likewise fall through onViewClicked without action.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clicked)
      {
        target.onViewClicked(clicked);
      }
    });
    target.scrollLayout = Utils.findRequiredViewAsType(source, R.id.scrollLayout, "field 'scrollLayout'", LinearLayout.class);
    target.collapseToolbar = Utils.findRequiredViewAsType(source, R.id.collapse_toolbar, "field 'collapseToolbar'", CollapsingToolbarLayout.class);
    target.tvHlCourseNum = Utils.findRequiredViewAsType(source, R.id.tv_hl_course_num, "field 'tvHlCourseNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sort, "field 'tvSort' and method 'onViewClicked'");
    target.tvSort = Utils.castView(view, R.id.tv_sort, "field 'tvSort'", TextView.class);
    this.view2131298511 = view;
    // tv_sort clicks are dispatched but ignored by the switch.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clicked)
      {
        target.onViewClicked(clicked);
      }
    });
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'magicIndicator'", MagicIndicator.class);
    target.appbarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appbarLayout'", AppBarLayout.class);
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
    target.scollview = Utils.findRequiredViewAsType(source, R.id.scollview, "field 'scollview'", NestedScrollView.class);
    target.mainContent = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'mainContent'", CoordinatorLayout.class);
    target.giftToFriends2 = Utils.findRequiredViewAsType(source, R.id.gift_to_friends2, "field 'giftToFriends2'", TextView.class);
    target.commentLayout = Utils.findRequiredViewAsType(source, R.id.commentLayout, "field 'commentLayout'", LinearLayout.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.tvHlPraise = Utils.findRequiredViewAsType(source, R.id.tv_hl_praise, "field 'tvHlPraise'", TextView.class);
    target.tvHlPraiseNum = Utils.findRequiredViewAsType(source, R.id.tv_hl_praise_num, "field 'tvHlPraiseNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_praise, "field 'rlPraise' and method 'onViewClicked'");
    target.rlPraise = Utils.castView(view, R.id.rl_praise, "field 'rlPraise'", RelativeLayout.class);
    this.view2131297732 = view;
    // rl_praise clicks are dispatched but match no case.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clicked)
      {
        target.onViewClicked(clicked);
      }
    });
    target.tvHlComment = Utils.findRequiredViewAsType(source, R.id.tv_hl_comment, "field 'tvHlComment'", TextView.class);
    target.tvHlCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_hl_comment_num, "field 'tvHlCommentNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_comment, "field 'rlComment' and method 'onViewClicked'");
    target.rlComment = Utils.castView(view, R.id.rl_comment, "field 'rlComment'", RelativeLayout.class);
    this.view2131297710 = view;
    // rl_comment clicks are dispatched but match no case.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clicked)
      {
        target.onViewClicked(clicked);
      }
    });
    target.rlHlBotom = Utils.findRequiredViewAsType(source, R.id.rl_hl_botom, "field 'rlHlBotom'", RelativeLayout.class);
    // The field is a plain View, so findRequiredView is used with no cast.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.ivGoLast = Utils.findRequiredViewAsType(source, R.id.iv_go_last, "field 'ivGoLast'", ImageView.class);
    target.pbCourse = Utils.findRequiredViewAsType(source, R.id.pb_course, "field 'pbCourse'", ProgressBar.class);
    target.rlNoNetwork = Utils.findRequiredViewAsType(source, R.id.rl_no_network, "field 'rlNoNetwork'", RelativeLayout.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
  }
  
  @Override
  @CallSuper
  public void unbind()
  {
    // A local copy is read once so the null check and the field clearing below use the same
    // reference.
    T target = this.target;
    // Guards against unbinding twice, since target is set to null at the end of the first call.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling the fields drops the activity's references to the views, so later use of any field
    // after unbind sees null.
    target.ivBack = null;
    target.title = null;
    target.ivShare = null;
    target.llShareCourse = null;
    target.llTitle = null;
    target.titleBar = null;
    target.classIc = null;
    target.courseIcon = null;
    target.classTitle = null;
    target.tvLearnNum = null;
    target.tvName = null;
    target.tvCare = null;
    target.icLayout = null;
    target.ivQrCode = null;
    target.scrollLayout = null;
    target.collapseToolbar = null;
    target.tvHlCourseNum = null;
    target.tvSort = null;
    target.magicIndicator = null;
    target.appbarLayout = null;
    target.flContent = null;
    target.scollview = null;
    target.mainContent = null;
    target.giftToFriends2 = null;
    target.commentLayout = null;
    target.llContent = null;
    target.tvHlPraise = null;
    target.tvHlPraiseNum = null;
    target.rlPraise = null;
    target.tvHlComment = null;
    target.tvHlCommentNum = null;
    target.rlComment = null;
    target.rlHlBotom = null;
    target.view = null;
    target.ivGoLast = null;
    target.pbCourse = null;
    target.rlNoNetwork = null;
    target.ivBg = null;
    // Listeners are removed before each reference is dropped, so the views no longer hold
    // anonymous listeners that capture target.
    this.view2131296920.setOnClickListener(null);
    this.view2131296920 = null;
    this.view2131297306.setOnClickListener(null);
    this.view2131297306 = null;
    this.view2131298105.setOnClickListener(null);
    this.view2131298105 = null;
    this.view2131297091.setOnClickListener(null);
    this.view2131297091 = null;
    this.view2131298511.setOnClickListener(null);
    this.view2131298511 = null;
    this.view2131297732.setOnClickListener(null);
    this.view2131297732 = null;
    this.view2131297710.setOnClickListener(null);
    this.view2131297710 = null;
    // target is cleared last; this is the state the guard at the top of unbind checks.
    this.target = null;
  }
}

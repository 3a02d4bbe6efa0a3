/*
 * Binds the home screen by looking up dozens of views in the fragment's layout and type-checking
 * each into a field of the fragment. It also attaches debounced click listeners that route taps to
 * the fragment's handler methods. Some handlers receive the tapped view and serve several sources,
 * while others take no argument and serve a single view. Each clickable view is also kept in a
 * private field so unbind can detach its listener after the fragment's own fields are nulled.
 * unbind clears everything and then the target, so a second unbind throws.
 */
package com.talrivel.zhuoyueparent.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.banner.LoopLayout;
import com.talrivel.zhuoyueparent.banner.view.BannerBgContainer;
import com.talrivel.zhuoyueparent.imgview.OnDayOneSayImg;
import com.talrivel.zhuoyueparent.imgview.OneDayOneSayListImg;
import com.talrivel.zhuoyueparent.view.CircleImageView;
import com.talrivel.zhuoyueparent.view.FirstNewView;
import com.talrivel.zhuoyueparent.view.FirstRecommendView;
import com.talrivel.zhuoyueparent.view.FirstVipView;

/**
 * Binder for HomeFragment. It fills the view fields from the inflated layout, sets the click
 * listeners, and clears both again in unbind.
 */
public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
  /**
   * The bound fragment. It is non-null from construction until unbind, and null afterwards marks
   * the binder as spent.
   */
  protected T target;

  /**
   * Private copies of each view that got a click listener, one per source, so unbind can remove
   * the listeners independently of the fragment's fields.
   */
  private View flView;
  private View ivWhiteMessageView;
  private View ivToHlDesView;
  private View rlNoNetworkView;
  private View llNewReplyView;
  private View tvSeeHotCourseRankingListView;
  private View clMmwzView;
  private View clHjjdView;
  private View tvOneDayOneSeeLikeView;
  private View tvOneDayOneSeeCommentView;
  private View tvOneDayOneSeeShareView;
  private View tvOneDayOneSayLikeView;
  private View tvOneDayOneSayCommentView;
  private View tvOneDayOneSayShareView;
  private View ivOneDayOneSayLookAllView;
  private View ivOneDayOneSeeLookAllView;
  private View ivKfView;

  /**
   * Runs on the UI thread. target is final because every anonymous listener below captures it. If
   * any lookup throws, the fields and listeners set before it stay set, since nothing is undone.
   */
  @UiThread
  public HomeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Scratch reference reused for each clickable view between its lookup, its cast and its
    // listener setup.
    View view;
    // findRequiredViewAsType finds the id under source and checks the class. It throws
    // IllegalStateException with the quoted description if the view is absent or of another type.
    target.bannerBgContainer = Utils.findRequiredViewAsType(source, R.id.banner_bg_container, "field 'bannerBgContainer'", BannerBgContainer.class);
    target.loopLayout = Utils.findRequiredViewAsType(source, R.id.loop_layout, "field 'loopLayout'", LoopLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.flBg = Utils.findRequiredViewAsType(source, R.id.fl_bg, "field 'flBg'", FrameLayout.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.v = Utils.findRequiredViewAsType(source, R.id.v, "field 'v'", View.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    // The check uses the project's FirstVipView class, so the layout must place that class or a
    // subclass at this id.
    target.fistIcon = Utils.findRequiredViewAsType(source, R.id.fist_icon, "field 'fistIcon'", FirstVipView.class);
    target.tvIcon = Utils.findRequiredViewAsType(source, R.id.tv_icon, "field 'tvIcon'", ImageView.class);
    // Clickable views are found untyped first because the same object serves both the field and
    // the listener. The description names both bindings, so an error shows which one failed.
    view = Utils.findRequiredView(source, R.id.fl, "field 'fl' and method 'onViewClicked'");
    // castView does the type check separately and throws IllegalStateException if the view is not
    // a FrameLayout.
    target.fl = Utils.castView(view, R.id.fl, "field 'fl'", FrameLayout.class);
    // Kept apart from target.fl so unbind can still detach the listener after that field is
    // nulled.
    flView = view;
    // The debounce flag is shared by all DebouncingOnClickListeners, so a tap on one view can
    // swallow a near-simultaneous tap on another until the posted re-enable runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // fl and ivWhiteMessage both reach onViewClicked(View), so the handler has only the passed
        // view to tell them apart.
        target.onViewClicked(p0);
      }
    });
    target.ivSign = Utils.findRequiredViewAsType(source, R.id.iv_sign, "field 'ivSign'", ImageView.class);
    // Typed as View, so any widget class at R.id.view passes the check.
    target.view = Utils.findRequiredViewAsType(source, R.id.view, "field 'view'", View.class);
    target.cvMmwz = Utils.findRequiredViewAsType(source, R.id.cv_mmwz, "field 'cvMmwz'", FrameLayout.class);
    target.courseNew = Utils.findRequiredViewAsType(source, R.id.course_new, "field 'courseNew'", FirstNewView.class);
    target.presidentRecommomend = Utils.findRequiredViewAsType(source, R.id.president_recommomend, "field 'presidentRecommomend'", FirstRecommendView.class);
    // Second source for onViewClicked(View), alongside fl.
    view = Utils.findRequiredView(source, R.id.iv_white_message, "field 'ivWhiteMessage' and method 'onViewClicked'");
    target.ivWhiteMessage = Utils.castView(view, R.id.iv_white_message, "field 'ivWhiteMessage'", ImageView.class);
    ivWhiteMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.scollview = Utils.findRequiredViewAsType(source, R.id.scollview, "field 'scollview'", NestedScrollView.class);
    target.tvMmwzTitle = Utils.findRequiredViewAsType(source, R.id.tv_mmwz_title, "field 'tvMmwzTitle'", TextView.class);
    target.tvMmwzCourse = Utils.findRequiredViewAsType(source, R.id.tv_mmwz_course, "field 'tvMmwzCourse'", TextView.class);
    target.tvMmwzPlayNum = Utils.findRequiredViewAsType(source, R.id.tv_mmwz_play_num, "field 'tvMmwzPlayNum'", TextView.class);
    target.ivMmwzHead = Utils.findRequiredViewAsType(source, R.id.iv_mmwz_head, "field 'ivMmwzHead'", ImageView.class);
    target.ivIconMmwzPlay = Utils.findRequiredViewAsType(source, R.id.iv_icon_mmwz_play, "field 'ivIconMmwzPlay'", ImageView.class);
    target.cvHl = Utils.findRequiredViewAsType(source, R.id.cv_hl, "field 'cvHl'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.ivHlUserHead = Utils.findRequiredViewAsType(source, R.id.iv_hl_user_head, "field 'ivHlUserHead'", CircleImageView.class);
    target.ivIconHlPlay = Utils.findRequiredViewAsType(source, R.id.iv_icon_hl_play, "field 'ivIconHlPlay'", ImageView.class);
    target.tvHlDes = Utils.findRequiredViewAsType(source, R.id.tv_hl_des, "field 'tvHlDes'", TextView.class);
    // onToHlDesViewClicked takes no argument, so the tapped view is not passed on. In this binder,
    // this view is its only source.
    view = Utils.findRequiredView(source, R.id.iv_to_hl_des, "field 'ivToHlDes' and method 'onToHlDesViewClicked'");
    target.ivToHlDes = Utils.castView(view, R.id.iv_to_hl_des, "field 'ivToHlDes'", ImageView.class);
    ivToHlDesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onToHlDesViewClicked();
      }
    });
    target.tvHlSginNum = Utils.findRequiredViewAsType(source, R.id.tv_hl_sgin_num, "field 'tvHlSginNum'", TextView.class);
    target.tvHlCourese = Utils.findRequiredViewAsType(source, R.id.tv_hl_courese, "field 'tvHlCourese'", TextView.class);
    target.clOneDayOneSay = Utils.findRequiredViewAsType(source, R.id.cl_one_day_one_say, "field 'clOneDayOneSay'", FrameLayout.class);
    // Checked against the project's OneDayOneSayListImg class, so the layout must hold that class
    // or a subclass at iv_default.
    target.ivDefault = Utils.findRequiredViewAsType(source, R.id.iv_default, "field 'ivDefault'", OneDayOneSayListImg.class);
    // rlNoNetwork and llNewReply each get a no-argument handler, and each handler is reached from
    // this binder by that one view alone.
    view = Utils.findRequiredView(source, R.id.rl_no_network, "field 'rlNoNetwork' and method 'onNoNetWorkViewClicked'");
    target.rlNoNetwork = Utils.castView(view, R.id.rl_no_network, "field 'rlNoNetwork'", RelativeLayout.class);
    rlNoNetworkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNoNetWorkViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_new_reply, "field 'llNewReply' and method 'onReplayViewClicked'");
    target.llNewReply = Utils.castView(view, R.id.ll_new_reply, "field 'llNewReply'", LinearLayout.class);
    llNewReplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReplayViewClicked();
      }
    });
    target.ivNewReplyAvatar = Utils.findRequiredViewAsType(source, R.id.iv_new_reply_avatar, "field 'ivNewReplyAvatar'", CircleImageView.class);
    target.tvNewReplyCount = Utils.findRequiredViewAsType(source, R.id.tv_new_reply_count, "field 'tvNewReplyCount'", TextView.class);
    target.rvHotCourseRanking = Utils.findRequiredViewAsType(source, R.id.rv_hot_course_ranking, "field 'rvHotCourseRanking'", RecyclerView.class);
    target.flHotRanking = Utils.findRequiredViewAsType(source, R.id.fl_hot_ranking, "field 'flHotRanking'", FrameLayout.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.ivHlHeadIcon = Utils.findRequiredViewAsType(source, R.id.iv_hl_head_icon, "field 'ivHlHeadIcon'", ImageView.class);
    // onHotCourseRankingViewClicked is reached only from this text view within this binder.
    view = Utils.findRequiredView(source, R.id.tv_see_hot_course_ranking_list, "field 'tvSeeHotCourseRankingList' and method 'onHotCourseRankingViewClicked'");
    target.tvSeeHotCourseRankingList = Utils.castView(view, R.id.tv_see_hot_course_ranking_list, "field 'tvSeeHotCourseRankingList'", TextView.class);
    tvSeeHotCourseRankingListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHotCourseRankingViewClicked();
      }
    });
    target.flOneDayOneSeeHead = Utils.findRequiredViewAsType(source, R.id.fl_one_day_one_see_head, "field 'flOneDayOneSeeHead'", FrameLayout.class);
    target.flOneDayOneSay = Utils.findRequiredViewAsType(source, R.id.fl_one_day_one_say, "field 'flOneDayOneSay'", FrameLayout.class);
    target.flOneDayOneSayVideoPlay = Utils.findRequiredViewAsType(source, R.id.fl_one_day_one_say_video_play, "field 'flOneDayOneSayVideoPlay'", FrameLayout.class);
    // clMmwz goes to its own handler, while cvMmwz above is bound as a field only and gets no
    // listener.
    view = Utils.findRequiredView(source, R.id.cl_mmwz, "field 'clMmwz' and method 'onMmwzViewClicked'");
    target.clMmwz = Utils.castView(view, R.id.cl_mmwz, "field 'clMmwz'", ConstraintLayout.class);
    clMmwzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMmwzViewClicked();
      }
    });
    // clHjjd calls the no-argument onViewClicked(), a separate overload from the
    // onViewClicked(View) that fl and ivWhiteMessage reach. Changing either signature changes
    // which views reach it.
    view = Utils.findRequiredView(source, R.id.cl_hjjd, "field 'clHjjd' and method 'onViewClicked'");
    target.clHjjd = Utils.castView(view, R.id.cl_hjjd, "field 'clHjjd'", ConstraintLayout.class);
    clHjjdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.cvOneDayOneSee = Utils.findRequiredViewAsType(source, R.id.cv_one_day_one_see, "field 'cvOneDayOneSee'", FrameLayout.class);
    target.ivOneDayOneSee = Utils.findRequiredViewAsType(source, R.id.iv_one_day_one_see, "field 'ivOneDayOneSee'", OnDayOneSayImg.class);
    // tvOneDayOneSeeLike, tvOneDayOneSeeComment, tvOneDayOneSeeShare and, further down,
    // ivOneDayOneSeeLookAll all reach onOneDayOneSeeViewClicked(View), which tells them apart only
    // by the passed view.
    view = Utils.findRequiredView(source, R.id.tv_one_day_one_see_like, "field 'tvOneDayOneSeeLike' and method 'onOneDayOneSeeViewClicked'");
    target.tvOneDayOneSeeLike = Utils.castView(view, R.id.tv_one_day_one_see_like, "field 'tvOneDayOneSeeLike'", TextView.class);
    tvOneDayOneSeeLikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOneDayOneSeeViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_one_day_one_see_comment, "field 'tvOneDayOneSeeComment' and method 'onOneDayOneSeeViewClicked'");
    target.tvOneDayOneSeeComment = Utils.castView(view, R.id.tv_one_day_one_see_comment, "field 'tvOneDayOneSeeComment'", TextView.class);
    tvOneDayOneSeeCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOneDayOneSeeViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_one_day_one_see_share, "field 'tvOneDayOneSeeShare' and method 'onOneDayOneSeeViewClicked'");
    target.tvOneDayOneSeeShare = Utils.castView(view, R.id.tv_one_day_one_see_share, "field 'tvOneDayOneSeeShare'", TextView.class);
    tvOneDayOneSeeShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOneDayOneSeeViewClicked(p0);
      }
    });
    // tvOneDayOneSayLike, tvOneDayOneSayComment, tvOneDayOneSayShare and ivOneDayOneSayLookAll
    // share onOneDayOneSayViewClicked(View) in the same way.
    view = Utils.findRequiredView(source, R.id.tv_one_day_one_say_like, "field 'tvOneDayOneSayLike' and method 'onOneDayOneSayViewClicked'");
    target.tvOneDayOneSayLike = Utils.castView(view, R.id.tv_one_day_one_say_like, "field 'tvOneDayOneSayLike'", TextView.class);
    tvOneDayOneSayLikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOneDayOneSayViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_one_day_one_say_comment, "field 'tvOneDayOneSayComment' and method 'onOneDayOneSayViewClicked'");
    target.tvOneDayOneSayComment = Utils.castView(view, R.id.tv_one_day_one_say_comment, "field 'tvOneDayOneSayComment'", TextView.class);
    tvOneDayOneSayCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOneDayOneSayViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_one_day_one_say_share, "field 'tvOneDayOneSayShare' and method 'onOneDayOneSayViewClicked'");
    target.tvOneDayOneSayShare = Utils.castView(view, R.id.tv_one_day_one_say_share, "field 'tvOneDayOneSayShare'", TextView.class);
    tvOneDayOneSayShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOneDayOneSayViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_one_day_one_say_look_all, "field 'ivOneDayOneSayLookAll' and method 'onOneDayOneSayViewClicked'");
    target.ivOneDayOneSayLookAll = Utils.castView(view, R.id.iv_one_day_one_say_look_all, "field 'ivOneDayOneSayLookAll'", ImageView.class);
    ivOneDayOneSayLookAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOneDayOneSayViewClicked(p0);
      }
    });
    // Checked as a TextView, so binding succeeds only if the layout holds a TextView or subclass
    // at this id.
    view = Utils.findRequiredView(source, R.id.iv_one_day_one_see_look_all, "field 'ivOneDayOneSeeLookAll' and method 'onOneDayOneSeeViewClicked'");
    target.ivOneDayOneSeeLookAll = Utils.castView(view, R.id.iv_one_day_one_see_look_all, "field 'ivOneDayOneSeeLookAll'", TextView.class);
    ivOneDayOneSeeLookAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOneDayOneSeeViewClicked(p0);
      }
    });
    // pbHome and flHlHead are field-only bindings, and neither gets a listener.
    target.pbHome = Utils.findRequiredViewAsType(source, R.id.pb_home, "field 'pbHome'", ProgressBar.class);
    target.flHlHead = Utils.findRequiredViewAsType(source, R.id.fl_hl_head, "field 'flHlHead'", FrameLayout.class);
    // The last lookup. The constructor returns a fully bound fragment only if this one also
    // succeeds.
    view = Utils.findRequiredView(source, R.id.iv_kf, "field 'ivKf' and method 'onServiceViewClicked'");
    target.ivKf = Utils.castView(view, R.id.iv_kf, "field 'ivKf'", ImageView.class);
    ivKfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onServiceViewClicked();
      }
    });
  }

  /**
   * Clears the fragment's fields, then the listeners and private view copies, then the target. It
   * may run only once.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Read into a local so the check and the clears below work from one read of the field.
    T target = this.target;
    // A null target means this binder was already unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every field lets the fragment drop its references into the bound view tree. Any use
    // of these fields after unbind sees null.
    target.bannerBgContainer = null;
    target.loopLayout = null;
    target.refreshLayout = null;
    target.flBg = null;
    target.tv = null;
    target.v = null;
    target.tvSearch = null;
    target.fistIcon = null;
    target.tvIcon = null;
    target.fl = null;
    target.ivSign = null;
    target.view = null;
    target.cvMmwz = null;
    target.courseNew = null;
    target.presidentRecommomend = null;
    target.ivWhiteMessage = null;
    target.scollview = null;
    target.tvMmwzTitle = null;
    target.tvMmwzCourse = null;
    target.tvMmwzPlayNum = null;
    target.ivMmwzHead = null;
    target.ivIconMmwzPlay = null;
    target.cvHl = null;
    target.title = null;
    target.ivHlUserHead = null;
    target.ivIconHlPlay = null;
    target.tvHlDes = null;
    target.ivToHlDes = null;
    target.tvHlSginNum = null;
    target.tvHlCourese = null;
    target.clOneDayOneSay = null;
    target.ivDefault = null;
    target.rlNoNetwork = null;
    target.llNewReply = null;
    target.ivNewReplyAvatar = null;
    target.tvNewReplyCount = null;
    target.rvHotCourseRanking = null;
    target.flHotRanking = null;
    target.rlTitle = null;
    target.ivHlHeadIcon = null;
    target.tvSeeHotCourseRankingList = null;
    target.flOneDayOneSeeHead = null;
    target.flOneDayOneSay = null;
    target.flOneDayOneSayVideoPlay = null;
    target.clMmwz = null;
    target.clHjjd = null;
    target.cvOneDayOneSee = null;
    target.ivOneDayOneSee = null;
    target.tvOneDayOneSeeLike = null;
    target.tvOneDayOneSeeComment = null;
    target.tvOneDayOneSeeShare = null;
    target.tvOneDayOneSayLike = null;
    target.tvOneDayOneSayComment = null;
    target.tvOneDayOneSayShare = null;
    target.ivOneDayOneSayLookAll = null;
    target.ivOneDayOneSeeLookAll = null;
    target.pbHome = null;
    target.flHlHead = null;
    target.ivKf = null;

    // Clearing each listener removes the view's path back to the captured fragment. Nulling the
    // private copy then leaves the binder holding no views either.
    flView.setOnClickListener(null);
    flView = null;
    ivWhiteMessageView.setOnClickListener(null);
    ivWhiteMessageView = null;
    ivToHlDesView.setOnClickListener(null);
    ivToHlDesView = null;
    rlNoNetworkView.setOnClickListener(null);
    rlNoNetworkView = null;
    llNewReplyView.setOnClickListener(null);
    llNewReplyView = null;
    tvSeeHotCourseRankingListView.setOnClickListener(null);
    tvSeeHotCourseRankingListView = null;
    clMmwzView.setOnClickListener(null);
    clMmwzView = null;
    clHjjdView.setOnClickListener(null);
    clHjjdView = null;
    tvOneDayOneSeeLikeView.setOnClickListener(null);
    tvOneDayOneSeeLikeView = null;
    tvOneDayOneSeeCommentView.setOnClickListener(null);
    tvOneDayOneSeeCommentView = null;
    tvOneDayOneSeeShareView.setOnClickListener(null);
    tvOneDayOneSeeShareView = null;
    tvOneDayOneSayLikeView.setOnClickListener(null);
    tvOneDayOneSayLikeView = null;
    tvOneDayOneSayCommentView.setOnClickListener(null);
    tvOneDayOneSayCommentView = null;
    tvOneDayOneSayShareView.setOnClickListener(null);
    tvOneDayOneSayShareView = null;
    ivOneDayOneSayLookAllView.setOnClickListener(null);
    ivOneDayOneSayLookAllView = null;
    ivOneDayOneSeeLookAllView.setOnClickListener(null);
    ivOneDayOneSeeLookAllView = null;
    ivKfView.setOnClickListener(null);
    ivKfView = null;

    // Cleared last, so any later call trips the check above.
    this.target = null;
  }
}

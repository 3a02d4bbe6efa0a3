/*
 * Connects the views of CourseCompleteDetailActivity to its fields by resource id. The constructor
 * looks up each view in source and assigns it to the target field; ButterKnife's required lookups
 * throw when a view is missing or has the wrong type, using the quoted field name in the message.
 * Only gift_to_friends also gets a click listener, which forwards to target.onClick. unbind clears
 * every field, detaches that listener and drops the target, so a second call throws.
 */
package com.talrivel.zhuoyueparent.ui.activity.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.talrivel.player.player.VideoPlayer;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.view.AuthorInfoView;
import com.talrivel.zhuoyueparent.view.TitleBar;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * T is bounded by the activity type, which gives access to its fields and its onClick handler.
 */
public class CourseCompleteDetailActivity_ViewBinding<T extends CourseCompleteDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the view that has the listener, so unbind can remove the listener after the target's
   * field has been cleared.
   */
  private View giftToFriendsView;

  /**
   * Should run on the UI thread after the layout holding all these ids has been inflated into
   * source.
   */
  @UiThread
  public CourseCompleteDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The text argument describes the field in the exception thrown when main_content is missing
    // or cannot be cast to CoordinatorLayout.
    target.mainContent = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'mainContent'", CoordinatorLayout.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager_coursedetail, "field 'viewPager'", ViewPager.class);
    target.ivImageurl = Utils.findRequiredViewAsType(source, R.id.iv_course_imageurl, "field 'ivImageurl'", ImageView.class);
    target.tvTopname = Utils.findRequiredViewAsType(source, R.id.tv_coursedetail_topname, "field 'tvTopname'", TextView.class);
    target.tvWatchcount = Utils.findRequiredViewAsType(source, R.id.tv_coursedetail_watchcount, "field 'tvWatchcount'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_coursedetail_count, "field 'tvCount'", TextView.class);
    target.join_vip = Utils.findRequiredViewAsType(source, R.id.join_vip, "field 'join_vip'", TextView.class);
    target.join_vip2 = Utils.findRequiredViewAsType(source, R.id.join_vip2, "field 'join_vip2'", TextView.class);
    target.priceNum = Utils.findRequiredViewAsType(source, R.id.priceNum, "field 'priceNum'", TextView.class);
    // The plain lookup is used here because this field is a View, so no cast is needed.
    target.viewDivider = Utils.findRequiredView(source, R.id.view_coursedetail_divider, "field 'viewDivider'");
    target.llInfo = Utils.findRequiredViewAsType(source, R.id.ll_coursedetail_info, "field 'llInfo'", LinearLayout.class);
    target.authorInfoView = Utils.findRequiredViewAsType(source, R.id.authorInfoView_coursedetail, "field 'authorInfoView'", AuthorInfoView.class);
    target.rlCover = Utils.findRequiredViewAsType(source, R.id.rl_coursedetial_cover, "field 'rlCover'", RelativeLayout.class);
    target.videoPlayer1 = Utils.findRequiredViewAsType(source, R.id.video_player1, "field 'videoPlayer1'", VideoPlayer.class);
    target.videoPlayer2 = Utils.findRequiredViewAsType(source, R.id.video_player2, "field 'videoPlayer2'", VideoPlayer.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.roundedImageView = Utils.findRequiredViewAsType(source, R.id.roundiv_coursedetail_voice_icon, "field 'roundedImageView'", RoundedImageView.class);
    target.tvCourseTitle = Utils.findRequiredViewAsType(source, R.id.tv_coursedetail_voice_title, "field 'tvCourseTitle'", TextView.class);
    target.llVideoPlayer = Utils.findRequiredViewAsType(source, R.id.ll_videoplayer, "field 'llVideoPlayer'", LinearLayout.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottomLayout, "field 'bottomLayout'", LinearLayout.class);
    target.commentLayout = Utils.findRequiredViewAsType(source, R.id.commentLayout, "field 'commentLayout'", LinearLayout.class);
    target.gift_to_friends2 = Utils.findRequiredViewAsType(source, R.id.gift_to_friends2, "field 'gift_to_friends2'", TextView.class);
    // The lookup is done once and the result reused for the field, the stored reference and the
    // listener.
    view = Utils.findRequiredView(source, R.id.gift_to_friends, "field 'gift_to_friends' and method 'onClick'");
    target.gift_to_friends = Utils.castView(view, R.id.gift_to_friends, "field 'gift_to_friends'", TextView.class);
    giftToFriendsView = view;
    // The debouncing listener lets repeated taps that arrive before the first has been handled
    // call onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imageLayout = Utils.findRequiredViewAsType(source, R.id.imageLayout, "field 'imageLayout'", FrameLayout.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so a repeated unbind fails here before touching
    // any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mainContent = null;
    target.magicIndicator = null;
    target.viewPager = null;
    target.ivImageurl = null;
    target.tvTopname = null;
    target.tvWatchcount = null;
    target.tvCount = null;
    target.join_vip = null;
    target.join_vip2 = null;
    target.priceNum = null;
    target.viewDivider = null;
    target.llInfo = null;
    target.authorInfoView = null;
    target.rlCover = null;
    target.videoPlayer1 = null;
    target.videoPlayer2 = null;
    target.appBarLayout = null;
    target.roundedImageView = null;
    target.tvCourseTitle = null;
    target.llVideoPlayer = null;
    target.bottomLayout = null;
    target.commentLayout = null;
    target.gift_to_friends2 = null;
    target.gift_to_friends = null;
    target.imageLayout = null;
    target.titleBar = null;

    // Removing the listener keeps the view from holding a path back to the target's onClick after
    // unbinding.
    giftToFriendsView.setOnClickListener(null);
    giftToFriendsView = null;

    // Cleared last, so a failure while nulling the fields leaves the binding still marked as
    // active.
    this.target = null;
  }
}

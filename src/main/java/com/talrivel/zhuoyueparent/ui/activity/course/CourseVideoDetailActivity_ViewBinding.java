/*
 * Connects this screen's layout to the activity: the constructor finds each required view by id,
 * casts it into the matching public field of target, and wires the back button to target.onClick.
 * unbind reverses this by clearing the fields and the listener, and a second call throws.
 */
package com.talrivel.zhuoyueparent.ui.activity.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.player.player.VideoPlayer;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.view.AuthorInfoView;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * <pre>
 *     desc   : 课程详情-【章节、详情、笔记】
 * </pre>
 */

public class CourseVideoDetailActivity_ViewBinding<T extends CourseVideoDetailActivity> implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * Kept only so unbind can remove its click listener.
   */
  private View backView;

  @UiThread
  public CourseVideoDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field name in its message if the id is missing
    // from the layout or the view has a different type.
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager_coursedetail, "field 'viewPager'", ViewPager.class);
    target.ivImageurl = Utils.findRequiredViewAsType(source, R.id.iv_course_imageurl, "field 'ivImageurl'", ImageView.class);
    target.tvTopname = Utils.findRequiredViewAsType(source, R.id.tv_coursedetail_topname, "field 'tvTopname'", TextView.class);
    target.tvWatchcount = Utils.findRequiredViewAsType(source, R.id.tv_coursedetail_watchcount, "field 'tvWatchcount'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_coursedetail_count, "field 'tvCount'", TextView.class);
    target.authorInfoView = Utils.findRequiredViewAsType(source, R.id.authorInfoView_coursedetail, "field 'authorInfoView'", AuthorInfoView.class);
    target.rlCover = Utils.findRequiredViewAsType(source, R.id.rl_coursedetial_cover, "field 'rlCover'", RelativeLayout.class);
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", VideoPlayer.class);
    target.videoLayout = Utils.findRequiredViewAsType(source, R.id.videoLayout, "field 'videoLayout'", FrameLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appBarLayout'", AppBarLayout.class);

    View view;
    view = Utils.findRequiredView(source, R.id.iv_coursedetail_back, "method 'onClick'");
    backView = view;
    // The debouncing listener filters quick repeat taps before calling target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.magicIndicator = null;
    target.viewPager = null;
    target.ivImageurl = null;
    target.tvTopname = null;
    target.tvWatchcount = null;
    target.tvCount = null;
    target.authorInfoView = null;
    target.rlCover = null;
    target.videoPlayer = null;
    target.videoLayout = null;
    target.appBarLayout = null;

    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}

/*
 * Wires a SmallVideoPlayActivity to its layout through ButterKnife's Unbinder contract. The
 * constructor looks up each required view under source, stores it in the activity's field, and
 * attaches debounced click listeners that all forward to the single target.onClick. The five
 * clickable views are also kept in private fields so that unbind can later detach their listeners.
 * unbind must run only once; after it, target's view fields are null and a second call throws.
 */
package com.talrivel.zhuoyueparent.ui.activity.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.talrivel.player.player.VideoPlayer;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.view.AuthorInfoView;
import com.talrivel.zhuoyueparent.view.CommentView;
import com.talrivel.zhuoyueparent.view.MicroCourseBottomView;

/**
 * T lets a subclass of SmallVideoPlayActivity reuse this binding. target is cleared by unbind and
 * also serves as the flag that shows the binding was already released.
 */
public class SmallVideoPlayActivity_ViewBinding<T extends SmallVideoPlayActivity> implements Unbinder {
  protected T target;

  /**
   * Each of these view fields holds a clicked view only so that unbind can remove its listener and
   * drop the reference.
   */
  private View view2131231741;

  private View view2131230857;

  private View view2131231372;

  private View view2131231371;

  private View view2131231426;

  @UiThread
  public SmallVideoPlayActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception when the id is absent under source or the view is not of
    // the named class. The quoted text names the field in that error message.
    target.ivCollection = Utils.findRequiredViewAsType(source, R.id.iv_coursedetail_collection, "field 'ivCollection'", ImageView.class);
    target.tvCollection = Utils.findRequiredViewAsType(source, R.id.tv_coursedetail_collection, "field 'tvCollection'", TextView.class);
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.videoPlayer, "field 'videoPlayer'", VideoPlayer.class);
    target.lvComment = Utils.findRequiredViewAsType(source, R.id.lv_video_comment, "field 'lvComment'", ListView.class);
    target.commentView = Utils.findRequiredViewAsType(source, R.id.comment_view, "field 'commentView'", CommentView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_smallcourse, "field 'recyclerView'", RecyclerView.class);
    target.authorInfoView = Utils.findRequiredViewAsType(source, R.id.authorInfoView_video, "field 'authorInfoView'", AuthorInfoView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", BGARefreshLayout.class);
    target.tvCoursename = Utils.findRequiredViewAsType(source, R.id.tv_video_coursename, "field 'tvCoursename'", TextView.class);
    target.tvReadcount = Utils.findRequiredViewAsType(source, R.id.tv_video_readcount, "field 'tvReadcount'", TextView.class);
    target.lvCourse = Utils.findRequiredViewAsType(source, R.id.lv_video_courselist, "field 'lvCourse'", ListView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_video_description, "field 'tvDescription'", TextView.class);
    target.flTishibuy = Utils.findRequiredViewAsType(source, R.id.fl_video_tishibuy, "field 'flTishibuy'", FrameLayout.class);
    target.ivTishibuy = Utils.findRequiredViewAsType(source, R.id.iv_video_tishibuy, "field 'ivTishibuy'", ImageView.class);
    // restart is both a bound field and a click source, so it is found once, cast for the field
    // and kept for unbind.
    view = Utils.findRequiredView(source, R.id.restart, "field 'restart' and method 'onClick'");
    target.restart = Utils.castView(view, R.id.restart, "field 'restart'", ImageView.class);
    view2131231741 = view;
    // DebouncingOnClickListener filters rapid repeated taps before calling doClick. Every
    // clickable view shares target.onClick, which receives the clicked view p0 to tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.free_notification = Utils.findRequiredViewAsType(source, R.id.free_notification, "field 'free_notification'", TextView.class);
    target.microCourseBottomView = Utils.findRequiredViewAsType(source, R.id.coursebottomview, "field 'microCourseBottomView'", MicroCourseBottomView.class);
    target.micourseDetail = Utils.findRequiredViewAsType(source, R.id.micourse_detail, "field 'micourseDetail'", LinearLayout.class);
    // btn_small, iv_video_onoff, iv_video_back and ll_coursedetail_collection have click handlers
    // only, and no activity field receives them.
    view = Utils.findRequiredView(source, R.id.btn_small, "method 'onClick'");
    view2131230857 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_video_onoff, "method 'onClick'");
    view2131231372 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_video_back, "method 'onClick'");
    view2131231371 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_coursedetail_collection, "method 'onClick'");
    view2131231426 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws here instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field set in the constructor, so the activity no longer holds the views after
    // unbinding.
    target.ivCollection = null;
    target.tvCollection = null;
    target.videoPlayer = null;
    target.lvComment = null;
    target.commentView = null;
    target.recyclerView = null;
    target.authorInfoView = null;
    target.refreshLayout = null;
    target.tvCoursename = null;
    target.tvReadcount = null;
    target.lvCourse = null;
    target.tvDescription = null;
    target.flTishibuy = null;
    target.ivTishibuy = null;
    target.restart = null;
    target.free_notification = null;
    target.microCourseBottomView = null;
    target.micourseDetail = null;

    // Removing each listener breaks the view's reference back to target through its anonymous
    // listener.
    view2131231741.setOnClickListener(null);
    view2131231741 = null;
    view2131230857.setOnClickListener(null);
    view2131230857 = null;
    view2131231372.setOnClickListener(null);
    view2131231372 = null;
    view2131231371.setOnClickListener(null);
    view2131231371 = null;
    view2131231426.setOnClickListener(null);
    view2131231426 = null;
  }
}

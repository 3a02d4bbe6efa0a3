/*
 * Binds a SmallVoicePlayActivity to its layout through ButterKnife's Unbinder. The constructor
 * finds each required view under source and assigns it to the activity, and five views get
 * debounced click listeners that all call target.onClick. Besides the player, comment and course
 * views, it also fills the voice header: the rounded icon, the title and the player container. The
 * clicked views are held in private fields so that unbind can detach their listeners. unbind
 * clears every field and may be called only once.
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

import com.makeramen.roundedimageview.RoundedImageView;
import com.talrivel.player.player.VideoPlayer;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.view.AuthorInfoView;
import com.talrivel.zhuoyueparent.view.CommentView;
import com.talrivel.zhuoyueparent.view.MicroCourseBottomView;

/**
 * target also records the bound state: it is non-null between construction and unbind, and null
 * afterwards.
 */
public class SmallVoicePlayActivity_ViewBinding<T extends SmallVoicePlayActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can take the listener off this view and release it.
   */
  private View view2131231741;

  private View view2131230857;

  private View view2131231371;

  private View view2131231426;

  /**
   * Holds the voice screen's own back button, iv_smallcoursedetail_voice_back, which has no
   * activity field.
   */
  private View view2131231366;

  @UiThread
  public SmallVoicePlayActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Every lookup throws when the id is missing under source or the view has a different class,
    // so the layout must contain all of these ids. The quoted text names the failing field.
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
    // Voice header views: the rounded icon, the course title and the LinearLayout that holds the
    // player.
    target.roundedImageView = Utils.findRequiredViewAsType(source, R.id.roundiv_smallcoursedetail_voice_icon, "field 'roundedImageView'", RoundedImageView.class);
    target.tvCourseTitle = Utils.findRequiredViewAsType(source, R.id.tv_smallcoursedetail_voice_title, "field 'tvCourseTitle'", TextView.class);
    target.llVideoPlayer = Utils.findRequiredViewAsType(source, R.id.ll_videoplayer, "field 'llVideoPlayer'", LinearLayout.class);
    target.microCourseBottomView = Utils.findRequiredViewAsType(source, R.id.coursebottomview, "field 'microCourseBottomView'", MicroCourseBottomView.class);
    // restart is found once, then cast into the field and also kept for listener removal, because
    // it is both a field and a click source.
    view = Utils.findRequiredView(source, R.id.restart, "field 'restart' and method 'onClick'");
    target.restart = Utils.castView(view, R.id.restart, "field 'restart'", ImageView.class);
    view2131231741 = view;
    // The debouncing listener skips rapid repeated taps and passes the clicked view to
    // target.onClick, which can branch on that view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.free_notification = Utils.findRequiredViewAsType(source, R.id.free_notification, "field 'free_notification'", TextView.class);
    target.micourseDetail = Utils.findRequiredViewAsType(source, R.id.micourse_detail, "field 'micourseDetail'", LinearLayout.class);
    // btn_small, iv_video_back, ll_coursedetail_collection and iv_smallcoursedetail_voice_back are
    // click-only, and no field is set for them.
    view = Utils.findRequiredView(source, R.id.btn_small, "method 'onClick'");
    view2131230857 = view;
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
    view = Utils.findRequiredView(source, R.id.iv_smallcoursedetail_voice_back, "method 'onClick'");
    view2131231366 = view;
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
    // Copying target into a local before clearing the field lets the rest of unbind use it while
    // the field already shows the unbound state.
    T target = this.target;
    // A repeated unbind reaches this check and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled, so the activity no longer holds views
    // after unbinding.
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
    target.roundedImageView = null;
    target.tvCourseTitle = null;
    target.llVideoPlayer = null;
    target.microCourseBottomView = null;
    target.restart = null;
    target.free_notification = null;
    target.micourseDetail = null;

    // Detaching the listeners drops the anonymous listeners' references to target before the view
    // references are cleared.
    view2131231741.setOnClickListener(null);
    view2131231741 = null;
    view2131230857.setOnClickListener(null);
    view2131230857 = null;
    view2131231371.setOnClickListener(null);
    view2131231371 = null;
    view2131231426.setOnClickListener(null);
    view2131231426 = null;
    view2131231366.setOnClickListener(null);
    view2131231366 = null;
  }
}

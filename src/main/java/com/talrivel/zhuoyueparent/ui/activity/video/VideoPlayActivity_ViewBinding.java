/*
 * Connects the views of a video playback screen's layout to fields on the activity, and sends
 * clicks on one button to the activity's onClick. The constructor looks up each required view in
 * the source view, failing if one is missing or has the wrong type, and attaches a debouncing
 * click listener. unbind clears every field, detaches that listener, and may be called only once.
 */
package com.talrivel.zhuoyueparent.ui.activity.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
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
import com.talrivel.zhuoyueparent.view.HorizontalListView;

public class VideoPlayActivity_ViewBinding<T extends VideoPlayActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener set on this button.
   */
  private View btnSmallView;

  @UiThread
  public VideoPlayActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.videoPlayer, "field 'videoPlayer'", VideoPlayer.class);
    target.lvComment = Utils.findRequiredViewAsType(source, R.id.lv_video_comment, "field 'lvComment'", ListView.class);
    target.commentView = Utils.findRequiredViewAsType(source, R.id.comment_view, "field 'commentView'", CommentView.class);
    target.hlv = Utils.findRequiredViewAsType(source, R.id.hlv_video_catalog, "field 'hlv'", HorizontalListView.class);
    target.authorInfoView = Utils.findRequiredViewAsType(source, R.id.authorInfoView_video, "field 'authorInfoView'", AuthorInfoView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", BGARefreshLayout.class);
    target.tvCoursename = Utils.findRequiredViewAsType(source, R.id.tv_video_coursename, "field 'tvCoursename'", TextView.class);
    target.tvReadcount = Utils.findRequiredViewAsType(source, R.id.tv_video_readcount, "field 'tvReadcount'", TextView.class);
    target.tvCoursetype = Utils.findRequiredViewAsType(source, R.id.tv_video_coursetype, "field 'tvCoursetype'", TextView.class);
    // The description names the handler method, so a failed lookup points at onClick rather than
    // at a field.
    btnSmallView = Utils.findRequiredView(source, R.id.btn_small, "method 'onClick'");
    // The debouncing listener ignores clicks that arrive while an earlier click is still pending,
    // so rapid taps reach onClick once.
    btnSmallView.setOnClickListener(new DebouncingOnClickListener() {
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
    // A second unbind call finds target null and fails here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.videoPlayer = null;
    target.lvComment = null;
    target.commentView = null;
    target.hlv = null;
    target.authorInfoView = null;
    target.refreshLayout = null;
    target.tvCoursename = null;
    target.tvReadcount = null;
    target.tvCoursetype = null;

    // Removing the listener means the anonymous class, which captures target, no longer keeps the
    // activity reachable through the button.
    btnSmallView.setOnClickListener(null);
    btnSmallView = null;

    // A null target marks the binding as released for the check above.
    this.target = null;
  }
}

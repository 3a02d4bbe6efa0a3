/*
 * Binds the views of a HlVideoFragment layout to the fragment's fields and sends its clicks to the
 * fragment. The constructor looks up each view by id in the given root. It casts each one to the
 * field's type and stores it on the target. Seven of those views also get a debouncing click
 * listener that calls target.onViewClicked, and each of them is kept in a viewNNN field. unbind
 * later uses those fields to detach the listeners, then clears every bound field and the target,
 * so the binding must be built once and unbound at most once.
 */
package com.talrivel.zhuoyueparent.ui.fragment.hl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.view.CircleImageView;

public class HlVideoFragment_ViewBinding<T extends HlVideoFragment> implements Unbinder {
  /**
   * The fragment whose fields are filled in. unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  protected T target;

  /**
   * Each of the seven viewNNN fields holds one clickable view so unbind can remove its listener.
   * Keep one field per listener set in the constructor.
   */
  private View view2131297207;

  private View view2131297309;

  private View view2131297316;

  private View view2131297231;

  private View view2131296970;

  private View view2131297084;

  private View view2131297086;

  @UiThread
  public HlVideoFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view between the lookup, the cast and the
    // listener setup.
    View view;
    target.idPlayContent = Utils.findRequiredViewAsType(source, R.id.id_play_content, "field 'idPlayContent'", FrameLayout.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tvCourseName'", TextView.class);
    // The description names both the field and the handler method, so a missing-view error points
    // at both.
    view = Utils.findRequiredView(source, R.id.ll_check_audio, "field 'llCheckAudio' and method 'onViewClicked'");
    target.llCheckAudio = Utils.castView(view, R.id.ll_check_audio, "field 'llCheckAudio'", LinearLayout.class);
    view2131297207 = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled. All seven listeners call the same onViewClicked, so the fragment must tell the
    // views apart by p0's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Label views such as this one are bound without a listener.
    target.tvSpeek = Utils.findRequiredViewAsType(source, R.id.tv_speek, "field 'tvSpeek'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_speek, "field 'llSpeek' and method 'onViewClicked'");
    target.llSpeek = Utils.castView(view, R.id.ll_speek, "field 'llSpeek'", LinearLayout.class);
    view2131297309 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTimeClose = Utils.findRequiredViewAsType(source, R.id.tv_time_close, "field 'tvTimeClose'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_time_close, "field 'llTimeClose' and method 'onViewClicked'");
    target.llTimeClose = Utils.castView(view, R.id.ll_time_close, "field 'llTimeClose'", LinearLayout.class);
    view2131297316 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fullscreen, "field 'llFullscreen' and method 'onViewClicked'");
    target.llFullscreen = Utils.castView(view, R.id.ll_fullscreen, "field 'llFullscreen'", LinearLayout.class);
    view2131297231 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The time labels and the seek bar get no click listener here.
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.seekbar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'seekbar'", SeekBar.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_hl_play_stuta, "field 'ivHlPlayStuta' and method 'onViewClicked'");
    target.ivHlPlayStuta = Utils.castView(view, R.id.iv_hl_play_stuta, "field 'ivHlPlayStuta'", ImageView.class);
    view2131296970 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_play_last, "field 'ivPlayLast' and method 'onViewClicked'");
    target.ivPlayLast = Utils.castView(view, R.id.iv_play_last, "field 'ivPlayLast'", ImageView.class);
    view2131297084 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_play_next, "field 'ivPlayNext' and method 'onViewClicked'");
    target.ivPlayNext = Utils.castView(view, R.id.iv_play_next, "field 'ivPlayNext'", ImageView.class);
    view2131297086 = view;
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
    // Reads the field into a local so the null check and the clearing below act on the same
    // reference.
    T target = this.target;
    // A second unbind fails fast instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.idPlayContent = null;
    target.ivHead = null;
    target.tvCourseName = null;
    target.llCheckAudio = null;
    target.tvSpeek = null;
    target.llSpeek = null;
    target.tvTimeClose = null;
    target.llTimeClose = null;
    target.llFullscreen = null;
    target.tvStartTime = null;
    target.seekbar = null;
    target.tvEndTime = null;
    target.ivHlPlayStuta = null;
    target.ivPlayLast = null;
    target.ivPlayNext = null;

    // Each listener is an anonymous class that captures target, so clearing it stops the views
    // from keeping the fragment reachable. This must happen before the field is nulled, while the
    // view is still reachable.
    view2131297207.setOnClickListener(null);
    view2131297207 = null;
    view2131297309.setOnClickListener(null);
    view2131297309 = null;
    view2131297316.setOnClickListener(null);
    view2131297316 = null;
    view2131297231.setOnClickListener(null);
    view2131297231 = null;
    view2131296970.setOnClickListener(null);
    view2131296970 = null;
    view2131297084.setOnClickListener(null);
    view2131297084 = null;
    view2131297086.setOnClickListener(null);
    view2131297086 = null;

    // Marks the binding cleared; the guard above relies on this.
    this.target = null;
  }
}

/*
 * Binds four views of the free course screen into the target activity and routes clicks on the
 * cover image to target.onViewClicked. It keeps a reference to that image so unbind can detach its
 * click listener as well as null the four fields.
 */
package com.talrivel.zhuoyueparent.ui.activity.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.view.TitleBar;
import com.talrivel.zhuoyueparent.view.VideoPlayView;

public class FreeCourseActivity_ViewBinding<T extends FreeCourseActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the click listener set in the constructor.
   */
  private View ivPlayImgView;

  @UiThread
  public FreeCourseActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titleFreeCourse = Utils.findRequiredViewAsType(source, R.id.title_free_course, "field 'titleFreeCourse'", TitleBar.class);
    // Looked up as a plain View first because the same view is both cast into a field and given
    // the click listener.
    view = Utils.findRequiredView(source, R.id.iv_play_img, "field 'ivPlayImg' and method 'onViewClicked'");
    target.ivPlayImg = Utils.castView(view, R.id.iv_play_img, "field 'ivPlayImg'", ImageView.class);
    ivPlayImgView = view;
    // ButterKnife's DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap
    // starts onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.play = Utils.findRequiredViewAsType(source, R.id.play, "field 'play'", VideoPlayView.class);
    target.rvFreeCourse = Utils.findRequiredViewAsType(source, R.id.rv_free_course, "field 'rvFreeCourse'", RecyclerView.class);
    target.fl = Utils.findRequiredViewAsType(source, R.id.fl, "field 'fl'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleFreeCourse = null;
    target.ivPlayImg = null;
    target.play = null;
    target.rvFreeCourse = null;
    target.fl = null;

    // Detaches the listener that calls target.onViewClicked, so later clicks on the image reach
    // nothing.
    ivPlayImgView.setOnClickListener(null);
    ivPlayImgView = null;
  }
}

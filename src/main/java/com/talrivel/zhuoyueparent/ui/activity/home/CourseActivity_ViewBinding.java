/*
 * Attaches CourseActivity's annotated fields to views found in the given root view, and routes
 * clicks on the no-network panel to onViewClicked. The constructor looks up each view by id and
 * fails if a view is missing or has the wrong type. It keeps the panel view so that unbind can
 * remove its click listener. unbind nulls every field and that listener; a second call throws
 * IllegalStateException.
 */
package com.talrivel.zhuoyueparent.ui.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.view.FloatPlayerView;
import com.talrivel.zhuoyueparent.view.TitleBar;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class CourseActivity_ViewBinding<T extends CourseActivity> implements Unbinder {
  protected T target;

  private View rlNoNetworkView;

  @UiThread
  public CourseActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titleBar'", TitleBar.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.ivCourseBuyVip = Utils.findRequiredViewAsType(source, R.id.iv_course_buy_vip, "field 'ivCourseBuyVip'", ImageView.class);
    target.flFloat = Utils.findRequiredViewAsType(source, R.id.fl_float, "field 'flFloat'", FloatPlayerView.class);
    view = Utils.findRequiredView(source, R.id.rl_no_network, "field 'rlNoNetwork' and method 'onViewClicked'");
    target.rlNoNetwork = Utils.castView(view, R.id.rl_no_network, "field 'rlNoNetwork'", RelativeLayout.class);
    rlNoNetworkView = view;
    // DebouncingOnClickListener drops clicks that come in quick succession, so rapid taps do not
    // run checkNet several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.magicIndicator = null;
    target.viewPager = null;
    target.ivCourseBuyVip = null;
    target.flFloat = null;
    target.rlNoNetwork = null;

    // The separately kept view reference is needed because target.rlNoNetwork has already been set
    // to null above.
    rlNoNetworkView.setOnClickListener(null);
    rlNoNetworkView = null;

    this.target = null;
  }
}

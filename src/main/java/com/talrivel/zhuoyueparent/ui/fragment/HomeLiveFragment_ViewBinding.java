/*
 * Connects HomeLiveFragment's annotated fields to views in its inflated layout and routes
 * back-button clicks to onViewClicked. The constructor looks up each id, casts it and stores it in
 * the target. unbind nulls those fields and detaches the click listener, and it may run only once.
 */
package com.talrivel.zhuoyueparent.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.view.MainTitle;
import com.talrivel.zhuoyueparent.view.TitleBar;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HomeLiveFragment_ViewBinding<T extends HomeLiveFragment> implements Unbinder {
  protected T target;

  /**
   * Keeps the back button so unbind can remove its click listener.
   */
  private View view2131296920;

  @UiThread
  public HomeLiveFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Butter Knife throws if the id is absent from source or the view has another type.
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.mainTitle = Utils.findRequiredViewAsType(source, R.id.mainTitle, "field 'mainTitle'", MainTitle.class);
    // The back button is looked up once and used both for the field and for the click listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296920 = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession, so
    // onViewClicked is not run twice from one tap burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.appBarLayout = null;
    target.magicIndicator = null;
    target.viewPager = null;
    target.mainTitle = null;
    target.ivBack = null;
    target.titlebar = null;

    // Removing the listener drops the view's reference to this binder and, through it, to the
    // fragment.
    view2131296920.setOnClickListener(null);
    view2131296920 = null;

    this.target = null;
  }
}

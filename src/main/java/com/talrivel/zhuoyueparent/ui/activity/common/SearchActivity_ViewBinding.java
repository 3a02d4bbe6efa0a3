/*
 * Connects SearchActivity's view fields and its click handler to an inflated layout, and undoes
 * this later. The constructor looks up each view by id in source, casts it to the field's type and
 * stores it on the target. It also gives the search and clear views listeners that forward clicks
 * to target.onClick. unbind nulls the fields, detaches those listeners and drops the target.
 */
package com.talrivel.zhuoyueparent.ui.activity.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.view.TagLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class SearchActivity_ViewBinding<T extends SearchActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the listener from the search view.
   */
  private View searchClickView;

  private View clearClickView;

  @UiThread
  public SearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted text names the field in that error.
    target.tagHistory = Utils.findRequiredViewAsType(source, R.id.tagLayout_history, "field 'tagHistory'", TagLayout.class);
    target.tagHot = Utils.findRequiredViewAsType(source, R.id.tagLayout_hot, "field 'tagHot'", TagLayout.class);
    View view;
    // This view fills tvSearch and also gets a click listener, so it is looked up once and cast
    // separately.
    view = Utils.findRequiredView(source, R.id.tv_search_search, "field 'tvSearch' and method 'onClick'");
    target.tvSearch = Utils.castView(view, R.id.tv_search_search, "field 'tvSearch'", TextView.class);
    searchClickView = view;
    // The debouncing listener ignores rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_search_content, "field 'etContent'", EditText.class);
    target.llHothis = Utils.findRequiredViewAsType(source, R.id.ll_search_hothis, "field 'llHothis'", LinearLayout.class);
    target.llResult = Utils.findRequiredViewAsType(source, R.id.ll_search_result, "field 'llResult'", LinearLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'magicIndicator'", MagicIndicator.class);
    // The clear view has no field on the activity, only the click handler.
    view = Utils.findRequiredView(source, R.id.tv_search_clear, "method 'onClick'");
    clearClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is set to null at the end of this method, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.tagHistory = null;
    target.tagHot = null;
    target.tvSearch = null;
    target.etContent = null;
    target.llHothis = null;
    target.llResult = null;
    target.viewPager = null;
    target.magicIndicator = null;

    // The listeners are removed so the views keep no reference to the activity after unbinding.
    searchClickView.setOnClickListener(null);
    searchClickView = null;
    clearClickView.setOnClickListener(null);
    clearClickView = null;

    this.target = null;
  }
}

/*
 * Binds the fragment's four @BindView fields by id from the source view, and
 * findRequiredViewAsType throws when a view is missing or has the wrong type. unbind nulls those
 * fields and drops the target, so calling it a second time throws IllegalStateException.
 */
package com.talrivel.zhuoyueparent.ui.activity.hl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.imgview.BannerImage;
import com.talrivel.zhuoyueparent.widget.CustomNestedScrollWebView;

public class HlManuscriptFragment_ViewBinding<T extends HlManuscriptFragment> implements Unbinder {
  protected T target;

  @UiThread
  public HlManuscriptFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.ivRecommendCourse = Utils.findRequiredViewAsType(source, R.id.iv_recommend_course, "field 'ivRecommendCourse'", BannerImage.class);
    target.rvRecommendCourse = Utils.findRequiredViewAsType(source, R.id.rv_recommend_course, "field 'rvRecommendCourse'", RecyclerView.class);
    target.webviewContent = Utils.findRequiredViewAsType(source, R.id.webview_content, "field 'webviewContent'", CustomNestedScrollWebView.class);
    target.flRecord = Utils.findRequiredViewAsType(source, R.id.fl_record, "field 'flRecord'", FrameLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    // The target is copied to a local before this.target is cleared at the end, and the null check
    // marks a binding that has already been released.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivRecommendCourse = null;
    target.rvRecommendCourse = null;
    target.webviewContent = null;
    target.flRecord = null;

    this.target = null;
  }
}

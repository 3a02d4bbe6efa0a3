/*
 * Binds eleven views of a WelfareFragment by id: a FreeBannerView, list widgets with
 * LinearLayouts, a MyRecyclerView and a bare View. Each field is set directly, so the fragment
 * reads them only after the constructor returns, and unbind nulls every one of them before it
 * drops the target.
 */
package com.talrivel.zhuoyueparent.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.view.FreeBannerView;
import com.talrivel.zhuoyueparent.view.MyRecyclerView;

/**
 * Binder for WelfareFragment. It fills the view fields from the inflated layout and nulls them again
 * in unbind.
 */
public class WelfareFragment_ViewBinding<T extends WelfareFragment> implements Unbinder {
  protected T target;

  @UiThread
  public WelfareFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.freeBanner = Utils.findRequiredViewAsType(source, R.id.freeBanner, "field 'freeBanner'", FreeBannerView.class);
    // courseList is a RecyclerView, while microList and lectureList are ListViews, and the
    // fragment's field types must match these classes.
    target.courseList = Utils.findRequiredViewAsType(source, R.id.courseList, "field 'courseList'", RecyclerView.class);
    target.courseLayout = Utils.findRequiredViewAsType(source, R.id.courseLayout, "field 'courseLayout'", LinearLayout.class);
    target.microList = Utils.findRequiredViewAsType(source, R.id.microList, "field 'microList'", ListView.class);
    target.microLayout = Utils.findRequiredViewAsType(source, R.id.microLayout, "field 'microLayout'", LinearLayout.class);
    target.lectureList = Utils.findRequiredViewAsType(source, R.id.lectureList, "field 'lectureList'", ListView.class);
    target.lectureLayout = Utils.findRequiredViewAsType(source, R.id.lectureLayout, "field 'lectureLayout'", LinearLayout.class);
    target.shortLayout = Utils.findRequiredViewAsType(source, R.id.shortLayout, "field 'shortLayout'", LinearLayout.class);
    // The view is cast to the app's MyRecyclerView class, so the layout element with this id must
    // be that class and not a plain RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", MyRecyclerView.class);
    // It is typed as View, so any widget with this id satisfies the lookup.
    target.view = Utils.findRequiredViewAsType(source, R.id.view, "field 'view'", View.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Any field added above needs a matching null here, or the fragment keeps that view after
    // unbind.
    target.freeBanner = null;
    target.courseList = null;
    target.courseLayout = null;
    target.microList = null;
    target.microLayout = null;
    target.lectureList = null;
    target.lectureLayout = null;
    target.shortLayout = null;
    target.recyclerView = null;
    target.view = null;
    target.llContent = null;

    this.target = null;
  }
}

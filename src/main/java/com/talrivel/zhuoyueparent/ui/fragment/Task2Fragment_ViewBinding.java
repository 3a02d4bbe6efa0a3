/*
 * Connects a Task2Fragment to the views of its inflated layout and later releases them. The
 * constructor looks up each view by id in the given source view, checks its type, and stores it in
 * the matching field of the fragment. unbind() sets those same fields back to null and drops the
 * fragment reference, so it must run only once, after the constructor.
 */
package com.talrivel.zhuoyueparent.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.talrivel.zhuoyueparent.R;

public class Task2Fragment_ViewBinding<T extends Task2Fragment> implements Unbinder {
  /**
   * The fragment whose fields are filled in; it is null after unbind(), which is how a second
   * unbind() is detected.
   */
  protected T target;

  @UiThread
  public Task2Fragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required: Utils.findRequiredViewAsType throws if the id is missing from
    // source or the view is not of the stated class, and names the field in its message. So the
    // layout must contain all fourteen ids below.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", BGARefreshLayout.class);
    target.recyclerViewRing = Utils.findRequiredViewAsType(source, R.id.recyclerView_ringlist, "field 'recyclerViewRing'", RecyclerView.class);
    target.recyclerView_teacherList = Utils.findRequiredViewAsType(source, R.id.recyclerView_teacherList, "field 'recyclerView_teacherList'", RecyclerView.class);
    target.classList = Utils.findRequiredViewAsType(source, R.id.classList, "field 'classList'", ListView.class);
    target.createclass = Utils.findRequiredViewAsType(source, R.id.createclass, "field 'createclass'", TextView.class);
    target.moreclass = Utils.findRequiredViewAsType(source, R.id.moreclass, "field 'moreclass'", TextView.class);
    target.moreTeacher = Utils.findRequiredViewAsType(source, R.id.moreTeacher, "field 'moreTeacher'", TextView.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.pageTitle = Utils.findRequiredViewAsType(source, R.id.pageTitle, "field 'pageTitle'", TextView.class);
    target.iv_search = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'iv_search'", ImageView.class);
    target.iv_scan = Utils.findRequiredViewAsType(source, R.id.iv_scan, "field 'iv_scan'", ImageView.class);
    target.iv_message = Utils.findRequiredViewAsType(source, R.id.iv_message, "field 'iv_message'", ImageView.class);
    target.ll_search = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'll_search'", RelativeLayout.class);
    target.sign = Utils.findRequiredViewAsType(source, R.id.sign, "field 'sign'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds the reference already cleared and fails instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every field means the fragment no longer keeps the old view hierarchy reachable;
    // this list must match the fields set in the constructor.
    target.refreshLayout = null;
    target.recyclerViewRing = null;
    target.recyclerView_teacherList = null;
    target.classList = null;
    target.createclass = null;
    target.moreclass = null;
    target.moreTeacher = null;
    target.appBarLayout = null;
    target.pageTitle = null;
    target.iv_search = null;
    target.iv_scan = null;
    target.iv_message = null;
    target.ll_search = null;
    target.sign = null;

    this.target = null;
  }
}

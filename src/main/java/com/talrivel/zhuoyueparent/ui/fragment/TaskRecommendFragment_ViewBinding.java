/*
 * Binds the fragment's five annotated view fields from the inflated layout and clears them on
 * unbind. Each lookup uses findRequiredViewAsType, which fails if a view id is absent or has
 * another type.
 */
package com.talrivel.zhuoyueparent.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.banner.LoopLayout;

public class TaskRecommendFragment_ViewBinding<T extends TaskRecommendFragment> implements Unbinder {
  protected T target;

  @UiThread
  public TaskRecommendFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.moreClass = Utils.findRequiredViewAsType(source, R.id.moreClass, "field 'moreClass'", TextView.class);
    target.moreTeacher = Utils.findRequiredViewAsType(source, R.id.moreTeacher, "field 'moreTeacher'", TextView.class);
    target.recyclerViewRing = Utils.findRequiredViewAsType(source, R.id.recyclerView_ringlist, "field 'recyclerViewRing'", RecyclerView.class);
    target.recyclerView_teacherList = Utils.findRequiredViewAsType(source, R.id.recyclerView_teacherList, "field 'recyclerView_teacherList'", RecyclerView.class);
    target.loopLayout = Utils.findRequiredViewAsType(source, R.id.loop_layout, "field 'loopLayout'", LoopLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.moreClass = null;
    target.moreTeacher = null;
    target.recyclerViewRing = null;
    target.recyclerView_teacherList = null;
    target.loopLayout = null;

    // Dropping the reference releases the fragment and marks this binding as used up.
    this.target = null;
  }
}

/*
 * Binds the five views of a FamousCourseListFragment layout to the fragment's fields and clears
 * them again on unbind. Each view is looked up by id under the root view and cast to the field's
 * declared type. unbind works once, after which the binding holds no fragment.
 */
package com.talrivel.zhuoyueparent.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talrivel.zhuoyueparent.R;

public class FamousCourseListFragment_ViewBinding<T extends FamousCourseListFragment> implements Unbinder {
  protected T target;

  @UiThread
  public FamousCourseListFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The view with id classFansLayout must be a RelativeLayout here, or the lookup throws.
    target.classFansLayout = Utils.findRequiredViewAsType(source, R.id.classFansLayout, "field 'classFansLayout'", RelativeLayout.class);
    target.pbCard = Utils.findRequiredViewAsType(source, R.id.pb_card, "field 'pbCard'", ProgressBar.class);
    target.layouParent = Utils.findRequiredViewAsType(source, R.id.layou_parent, "field 'layouParent'", ConstraintLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws, because target is nulled at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.refreshLayout = null;
    target.classFansLayout = null;
    target.pbCard = null;
    target.layouParent = null;

    // Releasing the fragment reference lets it be collected and marks this binding as spent.
    this.target = null;
  }
}

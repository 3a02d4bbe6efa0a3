/*
 * Binds the five views of a ClockinWalletFragment layout to the fragment's fields, with no click
 * listeners. The constructor finds each required view by id in the given root, casts it to the
 * field's type and assigns it. unbind clears those fields and the target, and throws if called
 * again.
 */
package com.talrivel.zhuoyueparent.ui.fragment.rose;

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

public class ClockinWalletFragment_ViewBinding<T extends ClockinWalletFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ClockinWalletFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.classFansLayout = Utils.findRequiredViewAsType(source, R.id.classFansLayout, "field 'classFansLayout'", RelativeLayout.class);
    target.pbCard = Utils.findRequiredViewAsType(source, R.id.pb_card, "field 'pbCard'", ProgressBar.class);
    target.layouParent = Utils.findRequiredViewAsType(source, R.id.layou_parent, "field 'layouParent'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call is rejected, because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.recyclerView = null;
    target.refreshLayout = null;
    target.classFansLayout = null;
    target.pbCard = null;
    target.layouParent = null;

    this.target = null;
  }
}

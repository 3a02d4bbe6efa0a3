/*
 * Binds the views of an ExperienceLessionFragment layout to the fragment's fields, and later
 * clears them. The constructor finds each required view by id under the given root view and casts
 * it to the field's type. unbind nulls the same fields and then drops the target reference.
 * Construction must therefore come first, and unbind can succeed only once per binding.
 */
package com.talrivel.zhuoyueparent.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.view.RecyclerViewForEmpty;

/**
 * The type parameter lets this binding serve ExperienceLessionFragment or any subclass of it, and
 * each field it writes is one the fragment itself declares.
 */
public class ExperienceLessionFragment_ViewBinding<T extends ExperienceLessionFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ExperienceLessionFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view is of another class. The
    // quoted field name is only used to make that error message readable.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerViewForEmpty.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.classFansLayout = Utils.findRequiredViewAsType(source, R.id.classFansLayout, "field 'classFansLayout'", LinearLayout.class);
    target.bg_class_null = Utils.findRequiredViewAsType(source, R.id.bg_class_null, "field 'bg_class_null'", ImageView.class);
    target.tx_class_null = Utils.findRequiredViewAsType(source, R.id.tx_class_null, "field 'tx_class_null'", TextView.class);
    target.tx_refresh = Utils.findRequiredViewAsType(source, R.id.tx_refresh, "field 'tx_refresh'", TextView.class);
    // The id layou_parent is bound to the field layouParent, so a rename of either must keep this
    // pairing.
    target.layouParent = Utils.findRequiredViewAsType(source, R.id.layou_parent, "field 'layouParent'", ConstraintLayout.class);
    target.pbCard = Utils.findRequiredViewAsType(source, R.id.pb_card, "field 'pbCard'", ProgressBar.class);
    target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and fails here, instead of silently nulling
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.refreshLayout = null;
    target.classFansLayout = null;
    target.bg_class_null = null;
    target.tx_class_null = null;
    target.tx_refresh = null;
    target.layouParent = null;
    target.pbCard = null;
    target.rlEmpty = null;

    // Dropping the reference releases the fragment and makes later unbind calls fail at the null
    // check.
    this.target = null;
  }
}

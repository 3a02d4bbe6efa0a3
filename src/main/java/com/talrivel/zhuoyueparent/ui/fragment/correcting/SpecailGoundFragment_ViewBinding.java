/*
 * Binds eight views of a fragment's layout to its fields and later clears them. The constructor
 * looks up each view in source by its ID and assigns it to the matching field on target. unbind
 * then sets those fields and the stored target to null. It must be called at most once per
 * binding.
 */
package com.talrivel.zhuoyueparent.ui.fragment.correcting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talrivel.zhuoyueparent.R;

public class SpecailGoundFragment_ViewBinding<T extends SpecailGoundFragment> implements Unbinder {
  protected T target;

  @UiThread
  public SpecailGoundFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the ID is absent or the view has another type. The quoted
    // field name appears in that error message.
    target.pbCard = Utils.findRequiredViewAsType(source, R.id.pb_card, "field 'pbCard'", ProgressBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.classFansLayout = Utils.findRequiredViewAsType(source, R.id.classFansLayout, "field 'classFansLayout'", LinearLayout.class);
    target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
    target.ivMineAvatar = Utils.findRequiredViewAsType(source, R.id.iv_mine_avatar, "field 'ivMineAvatar'", RoundedImageView.class);
    target.tvIdentity = Utils.findRequiredViewAsType(source, R.id.tv_identity, "field 'tvIdentity'", TextView.class);
    target.clHead = Utils.findRequiredViewAsType(source, R.id.cl_head, "field 'clHead'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pbCard = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.classFansLayout = null;
    target.rlEmpty = null;
    target.ivMineAvatar = null;
    target.tvIdentity = null;
    target.clHead = null;

    // Clearing the reference lets the fragment be collected and marks this binding as spent.
    this.target = null;
  }
}

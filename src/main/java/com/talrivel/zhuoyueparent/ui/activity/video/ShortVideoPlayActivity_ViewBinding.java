/*
 * Binds ShortVideoPlayActivity's single recycler view by id, throwing from the constructor if the
 * source view has no such id or the view there is not a RecyclerView. unbind nulls that field and
 * the target, so it may be called once; later calls throw.
 */
package com.talrivel.zhuoyueparent.ui.activity.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.zhuoyueparent.R;

/**
 * Binder for ShortVideoPlayActivity. It fills the view fields from the inflated layout and nulls them again
 * in unbind.
 */
public class ShortVideoPlayActivity_ViewBinding<T extends ShortVideoPlayActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ShortVideoPlayActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;

    this.target = null;
  }
}

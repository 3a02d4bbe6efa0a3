package com.talrivel.zhuoyueparent.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.zhuoyueparent.R;

/**
 * Binder for GuidePicFragment. It fills the view fields from the inflated layout and nulls them again
 * in unbind.
 */
public class GuidePicFragment_ViewBinding<T extends GuidePicFragment> implements Unbinder {
  protected T target;

  @UiThread
  public GuidePicFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.guideImage = Utils.findRequiredViewAsType(source, R.id.guideImage, "field 'guideImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.guideImage = null;

    this.target = null;
  }
}

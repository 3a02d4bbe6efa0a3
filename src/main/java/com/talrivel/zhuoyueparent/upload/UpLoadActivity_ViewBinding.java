/*
 * Connects an UpLoadActivity's three buttons, image view and text view to views looked up by id
 * under a given root view, and disconnects them later. The constructor fills each field through
 * ButterKnife's required lookup, which fails when an id is missing. unbind then sets those fields
 * and its own target back to null.
 */
package com.talrivel.zhuoyueparent.upload;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.zhuoyueparent.R;

public class UpLoadActivity_ViewBinding<T extends UpLoadActivity> implements Unbinder {
  protected T target;

  @UiThread
  public UpLoadActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.btnupload = Utils.findRequiredViewAsType(source, R.id.btn_upload, "field 'btnupload'", Button.class);
    target.btnselectpic = Utils.findRequiredViewAsType(source, R.id.btn_upload_selectpic, "field 'btnselectpic'", Button.class);
    target.ivicon = Utils.findRequiredViewAsType(source, R.id.iv_upload_imagview, "field 'ivicon'", ImageView.class);
    target.btnselectvideo = Utils.findRequiredViewAsType(source, R.id.btn_upload_selectVideo, "field 'btnselectvideo'", Button.class);
    target.tvpath = Utils.findRequiredViewAsType(source, R.id.tv_upload_videopath, "field 'tvpath'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A null target shows that unbind has already run, so a repeat call throws rather than
    // clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnupload = null;
    target.btnselectpic = null;
    target.ivicon = null;
    target.btnselectvideo = null;
    target.tvpath = null;

    this.target = null;
  }
}

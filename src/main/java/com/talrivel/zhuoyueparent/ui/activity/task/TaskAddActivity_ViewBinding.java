/*
 * Fills six TaskAddActivity fields from views under source: the title bar, an add layout, a
 * rounded icon, the content and title inputs and a video image. Each lookup throws if its id is
 * missing or the view has another type, so the content view must be set before binding. No click
 * handlers are bound, and unbind nulls all six fields and the target, throwing if it runs a second
 * time.
 */
package com.talrivel.zhuoyueparent.ui.activity.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.view.TitleBar;

/**
 * Binder for TaskAddActivity. It fills the view fields from the inflated layout and nulls them again
 * in unbind.
 */
public class TaskAddActivity_ViewBinding<T extends TaskAddActivity> implements Unbinder {
  protected T target;

  @UiThread
  public TaskAddActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titleBar'", TitleBar.class);
    target.addLayout = Utils.findRequiredViewAsType(source, R.id.addLayout, "field 'addLayout'", FrameLayout.class);
    // The rounded icon field must be a RoundedImageView, so a plain ImageView at that id would
    // fail the type check.
    target.roundiv_taskadd_icon = Utils.findRequiredViewAsType(source, R.id.roundiv_taskadd_icon, "field 'roundiv_taskadd_icon'", RoundedImageView.class);
    target.etConent = Utils.findRequiredViewAsType(source, R.id.et_taskadd_content, "field 'etConent'", EditText.class);
    target.et_title = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'et_title'", EditText.class);
    target.iv_videoadd = Utils.findRequiredViewAsType(source, R.id.iv_videoadd, "field 'iv_videoadd'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.addLayout = null;
    target.roundiv_taskadd_icon = null;
    target.etConent = null;
    target.et_title = null;
    target.iv_videoadd = null;

    this.target = null;
  }
}

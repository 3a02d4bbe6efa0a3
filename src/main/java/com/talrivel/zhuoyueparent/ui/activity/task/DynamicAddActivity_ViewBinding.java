/*
 * Connects the five view fields of DynamicAddActivity to the views with the matching ids in the
 * given source view, and sets them back to null when unbind is called.
 */
package com.talrivel.zhuoyueparent.ui.activity.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.shuyu.textutillib.RichEditText;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.view.DynamicAddView;
import com.talrivel.zhuoyueparent.view.TitleBar;

public class DynamicAddActivity_ViewBinding<T extends DynamicAddActivity> implements Unbinder {
  protected T target;

  @UiThread
  public DynamicAddActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type, and its
    // message names the field string given here.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titleBar'", TitleBar.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gv_dynamic, "field 'gridView'", GridView.class);
    target.richEditText = Utils.findRequiredViewAsType(source, R.id.ret_dynamicadd, "field 'richEditText'", RichEditText.class);
    target.rlDynamicadd = Utils.findRequiredViewAsType(source, R.id.rl_dynamicadd, "field 'rlDynamicadd'", LinearLayout.class);
    target.dynamicAddView = Utils.findRequiredViewAsType(source, R.id.dynamicRelayView, "field 'dynamicAddView'", DynamicAddView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is set to null on the first unbind, so a second call fails here instead of clearing
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.gridView = null;
    target.richEditText = null;
    target.rlDynamicadd = null;
    target.dynamicAddView = null;
  }
}

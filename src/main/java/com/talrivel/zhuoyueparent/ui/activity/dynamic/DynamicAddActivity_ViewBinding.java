/*
 * Binds the activity's view fields through ButterKnife. The constructor looks up each of the five
 * views in the given root by id and assigns it to the matching activity field, failing if a view
 * is missing or has the wrong type. unbind clears those fields and drops the target reference.
 */
package com.talrivel.zhuoyueparent.ui.activity.dynamic;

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
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.gridView = null;
    target.richEditText = null;
    target.rlDynamicadd = null;
    target.dynamicAddView = null;

    this.target = null;
  }
}

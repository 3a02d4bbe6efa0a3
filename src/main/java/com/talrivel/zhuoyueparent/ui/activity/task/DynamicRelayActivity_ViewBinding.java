/*
 * Looks up the seven views of DynamicRelayActivity's layout by resource id and stores them on its
 * bound fields. unbind clears those fields and the stored target, so it must follow the
 * constructor and may run only once.
 */
package com.talrivel.zhuoyueparent.ui.activity.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.shuyu.textutillib.RichEditText;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.view.DynamicAddView;
import com.talrivel.zhuoyueparent.view.TitleBar;

public class DynamicRelayActivity_ViewBinding<T extends DynamicRelayActivity> implements Unbinder {
  protected T target;

  @UiThread
  public DynamicRelayActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with an exception when the id is absent from source or the view has a
    // different type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titleBar'", TitleBar.class);
    target.richEditText = Utils.findRequiredViewAsType(source, R.id.ret_dynamicrelay, "field 'richEditText'", RichEditText.class);
    target.rlDynamicadd = Utils.findRequiredViewAsType(source, R.id.rl_dynamicrelay, "field 'rlDynamicadd'", RelativeLayout.class);
    target.dynamicAddView = Utils.findRequiredViewAsType(source, R.id.dynamicRelayView, "field 'dynamicAddView'", DynamicAddView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_dynamicrelay_icon, "field 'ivIcon'", ImageView.class);
    target.tvUser = Utils.findRequiredViewAsType(source, R.id.tv_dynamicrelay_user, "field 'tvUser'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_dynamicrelay_content, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Because unbind ends by setting target to null, a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.richEditText = null;
    target.rlDynamicadd = null;
    target.dynamicAddView = null;
    target.ivIcon = null;
    target.tvUser = null;
    target.tvContent = null;

    this.target = null;
  }
}

/*
 * Binds the layout views of a DynamicVideoAddActivity into its fields and later releases them. The
 * constructor fills eight fields from the source view. unbind clears the same eight fields and
 * then drops the target, so it is meant to run once after construction, and a second call throws.
 */
package com.talrivel.zhuoyueparent.ui.activity.dynamic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.shuyu.textutillib.RichEditText;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.view.DynamicAddView;
import com.talrivel.zhuoyueparent.view.TagLayout;
import com.talrivel.zhuoyueparent.view.TitleBar;

public class DynamicVideoAddActivity_ViewBinding<T extends DynamicVideoAddActivity> implements Unbinder {
  protected T target;

  @UiThread
  public DynamicVideoAddActivity_ViewBinding(T target, View source) {
    // The target is stored first so that unbind can later find the instance whose fields it must
    // clear.
    this.target = target;

    // Each lookup is required: ButterKnife throws if the id is absent from the source view or the
    // view is not of the given class, and the quoted field name appears in that error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titleBar'", TitleBar.class);
    target.richEditText = Utils.findRequiredViewAsType(source, R.id.ret_dynamicadd, "field 'richEditText'", RichEditText.class);
    target.rlDynamicadd = Utils.findRequiredViewAsType(source, R.id.rl_dynamicadd, "field 'rlDynamicadd'", LinearLayout.class);
    target.iv_videoaddLayout = Utils.findRequiredViewAsType(source, R.id.iv_videoaddLayout, "field 'iv_videoaddLayout'", LinearLayout.class);
    target.tlCategory = Utils.findRequiredViewAsType(source, R.id.tagLayout_category, "field 'tlCategory'", TagLayout.class);
    target.tlTag = Utils.findRequiredViewAsType(source, R.id.tagLayout_tag, "field 'tlTag'", TagLayout.class);
    target.ivVideoadd = Utils.findRequiredViewAsType(source, R.id.iv_videoadd, "field 'ivVideoadd'", ImageView.class);
    target.dynamicAddView = Utils.findRequiredViewAsType(source, R.id.dynamicRelayView, "field 'dynamicAddView'", DynamicAddView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a repeated call fails loudly instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.richEditText = null;
    target.rlDynamicadd = null;
    target.iv_videoaddLayout = null;
    target.tlCategory = null;
    target.tlTag = null;
    target.ivVideoadd = null;
    target.dynamicAddView = null;

    // Clearing the reference last releases the activity and arms the guard above for any later
    // call.
    this.target = null;
  }
}

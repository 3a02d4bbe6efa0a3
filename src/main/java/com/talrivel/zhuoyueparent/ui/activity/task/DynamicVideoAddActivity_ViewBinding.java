/*
 * Binds the view fields of a DynamicVideoAddActivity to views looked up by id in a source view,
 * and clears them again on unbind. The constructor fills eight fields in one pass. unbind nulls
 * the same eight fields and drops the target, so it can succeed only once per binding object.
 */
package com.talrivel.zhuoyueparent.ui.activity.task;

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

/**
 * The generic bound lets this one binding serve DynamicVideoAddActivity or any subclass, with the
 * fields typed to that class.
 */
public class DynamicVideoAddActivity_ViewBinding<T extends DynamicVideoAddActivity> implements Unbinder {
    protected T target;

    @UiThread
    public DynamicVideoAddActivity_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent from source or the view is not of the
        // given class. The quoted field name is used only in that error message.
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
        // A second unbind call fails here, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.titleBar = null;
        target.richEditText = null;
        target.rlDynamicadd = null;
        target.iv_videoaddLayout = null;
        target.tlCategory = null;
        target.tlTag = null;
        target.ivVideoadd = null;
        target.dynamicAddView = null;

        // Dropping the reference lets the activity be collected and marks this binding as used up.
        this.target = null;
    }
}

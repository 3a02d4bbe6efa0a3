/*
 * Binds ClassNoticeActivity's two @BindView fields, the title bar and the content box, by finding
 * each required view by id in source and casting it to its field type. unbind sets both fields and
 * the stored target to null, and a second unbind call throws IllegalStateException.
 */
package com.talrivel.zhuoyueparent.ui.activity.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.view.TitleBar;

public class ClassNoticeActivity_ViewBinding<T extends ClassNoticeActivity> implements Unbinder {
    protected T target;

    @UiThread
    public ClassNoticeActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titleBar'", TitleBar.class);
        target.et_taskadd_content = Utils.findRequiredViewAsType(source, R.id.et_taskadd_content, "field 'et_taskadd_content'", EditText.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.titleBar = null;
        target.et_taskadd_content = null;
        this.target = null;
    }
}

/*
 * Connects TaskNotificationActivity's titleBar and notificationText fields to their views by id.
 * unbind clears them again, and a second unbind is refused.
 */
package com.talrivel.zhuoyueparent.ui.activity.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.view.TitleBar;

public class TaskNotificationActivity_ViewBinding<T extends TaskNotificationActivity> implements Unbinder {
    protected T target;

    @UiThread
    public TaskNotificationActivity_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the view is missing from source or is not of the given
        // type. The quoted field name is used in that error message.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titleBar'", TitleBar.class);
        target.notificationText = Utils.findRequiredViewAsType(source, R.id.notificationText, "field 'notificationText'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // target is null after the first unbind, so a second call throws instead of failing
        // quietly.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.titleBar = null;
        target.notificationText = null;

        // Dropping the target reference marks the binding as cleared, which the check above relies
        // on.
        this.target = null;
    }
}

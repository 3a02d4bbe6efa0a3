/*
 * Binds the activity's view fields to the views found by id under the given root, and clears them
 * again. The constructor fills each field with findRequiredViewAsType, which fails when an id is
 * absent or its view has another type; the quoted field name is used in that error. unbind nulls
 * every field and then the target.
 */
package com.talrivel.zhuoyueparent.ui.activity.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.view.TitleBar;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class WorkDetailActivity_ViewBinding<T extends WorkDetailActivity> implements Unbinder {
    /**
     * Holds the bound activity until unbind, which sets it to null.
     */
    protected T target;

    /**
     * Must run on the UI thread, once the layout holding all these ids is in place.
     */
    @UiThread
    public WorkDetailActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titleBar'", TitleBar.class);
        target.work_ic = Utils.findRequiredViewAsType(source, R.id.work_ic, "field 'work_ic'", ImageView.class);
        target.classIcon = Utils.findRequiredViewAsType(source, R.id.classIcon, "field 'classIcon'", ImageView.class);
        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
        target.work_title = Utils.findRequiredViewAsType(source, R.id.work_title, "field 'work_title'", TextView.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
        target.readNum = Utils.findRequiredViewAsType(source, R.id.readNum, "field 'readNum'", TextView.class);
        target.class_title = Utils.findRequiredViewAsType(source, R.id.class_title, "field 'class_title'", TextView.class);
        target.class_number = Utils.findRequiredViewAsType(source, R.id.class_number, "field 'class_number'", TextView.class);
        target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appBarLayout'", AppBarLayout.class);
        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'magicIndicator'", MagicIndicator.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.pageView, "field 'viewPager'", ViewPager.class);
        target.class_detail = Utils.findRequiredViewAsType(source, R.id.class_detail, "field 'class_detail'", RelativeLayout.class);
        target.work_now = Utils.findRequiredViewAsType(source, R.id.work_now, "field 'work_now'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the target was cleared the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.titleBar = null;
        target.work_ic = null;
        target.classIcon = null;
        target.back = null;
        target.work_title = null;
        target.time = null;
        target.readNum = null;
        target.class_title = null;
        target.class_number = null;
        target.description = null;
        target.appBarLayout = null;
        target.magicIndicator = null;
        target.viewPager = null;
        target.class_detail = null;
        target.work_now = null;

        // Drops the reference so the binding no longer holds the activity.
        this.target = null;
    }
}

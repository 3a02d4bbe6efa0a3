/*
 * Looks up the tab strip, view pager and title bar in the source view by resource id and stores
 * them in the matching fields of the activity, then nulls them again when unbind is called. Each
 * lookup is a required one, so a layout missing one of these ids fails while this binding is built
 * instead of leaving a null field.
 */
package com.talrivel.zhuoyueparent.ui.activity.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.view.TitleBar;
import com.talrivel.zhuoyueparent.widget.PagerSlidingTabStrip;

public class CardsActivity_ViewBinding<T extends CardsActivity> implements Unbinder {
    protected T target;

    @UiThread
    public CardsActivity_ViewBinding(T target, View source) {
        this.target = target;
        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'magicIndicator'", PagerSlidingTabStrip.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
        target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.magicIndicator = null;
        target.viewPager = null;
        target.titlebar = null;
        // Dropping the target reference marks the binding as finished.
        this.target = null;
    }
}

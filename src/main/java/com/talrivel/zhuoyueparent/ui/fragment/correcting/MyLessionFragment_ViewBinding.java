/*
 * Binds MyLessionFragment's three view fields. The constructor looks up each id in the inflated
 * source view and assigns it to the target, and unbind clears the same fields once.
 */
package com.talrivel.zhuoyueparent.ui.fragment.correcting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.view.MainTitle;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MyLessionFragment_ViewBinding<T extends MyLessionFragment> implements Unbinder {
    protected T target;

    @UiThread
    public MyLessionFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Fails if the id is missing or the view has a different class; the string names the field
        // in that error.
        target.mainTitle = Utils.findRequiredViewAsType(source, R.id.mainTitle, "field 'mainTitle'", MainTitle.class);
        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'magicIndicator'", MagicIndicator.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first call nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mainTitle = null;
        target.magicIndicator = null;
        target.viewpager = null;
    }
}

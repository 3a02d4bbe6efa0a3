/*
 * Binds the four views that VipHome360Fragment marks with @BindView. The constructor looks up each
 * id in the source view and assigns it to the fragment's public field; ButterKnife fails if a view
 * is missing or has another type. unbind() sets those fields and the target to null, and throws if
 * called a second time.
 */
package com.talrivel.zhuoyueparent.ui.fragment.vip;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.view.HomeAdView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class VipHome360Fragment_ViewBinding<T extends VipHome360Fragment> implements Unbinder {
    protected T target;

    @UiThread
    public VipHome360Fragment_ViewBinding(T target, View source) {
        this.target = target;

        target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", FrameLayout.class);
        target.homeAd = Utils.findRequiredViewAsType(source, R.id.homeAd, "field 'homeAd'", HomeAdView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'magicIndicator'", MagicIndicator.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second call finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.titleLayout = null;
        target.homeAd = null;
        target.viewPager = null;
        target.magicIndicator = null;

        this.target = null;
    }
}

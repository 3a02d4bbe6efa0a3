/*
 * Copies the views of a FirstFragment layout into the fragment's fields, and wires taps on the
 * iv_kf image to the fragment's onViewClicked. The constructor does all lookups at once from the
 * already-inflated source view. unbind reverses the binding: it nulls every field, detaches the
 * one click listener and clears target. A second unbind call throws.
 */
package com.talrivel.zhuoyueparent.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.view.FirstBannerView;
import com.talrivel.zhuoyueparent.view.FirstVipView;
import com.talrivel.zhuoyueparent.view.Main;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class FirstFragment_ViewBinding<T extends FirstFragment> implements Unbinder {
    protected T target;

    /**
     * Keeps the iv_kf view so unbind can remove its listener. It is the only view here that gets a
     * listener.
     */
    private View view2131297042;

    @UiThread
    public FirstFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // Each findRequiredViewAsType call throws, naming the field in its message, if the id is
        // missing from source or the view has another type. A layout lacking any of these ids
        // therefore cannot be bound.
        target.mainTitle = Utils.findRequiredViewAsType(source, R.id.mainTitle, "field 'mainTitle'", Main.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appBarLayout'", AppBarLayout.class);
        target.firstBanner = Utils.findRequiredViewAsType(source, R.id.firstBanner, "field 'firstBanner'", FirstBannerView.class);
        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'magicIndicator'", MagicIndicator.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.vipList = Utils.findRequiredViewAsType(source, R.id.vipList, "field 'vipList'", RecyclerView.class);
        target.classList = Utils.findRequiredViewAsType(source, R.id.classList, "field 'classList'", RecyclerView.class);
        // The iv_kf view is looked up once as a plain View. That one reference then serves the
        // cast field, the stored listener view and the click wiring.
        View view = Utils.findRequiredView(source, R.id.iv_kf, "field 'ivKf' and method 'onViewClicked'");
        target.ivKf = Utils.castView(view, R.id.iv_kf, "field 'ivKf'", ImageView.class);
        view2131297042 = view;
        // DebouncingOnClickListener drops repeat taps that arrive before the first one has been
        // handled, so a quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
        target.fistIcon = Utils.findRequiredViewAsType(source, R.id.fist_icon, "field 'fistIcon'", FirstVipView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reading target into a local first lets the null check detect a second unbind.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mainTitle = null;
        target.appBarLayout = null;
        target.firstBanner = null;
        target.magicIndicator = null;
        target.viewPager = null;
        target.vipList = null;
        target.classList = null;
        target.ivKf = null;
        target.smartRefresh = null;
        target.fistIcon = null;

        // Removing the listener drops the anonymous class's reference to target, which nulling the
        // fields alone would not release.
        view2131297042.setOnClickListener(null);
        view2131297042 = null;

        // target is cleared last, after every field is released, so a later unbind hits the
        // exception above.
        this.target = null;
    }
}

/*
 * Connects CharitableActivity's bound fields to the views of its layout, and routes clicks on the
 * offline panel to onViewClicked. The constructor looks up each required view by id and casts it
 * to the field's type. unbind clears those fields and the click listener, and may run only once.
 */
package com.talrivel.zhuoyueparent.ui.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.view.FloatPlayerView;
import com.talrivel.zhuoyueparent.view.FreeBannerView;
import com.talrivel.zhuoyueparent.view.TitleBar;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class CharitableActivity_ViewBinding<T extends CharitableActivity> implements Unbinder {
    protected T target;

    /**
     * Keeps the offline panel so unbind can remove the click listener set on it.
     */
    private View view2131297728;

    @UiThread
    public CharitableActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // A missing id or a view of another type throws an exception whose message names the
        // field.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'magicIndicator'", MagicIndicator.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.button = Utils.findRequiredViewAsType(source, R.id.button, "field 'button'", TextView.class);
        target.freeBanner = Utils.findRequiredViewAsType(source, R.id.freeBanner, "field 'freeBanner'", FreeBannerView.class);
        target.flFloat = Utils.findRequiredViewAsType(source, R.id.fl_float, "field 'flFloat'", FloatPlayerView.class);
        target.clContent = Utils.findRequiredViewAsType(source, R.id.cl_content, "field 'clContent'", CoordinatorLayout.class);
        // One lookup serves both the rlNoNetwork field and the onViewClicked handler.
        View view = Utils.findRequiredView(source, R.id.rl_no_network, "field 'rlNoNetwork' and method 'onViewClicked'");
        target.rlNoNetwork = Utils.castView(view, R.id.rl_no_network, "field 'rlNoNetwork'", RelativeLayout.class);
        view2131297728 = view;
        // The debouncing listener ignores rapid repeat clicks, so one burst of taps runs checkNet
        // only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0) {
                target.onViewClicked();
            }
        });

    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is null after the first unbind, so a second call fails here instead of clearing
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.titleBar = null;
        target.magicIndicator = null;
        target.viewPager = null;
        target.button = null;
        target.freeBanner = null;
        target.flFloat = null;
        target.clContent = null;
        target.rlNoNetwork = null;

        // Removing the listener drops the panel's reference back to the activity.
        view2131297728.setOnClickListener(null);
        view2131297728 = null;

        this.target = null;
    }
}

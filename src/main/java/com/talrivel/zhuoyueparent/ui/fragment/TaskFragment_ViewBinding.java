/*
 * Connects TaskFragment's annotated fields and its click handler to views in an inflated layout.
 * The constructor looks up each view by id as a required view, casts it to the field's type and
 * assigns it on the target. It also routes clicks on the no-network panel to onViewClicked. unbind
 * reverses all of this by nulling every field and removing the click listener, and it can succeed
 * only once.
 */
package com.talrivel.zhuoyueparent.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.view.MainTitle;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class TaskFragment_ViewBinding<T extends TaskFragment> implements Unbinder {
    /**
     * The fragment is held until unbind; a null value marks bindings that are already cleared.
     */
    protected T target;

    /**
     * The panel view is kept so that unbind can detach its click listener.
     */
    private View rlNoNetworkView;

    @UiThread
    public TaskFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appBarLayout'", AppBarLayout.class);
        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'magicIndicator'", MagicIndicator.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager_shortvideo, "field 'viewPager'", ViewPager.class);
        target.create = Utils.findRequiredViewAsType(source, R.id.create, "field 'create'", TextView.class);
        target.mainTitle = Utils.findRequiredViewAsType(source, R.id.mainTitle, "field 'mainTitle'", MainTitle.class);
        target.clContent = Utils.findRequiredViewAsType(source, R.id.cl_content, "field 'clContent'", CoordinatorLayout.class);
        // One lookup serves both the field and the click handler. castView then checks that the
        // view is a RelativeLayout.
        View view = Utils.findRequiredView(source, R.id.rl_no_network, "field 'rlNoNetwork' and method 'onViewClicked'");
        target.rlNoNetwork = Utils.castView(view, R.id.rl_no_network, "field 'rlNoNetwork'", RelativeLayout.class);
        rlNoNetworkView = view;
        // ButterKnife's debouncing listener collapses rapid repeat taps before it calls
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws IllegalStateException because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.appBarLayout = null;
        target.magicIndicator = null;
        target.viewPager = null;
        target.create = null;
        target.mainTitle = null;
        target.clContent = null;
        target.rlNoNetwork = null;

        // Detaching the listener stops the panel from calling back into the fragment after unbind.
        rlNoNetworkView.setOnClickListener(null);
        rlNoNetworkView = null;

        this.target = null;
    }
}

/*
 * Fills the title bar, tab layout and wallet pager fields of the cash history activity from the
 * source view by id, and nulls them on unbind. Because every lookup is required, a missing id or
 * wrong view type stops construction.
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
import com.talrivel.zhuoyueparent.widget.TabLayout;

public class CashHistoryActivity_ViewBinding<T extends CashHistoryActivity> implements Unbinder {
    protected T target;

    @UiThread
    public CashHistoryActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
        target.tabWallet = Utils.findRequiredViewAsType(source, R.id.tab_wallet, "field 'tabWallet'", TabLayout.class);
        target.vpWallet = Utils.findRequiredViewAsType(source, R.id.vp_wallet, "field 'vpWallet'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.titleBar = null;
        target.tabWallet = null;
        target.vpWallet = null;

        // Clearing the target here is what makes a repeated unbind fail.
        this.target = null;
    }
}

/*
 * Wires MineQrCodeCardActivity's views to its fields and click handlers through ButterKnife. Each
 * view is found by id in source and cast to its field's type, with an exception naming the field
 * if it is missing or of another type. Five of them also get a click listener, and each of those
 * views is kept in a private field so unbind can remove its listener later. unbind nulls the eight
 * view fields, detaches the five listeners and drops the target; a second call throws.
 */
package com.talrivel.zhuoyueparent.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.widget.AutoHeightViewPager;

public class MineQrCodeCardActivity_ViewBinding<T extends MineQrCodeCardActivity> implements Unbinder {
    protected T target;

    /**
     * These five fields hold the views that received click listeners; each is set in the
     * constructor and cleared in unbind.
     */
    private View view2131297093;

    private View view2131297292;

    private View view2131297290;

    private View view2131297291;

    private View view2131298412;

    @UiThread
    public MineQrCodeCardActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView then castView is used instead of one typed lookup because the same view
        // is needed both as the field value and as the listener's owner.
        view = Utils.findRequiredView(source, R.id.iv_qrcode_back, "field 'ivQrcodeBack' and method 'onViewClicked'");
        target.ivQrcodeBack = Utils.castView(view, R.id.iv_qrcode_back, "field 'ivQrcodeBack'", ImageView.class);
        view2131297093 = view;
        // ButterKnife's debouncing listener ignores further clicks until the main thread
        // re-enables it, so a double tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // Passes the clicked view on, and onViewClicked(View) picks the action from its
                // id; the wx, circle and save buttons do the same.
                target.onViewClicked(clicked);
            }
        });
        target.vpMineQrcodeCard = Utils.findRequiredViewAsType(source, R.id.vp_mine_qrcode_card, "field 'vpMineQrcodeCard'", AutoHeightViewPager.class);
        target.rvIndicator = Utils.findRequiredViewAsType(source, R.id.rv_indicator, "field 'rvIndicator'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.ll_qrcode_wx, "field 'llQrcodeWx' and method 'onViewClicked'");
        target.llQrcodeWx = Utils.castView(view, R.id.ll_qrcode_wx, "field 'llQrcodeWx'", LinearLayout.class);
        view2131297292 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_qrcode_circle, "field 'llQrcodeCircle' and method 'onViewClicked'");
        target.llQrcodeCircle = Utils.castView(view, R.id.ll_qrcode_circle, "field 'llQrcodeCircle'", LinearLayout.class);
        view2131297290 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_qrcode_save, "field 'llQrcodeSave' and method 'onViewClicked'");
        target.llQrcodeSave = Utils.castView(view, R.id.ll_qrcode_save, "field 'llQrcodeSave'", LinearLayout.class);
        view2131297291 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.rlShare = Utils.findRequiredViewAsType(source, R.id.rl_share, "field 'rlShare'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_mine_qrcode_des, "field 'tvMineQrcodeDes' and method 'onViewClicked'");
        target.tvMineQrcodeDes = Utils.castView(view, R.id.tv_mine_qrcode_des, "field 'tvMineQrcodeDes'", TextView.class);
        view2131298412 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // The description text calls the no-argument onViewClicked overload instead.
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivQrcodeBack = null;
        target.vpMineQrcodeCard = null;
        target.rvIndicator = null;
        target.llQrcodeWx = null;
        target.llQrcodeCircle = null;
        target.llQrcodeSave = null;
        target.rlShare = null;
        target.tvMineQrcodeDes = null;

        // Each listener is removed before its reference is dropped, so the view stops calling into
        // the unbound activity.
        view2131297093.setOnClickListener(null);
        view2131297093 = null;
        view2131297292.setOnClickListener(null);
        view2131297292 = null;
        view2131297290.setOnClickListener(null);
        view2131297290 = null;
        view2131297291.setOnClickListener(null);
        view2131297291 = null;
        view2131298412.setOnClickListener(null);
        view2131298412 = null;

        this.target = null;
    }
}

/*
 * Copies views out of a source view into the fields of an HlActivity target, and routes taps on
 * five of them to the target's single onViewClicked method. The constructor fills every field at
 * once. The five private fields keep the clickable views so that unbind can detach their
 * listeners. unbind then nulls the target's fields and finally the target itself, after which the
 * binding cannot be used again.
 */
package com.talrivel.zhuoyueparent.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.imgview.JhkVipSmallImage;
import com.talrivel.zhuoyueparent.view.NoScrollViewPager;
import com.talrivel.zhuoyueparent.view.TitleBar;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HlActivity_ViewBinding<T extends HlActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses its null value as the sign that
     * bindings were already cleared.
     */
    protected T target;
    /**
     * These five fields hold exactly the views that got click listeners in the constructor, and
     * are read only by unbind to remove those listeners.
     */
    private View view2131296922;
    private View view2131297732;
    private View view2131297710;
    private View view2131297092;
    private View view2131296963;

    @UiThread
    public HlActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.titleHl = Utils.findRequiredViewAsType(source, R.id.title_hl, "field 'titleHl'", TitleBar.class);
        // The clickable views are fetched as plain View first so the same reference can be cast
        // into the target field and also kept for the listener.
        view = Utils.findRequiredView(source, R.id.iv_buy_vip, "field 'ivBuyVip' and method 'onViewClicked'");
        target.ivBuyVip = Utils.castView(view, R.id.iv_buy_vip, "field 'ivBuyVip'", JhkVipSmallImage.class);
        view2131296922 = view;
        // The debouncing listener drops rapid repeat taps, so a double tap reaches onViewClicked
        // only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All five listeners call the same method with the tapped view, so onViewClicked
                // has to tell them apart by that view, for example by its id.
                target.onViewClicked(p0);
            }
        });
        target.collapseToolbar = Utils.findRequiredViewAsType(source, R.id.collapse_toolbar, "field 'collapseToolbar'", CollapsingToolbarLayout.class);
        target.tvSort = Utils.findRequiredViewAsType(source, R.id.tv_sort, "field 'tvSort'", TextView.class);
        target.ivJhkVipIcon2 = Utils.findRequiredViewAsType(source, R.id.iv_jhk_vip_icon2, "field 'ivJhkVipIcon2'", ImageView.class);
        target.tvVipDes = Utils.findRequiredViewAsType(source, R.id.tv_vip_des, "field 'tvVipDes'", TextView.class);
        target.rlJhkVip2 = Utils.findRequiredViewAsType(source, R.id.rl_jhk_vip2, "field 'rlJhkVip2'", RelativeLayout.class);
        target.appbarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appbarLayout'", AppBarLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.cl = Utils.findRequiredViewAsType(source, R.id.cl, "field 'cl'", CoordinatorLayout.class);
        view = Utils.findRequiredView(source, R.id.rl_praise, "field 'rlPraise' and method 'onViewClicked'");
        target.rlPraise = Utils.castView(view, R.id.rl_praise, "field 'rlPraise'", RelativeLayout.class);
        view2131297732 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_comment, "field 'rlComment' and method 'onViewClicked'");
        target.rlComment = Utils.castView(view, R.id.rl_comment, "field 'rlComment'", RelativeLayout.class);
        view2131297710 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rlHlBotom = Utils.findRequiredViewAsType(source, R.id.rl_hl_botom, "field 'rlHlBotom'", RelativeLayout.class);
        // Bound without a type, so this field stays a plain View.
        target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
        view = Utils.findRequiredView(source, R.id.iv_qrcode, "field 'ivQrcode' and method 'onViewClicked'");
        target.ivQrcode = Utils.castView(view, R.id.iv_qrcode, "field 'ivQrcode'", ImageView.class);
        view2131297092 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_go_last, "field 'ivGoLast' and method 'onViewClicked'");
        target.ivGoLast = Utils.castView(view, R.id.iv_go_last, "field 'ivGoLast'", ImageView.class);
        view2131296963 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.scollview = Utils.findRequiredViewAsType(source, R.id.scollview, "field 'scollview'", NestedScrollView.class);
        target.tvHlCourseNum = Utils.findRequiredViewAsType(source, R.id.tv_hl_course_num, "field 'tvHlCourseNum'", TextView.class);
        target.playerMagicIndicator = Utils.findRequiredViewAsType(source, R.id.playerMagicIndicator, "field 'playerMagicIndicator'", MagicIndicator.class);
        target.playerPager = Utils.findRequiredViewAsType(source, R.id.playerPager, "field 'playerPager'", NoScrollViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call to unbind fails here instead of touching views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling every field means the activity holds no view references after unbind.
        target.titleHl = null;
        target.ivBuyVip = null;
        target.collapseToolbar = null;
        target.tvSort = null;
        target.ivJhkVipIcon2 = null;
        target.tvVipDes = null;
        target.rlJhkVip2 = null;
        target.appbarLayout = null;
        target.recyclerView = null;
        target.cl = null;
        target.rlPraise = null;
        target.rlComment = null;
        target.rlHlBotom = null;
        target.view = null;
        target.ivQrcode = null;
        target.ivGoLast = null;
        target.scollview = null;
        target.tvHlCourseNum = null;
        target.playerMagicIndicator = null;
        target.playerPager = null;

        // Each listener is removed before its reference is dropped, so the detached views no
        // longer point back at the target through the anonymous listener.
        view2131296922.setOnClickListener(null);
        view2131296922 = null;
        view2131297732.setOnClickListener(null);
        view2131297732 = null;
        view2131297710.setOnClickListener(null);
        view2131297710 = null;
        view2131297092.setOnClickListener(null);
        view2131297092 = null;
        view2131296963.setOnClickListener(null);
        view2131296963 = null;

        // Cleared last, so a repeated unbind hits the guard above.
        this.target = null;
    }
}

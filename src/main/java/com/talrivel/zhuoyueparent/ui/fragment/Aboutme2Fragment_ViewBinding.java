/*
 * Connects the fragment's view fields to the views in an inflated layout and sends clicks on
 * eleven of those views to its handler methods. The constructor looks up each id under the source
 * view and assigns it to the matching field on target. For every clickable view it also keeps the
 * raw view in a private field and installs a debouncing listener that calls back into target.
 * unbind reverses all of this: it nulls the fragment's fields, removes every listener, and drops
 * target. It must be called once, after the constructor; a second call throws.
 */
package com.talrivel.zhuoyueparent.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.imgview.MineIdentityImgView;
import com.talrivel.zhuoyueparent.imgview.MineServicerTipImage;
import com.talrivel.zhuoyueparent.view.AboutmeDetailView;
import com.talrivel.zhuoyueparent.view.AboutmeListView;
import com.talrivel.zhuoyueparent.view.AboutmeNumView;
import com.talrivel.zhuoyueparent.view.MainTitleSet;

public class Aboutme2Fragment_ViewBinding<T extends Aboutme2Fragment> implements Unbinder {
    /**
     * Holds the fragment while bindings are live; unbind sets it to null, and that null is how a
     * repeated unbind is detected.
     */
    protected T target;

    /**
     * One field per clickable view, kept only so unbind can remove that view's listener; the
     * fragment's own field for the same view has already been nulled by then.
     */
    private View llBoundView;
    private View tvMineCardShareBoundView;
    private View tvClockinTipBoundView;
    private View llToRankingBoundView;
    private View ivMineIdAdvBoundView;
    private View llIdSuccessBoundView;
    private View rlToLearnHistoryBoundView;
    private View rlPopClockinBoundView;
    private View ivToInviteBoundView;
    private View ivInviteTipLevelBoundView;
    private View rlNoNetworkBoundView;

    /**
     * Each Utils.findRequiredView* call throws IllegalStateException if the id is absent under
     * source, using the quoted description in the message. A missing view therefore aborts
     * construction partway, leaving the fields bound before it set and the rest untouched.
     */
    @UiThread
    public Aboutme2Fragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.aboutMe = Utils.findRequiredViewAsType(source, R.id.aboutMum, "field 'aboutMe'", AboutmeNumView.class);
        target.aboutDetail = Utils.findRequiredViewAsType(source, R.id.aboutDetail, "field 'aboutDetail'", AboutmeDetailView.class);
        target.aboutList = Utils.findRequiredViewAsType(source, R.id.aboutList, "field 'aboutList'", AboutmeListView.class);
        target.mainTitleSet = Utils.findRequiredViewAsType(source, R.id.mainTitleSet, "field 'mainTitleSet'", MainTitleSet.class);
        target.tvMineVipStatu = Utils.findRequiredViewAsType(source, R.id.tv_mine_vip_statu, "field 'tvMineVipStatu'", TextView.class);
        target.tvMineBuyVip = Utils.findRequiredViewAsType(source, R.id.tv_mine_buy_vip, "field 'tvMineBuyVip'", TextView.class);
        // Reused scratch variable for the clickable views, which need the untyped View for the
        // listener and the bound-view field as well as the cast result for the fragment.
        View view;
        // The lookup and the cast are done as two steps here, rather than with
        // findRequiredViewAsType, so the same View instance can also receive the listener.
        view = Utils.findRequiredView(source, R.id.ll, "field 'll' and method 'onViewClicked'");
        target.ll = Utils.castView(view, R.id.ll, "field 'll'", LinearLayout.class);
        llBoundView = view;
        // ButterKnife's debouncing listener ignores a click that arrives before the previous click
        // has been handed back to the main thread, so a quick double tap calls the handler once.
        // The anonymous class captures target, so the view keeps the fragment reachable until
        // unbind clears the listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed on, so the single onViewClicked(View) handler can
                // tell the sources apart, presumably by id.
                target.onViewClicked(p0);
            }
        });
        target.tvMineLearnTime = Utils.findRequiredViewAsType(source, R.id.tv_mine_learn_time, "field 'tvMineLearnTime'", TextView.class);
        target.tvMineLearnCourseNum = Utils.findRequiredViewAsType(source, R.id.tv_mine_learn_course_num, "field 'tvMineLearnCourseNum'", TextView.class);
        target.tvMineLearnSignNum = Utils.findRequiredViewAsType(source, R.id.tv_mine_learn_sign_num, "field 'tvMineLearnSignNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_mine_card_share, "field 'tvMineCardShare' and method 'onViewClicked'");
        target.tvMineCardShare = Utils.castView(view, R.id.tv_mine_card_share, "field 'tvMineCardShare'", TextView.class);
        tvMineCardShareBoundView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.cv = Utils.findRequiredViewAsType(source, R.id.cv, "field 'cv'", LinearLayout.class);
        target.ivUserStuta = Utils.findRequiredViewAsType(source, R.id.iv_user_stuta, "field 'ivUserStuta'", MineIdentityImgView.class);
        // This view and ll_to_ranking go to a separate handler, onViewIdentityClicked, instead of
        // the shared onViewClicked.
        view = Utils.findRequiredView(source, R.id.tv_clockin_tip, "field 'tvClockinTip' and method 'onViewIdentityClicked'");
        target.tvClockinTip = Utils.castView(view, R.id.tv_clockin_tip, "field 'tvClockinTip'", TextView.class);
        tvClockinTipBoundView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewIdentityClicked(p0);
            }
        });
        target.tvIdentityStuta = Utils.findRequiredViewAsType(source, R.id.tv_identity_stuta, "field 'tvIdentityStuta'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_to_ranking, "field 'llToRanking' and method 'onViewIdentityClicked'");
        target.llToRanking = Utils.castView(view, R.id.ll_to_ranking, "field 'llToRanking'", LinearLayout.class);
        llToRankingBoundView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewIdentityClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_mine_id_adv, "field 'ivMineIdAdv' and method 'onViewClicked'");
        target.ivMineIdAdv = Utils.castView(view, R.id.iv_mine_id_adv, "field 'ivMineIdAdv'", ImageView.class);
        ivMineIdAdvBoundView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_id_success, "field 'llIdSuccess' and method 'onViewClicked'");
        target.llIdSuccess = Utils.castView(view, R.id.ll_id_success, "field 'llIdSuccess'", LinearLayout.class);
        llIdSuccessBoundView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Calls the no-argument onViewClicked overload, so this handler does not receive
                // the clicked view.
                target.onViewClicked();
            }
        });
        target.cvIndentity = Utils.findRequiredViewAsType(source, R.id.cv_indentity, "field 'cvIndentity'", CardView.class);
        target.tvLevelTipDes = Utils.findRequiredViewAsType(source, R.id.tv_level_tip_des, "field 'tvLevelTipDes'", TextView.class);
        target.ivTipLevel = Utils.findRequiredViewAsType(source, R.id.iv_tip_level, "field 'ivTipLevel'", ImageView.class);
        target.llAnswer = Utils.findRequiredViewAsType(source, R.id.ll_answer, "field 'llAnswer'", LinearLayout.class);
        target.llVideo = Utils.findRequiredViewAsType(source, R.id.ll_video, "field 'llVideo'", LinearLayout.class);
        target.tvMineTodayClockinNum = Utils.findRequiredViewAsType(source, R.id.tv_mine_today_clockin_num, "field 'tvMineTodayClockinNum'", TextView.class);
        target.tvClockinCourse = Utils.findRequiredViewAsType(source, R.id.tv_clockin_course, "field 'tvClockinCourse'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_to_learn_history, "field 'rlToLearnHistory' and method 'onViewClicked'");
        target.rlToLearnHistory = Utils.castView(view, R.id.rl_to_learn_history, "field 'rlToLearnHistory'", RelativeLayout.class);
        rlToLearnHistoryBoundView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_pop_clockin, "field 'rlPopClockin' and method 'onViewClicked'");
        target.rlPopClockin = Utils.castView(view, R.id.rl_pop_clockin, "field 'rlPopClockin'", RelativeLayout.class);
        rlPopClockinBoundView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvIdentityCommunityStuta = Utils.findRequiredViewAsType(source, R.id.tv_identity_community_stuta, "field 'tvIdentityCommunityStuta'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_to_invite, "field 'ivToInvite' and method 'onViewClicked'");
        target.ivToInvite = Utils.castView(view, R.id.iv_to_invite, "field 'ivToInvite'", ImageView.class);
        ivToInviteBoundView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_invite_tip_level, "field 'ivInviteTipLevel' and method 'onViewClicked'");
        target.ivInviteTipLevel = Utils.castView(view, R.id.iv_invite_tip_level, "field 'ivInviteTipLevel'", ImageView.class);
        ivInviteTipLevelBoundView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llInviteSuccess = Utils.findRequiredViewAsType(source, R.id.ll_invite_success, "field 'llInviteSuccess'", LinearLayout.class);
        target.llToCommunityRanking = Utils.findRequiredViewAsType(source, R.id.ll_to_community_ranking, "field 'llToCommunityRanking'", LinearLayout.class);
        target.ivToCityTask = Utils.findRequiredViewAsType(source, R.id.iv_to_city_task, "field 'ivToCityTask'", ImageView.class);
        // Clicks on the no-network layout go to onNetWorkViewClicked, which takes no argument.
        view = Utils.findRequiredView(source, R.id.rl_no_network, "field 'rlNoNetwork' and method 'onNetWorkViewClicked'");
        target.rlNoNetwork = Utils.castView(view, R.id.rl_no_network, "field 'rlNoNetwork'", RelativeLayout.class);
        rlNoNetworkBoundView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNetWorkViewClicked();
            }
        });
        target.scollview = Utils.findRequiredViewAsType(source, R.id.scollview, "field 'scollview'", ScrollView.class);
        target.ivServicerUpgradeTip = Utils.findRequiredViewAsType(source, R.id.iv_servicer_upgrade_tip, "field 'ivServicerUpgradeTip'", MineServicerTipImage.class);
        target.ivMarket12 = Utils.findRequiredViewAsType(source, R.id.iv_market_12, "field 'ivMarket12'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Works on a local copy of target so the null check and the field clearing below read the
        // same reference.
        T target = this.target;
        // Throws on a second call, or on a call after a constructor that never completed, instead
        // of unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulls every field the constructor set, so the fragment holds no views from the old
        // layout after its view is destroyed. Any code that runs later must therefore check these
        // fields for null.
        target.aboutMe = null;
        target.aboutDetail = null;
        target.aboutList = null;
        target.mainTitleSet = null;
        target.tvMineVipStatu = null;
        target.tvMineBuyVip = null;
        target.ll = null;
        target.tvMineLearnTime = null;
        target.tvMineLearnCourseNum = null;
        target.tvMineLearnSignNum = null;
        target.tvMineCardShare = null;
        target.cv = null;
        target.ivUserStuta = null;
        target.tvClockinTip = null;
        target.tvIdentityStuta = null;
        target.llToRanking = null;
        target.ivMineIdAdv = null;
        target.llIdSuccess = null;
        target.cvIndentity = null;
        target.tvLevelTipDes = null;
        target.ivTipLevel = null;
        target.llAnswer = null;
        target.llVideo = null;
        target.tvMineTodayClockinNum = null;
        target.tvClockinCourse = null;
        target.rlToLearnHistory = null;
        target.rlPopClockin = null;
        target.tvIdentityCommunityStuta = null;
        target.ivToInvite = null;
        target.ivInviteTipLevel = null;
        target.llInviteSuccess = null;
        target.llToCommunityRanking = null;
        target.ivToCityTask = null;
        target.rlNoNetwork = null;
        target.scollview = null;
        target.ivServicerUpgradeTip = null;
        target.ivMarket12 = null;

        // Removes each listener before dropping the reference. Otherwise a view that outlives the
        // binding would keep the fragment reachable through the listener and could still call it.
        llBoundView.setOnClickListener(null);
        llBoundView = null;
        tvMineCardShareBoundView.setOnClickListener(null);
        tvMineCardShareBoundView = null;
        tvClockinTipBoundView.setOnClickListener(null);
        tvClockinTipBoundView = null;
        llToRankingBoundView.setOnClickListener(null);
        llToRankingBoundView = null;
        ivMineIdAdvBoundView.setOnClickListener(null);
        ivMineIdAdvBoundView = null;
        llIdSuccessBoundView.setOnClickListener(null);
        llIdSuccessBoundView = null;
        rlToLearnHistoryBoundView.setOnClickListener(null);
        rlToLearnHistoryBoundView = null;
        rlPopClockinBoundView.setOnClickListener(null);
        rlPopClockinBoundView = null;
        ivToInviteBoundView.setOnClickListener(null);
        ivToInviteBoundView = null;
        ivInviteTipLevelBoundView.setOnClickListener(null);
        ivInviteTipLevelBoundView = null;
        rlNoNetworkBoundView.setOnClickListener(null);
        rlNoNetworkBoundView = null;

        // Cleared last; from here on a further unbind hits the IllegalStateException above.
        this.target = null;
    }
}

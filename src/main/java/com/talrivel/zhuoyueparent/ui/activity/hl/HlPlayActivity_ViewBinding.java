/*
 * Binds HlPlayActivity to its inflated layout: the constructor looks up each view by its R.id and
 * stores it in a field of the activity. For clickable views, it also attaches a debounced click
 * listener that forwards to a handler method on the activity. The binding keeps its own reference
 * to every view that has a listener, because unbind() nulls the activity's fields first and still
 * needs those views to detach the listeners. The order of use is construct once with the activity
 * and its root view, then call unbind() exactly once; a second call throws.
 */
package com.talrivel.zhuoyueparent.ui.activity.hl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.view.AdvertiseVIPView;
import com.talrivel.zhuoyueparent.view.AuthorInfoView;
import com.talrivel.zhuoyueparent.view.CircleImageView;
import com.talrivel.zhuoyueparent.view.HlPlayVIPView;
import com.talrivel.zhuoyueparent.view.NoScrollViewPager;
import com.talrivel.zhuoyueparent.view.TitleBar;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * The bound type T must be HlPlayActivity or a subclass, and every field and handler it touches
 * must be reachable from this package, because they are assigned and called directly rather than
 * through reflection.
 */
public class HlPlayActivity_ViewBinding<T extends HlPlayActivity> implements Unbinder {
    /**
     * Stays set from construction until unbind(); unbind() uses null here to detect a second call
     * and fail fast.
     */
    protected T target;

    /**
     * This and each View field below hold a view that received a click listener; they exist
     * because unbind() nulls the matching activity fields before it removes listeners and would
     * otherwise have nothing to reach them through.
     */
    private View llCourseFeelView;

    private View rlBuyVipView;

    private View llNormalCourseFeelView;

    private View ivToTopView;

    private View flBuyView;

    private View flFreeLearView;

    private View playView;

    private View llCheckAudioView;

    private View llSpeekView;

    private View llTimeCloseView;

    private View llFullscreenView;

    private View ivHlPlayStutaView;

    private View ivPlayLastView;

    private View ivPlayNextView;

    private View tvSortView;

    private View ivPlayLastFifteenView;

    private View ivPlayNextFifteenView;

    private View rlPraiseView;

    private View rlCommentView;

    private View ivQrcodeView;

    private View ivGoLastView;

    private View ivBackView;

    private View llShareCourseView;

    private View rlNoNetworkView;

    private View llPlayListView;

    private View tvToHlClockinView;

    private View tvClockinView;

    /**
     * Must run on the main thread, after the layout that contains every ID used below is attached
     * under source. Each lookup is required, so one missing ID or mismatched widget type makes
     * construction throw IllegalStateException, and the fields bound before it stay set.
     */
    @UiThread
    public HlPlayActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Scratch variable reused by every clickable binding: it is looked up as a plain View,
        // cast into the activity field, saved into the binding's own field, and then given a
        // listener.
        View view;
        // findRequiredViewAsType both finds and casts; the quoted description is put into the
        // exception message, so a layout lacking R.id.sign fails with text naming field 'sign'.
        target.sign = Utils.findRequiredViewAsType(source, R.id.sign, "field 'sign'", ImageView.class);
        target.playerMagicIndicator = Utils.findRequiredViewAsType(source, R.id.playerMagicIndicator, "field 'playerMagicIndicator'", MagicIndicator.class);
        target.playerPager = Utils.findRequiredViewAsType(source, R.id.playerPager, "field 'playerPager'", NoScrollViewPager.class);
        target.coverImg = Utils.findRequiredViewAsType(source, R.id.coverImg, "field 'coverImg'", ImageView.class);
        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'magicIndicator'", MagicIndicator.class);
        // The field name and the resource ID differ here, so renaming the ID in the layout means
        // editing this lookup, not the field.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager_coursedetail, "field 'viewPager'", ViewPager.class);
        target.tvTopname = Utils.findRequiredViewAsType(source, R.id.tv_coursedetail_topname, "field 'tvTopname'", TextView.class);
        target.tvWatchcount = Utils.findRequiredViewAsType(source, R.id.tv_coursedetail_watchcount, "field 'tvWatchcount'", TextView.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_coursedetail_count, "field 'tvCount'", TextView.class);
        target.join_vip = Utils.findRequiredViewAsType(source, R.id.join_vip, "field 'join_vip'", LinearLayout.class);
        target.join_vip2 = Utils.findRequiredViewAsType(source, R.id.join_vip2, "field 'join_vip2'", TextView.class);
        target.priceNum = Utils.findRequiredViewAsType(source, R.id.priceNum, "field 'priceNum'", TextView.class);


        // Bound as a plain View with no cast, so any widget type under this ID is accepted.
        target.viewDivider = Utils.findRequiredView(source, R.id.view_coursedetail_divider, "field 'viewDivider'");
        target.llInfo = Utils.findRequiredViewAsType(source, R.id.ll_coursedetail_info, "field 'llInfo'", LinearLayout.class);
        target.authorInfoView = Utils.findRequiredViewAsType(source, R.id.authorInfoView_coursedetail, "field 'authorInfoView'", AuthorInfoView.class);

        target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottomLayout, "field 'bottomLayout'", LinearLayout.class);
        target.commentLayout = Utils.findRequiredViewAsType(source, R.id.commentLayout, "field 'commentLayout'", LinearLayout.class);
        target.gift_to_friends2 = Utils.findRequiredViewAsType(source, R.id.gift_to_friends2, "field 'gift_to_friends2'", TextView.class);
        target.gift_to_friends = Utils.findRequiredViewAsType(source, R.id.gift_to_friends, "field 'gift_to_friends'", TextView.class);
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
        target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", AdvertiseVIPView.class);
        target.courseLayout = Utils.findRequiredViewAsType(source, R.id.courseLayout, "field 'courseLayout'", LinearLayout.class);
        target.vip_go = Utils.findRequiredViewAsType(source, R.id.vip_go, "field 'vip_go'", TextView.class);
        // The description names both the field and the handler because this one view feeds both; a
        // missing ID is reported against both.
        view = Utils.findRequiredView(source, R.id.ll_course_feel, "field 'llCourseFeel' and method 'onViewClicked'");
        target.llCourseFeel = Utils.castView(view, R.id.ll_course_feel, "field 'llCourseFeel'", LinearLayout.class);
        llCourseFeelView = view;
        // DebouncingOnClickListener drops a second click that arrives before its posted re-enable
        // runs on the main thread, and it shares that state across all such listeners. For
        // example, a tap here and a tap on rl_buy_vip in the same frame reach onViewClicked only
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed through, so the handler can tell which of the several
                // views sharing onViewClicked(View) fired.
                target.onViewClicked(p0);
            }
        });//试听
        // Shares onViewClicked(View) with ll_course_feel, fl_free_lear, play and rl_no_network;
        // the handler receives whichever of these views was tapped.
        view = Utils.findRequiredView(source, R.id.rl_buy_vip, "field 'rlBuyVip' and method 'onViewClicked'");
        target.rlBuyVip = Utils.castView(view, R.id.rl_buy_vip, "field 'rlBuyVip'", RelativeLayout.class);//成为VIP
        rlBuyVipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llSpecail = Utils.findRequiredViewAsType(source, R.id.ll_specail, "field 'llSpecail'", LinearLayout.class);

        // Unlike its neighbours, this view calls the no-argument onViewClicked(), a separate
        // overload on the activity, so it never goes through the View-taking handler.
        view = Utils.findRequiredView(source, R.id.ll_normal_course_feel, "field 'llNormalCourseFeel' and method 'onViewClicked'");
        target.llNormalCourseFeel = Utils.castView(view, R.id.ll_normal_course_feel, "field 'llNormalCourseFeel'", LinearLayout.class);
        llNormalCourseFeelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.llNormalCourse = Utils.findRequiredViewAsType(source, R.id.ll_normal_course, "field 'llNormalCourse'", LinearLayout.class);
        target.tv = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv'", TextView.class);

        // Calls onTotopViewClicked() with no argument, so this handler serves only this view.
        view = Utils.findRequiredView(source, R.id.iv_to_top, "field 'ivToTop' and method 'onTotopViewClicked'");
        target.ivToTop = Utils.castView(view, R.id.iv_to_top, "field 'ivToTop'", ImageView.class);
        ivToTopView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTotopViewClicked();
            }
        });
        // Dispatches to onBbyViewClicked(); renaming that method on the activity requires the same
        // change here, since the call is direct.
        view = Utils.findRequiredView(source, R.id.fl_buy, "field 'flBuy' and method 'onBbyViewClicked'");
        target.flBuy = Utils.castView(view, R.id.fl_buy, "field 'flBuy'", FrameLayout.class);
        flBuyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBbyViewClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_free_lear, "field 'flFreeLear' and method 'onViewClicked'");
        target.flFreeLear = Utils.castView(view, R.id.fl_free_lear, "field 'flFreeLear'", FrameLayout.class);
        flFreeLearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvVipPrice = Utils.findRequiredViewAsType(source, R.id.tv_vip_price, "field 'tvVipPrice'", TextView.class);
        // The view under R.id.play must be an ImageView or a subclass, or castView throws.
        view = Utils.findRequiredView(source, R.id.play, "field 'play' and method 'onViewClicked'");
        target.play = Utils.castView(view, R.id.play, "field 'play'", ImageView.class);
        playView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
        target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
        target.rlPlay = Utils.findRequiredViewAsType(source, R.id.rl_play, "field 'rlPlay'", RelativeLayout.class);
        target.vipView = Utils.findRequiredViewAsType(source, R.id.vip_view, "field 'vipView'", HlPlayVIPView.class);
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
        target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tvCourseName'", TextView.class);
        // From here on, the player controls share onViewHlClicked(View). These include audio
        // check, speed, timed close, fullscreen, play state, previous and next, sort, the
        // fifteen-step skips, praise, comment, QR code and go-last, so that handler must branch on
        // the view it gets.
        view = Utils.findRequiredView(source, R.id.ll_check_audio, "field 'llCheckAudio' and method 'onViewHlClicked'");
        target.llCheckAudio = Utils.castView(view, R.id.ll_check_audio, "field 'llCheckAudio'", LinearLayout.class);
        llCheckAudioView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewHlClicked(p0);
            }
        });
        target.tvSpeek = Utils.findRequiredViewAsType(source, R.id.tv_speek, "field 'tvSpeek'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_speek, "field 'llSpeek' and method 'onViewHlClicked'");
        target.llSpeek = Utils.castView(view, R.id.ll_speek, "field 'llSpeek'", LinearLayout.class);
        llSpeekView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewHlClicked(p0);
            }
        });
        // Only the label is bound here; the click target for the timed-close control is the
        // enclosing ll_time_close bound next.
        target.tvTimeClose = Utils.findRequiredViewAsType(source, R.id.tv_time_close, "field 'tvTimeClose'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_time_close, "field 'llTimeClose' and method 'onViewHlClicked'");
        target.llTimeClose = Utils.castView(view, R.id.ll_time_close, "field 'llTimeClose'", LinearLayout.class);
        llTimeCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewHlClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_fullscreen, "field 'llFullscreen' and method 'onViewHlClicked'");
        target.llFullscreen = Utils.castView(view, R.id.ll_fullscreen, "field 'llFullscreen'", LinearLayout.class);
        llFullscreenView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewHlClicked(p0);
            }
        });
        // The start time, seek bar and end time are bound without listeners, so the activity wires
        // any seek handling itself.
        target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
        target.seekbar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'seekbar'", SeekBar.class);
        target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
        // Play-state toggle; it goes through the same onViewHlClicked(View) as the other player
        // controls rather than a dedicated method.
        view = Utils.findRequiredView(source, R.id.iv_hl_play_stuta, "field 'ivHlPlayStuta' and method 'onViewHlClicked'");
        target.ivHlPlayStuta = Utils.castView(view, R.id.iv_hl_play_stuta, "field 'ivHlPlayStuta'", ImageView.class);
        ivHlPlayStutaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewHlClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_play_last, "field 'ivPlayLast' and method 'onViewHlClicked'");
        target.ivPlayLast = Utils.castView(view, R.id.iv_play_last, "field 'ivPlayLast'", ImageView.class);
        ivPlayLastView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewHlClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_play_next, "field 'ivPlayNext' and method 'onViewHlClicked'");
        target.ivPlayNext = Utils.castView(view, R.id.iv_play_next, "field 'ivPlayNext'", ImageView.class);
        ivPlayNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewHlClicked(p0);
            }
        });
        target.tvHlCourseNum = Utils.findRequiredViewAsType(source, R.id.tv_hl_course_num, "field 'tvHlCourseNum'", TextView.class);
        // The sort control is a TextView yet shares the player handler; the cast requires a
        // TextView under tv_sort.
        view = Utils.findRequiredView(source, R.id.tv_sort, "field 'tvSort' and method 'onViewHlClicked'");
        target.tvSort = Utils.castView(view, R.id.tv_sort, "field 'tvSort'", TextView.class);
        tvSortView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewHlClicked(p0);
            }
        });
        // The backward and forward fifteen-step buttons are separate views but both route to
        // onViewHlClicked(View), which receives the one pressed.
        view = Utils.findRequiredView(source, R.id.iv_play_last_fifteen, "field 'ivPlayLastFifteen' and method 'onViewHlClicked'");
        target.ivPlayLastFifteen = Utils.castView(view, R.id.iv_play_last_fifteen, "field 'ivPlayLastFifteen'", ImageView.class);
        ivPlayLastFifteenView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewHlClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_play_next_fifteen, "field 'ivPlayNextFifteen' and method 'onViewHlClicked'");
        target.ivPlayNextFifteen = Utils.castView(view, R.id.iv_play_next_fifteen, "field 'ivPlayNextFifteen'", ImageView.class);
        ivPlayNextFifteenView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewHlClicked(p0);
            }
        });
        // The app bar and coordinator are bound without listeners; the activity drives any scroll
        // behaviour itself.
        target.appbarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appbarLayout'", AppBarLayout.class);
        target.mainContent = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'mainContent'", CoordinatorLayout.class);
        target.tvHlPraise = Utils.findRequiredViewAsType(source, R.id.tv_hl_praise, "field 'tvHlPraise'", TextView.class);
        target.tvHlPraiseNum = Utils.findRequiredViewAsType(source, R.id.tv_hl_praise_num, "field 'tvHlPraiseNum'", TextView.class);
        // Praise and comment use RelativeLayout containers as click targets, while their TextView
        // labels and counts are bound separately without listeners.
        view = Utils.findRequiredView(source, R.id.rl_praise, "field 'rlPraise' and method 'onViewHlClicked'");
        target.rlPraise = Utils.castView(view, R.id.rl_praise, "field 'rlPraise'", RelativeLayout.class);
        rlPraiseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewHlClicked(p0);
            }
        });
        target.tvHlComment = Utils.findRequiredViewAsType(source, R.id.tv_hl_comment, "field 'tvHlComment'", TextView.class);
        target.tvHlCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_hl_comment_num, "field 'tvHlCommentNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_comment, "field 'rlComment' and method 'onViewHlClicked'");
        target.rlComment = Utils.castView(view, R.id.rl_comment, "field 'rlComment'", RelativeLayout.class);
        rlCommentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewHlClicked(p0);
            }
        });
        // The layout must hold a LinearLayout under rl_hl_botom even though the field name
        // suggests a RelativeLayout; castView checks the real type.
        target.rlHlBotom = Utils.findRequiredViewAsType(source, R.id.rl_hl_botom, "field 'rlHlBotom'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_qrcode, "field 'ivQrcode' and method 'onViewHlClicked'");
        target.ivQrcode = Utils.castView(view, R.id.iv_qrcode, "field 'ivQrcode'", ImageView.class);
        ivQrcodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewHlClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_go_last, "field 'ivGoLast' and method 'onViewHlClicked'");
        target.ivGoLast = Utils.castView(view, R.id.iv_go_last, "field 'ivGoLast'", ImageView.class);
        ivGoLastView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewHlClicked(p0);
            }
        });
        target.ivCheckVideo = Utils.findRequiredViewAsType(source, R.id.iv_check_video, "field 'ivCheckVideo'", ImageView.class);
        target.scollview = Utils.findRequiredViewAsType(source, R.id.scollview, "field 'scollview'", NestedScrollView.class);
        // The back button routes to onShareViewClicked(View), the same handler as ll_share_course,
        // so that handler receives both views.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onShareViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onShareViewClicked(p0);
            }
        });
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        // The share icon itself gets no listener; only ll_share_course below carries the share
        // click.
        target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
        // Bound as a plain View into a field named view on the activity; it is distinct from the
        // local variable of the same name in this constructor.
        target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
        view = Utils.findRequiredView(source, R.id.ll_share_course, "field 'llShareCourse' and method 'onShareViewClicked'");
        target.llShareCourse = Utils.castView(view, R.id.ll_share_course, "field 'llShareCourse'", LinearLayout.class);
        llShareCourseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onShareViewClicked(p0);
            }
        });
        target.llHlPlay = Utils.findRequiredViewAsType(source, R.id.ll_hl_play, "field 'llHlPlay'", LinearLayout.class);
        target.pbCourse = Utils.findRequiredViewAsType(source, R.id.pb_course, "field 'pbCourse'", ProgressBar.class);
        // The no-network panel is clickable and routes to onViewClicked(View), which lets the same
        // handler as the course and buy views react to it.
        view = Utils.findRequiredView(source, R.id.rl_no_network, "field 'rlNoNetwork' and method 'onViewClicked'");
        target.rlNoNetwork = Utils.castView(view, R.id.rl_no_network, "field 'rlNoNetwork'", RelativeLayout.class);
        rlNoNetworkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
        // onPlayListViewClicked() takes no argument, so the clicked view is dropped at this point.
        view = Utils.findRequiredView(source, R.id.ll_play_list, "field 'llPlayList' and method 'onPlayListViewClicked'");
        target.llPlayList = Utils.castView(view, R.id.ll_play_list, "field 'llPlayList'", LinearLayout.class);
        llPlayListView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPlayListViewClicked();
            }
        });

        // Although its name begins with tv, this view is cast to ImageView, so the layout must
        // hold an ImageView under tv_to_hl_clockin or binding throws.
        view = Utils.findRequiredView(source, R.id.tv_to_hl_clockin, "field 'tvToHlClockin' and method 'onClockInViewClicked'");
        target.tvToHlClockin = Utils.castView(view, R.id.tv_to_hl_clockin, "field 'tvToHlClockin'", ImageView.class);
        tvToHlClockinView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // onClockInViewClicked, with a capital I, is a different method from
                // onClockinViewClicked used for tv_clockin below; each view reaches only its own
                // handler.
                target.onClockInViewClicked();
            }
        });


        // Bound to the lower-case onClockinViewClicked(); the two clock-in views do not share a
        // handler.
        view = Utils.findRequiredView(source, R.id.tv_clockin, "field 'tvClockin' and method 'onClockinViewClicked'");
        target.tvClockin = Utils.castView(view, R.id.tv_clockin, "field 'tvClockin'", TextView.class);
        tvClockinView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClockinViewClicked();
            }
        });

        // These last two containers are lookups only and get no listeners.
        target.llPraiseComment = Utils.findRequiredViewAsType(source, R.id.ll_praise_comment, "field 'llPraiseComment'", LinearLayout.class);
        target.llScrollHead = Utils.findRequiredViewAsType(source, R.id.ll_scroll_head, "field 'llScrollHead'", LinearLayout.class);


    }

    /**
     * Subclasses overriding unbind() must call this implementation so the fields and listeners set
     * here are cleared.
     */
    @CallSuper
    @Override
    public void unbind() {
        // Copied into a local so the null check and every clear below act on one reference, even
        // though this.target is reset only at the end.
        T target = this.target;
        // Guards against a second unbind(). This depends on this.target being nulled as the very
        // last step, so a partial failure earlier leaves the guard still passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling every activity field drops its references to the view tree, so the activity
        // cannot keep detached views alive after the layout is gone.
        target.sign = null;
        target.playerMagicIndicator = null;
        target.playerPager = null;
        target.coverImg = null;
        target.magicIndicator = null;
        target.viewPager = null;
        target.tvTopname = null;
        target.tvWatchcount = null;
        target.tvCount = null;
        target.join_vip = null;
        target.join_vip2 = null;
        target.priceNum = null;


        target.viewDivider = null;
        target.llInfo = null;
        target.authorInfoView = null;

        target.bottomLayout = null;
        target.commentLayout = null;
        target.gift_to_friends2 = null;
        target.gift_to_friends = null;
        target.titleBar = null;
        target.adView = null;
        target.courseLayout = null;
        target.vip_go = null;
        target.llCourseFeel = null;
        target.rlBuyVip = null;
        target.llSpecail = null;
        target.llNormalCourseFeel = null;
        target.llNormalCourse = null;
        target.tv = null;
        target.ivToTop = null;
        target.flBuy = null;
        target.flFreeLear = null;
        target.tvVipPrice = null;
        target.play = null;
        target.iv = null;
        target.flContent = null;
        target.rlPlay = null;
        target.vipView = null;
        target.ivHead = null;
        target.tvCourseName = null;
        target.llCheckAudio = null;
        target.tvSpeek = null;
        target.llSpeek = null;
        target.tvTimeClose = null;
        target.llTimeClose = null;
        target.llFullscreen = null;
        target.tvStartTime = null;
        target.seekbar = null;
        target.tvEndTime = null;
        target.ivHlPlayStuta = null;
        target.ivPlayLast = null;
        target.ivPlayNext = null;
        target.tvHlCourseNum = null;
        target.tvSort = null;
        target.ivPlayLastFifteen = null;
        target.ivPlayNextFifteen = null;
        target.appbarLayout = null;
        target.mainContent = null;
        target.tvHlPraise = null;
        target.tvHlPraiseNum = null;
        target.rlPraise = null;
        target.tvHlComment = null;
        target.tvHlCommentNum = null;
        target.rlComment = null;
        target.rlHlBotom = null;
        target.ivQrcode = null;
        target.ivGoLast = null;
        target.ivCheckVideo = null;
        target.scollview = null;
        target.ivBack = null;
        target.title = null;
        target.ivShare = null;
        target.view = null;
        target.llShareCourse = null;
        target.llHlPlay = null;
        target.pbCourse = null;
        target.rlNoNetwork = null;
        target.llContent = null;
        target.llPlayList = null;

        target.tvToHlClockin = null;
        target.tvClockin = null;

        target.llPraiseComment = null;
        target.llScrollHead = null;
        // Each listener captured the activity through the final target parameter, so removing it
        // breaks the reference from the view back to the activity. The binding's own View field is
        // then nulled so the binding also stops holding the view.
        llCourseFeelView.setOnClickListener(null);
        llCourseFeelView = null;
        rlBuyVipView.setOnClickListener(null);
        rlBuyVipView = null;
        llNormalCourseFeelView.setOnClickListener(null);
        llNormalCourseFeelView = null;
        ivToTopView.setOnClickListener(null);
        ivToTopView = null;
        flBuyView.setOnClickListener(null);
        flBuyView = null;
        flFreeLearView.setOnClickListener(null);
        flFreeLearView = null;
        playView.setOnClickListener(null);
        playView = null;
        llCheckAudioView.setOnClickListener(null);
        llCheckAudioView = null;
        llSpeekView.setOnClickListener(null);
        llSpeekView = null;
        llTimeCloseView.setOnClickListener(null);
        llTimeCloseView = null;
        llFullscreenView.setOnClickListener(null);
        llFullscreenView = null;
        ivHlPlayStutaView.setOnClickListener(null);
        ivHlPlayStutaView = null;
        ivPlayLastView.setOnClickListener(null);
        ivPlayLastView = null;
        ivPlayNextView.setOnClickListener(null);
        ivPlayNextView = null;
        tvSortView.setOnClickListener(null);
        tvSortView = null;
        ivPlayLastFifteenView.setOnClickListener(null);
        ivPlayLastFifteenView = null;
        ivPlayNextFifteenView.setOnClickListener(null);
        ivPlayNextFifteenView = null;
        rlPraiseView.setOnClickListener(null);
        rlPraiseView = null;
        rlCommentView.setOnClickListener(null);
        rlCommentView = null;
        ivQrcodeView.setOnClickListener(null);
        ivQrcodeView = null;
        ivGoLastView.setOnClickListener(null);
        ivGoLastView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        llShareCourseView.setOnClickListener(null);
        llShareCourseView = null;
        rlNoNetworkView.setOnClickListener(null);
        rlNoNetworkView = null;
        llPlayListView.setOnClickListener(null);
        llPlayListView = null;
        tvToHlClockinView.setOnClickListener(null);
        tvToHlClockinView = null;
        tvClockinView.setOnClickListener(null);
        tvClockinView = null;

        // Done last, so the null check above stays meaningful for the next call and any earlier
        // throw leaves the binding still marked as bound.
        this.target = null;
    }
}

/*
 * Connects the detail screen's layout to HlDetailActivity with ButterKnife. The constructor looks
 * up each view by resource id in source and stores it in a field of target. For twenty-four of
 * these views it also installs a DebouncingOnClickListener that forwards the click to a handler
 * method on target. Every lookup is required, so a missing id stops binding with an
 * IllegalStateException naming the quoted field. Where a type is requested, a view of the wrong
 * class does the same. Construct once and unbind once, since a second unbind throws.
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
import com.talrivel.zhuoyueparent.view.HlAdvertiseVIPView;
import com.talrivel.zhuoyueparent.view.NoScrollViewPager;
import com.talrivel.zhuoyueparent.view.TitleBar;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * T is bounded by HlDetailActivity, so the same binding can fill the fields of a subclass of the
 * activity. The anonymous listeners below capture target, so the activity stays reachable from its
 * views until unbind detaches them.
 */
public class HlDetailActivity_ViewBinding<T extends HlDetailActivity> implements Unbinder {
    /**
     * Non-null from construction until the end of unbind; unbind treats null here as a sign it
     * already ran and throws.
     */
    protected T target;

    /**
     * Each of these twenty-four fields holds the untyped view that received a click listener. They
     * are kept here because unbind clears target's fields before it detaches listeners, so it
     * cannot reach these views through target at that point.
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

    /**
     * Must run on the main thread because it touches views and registers listeners. Assignments
     * happen in a fixed order. If one lookup throws, fields assigned earlier stay set and later
     * ones stay null. No binding object is returned in that case, so unbind never runs for that
     * partial state.
     */
    @UiThread
    public HlDetailActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Scratch reference reused for each clickable view: it holds the result of
        // findRequiredView so the same object can be cast into target, remembered in a private
        // field and given a listener.
        View view;
        // findRequiredViewAsType looks up the id and casts to the given class in one step. The
        // quoted string only feeds the exception message, e.g. a layout without R.id.sign fails
        // with a message naming field 'sign'. The cast also accepts subclasses of the given class.
        target.sign = Utils.findRequiredViewAsType(source, R.id.sign, "field 'sign'", ImageView.class);
        target.playerMagicIndicator = Utils.findRequiredViewAsType(source, R.id.playerMagicIndicator, "field 'playerMagicIndicator'", MagicIndicator.class);
        target.playerPager = Utils.findRequiredViewAsType(source, R.id.playerPager, "field 'playerPager'", NoScrollViewPager.class);
        target.coverImg = Utils.findRequiredViewAsType(source, R.id.coverImg, "field 'coverImg'", ImageView.class);
        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'magicIndicator'", MagicIndicator.class);
        // Field name and id differ here (viewPager vs viewpager_coursedetail); the lookup goes by
        // the id argument, so renaming the layout id means changing this line, not the field.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager_coursedetail, "field 'viewPager'", ViewPager.class);
        target.tvTopname = Utils.findRequiredViewAsType(source, R.id.tv_coursedetail_topname, "field 'tvTopname'", TextView.class);
        target.tvWatchcount = Utils.findRequiredViewAsType(source, R.id.tv_coursedetail_watchcount, "field 'tvWatchcount'", TextView.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_coursedetail_count, "field 'tvCount'", TextView.class);
        target.join_vip = Utils.findRequiredViewAsType(source, R.id.join_vip, "field 'join_vip'", LinearLayout.class);
        target.join_vip2 = Utils.findRequiredViewAsType(source, R.id.join_vip2, "field 'join_vip2'", TextView.class);
        target.priceNum = Utils.findRequiredViewAsType(source, R.id.priceNum, "field 'priceNum'", TextView.class);
        // Plain findRequiredView with no cast, so any View class at this id is accepted and only a
        // missing id fails.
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
        // Pattern for every clickable view: look up without a type, cast into target's typed
        // field, keep the untyped view for unbind, then attach the listener. The description names
        // both the field and the method, so a failure message points at both uses of the id.
        view = Utils.findRequiredView(source, R.id.ll_course_feel, "field 'llCourseFeel' and method 'onViewClicked'");
        target.llCourseFeel = Utils.castView(view, R.id.ll_course_feel, "field 'llCourseFeel'", LinearLayout.class);
        llCourseFeelView = view;
        // DebouncingOnClickListener drops clicks on any debounced view until the re-enable it
        // posts to the clicked view's queue has run. It then calls doClick, so a fast double tap
        // reaches the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Passes the clicked view. onViewClicked(View) is shared by ll_course_feel,
                // rl_buy_vip, fl_free_lear, play and rl_no_network, and the view argument is the
                // only thing that distinguishes those sources.
                target.onViewClicked(v);
            }
        });
        // Same shared onViewClicked(View) target as the course-feel row above; only the id and the
        // stored field differ.
        view = Utils.findRequiredView(source, R.id.rl_buy_vip, "field 'rlBuyVip' and method 'onViewClicked'");
        target.rlBuyVip = Utils.castView(view, R.id.rl_buy_vip, "field 'rlBuyVip'", RelativeLayout.class);
        rlBuyVipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // llSpecail gets a field but no listener, so clicks on it are not routed by this binding.
        target.llSpecail = Utils.findRequiredViewAsType(source, R.id.ll_specail, "field 'llSpecail'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_normal_course_feel, "field 'llNormalCourseFeel' and method 'onViewClicked'");
        target.llNormalCourseFeel = Utils.castView(view, R.id.ll_normal_course_feel, "field 'llNormalCourseFeel'", LinearLayout.class);
        llNormalCourseFeelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Unlike the other onViewClicked bindings, this calls the overload with no
                // parameter, so the handler receives no view; changing that method's signature
                // means editing this call.
                target.onViewClicked();
            }
        });
        target.llNormalCourse = Utils.findRequiredViewAsType(source, R.id.ll_normal_course, "field 'llNormalCourse'", LinearLayout.class);
        target.tv = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv'", TextView.class);
        // The to-top and buy bindings each have a single source and a handler with no arguments,
        // so no view is forwarded.
        view = Utils.findRequiredView(source, R.id.iv_to_top, "field 'ivToTop' and method 'onTotopViewClicked'");
        target.ivToTop = Utils.castView(view, R.id.iv_to_top, "field 'ivToTop'", ImageView.class);
        ivToTopView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTotopViewClicked();
            }
        });
        // The method name in the description string matches the call below. If the handler is
        // renamed, both must change together, because only the call is checked by the compiler.
        view = Utils.findRequiredView(source, R.id.fl_buy, "field 'flBuy' and method 'onBbyViewClicked'");
        target.flBuy = Utils.castView(view, R.id.fl_buy, "field 'flBuy'", FrameLayout.class);
        flBuyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBbyViewClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_free_lear, "field 'flFreeLear' and method 'onViewClicked'");
        target.flFreeLear = Utils.castView(view, R.id.fl_free_lear, "field 'flFreeLear'", FrameLayout.class);
        flFreeLearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvVipPrice = Utils.findRequiredViewAsType(source, R.id.tv_vip_price, "field 'tvVipPrice'", TextView.class);
        // The play image goes to the shared onViewClicked(View) handler, not to the player-control
        // handler used for the playback buttons further down.
        view = Utils.findRequiredView(source, R.id.play, "field 'play' and method 'onViewClicked'");
        target.play = Utils.castView(view, R.id.play, "field 'play'", ImageView.class);
        playView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
        target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
        target.rlPlay = Utils.findRequiredViewAsType(source, R.id.rl_play, "field 'rlPlay'", RelativeLayout.class);
        // vipView is cast to HlAdvertiseVIPView, while adView above is cast to AdvertiseVIPView.
        // Each cast is checked against its own class, so swapping the two ids in the layout fails
        // here unless one class extends the other.
        target.vipView = Utils.findRequiredViewAsType(source, R.id.vip_view, "field 'vipView'", HlAdvertiseVIPView.class);
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
        target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tvCourseName'", TextView.class);
        // From here through iv_go_last, every listener calls onViewHlClicked with the clicked
        // view. That makes fourteen sources in all, covering the audio, speed, timer, fullscreen,
        // play-state, track, sort, skip, praise, comment, QR code and go-last views.
        view = Utils.findRequiredView(source, R.id.ll_check_audio, "field 'llCheckAudio' and method 'onViewHlClicked'");
        target.llCheckAudio = Utils.castView(view, R.id.ll_check_audio, "field 'llCheckAudio'", LinearLayout.class);
        llCheckAudioView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewHlClicked(v);
            }
        });

        // Labels such as tvSpeek are bound as plain fields; only the ll_speek row beside it gets a
        // listener.
        target.tvSpeek = Utils.findRequiredViewAsType(source, R.id.tv_speek, "field 'tvSpeek'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_speek, "field 'llSpeek' and method 'onViewHlClicked'");
        target.llSpeek = Utils.castView(view, R.id.ll_speek, "field 'llSpeek'", LinearLayout.class);
        llSpeekView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewHlClicked(v);
            }
        });

        // Same label-then-clickable-row pairing as the speed controls: tvTimeClose is a plain
        // field and ll_time_close carries the listener.
        target.tvTimeClose = Utils.findRequiredViewAsType(source, R.id.tv_time_close, "field 'tvTimeClose'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_time_close, "field 'llTimeClose' and method 'onViewHlClicked'");
        target.llTimeClose = Utils.castView(view, R.id.ll_time_close, "field 'llTimeClose'", LinearLayout.class);
        llTimeCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewHlClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_fullscreen, "field 'llFullscreen' and method 'onViewHlClicked'");
        target.llFullscreen = Utils.castView(view, R.id.ll_fullscreen, "field 'llFullscreen'", LinearLayout.class);
        llFullscreenView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewHlClicked(v);
            }
        });

        target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
        // seekbar only gets a field; this binding attaches no listener of any kind to it.
        target.seekbar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'seekbar'", SeekBar.class);
        target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_hl_play_stuta, "field 'ivHlPlayStuta' and method 'onViewHlClicked'");
        target.ivHlPlayStuta = Utils.castView(view, R.id.iv_hl_play_stuta, "field 'ivHlPlayStuta'", ImageView.class);
        ivHlPlayStutaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewHlClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_play_last, "field 'ivPlayLast' and method 'onViewHlClicked'");
        target.ivPlayLast = Utils.castView(view, R.id.iv_play_last, "field 'ivPlayLast'", ImageView.class);
        ivPlayLastView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewHlClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_play_next, "field 'ivPlayNext' and method 'onViewHlClicked'");
        target.ivPlayNext = Utils.castView(view, R.id.iv_play_next, "field 'ivPlayNext'", ImageView.class);
        ivPlayNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewHlClicked(v);
            }
        });

        // tvHlCourseNum is display-only here, while tv_sort right after it is clickable and shares
        // onViewHlClicked.
        target.tvHlCourseNum = Utils.findRequiredViewAsType(source, R.id.tv_hl_course_num, "field 'tvHlCourseNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_sort, "field 'tvSort' and method 'onViewHlClicked'");
        target.tvSort = Utils.castView(view, R.id.tv_sort, "field 'tvSort'", TextView.class);
        tvSortView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewHlClicked(v);
            }
        });

        // The fifteen-suffixed ids use the same onViewHlClicked as the previous and next track
        // buttons; the view's id is the only difference the handler receives.
        view = Utils.findRequiredView(source, R.id.iv_play_last_fifteen, "field 'ivPlayLastFifteen' and method 'onViewHlClicked'");
        target.ivPlayLastFifteen = Utils.castView(view, R.id.iv_play_last_fifteen, "field 'ivPlayLastFifteen'", ImageView.class);
        ivPlayLastFifteenView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewHlClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_play_next_fifteen, "field 'ivPlayNextFifteen' and method 'onViewHlClicked'");
        target.ivPlayNextFifteen = Utils.castView(view, R.id.iv_play_next_fifteen, "field 'ivPlayNextFifteen'", ImageView.class);
        ivPlayNextFifteenView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewHlClicked(v);
            }
        });

        // These container and scroll views get no listeners. They must exist in the layout as
        // AppBarLayout and CoordinatorLayout or subclasses, or the cast fails.
        target.appbarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appbarLayout'", AppBarLayout.class);
        target.mainContent = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'mainContent'", CoordinatorLayout.class);
        target.tvHlPraise = Utils.findRequiredViewAsType(source, R.id.tv_hl_praise, "field 'tvHlPraise'", TextView.class);
        target.tvHlPraiseNum = Utils.findRequiredViewAsType(source, R.id.tv_hl_praise_num, "field 'tvHlPraiseNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_praise, "field 'rlPraise' and method 'onViewHlClicked'");
        target.rlPraise = Utils.castView(view, R.id.rl_praise, "field 'rlPraise'", RelativeLayout.class);
        rlPraiseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewHlClicked(v);
            }
        });

        target.tvHlComment = Utils.findRequiredViewAsType(source, R.id.tv_hl_comment, "field 'tvHlComment'", TextView.class);
        target.tvHlCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_hl_comment_num, "field 'tvHlCommentNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_comment, "field 'rlComment' and method 'onViewHlClicked'");
        target.rlComment = Utils.castView(view, R.id.rl_comment, "field 'rlComment'", RelativeLayout.class);
        rlCommentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewHlClicked(v);
            }
        });

        // rlHlBotom is a plain field, while the praise and comment rows bound just before it carry
        // listeners.
        target.rlHlBotom = Utils.findRequiredViewAsType(source, R.id.rl_hl_botom, "field 'rlHlBotom'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_qrcode, "field 'ivQrcode' and method 'onViewHlClicked'");
        target.ivQrcode = Utils.castView(view, R.id.iv_qrcode, "field 'ivQrcode'", ImageView.class);
        ivQrcodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewHlClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_go_last, "field 'ivGoLast' and method 'onViewHlClicked'");
        target.ivGoLast = Utils.castView(view, R.id.iv_go_last, "field 'ivGoLast'", ImageView.class);
        ivGoLastView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewHlClicked(v);
            }
        });

        target.ivCheckVideo = Utils.findRequiredViewAsType(source, R.id.iv_check_video, "field 'ivCheckVideo'", ImageView.class);
        target.scollview = Utils.findRequiredViewAsType(source, R.id.scollview, "field 'scollview'", NestedScrollView.class);
        // iv_back goes to onShareViewClicked together with ll_share_course, not to a separate
        // method; both pass the clicked view.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onShareViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onShareViewClicked(v);
            }
        });

        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
        // target.view is bound like viewDivider, with no type check, so only a missing id can
        // fail.
        target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
        view = Utils.findRequiredView(source, R.id.ll_share_course, "field 'llShareCourse' and method 'onShareViewClicked'");
        target.llShareCourse = Utils.castView(view, R.id.ll_share_course, "field 'llShareCourse'", LinearLayout.class);
        llShareCourseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onShareViewClicked(v);
            }
        });

        // llHlPlay and pbCourse are bound as plain fields; the progress bar gets no listener here.
        target.llHlPlay = Utils.findRequiredViewAsType(source, R.id.ll_hl_play, "field 'llHlPlay'", LinearLayout.class);
        target.pbCourse = Utils.findRequiredViewAsType(source, R.id.pb_course, "field 'pbCourse'", ProgressBar.class);
        // rl_no_network returns to the shared onViewClicked(View) handler used by the course and
        // purchase views.
        view = Utils.findRequiredView(source, R.id.rl_no_network, "field 'rlNoNetwork' and method 'onViewClicked'");
        target.rlNoNetwork = Utils.castView(view, R.id.rl_no_network, "field 'rlNoNetwork'", RelativeLayout.class);
        rlNoNetworkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // Last binding. The constructor does nothing beyond field assignment and listener
        // registration, so any further view setup is left to the activity.
        target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Read into a local so the null check and every following write use one reference;
        // this.target itself is reset only at the end.
        T target = this.target;
        // A second call fails here before touching anything, since the last line of the first call
        // set this.target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the activity's fields drops its references to the views. Any activity code that
        // reads these fields after unbind sees null.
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

        // Removing each listener breaks the link from the view to the anonymous listener that
        // captured target. The field is nulled only after its listener is removed, since the
        // removal goes through it. These fields are all non-null here because the constructor
        // either set every one or threw, in which case no binding existed.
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

        // Marks the binding as used, so the next unbind call hits the IllegalStateException above.
        this.target = null;
    }
}

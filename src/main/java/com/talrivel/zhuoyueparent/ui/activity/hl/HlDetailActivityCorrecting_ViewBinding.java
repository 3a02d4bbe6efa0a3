/*
 * Binds views from an inflated layout onto fields of a HlDetailActivityCorrecting and routes their
 * clicks to that activity's handler methods, then undoes all of it on request. The constructor
 * looks up each view by resource id under `source`, checks its type, stores it in a field of
 * `target`, and for each clickable view also keeps a private reference and installs a debouncing
 * click listener that calls back into `target`. `unbind` clears every target field, detaches every
 * installed listener through the private references, and then drops `target`. The constructor is
 * meant to run once against the inflated root, and `unbind` once afterwards; a second `unbind`
 * throws.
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
 * Binds the views and click handlers of a HlDetailActivityCorrecting, or of any subclass passed as
 * T, and releases them again in `unbind`. T is bounded by that class so the constructor can assign
 * its view fields and call its click methods directly without casts.
 */
public class HlDetailActivityCorrecting_ViewBinding<T extends HlDetailActivityCorrecting> implements Unbinder {
    /**
     * The object whose fields are filled. It is set in the constructor and set back to null at the
     * end of `unbind`, and that null is the only marker `unbind` uses to detect that the bindings
     * were already cleared.
     */
    protected T target;
    /**
     * One private reference for each view that gets a click listener in the constructor, 25 in
     * all. They are kept apart from the target's own fields so `unbind` can still reach every view
     * to remove its listener after the target fields have been nulled, and so it does not depend
     * on whether the activity reassigned those fields in the meantime.
     */
    private View freeLearView;
    private View speekView;
    private View commentView;
    private View goLastView;
    private View playLastFifteenView;
    private View hlPlayStutaView;
    private View toTopView;
    private View noNetworkView;
    private View fullscreenView;
    private View sortView;
    private View backView;
    private View buyVipView;
    private View shareCourseView;
    private View qrcodeView;
    private View buyView;
    private View playNextFifteenView;
    private View courseFeelView;
    private View playView;
    private View playNextView;
    private View normalCourseFeelView;
    private View gift_to_friendsView;
    private View checkAudioView;
    private View timeCloseView;
    private View praiseView;
    private View playLastView;

    @UiThread
    public HlDetailActivityCorrecting_ViewBinding(final T target, View source) {
        this.target = target;
        // Scratch variable reused for each clickable view, holding the untyped lookup result long
        // enough to cast it, record it for `unbind` and attach its listener.
        View view;
        // Plain bindings like this only look up, check the type and assign. They install nothing,
        // so `unbind` undoes them just by nulling the field.
        target.sign = Utils.findRequiredViewAsType(source, R.id.sign, "field 'sign'", ImageView.class);
        target.playerMagicIndicator = Utils.findRequiredViewAsType(source, R.id.playerMagicIndicator, "field 'playerMagicIndicator'", MagicIndicator.class);
        target.playerPager = Utils.findRequiredViewAsType(source, R.id.playerPager, "field 'playerPager'", NoScrollViewPager.class);
        target.coverImg = Utils.findRequiredViewAsType(source, R.id.coverImg, "field 'coverImg'", ImageView.class);
        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'magicIndicator'", MagicIndicator.class);
        // The field name and the resource id differ here, as they do for several fields below, so
        // searching the layout for the field name will not find the view.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager_coursedetail, "field 'viewPager'", ViewPager.class);
        target.tvTopname = Utils.findRequiredViewAsType(source, R.id.tv_coursedetail_topname, "field 'tvTopname'", TextView.class);
        target.tvWatchcount = Utils.findRequiredViewAsType(source, R.id.tv_coursedetail_watchcount, "field 'tvWatchcount'", TextView.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_coursedetail_count, "field 'tvCount'", TextView.class);
        target.join_vip = Utils.findRequiredViewAsType(source, R.id.join_vip, "field 'join_vip'", LinearLayout.class);
        target.join_vip2 = Utils.findRequiredViewAsType(source, R.id.join_vip2, "field 'join_vip2'", TextView.class);
        target.priceNum = Utils.findRequiredViewAsType(source, R.id.priceNum, "field 'priceNum'", TextView.class);
        // Bound with the untyped lookup, so `viewDivider` is just a View and no class check is
        // made.
        target.viewDivider = Utils.findRequiredView(source, R.id.view_coursedetail_divider, "field 'viewDivider'");
        target.llInfo = Utils.findRequiredViewAsType(source, R.id.ll_coursedetail_info, "field 'llInfo'", LinearLayout.class);
        target.authorInfoView = Utils.findRequiredViewAsType(source, R.id.authorInfoView_coursedetail, "field 'authorInfoView'", AuthorInfoView.class);
        target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottomLayout, "field 'bottomLayout'", LinearLayout.class);
        target.commentLayout = Utils.findRequiredViewAsType(source, R.id.commentLayout, "field 'commentLayout'", LinearLayout.class);
        target.gift_to_friends2 = Utils.findRequiredViewAsType(source, R.id.gift_to_friends2, "field 'gift_to_friends2'", TextView.class);
        // For clickable views the lookup comes first without a type, and the description names
        // both the field and the handler method, so a missing id reports both.
        view = Utils.findRequiredView(source, R.id.gift_to_friends, "field 'gift_to_friends' and method 'onGiftClick'");
        // The class check runs as a separate step on the view already found, before the field is
        // assigned.
        target.gift_to_friends = Utils.castView(view, R.id.gift_to_friends, "field 'gift_to_friends'", TextView.class);
        // Kept so `unbind` can remove the listener set just below.
        gift_to_friendsView = view;
        // The debouncing listener ignores a click that arrives while an earlier click from any
        // debouncing listener is still waiting for its reset to be posted on the main thread. Two
        // bound controls tapped in the same frame therefore produce only one handler call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The tapped view is passed through unchanged, and `onGiftClick` is reached only
                // from this view.
                target.onGiftClick(v);
            }
        });
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
        target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", AdvertiseVIPView.class);
        target.courseLayout = Utils.findRequiredViewAsType(source, R.id.courseLayout, "field 'courseLayout'", LinearLayout.class);
        target.vip_go = Utils.findRequiredViewAsType(source, R.id.vip_go, "field 'vip_go'", TextView.class);
        // `onViewClicked(View)` is shared by several views bound in this constructor (this one,
        // rl_buy_vip, fl_free_lear, play and rl_no_network). The view argument is the only thing
        // that tells the handler which of them was tapped.
        view = Utils.findRequiredView(source, R.id.ll_course_feel, "field 'llCourseFeel' and method 'onViewClicked'");
        target.llCourseFeel = Utils.castView(view, R.id.ll_course_feel, "field 'llCourseFeel'", LinearLayout.class);
        courseFeelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Same shared `onViewClicked(View)` handler as the course feel row above, with its own
        // listener instance and its own private reference for `unbind`.
        view = Utils.findRequiredView(source, R.id.rl_buy_vip, "field 'rlBuyVip' and method 'onViewClicked'");
        target.rlBuyVip = Utils.castView(view, R.id.rl_buy_vip, "field 'rlBuyVip'", RelativeLayout.class);
        buyVipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llSpecail = Utils.findRequiredViewAsType(source, R.id.ll_specail, "field 'llSpecail'", LinearLayout.class);
        // This row is wired to a different handler from the similar course feel row above; see the
        // call inside its listener.
        view = Utils.findRequiredView(source, R.id.ll_normal_course_feel, "field 'llNormalCourseFeel' and method 'onViewClicked'");
        target.llNormalCourseFeel = Utils.castView(view, R.id.ll_normal_course_feel, "field 'llNormalCourseFeel'", LinearLayout.class);
        normalCourseFeelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // This calls the no-argument `onViewClicked()`, a separate overload from
                // `onViewClicked(View)`. A tap here never reaches the shared view-based handler,
                // and the handler gets no view to inspect.
                target.onViewClicked();
            }
        });
        target.llNormalCourse = Utils.findRequiredViewAsType(source, R.id.ll_normal_course, "field 'llNormalCourse'", LinearLayout.class);
        // The field `tv` is bound to id tv1.
        target.tv = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_to_top, "field 'ivToTop' and method 'onTotopViewClicked'");
        target.ivToTop = Utils.castView(view, R.id.iv_to_top, "field 'ivToTop'", ImageView.class);
        toTopView = view;
        // Scroll-to-top clicks go to a dedicated handler that takes no view argument, so the same
        // handler cannot be reused for another view without losing which one fired.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTotopViewClicked();
            }
        });
        // Taps on fl_buy go to `onBbyViewClicked`, another no-argument handler used only by this
        // view.
        view = Utils.findRequiredView(source, R.id.fl_buy, "field 'flBuy' and method 'onBbyViewClicked'");
        target.flBuy = Utils.castView(view, R.id.fl_buy, "field 'flBuy'", FrameLayout.class);
        buyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBbyViewClicked();
            }
        });
        // Joins the set of views handled by `onViewClicked(View)`.
        view = Utils.findRequiredView(source, R.id.fl_free_lear, "field 'flFreeLear' and method 'onViewClicked'");
        target.flFreeLear = Utils.castView(view, R.id.fl_free_lear, "field 'flFreeLear'", FrameLayout.class);
        freeLearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvVipPrice = Utils.findRequiredViewAsType(source, R.id.tv_vip_price, "field 'tvVipPrice'", TextView.class);
        // The play button also goes through `onViewClicked(View)`, not through
        // `onViewHlClicked(View)`, which the other player controls below use.
        view = Utils.findRequiredView(source, R.id.play, "field 'play' and method 'onViewClicked'");
        target.play = Utils.castView(view, R.id.play, "field 'play'", ImageView.class);
        playView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Several plain views follow that only get field assignments. Their click behaviour, if
        // any, is not set up in this binding.
        target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
        target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
        target.rlPlay = Utils.findRequiredViewAsType(source, R.id.rl_play, "field 'rlPlay'", RelativeLayout.class);
        target.vipView = Utils.findRequiredViewAsType(source, R.id.vip_view, "field 'vipView'", HlAdvertiseVIPView.class);
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
        target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tvCourseName'", TextView.class);
        // `onViewHlClicked(View)` is the shared handler for most of the player and bottom bar
        // controls bound from here on, 16 views in total. The handler receives only the tapped
        // view.
        view = Utils.findRequiredView(source, R.id.ll_check_audio, "field 'llCheckAudio' and method 'onViewHlClicked'");
        target.llCheckAudio = Utils.castView(view, R.id.ll_check_audio, "field 'llCheckAudio'", LinearLayout.class);
        checkAudioView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewHlClicked(v);
            }
        });
        // The text inside this row is bound separately from the row, and only the row gets the
        // listener.
        target.tvSpeek = Utils.findRequiredViewAsType(source, R.id.tv_speek, "field 'tvSpeek'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_speek, "field 'llSpeek' and method 'onViewHlClicked'");
        target.llSpeek = Utils.castView(view, R.id.ll_speek, "field 'llSpeek'", LinearLayout.class);
        speekView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewHlClicked(v);
            }
        });
        // As with the speed row, the label and its clickable row are separate fields, and only
        // `llTimeClose` reports clicks.
        target.tvTimeClose = Utils.findRequiredViewAsType(source, R.id.tv_time_close, "field 'tvTimeClose'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_time_close, "field 'llTimeClose' and method 'onViewHlClicked'");
        target.llTimeClose = Utils.castView(view, R.id.ll_time_close, "field 'llTimeClose'", LinearLayout.class);
        timeCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewHlClicked(v);
            }
        });
        // Fullscreen toggle, routed to the same `onViewHlClicked(View)` handler.
        view = Utils.findRequiredView(source, R.id.ll_fullscreen, "field 'llFullscreen' and method 'onViewHlClicked'");
        target.llFullscreen = Utils.castView(view, R.id.ll_fullscreen, "field 'llFullscreen'", LinearLayout.class);
        fullscreenView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewHlClicked(v);
            }
        });
        // The elapsed time, seek bar and total time views are bound as plain fields. No listener
        // of any kind is attached to the seek bar here.
        target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
        target.seekbar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'seekbar'", SeekBar.class);
        target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
        // The play state icon of the player bar, distinct from the `play` view bound earlier,
        // reports to `onViewHlClicked(View)`.
        view = Utils.findRequiredView(source, R.id.iv_hl_play_stuta, "field 'ivHlPlayStuta' and method 'onViewHlClicked'");
        target.ivHlPlayStuta = Utils.castView(view, R.id.iv_hl_play_stuta, "field 'ivHlPlayStuta'", ImageView.class);
        hlPlayStutaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewHlClicked(v);
            }
        });
        // Previous and next item controls each get their own listener instance but share the same
        // handler.
        view = Utils.findRequiredView(source, R.id.iv_play_last, "field 'ivPlayLast' and method 'onViewHlClicked'");
        target.ivPlayLast = Utils.castView(view, R.id.iv_play_last, "field 'ivPlayLast'", ImageView.class);
        playLastView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewHlClicked(v);
            }
        });
        // Next item control, paired with the previous item control above.
        view = Utils.findRequiredView(source, R.id.iv_play_next, "field 'ivPlayNext' and method 'onViewHlClicked'");
        target.ivPlayNext = Utils.castView(view, R.id.iv_play_next, "field 'ivPlayNext'", ImageView.class);
        playNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewHlClicked(v);
            }
        });
        // Course count label, bound without a listener, next to the sort control below.
        target.tvHlCourseNum = Utils.findRequiredViewAsType(source, R.id.tv_hl_course_num, "field 'tvHlCourseNum'", TextView.class);
        // Sort control, handled by `onViewHlClicked(View)` like the playback buttons, although it
        // is a TextView.
        view = Utils.findRequiredView(source, R.id.tv_sort, "field 'tvSort' and method 'onViewHlClicked'");
        target.tvSort = Utils.castView(view, R.id.tv_sort, "field 'tvSort'", TextView.class);
        sortView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewHlClicked(v);
            }
        });
        // Backward and forward skip controls, routed to the shared handler like the other player
        // buttons.
        view = Utils.findRequiredView(source, R.id.iv_play_last_fifteen, "field 'ivPlayLastFifteen' and method 'onViewHlClicked'");
        target.ivPlayLastFifteen = Utils.castView(view, R.id.iv_play_last_fifteen, "field 'ivPlayLastFifteen'", ImageView.class);
        playLastFifteenView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewHlClicked(v);
            }
        });
        // Forward skip control, matching the backward one above.
        view = Utils.findRequiredView(source, R.id.iv_play_next_fifteen, "field 'ivPlayNextFifteen' and method 'onViewHlClicked'");
        target.ivPlayNextFifteen = Utils.castView(view, R.id.iv_play_next_fifteen, "field 'ivPlayNextFifteen'", ImageView.class);
        playNextFifteenView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewHlClicked(v);
            }
        });
        // Bound as plain fields for the activity's own use. This binding registers no scroll or
        // offset callbacks on them.
        target.appbarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appbarLayout'", AppBarLayout.class);
        target.mainContent = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'mainContent'", CoordinatorLayout.class);
        target.tvHlPraise = Utils.findRequiredViewAsType(source, R.id.tv_hl_praise, "field 'tvHlPraise'", TextView.class);
        target.tvHlPraiseNum = Utils.findRequiredViewAsType(source, R.id.tv_hl_praise_num, "field 'tvHlPraiseNum'", TextView.class);
        // The praise row is clickable, but its label and count text views bound just above are
        // not.
        view = Utils.findRequiredView(source, R.id.rl_praise, "field 'rlPraise' and method 'onViewHlClicked'");
        target.rlPraise = Utils.castView(view, R.id.rl_praise, "field 'rlPraise'", RelativeLayout.class);
        praiseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewHlClicked(v);
            }
        });
        target.tvHlComment = Utils.findRequiredViewAsType(source, R.id.tv_hl_comment, "field 'tvHlComment'", TextView.class);
        target.tvHlCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_hl_comment_num, "field 'tvHlCommentNum'", TextView.class);
        // The comment row follows the same pattern as the praise row: text fields are plain and
        // only the row reports clicks.
        view = Utils.findRequiredView(source, R.id.rl_comment, "field 'rlComment' and method 'onViewHlClicked'");
        target.rlComment = Utils.castView(view, R.id.rl_comment, "field 'rlComment'", RelativeLayout.class);
        commentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewHlClicked(v);
            }
        });
        target.rlHlBotom = Utils.findRequiredViewAsType(source, R.id.rl_hl_botom, "field 'rlHlBotom'", RelativeLayout.class);
        // The QR code icon also reports to `onViewHlClicked(View)`.
        view = Utils.findRequiredView(source, R.id.iv_qrcode, "field 'ivQrcode' and method 'onViewHlClicked'");
        target.ivQrcode = Utils.castView(view, R.id.iv_qrcode, "field 'ivQrcode'", ImageView.class);
        qrcodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewHlClicked(v);
            }
        });
        // Last of the views wired to `onViewHlClicked(View)`.
        view = Utils.findRequiredView(source, R.id.iv_go_last, "field 'ivGoLast' and method 'onViewHlClicked'");
        target.ivGoLast = Utils.castView(view, R.id.iv_go_last, "field 'ivGoLast'", ImageView.class);
        goLastView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewHlClicked(v);
            }
        });
        // Bound without a listener, unlike the similarly named audio check row earlier.
        target.ivCheckVideo = Utils.findRequiredViewAsType(source, R.id.iv_check_video, "field 'ivCheckVideo'", ImageView.class);
        target.scollview = Utils.findRequiredViewAsType(source, R.id.scollview, "field 'scollview'", NestedScrollView.class);
        // The back icon is wired to `onShareViewClicked(View)`, the same handler as the share row
        // below, so that handler is reached from two views and must use its argument to tell them
        // apart.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onShareViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onShareViewClicked(v);
            }
        });
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        // The share icon itself is bound as a plain field with no listener. Share taps reach the
        // handler only through the `llShareCourse` row.
        target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
        // Untyped binding, so `target.view` is a plain View.
        target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
        view = Utils.findRequiredView(source, R.id.ll_share_course, "field 'llShareCourse' and method 'onShareViewClicked'");
        target.llShareCourse = Utils.castView(view, R.id.ll_share_course, "field 'llShareCourse'", LinearLayout.class);
        shareCourseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onShareViewClicked(v);
            }
        });
        target.llHlPlay = Utils.findRequiredViewAsType(source, R.id.ll_hl_play, "field 'llHlPlay'", LinearLayout.class);
        target.pbCourse = Utils.findRequiredViewAsType(source, R.id.pb_course, "field 'pbCourse'", ProgressBar.class);
        // The no-network overlay is clickable and also goes to `onViewClicked(View)`.
        view = Utils.findRequiredView(source, R.id.rl_no_network, "field 'rlNoNetwork' and method 'onViewClicked'");
        target.rlNoNetwork = Utils.castView(view, R.id.rl_no_network, "field 'rlNoNetwork'", RelativeLayout.class);
        noNetworkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Final binding. Once this returns, every target field listed in `unbind` is non-null.
        target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    }

    /**
     * Releases everything the constructor set up. It must run only after a successful constructor,
     * because it dereferences each private view reference without a null check.
     */
    @Override
    @CallSuper
    public void unbind() {
        // Reads the field into a local so the null check and the field clearing below work on the
        // same reference.
        T target = this.target;
        // A second call finds `target` already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing the fields stops the activity from keeping the layout's views alive after
        // unbinding. Any code in the activity that touches these fields afterwards will see null.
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

        // Each listener is an anonymous class that holds `target`, so a view that outlives the
        // activity would otherwise keep it reachable. Removing the listener cuts that link. This
        // uses the private references, not the target fields just nulled, which is why those
        // references are kept.
        freeLearView.setOnClickListener(null);
        freeLearView = null;
        // Views that share a handler each carry their own listener instance, so every one needs
        // its own removal.
        speekView.setOnClickListener(null);
        speekView = null;
        commentView.setOnClickListener(null);
        commentView = null;
        goLastView.setOnClickListener(null);
        goLastView = null;
        playLastFifteenView.setOnClickListener(null);
        playLastFifteenView = null;
        hlPlayStutaView.setOnClickListener(null);
        hlPlayStutaView = null;
        toTopView.setOnClickListener(null);
        toTopView = null;
        noNetworkView.setOnClickListener(null);
        noNetworkView = null;
        fullscreenView.setOnClickListener(null);
        fullscreenView = null;
        sortView.setOnClickListener(null);
        sortView = null;
        // Clears the back icon's listener, which points at the share handler.
        backView.setOnClickListener(null);
        backView = null;
        buyVipView.setOnClickListener(null);
        buyVipView = null;
        shareCourseView.setOnClickListener(null);
        shareCourseView = null;
        qrcodeView.setOnClickListener(null);
        qrcodeView = null;
        buyView.setOnClickListener(null);
        buyView = null;
        playNextFifteenView.setOnClickListener(null);
        playNextFifteenView = null;
        courseFeelView.setOnClickListener(null);
        courseFeelView = null;
        playView.setOnClickListener(null);
        playView = null;
        playNextView.setOnClickListener(null);
        playNextView = null;
        // Clears the listener that called the no-argument `onViewClicked()`.
        normalCourseFeelView.setOnClickListener(null);
        normalCourseFeelView = null;
        // Clears the only listener that reached `onGiftClick`.
        gift_to_friendsView.setOnClickListener(null);
        gift_to_friendsView = null;
        checkAudioView.setOnClickListener(null);
        checkAudioView = null;
        timeCloseView.setOnClickListener(null);
        timeCloseView = null;
        praiseView.setOnClickListener(null);
        praiseView = null;
        // Last listener removal. After this, no view set up by the constructor can call back into
        // the activity.
        playLastView.setOnClickListener(null);
        playLastView = null;

        // Dropping `target` releases the activity from this object and makes any further `unbind`
        // call fail the check at its start.
        this.target = null;
    }
}

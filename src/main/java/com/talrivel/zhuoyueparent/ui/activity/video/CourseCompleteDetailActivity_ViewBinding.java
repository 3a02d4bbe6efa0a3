/*
 * Binds the course detail activity's views to its fields and routes clicks on twenty-three of them
 * to the activity's handler methods. The constructor looks up each view by resource id inside the
 * given source view and casts it to the field's type. It stores the view on the target. For each
 * clickable view it also keeps the view in a private field and installs a debouncing listener that
 * forwards the click to the target. unbind reverses this: it clears every target field, detaches
 * every listener and then drops the target, so it can succeed only once, and only after the
 * constructor has finished.
 */
package com.talrivel.zhuoyueparent.ui.activity.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.view.AdvertiseVIPView;
import com.talrivel.zhuoyueparent.view.NoScrollViewPager;
import com.talrivel.zhuoyueparent.view.TeacherInfoView;
import com.talrivel.zhuoyueparent.view.TitleBar;
import com.talrivel.zhuoyueparent.widget.CheapCouseDesTimerView;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * T is bounded by CourseCompleteDetailActivity, so the same binding also accepts a subclass of
 * that activity as its target.
 */
public class CourseCompleteDetailActivity_ViewBinding<T extends CourseCompleteDetailActivity> implements Unbinder {
    /**
     * Non-null from the constructor until unbind; unbind sets it to null last and treats null as
     * the sign that the bindings were already cleared.
     */
    protected T target;

    /**
     * Each of these fields holds one view that received a click listener, so that unbind can
     * remove the listener. The copies are needed because unbind nulls the matching target fields
     * first. Without these fields the views would be out of reach by the time the listeners are
     * detached.
     */
    private View giftToFriendsClickView;
    private View llCourseFeelClickView;
    private View rlBuyVipClickView;
    private View llNormalCourseFeelClickView;
    private View ivToTopClickView;
    private View flBuyClickView;
    private View flFreeLearClickView;
    private View playClickView;
    private View ivKfClickView;
    private View ivVipBuyClickView;
    private View rlNoNetworkClickView;
    private View tvHotCollectionClickView;
    private View tvHotShareClickView;
    private View tvBottomServiceClickView;
    private View tvBottomBuyCourseClickView;
    private View flShareCourseClickView;
    private View llHotCourseDesClickView;
    private View ivBackClickView;
    private View flCheapCourseBuyClickView;
    private View tvBottomServiceGroundClickView;
    private View flShareCourseGroundClickView;
    private View tvBottomBuyCourseGroundClickView;
    private View tvCheapCourseBottomServiceClickView;

    /**
     * Must run on the main thread. If any id is missing from the source view, or a view has the
     * wrong class, the lookup throws. The constructor then stops partway, with every earlier field
     * already assigned and every earlier listener already installed.
     */
    @UiThread
    public CourseCompleteDetailActivity_ViewBinding(final T target, View source) {
        this.target = target;
        // Scratch variable reused for each clickable view: the view is found once as a plain View,
        // cast for the target field, copied into the binding's own field, and then given a
        // listener.
        View view;

        // Plain bindings like this one set only the field; the quoted description appears in the
        // exception message if the id is absent.
        target.sign = Utils.findRequiredViewAsType(source, R.id.sign, "field 'sign'", ImageView.class);
        target.playerMagicIndicator = Utils.findRequiredViewAsType(source, R.id.playerMagicIndicator, "field 'playerMagicIndicator'", MagicIndicator.class);
        target.playerPager = Utils.findRequiredViewAsType(source, R.id.playerPager, "field 'playerPager'", NoScrollViewPager.class);
        target.coverImg = Utils.findRequiredViewAsType(source, R.id.coverImg, "field 'coverImg'", ImageView.class);
        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'magicIndicator'", MagicIndicator.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager_coursedetail, "field 'viewPager'", ViewPager.class);
        target.tvTopname = Utils.findRequiredViewAsType(source, R.id.tv_coursedetail_topname, "field 'tvTopname'", TextView.class);
        target.tvWatchcount = Utils.findRequiredViewAsType(source, R.id.tv_coursedetail_watchcount, "field 'tvWatchcount'", TextView.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_coursedetail_count, "field 'tvCount'", TextView.class);
        target.join_vip = Utils.findRequiredViewAsType(source, R.id.join_vip, "field 'join_vip'", LinearLayout.class);
        target.join_vip2 = Utils.findRequiredViewAsType(source, R.id.join_vip2, "field 'join_vip2'", TextView.class);
        target.priceNum = Utils.findRequiredViewAsType(source, R.id.priceNum, "field 'priceNum'", TextView.class);
        // Bound as a plain View with no class check, so any kind of view at this id is accepted.
        target.viewDivider = Utils.findRequiredView(source, R.id.view_coursedetail_divider, "field 'viewDivider'");
        target.llInfo = Utils.findRequiredViewAsType(source, R.id.ll_coursedetail_info, "field 'llInfo'", LinearLayout.class);
        target.authorInfoView = Utils.findRequiredViewAsType(source, R.id.authorInfoView_coursedetail, "field 'authorInfoView'", TeacherInfoView.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appBarLayout'", AppBarLayout.class);
        target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottomLayout, "field 'bottomLayout'", LinearLayout.class);
        target.commentLayout = Utils.findRequiredViewAsType(source, R.id.commentLayout, "field 'commentLayout'", LinearLayout.class);
        target.gift_to_friends2 = Utils.findRequiredViewAsType(source, R.id.gift_to_friends2, "field 'gift_to_friends2'", TextView.class);
        // The description names both the field and the handler, so a failed lookup reports which
        // click binding it broke.
        view = Utils.findRequiredView(source, R.id.gift_to_friends, "field 'gift_to_friends' and method 'onClick'");
        // castView checks the class of the same object that was just found, so the field and the
        // listener are always on one view.
        target.gift_to_friends = Utils.castView(view, R.id.gift_to_friends, "field 'gift_to_friends'", TextView.class);
        giftToFriendsClickView = view;
        // The debouncing base class suppresses a quick repeated click, so a double tap does not
        // run the handler twice. Each anonymous listener captures target, so the view holds a
        // reference to the activity until unbind removes the listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The clicked view is passed along, so onClick can tell its caller by id.
                target.onClick(v);
            }
        });
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
        target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", AdvertiseVIPView.class);
        target.courseLayout = Utils.findRequiredViewAsType(source, R.id.courseLayout, "field 'courseLayout'", LinearLayout.class);
        target.vip_go = Utils.findRequiredViewAsType(source, R.id.vip_go, "field 'vip_go'", TextView.class);
        // First of six views routed to onViewClicked(View): llCourseFeel, rlBuyVip, flFreeLear,
        // play, ivVipBuy and rlNoNetwork.
        view = Utils.findRequiredView(source, R.id.ll_course_feel, "field 'llCourseFeel' and method 'onViewClicked'");
        target.llCourseFeel = Utils.castView(view, R.id.ll_course_feel, "field 'llCourseFeel'", LinearLayout.class);
        llCourseFeelClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Because six views share this handler, it must branch on v.getId(). A new view
                // added here needs its own case there.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_buy_vip, "field 'rlBuyVip' and method 'onViewClicked'");
        target.rlBuyVip = Utils.castView(view, R.id.rl_buy_vip, "field 'rlBuyVip'", RelativeLayout.class);
        rlBuyVipClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llSpecail = Utils.findRequiredViewAsType(source, R.id.ll_specail, "field 'llSpecail'", LinearLayout.class);
        // llNormalCourseFeel uses the no-argument onViewClicked rather than the View overload used
        // by its neighbours.
        view = Utils.findRequiredView(source, R.id.ll_normal_course_feel, "field 'llNormalCourseFeel' and method 'onViewClicked'");
        target.llNormalCourseFeel = Utils.castView(view, R.id.ll_normal_course_feel, "field 'llNormalCourseFeel'", LinearLayout.class);
        llNormalCourseFeelClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // No view is passed, so this overload cannot tell which view fired; it is a
                // separate method from onViewClicked(View), and each keeps its own set of callers.
                target.onViewClicked();
            }
        });
        target.llNormalCourse = Utils.findRequiredViewAsType(source, R.id.ll_normal_course, "field 'llNormalCourse'", LinearLayout.class);
        // The field is named tv but is bound from id tv1, so trace it by the id when matching
        // against the layout.
        target.tv = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_to_top, "field 'ivToTop' and method 'onTotopViewClicked'");
        target.ivToTop = Utils.castView(view, R.id.iv_to_top, "field 'ivToTop'", ImageView.class);
        ivToTopClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // onTotopViewClicked takes no arguments and is reached only from iv_to_top.
                target.onTotopViewClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_buy, "field 'flBuy' and method 'onBbyViewClicked'");
        target.flBuy = Utils.castView(view, R.id.fl_buy, "field 'flBuy'", FrameLayout.class);
        flBuyClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // onBbyViewClicked is reached only from fl_buy, so it needs no view argument to
                // know its caller.
                target.onBbyViewClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_free_lear, "field 'flFreeLear' and method 'onViewClicked'");
        target.flFreeLear = Utils.castView(view, R.id.fl_free_lear, "field 'flFreeLear'", FrameLayout.class);
        flFreeLearClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvVipPrice = Utils.findRequiredViewAsType(source, R.id.tv_vip_price, "field 'tvVipPrice'", TextView.class);
        view = Utils.findRequiredView(source, R.id.play, "field 'play' and method 'onViewClicked'");
        target.play = Utils.castView(view, R.id.play, "field 'play'", ImageView.class);
        playClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
        target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
        target.collapseToolbar = Utils.findRequiredViewAsType(source, R.id.collapse_toolbar, "field 'collapseToolbar'", CollapsingToolbarLayout.class);
        target.llHead = Utils.findRequiredViewAsType(source, R.id.ll_head, "field 'llHead'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_kf, "field 'ivKf' and method 'onViewKfClicked'");
        target.ivKf = Utils.castView(view, R.id.iv_kf, "field 'ivKf'", ImageView.class);
        ivKfClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // onViewKfClicked is reached only from iv_kf and gets no view argument.
                target.onViewKfClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_vip_buy, "field 'ivVipBuy' and method 'onViewClicked'");
        target.ivVipBuy = Utils.castView(view, R.id.iv_vip_buy, "field 'ivVipBuy'", ImageView.class);
        ivVipBuyClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llPlay = Utils.findRequiredViewAsType(source, R.id.ll_play, "field 'llPlay'", LinearLayout.class);
        target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
        target.pbCourse = Utils.findRequiredViewAsType(source, R.id.pb_course, "field 'pbCourse'", ProgressBar.class);
        // rlNoNetwork is the last of the six views sharing onViewClicked(View).
        view = Utils.findRequiredView(source, R.id.rl_no_network, "field 'rlNoNetwork' and method 'onViewClicked'");
        target.rlNoNetwork = Utils.castView(view, R.id.rl_no_network, "field 'rlNoNetwork'", RelativeLayout.class);
        rlNoNetworkClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // First of twelve views routed to onHotCourseViewClicked(View), which takes the largest
        // share of clicks in this binding.
        view = Utils.findRequiredView(source, R.id.tv_hot_collection, "field 'tvHotCollection' and method 'onHotCourseViewClicked'");
        target.tvHotCollection = Utils.castView(view, R.id.tv_hot_collection, "field 'tvHotCollection'", TextView.class);
        tvHotCollectionClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Twelve sources share this handler: tvHotCollection, tvHotShare, tvBottomService,
                // tvBottomBuyCourse, flShareCourse, llHotCourseDes, ivBack,
                // tvCheapCourseBottomService, flCheapCourseBuy, tvBottomServiceGround,
                // flShareCourseGround and tvBottomBuyCourseGround. The handler has to switch on
                // v.getId().
                target.onHotCourseViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_hot_share, "field 'tvHotShare' and method 'onHotCourseViewClicked'");
        target.tvHotShare = Utils.castView(view, R.id.tv_hot_share, "field 'tvHotShare'", TextView.class);
        tvHotShareClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onHotCourseViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_bottom_service, "field 'tvBottomService' and method 'onHotCourseViewClicked'");
        target.tvBottomService = Utils.castView(view, R.id.tv_bottom_service, "field 'tvBottomService'", TextView.class);
        tvBottomServiceClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onHotCourseViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_bottom_buy_course, "field 'tvBottomBuyCourse' and method 'onHotCourseViewClicked'");
        target.tvBottomBuyCourse = Utils.castView(view, R.id.tv_bottom_buy_course, "field 'tvBottomBuyCourse'", TextView.class);
        tvBottomBuyCourseClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onHotCourseViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_share_course, "field 'flShareCourse' and method 'onHotCourseViewClicked'");
        target.flShareCourse = Utils.castView(view, R.id.fl_share_course, "field 'flShareCourse'", FrameLayout.class);
        flShareCourseClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onHotCourseViewClicked(v);
            }
        });
        // bottomHotCourse is only bound, not clickable; its clickable children above get the
        // listeners.
        target.bottomHotCourse = Utils.findRequiredViewAsType(source, R.id.bottom_hot_course, "field 'bottomHotCourse'", LinearLayout.class);
        target.tvHotCourseDes = Utils.findRequiredViewAsType(source, R.id.tv_hot_course_des, "field 'tvHotCourseDes'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_hot_course_des, "field 'llHotCourseDes' and method 'onHotCourseViewClicked'");
        target.llHotCourseDes = Utils.castView(view, R.id.ll_hot_course_des, "field 'llHotCourseDes'", LinearLayout.class);
        llHotCourseDesClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onHotCourseViewClicked(v);
            }
        });
        target.mainContent = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'mainContent'", CoordinatorLayout.class);
        target.tvShareDes = Utils.findRequiredViewAsType(source, R.id.tv_share_des, "field 'tvShareDes'", TextView.class);
        // The back arrow also goes through onHotCourseViewClicked rather than a dedicated handler,
        // so back handling lives in that shared switch.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onHotCourseViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onHotCourseViewClicked(v);
            }
        });
        target.tvCheapCoueseTitle = Utils.findRequiredViewAsType(source, R.id.tv_cheap_couese_title, "field 'tvCheapCoueseTitle'", TextView.class);
        target.tvNowPrice = Utils.findRequiredViewAsType(source, R.id.tv_now_price, "field 'tvNowPrice'", TextView.class);
        target.tvNowPriceNum = Utils.findRequiredViewAsType(source, R.id.tv_now_price_num, "field 'tvNowPriceNum'", TextView.class);
        target.tvFormerPrice = Utils.findRequiredViewAsType(source, R.id.tv_former_price, "field 'tvFormerPrice'", TextView.class);
        target.tvCheapCourseStuta = Utils.findRequiredViewAsType(source, R.id.tv_cheap_course_stuta, "field 'tvCheapCourseStuta'", TextView.class);
        // Field timerCheaper is bound from id timer_cheape; field and id spell differently, so
        // search by the id in the layout.
        target.timerCheaper = Utils.findRequiredViewAsType(source, R.id.timer_cheape, "field 'timerCheaper'", CheapCouseDesTimerView.class);
        target.rlCheapCourseDes = Utils.findRequiredViewAsType(source, R.id.rl_cheap_course_des, "field 'rlCheapCourseDes'", RelativeLayout.class);
        // Field llBottomCheapCourse is bound from id bottom_cheap_course; the ll prefix exists
        // only on the field.
        target.llBottomCheapCourse = Utils.findRequiredViewAsType(source, R.id.bottom_cheap_course, "field 'llBottomCheapCourse'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_cheap_course_bottom_service, "field 'tvCheapCourseBottomService' and method 'onHotCourseViewClicked'");
        target.tvCheapCourseBottomService = Utils.castView(view, R.id.tv_cheap_course_bottom_service, "field 'tvCheapCourseBottomService'", TextView.class);
        tvCheapCourseBottomServiceClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onHotCourseViewClicked(v);
            }
        });
        // The id fl_cheap__course_buy, with its double underscore, must match the layout id
        // exactly; renaming it in one place alone makes the lookup throw.
        view = Utils.findRequiredView(source, R.id.fl_cheap__course_buy, "field 'flCheapCourseBuy' and method 'onHotCourseViewClicked'");
        target.flCheapCourseBuy = Utils.castView(view, R.id.fl_cheap__course_buy, "field 'flCheapCourseBuy'", FrameLayout.class);
        flCheapCourseBuyClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onHotCourseViewClicked(v);
            }
        });
        // Field tvBottoCheapCoueseMoney is bound from id tv_bottom_cheap_couese_money; field and
        // id spell differently.
        target.tvBottoCheapCoueseMoney = Utils.findRequiredViewAsType(source, R.id.tv_bottom_cheap_couese_money, "field 'tvBottoCheapCoueseMoney'", TextView.class);
        // Field llBottomHotCourseGround comes from id bottom_hot_course_ground, the container for
        // the three ground views bound next.
        target.llBottomHotCourseGround = Utils.findRequiredViewAsType(source, R.id.bottom_hot_course_ground, "field 'llBottomHotCourseGround'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_bottom_service_ground, "field 'tvBottomServiceGround' and method 'onHotCourseViewClicked'");
        target.tvBottomServiceGround = Utils.castView(view, R.id.tv_bottom_service_ground, "field 'tvBottomServiceGround'", TextView.class);
        tvBottomServiceGroundClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onHotCourseViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_share_course_ground, "field 'flShareCourseGround' and method 'onHotCourseViewClicked'");
        target.flShareCourseGround = Utils.castView(view, R.id.fl_share_course_ground, "field 'flShareCourseGround'", FrameLayout.class);
        flShareCourseGroundClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onHotCourseViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_bottom_buy_course_ground, "field 'tvBottomBuyCourseGround' and method 'onHotCourseViewClicked'");
        target.tvBottomBuyCourseGround = Utils.castView(view, R.id.tv_bottom_buy_course_ground, "field 'tvBottomBuyCourseGround'", TextView.class);
        tvBottomBuyCourseGroundClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onHotCourseViewClicked(v);
            }
        });
        // Field tvHotCourseSharDes is bound from id tv_hot_course_share_des.
        target.tvHotCourseSharDes = Utils.findRequiredViewAsType(source, R.id.tv_hot_course_share_des, "field 'tvHotCourseSharDes'", TextView.class);
        // Last binding; like viewDivider it is stored as a plain View with no class check.
        target.viewHotCourseIsBuy = Utils.findRequiredView(source, R.id.view_is_buy_hot_course, "field 'viewHotCourseIsBuy'");
    }

    /**
     * A subclass that overrides unbind must call this version, or the fields and listeners stay
     * attached.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call throws here. This guard also keeps the listener block below from
        // dereferencing click-view fields that the first call already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling every target field drops the activity's references to its views; any code in the
        // activity that runs after unbind sees null and must check for it.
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
        target.appBarLayout = null;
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
        target.smartRefresh = null;
        target.collapseToolbar = null;
        target.llHead = null;
        target.ivKf = null;
        target.ivVipBuy = null;
        target.llPlay = null;
        target.rlContent = null;
        target.pbCourse = null;
        target.rlNoNetwork = null;
        target.tvHotCollection = null;
        target.tvHotShare = null;
        target.tvBottomService = null;
        target.tvBottomBuyCourse = null;
        target.flShareCourse = null;
        target.bottomHotCourse = null;
        target.tvHotCourseDes = null;
        target.llHotCourseDes = null;
        target.mainContent = null;
        target.tvShareDes = null;
        target.ivBack = null;
        target.tvCheapCoueseTitle = null;
        target.tvNowPrice = null;
        target.tvNowPriceNum = null;
        target.tvFormerPrice = null;
        target.tvCheapCourseStuta = null;
        target.timerCheaper = null;
        target.rlCheapCourseDes = null;
        target.llBottomCheapCourse = null;
        target.tvCheapCourseBottomService = null;
        target.flCheapCourseBuy = null;
        target.tvBottoCheapCoueseMoney = null;
        target.llBottomHotCourseGround = null;
        target.tvBottomServiceGround = null;
        target.flShareCourseGround = null;
        target.tvBottomBuyCourseGround = null;
        target.tvHotCourseSharDes = null;
        target.viewHotCourseIsBuy = null;

        // Removing the listener breaks the chain from the view through the anonymous listener to
        // target. Each listener holds target, so a view that outlives the binding would otherwise
        // keep the activity alive.
        giftToFriendsClickView.setOnClickListener(null);
        giftToFriendsClickView = null;
        llCourseFeelClickView.setOnClickListener(null);
        llCourseFeelClickView = null;
        rlBuyVipClickView.setOnClickListener(null);
        rlBuyVipClickView = null;
        llNormalCourseFeelClickView.setOnClickListener(null);
        llNormalCourseFeelClickView = null;
        ivToTopClickView.setOnClickListener(null);
        ivToTopClickView = null;
        flBuyClickView.setOnClickListener(null);
        flBuyClickView = null;
        flFreeLearClickView.setOnClickListener(null);
        flFreeLearClickView = null;
        playClickView.setOnClickListener(null);
        playClickView = null;
        ivKfClickView.setOnClickListener(null);
        ivKfClickView = null;
        ivVipBuyClickView.setOnClickListener(null);
        ivVipBuyClickView = null;
        rlNoNetworkClickView.setOnClickListener(null);
        rlNoNetworkClickView = null;
        tvHotCollectionClickView.setOnClickListener(null);
        tvHotCollectionClickView = null;
        tvHotShareClickView.setOnClickListener(null);
        tvHotShareClickView = null;
        tvBottomServiceClickView.setOnClickListener(null);
        tvBottomServiceClickView = null;
        tvBottomBuyCourseClickView.setOnClickListener(null);
        tvBottomBuyCourseClickView = null;
        flShareCourseClickView.setOnClickListener(null);
        flShareCourseClickView = null;
        llHotCourseDesClickView.setOnClickListener(null);
        llHotCourseDesClickView = null;
        ivBackClickView.setOnClickListener(null);
        ivBackClickView = null;
        flCheapCourseBuyClickView.setOnClickListener(null);
        flCheapCourseBuyClickView = null;
        tvBottomServiceGroundClickView.setOnClickListener(null);
        tvBottomServiceGroundClickView = null;
        flShareCourseGroundClickView.setOnClickListener(null);
        flShareCourseGroundClickView = null;
        tvBottomBuyCourseGroundClickView.setOnClickListener(null);
        tvBottomBuyCourseGroundClickView = null;
        tvCheapCourseBottomServiceClickView.setOnClickListener(null);
        tvCheapCourseBottomServiceClickView = null;

        // Set last so the guard at the top fires on any later call; the click-view fields nulled
        // above are already unusable by then.
        this.target = null;
    }
}

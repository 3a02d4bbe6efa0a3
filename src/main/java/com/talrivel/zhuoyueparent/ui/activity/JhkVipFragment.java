/*
 * Drives the VIP tab. It checks connectivity, then starts independent requests for VIP status,
 * today's and yesterday's clock-in courses, the hot search hint, the user id, unread replies and
 * the clock-in total, and each request fills or hides its own views. VIP status runs as a chain:
 * isVip() passes a 200 on to getVipCover, whose first cover id feeds getDatas, getRecently,
 * getRecentlyRefresh and vipList, and a 200 from getDatas calls isVip(productId, bean), which
 * rebuilds the banner header and fetches its ads. A scroll listener and the app-bar offset
 * listener keep the two section tabs, the floating category bar and the buy strip in step with
 * what is on screen, sharing categoryList and one title adapter. initView tags OkGo requests with
 * the fragment and registers EventBus, and onDestroyView cancels those requests and unregisters.
 */
package com.talrivel.zhuoyueparent.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.talrivel.player.entity.TokenBean;
import com.talrivel.zhuoyueparent.Event.PopRefreshEvent;
import com.talrivel.zhuoyueparent.Event.RefreshHomeMsgEvent;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.adapter.CheckVipTitleAdapter;
import com.talrivel.zhuoyueparent.adapter.roseplan.ClockInAvatarAdapter;
import com.talrivel.zhuoyueparent.adapter.roseplan.NewReplyNoseeBean;
import com.talrivel.zhuoyueparent.adapter.vip.JhkVipContentAdapter;
import com.talrivel.zhuoyueparent.adapter.vip.XjfBottomAdapter;
import com.talrivel.zhuoyueparent.adapter.vip.XjfHotListAdapter;
import com.talrivel.zhuoyueparent.base.BaseActivity;
import com.talrivel.zhuoyueparent.base.BaseFragment;
import com.talrivel.zhuoyueparent.base.XjfApplication;
import com.talrivel.zhuoyueparent.bean.ClockInSumBean;
import com.talrivel.zhuoyueparent.bean.IsVipBean;
import com.talrivel.zhuoyueparent.bean.JhkVipBean;
import com.talrivel.zhuoyueparent.bean.JhkVipConetntBean;
import com.talrivel.zhuoyueparent.bean.NewJhkVipBean;
import com.talrivel.zhuoyueparent.bean.RecentlyLearnBean;
import com.talrivel.zhuoyueparent.bean.RecentlyRefreshBean;
import com.talrivel.zhuoyueparent.bean.RosePlanClockinCourseBean;
import com.talrivel.zhuoyueparent.commom.Constant;
import com.talrivel.zhuoyueparent.entity.Ad;
import com.talrivel.zhuoyueparent.entity.IsVipEntity;
import com.talrivel.zhuoyueparent.entity.IsVipList;
import com.talrivel.zhuoyueparent.entity.SearchHistory;
import com.talrivel.zhuoyueparent.entity.User;
import com.talrivel.zhuoyueparent.entity.VipListEntity;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.http.NomalTokenCallback;
import com.talrivel.zhuoyueparent.imgview.BossImgView;
import com.talrivel.zhuoyueparent.router.RouterCenter;
import com.talrivel.zhuoyueparent.ui.activity.common.SearchActivity;
import com.talrivel.zhuoyueparent.ui.activity.roseplan.ClockinNewReplyActivity;
import com.talrivel.zhuoyueparent.ui.activity.roseplan.RoseSignActivity;
import com.talrivel.zhuoyueparent.ui.activity.safe.LoginActivity;
import com.talrivel.zhuoyueparent.ui.activity.video.CourseCompleteDetailActivity;
import com.talrivel.zhuoyueparent.ui.activity.vip.NumberActivity;
import com.talrivel.zhuoyueparent.utils.AppUtils;
import com.talrivel.zhuoyueparent.utils.CheckImgUtils;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.ConnectsH5;
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.utils.Dateutils;
import com.talrivel.zhuoyueparent.utils.DensityUtil;
import com.talrivel.zhuoyueparent.utils.GlideImageLoader;
import com.talrivel.zhuoyueparent.utils.ImageLoadUtils;
import com.talrivel.zhuoyueparent.utils.JumpAdUtil;
import com.talrivel.zhuoyueparent.utils.LogUtil;
import com.talrivel.zhuoyueparent.utils.NetworkUtils;
import com.talrivel.zhuoyueparent.utils.PreferencesUtils;
import com.talrivel.zhuoyueparent.utils.SPUtils;
import com.talrivel.zhuoyueparent.utils.ShareUtils;
import com.talrivel.zhuoyueparent.utils.ViewScaleUtils;
import com.talrivel.zhuoyueparent.utils.WeekFormatUtils;
import com.talrivel.zhuoyueparent.view.CircleImageView;
import com.talrivel.zhuoyueparent.view.CommentView;
import com.talrivel.zhuoyueparent.view.MyBanner;
import com.talrivel.zhuoyueparent.view.NewVipMainTitle;
import com.talrivel.zhuoyueparent.view.VideoPlayView;
import com.talrivel.zhuoyueparent.view.VipVideoView;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;
import com.zyyoona7.popup.EasyPopup;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements AppBarLayout.OnOffsetChangedListener so that onOffsetChanged, registered in initView,
 * receives every collapse offset of the app bar and can swap the buy strip and the check-VIP
 * background.
 */
public class JhkVipFragment extends BaseFragment implements AppBarLayout.OnOffsetChangedListener {

    @BindView(R.id.mainTitle)
    NewVipMainTitle mainTitle;
    @BindView(R.id.scrollLayout)
    ConstraintLayout scrollLayout;
    @BindView(R.id.scollview)
    NestedScrollView scollview;
    @BindView(R.id.tv_test)
    TextView tvTest;
    Unbinder unbinder;
    @BindView(R.id.appbar_layout)
    AppBarLayout appbarLayout;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.iv_jhk_vip_icon)
    ImageView ivJhkVipIcon;
    @BindView(R.id.tv_vip_des)
    TextView tvVipDes;
    @BindView(R.id.pb_vip)
    ProgressBar pbVip;
    @BindView(R.id.rl_jhk_vip)
    RelativeLayout rlJhkVip;
    @BindView(R.id.tv_to_clock_in)
    TextView tvToClockIn;
    @BindView(R.id.iv_rose_plan)
    RoundedImageView ivRosePlan;
    @BindView(R.id.ll_rose)
    LinearLayout llRose;
    @BindView(R.id.rl_jhk_vip2)
    RelativeLayout rlJhkVip2;
    @BindView(R.id.iv_jhk_vip_icon2)
    ImageView ivJhkVipIcon2;
    @BindView(R.id.tv_jhk_vip_des)
    TextView tvJhkVipDes;
    @BindView(R.id.ll_check_vip)
    LinearLayout llCheckVip;
    @BindView(R.id.rl_no_network)
    RelativeLayout rlNoNetwork;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.cl_to_course)
    ConstraintLayout clToCourse;
    @BindView(R.id.tv_roase_today_coures_week)
    TextView tvRoaseTodayCouresWeek;
    @BindView(R.id.tv_roase_today_coures_date)
    TextView tvRoaseTodayCouresDate;
    @BindView(R.id.tv_course_kp_name)
    TextView tvCourseKpName;
    @BindView(R.id.rv_last_day_avatar)
    RecyclerView rvLastDayAvatar;
    @BindView(R.id.tv_last_day_num)
    TextView tvLastDayNum;
    @BindView(R.id.cl_to_course_today)
    ConstraintLayout clToCourseToday;
    @BindView(R.id.tv_today_week)
    TextView tvTodayWeek;
    @BindView(R.id.tv_today_date)
    TextView tvTodayDate;
    @BindView(R.id.tv_today_course_name)
    TextView tvTodayCourseName;
    @BindView(R.id.rv_today_avatar)
    RecyclerView rvTodayAvatar;
    @BindView(R.id.tv_today_clockin_num)
    TextView tvTodayClockinNum;
    @BindView(R.id.tv_clockin_tip)
    TextView tvClockinTip;
    /**
     * Shared parser for the OkGo callbacks; initView assigns it before checkNet starts the first
     * request, so the first responses already find it set.
     */
    private Gson mGson;
    @BindView(R.id.fl)
    FrameLayout fl;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.ll_share)
    LinearLayout llShare;
    @BindView(R.id.titleLayout)
    FrameLayout titleLayout;
    @BindView(R.id.cl)
    CoordinatorLayout cl;
    @BindView(R.id.tv_push_clockin_num)
    TextView tvPushClockinNum;
    @BindView(R.id.rv_clockin_user_avatar)
    RecyclerView rvClockinUserAvatar;
    @BindView(R.id.ll_clockin_sum)
    LinearLayout llClockinSum;
    @BindView(R.id.rl_jhk_vip_lastely_play)
    FrameLayout rlJhkVipLastelyPlay;
    @BindView(R.id.tv_jhk_vip_lastely_title)
    TextView tvJhkVipLastelyTitle;
    @BindView(R.id.tv_jhk_vip_lastely_teacher)
    TextView tvJhkVipLastelyTeacher;
    @BindView(R.id.tv_jhk_vip_lastely_num)
    TextView tvJhkVipLastelyNum;
    @BindView(R.id.cv)
    CardView cv;
    @BindView(R.id.iv_jhk_vip_lastey)
    RoundedImageView ivJhkVipLastey;
    @BindView(R.id.cl_jhk_vip_lastely_title)
    ConstraintLayout clJhkVipLastelyTitle;
    @BindView(R.id.ll_jhk_vip_lastely)
    LinearLayout llJhkVipLastely;
    @BindView(R.id.iv_icon_learn_lastely)
    ImageView ivIconLearnLastely;
    @BindView(R.id.tv_jhk_vip_lastely_learn_title)
    TextView tvJhkVipLastelyLearnTitle;
    @BindView(R.id.ll_new_reply)
    LinearLayout llNewReply;
    @BindView(R.id.iv_new_reply_avatar)
    CircleImageView ivNewReplyAvatar;
    @BindView(R.id.tv_new_reply_count)
    TextView tvNewReplyCount;
    @BindView(R.id.tv_xjf_title)
    TextView tvXjfTitle;
    @BindView(R.id.tv_xjf_name)
    TextView tvXjfName;
    @BindView(R.id.tv_hot_learn_see_all)
    TextView tvHotLearnSeeAll;
    @BindView(R.id.tv_hot_learn_num)
    TextView tvHotLearnNum;
    @BindView(R.id.iv_xjf_icon_head)
    BossImgView ivXjfIconHead;
    @BindView(R.id.tv_xjf_des)
    TextView tvXjfDes;
    @BindView(R.id.tv_xjf_des_details)
    TextView tvXjfDesDetails;
    @BindView(R.id.tv_xjf_bottom_title)
    TextView tvXjfBottomTitle;
    @BindView(R.id.tv_xjf_bottom_des)
    TextView tvXjfBottomDes;
    @BindView(R.id.tv_360_des)
    TextView tv360Des;
    @BindView(R.id.tv_360_des_details)
    TextView tv360DesDetails;
    @BindView(R.id.ll_xjf)
    LinearLayout llXjf;
    @BindView(R.id.ll_hot)
    LinearLayout llHot;
    @BindView(R.id.rv_xjf_list)
    RecyclerView rvXjfList;
    @BindView(R.id.rv_xjf_bottom)
    RecyclerView rvXjfBottom;
    @BindView(R.id.rv_360_vip)
    RecyclerView rv360Vip;
    @BindView(R.id.rv_360_title)
    RecyclerView rv360Title;
    @BindView(R.id.rv_hot_learn)
    RecyclerView rvHotLearn;
    @BindView(R.id.collapse_toolbar)
    CollapsingToolbarLayout collapseToolbar;
    @BindView(R.id.rv_top)
    RecyclerView rvTop;
    @BindView(R.id.tv_to_rights)
    TextView tvToRights;
    @BindView(R.id.view_last)
    View viewLast;
    @BindView(R.id.tv_to_xjf)
    TextView tvToXjf;
    @BindView(R.id.tv_to_360)
    TextView tvTo360;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.ll_top)
    ConstraintLayout llTop;
    @BindView(R.id.ll_360)
    LinearLayout ll360;
    @BindView(R.id.tv_to_award)
    TextView tvToAward;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rvjhk_vip_fold)
    RecyclerView rvjhkVipFold;
    /**
     * Both are created in getToken, where the player's second container and the cover view each
     * fill titleLayout; videoPlayView is released in onDestroyView when it exists.
     */
    private VipVideoView vipVideoView;
    private VideoPlayView videoPlayView;
    /**
     * isVip mirrors the isIsVIP flag of the is_vip2 response and decides in onOffsetChanged
     * whether the collapsed header shows the buy strip; isFold records whether the app bar is
     * fully collapsed. The field shares its name with both isVip methods.
     */
    private boolean isVip = false, isFold = false;
    /**
     * Set by getRecently; recentlyLearnData stays null until a 200 response carries data, and the
     * recent-learning click does nothing while it is null.
     */
    private RecentlyLearnBean recentlyLearnBean;
    private RecentlyLearnBean.DataBean recentlyLearnData;
    /**
     * Yesterday's date as yyyy-MM-dd, computed in checkNet, sent with the yesterday clock-in
     * request and reused as the "data" extra when yesterday's card is tapped.
     */
    private String format;
    /**
     * Yesterday's clock-in course from getClockInLastDay; the cl_to_course click opens
     * RoseSignActivity only once this is non-null.
     */
    private RosePlanClockinCourseBean.DataBean courseData;
    /**
     * Category tabs from the first data element of getDatas; the same list backs mTitleAdapter and
     * is read by the scroll listener, and its check flags mark the highlighted tab.
     */
    private List<NewJhkVipBean.DataBean.CategoryListBean> categoryList;
    /**
     * First newest-course item from getRecentlyRefresh, read by the cl_jhk_vip_lastely_title
     * click.
     */
    private RecentlyRefreshBean.DataBean recentlyRefreshDataBean;
    /**
     * Parsed from the cached "vipList" preference in vipList and handed to JumpAdUtil on banner
     * clicks; it stays null while that preference is absent.
     */
    private List<VipListEntity> vipListEntities;
    /**
     * mVipId is the first VIP cover ad's objectUrl and mUserId comes from getUserInfo; share puts
     * both into its link, and while either request has not yet succeeded, Java string
     * concatenation writes the text null in its place.
     */
    private String mVipId;
    private String mUserId;
    /**
     * One adapter instance is attached to both rv360Title and the floating rvjhkVipFold, so a
     * single notifyDataSetChanged repaints the tab highlight in both rows.
     */
    private CheckVipTitleAdapter mTitleAdapter;
    private int llTopHeight;
    /**
     * Page index last reported by the banner's onPageSelected; banner clicks jump using this
     * value.
     */
    private int bannerPosition = 0;
    /**
     * Looked up in a freshly inflated layout_my_banner each time isVip(productId, bean) runs,
     * because that method empties titleLayout first; initBanner configures whichever instance is
     * current.
     */
    private MyBanner myBanner;
    /**
     * First course under the first sub-category of the first content category in getDatas' second
     * data element; the hot-list rows and the see-all link both open its courseId.
     */
    private NewJhkVipBean.DataBean.ContentCategoriesBean.SubContentCategorysBean.ColumnCourseVosBean xjfHeadcolumnCourseVosBean;

    @Override
    protected int getContentView() {
        return R.layout.fragment_jhk_vip;
    }

    /**
     * Sets things up in an order the requests rely on: EventBus registration, the Gson instance
     * and all listeners are in place before checkNet fires the first batch of requests at the end.
     */
    @Override
    protected void initView() {
        Glide.with(activity).load(R.drawable.icon_small_buy_vip).into(ivJhkVipIcon2);
        Glide.with(XjfApplication.context).asGif().load(R.mipmap.icon_share_anim).into(ivShare);
        // Matched by the isRegistered check and unregister in onDestroyView, so the two @Subscribe
        // handlers run only while the view exists.
        EventBus.getDefault().register(this);
        mGson = new Gson();
        mainTitle.setPageTitle("VIP");
        mainTitle.setIconVisible(View.VISIBLE);
        mainTitle.hideMessageAndQrCode();
        appbarLayout.addOnOffsetChangedListener(this);
        tvJhkVipLastelyLearnTitle.setSelected(true);
        initScrollListener();
        refreshLayout.setEnableLoadMore(false);
        // A pull refresh hides the content and shows the spinner, then re-runs only the VIP status
        // chain and the unread-reply count. finishRefresh is called at once rather than after the
        // responses, and the content reappears when getDatas gets a 200 and sets cl visible again.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                cl.setVisibility(View.GONE);
                pbVip.setVisibility(View.VISIBLE);
                isVip();
                getNoSeeMsg();
                refreshLayout.finishRefresh();
            }
        });
        ImageLoadUtils.loadHeadImg(getActivity(), Constant.VIP_ROSE_PLAN, ivRosePlan);
        checkNet();
    }

    /**
     * Also the retry entry point, because the no-network panel's click calls it again. A network
     * state of 0 shows that panel and stops; any other value hides it and starts seven independent
     * requests whose responses can arrive in any order.
     */
    private void checkNet() {
        int networkState = NetworkUtils.getNetworkState(activity);
        if (networkState == 0) {//没有网络
            pbVip.setVisibility(View.GONE);
            rlNoNetwork.setVisibility(View.VISIBLE);
        } else {
            pbVip.setVisibility(View.VISIBLE);
            rlNoNetwork.setVisibility(View.GONE);
            isVip();//判断是否购买了vip
            // Today's date string comes from Dateutils.getDataToDay on the current time and is the
            // only input that separates this request from the yesterday request below.
            getClockInToday(Dateutils.getDataToDay(new Date().getTime()));
            getSearchHot();
            getUserInfo();
            // Yesterday is a Calendar moved back one DATE, which rolls across month and year ends,
            // so on the first day of a month it yields the last day of the previous month; the
            // result is kept in format for the course card click.
            DateFormat format1 = new SimpleDateFormat("yyyy-MM-dd");
            Date date = new Date();
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            cal.add(Calendar.DATE, -1);
            format = format1.format(cal.getTime());
            getClockInLastDay(format);
            getNoSeeMsg();
            getClockInSum();

        }
    }

    /**
     * Builds the renewal popup. The content is as wide as the decor view, the animation comes from
     * the bottom-sheet style, outside taps dismiss it, and the background is dimmed to 0.6. The
     * close view only dismisses; the image opens NumberActivity and then dismisses. The popup is
     * shown centred on the decor view.
     */
    private void popOverdue() {
        EasyPopup vipPop = new EasyPopup(getActivity())
                .setContentView(R.layout.layout_pop_vip_overdue, this.getActivity().getWindow().getDecorView().getWidth(), 0)
                .setAnimationStyle(R.style.Animation_Design_BottomSheetDialog)
                .setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(true)
                .setDimValue(0.6f)
                .apply();
        View contentView = vipPop.getContentView();
        ImageView get = (ImageView) contentView.findViewById(R.id.get);
        ImageLoadUtils.loadHeadImg(getActivity(), "http://cdn.example/image/default/mobile/vips/vip_renew_01.png", get);
        View exit = contentView.findViewById(R.id.exit);
        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vipPop.dismiss();
            }
        });
        get.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(NumberActivity.class);
                vipPop.dismiss();
            }
        });
        vipPop.showAtLocation(this.getActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * Runs on the main thread when another part of the app posts a RefreshHomeMsgEvent; it only
     * restarts the unread-reply request, whose callback updates the row.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(RefreshHomeMsgEvent event) {
        getNoSeeMsg();
    }

    /**
     * Fetches the total clock-in count with type 2. On status 200 the total is wrapped in an
     * orange font tag and rendered through Html.fromHtml, and the user avatars fill a horizontal
     * list; other statuses leave the row untouched.
     */
    private void getClockInSum() {
        OkGo.<String>get(Connects.GET_CLOCK_IN_SUM).tag(this).params("type", 2).execute(new NomalTokenCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.e("VipDebug", "onSuccess: 总数" + response.body());
                ClockInSumBean bean = mGson.fromJson(response.body(), ClockInSumBean.class);
                if (bean.getStatus() == 200) {
                    tvPushClockinNum.setText(Html.fromHtml("<font color='#FF8100'>" + bean.getData().getTotal() + "</font>" + "人发布打卡笔记"));
                    ClockInAvatarAdapter clockInAvatarAdapter = new ClockInAvatarAdapter(R.layout.item_clockin_avatar, bean.getData().getUserAvatars());
                    rvClockinUserAvatar.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
                    rvClockinUserAvatar.setAdapter(clockInAvatarAdapter);

                }
            }
        });
    }

    /**
     * Unread replies. The count arrives as a string and is compared with "0": zero hides the reply
     * row, and anything else shows it with the latest avatar, falling back to
     * Constant.DEFAULT_AVATAR when the avatar text is empty. A failed request hides the whole
     * rose-plan block llRose, not just the reply row.
     */
    private void getNoSeeMsg() {
        OkGo.<String>get(Connects.GET_HL_NO_SEE_MSG).tag(this).execute(new NomalTokenCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.e("VipDebug", "onSuccess: 未读" + response.body());
                NewReplyNoseeBean bean = mGson.fromJson(response.body(), NewReplyNoseeBean.class);
                if (bean.getStatus() == 200) {
                    if (bean.getData().getCount().equals("0")) {
                        llNewReply.setVisibility(View.GONE);
                    } else {
                        llNewReply.setVisibility(View.VISIBLE);
                        if (StringUtils.isEmpty(bean.getData().getAvatar())) {
                            ImageLoadUtils.loadHeadImg(getActivity(), Constant.DEFAULT_AVATAR, ivNewReplyAvatar);
                        } else {
                            // A non-empty avatar passes through CheckImgUtils.checkImg before
                            // loading, as the other server image paths in this file do.
                            ImageLoadUtils.loadHeadImg(getActivity(), CheckImgUtils.checkImg(bean.getData().getAvatar()), ivNewReplyAvatar);
                        }
                        tvNewReplyCount.setText(bean.getData().getCount() + "条新回复");
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                llRose.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 昨天打卡情况
     *
     * @param date 日期
     */
    private void getClockInLastDay(String date) {
        // Uses the same endpoint and activityType 2 as getClockInToday, differing only in the date
        // and in the card it fills. A non-200 status, a null data object or a failed request each
        // hide the yesterday card clToCourse; success also stores courseData for the card click.
        OkGo.<String>get(Connects.GET_CLOCKIN_COURSE).tag(this).params("date", date).params("activityType", 2).execute(new NomalTokenCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                RosePlanClockinCourseBean bean = mGson.fromJson(response.body(), RosePlanClockinCourseBean.class);
                if (bean.getStatus() == 200) {
                    Log.e("VipDebug", "onSuccess:昨天打卡 " + response.body());
                    courseData = bean.getData();
                    if (courseData != null) {
                        tvRoaseTodayCouresWeek.setText(WeekFormatUtils.getWeek(courseData.getWeekDay()));
                        tvRoaseTodayCouresDate.setText(Dateutils.getDateFormatMonthDay(Dateutils.getDayDate(courseData.getClockinDate())));
                        tvCourseKpName.setText(courseData.getTitle());
                        tvLastDayNum.setText(Html.fromHtml("<font color='#FF8100'>" + courseData.getClockinBaseCnt() + "</font>" + "人发布打卡笔记"));
                        ClockInAvatarAdapter clockInAvatarAdapter = new ClockInAvatarAdapter(R.layout.item_clockin_avatar, courseData.getUserAvatars());
                        rvLastDayAvatar.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
                        rvLastDayAvatar.setAdapter(clockInAvatarAdapter);
                    } else {
                        clToCourse.setVisibility(View.GONE);
                    }
                } else {
                    clToCourse.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                clToCourse.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 今天打卡
     *
     * @param date 今天
     */
    private void getClockInToday(String date) {
        // Fills today's card with the same parsing as getClockInLastDay but keeps the data in a
        // local variable, since the today click needs no stored state; non-200, null data or an
        // error hide clToCourseToday.
        OkGo.<String>get(Connects.GET_CLOCKIN_COURSE).tag(this).params("date", date).params("activityType", 2).execute(new NomalTokenCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                RosePlanClockinCourseBean bean = mGson.fromJson(response.body(), RosePlanClockinCourseBean.class);
                if (bean.getStatus() == 200) {
                    Log.e("VipDebug", "onSuccess:今天打卡 " + response.body());
                    RosePlanClockinCourseBean.DataBean data = bean.getData();
                    if (data != null) {
                        tvTodayWeek.setText(WeekFormatUtils.getWeek(data.getWeekDay()));
                        tvTodayDate.setText(Dateutils.getDateFormatMonthDay(Dateutils.getDayDate(data.getClockinDate())));
                        tvTodayCourseName.setText(data.getTitle());
                        tvTodayClockinNum.setText(Html.fromHtml("<font color='#FF8100'>" + data.getClockinBaseCnt() + "</font>" + "人发布打卡笔记"));
                        ClockInAvatarAdapter clockInAvatarAdapter = new ClockInAvatarAdapter(R.layout.item_clockin_avatar, data.getUserAvatars());
                        rvTodayAvatar.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
                        rvTodayAvatar.setAdapter(clockInAvatarAdapter);
                    } else {
                        clToCourseToday.setVisibility(View.GONE);
                    }
                } else {
                    clToCourseToday.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                clToCourseToday.setVisibility(View.GONE);
            }
        });
    }

    //判断是否购买了vip
    private void isVip() {
        // First link of the VIP chain. A 200 response stores the flag in the static
        // Connects.IS_VIP, where other screens can read it, and continues with getVipCover; any
        // other status opens LoginActivity and finishes the host activity.
        OkGo.<String>get(Connects.USER_IS_VIP).tag(this).execute(new NomalTokenCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                IsVipBean bean = new Gson().fromJson(response.body(), IsVipBean.class);
                if (bean.getStatus() == 200) {
                    Connects.IS_VIP = bean.isData();
                    getVipCover();
                } else {
                    startActivity(LoginActivity.class);
                    activity.finish();
                }
            }
        });
    }

    /**
     * View.setOnScrollChangeListener exists only from API 23, so below that none of this tab
     * highlighting or floating-bar logic runs. getLocalVisibleRect overwrites scrollBounds with
     * the tested view's visible part and returns whether any of it is on screen, and only that
     * boolean drives each test.
     */
    private void initScrollListener() {
        final Rect scrollBounds = new Rect();
        if (Build.VERSION.SDK_INT >= 23) {
            scollview.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    scollview.getHitRect(scrollBounds);
                    // While the top section llTop is still partly visible, the xjf tab is styled
                    // active (background image, brown 17sp text) and the 360 tab inactive; once
                    // llTop has scrolled away the styles swap. These are the same styles the
                    // ll_xjf and ll_360 clicks apply.
                    if (llTop.getLocalVisibleRect(scrollBounds)) {
                        llXjf.setBackgroundResource(R.mipmap.icon_jhk_vip_bg);
                        ll360.setBackgroundResource(0);
                        tvXjfDes.setTextColor(Color.parseColor("#996C45"));
                        tv360Des.setTextColor(Color.parseColor("#333333"));

                        tvXjfDes.setTextSize(17);
                        tv360Des.setTextSize(14);


                    } else {
                        llXjf.setBackgroundResource(0);
                        ll360.setBackgroundResource(R.mipmap.icon_jhk_vip_bg);
                        tv360Des.setTextColor(Color.parseColor("#996C45"));
                        tvXjfDes.setTextColor(Color.parseColor("#333333"));

                        tvXjfDes.setTextSize(14);
                        tv360Des.setTextSize(17);
                    }


                    // While the bottom xjf list is visible, the floating tab bar stays hidden.
                    // Otherwise each visible content child marks its tab checked and scrolls the
                    // floating bar to it; because the loop continues after a match, the last
                    // visible child wins, so with children 1 and 2 on screen tab 2 ends up
                    // checked.
                    if (rvXjfBottom.getLocalVisibleRect(scrollBounds)) {
                        rvjhkVipFold.setVisibility(View.GONE);
                    } else {
                        if (categoryList != null) {
                            for (int i = 0; i < categoryList.size(); i++) {
                                if (rv360Vip.getLayoutManager().getChildAt(i).getLocalVisibleRect(scrollBounds)) {
                                    for (int j = 0; j < categoryList.size(); j++) {
                                        categoryList.get(j).setCheck(false);
                                    }
                                    categoryList.get(i).setCheck(true);
                                    // Keeps the newly checked tab in view inside the floating bar,
                                    // which can be scrolled sideways.
                                    rvjhkVipFold.smoothScrollToPosition(i);
                                    mTitleAdapter.notifyDataSetChanged();
                                } else {
                                    //如果遮住了
                                    Log.e("VipDebug", "onScrollChange: 我遮住了");
                                }
                            }
                        }


                        // The floating bar stands in for the real tab row: it shows only when
                        // rv360Title is off screen, and a visible rv360Title hides it.
                        if (rv360Title.getLocalVisibleRect(scrollBounds)) {
                            rvjhkVipFold.setVisibility(View.GONE);

                        } else {

                            //如果遮住了
                            Log.e("VipDebug", "onScrollChange: 我遮住了");
                            rvjhkVipFold.setVisibility(View.VISIBLE);

                        }
                    }
                }
            });
        }
    }

    /**
     * Fills the search hint from the first hot-search entry, requesting page 1 with limit 10. A
     * null parse result returns early and an empty list keeps the current hint; the text is set
     * inside runOnUiThread so the TextView is touched on the main thread. Failures are ignored.
     */
    private void getSearchHot() {
        Map<String, Object> params = new HashMap<>();
        params.put("page", 1);
        params.put("limit", 10);
        HttpHelper.getHttpHelper().doGetList(Connects.search_hot_url, params, new CallBack() {
            @Override
            public void success(int suc, String json) {
                final ArrayList<SearchHistory> searchHistorys = DataFactory.jsonToArrayList(json, SearchHistory.class);
                if (null == searchHistorys) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (searchHistorys.size() != 0) {
                            tvSearch.setText("人人都在搜：" + searchHistorys.get(0).getContent());
                        }
                    }
                });

            }

            @Override
            public void failure(int err, String message) {

            }
        });
    }

    /**
     * Index of the cached VIP list entry whose columnId matches the current VIP id; vipList sets
     * it and leaves the earlier value when nothing matches.
     */
    private int select = 0;

    /**
     * Reads the VIP list cached as JSON under the "vipList" preference; with no cache it returns
     * and leaves vipListEntities as it was. The scan keeps the last matching index, so with
     * duplicate column ids the later entry wins. Any exception, including one from a null
     * columnId, is printed and swallowed.
     */
    private void vipList(String id) {
        try {
            String vipList = PreferencesUtils.getStringPreference(activity, "vipList", null);
            if (vipList == null) {
                return;
            }
            vipListEntities = DataFactory.jsonToArrayList(vipList, VipListEntity.class);
            for (int i = 0; i < vipListEntities.size(); i++) {
                if (vipListEntities.get(i).getColumnId().equals(id)) {
                    select = i;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The title bar re-reads its own unread count each time the fragment resumes, separately from
     * the reply row that events refresh.
     */
    @Override
    public void onResume() {
        super.onResume();
        mainTitle.getUnread();
    }

    /**
     * Static helper where a null view measures as 0. MeasureSpec.UNSPECIFIED is 0, so
     * makeMeasureSpec(0, UNSPECIFIED) is also 0 and both branches measure with no limit on either
     * axis; the flag only picks whether the measured height or width is returned.
     */
    public static int getViewHeight(View view, boolean ishight) {
        if (view == null) return 0;
        if (ishight) {
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), 0);
            return view.getMeasuredHeight();
        } else {
            view.measure(0, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            return view.getMeasuredWidth();
        }
    }

    /**
     * Second link of the VIP chain. It requests ads of type 16, and a suc value of 2 stops the
     * chain; otherwise the parsed list goes to the UI thread, where the first cover's id drives
     * the next four requests. On failure, a message containing "User Token" wipes the stored user,
     * token and login flag, then opens LoginActivity and finishes the activity; a null message
     * throws inside the try and is only printed.
     */
    private void getVipCover() {
        Map<String, Object> params = new HashMap<>();
        params.put("type", 16);
        HttpHelper.getHttpHelper().doGet(Connects.ad_home_list, params, new CallBack() {
            @Override
            public void success(int suc, String json) {
                Log.e("VipDebug", "success:vip列表11111 " + json);
                if (suc == 2) return;
                LogUtil.e("vip cover----------------" + json);
                final List<Ad> vipCovers = DataFactory.jsonToArrayList(json, Ad.class);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The first ad's objectUrl serves as the VIP column id for all four
                        // follow-up requests, and it is also kept for the share link. An empty ad
                        // list stops here.
                        if (pbVip == null || vipCovers == null || vipCovers.isEmpty()) return;
                        mVipId = vipCovers.get(0).getObjectUrl();
                        getDatas(vipCovers.get(0).getObjectUrl());
                        getRecently(vipCovers.get(0).getObjectUrl());
                        getRecentlyRefresh(vipCovers.get(0).getObjectUrl());
                        vipList(vipCovers.get(0).getObjectUrl());
                    }
                });
            }

            @Override
            public void failure(int err, String message) {


                try {
                    if (message.contains("User Token")) {
                        User user = new User();
                        PreferencesUtils.putBean(activity, "user_info", user);
                        PreferencesUtils.setStringPreferences(activity, "token", "");
                        PreferencesUtils.setBooleanPreferences(activity, "is_login", false);
                        //跳转到登录界面
                        startActivity(LoginActivity.class);
                        //销毁当前的activity
                        activity.finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 最新上架
     */
    private void getRecentlyRefresh(String id) {
        // Newest course for the column, with the id appended to the endpoint path. An empty list
        // hides the card cv; otherwise the first item fills it and is kept for the title click. A
        // non-200 status changes nothing.
        OkGo.<String>get(Connects.GET_RENCENTLY_REFRESH + id).tag(this).execute(new NomalTokenCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.e("VipDebug", "onSuccess:最新上架 " + response.body());
                RecentlyRefreshBean bean = mGson.fromJson(response.body(), RecentlyRefreshBean.class);
                if (bean.getStatus() == 200) {
                    if (bean.getData().size() == 0) {
                        cv.setVisibility(View.GONE);
                    } else {
                        cv.setVisibility(View.VISIBLE);
                        recentlyRefreshDataBean = bean.getData().get(0);
                        ImageLoadUtils.loadHeadImg(activity, CheckImgUtils.checkImg(recentlyRefreshDataBean.getCoverImageVertical()), ivJhkVipLastey);
                        tvJhkVipLastelyTitle.setText(recentlyRefreshDataBean.getCourseName());
                        tvJhkVipLastelyTeacher.setText("主讲人：" + recentlyRefreshDataBean.getUserName());
                        // Joins kpoints and playNum into one line, so 12 and 300 give
                        // 更新至12节｜300人已学习.
                        tvJhkVipLastelyNum.setText("更新至" + recentlyRefreshDataBean.getKpoints() + "节｜" + recentlyRefreshDataBean.getPlayNum() + "人已学习");
                    }
                }
            }

        });
    }

    /**
     * 最近学习
     */
    private void getRecently(String id) {
        // Last course the user studied in this column. Non-null data shows the row and its icon
        // with the course name, null data hides both, and a non-200 status leaves them as they
        // were.
        OkGo.<String>get(Connects.GET_RECENTLY + id).tag(this).execute(new NomalTokenCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                recentlyLearnBean = mGson.fromJson(response.body(), RecentlyLearnBean.class);
                if (recentlyLearnBean.getStatus() == 200) {
                    recentlyLearnData = recentlyLearnBean.getData();
                    if (recentlyLearnData != null) {
                        llJhkVipLastely.setVisibility(View.VISIBLE);
                        ivIconLearnLastely.setVisibility(View.VISIBLE);
                        tvJhkVipLastelyLearnTitle.setText(recentlyLearnData.getCourseName());
                    } else {
                        llJhkVipLastely.setVisibility(View.GONE);
                        ivIconLearnLastely.setVisibility(View.GONE);
                    }
                }

            }
        });
    }

    /**
     * Loads a player token: the JSON member "token" is re-serialised with toString and parsed into
     * TokenBean. On the UI thread the player's second container is added to titleLayout first and
     * the cover view second, so the cover sits on top in the FrameLayout. Its start callback hands
     * the token and video id to the player, hides the title and share controls, and hides the
     * cover. Errors while building the views are only printed.
     */
    private void getToken(final JhkVipBean bean) {
        HttpHelper.getHttpHelper().doGet(Connects.get_osstoken, null, new CallBack() {
            @Override
            public void success(int suc, String json) {
                final TokenBean tokenBean = DataFactory.getInstanceByJson(TokenBean.class, new JsonParser().parse(json).getAsJsonObject().get("token").toString());
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {

                            videoPlayView = new VideoPlayView(activity);
                            titleLayout.addView(videoPlayView.getVideoPlayer().getSecondContainer(), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                            vipVideoView = new VipVideoView(activity, bean.getData().getCoverImage(), 2, new VipVideoView.VideoPlay() {
                                @Override
                                public void start() {
                                    videoPlayView.setPlayer(tokenBean, bean.getData().getVideoId(), null);
                                    videoPlayView.getVideoPlayer().getController().hideTitle();
                                    videoPlayView.getVideoPlayer().getController().hideShareVideo();
                                    vipVideoView.setVisibility(View.GONE);
                                }
                            });
                            titleLayout.addView(vipVideoView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
            }

            @Override
            public void failure(int err, String message) {

            }
        });
    }

    /**
     * Third link, started by getDatas with the column id as productId. titleLayout is emptied
     * first so each refresh replaces the banner instead of stacking another. A suc value of 2 ends
     * here; otherwise the parsed entity is applied on the UI thread, where a null tvJhkVipDes
     * means the views were already unbound.
     */
    private void isVip(String productId, final NewJhkVipBean bean) {
        titleLayout.removeAllViews();
        Map<String, Object> params = new HashMap<>();
        params.put("productId", productId);
        HttpHelper.getHttpHelper().doGet(Connects.is_vip2, params, new CallBack() {
            @Override
            public void success(int suc, final String result) {
                if (suc == 2) return;
                final IsVipEntity isVipEntity = DataFactory.getInstanceByJson(IsVipEntity.class, result);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("VipDebug", "success: 是否是vip" + result);
                        if (tvJhkVipDes == null) return;
                        if (isVipEntity.getExpire_date() != null) {
                            // Shows the part of expire_date before its first space, so a value of
                            // the form date, space, time shows only the date part.
                            tvJhkVipDes.setText("有效期至:" + isVipEntity.getExpire_date().substring(0, isVipEntity.getExpire_date().indexOf(" ")));
                            long reference_time = Dateutils.getStringToDate(isVipEntity.getExpire_date());  //到期时间
                            long toDataTime = Dateutils.getStringToDate(Dateutils.getDataToDay(new Date().getTime()));   //当天时间
                            // c is the number of seconds between the expiry instant and today's
                            // date string converted back to milliseconds. The threshold is 30 × 24
                            // × 60 × 60 = 2,592,000 seconds: an expiry 10 days away gives 864,000,
                            // below it, so the renewal popup is due, and an expiry already passed
                            // gives a negative value that also qualifies.
                            long c = reference_time / 1000 - toDataTime / 1000;
                            Log.e("VipDebug", "run: 到期时间" + reference_time + "今天" + toDataTime);
                            if ((int) c < 30 * 24 * 60 * 60) {
                                Log.e("VipDebug", "run: 少于一个月");
                                // "OvercueTime" remembers the day value for which the popup last
                                // appeared. It defaults to -1, so the first qualifying day shows
                                // the popup, and another call with the same day value skips it.
                                if (SPUtils.getLong(activity, "OvercueTime", -1) != toDataTime) {
                                    popOverdue();
                                    SPUtils.putLong(activity, "OvercueTime", toDataTime);
                                }
                            }
                        } else {
                            // Without an expire date, the description comes from the first entry
                            // of isVipList instead.
                            isVipList();
                        }
                        // Stored for onOffsetChanged, which reads it when the app bar collapses.
                        isVip = isVipEntity.isIsVIP();
                        // Both branches inflate a new banner into the emptied titleLayout and load
                        // its ads. The non-VIP branch then overrides its own first two settings,
                        // so the buy strip ends visible with icon_jhk_vip, while the VIP branch
                        // leaves the strip gone and the keep icon shown.
                        if (isVipEntity.isIsVIP()) {
                            rlJhkVip2.setVisibility(View.GONE);
                            ivJhkVipIcon.setImageResource(R.mipmap.icon_jhk_vip_keep);
                            View banner = View.inflate(activity, R.layout.layout_my_banner, null);
                            myBanner = banner.findViewById(R.id.banner);
                            titleLayout.addView(banner);
                            getAdData();
                        } else {
                            rlJhkVip2.setVisibility(View.GONE);
                            ivJhkVipIcon.setImageResource(R.mipmap.icon_jhk_vip_keep);
                            View banner = View.inflate(activity, R.layout.layout_my_banner, null);
                            myBanner = banner.findViewById(R.id.banner);
                            titleLayout.addView(banner);
                            getAdData();
                            rlJhkVip2.setVisibility(View.VISIBLE);
                            ivJhkVipIcon.setImageResource(R.mipmap.icon_jhk_vip);
                        }
                        // Resizes titleLayout after the new banner has been added.
                        adaptWindow();
                    }
                });

            }

            @Override
            public void failure(int err, String message) {

                try {
                    if (message.contains("User Token")) {
                        User user = new User();
                        PreferencesUtils.putBean(activity, "user_info", user);
                        PreferencesUtils.setStringPreferences(activity, "token", "");
                        PreferencesUtils.setBooleanPreferences(activity, "is_login", false);
                        //跳转到登录界面
                        startActivity(LoginActivity.class);
                        //销毁当前的activity
                        activity.finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Summary text for users without an expire date. Only the first entry's summary is used, and
     * an empty list leaves tvJhkVipDes unchanged. A "User Token" failure clears the login state
     * the same way getVipCover does.
     */
    private void isVipList() {
        HttpHelper.getHttpHelper().doGet(Connects.isvip_list, null, new CallBack() {
            @Override
            public void success(int suc, final String json) {
                if (suc == 2) return;
                final List<IsVipList> list = DataFactory.jsonToArrayList(json, IsVipList.class);
                Log.e("TAG", "success: " + json);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (list.size() > 0 && tvJhkVipDes != null) {
                            tvJhkVipDes.setText(list.get(0).getSummary());
                        }
                    }
                });
            }

            @Override
            public void failure(int err, String message) {
                try {
                    if (message.contains("User Token")) {
                        User user = new User();
                        PreferencesUtils.putBean(activity, "user_info", user);
                        PreferencesUtils.setStringPreferences(activity, "token", "");
                        PreferencesUtils.setBooleanPreferences(activity, "is_login", false);
                        //跳转到登录界面
                        startActivity(LoginActivity.class);
                        //销毁当前的activity
                        activity.finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Banner ads of type 7. For every ad, the image list gets its imgUrl and the text list an
     * empty string, so both lists match ads in length before initBanner receives them.
     */
    private void getAdData() {
        Map<String, Object> params = new HashMap<>();
        params.put("type", 7);
        HttpHelper.getHttpHelper().doGet(Connects.ad_home_list, params, new CallBack() {
            @Override
            public void success(int suc, String json) {
                if (suc == 2) return;

                final List<Ad> ads = DataFactory.jsonToArrayList(json, Ad.class);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        List<String> images = new ArrayList<String>();
                        List<String> textList = new ArrayList<String>();
                        for (int i = 0; i < ads.size(); i++) {
                            textList.add("");
                            images.add(ads.get(i).getImgUrl());
                        }
                        initBanner(ads, images, textList);
                    }
                });

            }

            @Override
            public void failure(int err, String message) {

            }
        });
    }

    /**
     * Configures the current myBanner: a centred circle indicator, autoplay every 3000 ms, and on
     * API 21 and above an outline rounded by 4dp with clipping, since outline providers start at
     * API 21. A click by a logged-out user opens LoginActivity and finishes the activity;
     * otherwise JumpAdUtil gets the ad list, the position from onPageSelected and vipListEntities,
     * which stays null if the preference was absent.
     */
    private void initBanner(final List<Ad> ads, List<String> images, List<String> textList) {
        myBanner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        myBanner.setImageLoader(new GlideImageLoader());
        myBanner.setImages(images);
        myBanner.isAutoPlay(true);
        myBanner.setDelayTime(3000);
        myBanner.setIndicatorGravity(BannerConfig.CENTER);
        if (Build.VERSION.SDK_INT >= 21) {
            myBanner.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), DensityUtil.dip2px(activity, 4));
                }
            });
            myBanner.setClipToOutline(true);
        }
        myBanner.start();
        myBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                bannerPosition = i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        myBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int i) {
                if (!AppUtils.isLogin(activity)) {
                    startActivity(new Intent(activity, LoginActivity.class));
                    activity.finish();
                    return;
                }

                if (null == ads || ads.size() == 0) {
                    return;
                }
                JumpAdUtil.bannerJump(ads, bannerPosition, (BaseActivity) activity, vipListEntities);
            }
        });
    }

    //适配
    public void adaptWindow() {
        ViewScaleUtils.changeViewScale(345, 130, titleLayout, activity);

    }

    /**
     * Column content, with the id appended to the endpoint path. Data index 0 feeds the 360
     * section (tabs and content list), and index 1 feeds the xjf section (head course, hot list,
     * bottom list). A 200 response also starts isVip(id, bean) and swaps the spinner for the
     * content; any other status opens LoginActivity and finishes the activity.
     */
    private void getDatas(String id) {
        OkGo.<String>get(Connects.GET_NEW_JHJ_VIP_DATA + id).tag(this).execute(new NomalTokenCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.e("VipDebug", "onSuccess:获取成功数据 " + response.body());
                NewJhkVipBean bean = mGson.fromJson(response.body(), NewJhkVipBean.class);
                if (bean.getStatus() == 200) {
                    isVip(id, bean);
                    // These two lines undo what a pull refresh hid.
                    pbVip.setVisibility(View.GONE);
                    cl.setVisibility(View.VISIBLE);
                    // Requires data to hold at least two elements and each nested list read here
                    // to be non-empty, since the chain of get(0) calls picks the head category and
                    // its first course.
                    NewJhkVipBean.DataBean.ContentCategoriesBean contentCategoriesBean = bean.getData().get(1).getContentCategories().get(0);
                    xjfHeadcolumnCourseVosBean = contentCategoriesBean.getSubContentCategorys().get(0).getColumnCourseVos().get(0);
                    // The hot block becomes visible when the head category has a name; a null name
                    // leaves llHot as the layout set it.
                    if (contentCategoriesBean.getCategoryName() != null) {
                        llHot.setVisibility(View.VISIBLE);
                    }
                    tvXjfTitle.setText(contentCategoriesBean.getCategoryName());
                    tvXjfName.setText(contentCategoriesBean.getDescription());
                    tvHotLearnNum.setText(xjfHeadcolumnCourseVosBean.getPlayNum() + "");
                    ImageLoadUtils.loadHeadImg(activity, CheckImgUtils.checkImg(bean.getData().get(1).getCoverImage()), ivXjfIconHead);
                    Log.e("VipCover", "onSuccess: " + CheckImgUtils.checkImg(bean.getData().get(1).getCoverImage()));
                    tvXjfDes.setText(bean.getData().get(1).getName());
                    tvXjfDesDetails.setText(bean.getData().get(1).getSummary());
                    List<NewJhkVipBean.DataBean.ContentCategoriesBean.SubContentCategorysBean.ColumnCourseVosBean.KpointListBean> list = new ArrayList<>();
                    // At most the first two kpoints are copied into the hot list.
                    if (xjfHeadcolumnCourseVosBean.getKpointList().size() > 0) {
                        for (int i = 0; i < Math.min(2, xjfHeadcolumnCourseVosBean.getKpointList().size()); i++) {
                            list.add(xjfHeadcolumnCourseVosBean.getKpointList().get(i));
                        }
                    }
                    XjfHotListAdapter xjfListAdapter = new XjfHotListAdapter(R.layout.item_xjf_hot_list, list);
                    rvHotLearn.setLayoutManager(new LinearLayoutManager(activity));
                    rvHotLearn.setAdapter(xjfListAdapter);
                    rvHotLearn.setNestedScrollingEnabled(false);
                    // Every hot-list row opens the same head course by its courseId, whichever
                    // kpoint row was tapped.
                    xjfListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            RouterCenter.toCourseComplete(xjfHeadcolumnCourseVosBean.getCourseId());
                        }
                    });
                    // remove(0) drops the head category, already shown above, from the response's
                    // own list, so the bottom adapter lists the rest; contentCategoriesBean was
                    // read before the removal and is unaffected. For categories A, B and C, the
                    // head is A and the bottom list shows B and C.
                    List<NewJhkVipBean.DataBean.ContentCategoriesBean> contentCategoriesBeans1 = bean.getData().get(1).getContentCategories();
                    contentCategoriesBeans1.remove(0);
                    XjfBottomAdapter xjfBottomAdapter = new XjfBottomAdapter(R.layout.item_xjf_bottom, contentCategoriesBeans1);
                    rvXjfBottom.setLayoutManager(new LinearLayoutManager(activity));
                    rvXjfBottom.setAdapter(xjfBottomAdapter);
                    rvXjfBottom.setNestedScrollingEnabled(false);
                    // The first tab starts checked; both tab rows share mTitleAdapter and
                    // therefore this list.
                    categoryList = bean.getData().get(0).getCategoryList();
                    categoryList.get(0).setCheck(true);
                    mTitleAdapter = new CheckVipTitleAdapter(R.layout.item_check_vip_title, categoryList);
                    rv360Title.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
                    rv360Title.setAdapter(mTitleAdapter);
                    rvjhkVipFold.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
                    rvjhkVipFold.setAdapter(mTitleAdapter);
                    // One item of type 1 comes first, then one item of type 2 per remaining
                    // content category, so the list length equals the category count; 4 categories
                    // give types 1, 2, 2, 2.
                    List<JhkVipConetntBean> mDatas = new ArrayList<>();
                    mDatas.add(new JhkVipConetntBean(1));
                    for (int i = 0; i < bean.getData().get(0).getContentCategories().size() - 1; i++) {
                        mDatas.add(new JhkVipConetntBean(2));
                    }
                    JhkVipContentAdapter jhkVipContentAdapter = new JhkVipContentAdapter(mDatas, bean.getData().get(0).getContentCategories());
                    rv360Vip.setLayoutManager(new LinearLayoutManager(activity));
                    rv360Vip.setAdapter(jhkVipContentAdapter);
                    rv360Vip.setNestedScrollingEnabled(false);
                    tv360Des.setText(bean.getData().get(0).getName());
                    tv360DesDetails.setText(bean.getData().get(0).getSummary());

                    // A tab tap checks only that tab, then scrolls to the summed heights of the
                    // content children before it plus the heights of llTop, rv360Title and ll. For
                    // tab 2 with children of 300 and 400 px and 500 px for the three fixed views,
                    // the scroll view moves to 1200.
                    mTitleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            for (int i = 0; i < categoryList.size(); i++) {
                                categoryList.get(i).setCheck(false);
                            }
                            categoryList.get(position).setCheck(true);
                            mTitleAdapter.notifyDataSetChanged();
                            int mainTitle = JhkVipFragment.this.mainTitle.getHeight();
                            int appbarLayout = JhkVipFragment.this.appbarLayout.getHeight();
                            int titleCL = rv360Title.getHeight();
                            int topHeight = llTop.getHeight();
                            int clHeight = 0;
                            for (int i = 0; i < position; i++) {
                                clHeight = clHeight + rv360Vip.getLayoutManager().getChildAt(i).getHeight();
                            }
                            Log.e("CCC", "onItemClick: top" + llTop.getHeight() + "" + rv360Title.getHeight() + "" + ll.getHeight());
                            Log.e("CCC", "onItemClick: cl" + clHeight);
                            scollview.scrollTo(0, clHeight + llTop.getHeight() + rv360Title.getHeight() + ll.getHeight());

                        }
                    });
                    rv360Vip.addOnScrollListener(new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                            super.onScrollStateChanged(recyclerView, newState);
                        }

                        @Override
                        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                            super.onScrolled(recyclerView, dx, dy);
                            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                            int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                            Log.e("onScrolled", "onScrolled: 滑动中");

                        }
                    });
                } else {
                    startActivity(LoginActivity.class);
                    activity.finish();
                }
            }
        });
    }

    /**
     * ll_xjf styles the xjf tab active and scrolls to the top. ll_360 styles the 360 tab active,
     * scrolls past llTop and ll, and collapses the app bar without animation. Both buy entries set
     * Constant.GO_VIP_TAG to 9 and open NumberActivity. The three course entries do nothing until
     * their request has stored data.
     */
    @OnClick({R.id.cl_jhk_vip_lastely_title, R.id.ll_xjf, R.id.ll_360, R.id.ll_jhk_vip_lastely, R.id.rl_jhk_vip, R.id.rl_jhk_vip2, R.id.tv_hot_learn_see_all})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_xjf:
                llXjf.setBackgroundResource(R.mipmap.icon_jhk_vip_bg);
                ll360.setBackgroundResource(0);
                tvXjfDes.setTextColor(Color.parseColor("#996C45"));
                tv360Des.setTextColor(Color.parseColor("#333333"));

                tvXjfDes.setTextSize(17);
                tv360Des.setTextSize(14);

                scollview.scrollTo(0, 0);
                break;
            case R.id.ll_360:
                llXjf.setBackgroundResource(0);
                ll360.setBackgroundResource(R.mipmap.icon_jhk_vip_bg);
                tv360Des.setTextColor(Color.parseColor("#996C45"));
                tvXjfDes.setTextColor(Color.parseColor("#333333"));

                tvXjfDes.setTextSize(14);
                tv360Des.setTextSize(17);
                scollview.scrollTo(0, llTop.getHeight() + ll.getHeight());
                appbarLayout.setExpanded(false, false);
                break;
            case R.id.rl_jhk_vip:
                Constant.GO_VIP_TAG = 9;
                startActivity(NumberActivity.class);
                break;
            case R.id.tv_hot_learn_see_all:
                if (xjfHeadcolumnCourseVosBean != null) {
                    RouterCenter.toCourseComplete(xjfHeadcolumnCourseVosBean.getCourseId());
                }
                break;
            case R.id.ll_jhk_vip_lastely:
                // The recent-learning row opens the course detail with type 10, the kpoint count
                // and the parent object id.
                if (recentlyLearnData != null) {
                    Intent intent = new Intent(activity, CourseCompleteDetailActivity.class);
                    intent.putExtra("type", 10);
                    intent.putExtra("kpointNum", recentlyLearnData.getKpointNum());
                    intent.putExtra("id", recentlyLearnData.getObjectParentId());
                    startActivity(intent);
                }
                break;
            case R.id.cl_jhk_vip_lastely_title:
                if (recentlyRefreshDataBean != null) {
                    RouterCenter.toCourseComplete(recentlyRefreshDataBean.getCourseId());
                }
                break;
            case R.id.rl_jhk_vip2:
                startActivity(NumberActivity.class);
                Constant.GO_VIP_TAG = 9;
                break;
        }
    }

    /**
     * A verticalOffset of 0 means fully expanded, and an absolute offset of at least
     * getTotalScrollRange means fully collapsed; with a range of 400, -400 collapses while -200
     * counts as partly scrolled. Only the collapsed state may show the buy strip, and only for
     * non-VIP users, and it also turns llCheckVip white; the other two states hide the strip and
     * use grey #F6F7F9.
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (verticalOffset == 0) {
            rlJhkVip2.setVisibility(View.GONE);
            isFold = false;
            llCheckVip.setBackgroundColor(Color.parseColor("#F6F7F9"));
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            Log.e("VipDebug", "onOffsetChanged: 折叠");
            isFold = true;
            if (isVip) {
                rlJhkVip2.setVisibility(View.GONE);
            } else {
                rlJhkVip2.setVisibility(View.VISIBLE);

            }

            llCheckVip.setBackgroundColor(Color.parseColor("#FFFFFF"));
        } else {
            rlJhkVip2.setVisibility(View.GONE);
            isFold = false;
            llCheckVip.setBackgroundColor(Color.parseColor("#F6F7F9"));
        }

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Posted to force a reload: autoRefresh plays the pull-to-refresh and triggers the
     * OnRefreshListener set in initView. A null event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventPopRefresh(PopRefreshEvent event) {
        if (event != null) {
            refreshLayout.autoRefresh();//主动进行下拉刷新
        }
    }

    /**
     * Teardown: EventBus is unregistered, OkGo requests tagged with this fragment are cancelled,
     * views are unbound, and the player is released if one was created. The HttpHelper requests
     * are started without this tag, and their UI callbacks check bound views for null before using
     * them.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        OkGo.getInstance().cancelTag(this);
        unbinder.unbind();
        if (videoPlayView != null)
            videoPlayView.getVideoPlayer().release();
    }


    /**
     * fl opens the search screen; ll_share shares the VIP page with a fixed title and description.
     */
    @OnClick({R.id.fl, R.id.ll_share})
    public void onShareViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl:
                startActivity(SearchActivity.class);
                break;
            case R.id.ll_share:
                share("《家慧库VIP》", "全年400+课程免费学");
                break;
        }
    }

    /**
     * Keeps only the user id, for the share link; failures are ignored and leave mUserId as it
     * was.
     */
    private void getUserInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("type", "APP");
        HttpHelper.getHttpHelper().doGet(Connects.user_info_url, map, new CallBack() {
            @Override
            public void success(int suc, String json) {
                User user = DataFactory.getInstanceByJson(User.class, json);
                mUserId = user.getId();
            }

            @Override
            public void failure(int err, String message) {
            }
        });
    }

    /**
     * The link carries mVipId as id and mUserId twice, as userId and as joinTraderId; ShareUtils
     * gets a new CommentView on each call.
     */
    private void share(String title, String desc) {
        String imageUrl = "https://cdn.example/image/default/mobile/share/VIP.png";
        String url = ConnectsH5.vip_introduce + "?id=" + mVipId + "&userId=" + mUserId + "&joinTraderId=" + mUserId;
        CommentView view = new CommentView(activity);
        ShareUtils.shareWeb(activity, title, desc, imageUrl, url, view);
    }

    /**
     * Opens RoseSignActivity with no extras, like the rose-plan image and today's card.
     */
    @OnClick(2131298545)
    public void onViewClicked() {
        startActivity(RoseSignActivity.class);
    }

    /**
     * Four entries open H5 pages under Connects.baseH5Url through RouterCenter, and tv_to_award
     * opens NumberActivity without setting GO_VIP_TAG. Yesterday's card passes type 0 and the
     * yesterday date string as "data", once courseData is loaded; today's card and the rose image
     * open RoseSignActivity with no extras. The new-reply row opens ClockinNewReplyActivity with
     * type 0.
     */
    @OnClick({R.id.iv_rose_plan, R.id.cl_to_course, R.id.cl_to_course_today, R.id.ll_new_reply, R.id.tv_to_360, R.id.tv_to_rights, R.id.tv_to_xjf, R.id.tv_clockin_tip, R.id.tv_to_award})
    public void onVIPViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_to_award:
                startActivity(NumberActivity.class);
                break;
            case R.id.tv_clockin_tip:
                RouterCenter.toCommonAdvertisement(Connects.baseH5Url + "column/activity/roseGardenRule");
                break;
            case R.id.tv_to_xjf:
                RouterCenter.toCommonAdvertisement(Connects.baseH5Url + "column/activity/trialWind");
                break;
            case R.id.tv_to_360:
                RouterCenter.toCommonAdvertisement(Connects.baseH5Url + "column/activity/trial360");
                break;
            case R.id.tv_to_rights:
                RouterCenter.toCommonAdvertisement(Connects.baseH5Url + "column/activity/trialVip");
                break;
            case R.id.iv_rose_plan:
                startActivity(RoseSignActivity.class);
                break;
            case R.id.cl_to_course:
                if (courseData != null) {
                    Intent intent = new Intent(getActivity(), RoseSignActivity.class);
                    intent.putExtra("type", 0);
                    intent.putExtra("data", format);
                    startActivity(intent);
                }
                break;
            case R.id.cl_to_course_today:
                startActivity(RoseSignActivity.class);
                break;
            case R.id.ll_new_reply:
                Intent intent = new Intent(getActivity(), ClockinNewReplyActivity.class);
                intent.putExtra("type", 0);
                startActivity(intent);
                break;
        }
    }

    /**
     * Tapping the clock-in total opens the same rose-plan sign screen.
     */
    @OnClick(R.id.ll_clockin_sum)
    public void onSumViewClicked() {
        startActivity(RoseSignActivity.class);
    }

    /**
     * Retry for the no-network panel: checkNet tests connectivity again and, when online, restarts
     * every initial request.
     */
    @OnClick(R.id.rl_no_network)
    public void onNeWorkViewClicked() {
        checkNet();
    }
}

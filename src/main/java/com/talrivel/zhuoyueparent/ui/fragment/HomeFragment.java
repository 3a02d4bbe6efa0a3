/*
 * Builds the home screen from several independent HTTP requests: a banner carousel, two featured
 * course cards, a daily reading card, a hot-course ranking, an unread-reply strip, clock-in icons
 * and a search hint. On start, initView first restores cached JSON from CacheDataSPUtils so that
 * sections can appear before the network answers. Each request then re-renders its own section and
 * rewrites its cache entry. The requests finish in no fixed order, and their callbacks share
 * fields such as rowsBean, the card ids and the banner lists. EventBus events, pull-to-refresh and
 * the retry layout re-run subsets of these loads. Click handlers read the stored ids to open
 * detail screens.
 */
package com.talrivel.zhuoyueparent.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.talrivel.player.entity.TokenBean;
import com.talrivel.zhuoyueparent.Event.ClockInStutaEvent;
import com.talrivel.zhuoyueparent.Event.HomeIntentRefresh;
import com.talrivel.zhuoyueparent.Event.HomeVipEvent;
import com.talrivel.zhuoyueparent.Event.MineSignEvent;
import com.talrivel.zhuoyueparent.Event.PayCourseSuccessEvent;
import com.talrivel.zhuoyueparent.Event.RefreshCommentEvent;
import com.talrivel.zhuoyueparent.Event.RefreshHomeMsgEvent;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.adapter.IndexHotCourseRankingAdapter;
import com.talrivel.zhuoyueparent.adapter.roseplan.NewReplyNoseeBean;
import com.talrivel.zhuoyueparent.banner.IndicatorLocation;
import com.talrivel.zhuoyueparent.banner.LoopLayout;
import com.talrivel.zhuoyueparent.banner.LoopStyle;
import com.talrivel.zhuoyueparent.banner.OnDefaultImageViewLoader;
import com.talrivel.zhuoyueparent.banner.bean.BannerInfo;
import com.talrivel.zhuoyueparent.banner.listener.OnBannerItemClickListener;
import com.talrivel.zhuoyueparent.banner.view.BannerBgContainer;
import com.talrivel.zhuoyueparent.base.BaseActivity;
import com.talrivel.zhuoyueparent.base.BaseFragment;
import com.talrivel.zhuoyueparent.base.XjfApplication;
import com.talrivel.zhuoyueparent.bean.AllBannerBean;
import com.talrivel.zhuoyueparent.bean.GetCommentNumBean;
import com.talrivel.zhuoyueparent.bean.HlJdBean;
import com.talrivel.zhuoyueparent.bean.HotCourseListBean;
import com.talrivel.zhuoyueparent.bean.IsVipBean;
import com.talrivel.zhuoyueparent.bean.MineSignBean;
import com.talrivel.zhuoyueparent.bean.OneDayOneReadBean;
import com.talrivel.zhuoyueparent.bean.OneDayOneSayBean;
import com.talrivel.zhuoyueparent.bean.RosePlanHeadBean;
import com.talrivel.zhuoyueparent.bean.SuccessBean;
import com.talrivel.zhuoyueparent.bean.TaskSuccessBean;
import com.talrivel.zhuoyueparent.bean.VipListBean;
import com.talrivel.zhuoyueparent.bean.cach.OneSayBean;
import com.talrivel.zhuoyueparent.commom.Constant;
import com.talrivel.zhuoyueparent.entity.Ad;
import com.talrivel.zhuoyueparent.entity.SearchHistory;
import com.talrivel.zhuoyueparent.entity.User;
import com.talrivel.zhuoyueparent.enums.PersonRole;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.http.NomalDialogCallback;
import com.talrivel.zhuoyueparent.http.NomalTokenCallback;
import com.talrivel.zhuoyueparent.imgview.OnDayOneSayImg;
import com.talrivel.zhuoyueparent.imgview.OneDayOneSayListImg;
import com.talrivel.zhuoyueparent.mvp.activity.HotCourseRankingActivity;
import com.talrivel.zhuoyueparent.router.RouterCenter;
import com.talrivel.zhuoyueparent.ui.activity.OneDayOneSpeckCommentActivity;
import com.talrivel.zhuoyueparent.ui.activity.common.MainActivity;
import com.talrivel.zhuoyueparent.ui.activity.common.SearchActivity;
import com.talrivel.zhuoyueparent.ui.activity.hl.HlDesActivity;
import com.talrivel.zhuoyueparent.ui.activity.hl.HlDetailActivity;
import com.talrivel.zhuoyueparent.ui.activity.roseplan.ClockinNewReplyActivity;
import com.talrivel.zhuoyueparent.ui.activity.safe.LoginActivity;
import com.talrivel.zhuoyueparent.ui.dialog.ActivityDialog;
import com.talrivel.zhuoyueparent.ui.dialog.ShareOneDayOneReadDialog;
import com.talrivel.zhuoyueparent.utils.AppUtils;
import com.talrivel.zhuoyueparent.utils.CacheDataSPUtils;
import com.talrivel.zhuoyueparent.utils.CheckImgUtils;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.utils.Dateutils;
import com.talrivel.zhuoyueparent.utils.ImageLoadUtils;
import com.talrivel.zhuoyueparent.utils.JumpAdUtil;
import com.talrivel.zhuoyueparent.utils.LogUtil;
import com.talrivel.zhuoyueparent.utils.NetworkUtils;
import com.talrivel.zhuoyueparent.utils.PreferencesUtils;
import com.talrivel.zhuoyueparent.utils.QrCodeUtils;
import com.talrivel.zhuoyueparent.utils.SPUtils;
import com.talrivel.zhuoyueparent.utils.ShareUtils;
import com.talrivel.zhuoyueparent.utils.ToastUtils;
import com.talrivel.zhuoyueparent.utils.ViewScaleUtils;
import com.talrivel.zhuoyueparent.view.CircleImageView;
import com.talrivel.zhuoyueparent.view.CommentView;
import com.talrivel.zhuoyueparent.view.FirstNewView;
import com.talrivel.zhuoyueparent.view.FirstRecommendView;
import com.talrivel.zhuoyueparent.view.FirstVipView;
import com.talrivel.zhuoyueparent.view.OneDayOneSayVideoView;
import com.talrivel.zhuoyueparent.view.UdeskView;
import com.talrivel.zhuoyueparent.view.VideoPlayView;
import com.zyyoona7.popup.EasyPopup;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Carousel taps arrive in onBannerClick because initBanner passes this fragment to the loop layout
 * as its item click listener.
 */
public class HomeFragment extends BaseFragment implements OnBannerItemClickListener {
    @BindView(R.id.banner_bg_container)
    BannerBgContainer bannerBgContainer;
    @BindView(R.id.loop_layout)
    LoopLayout loopLayout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    //首页背景布局
    @BindView(R.id.fl_bg)
    FrameLayout flBg;
    //首页标题
    @BindView(R.id.tv)
    TextView tv;
    //首页分隔符
    @BindView(R.id.v)
    View v;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    //vip标示图片
    @BindView(R.id.fist_icon)
    FirstVipView fistIcon;
    @BindView(R.id.tv_icon)
    ImageView tvIcon;
    @BindView(R.id.fl)
    FrameLayout fl;
    @BindView(R.id.iv_sign)
    ImageView ivSign;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.cv_mmwz)
    FrameLayout cvMmwz;
    //心虚新课布局
    @BindView(R.id.course_new)
    FirstNewView courseNew;
    //心虚推荐布局
    @BindView(R.id.president_recommomend)
    FirstRecommendView presidentRecommomend;
    Unbinder unbinder;
    //消息
    @BindView(R.id.iv_white_message)
    ImageView ivWhiteMessage;
    @BindView(R.id.scollview)
    NestedScrollView scollview;
    @BindView(R.id.tv_mmwz_title)
    TextView tvMmwzTitle;
    //每日智诵
    @BindView(R.id.tv_mmwz_course)
    TextView tvMmwzCourse;
    @BindView(R.id.tv_mmwz_play_num)
    TextView tvMmwzPlayNum;
    @BindView(R.id.iv_mmwz_head)
    ImageView ivMmwzHead;
    @BindView(R.id.iv_icon_mmwz_play)
    ImageView ivIconMmwzPlay;
    //能文识人
    @BindView(R.id.cv_hl)
    RelativeLayout cvHl;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.iv_hl_user_head)
    CircleImageView ivHlUserHead;
    @BindView(R.id.iv_icon_hl_play)
    ImageView ivIconHlPlay;
    @BindView(R.id.tv_hl_des)
    TextView tvHlDes;
    @BindView(R.id.iv_to_hl_des)
    ImageView ivToHlDes;
    @BindView(R.id.tv_hl_sgin_num)
    TextView tvHlSginNum;
    @BindView(R.id.tv_hl_courese)
    TextView tvHlCourese;
    @BindView(R.id.cl_one_day_one_say)
    FrameLayout clOneDayOneSay;
    @BindView(R.id.iv_default)
    OneDayOneSayListImg ivDefault;
    @BindView(R.id.rl_no_network)
    RelativeLayout rlNoNetwork;
    @BindView(R.id.ll_new_reply)
    LinearLayout llNewReply;
    @BindView(R.id.iv_new_reply_avatar)
    CircleImageView ivNewReplyAvatar;
    @BindView(R.id.tv_new_reply_count)
    TextView tvNewReplyCount;

    /**
     * Holds the latest carousel list from getAllBanner and is assigned even when the response has
     * no list. Clicks never read it; they use bannerAds, the list the carousel was actually built
     * from.
     */
    private List<Ad> ads = new ArrayList<>();
    //轮播图构建时使用的广告列表
    private List<Ad> bannerAds = new ArrayList<>();
    /**
     * Scratch lists that setBannerData rebuilds on every call. Each ad adds one image URL and one
     * empty title. A background is added only for ads whose background URL is set, so backgrounds
     * can be shorter than images.
     */
    final List<String> images = new ArrayList<>();
    final List<String> backgrounds = new ArrayList<>();
    final List<String> titles = new ArrayList<>();
    /**
     * Starts true and is cleared after the first successful carousel build, which limits
     * initBanner to one run per fragment instance.
     */
    private boolean isFirstBanner = true;
    private OneSayBean oneSayRowsBean;//一日一说数据
    private OneDayOneReadBean.PageDataBean.RowsBean rowsBean; //一日一读数据
    /**
     * Both like drawables are loaded once in initView and shared by the say and reading like
     * buttons through setTextStyle.
     */
    private Drawable drawablePraiseSelect;
    private Drawable drawablePraiseNormal;
    private VideoPlayView videoPlayView;//播放器布局
    private OneDayOneSayVideoView vipVideoView;
    private String hlCourseId;//能文识人id
    private String hlQrCode;//能文知人二维码
    private String hlCoverImage;//能文识人cpverImage
    private String mmwzQrCode;//每日智诵二维码
    private String mMwzCourseId;//每日智诵Id
    private String mmwzCoverImage;//每日智诵cpverImage
    /**
     * Set by getUserId and again by getUserInfo. It is read when the say share link is built.
     */
    private String mUserId;
    private String userId;//用户id
    private String hlDes;//能文识人描述
    private String mmwzDes;//每日智诵描述
    private String name;//用户身份
    /**
     * Receives every touch that MainActivity reports through the listener registered in initGes.
     */
    GestureDetector detector;
    @BindView(R.id.rv_hot_course_ranking)
    RecyclerView rvHotCourseRanking;
    @BindView(R.id.fl_hot_ranking)
    FrameLayout flHotRanking;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.iv_hl_head_icon)
    ImageView ivHlHeadIcon;
    @BindView(R.id.tv_see_hot_course_ranking_list)
    TextView tvSeeHotCourseRankingList;
    @BindView(R.id.fl_one_day_one_see_head)
    FrameLayout flOneDayOneSeeHead;
    @BindView(R.id.fl_one_day_one_say)
    FrameLayout flOneDayOneSay;
    @BindView(R.id.fl_one_day_one_say_video_play)
    FrameLayout flOneDayOneSayVideoPlay;
    @BindView(R.id.cl_mmwz)
    ConstraintLayout clMmwz;
    @BindView(R.id.cl_hjjd)
    ConstraintLayout clHjjd;
    @BindView(R.id.cv_one_day_one_see)
    FrameLayout cvOneDayOneSee;
    @BindView(R.id.iv_one_day_one_see)
    OnDayOneSayImg ivOneDayOneSee;
    @BindView(R.id.tv_one_day_one_see_like)
    TextView tvOneDayOneSeeLike;
    @BindView(R.id.tv_one_day_one_see_comment)
    TextView tvOneDayOneSeeComment;
    @BindView(R.id.tv_one_day_one_see_share)
    TextView tvOneDayOneSeeShare;
    @BindView(R.id.tv_one_day_one_say_like)
    TextView tvOneDayOneSayLike;
    @BindView(R.id.tv_one_day_one_say_comment)
    TextView tvOneDayOneSayComment;
    @BindView(R.id.tv_one_day_one_say_share)
    TextView tvOneDayOneSayShare;
    @BindView(R.id.iv_one_day_one_say_look_all)
    ImageView ivOneDayOneSayLookAll;
    @BindView(R.id.iv_one_day_one_see_look_all)
    TextView ivOneDayOneSeeLookAll;
    /**
     * Records whether the header marker view was visible at the last scroll event. It starts true
     * to match the expanded header, and EventRefresh reapplies the matching header look from it.
     */
    private boolean isSee = true;
    private Gson mGson;
    /**
     * Like count of the current daily reading, taken in setOneReadData. After a successful like,
     * priase shows this value plus one instead of re-reading rowsBean.
     */
    private int oneDayOneReadNum;
    @BindView(R.id.pb_home)
    ProgressBar pbHome;
    @BindView(R.id.fl_hl_head)
    FrameLayout flHlHead;
    //底部客服
    @BindView(R.id.iv_kf)
    ImageView ivKf;
    private boolean isFirstCome = true;

    /**
     * Sets up listeners and animations first, then sends the startup requests. The requests are
     * asynchronous, so their callbacks can land in any order, and each callback only touches its
     * own section of the page.
     */
    @SuppressLint("CheckResult")
    @Override
    protected void initView() {
        // Today's date string, formatted by Dateutils, becomes the date parameter of the clock-in
        // plan request at the end of this method.
        String dataToDay = Dateutils.getDataToDay(new Date().getTime());
        mGson = new Gson();
        drawablePraiseSelect = getResources().getDrawable(R.mipmap.icon_love_select);
        drawablePraiseNormal = getResources().getDrawable(R.mipmap.icon_love_normal);
        // EventBus throws if the same subscriber registers twice, so registration is guarded here;
        // onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        listenerScroll();
        Animation hljdAnim = AnimationUtils.loadAnimation(activity, R.anim.hljd_anim);
        hljdAnim.setInterpolator(new LinearInterpolator());//设置动画匀速运动
        ivHlUserHead.setAnimation(hljdAnim);//添加动画
        // Only pull-down refresh is used; loading more is switched off.
        refreshLayout.setEnableLoadMore(false);
        // A pull reloads unread replies, banners, both course views, the daily reading, clock-in
        // icons and the VIP flag. It does not reload the two featured cards, the hot ranking or
        // the search hint.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getNoSeeMsg();
                getAllBanner();
                //刷新心虚新课
                courseNew.refresh();
                getOneDayOneRead();
                //打卡状态
                getClockIn();
                isVip();
                //刷新心虚推荐课程
                presidentRecommomend.refresh();
                // The spinner closes right after the requests are sent, not when they finish, so
                // sections can still change after it disappears.
                refreshLayout.finishRefresh();
                // When NetworkUtils reports state 0, a toast asks the user to check the
                // connection; the requests above are sent regardless.
                if (NetworkUtils.getNetworkState(activity) == 0) {
                    ToastUtils.showShort(activity, "请检查网路是否连接");
                }
            }
        });
        // Startup loads, in this order: user info, the search hint, clock-in icons, the gesture
        // detector, unread replies, cached sections with their network reloads, the VIP flag, the
        // column id and today's clock-in plan.
        getUserId();
        getSearchHot();
        ViewScaleUtils.changeViewScale(314, 177, ivOneDayOneSee, activity);
        ViewScaleUtils.changeViewScale(345, 130, loopLayout, activity);
        Glide.with(activity).load(R.drawable.icon_hl_head).into(ivHlHeadIcon);
        getClockIn();
        initGes();
        getNoSeeMsg();
        checkCacheData();
        isVip();
        getColumId();
        checkHlClockinDate(dataToDay);
    }

    /**
     * Stores the first VIP-list entry's column id in the global Constant.COLUMID; a non-200 status
     * leaves the previous value in place.
     */
    private void getColumId() {
        OkGo.<String>get(Connects.vip_list).execute(new NomalTokenCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                VipListBean vipListBean = new Gson().fromJson(response.body(), VipListBean.class);
                if (vipListBean.getStatus() == 200) {
                    Constant.COLUMID = vipListBean.getData().get(0).getColumnId();
                }
            }
        });
    }

    /**
     * Requests today's plan header with type 1. When a plan is returned but is not enabled, the
     * arrow into the hl description is hidden. Any status other than 200 shows a failure toast.
     */
    private void checkHlClockinDate(String dataToDay) {
        OkGo.<String>get(Connects.GET_ROSE_PLAN_HEAD)
                .params("date", dataToDay)
                .params("type", 1)
                .execute(new NomalTokenCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        RosePlanHeadBean rosePlanHeadBean = mGson.fromJson(response.body(), RosePlanHeadBean.class);
                        if (rosePlanHeadBean.getStatus() == 200) {
                            if (rosePlanHeadBean.getData() != null) {
                                long endTime = Dateutils.getDate(rosePlanHeadBean.getData().getEndTime()).getTime();
                                long currentTime = new Date().getTime();
                                if (!rosePlanHeadBean.getData().isEnable()) {
                                    ivToHlDes.setVisibility(View.GONE);
                                }
                            }
                        } else {
                            ToastUtils.showShort(activity, "获取失败");
                        }
                    }
                });
    }

    /**
     * Saves the server's VIP answer under the preference key isVip; a non-200 status leaves the
     * stored value unchanged.
     */
    private void isVip() {
        OkGo.<String>get(Connects.USER_IS_VIP).execute(new NomalTokenCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.e("是否是vip", "onSuccess: " + response.body());
                IsVipBean isVipBean = new Gson().fromJson(response.body(), IsVipBean.class);
                if (isVipBean.getStatus() == 200) {
                    SPUtils.putBoolean(activity, "isVip", isVipBean.isData());
                }
            }
        });
    }

    /**
     * Cache first, then network. Each section that has a cached response is rendered immediately,
     * and the network loads at the end overwrite it when they succeed.
     */
    private void checkCacheData() {
        String allBannerCacheData = CacheDataSPUtils.getString(activity, "AllBannerCacheData", "");
        // With no cached banner and network state 0, the whole page is replaced by the no-network
        // layout. With no cache but a working network, the views stay as the layout set them until
        // a request callback such as getOneDayOneRead's reveals the content.
        if (StringUtils.isEmpty(allBannerCacheData)) {
            if (NetworkUtils.getNetworkState(activity) == 0) {
                rlNoNetwork.setVisibility(View.VISIBLE);
                pbHome.setVisibility(View.GONE);
                rlTitle.setVisibility(View.GONE);
                bannerBgContainer.setVisibility(View.GONE);
                scollview.setVisibility(View.GONE);
            }
        } else {
            // A cached banner response means the page loaded before, so content is shown at once.
            // Because isFirstBanner is still true at this point, the carousel is built from this
            // cached list and keeps it even after getAllBanner brings a newer one.
            rlNoNetwork.setVisibility(View.GONE);
            pbHome.setVisibility(View.GONE);
            rlTitle.setVisibility(View.VISIBLE);
            bannerBgContainer.setVisibility(View.VISIBLE);
            scollview.setVisibility(View.VISIBLE);
            AllBannerBean allBannerBean = mGson.fromJson(allBannerCacheData, AllBannerBean.class);
            setBannerData(allBannerBean.getData().get_$8());
        }
        String mmwzCacheData = CacheDataSPUtils.getString(activity, "mmwzCacheData", "");
        if (!StringUtils.isEmpty(mmwzCacheData)) {
            HlJdBean mmwzBean = mGson.fromJson(mmwzCacheData, HlJdBean.class);
            setMmwzData(mmwzBean.getData());
        }
        String hlCacheData = CacheDataSPUtils.getString(activity, "hlCacheData", "");
        if (!StringUtils.isEmpty(hlCacheData)) {
            HlJdBean hlBean = mGson.fromJson(hlCacheData, HlJdBean.class);
            setHlData(hlBean.getData());
        }
        String oneDayReadCacheData = CacheDataSPUtils.getString(activity, "oneDayReadCacheData", "");
        if (!StringUtils.isEmpty(oneDayReadCacheData)) {
            cvOneDayOneSee.setVisibility(View.VISIBLE);
            OneDayOneReadBean oneDayOneReadBean = mGson.fromJson(oneDayReadCacheData, OneDayOneReadBean.class);
            // getOneDayOneRead caches a response only when its rows list is non-empty, so the
            // cached copy always has a first row to read.
            rowsBean = oneDayOneReadBean.getPageData().getRows().get(0);
            setOneReadData(rowsBean);
        }
        // These reloads run even when cache was found. getMmwz(1) feeds the mmwz card and
        // getMmwz(5) feeds the hl card; any order other than 1 goes to the hl branch.
        getAllBanner();
        getMmwz(1);
        getMmwz(5);
        getOneDayOneRead();
        getHotCourseList();
    }

    /**
     * Fetches the first page of home ads. The response carries three lists: carousel ads, a list
     * for the VIP icon view, and popup ads. Each list is applied only when present, and only the
     * carousel list causes the raw body to be cached.
     */
    private void getAllBanner() {
        OkGo.<String>get(Connects.GET_ALL_BANNER)
                .params("pageIndex", 1)
                .execute(new NomalDialogCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        AllBannerBean allBannerBean = mGson.fromJson(response.body(), AllBannerBean.class);
                        if (allBannerBean.getStatus() == 200) {
                            if (allBannerBean.getData() != null) {
                                AllBannerBean.DataBean data = allBannerBean.getData();
                                ads = data.get_$8();
                                if (data.get_$8() != null) {
                                    setBannerData(ads);
                                    // The whole body is cached, not just the list, because
                                    // checkCacheData parses it with the same AllBannerBean type on
                                    // the next start.
                                    CacheDataSPUtils.putString(activity, "AllBannerCacheData", response.body());
                                }
                                if (data.get_$17() != null) {
                                    fistIcon.setHotCourseBanner(data.get_$17());
                                }
                                List<Ad> popupAds = data.get_$10();
                                //弹出广告
                                if (popupAds != null) {
                                    initCover(popupAds);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Opens one ActivityDialog per popup ad whose category id is "1", so two such ads open two
     * dialogs. Each dialog gets the full list and its own index. Nothing is shown once the
     * isClickAdv preference is true.
     */
    private void initCover(List<Ad> vipCover) {
        for (int i = 0; i < vipCover.size(); i++) {
            if (vipCover.get(i).getCategoryId().equals("2")) {
            }
            if (vipCover.get(i).getCategoryId().equals("1")) {
                boolean isClickedAdv = false;
                try {
                    // A failed preference read falls back to false, which lets the dialog show.
                    isClickedAdv = SPUtils.getBoolean(activity, "isClickAdv", false);
                } catch (Exception e) {

                }
                // A dialog shown for a destroyed activity fails with a window token error, so such
                // ads are skipped. Any other exception raised while showing is only printed.
                if (!activity.isDestroyed() && !isClickedAdv) {
                    try {
                        new ActivityDialog(activity, vipCover.get(i).getImgUrl(), vipCover.get(i).getObjectUrl(), vipCover, i)
                                .show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        }
    }

    /**
     * Loads the top three hot courses. Ranking badges are assigned by position, so a list of two
     * gets only the first and second badges, and an empty list leaves the section hidden.
     */
    private void getHotCourseList() {
        OkGo.<String>get(Connects.NEW_HOT_COURSE)
                .params("page", 1)
                .params("limit", 3)
                .execute(new NomalDialogCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        final HotCourseListBean mBean = mGson.fromJson(response.body(), HotCourseListBean.class);
                        // Gson returns null for an empty body, so null is checked before the
                        // status.
                        if (mBean != null && mBean.getStatus() == 200) {
                            List<HotCourseListBean.DataBean> beans = mBean.getData();
                            if (beans.size() > 0) {
                                flHotRanking.setVisibility(View.VISIBLE);
                                beans.get(0).setRankingImg(R.mipmap.icon_hot_course_first);
                            }
                            if (beans.size() > 1) {
                                beans.get(1).setRankingImg(R.mipmap.icon_hot_course_ranking_two);
                            }
                            if (beans.size() > 2) {
                                beans.get(2).setRankingImg(R.mipmap.icon_hot_course_ranking_three);
                            }
                            // A new adapter and layout manager are installed on every call,
                            // replacing the previous list.
                            final IndexHotCourseRankingAdapter adapter = new IndexHotCourseRankingAdapter(R.layout.item_hot_course_ranking, mBean.getData());
                            rvHotCourseRanking.setLayoutManager(new LinearLayoutManager(activity));
                            rvHotCourseRanking.setAdapter(adapter);
                            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    // The click reads mBean captured from this response, so
                                    // positions match the list that was just shown.
                                    RouterCenter.toCourseComplete(mBean.getData().get(position).getCourseId());
                                }
                            });
                        }
                    }
                });
    }

    /**
     * Builds a bottom popup as wide as the window's decor view and dims the screen behind it to
     * 0.6. Tapping outside it, or the view with id iv inside it, closes it. It is opened only from
     * isFinish.
     */
    private void pop() {
        EasyPopup mCirclePop = new EasyPopup(getActivity())
                .setContentView(R.layout.activity_indentity_tip, getActivity().getWindow().getDecorView().getWidth(), 0)
                .setAnimationStyle(R.style.DialogStyle)
                .setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(true)
                .setDimValue(0.6f)
                .apply();

        mCirclePop.getContentView().findViewById(R.id.iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCirclePop.dismiss();
            }
        });
        mCirclePop.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Shows or hides the new-reply strip. Any outcome other than a 200 status with a nonzero count
     * hides it. With a count, the strip shows the sender's avatar, or the default avatar when none
     * is set, and the count followed by 条新回复.
     */
    private void getNoSeeMsg() {
        OkGo.<String>get(Connects.GET_HL__MSG)
                .execute(new NomalTokenCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        NewReplyNoseeBean newReplyNoseeBean = mGson.fromJson(response.body(), NewReplyNoseeBean.class);
                        if (newReplyNoseeBean.getStatus() == 200) {
                            llNewReply.setVisibility(View.VISIBLE);
                            // The count is compared as a string, so only the exact text "0" hides
                            // the strip.
                            if (newReplyNoseeBean.getData().getCount().equals("0")) {
                                llNewReply.setVisibility(View.GONE);
                            } else {
                                llNewReply.setVisibility(View.VISIBLE);
                                if (StringUtils.isEmpty(newReplyNoseeBean.getData().getAvatar())) {
                                    ImageLoadUtils.loadHeadImg(getActivity(), Constant.DEFAULT_AVATAR, ivNewReplyAvatar);
                                } else {
                                    ImageLoadUtils.loadHeadImg(getActivity(), CheckImgUtils.checkImg(newReplyNoseeBean.getData().getAvatar()), ivNewReplyAvatar);
                                }
                                tvNewReplyCount.setText(newReplyNoseeBean.getData().getCount() + "条新回复");
                            }
                        } else {
                            llNewReply.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        llNewReply.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * The detector receives touches forwarded by MainActivity, so it sees drags anywhere on the
     * screen, not only over this fragment. Only vertical drags have an effect: they swap the image
     * of the ivKf button.
     */
    private void initGes() {
        detector = new GestureDetector(activity, new GestureDetector.OnGestureListener() {

            public boolean onDown(MotionEvent e) {
                return false;
            }


            public void onShowPress(MotionEvent e) {
            }


            public boolean onSingleTapUp(MotionEvent e) {
                return false;
            }


            // e1 is the gesture's down event, so offsets are measured from where the finger first
            // touched. Example: down at (300, 900), now at (320, 750) gives dx 20 and dy -150.
            // Since dx is not dominant and the size of dy exceeds 100, the upward drag shows
            // icon_kf_tran; a downward drag of the same size restores icon_kf.
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                float x1 = e1.getX();
                float y1 = e1.getY();
                float x2 = e2.getX();
                float y2 = e2.getY();

                float OfSetX = x2 - x1;
                float OfSetY = y2 - y1;
                if (Math.abs(OfSetX) > Math.abs(OfSetY)
                        && Math.abs(OfSetX) > 100) {
                    if (OfSetX < 0) {//从右往左
                    } else if (OfSetX == 0) {
                    } else {
                    }

                } else if (Math.abs(OfSetY) > 100) {//上下滑动
                    if (OfSetY < 0) {
                        ivKf.setImageResource(R.mipmap.icon_kf_tran);
                    } else {
                        ivKf.setImageResource(R.mipmap.icon_kf);
                    }

                }

                return false;
            }


            public void onLongPress(MotionEvent e) {
            }


            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                return false;
            }
        });

        // The cast requires the fragment to be hosted by MainActivity; any other host throws
        // ClassCastException here.
        MainActivity.MyTouchListener myTouchListener = new MainActivity.MyTouchListener() {
            @Override
            public void onTouchEvent(MotionEvent event) {
                detector.onTouchEvent(event);
            }
        };
        ((MainActivity) getActivity()).registerMyTouchListener(myTouchListener);
    }

    /**
     * 获取评论个数
     *
     * @param id
     */
    private void getOneDayOneSayCommentNum(String id) {
        // The id is appended straight to GET_COMMENT, followed by objectType 8, the same type the
        // say card's comment screen receives.
        String it = Connects.GET_COMMENT;
        String url = it + id + "&objectType=8";
        OkGo.<String>get(url)
                .execute(new NomalTokenCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e("评论个数", "onSuccess:一日一说 " + response.body());
                        GetCommentNumBean commentNumBean = mGson.fromJson(response.body(), GetCommentNumBean.class);
                        if (commentNumBean.getStatus() == 200) {
                            tvOneDayOneSayComment.setText(commentNumBean.getData());
                        } else {
                            ToastUtils.showShort(activity, "获取评论失败");
                        }
                    }
                });
    }


    private void getOneDayOneReadCommentNum(String id) {
        String it = Connects.GET_COMMENT;
        // Same request as the say version but with objectType 9, matching the type the reading
        // card passes for likes and comments.
        String url = it + id + "&objectType=9";
        OkGo.<String>get(url)
                .execute(new NomalTokenCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e("评论个数", "onSuccess:一日一读 " + response.body());
                        GetCommentNumBean commentNumBean = mGson.fromJson(response.body(), GetCommentNumBean.class);
                        if (commentNumBean.getStatus() == 200) {
                            tvOneDayOneSeeComment.setText(commentNumBean.getData());
                        } else {
                            ToastUtils.showShort(activity, "获取评论失败");
                        }
                    }
                });
    }

    /**
     * 打卡状态
     */
    private void getClockIn() {
        // Sets the two card play icons from the clock-in list. Entries of type "1" drive the mmwz
        // card and entries of type "3" drive the hl card. A true flag shows the play icon and
        // false shows the sign icon. Other types are ignored, and if a type repeats, the last
        // entry decides the icon.
        OkGo.<String>get(Connects.GET_MINE_SING)
                .execute(new NomalTokenCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        MineSignBean mBean = mGson.fromJson(response.body(), MineSignBean.class);
                        if (mBean.getStatus() == 200) {
                            List<MineSignBean.DataBean> list = mBean.getData();
                            for (int i = 0; i < list.size(); i++) {
                                if (list.get(i).getType().equals("1")) {
                                    if (list.get(i).isFlag()) {
                                        ivIconMmwzPlay.setImageResource(R.mipmap.icon_hl_take_play);
                                    } else {
                                        ivIconMmwzPlay.setImageResource(R.mipmap.icon_hl_take_sign);
                                    }
                                } else if (list.get(i).getType().equals("3")) {
                                    if (list.get(i).isFlag()) {
                                        ivIconHlPlay.setImageResource(R.mipmap.icon_hl_take_play);
                                    } else {
                                        ivIconHlPlay.setImageResource(R.mipmap.icon_hl_take_sign);
                                    }
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Fills the search box hint with the first of up to ten hot search terms; an empty list leaves
     * the hint unchanged.
     */
    private void getSearchHot() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("page", 1);
        map.put("limit", 10);
        HttpHelper.getHttpHelper().doGetList(Connects.search_hot_url, map, new CallBack() {
            @Override
            public void success(int code, final String result) {
                final ArrayList<SearchHistory> searchHistories = DataFactory
                        .jsonToArrayList(result, SearchHistory.class);
                if (searchHistories != null) {
                    // The text is set through runOnUiThread because views may only be touched on
                    // the main thread.
                    activity.runOnUiThread(new Runnable() {
                        @SuppressLint("NewApi")
                        @Override
                        public void run() {
                            if (searchHistories.size() != 0) {
                                if (searchHistories != null) {
                                    tvSearch.setText("人人都在搜：" + searchHistories.get(0).getContent());
                                }
                            }
                        }
                    });
                }
            }

            @Override
            public void failure(int code, String body) {

                // Only a timeout replaces the page, and only while the stored isFirstCome flag is
                // still true, which is its default.
                if (body.equals("timeout")) {
                    if (CacheDataSPUtils.getBoolean(activity, "isFirstCome", true)) {
                        showTimeOutLayout();
                    }
                }
            }
        });

    }

    /**
     * Loads the current user and keeps the id and role name for the share link and the service
     * button. It then asks isFinish, on the UI thread, about the level one above the user's
     * current validate level.
     */
    private void getUserId() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("type", "APP");
        HttpHelper.getHttpHelper().doGet(Connects.user_info_url, map, new CallBack() {
            @Override
            public void success(int code, String result) {
                final User user = DataFactory.getInstanceByJson(User.class, result);
                if (user != null) {
                    mUserId = user.getId();
                    final PersonRole role = PersonRole.getByValue(user.getValidateStatus());
                    name = role.getName();
                    userId = user.getId();
                    // Example: a validateLevel of 2 makes isFinish request IS_FINISH with 3
                    // appended.
                    getActivity().runOnUiThread(() -> isFinish(user, user.getValidateStatus(), user.getValidateLevel() + 1));

                }
            }

            @Override
            public void failure(int code, String body) {
                if (body.equals("timeout")) {
                    if (CacheDataSPUtils.getBoolean(activity, "isFirstCome", true)) {
                        showTimeOutLayout();
                    }
                }
            }
        });
    }

    /**
     * Opens the identity tip popup at most once, with the flag kept in preferences. It opens only
     * when both the clock-in and VIP task statuses are true, the user's validate status is 20 or
     * 21, and isPopTipIndentity is not yet set. The flag is written right after the popup is
     * shown.
     */
    private void isFinish(User user, int validateStatus, int validateLevel) {
        OkGo.<String>get(Connects.IS_FINISH + validateLevel).execute(new NomalTokenCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                TaskSuccessBean successBean = mGson.fromJson(response.body(), TaskSuccessBean.class);
                if (successBean.getStatus() == 200) {
                    if (successBean.getData().isClockinStatus() && successBean.getData().isVipStatus()) {
                        if ((user.getValidateStatus() == 20 || user.getValidateStatus() == 21) && !SPUtils.getBoolean(getActivity(), "isPopTipIndentity", false)) {
                            pop();
                            SPUtils.putBoolean(getActivity(), "isPopTipIndentity", true);
                        }
                    }
                }
            }
        });

    }

    private void getBanner() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("type", 8);
        HttpHelper.getHttpHelper().doGet(Connects.ad_home_list, map, new CallBack() {
            @Override
            public void success(int code, String result) {
                LogUtil.e("ad result----------------------------" + result);
                if (code == 2)
                    return;
                ads = DataFactory.jsonToArrayList(result, Ad.class);
                setBannerData(ads);
            }

            @Override
            public void failure(int code, String body) {
                if (body.equals("timeout")) {
                    rlNoNetwork.setVisibility(View.VISIBLE);
                    pbHome.setVisibility(View.GONE);
                    rlTitle.setVisibility(View.GONE);
                    bannerBgContainer.setVisibility(View.GONE);
                    scollview.setVisibility(View.GONE);
                }
                try {
                    if (body.contains("User Token")) {
                        User user = new User();
                        PreferencesUtils.putBean(activity, "user_info", user);
                        PreferencesUtils.setStringPreferences(activity, "token",
                                "");
                        PreferencesUtils.setBooleanPreferences(activity, "is_login", false);
                        activity.startActivity(new Intent(activity, LoginActivity.class));
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        });
    }

    /**
     * Rebuilds the image, background and title lists on the UI thread. Only the first call with at
     * least one image builds the carousel, because isFirstBanner is cleared afterwards. Later calls
     * refill the lists, but the carousel keeps the data it was first given.
     */
    private void setBannerData(final List<Ad> ads) {
        //刷新UI

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                images.clear();
                backgrounds.clear();
                titles.clear();
                // Example: ads A with a background, B without one and C with one give three image
                // URLs and three blank titles but only two backgrounds, so background positions
                // stop matching image positions after B.
                for (int i = 0; i < ads.size(); i++) {
                    titles.add("");
                    images.add(ads.get(i).getImgUrl());
                    if (ads.get(i).getBackgroupUrl() != null)
                        backgrounds.add(CheckImgUtils.checkImg(ads.get(i).getBackgroupUrl()));
                }
                // The outer runnable is already on the UI thread, where runOnUiThread runs the
                // inner one immediately, so the lists are complete before it reads them.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // If building throws, the error is only printed and isFirstBanner
                            // stays true, so the next call tries the build again.
                            if (isFirstBanner && !images.isEmpty()) {
                                initBanner(images, backgrounds);
                                // The list that built the carousel is kept so that onBannerClick
                                // indexes the same ads.
                                bannerAds = ads;
                                isFirstBanner = false;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    private void getOneDayOnSay(final int i) {
        String url = Connects.GET_ONE_DAY_ONE_SAY + "page=1&limit=5&type=8";
        OkGo.<String>get(url)
                .execute(new NomalTokenCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        OneDayOneSayBean oneDayOneSayBean = mGson.fromJson(response.body(), OneDayOneSayBean.class);
                        Log.e("一日一说", "onSuccess: " + response.body());
                        rlNoNetwork.setVisibility(View.GONE);
                        pbHome.setVisibility(View.GONE);
                        rlTitle.setVisibility(View.VISIBLE);
                        bannerBgContainer.setVisibility(View.VISIBLE);
                        scollview.setVisibility(View.VISIBLE);
                        if (oneDayOneSayBean.getStatus() == 200) {
                            OneDayOneSayBean.PageDataBean pageData = oneDayOneSayBean.getPageData();
                            if (pageData != null && pageData.getRows().size() != 0) {
                                CacheDataSPUtils.putString(activity, "oneSayData", response.body());
                                setSayData(pageData, i, 0);
                                if (CacheDataSPUtils.getBoolean(activity, "isFirstCome", true)) {
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            rlNoNetwork.setVisibility(View.GONE);
                                            pbHome.setVisibility(View.GONE);
                                            rlTitle.setVisibility(View.VISIBLE);
                                            bannerBgContainer.setVisibility(View.VISIBLE);
                                            scollview.setVisibility(View.VISIBLE);
                                            CacheDataSPUtils.putBoolean(activity, "isFirstCome", false);
                                        }
                                    });
                                }
                            } else {
                                clOneDayOneSay.setVisibility(View.GONE);
                            }
                        } else {
                            ToastUtils.showLong(activity, "获取数据失败");
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        Log.e("结束", "onFinish: 结束");
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if (CacheDataSPUtils.getBoolean(activity, "isFirstCome", true)) {
                            showTimeOutLayout();
                        }
                    }
                });
    }

    private void setSayData(OneDayOneSayBean.PageDataBean pageData, int i, int flag) {
        List<OneSayBean> rows = pageData.getRows();
        oneSayRowsBean = rows.get(0);
        getOneDayOneSayCommentNum(oneSayRowsBean.getId());
        if (oneSayRowsBean.isIsZan()) {
            setTextStyle(tvOneDayOneSayLike, "#CE5958", drawablePraiseSelect, oneSayRowsBean.getZanNum());
            tvOneDayOneSayLike.setClickable(false);
        } else {
            setTextStyle(tvOneDayOneSayLike, "#333333", drawablePraiseNormal, oneSayRowsBean.getZanNum());
        }
        if (i == 1) {
            try {
                getToken(oneSayRowsBean, flag);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    private void getActivityCover() {
        Map<String, Object> map = new HashMap<>();
        map.put("type", 10);
        HttpHelper.getHttpHelper().doGet(Connects.ad_home_list, map, new CallBack() {
            @Override
            public void success(int code, String result) {
                if (code == 2)
                    return;
                final List<Ad> vipCovers = DataFactory.jsonToArrayList(result, Ad.class);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        for (int i = 0; i < vipCovers.size(); i++) {
                            if (vipCovers.get(i).getCategoryId().equals("2")) {
                            }
                            if (vipCovers.get(i).getCategoryId().equals("1")) {
                                boolean idIsBrowsed = false;
                                if (activity.isDestroyed()) {
                                    continue;
                                }
                                try {
                                    idIsBrowsed = PreferencesUtils.getStringPreference(activity, "AdPop", "233").equals(vipCovers.get(i).getId()) ? true : false;
                                } catch (Exception e) {

                                }

                                if (!idIsBrowsed) {
                                    try {
                                        new ActivityDialog(activity, vipCovers.get(i).getImgUrl(), vipCovers.get(i).getObjectUrl(), vipCovers, i)
                                                .show();
                                        if (AppUtils.getUserToken(XjfApplication.context) == null || AppUtils.getUserToken(XjfApplication.context).equals(""))
                                            return;
                                        PreferencesUtils.setStringPreferences(activity, "AdPop", vipCovers.get(i).getId());
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                }
                            }
                        }
                    }
                });
            }

            @Override
            public void failure(int code, String body) {
                if (body.equals("timeout")) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showLong(activity, "网络连接超时，请检查网络连接");
                        }
                    });
                    if (CacheDataSPUtils.getBoolean(activity, "isFirstCome", true)) {
                        showTimeOutLayout();
                    }
                }
            }
        });
    }

    /**
     * Swaps the page for the retry layout; tapping that layout calls onNoNetWorkViewClicked. The
     * change is posted to the UI thread because this method is called from network callbacks.
     */
    private void showTimeOutLayout() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                rlNoNetwork.setVisibility(View.VISIBLE);
                pbHome.setVisibility(View.GONE);
                rlTitle.setVisibility(View.GONE);
                bannerBgContainer.setVisibility(View.GONE);
                scollview.setVisibility(View.GONE);
            }
        });
    }

    private void getToken(OneSayBean rowsBean, int flag) {
        if (flag == 1) {
            ivDefault.setVisibility(View.VISIBLE);
            ImageLoadUtils.loadHeadImg(activity, CheckImgUtils.checkImg(rowsBean.getImages()), ivDefault);
        } else {
            ivDefault.setVisibility(View.GONE);
            HttpHelper.getHttpHelper().doGet(Connects.get_osstoken1, null, new CallBack() {
                @Override
                public void success(int code, String body) {
                    JsonParser parser = new JsonParser();
                    JsonObject jsonObject = parser.parse(body).getAsJsonObject();
                    String token = jsonObject.get("token").toString();
                    CacheDataSPUtils.putString(activity, "playToke", token);
                    setPlay(rowsBean, token);
                }

                @Override
                public void failure(int code, String body) {

                }
            });
        }
    }

    private void setPlay(OneSayBean rowsBean, String token) {
        final com.talrivel.player.entity.TokenBean tokenBean = (TokenBean) DataFactory.getInstanceByJson(com.talrivel.player.entity.TokenBean.class, token);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    videoPlayView = new VideoPlayView(activity);
                    flOneDayOneSayVideoPlay.addView(videoPlayView.getVideoPlayer().getSecondContainer(), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
                    vipVideoView = new OneDayOneSayVideoView(activity, rowsBean.getImages(), 2,
                            new OneDayOneSayVideoView.VideoPlay() {
                                @Override
                                public void start() {
                                    videoPlayView.setPlayer(tokenBean, rowsBean.getVideoId(), null);
                                    videoPlayView.getVideoPlayer().getController().setPalyTitle("一日一说");
                                    videoPlayView.getVideoPlayer().getController().hideShareVideo();
                                    vipVideoView.setVisibility(View.GONE);
                                    ViewScaleUtils.changeViewScale(16, 9, flOneDayOneSayVideoPlay, activity);
                                }
                            });
                    flOneDayOneSayVideoPlay.addView(vipVideoView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Loads one featured card. An order of 1 renders and caches the mmwz card; any other value
     * renders and caches the hl card. A non-200 status shows the server's message and hides that
     * card, even if cached data was shown before.
     */
    private void getMmwz(final int order) {
        String isVip = Connects.GET_HL_AND_MMWZ + order;
        OkGo.<String>get(isVip)
                .execute(new NomalTokenCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        HlJdBean hlJdBean = mGson.fromJson(response.body(), HlJdBean.class);
                        if (hlJdBean.getStatus() == 200) {
                            HlJdBean.DataBean data = hlJdBean.getData();
                            if (order == 1) {
                                CacheDataSPUtils.putString(activity, "mmwzCacheData", response.body());

                                setMmwzData(data);
                            } else {
                                CacheDataSPUtils.putString(activity, "hlCacheData", response.body());
                                setHlData(data);
                                Log.e("zhaolei", "onSuccess:红兰解读 " + response.body());
                            }
                        } else {
                            ToastUtils.showLong(activity, hlJdBean.getMessage());
                            if (order == 1) {
                                cvMmwz.setVisibility(View.GONE);
                            } else {
                                cvHl.setVisibility(View.GONE);
                            }
                        }
                    }
                });
    }

    /**
     * Fills the hl card and keeps its course id, cover, QR code and summary for the two click
     * handlers that open HlDesActivity. The summary is shown with a leading dot.
     */
    private void setHlData(HlJdBean.DataBean dataBean) {
        cvHl.setVisibility(View.VISIBLE);
        title.setText(dataBean.getName());
        ImageLoadUtils.loadHeadImg(activity, CheckImgUtils.checkImg(dataBean.getCoverImageVertical()), ivHlUserHead);
        tvHlDes.setText("." + dataBean.getSummary());
        tvHlSginNum.setText(dataBean.getCount() + "");
        tvHlCourese.setText(dataBean.getLatestKpoint());
        hlCourseId = dataBean.getCourseId();
        hlCoverImage = dataBean.getCoverImage();
        hlQrCode = dataBean.getRqCode();
        hlDes = dataBean.getSummary();
    }

    /**
     * Fills the mmwz card and keeps the fields that onMmwzViewClicked passes to HlDetailActivity.
     */
    private void setMmwzData(HlJdBean.DataBean data2) {
        cvMmwz.setVisibility(View.VISIBLE);
        ImageLoadUtils.loadHeadImg(activity, CheckImgUtils.checkImg(data2.getCoverImageVertical()), ivMmwzHead);
        tvMmwzTitle.setText(data2.getName());
        tvMmwzCourse.setText(data2.getLatestKpoint());
        tvMmwzPlayNum.setText(data2.getCount() + "");
        tvMmwzCourse.setText(data2.getLatestKpoint());
        mMwzCourseId = data2.getCourseId();
        mmwzCoverImage = data2.getCoverImage();
        mmwzQrCode = data2.getRqCode();
        mmwzDes = data2.getSummary();
    }

    /**
     * Any successful response reveals the page and hides the retry and progress views, even when
     * the status is not 200. This callback ends the loading state when checkCacheData found no
     * cache. The card is shown for a 200 status, and it is filled and cached only when there is at
     * least one row.
     */
    private void getOneDayOneRead() {
        OkGo.<String>get(Connects.GET_ONE_DAY_ONE_READ)
                .execute(new NomalTokenCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        rlNoNetwork.setVisibility(View.GONE);
                        pbHome.setVisibility(View.GONE);
                        rlTitle.setVisibility(View.VISIBLE);
                        bannerBgContainer.setVisibility(View.VISIBLE);
                        scollview.setVisibility(View.VISIBLE);
                        final OneDayOneReadBean oneDayOneReadBean = mGson.fromJson(response.body(), OneDayOneReadBean.class);
                        if (oneDayOneReadBean != null && oneDayOneReadBean.getStatus() == 200) {
                            cvOneDayOneSee.setVisibility(View.VISIBLE);
                            List<OneDayOneReadBean.PageDataBean.RowsBean> rows = oneDayOneReadBean.getPageData().getRows();
                            if (rows.size() > 0) {
                                CacheDataSPUtils.putString(activity, "oneDayReadCacheData", response.body());
                                // rowsBean is set from the cached copy first and replaced here.
                                rowsBean = rows.get(0);
                                setOneReadData(rowsBean);
                            }
                        }
                    }
                });
    }

    /**
     * Renders the reading card from one row. It snapshots the like count, requests the comment
     * count, loads the image and styles the like button. A row that is already liked makes the
     * button unclickable.
     */
    private void setOneReadData(OneDayOneReadBean.PageDataBean.RowsBean rowsBean) {
        oneDayOneReadNum = rowsBean.getZanNum();
        getOneDayOneReadCommentNum(rowsBean.getId());
        ImageLoadUtils.loadHeadImg(activity, CheckImgUtils.checkImg(rowsBean.getImgUrl()), ivOneDayOneSee);
        if (rowsBean.isIsZan()) {
            setTextStyle(tvOneDayOneSeeLike, "#CE5958", drawablePraiseSelect, rowsBean.getZanNum());
            tvOneDayOneSeeLike.setClickable(false);
        } else {
            setTextStyle(tvOneDayOneSeeLike, "#333333", drawablePraiseNormal, rowsBean.getZanNum());
        }
    }

    /**
     * Applies the like look: text color, start drawable and label. A count of 0 shows 点赞 instead
     * of a number, while 12 shows 12.
     */
    private void setTextStyle(TextView textView, String color, Drawable drawable, int num) {
        textView.setTextColor(Color.parseColor(color));
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
        if (num == 0) {
            textView.setText("点赞");
        } else {
            textView.setText(num + "");
        }
    }

    /**
     * Unregisters from EventBus so events stop reaching the destroyed fragment. It also releases
     * the video player if one was created and clears Glide's load on the mmwz head image.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (videoPlayView != null) {
            videoPlayView.getVideoPlayer().release();
        }
        if (ivMmwzHead != null) {
            Glide.with(activity).clear(ivMmwzHead);
            ivMmwzHead = null;
        }
    }

    /**
     * Switches the header between two looks as the page scrolls. The listener API needs Android
     * 6.0 (API 23); on older versions the header keeps its first look.
     */
    private void listenerScroll() {
        final Rect scrollBounds = new Rect();
//监听
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            scollview.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                    scollview.getHitRect(scrollBounds);
                    // view acts as a marker. While any part of it is visible, the header is
                    // transparent over the banner background with white 24sp text. Once it scrolls
                    // out, the background is hidden and the text turns dark at 20sp. EventRefresh
                    // repeats both looks, so a style change must be made in both places.
                    if (view.getLocalVisibleRect(scrollBounds)) {
                        flBg.setVisibility(View.VISIBLE);
                        isSee = true;
                        tv.setTextSize(24);
                        tv.setTextColor(Color.parseColor("#FFFFFF"));
                        fl.setBackgroundResource(R.drawable.bg_white_a20_r15);
                        tvSearch.setTextColor(Color.parseColor("#FFFFFF"));
                        Drawable drawable = getResources().getDrawable(R.mipmap.icon_white_search);
                        tvSearch.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
                        ivWhiteMessage.setImageResource(R.mipmap.icon_white_message);
                    } else {
                        isSee = false;
                        flBg.setVisibility(View.GONE);
                        tv.setTextSize(20);
                        tv.setTextColor(Color.parseColor("#333333"));
                        fl.setBackgroundResource(R.drawable.bg_ddd_r15);
                        tvSearch.setTextColor(Color.parseColor("#999999"));
                        Drawable drawable = getResources().getDrawable(R.mipmap.icon_main_search);
                        tvSearch.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
                        ivWhiteMessage.setImageResource(R.mipmap.nav_icon_message);
                    }
                }
            });
        }


    }

    /**
     * Configures and starts the carousel with 3000 as loop_ms, 400 as loop_duration and scale
     * animation on. Each image becomes a BannerInfo with an empty title, and images load through
     * Glide. The backgrounds go to bannerBgContainer, which is linked to the loop layout before
     * the loop starts.
     */
    private void initBanner(List<String> images, List<String> backgrounds) {
        loopLayout.setLoop_ms(3000);
        loopLayout.setLoop_duration(400);
        loopLayout.setScaleAnimation(true);
        //需要开启viewpager中item的渐隐渐现动画则必须调用此方法,均使用默认效果
        loopLayout.setLoop_style(LoopStyle.Empty);
        //设置指示器的位置
        loopLayout.setIndicatorLocation(IndicatorLocation.Center);

        //必须调用数据初始化
        loopLayout.initializeData(activity);
        //Banner数据集合
        ArrayList<BannerInfo> mBannerInfos = new ArrayList<>();
        //背景图数据集合
        List<Object> mBannerBgs = new ArrayList<>();

        for (String str : images) {
            mBannerInfos.add(new BannerInfo(str, ""));
        }
        // Background URLs are passed on as plain objects, in order, one for each ad that had a
        // background.
        mBannerBgs.addAll(backgrounds);

        //设置图片加载方式
        loopLayout.setOnLoadImageViewListener(new OnDefaultImageViewLoader() {
            @Override
            public void onLoadImageView(ImageView view, Object url) {
                // Glide loads whatever object the carousel stores, which here is the image URL
                // string.
                Glide.with(view.getContext()).load(url).into(view);
            }
        });

        loopLayout.setOnBannerItemClickListener(this);

        //add、set数据 刷新轮播图
        if (mBannerInfos.size() == 0) return;
        loopLayout.setLoopData(mBannerInfos);
        //设置轮播图背景图
        bannerBgContainer.setBannerBackBg(activity, mBannerBgs);
        loopLayout.setBannerBgContainer(bannerBgContainer);
        loopLayout.startLoop();
    }

    /**
     * vip标示图片登录刷新
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventRefresh(HomeVipEvent event) {
        // Delivered on the main thread. Refreshes the VIP icon and the clock-in icons, then
        // reapplies the header look from isSee so the header matches the last scroll position.
        if (event != null) {
            fistIcon.refresh();//登录刷新Vip标示图片
            getClockIn();
            if (isSee) {
                Log.e("zhaolei", "EventRefresh: 走了true");
                flBg.setVisibility(View.VISIBLE);
                tv.setTextSize(24);
                tv.setTextColor(Color.parseColor("#FFFFFF"));
                fl.setBackgroundResource(R.drawable.bg_white_a20_r15);
                tvSearch.setTextColor(Color.parseColor("#FFFFFF"));
                Drawable drawable = getResources().getDrawable(R.mipmap.icon_white_search);
                tvSearch.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
                ivWhiteMessage.setImageResource(R.mipmap.icon_white_message);
            } else {
                Log.e("zhaolei", "EventRefresh: 走了false");
                tv.setTextSize(20);
                tv.setTextColor(Color.parseColor("#333333"));
                fl.setBackgroundResource(R.drawable.bg_ddd_r15);
                tvSearch.setTextColor(Color.parseColor("#999999"));
                Drawable drawable = getResources().getDrawable(R.mipmap.icon_main_search);
                tvSearch.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
                ivWhiteMessage.setImageResource(R.mipmap.nav_icon_message);
                flBg.setVisibility(View.GONE);
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MineSignEvent signEvent) {
        // Scrolls to half the window's decor height in pixels; a 1920-pixel decor view gives
        // scrollTo(0, 960).
        scollview.scrollTo(0, activity.getWindow().getDecorView().getHeight() / 2);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(RefreshHomeMsgEvent refreshHomeMsgEvent) {
        Log.e("zhaolei", "Event: 调用未读消息event");
        getNoSeeMsg();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(RefreshCommentEvent event) {
        // Reloads comment counts only for the cards whose data has arrived; a null entry is
        // skipped.
        if (event != null) {
            if (oneSayRowsBean != null) {
                getOneDayOneSayCommentNum(oneSayRowsBean.getId());
            }
            if (rowsBean != null) {
                getOneDayOneReadCommentNum(rowsBean.getId());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(PayCourseSuccessEvent payCourseSuccessEvent) {
        if (payCourseSuccessEvent != null) {
            presidentRecommomend.refresh();
            courseNew.refresh();
        }
    }

    /**
     * 打卡状态刷新
     *
     * @param clockInStutaEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventClockInRefresh(ClockInStutaEvent clockInStutaEvent) {
        if (clockInStutaEvent != null) {
            // Reloads the clock-in icons and both featured cards, whose sign counts come from
            // getMmwz.
            getClockIn();
            getMmwz(1);
            getMmwz(5);
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_home_main;
    }

    /**
     * position indexes the list the carousel was built from, in the same order.
     */
    @Override
    public void onBannerClick(int position, ArrayList<BannerInfo> bannerInfos) {
        // ads is the list the carousel was built from. Until it is built, the list is empty and
        // clicks do nothing.
        List<Ad> ads = bannerAds;
        if (ads == null || ads.size() == 0)
            return;
        // Logged-in users always jump. Otherwise, an ad with whetherNeedLogin equal to 1 opens the
        // login screen and records the list and index in Constant. Other ads jump without login.
        if (AppUtils.isLogin(activity))
            JumpAdUtil.bannerJump(ads, position, (com.talrivel.zhuoyueparent.base.BaseActivity) activity, null);
        else {
            if (ads.get(position).getWhetherNeedLogin() == 1) {
                activity.startActivity(new Intent(activity, LoginActivity.class));
                Constant.IS_ADV_COME = true;
                Constant.ADV_URL = ads;
                Constant.ADV_INDEX = position;

            } else
                JumpAdUtil.bannerJump(ads, position, (com.talrivel.zhuoyueparent.base.BaseActivity) activity, null);
        }
    }

    @OnClick({R.id.iv_white_message, R.id.fl})
    public void onViewClicked(View view) {
        // Both the message icon and the search box need a logged-in user; without one, the login
        // screen opens instead.
        switch (view.getId()) {
            case R.id.iv_white_message:
                if (!AppUtils.isLogin(activity)) {
                    ((BaseActivity) activity).startActivity(LoginActivity.class);
                } else {
                    RouterCenter.toUserMessage();
                }
                break;

            case R.id.fl:
                if (!AppUtils.isLogin(activity)) {
                    ((BaseActivity) activity).startActivity(LoginActivity.class);
                } else {
                    ((BaseActivity) activity).startActivity(SearchActivity.class);
                }
                break;
        }
    }

    @OnClick(R.id.cl_hjjd)
    public void onViewClicked() {
        // The extras come from setHlData; until the hl card is filled they are null, while type is
        // always 3.
        Intent intent = new Intent(activity, HlDesActivity.class);
        intent.putExtra("id", hlCourseId);
        intent.putExtra("img", hlCoverImage);
        intent.putExtra("qrcode", hlQrCode);
        intent.putExtra("type", 3);
        intent.putExtra("name", hlDes);
        startActivity(intent);
    }

    @OnClick(R.id.cl_mmwz)
    public void onMmwzViewClicked() {
        // Same extras as the hl card, but with type 1, HlDetailActivity, and values filled by
        // setMmwzData.
        Intent intent = new Intent(activity, HlDetailActivity.class);
        intent.putExtra("id", mMwzCourseId);
        intent.putExtra("img", mmwzCoverImage);
        intent.putExtra("qrcode", mmwzQrCode);
        intent.putExtra("type", 1);
        intent.putExtra("name", mmwzDes);
        startActivity(intent);
    }

    @OnClick({R.id.tv_one_day_one_say_share, R.id.tv_one_day_one_say_like, R.id.tv_one_day_one_say_comment, R.id.iv_one_day_one_say_look_all})
    public void onOneDayOneSayViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_one_day_one_say_look_all:
                EventBus.getDefault().post(new HomeIntentRefresh(1));
                break;
            case R.id.tv_one_day_one_say_share:
                if (oneSayRowsBean == null) break;
                // mUserId comes from getUserId or getUserInfo; if neither has answered, string
                // concatenation puts the text null into both query parameters.
                String shareUrl = Connects.baseH5Url + "dailySayShare/" + oneSayRowsBean.getId()
                        + "?userId=" + mUserId + "&joinTraderId=" + mUserId;
                CommentView commentView = new CommentView(activity);
                ShareUtils.shareOneSayWeb(activity, "看家庭智慧，过舒心生活", "每日一个新认知", "https://oss.example/image/default/mobile/share/yrys.png",
                        shareUrl, commentView, oneSayRowsBean.getId());
                break;

            case R.id.tv_one_day_one_say_like:
                // An entry that is already liked ignores the tap; with no entry loaded, the login
                // screen opens.
                if (oneSayRowsBean != null) {
                    if (oneSayRowsBean.isIsZan()) {
                        return;
                    } else {
                        priase(4, oneSayRowsBean.getId());
                    }
                } else {
                    startActivity(LoginActivity.class);
                }

                break;
            case R.id.tv_one_day_one_say_comment:
                // The token is checked before the entry, so a logged-out user goes to login even
                // when no entry is loaded.
                if (StringUtils.isEmpty(AppUtils.getUserToken(XjfApplication.context))) {
                    startActivity(LoginActivity.class);
                    return;
                }
                Intent intent = new Intent(activity, OneDayOneSpeckCommentActivity.class);
                if (oneSayRowsBean == null) break;
                intent.putExtra("type", 8);
                intent.putExtra("id", oneSayRowsBean.getId());
                startActivity(intent);
                break;
        }
    }


    @OnClick({R.id.tv_one_day_one_see_share, R.id.tv_one_day_one_see_like, R.id.tv_one_day_one_see_comment, R.id.iv_one_day_one_see_look_all})
    public void onOneDayOneSeeViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_one_day_one_see_look_all:
                EventBus.getDefault().post(new HomeIntentRefresh(0));
                break;
            case R.id.tv_one_day_one_see_share:
                // Sharing starts the QR and user requests. The button is disabled for 2000 ms so
                // that repeated taps do not start several chains, each of which would open a
                // poster dialog.
                getQrCode();
                tvOneDayOneSeeShare.setClickable(false);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        tvOneDayOneSeeShare.setClickable(true);
                    }
                }, 2000);
                break;
            case R.id.tv_one_day_one_see_like:
                if (rowsBean != null) {
                    if (rowsBean.isIsZan()) {
                        return;
                    } else {
                        // Type 9 marks the reading card in priase, so the success branch updates
                        // rowsBean and oneDayOneReadNum.
                        priase(9, rowsBean.getId());
                    }
                } else {
                    startActivity(LoginActivity.class);
                }

                break;
            case R.id.tv_one_day_one_see_comment:
                if (StringUtils.isEmpty(AppUtils.getUserToken(XjfApplication.context))) {
                    startActivity(LoginActivity.class);
                    return;
                }
                Intent intent = new Intent(activity, OneDayOneSpeckCommentActivity.class);
                if (rowsBean == null) break;
                intent.putExtra("type", 9);
                intent.putExtra("id", rowsBean.getId());
                startActivity(intent);
                break;
        }
    }

    /**
     * First step of sharing the reading card. The QR response has its quote characters removed, so
     * "\"abc\"" becomes abc, and the string is passed to getUserInfo.
     */
    private void getQrCode() {
        HttpHelper.getHttpHelper().doGet(Connects.qrcode_url, null, new CallBack() {
            @SuppressLint("NewApi")
            @Override
            public void success(int code, final String result) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            String replace = result.replace("\"", "");
                            getUserInfo(replace);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
            }

            @Override
            public void failure(int code, String body) {

            }
        });
    }

    /**
     * Second step of sharing. It reloads the user, updates mUserId and Constant.USER, then opens
     * the poster with the reading image, the user, the QR image from QrCodeUtils and the reading
     * id. No poster opens when rowsBean or its image is null.
     */
    private void getUserInfo(String bitmap) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("type", "APP");
        HttpHelper.getHttpHelper().doGet(Connects.user_info_url, map, new CallBack() {
            @Override
            public void success(int code, String result) {
                final User user = DataFactory.getInstanceByJson(User.class, result);
                if (user != null) {
                    mUserId = user.getId();
                    Constant.USER = user;
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (rowsBean != null && rowsBean.getImgUrl() != null)
                                ShareOneDayOneReadDialog.showCourseBill(activity, "http://oss.example/" + rowsBean.getImgUrl(),
                                        user, QrCodeUtils.convertStringToIcon(bitmap), rowsBean.getId());
                        }
                    });
                }
            }

            @Override
            public void failure(int code, String body) {
            }
        });
    }

    /**
     * Sends a like. Type 4 updates the say card and any other type updates the reading card. On
     * status 200 the entry is marked liked and the count is shown plus one locally, so 7 becomes
     * 8. Status 99101 opens login, and any other status shows the server message.
     */
    private void priase(final int type, String objectId) {
        OkGo.<String>get(Connects.good)
                .params("objectId", objectId)
                .params("type", type)
                .execute(new NomalTokenCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        SuccessBean mBean = mGson.fromJson(response.body(), SuccessBean.class);
                        if (mBean.getStatus() == 200) {
                            if (type == 4) {
                                oneSayRowsBean.setIsZan(true);
                                setTextStyle(tvOneDayOneSayLike, "#CE5958", drawablePraiseSelect, oneSayRowsBean.getZanNum() + 1);
                            } else {
                                rowsBean.setIsZan(true);
                                setTextStyle(tvOneDayOneSeeLike, "#CE5958", drawablePraiseSelect, oneDayOneReadNum + 1);
                            }
                        } else if (mBean.getStatus() == 99101) {
                            startActivity(LoginActivity.class);
                        } else {
                            ToastUtils.showLong(activity, mBean.getMessage());
                        }
                    }
                });
    }

    @OnClick(R.id.iv_kf)
    public void onServiceViewClicked() {
        // Splits the role name at the first space. Example: "A B" gives realName A and centerName
        // " B", keeping the space. A name without a space uses 暂无省中心 as realName and the whole
        // name as centerName. Nothing happens until getUserId has set both fields.
        if ((name != null) && (userId != null)) {
            String realName;
            String centerName;
            if (name.contains(" ")) {
                realName = name.substring((0), name.indexOf(" "));
                centerName = name.substring(name.indexOf(" "));
            } else {
                realName = "暂无省中心";
                centerName = name;
            }
            UdeskView.goUdesk(activity, userId, realName, centerName);
        }
    }

    @OnClick(R.id.ll_new_reply)
    public void onReplayViewClicked() {
        // Opens the new-reply list with type 1; the strip is visible only while getNoSeeMsg
        // reports unread replies.
        Intent intent = new Intent(getActivity(), ClockinNewReplyActivity.class);
        intent.putExtra("type", 1);
        startActivity(intent);
    }

    @OnClick(R.id.rl_no_network)
    public void onNoNetWorkViewClicked() {
        // Retries the startup loads. It does not hide the retry layout itself; getOneDayOneRead's
        // success callback does that.
        getAllBanner();
        getMmwz(1);
        getMmwz(5);
        getOneDayOneRead();
        courseNew.refresh();
        getClockIn();
        presidentRecommomend.refresh();
        getUserId();
        isVip();
        getNoSeeMsg();
        getSearchHot();
        fistIcon.refresh();
    }

    @OnClick(R.id.iv_to_hl_des)
    public void onToHlDesViewClicked() {
        // Same extras as the hl card tap, so both entry points open the same description screen.
        Intent intent = new Intent(activity, HlDesActivity.class);
        intent.putExtra("id", hlCourseId);
        intent.putExtra("img", hlCoverImage);
        intent.putExtra("qrcode", hlQrCode);
        intent.putExtra("type", 3);
        intent.putExtra("name", hlDes);
        startActivity(intent);
    }

    @OnClick(R.id.tv_see_hot_course_ranking_list)
    public void onHotCourseRankingViewClicked() {
        startActivity(HotCourseRankingActivity.class);
    }
}

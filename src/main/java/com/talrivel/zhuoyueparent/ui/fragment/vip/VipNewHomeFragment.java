/*
 * Builds a column's home screen: a header area on top and a paged course list below, both filled
 * from HTTP callbacks and applied on the UI thread through activity.runOnUiThread. initView reads
 * the column id, fills the header text from a member list cached in preferences, then loads page
 * 1. The refresh layout's delegate methods drive paging through the shared num counter. isVip()
 * asks the server about membership and then either inflates a banner and loads ads, or fetches a
 * playback token and then the column's video. The token must be stored in tokenBean before the
 * video cover can start playback. adaptWindow then sizes the header for the chosen case.
 */
package com.talrivel.zhuoyueparent.ui.fragment.vip;

import android.content.Context;
import android.content.Intent;
import android.graphics.Outline;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talrivel.player.entity.TokenBean;
import com.talrivel.zhuoyueparent.Event.CoursePositionEvent;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.BaseActivity;
import com.talrivel.zhuoyueparent.base.BaseBGARefreshFragment;
import com.talrivel.zhuoyueparent.base.XjfApplication;
import com.talrivel.zhuoyueparent.entity.Ad;
import com.talrivel.zhuoyueparent.entity.Comment;
import com.talrivel.zhuoyueparent.entity.FirstHomeEntity;
import com.talrivel.zhuoyueparent.entity.HomeVideoEntity;
import com.talrivel.zhuoyueparent.entity.IsVipEntity;
import com.talrivel.zhuoyueparent.entity.User;
import com.talrivel.zhuoyueparent.entity.VipListEntity;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.router.RouterCenter;
import com.talrivel.zhuoyueparent.ui.activity.safe.LoginActivity;
import com.talrivel.zhuoyueparent.ui.activity.video.CourseCompleteDetailActivity;
import com.talrivel.zhuoyueparent.utils.AppUtils;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.utils.DensityUtil;
import com.talrivel.zhuoyueparent.utils.GlideImageLoader;
import com.talrivel.zhuoyueparent.utils.GlideUtil;
import com.talrivel.zhuoyueparent.utils.JumpAdUtil;
import com.talrivel.zhuoyueparent.utils.LogUtil;
import com.talrivel.zhuoyueparent.utils.PreferencesUtils;
import com.talrivel.zhuoyueparent.utils.SpacesItemDecoration;
import com.talrivel.zhuoyueparent.view.HomeAdView;
import com.talrivel.zhuoyueparent.view.MyBanner;
import com.talrivel.zhuoyueparent.view.VideoPlayView;
import com.talrivel.zhuoyueparent.view.VipVideoView;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class VipNewHomeFragment extends BaseBGARefreshFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {
    /**
     * Comes from the "id" argument and is sent with the list, membership and video requests; it is
     * also matched against the cached member list.
     */
    private String columnId;

    @BindView(R.id.refreshLayout)
    public BGARefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.titleLayout)
    public FrameLayout titleLayout;
    /**
     * Shows the column name set in vipList() and the validity or summary line set in isVip().
     */
    @BindView(R.id.homeAd)
    public HomeAdView homeAd;

    private MyAdapter myAdapter;
    /**
     * These three views are created at runtime and added to titleLayout; they stay null until
     * their requests succeed.
     */
    private VideoPlayView videoPlayView;
    private VipVideoView vipVideoView;
    private MyBanner myBanner;
    /**
     * Kept up to date by the banner's page-change listener so the click handler can find which ad
     * was tapped.
     */
    private int bannerPosition = 0;
    private boolean isVip = false;
    /**
     * Stays null when preferences hold no "vipList" entry; isVip() then reads it in the
     * non-expiring branch.
     */
    private List<VipListEntity> vipListEntities;
    /**
     * Index of the cached member entry whose columnId matches; it stays 0 when nothing matches.
     */
    private int select = 0;
    /**
     * Backing data of myAdapter; the shown code changes it only inside runOnUiThread blocks.
     */
    private List<FirstHomeEntity> list = new ArrayList<>();
    /**
     * Set by getToken() just before getVideo() runs, and read when the video cover's start
     * callback fires.
     */
    private TokenBean tokenBean;

    /**
     * Any message removes the video cover from the header; the start callback sends one right
     * after handing the player its video. A failed removal is printed and ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                titleLayout.removeView(vipVideoView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * The id is stored under "id", the key initView reads back.
     */
    public static VipNewHomeFragment newInstance(String id) {
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        VipNewHomeFragment tabViewPagerFragment = new VipNewHomeFragment();
        tabViewPagerFragment.setArguments(bundle);
        return tabViewPagerFragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_vip_home_new;
    }

    @Override
    protected void initView() {
        getArguments();
        columnId = getArguments().getString("id");
        Log.e("devuser", "initView: 新家风id" + columnId);

        //初始化BGARefreshLayout
        setRefresh(refreshLayout, true);
        refreshLayout.setPullDownRefreshEnable(false);

        // The adapter wraps the list field itself, so later clear/addAll calls on that list show
        // up after refreshUi.
        myAdapter = new MyAdapter(list);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(myAdapter);
        // 37dp is converted to pixels for the current screen density before being passed to the
        // decoration.
        recyclerView.addItemDecoration(new SpacesItemDecoration(0, 0,
                DensityUtil.dip2px(activity, 37), 0));

        // The cached member list is read first, so the header name shows before any network reply;
        // page 1 is then requested and num advances only when it succeeds.
        vipList();
        num = 1;
        getListData(num, false);
    }

    //获取会员列表
    private void vipList() {
        // Parses the JSON array cached under "vipList". The loop does not break, so if several
        // entries share the column id, the last one decides select and the header text. Parse
        // errors are printed and ignored.
        try {
            String vipListString = PreferencesUtils.getStringPreference(activity, "vipList", null);
            if (vipListString == null) return;
            vipListEntities = (List<VipListEntity>) DataFactory.jsonToArrayList(vipListString,
                    VipListEntity.class);
            for (int i = 0; i < vipListEntities.size(); i++) {
                if (vipListEntities.get(i).getColumnId().equals(columnId)) {
                    select = i;
                    homeAd.setNTText(vipListEntities.get(select).getName(), null);
                    homeAd.setColumnId(columnId, vipListEntities.get(i).getName());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Next page to request. It starts at 1, is reset to 1 on refresh, and goes up by one after
     * each non-code-2 reply. For example, page 1 succeeds, so num becomes 2, and the next
     * load-more asks for page 2.
     */
    private int num;

    /**
     * 获取推荐课程列表
     */
    public void getListData(int num, boolean isLoadMore) {
        // Each page asks for up to 20 courses of this column.
        Map<String, Object> map = new HashMap<>();
        map.put("page", num);
        map.put("limit", 20);
        map.put("courseType", 2);
        map.put("columnId", columnId);
        HttpHelper.getHttpHelper().doGet(Connects.first_home, map, new CallBack() {
            @Override
            public void success(int code, String message) {
                // A code-2 reply only stops the refresh indicator; the list and num stay
                // unchanged, so the next attempt asks for the same page.
                if (code == 2) {
                    finishRefresh(refreshLayout, isLoadMore);
                    return;
                }
                // Parsing happens on the callback's thread; only the list mutation and redraw are
                // posted to the UI thread.
                List<FirstHomeEntity> firstHomeEntities = (List<FirstHomeEntity>)
                        DataFactory.jsonToArrayList(message, FirstHomeEntity.class);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The first course of every loaded page is shown in the richer type-2
                            // layout. An empty page throws here; the catch leaves the list as it
                            // was, while num is still advanced below.
                            firstHomeEntities.get(0).setItemType(2);
                            // A fresh load replaces the contents, while a load-more appends after
                            // whatever is already shown.
                            if (isLoadMore == false) {
                                list.clear();
                            }
                            list.addAll(firstHomeEntities);
                            // Every successful load appends one type-3 entry after its courses;
                            // MyAdapter binds nothing to it.
                            FirstHomeEntity firstHomeEntity = new FirstHomeEntity();
                            firstHomeEntity.setItemType(3);
                            list.add(firstHomeEntity);
                            refreshUi(refreshLayout, false, myAdapter);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                // Runs on the callback's thread right after the UI work is posted, not after it
                // finishes.
                VipNewHomeFragment.this.num++;
            }

            @Override
            public void failure(int error, String msg) {
                // On failure num is not advanced, so a retry requests the same page.
                finishRefresh(refreshLayout, isLoadMore);
            }
        });
    }

    /**
     * Maps item type 1 to one layout, 2 to the expanded layout with chapters and comments, and 3
     * to the text row.
     */
    class MyAdapter extends BaseMultiItemQuickAdapter<FirstHomeEntity, BaseViewHolder> {

        public MyAdapter(List<FirstHomeEntity> data) {
            super(data);
            addItemType(1, R.layout.item_matrix3);
            addItemType(2, R.layout.item_matrix2);
            addItemType(3, R.layout.item_matrix_text);

        }

        @Override
        protected void convert(BaseViewHolder helper, FirstHomeEntity item) {
            // Type-3 rows carry no course data, so binding stops here.
            if (item.getItemType() == 3) return;

            if (item.getItemType() == 1) {
                helper.getView(R.id.iv).setVisibility(View.GONE);
            }
            // Each bind of a type-2 row creates new chapter and comment adapters and starts a new
            // comment request for that course.
            if (item.getItemType() == 2) {
                ChapterAdapter chapterAdapter = new ChapterAdapter(R.layout.item_matrix_chapter, item.getKpointList());
                RecyclerView recyclerView = (RecyclerView) helper.getView(R.id.recyclerView);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                recyclerView.setLayoutManager(linearLayoutManager);
                recyclerView.setAdapter(chapterAdapter);
                helper.getView(R.id.iv_icon).setVisibility(View.GONE);

                //评论
                List<Comment> comments = new ArrayList<>();
                RecyclerView recyclerView_comment = (RecyclerView) helper.getView(R.id.commentView);
                CommentAdapter commentAdapter = new CommentAdapter(R.layout.item_matrix_comment, comments);
                recyclerView_comment.setLayoutManager(new LinearLayoutManager(activity));
                recyclerView_comment.setAdapter(commentAdapter);

                getData(item.getCourseId(), commentAdapter, comments);
            }
            helper.setText(R.id.name, item.getCourseName());
            helper.setText(R.id.description, item.getSummary());
            helper.setText(R.id.user, "导师：" + item.getUserName());

            ImageView course_icon = (ImageView) helper.getView(R.id.course_icon);
            Glide.with(XjfApplication.context).load("http://img.host.example/" +
                    item.getCoverImageVertical()).apply(GlideUtil.getAvarOptions()).into(course_icon);

            final ImageView imageView = (ImageView) helper.getView(R.id.image);
            // kpointList must be non-null, since this loop runs outside the try. Every entry gets
            // the same cover path and course name. With 5 chapters the lists hold 3 identical
            // entries; with 0 chapters no image or class title is set.
            List<FirstHomeEntity.KpointListBean> kpointList = item.getKpointList();
            List<String> images = new ArrayList<>();
            List<String> titles = new ArrayList<>();
            for (int i = 0; i < Math.min(kpointList.size(), 3); i++) {
                images.add("http://img.host.example/" + item.getCoverImagePath());
                titles.add(item.getCourseName());
            }

            // Only the first entry of each list is shown.
            try {
                if (images.size() > 0) {
                    Glide.with(XjfApplication.context).load(images.get(0))
                            .apply(GlideUtil.getAvarOptions()).into(imageView);
                }
                if (titles.size() > 0) {
                    helper.setText(R.id.class_title, titles.get(0));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // A tap anywhere on the row routes to the course by its id.
            helper.setOnClickListener(R.id.itemLayout, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RouterCenter.toCourseComplete(item.getCourseId());
                }
            });
        }

        /**
         * Requests up to 2 comments on page 1 for this course, with parentId "-1". A code-2 reply
         * or a failure leaves the comment list empty. On success the list's contents are replaced
         * on the UI thread and the adapter is notified.
         */
        private void getData(String courseId, final CommentAdapter commentAdapter, final List<Comment> comments) {
            Map<String, Object> map = new HashMap<>();
            map.put("page", 1);
            map.put("limit", 2);
            map.put("type", "0");
            map.put("typeId", courseId);
            map.put("parentId", "-1");
            HttpHelper.getHttpHelper().doGet(Connects.comment_list_url, map, new CallBack() {
                @Override
                public void success(int code, String message) {
                    if (code == 2) {
                        return;
                    }
                    final List<Comment> lists = (List<Comment>) DataFactory.jsonToArrayList(message, Comment.class);
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                comments.clear();
                                comments.addAll(lists);
                                commentAdapter.notifyDataSetChanged();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }

                @Override
                public void failure(int error, String msg) {
                }
            });
        }
    }

    /**
     * Membership check for this column; its reply decides what goes into the header area.
     */
    private void isVip() {
        Map<String, Object> map = new HashMap<>();
        map.put("columnId", columnId);
        HttpHelper.getHttpHelper().doGet(Connects.is_vip, map, new CallBack() {
            @Override
            public void success(int code, String message) {
                if (code == 2) return;
                // Parsed on the callback's thread; the header text update below is posted to the
                // UI thread.
                final IsVipEntity isVipEntity = (IsVipEntity) DataFactory.getInstanceByJson(IsVipEntity.class, message);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The expiry value must contain a space, because only the part before the
                        // first space is shown; a value "X Y" shows "X". Without an expiry, the
                        // cached entry's summary is shown, which requires vipListEntities to be
                        // loaded.
                        if (isVipEntity.getExpire_date() != null) {
                            homeAd.setNTText(null, "有效期至:" + isVipEntity.getExpire_date().substring(0,
                                    isVipEntity.getExpire_date().indexOf(" ")));
                        } else {
                            homeAd.setNTText(null, vipListEntities.get(select).getSummary());
                        }
                        homeAd.isVip(isVipEntity.isIsVIP());
                    }
                });

                // Assigned before the next runnable is posted, so the UI-thread block and
                // adaptWindow both see the new value.
                isVip = isVipEntity.isIsVIP();

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Members get a banner inflated into the header, filled later by
                            // getAdData. Non-members get the token, then video, chain. adaptWindow
                            // runs right after either branch, before those requests return.
                            if (isVip) {
                                View view = View.inflate(activity, R.layout.layout_my_banner, null);
                                myBanner = (MyBanner) view.findViewById(R.id.banner);
                                titleLayout.addView(view);

                                getAdData();
                            } else {
                                getToken();
                            }
                            adaptWindow(); //适配视屏窗口大小
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void failure(int error, String msg) {
                try {
                    // Only a failure message containing "User Token" clears the stored user, token
                    // and login flag and opens the login screen; other failures are ignored.
                    if (msg.contains("User Token")) {
                        User user = new User();
                        PreferencesUtils.putBean(activity, "user_info", user);
                        PreferencesUtils.setStringPreferences(activity, "token", "");
                        PreferencesUtils.setBooleanPreferences(activity, "is_login", false);
                        startActivity(LoginActivity.class);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 获取点播
     */
    private void getToken() {
        // The "token" member is turned back into JSON text with toString and mapped onto
        // TokenBean. getVideo is called only after tokenBean is set, so the cover's start callback
        // has a token to use.
        HttpHelper.getHttpHelper().doGet(Connects.get_osstoken, null, new CallBack() {
            @Override
            public void success(int code, String message) {
                LogUtil.e("token:" + message);
                JsonParser jsonParser = new JsonParser();
                JsonObject jo = jsonParser.parse(message).getAsJsonObject();
                String json = jo.get("token").toString();
                tokenBean = (TokenBean) DataFactory.getInstanceByJson(TokenBean.class, json);
                getVideo();
            }

            @Override
            public void failure(int error, String msg) {
            }
        });
    }

    private void getVideo() {
        // The column id is appended as a path segment rather than sent as a query parameter.
        String path = Connects.home_video + "/" + columnId;
        HttpHelper.getHttpHelper().doGet(path, null, new CallBack() {
            @Override
            public void success(int code, String message) {
                final HomeVideoEntity homeVideoEntity
                        = (HomeVideoEntity) DataFactory.getInstanceByJson(HomeVideoEntity.class, message);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The player's container is added first and the cover second, so the
                            // cover is drawn on top in the FrameLayout until the handler removes
                            // it.
                            videoPlayView = new VideoPlayView(activity);
                            titleLayout.addView(videoPlayView.getVideoPlayer().getSecondContainer(),
                                    new FrameLayout.LayoutParams(
                                            ViewGroup.LayoutParams.MATCH_PARENT,
                                            ViewGroup.LayoutParams.MATCH_PARENT));

                            vipVideoView = new VipVideoView(activity, homeVideoEntity.getCoverImage(),
                                    1, new VipVideoView.VideoPlay() {
                                @Override
                                public void start() {
                                    // Playback is started with the stored token and this column's
                                    // video id; the empty message then removes the cover so the
                                    // player shows through.
                                    videoPlayView.setPlayer(tokenBean, homeVideoEntity.getVideoId(), null);
                                    handler.sendEmptyMessage(1000);
                                }
                            });
                            titleLayout.addView(vipVideoView, new FrameLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void failure(int error, String msg) {
            }
        });
    }

    private void getAdData() {
        Map<String, Object> map = new HashMap<>();
        // Ad list of type 14; the reply's order decides banner order.
        map.put("type", 14);
        HttpHelper.getHttpHelper().doGet(Connects.ad_home_list, map, new CallBack() {
            @Override
            public void success(int code, String message) {
                if (code == 2) return;
                final List<Ad> ads = (List<Ad>) DataFactory.jsonToArrayList(message, Ad.class);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The images and titles lists are kept parallel to ads, with one empty
                        // title per ad, so a banner position indexes the same ad.
                        List<String> images = new ArrayList<>();
                        List<String> titles = new ArrayList<>();
                        for (int i = 0; i < ads.size(); i++) {
                            titles.add("");
                            images.add(ads.get(i).getImgUrl());
                        }
                        initBanner(ads, images, titles);
                    }
                });
            }

            @Override
            public void failure(int error, String msg) {
            }
        });
    }

    //设置了轮播图的属性
    private void initBanner(final List<Ad> ads, List<String> images, List<String> titles) {
        myBanner.setBannerStyle(1);
        myBanner.setImageLoader(new GlideImageLoader());
        myBanner.setImages(images);
        myBanner.isAutoPlay(true);
        myBanner.setDelayTime(3000);
        myBanner.setIndicatorGravity(6);//圆点显示的位置
        // Rounded 4dp corners need outline clipping, which is only available from Lollipop on;
        // older devices get square corners.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            myBanner.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), DensityUtil.dip2px(activity, 4));
                }
            });
            myBanner.setClipToOutline(true);
        }
        myBanner.start();
        // Only onPageSelected is used; it records the current page for the click handler.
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
            public void OnBannerClick(int position) {
                // Logged-out users are sent to login before any ad jump. An empty ad list stops
                // here, so bannerJump always gets a non-empty list.
                if (!AppUtils.isLogin(activity)) {
                    startActivity(new Intent(activity, LoginActivity.class));
                    return;
                }
                if (ads == null || ads.size() == 0) return;
                JumpAdUtil.bannerJump(ads, bannerPosition, (BaseActivity) activity, vipListEntities);
            }
        });
    }

    /**
     * 根据屏幕宽度调整顶部区域大小
     */
    public void adaptWindow() {
        WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) titleLayout.getLayoutParams();

        //宽度和高度的测量方式
        int width = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        titleLayout.measure(width, height);

        if (isVip) {
            layoutParams.height = (displayMetrics.widthPixels - DensityUtil.dip2px(activity, 30)) * 26 / 69;
            layoutParams.setMargins(DensityUtil.dip2px(activity, 15), DensityUtil.dip2px(activity, 15),
                    DensityUtil.dip2px(activity, 15), 0);
        } else {
            layoutParams.height = displayMetrics.widthPixels * 9 / 16;
        }
        titleLayout.setLayoutParams(layoutParams);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Refresh restarts at page 1 and replaces the list.
        num = 1;
        getListData(num, false);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Load-more requests the current num; returning true tells the layout loading has started,
        // and finishRefresh or refreshUi ends it.
        getListData(num, true);
        return true;
    }

    @Override
    protected void setDelegate(BGARefreshLayout refreshLayout) {
        // Registers this fragment so the refresh layout's gestures reach the two callbacks above.
        refreshLayout.setDelegate(this);
    }

    /**
     * Returns null until getVideo's UI block has run, and for members, who get no player.
     */
    public VideoPlayView getVideoPlayView() {
        return videoPlayView;
    }

    /**
     * Binds one chapter thumbnail and title in the horizontal strip of a type-2 row.
     */
    class ChapterAdapter extends BaseQuickAdapter<FirstHomeEntity.KpointListBean, BaseViewHolder> {

        ChapterAdapter(int layoutResId, @Nullable List<FirstHomeEntity.KpointListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final FirstHomeEntity.KpointListBean item) {
            try {
                // The adapter position is captured at bind time and sent in the event after the
                // detail screen is started.
                final int position = helper.getAdapterPosition();
                ImageView cover = (ImageView) helper.getView(R.id.cover);
                Glide.with(XjfApplication.context).load("http://img.host.example/" + item.getCoverUrl()).into(cover);
                helper.setText(R.id.title, item.getKpointName());
                helper.getView(R.id.itemLayout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens the course detail with the chapter's course id and type 1, then
                        // broadcasts the tapped chapter's position over EventBus.
                        Intent intent = new Intent(activity, CourseCompleteDetailActivity.class);
                        intent.putExtra("id", item.getCourseId());
                        intent.putExtra("type", 1);
                        startActivity(intent);
                        EventBus.getDefault().post(new CoursePositionEvent(position));
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Binds one of the at most two comments fetched by getData: author, avatar, time, text and
     * like count.
     */
    class CommentAdapter extends BaseQuickAdapter<Comment, BaseViewHolder> {

        CommentAdapter(int layoutResId, @Nullable List<Comment> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Comment item) {

            ImageView avar = (ImageView) helper.getView(R.id.avar);

            helper.setText(R.id.name, item.getUserName());
            Glide.with(XjfApplication.context).load(item.getUserPhoto()).apply(GlideUtil.getAvarOptions()).into(avar);
            helper.setText(R.id.time, item.getCreateTime());
            helper.setText(R.id.comment, item.getContent());
            helper.setText(R.id.num, item.getPraisNum() + "人已赞");
        }
    }
}

/*
 * Shows one column's home screen: a header area, a column title card and a paged course list, all
 * keyed by the columnId argument. initView reads the cached column list, then starts the VIP check
 * and the first page request, and neither request waits on the other. The VIP result picks the
 * header. VIP users get a rounded ad banner through getAdData and initBanner; others get a video
 * player under a cover image through getToken and getVideo, and adaptWindow then sizes the header.
 * Network callbacks parse the response and post view changes through activity.runOnUiThread, and
 * the shared list backs MyAdapter, whose rows may hold nested chapter and comment lists that fetch
 * their own data.
 */
package com.talrivel.zhuoyueparent.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Outline;
import android.os.Build;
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

/**
 * 新家风列表页面
 *
 */
public class HomeNewFragment extends BaseBGARefreshFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {


    @BindView(R.id.titleLayout)
    public FrameLayout titleLayout;
    @BindView(R.id.homeAd)
    public HomeAdView homeAd;
    @BindView(R.id.refreshLayout)
    public BGARefreshLayout refreshLayout;

    /**
     * Read from the fragment arguments; sent with the list, VIP and video requests and matched
     * against the cached column list.
     */
    private String columnId;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    private MyAdapter myAdapter;
    /**
     * num is the next page to request; it starts at 1 and grows after each page response. p is the
     * banner page last selected, which the banner click uses.
     */
    private int num, p = 0;
    /**
     * 是否是vip
     */
    private boolean isVip = false;
    /**
     * Index of this column in vipListEntities; it stays 0 when nothing matches, so the summary
     * fallback in isVip then uses the first cached entry.
     */
    private int select = 0;//选择标题
    private TokenBean tokenBean;
    /**
     * 自己创建的banner
     */
    private MyBanner myBanner;

    /**
     * Created only on the non-VIP path in getVideo, so it is null until that request succeeds.
     */
    private VideoPlayView videoPlayView;

    // 列表创建默认自己的videoview
    private VipVideoView vipVideoView;

    /**
     * Same list object MyAdapter was built with; it is only changed inside runnables posted to the
     * UI thread, followed by refreshUi.
     */
    private List<FirstHomeEntity> list = new ArrayList<>();
    /**
     * Stays null when no cached column JSON exists.
     */
    private List<VipListEntity> vipListEntities;

    /**
     * Any message removes the cover view, whatever its what value. It is sent once playback
     * starts, so the player container beneath becomes visible; a failed removal is only printed.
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

    @Override
    protected int getContentView() {
        return R.layout.fragment_home_new;
    }

    @Override
    protected void setDelegate(BGARefreshLayout refreshLayout) {
        refreshLayout.setDelegate(this);
    }

    @Override
    protected void initView() {
        // Assumes arguments were set with a "columnId" entry; without arguments getArguments
        // returns null and this line throws.
        columnId = getArguments().getString("columnId");
        Log.e("zhangsan", "initView: 新家风id" + columnId);

        setRefresh(refreshLayout, true);
        // Pull-down refresh is off, so the list is first filled by the call below and then grows
        // only through load-more.
        refreshLayout.setPullDownRefreshEnable(false);
        myAdapter = new MyAdapter(list);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(myAdapter);
        recyclerView.addItemDecoration(new SpacesItemDecoration(0, 0, DensityUtil.dip2px(activity, 37), 0));
        // vipList runs synchronously before the VIP request starts, so vipListEntities and select
        // are ready when its callback needs the column summary.
        vipList();
        isVip();
        num = 1;
        getListData(num, false);
    }


    /**
     * 获取缓存的专栏列表
     */
    private void vipList() {
        try {
            // A missing "vipList" preference returns early, leaving vipListEntities null and
            // select at 0.
            String vipJson = PreferencesUtils.getStringPreference(activity, "vipList", null);
            if (vipJson == null) return;
            vipListEntities = DataFactory.jsonToArrayList(vipJson, VipListEntity.class);
            // The loop has no break, so if several cached entries share the column id the last one
            // decides select and the title shown.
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
     * 获取课程列表
     *
     * @param page
     * @param isLoadMore
     */
    public void getListData(final int page, final boolean isLoadMore) {
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("limit", 20);
        params.put("courseType", 2);
        params.put("columnId", columnId);
        // Requests 20 courses per page of course type 2 for this column.
        HttpHelper.getHttpHelper().doGet(Connects.first_home, params, new CallBack() {
            @Override
            public void success(int code, final String result) {
                // A code of 2 only stops the refresh or loading indicator; list and num stay as
                // they were.
                if (code == 2) {
                    finishRefresh(refreshLayout, isLoadMore);
                    return;
                }
                final List<FirstHomeEntity> firstHomeEntities = DataFactory.jsonToArrayList(result, FirstHomeEntity.class);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The first course of every page gets item type 2, the larger row with
                            // chapter and comment lists. An empty page throws here; the catch
                            // leaves the list unchanged and refreshUi is never reached.
                            firstHomeEntities.get(0).setItemType(2);
                            // A fresh load replaces the list, while load-more appends to it.
                            if (!isLoadMore) {
                                list.clear();
                            }
                            list.addAll(firstHomeEntities);
                            // A type-3 text row is appended after every page. On load-more the
                            // earlier ones stay, so two pages of 20 give 42 entries with a text
                            // row after each page.
                            FirstHomeEntity entity = new FirstHomeEntity();
                            entity.setItemType(3);
                            list.add(entity);
                            refreshUi(refreshLayout, false, myAdapter);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                // Incremented in the callback right after posting, not inside the runnable, so a
                // page whose parsing failed in the runnable still advances num. After the first
                // page num is 2.
                num++;
            }

            @Override
            public void failure(int code, String response) {
                finishRefresh(refreshLayout, isLoadMore);
            }
        });
    }

    /**
     * 是否是VIP用户
     */
    private void isVip() {
        Map<String, Object> params = new HashMap<>();
        params.put("columnId", columnId);
        HttpHelper.getHttpHelper().doGet(Connects.is_vip, params, new CallBack() {
            @Override
            public void success(int code, final String result) {
                // With code 2 nothing is shown in the header and isVip stays false.
                if (code == 2) {
                    return;
                }
                final IsVipEntity isVipEntity = DataFactory.getInstanceByJson(IsVipEntity.class, result);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The expiry text is cut at its first space and shown with a prefix;
                        // without an expiry the matched column summary is shown. An expiry value
                        // with no space makes indexOf return -1 and substring throw.
                        if (isVipEntity.getExpire_date() != null) {
                            String enddated = isVipEntity.getExpire_date().substring(0, isVipEntity.getExpire_date().indexOf(" "));
                            homeAd.setNTText(null, "有效期至:" + enddated);
                        } else if (vipListEntities != null) {
                            homeAd.setNTText(null, vipListEntities.get(select).getSummary());
                        }
                        homeAd.isVip(isVipEntity.isIsVIP());
                    }
                });
                // Assigned before the second runnable is posted, so that runnable and adaptWindow
                // read the new value.
                isVip = isVipEntity.isIsVIP();
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (isVip) {
                                // The banner layout is added to titleLayout before getAdData
                                // starts, so myBanner is non-null by the time initBanner runs.
                                View view = View.inflate(activity, R.layout.layout_my_banner, null);
                                myBanner = (MyBanner) view.findViewById(R.id.banner);
                                titleLayout.addView(view);
                                getAdData();
                            } else {
                                // Non-VIP users need tokenBean before playback can start, so the
                                // token is fetched first and the video follows from its callback.
                                getToken();
                            }
                            // Runs after the header content is chosen, in the same runnable, so
                            // the height matches the VIP choice.
                            adaptWindow();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void failure(int code, String result) {
                try {
                    // Only a failure whose text contains "User Token" is handled. It stores an
                    // empty User, clears the token, sets is_login to false and opens the login
                    // screen; other failures are ignored.
                    if (result.contains("User Token")) {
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
     * 获取token
     */
    private void getToken() {
        HttpHelper.getHttpHelper().doGet(Connects.get_osstoken, null, new CallBack() {
            @Override
            public void success(int code, String result) {
                LogUtil.e("token received");
                JsonParser parser = new JsonParser();
                JsonObject jsonObject = parser.parse(result).getAsJsonObject();
                // toString on the "token" element yields its JSON text, which is parsed again into
                // TokenBean. getVideo is called only after tokenBean is assigned.
                String json1 = jsonObject.get("token").toString();
                tokenBean = DataFactory.getInstanceByJson(TokenBean.class, json1);
                getVideo();
            }

            @Override
            public void failure(int code, String result) {
            }
        });
    }

    /**
     * 获取默认视频
     */
    private void getVideo() {
        String url = Connects.home_video + "/" + columnId;
        HttpHelper.getHttpHelper().doGet(url, null, new CallBack() {
            @Override
            public void success(int code, String result) {
                final HomeVideoEntity homeVideoEntity = DataFactory.getInstanceByJson(HomeVideoEntity.class, result);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            videoPlayView = new VideoPlayView(activity);
                            // The player container is added first and the cover after it; a
                            // FrameLayout draws later children on top, so the cover hides the
                            // player until it is removed.
                            titleLayout.addView(videoPlayView.getVideoPlayer().getSecondContainer(), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

                            vipVideoView = new VipVideoView(activity, homeVideoEntity.getCoverImage(), 1, new VipVideoView.VideoPlay() {
                                @Override
                                public void start() {
                                    // Starts playback with the token and the video id, then asks
                                    // the handler to remove the cover.
                                    videoPlayView.setPlayer(tokenBean, homeVideoEntity.getVideoId(), null);
                                    handler.sendEmptyMessage(1000);
                                }
                            });
                            titleLayout.addView(vipVideoView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void failure(int code, String response) {

            }
        });
    }

    public VideoPlayView getVideoPlayView() {
        return videoPlayView;
    }

    /**
     * 获取广告轮播图
     */
    private void getAdData() {
        Map<String, Object> params = new HashMap<>();
        // Ads are requested with type 14.
        params.put("type", 14);
        HttpHelper.getHttpHelper().doGet(Connects.ad_home_list, params, new CallBack() {
            @Override
            public void success(int code, String result) {
                if (code == 2) {
                    return;
                }
                final List<Ad> ads = DataFactory.jsonToArrayList(result, Ad.class);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        List<String> titles = new ArrayList<>();
                        List<String> images = new ArrayList<>();
                        for (int i = 0; i < ads.size(); i++) {
                            // A blank title is added per ad so the titles and images lists keep
                            // the same length.
                            titles.add("");
                            images.add(ads.get(i).getImgUrl());
                        }
                        initBanner(ads, images, titles);
                    }
                });
            }

            @Override
            public void failure(int code, String result) {

            }
        });
    }

    /**
     * 初始化myBanner
     */
    private void initBanner(final List<Ad> ads, List<String> images, List<String> titles) {
        //设置banner样式
        myBanner.setBannerStyle(1);
        //设置图片加载器
        myBanner.setImageLoader(new GlideImageLoader());
        //设置图片集合
        myBanner.setImages(images);
        // All banner settings must be made before start() is called; images change every 3000 ms.
        myBanner.isAutoPlay(true);
        //设置轮播时间
        myBanner.setDelayTime(3000);
        //设置指示器位置（当banner模式中有指示器时）
        myBanner.setIndicatorGravity(6);

        // Outline clipping exists only from API 21, so older systems show the banner with square
        // corners; the radius is 4dp.
        if (Build.VERSION.SDK_INT >= 21) {
            //设置圆角
            myBanner.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), DensityUtil.dip2px(activity, 4));
                }
            });
            myBanner.setClipToOutline(true);
        }
        //banner设置方法全部调用完毕时最后调用
        myBanner.start();
        //设置监听
        myBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Tracks the visible page, because the click handler reads p rather than its own
                // argument.
                p = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        myBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Users who are not logged in are sent to login before the ad list is checked.
                if (!AppUtils.isLogin(activity)) {
                    startActivity(new Intent(activity, LoginActivity.class));
                    return;
                }
                if (ads == null || ads.size() == 0) {
                    return;
                }
                // Uses p, the last selected page, and not the position argument; p stays 0 until
                // the first page change.
                JumpAdUtil.bannerJump(ads, p, (BaseActivity) activity, vipListEntities);
            }
        });
    }

    /**
     * Maps item types 1, 2 and 3 to three row layouts; entities that never had their type set use
     * whatever default FirstHomeEntity reports.
     */
    class MyAdapter extends BaseMultiItemQuickAdapter<FirstHomeEntity, BaseViewHolder> {

        public MyAdapter(List<FirstHomeEntity> data) {
            super(data);
            addItemType(1, R.layout.item_matrix3);
            addItemType(2, R.layout.item_matrix2);
            addItemType(3, R.layout.item_matrix_text);
        }

        @Override
        protected void convert(BaseViewHolder holder, final FirstHomeEntity entity) {
            // Text rows bind nothing; their layout is shown as it is.
            if (entity.getItemType() == 3) return;

            if (entity.getItemType() == 2) {
                // Every bind of a type-2 row builds new chapter and comment adapters and sends a
                // comment request, so rebinding while scrolling fetches the comments again.
                ChapterAdapter chapterAdapter = new ChapterAdapter(R.layout.item_matrix_chapter, entity.getKpointList());
                RecyclerView recyclerView = holder.getView(R.id.recyclerView);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                recyclerView.setLayoutManager(linearLayoutManager);
                recyclerView.setAdapter(chapterAdapter);



                // This local list hides the field of the same name. It backs only this row's
                // comment adapter and is filled by getData.
                List<Comment> list = new ArrayList<>();
                RecyclerView commentView = holder.getView(R.id.commentView);
                CommentAdapter commentAdapter = new CommentAdapter(R.layout.item_matrix_comment, list);
                commentView.setLayoutManager(new LinearLayoutManager(activity));
                commentView.setAdapter(commentAdapter);
                getData(entity.getCourseId(), commentAdapter, list);
            }

            holder.setText(R.id.name, entity.getCourseName());
            holder.setText(R.id.description, entity.getSummary());
            holder.setText(R.id.user, "导师：" + entity.getUserName());
            ImageView icon = holder.getView(R.id.course_icon);
            // Loads the vertical cover into the course icon with the shared avatar options.
            Glide.with(XjfApplication.context).load("http://oss.example/" + entity.getCoverImageVertical()).apply(GlideUtil.getAvarOptions()).into(icon);

            ImageView image = holder.getView(R.id.image);

            List<FirstHomeEntity.KpointListBean> kpointList = entity.getKpointList();
            List<String> imgs = new ArrayList<>();
            List<String> titles = new ArrayList<>();
            // Builds up to three copies of the same cover path and course name, and only the first
            // is used. With no chapters, the image and class_title are left as they were.
            int size = Math.min(kpointList.size(), 3);
            for (int i = 0; i < size; i++) {
                imgs.add("http://oss.example/" + entity.getCoverImagePath());
                titles.add(entity.getCourseName());
            }
            try {
                if (imgs.size() > 0) {
                    Glide.with(XjfApplication.context).load(imgs.get(0)).apply(GlideUtil.getAvarOptions()).into(image);
                }
                if (titles.size() > 0) {
                    holder.setText(R.id.class_title, titles.get(0));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            holder.setOnClickListener(R.id.itemLayout, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap on the row routes to the course page by course id.
                    RouterCenter.toCourseComplete(entity.getCourseId());
                }
            });
        }

        /**
         * Fetches the first two top-level comments (parentId "-1") for the given course id.
         */
        private void getData(String id, final CommentAdapter commentAdapter, List<Comment> list) {
            Map<String, Object> params = new HashMap<>();
            params.put("page", 1);
            params.put("limit", 2);
            params.put("type", "0");
            params.put("typeId", id);
            params.put("parentId", "-1");
            HttpHelper.getHttpHelper().doGet(Connects.comment_list_url, params, new CallBack() {
                @Override
                public void success(int code, String result) {
                    if (code == 2) {
                        return;
                    }
                    final List<Comment> comments = DataFactory.jsonToArrayList(result, Comment.class);
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // list is the object the adapter was built with, so refilling it
                                // and calling notifyDataSetChanged updates that row.
                                list.clear();
                                list.addAll(comments);
                                commentAdapter.notifyDataSetChanged();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }

                @Override
                public void failure(int code, String result) {

                }
            });
        }
    }

    class ChapterAdapter extends BaseQuickAdapter<FirstHomeEntity.KpointListBean, BaseViewHolder> {

        ChapterAdapter(int layoutResId, @Nullable List<FirstHomeEntity.KpointListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final FirstHomeEntity.KpointListBean item) {

            try {
                // The adapter position is read at bind time and kept for the click.
                final int position = helper.getAdapterPosition();
                ImageView image = helper.getView(R.id.cover);
                Glide.with(XjfApplication.context).load("http://oss.example/" + item.getCoverUrl()).into(image);
                helper.setText(R.id.title, item.getKpointName());
                helper.getView(R.id.itemLayout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(activity, CourseCompleteDetailActivity.class);
                        intent.putExtra("id", item.getCourseId());
                        intent.putExtra("type", 1);
                        startActivity(intent);
                        // The chapter position is posted on EventBus after the detail screen is
                        // started with the course id and type 1.
                        EventBus.getDefault().post(new CoursePositionEvent(position));
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    class CommentAdapter extends BaseQuickAdapter<Comment, BaseViewHolder> {
        CommentAdapter(int layoutResId, @Nullable List<Comment> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Comment item) {
            ImageView avar = helper.getView(R.id.avar);
            helper.setText(R.id.name, item.getUserName());
            Glide.with(XjfApplication.context).load(item.getUserPhoto()).apply(GlideUtil.getAvarOptions()).into(avar);
            helper.setText(R.id.time, item.getCreateTime());
            helper.setText(R.id.comment, item.getContent());
            // The praise count is shown with a fixed suffix.
            helper.setText(R.id.num, item.getPraisNum() + "人已赞");
        }
    }


    /**
     * 适配窗口
     */
    public void adaptWindow() {
        WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);

        // The cast requires titleLayout to sit directly in a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) titleLayout.getLayoutParams();
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        titleLayout.measure(w, h);

        if (isVip) {
            // The VIP header is 26/69 of the width left after 15dp margins on each side. At width
            // 1080 and density 3: (1080 − 90) × 26 / 69 = 25740 / 69 = 373 px.
            layoutParams.height = (displayMetrics.widthPixels - DensityUtil.dip2px(activity, 30)) * 26 / 69;
            layoutParams.setMargins(DensityUtil.dip2px(activity, 15), DensityUtil.dip2px(activity, 15), DensityUtil.dip2px(activity, 15), 0);
        } else {
            // Non-VIP headers use a 16:9 ratio; at width 1080, 9720 / 16 = 607 px after integer
            // division.
            layoutParams.height = displayMetrics.widthPixels * 9 / 16;
        }
        titleLayout.setLayoutParams(layoutParams);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Restarts at page 1, and getListData replaces the list.
        num = 1;
        getListData(num, false);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Requests page num and appends it; returning true tells the layout that loading has
        // begun.
        getListData(num, true);
        return true;
    }

}

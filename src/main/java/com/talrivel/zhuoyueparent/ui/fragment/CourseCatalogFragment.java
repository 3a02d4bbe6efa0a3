/*
 * Shows a course's chapter list in a RecyclerView inside a nested scroll view, and drives the
 * player, pager and cover image of its host CourseCompleteDetailActivity directly. getData fetches
 * chapters and, for courses with a QR code or circle id, inserts an extra link row. It then
 * rebuilds a play list that is parallel to beanList and syncs the highlighted row with the player
 * service. Row taps, CoursePositionEvent and StartVideoEvent all go through playPosition. For the
 * link row that method opens the circle screen or a purchase dialog; for other rows getVideoId
 * checks play permission and posts VideoIdEvent. Player events arriving on the EventBus
 * (PlayEvent, HlPlayingEvent, RefreshCatalog) update playPosition and playStatu and redraw the
 * list; the fragment is on the bus from onCreate until onDestroy.
 */
package com.talrivel.zhuoyueparent.ui.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.talrivel.zhuoyueparent.Event.CoursePositionEvent;
import com.talrivel.zhuoyueparent.Event.GoTopEvent;
import com.talrivel.zhuoyueparent.Event.HintPlayEvent;
import com.talrivel.zhuoyueparent.Event.PlayEvent;
import com.talrivel.zhuoyueparent.Event.PlayerServiceEvent;
import com.talrivel.zhuoyueparent.Event.RefreshCatalog;
import com.talrivel.zhuoyueparent.Event.StartVideoEvent;
import com.talrivel.zhuoyueparent.Event.TabRefreshEvent;
import com.talrivel.zhuoyueparent.Event.VideoIdEvent;
import com.talrivel.zhuoyueparent.Event.play.HlPlayingEvent;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.BaseBGARefreshFragment;
import com.talrivel.zhuoyueparent.base.XjfApplication;
import com.talrivel.zhuoyueparent.bean.NewCourseDetailBean;
import com.talrivel.zhuoyueparent.entity.Chapter;
import com.talrivel.zhuoyueparent.entity.IsVipEntity;
import com.talrivel.zhuoyueparent.entity.VipListEntity;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.router.RouterCenter;
import com.talrivel.zhuoyueparent.ui.activity.common.JoinClassCircleActivity;
import com.talrivel.zhuoyueparent.ui.activity.safe.LoginActivity;
import com.talrivel.zhuoyueparent.ui.activity.video.CourseCompleteDetailActivity;
import com.talrivel.zhuoyueparent.ui.activity.vip.NumberActivity;
import com.talrivel.zhuoyueparent.ui.activity.wallet.PayPreActivity;
import com.talrivel.zhuoyueparent.utils.AlertDialogUtil;
import com.talrivel.zhuoyueparent.utils.AppUtils;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.utils.Dateutils;
import com.talrivel.zhuoyueparent.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 课程目录
 */

public class CourseCatalogFragment extends BaseBGARefreshFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {
    /**
     * Outer scroll container; its scroll listener checks whether the first list row is visible and
     * posts HintPlayEvent accordingly.
     */
    @BindView(R.id.scollview)
    NestedScrollView scollview;

    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView, so bound views are
     * only usable between those two calls.
     */
    Unbinder unbinder;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    /**
     * Passed to chapter_list, PayPreActivity and getVipId-style lookups as the course key; read
     * once from the "course_id" argument.
     */
    private String courseId;
    /**
     * Serializable course passed as the "Course" argument; its rqCode and circleId decide whether
     * a link row exists, and isBuy/isFree decide locking and the whetherFree parameter.
     */
    private NewCourseDetailBean courseDetail;
    private MyCommonAdapter adapter;
    /**
     * Page number sent to chapter_list; refresh paths reset it to 1 and each successful response
     * increments it, so load-more asks for the next page.
     */
    private int num = 1;
    /**
     * Chapters parsed from the most recent response only; StartVideoEvent checks its size before
     * reading beanList.
     */
    private ArrayList<Chapter> characters;
    /**
     * The adapter is constructed over this same list instance, so changes made to it followed by
     * notifyDataSetChanged appear on screen. It may hold the synthetic link row at index 0 or 1.
     */
    private List<Chapter> beanList = new ArrayList<Chapter>();
    /**
     * Index into beanList of the highlighted row, -1 for none; convert compares it with each row's
     * adapter position.
     */
    private int playPosition = -1;
    private LinearLayoutManager linearLayoutManager;
    /**
     * True for a column course that is not sold on its own; picks the "join VIP" dialog leading to
     * NumberActivity over the purchase dialog leading to PayPreActivity.
     */
    private boolean VipBuy = false;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    /**
     * Stays true until the first CoursePositionEvent. While true, PlayEvent and HlPlayingEvent do
     * not redraw, and getData shows the cover image unless this course is already playing.
     */
    private boolean isFirst = true;
    @BindView(R.id.view_hint)
    View viewHint;
    /**
     * Rebuilt from beanList on every load, one entry per row including the link row, so an index
     * into beanList is also an index into this list when sent with VideoIdEvent.
     */
    private List<PlayerServiceEvent.PlayBean> playBeanList = new ArrayList<>();
    /**
     * Kpoint position to start automatically, from the "index" argument; -1 when absent disables
     * the auto-start in getData.
     */
    private int index;

    /**
     * True when the player service's first real entry has the same id as this course's first real
     * chapter and the video player is playing.
     */
    private boolean isRunningThis = false;
    /**
     * 0 for default or paused, 1 for playing, set from HlPlayingEvent; chooses which icon the
     * highlighted row shows.
     */
    private int playStatu = 0;

    @Override
    protected int getContentView() {
        // Layout holding the scroll view, the SmartRefreshLayout and the RecyclerView bound below.
        return R.layout.fragment_catalog_course;
    }

    /**
     * Reads the fragment arguments, starts the first chapter load and wires the refresh and scroll
     * listeners. The arguments must contain "Course", because courseDetail is dereferenced before
     * its null check.
     */
    @Override
    protected void initView() {
        Bundle bundle = getArguments();
        courseId = bundle.getString("course_id");
        courseDetail = (NewCourseDetailBean) bundle.getSerializable("Course");
        index = bundle.getInt("index", -1);
        //VIP是否可以购买，以及跳转
        VipBuy = courseDetail.isColumn() && !courseDetail.isRetail();

        if (courseDetail != null) {
            num = 1;
            // Link row is requested when rqCode is non-null or circleId is non-zero, the same test
            // used by the pull-down refresh and by convert.
            getData((courseDetail.getRqCode() != null || courseDetail.getCircleId() != 0), false);
        }
        // Both gestures are disabled here, so the two listeners below post TabRefreshEvent only if
        // refresh or load-more is enabled on this layout somewhere else.
        smartRefresh.setEnableRefresh(false);
        smartRefresh.setEnableLoadMore(false);
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                //评论
                EventBus.getDefault().post(new TabRefreshEvent(1));
                refreshLayout.finishRefresh();
            }
        });
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                //详情
                EventBus.getDefault().post(new TabRefreshEvent(0));
            }
        });
        // View.setOnScrollChangeListener exists only from API 23, so on older devices no
        // HintPlayEvent is posted from scrolling.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            scollview.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // getHitRect fills scrollBounds with the scroll view's bounds, and
                    // getLocalVisibleRect then returns whether any part of the view at child index
                    // 0 of the layout manager is visible; 0 is posted when visible and 1 when not.
                    scollview.getHitRect(scrollBounds);
                    if (recyclerView.getLayoutManager().getChildAt(0).getLocalVisibleRect(scrollBounds)) {
                        Log.e("catalog_debug", "onScrollChange: 可见");
                        EventBus.getDefault().post(new HintPlayEvent(0));
                    } else {
                        EventBus.getDefault().post(new HintPlayEvent(1));
                    }
                }
            });
        }

    }

    /**
     * 将列表滚动到指定位置
     */
    public static void MoveToPosition(LinearLayoutManager manager, RecyclerView recyclerView, int position) {

        // Picks between jumping and exact scrolling. Example: visible items 3..8 and position 5
        // gives child index 2, and scrolling by that child's top offset moves row 5 to the top
        // edge.
        int firstItem = manager.findFirstVisibleItemPosition();

        int lastItem = manager.findLastVisibleItemPosition();

        // At or above the first visible row, or below the last, scrollToPosition only brings the
        // row into view without aligning it to the top.
        if (position <= firstItem) {

            recyclerView.scrollToPosition(position);

        } else if (position <= lastItem) {

            int top = recyclerView.getChildAt(position - firstItem).getTop();

            recyclerView.scrollBy(0, top);

        } else {

            recyclerView.scrollToPosition(position);

        }

    }

    /**
     * 设置代理
     */
    @Override
    protected void setDelegate(BGARefreshLayout refreshLayout) {
        // Routes BGARefreshLayout callbacks to the two methods below.
        refreshLayout.setDelegate(this);
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // A pull-down reload starts again from page 1 and clears beanList in getData; the link
        // flag is chosen by the same rqCode-or-circle test as initView.
        if ((courseDetail.getRqCode() != null || courseDetail.getCircleId() != 0)) {
            num = 1;
            getData(true, false);
        } else {
            num = 1;
            getData(false, false);
        }
    }

    /**
     * 上拉加载
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Load-more appends the next page and never inserts a link row; returning true tells the
        // layout that loading has started.
        getData(false, true);
        return true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The guard avoids registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here stops main-thread events from reaching the fragment after it is
        // destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sort(HlPlayingEvent event) {

        if (event != null) {
            if (isFirst) {
                Log.e("catalog_debug", "sort: 播放监听");
            } else {
                if (event.getPosition() == 0) {
                    //默认和暂停
                    playStatu = 0;
                } else {
                    //播放中
                    playStatu = 1;
                }
                adapter.notifyDataSetChanged();
            }

        }

    }

    /**
     * Reused by every scroll callback to hold the hit rectangle.
     */
    Rect scrollBounds = new Rect();

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(PlayEvent playEvent) {
        Log.e("catalog_debug", "sort: playEvent");
        if (playEvent != null) {
            final boolean isPlaying = playEvent.isPlaying();
            final int position = playEvent.getPosition();
            if (beanList.get(position).getWhetherLook() == 1 || courseDetail.isBuy()) {
                playPosition = position;
                if (isPlaying) {

                    // When playing starts, the target row gets the flag and any other row that had
                    // it is cleared, so at most one row is marked playing.
                    for (int i = 0; i < beanList.size(); i++) {
                        Chapter chapter = beanList.get(i);
                        if (i == position) {
                            chapter.setPlaying(isPlaying);
                            beanList.set(position, chapter);
                        } else {
                            if (chapter.isPlaying()) {
                                chapter.setPlaying(false);
                                beanList.set(i, chapter);
                            }
                        }
                    }

                } else {
                    // A pause or stop changes only the target row's flag and leaves the others
                    // unchanged.
                    Chapter chapter = beanList.get(position);
                    chapter.setPlaying(isPlaying);
                    beanList.set(position, chapter);
                }


                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Redrawing waits for the first CoursePositionEvent, matching the isFirst
                        // rule in sort.
                        if (!isFirst) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
            }

        }
    }

    /**
     * Loads one page of chapters; isLink asks for the extra link row and isLoadmore appends
     * instead of replacing. On success it also syncs the host activity's player page, cover image
     * and highlight. Failures are ignored.
     */
    private void getData(boolean isLink, boolean isLoadmore) {
        Map<String, Object> params = new HashMap<>();
        params.put("courseId", courseId);
        // whetherFree is sent as 1 or 0 from the course's free flag.
        if (courseDetail.isFree()) {
            params.put("whetherFree", 1);
        } else {
            params.put("whetherFree", 0);
        }
        params.put("page", num);
        // Up to 200 chapters per page, so most courses arrive in a single request.
        params.put("limit", 200);
        HttpHelper.getHttpHelper().doGet(Connects.chapter_list, params, new CallBack() {
            @Override
            public void success(int code, String json) {
                Log.e("catalog_debug", "success:章节 " + json);
                // A response code of 2 leaves the list, page number and player untouched.
                if (code == 2) {
                    return;
                } else {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Each successful response builds a new adapter with a footer hint and
                            // a new layout manager over the same beanList. Nested scrolling is
                            // turned off so the outer scroll view does the scrolling.
                            adapter = new MyCommonAdapter(R.layout.item_course_child, beanList);
                            TextView textView = new TextView(activity);
                            textView.setText("上拉加载详情~");
                            textView.setGravity(Gravity.CENTER);
                            // Height is in pixels, so the footer's physical size depends on screen
                            // density.
                            textView.setHeight(80);
                            adapter.addFooterView(textView);
                            linearLayoutManager = new LinearLayoutManager(activity);
                            recyclerView.setLayoutManager(linearLayoutManager);
                            recyclerView.setAdapter(adapter);
                            recyclerView.setNestedScrollingEnabled(false);
                        }
                    });

                    // Parses the whole JSON body as a Chapter array; a fresh load clears beanList
                    // before adding, and load-more keeps existing rows.
                    characters = (ArrayList<Chapter>) DataFactory.jsonToArrayList(json, Chapter.class);
                    if (!isLoadmore) {
                        beanList.clear();
                    }

                    beanList.addAll(characters);
                    if (beanList == null) {
                        return;
                    }
                    // Assumes the host activity is CourseCompleteDetailActivity; its
                    // playerService, videoPlayer, pager and cover image are used directly below.
                    final CourseCompleteDetailActivity videoDetailActivity = (CourseCompleteDetailActivity) activity;
                    try {
                        // Sets the player page from the first row: resourceType 1 selects page 0
                        // and anything else page 1. Errors such as an empty list or a missing
                        // service are caught and printed.
                        if (beanList.get(0).getResourceType() == 1) {
                            videoDetailActivity.playerService.setPage(0);
                        } else {
                            videoDetailActivity.playerService.setPage(1);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Example: chapters with kpointPosition 0, 1, 2 become [ch0, link, ch1, ch2];
                    // if the first has any other position, the link row goes first. The row's
                    // duration field holds the course play count.
                    if (isLink && beanList.size() > 0) {
                        Chapter chapter = new Chapter();
                        chapter.setKpointName("学习前必看：找到和你一起学习的密友");
                        chapter.setCourseDuration(courseDetail.getPlayNum());
                        chapter.setLink(true);
                        if (beanList.get(0).getKpointPosition() == 0) {
                            beanList.add(1, chapter);
                        } else {
                            beanList.add(0, chapter);
                        }
                    }
                    // Posts the first row and then the whole list, so subscribers receive the
                    // updated list including any link row.
                    if (beanList.size() > 0) {
                        EventBus.getDefault().post(beanList.get(0));
                        EventBus.getDefault().post(beanList);
                    }

                    // Incremented only on success, so a failed load-more retries the same page.
                    num++;
                    if (videoDetailActivity.playerService != null) {
                        try {
                            // Compares the service's first real entry with the first real chapter:
                            // index 0 normally, index 1 when the link row is first. Ids are built
                            // by the same fixed prefix plus kpoint id used in the loop below. Any
                            // exception leaves isRunningThis at its previous value.
                            if (!beanList.get(0).isLink()) {
                                isRunningThis = videoDetailActivity.playerService.getPlayBeanList().get(0).getVideoId().equals("K?" + beanList.get(0).getKpointId()) && videoDetailActivity.videoPlayer.isPlaying();
                            } else {
                                isRunningThis = videoDetailActivity.playerService.getPlayBeanList().get(1).getVideoId().equals("K?" + beanList.get(1).getKpointId()) && videoDetailActivity.videoPlayer.isPlaying();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    }
                    // One PlayBean per beanList row, in the same order, including the link row,
                    // which keeps indexes aligned for VideoIdEvent.
                    playBeanList.clear();
                    for (int i = 0; i < beanList.size(); i++) {
                        PlayerServiceEvent.PlayBean play = new PlayerServiceEvent.PlayBean();
                        play.setVideoId("K?" + beanList.get(i).getKpointId());
                        play.setDuration(beanList.get(i).getCourseDuration());
                        play.setKpId(beanList.get(i).getKpointId());
                        play.setImage("http://oss.course.example/" + courseDetail.getCoverImagePath());
                        play.setName(beanList.get(i).getKpointName());
                        play.setType(beanList.get(i).getResourceType());
                        playBeanList.add(play);
                    }
                    // When this course is already playing, or after the first CoursePositionEvent,
                    // a fresh load restores the highlight from the service's play position. The
                    // pager is shown again, and it is locked with a message and moved to page 1
                    // when that entry's type is 2.
                    if (isRunningThis || !isFirst) {
                        if (!isLoadmore) {
                            if (videoDetailActivity.playerService != null) {
                                try {

                                    Chapter chapter = beanList.get(videoDetailActivity.playerService.getPlayPosition());
                                    chapter.setPlaying(true);
                                    beanList.set(videoDetailActivity.playerService.getPlayPosition(), chapter);
                                    playPosition = videoDetailActivity.playerService.getPlayPosition();

                                    if (videoDetailActivity.playerService.getPlayBeanList().get(videoDetailActivity.playerService.getPlayPosition()).getType() == 2) {
                                        videoDetailActivity.playerPager.setNoScroll(true, "本课程暂无视频");
                                        videoDetailActivity.playerService.setPage(1);
                                    } else {
                                        videoDetailActivity.playerPager.setNoScroll(false, null);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (adapter != null) {
                                            adapter.notifyDataSetChanged();
                                        }
                                        videoDetailActivity.playerPager.setVisibility(View.VISIBLE);
                                        videoDetailActivity.playerMagicIndicator.setVisibility(View.VISIBLE);
                                    }
                                });
                            }
                        }

                    } else {

                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    videoDetailActivity.coverImg.setVisibility(View.VISIBLE);
                                    Glide.with(XjfApplication.context).load("http://oss.course.example/" + courseDetail.getCoverImagePath()).into(videoDetailActivity.coverImg);
                                    videoDetailActivity.playerPager.setVisibility(View.GONE);
                                }
                            });
                            if (index != -1) {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {

                                        // Starts every row whose kpointPosition equals the
                                        // requested index; there is no break, so duplicates each
                                        // trigger playPosition.
                                        for (int i = 0; i < beanList.size(); i++) {
                                            if (index == beanList.get(i).getKpointPosition()) {
                                                playPosition(i);
                                                Connects.COUID = courseDetail.getCourseId();
                                                EventBus.getDefault().post(new GoTopEvent(1));
                                                adapter.notifyDataSetChanged();
                                            }
                                        }

                                    }
                                });

                            }
                        }


                    // A fresh load moves the pager to the page stored in the player service and
                    // lets the activity update its views for that page.
                    if (!isLoadmore) {
                        try {
                            //恢复原来播放的fragment
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    if (videoDetailActivity.playerService != null) {
                                        videoDetailActivity.playerPager.setCurrentItem(videoDetailActivity.playerService.getPage());
                                        videoDetailActivity.changeView(videoDetailActivity.playerService.getPage());
                                    }
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                    // Final redraw for the rows added above; the catch covers the case where the
                    // adapter is not yet set.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                adapter.notifyDataSetChanged();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }

            @Override
            public void failure(int code, String message) {

            }
        });
    }

    /**
     * Binds each Chapter to item_course_child, choosing duration or link text, lock, free tag,
     * play icons and highlight from courseDetail, playPosition and playStatu.
     */
    private class MyCommonAdapter extends BaseQuickAdapter<Chapter, BaseViewHolder> {

        MyCommonAdapter(int layoutResId, @Nullable List<Chapter> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(final BaseViewHolder helper, Chapter item) {
            // Captured at bind time and used by the click listener; it counts rows from 0,
            // matching beanList indexes.
            final int position = helper.getAdapterPosition();
            helper.getView(R.id.state).setVisibility(View.VISIBLE);
            // With the link-row condition set, adapter position 0 hides its state icon and playing
            // label.
            if ((courseDetail.getRqCode() != null || courseDetail.getCircleId() != 0)) {
                if (helper.getAdapterPosition() == 0) {
                    helper.getView(R.id.state).setVisibility(View.GONE);
                    helper.getView(R.id.tv_playing).setVisibility(View.GONE);
                }
            }

            // Free-preview rows show the free tag and their formatted duration; link rows show a
            // fixed caption and hide the play count and separator.
            if (item.getWhetherLook() == 1) {
                helper.getView(R.id.tv_free).setVisibility(View.VISIBLE);
                helper.setText(R.id.time, Dateutils.formatTime(item.getCourseDuration()));

            } else {
                helper.getView(R.id.tv_free).setVisibility(View.GONE);
                if (item.isLink()) {
                    helper.setText(R.id.time, "遇见更多志同道合的朋友");
                    helper.getView(R.id.tv_course_play_num).setVisibility(View.GONE);
                    helper.getView(R.id.tv_split).setVisibility(View.GONE);
                } else {
                    helper.setText(R.id.time, Dateutils.formatTime(item.getCourseDuration()));
                }

            }
            helper.setText(R.id.title, item.getKpointName());
            helper.setText(R.id.tv_course_play_num, item.getPlayNum() + "人已学习");
            // The link row is styled on its own under the same rqCode-or-circle condition that
            // inserts it. The lock icon is shown unless the course is bought.
            if ((courseDetail.getRqCode() != null || courseDetail.getCircleId() != 0) && item.isLink()) {

                helper.setTypeface(R.id.title, Typeface.defaultFromStyle(Typeface.NORMAL));
                helper.setTypeface(R.id.title, Typeface.defaultFromStyle(Typeface.NORMAL));
                if (courseDetail.isBuy()) {


                    helper.setImageResource(R.id.state, R.drawable.bg_common_white);
                    helper.getView(R.id.iv_play).setVisibility(View.VISIBLE);
                } else {
                    helper.setImageResource(R.id.state, R.mipmap.course_lock);
                    helper.getView(R.id.iv_play).setVisibility(View.GONE);
                }
                helper.setTextColor(R.id.title, Color.parseColor("#666666"));
            } else {
                // Highlighted row: red bold title. playStatu 0 loads the red play icon into the
                // state view; 1 hides the state view and shows iv_play.
                if (playPosition == position) {
                    helper.setTextColor(R.id.title, Color.parseColor("#FF94252A"));
                    helper.getView(R.id.iv_play).setVisibility(View.GONE);
                    if (playStatu == 0) {
                        Glide.with(activity).load(R.mipmap.icon_play_red).into((ImageView) helper.getView(R.id.state));
                        helper.getView(R.id.tv_playing).setVisibility(View.GONE);
                    } else {
                        helper.getView(R.id.state).setVisibility(View.GONE);
                        helper.getView(R.id.iv_play).setVisibility(View.VISIBLE);
                        helper.getView(R.id.tv_playing).setVisibility(View.GONE);
                    }
                    helper.setTypeface(R.id.title, Typeface.defaultFromStyle(Typeface.BOLD));

                } else {
                    helper.getView(R.id.tv_playing).setVisibility(View.GONE);
                    helper.getView(R.id.iv_play).setVisibility(View.VISIBLE);
                    helper.setTypeface(R.id.title, Typeface.defaultFromStyle(Typeface.NORMAL));
                    if (courseDetail.isBuy()) {
                        helper.setImageResource(R.id.state, R.drawable.bg_common_white);
                    } else {
                        if (item.getWhetherLook() == 1) {
                            helper.getView(R.id.tv_free).setVisibility(View.VISIBLE);
                            helper.getView(R.id.state).setVisibility(View.GONE);
                        } else {
                            helper.getView(R.id.tv_free).setVisibility(View.GONE);
                            helper.setImageResource(R.id.state, R.mipmap.course_lock);
                            helper.getView(R.id.iv_play).setVisibility(View.GONE);
                        }

                    }
                    helper.setTextColor(R.id.title, Color.parseColor("#666666"));
                }
            }

            ((LinearLayout) helper.getView(R.id.touchLayout)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Tapping starts the row through the same path as events, asks listeners to
                    // scroll to top with GoTopEvent(1) and stores the course id in Connects.COUID.
                    playPosition(position);
                    EventBus.getDefault().post(new GoTopEvent(1));
                    Connects.COUID = courseDetail.getCourseId();

                }
            });
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(CoursePositionEvent positionEvent) {
        playPosition(positionEvent.getPosition());
        isFirst = false;

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(RefreshCatalog catalog) {
        playPosition = catalog.getPosition();
        adapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(StartVideoEvent startVideoEvent) {
        if (characters.size() > 0) {
            if (!beanList.get(0).isLink()) {
                Log.e("catalog_debug", "Event: 00000");
                getVideoId(beanList.get(0).getKpointId(), 0);
            } else {
                getVideoId(beanList.get(1).getKpointId(), 1);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding must follow super, which inflates the layout; the Unbinder is kept for
        // onDestroyView.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the ButterKnife bindings.
        unbinder.unbind();
    }

    /**
     * Requires login first, otherwise it opens LoginActivity. It then asks play_permission about
     * the kpoint. Code 2 shows the VIP or purchase dialog and, unless this course is playing, the
     * cover image. Any other code moves the playing flag to row i and posts VideoIdEvent with i
     * and playBeanList.
     */
    private void getVideoId(String kpId, final int i) {
        if (!AppUtils.isLogin(activity)) {
            startActivity(LoginActivity.class);
            return;
        }
        if (courseDetail == null) {
            return;
        }
        Map<String, Object> params = new HashMap();
        params.put("kpointId", kpId);
        HttpHelper.getHttpHelper().doGet(Connects.play_permission, params, new CallBack() {
            public void success(int code, String json) {

                if (code == 2) {

                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (VipBuy) {
                                AlertDialogUtil.createNormalDialog(activity, "加入VIP解锁全部课程", null, true, new AlertDialogUtil.DialogClick() {
                                    @Override
                                    public void positiveButton(DialogInterface dialog, int which) {
                                        Intent intent = new Intent(activity, NumberActivity.class);
                                        startActivity(intent);
                                    }

                                    @Override
                                    public void negativeButton(DialogInterface dialog, int which) {
                                    }
                                });
                            } else {
                                AlertDialogUtil.createNormalDialog(activity, "购买解锁全部课程", null, true, new AlertDialogUtil.DialogClick() {
                                    @Override
                                    public void positiveButton(DialogInterface dialog, int which) {
                                        Intent intent = new Intent(activity, PayPreActivity.class);
                                        intent.putExtra("course_id", courseId);
                                        intent.putExtra("isGift", false);
                                        startActivity(intent);
                                    }

                                    @Override
                                    public void negativeButton(DialogInterface dialog, int which) {

                                    }
                                });
                            }
                            CourseCompleteDetailActivity videoDetail = (CourseCompleteDetailActivity) activity;
                            if (!isRunningThis) {
                                videoDetail.coverImg.setVisibility(View.VISIBLE);
                                Glide.with(XjfApplication.context).load("http://oss.course.example/" + courseDetail.getCoverImagePath()).into(videoDetail.coverImg);
                                videoDetail.playerPager.setVisibility(View.GONE);
                            }

                        }
                    });
                } else {
                    if (StringUtils.isBlank(DataFactory.getValue("videoId", json)) && beanList == null) {
                        return;
                    }
                    // Clears the flag on the previously highlighted row before marking the new
                    // one, so only row i stays playing.
                    if (playPosition >= 0) {
                        Chapter chapter = beanList.get(playPosition);
                        chapter.setPlaying(false);
                        beanList.set(playPosition, chapter);
                    }
                    if (beanList != null) {
                        try {
                            Chapter chapter = beanList.get(i);
                            chapter.setPlaying(true);
                            beanList.set(i, chapter);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                    // Set even if marking the row fails, so the highlight follows the requested
                    // index.
                    playPosition = i;
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                        }
                    });
                    // i indexes playBeanList the same way it indexes beanList, because both have
                    // the same rows in the same order.
                    EventBus.getDefault().post(new VideoIdEvent(i, playBeanList));

                }
            }

            public void failure(int code, String message) {
                // Network failure only shows a short toast; the highlight and flags stay as they
                // were.
                showToastUiShort(activity, "播放失败");
            }
        });
    }

    /**
     * 跳页播放
     */
    private void playPosition(int position) {
        try {
            if (beanList.get(position).isLink()) {
                if (courseDetail.isBuy()) {
                    Intent intent = new Intent(activity, JoinClassCircleActivity.class);
                    intent.putExtra("rqCode", courseDetail.getRqCode());
                    intent.putExtra("circleId", courseDetail.getCircleId());
                    startActivity(intent);
                } else {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (VipBuy) {
                                AlertDialogUtil.createNormalDialog(activity, "加入VIP解锁全部课程", null, true, new AlertDialogUtil.DialogClick() {
                                    @Override
                                    public void positiveButton(DialogInterface dialog, int which) {
                                        startActivity(NumberActivity.class);
                                    }

                                    @Override
                                    public void negativeButton(DialogInterface dialog, int which) {
                                    }
                                });
                            } else {
                                AlertDialogUtil.createNormalDialog(activity, "购买解锁全部课程", null, true, new AlertDialogUtil.DialogClick() {
                                    @Override
                                    public void positiveButton(DialogInterface dialog, int which) {
                                        Intent intent = new Intent(activity, PayPreActivity.class);
                                        intent.putExtra("course_id", courseId);
                                        intent.putExtra("isGift", false);
                                        startActivity(intent);

                                    }

                                    @Override
                                    public void negativeButton(DialogInterface dialog, int which) {

                                    }
                                });
                            }
                        }
                    });
                }
            } else {
                getVideoId(beanList.get(position).getKpointId(), position);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 根据专栏ID查找对应的VIP ID
     */
    private String getVipId(String columnId) {
        // Looks up the cached "vipList" preference JSON and returns the id of the first entry
        // whose columnId equals the argument. It returns null when nothing is cached, nothing
        // matches, or parsing fails.
        try {
            String string = PreferencesUtils.getStringPreference(activity, "vipList", null);
            if (string == null) {
                return null;
            } else {
                List<VipListEntity> vipList = DataFactory.jsonToArrayList(string, VipListEntity.class);
                for (int i = 0; i < vipList.size(); i++) {
                    if (vipList.get(i).getColumnId().equals(columnId)) {
                        return vipList.get(i).getId();
                    }
                }
                return null;
            }
        } catch (Exception e) {
            return null;
        }
    }


    /**
     * 查询是否为VIP
     */
    private void isVip2(String vipId) {

        // Sends the given id as columnId to is_vip; only a successful response whose isVIP is true
        // shows a success toast and routes to the course screen by courseDetail's id. Code 2 and
        // failures do nothing.
        Map<String, Object> params = new HashMap<>();
        params.put("columnId", vipId);
        HttpHelper.getHttpHelper().doGet(Connects.is_vip, params, new CallBack() {
            public void success(int code, String json) {
                if (code == 2) {
                    return;
                } else {
                    final IsVipEntity isVipEntity = (IsVipEntity) DataFactory.getInstanceByJson(IsVipEntity.class, json);
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (isVipEntity.isIsVIP()) {

                                Log.e("catalog_debug", "run: " + isVipEntity.isIsVIP());
                                Toast.makeText(getActivity(), "购买成功", Toast.LENGTH_SHORT).show();
                                RouterCenter.toCourseComplete(courseDetail.getCourseId());
                            }
                        }
                    });


                }

            }

            public void failure(int code, String message) {

            }
        });
    }

}

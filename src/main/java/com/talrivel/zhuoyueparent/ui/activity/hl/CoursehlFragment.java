/*
 * Shows one course's chapter list in a RecyclerView inside HlDetailActivity and keeps the
 * highlighted row in step with the player through EventBus events. initView reads the arguments
 * and calls getData, which fetches chapters by page, rebuilds the adapter, builds the PlayBean
 * list for the player, and then either shows the cover image or restores the player service's
 * current chapter. Row taps, CoursePositionEvent and StartVideoEvent all go through playPosition:
 * a link chapter opens the class circle or a paywall dialog, and any other chapter goes to
 * getVideoId for a permission check before VideoIdEvent is posted. beanList, playPosition and
 * playStatu are shared state that the adapter's convert reads on every rebind. The fragment
 * registers with EventBus in onCreate and unregisters in onDestroy.
 */
package com.talrivel.zhuoyueparent.ui.activity.hl;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.zhuoyueparent.Event.CoursePositionEvent;
import com.talrivel.zhuoyueparent.Event.GoTopEvent;
import com.talrivel.zhuoyueparent.Event.LastHistoryEvent;
import com.talrivel.zhuoyueparent.Event.PlayEvent;
import com.talrivel.zhuoyueparent.Event.PlayerServiceEvent;
import com.talrivel.zhuoyueparent.Event.RefreshPostionEvent;
import com.talrivel.zhuoyueparent.Event.StartVideoEvent;
import com.talrivel.zhuoyueparent.Event.VideoIdEvent;
import com.talrivel.zhuoyueparent.Event.play.GetHlRvHeightEvent;
import com.talrivel.zhuoyueparent.Event.play.GoLastEvent;
import com.talrivel.zhuoyueparent.Event.play.HlCourseNameEvent;
import com.talrivel.zhuoyueparent.Event.play.HlCourseNumEvent;
import com.talrivel.zhuoyueparent.Event.play.HlPlayingEvent;
import com.talrivel.zhuoyueparent.Event.play.HlScrollEventHeightEvent;
import com.talrivel.zhuoyueparent.Event.play.HlScrollHeightHide;
import com.talrivel.zhuoyueparent.Event.play.RefreshCourseEvent;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.BaseBGARefreshFragment;
import com.talrivel.zhuoyueparent.base.XjfApplication;
import com.talrivel.zhuoyueparent.bean.NewCourseDetailBean;
import com.talrivel.zhuoyueparent.bean.SortEvent;
import com.talrivel.zhuoyueparent.entity.Chapter;
import com.talrivel.zhuoyueparent.entity.IsVipEntity;
import com.talrivel.zhuoyueparent.entity.VipListEntity;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.router.RouterCenter;
import com.talrivel.zhuoyueparent.ui.activity.common.JoinClassCircleActivity;
import com.talrivel.zhuoyueparent.ui.activity.home.FirstHomeActivity;
import com.talrivel.zhuoyueparent.ui.activity.safe.LoginActivity;
import com.talrivel.zhuoyueparent.ui.activity.vip.NumberActivity;
import com.talrivel.zhuoyueparent.ui.activity.wallet.PayPreActivity;
import com.talrivel.zhuoyueparent.utils.AlertDialogUtil;
import com.talrivel.zhuoyueparent.utils.AppUtils;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.utils.Dateutils;
import com.talrivel.zhuoyueparent.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own refresh delegate: pull-to-refresh reloads from page 1, and load-more asks for
 * the page held in num.
 */
public class CoursehlFragment extends BaseBGARefreshFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    public BGARefreshLayout refreshLayout;
    /**
     * Read from the "course_id" argument; it is sent as the courseId query value and passed on to
     * PayPreActivity.
     */
    private String courseId;
    /**
     * Next page to request. Refresh and sort set it to 1, and each successful response adds one.
     */
    private int num = 1;
    /**
     * Stays null until the first chapter response arrives, and a new instance replaces it on every
     * successful load.
     */
    private MyCommonAdapter adapter;
    /**
     * Holds only the chapters parsed from the latest response, before they are merged into
     * beanList.
     */
    private ArrayList<Chapter> characters;
    /**
     * Backs the adapter. Its indices are the positions used by playPosition, PlayEvent,
     * RefreshCourseEvent and the PlayBean list sent to the player.
     */
    private List<Chapter> beanList = new ArrayList<>();
    /**
     * Index into beanList of the highlighted chapter; -1 means no chapter is highlighted.
     */
    private int playPosition = -1;
    private NewCourseDetailBean courseDetail;
    /**
     * True when the course is a column and not retail. It makes the locked-chapter dialogs offer
     * VIP instead of a purchase.
     */
    private boolean VipBuy = false;
    /**
     * Lets the cover-and-auto-select branch of getData run only once, on the first load where the
     * player is not already playing this course.
     */
    private boolean isFirst = true;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Rebuilt from beanList with one entry per chapter in the same order, so the index in
     * VideoIdEvent points at the same chapter in both lists.
     */
    private List<PlayerServiceEvent.PlayBean> playBeanList = new ArrayList<>();
    /**
     * Set in getData by comparing the service's first playable id with the matching chapter id and
     * checking videoPlayer.isPlaying(); getVideoId reads it to decide whether the cover replaces
     * the player.
     */
    private boolean isRunningThis = false; //Bean是否与服务播放的是同一个
    /**
     * Sent as the orderType query value and replaced by SortEvent. In the sort comparator, -1
     * gives descending kpointPosition and any other value gives ascending.
     */
    private int orderType = -1;
    /**
     * Only set here, to true by SortEvent. From then on, a refresh no longer copies the player
     * service's position into the list.
     */
    private boolean isSort = false;
    /**
     * A kpointPosition from the "index" argument (default -1). The first load selects the chapter
     * at that kpointPosition.
     */
    private int index;
    /**
     * Read from the "type" argument (default 1) and passed unchanged to ManuscriptActivity.
     */
    private int type;
    /**
     * 0 or 1. HlPlayingEvent sets it to 0 when its position is 0 and to 1 otherwise, and
     * LastHistoryEvent sets it to 1. convert shows the icon_playing image for 0 and the static
     * play icon for 1 on the highlighted row.
     */
    private int playStatu = 0;

    @Override
    protected int getContentView() {
        return R.layout.fragment_course_hl;
    }

    @Override
    protected void initView() {
        // Assumes the fragment was created with arguments; a null Bundle would throw on the next
        // line.
        Bundle arguments = getArguments();
        courseId = arguments.getString("course_id");
        courseDetail = (NewCourseDetailBean) arguments.getSerializable("Course");
        index = arguments.getInt("index", -1);
        type = arguments.getInt("type", 1);
        // For example, a column course that is not retail gives true, and a retail column course
        // or a missing detail gives false.
        VipBuy = courseDetail != null && courseDetail.isColumn() && !courseDetail.isRetail();
        // Loading starts only when a course detail was passed. Without one the list stays empty
        // and adapter stays null.
        if (courseDetail != null) {
            num = 1;
            getData(courseDetail.getRqCode() != null || courseDetail.getCircleId() != 0, false, orderType);
        }
    }

    /**
     * Brings item n toward the top. If n is at or above the first visible row, scrollToPosition is
     * enough. If n is visible, scrolling by its child's top moves it flush with the top; with
     * first=3, last=8 and n=5 it reads child 2. If n is below the last visible row,
     * scrollToPosition only brings it into view.
     */
    public static void MoveToPosition(LinearLayoutManager manager, RecyclerView mRecyclerView, int n) {
        int firstItem = manager.findFirstVisibleItemPosition();
        int lastItem = manager.findLastVisibleItemPosition();
        if (n <= firstItem) {
            mRecyclerView.scrollToPosition(n);
        } else if (n <= lastItem) {
            int top = mRecyclerView.getChildAt(n - firstItem).getTop();
            mRecyclerView.scrollBy(0, top);
        } else {
            mRecyclerView.scrollToPosition(n);
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Reads courseDetail without a null check, so refresh assumes initView received a course.
        // Both branches reset to page 1 and differ only in the isRq flag.
        if (courseDetail.getRqCode() != null || courseDetail.getCircleId() != 0) {
            num = 1;
            getData(true, false, orderType);
        } else {
            num = 1;
            getData(false, false, orderType);

        }
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Uses num as left by the previous success, so after a first load of page 1 this asks for
        // page 2. The response is appended to beanList, not swapped in.
        getData(false, true, orderType);
        return true;
    }

    @Override
    protected void setDelegate(BGARefreshLayout refreshLayout) {
        // Sends the layout's refresh and load-more callbacks to the two methods above.
        refreshLayout.setDelegate(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The isRegistered guard is needed because EventBus throws if the same subscriber
        // registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    /**
     * Adds up the heights of the layout's children before the playing row, giving the scroll
     * offset of that row's top. For example, playPosition 3 with rows 120px tall gives 360. With
     * playPosition -1 the loop does not run and 0 is posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RefreshEvent(GoLastEvent event) {
        int count = 0;
        for (int i = 0; i < playPosition; i++) {
            View view = recyclerView.getLayoutManager().getChildAt(i);
            count += view.getHeight();
        }
        EventBus.getDefault().post(new HlScrollEventHeightEvent(count));
    }


    /**
     * Uses <= so the playing row's own height is included, giving the offset of its bottom edge.
     * With the same 120px rows and playPosition 3 this gives 480.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RefreshHeightEvent(GetHlRvHeightEvent event) {
        int count = 0;
        for (int i = 0; i <= playPosition; i++) {
            View view = recyclerView.getLayoutManager().getChildAt(i);
            count += view.getHeight();
        }
        Log.e("scrollview", "RefreshHeightEvent:获取recyclerview高度 " + count);
        EventBus.getDefault().post(new HlScrollHeightHide(count));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sort(SortEvent event) {
        // Re-sorts the rows already loaded instead of fetching them again, and stores the order
        // for later requests.
        if (event != null) {
            num = 1;
            isSort = true;
            orderType = event.getType();
            // Mirrors the highlight because the comparator flips the order. With 10 chapters, row
            // 2 becomes 10 - 1 - 2 = 7, and the new index is posted so other views can follow.
            if (isSort && playPosition != -1) {
                playPosition = beanList.size() - 1 - playPosition;
                EventBus.getDefault().post(new RefreshPostionEvent(playPosition));
            }
            // Type -1 sorts by kpointPosition from high to low, and any other type sorts from low
            // to high. The order is computed from integer subtraction of the two positions.
            Collections.sort(beanList, new Comparator<Chapter>() {
                public int compare(Chapter o, Chapter t1) {
                    if (event.getType() == -1)
                        return t1.getKpointPosition() - o.getKpointPosition();
                    else
                        return o.getKpointPosition() - t1.getKpointPosition();
                }
            });
            adapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sort(HlPlayingEvent event) {
        Log.e("tester", "sort: 播放状态");
        if (event != null) {
            if (event.getPosition() == 0) {
                playStatu = 0;
            } else {
                playStatu = 1;
            }
            adapter.notifyItemChanged(playPosition);
            Log.e("tester", "sort: " + playPosition);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sort(LastHistoryEvent event) {
        if (event != null) {
            int p = event.getIndex();
            for (int i = 0; i < beanList.size(); i++) {
                if (p == beanList.get(i).getKpointPosition()) {
                    playPosition = i;
                    playStatu = 1;
                    Connects.COUID = courseDetail.getCourseId();
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(PlayEvent event) {
        if (event != null) {
            boolean playing = event.isPlaying();
            int position = event.getPosition();
            if (beanList.get(position).getWhetherLook() == 1 || courseDetail.isBuy()) {
                playPosition = position;
                // When playing, the target chapter is flagged and every other flagged chapter is
                // cleared. When paused, only the target's flag is cleared and the others stay as
                // they are.
                if (playing) {
                    //所有置状态为不在播放，目标置状态为播放
                    for (int i = 0; i < beanList.size(); i++) {
                        //遍历所有
                        Chapter chapter = beanList.get(i);
                        if (i == position) {
                            //目标置状态为播放
                            chapter.setPlaying(playing);
                            beanList.set(position, chapter);
                        } else if (chapter.isPlaying()) {
                            //所有置为停止播放
                            chapter.setPlaying(false);
                            beanList.set(i, chapter);
                        }
                    }
                } else {
                    Chapter chapter = beanList.get(position);
                    chapter.setPlaying(playing);
                    beanList.set(position, chapter);
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        }
    }

    /**
     * Requests one page of chapters with the current num and the given order; the free flag is
     * fixed at 1. Both outcomes end the refresh or load-more indicator.
     */
    private void getData(boolean isRq, final boolean isLoadMore, int orderType) {
        Map<String, Object> map = new HashMap<>();
        map.put("courseId", courseId);
        map.put("whetherFree", 1);
        map.put("page", num);
        // Page size 500 means one page normally holds every chapter. A refresh replaces
        // beanList and a load-more appends to it.
        map.put("limit", 500);
        map.put("orderType", orderType);
        HttpHelper.getHttpHelper().doGet(Connects.chapter_list1, map, new CallBack() {
            @Override
            public void success(int code, String response) {
                Log.e("章节", "success:章节 " + response);
                // Code 2 is treated as having no data: the indicator stops and beanList keeps its
                // previous contents.
                if (code == 2) {
                    finishRefresh(refreshLayout, isLoadMore);
                    return;
                }
                characters = DataFactory.jsonToArrayList(response, Chapter.class);
                // A refresh replaces the list. A load-more keeps the rows already loaded and
                // appends the new page after them.
                if (!isLoadMore) {
                    beanList.clear();
                }
                beanList.addAll(characters);
                // Posted after the merge, with the number of chapters now listed.
                EventBus.getDefault().post(new HlCourseNumEvent(beanList.size()));
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Builds a new adapter, footer and layout manager on every load. Row taps
                        // go through playPosition, record the course in Connects.COUID and post
                        // GoTopEvent(1).
                        adapter = new MyCommonAdapter(R.layout.item_hl_course_child, beanList);
                        adapter.addFooterView(LayoutInflater.from(activity).inflate(R.layout.layout_normal_foot, null));
                        linearLayoutManager = new LinearLayoutManager(activity,
                                LinearLayoutManager.VERTICAL, false);
                        recyclerView.setLayoutManager(linearLayoutManager);
                        recyclerView.setAdapter(adapter);
                        recyclerView.setNestedScrollingEnabled(false);
                        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                playPosition(position);
                                Connects.COUID = courseDetail.getCourseId();
                                EventBus.getDefault().post(new GoTopEvent(1));
                            }
                        });
                    }
                });

                if (beanList == null) {
                    return;
                }
                // The host must be HlDetailActivity; the cast fails in any other activity.
                final HlDetailActivity courseCompleteDetailActivity = (HlDetailActivity) activity;
                try {
                    // If the first chapter's resourceType is 1, the player opens on page 0;
                    // otherwise it opens on page 1. An empty list or a missing service throws
                    // here, and the exception is printed and skipped.
                    if (beanList.get(0).getResourceType() == 1) {
                        courseCompleteDetailActivity.playerService.setPage(0);
                    } else {
                        courseCompleteDetailActivity.playerService.setPage(1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (beanList.size() > 0) {
                    // Subscribers get the first chapter and then the whole list as two separate
                    // events.
                    EventBus.getDefault().post(beanList.get(0));
                    EventBus.getDefault().post(beanList);
                }
                // Also runs after a refresh, so the next load-more asks for page 2.
                num = num + 1;
                if (courseCompleteDetailActivity.playerService != null) {
                    try {
                        // Compares the same chapter on both sides: index 0, or index 1 when
                        // chapter 0 is a link row, the same rule StartVideoEvent uses. An
                        // exception leaves the previous value in place.
                        if (!beanList.get(0).isLink()) {
                            isRunningThis = (courseCompleteDetailActivity.playerService.getPlayBeanList().get(0).getVideoId().equals("K?" + beanList.get(0).getKpointId()) && courseCompleteDetailActivity.videoPlayer.isPlaying());
                        } else {
                            isRunningThis = (courseCompleteDetailActivity.playerService.getPlayBeanList().get(1).getVideoId().equals("K?" + beanList.get(1).getKpointId()) && courseCompleteDetailActivity.videoPlayer.isPlaying());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Rebuilds the player's list to match the merged beanList, with ids made of the
                // "K?" prefix plus each kpoint id and the course cover as the image.
                playBeanList.clear();
                for (int i = 0; i < beanList.size(); i++) {
                    PlayerServiceEvent.PlayBean playBean = new PlayerServiceEvent.PlayBean();
                    playBean.setVideoId("K?" + beanList.get(i).getKpointId());
                    playBean.setDuration((long) beanList.get(i).getCourseDuration());
                    playBean.setKpId(beanList.get(i).getKpointId());
                    playBean.setImage("http://oss.cdn.example/" + courseDetail.getCoverImagePath());
                    playBean.setName(beanList.get(i).getKpointName());
                    playBean.setType(beanList.get(i).getResourceType());
                    playBeanList.add(playBean);
                }
                // First load with this course not already playing: the cover image replaces the
                // player pager. Then, if an index argument was given, the chapter whose
                // kpointPosition equals it is selected through playPosition, which may show a
                // paywall instead of playing.
                if (!isRunningThis && isFirst) {
                    activity.runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            courseCompleteDetailActivity.coverImg.setVisibility(View.VISIBLE);
                            Glide.with(XjfApplication.context).load("http://oss.cdn.example/" + courseDetail.getCoverImagePath()).into(courseCompleteDetailActivity.coverImg);
                            courseCompleteDetailActivity.playerPager.setVisibility(View.GONE);
                        }
                    });
                    if(index != -1) {
                        activity.runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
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
                    isFirst = false;
                } else if (!isLoadMore) {
                    if (!isSort)
                        if (courseCompleteDetailActivity.playerService != null) {
                            try {
                                Chapter chapter = beanList.get(courseCompleteDetailActivity.playerService.getPlayPosition());
                                chapter.setPlaying(true);
                                beanList.set(courseCompleteDetailActivity.playerService.getPlayPosition(), chapter);
                                playPosition = courseCompleteDetailActivity.playerService.getPlayPosition();
                                if (courseCompleteDetailActivity.playerService.getPlayBeanList().get(courseCompleteDetailActivity.playerService.getPlayPosition()).getType() == 2) {
                                    courseCompleteDetailActivity.playerPager.setNoScroll(true, "本课程暂无视频");
                                    courseCompleteDetailActivity.playerService.setPage(1);
                                } else {
                                    courseCompleteDetailActivity.playerPager.setNoScroll(false, null);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Shows the pager and indicator again, which the cover branch may have
                            // hidden on an earlier load.
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (adapter != null) {
                                        adapter.notifyDataSetChanged();
                                    }
                                    courseCompleteDetailActivity.playerPager.setVisibility(View.VISIBLE);
                                    courseCompleteDetailActivity.playerMagicIndicator.setVisibility(View.VISIBLE);
                                }
                            });
                        }
                    if (!isLoadMore) {
                        try {
                            // Moves the pager to the service's page and updates the activity's
                            // view for it. It does nothing if the service is not available yet.
                            activity.runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                    if (courseCompleteDetailActivity.playerService == null) {
                                        return;
                                    }
                                    courseCompleteDetailActivity.playerPager.setCurrentItem(courseCompleteDetailActivity.playerService.getPage());
                                    courseCompleteDetailActivity.changeView(courseCompleteDetailActivity.playerService.getPage());
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Hands the adapter just built to the base class's refreshUi; any
                            // exception is printed and swallowed.
                            refreshUi(refreshLayout, isLoadMore, adapter);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });

            }

            @Override
            public void failure(int code, String response) {
                // A failed request only stops the indicator; the loaded chapters and num stay as
                // they were.
                finishRefresh(refreshLayout, isLoadMore);
            }
        });
    }


    /**
     * 获取videoId
     */
    private void getVideoId(final String id, final int position) {
        playBeanList.clear();
        for (int i = 0; i < beanList.size(); i++) {
            PlayerServiceEvent.PlayBean playBean = new PlayerServiceEvent.PlayBean();
            playBean.setVideoId("K?" + beanList.get(i).getKpointId());
            playBean.setDuration((long) beanList.get(i).getCourseDuration());
            playBean.setImage("http://oss.cdn.example/" + courseDetail.getCoverImagePath());
            playBean.setName(beanList.get(i).getKpointName());
            playBean.setType(beanList.get(i).getResourceType());
            playBean.setKpId(beanList.get(i).getKpointId());
            playBeanList.add(playBean);
        }
        if (!AppUtils.isLogin(activity)) {
            startActivity(LoginActivity.class);
            return;
        }
        if (courseDetail == null) return;
        Map<String, Object> map = new HashMap<>();
        map.put("kpointId", id);
        HttpHelper.getHttpHelper().doGet(Connects.play_permission, map, new CallBack() {
            @Override
            public void success(int code, String response) {
                // Code 2 means no permission. The dialog offers VIP (opening FirstHomeActivity) or
                // a purchase (opening PayPreActivity for this course, not as a gift), depending on
                // VipBuy.
                if (code == 2) {
                    //无权限
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (VipBuy) {
                                AlertDialogUtil.createNormalDialog(activity, "加入VIP解锁全部课程", null, true, new AlertDialogUtil.DialogClick() {
                                    @Override
                                    public void positiveButton(DialogInterface dialog, int which) {
                                        Intent intent = new Intent(activity, FirstHomeActivity.class);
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
                            HlDetailActivity activity = (HlDetailActivity) CoursehlFragment.this.activity;
                            // Only when this course is not the one already playing, the author
                            // info and pager are hidden and the cover is shown, so a locked
                            // chapter does not interrupt current playback.
                            if (!isRunningThis) {
                                activity.authorInfoView.setVisibility(View.GONE);
                                activity.coverImg.setVisibility(View.VISIBLE);
                                Glide.with(XjfApplication.context).load("http://oss.cdn.example/" + courseDetail.getCoverImagePath()).into(activity.coverImg);
                                activity.playerPager.setVisibility(View.GONE);
                            }

                        }
                    });
                } else {
                    String videoId = DataFactory.getValue("videoId", response);
                    if (StringUtils.isBlank(videoId) && beanList == null) return;
                    // The old flag is cleared before the new one is set, so tapping the row that
                    // is already playing still leaves it flagged.
                    if (playPosition >= 0) {
                        Log.e("位置", "success: 章节长度" + beanList.size() + "当前位置" + playPosition);
                        Chapter chapter = beanList.get(playPosition);
                        chapter.setPlaying(false);
                        beanList.set(playPosition, chapter);
                    }
                    if (beanList != null) {
                        try {
                            Chapter chapter = beanList.get(position);
                            chapter.setPlaying(true);
                            beanList.set(position, chapter);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    playPosition = position;
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }

                        }
                    });
                    // Subscribers get the index and the full playBeanList built above, not the
                    // videoId read from the response. The chapter name is posted separately.
                    EventBus.getDefault().post(new VideoIdEvent(position, playBeanList));
                    EventBus.getDefault().post(new HlCourseNameEvent(beanList.get(position).getKpointName()));
                }
            }

            @Override
            public void failure(int code, String response) {
                // Any request failure shows only a short toast; playPosition and the flags stay as
                // they were.
                showToastUiShort(activity, "播放失败");
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(CoursePositionEvent event) {
        playPosition(event.getPosition());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(RefreshCourseEvent event) {
        if (event != null) {
            playPosition = event.getPosition();
            adapter.notifyDataSetChanged();
            EventBus.getDefault().post(new HlCourseNameEvent(beanList.get(event.getPosition()).getKpointName()));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(StartVideoEvent event) {
        if (beanList.size() > 0) {
            if (!beanList.get(0).isLink()) {
                getVideoId(beanList.get(0).getKpointId(), 0);
            } else {
                getVideoId(beanList.get(1).getKpointId(), 1);
            }
        }
    }

    /**
     * A link chapter opens the class circle with the course's rqCode and circleId if bought;
     * otherwise it shows the VIP dialog (opening NumberActivity) or the purchase dialog. Any other
     * chapter goes to getVideoId. An out-of-range position or other exception is printed and
     * swallowed.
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
     * Binds one Chapter per row using the fragment's playPosition, playStatu, courseDetail and
     * type, so any change to those needs a notify call to show.
     */
    private class MyCommonAdapter extends BaseQuickAdapter<Chapter, BaseViewHolder> {

        MyCommonAdapter(int layoutResId, @Nullable List<Chapter> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final Chapter item) {
            // With no header, the adapter position equals the beanList index, which makes the
            // comparison with playPosition below valid.
            final int position = helper.getAdapterPosition();
            // A null start time hides the date; otherwise the month text is shown followed by a
            // separator.
            if (item.getStartTime() == null) {
                helper.getView(R.id.tv_update_time).setVisibility(View.GONE);
            } else {
                helper.getView(R.id.tv_update_time).setVisibility(View.VISIBLE);
                Date date = Dateutils.getDate(item.getStartTime());
                date.getTime();
                helper.setText(R.id.tv_update_time, Dateutils.getDateMonth(date) + " | ");
            }
            // A zero duration shows empty text instead of a formatted 0.
            if (item.getCourseDuration() != 0) {
                helper.setText(R.id.tv_time_long, Dateutils.formatTime2((long) item.getCourseDuration()) + " | ");
            } else {
                helper.setText(R.id.tv_time_long, "");
            }

            // Counts above 10000 are shown in units of ten thousand with one decimal, so 12345
            // becomes "1.2" plus the unit suffix. Exactly 10000 is shown as the raw number.
            if (item.getPlayNum() > 10000) {
                helper.setText(R.id.playNum, String.format("%.1f", item.getPlayNum() / 10000.0) + "万人已学习");
            } else {
                helper.setText(R.id.playNum, item.getPlayNum() + "人已学习");
            }
            // Only free-preview chapters get a visible 1-based row number; all other rows show an
            // empty label.
            if (item.getWhetherLook() == 1) {
                helper.setText(R.id.No, String.valueOf(helper.getPosition() + 1));
            } else {
                helper.setText(R.id.No, "");
            }
            // Opens the manuscript screen for this chapter's kpoint id with the fragment's type
            // argument.
            helper.getView(R.id.tv_hl_wengao).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, ManuscriptActivity.class);
                    intent.putExtra("id", item.getKpointId());
                    intent.putExtra("type", type);
                    startActivity(intent);
                }
            });

            helper.setText(R.id.title, item.getKpointName());
            // Link rows, when the course has both an rqCode and a nonzero circleId, never get the
            // playing style. They show a lock unless the course is bought.
            if (courseDetail.getRqCode() != null && courseDetail.getCircleId() != 0 && item.isLink()) {
                helper.setTypeface(R.id.title, Typeface.defaultFromStyle(Typeface.NORMAL));
                if (courseDetail.isBuy()) {
                    helper.setImageResource(R.id.state, R.drawable.bg_common_white);
                } else {
                    helper.setImageResource(R.id.state, R.mipmap.course_lock);
                }
                helper.setTextColor(R.id.title, Color.parseColor("#333333"));
            } else if (playPosition == position) {
                if (playStatu == 0) {
                    Glide.with(activity).load(R.drawable.icon_playing).into((ImageView) helper.getView(R.id.iv_play));
                } else {
                    helper.setImageResource(R.id.iv_play, R.mipmap.icon_free_play);
                }
                helper.getView(R.id.iv_last_learn).setVisibility(View.VISIBLE);
                helper.setTextColor(R.id.title, Color.parseColor("#FEAB2D"));
                helper.setTypeface(R.id.title, Typeface.defaultFromStyle(Typeface.BOLD));
                helper.getView(R.id.state).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.iv_last_learn).setVisibility(View.GONE);
                helper.setImageResource(R.id.iv_play, R.mipmap.icon_free_play);
                helper.getView(R.id.tv_playing).setVisibility(View.GONE);
                helper.getView(R.id.state).setVisibility(View.GONE);
                helper.setTypeface(R.id.title, Typeface.defaultFromStyle(Typeface.NORMAL));
                if (courseDetail.isBuy()) {
                    helper.setImageResource(R.id.state, R.drawable.bg_common_white);
                }
                helper.setTextColor(R.id.title, Color.parseColor("#333333"));
            }
            ConstraintLayout layout = helper.getView(R.id.touchLayout);

        }


    }

    /**
     * 获取columnId对应的VIP id
     */
    private String getVipId(String columnId) {
        // Looks up the cached "vipList" JSON and returns the id of the first entry whose columnId
        // equals the argument. A missing cache, no match, or any exception during parsing or
        // comparing returns null.
        try {
            String vipList = PreferencesUtils.getStringPreference(activity, "vipList", null);
            if (vipList == null) {
                return null;
            }
            ArrayList<VipListEntity> vipListEntities = DataFactory.jsonToArrayList(vipList, VipListEntity.class);
            for (int i = 0; i < vipListEntities.size(); i++) {
                if (vipListEntities.get(i).getColumnId().equals(columnId))
                    return vipListEntities.get(i).getId();
            }
            return null;
        } catch (Exception e) {
            return null;
        }

    }

    /**
     * Asks the server whether the user holds VIP for the column. Code 2 and request failures are
     * ignored. A positive answer shows a success toast and routes to the complete-course screen
     * for this course.
     */
    private void isVip2(String columnId) {
        Map<String, Object> params = new HashMap<>();
        params.put("columnId", columnId);
        HttpHelper.getHttpHelper().doGet(Connects.is_vip, params, new CallBack() {
            @Override
            public void success(int code, String response) {
                if (code == 2) {
                } else {
                    final IsVipEntity isVipEntity = (IsVipEntity) DataFactory.getInstanceByJson(IsVipEntity.class, response);
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (isVipEntity.isIsVIP()) {
                                Log.e("tester", "run: " + isVipEntity.isIsVIP());
                                Toast.makeText(getActivity(), "购买成功", Toast.LENGTH_SHORT).show();
                                RouterCenter.toCourseComplete(courseDetail.getCourseId());
                            }
                        }
                    });
                }
            }

            @Override
            public void failure(int code, String response) {
            }
        });
    }

}

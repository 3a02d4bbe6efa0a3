/*
 * Shows a free course's chapter list inside FreeCourseDetailActivity and keeps the highlighted row
 * in step with that activity's player service. Chapters are fetched in pages from the chapter list
 * endpoint. A synthetic link row for joining a class circle may be inserted, and the result is
 * mirrored into a play list and posted over EventBus. Row taps, CoursePositionEvent and
 * StartVideoEvent all go through playPosition, which either opens the circle or unlock flow for
 * the link row or asks the play permission endpoint and then posts a VideoIdEvent. beanList,
 * playPosition and isRunningThis are shared between network callbacks, EventBus handlers and the
 * adapter, so list refreshes are posted to the UI thread.
 */
package com.talrivel.zhuoyueparent.ui.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talrivel.zhuoyueparent.Event.CoursePositionEvent;
import com.talrivel.zhuoyueparent.Event.GoTopEvent;
import com.talrivel.zhuoyueparent.Event.PlayEvent;
import com.talrivel.zhuoyueparent.Event.PlayerServiceEvent;
import com.talrivel.zhuoyueparent.Event.StartVideoEvent;
import com.talrivel.zhuoyueparent.Event.VideoIdEvent;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.BaseBGARefreshFragment;
import com.talrivel.zhuoyueparent.base.XjfApplication;
import com.talrivel.zhuoyueparent.entity.Chapter;
import com.talrivel.zhuoyueparent.entity.Course;
import com.talrivel.zhuoyueparent.entity.CourseDetail;
import com.talrivel.zhuoyueparent.entity.IsVipEntity;
import com.talrivel.zhuoyueparent.entity.VipListEntity;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.router.RouterCenter;
import com.talrivel.zhuoyueparent.ui.activity.FreeCourseDetailActivity;
import com.talrivel.zhuoyueparent.ui.activity.common.JoinClassCircleActivity;
import com.talrivel.zhuoyueparent.ui.activity.home.FirstHomeActivity;
import com.talrivel.zhuoyueparent.ui.activity.safe.LoginActivity;
import com.talrivel.zhuoyueparent.ui.activity.vip.NumberActivity;
import com.talrivel.zhuoyueparent.ui.activity.wallet.PayPreActivity;
import com.talrivel.zhuoyueparent.utils.AlertDialogUtil;
import com.talrivel.zhuoyueparent.utils.AppUtils;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.DataFactory;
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
 * Acts as its own BGARefreshLayout delegate, wired in setDelegate, so pull-to-refresh and
 * load-more both end up in getData.
 */
public class CourseFreeCatalogFragment extends BaseBGARefreshFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    public BGARefreshLayout refreshLayout;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;

    private MyCommonAdapter adapter;
    /**
     * Page number sent as "page". It is reset to 1 before every full reload and incremented after
     * each successful response, so load-more asks for the next page.
     */
    private int num = 1;
    private CourseDetail courseDetail;
    /**
     * Chapters parsed from the most recent response only. StartVideoEvent checks its size before
     * starting playback.
     */
    private ArrayList<Chapter> characters;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Backing list of the adapter. It may hold the synthetic link row at index 0 or 1, so its
     * indices match adapter positions and playBeanList indices, not chapter numbers.
     */
    private List<Chapter> beanList = new ArrayList<Chapter>();
    /**
     * Index in beanList of the row drawn as playing. A value of -1 means no row is highlighted.
     */
    private int playPosition = -1;
    private String courseId, columnId;
    /**
     * Picks which unlock dialog is shown: the VIP prompt when true, the purchase prompt when
     * false.
     */
    private boolean VipBuy = false;
    private Course course;
    /**
     * Makes the cover-image branch in getData run at most once. Later loads take the
     * highlight-syncing branch instead.
     */
    private boolean isFirst = true;
    /**
     * Rebuilt after every fetch with one entry per beanList row, including the link row. This
     * keeps the positions sent in VideoIdEvent valid for the player.
     */
    private List<PlayerServiceEvent.PlayBean> playBeanList = new ArrayList<>();

    /**
     * True when the player service's first real entry matches this list's first real chapter and
     * the video player is playing. In that case the cover and locked views are not forced over the
     * player.
     */
    private boolean isRunningThis = false;

    @Override
    protected int getContentView() {
        return R.layout.fragment_free_catalog_course;
    }

    @Override
    protected void initView() {
        // Reads course_id, the Course parcelable and columnId from the arguments. Without a Course
        // the method returns before the adapter and layout manager are created.
        Bundle bundle = getArguments();
        courseId = bundle.getString("course_id");
        course = bundle.getParcelable("Course");
        columnId = bundle.getString("columnId");
        if (course == null) {
            return;
        }
        courseDetail = course.getCourseData();
        if (courseDetail != null) {
            // For example, a column-VIP course with whetherRetail 0 gives VipBuy true. Any nonzero
            // whetherRetail gives false.
            VipBuy = courseDetail.isColumnVip() && courseDetail.getWhetherRetail() == 0;
        }

        if (courseDetail != null) {
            // 将购买状态赋值到详情接口
            courseDetail.setAuth(course.isAuth());
            // playPosition and the adapter later read the purchase and auth flags from both course
            // and courseDetail.
            courseDetail.setBuy(course.isBuy());

            num = 1;
            // The link row is requested when either a QR code exists or the circle id is nonzero.
            // For example, rqCode null with circleId 5 still gives true. The adapter's link
            // styling needs both to be set.
            boolean isLink = !(courseDetail.getRqCode() == null && courseDetail.getCircleId() == 0);
            // The request is asynchronous and starts before the adapter below is created. The
            // callback null-checks adapter before one of its refreshes.
            getData(isLink, false);
        }

        adapter = new MyCommonAdapter(R.layout.item_free_course_child, beanList);
        linearLayoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        // Both SmartRefreshLayout gestures are turned off. Paging is driven only through the
        // BGARefreshLayout delegate methods.
        smartRefresh.setEnableRefresh(false);
        smartRefresh.setEnableLoadMore(false);
    }

    //使RecyclerView滚动到对应position位置
    public static void MoveToPosition(LinearLayoutManager manager, RecyclerView mRecyclerView, int n) {
        int firstItem = manager.findFirstVisibleItemPosition();
        int lastItem = manager.findLastVisibleItemPosition();
        if (n <= firstItem) {
            mRecyclerView.scrollToPosition(n);
        } else if (n <= lastItem) {
            // getChildAt takes an index among the attached children, so the first visible position
            // is subtracted. For example, with first 3, last 8 and n 5, it uses child 2 and
            // scrolls by that child's top.
            int top = mRecyclerView.getChildAt(n - firstItem).getTop();
            mRecyclerView.scrollBy(0, top);
        } else {
            mRecyclerView.scrollToPosition(n);
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {

        // Uses the same link rule as initView and restarts at page 1, so a pull-to-refresh
        // replaces the list and may re-insert the link row.
        if (courseDetail.getRqCode() == null && courseDetail.getCircleId() == 0) {
            num = 1;
            getData(false, false);
        } else {
            num = 1;
            getData(true, false);
        }

    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Load-more keeps the current page number and passes isLink false, so no second link row
        // is added. Returning true keeps the loading indicator up until refreshUi or finishRefresh
        // ends it.
        getData(false, true);
        return true;
    }

    @Override
    protected void setDelegate(BGARefreshLayout refreshLayout) {
        refreshLayout.setDelegate(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus throws if the same subscriber is registered twice, so the check guards repeated
        // onCreate calls. Unregistering in onDestroy stops events reaching a dead fragment.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(PlayEvent event) {
        if (event == null) {
            return;
        }
        boolean playing = event.isPlaying();
        int position = event.getPosition();
        if (beanList.get(position).getWhetherLook() != 1 && !course.isBuy()) {
            return;
        }
        playPosition = position;
        if (playing) {
            for (int i = 0; i < beanList.size(); i++) {
                Chapter chapter = beanList.get(i);
                if (i == position) {
                    chapter.setPlaying(playing);
                    beanList.set(position, chapter);
                } else if (chapter.isPlaying()) {
                    chapter.setPlaying(false);
                    beanList.set(i, chapter);
                }
            }
        } else {
            Chapter chapter = beanList.get(position);
            chapter.setPlaying(playing);
            beanList.set(position, chapter);
        }

        // Events already arrive on the main thread, and runOnUiThread runs the action at once when
        // called from the UI thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Requests one page of up to 200 chapters for this course and its free flag. isLink adds the
     * synthetic row. isLoadMore appends instead of replacing and skips the view-pager resync.
     */
    private void getData(final boolean isLink, final boolean isLoadMore) {
        Map<String, Object> maps = new HashMap<>();
        maps.put("courseId", courseId);
        maps.put("whetherFree", courseDetail.getWhetherFree());
        maps.put("page", num);
        maps.put("limit", 200);
        HttpHelper.getHttpHelper().doGet(Connects.chapter_list, maps, new CallBack() {
            @Override
            public void success(int code, final String result) {
                Log.e("devlog", "success:章节 " + result);
                // A code of 2 only stops the refresh indicator and leaves the list unchanged.
                if (code == 2) {
                    finishRefresh(refreshLayout, isLoadMore);
                    return;
                }
                characters = DataFactory.jsonToArrayList(result, Chapter.class);
                // A full reload clears the list first, while load-more appends the new page to the
                // rows already shown.
                if (!isLoadMore) {
                    beanList.clear();
                }
                beanList.addAll(characters);
                if (beanList == null) {
                    return;
                }
                final FreeCourseDetailActivity courseCompleteDetailActivity = (FreeCourseDetailActivity) activity;
                try {
                    // Selects player page 0 when the first row's resourceType is 1, otherwise page
                    // 1. Any exception, such as an empty list, is printed and the page is left as
                    // it was.
                    if (beanList.get(0).getResourceType() == 1) {
                        courseCompleteDetailActivity.playerService.setPage(0);
                    } else {
                        courseCompleteDetailActivity.playerService.setPage(1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The link row reuses courseDuration to carry the course play count, which the
                // adapter prints as the learner count. It goes after the first chapter when that
                // chapter's kpointPosition is 0, otherwise at the front.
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


                if (beanList.size() > 0) {
                    // Subscribers receive the first row on its own and then the whole list.
                    EventBus.getDefault().post(beanList.get(0));
                    EventBus.getDefault().post(beanList);
                }
                num++;
                if (courseCompleteDetailActivity.playerService != null) {
                    try {
                        if (!beanList.get(0).isLink()) {
                            // The first real chapter is at index 0, or at index 1 when the link
                            // row leads. Any exception, such as an empty service list, leaves
                            // isRunningThis at its previous value.
                            isRunningThis = courseCompleteDetailActivity.playerService.getPlayBeanList().get(0).getVideoId().equals("K?" + beanList.get(0).getKpointId()) && courseCompleteDetailActivity.videoPlayer.isPlaying();
                        } else {
                            isRunningThis = courseCompleteDetailActivity.playerService.getPlayBeanList().get(1).getVideoId().equals("K?" + beanList.get(1).getKpointId()) && courseCompleteDetailActivity.videoPlayer.isPlaying();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // The play list mirrors beanList row for row, including the link row, with every
                // entry sharing the course cover path as its image.
                playBeanList.clear();

                for (int i = 0; i < beanList.size(); i++) {
                    PlayerServiceEvent.PlayBean bean = new PlayerServiceEvent.PlayBean();

                    bean.setVideoId("K?" + beanList.get(i).getKpointId());
                    bean.setDuration((long) beanList.get(i).getCourseDuration());
                    bean.setImage("http://oss.example/" + courseDetail.getCoverImagePath());
                    bean.setName(beanList.get(i).getKpointName());
                    bean.setType(beanList.get(i).getResourceType());
                    playBeanList.add(bean);
                }

                // On the first load while this course is not already playing, the cover image
                // replaces the player pager.
                if (!isRunningThis && isFirst) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            courseCompleteDetailActivity.coverImg.setVisibility(View.VISIBLE);
                            Glide.with(XjfApplication.context).load("http://oss.example/" + courseDetail.getCoverImagePath()).into(courseCompleteDetailActivity.coverImg);
                            courseCompleteDetailActivity.playerPager.setVisibility(View.GONE);
                        }
                    });
                    isFirst = false;
                } else {
                    // On a full reload, the row at the service's current play position is marked
                    // playing. A type 2 entry locks the pager with a message and switches to page
                    // 1.
                    if (!isLoadMore && courseCompleteDetailActivity.playerService != null) {

                        try {
                            Chapter chapter = beanList.get(courseCompleteDetailActivity.playerService.getPlayPosition());
                            chapter.setPlaying(true);
                            beanList.set(courseCompleteDetailActivity.playerService.getPlayPosition(), chapter);
                            playPosition = courseCompleteDetailActivity.playerService.getPlayPosition();
                            if (courseCompleteDetailActivity.playerService.getPlayBeanList().get(courseCompleteDetailActivity.playerService.getPlayPosition()).getType() == 2) {
                                courseCompleteDetailActivity.playerPager.setNoScroll(true,"本课程暂无视频");
                                courseCompleteDetailActivity.playerService.setPage(1);
                            } else {
                                courseCompleteDetailActivity.playerPager.setNoScroll(false, null);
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
                                courseCompleteDetailActivity.playerPager.setVisibility(View.VISIBLE);
                                courseCompleteDetailActivity.playerMagicIndicator.setVisibility(View.VISIBLE);
                            }
                        });
                    }
                }
                // After a full reload the pager and the activity's view are moved to the service's
                // current page. Load-more leaves them alone.
                if (!isLoadMore) {
                    try {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                courseCompleteDetailActivity.playerPager.setCurrentItem(courseCompleteDetailActivity.playerService.getPage());
                                courseCompleteDetailActivity.changeView(courseCompleteDetailActivity.playerService.getPage());
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // refreshUi ends the refresh or loading indicator and updates the
                            // adapter. Its exceptions are printed.
                            refreshUi(refreshLayout, isLoadMore, adapter);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void failure(int code, String result) {
                // A failed request only ends the indicator, so the list and the page number stay
                // unchanged.
                finishRefresh(refreshLayout, isLoadMore);
            }
        });
    }

    /**
     * Checks whether the chapter may be played. A logged-out user is sent to LoginActivity first.
     * On success, the highlight moves to position and a VideoIdEvent is posted.
     */
    private void getVideoId(String kpointId, final int position) {
        if (!AppUtils.isLogin(activity)) {
            startActivity(LoginActivity.class);
            return;
        }
        if (courseDetail == null) {
            return;
        }
        Map<String, Object> maps = new HashMap<>();
        maps.put("kpointId", kpointId);
        HttpHelper.getHttpHelper().doGet(Connects.play_permission, maps, new CallBack() {
            @Override
            public void success(int code, String result) {
                // Code 2 means no permission. An unlock dialog is shown, leading to
                // FirstHomeActivity with columnId for VIP, or to PayPreActivity for purchase. If
                // this course is not already playing, the player is also covered with the cover
                // image.
                if (code == 2) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (VipBuy) {
                                AlertDialogUtil.createNormalDialog(activity, "加入VIP解锁全部课程", null, true, new AlertDialogUtil.DialogClick() {
                                    @Override
                                    public void positiveButton(DialogInterface dialog, int which) {
                                        Intent intent = new Intent(activity, FirstHomeActivity.class);
                                        intent.putExtra("columnId", columnId);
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

                            FreeCourseDetailActivity activity = (FreeCourseDetailActivity) CourseFreeCatalogFragment.this.activity;
                            if (!isRunningThis) {
                                activity.authorInfoView.setVisibility(View.GONE);
                                activity.coverImg.setVisibility(View.VISIBLE);
                                Glide.with(XjfApplication.context).load("http://oss.example/" + courseDetail.getCoverImagePath()).into(activity.coverImg);
                                activity.playerPager.setVisibility(View.GONE);
                            }
                        }
                    });
                    return;
                }
                String videoId = DataFactory.getValue("videoId", result);
                if (StringUtils.isBlank(videoId)) {
                    if (beanList == null) {
                        return;
                    }
                }
                // Clears the old highlight before setting the new one, so at most one row shows as
                // playing after this callback. An out-of-range position is caught and printed.
                if (playPosition >= 0) {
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
                // The position indexes playBeanList, which lines up with beanList because both are
                // rebuilt together in getData.
                EventBus.getDefault().post(new VideoIdEvent(position, playBeanList));
            }

            @Override
            public void failure(int code, String result) {
                // Shows a short "playback failed" toast and leaves the highlight and playPosition
                // unchanged.
                showToastUiShort(activity, "播放失败");
            }
        });
    }

    /**
     * Binds one chapter row. Rows are recycled, so each branch sets visibility, text colour and
     * typeface itself.
     */
    private class MyCommonAdapter extends BaseQuickAdapter<Chapter, BaseViewHolder> {

        MyCommonAdapter(int layoutResId, @Nullable List<Chapter> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, Chapter chapter) {
            // The position is captured at bind time and used later by the click listener for this
            // row.
            final int position = holder.getAdapterPosition();
            // courseDuration is shown as a learner count. For the link row it holds the course
            // play count set in getData.
            holder.setText(R.id.playNum, (int) (chapter.getCourseDuration()) + "人已学习");
            if (chapter.getWhetherLook() == 1) {
                // The number is the row's list position plus one, so a leading link row shifts the
                // numbers. Locked rows show no number.
                holder.setText(R.id.No, String.valueOf(holder.getPosition() + 1));
            } else {
                holder.setText(R.id.No, "");
            }
            holder.setText(R.id.title, chapter.getKpointName());
            // The link style needs both a QR code and a nonzero circle id. Otherwise the link row
            // is drawn like an ordinary chapter.
            if (courseDetail.getRqCode() != null && courseDetail.getCircleId() != 0 && chapter.isLink()) {
                holder.setTypeface(R.id.title, Typeface.defaultFromStyle(Typeface.NORMAL));
                if (course.isBuy() || course.isAuth() || chapter.getWhetherLook() == 1) {
                    holder.setImageResource(R.id.state, R.drawable.bg_common_white);
                } else {
                    holder.setImageResource(R.id.state, R.mipmap.course_lock);
                }
                holder.setTextColor(R.id.title, Color.parseColor("#666666"));
            } else {
                // The row at playPosition gets the playing label, gold bold title and play state
                // icon, with the play button hidden. All other rows get the reverse.
                if (playPosition == position) {
                    holder.getView(R.id.tv_playing).setVisibility(View.VISIBLE);
                    holder.setImageResource(R.id.state, R.mipmap.welfare_play);
                    holder.setTextColor(R.id.title, Color.parseColor("#CAAE86"));
                    holder.setTypeface(R.id.title, Typeface.defaultFromStyle(Typeface.BOLD));
                    holder.getView(R.id.iv_play).setVisibility(View.GONE);
                    holder.getView(R.id.state).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.iv_play).setVisibility(View.VISIBLE);
                    holder.getView(R.id.tv_playing).setVisibility(View.GONE);
                    holder.getView(R.id.state).setVisibility(View.GONE);
                    holder.setTypeface(R.id.title, Typeface.defaultFromStyle(Typeface.NORMAL));
                    if (course.isBuy() || chapter.getWhetherLook() == 1) {
                        holder.setImageResource(R.id.state, R.drawable.bg_common_white);
                    }
                    holder.setTextColor(R.id.title, Color.parseColor("#666666"));
                }


            }

            LinearLayout touchLayout = holder.getView(R.id.touchLayout);
            touchLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap also stores the course id in Connects.COUID and posts GoTopEvent(1).
                    playPosition(position);
                    Connects.COUID = courseDetail.getCourseId();
                    EventBus.getDefault().post(new GoTopEvent(1));
                }
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(CoursePositionEvent event) {
        // Routes an externally chosen position through the same path as a row tap.
        playPosition(event.getPosition());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(StartVideoEvent event) {
        // Starts the first real chapter, which is at index 1 when the link row leads. It does
        // nothing when the last fetched page was empty.
        if (characters.size() > 0) {
            if (!beanList.get(0).isLink()) {
                getVideoId(beanList.get(0).getKpointId(), 0);
            } else {
                getVideoId(beanList.get(1).getKpointId(), 1);
            }
        }
    }

    /**
     * For the link row, a user with neither purchase nor auth gets an unlock dialog, with VIP
     * leading to NumberActivity. Otherwise JoinClassCircleActivity opens with the QR code and
     * circle id. Other rows go to getVideoId. Exceptions, such as a bad index, are printed.
     */
    private void playPosition(final int position) {
        try {
            if (beanList.get(position).isLink()) {
                if (!course.isBuy() && !courseDetail.isAuth()) {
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
                } else {
                    Intent intent = new Intent(activity, JoinClassCircleActivity.class);
                    intent.putExtra("rqCode", courseDetail.getRqCode());// 二维码
                    intent.putExtra("circleId", courseDetail.getCircleId());// 社群id
                    startActivity(intent);
                }
            } else {
                getVideoId(beanList.get(position).getKpointId(), position);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressWarnings("unchecked")
    private String getVipId(String columnId) {
        try {
            String vipList = PreferencesUtils.getStringPreference(activity, "vipList", null);
            if (vipList == null) {
                return null;
            }
            List<VipListEntity> vipListEntities = DataFactory.jsonToArrayList(vipList, VipListEntity.class);
            for (int i = 0; i < vipListEntities.size(); i++) {
                if (vipListEntities.get(i).getColumnId().equals(columnId)) {
                    return vipListEntities.get(i).getId();
                }
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }

    //    是否是vip
    private void isVip2(final String columnId) {
        // Asks whether the user is VIP for the column. When the answer is yes, a "purchase
        // succeeded" toast is shown and the app routes to the complete-course page. A code of 2 or
        // a failure does nothing.
        Map<String, Object> maps = new HashMap<>();
        maps.put("columnId", columnId);
        HttpHelper.getHttpHelper().doGet(Connects.is_vip, maps, new CallBack() {
            @Override
            public void success(int code, String result) {
                if (code == 2) {
                    return;
                }
                final IsVipEntity isVipEntity = (IsVipEntity) DataFactory.getInstanceByJson(IsVipEntity.class, result);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isVipEntity.isIsVIP()) {
                            Log.e("devlog", "run: " + isVipEntity.isIsVIP());
                            Toast.makeText(getActivity(), "购买成功", Toast.LENGTH_SHORT).show();
                            RouterCenter.toCourseComplete(courseDetail.getCourseId());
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

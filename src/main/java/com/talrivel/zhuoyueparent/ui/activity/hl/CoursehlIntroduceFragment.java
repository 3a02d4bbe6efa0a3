/*
 * Shows the chapter list of one course, keeps track of which chapter row is playing, and starts
 * playback checks when a chapter is chosen. initView reads the fragment arguments and builds the
 * adapter over beanList. It then requests page 1 through getData and the user id through
 * getUserInfo. Pages arrive 20 rows at a time and are merged into beanList, which every other
 * method indexes. playPosition, page and orderType are shared by the EventBus handlers that
 * re-sort rows, move the playing row or report row heights. Choosing a row goes through
 * playPosition(int) to getVideoId, which asks the server for permission and then either offers a
 * purchase or marks the row playing and posts the play list.
 */
package com.talrivel.zhuoyueparent.ui.activity.hl;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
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
import android.widget.Toast;

import butterknife.BindView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.zhuoyueparent.Event.CoursePositionEvent;
import com.talrivel.zhuoyueparent.Event.LastHistoryEvent;
import com.talrivel.zhuoyueparent.Event.PlayEvent;
import com.talrivel.zhuoyueparent.Event.PlayerServiceEvent;
import com.talrivel.zhuoyueparent.Event.RefreshHlDesEvent;
import com.talrivel.zhuoyueparent.Event.RefreshHlKpAdapterEvent;
import com.talrivel.zhuoyueparent.Event.RefreshPostionEvent;
import com.talrivel.zhuoyueparent.Event.StopRefreshEvent;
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
import com.talrivel.zhuoyueparent.bean.SortEvent;
import com.talrivel.zhuoyueparent.commom.Constant;
import com.talrivel.zhuoyueparent.entity.Chapter;
import com.talrivel.zhuoyueparent.entity.Course;
import com.talrivel.zhuoyueparent.entity.CourseDetail;
import com.talrivel.zhuoyueparent.entity.IsVipEntity;
import com.talrivel.zhuoyueparent.entity.Share;
import com.talrivel.zhuoyueparent.entity.ShareBean;
import com.talrivel.zhuoyueparent.entity.User;
import com.talrivel.zhuoyueparent.entity.VipListEntity;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.router.RouterCenter;
import com.talrivel.zhuoyueparent.ui.activity.common.JoinClassCircleActivity;
import com.talrivel.zhuoyueparent.ui.activity.home.FirstHomeActivity;
import com.talrivel.zhuoyueparent.ui.activity.safe.LoginActivity;
import com.talrivel.zhuoyueparent.ui.activity.vip.NumberActivity;
import com.talrivel.zhuoyueparent.ui.activity.wallet.PayPreActivity;
import com.talrivel.zhuoyueparent.ui.dialog.CourseBillDialog;
import com.talrivel.zhuoyueparent.ui.dialog.CustomDialog;
import com.talrivel.zhuoyueparent.ui.dialog.ShareHlKpDialog;
import com.talrivel.zhuoyueparent.utils.AlertDialogUtil;
import com.talrivel.zhuoyueparent.utils.AppUtils;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.utils.Dateutils;
import com.talrivel.zhuoyueparent.utils.PreferencesUtils;
import com.talrivel.zhuoyueparent.utils.QrCodeUtils;
import com.talrivel.zhuoyueparent.utils.ShareUtils;
import com.talrivel.zhuoyueparent.view.CommentView;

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
 * Fragment that is also the refresh layout's delegate (setDelegate passes this), so
 * pull-to-refresh and load-more callbacks arrive here alongside the EventBus handlers registered
 * between onCreate and onDestroy.
 */
public class CoursehlIntroduceFragment extends BaseBGARefreshFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    public BGARefreshLayout refreshLayout;
    /**
     * Rows parsed from the most recent page response in getData, before they are merged into
     * beanList.
     */
    private List<Chapter> characters;
    private int num = 1;
    /**
     * The adapter's own data list: rows are changed in place here and then shown through notify
     * calls, so replacing this object would detach the adapter.
     */
    private List<Chapter> beanList = new ArrayList<>();
    private String courseId, columnId;
    private Course course;
    /**
     * Index into beanList of the current row, -1 when none; convert compares it with each row's
     * header-adjusted index, and the height handlers sum rows up to it.
     */
    private int playPosition = -1;
    /**
     * Chooses the refusal dialog: true leads to VIP screens, false to the purchase screen.
     */
    private boolean VipBuy = false;
    private CourseDetail courseDetail;
    private boolean isFirst = true;
    private int index, type;
    private String mUserId;
    /**
     * Rebuilt on every getVideoId call with one entry per beanList row in the same order, then
     * sent with VideoIdEvent.
     */
    private List<PlayerServiceEvent.PlayBean> playBeanList = new ArrayList<>();
    private boolean isRunningThis = false;
    private LinearLayoutManager linearLayoutManager;

    @Override
    protected void initView() {
        Bundle bundle = getArguments();
        courseId = bundle.getString("course_id");
        course = bundle.getParcelable("Course");
        columnId = bundle.getString("columnId");
        index = bundle.getInt("index", -1);
        type = bundle.getInt("type", 1);
        // Without a Course the method stops here, before the adapter is created or any request is
        // made.
        if (course == null) {
            return;
        }
        courseDetail = course.getCourseData();
        // For example, a VIP column with whetherRetail 0 gives true; a VIP column with any other
        // whetherRetail value, or a non-VIP column, gives false.
        VipBuy = courseDetail.isColumnVip() && courseDetail.getWhetherRetail() == 0;
        adapter = new MyCommonAdapter(R.layout.item_hl_introduce, beanList);
        linearLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        // Opens the player screen for the tapped chapter and also stores its position and id in
        // the global Constant fields, so other screens can read the selection.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(activity, HlPlayActivity.class);
                intent.putExtra("id", courseDetail.getCourseId());
                intent.putExtra("type", 3);
                intent.putExtra("name", courseDetail.getCourseName());
                intent.putExtra("kpId", beanList.get(position).getKpointId());
                intent.putExtra("pos", beanList.get(position).getKpointPosition());
                Constant.KP_POS = beanList.get(position).getKpointPosition();
                Constant.KP_ID = beanList.get(position).getKpointId();
                startActivity(intent);
            }
        });
        // Copies the Course's auth and buy flags onto courseDetail, because playPosition(int)
        // later checks courseDetail.isAuth().
        if (courseDetail != null) {
            courseDetail.setAuth(course.isAuth());
            courseDetail.setBuy(course.isBuy());
            num = 1;
        }
        // First load: orderType is still -1 and page 1, so getData replaces beanList with the
        // first page.
        getData(courseDetail.getRqCode() != null || courseDetail.getCircleId() != 0, false, orderType, page);

        // Fills mUserId, which shareClass puts into the shared chapter URL.
        getUserInfo();
    }

    /**
     * -1 is the default order; SortEvent replaces it and getData reads it to decide how a new page
     * is merged.
     */
    private int orderType = -1;
    private boolean isSort = false;
    /**
     * Page counter shared by refresh, load-more, RefreshHlDesEvent and getData's failure path.
     */
    private int page = 1;

    /**
     * Re-sorts the rows already loaded: event type -1 sorts by kpointPosition descending, any
     * other type ascending, and only non-default orders get the load-more header.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sort(SortEvent event) {
        if (event != null) {
            num = 1;
            isSort = true;
            orderType = event.getType();
            // 存在播放状态下要记录状态
            if (isSort && playPosition != -1) {
                // Reversing the list moves row i to size-1-i, so with 10 rows a playing index of 2
                // becomes 7; the new index is posted so listeners follow the moved row.
                playPosition = (beanList.size() - 1) - playPosition;
                EventBus.getDefault().post(new RefreshPostionEvent(playPosition));
            }
            // Comparator subtracts the two kpointPosition values; Collections.sort is stable, so
            // rows with equal positions keep their relative order.
            Collections.sort(beanList, new Comparator<Chapter>() {
                @Override
                public int compare(Chapter o1, Chapter o2) {
                    if (event.getType() == -1) {
                        return o2.getKpointPosition() - o1.getKpointPosition();
                    } else {
                        return o1.getKpointPosition() - o2.getKpointPosition();
                    }
                }
            });
            // Headers shift adapter positions, which is why convert subtracts getHeaderLayoutCount
            // before comparing with playPosition.
            if (orderType == -1) {
                adapter.removeAllHeaderView();
            } else {
                adapter.removeAllHeaderView();
                adapter.addHeaderView(LayoutInflater.from(activity).inflate(R.layout.layout_head_load_more_kp, null));
            }
            adapter.notifyDataSetChanged();
        }
    }

    private int playStatu = 0;

    /**
     * Records play or pause from the player: event position 0 stores 0, any other value stores 1,
     * then only the row at playPosition is redrawn.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sort(HlPlayingEvent event) {
        Log.e("lixiaofei", "sort: 播放状态");
        if (event != null) {
            if (event.getPosition() == 0) {
                playStatu = 0;
            } else {
                playStatu = 1;
            }
            adapter.notifyItemChanged(playPosition);
            Log.e("lixiaofei", "sort: " + playPosition);
        }
    }


    /**
     * Moves the playing mark to the row whose kpointPosition equals the event's index and records
     * the course id in Connects.COUID; with no match nothing changes, and with duplicate positions
     * the last match wins.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sort(LastHistoryEvent event) {
        if (event != null) {
            int index = event.getIndex();
            // The loop keeps going after a match, so the adapter may be refreshed once per
            // matching row.
            for (int i = 0; i < beanList.size(); i++) {
                if (index == beanList.get(i).getKpointPosition()) {
                    playPosition = i;
                    playStatu = 1;
                    Connects.COUID = courseDetail.getCourseId();
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }


    /**
     * Applies a play or pause state from the player to the row at the event's position.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(PlayEvent playEvent) {
        if (playEvent != null) {
            boolean isPlaying = playEvent.isPlaying();
            // position is a beanList index and must be in range; rows that are neither previewable
            // (whetherLook 1) nor in a bought course are ignored before playPosition is changed.
            final int position = playEvent.getPosition();
//            已买或者可试看则可播放
            if (beanList.get(position).getWhetherLook() != 1 && !course.isBuy()) {
                return;
            }
            playPosition = position;
            // 查询出原来播放位置的状态,更新数据
            if (isPlaying) {
                // Playing: the chosen row is flagged and any other flagged row is cleared, so
                // afterwards only this row carries the playing flag.
                for (int i = 0; i < beanList.size(); i++) {

                    Chapter bean = beanList.get(i);
                    if (i == position) {
                        bean.setPlaying(isPlaying);
                        beanList.set(position, bean);

                    } else if (bean.isPlaying()) {
                        bean.setPlaying(false);
                        beanList.set(i, bean);
                    }
                }
            } else {
                // Paused: only the chosen row's flag is cleared; other rows are left untouched.
                Chapter bean = beanList.get(position);
                bean.setPlaying(isPlaying);
                beanList.set(position, bean);
            }
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    adapter.notifyDataSetChanged();
                }
            });

        }
    }


    /**
     * Fetches the current user; mUserId is set only when the response parses into a User, and
     * stays unchanged on failure.
     */
    private void getUserInfo() {
        HashMap<String, Object> param = new HashMap<>();
        param.put("type", "APP");
        HttpHelper.getHttpHelper().doGet(Connects.user_info_url, param, new CallBack() {
            @Override
            public void success(int resultId, String resultData) {
                User user = (User) DataFactory.getInstanceByJson(User.class, resultData);
                if (user != null) {
                    mUserId = user.getId();
                }
            }

            @Override
            public void failure(int resultId, String resultMsg) {

            }
        });
    }

    /**
     * 获取数据
     */
    private void getData(boolean isRqCode, final boolean isMore, final int oderType, final int page) {
        Log.e("章节", "success:章节 请求数据");
        // The server is always asked with orderType -1 and 20 rows per page; the oderType argument
        // only decides below how the new page is merged into beanList.
        HashMap<String, Object> param = new HashMap<>();
        param.put("courseId", courseId);
        param.put("whetherFree", 1);
        param.put("page", page);
        param.put("limit", 20);
        param.put("orderType", -1);
        HttpHelper.getHttpHelper().doGet(Connects.chapter_list1, param, new CallBack() {
            @Override
            public void success(int resultId, String resultData) {
                Log.e("章节", "success:章节 " + resultData);
                //resultId 2 代表没有数据
                if (resultId == 2) {
                    // Result 2 means no rows: the refresh indicator is always stopped, but the
                    // list itself is kept as it was.
                    finishRefresh(refreshLayout, isMore);
                    // Past page 1 this marks the end of the list: headers are swapped for the
                    // normal footer, StopRefreshEvent(1) is posted and nested scrolling is turned
                    // off.
                    if (page != 1) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                adapter.removeAllHeaderView();
                                adapter.removeAllFooterView();
                                adapter.addFooterView(LayoutInflater.from(activity).inflate(R.layout.layout_normal_foot, null));
                                EventBus.getDefault().post(new StopRefreshEvent(1));
                                recyclerView.setNestedScrollingEnabled(false);
                            }
                        });
                    }
                    return;
                }
                characters = DataFactory.jsonToArrayList(resultData, Chapter.class);
                // Page 1 replaces the list (a refresh or the first load); later pages are added to
                // it.
                if (page == 1) {
                    beanList.clear();
                }
                // The count posted is the size of this page only, not of the whole list.
                EventBus.getDefault().post(new HlCourseNumEvent(characters.size()));
                // Default order appends the page at the end; otherwise the new page is sorted
                // ascending and placed before the rows already shown.
                if (oderType == -1) {
                    beanList.addAll(characters);
                } else {
                    Collections.sort(characters, new Comparator<Chapter>() {
                        @Override
                        public int compare(Chapter o1, Chapter o2) {
                            return o1.getKpointPosition() - o2.getKpointPosition();
                        }
                    });
                    // characters now holds the new rows followed by the old ones, and its contents
                    // are copied back into beanList so the adapter keeps the same list object.
                    characters.addAll(beanList);
                    beanList.clear();
                    beanList.addAll(characters);
                }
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

            @Override
            public void failure(int resultId, String resultMsg) {
                // Steps the shared counter back only if it still equals this request's page, so a
                // later request's increment is not undone; e.g. page 3 failing while the counter
                // is 3 leaves 2, but leaves 4 alone.
                if (page > 1 && CoursehlIntroduceFragment.this.page == page) {
                    CoursehlIntroduceFragment.this.page = page - 1;
                }
                finishRefresh(refreshLayout, isMore);
            }
        });
    }


    /**
     * Checks with the server whether the chapter at position may be played, then either offers a
     * purchase or marks it playing and hands the play list to the player.
     */
    private void getVideoId(final String kpointId, final int position) {
        // The play list is built before the login check, so it is refreshed even when the user is
        // sent to log in.
        playBeanList.clear();
        for (int i = 0; i < beanList.size(); i++) {
            PlayerServiceEvent.PlayBean bean = new PlayerServiceEvent.PlayBean();
            bean.setVideoId("K?" + beanList.get(i).getKpointId());
            bean.setDuration((long) beanList.get(i).getCourseDuration());
            bean.setImage("http://oss.lnvs.cn/" + courseDetail.getCoverImagePath());
            bean.setName(beanList.get(i).getKpointName());
            bean.setType(beanList.get(i).getResourceType());
            playBeanList.add(bean);
        }

        // Not logged in: opens the login screen and makes no request.
        if (!AppUtils.isLogin(activity)) {
            startActivity(LoginActivity.class);
            return;
        }
        if (courseDetail == null) {
            return;
        }
        HashMap<String, Object> param = new HashMap<>();
        param.put("kpointId", kpointId);
        HttpHelper.getHttpHelper().doGet(Connects.play_permission, param, new CallBack() {
            @Override
            public void success(int resultId, String resultData) {
                //表示失败
                if (resultId == 2) {
                    // Refusal dialog: the VIP wording opens FirstHomeActivity with columnId, the
                    // purchase wording opens PayPreActivity for this course.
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
                            // The host must be an HlDetailActivity for this cast; when
                            // isRunningThis is false the author info and player pager are hidden
                            // and the course cover is shown in their place.
                            HlDetailActivity activity = (HlDetailActivity) CoursehlIntroduceFragment.this.activity;
                            if (!isRunningThis) {
                                activity.authorInfoView.setVisibility(View.GONE);
                                activity.coverImg.setVisibility(View.VISIBLE);
                                Glide.with(XjfApplication.context)
                                        .load("http://oss.lnvs.cn/" + courseDetail.getCoverImagePath())
                                        .into(activity.coverImg);
                                activity.playerPager.setVisibility(View.GONE);
                            }
                        }
                    });
                } else {
                    if (StringUtils.isBlank(DataFactory.getValue("videoId", resultData)) && beanList == null) {
                        return;
                    }
                    // Clears the previous row's flag before flagging the new one; playPosition
                    // must still index beanList here.
                    if (playPosition >= 0) {
                        Log.e("位置", "success: 章节长度" + beanList.size() + "当前位置" + playPosition);
                        Chapter lastBean = beanList.get(playPosition);
                        lastBean.setPlaying(false);
                        beanList.set(playPosition, lastBean);
                    }
                    // An out-of-range position is caught and printed, so the flag is skipped but
                    // playPosition is still moved below.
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
                    // The player receives the chosen index with the full play list, whose order
                    // matches beanList.
                    EventBus.getDefault().post(new VideoIdEvent(position, playBeanList));
                    Log.e("lixiaofei", "success: hl列表");
                    EventBus.getDefault().post(new HlCourseNameEvent(beanList.get(position).getKpointName()));
                }
            }

            @Override
            public void failure(int resultId, String resultMsg) {
                // Any request failure only shows a short toast; rows and playPosition are
                // unchanged.
                showToastUiShort(activity, "播放失败");
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RefreshEvent(RefreshHlDesEvent event) {
        // Each RefreshHlDesEvent asks for the next page. A failed request steps the counter back.
        page++;
        getData(courseDetail.getRqCode() != null || courseDetail.getCircleId() != 0, false, orderType, page);
    }


    /**
     * 进入当前界面刷新数据
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Both branches reset page to 1 so getData clears and reloads the list; they differ only
        // in the flag passed as the first argument.
        if (courseDetail.getRqCode() == null && courseDetail.getCircleId() == 0) {
            num = 1;
            page = 1;
            getData(false, false, orderType, page);
        } else {
            num = 1;
            page = 1;
            getData(true, false, orderType, page);
        }
    }

    /**
     * 加载更多
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Load-more advances the page; isMore true makes getData stop the load-more indicator, and
        // a failed request steps the page back.
        page++;
        getData(false, true, orderType, page);
        return true;
    }


    @Override
    protected void setDelegate(BGARefreshLayout refreshLayout) {
        // Makes this fragment receive the layout's refresh and load-more callbacks.
        refreshLayout.setDelegate(this);
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_course_hl;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The isRegistered check keeps a repeated onCreate from registering twice, which EventBus
        // rejects with an exception.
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RefreshEvent(GoLastEvent event) {
        // 这个要发射当前选择到播放条目的距离(这里要累加起来)+自己的高度(要加上上面view的高度和)
        int height = 0;
        // Adds the heights of list positions 0 to playPosition + 1: the rows up to the playing
        // one plus one more, per the note above. With playPosition 3, five row heights are
        // summed. Rows not currently laid out are skipped.
        for (int i = 0; i < playPosition + 2; i++) {
            // findViewByPosition takes adapter positions, which count header rows, while
            // playPosition is a beanList index.
            View child = recyclerView.getLayoutManager().findViewByPosition(i);
            if (child != null) {
                height += child.getHeight();
            }
        }
        // Listeners receive the summed height in pixels.
        EventBus.getDefault().post(new HlScrollEventHeightEvent(height));
    }

    /**
     * Reports, in pixels, the height of the rows through the playing one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RefreshHeightEvent(GetHlRvHeightEvent event) {
        int height = 0;
        // Adds the heights of rows 0 through playPosition, so playPosition 2 sums three children.
        // Like the handler above, it skips rows not currently laid out.
        for (int i = 0; i <= playPosition; i++) {
            View child = recyclerView.getLayoutManager().findViewByPosition(i);
            if (child != null) {
                height += child.getHeight();
            }
        }
        Log.e("scrollview", "RefreshHeightEvent:获取recyclerview高度 " + height);
        // Listeners receive the summed height, which is 0 when playPosition is -1.
        EventBus.getDefault().post(new HlScrollHeightHide(height));
    }

    /**
     * Created in initView; remains null when the Course argument is missing.
     */
    private MyCommonAdapter adapter;

    /**
     * Binds one Chapter to an item_hl_introduce row, reading the fragment's playPosition, course
     * and courseDetail to choose icons, styles and labels.
     */
    private class MyCommonAdapter extends BaseQuickAdapter<Chapter, BaseViewHolder> {

        MyCommonAdapter(int layoutResId, @Nullable List<Chapter> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final Chapter item) {
            // Subtracting the header count turns the adapter position into a beanList index, so
            // rows still match playPosition while the load-more header is shown.
            final int pos = helper.getAdapterPosition() - getHeaderLayoutCount();
            // A null start time hides the update label; otherwise the date is parsed and shown in
            // month form followed by a separator.
            if (item.getStartTime() == null) {
                helper.getView(R.id.tv_update_time).setVisibility(View.GONE);
            } else {
                helper.getView(R.id.tv_update_time).setVisibility(View.VISIBLE);
                Date date = Dateutils.getDate(item.getStartTime());
                long ss = date.getTime();
                helper.setText(R.id.tv_update_time, Dateutils.getDateMonth(date) + " | ");
            }
            // A duration of 0 leaves the length label empty instead of showing a zero time.
            if (item.getCourseDuration() != 0) {
                helper.setText(R.id.tv_time_long, Dateutils.formatTime2((long) item.getCourseDuration()) + " | ");
            } else {
                helper.setText(R.id.tv_time_long, "");
            }
            // Counts above 10000 are shown in units of 10000 with one decimal, e.g. 25600 becomes
            // 2.6; exactly 10000 falls to the plain-count branch. String.format uses the default
            // locale.
            if (item.getPlayNum() > 10000) {
                helper.setText(R.id.playNum, String.format("%.1f", (item.getPlayNum() / 10000.0)) + "万人已学习");
            } else {
                helper.setText(R.id.playNum, item.getPlayNum() + "人已学习");
            }
            // The serial number is shown only on previewable rows.
            if (item.getWhetherLook() == 1) {
                // The number is the row's position in the RecyclerView plus one, so header rows
                // are counted in it.
                helper.setText(R.id.No, String.valueOf(helper.getPosition() + 1));
            } else {
                helper.setText(R.id.No, "");
            }
            // The transcript button opens the share flow for this row's chapter.
            helper.getView(R.id.tv_hl_wengao).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showShareBottomDialog(item.getKpointId(), item.getKpointName());
                }
            });
            helper.setText(R.id.title, item.getKpointName());
            // Link rows are styled only when the course has a QR code and a circle id as well;
            // every other row takes the else branch.
            if (courseDetail.getRqCode() != null && courseDetail.getCircleId() != 0 && item.isLink()) {
                helper.setTypeface(R.id.title, Typeface.defaultFromStyle(Typeface.NORMAL));
                // The lock icon appears only when the course is neither bought nor authorized and
                // the row is not previewable.
                if (!course.isBuy() && !course.isAuth() && item.getWhetherLook() != 1) {
                    helper.setImageResource(R.id.state, R.mipmap.course_lock);
                } else {

                    helper.setImageResource(R.id.state, R.drawable.bg_common_white);

                }
                helper.setTextColor(R.id.title, Color.parseColor("#333333"));
            } else {
                // The row whose name equals Constant.HL_COURESE_KP_NAME shows the last-learned
                // marker.
                if (item.getKpointName().equals(Constant.HL_COURESE_KP_NAME)) {
                    helper.getView(R.id.iv_last_learn).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.iv_last_learn).setVisibility(View.GONE);
                }
                // pos is the adapter position less the header count, which is compared with
                // playPosition to style the current row.
                if (playPosition == pos) {
                    // The playing row shows the state view; other rows hide it along with the
                    // playing label.
                    helper.setImageResource(R.id.iv_play, R.mipmap.icon_free_play);
                    helper.getView(R.id.state).setVisibility(View.VISIBLE);
                } else {
                    helper.setImageResource(R.id.iv_play, R.mipmap.icon_free_play);
                    helper.getView(R.id.tv_playing).setVisibility(View.GONE);
                    helper.getView(R.id.state).setVisibility(View.GONE);
                    helper.setTypeface(R.id.title, Typeface.defaultFromStyle(Typeface.NORMAL));
                    // Bought courses and previewable rows swap the state image for the plain
                    // background.
                    if (course.isBuy() || item.getWhetherLook() == 1) {
                        helper.setImageResource(R.id.state, R.drawable.bg_common_white);
                    }
                    helper.setTextColor(R.id.title, Color.parseColor("#333333"));
                }
            }

            ConstraintLayout constraintLayout = helper.getView(R.id.touchLayout);
        }

    }

    /**
     * Plays or opens the chapter at the given beanList index through playPosition(int).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(CoursePositionEvent positionEvent) {
        playPosition(positionEvent.getPosition());
    }

    /**
     * Moves the playing mark and posts the chapter name; the rows' playing flags are not changed,
     * and the index must be in range.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(RefreshCourseEvent refreshCourseEvent) {
        if (refreshCourseEvent != null) {
            playPosition = refreshCourseEvent.getPosition();
            adapter.notifyDataSetChanged();
            EventBus.getDefault().post(new HlCourseNameEvent(beanList.get(refreshCourseEvent.getPosition()).getKpointName()));
        }
    }

    /**
     * Redraws all rows from the current state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(RefreshHlKpAdapterEvent event) {
        if (event != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Shares a single chapter, with objectType 2 and type 5, and no inside-click listener.
     */
    private void showShareBottomDialog(String id, String description) {
        CommentView commentView = new CommentView(activity);
        shareClass(activity, 2, 5, id, commentView, null, description);
    }

    /**
     * Requests share data for the object and, when it parses into a Share, opens the share dialog
     * on the UI thread; a null parse or a failed request shows a toast.
     */
    private void shareClass(final Activity context, int objectType, int type, final String id, final CommentView commentView,
                            final ShareUtils.OnInsideClickListener onInsideClickListener, final String description) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("objectType", objectType);
        param.put("type", type);
        param.put("id", id);
        // userId is sent only for a logged-in user with a non-blank id.
        if (AppUtils.isLogin(context) && StringUtils.isNotBlank(AppUtils.getUserId(context))) {
            param.put("userId", AppUtils.getUserId(context));
        }
        HttpHelper.getHttpHelper().doGet(Connects.share_url, param, new CallBack() {
            @Override
            public void success(int resultId, String resultData) {
                final Share share = (Share) DataFactory.getInstanceByJson(Share.class, resultData);
                if (share != null) {

                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ShareHlKpDialog shareDialog = new ShareHlKpDialog(context, false);
                            shareDialog.setOnItemClickListener(new ShareHlKpDialog.OnItemClickListener() {
                                @Override
                                public void onItemClick(int n) {
                                    ShareBean shareBean = new ShareBean();
                                    shareBean.setRescouseType(ShareBean.RescouseType.WEBURL);
                                    shareBean.setTitle(description);
                                    shareBean.setDescription("帮你理清家中事");
                                    // Choice 0 shares to WeChat chat and 1 to WeChat Moments; 2
                                    // starts the course poster flow; 4 calls the listener when one
                                    // was given.
                                    if (n == 0) {
                                        shareBean.setType(ShareBean.Type.WECHAT);
                                    } else if (n == 1) {
                                        shareBean.setType(ShareBean.Type.WXCIRCLE);
                                    } else if (n == 2) {
                                        getQrcode();
                                    } else if (n == 4) {
                                        if (onInsideClickListener != null) {
                                            onInsideClickListener.insideClick();
                                        }
                                    }
                                    // After any choice the dialog closes and the bean is still
                                    // passed to commentView; for choices other than 0 and 1 no
                                    // share type is set on it.
                                    shareDialog.cancel();
                                    shareBean.setImage("https://oss.lnvs.cn/image/default/mobile/share/hljd.png");
                                    // The link is built from baseH5Url, the chapter id and
                                    // mUserId, which appears as both the user and the join-trader
                                    // value.
                                    shareBean.setUrl(Connects.baseH5Url + "explain/chapter/" + id + "?userId=" + mUserId + "&joinTraderId=" + mUserId);
                                    commentView.shareClass(shareBean);
                                }
                            });
                        }
                    });
                } else {
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(context, "分享失败", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }

            @Override
            public void failure(int resultId, String resultMsg) {
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(context, "分享失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });

    }

    /**
     * Acts on a chosen row: link rows lead to the class circle or a purchase prompt, and other
     * rows go to getVideoId.
     */
    private void playPosition(int position) {
        // 如果是超链接,跳转到圈子课程
        try {
            // Any exception, such as an out-of-range position, is caught and printed, so a bad
            // position does nothing.
            if (beanList.get(position).isLink()) {
                // Buyers or authorized users open the circle with the course's QR code and circle
                // id; others get the VIP or purchase dialog, whose VIP choice here opens
                // NumberActivity.
                if (course.isBuy() || courseDetail.isAuth()) {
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
     * 获取二维码
     */
    private void getQrcode() {
        // Shows a loading dialog, fetches the QR content for the course (not the chapter), and
        // opens the course poster dialog; both result paths cancel the loading dialog.
        final CustomDialog customDialog = CustomDialog.show(activity, true);
        HashMap<String, Object> map = new HashMap<>();
        map.put("objectType", 2);
        map.put("type", 5);
        map.put("id", courseId);
        if (AppUtils.isLogin(activity) && StringUtils.isNotBlank(AppUtils.getUserId(activity))) {
            map.put("userId", AppUtils.getUserId(activity));
        }
        HttpHelper.getHttpHelper().doGet(Connects.qrcode_content_url, map, new CallBack() {
            @Override
            public void success(int resultId, final String result) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        customDialog.cancel();
                        try {
                            // Quotes are stripped from the response before it is turned into a
                            // bitmap; a conversion error is caught and reported as a share
                            // failure.
                            Bitmap bitmap = QrCodeUtils.convertStringToIcon(result.replace("\"", ""));
                            User user = AppUtils.getUserBean(activity);
                            // The poster needs the course detail, a stored user and a bitmap; if
                            // any is null, a toast is shown instead.
                            if (courseDetail != null && user != null && bitmap != null) {
                                CourseBillDialog.showCourseBill(activity, courseDetail.getAdImage(), user, bitmap);
                            } else {
                                showToastShort(activity, "分享失败");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            showToastShort(activity, "分享失败");
                        }
                    }
                });

            }

            @Override
            public void failure(int resultId, String resultMsg) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (customDialog != null) {
                            customDialog.cancel();
                        }
                        showToastShort(activity, "分享失败");
                    }
                });
            }
        });
    }


    /**
     * Looks up the VIP id for a column in the JSON list stored under the "vipList" preference and
     * returns the first entry whose column id matches.
     */
    private String getVipId(String columnId) {
        try {
            String list = PreferencesUtils.getStringPreference(activity, "vipList", null);
            // Returns null when nothing is stored, when no entry matches, or when parsing or
            // comparing throws.
            if (list == null) {
                return null;
            }
            List<VipListEntity> vipListEntityList = DataFactory.jsonToArrayList(list, VipListEntity.class);
            for (int i = 0; i < vipListEntityList.size(); i++) {
                if (vipListEntityList.get(i).getColumnId().equals(columnId)) {
                    return vipListEntityList.get(i).getId();
                }
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }

    /**
     * Asks the server whether the user is VIP for the column; when true it shows a success toast
     * and routes to the course-complete screen.
     */
    private void isVip2(String columnId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("columnId", columnId);
        HttpHelper.getHttpHelper().doGet(Connects.is_vip, map, new CallBack() {
            @Override
            public void success(int resultId, String resultData) {
                // Result 2 and request failures both end without any UI change.
                if (resultId == 2) {
                    return;
                }
                final IsVipEntity isVipEntity = (IsVipEntity) DataFactory.getInstanceByJson(IsVipEntity.class, resultData);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isVipEntity.isIsVIP()) {
                            Log.e("lixiaofei", "run: " + isVipEntity.isIsVIP());
                            Toast.makeText(getActivity(), "购买成功", Toast.LENGTH_SHORT).show();
                            RouterCenter.toCourseComplete(courseDetail.getCourseId());
                        }
                    }
                });
            }

            @Override
            public void failure(int resultId, String resultMsg) {

            }
        });
    }

}

/*
 * Shows a full-screen vertical pager of short videos, one page per item, which grows one item at a
 * time as the user swipes. onCreate starts a token request. Only its first success loads the
 * launch item named by the dynamic_id extra, and each loaded item then chains a request for the
 * item after it, so no feed data is requested before a token exists to hand to each page's player
 * at bind time. beanList is the one feed list and the adapter holds the same reference. When
 * scrolling stops, the snapped page is started, its neighbours are rebound, one more item is
 * fetched and the author's follow status is checked. Like, follow, comment and share actions call
 * the server and then patch both beanList and the snapped page's views, and EventBus events raised
 * elsewhere update comment counts and follow flags.
 */
package com.talrivel.zhuoyueparent.ui.activity.shortvideo;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talrivel.player.controller.ShortVideoPlayerController;
import com.talrivel.player.entity.TokenBean;
import com.talrivel.player.listener.OnCompletedListener;
import com.talrivel.player.listener.OnVideoBackListener;
import com.talrivel.player.manager.VideoPlayerManager;
import com.talrivel.player.player.VideoPlayer;
import com.talrivel.zhuoyueparent.Event.ShortVideoCommentEvent;
import com.talrivel.zhuoyueparent.Event.ShortVideoFocus;
import com.talrivel.zhuoyueparent.Event.ShortVideoGoodEvent;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.BaseActivity;
import com.talrivel.zhuoyueparent.entity.Course;
import com.talrivel.zhuoyueparent.entity.CourseDetail;
import com.talrivel.zhuoyueparent.entity.Dynamic;
import com.talrivel.zhuoyueparent.entity.MicroCourse;
import com.talrivel.zhuoyueparent.entity.User;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.router.RouterCenter;
import com.talrivel.zhuoyueparent.ui.activity.dynamic.DynamicRelayActivity;
import com.talrivel.zhuoyueparent.ui.activity.user.LoginActivity;
import com.talrivel.zhuoyueparent.utils.AppUtils;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.utils.GlideUtil;
import com.talrivel.zhuoyueparent.utils.LogUtil;
import com.talrivel.zhuoyueparent.utils.ShareUtils;
import com.talrivel.zhuoyueparent.utils.SoftKeyBoardListener;
import com.talrivel.zhuoyueparent.view.BottomDialog;
import com.talrivel.zhuoyueparent.view.CircleImageView;
import com.talrivel.zhuoyueparent.view.CommentView;
import com.talrivel.zhuoyueparent.view.CustomDialog;
import com.talrivel.zhuoyueparent.view.ShortVideoCommentDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 短视频播放详情
 */
@Route(path = "/short/player")
public class ShortVideoPlayActivity extends BaseActivity {
    /**
     * Filled by ButterKnife binding, which has to be done by the time super.onCreate returns,
     * because onCreate attaches the snap helper, layout manager and adapter to this view right
     * after that call.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Countdown whose onFinish requests a fresh token. getToken restarts it each time, so the
     * refresh repeats for as long as the activity lives.
     */
    private TimeCount timeCount;
    /**
     * The latest token parsed from the token response. Every onBindViewHolder passes it to the
     * page's player. It stays null until the first success, which is why feed loading is started
     * from that success.
     */
    private TokenBean tokenBean;
    /**
     * Makes each fling settle on exactly one page. findSnapView on it is how the scroll listener,
     * onResume and every server callback find the page the user is looking at.
     */
    private PagerSnapHelper snapHelper;
    private ListVideoAdapter videoAdapter;
    /**
     * The feed, in display order: the launch item first, then each item after it. Items are only
     * ever appended, and each append is followed by an adapter notification so the new page
     * appears.
     */
    List<Dynamic> beanList = new ArrayList<>();
    /**
     * The holder that the scroll listener last started, or null before the first idle scroll.
     * onBindViewHolder reads it to decide whether the page at position 0 may autoplay.
     */
    private ShortVideoViewHolder shortVideoViewHolder;
    /**
     * Overwritten by every bind, so it holds the controller of whichever page was bound last. The
     * controller that belongs to a page is kept on its holder.
     */
    private ShortVideoPlayerController controller;
    /**
     * Set by the first token success, so that only that response starts the feed load. Later timed
     * refreshes only replace tokenBean, and the new token reaches pages only when they are bound
     * again.
     */
    private boolean firstGettoken;
    private boolean firstGetData;
    private String categoryId;
    private String dynamicId;
    /**
     * Used as the player's video id only when the list entry being bound is null.
     */
    private String videoId;
    private LinearLayoutManager layoutManager;
    /**
     * Position of the page most recently bound. Because neighbours are rebound and prefetched,
     * this can differ from the visible page, so it is used only as a fallback when no page is
     * snapped.
     */
    private int currentPosition;
    private int index;
    private CustomDialog customDialog;
    private BottomDialog bottomDialog;
    /**
     * The signed-in user's profile, used for the avatar in the comment dialog. It stays null until
     * getUserInfo succeeds, and the dialog is then opened without setting an avatar.
     */
    private User user;
    private int update = 0;
    /**
     * True while a next-item request is in flight. The scroll listener checks it so that settling
     * on the last page twice does not send two requests for the same id.
     */
    private boolean loadingNext;

    @Override
    public int getContentView() {
        return R.layout.activity_short_video_play;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        // 50 * 70 * 1000 = 3,500,000 ms, which is 3,500 s or about 58 minutes, ticking every 1000
        // ms. onTick does nothing, so only the final onFinish has an effect.
        timeCount = new TimeCount(50 * 70 * 1000, 1000);
        snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(recyclerView);
        // The adapter is given beanList itself, not a copy, so items appended to beanList later
        // become visible once the adapter is notified.
        videoAdapter = new ListVideoAdapter(beanList);
        // Vertical and not reversed: index 0 is the top page, and each appended item is one swipe
        // further down.
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(videoAdapter);
        // A single dialog is shared by every page. It is created before the first bind because the
        // comment click listeners wired in onBindViewHolder use it.
        shortVideoCommentDialog = new ShortVideoCommentDialog(this);
        index = 1;
        // The scroll listener is added before any data can arrive, so the first idle event after
        // items load is not missed.
        addListener();
        // Starts the chain token → launch item → next item.
        getToken();
        // Runs in parallel with the token chain and does not depend on it. It only fills user for
        // the comment dialog.
        getUserInfo("APP"); //获取用户信息

    }

    @Override
    public void initView() {
        // Each extra that is missing leaves its field null. getDynamicData reads dynamicId, so the
        // extras must be read before the first token response arrives.
        Intent intent = getIntent();
        categoryId = intent.getStringExtra("category_id");
        dynamicId = intent.getStringExtra("dynamic_id");
        videoId = intent.getStringExtra("video_id");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so that onFinish cannot send a token request after the activity is
        // gone.
        timeCount.cancel();
        VideoPlayerManager.getInstance().getCurrentVideoPlayer(this).release();
        // Matches the register call in onCreate. Without it the bus would keep delivering events
        // to a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(ShortVideoCommentEvent shortVideoCommentEvent) {
        //评论
        for (int i = 0; i < beanList.size(); i++) {
            if (beanList.get(i).getId().equals(shortVideoCommentEvent.getDynamicId())) {
                if (shortVideoCommentEvent.isComment()) {
                    addComment(i);
                }
            }

        }

    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(ShortVideoFocus shortVideoFocus) {
        //关注状态
        View snapView = snapHelper.findSnapView(layoutManager);
        int followPosition = snapView != null ? layoutManager.getPosition(snapView) : currentPosition;
        if (shortVideoFocus.isFocus()){
            // Writes to the item on the snapped page.
            beanList.get(followPosition).setFollow(true);
        }else{
            beanList.get(followPosition).setFollow(false);
        }
        // Under ThreadMode.MAIN this already runs on the UI thread. notifyItemChanged re-runs
        // onBindViewHolder for that page, which also releases and resets its player.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                videoAdapter.notifyItemChanged(followPosition);
            }
        });

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }

    /**
     * Raises the stored count by one and redraws the whole list. notifyDataSetChanged rebinds
     * every attached page, and each rebind releases and re-sets that page's player.
     */
    public void addComment(int posi) {
        Dynamic dynamic = beanList.get(posi);
        dynamic.setCommentNum(dynamic.getCommentNum() + 1);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                videoAdapter.notifyDataSetChanged();
            }
        });
    }



    private void getToken() {
        // The timer is started before the request, so the refresh cycle counts from when the
        // request is sent, whether it succeeds or fails. On failure tokenBean keeps its old value,
        // and the failure is shown.
        timeCount.start();
        HttpHelper.gethttpHelper().doGet("https://api.videoapp.example/api/content/ossToken/getOssToken", null, new CallBack() {
            private boolean ossToken;

            @Override
            public void success(int type, String result) {
                // The response is parsed as an object, and its "token" member is turned back into
                // JSON text with toString() so that DataFactory can build a TokenBean from it.
                JsonObject jsonElement = new JsonParser().parse(result).getAsJsonObject();
                String token = jsonElement.get("token").toString();
                tokenBean = DataFactory.getInstanceByJson(TokenBean.class, token);
                // On timed refreshes the flag is already set, so only tokenBean changes and the
                // feed is not loaded again.
                if (!firstGettoken) {
                    firstGettoken = true;
                    getDynamicData();
                }
            }

            @Override
            public void failure(int type, String msg) {
                showToastUiShort(ShortVideoPlayActivity.this, msg);
            }
        });
    }


    /**
     * 获取动态信息
     */
    private void getDynamicData() {
        // Requests the launch item. A result delivered with type 2 is dropped, and then nothing
        // further loads from this call. A null parse result also stops the chain.
        Map<String, Object> map = new HashMap<>();
        map.put("id", dynamicId);
        HttpHelper.gethttpHelper().doGet(Connects.dynamic_detail, map, new CallBack() {
            @Override
            public void success(int type, String result) {
                if (type != 2) {
                    Dynamic dynamic = DataFactory.getInstanceByJson(Dynamic.class, result);
                    if (dynamic != null) {
                        // The launch item becomes index 0, which is the page that onBindViewHolder
                        // autoplays.
                        beanList.add(dynamic);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                videoAdapter.notifyDataSetChanged();
                            }
                        });
                        // The next item is requested at once by the launch item's id, so a second
                        // page is ready below the first before the user swipes.
                        getDynamicNextData(dynamic.getId());
                    }
                }


            }

            @Override
            public void failure(int type, String msg) {
                // On failure the next item is still requested, stepping from the extra's id, so
                // the feed can start from the item after the launch item.
                getDynamicNextData(dynamicId);
            }
        });
    }

    /**
     * Fetches the single item that follows the given id. The query always carries id and type 2.
     * categoryId is added only when it is non-blank and not "100"; for example "7" sends
     * categoryId=7, while "100", "" or null send no categoryId. userId is added only for a
     * signed-in user with a non-blank id.
     */
    public void getDynamicNextData(String id) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        if (!"100".equals(categoryId)) {
            if (StringUtils.isNotBlank(categoryId)) {
                map.put("categoryId", categoryId);
            }
        }
        map.put("type", 2);
        if (AppUtils.isLogin(this)) {
            if (StringUtils.isNotBlank(AppUtils.getUserId(this))) {
                map.put("userId", AppUtils.getUserId(this));
            }
        }
        // Set before the request goes out and cleared in both callbacks, so a failed request does
        // not block later ones.
        loadingNext = true;
        HttpHelper.gethttpHelper().doGet(Connects.dynamic_current_next, map, new CallBack() {
            @Override
            public void success(int type, String result) {
                loadingNext = false;
                Dynamic dynamic = DataFactory.getInstanceByJson(Dynamic.class, result);
                if (dynamic != null) {
                    // Appended without checking whether an entry with the same id is already in
                    // the list.
                    beanList.add(dynamic);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (videoAdapter != null) {
                                try {
                                    // Only the new last index is announced, so pages already shown
                                    // are not rebound. Any exception thrown here is caught and
                                    // logged.
                                    videoAdapter.notifyItemInserted(beanList.size() - 1);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                        }
                    });
                }

            }

            @Override
            public void failure(int type, String msg) {
                loadingNext = false;
            }
        });
    }


    /**
     * All work happens when scrolling reaches SCROLL_STATE_IDLE. The dragging and settling states
     * are ignored.
     */
    private void addListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {


            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        // The page the snap helper settled on. It is null when no page is
                        // attached, and then nothing below runs.
                        View view = snapHelper.findSnapView(layoutManager);
                        if (recyclerView != null && view != null) {
                            RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(view);
                            try {
                                if (viewHolder != null && viewHolder instanceof ShortVideoViewHolder) {
                                    shortVideoViewHolder = (ShortVideoViewHolder) viewHolder;
                                    shortVideoViewHolder.videoPlayer.start();
                                }
                                //相邻数据更新
                                int position = recyclerView.getChildAdapterPosition(view);
                                // Neighbours are refreshed only when the snapped page is not the
                                // first one. Example with 6 items: snapped at 3 rebinds 2 and 4,
                                // snapped at 5 rebinds only 4, and snapped at 0 rebinds neither.
                                // Rebinding re-runs onBindViewHolder, which releases those pages'
                                // players.
                                if (position > 0) {
                                    videoAdapter.notifyItemChanged(position - 1);
                                    if (beanList.size() > position + 1){
                                        videoAdapter.notifyItemChanged(position + 1);

                                    }
                                }
                                // The feed grows one item at a time. When the snapped page is the
                                // last loaded one and no request is pending, the next item is
                                // requested by that item's id.
                                // With the request made after the first item loads, this keeps one
                                // page ready below the current one.
                                if (beanList.size() == position + 1 && !loadingNext) {
                                    getDynamicNextData(beanList.get(position).getId());
                                }
                                //是否关注
                                Dynamic.UserBean user1 = beanList.get(position).getUser();
                                if (user1!=null){
                                    getFocusData(user1.getId());

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        break;
                }

            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses whichever player VideoPlayerManager reports as current. onResume restarts
        // playback through the snapped page's controller.
        VideoPlayerManager.getInstance().getCurrentVideoPlayer(this).pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // No page is snapped and no controller exists until the first bind.
        View snapView = snapHelper.findSnapView(layoutManager);
        RecyclerView.ViewHolder snapHolder = snapView != null ? recyclerView.getChildViewHolder(snapView) : null;
        if (snapHolder instanceof ShortVideoViewHolder && ((ShortVideoViewHolder) snapHolder).controller != null) {
            ((ShortVideoViewHolder) snapHolder).controller.onCenterStart();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();

    }

    /**
     * 去到课程详情页
     *
     * @param courseId
     */
    private void getCourseData(final String courseId) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                customDialog = CustomDialog.show(ShortVideoPlayActivity.this, true);
            }
        });
        Map<String, Object> map = new HashMap<>();
        map.put("courseId", courseId);
        HttpHelper.gethttpHelper().doGet("https://api.videoapp.example/api/content/v1/app/getCourseDetails", map, new CallBack() {
            @Override
            public void success(int type, String result) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The dialog is cancelled before parsing, so it closes even when the
                        // response does not parse.
                        customDialog.cancel();
                        Course course = DataFactory.getInstanceByJson(Course.class, result);
                        if (course != null) {
                            CourseDetail courseDetail = course.getCourseData();
                            if (courseDetail != null) {
                                RouterCenter.toCourseComplete(courseId);
                            }
                        }
                    }
                });
            }

            @Override
            public void failure(int type, String msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        customDialog.cancel();
                    }
                });
            }
        });
    }

    /**
     * Stores the parsed profile in user. On failure user keeps its earlier value, and the comment
     * dialog then opens without an avatar.
     */
    private void getUserInfo(String userType) {
        Map<String, Object> map = new HashMap<>();
        map.put("type", userType);
        HttpHelper.gethttpHelper().doGet("https://api.videoapp.example/api/user/v1/getUserInfo", map, new CallBack() {
            @Override
            public void success(int type, String result) {
                user = DataFactory.getInstanceByJson(User.class, result);
            }

            @Override
            public void failure(int type, String msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                    }
                });
            }
        });
    }

    /**
     * 去到小课详情页
     *
     * @param id
     */
    private void getSmallcourseData(final String id) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                customDialog = CustomDialog.show(ShortVideoPlayActivity.this, true);
            }
        });
        Map<String, Object> params = new HashMap<>();
        params.put("type", 4);
        String url = Connects.smallcourse_detail + "/" + id;
        HttpHelper.gethttpHelper().doGet(url, params, new CallBack() {
            @Override
            public void success(int type, String result) {
                // Parsed in the callback before posting to the UI thread, so the runnable only
                // closes the dialog and navigates.
                final MicroCourse microCourse = DataFactory.getInstanceByJson(MicroCourse.class, result);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        customDialog.cancel();
                        if (microCourse != null) {
                            RouterCenter.toSmallComplete(microCourse.getId());
                        }
                    }
                });

            }

            @Override
            public void failure(int type, String msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        customDialog.cancel();
                    }
                });
            }
        });
    }

    /**
     * Opens the share sheet for this item. The inside-click action opens DynamicRelayActivity and
     * passes the Dynamic as the "dynamic" extra, which Intent.putExtra accepts only because
     * Dynamic is Serializable or Parcelable.
     */
    private void showBottomDialog(Dynamic dynamic) {
        CommentView dialogView = new CommentView(this);
        ShareUtils.share(this, 4, 5, dynamic.getId(), dialogView, new ShareUtils.OnInsideClickListener() {

            @Override
            public void insideClick() {
                Intent intent = new Intent(ShortVideoPlayActivity.this, DynamicRelayActivity.class);
                intent.putExtra("dynamic", dynamic);
                startActivity(intent);
            }
        });
    }

    //是否关注
    private void getFocusData(String Flollow) {
        // Responses delivered with type 2 are ignored. The body has its quote characters stripped
        // before parsing: "\"true\"" becomes true, and any text other than true (ignoring case)
        // gives false.
        Map<String, Object> params = new HashMap<>();
        params.put("followUserId", Flollow);
        HttpHelper.gethttpHelper().doGet("https://api.videoapp.example/api/user/v1/follow/isFollow", params, new CallBack() {
            @Override
            public void success(int type, String result) {
                if (type != 2) {
                    boolean follow = Boolean.parseBoolean(result.replace("\"", ""));
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The icon and follow flag are set on whichever page is snapped when
                            // the answer arrives.
                            View view = snapHelper.findSnapView(layoutManager);
                            // The answer is applied to whichever page is snapped when it arrives,
                            // which may not be the page whose author was queried if the user has
                            // swiped since.
                            RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(view);
                            if (viewHolder instanceof ShortVideoViewHolder) {
                                ShortVideoViewHolder shortVideoViewHolder = (ShortVideoViewHolder) viewHolder;
                                int pos = shortVideoViewHolder.getAdapterPosition();
                                // NO_POSITION means the holder is not currently tied to an adapter
                                // position, so beanList is left alone, but the icon is still set.
                                if (pos != RecyclerView.NO_POSITION) {
                                    beanList.get(pos).setFollow(follow);
                                }

                                // Followed shows the shortvideo_unfocus image and not followed
                                // shows shortvideo_focus. onBindViewHolder, focus and unfocus use
                                // the same mapping.
                                if (follow){
                                    shortVideoViewHolder.ivFocus.setBackgroundResource(R.mipmap.shortvideo_unfocus);
                                }else {
                                    shortVideoViewHolder.ivFocus.setBackgroundResource(R.mipmap.shortvideo_focus);
                                }
                            }
                        }
                    });
                }
            }

            @Override
            public void failure(int type, String msg) {
            }
        });
    }

    /**
     * isLike is the item's liked state when tapped: true calls the remove endpoint, false calls
     * the add endpoint. A signed-out user is sent to the login screen. On failure nothing changes
     * locally.
     */
    private void zan(String objectId, final boolean isLike, final int position) {
        if (!AppUtils.isLogin(this)) {
            startActivity(new Intent(ShortVideoPlayActivity.this, LoginActivity.class));
        } else {
            Map<String, Object> params = new HashMap<>();
            params.put("objectId", objectId);
            params.put("type", 4);
            String url = "";
            if (isLike) {
                url = "https://api.videoapp.example/api/user/v1/zan/remove";
            } else {
                url = "https://api.videoapp.example/api/user/v1/zan/add";
            }

            HttpHelper.gethttpHelper().doGet(url, params, new CallBack() {
                @Override
                public void success(int type, String result) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // position was captured when the page was bound, so the entry at that
                            // index is updated, while the icon and count below go to the snapped
                            // page.
                            Dynamic dynamic = beanList.get(position);
                            dynamic.setZan(!isLike);
                            int i = dynamic.getZanNum();
                            if (isLike) {
                                // The count never goes below zero. Example: zanNum 5 unliked
                                // becomes 6, zanNum 5 liked becomes 4, and zanNum 0 liked stays 0.
                                if (i > 0) {
                                    i -= 1;
                                } else {
                                    i = 0;
                                }
                                // Other screens learn of the change through ShortVideoGoodEvent:
                                // true after a remove, false after an add, keyed by the item's
                                // video id.
                                EventBus.getDefault().post(new ShortVideoGoodEvent(true, dynamic.getVideoId()));

                            } else {
                                i += 1;
                                EventBus.getDefault().post(new ShortVideoGoodEvent(false,dynamic.getVideoId()));
                            }

                            dynamic.setZanNum(i);
                            View view3 = snapHelper.findSnapView(layoutManager);
                            RecyclerView.ViewHolder viewHolder3 = recyclerView.getChildViewHolder(view3);
                            if (viewHolder3 instanceof ShortVideoViewHolder) {
                                ShortVideoViewHolder shortVideoViewHolder = (ShortVideoViewHolder) viewHolder3;
                                int isLike1 = dynamic.isZan() ? R.mipmap.comm_good_up : R.mipmap.comm_good_white;
                                int textColor = dynamic.isZan() ? getResources().getColor(R.color.main_button_red) : getResources().getColor(R.color.white);
                                shortVideoViewHolder.tvLike.setTextColor(textColor);
                                shortVideoViewHolder.ivLike.setBackgroundResource(isLike1);
                                shortVideoViewHolder.tvLike.setText("" + dynamic.getZanNum());
                            }
                        }
                    });


                }

                @Override
                public void failure(int type, String msg) {
                }
            });
        }
    }


    /**
     * Follows the author and, on success, marks the entry at the bound position as followed, sets
     * the snapped page's icon and shows a toast. On failure the server's message is shown and
     * nothing changes.
     */
    private void focus(String id, int position) {
        if (!AppUtils.isLogin(this)) {
            startActivity(new Intent(ShortVideoPlayActivity.this, LoginActivity.class));
        } else {
            Map<String, Object> params = new HashMap<>();
            params.put("followUserId", id);
            HttpHelper.gethttpHelper().doGet("https://api.videoapp.example/api/user/v1/follow/add", params, new CallBack() {
                @Override
                public void success(int type, String result) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            beanList.get(position).setFollow(true);
                            View view1 = snapHelper.findSnapView(layoutManager);
                            RecyclerView.ViewHolder viewHolder1 = recyclerView.getChildViewHolder(view1);
                            if (viewHolder1 instanceof ShortVideoViewHolder) {
                                ShortVideoViewHolder shortVideoViewHolder = (ShortVideoViewHolder) viewHolder1;
                                shortVideoViewHolder.ivFocus.setBackgroundResource(R.mipmap.shortvideo_unfocus);
                            }
                            showToastUiShort(ShortVideoPlayActivity.this, "关注成功");
                        }
                    });
                }

                @Override
                public void failure(int type, String msg) {
                    showToastUiShort(ShortVideoPlayActivity.this, msg);
                }
            });
        }
    }

    /**
     * Mirror of focus: on success it clears the follow flag, sets the not-followed icon on the
     * snapped page and shows a toast. A failure changes nothing and shows nothing.
     */
    private void unfocus(String id, int position) {
        if (!AppUtils.isLogin(this)) {
            startActivity(new Intent(ShortVideoPlayActivity.this, LoginActivity.class));
        } else {
            Map<String, Object> params = new HashMap<>();
            params.put("followUserId", id);
            HttpHelper.gethttpHelper().doGet("https://api.videoapp.example/api/user/v1/follow/remove", params, new CallBack() {
                @Override
                public void success(int type, String result) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ShortVideoPlayActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    beanList.get(position).setFollow(false);
                                    View view2 = snapHelper.findSnapView(layoutManager);
                                    RecyclerView.ViewHolder viewHolder2 = recyclerView.getChildViewHolder(view2);
                                    if (viewHolder2 instanceof ShortVideoViewHolder) {
                                        ShortVideoViewHolder shortVideoViewHolder = (ShortVideoViewHolder) viewHolder2;
                                        shortVideoViewHolder.ivFocus.setBackgroundResource(R.mipmap.shortvideo_focus);
                                    }
                                    showToastUiShort(ShortVideoPlayActivity.this, "已取消");

                                }
                            });
                        }
                    });
                }

                @Override
                public void failure(int type, String msg) {
                }
            });
        }
    }

    /**
     * There is a single view type, so every row is a ShortVideoViewHolder. list is the same object
     * as beanList, and binding reads beanList directly.
     */
    class ListVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public List<Dynamic> list;

        ListVideoAdapter(List<Dynamic> beanList) {
            this.list = beanList;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated against the parent with attachToRoot false, so the RecyclerView adds the
            // view itself and the item keeps its layout params.
            return new ShortVideoViewHolder(LayoutInflater.from(ShortVideoPlayActivity.this).inflate(R.layout.item_shortvideo, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
            final Dynamic dynamic = beanList.get(position);
            currentPosition = position;
            final ShortVideoViewHolder viewHolder = (ShortVideoViewHolder) holder;
            // Holders are recycled between pages, so the player is released before it is given
            // this item's video. Otherwise it could keep playing the previous page's clip.
            viewHolder.videoPlayer.release();
            viewHolder.videoPlayer.setCache(false);
            if (dynamic != null) {
                // tokenBean is passed here. Because feed loading starts only after the first token
                // arrives, binds that follow it have a non-null token.
                viewHolder.videoPlayer.setResource(tokenBean, dynamic.getVideoId(), null, 1);
            } else {
                viewHolder.videoPlayer.setResource(tokenBean, videoId, null, 1);
            }

            viewHolder.videoPlayer.continueFromLastPosition(false);
            viewHolder.videoPlayer.setSpeed(1.0f);
            // Each bind creates a new controller. It is stored on the holder, where onResume finds
            // it, and in the activity field.
            controller = new ShortVideoPlayerController(ShortVideoPlayActivity.this);
            controller.setTitle("");
            controller.setLoadingType(2);
            // The cover is loaded by appending the item's images value to a fixed host prefix.
            Glide.with(ShortVideoPlayActivity.this).load("http://oss.videoapp.example/" + dynamic.getImages()).into(controller.imageView());
            controller.setTopVisibility(true);
            controller.imageView().setBackgroundResource(R.color.black);
            controller.setOnVideoBackListener(new OnVideoBackListener() {
                @Override
                public void onBackClick() {
                    onBackPressed();
                }
            });
            // When a clip finishes, the same player restarts, so each page loops until it is
            // unbound.
            controller.setOnCompletedListener(new OnCompletedListener() {
                @Override
                public void onCompleted() {
                    viewHolder.videoPlayer.restart();
                }
            });
            viewHolder.videoPlayer.setController(controller);
            viewHolder.controller = controller;
            // No scroll-idle event arrives for the first page, so it is started here while it is
            // the snapped page. Every other page is started by the scroll listener.
            if (position == 0 && (shortVideoViewHolder == null || shortVideoViewHolder.getAdapterPosition() == 0)) {
                viewHolder.videoPlayer.start();
            }
            viewHolder.tvTitle.setText(dynamic.getText());
            viewHolder.tvLike.setText("" + dynamic.getZanNum());
            viewHolder.tvComment.setText("" + dynamic.getCommentNum());

            // When the item has no user, none of the views or listeners below are set for this
            // item.
            if (dynamic.getUser() != null) {
                viewHolder.tvNickname.setText(AppUtils.getNickName(dynamic.getUser().getNickname()));
                LogUtil.e("getObjectId------------------------------------------------" + dynamic.getObjectId());
                // Shown only when the item links to an object. INVISIBLE keeps the row's space, so
                // the layout does not shift between pages.
                if (StringUtils.isNotBlank(dynamic.getObjectId())) {
                    viewHolder.llLookother.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.llLookother.setVisibility(View.INVISIBLE);
                }

                if (dynamic.getUser() != null) {
                    Glide.with(ShortVideoPlayActivity.this).load(dynamic.getUser().getAvatar()).apply(GlideUtil.getAvarOptions()).into(viewHolder.civAvar);
                }
                int isLike = dynamic.isZan() ? R.mipmap.comm_good_up : R.mipmap.comm_good_white;
                viewHolder.ivLike.setBackgroundResource(isLike);

                int textColor = dynamic.isZan() ? getResources().getColor(R.color.main_button_red) : getResources().getColor(R.color.white);
                viewHolder.tvLike.setTextColor(textColor);

                if (dynamic.isFollow()) {
                    viewHolder.ivFocus.setBackgroundResource(R.mipmap.shortvideo_unfocus);
                }else {
                    viewHolder.ivFocus.setBackgroundResource(R.mipmap.shortvideo_focus);
                }

                // The listener captures this bind's item and position. The branch is chosen from
                // isFollow at tap time, so after focus() succeeds the next tap calls unfocus().
                viewHolder.ivFocus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (dynamic.getUser() != null) {
                            if (dynamic.isFollow()) {
                                unfocus(dynamic.getUser().getId(), position);
                            } else if (!dynamic.isFollow()) {
                                focus(dynamic.getUser().getId(), position);
                            }
                        }

                    }
                });

                viewHolder.ivBack.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });

                viewHolder.civAvar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (dynamic.getUser() != null) {
                            RouterCenter.toUserDetail(dynamic.getUser().getId());
                        }

                    }
                });

                // The item's current liked state is passed, so zan removes the like when isZan is
                // already true and adds one otherwise.
                viewHolder.llLike.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (!AppUtils.isLogin(ShortVideoPlayActivity.this)) {
                            startActivity(LoginActivity.class);
                        } else {
                            zan(dynamic.getId(), dynamic.isZan(), position);
                        }
                    }
                });

                // Opens the shared comment dialog for this item with its current comment count,
                // and pauses whichever player the manager reports as current.
                viewHolder.llComment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!AppUtils.isLogin(ShortVideoPlayActivity.this)) {
                            startActivity(LoginActivity.class);
                        } else {
                            if (user != null) {
                                shortVideoCommentDialog.setImg(user.getAvatar());
                            }
                            shortVideoCommentDialog.showBottom(ShortVideoPlayActivity.this, dynamic.getId(), dynamic.getCommentNum(), onItemClickListener);
                            VideoPlayerManager.getInstance().getCurrentVideoPlayer(ShortVideoPlayActivity.this).pause();
                        }
                    }
                });

                viewHolder.llShare.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (!AppUtils.isLogin(ShortVideoPlayActivity.this)) {
                            startActivity(LoginActivity.class);
                        } else {
                            showBottomDialog(dynamic);
                        }
                    }

                });

                // objectType 1 opens course details with no login check. objectType 4 needs a
                // signed-in user. Any other type does nothing.
                viewHolder.llLookother.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //获课详情
                        if (dynamic.getObjectType() == 1) {
                            getCourseData(dynamic.getObjectId());
                        } else if (dynamic.getObjectType() == 4) {//微课堂
                            if (!AppUtils.isLogin(ShortVideoPlayActivity.this)) {
                                Intent intent = new Intent(ShortVideoPlayActivity.this, LoginActivity.class);
                                startActivity(intent);
                            } else {
                                //跳到小课学习页面
                                getSmallcourseData(dynamic.getObjectId());
                            }
                        }
                    }
                });

                //评论区
                viewHolder.writecomment_shortvideo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!AppUtils.isLogin(ShortVideoPlayActivity.this)) {
                            startActivity(LoginActivity.class);
                        } else {
                            if (user != null) {
                                shortVideoCommentDialog.setImg(user.getAvatar());
                            }
                            shortVideoCommentDialog.showBottom(ShortVideoPlayActivity.this, dynamic.getId(), dynamic.getCommentNum(), onItemClickListener);
                            // Same as the comment row, except that the dialog is also switched
                            // straight into writing mode.
                            shortVideoCommentDialog.editComment();  //写评论
                            VideoPlayerManager.getInstance().getCurrentVideoPlayer(ShortVideoPlayActivity.this).pause();
                        }
                    }
                });


                // Set on every bind. Whenever the soft keyboard hides, the shared dialog leaves
                // writing mode.
                SoftKeyBoardListener.setListener(ShortVideoPlayActivity.this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
                    @Override
                    public void keyBoardShow(int height) {
                    }

                    @Override
                    public void keyBoardHide(int height) {
                        shortVideoCommentDialog.exitComment(); //退出写评论区
                    }
                });


            }


        }

        @Override
        public int getItemCount() {
            // A null list counts as empty, so nothing is drawn.
            return list == null ? 0 : list.size();
        }
    }


    /**
     * Assigned in onCreate, before any click listener can use it.
     */
    private ShortVideoCommentDialog shortVideoCommentDialog;
    ShortVideoCommentDialog.OnItemClickListener onItemClickListener = new ShortVideoCommentDialog.OnItemClickListener() {
        @Override
        public void onItemClick(int comment) {
        }
    };

    /**
     * Caches one page's views, which are looked up once per holder. controller is replaced by each
     * bind and read by onResume.
     */
    class ShortVideoViewHolder extends RecyclerView.ViewHolder {
        VideoPlayer videoPlayer;
        ShortVideoPlayerController controller;
        private final LinearLayout ivBack;
        private final ImageView ivMenu;
        private final TextView ivFocus;
        private final CircleImageView civAvar;
        private final LinearLayout llLike;
        private final TextView tvLike;
        private final LinearLayout llComment;
        private final TextView tvComment;
        private final LinearLayout llShare;
        private final TextView tvShare;
        private final TextView tvTitle;
        private final TextView tvNickname;
        private final ImageView ivLike;
        private final LinearLayout llLookother;
        private final LinearLayout writecomment_shortvideo;

        public ShortVideoViewHolder(View itemView) {
            super(itemView);
            videoPlayer = itemView.findViewById(R.id.video_player);
            ivBack = itemView.findViewById(R.id.iv_item_shortvideo_back);
            ivMenu = itemView.findViewById(R.id.iv_item_shortvideo_menu);
            ivFocus = itemView.findViewById(R.id.iv_item_shortvideo_focus);
            civAvar = itemView.findViewById(R.id.civ_item_shortvideo_avar);
            llLike = itemView.findViewById(R.id.ll_item_shortvideo_like);
            tvLike = itemView.findViewById(R.id.tv_item_shortvideo_like);
            llComment = itemView.findViewById(R.id.ll_item_shortvideo_comment);
            tvComment = itemView.findViewById(R.id.tv_item_shortvideo_comment);
            llShare = itemView.findViewById(R.id.ll_item_shortvideo_share);
            tvShare = itemView.findViewById(R.id.tv_item_shortvideo_share);
            tvTitle = itemView.findViewById(R.id.tv_item_shortvideo_title);
            tvNickname = itemView.findViewById(R.id.tv_item_shortvideo_nickname);
            ivLike = itemView.findViewById(R.id.iv_item_shortvideo_like);
            llLookother = itemView.findViewById(R.id.ll_item_shortvideo_lookother);
            writecomment_shortvideo = itemView.findViewById(R.id.writecomment_shortvideo);

        }
    }

    /**
     * Created in onCreate on the main thread, so onFinish runs there. Each onFinish calls
     * getToken, which restarts this timer, and that forms the refresh cycle.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            getToken();
        }

        @Override
        public void onTick(long millisUntilFinished) {

        }
    }
}

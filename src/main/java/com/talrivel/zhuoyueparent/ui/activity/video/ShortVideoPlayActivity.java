/*
 * Plays a vertically paged feed of short videos, one page per item. It starts from the item whose
 * id comes in the intent and appends one following item at a time as the user reaches the end. A
 * storage token is fetched first and refreshed by a countdown timer; the first successful fetch
 * loads the start item and then the next one, and each bind hands the current token to that page's
 * player. When scrolling comes to rest, the snapped player starts, any earlier neighbour pages are
 * rebound and the author's follow state is requested. Like, follow, comment and share buttons call
 * the server and patch both beanList and the views on screen, and EventBus events change comment
 * counts and follow flags in the same list.
 */
package com.talrivel.zhuoyueparent.ui.activity.video;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.talrivel.zhuoyueparent.Event.PlayerServiceEvent;
import com.talrivel.zhuoyueparent.Event.ShortVideoCommentEvent;
import com.talrivel.zhuoyueparent.Event.ShortVideoFocus;
import com.talrivel.zhuoyueparent.Event.ShortVideoGoodEvent;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.BaseActivity;
import com.talrivel.zhuoyueparent.base.XjfApplication;
import com.talrivel.zhuoyueparent.commom.Constant;
import com.talrivel.zhuoyueparent.entity.Dynamic;
import com.talrivel.zhuoyueparent.entity.User;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.router.RouterCenter;
import com.talrivel.zhuoyueparent.ui.activity.safe.LoginActivity;
import com.talrivel.zhuoyueparent.ui.activity.task.DynamicRelayActivity;
import com.talrivel.zhuoyueparent.ui.activity.vip.NumberActivity;
import com.talrivel.zhuoyueparent.ui.dialog.ShortVideoCommentDialog;
import com.talrivel.zhuoyueparent.utils.AppUtils;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.utils.GlideUtil;
import com.talrivel.zhuoyueparent.utils.ShareUtils;
import com.talrivel.zhuoyueparent.utils.SoftKeyBoardListener;
import com.talrivel.zhuoyueparent.view.CircleImageView;
import com.talrivel.zhuoyueparent.view.CommentView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registered with ARouter under this path. Callers pass category_id, dynamic_id and video_id as
 * string extras, which initView reads. dynamic_id names the first item, categoryId narrows
 * next-item requests, and video_id is used only when an item is null at bind.
 */
@Route(path = "/short/player")
public class ShortVideoPlayActivity extends BaseActivity {

    /**
     * The adapter holds this same list. Items are only ever appended, never removed or inserted in
     * the middle, so a position captured at bind time keeps naming the same item.
     */
    private List<Dynamic> beanList = new ArrayList<>();
    private LinearLayoutManager layoutManager;
    private PagerSnapHelper snapHelper;
    /**
     * Drives the token refresh: when it runs out it calls getToken, which starts it again.
     */
    private TimeCount timeCount;
    /**
     * Set by the first successful token response so that only that response loads the feed. Later
     * refreshes just replace tokenBean.
     */
    private boolean firstGettoken;
    /**
     * Latest storage token. Each bind passes the value found here to that page's player, so
     * holders bound before a refresh keep the older token until they are bound again.
     */
    private TokenBean tokenBean;
    /**
     * Holder whose player the scroll-idle handler last started. It stays null until the first
     * settle, and the bind of position 0 reads it.
     */
    private ShortVideoViewHolder shortVideoViewHolder;
    /**
     * True while a next-item request is in flight. The scroll handler then sends no second request
     * for the same end of the list.
     */
    private boolean loadingNext;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private ListVideoAdapter videoAdapter;
    private String categoryId;
    private String dynamicId;
    private String videoId;
    /**
     * One dialog is shared by all pages, and each opening passes the item's id and comment count.
     */
    private ShortVideoCommentDialog shortVideoCommentDialog;
    /**
     * Assigned only in onResume, from the snapped holder. When nothing is snapped, the controller
     * taken on an earlier resume is used again.
     */
    private ShortVideoPlayerController controller;
    private int currentPosition;
    /**
     * Cached result of loadUser. It is kept when a later read throws.
     */
    private User user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The view fields are used right after super.onCreate, so recyclerView has to be bound by
        // the time it returns.
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        // 3,500,000 ms is 3500 s, about 58 minutes. The 1000 ms tick does no work, so only the
        // finish matters.
        timeCount = new TimeCount(3500000, 1000);
        snapHelper = new PagerSnapHelper();
        // Snapping makes each item fill one page. Every handler here finds the page in view
        // through findSnapView on this helper.
        snapHelper.attachToRecyclerView(recyclerView);
        shortVideoCommentDialog = new ShortVideoCommentDialog(this);
        videoAdapter = new ListVideoAdapter(beanList);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(videoAdapter);
        EventBus.getDefault().post(new PlayerServiceEvent(-100, null, null, null));
        // Starts the loading chain: the token first, then the item from dynamic_id, then the item
        // after it.
        getToken();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(ShortVideoCommentEvent shortVideoCommentEvent) {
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
        // With nothing snapped, for example mid-fling, the last bound position stands in for the
        // page in view.
        View snapView = snapHelper.findSnapView(layoutManager);
        final int position = snapView != null ? layoutManager.getPosition(snapView) : currentPosition;
        if (shortVideoFocus.isFocus()) {
            // The flag is written at the snapped position, or at currentPosition when nothing is
            // snapped, not at a position taken from the event.
            beanList.get(position).setFollow(true);
        } else {
            beanList.get(position).setFollow(false);
        }
        // The subscriber already runs on the main thread, so this Runnable runs at once.
        // notifyItemChanged rebinds the page through onBindViewHolder, which releases its player
        // and sets the source again along with the new focus icon.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                videoAdapter.notifyItemChanged(position);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resuming restarts playback of the page in view. On a first resume with an empty list
        // nothing is snapped and controller is still null, so nothing starts.
        View view = snapHelper.findSnapView(layoutManager);
        if (view != null && recyclerView.getChildViewHolder(view) instanceof ShortVideoViewHolder) {
            controller = ((ShortVideoViewHolder) recyclerView.getChildViewHolder(view)).controller;
        }
        if (controller != null) {
            controller.onCenterStart();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing goes through the player manager's current player for this activity, not through
        // a holder, so it covers whichever page was playing.
        VideoPlayerManager.getInstance().getCurrentVideoPlayer(this).pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this cancel, onFinish would still call getToken after the activity is gone and
        // keep the refresh loop alive.
        timeCount.cancel();
        // Releases the manager's current player, the one the pages have been playing through.
        VideoPlayerManager.getInstance().getCurrentVideoPlayer(this).release();
        // The check keeps unregister from running for a subscriber that is not registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public int getContentView() {
        return R.layout.activity_short_video_play;
    }

    @Override
    public void initView() {
        Intent intent = this.getIntent();
        // Missing extras give null here. A null categoryId is simply left out of next-item
        // requests.
        categoryId = intent.getStringExtra("category_id");
        dynamicId = intent.getStringExtra("dynamic_id");
        videoId = intent.getStringExtra("video_id");
        Log.e("demo_dev", "initView: " + dynamicId);
        // The user is read once here; the comment buttons read it again when clicked.
        loadUser();
        // The scroll listener is added here; onCreate only sets up the snap helper, adapter and
        // layout manager.
        addListener();
    }


    /**
     * Fetches a storage token and restarts the timer, so refreshes come about every 3500 s,
     * measured from the start of each request. TimeCount.onFinish calls this method again.
     */
    private void getToken() {
        // Starting the timer before the request means a failed fetch, which only shows a toast, is
        // tried again when the timer runs out.
        timeCount.start();
        HttpHelper.getHttpHelper().doGet(Connects.get_osstoken, null, new CallBack() {
            @Override
            public void success(int code, String response) {
                JsonParser jsonParser = new JsonParser();
                JsonObject jsonObject = jsonParser.parse(response).getAsJsonObject();
                // toString on the JsonElement gives its JSON text, which DataFactory then maps to
                // TokenBean. For an object value that text is the object itself.
                String token = jsonObject.get("token").toString();
                tokenBean = DataFactory.getInstanceByJson(TokenBean.class, token);
                //避免多次执行回调接口
                if (!firstGettoken) {
                    firstGettoken = true;
                    getDynamicData();
                }
            }

            @Override
            public void failure(int code, String response) {
                showToastUiShort(ShortVideoPlayActivity.this, response);
            }
        });
    }


    /**
     * Loads the item named by dynamic_id and then asks for the one after it. Response code 2 or a
     * null parse result ends the chain with an empty list. On a request failure, the next item is
     * asked for with dynamic_id itself, so the feed starts from the item after it.
     */
    private void getDynamicData() {
        Map<String, Object> params = new HashMap<>();
        params.put("id", dynamicId);
        HttpHelper.getHttpHelper().doGet(Connects.dynamic_detail, params, new CallBack() {
            @Override
            public void success(int code, String response) {
                if (code == 2) {
                    return;
                }
                Dynamic dynamic = DataFactory.getInstanceByJson(Dynamic.class, response);
                if (dynamic != null) {
                    // The item is added before the adapter is told, and the next request uses the
                    // id the server returned rather than dynamic_id.
                    beanList.add(dynamic);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            videoAdapter.notifyDataSetChanged();
                        }
                    });
                    getDynamicNextData(dynamic.getId());
                }
            }

            @Override
            public void failure(int code, String response) {
                getDynamicNextData(dynamicId);
            }
        });
    }

    /**
     * Asks the server for the item after id and appends it. categoryId is sent only when it is
     * neither blank nor "100", type is always 2, and userId is sent only for a logged-in user with
     * a non-blank id.
     */
    public void getDynamicNextData(String id) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        if (!"100".equals(categoryId) && StringUtils.isNotBlank(categoryId)) {
            params.put("categoryId", categoryId);
        }
        params.put("type", 2);
        if (AppUtils.isLogin(this) && StringUtils.isNotBlank(AppUtils.getUserId(this))) {
            params.put("userId", AppUtils.getUserId(this));
        }
        // The flag is cleared on success and on failure alike. That includes a success whose body
        // parses to null, which leaves the list unchanged.
        loadingNext = true;
        HttpHelper.getHttpHelper().doGet(Connects.dynamic_current_next, params, new CallBack() {
            @Override
            public void success(int code, String response) {
                Dynamic dynamic = DataFactory.getInstanceByJson(Dynamic.class, response);
                if (dynamic != null) {
                    beanList.add(dynamic);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (videoAdapter != null) {
                                try {
                                    // The new item sits at the last index. For example, with 3
                                    // items after the add, position 2 is reported as inserted. Any
                                    // exception from the notify is printed and ignored.
                                    videoAdapter.notifyItemInserted(beanList.size() - 1);

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });

                }
                loadingNext = false;
            }

            @Override
            public void failure(int code, String response) {
                loadingNext = false;
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    /**
     * Likes or unlikes the item at position, depending on isZan, its state when tapped. Nothing
     * changes locally until the server succeeds, and a failure is silent.
     */
    private void zan(final String id, final boolean isZan, final int position) {
        if (!AppUtils.isLogin(this)) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("objectId", id);
        params.put("type", 4);
        // isZan true means the item is already liked, so the cancel endpoint is called. Otherwise
        // the like endpoint is called.
        String url = isZan ? Connects.like_cancel : Connects.like;
        HttpHelper.getHttpHelper().doGet(url, params, new CallBack() {
            @Override
            public void success(int code, String response) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Dynamic dynamic = beanList.get(position);
                        // The flag flips and the count moves by one with a floor at zero: unliking
                        // at 0 stays 0, and liking at 5 gives 6. The event posted carries true for
                        // an unlike, with the item's video id.
                        dynamic.setZan(!isZan);
                        int zanNum = dynamic.getZanNum();
                        if (isZan) {
                            zanNum = zanNum > 0 ? zanNum - 1 : 0;
                            EventBus.getDefault().post(new ShortVideoGoodEvent(true, dynamic.getVideoId()));
                        } else {
                            zanNum = zanNum + 1;
                            EventBus.getDefault().post(new ShortVideoGoodEvent(false, dynamic.getVideoId()));
                        }
                        dynamic.setZanNum(zanNum);
                        // The views updated are those of the holder bound at position, if it is
                        // on screen. Otherwise its next bind shows the new state.
                        RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(position);
                        if (viewHolder instanceof ShortVideoViewHolder) {
                            ShortVideoViewHolder holder = (ShortVideoViewHolder) viewHolder;
                            int likeImg = dynamic.isZan() ? R.mipmap.comm_good_up : R.mipmap.comm_good_white;
                            int red = dynamic.isZan() ? getResources().getColor(R.color.main_button_red) : getResources().getColor(R.color.white);
                            holder.tvLike.setTextColor(red);
                            holder.ivLike.setBackgroundResource(likeImg);
                            holder.tvLike.setText("" + dynamic.getZanNum());
                        }
                    }
                });
            }

            @Override
            public void failure(int code, String response) {

            }
        });

    }

    /**
     * Asks whether the current user follows followUserId. The answer goes to whichever page is
     * snapped when the response arrives, which can differ from the page whose author was queried
     * if the user kept scrolling. Code 2 responses are dropped.
     */
    private void getFocusData(String followUserId) {
        Map<String, Object> params = new HashMap<>();
        params.put("followUserId", followUserId);
        HttpHelper.getHttpHelper().doGet(Connects.is_focus, params, new CallBack() {
            @Override
            public void success(int code, String response) {
                if (code == 2) {
                    return;
                }
                // Quotes are stripped before parsing. Boolean.parseBoolean gives true only for
                // "true" in any letter case, so any other body counts as not following.
                final boolean focus = Boolean.parseBoolean(response.replace("\"", ""));
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        View view = snapHelper.findSnapView(layoutManager);
                        RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(view);
                        if (viewHolder instanceof ShortVideoViewHolder) {
                            ShortVideoViewHolder holder = (ShortVideoViewHolder) viewHolder;
                            int adapterPosition = holder.getAdapterPosition();
                            if (adapterPosition != RecyclerView.NO_POSITION) {
                                beanList.get(adapterPosition).setFollow(focus);
                            }
                            if (focus) {
                                // This uses the same icon mapping as onBindViewHolder: following
                                // shows shortvideo_unfocus. The follow flag in beanList is set to
                                // match the view.
                                holder.ivFocus.setBackgroundResource(R.mipmap.shortvideo_unfocus);
                            } else {
                                holder.ivFocus.setBackgroundResource(R.mipmap.shortvideo_focus);
                            }
                        }
                    }
                });

            }

            @Override
            public void failure(int code, String response) {

            }


        });


    }

    /**
     * Follows the author of the item at position. The flag is set in beanList at that position,
     * but the icon changes on the holder snapped when the response arrives. On failure the
     * server's response is shown as a toast and nothing else changes.
     */
    private void focus(String followUserId, final int position) {
        if (!AppUtils.isLogin(this)) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("followUserId", followUserId);
        HttpHelper.getHttpHelper().doGet(Connects.focus, params, new CallBack() {
            @Override
            public void success(int code, String response) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // position was fixed when the page was bound. It still names the same item
                        // because the list only grows at its end.
                        Dynamic dynamic = beanList.get(position);
                        dynamic.setFollow(true);
                        View view = snapHelper.findSnapView(layoutManager);
                        RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(view);
                        if (viewHolder instanceof ShortVideoViewHolder) {
                            ShortVideoViewHolder holder = (ShortVideoViewHolder) viewHolder;
                            holder.ivFocus.setBackgroundResource(R.mipmap.shortvideo_unfocus);

                        }
                        showToastUiShort(ShortVideoPlayActivity.this, "关注成功");
                    }
                });
            }

            @Override
            public void failure(int code, String response) {
                showToastUiShort(ShortVideoPlayActivity.this, response);
            }
        });

    }

    /**
     * Counterpart of focus against the cancel endpoint. It sets the flag to false and the snapped
     * icon back to shortvideo_focus. Failure here is silent.
     */
    private void unfocus(String followUserId, final int position) {
        if (!AppUtils.isLogin(this)) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("followUserId", followUserId);
        HttpHelper.getHttpHelper().doGet(Connects.focus_cancel, params, new CallBack() {
            @Override
            public void success(int code, String response) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The outer Runnable already runs on the main thread, so this inner one
                        // runs at once.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Dynamic dynamic = beanList.get(position);
                                dynamic.setFollow(false);
                                View view = snapHelper.findSnapView(layoutManager);
                                RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(view);
                                if (viewHolder instanceof ShortVideoViewHolder) {
                                    ShortVideoViewHolder holder = (ShortVideoViewHolder) viewHolder;
                                    holder.ivFocus.setBackgroundResource(R.mipmap.shortvideo_focus);
                                }
                                showToastUiShort(ShortVideoPlayActivity.this, "已取消");
                            }
                        });
                    }
                });

            }

            @Override
            public void failure(int code, String response) {

            }
        });

    }

    /**
     * Passed on every opening of the comment dialog. It ignores the number it receives.
     */
    ShortVideoCommentDialog.OnItemClickListener onItemClickListener = new ShortVideoCommentDialog.OnItemClickListener() {
        @Override
        public void onItemClick(int num) {
        }
    };

    /**
     * Playback, neighbour refresh, paging and the follow query all hang off the scroll coming to
     * rest. The other scroll states and onScrolled do nothing.
     */
    private void addListener() {
        //监听滑动
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        // The snapped view is the page that fills the screen once the snap has
                        // settled.
                        View view = snapHelper.findSnapView(layoutManager);
                        if (recyclerView == null) {
                            return;
                        }
                        if (view == null) {
                            return;
                        }
                        RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(view);
                        try {
                            if (viewHolder != null && viewHolder instanceof ShortVideoViewHolder) {
                                // Kept so onBindViewHolder can tell whether the first page is
                                // still the one in view.
                                shortVideoViewHolder = (ShortVideoViewHolder) viewHolder;
                                shortVideoViewHolder.videoPlayer.start();
                            }
                            int adapterPosition = recyclerView.getChildAdapterPosition(view);
                            // Past the first page, the previous page is rebound, and so is the
                            // next one when it is loaded. Rebinding runs onBindViewHolder, which
                            // releases that page's player and sets its source again. At page 0,
                            // page 1 is not rebound here.
                            if (adapterPosition > 0) {
                                videoAdapter.notifyItemChanged(adapterPosition - 1);
                                if (beanList.size() > adapterPosition + 1) {
                                    videoAdapter.notifyItemChanged(adapterPosition + 1);
                                }
                            }
                            // The list grows one item at a time. Reaching the last loaded item
                            // with no request pending asks for the one after it, keyed by that
                            // item's id.
                            if (beanList.size() == adapterPosition + 1 && !loadingNext) {//滑动到底部加载下一页
                                getDynamicNextData(beanList.get(adapterPosition).getId());
                            }
                            // Each settle on a page asks for its author's follow state again, even
                            // when the flag in beanList is already set.
                            Dynamic.UserBean user = beanList.get(adapterPosition).getUser();
                            if (user != null) {
                                getFocusData(user.getId());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                        break;
                }
            }
        });
    }


    /**
     * Countdown used only for its finish. onFinish calls getToken, which starts this same timer
     * again, so it acts as a repeating refresh until onDestroy cancels it.
     */
    class TimeCount extends CountDownTimer {

        TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onTick(long millisUntilFinished) {
            //计时过程

        }

        @Override
        public void onFinish() {//计时完毕时触发
            getToken();
        }
    }


    /**
     * Adapter over beanList. The list passed in is beanList itself, so getItemCount follows every
     * append, but each append still needs its own notify call.
     */
    class ListVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public List<Dynamic> list;

        ListVideoAdapter(List<Dynamic> list) {
            this.list = list;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Every page uses the one item_shortvideo layout and the one holder type.
            ShortVideoViewHolder viewHolder = new ShortVideoViewHolder(LayoutInflater.from(ShortVideoPlayActivity.this).inflate(R.layout.item_shortvideo, parent, false));
            return viewHolder;
        }

        /**
         * Rebinds a page from scratch: a fresh player source, a new controller, then texts, icons
         * and click listeners from the item.
         */
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
            final Dynamic dynamic = beanList.get(position);
            // currentPosition holds the last position bound, and RecyclerView may bind items other
            // than the one on screen. The focus event handler uses this index only when no item is
            // snapped.
            currentPosition = position;
            ShortVideoViewHolder holder = (ShortVideoViewHolder) viewHolder;
            // Releasing first stops whatever the recycled holder was playing before the new source
            // is set.
            holder.videoPlayer.release();
            holder.videoPlayer.setCache(true);
            if (dynamic != null) {
                // tokenBean is read at bind time. Items reach beanList only after the first token
                // response has been stored, so it has been assigned before any bind.
                holder.videoPlayer.setResource(tokenBean, dynamic.getVideoId(), null, 1);
            } else {
                // The intent's video_id is used only when the item itself is null.
                holder.videoPlayer.setResource(tokenBean, videoId, null, 1);

            }
            // Playback starts from the beginning, not from a remembered position.
            holder.videoPlayer.continueFromLastPosition(false);
            holder.videoPlayer.setSpeed(1.0f);
            // Each holder keeps its own controller, and onResume restarts the one of the snapped
            // item.
            holder.controller = new ShortVideoPlayerController(ShortVideoPlayActivity.this);
            ShortVideoPlayerController controller = holder.controller;
            controller.setTitle("");
            controller.setLoadingType(2);
            // The cover goes into the controller's image view, from a fixed host joined with the
            // item's images value and loaded with the avatar options.
            Glide.with(XjfApplication.context).load("http://img.example/" + dynamic.getImages()).apply(GlideUtil.getAvarOptions()).into(controller.imageView());
            controller.setTopVisibility(true);

            controller.imageView().setBackgroundResource(R.color.black);
            controller.setOnVideoBackListener(new OnVideoBackListener() {
                @Override
                public void onBackClick() {
                    onBackPressed();
                }
            });

            // Completion restarts the player, so each video loops until the page is changed or
            // rebound.
            controller.setOnCompletedListener(new OnCompletedListener() {
                @Override
                public void onCompleted() {
                    if (holder.videoPlayer == null) return;
                    holder.videoPlayer.restart();
                }
            });

            // Only state 3 is handled, and only when the activity is already destroyed while the
            // player is still playing. The player is then paused and released, and any exception
            // is printed.
            controller.setOnStateChangeListener(new ShortVideoPlayerController.OnStateChangeListener() {
                @Override
                public void onStateChanged(int playState) {
                    if (holder.videoPlayer == null) return;
                    if (playState == 3) {
                        if (ShortVideoPlayActivity.this.isDestroyed() && holder.videoPlayer.isPlaying()) {
                            try {
                                holder.videoPlayer.pause();
                                holder.videoPlayer.release();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            });

            //将控制器添加到播放器中
            holder.videoPlayer.shortController(controller);
            // Scroll-idle starts playback only after a snap, and no snap happens for the first
            // item. So position 0 starts as soon as it is bound while it is the snapped page.
            if (position == 0 && (shortVideoViewHolder == null || shortVideoViewHolder.getAdapterPosition() == 0)) {
                holder.videoPlayer.start();
            }
            holder.userLayout.setVisibility(View.VISIBLE);
            // With no user, the bind stops here. Title, counts, like and focus icons and every
            // click listener below keep whatever this holder had from an earlier bind.
            if (dynamic.getUser() == null) {
                return;
            }
            holder.tvTitle.setText(dynamic.getText());
            holder.tvLike.setText("" + dynamic.getZanNum());
            holder.tvComment.setText("" + dynamic.getCommentNum());
            holder.tvNickname.setText(AppUtils.getNickName(dynamic.getUser().getNickname()));

            //开通会员链接显示
            holder.link.setImageResource(R.mipmap.short_link_vip);
            //开通会员，前往购买
            holder.link.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The shared Constant.GO_VIP_TAG is set to 4 before NumberActivity opens.
                    Constant.GO_VIP_TAG = 4;
                    startActivity(NumberActivity.class);
                }
            });
            //头像
            if (dynamic.getUser() != null)
                Glide.with(XjfApplication.context).load(dynamic.getUser().getAvatar()).apply(GlideUtil.getAvarOptions()).into(holder.civAvar);

            //点赞
            int likeImg = dynamic.isZan() ? R.mipmap.comm_good_up : R.mipmap.comm_good_white;
            // A liked item shows comm_good_up with red count text; an item that is not liked shows
            // comm_good_white with white text. zan applies the same mapping after a change.
            holder.ivLike.setBackgroundResource(likeImg);
            int red = dynamic.isZan() ? getResources().getColor(R.color.main_button_red) : getResources().getColor(R.color.white);
            holder.tvLike.setTextColor(red);
            //关注
            if (dynamic.isFollow()) {
                holder.ivFocus.setBackgroundResource(R.mipmap.shortvideo_unfocus);
            } else {
                holder.ivFocus.setBackgroundResource(R.mipmap.shortvideo_focus);
            }
            // The follow flag is read at click time, not at bind time, so a change made by focus,
            // unfocus or an event is seen here without a rebind.
            holder.ivFocus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (dynamic.getUser() == null) {
                        return;
                    }
                    if (dynamic.isFollow()) {
                        unfocus(dynamic.getUser().getId(), position);
                    } else {
                        if (!dynamic.isFollow()) {
                            focus(dynamic.getUser().getId(), position);
                        }
                    }
                }
            });
            holder.ivBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
            // Opens the author's detail page by id, through the router.
            holder.civAvar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (dynamic.getUser() != null) {
                        RouterCenter.toUserDetail(dynamic.getUser().getId());
                    }
                }
            });
            // Passes the item's like state as it is at click time. zan also checks for login.
            holder.llLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!AppUtils.isLogin(ShortVideoPlayActivity.this)) {
                        startActivity(LoginActivity.class);
                        return;
                    }
                    zan(dynamic.getId(), dynamic.isZan(), position);
                }
            });
            // Opening comments reloads the user for the avatar, then pauses the manager's current
            // player.
            holder.llComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!AppUtils.isLogin(ShortVideoPlayActivity.this)) {
                        startActivity(LoginActivity.class);
                        return;
                    }
                    // user is read again here, since a login may have happened after initView.
                    User current = loadUser();
                    if (current != null) {
                        shortVideoCommentDialog.setImg(current.getAvatar());
                    }
                    shortVideoCommentDialog.showBottom(ShortVideoPlayActivity.this, dynamic.getId(), dynamic.getCommentNum(), onItemClickListener);
                    VideoPlayerManager.getInstance().getCurrentVideoPlayer(ShortVideoPlayActivity.this).pause();
                }
            });


            // The share button and the share row both open the same share sheet.
            holder.rlShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!AppUtils.isLogin(ShortVideoPlayActivity.this)) {
                        startActivity(LoginActivity.class);
                        return;
                    }
                    showBottomDialog(dynamic);
                }
            });


            holder.llShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!AppUtils.isLogin(ShortVideoPlayActivity.this)) {
                        startActivity(LoginActivity.class);
                        return;
                    }
                    showBottomDialog(dynamic);
                }
            });
            // Like the comment button, but it also puts the dialog straight into typing mode.
            holder.writecomment_shortvideo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!AppUtils.isLogin(ShortVideoPlayActivity.this)) {
                        startActivity(LoginActivity.class);
                        return;
                    }
                    User current = loadUser();
                    if (current != null) {
                        shortVideoCommentDialog.setImg(current.getAvatar());
                    }
                    shortVideoCommentDialog.showBottom(ShortVideoPlayActivity.this, dynamic.getId(), dynamic.getCommentNum(), onItemClickListener);
                    shortVideoCommentDialog.editComment();
                    VideoPlayerManager.getInstance().getCurrentVideoPlayer(ShortVideoPlayActivity.this).pause();
                }
            });



            // Registered against the activity on every bind. Its hide callback takes the comment
            // dialog out of typing mode.
            SoftKeyBoardListener.setListener(ShortVideoPlayActivity.this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
                @Override
                public void keyBoardHide(int height) {
                    shortVideoCommentDialog.exitComment();
                }

                @Override
                public void keyBoardShow(int height) {

                }
            });
        }

        @Override
        public int getItemCount() {
            // With a null list the adapter reports no items.
            if (list == null) {
                return 0;
            }
            return list.size();
        }
    }

    /**
     * Opens the share sheet for the item. Its in-app option opens DynamicRelayActivity with the
     * item as the "dynamic" extra.
     */
    private void showBottomDialog(Dynamic dynamic) {
        CommentView commentView = new CommentView(this);
        ShareUtils.share(this, 4, 5, dynamic.getId(), commentView, new ShareUtils.OnInsideClickListener() {
            @Override
            public void insideClick() {
                Intent intent = new Intent(ShortVideoPlayActivity.this, DynamicRelayActivity.class);
                intent.putExtra("dynamic", dynamic);
                startActivity(intent);
            }
        });

    }

    /**
     * Reads the user through AppUtils. If that throws, the last user read is returned, which is
     * null if no read has ever succeeded.
     */
    private User loadUser() {
        try {
            user = AppUtils.getUserBean(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return user;
    }

    /**
     * Called by the comment event handler with the index of an item whose id matched.
     */
    private void addComment(int position) {
        Dynamic dynamic = beanList.get(position);
        // The count is raised locally without a server fetch. Only the count view of the item on
        // screen is then updated.
        dynamic.setCommentNum(dynamic.getCommentNum() + 1);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(position);
                if (viewHolder instanceof ShortVideoViewHolder) {
                    ((ShortVideoViewHolder) viewHolder).tvComment.setText("" + dynamic.getCommentNum());
                }
            }
        });

    }


    /**
     * Holds the views of one page. videoPlayer is looked up once for the holder's life, while
     * controller is replaced on every bind.
     */
    static class ShortVideoViewHolder extends RecyclerView.ViewHolder {
        private VideoPlayer videoPlayer;
        private final LinearLayout ivBack;
        private final ImageView ivMenu;
        private final TextView ivFocus;
        private final CircleImageView civAvar;
        private final LinearLayout llLike;
        private final TextView tvLike;
        private final TextView tvComment;
        private final TextView tvShare;
        private final TextView tvTitle;
        private final TextView tvNickname;
        private final ImageView ivLike;
        private final ImageView link;
        private final LinearLayout userLayout;
        private ShortVideoPlayerController controller;

        private final LinearLayout llComment, llShare, writecomment_shortvideo;
        private final RelativeLayout rlShare;

        /**
         * Looks up every view once, by ids from item_shortvideo.
         */
        ShortVideoViewHolder(@NonNull View itemView) {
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
            writecomment_shortvideo = itemView.findViewById(R.id.writecomment_shortvideo);

            link = itemView.findViewById(R.id.link);
            userLayout = itemView.findViewById(R.id.userLayout);
            rlShare = itemView.findViewById(R.id.rl_share);
        }
    }


}

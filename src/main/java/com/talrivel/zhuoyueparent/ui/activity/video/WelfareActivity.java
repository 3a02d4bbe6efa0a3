/*
 * Shows a column's welfare video list with a rounded player above it. After a login check, the
 * screen fetches a player token, loads the list page by page, and plays the tapped item. Playing
 * loops through EventBus: playVideo posts a WelfarePlayEvent, and this activity receives it on the
 * main thread and rebuilds the player for that video id. playPosition, pageNum and objectId carry
 * the current item and page between the network callbacks, list clicks and the share button. The
 * player is released on destroy, and the back key leaves full screen before it closes the screen.
 */
package com.talrivel.zhuoyueparent.ui.activity.video;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Outline;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.google.gson.JsonParser;
import com.talrivel.player.controller.VideoPlayerController;
import com.talrivel.player.entity.TokenBean;
import com.talrivel.player.listener.OnCompletedListener;
import com.talrivel.player.listener.OnVideoBackListener;
import com.talrivel.player.listener.OnVideoDownloadListener;
import com.talrivel.player.player.VideoPlayer;
import com.talrivel.zhuoyueparent.Event.PlayEvent;
import com.talrivel.zhuoyueparent.Event.WelfarePlayEvent;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.adapter.common.CommonAdapter;
import com.talrivel.zhuoyueparent.adapter.common.ViewHolder;
import com.talrivel.zhuoyueparent.base.BaseBGARefreshActivity;
import com.talrivel.zhuoyueparent.entity.WelfareListEntity;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.ui.activity.user.LoginActivity;
import com.talrivel.zhuoyueparent.ui.dialog.WelfareDialog;
import com.talrivel.zhuoyueparent.ui.fragment.WelfareFragment;
import com.talrivel.zhuoyueparent.ui.fragment.WelfareIntroduceFragment;
import com.talrivel.zhuoyueparent.utils.AppUtils;
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.utils.DensityUtil;
import com.talrivel.zhuoyueparent.utils.LogUtil;
import com.talrivel.zhuoyueparent.utils.ShareUtils;
import com.talrivel.zhuoyueparent.view.CommentView;
import com.talrivel.zhuoyueparent.view.MyListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WelfareActivity extends BaseBGARefreshActivity implements BGARefreshLayout.BGARefreshLayoutDelegate{

    @BindView(R.id.video_player)
    public VideoPlayer video_player;
    @BindView(R.id.playView)
    public FrameLayout playView;
    @BindView(R.id.name)
    public TextView name;
    @BindView(R.id.vipLayout)
    public RelativeLayout vipLayout;
    @BindView(R.id.baseList)
    public MyListView listView;
    @BindView(R.id.refreshLayout)
    public BGARefreshLayout refreshLayout;
    @BindView(R.id.back)
    public ImageView back;
    @BindView(R.id.share)
    public ImageView share;

    /**
     * Column id from the launching intent. It is sent with every list request and with sharing.
     */
    private String columnId;
    private List<WelfareListEntity> list = new ArrayList<>();
    WelfareFragment welfareFragment;
    WelfareIntroduceFragment welfareIntroduceFragment;
    /**
     * Set only by a successful token request. The list is requested only after that, so list
     * items, and therefore playVideo, come after it.
     */
    private TokenBean tokenBean;
    private MyAdapter myAdapter;
    /**
     * Next page to request. It is reset to 1 before a fresh load and incremented after each
     * successful page, e.g. loading page 1 leaves 2, so load-more asks for page 2.
     */
    private int pageNum;
    /**
     * Index most recently passed to playVideo. It is sent with each PlayEvent.
     */
    private int position = 0;
    /**
     * Stays true until the first non-empty list arrives, which then autoplays item 0.
     */
    private boolean isFirst = true;
    /**
     * Index of the highlighted row, or -1 while nothing has played. It is used to clear the old
     * flag and to set it again on reloaded entities.
     */
    private int playPosition=-1;
    /**
     * Object id of the playing item, passed to sharing. It is null until playVideo first runs.
     */
    private String objectId;

    @Override
    public int getContentView() {
        return R.layout.activity_welfare;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the activity receives the
        // WelfarePlayEvent that its own playVideo posts.
        EventBus.getDefault().register(this);
    }
    /**
     * Runs on the main thread for each WelfarePlayEvent. The shared tokenBean takes the new video
     * id, the player is rebuilt from it, and the title shows the item name.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)

    public void Event(WelfarePlayEvent event) {
        tokenBean.setVideoId(event.getVideoId());
        initVideoPlayer(tokenBean);
        name.setText("正在播放："+event.getPlayName());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        video_player.release();
        // The isRegistered check keeps unregister from running for a subscriber that is not
        // registered.
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void initView() {
        columnId = getIntent().getStringExtra("columnId");

        // The adapter wraps the same list instance that getData and playVideo change, so
        // notifyDataSetChanged is enough to redraw it.
        myAdapter = new MyAdapter(this, R.layout.item_welfare, list);
        listView.setAdapter(myAdapter);
        // Starts the load chain: token first, then page 1, then autoplay of the first item.
        getToken();

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new CommentView is built for each share. objectId is the current item's id, or
                // null if nothing has played yet.
                CommentView commentView = new CommentView(WelfareActivity.this);
                ShareUtils.shareWelfare(WelfareActivity.this, 9,5, columnId,commentView,null,objectId);
            }
        });
        setRefresh(refreshLayout, true);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped row index is used directly as the list index.
                playVideo(position);
            }
        });

        vipLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(WelfareActivity.this,CourseActivity.class);
                intent.putExtra("type",1);
                startActivity(intent);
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
     * Runs on every focus change and sizes the player frame again each time. Only the frame's
     * height is written back to its layout params.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(outMetrics);
        ViewGroup.LayoutParams linearParams = playView.getLayoutParams();
        int width =0;
        int height = 0;
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        playView.measure(w, h);

        // Width is the screen width less 22dp. For example, a 1080 px screen where 22dp is 66 px
        // gives width 1014 and height 1014*9/16 = 570 after integer division.
        width = outMetrics.widthPixels -  DensityUtil.dip2px(this,22);

        // 16:9 播放区域
        height = width * 9 / 16;

        linearParams.height = height;

        playView.setLayoutParams(linearParams);
        // Rounded 8dp corners use view outlines, which exist from API 21, so older versions keep
        // square corners. Each provider also turns on clipping so the content is cut to the
        // rounded shape.
        if (Build.VERSION.SDK_INT >= 21) {
            video_player.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), DensityUtil.dip2px(WelfareActivity.this,8));
                    video_player.setClipToOutline(true);
                }
            });
            playView.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), DensityUtil.dip2px(WelfareActivity.this,8));
                    playView.setClipToOutline(true);
                }
            });
        }
    }

    /**
     * Called for each new video. Releasing first stops the previous playback before the resource
     * is swapped, and a fresh controller replaces the old one.
     */
    private void initVideoPlayer(TokenBean tokenBean) {
        video_player.release();
        video_player.setResource(tokenBean, tokenBean.getVideoId(), null,1);
        //接着上次位置播放
        video_player.continueFromLastPosition(true);
        //设置视频播放速度
        video_player.setSpeed(1f);
        //是否视频边下边播
        video_player.setCache(false);

        controller = new VideoPlayerController(this);
        controller.setTitle("");
        controller.setLoadingType(2);
        controller.setTopVisibility(true);
        controller.imageView().setBackgroundResource(R.color.black);
        //设置回退事件监听（控制器顶部回退按钮）
        controller.setOnVideoBackListener(new OnVideoBackListener() {
            @Override
            public void onBackClick() {

                onBackPressed();
            }
        });
        //设置下载点击事件
        controller.setOnVideoDownloadListener(new OnVideoDownloadListener() {
            @Override
            public void downLoad() {


            }
        });

        //监听播放状态变化
        controller.setOnStateChangeListener(new VideoPlayerController.OnStateChangeListener() {
            @Override
            public void onStateChanged(int playState) {
                switch (playState) {
                    case 3://开始播放
                        // position is read when the state changes, so it names the item set by the
                        // latest playVideo.
                        EventBus.getDefault().post(new PlayEvent(true,position));
                        break;
                    case 7://播放结束
                        EventBus.getDefault().post(new PlayEvent(false,position));
                        break;
                }
            }
        });
        controller.setOnCompletedListener(new OnCompletedListener() {
            @Override
            public void onCompleted() {
                // A dialog appears each time a video plays to its end.
                WelfareDialog dialog = new WelfareDialog(WelfareActivity.this);
                dialog.show();
            }
        });

        video_player.setController(controller);
        video_player.start();
    }
    /**
     * The current controller, replaced on every initVideoPlayer call.
     */
    VideoPlayerController controller;

    /**
     * Without a login, the screen opens LoginActivity and closes. Otherwise the object under the
     * "token" key is turned back into a JSON string, parsed into TokenBean, and only then is page
     * 1 requested.
     */
    private void getToken() {
        if (!AppUtils.isLogin(this)){
            startActivity(LoginActivity.class);
            finish();
        }else {

            HttpHelper.gethttpHelper().doGet("https://api.service.example/api/content/ossToken/getOssToken", null, new CallBack() {
                @Override
                public void success(int type, String result) {
                    String data = new JsonParser().parse(result).getAsJsonObject().get("token").toString();
                    tokenBean = (TokenBean) DataFactory.getInstanceByJson(TokenBean.class, data);
                    pageNum = 1;
                    getData(pageNum, false);
                }

                @Override
                public void failure(int type, String msg) {
                    showToastUiShort(WelfareActivity.this, msg);
                }
            });
        }
    }

    /**
     * Requests one page of 20 items for the column. Parsing happens in the callback, but the list,
     * adapter and refresh state change only inside runOnUiThread.
     */
    private void getData(int page, final boolean isLoadMore) {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("limit", 20);
        map.put("columnId", columnId);
        HttpHelper.gethttpHelper().doGet("https://api.service.example/api/content/v1/columnCourse/getColumnColumnContentByCondition", map, new CallBack() {
            @Override
            public void success(int type, String result) {
                // Only results whose type is not 2 update the list.
                if (type != 2) {
                    List<WelfareListEntity> listEntities = DataFactory.jsonToArrayList(result, WelfareListEntity.class);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A fresh load replaces the list, and a load-more appends to it.
                            if (!isLoadMore) {
                                list.clear();
                            }
                            list.addAll(listEntities);
                            // Newly parsed entities replace the old ones, so the playing flag is
                            // set again when playPosition still exists. For example, playPosition
                            // 25 after a refresh that returned 20 items marks nothing.
                            if (playPosition!=-1 && playPosition<list.size()){
                                WelfareListEntity entity = list.get(playPosition);
                                entity.setPlaying(true);
                                list.set(playPosition,entity);
                            }
                            // pageNum advances only on success, so a failed load-more retries the
                            // same page next time.
                            pageNum++;
                            refreshUi(refreshLayout, isLoadMore, myAdapter);
                            // Autoplay happens once, for the first non-empty result. Later
                            // refreshes keep the current video.
                            if (isFirst&&!list.isEmpty()) {
                                playVideo(0);
                                isFirst = false;
                            }
                        }
                    });
                }
            }
            @Override
            public void failure(int type, String msg) {
                // A failure only ends the refresh or load-more state, and the list stays as it
                // was.
                finishRefresh(refreshLayout, isLoadMore);
            }
        });

    }

    /**
     * Pull-to-refresh restarts from page 1 and replaces the list.
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        pageNum = 1;
        getData(pageNum, false);
    }

    /**
     * Requests the page after the last one loaded, and returns true in every case.
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        getData(pageNum, true);
        return true;
    }

    @Override
    protected void setDelegate(BGARefreshLayout refreshLayout) {

    }

    /**
     * The event is posted first. With MAIN mode and a main-thread caller, EventBus delivers it at
     * once, so the player switches before the rows are updated. Then the old row loses its flag
     * and the new one gains it, objectId is kept for sharing, and one play is reported.
     */
    private void playVideo(int position){
        this.position = position;
        EventBus.getDefault().post(new WelfarePlayEvent(list.get(position).getVideoId(),list.get(position).getObjectName()));
        // playPosition still holds the previous index here. Tapping the playing row clears and
        // then sets the same flag, so the row stays highlighted.
        if (playPosition!=-1){
            WelfareListEntity entity = list.get(playPosition);
            entity.setPlaying(false);
            list.set(playPosition,entity);
            myAdapter.notifyDataSetChanged();
        }

        list.get(position).setPlaying(true);
        list.set(position,list.get(position));
        myAdapter.notifyDataSetChanged();
        objectId=list.get(position).getObjectId();
        playPosition=position;
        updatePlayNum(list.get(position).getObjectId());
    }

    /**
     * Reports one play of the item with a PUT request. The outcome is only logged, so a failure
     * has no effect on playback.
     */
    private void updatePlayNum(String objectId){
        Map<String,Object> map=new HashMap<>();
        map.put("objectId",objectId);
        map.put("courseType",2);
        HttpHelper.gethttpHelper().doPut("https://api.service.example/api/content/v1/columnCourse/updatePlayNum", map, new CallBack() {
            @Override
            public void success(int type, String result) {
                LogUtil.e("updatePlayNum--------------->success");
            }

            @Override
            public void failure(int type, String msg) {
                LogUtil.e("updatePlayNum--------------->fail");
            }
        });
    }

    class MyAdapter extends CommonAdapter<WelfareListEntity> {

        public MyAdapter(Context context, int layoutId, List<WelfareListEntity> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(ViewHolder holder, WelfareListEntity item, int position) {
            // Playing rows get the highlight colour and a visible marker. Other rows are grey with
            // the marker INVISIBLE, which keeps the row layout the same.
            if (item.isPlaying()) {
                holder.setTextColor(R.id.title, Color.parseColor("#C99B70"));
                holder.getView(R.id.playing).setVisibility(View.VISIBLE);
            } else {
                holder.setTextColor(R.id.title, Color.parseColor("#666666"));
                holder.getView(R.id.playing).setVisibility(View.INVISIBLE);
            }
            holder.setText(R.id.title,item.getObjectName());
            // Shows updateTime up to its first space, then the play count. For example, "A B" with
            // playNum 12 gives "A | 12人已看". A value without a space is shown whole, and a null
            // value leaves the time view untouched.
            if (item.getUpdateTime()!=null){
                if (item.getUpdateTime().contains(" ")){
                    holder.setText(R.id.time,item.getUpdateTime().substring(0,item.getUpdateTime().indexOf(" ")) + " | "+ item.getPlayNum()+"人已看");
                }else {
                    holder.setText(R.id.time,item.getUpdateTime()  + " | "+ item.getPlayNum()+"人已看");
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is handled here and returns false without reaching super. In full screen it
        // only leaves full screen; otherwise it finishes the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (video_player.isFullScreen()) {
                video_player.exitFullScreen();
                LogUtil.e("exitFullScreen--------------->");
                return false;
            } else {
                finish();
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}

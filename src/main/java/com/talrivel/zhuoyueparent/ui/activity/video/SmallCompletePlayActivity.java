/*
 * Shows one micro-course: it loads the course detail, then uses the purchase, column-membership
 * and retail flags to decide whether to play the course, sell it or offer a membership, and it
 * lists comments and related courses. Playback belongs to a bound PlayerService. When the
 * connection arrives, the activity builds a two-page video/audio pager, fetches the detail, and
 * hands a play list and two controllers to the service through EventBus. The detail callback
 * starts the collection-state, related-course and membership requests, and the membership callback
 * lays out most of the screen. Fields such as microCourse, playerService, isCollection and
 * playBeanList are written by these callbacks and read later by click handlers.
 */
package com.talrivel.zhuoyueparent.ui.activity.video;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.smtt.sdk.WebView;
import com.talrivel.player.controller.VideoPlayerController;
import com.talrivel.player.controller.VoicePlayerController;
import com.talrivel.player.listener.OnCompletedListener;
import com.talrivel.player.listener.OnVideoBackListener;
import com.talrivel.player.manager.VideoPlayerManager;
import com.talrivel.player.player.VideoPlayer;
import com.talrivel.zhuoyueparent.Event.PlayerServiceEvent;
import com.talrivel.zhuoyueparent.Event.ShareEvent;
import com.talrivel.zhuoyueparent.Event.ShowFloatEvent;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.adapter.common.CommonAdapter;
import com.talrivel.zhuoyueparent.adapter.common.ViewHolder;
import com.talrivel.zhuoyueparent.base.BaseActivity;
import com.talrivel.zhuoyueparent.base.XjfApplication;
import com.talrivel.zhuoyueparent.commom.Constant;
import com.talrivel.zhuoyueparent.entity.Comment;
import com.talrivel.zhuoyueparent.entity.CommentBean;
import com.talrivel.zhuoyueparent.entity.IsVipEntity;
import com.talrivel.zhuoyueparent.entity.MicroCourse;
import com.talrivel.zhuoyueparent.entity.User;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.router.RouterCenter;
import com.talrivel.zhuoyueparent.service.PlayerService;
import com.talrivel.zhuoyueparent.ui.activity.common.MainActivity;
import com.talrivel.zhuoyueparent.ui.activity.hl.HlPlayActivity;
import com.talrivel.zhuoyueparent.ui.activity.home.FirstHomeActivity;
import com.talrivel.zhuoyueparent.ui.activity.safe.LoginActivity;
import com.talrivel.zhuoyueparent.ui.activity.vip.NumberActivity;
import com.talrivel.zhuoyueparent.ui.activity.wallet.PayPreActivity;
import com.talrivel.zhuoyueparent.ui.dialog.BottomDialog;
import com.talrivel.zhuoyueparent.ui.dialog.CommentDialog;
import com.talrivel.zhuoyueparent.ui.dialog.CourseBillDialog;
import com.talrivel.zhuoyueparent.ui.dialog.CustomDialog;
import com.talrivel.zhuoyueparent.ui.fragment.VideoFragment;
import com.talrivel.zhuoyueparent.ui.fragment.VoiceFragment;
import com.talrivel.zhuoyueparent.utils.AppUtils;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.utils.Dateutils;
import com.talrivel.zhuoyueparent.utils.DensityUtil;
import com.talrivel.zhuoyueparent.utils.GlideUtil;
import com.talrivel.zhuoyueparent.utils.HtmlFromUtils;
import com.talrivel.zhuoyueparent.utils.LogUtil;
import com.talrivel.zhuoyueparent.utils.PreferencesUtils;
import com.talrivel.zhuoyueparent.utils.QrCodeUtils;
import com.talrivel.zhuoyueparent.utils.ServiceUtils;
import com.talrivel.zhuoyueparent.utils.ShareUtils;
import com.talrivel.zhuoyueparent.utils.ViewScaleUtils;
import com.talrivel.zhuoyueparent.view.AuthorInfoView;
import com.talrivel.zhuoyueparent.view.CommentView;
import com.talrivel.zhuoyueparent.view.CommonLinePagerIndicator;
import com.talrivel.zhuoyueparent.view.CommonSimplePagerTitleView;
import com.talrivel.zhuoyueparent.view.NoScrollViewPager;
import com.talrivel.zhuoyueparent.view.TitleBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import org.apache.commons.lang.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Opened through the router path; courseId is filled from the router's autowired extras, and when
 * it is absent the connection callback copies the id stored in the service.
 */
@Route(path = "/small/complete")
public class SmallCompletePlayActivity extends BaseActivity {
    @BindView(R.id.scrollBar)
    public NestedScrollView scrollView;
    @BindView(R.id.titleBar)
    public TitleBar titleBar;
    @BindView(R.id.coverImg)
    public ImageView coverImg;
    @BindView(R.id.playerPager)
    public NoScrollViewPager playerPager;
    @BindView(R.id.tv_video_coursename)
    public TextView tvCoursename;
    @BindView(R.id.tv_video_readcount)
    public TextView tvReadcount;
    @BindView(R.id.micourse_detail)
    public LinearLayout micourseDetail;
    @BindView(R.id.bottomLayout)
    public LinearLayout bottomLayout;

    @BindView(R.id.priceNum)
    public TextView priceNum;
    @BindView(R.id.join_vip)
    public TextView join_vip;
    @BindView(R.id.join_vip2)
    public TextView join_vip2;
    @BindView(R.id.gift_to_friends)
    public TextView gift_to_friends;
    @BindView(R.id.gift_to_friends2)
    public TextView gift_to_friends2;
    @BindView(R.id.commentLayout)
    public LinearLayout commentLayout;
    @BindView(R.id.lv_video_comment)
    public ListView lvComment;
    @BindView(R.id.lv_video_courselist)
    public ListView lvCourse;
    /**
     * Comment-list adapter built in initView over beanList itself, so changes to beanList show
     * after notifyDataSetChanged.
     */
    private MyAdapter adapter;
    /**
     * Comment rows in display order. getCommentList clears or appends to it, and updateView edits
     * entries by position, so an index here must match the row index in lvComment.
     */
    private List<Comment> beanList = new ArrayList<>();
    /**
     * Replaced by a new adapter each time setOtherAdapter receives a related-course list.
     */
    private OtherAdapter otherAdapter;

    /**
     * Guards both the single bindService call in initView and the unbindService call in onDestroy;
     * the connection callback also sets it.
     */
    private boolean isBind = false;
    /**
     * True when the service's first queued item has this course's video id and the player is
     * playing. In that case playBeanList is not rebuilt, so initPlayer falls back to the service's
     * own list.
     */
    private boolean isRunningThis = false;
    /**
     * Play list posted to the service in initPlayer. getAuthorInfoData fills it with one entry
     * built from the detail; initPlayer copies the service's list when it is still empty.
     */
    private List<PlayerServiceEvent.PlayBean> playBeanList = new ArrayList<>();
    /**
     * Set in onRestart; together with isPlayerInit it lets getPlay skip initPlayer when the screen
     * returns after the player was already built.
     */
    private boolean isRestart = false;
    /**
     * Set after the first successful initPlayer call and never cleared, so the player is built at
     * most once per restart cycle.
     */
    private boolean isPlayerInit = false;

    private CommentDialog commentDialog;
    /**
     * Mirrors the server's favorite state. getCollectionData sets it from the query, collection()
     * flips it after a successful request, and its value picks the add or cancel endpoint.
     */
    private boolean isCollection;
    /**
     * WebView holding the course description. Each render replaces it, and onDestroy destroys the
     * last one.
     */
    private WebView webView;
    private BottomDialog bottomDialog;
    @BindView(R.id.recyclerView_smallcourse)
    public RecyclerView recyclerView;
    private String videoId;
    @BindView(R.id.sign)
    public ImageView sign;
    @Autowired(name = "courseId")
    String courseId;
    private CustomDialog customDialog;
    /**
     * Null until the detail request succeeds. Click handlers, the indicator and the membership
     * callback read it without waiting for that request.
     */
    private MicroCourse microCourse;
    @BindView(R.id.authorInfoView_video)
    public AuthorInfoView authorInfoView;


    @Override
    public int getContentView() {
        return R.layout.activity_small_complete_play;
    }

    @Override
    public void initData() {

    }

    /**
     * Sets up the title bar actions and view sizes, starts and binds the player service, and loads
     * the first comment page. The rest of the screen waits for the service connection.
     */
    @Override
    public void initView() {
        Connects.ISMICRO = true;
        titleBar.setTitle("微课");
        titleBar.setRightImageResource(R.mipmap.share_bg_black);
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShareBottomDialog();
            }
        });

        titleBar.setRightImageResource2(R.mipmap.comm_collection);
        titleBar.setRightLayoutClickListener2(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                collection();
            }
        });
        //按16:9调整封面和播放区域
        ViewScaleUtils.changeViewScale(16, 9, coverImg, this);
        // Cover and pager get the same 16:9 box so one can replace the other; changeView later
        // resizes the pager alone for the audio page.
        ViewScaleUtils.changeViewScale(16, 9, playerPager, this);

        // A failure while setting these backgrounds is only logged, so the rest of the setup still
        // runs.
        try {
            titleBar.getTitleLayout().setBackgroundResource(R.color.white);
            playerMagicIndicator.setBackgroundResource(R.color.white);
        } catch (Exception e) {
            e.printStackTrace();
        }

        adapter = new MyAdapter(this, R.layout.item_comment, beanList);
        lvComment.setAdapter(adapter);

        // One intent is used to start and to bind. Starting first makes the service a started
        // service, so it is not ended only because this activity unbinds in onDestroy.
        final Intent intent = new Intent(this, PlayerService.class);
        //启动服务并绑定服务
        if (!ServiceUtils.isServiceRunning(this, "com.talrivel.zhuoyueparent.service.PlayerService")) {
            LogUtil.e("startService-------------------------------------success");
            startService(intent);
        }
        // isBind turns true once the bind request succeeds, so onDestroy unbinds even when no
        // connection has been made.
        if (!isBind) {
            try {
                isBind = bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
            } catch (Exception e) {
                e.printStackTrace();
            }
            LogUtil.e("bindService-------------------------------------binding");
        }

        // Page 1 with isLoadMore false, so the comment list is replaced rather than appended.
        getCommentList(1, false);

        // The title-bar back action returns to the HlPlayActivity screen recorded in the Constant
        // fields when GO_COURSE_ID is set, passing id, type 3, kpId and pos. It then clears
        // GO_COURSE_ID, so a later back press just finishes; an empty GO_COURSE_ID finishes at
        // once.
        titleBar.getLeftLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Constant.GO_COURSE_ID.equals("")) {
                    finish();
                } else {
                    Intent intent = new Intent(SmallCompletePlayActivity.this, HlPlayActivity.class);
                    intent.putExtra("id", Constant.GO_COURSE_ID);
                    intent.putExtra("type", 3);
                    intent.putExtra("kpId", Constant.GO_KP_ID);
                    intent.putExtra("pos", Constant.GO_KP_POS);

                    startActivity(intent);
                    Constant.GO_COURSE_ID = "";
                    finish();
                }
            }
        });

    }

    @Override
    public void initListener() {

    }

    /**
     * A logged-out user is sent to login and this screen finishes before EventBus registration,
     * which is why onDestroy checks isRegistered before unregistering.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!AppUtils.isLogin(this)) {
            startActivity(new Intent(SmallCompletePlayActivity.this, LoginActivity.class));
            finish();
            return;
        }
        EventBus.getDefault().register(this);

    }

    /**
     * Refetches the detail, which runs the layout logic in isVip again. isRestart is set right
     * after that request starts and is read later in getPlay, so the player is not rebuilt. A
     * paused player is resumed.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        getAuthorInfoData();
        isRestart = true;
        EventBus.getDefault().post(new ShowFloatEvent(3));
        // Refreshes quality through the service on each return to this screen; the same call
        // follows every page change in changeView.
        playerService.changeQuality();
        if (playerService.getVideoPlayer().isPaused())
            playerService.getVideoPlayer().restart();
    }

    /**
     * Posts ShowFloatEvent with 1 here, while onRestart and the connection callback post 3; the
     * subscribers decide what each value does.
     */
    @Override
    protected void onPause() {
        super.onPause();
        EventBus.getDefault().post(new ShowFloatEvent(1));
    }

    /**
     * Teardown order: unbind, unregister, detach the player containers from the two fragments,
     * then destroy the description WebView if one was built.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isBind) unbindService(serviceConnection);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        removeContainer();
        if (webView != null) {
            webView.destroy();
        }
    }

    /**
     * Back first leaves full-screen when the player is in it; otherwise the screen finishes. Both
     * branches return false after acting, so the back key never reaches the default handling in
     * super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //全屏模式下，按返回键要先退出全屏
            if (videoPlayer != null && videoPlayer.isFullScreen()) {
                videoPlayer.exitFullScreen();
                LogUtil.e("exitFullScreen--------------->");
                return false;

            } else {
                finish();
                return false;

            }
        }
        return super.onKeyDown(keyCode, event);

    }

    /**
     * btn_small releases the shared video player and opens MainActivity with the "SMALL" extra
     * before finishing. gift_to_friends opens the purchase screen in gift mode for a paid course,
     * and shows a toast for a free one.
     */
    @OnClick({R.id.btn_small, R.id.gift_to_friends})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_small:
                VideoPlayerManager.getInstance().releaseVideoPlayer();
                Intent intent = new Intent(SmallCompletePlayActivity.this, MainActivity.class);
                intent.putExtra("SMALL", "small");
                startActivity(intent);
                finish();
                break;
            case R.id.gift_to_friends:
                if (!microCourse.isFlagFree()) {
                    Intent intent1 = new Intent(SmallCompletePlayActivity.this, PayPreActivity.class);
                    intent1.putExtra("microcourse_id", courseId);
                    intent1.putExtra("isGift", true);
                    startActivity(intent1);
                } else {
                    showToastShort(SmallCompletePlayActivity.this, "免费课程不需要赠送");
                }

            default:
                break;
        }
    }

    //获取数据
    private void getAuthorInfoData() {
        Map<String, Object> map = new HashMap<>();
        map.put("type", 4);
        String url = Connects.smallcourse_detail + "/" + courseId;
        HttpHelper.getHttpHelper().doGet(url, map, new CallBack() {
            @Override
            public void success(int code, String result) {
                // A code of 2 ends the callback with nothing changed; the detail, list and
                // membership callbacks all make this check.
                if (code == 2) {
                    return;
                }
                // A null parse result also ends the callback, leaving microCourse null so
                // getOtherCourseData and collection() return early.
                microCourse = (MicroCourse) DataFactory.getInstanceByJson(MicroCourse.class, result);
                if (microCourse == null) {
                    return;
                }
                videoId = microCourse.getVideoId();
                // Both gift buttons are hidden once the course is bought, or when whetherRetail is
                // 0.
                if (microCourse.getFlagBuy() || microCourse.getWhetherRetail() == 0) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            gift_to_friends.setVisibility(View.GONE);
                            gift_to_friends2.setVisibility(View.GONE);
                        }
                    });
                }
                //查询收藏状态
                getCollectionData(courseId);
                getOtherCourseData();
                //isVip
                isVip(microCourse.getColumnId());
                //查询是否正在播放
                if (playerService != null) {
                    // Example: if the service's first item has video id "v1", this course's
                    // videoId is "v1" and the player is playing, isRunningThis becomes true. An
                    // empty service list or a null player throws, which is caught and leaves the
                    // previous value.
                    try {
                        isRunningThis = playerService.getPlayBeanList().get(0).getVideoId().equals(microCourse.getVideoId()) && videoPlayer.isPlaying();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Builds a single-entry list from the detail; the cover path gets the media host
                // prefix that the other image loads in this class also use.
                if (!isRunningThis) {
                    playBeanList.clear();
                    PlayerServiceEvent.PlayBean playBean = new PlayerServiceEvent.PlayBean();
                    playBean.setDuration(microCourse.getDuration());
                    playBean.setImage("http://media-host.example/" + microCourse.getCoverImage());
                    playBean.setName(microCourse.getTitle());
                    playBean.setType(microCourse.getResourceType());
                    playBean.setVideoId(microCourse.getVideoId());
                    playBeanList.add(playBean);
                }

                // resourceType 2 locks the pager with the no-video message and sets the service
                // page to 1; any other type unlocks the pager and sets page 0. The membership
                // callback later moves the pager to this page.
                if (microCourse.getResourceType() == 2) {
                    playerPager.setNoScroll(true, "本课程暂无视频");
                    playerService.setPage(1);
                } else {
                    playerPager.setNoScroll(false, null);
                    playerService.setPage(0);
                }
            }

            // A failed detail request only shows a "course query failed" toast; the screen keeps
            // its previous state.
            @Override
            public void failure(int code, String errorMsg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(SmallCompletePlayActivity.this, "课程查询失败", Toast.LENGTH_SHORT).show();
                    }
                });

            }
        });
    }


    /**
     * Fetches membership for the course's column, then lays out the screen from the detail flags.
     * A bought course plays and allows comments. A column-vip course that was bought through its
     * column also plays. A column-vip course that was not bought shows a price bar when
     * whetherRetail is 1, and a link to the column otherwise. A course outside column-vip shows
     * only the cover and a price bar.
     */
    private void isVip(String columnId) {
        Map<String, Object> map = new HashMap<>();
        map.put("columnId", columnId);
        HttpHelper.getHttpHelper().doGet(Connects.is_vip, map, new CallBack() {
            @Override
            public void success(int code, String result) {
                if (code == 2) {
                    return;
                }
                // Captured once; the join_vip handlers read this result, so a click reflects
                // membership as it was when the request returned.
                final IsVipEntity isVipEntity = (IsVipEntity) DataFactory.getInstanceByJson(IsVipEntity.class, result);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Bought directly: playback is set up through getPlay and the
                                // comment entry becomes visible.
                                if (microCourse.getFlagBuy()) {
                                    getPlay();
                                    commentLayout.setVisibility(View.VISIBLE);
                                    // In the bought branch the second gift button only shows a
                                    // toast instead of opening the gift purchase.
                                    gift_to_friends2.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            showToastShort(SmallCompletePlayActivity.this, "免费课程不需要赠送");
                                        }
                                    });
                                    // Each tap opens a new CommentDialog stored in commentDialog,
                                    // because addComment cancels that field on success. A commit
                                    // posts a top-level comment with parent "-1".
                                    commentLayout.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            commentDialog = new CommentDialog(SmallCompletePlayActivity.this, true);
                                            commentDialog.show();
                                            commentDialog.setOnCommitListener(new CommentDialog.OnCommitListener() {
                                                @Override
                                                public void onCommit(EditText editText, String text) {
                                                    addComment(courseId, text, "-1");

                                                }
                                            });
                                        }
                                    });

                                } else {
                                    if (microCourse.isColumnVip()) {
                                        // A column-vip course already bought through its column
                                        // gets the same playback and comment setup as a directly
                                        // bought one.
                                        if (microCourse.isFlagBuycolumn()) {
                                            getPlay();
                                            commentLayout.setVisibility(View.VISIBLE);
                                            gift_to_friends2.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    showToastShort(SmallCompletePlayActivity.this, "免费课程不需要赠送");
                                                }
                                            });
                                            commentLayout.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    commentDialog = new CommentDialog(SmallCompletePlayActivity.this, true);
                                                    commentDialog.show();
                                                    commentDialog.setOnCommitListener(new CommentDialog.OnCommitListener() {
                                                        @Override
                                                        public void onCommit(EditText editText, String text) {
                                                            addComment(courseId, text, "-1");

                                                        }
                                                    });
                                                }
                                            });
                                        } else {
                                            // With whetherRetail 1 the course is sold on its own:
                                            // the price bar opens a normal purchase, and join_vip
                                            // sends members to that purchase and non-members to
                                            // NumberActivity.
                                            if (microCourse.getWhetherRetail() == 1) {
                                                bottomLayout.setVisibility(View.VISIBLE);
                                                priceNum.setText(String.valueOf(microCourse.getMarketPrice()));
                                                bottomLayout.setOnClickListener(new View.OnClickListener() {

                                                    @Override
                                                    public void onClick(View v) {
                                                        Intent intent = new Intent(SmallCompletePlayActivity.this, PayPreActivity.class);
                                                        intent.putExtra("microcourse_id", courseId);
                                                        intent.putExtra("isGift", false);
                                                        startActivity(intent);
                                                    }
                                                });
                                                join_vip.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        if (isVipEntity.isIsVIP()) {
                                                            Intent intent = new Intent(SmallCompletePlayActivity.this, PayPreActivity.class);
                                                            intent.putExtra("microcourse_id", courseId);
                                                            intent.putExtra("isGift", false);
                                                            startActivity(intent);
                                                        } else {
                                                            startActivity(NumberActivity.class);
                                                        }
                                                    }
                                                });

                                            } else {
                                                // Otherwise only join_vip2 is shown; it opens the
                                                // column's FirstHomeActivity with the column id.
                                                join_vip2.setVisibility(View.VISIBLE);
                                                join_vip2.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        Intent intent = new Intent(SmallCompletePlayActivity.this, FirstHomeActivity.class);
                                                        intent.putExtra("columnId", microCourse.getColumnId());
                                                        startActivity(intent);
                                                    }
                                                });
                                            }

                                        }
                                    } else {
                                        // Not column-vip and not bought: the cover replaces the
                                        // pager and getPlay is not called, so the player is never
                                        // built on this path.
                                        coverImg.setVisibility(View.VISIBLE);
                                        Glide.with(XjfApplication.context)
                                                .load("http://media-host.example/" + microCourse.getCoverImage())
                                                .apply(GlideUtil.getAvarOptions())
                                                .into(coverImg);

                                        playerPager.setVisibility(View.GONE);

                                        bottomLayout.setVisibility(View.VISIBLE);
                                        priceNum.setText(String.valueOf(microCourse.getMarketPrice()));
                                        bottomLayout.setOnClickListener(new View.OnClickListener() {

                                            @Override
                                            public void onClick(View v) {
                                                Intent intent = new Intent(SmallCompletePlayActivity.this, PayPreActivity.class);
                                                intent.putExtra("microcourse_id", courseId);
                                                intent.putExtra("isGift", false);
                                                startActivity(intent);
                                            }
                                        });
                                        join_vip.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                if (isVipEntity.isIsVIP()) {
                                                    Intent intent = new Intent(SmallCompletePlayActivity.this, PayPreActivity.class);
                                                    intent.putExtra("microcourse_id", courseId);
                                                    intent.putExtra("isGift", false);
                                                    startActivity(intent);
                                                } else {
                                                    startActivity(NumberActivity.class);
                                                }
                                            }
                                        });
                                        // The join_vip label is changed only in this branch; the
                                        // column-vip retail branch keeps its layout text.
                                        join_vip.setText("会员9折购买");

                                    }

                                    // Every unbought case, column-vip or not, makes the second
                                    // gift button open the purchase screen with isGift true.
                                    gift_to_friends2.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent = new Intent(SmallCompletePlayActivity.this, PayPreActivity.class);
                                            intent.putExtra("microcourse_id", courseId);
                                            intent.putExtra("isGift", true);
                                            startActivity(intent);
                                        }
                                    });

                                }

                                // Runs after the branches above and overrides them. Example:
                                // columnVip false, whetherRetail 0 and flagBuy false first show
                                // the price bar in the cover branch, and this step hides the bar,
                                // the comment entry and join_vip2 again.
                                if (!microCourse.isColumnVip()) {
                                    if (microCourse.getWhetherRetail() == 0 && !microCourse.getFlagBuy()) {
                                        join_vip2.setVisibility(View.GONE);
                                        commentLayout.setVisibility(View.GONE);
                                        bottomLayout.setVisibility(View.GONE);
                                    }

                                }

                                tvCoursename.setText(microCourse.getTitle());
                                // The look count is shown with the "people watched" suffix.
                                tvReadcount.setText(microCourse.getLookNum() + "人看过");

                                // A description that is empty or a single space hides the detail
                                // area. Otherwise any earlier WebView is removed and destroyed,
                                // and a new one is added and kept for onDestroy.
                                if (microCourse.getDescription().equals(" ") || microCourse.getDescription().isEmpty()) {
                                    micourseDetail.setVisibility(View.GONE);
                                } else {
                                    if (webView != null) {
                                        micourseDetail.removeView(webView);
                                        webView.destroy();
                                    }
                                    webView = new WebView(SmallCompletePlayActivity.this);
                                    micourseDetail.addView(webView, new LinearLayout.LayoutParams(
                                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                                    HtmlFromUtils.setWebHtml(webView, microCourse.getDescription());
                                }

                                CommentBean commentBean = new CommentBean();
                                commentBean.setId(microCourse.getId());
                                commentBean.setType(5);

                                // Builds a User from the course's author fields only to fill the
                                // author view; nothing from it is saved.
                                final User user = new User();
                                user.setAvatar(microCourse.getHeadImg());
                                user.setTitle(microCourse.getUserTitle());
                                user.setNickname(microCourse.getUserName());
                                user.setFollows(microCourse.getFansNum());
                                user.setId(microCourse.getUserId());
                                authorInfoView.setAuthorView(user);

                                // Moves the pager to the page getAuthorInfoData stored in the
                                // service. If that page differs from the current one, the page
                                // listener also runs, which writes the page back and resizes the
                                // pager.
                                playerPager.setCurrentItem(playerService.getPage());
                                playerService.changeQuality();

                            }
                        });
                    }
                });


            }

            // An error message containing "User Token" clears the stored user, token and login
            // flag and opens login; any other failure is ignored.
            @Override
            public void failure(int code, String errorMsg) {
                try {
                    if (errorMsg.contains("User Token")) {
                        User user = new User();
                        PreferencesUtils.putBean(SmallCompletePlayActivity.this, "user_info", user);
                        PreferencesUtils.setStringPreferences(SmallCompletePlayActivity.this, "token", "");
                        PreferencesUtils.setBooleanPreferences(SmallCompletePlayActivity.this, "is_login", false);
                        startActivity(LoginActivity.class);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    //查询收藏状态
    private void getCollectionData(final String courseId) {
        Map<String, Object> map = new HashMap<>();
        map.put("type", 5);
        map.put("id", courseId);
        HttpHelper.getHttpHelper().doGet(Connects.is_collection, map, new CallBack() {
            @Override
            public void success(int code, String result) {
                Log.e("微课", "success: " + result + courseId);
                if (code == 2) {
                    return;
                }
                // The body is read as a quoted boolean: "\"true\"" becomes "true" and gives true.
                // Any other text, including an empty body, parses as false.
                final boolean collection = Boolean.parseBoolean(result.replace("\"", ""));
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (collection) {
                            isCollection = true;
                            titleBar.setRightImageResource2(R.mipmap.comm_collection_true);
                        } else {
                            isCollection = false;
                            titleBar.setRightImageResource2(R.mipmap.comm_collection);

                        }
                    }
                });

            }

            @Override
            public void failure(int code, String errorMsg) {

            }
        });

    }

    /**
     * Binds one comment row: avatar, with the launcher icon when the photo is blank; nickname;
     * content; relative time; like icon and count. Tapping the like area calls goods with the
     * row's position.
     */
    class MyAdapter extends CommonAdapter<Comment> {
        /**
         * The same list object as beanList, passed in from initView.
         */
        List<Comment> comments;

        MyAdapter(Context context, int layoutId, List<Comment> comments) {
            super(context, layoutId, comments);
            this.comments = comments;
        }

        @Override
        protected void convert(ViewHolder holder, final Comment comment, final int position) {
            if (StringUtils.isBlank(comment.getUserPhoto())) {
                holder.setImageUrl(R.id.cir_item_comment_avar, R.mipmap.ic_launcher);
            } else {
                holder.setImageUrl(R.id.cir_item_comment_avar, comment.getUserPhoto());
            }
            holder.setText(R.id.tv_item_comment_name, AppUtils.getNickName(comment.getUserName()));
            holder.setText(R.id.tv_item_comment_comment, comment.getContent());
            holder.setText(R.id.tv_item_comment_time, Dateutils.getRencentTime(comment.getCreateTime()));

            holder.setImageResource(R.id.iv_item_comment_good, comment.isPrais() ? R.mipmap.comm_good_up : R.mipmap.comm_good_down);
            holder.setText(R.id.tv_item_comment_goodcount, comment.getPraisNum() + "");

            holder.setOnClickListener(R.id.ll_item_comment_good, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goods(comment.getCommentId(), position);
                }
            });


        }
    }

    /**
     * Binds one related-course row: author nickname, title, relative time after a dot separator,
     * the cover with the media host prefix, and the author avatar loaded from its raw URL.
     */
    static class OtherAdapter extends CommonAdapter<MicroCourse> {
        List<MicroCourse> comments;

        OtherAdapter(Context context, int layoutId, List<MicroCourse> comments) {
            super(context, layoutId, comments);
            this.comments = comments;
        }

        @Override
        protected void convert(ViewHolder holder, final MicroCourse microCourse, final int position) {
            holder.setText(R.id.tv_item_videosmall_nickname, AppUtils.getNickName(microCourse.getUserName()));
            holder.setText(R.id.tv_item_videosmall_title, microCourse.getTitle());
            holder.setText(R.id.tv_item_videosmall_time, "  . " + Dateutils.getRencentTime(microCourse.getCreateTime()));

            Glide.with(XjfApplication.context)
                    .load("http://media-host.example/" + microCourse.getCoverImage())
                    .apply(GlideUtil.getCourseOptions())
                    .into((ImageView) holder.getView(R.id.roundiv_item_videosmall_icon));

            Glide.with(XjfApplication.context)
                    .load(microCourse.getHeadImg())
                    .apply(GlideUtil.getAvarOptions())
                    .into((ImageView) holder.getView(R.id.civ_item_videosmall_avar));
        }
    }


    //获取评论数据
    private void getCommentList(int page, final boolean isLoadMore) {
        Map map = new HashMap();
        map.put("page", page + "");
        map.put("limit", "10");
        map.put("type", 4);
        map.put("typeId", courseId);
        map.put("parentId", "-1");
        HttpHelper.getHttpHelper().doGet(Connects.comment_list_url, map, new CallBack() {
            @Override
            public void success(int code, String result) {
                if (code == 2) {
                    return;
                }
                final ArrayList<Comment> comments = DataFactory.jsonToArrayList(result, Comment.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!isLoadMore) {
                            beanList.clear();
                        }
                        beanList.addAll(comments);
                        adapter.notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void failure(int code, String errorMsg) {

            }
        });
    }

    //获取播放推荐课程数据
    private void getOtherCourseData() {
        if (microCourse == null) {
            return;
        }
        Map map = new HashMap();
        map.put("type", 4);
        map.put("page", 1);
        map.put("limit", 20);
        map.put("userId", microCourse.getUserId());
        map.put("categoryId", microCourse.getCategoryId());
        HttpHelper.getHttpHelper().doPost(Connects.smallcourse_other_list, map, new CallBack() {

            @Override
            public void success(int code, String result) {
                if (code == 2) {
                    return;
                }
                final ArrayList<MicroCourse> microCourses = DataFactory.jsonToArrayList(result, MicroCourse.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setOtherAdapter(microCourses);
                    }
                });
            }

            @Override
            public void failure(int code, String errorMsg) {

            }
        });
    }

    /**
     * Shows a loading dialog and requests QR content for this course (objectType 1, type 5),
     * adding userId when logged in. On success the quoted result is turned into a bitmap and shown
     * in the course poster dialog with the ad image. The loading dialog is cancelled on every
     * outcome.
     */
    private void getQrCode() {
        customDialog = CustomDialog.show(this, true);
        Map<String, Object> map = new HashMap<>();
        map.put("objectType", 1);
        map.put("type", 5);
        map.put("id", courseId);
        if (AppUtils.isLogin(this) && StringUtils.isNotBlank(AppUtils.getUserId(this))) {
            map.put("userId", AppUtils.getUserId(this));
        }

        HttpHelper.getHttpHelper().doGet(Connects.qrcode_content_url, map, new CallBack() {

            @Override
            public void success(int code, final String result) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        customDialog.cancel();
                        try {
                            Bitmap qrCode = QrCodeUtils.convertStringToIcon(result.replace("\"", ""));

                            User userBean = AppUtils.getUserBean(SmallCompletePlayActivity.this);
                            // The poster needs the detail, a saved user and a decoded bitmap; if
                            // any of them is missing, only the "share failed" toast is shown.
                            if (microCourse == null || userBean == null || qrCode == null) {
                                showToastShort(SmallCompletePlayActivity.this, "分享失败");
                                return;
                            }
                            CourseBillDialog.showCourseBill(SmallCompletePlayActivity.this, microCourse.getAdImage(), userBean, qrCode);
                        } catch (Exception e) {
                            e.printStackTrace();
                            showToastShort(SmallCompletePlayActivity.this, "分享失败");
                        }
                    }
                });

            }

            @Override
            public void failure(int code, String errorMsg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        customDialog.cancel();
                        showToastShort(SmallCompletePlayActivity.this, "分享失败");
                    }
                });
            }
        });

    }

    //评论
    public void addComment(String typeId, String content, String pid) {
        Map map = new HashMap();
        map.put("type", "4");
        map.put("typeId", typeId);
        map.put("content", content);
        map.put("parentId", pid);
        HttpHelper.getHttpHelper().doPost(Connects.comment_add, map, new CallBack() {
            @Override
            public void success(int code, String result) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        commentDialog.cancel();
                        showToastShort(SmallCompletePlayActivity.this, "评论成功");
                        getCommentList(1, false);
                    }
                });
            }

            @Override
            public void failure(int code, String errorMsg) {
                // The failure toast goes through showToastUiShort, while the other toasts here are
                // posted through runOnUiThread.
                showToastUiShort(SmallCompletePlayActivity.this, "评论失败");
            }
        });
    }


    /**
     * Toggles the favorite for this course. It opens login when logged out and does nothing before
     * the detail has loaded, because objectId comes from microCourse.
     */
    private void collection() {
        if (!AppUtils.isLogin(this)) {
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }
        if (microCourse == null) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("objectId", microCourse.getId());
        map.put("type", 5);
        // The current flag picks the cancel or add endpoint. The flag and icon take the state that
        // endpoint sets, only on success, so a failed request leaves both unchanged.
        String url = isCollection ? Connects.collection_cancel : Connects.collection;
        // The state at request time is captured, so success flips it relative to that value even
        // if isCollection changed while the request was running.
        final boolean wasCollection = isCollection;
        HttpHelper.getHttpHelper().doGet(url, map, new CallBack() {
            @Override
            public void success(int code, String result) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (wasCollection) {
                            isCollection = false;
                            titleBar.setRightImageResource2(R.mipmap.comm_collection);
                        } else {
                            isCollection = true;
                            titleBar.setRightImageResource2(R.mipmap.comm_collection_true);
                        }
                    }
                });
            }

            @Override
            public void failure(int code, String errorMsg) {

            }
        });


    }

    /**
     * Swaps the cover for the pager and tab indicator, and shows the sign only for resourceType 1.
     * It builds the player only once per restart cycle. Any exception is logged, so a failed
     * initPlayer leaves isPlayerInit false.
     */
    private void getPlay() {
        try {
            coverImg.setVisibility(View.GONE);
            playerPager.setVisibility(View.VISIBLE);
            playerMagicIndicator.setVisibility(View.VISIBLE);
            if (microCourse.getResourceType() == 1) {
                sign.setVisibility(View.VISIBLE);
            }

            if (isRestart && isPlayerInit) return;
            initPlayer();
            isPlayerInit = true;
            playerPager.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //点赞
    private void goods(String commentId, final int position) {
        Map<String, Object> map = new HashMap<>();
        map.put("commentId", commentId);
        map.put("type", 2);
        HttpHelper.getHttpHelper().doGet(Connects.comment_good, map, new CallBack() {
            @Override
            public void success(int code, String result) {
                JsonParser jsonParser = new JsonParser();
                JsonObject jsonObject = jsonParser.parse(result).getAsJsonObject();
                final int finalCode = jsonObject.get("praisNum").getAsInt();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        updateView(position, finalCode);
                    }
                });
            }

            @Override
            public void failure(int code, String errorMsg) {

            }
        });
    }


    /**
     * Each call installs a new adapter over the given list. A tap routes to the chosen course's
     * screen and finishes this one, so the new detail opens in its place.
     */
    private void setOtherAdapter(final List<MicroCourse> microCourses) {
        otherAdapter = new OtherAdapter(this, R.layout.item_smallcourse_other, microCourses);
        lvCourse.setAdapter(otherAdapter);
        lvCourse.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                RouterCenter.toSmallComplete(microCourses.get(position).getId());
                SmallCompletePlayActivity.this.finish();
            }
        });
    }


    /**
     * Offers three options: index 0 shares the course, 1 shares a poster and 2 cancels.
     * onItemClickListener handles the choice.
     */
    private void showShareBottomDialog() {
        bottomDialog = BottomDialog.showBottom(this, Arrays.asList("分享课程", "分享海报", "取消"), onItemClickListener);

    }

    //刷新单个item
    private void updateView(int index, final int finalCode) {//参数index就是要刷新的item的位置
        int visiblePosition = lvComment.getFirstVisiblePosition();
        int lastPosition = lvComment.getLastVisiblePosition();

        if (index >= visiblePosition && index <= lastPosition) {//如果需要更新的item位置在这一范围内才更新，这是在对ListView进行优化
            // Child views are indexed from the first visible row: item 7 with first visible 5 is
            // child 2.
            View view = lvComment.getChildAt(index - visiblePosition);
            ViewHolder holder = (ViewHolder) view.getTag();

            Comment comment = beanList.get(index);
            if (finalCode == -1) {
                comment.setStatus(2);
            } else {
                TextView textView = (TextView) holder.getView(R.id.tv_item_comment_goodcount);
                String goods = textView.getText().toString();
                comment.setPraisNum(finalCode);
                if (goods.equals(finalCode - 1 + "")) {
                    comment.setPrais(true);
                } else if (goods.equals(finalCode + 1 + "")) {
                    comment.setPrais(false);
                }
            }
            beanList.set(index, comment);

        } else {
            Comment comment = beanList.get(index);
            if (finalCode == -1) {
                comment.setStatus(2);
            } else {
                comment.setPraisNum(finalCode);
                comment.setPrais(true);
            }
            beanList.set(index, comment);
        }
        // The full refresh redraws every row from the updated Comment objects through convert.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
            }
        });

    }


//***************************************************** 播放器 *********************************************************************


    private PlayerService playerService;
    /**
     * The service's player, taken in onServiceConnected; back handling, quality changes and the
     * containers all use it.
     */
    public VideoPlayer videoPlayer;

    /**
     * Order on connect: show the float, attach this activity to the service, take its player, then
     * build the fragments. After marking the binding, courseId falls back to the service's stored
     * message before the detail is fetched, because the fetch builds its URL from courseId.
     * Finally the service records this course and clears its second message.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            PlayerService.LocalBinder localBinder = (PlayerService.LocalBinder) service;
            playerService = localBinder.getService();//获取playerservice实例

            EventBus.getDefault().post(new ShowFloatEvent(3));//显示浮窗

            playerService.setVideoPlayer(SmallCompletePlayActivity.this);
            videoPlayer = playerService.getVideoPlayer();
            initFragment();
            isBind = true;
            if (courseId == null) {
                courseId = playerService.getActivityMsg1();
            }
            getAuthorInfoData();

            playerService.setActivityMsg1(courseId);
            playerService.setActivityMsg2(null);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            playerService = null;
        }
    };

    /**
     * Builds the video and voice controllers and fills playBeanList if needed. It sets the base
     * quality from the first item and the page, and posts the list with both controllers to the
     * service as event 0. It then locks the pager when the service's current item has no video,
     * and attaches the player containers.
     */
    private void initPlayer() {
        // Records play type 5 in the shared Constant.PLAY_TYPE.
        Constant.PLAY_TYPE = 5;
        final VideoPlayerController videoPlayerController = new VideoPlayerController(this);
        videoPlayerController.setLoadingType(2);
        videoPlayerController.setTopVisibility(true);
        videoPlayerController.imageView().setBackgroundResource(R.color.black);
        videoPlayerController.setOnVideoBackListener(new OnVideoBackListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }
        });

        final VoicePlayerController voicePlayerController = new VoicePlayerController(this, "http://media-host.example/" + microCourse.getCoverImage());
        voicePlayerController.setLoadingType(2);
        voicePlayerController.setTopVisibility(true);
        // Voice state 2 asks the service to refresh quality. State 3 opens the video controller's
        // quality dialog, and a pick there goes straight to videoPlayer.
        voicePlayerController.setOnStateChangeListener(new VoicePlayerController.OnStateChangeListener() {
            @Override
            public void onStateChanged(int state) {
                if (state == 2) {
                    playerService.changeQuality();
                } else if (state == 3) {
                    videoPlayerController.changeQuality(videoPlayer.getQuality(), videoPlayer.getCurrentQuality(), new VideoPlayerController.QualityDialogListenner() {
                        @Override
                        public void onTouch(String name) {
                            videoPlayer.qualityChange(name);
                        }
                    });
                }
            }
        });

        // When voice playback completes, event -10 is posted to the service with no list or
        // controllers.
        voicePlayerController.setOnCompletedListener(new OnCompletedListener() {
            @Override
            public void onCompleted() {
                EventBus.getDefault().post(new PlayerServiceEvent(-10, null, null, null));
            }
        });

        // When isRunningThis kept playBeanList empty, the service's list is copied in; get(0)
        // below then needs at least one entry.
        if (playBeanList.isEmpty()) {
            playBeanList.addAll(playerService.getPlayBeanList());
        }
        // Example: first item type 1 on page 0 gets BaseVideoQuality; type 2, or any type on page
        // 1, gets BaseAudioQuality.
        if (playBeanList.get(0).getType() == 1 && playerService.getPage() == 0) {
            playerService.getVideoPlayer().setNativeQuality(videoPlayer.BaseVideoQuality);
        } else {
            playerService.getVideoPlayer().setNativeQuality(videoPlayer.BaseAudioQuality);
        }
        EventBus.getDefault().post(new PlayerServiceEvent(0, playBeanList, voicePlayerController, videoPlayerController));
        // Reads the service's item at its play position rather than playBeanList. Type 2 locks the
        // pager and, when on page 0, moves to page 1 and resizes for audio.
        if (playerService.getPlayBeanList().get(playerService.getPlayPosition()).getType() == 2) {
            playerPager.setNoScroll(true, "本课程暂无视频");
            if (playerService.getPage() == 0) {
                playerPager.setCurrentItem(1);
                changeView(1);
            }
        } else {
            playerPager.setNoScroll(false, null);
        }
        addContainer();
    }


    //    ************************************* tablayout ****************************************************************
    private class MyPagerAdapter extends FragmentPagerAdapter {

        MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }

    /**
     * The order fixes the page indexes used everywhere: 0 is video and 1 is audio. initFragment,
     * the indicator and the resourceType 2 checks rely on it.
     */
    private final String[] mTitles = new String[]{
            "视频", "音频"
    };

    /**
     * Filled by initFragment on each service connection and read by MyPagerAdapter.
     */
    private List<Fragment> mFragments = new ArrayList<>();

    private VideoFragment videoFragment;
    private VoiceFragment voiceFragment;
    @BindView(R.id.playerMagicIndicator)
    public MagicIndicator playerMagicIndicator;

    /**
     * The player's first container goes to the voice fragment and the second to the video
     * fragment. A null container is skipped, and initPlayer calls this again after posting the
     * play event.
     */
    private void addContainer() {
        if (videoPlayer.getFirstContainer() != null)
            voiceFragment.setFrameLayout(videoPlayer.getFirstContainer());
        if (videoPlayer.getSecondContainer() != null)
            videoFragment.setFrameLayout(videoPlayer.getSecondContainer());
    }

    /**
     * Null checks cover a screen destroyed before the service connected, when no fragments exist.
     */
    private void removeContainer() {
        if (voiceFragment != null)
            voiceFragment.removeView();
        if (videoFragment != null)
            videoFragment.removeView();
    }

    /**
     * Creates one fragment per title index, then the pager and indicator, then attaches
     * containers. An exception while attaching is logged, and initPlayer attaches again later.
     */
    private void initFragment() {
        for (int i = 0; i < mTitles.length; i++) {
            if (i == 0) {
                videoFragment = new VideoFragment();
                mFragments.add(videoFragment);
            } else if (i == 1) {
                voiceFragment = new VoiceFragment();
                mFragments.add(voiceFragment);
            }
        }
        initTab();
        try {
            addContainer();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An offscreen limit of 2 keeps both fragments alive as pages change, so neither loses its
     * player container.
     */
    private void initTab() {
        playerPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        playerPager.setOffscreenPageLimit(2);
        initIndicator();
    }

    /**
     * Builds tab titles from mTitles with a 20 by 2 dp underline and binds the indicator to the
     * pager. A tap on the video tab of a resourceType 2 course shows the no-video toast instead of
     * switching. Each page change is stored in the service and resizes the pager.
     */
    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CommonSimplePagerTitleView commonSimplePagerTitleView = new CommonSimplePagerTitleView(SmallCompletePlayActivity.this);
                commonSimplePagerTitleView.setText(mTitles[index]);
                commonSimplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (playerPager != null) {
                            try {
                                if (index == 0 && microCourse.getResourceType() == 2) {
                                    Toast.makeText(SmallCompletePlayActivity.this, "本课程暂无视频", Toast.LENGTH_SHORT).show();
                                } else {
                                    playerPager.setCurrentItem(index);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    }
                });
                return commonSimplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                CommonLinePagerIndicator commonLinePagerIndicator = new CommonLinePagerIndicator(context);
                commonLinePagerIndicator.setLineWidth(DensityUtil.dip2px(context, 20));
                commonLinePagerIndicator.setLineHeight(DensityUtil.dip2px(context, 2));
                return commonLinePagerIndicator;
            }
        });
        playerMagicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(playerMagicIndicator, playerPager);
        playerPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                playerService.setPage(position);
                changeView(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Page 0 restores the 16:9 video box. Page 1 switches to the 16:5 audio layout with the extra
     * 170 dp argument and hides the sign. Either way the service refreshes quality.
     */
    private void changeView(int position) {
        if (position == 0) {
            ViewScaleUtils.changeViewScale(16, 9, playerPager, this);
        } else if (position == 1) {
            ViewScaleUtils.changeViewScale(16, 5, playerPager, this, DensityUtil.dip2px(this, 170));
            sign.setVisibility(View.GONE);
        }
        playerService.changeQuality();
    }

    /**
     * An empty handler still counts as a subscriber method; EventBus.register throws for a class
     * that declares none, so the registration in onCreate depends on it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(ShareEvent event) {
    }

    /**
     * Option 0 shares the course through ShareUtils with a new CommentView, option 1 builds the
     * poster through getQrCode, and every option closes the dialog.
     */
    private BottomDialog.OnItemClickListener onItemClickListener = new BottomDialog.OnItemClickListener() {
        @Override
        public void onItemClick(int position) {
            if (position == 0) {
                CommentView commentView = new CommentView(SmallCompletePlayActivity.this);
                ShareUtils.share(SmallCompletePlayActivity.this, 1, 5, courseId, commentView, null);
            } else if (position == 1) {
                //分享海报
                getQrCode();
            }
            bottomDialog.cancel();
        }
    };
}

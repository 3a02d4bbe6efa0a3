/*
 * Plays one short course video and builds the screen around it: course details, the author,
 * favourite state, a paged comment list with likes, related and other courses, and sharing.
 * initView reads the course and video ids from the intent and requests the course details. That
 * reply replaces videoId, starts the favourite and other-course requests, and on the UI thread
 * picks full playback, a trial, or only a cover with a purchase bar. Playback starts only after
 * getToken fetches a player token and initPlayer hands it to the player; for a trial, a background
 * thread polls the position and cuts playback at freeDuration seconds. Network callbacks write
 * shared fields such as microCourse, isCollection, canPlay, num and beanList, and move view work
 * to the UI thread through runOnUiThread or the handler.
 */
package com.talrivel.zhuoyueparent.ui.activity.video;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.gyf.immersionbar.ImmersionBar;
import com.talrivel.player.controller.VideoPlayerController;
import com.talrivel.player.entity.TokenBean;
import com.talrivel.player.listener.OnVideoBackListener;
import com.talrivel.player.listener.OnVideoDownloadListener;
import com.talrivel.player.manager.VideoPlayerManager;
import com.talrivel.player.player.VideoPlayer;
import com.talrivel.zhuoyueparent.Event.ShareEvent;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.XjfApplication;
import com.talrivel.zhuoyueparent.adapter.common.CommonAdapter;
import com.talrivel.zhuoyueparent.adapter.common.ViewHolder;
import com.talrivel.zhuoyueparent.base.BaseBGARefreshActivity;
import com.talrivel.zhuoyueparent.entity.Comment;
import com.talrivel.zhuoyueparent.entity.CommentBean;
import com.talrivel.zhuoyueparent.entity.MicroCourse;
import com.talrivel.zhuoyueparent.entity.User;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.router.RouterCenter;
import com.talrivel.zhuoyueparent.ui.activity.user.LoginActivity;
import com.talrivel.zhuoyueparent.utils.AppUtils;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.utils.Dateutils;
import com.talrivel.zhuoyueparent.utils.DensityUtil;
import com.talrivel.zhuoyueparent.utils.GlideUtil;
import com.talrivel.zhuoyueparent.utils.HtmlFromUtils;
import com.talrivel.zhuoyueparent.utils.LogUtil;
import com.talrivel.zhuoyueparent.utils.ScreenUtils;
import com.talrivel.zhuoyueparent.utils.ShareUtils;
import com.talrivel.zhuoyueparent.view.AuthorInfoView;
import com.talrivel.zhuoyueparent.view.BottomDialog;
import com.talrivel.zhuoyueparent.view.CommentDialog;
import com.talrivel.zhuoyueparent.view.CommentView;
import com.talrivel.zhuoyueparent.view.CourseBillDialog;
import com.talrivel.zhuoyueparent.view.CustomDialog;
import com.talrivel.zhuoyueparent.view.MicroCourseBottomView;
import com.talrivel.zhuoyueparent.view.RecycleViewDivider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Formatter;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as its own pull-to-refresh delegate: pulling down reloads comment page 1 and pulling up
 * loads the next comment page, both through getCommentList.
 */
public class SmallVideoPlayActivity extends BaseBGARefreshActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {

    @BindView(R.id.lv_video_comment)
    public ListView lvComment;              //评论详情
    @BindView(R.id.lv_video_courselist)
    public ListView lvCourse;               //一样的课程列表
    @BindView(R.id.recyclerView_smallcourse)
    public RecyclerView recyclerView;       //相关推荐视频
    @BindView(R.id.videoPlayer)
    public VideoPlayer videoPlayer;         //视频

    @BindView(R.id.iv_coursedetail_collection)      //小视频收藏按钮
    public ImageView ivCollection;
    @BindView(R.id.tv_coursedetail_collection)      //小视频收藏按钮
    public TextView tvCollection;
    @BindView(R.id.coursebottomview)                //小视频购买按钮
    public MicroCourseBottomView microCourseBottomView;

    @BindView(R.id.refreshLayout)
    public BGARefreshLayout refreshLayout;
    @BindView(R.id.iv_video_tishibuy)
    public ImageView ivTishibuy;    //视频标示试看
    @BindView(R.id.fl_video_tishibuy)
    public FrameLayout flTishibuy;

    @BindView(R.id.tv_video_coursename)
    public TextView tvCoursename;
    @BindView(R.id.tv_video_description)
    public TextView tvDescription;
    @BindView(R.id.authorInfoView_video)
    public AuthorInfoView authorInfoView;
    @BindView(R.id.comment_view)
    public CommentView commentView;
    @BindView(R.id.tv_video_readcount)           //观看人数控件
    public TextView tvReadcount;
    @BindView(R.id.free_notification)           //试看提示控件
    public TextView free_notification;
    @BindView(R.id.restart)
    public ImageView restart;
    @BindView(R.id.micourse_detail)
    public LinearLayout micourseDetail;            //课程介绍区域控件
    /**
     * Set from the detail reply in getAuthorInfoData and null until then, so the favourite click
     * and the other-course request do nothing before that reply.
     */
    private MicroCourse microCourse;                //小视频Bean类
    private String videoId;                         //小视频ID
    /**
     * Trial length in seconds from the course detail; setFreeDuration compares it with the player
     * position divided by 1000, and formatTime turns it into the trial notice text.
     */
    private Long freeDuration = 0L;                           //试看时长
    private String courseId;                        //该课程ID
    /**
     * Written by getCollectionData and by the success callback in collection, and read by
     * collection to choose between the add and the remove request.
     */
    private boolean isCollection;                   //是否收藏，默认为false，未收藏
    /**
     * Message codes for the handler below; the two values only need to differ.
     */
    public static final int COLLECTION_TRUE = 1;    //收藏
    public static final int COLLECTION_FALSE = 2;   //未收藏
    private BottomDialog bottomDialog;              //分享海报和分享课程
    private String comment;                         //评论内容
    private CustomDialog customDialog;              //圈圈dialog
    private CommentDialog commentDialog;

    private boolean isCloseDescrip;                 //介绍是否闭合
    private boolean isFocus;                        //是否关注
    /**
     * True only for a course that is not bought and has a non-zero trial length; initPlayer then
     * starts the trial watcher in setFreeDuration.
     */
    private boolean hasFree = false;                //是否有试看
    private boolean hasVideoplayer;
    @Override
    public int getContentView() {
        return R.layout.activity_video_play_small;
    }

    /**
     * Resizes the video area on each focus change to a 16:10 box: the height is the screen width
     * times 10 / 16, so a 1080-pixel-wide display gives 675 pixels. The width comes from the
     * display metrics, not from the layout's own measure pass.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        FrameLayout videoLayout = findViewById(R.id.videoLayout);
        super.onWindowFocusChanged(hasFocus);
        WindowManager manager = (WindowManager) getSystemService(WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(outMetrics);

        ViewGroup.LayoutParams layoutParams = videoLayout.getLayoutParams();
        int width = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        videoLayout.measure(width, height);
        int measuredWidth = outMetrics.widthPixels;
        int measuredHeight = measuredWidth * 10 / 16;
        layoutParams.height = measuredHeight;
        videoLayout.setLayoutParams(layoutParams);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Paired with onDestroy, which unregisters only if this activity is still registered.
        EventBus.getDefault().register(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(ShareEvent shareEvent) {
    }

    @Override
    public void initView() {
        // The intent's video id is later replaced by the one from the course detail, while
        // courseId keys every request on this screen: details, comments, sharing and the poster
        // code.
        Intent intent = getIntent();
        videoId = intent.getStringExtra("video_id");
        courseId = intent.getStringExtra("course_id");
        // Enables pull refresh on refreshLayout; setDelegate makes this activity receive its
        // refresh and load-more calls.
        setRefresh(refreshLayout, true);

        // The top padding keeps the player's controls clear of the notch or status bar: the notch
        // height is used when the screen has one, and both no notch and a notch height of 0 fall
        // back to the status bar height.
        int height = 0;
        boolean isNotchScreen = ImmersionBar.hasNotchScreen(this);
        if (isNotchScreen) {
            height = ImmersionBar.getNotchHeight(this);
        }
        if (height == 0) {
            height = ScreenUtils.getStatusHeight(this);
        }
        videoPlayer.setPadding(0, height, 0, 0);

        initCommentView();
        getAuthorInfoData();

        // Both buy actions lead to the full course view by courseId; the collection callback here
        // is empty, so favourites change only through this screen's own button.
        microCourseBottomView.setOnCourseBottomClickListener(new MicroCourseBottomView.OnCourseBottomClickListener() {
            @Override
            public void buyOrWatch(boolean free) {
                RouterCenter.toSmallComplete(courseId);
            }

            @Override
            public void collection(boolean collection) {

            }

            @Override
            public void buyMember() {
                // A logged-out user goes to login for a result. A logged-in user with validate
                // status 12, 16 or 17 opens the full course, any other status opens the community
                // screen, and a missing stored user only shows an error toast.
                if (!AppUtils.isLogin(SmallVideoPlayActivity.this)) {
                    startActivityForResult(new Intent(SmallVideoPlayActivity.this, LoginActivity.class), 0);
                } else {
                    User userBean = AppUtils.getUserBean(SmallVideoPlayActivity.this);
                    if (userBean == null) {
                        showToastShort(SmallVideoPlayActivity.this, "获取用户信息失败");
                    } else if (userBean.getValidateStatus() == 12 || userBean.getValidateStatus() == 16 || userBean.getValidateStatus() == 17) {
                        RouterCenter.toSmallComplete(courseId);
                    } else {
                        RouterCenter.toUserCommunity();
                    }
                }
            }
        });
    }

    /**
     * Fetches a player token and starts playback with it. Gson's toString on the "token" member
     * yields that member as JSON text, which DataFactory turns into a TokenBean; the bean then
     * takes the current videoId, so videoId must already hold the course's video id. initPlayer
     * runs on the UI thread, and a failure only shows a toast, so no playback starts.
     */
    private void getToken() {
        HttpHelper httpHelper = HttpHelper.gethttpHelper();
        String url = "https://api.parentapp.example/api/content/ossToken/getOssToken";
        httpHelper.doGet(url, null, new CallBack() {
            @Override
            public void success(int type, String str) {
                JsonParser jsonParser = new JsonParser();
                JsonElement parse = jsonParser.parse(str);
                String token = parse.getAsJsonObject().get("token").toString();
                final TokenBean tokenBean = (TokenBean) DataFactory.getInstanceByJson(TokenBean.class, token);
                tokenBean.setVideoId(videoId);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        initPlayer(tokenBean);
                    }
                });
            }

            @Override
            public void failure(int type, String str) {
                showToastUiShort(SmallVideoPlayActivity.this, "视频加载失败");
            }
        });
    }

    //获取课程详情及作者信息
    private void getAuthorInfoData() {
        // A logged-out user is sent to login and this screen closes without requesting the course
        // details.
        if (!AppUtils.isLogin(this)) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        } else {
            Map<String, Object> params = new HashMap<>();
            params.put("type", 4);
            String detailUrl = Connects.smallcourse_detail + "/" + courseId;
            HttpHelper httpHelper = HttpHelper.gethttpHelper();
            httpHelper.doGet(detailUrl, params, new CallBack() {
                @Override
                public void success(int type, String str) {
                    // These steps run in the callback before the UI block: videoId is replaced by
                    // the course's own video id, which getToken reads later, and the favourite and
                    // other-course requests start with the loaded course.
                    microCourse = (MicroCourse) DataFactory.getInstanceByJson(MicroCourse.class, str);
                    if (microCourse != null) {
                        if (microCourse != null) {
                            videoId = microCourse.getVideoId();
                            getCollectionData(microCourse.getId());
                            getOtherCourseData();
                        }

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (microCourse != null) {
                                    // Three cases: a bought course plays in full with the comment
                                    // bar; an unbought course with free duration 0 shows only the
                                    // cover overlay and purchase bar and never requests a token;
                                    // any other unbought course plays as a trial with a notice.
                                    if (microCourse.getFlagBuy()) {
                                        microCourseBottomView.setVisibility(View.GONE);
                                        commentView.setVisibility(View.VISIBLE);
                                        flTishibuy.setVisibility(View.GONE);
                                            getToken();
                                        hasFree = false;
                                        free_notification.setVisibility(View.GONE);
                                    } else {
                                        if (microCourse.getFreeDuration() == 0 || StringUtils.isBlank(microCourse.getFreeDuration() + "")) {
                                            flTishibuy.setVisibility(View.VISIBLE);
                                            Glide.with(XjfApplication.context).load("http://oss.parentapp.example/" + microCourse.getCoverImage()).into(ivTishibuy);

                                            microCourseBottomView.setVisibility(View.VISIBLE);
                                            commentView.setVisibility(View.GONE);
                                            microCourseBottomView.setCourseBottomView(microCourse);
                                            hasFree = false;
                                            free_notification.setVisibility(View.GONE);
                                        }else{
                                            microCourseBottomView.setVisibility(View.GONE);
                                            commentView.setVisibility(View.VISIBLE);
                                            flTishibuy.setVisibility(View.GONE);
                                            getToken();
                                            hasFree = true;
                                            freeDuration = microCourse.getFreeDuration();
                                            free_notification.setVisibility(View.VISIBLE);
                                            // The label is split into number and unit: 90 seconds
                                            // gives "1m", so the notice uses the minutes wording
                                            // with 1, and 45 gives "45s" with the seconds wording.
                                            // An hour or more gives an "h" unit and a negative
                                            // value gives "00:00", and neither sets the notice
                                            // text.
                                            String s = formatTime(freeDuration);
                                            String s1 = s.substring(0, s.length() - 1);
                                            String s2 = s.substring(s.length() - 1);
                                            if (s2.equals("m")) {
                                                free_notification.setText("付费视频，可试看" + s1 + "分钟");
                                            } else if (s2.equals("s")) {
                                                free_notification.setText("付费视频，可试看" + s1 + "秒");
                                            }
                                        }
                                    }
                                    tvCoursename.setText(microCourse.getTitle());
                                    tvReadcount.setText(microCourse.getLookNum() + "人看过");
                                    // A description that is exactly one space or empty hides the
                                    // whole intro area; any other text is rendered as HTML into
                                    // tvDescription.
                                    if (microCourse.getDescription().equals(" ")||microCourse.getDescription().isEmpty()){
                                        micourseDetail.setVisibility(View.GONE);
                                    }else{
                                        HtmlFromUtils.setTextFromHtml(SmallVideoPlayActivity.this, tvDescription, microCourse.getDescription());
                                    }
                                    // The comment bar is keyed by the course id with type 5 and
                                    // also receives the full course object.
                                    CommentBean commentBean = new CommentBean();
                                    commentBean.setId(microCourse.getId());
                                    commentBean.setType(5);
                                    commentView.setCommentView(commentBean);
                                    commentView.setMicroCourse(microCourse);
                                    //作者信息部分
                                    User user = new User();
                                    // The author view is built from the course's author fields;
                                    // userUp keeps this user so onRestart can set the view again.
                                    user.setAvatar(microCourse.getHeadImg());
                                    user.setTitle(microCourse.getUserTitle());
                                    user.setNickname(microCourse.getUserName());
                                    user.setFollows(microCourse.getFansNum());
                                    user.setId(microCourse.getUserId());
                                    authorInfoView.setAuthorView(user);
                                    userUp = user;
                                }
                            }
                        });
                    }
                }

                @Override
                public void failure(int type, String str) {
                    // Only a toast; overlays, bars and the player keep their layout state and no
                    // token is requested.
                    showToastUiShort(SmallVideoPlayActivity.this, "获取课程详情失败");
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the foreground sets canPlay again, so the trial cut in setFreeDuration
        // can fire again.
        canPlay = true;
    }


    private boolean canPlay;
    /**
     * Gives a one-unit label: hours if there are any, else minutes if there are any, else
     * zero-padded seconds. 3700 gives "1h", 150 gives "2m" with the remainder dropped, 7 gives
     * "07s"; 0, negative values and values of 86400 or more give "00:00".
     */
    public static String formatTime(long timeSec) {
        String timeStr = "00:00";
        if(timeSec > 0 && timeSec < 24*60*60) {
            long seconds = timeSec % 60;
            long minutes = (timeSec / 60) % 60;
            long hours = timeSec / 3600;
            StringBuilder mFormatBuilder = new StringBuilder();
            // A new Formatter is built for each call because format appends to its builder, and a
            // reused one would join earlier output.
            Formatter mFormatter = new Formatter(mFormatBuilder, Locale.getDefault());
            if (hours > 0) {
                timeStr = mFormatter.format("%d", hours).toString() + "h";
            } else {
                if (minutes == 0) {
                    timeStr = mFormatter.format("%02d", seconds).toString() + "s";
                } else {
                    timeStr = mFormatter.format("%d", minutes).toString() + "m";
                }
            }
        }
        return timeStr;
    }

    private OtherAdapter otherAdapter;                  //其他课程列表适配器
    /**
     * Loads page 1 of up to 20 courses with the same author and category and binds them to
     * lvCourse on the UI thread. A reply of type 2 or a null parse leaves the list as it was, and
     * failures are ignored.
     */
    private void getOtherCourseData() {
        if (microCourse != null) {
            Map<String, Object> map = new HashMap<>();
            map.put("type", 4);
            map.put("page", 1);
            map.put("limit", 20);
            map.put("userId", microCourse.getUserId());
            map.put("categoryId", microCourse.getCategoryId());
            HttpHelper httpHelper = HttpHelper.gethttpHelper();
            httpHelper.doPost(Connects.smallcourse_other_list, map, new CallBack() {
                @Override
                public void success(int type, final String str) {
                    if (type != 2) {
                        final ArrayList<MicroCourse> microCourses = DataFactory.jsonToArrayList(str, MicroCourse.class);
                        if (microCourses != null) {              //如果有数据
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    setOtherAdapter(microCourses);
                                }
                            });
                        }
                    }
                }

                @Override
                public void failure(int type, String str) {
                }
            });
        }
    }

    private AboutAdapter aboutAdapter;                  //相关推荐列表适配器
    /**
     * Last author shown in authorInfoView, set by the detail reply and null before it; onRestart
     * passes it to the view again.
     */
    private User userUp;                  //作者信息
    /**
     * Requests page 1 of up to 20 related courses for this author and courseId and hands them to
     * setAboutAdapter on the UI thread; type 2 replies and null parses are dropped.
     */
    private void getHorizontalListViewData() {
        if (microCourse != null) {
            Map<String, Object> map = new HashMap<>();
            map.put("type", 4);
            map.put("page", 1);
            map.put("limit", 20);
            map.put("userId", microCourse.getUserId());
            map.put("id", courseId);
            HttpHelper httpHelper = HttpHelper.gethttpHelper();
            httpHelper.doPost(Connects.smallcourse_about_list, map, new CallBack() {
                @Override
                public void success(int type, final String str) {
                    if (type != 2) {
                        final ArrayList<MicroCourse> microCourses = DataFactory.jsonToArrayList(str, MicroCourse.class);
                        if (microCourses != null) {              //如果有数据
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    setAboutAdapter(microCourses);
                                }
                            });
                        }
                    }
                }
                @Override
                public void failure(int type, String str) {

                }
            });
        }
    }

    //创建相关推荐的适配器
    private void setAboutAdapter(final List<MicroCourse> microCourses) {
        // Lays the related courses out in one horizontal row, with a 10 dp white gap drawn between
        // items by RecycleViewDivider.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);


        RecycleViewDivider divider = new RecycleViewDivider(
                this, LinearLayoutManager.HORIZONTAL, DensityUtil.dip2px(this, 10), getResources().getColor(R.color.white));
        recyclerView.addItemDecoration(divider);

        aboutAdapter = new AboutAdapter(R.layout.item_smallcourse_about, microCourses);
        recyclerView.setAdapter(aboutAdapter);
        // A tapped card opens that course by id and this screen finishes, so onDestroy releases
        // its player.
        aboutAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {         //点击监听(跳转小视频播放)
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                RouterCenter.toSmallComplete(microCourses.get(position).getId());
                finish();
            }


        });
    }

    //创建其他课程的适配器
    private void setOtherAdapter(final List<MicroCourse> microCourses) {
        // The click listener reads the same list the adapter shows, so a row position maps
        // straight to its course.
        otherAdapter = new OtherAdapter(this, R.layout.item_smallcourse_other, microCourses);
        lvCourse.setAdapter(otherAdapter);
        //点击监听(跳转小视频播放)
        lvCourse.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                RouterCenter.toSmallComplete(microCourses.get(position).getId());
                finish();
            }
        });
    }

    //小视频评论监听
    private void initCommentView() {
        // input opens a new CommentDialog each time and posts its text as a top-level comment
        // (parent id "-1") on courseId; commentDialog keeps the latest dialog so addComment can
        // close it. share requires login first, while comment and like do nothing here.
        commentView.setOnCommentClickListener(new CommentView.OnCommentClickListener() {
            @Override
            public void input() {
                commentDialog = new CommentDialog(SmallVideoPlayActivity.this, true);
                commentDialog.show();
                commentDialog.setOnCommitListener(new CommentDialog.OnCommitListener() {
                    @Override
                    public void onCommit(EditText editText, String content) {
                        addComment(courseId, content, "-1");
                    }
                });
            }

            @Override
            public void comment() {
            }

            @Override
            public void share() {
                if (!AppUtils.isLogin(SmallVideoPlayActivity.this)) {
                    showToastShort(SmallVideoPlayActivity.this, "请先登录");
                    startActivity(LoginActivity.class);
                } else {
                    showShareBottomDialog();
                }
            }

            @Override
            public void like() {
            }
        });
    }

    @Override
    public void initListener() {

    }

    private MyAdapter adapter;

    @Override
    public void initData() {
        // The adapter wraps beanList itself, so getCommentList changes that list in place and then
        // notifies through refreshUi. Page 1 loads first, and its success moves num to 2, the page
        // the next pull-up asks for.
        adapter = new MyAdapter(this, R.layout.item_comment, beanList);
        lvComment.setAdapter(adapter);
        //获取评论详情列表
        getCommentList(1, false);
    }

    @Override
    protected void setDelegate(BGARefreshLayout refreshLayout) {
        if (refreshLayout != null) {
            refreshLayout.setDelegate(this);
        }
    }

    //设置视频数据源并开始播放
    private void initPlayer(TokenBean token) {
        // Releases any earlier source first, so a later token reply replaces what is playing on
        // the same view.
        videoPlayer.release();
        videoPlayer.setResource(token, token.getVideoId(), null, 1);
        videoPlayer.continueFromLastPosition(true);
        videoPlayer.setSpeed(1f);
        // A new controller is built for each call, with an empty title, loading style 2, the top
        // bar shown and a black image background.
        VideoPlayerController controller = new VideoPlayerController(this);
        controller.setTitle("");                              //设置标题
        controller.setLoadingType(2);                         //设置视频加载过程中的样式
        controller.setTopVisibility(true);
        controller.imageView().setBackgroundResource(R.color.black);

        controller.setOnVideoBackListener(new OnVideoBackListener() {
            @Override
            public void onBackClick() {
                SmallVideoPlayActivity.this.onBackPressed();
            }
        });

        //视频下载功能监听
        controller.setOnVideoDownloadListener(new OnVideoDownloadListener() {
            @Override
            public void downLoad() {
                // The download button only shows the resource string in a toast.
                showToastShort(SmallVideoPlayActivity.this, videoPlayer.getResource());
            }
        });

        //返回键监听
        controller.setOnVideoBackListener(new OnVideoBackListener() {
            @Override
            public void onBackClick() {
                finish();
            }
        });

        videoPlayer.setController(controller);
        // The trial watcher starts before start, so it is polling from the first frame; its thread
        // reads freeDuration and canPlay while it runs.
        if (hasFree) {
            setFreeDuration();
        }
        videoPlayer.start();
    }

    @Override
    protected void onPause() {
        // Errors from pause are caught and logged, so a player that cannot pause does not break
        // onPause.
        super.onPause();
        try {
            videoPlayer.pause();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onRestart() {
        // On return, the author view is set again from userUp, and a player that is paused
        // resumes; errors from restart are only logged.
        super.onRestart();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                authorInfoView.setAuthorView(userUp);
            }
        });
        if (videoPlayer.isPaused()) {
            try {
                videoPlayer.restart();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Both back and btn_small release the shared player through VideoPlayerManager before
     * finishing; btn_small also opens main home tab 0. The favourite click needs microCourse for
     * its id. The restart case hides the purchase overlay, shows the trial notice again, resumes
     * the player and sets canPlay so the trial cut can fire again.
     */
    @OnClick({R.id.iv_video_back, R.id.ll_coursedetail_collection, R.id.iv_coursedetail_collection,R.id.btn_small,R.id.tv_video_description})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_small:
                VideoPlayerManager.getInstance().releaseVideoPlayer();
                RouterCenter.toMainHome(0);
                finish();
                break;
            case R.id.iv_video_back:                    //左上回退键
                VideoPlayerManager.getInstance().releaseVideoPlayer();
                finish();
                break;
            case R.id.ll_coursedetail_collection:       //收藏点击事件
                if (microCourse != null) {
                    collection();                           //收藏
                }
                break;
            case R.id.restart:
                flTishibuy.setVisibility(View.GONE);
                microCourseBottomView.setVisibility(View.GONE);
                commentView.setVisibility(View.VISIBLE);
                restart.setVisibility(View.GONE);
                free_notification.setVisibility(View.VISIBLE);
                videoPlayer.restart();
                canPlay = true;
                break;
        }
    }
    //收藏或取消收藏
    private void collection() {
        // Login comes first; otherwise the favourite request carries the course id with type 5,
        // and the handler shows the new state on the main thread.
        if (!AppUtils.isLogin(this)) {
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            Map<String, Object> params = new HashMap<>();
            params.put("objectId", microCourse.getId());
            params.put("type", 5);
            String url = "";
            // wasCollection captures the state at click time, so the callback flips from that
            // value even if isCollection changes before the reply arrives.
            final boolean wasCollection = isCollection;
            // The endpoint follows the local flag, so isCollection must match the server before a
            // click. Only a successful reply sets it to the state that endpoint sets, and a failure
            // leaves both flag and icon unchanged.
            if (isCollection) {
                url = "https://api.parentapp.example/api/user/v1/favor/remove";
            } else {
                url = "https://api.parentapp.example/api/user/v1/favor/add";
            }
            HttpHelper httpHelper = HttpHelper.gethttpHelper();
            httpHelper.doGet(url, params, new CallBack() {
                @Override
                public void success(int type, String str) {
                    Message message = new Message();
                    if (wasCollection) {
                        isCollection = false;
                        message.what = COLLECTION_FALSE;
                        handler.sendMessage(message);
                    } else {
                        isCollection = true;
                        message.what = COLLECTION_TRUE;
                        handler.sendMessage(message);
                    }
                }

                @Override
                public void failure(int type, String str) {
                }
            });
        }
    }

    //获取是否已收藏
    private void getCollectionData(String courseId) {
        Map<String, Object> param = new HashMap<>();
        param.put("type", 5);
        param.put("id", courseId);
        HttpHelper httpHelper = HttpHelper.gethttpHelper();
        httpHelper.doGet("https://api.parentapp.example/api/user/v1/favor/isFavor", param, new CallBack() {
            @Override
            public void success(int type, final String str) {
                if (type != 2) {
                    // The body arrives as a quoted string, so the quotes are stripped first: a
                    // quoted true becomes true, and any other text becomes false through
                    // Boolean.parseBoolean. A reply of type 2 leaves the flag and button
                    // unchanged.
                    boolean collection = Boolean.parseBoolean(str.replace("\"", ""));
                    LogUtil.e("collection------------------------------" + collection);
                    Message message = new Message();
                    if (collection) {
                        isCollection = true;
                        message.what = COLLECTION_TRUE;
                        handler.sendMessage(message);
                    } else {
                        isCollection = false;
                        message.what = COLLECTION_FALSE;
                        handler.sendMessage(message);
                    }
                }
            }

            @Override
            public void failure(int type, String str) {
            }
        });
    }

    //是否收藏的handler
    Handler handler = new Handler() {
        // The handler is created with the activity on the main thread, so its looper is the main
        // one and network callbacks can update the favourite text and icon through it. Codes other
        // than the two constants are ignored.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case COLLECTION_TRUE:           //是收藏状态
                    tvCollection.setText("已收藏");
                    ivCollection.setImageResource(R.mipmap.comm_collection_true);
                    break;
                case COLLECTION_FALSE:
                    tvCollection.setText("收藏");
                    ivCollection.setImageResource(R.mipmap.comm_collection);
                    break;
            }
        }
    };

    /****************************************评论详情相关所有功能开始****************************************/

    int num = 1;                    //页数
    /**
     * Binds one comment per row; the like area passes the comment id and row position to goods,
     * and updataView uses that position to find the item in beanList.
     */
    class MyAdapter extends CommonAdapter<Comment> {
        List<Comment> comments;

        public MyAdapter(Context context, int layoutId, List<Comment> datas) {
            super(context, layoutId, datas);
            comments = datas;
        }

        @Override
        protected void convert(ViewHolder viewHolder, final Comment comment, final int position) {
            // A blank photo URL falls back to the launcher icon.
            if (StringUtils.isBlank(comment.getUserPhoto())) {
                viewHolder.setImageUrl(R.id.cir_item_comment_avar, R.mipmap.ic_launcher);
            } else {
                viewHolder.setImageUrl(R.id.cir_item_comment_avar, comment.getUserPhoto());
            }

            viewHolder.setText(R.id.tv_item_comment_name, AppUtils.getNickName(comment.getUserName()));
            viewHolder.setText(R.id.tv_item_comment_comment, comment.getContent());
            viewHolder.setText(R.id.tv_item_comment_time, Dateutils.getRencentTime(comment.getCreateTime()));
            // The icon follows isPrais and the count is shown as text; updataView reads that text
            // back to tell whether a like was added or removed.
            viewHolder.setImageResource(R.id.iv_item_comment_good, comment.isPrais() ? R.mipmap.comm_good_up : R.mipmap.comm_good_down);
            viewHolder.setText(R.id.tv_item_comment_goodcount, comment.getPraisNum() + "");

            viewHolder.setOnClickListener(R.id.ll_item_comment_good, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goods(comment.getCommentId(), position);
                }
            });
        }
    }

    /**
     * Backing list shared with MyAdapter; getCommentList and updataView change it, and a refresh
     * clears it before the new page is added.
     */
    List<Comment> beanList = new ArrayList<>();

    /**
     * Loads one page of ten top-level comments (parent id "-1") for courseId. A type 2 reply or a
     * failure only ends the refresh or load-more state. Otherwise, on the UI thread, a refresh
     * replaces the list and a load-more appends, then num moves to the next page and refreshUi
     * updates the adapter and the layout.
     */
    private void getCommentList(int pageNumber, final boolean isLoadMore) {
        Map<String, Object> map = new HashMap<>();
        map.put("page", pageNumber + "");
        map.put("limit", "10");
        map.put("type", 4);
        map.put("typeId", courseId);
        map.put("parentId", "-1");
        HttpHelper httpHelper = HttpHelper.gethttpHelper();
        httpHelper.doGet("https://api.parentapp.example/api/content/v1/app/getCommentList", map, new CallBack() {
            @Override
            public void success(int type, final String str) {
                if (type == 2) {
                    finishRefresh(refreshLayout, isLoadMore);
                } else {
                    final ArrayList<Comment> comments = DataFactory.jsonToArrayList(str, Comment.class);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                    if (!isLoadMore) {
                        beanList.clear();
                    }
                    beanList.addAll(comments);
                    // num advances only after a successful page, so a failed load-more asks for
                    // the same page again; after a refresh and one load-more, num is 3.
                    num++;
                    refreshUi(refreshLayout, isLoadMore, adapter);
                        }
                    });
                }
            }

            @Override
            public void failure(int type, String str) {
                finishRefresh(refreshLayout, isLoadMore);
            }
        });
    }

    //点赞操作
    private void goods(String commitId, final int position) {
        // Sends the like request for one comment with type 2 and reads the new praisNum from the
        // reply; the same request serves like and unlike, and updataView works out which one
        // happened.
        Map<String, Object> map = new HashMap<>();
        map.put("commentId", commitId);
        map.put("type", 2);
        HttpHelper httpHelper = HttpHelper.gethttpHelper();
        httpHelper.doGet("https://api.parentapp.example/api/content/v1/comment/addData", map, new CallBack() {
            @Override
            public void success(int type, String str) {
                JsonParser jsonParser = new JsonParser();
                JsonElement element = jsonParser.parse(str);
                int code = element.getAsJsonObject().get("praisNum").getAsInt();
                final int finalCode = code;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        updataView(position, finalCode);
                    }
                });
            }

            @Override
            public void failure(int type, String str) {
            }
        });
    }

    //点赞刷新本地数据
    public void updataView(int posi, int code) {
        //得到第一个可显示控件的位置，
        int visiblePosition = lvComment.getFirstVisiblePosition();
        // posi is an adapter position, while child views are indexed from the first visible row,
        // hence posi minus visiblePosition below.
        int visibleLastPosi = lvComment.getLastVisiblePosition();
        //只有当要更新的view在可见的位置的时候才读取控件上的点赞数
        if (posi >= visiblePosition && posi <= visibleLastPosi) {
            //得到要更新的item的view
            View view = lvComment.getChildAt(posi - visiblePosition);
            ViewHolder viewHolder = (ViewHolder) view.getTag();
            Comment comment = beanList.get(posi);
            // A code of -1 marks the comment with status 2 and leaves its count alone.
            if (code == -1) {
                comment.setStatus(2);
            } else {
                // The on-screen count is compared with the new one: shown "5" with new 6 means a
                // like was added, shown "5" with new 4 means one was removed, and any other gap
                // keeps isPrais as it was.
                TextView goodcount = viewHolder.getView(R.id.tv_item_comment_goodcount);
                String gc = goodcount.getText().toString();
                comment.setPraisNum(code);
                if (gc.equals((code - 1) + "")) {
                    comment.setPrais(true);
                } else if (gc.equals((code + 1) + "")) {
                    comment.setPrais(false);
                }
            }
            beanList.set(posi, comment);
        } else {
            // Rows off screen compare the new count with the stored one: a higher count is a like.
            Comment comment = beanList.get(posi);
            if (code == -1) {
                comment.setStatus(2);
            } else {
                comment.setPrais(code > comment.getPraisNum());
                comment.setPraisNum(code);
            }
            beanList.set(posi, comment);
        }
        // notifyDataSetChanged rebinds every row from beanList, redrawing icons and counts;
        // runOnUiThread runs at once when already on the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
            }
        });
    }

    //添加评论操作
    public void addComment(String typeId, String content, String parentId) {
        // Here type goes as the string "4". On success the dialog from initCommentView closes and
        // the list reloads from page 1, replacing the old rows; num is reset first so the next
        // load-more asks for page 2.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("type", "4");
        map.put("typeId", typeId);
        map.put("content", content);
        map.put("parentId", parentId);
        HttpHelper httpHelper = HttpHelper.gethttpHelper();
        httpHelper.doPost("https://api.parentapp.example/api/content/v1/comment/add", map, new CallBack() {
            @Override
            public void success(int type, String str) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        commentDialog.cancel();
                        showToastShort(SmallVideoPlayActivity.this, "评论成功");
                        num = 1;
                        getCommentList(1, false);
                    }
                });
            }

            @Override
            public void failure(int type, String str) {
                showToastUiShort(SmallVideoPlayActivity.this, "评论失败");
            }
        });
    }

    /***********************************评论详情相关所有功能结束****************************************/
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Pulling down resets paging and reloads page 1, which replaces the list.
        num = 1;
        getCommentList(num, false);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Pulling up asks for page num, already advanced by the last success; returning true tells
        // the layout a load has begun, and the request's callback ends it.
        getCommentList(num, true);
        return true;
    }

    /**
     * Starts a background thread that watches the trial limit while the trial video plays; each
     * call starts its own thread.
     */
    private void setFreeDuration() {
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                // Set true at start so the first time the limit is reached can trigger the cut.
                canPlay = true;
                // Polls every 100 ms. The position is in milliseconds and is cut to whole seconds,
                // so with freeDuration 60 the check first passes at 60000 ms (60000 / 1000 = 60).
                // After the seek back to 0 the position is under the limit again, so the loop
                // keeps polling until the screen is destroyed.
                while (!isDestroyed() && videoPlayer.getCurrentPosition()/1000<=freeDuration) {
                    try {
                        Thread.sleep(100);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Once the limit is reached and canPlay is still true, the player rewinds to 0
                    // and pauses, and the UI switches to the purchase state with a restart button.
                    // That block clears canPlay, so later polls do nothing until onResume or the
                    // restart click set it again.
                    if (videoPlayer.getCurrentPosition()/1000 >= freeDuration && canPlay) {
                        videoPlayer.seekTo(0);
                        videoPlayer.pause();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Full screen is left first so the cover overlay and purchase bar
                                // in the page layout can be seen.
                                if (videoPlayer.isFullScreen()) {
                                    videoPlayer.exitFullScreen();
                                }
                                flTishibuy.setVisibility(View.VISIBLE);
                                Glide.with(XjfApplication.context).load("http://oss.parentapp.example/" + microCourse.getCoverImage()).into(ivTishibuy);

                                microCourseBottomView.setVisibility(View.VISIBLE);
                                commentView.setVisibility(View.GONE);
                                microCourseBottomView.setCourseBottomView(microCourse);
                                restart.setVisibility(View.VISIBLE);
                                free_notification.setVisibility(View.GONE);
                                canPlay = false;
                            }
                        });
                    }
                }
            }
        });
        t.start();
    }


    /**
     * Related course card: view count, duration formatted by Dateutils.formatTime, title, and the
     * cover loaded from the storage host plus the cover path with course image options.
     */
    public class AboutAdapter extends BaseQuickAdapter<MicroCourse, BaseViewHolder> {
        public AboutAdapter(int layoutResId, @Nullable List<MicroCourse> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MicroCourse item) {
            helper.setText(R.id.tv_item_videosmall_playnum, item.getLookNum() + "人看过");
            helper.setText(R.id.tv_item_videosmall_tiemlength, Dateutils.formatTime(item.getDuration()));
            helper.setText(R.id.tv_item_videosmall_title, item.getTitle());
            Glide.with(mContext).load("http://oss.parentapp.example/" + item.getCoverImage()).apply(GlideUtil.getCourseOptions()).into((ImageView) helper.getView(R.id.iv_item_videosmall_bg));
        }
    }

    /**
     * Row for another course: author nickname, title, relative creation time after a dot
     * separator, the cover from the storage host plus its path, and the author avatar loaded from
     * its own full URL with avatar options.
     */
    class OtherAdapter extends CommonAdapter<MicroCourse> {     //其他课程列表适配器
        List<MicroCourse> comments;

        public OtherAdapter(Context context, int layoutId, List<MicroCourse> datas) {
            super(context, layoutId, datas);
            comments = datas;
        }

        @Override
        protected void convert(ViewHolder viewHolder, MicroCourse microCourse, int position) {
            viewHolder.setText(R.id.tv_item_videosmall_nickname, AppUtils.getNickName(microCourse.getUserName()));
            viewHolder.setText(R.id.tv_item_videosmall_title, microCourse.getTitle());
            viewHolder.setText(R.id.tv_item_videosmall_time, "  . " + Dateutils.getRencentTime(microCourse.getCreateTime()));
            Glide.with(mContext).load("http://oss.parentapp.example/" + microCourse.getCoverImage()).apply(GlideUtil.getCourseOptions()).into((ImageView) viewHolder.getView(R.id.roundiv_item_videosmall_icon));
            Glide.with(mContext).load(microCourse.getHeadImg()).apply(GlideUtil.getAvarOptions()).into((ImageView) viewHolder.getView(R.id.civ_item_videosmall_avar));
        }
    }

    /******************************************分享功能开始****************************************/
    //点击分享后的点击事件监听
    private BottomDialog.OnItemClickListener onItemClickListener = new BottomDialog.OnItemClickListener() {
        @Override
        public void onItemClick(int position) {
            // Positions follow the labels in showShareBottomDialog: 0 calls ShareUtils.share with
            // 1, 5, courseId and a new CommentView, 1 builds the poster, and 2 only closes the
            // dialog, which every branch does.
            if (position == 0) {
                CommentView commentView = new CommentView(SmallVideoPlayActivity.this);
                ShareUtils.share(SmallVideoPlayActivity.this, 1, 5, courseId, commentView, null);
            } else if (position == 1) {
                getQrcode();
            }
            bottomDialog.cancel();
        }
    };

    //分享海报dialog
    CourseBillDialog courseBillDialog;

    /**
     * Shows a spinner and requests the poster code image for this course with type 5 and object
     * type 1, adding userId only for a logged-in user with a non-blank id. Both success and
     * failure close the spinner first, on the UI thread.
     */
    private void getQrcode() {
        customDialog = CustomDialog.show(this, true);                  //圈圈dialog
        Map<String, Object> param = new HashMap<>();
        param.put("objectType", 1);
        param.put("type", 5);
        param.put("id", courseId);
        if (AppUtils.isLogin(this) && StringUtils.isNotBlank(AppUtils.getUserId(this))) {
            param.put("userId", AppUtils.getUserId(this));
        }
        HttpHelper httpHelper = HttpHelper.gethttpHelper();
        httpHelper.doGet(Connects.qrcode_content_url, param, new CallBack() {
            @Override
            public void success(int type, final String str) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        customDialog.cancel();
                        try {

                            // The reply is a quoted Base64 string, so the quotes are stripped
                            // before decoding it into a bitmap.
                            String s = str.replace("\"", "");
                            Bitmap bitmap = convertStringToIcon(s);
                            User userBean = AppUtils.getUserBean(SmallVideoPlayActivity.this);

                            // The poster opens only when the course, the stored user and the
                            // decoded bitmap are all present; every other outcome, including an
                            // exception, shows the share-failed toast.
                            if (microCourse != null && userBean != null && bitmap != null) {
                                courseBillDialog = CourseBillDialog.showCourseBill(SmallVideoPlayActivity.this,
                                        microCourse.getAdImage(), userBean, bitmap);
                            } else {
                                showToastShort(SmallVideoPlayActivity.this, "分享失败");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            showToastShort(SmallVideoPlayActivity.this, "分享失败");
                        }
                    }
                });
            }

            @Override
            public void failure(int type, final String str) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        customDialog.cancel();
                        showToastShort(SmallVideoPlayActivity.this, "分享失败");
                    }
                });
            }
        });
    }

    //二维码转换成bitmap
    public Bitmap convertStringToIcon(String st) {
        // Returns null when the text is not valid Base64, since that exception is swallowed, and
        // also when BitmapFactory cannot decode the bytes as an image.
        Bitmap bitmap = null;
        try {
            byte[] bitmapArray;
            bitmapArray = Base64.decode(st, Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
        } catch (Exception e) {

        }
        return bitmap;
    }

    //弹出分享对话框
    private void showShareBottomDialog() {
        // The order of these labels defines the positions that onItemClickListener handles.
        String[] items = {"分享课程", "分享海报", "取消"};
        List<String> list = Arrays.asList(items);
        bottomDialog = BottomDialog.showBottom(this, list, onItemClickListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the shared player held by VideoPlayerManager; isDestroyed now returns true,
        // which ends any trial watcher loop.
        VideoPlayerManager.getInstance().releaseVideoPlayer();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /********************************************分享功能结束***************************************/
}

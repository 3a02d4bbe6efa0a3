/*
 * Shows one short audio course and switches between three modes: a bought course plays in full, a
 * course with a free duration plays as a trial, and any other course shows a cover image with a
 * purchase panel. The course id from the intent drives the detail request, whose response sets
 * videoId and the mode; the two playing modes then fetch a player token, and the token callback
 * starts the player. During a trial, a background thread polls the playback position and swaps the
 * player for the purchase panel at the limit; canPlay, shared with that thread, keeps the swap
 * from repeating and is set again on resume and restart. The same screen also loads the
 * same-author course list, the favourite state, paged comments with likes, comment posting, and
 * sharing by link or poster.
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
import com.makeramen.roundedimageview.RoundedImageView;
import com.talrivel.player.controller.VoicePlayerController;
import com.talrivel.player.entity.TokenBean;
import com.talrivel.player.listener.OnTextDetailListener;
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
import com.talrivel.zhuoyueparent.ui.activity.MainActivity;
import com.talrivel.zhuoyueparent.ui.activity.common.PayPreActivity;
import com.talrivel.zhuoyueparent.ui.activity.user.LoginActivity;
import com.talrivel.zhuoyueparent.utils.AppUtils;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.utils.Dateutils;
import com.talrivel.zhuoyueparent.utils.DensityUtil;
import com.talrivel.zhuoyueparent.utils.GlideUtil;
import com.talrivel.zhuoyueparent.utils.HtmlFromUtils;
import com.talrivel.zhuoyueparent.utils.ShareUtils;
import com.talrivel.zhuoyueparent.view.AuthorInfoView;
import com.talrivel.zhuoyueparent.view.BottomDialog;
import com.talrivel.zhuoyueparent.view.CommentDialog;
import com.talrivel.zhuoyueparent.view.CommentView;
import com.talrivel.zhuoyueparent.view.CourseBillDialog;
import com.talrivel.zhuoyueparent.view.CourseDescriptionDialog;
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
 * Acting as its own refresh delegate lets pull-to-refresh and load-more feed straight into
 * getCommentList through the shared page counter num.
 */
public class SmallVoicePlayActivity extends BaseBGARefreshActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {

    /**
     * Message codes for the handler below, which sets the favourite label and icon; they are only
     * compared with msg.what, so any two distinct values would work.
     */
    public static final int COLLECTION_TRUE = 1;
    public static final int COLLECTION_FALSE = 2;
    @BindView(R.id.roundiv_smallcoursedetail_voice_icon)
    public RoundedImageView roundedImageView;
    @BindView(R.id.tv_smallcoursedetail_voice_title)
    public TextView tvCourseTitle;
    @BindView(R.id.iv_coursedetail_collection)
    public ImageView ivCollection;
    @BindView(R.id.tv_coursedetail_collection)
    public TextView tvCollection;
    @BindView(R.id.authorInfoView_video)
    public AuthorInfoView authorInfoView;
    @BindView(R.id.comment_view)
    public CommentView commentView;
    @BindView(R.id.recyclerView_smallcourse)
    public RecyclerView recyclerView;
    @BindView(R.id.videoPlayer)
    public VideoPlayer videoPlayer;
    @BindView(R.id.tv_video_coursename)
    public TextView tvCoursename;
    @BindView(R.id.tv_video_description)
    public TextView tvDescription;
    @BindView(R.id.tv_video_readcount)
    public TextView tvReadcount;
    @BindView(R.id.coursebottomview)
    public MicroCourseBottomView microCourseBottomView;
    @BindView(R.id.lv_video_courselist)
    public ListView lvCourse;
    @BindView(R.id.fl_video_tishibuy)
    public FrameLayout flTishibuy;
    @BindView(R.id.ll_videoplayer)
    public LinearLayout llVideoPlayer;
    @BindView(R.id.iv_video_tishibuy)
    public ImageView ivTishibuy;
    @BindView(R.id.micourse_detail)
    public LinearLayout micourseDetail;
    @BindView(R.id.refreshLayout)
    public BGARefreshLayout refreshLayout;
    @BindView(R.id.lv_video_comment)
    public ListView lvComment;
    @BindView(R.id.free_notification)
    public TextView free_notification;
    @BindView(R.id.restart)
    public ImageView restart;
    private CustomDialog customDialog;
    private BottomDialog bottomDialog;
    private CommentDialog commentDialog;
    private AboutAdapter aboutAdapter;
    private OtherAdapter otherAdapter;
    private MicroCourse microCourse;
    private User userUp;
    /**
     * Backing rows for the comment list: a refresh clears it, a load-more appends to it, and
     * updataView edits it in place by row position.
     */
    List<Comment> beanList = new ArrayList<>();
    private MyAdapter adapter;
    CourseBillDialog courseBillDialog;
    /**
     * Read by the trial watcher thread: the cut at the end of the free time fires only while this
     * is true, and the UI runnable that performs the cut sets it false.
     */
    private boolean canPlay;
    /**
     * Last favourite state the server confirmed; collection() reads it to choose the remove or add
     * request.
     */
    private boolean isCollection;
    /**
     * Set only by the detail response's trial branch; initPlayer reads it to decide whether to
     * start the trial watcher.
     */
    private boolean hasFree;
    private boolean hasVideoplayer;
    /**
     * Taken from the intent and used as the key for the course detail, the comment list, comment
     * posting, sharing and the poster.
     */
    private String courseId;
    private String comment;
    private boolean isCloseDescrip;
    private boolean isFocus;
    /**
     * Starts as the intent value and is replaced by the detail response's video id before getToken
     * runs, so the token is stamped with the server's id.
     */
    private String videoId;
    /**
     * Next comment page to request: a refresh resets it to 1, and each successful page adds one.
     */
    int num = 1;
    @Override
    public int getContentView() {
        return R.layout.activity_voice_play_small;
    }

    /**
     * Runs on every focus change, so the purchase-prompt frame is resized each time the window
     * regains focus.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        ViewGroup.LayoutParams videoparams = flTishibuy.getLayoutParams();
        int width = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);//不要求宽高
        int height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        flTishibuy.measure(width, height);//调用以计算宽高，否则始终为0
        // The height follows the screen width, not the frame's measured size; for example, a width
        // of 1080 px gives 1080 * 10 / 16 = 675 px.
        int mheight = outMetrics.widthPixels * 10 / 16;  //16:10 的比例
        videoparams.height = mheight;
        flTishibuy.setLayoutParams(videoparams);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The empty @Subscribe method below gives this class a subscriber method for EventBus to
        // register; onDestroy unregisters it.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(ShareEvent shareEvent) {
    }

    /**
     * Reads both ids before getAuthorInfoData runs, because the detail URL is built from courseId;
     * when the user is logged out, that call sends them to login and finishes this screen.
     */
    @Override
    public void initView() {
        Intent intent = getIntent();
        videoId = intent.getStringExtra("video_id");
        courseId = intent.getStringExtra("course_id");
        setRefresh(refreshLayout, true);
        initCommentView();
        getAuthorInfoData();
        //购买按钮的接口回调
        microCourseBottomView.setOnCourseBottomClickListener(new MicroCourseBottomView.OnCourseBottomClickListener() {
            // The flag is not read: both cases open the payment screen for this course id.
            @Override
            public void buyOrWatch(boolean flag) {
                Intent intent = new Intent(SmallVoicePlayActivity.this, PayPreActivity.class);
                intent.putExtra("microcourse_id", courseId);
                startActivity(intent);
            }

            @Override
            public void collection(boolean isCollection) {

            }

            //    购买会员
            @Override
            public void buyMember() {
                // Needs a login (started for result with request code 0) and a stored user; users
                // whose validate status is not 12, 16 or 17 go to the community route, the rest go
                // to the payment screen.
                if (!AppUtils.isLogin(SmallVoicePlayActivity.this)) {
                    startActivityForResult(new Intent(SmallVoicePlayActivity.this, LoginActivity.class), 0);
                } else {
                    //已登录，查看用户信息
                    User userBean = AppUtils.getUserBean(SmallVoicePlayActivity.this);
                    if (userBean == null) {
                        showToastShort(SmallVoicePlayActivity.this, "获取用户信息失败");
                    } else {
                        if (userBean.getValidateStatus() != 12 && userBean.getValidateStatus() != 16 && userBean.getValidateStatus() != 17) {
                            RouterCenter.toUserCommunity();
                        } else {
                            Intent intent = new Intent(SmallVoicePlayActivity.this, PayPreActivity.class);
                            intent.putExtra("microcourse_id", courseId);
                            startActivity(intent);
                        }
                    }
                }
            }
        });
    }
    /**
     * Called only from the two playing branches of the detail response, after videoId holds the
     * server's id; if the request fails, nothing happens and the player stays idle.
     */
    private void getToken() {

           String url = "https://prodapi.example/api/content/ossToken/getOssToken";

        HttpHelper.gethttpHelper().doGet(url, null, new CallBack() {
            @Override
            public void success(int type, String result) {
                // toString() yields the JSON text of the "token" element, which DataFactory then
                // maps onto TokenBean.
                String token = new JsonParser().parse(result).getAsJsonObject().get("token").toString();
                final TokenBean tokenBean =  (TokenBean) DataFactory.getInstanceByJson(TokenBean.class, token);
                // The id set here is what initPlayer passes to setResource, so the token and the
                // source it opens always refer to the same video.
                tokenBean.setVideoId(videoId);
                // initPlayer touches the player and its controller, so it is posted to the UI
                // thread rather than run in the network callback.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //初始化播放器
                        initPlayer(tokenBean);
                    }
                });
            }
            @Override
            public void failure(int type, String msg) {

            }
        });
    }
    @Override
    protected void onPause() {
        super.onPause();
        // A failing pause is printed and swallowed, so a player that cannot pause in its current
        // state does not stop the activity from pausing.
        try {
            videoPlayer.pause();
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Setting this again on each resume means a trial cut still fires after the user returns
        // to the screen.
        canPlay = true;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Redraws the author block from userUp, the User that the detail response built, after the
        // screen comes back to the front.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                authorInfoView.setAuthorView(userUp);
            }
        });
      // Only a paused player is restarted; a player in any other state is left as it is.
      if (videoPlayer.isPaused()){
          try {
              videoPlayer.restart();
          }catch (Exception  e){
              e.printStackTrace();
          }

      }
    }

    private void getAuthorInfoData() {
        // Without a login, this screen replaces itself with the login screen instead of loading
        // anything.
        if (!AppUtils.isLogin(this)) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        } else {

            Map<String, Object> map = new HashMap<>();
            map.put("type",4);
            String url = Connects.smallcourse_detail + "/" + courseId;
            HttpHelper.gethttpHelper().doGet(url, map, new CallBack() {
                @Override
                public void success(int type, String result) {
                    // Both the mode choice and the view filling depend on this parse; a null
                    // result leaves every view in its layout state.
                    microCourse = (MicroCourse)DataFactory.getInstanceByJson(MicroCourse.class, result);
                    if (microCourse != null) {
                        if (microCourse!=null){
                            // videoId must be set before getToken reads it inside the UI runnable
                            // below.
                            videoId = microCourse.getVideoId();
                            getOtherCourseData();
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                if (microCourse!=null){
                                    getCollectionData(microCourse.getId());
                                    // Exactly one branch runs: bought plays the whole course, a
                                    // nonzero free duration plays a trial with a notice, and
                                    // otherwise the cover image and purchase panel replace the
                                    // player.
                                    if (microCourse.getFlagBuy()){//已购买
                                        microCourseBottomView.setVisibility(View.GONE);
                                        commentView.setVisibility(View.VISIBLE);
                                        flTishibuy.setVisibility(View.GONE);
                                        llVideoPlayer.setVisibility(View.VISIBLE);
                                        getToken();
                                        hasFree = false;
                                        free_notification.setVisibility(View.GONE);
                                    }else if (microCourse.getFreeDuration()!=0&&!StringUtils.isBlank(microCourse.getFreeDuration()+"")){//存在免费试听
                                        microCourseBottomView.setVisibility(View.GONE);
                                        commentView.setVisibility(View.VISIBLE);
                                        flTishibuy.setVisibility(View.GONE);
                                        llVideoPlayer.setVisibility(View.VISIBLE);
                                        getToken();
                                        hasFree = true;
                                        freeDuration = microCourse.getFreeDuration();
                                        //获取试用时长
                                        free_notification.setVisibility(View.VISIBLE);
                                        String freeD = formatTime(freeDuration);
                                        // formatTime ends its result with a unit letter that picks
                                        // the notice wording: 300 gives "5m" and "可试听5分钟", and 45
                                        // gives "45s" and "45秒"; an "h" result, such as "2h" from
                                        // 7200, matches neither branch, so the notice keeps its
                                        // layout text.
                                        String f = freeD.substring(0, freeD.length() - 1);
                                        //判断是分钟还是秒
                                        if (freeD.substring(freeD.length() - 1).equals("m")) {

                                            free_notification.setText("付费音频，可试听" + f + "分钟");

                                        } else if (freeD.substring(freeD.length() - 1).equals("s")) {
                                            free_notification.setText("付费音频，可试听" + f + "秒");
                                        }
                                    }else{
                                        flTishibuy.setVisibility(View.VISIBLE);
                                        llVideoPlayer.setVisibility(View.GONE);
                                        Glide.with(XjfApplication.context).load("http://oss.example/"+microCourse.getCoverImage()).into(ivTishibuy);
                                        microCourseBottomView.setVisibility(View.VISIBLE);
                                        commentView.setVisibility(View.GONE);
                                        microCourseBottomView.setCourseBottomView(microCourse);
                                        hasFree = false;
                                        free_notification.setVisibility(View.GONE);
                                    }

                                    tvCoursename.setText(microCourse.getTitle());
                                    tvReadcount.setText(microCourse.getLookNum() + "人看过");
                                    // A description that is empty or a single space hides the
                                    // whole description block; any other text is rendered as HTML.
                                    if (microCourse.getDescription().equals(" ") || microCourse.getDescription().isEmpty()) {
                                        micourseDetail.setVisibility(View.GONE);
                                    } else {
                                        HtmlFromUtils.setTextFromHtml(SmallVoicePlayActivity.this, tvDescription, microCourse.getDescription());
                                    }

                                    Glide.with(XjfApplication.context).load("http://oss.example/" + microCourse.getCoverImage()).into(roundedImageView);
                                    // The comment view is keyed by the course id with type 5, and
                                    // it receives the course itself for its own actions.
                                    CommentBean commentBean = new CommentBean();
                                    commentBean.setId(microCourse.getId());
                                    commentBean.setType(5);
                                    commentView.setCommentView(commentBean);
                                    commentView.setMicroCourse(microCourse);
                                    // The author block gets a User built from the course's author
                                    // fields; keeping it in userUp lets onRestart redraw the block
                                    // without another request.
                                    User user = new User();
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
                public void failure(int type, String msg) {
                }
            });
        }
    }
    /**
     * Treats its argument as seconds and returns the largest nonzero unit with a suffix, for
     * example 3725 gives "1h", 125 gives "2m" and 9 gives "09s"; 0, negative values and values of
     * 86400 or more give "00:00", which has no unit letter.
     */
    public static String formatTime(long timeMs) {
        StringBuilder mFormatBuilder = new StringBuilder();
        Formatter mFormatter = new Formatter(mFormatBuilder, Locale.getDefault());
        long totalSeconds = timeMs;
        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;
        long hours = totalSeconds / 3600;
        mFormatBuilder.setLength(0);
        //时间不为0且小于一天
        if (timeMs>0&&timeMs<86400){
            //大于一小时，显示小时
            if (hours>0){
               return mFormatter.format("%d", hours).toString()+"h";
            }else{
                //显示分钟
                if (minutes==0){
                    //显示秒钟
                    return mFormatter.format("%02d", seconds).toString()+"s";
                }else{
                    return mFormatter.format("%d", minutes).toString()+"m";
                }
            }
        }else{
            return "00:00";
        }
    }

    /**
     * 同讲师课程的数据接口
     */
    private void getOtherCourseData() {
        // Called from the detail callback right after microCourse is set; it asks for the first 20
        // courses by the same author in the same category.
        if (microCourse!=null){
            Map<String, Object> map = new HashMap<>();
            map.put("type", 4);
            map.put("page", 1);
            map.put("limit", 20);
            map.put("userId", microCourse.getUserId());
            map.put("categoryId", microCourse.getCategoryId());
            String url = Connects.smallcourse_other_list;
            HttpHelper.gethttpHelper().doPost(url, map, new CallBack() {
                @Override
                public void success(int type, String result) {
                    // A callback type of 2 is treated as having no data, so the list is left
                    // unchanged.
                    if (type != 2) {
                        final ArrayList<MicroCourse> microCourses = DataFactory.jsonToArrayList(result, MicroCourse.class);
                        if (microCourses != null) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    //设置ListView的adapter
                                    setOtherAdapter(microCourses);
                                }
                            });
                        }
                    }
                }

                @Override
                public void failure(int type, String msg) {
                }
            });
        }
    }

    /**
     * 获取相关课程列表的接口
     */
    private void getHorizontalListViewData() {
        // Same request pattern as the same-author list, but keyed by this course id, and the
        // result goes to the horizontal RecyclerView.
        if (microCourse!=null){
            Map<String, Object> map = new HashMap<>();
            map.put("type", 4);
            map.put("page", 1);
            map.put("limit", 20);
            map.put("userId", microCourse.getUserId());
            map.put("id", courseId);
            String url = Connects.smallcourse_about_list;
            HttpHelper.gethttpHelper().doPost(url, map, new CallBack() {
                @Override
                public void success(int type, String result) {
                    if (type != 2) {
                        final ArrayList<MicroCourse> microCourses = DataFactory.jsonToArrayList(result, MicroCourse.class);
                        if (microCourses != null) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    //                    设置RecyclerView的adapter
                                    setAboutAdapter(microCourses);
                                }
                            });
                        }
                    }
                }

                @Override
                public void failure(int type, String msg) {
                }
            });
        }
    }

    /**
     * addItemDecoration appends, so each call to this method adds one more 10 dp divider to the
     * RecyclerView.
     */
    private void setAboutAdapter(final List<MicroCourse> microCourses) {
        //设置RecyclerView的layoutManager,绘制线
        LinearLayoutManager hLayoutManager = new LinearLayoutManager(this);
        //设置RecyclerView 水平滚动
        hLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(hLayoutManager);
        //绘制分隔线
        recyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, DensityUtil.dip2px(this, 10), getResources().getColor(R.color.white)));

        //设置RecyclerView的adapter
        aboutAdapter = new AboutAdapter(R.layout.item_smallcourse_about, microCourses);
        recyclerView.setAdapter(aboutAdapter);
        aboutAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the tapped course through the router and finishes this screen, so the old
                // detail screen is not left underneath.
                RouterCenter.toSmallComplete(microCourses.get(position).getId());
                finish();
            }
        });
    }

    /**
     * Item clicks index the list passed in here, which is also the list the adapter shows, so the
     * click position matches the course it opens.
     */
    private void setOtherAdapter(final List<MicroCourse> microCourses) {
        otherAdapter = new OtherAdapter(this, R.layout.item_smallcourse_other, microCourses);
        lvCourse.setAdapter(otherAdapter);
        lvCourse.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                RouterCenter.toSmallComplete(microCourses.get(i).getId());
                finish();
            }
        });
    }

    private void initCommentView() {
        commentView.setOnCommentClickListener(new CommentView.OnCommentClickListener() {
            @Override
            public void input() {
                // Makes a new dialog for each input; addComment's success callback cancels the one
                // stored in this field.
                commentDialog = new CommentDialog(SmallVoicePlayActivity.this, true);
                commentDialog.show();
                commentDialog.setOnCommitListener(new CommentDialog.OnCommitListener() {
                    @Override
                    public void onCommit(EditText et, String comment) {
                        // Posts with parent id "-1", the same value getCommentList filters on, so
                        // new comments appear in the reloaded list.
                        addComment(courseId, comment, "-1");
                    }
                });
            }

            @Override
            public void comment() {

            }

            @Override
            public void share() {
                // Sharing requires a login; logged-out users get a toast and the login screen.
                if (!AppUtils.isLogin(SmallVoicePlayActivity.this)) {
                    showToastShort(SmallVoicePlayActivity.this, "请先登录");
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

    @Override
    public void initData() {
        // The adapter is built over beanList itself, so later clear, addAll and set calls on
        // beanList show up after notifyDataSetChanged.
        adapter = new MyAdapter(this, R.layout.item_comment, beanList);
        lvComment.setAdapter(adapter);
        // Asks for page 1 directly, while num is still at its starting value of 1.
        getCommentList(1, false);
    }

    @Override
    protected void setDelegate(BGARefreshLayout refreshLayout) {
        if (refreshLayout != null)
            refreshLayout.setDelegate(this);
    }

    private void initPlayer(TokenBean tokenBean) {
        // Releasing first drops any previous source, so this method can run again on a reused
        // player.
        videoPlayer.release();
        videoPlayer.setResource(tokenBean,tokenBean.getVideoId(),null,1);
        videoPlayer.continueFromLastPosition(true);
        videoPlayer.setSpeed(1f);
        // The controller supplies the player's top bar; the text-detail action opens the course
        // description only after the detail response has loaded.
        VoicePlayerController controller = new VoicePlayerController(this);
        controller.setTitle("");
        controller.setSingle(true);
        controller.setLoadingType(2);
        controller.setTopVisibility(true);
        controller.setOnVideoBackListener(new OnVideoBackListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }
        });
        controller.setOnVideoDownloadListener(new OnVideoDownloadListener() {
            @Override
            public void downLoad() {

            }
        });
        controller.setOnTextDetailListener(new OnTextDetailListener() {
            @Override
            public void onToText() {
                if (microCourse != null) {
                    CourseDescriptionDialog courseDescriptionDialog = new CourseDescriptionDialog(SmallVoicePlayActivity.this);
                    courseDescriptionDialog.showBottom(SmallVoicePlayActivity.this, microCourse.getId(), null);
                }
            }
        });
        // Registered after the onBackPressed listener above, so this finish() handler is the last
        // one set on the controller.
        controller.setOnVideoBackListener(new OnVideoBackListener() {
            @Override
            public void onBackClick() {
                finish();
            }
        });
        videoPlayer.setController(controller);
        // The watcher starts just before start(), so it is already polling when playback begins.
        if (hasFree) {
            setFreeDuration();
        }
    	videoPlayer.start();

    }

    /**
     * Both back buttons end the screen; iv_video_back also releases the global player first, and
     * onDestroy releases it in every case.
     */
    @OnClick({R.id.btn_small, R.id.ll_coursedetail_collection, R.id.iv_smallcoursedetail_voice_back, R.id.iv_video_back, R.id.restart})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_small://切换到首页
                // The global player is released before switching to the main screen, which is
                // opened with the "SMALL" extra.
                VideoPlayerManager.getInstance().releaseVideoPlayer();
                Intent intent = new Intent(this, MainActivity.class);
                intent.putExtra("SMALL", "small");
                startActivity(intent);
                finish();
                break;
            case R.id.ll_coursedetail_collection:
                if (microCourse != null) {
                    collection();
                }
                break;
            case R.id.iv_smallcoursedetail_voice_back:
                finish();
                break;
            case R.id.iv_video_back:
                VideoPlayerManager.getInstance().releaseVideoPlayer();
                finish();
                break;
            case R.id.restart:
                // Reverses every view change the trial cut made and restarts the player from the
                // position the cut rewound it to.
                flTishibuy.setVisibility(View.GONE);
                llVideoPlayer.setVisibility(View.VISIBLE);
                microCourseBottomView.setVisibility(View.GONE);
                commentView.setVisibility(View.VISIBLE);
                restart.setVisibility(View.GONE);
                free_notification.setVisibility(View.VISIBLE);
                videoPlayer.restart();
                // The watching thread keeps running, so the cut only needs to be re-armed.
                canPlay = true;
                break;
        }
    }

    private void collection() {
        // Logged-out users are sent to login without any favourite request being made.
        if (!AppUtils.isLogin(this)) {
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            Map<String, Object> map = new HashMap<>();
            map.put("objectId", microCourse.getId());
            map.put("type", 5);
            String url;
            // Captured before the request, so the success callback flips from the state that
            // decided the URL, even if isCollection changes while the request is in flight.
            final boolean wasCollection = isCollection;
            // isCollection picks remove or add. It takes the state the request set only after the
            // server succeeds, so a failed request keeps the old state and icon.
            if (isCollection) {
                url = "https://prodapi.example/api/user/v1/favor/remove";
            } else {
                url = "https://prodapi.example/api/user/v1/favor/add";
            }
            HttpHelper.gethttpHelper().doGet(url, map, new CallBack() {
                @Override
                public void success(int type, String result) {
                    // The callback posts a message instead of touching the label and icon
                    // directly, so the view changes happen on the handler's thread.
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
                public void failure(int type, String msg) {
                }
            });
        }
    }

    /**
     * 获取收藏状态
     *
     * @param courseId
     */
    private void getCollectionData(String courseId) {
        // Asks the server whether this course id is a favourite with type 5; called from the
        // detail callback once the course id is known.
        Map<String, Object> map = new HashMap<>();
        map.put("type", 5);
        map.put("id", courseId);
        String url = "https://prodapi.example/api/user/v1/favor/isFavor";
        HttpHelper.gethttpHelper().doGet(url, map, new CallBack() {
            @Override
            public void success(int type, String result) {
                if (type != 2) {
                    // The body is a quoted boolean; with its quotes stripped, "\"true\"" becomes
                    // "true" and parses as true, while any other text parses as false.
                    boolean collection = Boolean.parseBoolean(result.replace("\"", ""));
                    Message message = new Message();
                    if (collection) {
                        //已收藏
                        isCollection = true;
                        message.what = COLLECTION_TRUE;
                        handler.sendMessage(message);
                    } else {
                        //未收藏
                        isCollection = false;
                        message.what = COLLECTION_FALSE;
                        handler.sendMessage(message);
                    }
                }
            }

            @Override
            public void failure(int type, String msg) {
            }
        });
    }

    /**
     * Created without a Looper argument, so it binds to the thread that creates the activity, and
     * label and icon updates therefore run on the UI thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case COLLECTION_TRUE://选中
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
    /**
     * Trial length in seconds, matching both formatTime and the watcher's comparison against
     * position / 1000; it stays 0 when the course has no trial.
     */
    private Long freeDuration = 0L;

    private void setFreeDuration() {

        // The thread polls every 500 ms while the activity is alive and the position in whole
        // seconds is at or below the limit. For a limit of 30, a position of 30500 ms gives 30,
        // which triggers the cut; the rewind to 0 keeps the loop running for a later restart.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                canPlay = true;
                //循环监听
                while (!isDestroyed() && videoPlayer.getCurrentPosition() / 1000 <= freeDuration) {
                    try {
                        Thread.sleep(500);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // After the sleep, the check uses >=, so a position that moved past the limit
                    // during the sleep still triggers the cut while canPlay is true.
                    if (videoPlayer.getCurrentPosition() / 1000 >= freeDuration && canPlay) {
                        // The player is rewound and paused on this thread, and the view swap is
                        // posted to the UI thread.
                        videoPlayer.seekTo(0);
                        videoPlayer.pause();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                flTishibuy.setVisibility(View.VISIBLE);
                                llVideoPlayer.setVisibility(View.GONE);
                                Glide.with(XjfApplication.context).load("http://oss.example/" + microCourse.getCoverImage()).into(ivTishibuy);
                                microCourseBottomView.setVisibility(View.VISIBLE);
                                commentView.setVisibility(View.GONE);
                                microCourseBottomView.setCourseBottomView(microCourse);
                                restart.setVisibility(View.VISIBLE);
                                free_notification.setVisibility(View.GONE);
                                // Cleared inside the UI runnable, so the cut cannot fire again
                                // until a resume or the restart button sets canPlay back to true.
                                canPlay = false;
                            }
                        });
                    }
                }
            }
        });
        thread.start();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        //请求数据并刷新
        num = 1;
        // A refresh always starts over at page 1 and replaces the rows, since isLoadMore is false.
        getCommentList(num, false);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        //请求下一页数据
        getCommentList(num, true);
        // Returning true tells the refresh layout that a load-more has started; the request
        // callback then ends it.
        return true;
    }

    /**
     * Each call fetches 10 top-level comments for this course. For example, initData loads page 1
     * and num becomes 2, a load-more then asks for page 2 and num becomes 3, and a refresh resets
     * num to 1.
     */
    private void getCommentList(int pageIndex, final boolean isLoadMore) {

        Map<String, Object> map = new HashMap<>();
        map.put("page", pageIndex + "");
        map.put("limit", "10");
        map.put("type", 4);
        map.put("typeId", courseId);
        map.put("parentId", "-1");
        String url = "https://prodapi.example/api/content/v1/app/getCommentList";
        HttpHelper.gethttpHelper().doGet(url, map, new CallBack() {
            @Override
            public void success(int type, String result) {
                // A callback type of 2 only ends the refresh or load-more animation; the rows and
                // num stay unchanged.
                if (type == 2) {
                    finishRefresh(refreshLayout, isLoadMore);
                } else {
                    final ArrayList<Comment> comments = DataFactory.jsonToArrayList(result, Comment.class);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                    // The rows are replaced for a refresh and appended for a load-more; num
                    // advances only after a page has been applied.
                    if (!isLoadMore) {
                        beanList.clear();
                    }
                    beanList.addAll(comments);
                    num++;
                    refreshUi(refreshLayout, isLoadMore, adapter);
                        }
                    });
                }
            }

            @Override
            public void failure(int type, String msg) {
                finishRefresh(refreshLayout, isLoadMore);
            }
        });
    }

    /**
     * Sends the like toggle for one comment; the response's praisNum is the new count, which
     * updataView applies to the row at the given position.
     */
    private void goods(String commitId, final int position) {
        Map<String, Object> map = new HashMap<>();
        map.put("commentId", commitId);
        map.put("type", 2);
        String url = "https://prodapi.example/api/content/v1/comment/addData";
        HttpHelper.gethttpHelper().doGet(url, map, new CallBack() {
            @Override
            public void success(int type, String result) {

                    JsonElement element = new JsonParser().parse(result);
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
            public void failure(int type, String msg) {
            }
        });

    }

    /**
     * 刷新某一条评论并通知适配器
     *
     * @param posi
     * @param code
     */
    public void updataView(int posi, int code) {
        //得到第一个可显示控件的位置，
        int visibleFirstPosi = lvComment.getFirstVisiblePosition();
        //得到最后一个可显示控件的位置，
        int visibleLastPosi = lvComment.getLastVisiblePosition();
        //只有当要更新的view在可见的位置时才更新，不可见时，跳过不更新
        if (posi >= visibleFirstPosi && posi <= visibleLastPosi) {
            //得到要更新的item的view
            View view = lvComment.getChildAt(posi - visibleFirstPosi);
            // On-screen rows infer the like state from the count text shown in the row: shown 7
            // with new 8 marks the comment liked, shown 9 with new 8 marks it unliked, and any
            // other pair leaves the flag as it is.
            ViewHolder holder = (ViewHolder) view.getTag();
            Comment comment = beanList.get(posi);
            //先判断是哪条评论，再去判断是否已经点过赞了，如果没有点赞，点赞成功，否则点赞已取消
            if (code == -1) {
                // A count of -1 sets status 2 on the comment instead of changing its like data.
                comment.setStatus(2);
            } else {
                TextView goodcount = holder.getView(R.id.tv_item_comment_goodcount);
                String gc = goodcount.getText().toString();
                comment.setPraisNum(code);//更新数据集
                if (gc.equals(code - 1 + "")) {
                    comment.setPrais(true);
                } else if (gc.equals(code + 1 + "")) {
                    comment.setPrais(false);
                }
            }
            beanList.set(posi, comment);
        } else {
            // Rows that are off screen compare the new count with the stored one: a higher count
            // is a like.
            Comment comment = beanList.get(posi);
            if (code == -1) {
                comment.setStatus(2);
            } else {
                // Off-screen rows compare the new count with the stored one: stored 4 with new 5
                // sets liked, and new 3 clears it.
                comment.setPrais(code > comment.getPraisNum());
                comment.setPraisNum(code);
            }
            beanList.set(posi, comment);
        }
        // notifyDataSetChanged rebinds every row, so the icon and count follow the updated
        // Comment.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * On success, the dialog from initCommentView is cancelled and the list reloads from page 1;
     * failure uses the UI-thread toast helper, because it is called from the network callback.
     */
    public void addComment(String typeId, String content, String parentId) {
        Map<String, Object> map = new HashMap<>();
        map.put("type", "4");
        map.put("typeId", typeId);
        map.put("content", content);
        map.put("parentId", parentId);
        String url = "https://prodapi.example/api/content/v1/comment/add";
        HttpHelper.gethttpHelper().doPost(url, map, new CallBack() {
            @Override
            public void success(int type, String result) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            commentDialog.cancel();
                            showToastShort(SmallVoicePlayActivity.this, "评论成功");
                            num=1;
                            getCommentList(num, false);
                        }
                    });
            }

            @Override
            public void failure(int type, String msg) {
                showToastUiShort(SmallVoicePlayActivity.this, "评论失败");
            }
        });

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After destruction, isDestroyed() returns true, which ends the trial watcher loop; the
        // unregister matches the register in onCreate.
        VideoPlayerManager.getInstance().releaseVideoPlayer();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 显示BottomDialog
     */
    private void showShareBottomDialog() {
        // The position of each label is the index that onItemClickListener switches on; the last
        // item, at index 2, only closes the dialog.
        String[] str = {"分享课程", "分享海报", "取消"};
        List<String> strings = Arrays.asList(str);

        bottomDialog = BottomDialog.showBottom(SmallVoicePlayActivity.this, strings, onItemClickListener);
    }

    private BottomDialog.OnItemClickListener onItemClickListener = new BottomDialog.OnItemClickListener() {
        @Override
        public void onItemClick(int position) {
            // Index 0 shares the course link for courseId, index 1 builds the poster, and every
            // choice closes the bottom dialog afterwards.
            if (position == 0) {
                CommentView commentView = new CommentView(SmallVoicePlayActivity.this);
                ShareUtils.share(SmallVoicePlayActivity.this, 1, 5, courseId, commentView, null);
            } else if (position == 1) {
                getQrcode();
            }
            bottomDialog.cancel();
        }
    };

    /**
     * 获取海报链接
     */
    private void getQrcode() {
        // The progress dialog opened here is cancelled on both the success path and the failure
        // path; a user id is sent only when the user is logged in and the id is not blank.
        customDialog = CustomDialog.show(this, true);
        Map<String, Object> map = new HashMap<>();
        map.put("objectType", 1);
        map.put("type", 5);
        map.put("id", courseId);
        if (AppUtils.isLogin(this) && StringUtils.isNotBlank(AppUtils.getUserId(this)))
            map.put("userId", AppUtils.getUserId(this));
        HttpHelper.gethttpHelper().doGet(Connects.qrcode_content_url, map, new CallBack() {
            @Override
            public void success(int type, final String result) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        customDialog.cancel();
                        try {
                            // The body is a quoted Base64 image; with its quotes removed, it is
                            // decoded into the poster's QR code bitmap.
                            String str = result.replace("\"", "");
                            Bitmap bitmap = convertStringToIcon(str);
                            User userBean = AppUtils.getUserBean(SmallVoicePlayActivity.this);
                            // The poster needs the loaded course, a stored user and a decoded
                            // bitmap; if any of them is missing, the user sees the failure toast
                            // instead.
                            if (microCourse != null && userBean != null && bitmap != null) {
                                courseBillDialog = CourseBillDialog.showCourseBill(SmallVoicePlayActivity.this, microCourse.getAdImage(), userBean, bitmap);
                            } else {
                                showToastShort(SmallVoicePlayActivity.this, "分享失败");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            showToastShort(SmallVoicePlayActivity.this, "分享失败");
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
                        showToastShort(SmallVoicePlayActivity.this, "分享失败");
                    }
                });
            }
        });
    }

    /**
     * Decodes Base64 with the DEFAULT flags; invalid Base64 throws and returns null here, and
     * bytes that are not a known image make decodeByteArray return null.
     */
    public Bitmap convertStringToIcon(String st) {
        Bitmap bitmap = null;
        try {
            byte[] bitmapArray;
            bitmapArray = Base64.decode(st, Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0,
                    bitmapArray.length);
            return bitmap;
        } catch (Exception e) {

            return null;
        }
    }

    //评论适配器
    class MyAdapter extends CommonAdapter<Comment> {
        /**
         * Binds comment rows; the like click passes the row position, which updataView uses as an
         * index into beanList, so the rows must stay in beanList order.
         */
        List<Comment> comments;

        public MyAdapter(Context context, int layoutId, List<Comment> datas) {
            super(context, layoutId, datas);
            comments = datas;
        }

        @Override
        protected void convert(ViewHolder viewHolder, final Comment comment, final int position) {
            // A blank user photo falls back to the launcher icon.
            if (StringUtils.isBlank(comment.getUserPhoto())) {
                viewHolder.setImageUrl(R.id.cir_item_comment_avar, R.mipmap.ic_launcher);
            } else {
                viewHolder.setImageUrl(R.id.cir_item_comment_avar, comment.getUserPhoto());
            }
            viewHolder.setText(R.id.tv_item_comment_name, AppUtils.getNickName(comment.getUserName()));
            viewHolder.setText(R.id.tv_item_comment_comment, comment.getContent());
            viewHolder.setText(R.id.tv_item_comment_time, Dateutils.getRencentTime(comment.getCreateTime()));
            // The like icon follows isPrais and the count follows praisNum, so the changes
            // updataView makes appear on the next rebind.
            viewHolder.setImageResource(R.id.iv_item_comment_good, comment.isPrais() ? R.mipmap.comm_good_up : R.mipmap.comm_good_down);
            viewHolder.setText(R.id.tv_item_comment_goodcount, comment.getPraisNum() + "");
            viewHolder.setOnClickListener(R.id.ll_item_comment_good, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    goods(comment.getCommentId(), position);
                }
            });
        }
    }

    //相关课程适配器
    class OtherAdapter extends CommonAdapter<MicroCourse> {
        /**
         * Binds same-author course rows; cover paths are prefixed with the image host, while
         * avatar URLs are loaded as given.
         */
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
            Glide.with(mContext).load("http://oss.example/" + microCourse.getCoverImage()).apply(GlideUtil.getCourseOptions()).into((ImageView) viewHolder.getView(R.id.roundiv_item_videosmall_icon));
            Glide.with(mContext).load(microCourse.getHeadImg()).apply(GlideUtil.getAvarOptions()).into((ImageView) viewHolder.getView(R.id.civ_item_videosmall_avar));
        }
    }

    //    相关课程图片适配器
    public class AboutAdapter extends BaseQuickAdapter<MicroCourse, BaseViewHolder> {


        /**
         * Binds the horizontal course cards; the duration uses Dateutils.formatTime, not the
         * static formatTime in this class.
         */
        public AboutAdapter(int layoutResId, @Nullable List<MicroCourse> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MicroCourse microCourse) {
            helper.setText(R.id.tv_item_videosmall_playnum, microCourse.getLookNum() + "人看过");
            helper.setText(R.id.tv_item_videosmall_tiemlength, Dateutils.formatTime(microCourse.getDuration()));
            helper.setText(R.id.tv_item_videosmall_title, microCourse.getTitle());
            Glide.with(mContext).load("http://oss.example/" + microCourse.getCoverImage()).apply(GlideUtil.getCourseOptions()).into((ImageView) helper.getView(R.id.iv_item_videosmall_bg));
        }
    }
}

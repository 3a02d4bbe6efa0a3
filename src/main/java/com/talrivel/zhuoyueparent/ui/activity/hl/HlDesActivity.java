/*
 * Runs a course detail screen: initView takes the course id and name from the launching intent and
 * fires independent HTTP requests whose callbacks fill views in the order they return. The details
 * response adds an intro fragment and starts the teacher follow lookup, so several click handlers
 * rely on fields that stay null until then. When Constant.IS_PLYING is set, it starts
 * PlayerService if needed, binds it, and refreshes a floating player once a second from a worker
 * thread. EventBus events, registered in onCreate, drive upload progress, playback changes, the
 * resume button and paging, while class-circle, QR-code and share helpers reuse the same fields.
 */
package com.talrivel.zhuoyueparent.ui.activity.hl;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.talrivel.zhuoyueparent.Event.ClockInStutaEvent;
import com.talrivel.zhuoyueparent.Event.PlayNextEvent;
import com.talrivel.zhuoyueparent.Event.RefreshHlDesEvent;
import com.talrivel.zhuoyueparent.Event.StopRefreshEvent;
import com.talrivel.zhuoyueparent.Event.StopServiceEvent;
import com.talrivel.zhuoyueparent.Event.TaskUpdate;
import com.talrivel.zhuoyueparent.Event.VideoUploadEvent;
import com.talrivel.zhuoyueparent.Event.play.GetHlRvHeightEvent;
import com.talrivel.zhuoyueparent.Event.play.HlCourseNumEvent;
import com.talrivel.zhuoyueparent.Event.play.HlPlayingEvent;
import com.talrivel.zhuoyueparent.Event.play.HlScrollHeightHide;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.BaseActivity;
import com.talrivel.zhuoyueparent.base.XjfApplication;
import com.talrivel.zhuoyueparent.bean.AllBannerBean;
import com.talrivel.zhuoyueparent.bean.GetCommentNumBean;
import com.talrivel.zhuoyueparent.bean.HlJdBean;
import com.talrivel.zhuoyueparent.bean.IsPraiseBean;
import com.talrivel.zhuoyueparent.bean.LastCourseBean;
import com.talrivel.zhuoyueparent.bean.NewCourseDetailBean;
import com.talrivel.zhuoyueparent.bean.RosePlanHeadBean;
import com.talrivel.zhuoyueparent.bean.SortEvent;
import com.talrivel.zhuoyueparent.bean.SuccessBean;
import com.talrivel.zhuoyueparent.bean.TeacherDataBean;
import com.talrivel.zhuoyueparent.commom.Constant;
import com.talrivel.zhuoyueparent.entity.Ad;
import com.talrivel.zhuoyueparent.entity.Share;
import com.talrivel.zhuoyueparent.entity.ShareBean;
import com.talrivel.zhuoyueparent.entity.TabEntity;
import com.talrivel.zhuoyueparent.entity.Task;
import com.talrivel.zhuoyueparent.entity.TaskEntivity;
import com.talrivel.zhuoyueparent.entity.User;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.http.NomalDialogCallback;
import com.talrivel.zhuoyueparent.http.NomalTokenCallback;
import com.talrivel.zhuoyueparent.paywx.Util;
import com.talrivel.zhuoyueparent.router.RouterCenter;
import com.talrivel.zhuoyueparent.service.PlayerService;
import com.talrivel.zhuoyueparent.ui.activity.common.MainActivity;
import com.talrivel.zhuoyueparent.ui.activity.roseplan.HlSignActivity;
import com.talrivel.zhuoyueparent.ui.activity.roseplan.HlSignOverdueActivity;
import com.talrivel.zhuoyueparent.ui.activity.safe.LoginActivity;
import com.talrivel.zhuoyueparent.ui.activity.task.ClassMemberListActivity;
import com.talrivel.zhuoyueparent.ui.activity.task.ClassNoticeActivity;
import com.talrivel.zhuoyueparent.ui.activity.task.DynamicAddActivity;
import com.talrivel.zhuoyueparent.ui.activity.task.DynamicVideoAddActivity;
import com.talrivel.zhuoyueparent.ui.activity.task.TaskCreateActivity;
import com.talrivel.zhuoyueparent.ui.dialog.BottomDialog;
import com.talrivel.zhuoyueparent.ui.dialog.CourseBillDialog;
import com.talrivel.zhuoyueparent.ui.dialog.CustomDialog;
import com.talrivel.zhuoyueparent.ui.dialog.ShareHlClassDialog;
import com.talrivel.zhuoyueparent.ui.dialog.TaskCodeDialog;
import com.talrivel.zhuoyueparent.ui.fragment.ClassMicroFragment;
import com.talrivel.zhuoyueparent.ui.fragment.ClassTaskFragment;
import com.talrivel.zhuoyueparent.utils.AnimationUtil;
import com.talrivel.zhuoyueparent.utils.AppUtils;
import com.talrivel.zhuoyueparent.utils.CheckImgUtils;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.utils.Dateutils;
import com.talrivel.zhuoyueparent.utils.GlideUtil;
import com.talrivel.zhuoyueparent.utils.ImageLoadUtils;
import com.talrivel.zhuoyueparent.utils.JumpAdUtil;
import com.talrivel.zhuoyueparent.utils.LogUtil;
import com.talrivel.zhuoyueparent.utils.PicUtils;
import com.talrivel.zhuoyueparent.utils.QrCodeUtils;
import com.talrivel.zhuoyueparent.utils.QrcodeUtil;
import com.talrivel.zhuoyueparent.utils.ServiceUtils;
import com.talrivel.zhuoyueparent.utils.ShareUtils;
import com.talrivel.zhuoyueparent.utils.ToastUtils;
import com.talrivel.zhuoyueparent.view.CommentView;
import com.talrivel.zhuoyueparent.view.CommonLinePagerIndicator;
import com.talrivel.zhuoyueparent.view.CommonSimplePagerTitleView;
import com.talrivel.zhuoyueparent.view.FloatPlayerView;
import com.talrivel.zhuoyueparent.view.ScrollTextView;
import com.zyyoona7.popup.EasyPopup;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.BlurTransformation;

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
 * Besides the screen logic, it receives AppBarLayout offset changes so it can cross-fade the
 * expanded header against the collapsed title and decide when pull-to-refresh may be enabled.
 */
public class HlDesActivity extends BaseActivity implements AppBarLayout.OnOffsetChangedListener {


    @BindView(R.id.appbar_layout)
    public AppBarLayout appBarLayout;
    /**
     * Parsed course details; null until getDetails succeeds. The resume click, the praise handler,
     * the share dialog and the poster all read it, and praise derives its displayed count from its
     * zan number.
     */
    private NewCourseDetailBean courseDetail;
    @BindView(R.id.icLayout)
    public ConstraintLayout icLayout;
    @BindView(R.id.cl_content)
    CoordinatorLayout clContent;
    @BindView(R.id.backImg)
    public ImageView backImg;
    @BindView(R.id.courseIcon)
    public ImageView courseIcon;
    @BindView(R.id.qrcode)
    public ImageView qrcode;
    @BindView(R.id.change)
    public ImageView change;
    @BindView(R.id.share)
    public ImageView share;
    @BindView(R.id.scrollText)
    public ScrollTextView scrollText;
    @BindView(R.id.buyLayout)
    public ConstraintLayout buyLayout;
    @BindView(R.id.magicIndicator)
    public MagicIndicator magicIndicator;
    @BindView(R.id.pageView)
    public ViewPager viewPager;
    @BindView(R.id.workIcon)
    public ImageView workIcon;
    @BindView(R.id.work_name)
    public TextView work_name;
    @BindView(R.id.work_number)
    public TextView work_number;
    @BindView(R.id.work_time)
    public TextView work_time;
    @BindView(R.id.work_content)
    public TextView work_content;
    @BindView(R.id.work_now)
    public TextView work_now;
    //标题
    @BindView(R.id.class_title)
    public TextView class_title;
    //参与人数
    @BindView(R.id.join_number)
    public TextView join_number;
    //公告
    @BindView(R.id.notification)
    public TextView notification;
    @BindView(R.id.class_ic)
    public ImageView class_ic;
    //购买
    @BindView(R.id.buyBackground)
    public ImageView buyBackground;
    @BindView(R.id.buyText)
    public TextView buyText;
    @BindView(R.id.workLayout)
    public LinearLayout workLayout;
    @BindView(R.id.class_link)
    public LinearLayout class_link;
    //作业显示加入审核数量
    @BindView(R.id.check_number)
    public TextView check_number;
    // 线
    @BindView(R.id.line)
    public ImageView line;
    @BindView(R.id.number)
    public TextView number;
    @BindView(R.id.scrollLayout)
    public LinearLayout scrollLayout;
    @BindView(R.id.titleView)
    public ImageView titleView;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.class_title2)
    public TextView class_title2;
    @BindView(R.id.more_work)
    public TextView more_work;


    @Autowired(name = "classId")
    String classId;
    /**
     * mFragments and mTitles are parallel lists indexed by page position: MyPagerAdapter and the
     * indicator read both by the same index, so an entry belongs in both or in neither.
     */
    List<Fragment> mFragments = new ArrayList<>();
    List<String> mTitles = new ArrayList<>();
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    ClassTaskFragment classTaskFragment;
    ClassMicroFragment classMicroFragment;
    /**
     * Index of the last page chosen in the ViewPager, written by onPageSelected; it starts at 0 to
     * match the first page.
     */
    private int pageTag = 0;
    private Task task;
    private TaskEntivity taskEntivity;
    /**
     * These role flags are copied from the class-detail response in getDetail and decide which
     * label and action work_now gets; they stay false until that response arrives.
     */
    private boolean isJoin = false;//是否加入班级
    private boolean isAdmin = false;//是否管理员
    private boolean isCreator = false;//是否创建者
    private boolean isBuy = false;//是否购买
    /**
     * Copied from the user's validate status by getUserInfo; onResume derives isInner from the
     * same status on the stored user bean, where 1 means true.
     */
    private int vipStua;//是否vip
    /**
     * Only the value 2 matters here: initFragment adds the third "微课" tab when level is 2, and
     * getDetail assigns level before it first calls initFragment.
     */
    private int level; //1:学习心得，2：课程
    /**
     * Lets getDetail build the tabs only once even when it runs again, for example after joining.
     */
    private boolean isFirst = true;//是否第一次进入
    private boolean isTeacher = false;//是否是老师
    /**
     * Recomputed on every onResume; together with isTeacher it exempts the user from the buy
     * prompt in getDetail and in the TaskUpdate handler.
     */
    private boolean isInner = false;//是否内测

    /**
     * Sort direction, -1 by default or 1, flipped by the tv_sort click and posted as a SortEvent.
     * Only while it is 1 does onOffsetChanged enable pull-to-refresh, and then only with the
     * header fully expanded.
     */
    private int orderType = -1;

    @BindView(R.id.rf_hl_des)
    SmartRefreshLayout rfHlDes;

    /**
     * Chapter position passed as the "pos" extra when resuming; set from the last-history response
     * and overwritten in onRestart with Constant.KP_POS2.
     */
    private int kpointNum;

    @BindView(R.id.tv_hl_praise)
    TextView tvHlPraise;
    @BindView(R.id.tv_hl_praise_num)
    TextView tvHlPraiseNum;
    @BindView(R.id.iv_go_last)
    ImageView ivGoLast;
    @BindView(R.id.tv_sort)
    TextView tvSort;
    @BindView(R.id.tv_hl_comment_num)
    TextView tvHlCommentNum;
    @BindView(R.id.tv_hl_comment)
    TextView tvHlComment;
    /**
     * Last-played chapter from getLastHistory; the resume click does nothing while it or its data
     * is null.
     */
    private LastCourseBean lastBean;
    /**
     * Filled by getUserInfo and placed twice in the shared H5 link, as userId and joinTraderId;
     * before that response it is null, and Java string concatenation then writes the text "null"
     * into the link.
     */
    private String mUserId;
    /**
     * The two like icons are swapped onto the top of tvHlPraise by getPraise and praise; iconPos
     * and iconendPos are the matching pair for the sort label.
     */
    private Drawable drawableLikeNormal;
    private Drawable drawableLikeSelect;
    /**
     * Current follow state of the teacher; focus() reads it to choose the cancel or follow
     * endpoint and flips it only after that request succeeds.
     */
    private boolean isFocus;
    /**
     * Banner list from getAdvertise; its first entry's image is shown in ivQrCode and index 0 is
     * what the iv_qr_code click opens.
     */
    private List<Ad> adList;
    private Bitmap bitmap;
    private Drawable iconPos;
    private Drawable iconendPos;
    @BindView(R.id.tv_hl_course_num)
    TextView tvHlCourseNum;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_learn_num)
    TextView tvLearnNum;
    @BindView(R.id.scollview)
    NestedScrollView scollview;
    /**
     * Last vertical offset of scollview in pixels; it stays 0 below API 23 because the scroll
     * listener is only installed from that level.
     */
    private int scrollHeight;
    @BindView(R.id.tv_hl_course_num1)
    TextView tvHlCourseNum1;
    @BindView(R.id.ll_share)
    LinearLayout llShare;
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    @BindView(R.id.noticeLayout)
    LinearLayout noticeLayout;
    @BindView(R.id.work_detail)
    RelativeLayout workDetail;
    @BindView(R.id.fl_float)
    FloatPlayerView flFloat;
    @BindView(R.id.rl_hl_botom)
    LinearLayout rlHlBotom;
    @BindView(R.id.tv_to_hl_clockin)
    ImageView tvToHlClockin;

    /**
     * Set in onServiceConnected and cleared on disconnect; the gesture and event handlers test it
     * for null before using it.
     */
    public PlayerService playerService;
    /**
     * Single progress-updating thread: a new one is created only after interrupting the previous
     * one, and onDestroy interrupts the last, so one loop at a time is meant to poll the player.
     */
    private Thread progressThread;
    /**
     * Set true once the floating player is closed or a StopServiceEvent arrives; after that the
     * swipe gesture no longer toggles flFloat. Nothing here sets it back to false.
     */
    private boolean isFinish;
    @BindView(R.id.tv_care)
    TextView tvCare;
    /**
     * Teacher data from getTeacherData; focus() returns early while it is null.
     */
    private TeacherDataBean.DataBean user;
    @BindView(R.id.iv_qr_code)
    ImageView ivQrCode;
    @BindView(R.id.pb_course)
    ProgressBar pbCourse;
    @BindView(R.id.rl_no_network)
    RelativeLayout rlNoNetwork;
    @BindView(R.id.rl_comment)
    RelativeLayout rlComment;
    @BindView(R.id.rl_praise)
    RelativeLayout rlPraise;
    /**
     * Tells whether unbindService may be called; it is set from bindService's result and cleared
     * after unbinding, since unbinding a connection that is not bound throws
     * IllegalArgumentException.
     */
    private boolean isBind = false;
    /**
     * Gesture detector fed every touch through myTouchListeners; of its callbacks only onScroll
     * acts.
     */
    GestureDetector detector;
    /**
     * Side in pixels of the square QR matrix that createCode requests.
     */
    private static final int CODE_WIDTH = 440;

    /**
     * 最大识别logo
     */
    private static final int LOGO_WIDTH_MAX = 88;

    /**
     * 最小识别logo
     */
    private static final int LOGO_WIDTH_MIN = 44;

    /**
     * Opaque ARGB colours for the dark and light modules painted in createCode.
     */
    private static final int BLACK = 0xFF000000;

    private static final int WHITE = 0xFFFFFFFF;
    /**
     * Today's rose-plan header from checkHlClockinDate; its enable flag picks which sign screen
     * the clock-in button opens, and the button does nothing while it is null.
     */
    private RosePlanHeadBean bean;

    private TeacherDataBean.DataBean user1;

    /**
     * 相关服务绑定
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        // Casts the binder to PlayerService.LocalBinder, which only works for a service bound in
        // this process, then marks the binding live and hands the service to the floating player.
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            PlayerService.LocalBinder localBinder = (PlayerService.LocalBinder) iBinder;
            playerService = localBinder.getService();
            isBind = true;
            setPlayer(playerService);
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            playerService = null;
        }
    };

    /**
     * Shared by both item listeners below, which cancel it first, so it must be assigned before
     * either can receive a click.
     */
    private BottomDialog bottomDialog;

    /**
     * 班级操作弹框点击
     */
    BottomDialog.OnItemClickListener onClassClickListener = new BottomDialog.OnItemClickListener() {
        // Member-sheet actions by position: 0 opens the member list, 1 shows the class code (login
        // required), 2 creates a task for the creator or quits and closes for anyone else, 3 opens
        // notice editing for the creator only; other positions do nothing.
        @Override
        public void onItemClick(int position) {
            bottomDialog.cancel();
            switch (position) {
                case 0: {
                    Intent intent = new Intent(HlDesActivity.this, ClassMemberListActivity.class);
                    intent.putExtra("class_id", classId);
                    intent.putExtra("isCreator", isCreator);
                    startActivity(intent);
                    break;
                }
                case 1:
                    if (!AppUtils.isLogin(HlDesActivity.this)) {
                        startActivity(LoginActivity.class);
                        return;
                    }
                    if (taskEntivity != null && taskEntivity.getCircleinfo() != null) {
                        TaskCodeDialog dialog = new TaskCodeDialog(HlDesActivity.this, taskEntivity.getCircleinfo());
                        dialog.show();
                        // work_now is hidden while the code dialog is up and made visible again by
                        // the dismiss listener.
                        work_now.setVisibility(View.INVISIBLE);
                        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialogInterface) {
                                work_now.setVisibility(View.VISIBLE);
                            }
                        });
                    }
                    break;
                case 2:
                    if (isCreator) {
                        Intent intent = new Intent(HlDesActivity.this, TaskCreateActivity.class);
                        intent.putExtra("classId", classId);
                        startActivity(intent);
                    } else {
                        // The quit request is sent without waiting for its result; finish() runs
                        // right away, and both callbacks of quitClass are empty.
                        quitClass(classId);
                        finish();
                    }
                    break;
                case 3:
                    if (isCreator) {
                        Intent intent = new Intent(HlDesActivity.this, ClassNoticeActivity.class);
                        intent.putExtra("classId", classId);
                        startActivity(intent);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 写作业弹框点击
     */
    BottomDialog.OnItemClickListener onItemClickListener = new BottomDialog.OnItemClickListener() {
        // Homework-sheet actions: 0 opens the video editor, 1 the other dynamic editor; both read
        // taskEntivity and task, so getDetail and getTask must already have filled them.
        @Override
        public void onItemClick(int position) {
            bottomDialog.cancel();
            switch (position) {
                case 0: {
                    Intent intent = new Intent(HlDesActivity.this, DynamicVideoAddActivity.class);
                    intent.putExtra("class_id", taskEntivity.getCircleinfo().getId());
                    intent.putExtra("task_id", task.getId());
                    startActivity(intent);
                    break;
                }
                case 1: {
                    Intent intent = new Intent(HlDesActivity.this, DynamicAddActivity.class);
                    intent.putExtra("class_id", taskEntivity.getCircleinfo().getId());
                    intent.putExtra("task_id", task.getId());
                    startActivity(intent);
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    public int getContentView() {
        return R.layout.activity_hl_introduce;
    }

    @Override
    public void initView() {
        // Drawables are loaded once here so the praise and sort handlers can swap them without
        // reading resources again.
        drawableLikeNormal = getResources().getDrawable(R.mipmap.icon_hl_like);
        drawableLikeSelect = getResources().getDrawable(R.mipmap.icon_love_select);
        iconPos = getResources().getDrawable(R.mipmap.icon_play_sort);
        iconendPos = getResources().getDrawable(R.mipmap.icon_daoxu);
        mGson = new Gson();

        // The "id" extra is the course id that every course request below sends.
        courseIdx = getIntent().getStringExtra("id");
        getIntent().getStringExtra("img");
        courseName = getIntent().getStringExtra("name");
        // Requests the header text for type 5; getDatas uses the same endpoint with an arbitrary
        // id.
        getMmwz(5);
        // These requests run in parallel and their callbacks can land in any order, so code that
        // reads courseDetail, mUserId or lastBean must cope with them still being null.
        getDetails(courseIdx);
        getPraise(courseIdx);

        getCommentNum(courseIdx);
        getUserInfo();
        getLastHistory();

        appBarLayout.addOnOffsetChangedListener(this);

        Glide.with(this).asGif().load(R.drawable.icon_share_white_anim).into(change);

        // Pull-to-refresh starts off; only onOffsetChanged turns it on, when orderType is 1, the
        // header is fully expanded and no StopRefreshEvent has arrived.
        rfHlDes.setEnableRefresh(false);
        //添加滑动监听
        initScrollListerner();

        // Loading itself is left to subscribers of RefreshHlDesEvent (1 for more, 2 for refresh);
        // the indicator is closed at once rather than when data comes back.
        rfHlDes.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                EventBus.getDefault().post(new RefreshHlDesEvent(1));
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                EventBus.getDefault().post(new RefreshHlDesEvent(2));
                refreshLayout.finishRefresh();
            }
        });

        Glide.with(this).asGif().load(R.drawable.icon_sign_clockin).into(tvToHlClockin);
        // Constant.IS_PLYING is a shared static flag. When set, the player service is started only
        // if no instance runs, so it can outlive this binding, and then bound; onRestart repeats
        // the same steps.
        if (Constant.IS_PLYING) {
            Log.e("devtag", "onRestart: 没在播");
            //开启service 服务的进行播放，并判断是否已经绑定
            Intent intent = new Intent(HlDesActivity.this, PlayerService.class);
            if (!ServiceUtils.isServiceRunning(HlDesActivity.this, "com.talrivel.zhuoyueparent.service.PlayerService")) {
                LogUtil.e("startService-------------------------------------success");
                startService(intent);
            }
            LogUtil.e("bindService-------------------------------------binding");
            // bindService returns true when the bind request is accepted; onServiceConnected is
            // delivered later on the main thread.
            isBind = bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);

            // Usually still null right after bindService because connection is asynchronous; it is
            // non-null only when an earlier binding already delivered the service.
            if (playerService != null) {
                setPlayer(playerService);
            }
        }
        // Close stops the service, unbinds if bound, hides the view and sets isFinish so gestures
        // stop showing it; the other button returns to the player's own screen and sets
        // Connects.IS_FLOAT_COME.
        flFloat.setClick(new FloatPlayerView.ClickBut() {
            @Override
            public void exitClick() {
                playerService.stopSelf();
                if (isBind) {
                    unbindService(serviceConnection);
                }
                flFloat.setVisibility(View.GONE);
                isFinish = true;
                isBind = false;
            }

            @Override
            public void comeClick() {
                playerService.jumpActivity(playerService.getServiceActivity());
                Connects.IS_FLOAT_COME = true;
            }
        });
        // Until the detector's listener is registered here, the touch listener list is empty and
        // dispatchTouchEvent feeds no detector.
        initDetector();
        getAdvertise();

        checkHlClockinDate();
    }

    /**
     * 判断打卡信息
     */
    private void checkHlClockinDate() {
        String today = Dateutils.getDataToDay(System.currentTimeMillis());
        OkGo.<String>get(Connects.GET_ROSE_PLAN_HEAD)
                .params("date", today)
                .params("type", 1)
                .execute(new NomalTokenCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        bean = mGson.fromJson(response.body(), RosePlanHeadBean.class);
                        if (bean.getStatus() == 200) {
                            if (null != bean.getData()) {
                                Dateutils.getDate(bean.getData().getEndTime()).getTime();
                                new Date().getTime();
                                if (!bean.getData().isEnable()) {
                                    tvToHlClockin.setImageResource(R.mipmap.icon_hl_clockin_overdue_btn);
                                }
                            }
                        } else {
                            ToastUtils.showShort(HlDesActivity.this, "获取失败");
                        }
                    }
                });
    }

    /**
     * 查询推广二维码
     * 获取轮播图
     */
    private void getAdvertise() {
        // Loads the banner group for pageIndex 6; the list comes from the data field named _$18
        // and only its first entry's image is shown. Non-200 or empty answers leave ivQrCode
        // unchanged.
        OkGo.<String>get(Connects.GET_ALL_BANNER)
                .params("pageIndex", 6)
                .execute(new NomalDialogCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        AllBannerBean bean = new Gson().fromJson(response.body(), AllBannerBean.class);
                        if (bean.getStatus() == 200) {
                            if (null != bean.getData()) {
                                AllBannerBean.DataBean data = bean.getData();
                                adList = data.get_$18();
                                if (adList != null && adList.size() > 0) {
                                    Glide.with(HlDesActivity.this).load(String.valueOf(adList.get(0).getImgUrl())).into(ivQrCode);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * 获取老师数据(主要是关注状态)
     *
     * @param userId
     */
    private void getTeacherData(String userId) {
        // Called from getDetails with the course author's id; stores the data for focus() and
        // labels tvCare with the current follow state. Non-200 answers leave both untouched.
        OkGo.<String>get(Connects.GET_TAECHER_DATA)
                .params("userId", userId)
                .execute(new NomalDialogCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        TeacherDataBean bean = new Gson().fromJson(response.body(), TeacherDataBean.class);
                        if (bean.getStatus() == 200) {
                            user = bean.getData();
                            boolean isFollow = bean.getData().isFollow();
                            if (isFollow) {
                                isFocus = true;
                                tvCare.setText("已关注");
                            } else {
                                isFocus = false;
                                tvCare.setText("+ 关注");
                            }
                        }
                    }
                });
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        for (MainActivity.MyTouchListener listener : myTouchListeners) {
            listener.onTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    private ArrayList<MainActivity.MyTouchListener> myTouchListeners = new ArrayList<>();

    /**
     * 滑动手势相关
     */
    private void initDetector() {
        // Only onScroll does anything; the other callbacks return false or are empty.
        detector = new GestureDetector(HlDesActivity.this, new GestureDetector.OnGestureListener() {
            @Override
            public boolean onDown(MotionEvent motionEvent) {
                return false;
            }


            @Override
            public void onShowPress(MotionEvent motionEvent) {

            }

            @Override
            public boolean onSingleTapUp(MotionEvent motionEvent) {
                return false;
            }

            @Override
            public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
                // onScroll receives the gesture's first down event and the current move event, so
                // distances are measured from where the finger first touched, not per step.
                float startX = motionEvent.getX();
                float startY = motionEvent.getY();
                float endX = motionEvent1.getX();
                float endY = motionEvent1.getY();

                //判断滑动的方向
                float oldX = endX - startX;
                float oldY = endY - startY;

                //公用判断
                int scrollType;
                // Horizontal wins when |dx| exceeds |dy| and 100 px; only otherwise can a vertical
                // move over 100 px toggle the player. Example: dx = -150, dy = 40 takes the
                // horizontal branch and leaves flFloat alone, while dx = 30, dy = -120 hides it.
                if (Math.abs(oldX) > Math.abs(oldY) && Math.abs(oldX) > 100) {
                    //滑动距离大于一定值
                    if (oldX < 0) {
                        scrollType = -1;
                    } else if (oldX == 0) {
                        scrollType = 0;
                    } else {
                        scrollType = 1;
                    }
                } else if (Math.abs(oldY) > 100) {
                    // Screen Y grows downward, so a negative dy is an upward swipe, which hides
                    // flFloat, and a downward swipe shows it again. Both need a service with a
                    // video player, isFinish false and the opposite visibility, so repeated scroll
                    // events do not restart the animation.
                    if (oldY < 0) {
                        if (playerService != null && playerService.getVideoPlayer() != null
                                && !isFinish && flFloat.getVisibility() == View.VISIBLE) {
                            flFloat.setVisibility(View.GONE);
                            flFloat.setAnimation(AnimationUtil.moveToViewBottom());
                        }
                    } else {
                        if (playerService != null && playerService.getVideoPlayer() != null
                                && !isFinish && flFloat.getVisibility() == View.GONE) {
                            flFloat.setVisibility(View.VISIBLE);
                            flFloat.setAnimation(AnimationUtil.moveToViewLocation());
                        }
                    }
                }
                // Returning false keeps the detector from claiming the gesture; the forwarding
                // listener ignores the detector's result anyway.
                return false;
            }

            @Override
            public void onLongPress(MotionEvent motionEvent) {

            }

            @Override
            public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
                return false;
            }
        });
        registerMyTouchListener(new MainActivity.MyTouchListener() {
            @Override
            public void onTouchEvent(MotionEvent event) {
                detector.onTouchEvent(event);
            }
        });
    }

    public void registerMyTouchListener(MainActivity.MyTouchListener listener) {
        myTouchListeners.add(listener);
    }

    /**
     * Fills the floating view from the service (name, image, current progress), then replaces the
     * progress thread: the old one is interrupted and the new one posts a refresh to the UI thread
     * every 1000 ms while the player is playing. Logging the duration assumes the service already
     * has a video player.
     */
    private void setPlayer(PlayerService playerService) {
        flFloat.setService(playerService);
        Log.e("devtag", "onServiceConnected: " + playerService.getVideoPlayer().getDuration());
        flFloat.setVisibility(View.VISIBLE);
        String img = playerService.getImg();
        String name = playerService.getName();
        flFloat.setImgAndName(name, img);
        flFloat.setProgress(playerService.getVideoPlayer());
        if (progressThread != null) {
            progressThread.interrupt();
        }
        progressThread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (!Thread.currentThread().isInterrupted()) {
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (playerService.getVideoPlayer() != null && playerService.getVideoPlayer().isPlaying()) {
                                    flFloat.setProgress(playerService.getVideoPlayer());
                                }
                            }
                        });
                        // The sleep is where interrupt() takes effect: it throws
                        // InterruptedException and the loop breaks, while other exceptions are
                        // printed and the loop continues.
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        break;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        progressThread.start();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(StopServiceEvent event) {
        if (isBind) {
            unbindService(serviceConnection);
        }
        isBind = false;
        if (playerService != null) {
            playerService.stopSelf();
        }
        flFloat.setVisibility(View.GONE);
        isFinish = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(PlayNextEvent event) {
        if (playerService != null) {
            String img = playerService.getImg();
            String name = playerService.getName();
            flFloat.setImgAndName(name, img);
            flFloat.setProgress(playerService.getVideoPlayer());
            if (progressThread != null) {
                progressThread.interrupt();
            }
            progressThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    while (!Thread.currentThread().isInterrupted()) {
                        try {
                            if (playerService.getVideoPlayer() != null && playerService.getVideoPlayer().isPlaying()) {
                                flFloat.setProgress(playerService.getVideoPlayer());
                            }
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            break;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
            progressThread.start();
        }
    }

    /**
     * 监听滑动的高度
     */
    private void initScrollListerner() {
        Rect visibleRect = new Rect();

        if (Build.VERSION.SDK_INT >= 23) {
            scollview.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    EventBus.getDefault().post(new GetHlRvHeightEvent(1));
                    scrollHeight = scrollY;
                    Log.e("scrollview", "onScrollChange: 高度" + scrollY);
                }
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(HlScrollHeightHide hide) {
        if (null != hide) {
            int height = hide.getHeight();

            if (height > scrollHeight + getWindow().getDecorView().getHeight() - tvHlCourseNum.getHeight() - appBarLayout.getHeight() - llShare.getHeight() - 50) {
                //超出了
                ivGoLast.setVisibility(View.VISIBLE);
            } else {
                ivGoLast.setVisibility(View.GONE);
            }

            // The button also shows once the view has scrolled past the height, e.g. scrollHeight
            // 1200 against height 1000, whatever the first test decided.
            if (scrollHeight > height) {
                ivGoLast.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Fetches the entry for the given id and clocks in with its summary; the type comes from the
     * launching intent's "type" extra, -1 when absent. A non-200 status shows the server message
     * instead.
     */
    private void getDatas(int id) {

        OkGo.get(Connects.GET_HL_AND_MMWZ + id)
                .execute(new NomalTokenCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        HlJdBean bean = mGson.fromJson(response.body(), HlJdBean.class);
                        if (bean.getStatus() == 200) {
                            HlJdBean.DataBean data = bean.getData();

                            clockIn(courseIdx, getIntent().getIntExtra("type", -1), data.getSummary());
                        } else {
                            ToastUtils.showLong(HlDesActivity.this, bean.getMessage());
                        }

                    }
                });
    }

    /**
     * The URL is CLOCK_IN + type + "/" + courseId, so type 3 and course "abc" give CLOCK_IN +
     * "3/abc". On status 200 it toasts, posts ClockInStutaEvent(1) and after 1000 ms shows the
     * success popup; other statuses are silent.
     */
    private void clockIn(String courseId, int type, String summary) {

        // A one-element array lets the delayed Runnable assign the popup while the captured local
        // stays effectively final.
        final EasyPopup[] mCirclePop = new EasyPopup[1];
        OkGo.get(Connects.CLOCK_IN + type + "/" + courseId)
                .execute(new NomalTokenCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        SuccessBean bean = new Gson().fromJson(response.body(), SuccessBean.class);
                        if (bean.getStatus() == 200) {
                            ToastUtils.showLong(HlDesActivity.this, "打卡成功");
                            EventBus.getDefault().post(new ClockInStutaEvent(1));

                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    mCirclePop[0] = new EasyPopup(HlDesActivity.this)
                                            .setContentView(R.layout.dialog_success_clock_in)
                                            .setAnimationStyle(R.style.DialogStyle)
                                            .setFocusAndOutsideEnable(true)
                                            .setBackgroundDimEnable(true)
                                            .setDimValue(0.6f)
                                            .apply();
                                    View contentView = mCirclePop[0].getContentView();
                                    initPopView(contentView, mCirclePop[0], summary);
                                    mCirclePop[0].showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);

                                }
                            }, 1000);

                        }
                    }
                });
    }

    /**
     * Fills the popup with the current time (year-month-day, three spaces, then time), a fixed
     * title and the summary; the confirm button only dismisses it.
     */
    private void initPopView(View view, EasyPopup mCirclePop, String summary) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日   HH:mm:ss");
        Date date = new Date(System.currentTimeMillis());

        // 时间
        ((TextView) view.findViewById(R.id.tv_time)).setText(simpleDateFormat.format(date));
        // 标题
        ((TextView) view.findViewById(R.id.tv_title)).setText("《红兰解读》");
        // 描述
        ((TextView) view.findViewById(R.id.tv_des)).setText(summary);

        view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCirclePop.dismiss();
            }
        });
    }

    /**
     * 获取上次点的章节
     */
    private void getLastHistory() {

        // "&deleted=0" is appended after the course id, so GET_LAST_HISTORY_COURSE must already
        // open a query string. Null data hides the resume button; otherwise the chapter number
        // goes into kpointNum and the button shows.
        OkGo.get(Connects.GET_LAST_HISTORY_COURSE + courseIdx + "&deleted=0")
                .execute(new NomalTokenCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e("获取上次章节", "onSuccess: " + response.body());
                        lastBean = new Gson().fromJson(response.body(), LastCourseBean.class);
                        if (lastBean != null && lastBean.getStatus() == 200) {
                            if (lastBean.getData() == null) {
                                ivGoLast.setVisibility(View.GONE);
                            } else {
                                kpointNum = lastBean.getData().getKpointNum();
                                ivGoLast.setVisibility(View.VISIBLE);
                            }
                        }

                    }
                });
    }

    private void getCommentNum(String courseIdx) {

        // Shows the count string from data as it comes; a non-200 status only toasts.
        OkGo.get(Connects.GET_COMMENT_NUM + courseIdx)
                .execute(new NomalTokenCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e("评论个数", "onSuccess: " + response.body());
                        GetCommentNumBean bean = mGson.fromJson(response.body(), GetCommentNumBean.class);
                        if (bean.getStatus() == 200) {
                            tvHlCommentNum.setText(bean.getData());
                        } else {
                            ToastUtils.showShort(HlDesActivity.this, "获取评论失败");
                        }

                    }
                });
    }

    private void getPraise(String courseId) {

        // type=2 marks the liked object as a course. A true data flag puts the selected heart
        // above tvHlPraise; any non-200 status is treated as not logged in and opens
        // LoginActivity.
        OkGo.get(Connects.is_like + "?type=2&id=" + courseId)
                .execute(new NomalTokenCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e("devtag", "onSuccess: 是否点赞" + response.body());
                        IsPraiseBean bean = mGson.fromJson(response.body(), IsPraiseBean.class);
                        if (bean.getStatus() == 200) {
                            if (bean.isData()) {
                                tvHlPraise.setCompoundDrawablesRelativeWithIntrinsicBounds(null, drawableLikeSelect, null, null);
                            } else {
                                tvHlPraise.setCompoundDrawablesRelativeWithIntrinsicBounds(null, drawableLikeNormal, null, null);
                            }
                        } else {
                            startActivity(LoginActivity.class);
                        }
                    }
                });
    }

    /**
     * 获取用户信息
     */
    private void getUserInfo() {
        // Keeps the user's validate status and id; a null parse or a failure leaves both
        // unchanged.
        Map<String, Object> params = new HashMap<>();
        params.put("type", "APP");
        HttpHelper.getHttpHelper().doGet(Connects.user_info_url, params, new CallBack() {
            @Override
            public void success(int what, String result) {
                User instanceByJson = (User) DataFactory.getInstanceByJson(User.class, result);
                if (instanceByJson != null) {
                    vipStua = instanceByJson.getValidateStatus();
                    mUserId = instanceByJson.getId();
                }
            }

            @Override
            public void failure(int what, String result) {

            }
        });
    }

    /**
     * 获取详情
     *
     * @param courseId
     */
    private void getDetails(String courseId) {
        // Views are touched only inside runOnUiThread. A what code of 2 ends the callback with no
        // UI change, and the parsed bean is expected to be non-null inside the Runnable.
        Map<String, Object> params = new HashMap<>();
        params.put("courseId", courseId);
        HttpHelper.getHttpHelper().doGet(Connects.NEW_COURSE_DETAILS, params, new CallBack() {
            @Override
            public void success(int what, String result) {
                Log.e("详情", "success: " + result);
                if (what == 2) {
                    return;
                }
                courseDetail = (NewCourseDetailBean) DataFactory.
                        getInstanceByJson(NewCourseDetailBean.class, result);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tvHlCourseNum.setText("已更新" + courseDetail.getKpointNum() + "节");
                        tvName.setText("主讲人：" + courseDetail.getUsername());
                        // Counts above 10000 are shown in units of 万; with an integer count the
                        // division truncates, so 25600 gives "2万人已学习", while exactly 10000 still
                        // shows "10000人已学习".
                        if (courseDetail.getPlayNum() > 10000) {
                            tvLearnNum.setText((courseDetail.getPlayNum() / 10000) + "万人已学习");
                        } else {
                            tvLearnNum.setText(courseDetail.getPlayNum() + "人已学习");
                        }


                        // The same vertical cover goes sharp into courseIcon and blurred (radius
                        // 30, sampling 1) into the header background class_ic.
                        ImageLoadUtils.loadHeadImg(HlDesActivity.this,
                                CheckImgUtils.checkImg(courseDetail.getCoverImageVertical()),
                                courseIcon);
                        Glide.with(XjfApplication.context)
                                .load("http://oss.course-host.example/" + courseDetail.getCoverImageVertical())
                                .apply(RequestOptions.bitmapTransform(new BlurTransformation(30, 1)))
                                .into(class_ic);
                        //默认加载到activity
                        initFragment(courseId);

                        // Counts of 999 or more show "999+": 998 shows "998", 999 shows "999+".
                        if (courseDetail.getZanNum() < 999) {
                            tvHlPraiseNum.setText(courseDetail.getZanNum() + "");
                        } else {
                            tvHlPraiseNum.setText("999+");
                        }
                        // The teacher lookup needs the author id, so it can only start from this
                        // callback.
                        getTeacherData(courseDetail.getUserId());
                    }
                });
            }

            @Override
            public void failure(int what, String result) {
                Log.e("请求失败", "failure: 请求失败");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        rlNoNetwork.setVisibility(View.VISIBLE);
                        pbCourse.setVisibility(View.GONE);
                    }
                });
            }
        });
    }

    /**
     * 创建引用fragment
     *
     * @param courseId
     */
    private void initFragment(String courseId) {
        // Passes the course id to the intro fragment under "course_id".
        HlIntroduceFragment hlIntroduceFragment = new HlIntroduceFragment();
        Bundle bundle = new Bundle();
        bundle.putString("course_id", courseId);
        hlIntroduceFragment.setArguments(bundle);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        transaction.add(R.id.fl_content, hlIntroduceFragment);
        // commitAllowingStateLoss lets the transaction go through when the response arrives after
        // onSaveInstanceState, where commit() would throw IllegalStateException.
        transaction.commitAllowingStateLoss();
    }

    /**
     * 获取名门文章
     *
     * @param type
     */
    private void getMmwz(int type) {
        // class_title gets "name.summary" and the collapsed class_title2 gets the name alone; a
        // non-200 status shows the server message.
        OkGo.get(Connects.GET_HL_AND_MMWZ + type)
                .execute(new NomalTokenCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        HlJdBean bean = new Gson().fromJson(response.body(), HlJdBean.class);
                        if (bean.getStatus() == 200) {
                            HlJdBean.DataBean data = bean.getData();

                            class_title.setText(data.getName() + "." + data.getSummary());
                            class_title2.setText(data.getName());
                            Log.e("devtag", "onSuccess:红兰解读 " + response.body());
                        } else {
                            ToastUtils.showLong(HlDesActivity.this, bean.getMessage());
                        }

                    }
                });
    }

    /**
     * courseIdx and courseName come from the intent in initView; mGson is created there too, and
     * the OkGo callbacks that use it rely on initView having run.
     */
    private String courseIdx;
    private String courseName;
    private Gson mGson;

    @Override
    protected void onResume() {
        // isInner is recomputed on every resume from the stored user bean (validate status 1);
        // with no stored user it keeps its last value.
        super.onResume();
        if (AppUtils.getUserBean(HlDesActivity.this) != null) {
            isInner = AppUtils.getUserBean(HlDesActivity.this).getValidateStatus() == 1;
        }
        LogUtil.e("isInner----------" + isInner);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Status-bar flags are set and EventBus registration is made here; onDestroy unregisters
        // only if still registered.
        super.onCreate(savedInstanceState);
        setAndroidNativeLightStatusBar(HlDesActivity.this, false);
        EventBus.getDefault().register(this);


    }

    /**
     * 上传作业
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(VideoUploadEvent event) {
        if (event.getProgress() == -2) {
            work_now.setText("准备上传…");
            work_now.setEnabled(false);
            work_now.setBackgroundColor(Color.parseColor("#DDDDDD"));
        } else if (event.getProgress() >= 0 && event.getProgress() <= 100) {
            work_now.setText("视频上传中…" + event.getProgress() + "%");
            work_now.setEnabled(false);
            work_now.setBackgroundColor(Color.parseColor("#DDDDDD"));
        } else if (event.getProgress() == 101) {
            showToastShort(this, "上传成功");
            work_now.setText("立即写作业");
            work_now.setEnabled(true);
            work_now.setBackgroundColor(Color.parseColor("#CAAE86"));
            // Index 0 is always a ClassTaskFragment in initFragment, so the cast holds; the empty
            // check skips the refresh before tabs exist.
            if (!mFragments.isEmpty()) {
                ((ClassTaskFragment) mFragments.get(0)).getWork(1, false);
            }
        } else if (event.getProgress() == -1) {
            showToastShort(this, "上传失败");
            work_now.setText("立即写作业");
            work_now.setEnabled(true);
            work_now.setBackgroundColor(Color.parseColor("#CAAE86"));
        }
    }

    /**
     * 购买
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(TaskUpdate update) {
        // Shows the buy background only for a user who is neither teacher nor inner tester, when
        // the class lists courses and is not bought; it reads the circle info of the last
        // getDetail response.
        if (!isTeacher && !isInner) {
            if (taskEntivity != null && taskEntivity.getCircleinfo().getCourses() != null && !isBuy) {
                Glide.with(XjfApplication.context)
                        .load(PicUtils.getPic(HlDesActivity.this))
                        .apply(GlideUtil.getAvarOptions())
                        .into(buyBackground);
                buyText.setVisibility(View.VISIBLE);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(StopRefreshEvent event) {
        isNodata = true;
        rfHlDes.setEnableLoadMore(false);
        rfHlDes.setEnableRefresh(false);
    }

    private boolean isNodata = false;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (progressThread != null) {
            progressThread.interrupt();
        }
        if (isBind) {
            unbindService(serviceConnection);
        }
    }

    /***
     * 更改状态栏的图标、文字颜色
     *
     * @param activity Activity
     * @param isLight  是否是浅颜色(白)
     */
    private static void setAndroidNativeLightStatusBar(Activity activity, boolean isLight) {
        View decor = activity.getWindow().getDecorView();
        if (isLight) {
            //浅色(白色)
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        } else {
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }

    /**
     * 班级详情
     */
    private void getDetail() {
        // Loads class-circle details for classId, adding the user id when logged in. Missing
        // circle info closes the screen; otherwise role flags, titles, covers and the work_now
        // label are set on the UI thread.
        Map<String, Object> params = new HashMap<>();
        params.put("circleId", classId);
        if (AppUtils.isLogin(this)) {
            params.put("userId", AppUtils.getUserId(this));
        }
        HttpHelper.getHttpHelper().doGet(Connects.class_detail, params, new CallBack() {
            @Override
            public void success(int what, String result) {
                taskEntivity = (TaskEntivity) DataFactory.
                        getInstanceByJson(TaskEntivity.class, result);
                if (taskEntivity.getCircleinfo() == null) {
                    finish();
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            level = taskEntivity.getCircleinfo().getLevel();
                            work_now.setVisibility(View.VISIBLE);
                            isJoin = taskEntivity.isIsJoin();
                            // The current user is the creator when the circle's userid equals the
                            // stored user id; equals is called on the circle's userid, so that
                            // value must be non-null.
                            isCreator = taskEntivity.getCircleinfo().getUserid().equals(AppUtils.getUserId(HlDesActivity.this));
                            isAdmin = taskEntivity.isIsAdmin();
                            isBuy = taskEntivity.isBuy();
                            isTeacher = taskEntivity.isTeacher();
                            class_title.setText(taskEntivity.getCircleinfo().getName());
                            class_title2.setText(taskEntivity.getCircleinfo().getName());
                            join_number.setText(taskEntivity.getJoinSum() + "人已参与学习");
                            if (taskEntivity.getCircleinfo().getAnnouncement() == null) {
                                notification.setText("暂无公告");
                            } else {
                                notification.setText(taskEntivity.getCircleinfo().getAnnouncement());
                            }
                            Glide.with(XjfApplication.context)
                                    .load("http://oss.course-host.example/" + taskEntivity.getCircleinfo().getCoverImage())
                                    .apply(GlideUtil.getClassCoverOptions())
                                    .into(courseIcon);
                            Glide.with(XjfApplication.context)
                                    .load("http://oss.course-host.example/" + taskEntivity.getCircleinfo().getCoverImage())
                                    .apply(RequestOptions.bitmapTransform(new BlurTransformation(30, 1)))
                                    .into(class_ic);
                            // Button precedence: an unbought class with courses shows "购买课程" to
                            // anyone who is not teacher, inner tester or creator; then come
                            // creator ("布置作业" plus the pending-member count), joined or admin
                            // ("立即写作业"), and finally the pending or join states.
                            if (!isTeacher && !isInner && !isCreator && taskEntivity.getCircleinfo().getCourses() != null && !isBuy) {
                                work_now.setText("购买课程");
                                work_now.setBackgroundColor(Color.parseColor("#FC4C4C"));
                            } else {
                                if (isCreator) {
                                    work_now.setText("布置作业");
                                    share.setVisibility(View.VISIBLE);
                                    qrcode.setVisibility(View.VISIBLE);
                                    change.setVisibility(View.VISIBLE);
                                    check_number.setVisibility(View.VISIBLE);
                                    getTask();
                                    getUnCheck();
                                } else if (isJoin || isAdmin) {
                                    work_now.setText("立即写作业");
                                    share.setVisibility(View.VISIBLE);
                                    qrcode.setVisibility(View.VISIBLE);
                                    change.setVisibility(View.VISIBLE);
                                    getTask();

                                } else {
                                    // A verifystatus of 0 is shown as awaiting the creator's
                                    // review and disables the button; any other value offers
                                    // joining.
                                    if (taskEntivity.getVerifystatus() == 0) {
                                        work_now.setText("创建人审核中...");
                                        work_now.setEnabled(false);
                                        work_now.setBackgroundColor(Color.parseColor("#DDDDDD"));
                                    } else {
                                        work_now.setText("加入班级");
                                        work_now.setEnabled(true);
                                        work_now.setBackgroundColor(Color.parseColor("#CAAE86"));
                                    }
                                }
                            }
                            join_number.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(HlDesActivity.this, ClassMemberListActivity.class);
                                    intent.putExtra("class_id", classId);
                                    intent.putExtra("isCreator", isCreator);
                                    startActivity(intent);
                                }
                            });
                            // 设置底部 学习心得 成员作业 微课分类
                            if (isFirst) {
                                initFragment();
                                appBarLayout.addOnOffsetChangedListener(HlDesActivity.this);

                                isFirst = false;
                            }
                            // 设置课程 link
                            if (taskEntivity.getCircleinfo().getCourses() != null) {
                                class_link.setVisibility(View.VISIBLE);
                                List<String> list = new ArrayList<>();
                                for (int i = 0; i < taskEntivity.getCircleinfo().getCourses().size(); i++) {
                                    list.add(taskEntivity.getCircleinfo().getCourses().get(i).getCourseSummary());
                                }
                                scrollText.setList(list);
                                class_link.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        RouterCenter.toCourseComplete(taskEntivity.getCircleinfo().getCourses().
                                                get(scrollText.getPosition()).getCourseId());
                                    }
                                });
                            } else {
                                class_link.setVisibility(View.GONE);
                            }
                            // 课程购买弹出
                            if (!isTeacher && !isInner && !isCreator
                                    && taskEntivity.getCircleinfo().getCourses() != null && !isBuy) {
                                buyLayout.setVisibility(View.VISIBLE);
                                buyLayout.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                    }
                                });

                                backImg.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        finish();
                                    }
                                });
                            }
                        }
                    });
                }
            }

            @Override
            public void failure(int what, String result) {

            }
        });
    }

    /**
     * 获取审核人数
     **/
    private void getUnCheck() {
        // Needs a login, otherwise opens LoginActivity. It asks for page 1 of 10 pending members,
        // but only the total parsed from the result text is used.
        if (!AppUtils.isLogin(this)) {
            startActivity(LoginActivity.class);
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("page", 1);
        map.put("limit", 10);
        map.put("circleId", classId);
        String url;
        url = Connects.wait_classmemeber_list;
        HttpHelper.getHttpHelper().doGetTotalList(url, map, new CallBack() {

            @Override
            public void success(int what, String result) {
                // The total is cut from the result text, from two characters after the first '?'
                // up to but not including the last character: "a?=7;" gives "7". It is computed
                // before the what == 2 check, so the substring rules apply in that case too.
                String totalSize = result.substring(result.indexOf("?") + 2, result.length() - 1);
                if (what == 2) {
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        number.setText(totalSize);
                        // A count of "0" hides the badge with INVISIBLE, so it still takes its
                        // layout space.
                        if (totalSize.equals("0")) {
                            number.setVisibility(View.INVISIBLE);
                        } else {
                            number.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }

            @Override
            public void failure(int what, String result) {

            }
        });
    }



    /**
     * 加入
     */
    private void joinClass(String circleId) {
        // Posts a type-0 join for the current user. Both reacting paths toast and run getDetail
        // again on the UI thread so the button state is rebuilt; a non-empty success body changes
        // nothing.
        Map<String, Object> map = new HashMap<>();
        map.put("circleId", circleId);
        map.put("userId", AppUtils.getUserId(this));
        map.put("type", 0);
        HttpHelper.getHttpHelper().doPost(Connects.class_member_add, map, new CallBack() {
            @Override
            public void success(int what, String result) {
                if (result.isEmpty()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showToastShort(HlDesActivity.this, "创建人审核中，无需重复加入");
                            getDetail();
                        }
                    });

                }
            }

            @Override
            public void failure(int what, String result) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToastShort(HlDesActivity.this, "加入成功");
                        getDetail();
                    }
                });
            }
        });
    }

    /**
     * 退出
     */
    private void quitClass(String circleId) {
        // Both callbacks are empty, so callers learn nothing about the outcome.
        Map<String, Object> map = new HashMap<>();
        map.put("circleId", circleId);
        map.put("userId", AppUtils.getUserId(this));
        HttpHelper.getHttpHelper().doPost(Connects.class_member_quit, map, new CallBack() {
            @Override
            public void success(int what, String result) {

            }

            @Override
            public void failure(int what, String result) {

            }
        });
    }

    private void getTask() {
        // Loads the newest task of the class. what == 2 means no task: non-admins get the disabled
        // "暂无作业" state while admins keep the current button. A parsed task fills the homework
        // card; a null parse or a failure hides it.
        Map<String, Object> params = new HashMap<>();
        params.put("circleId", classId);
        HttpHelper.getHttpHelper().doGet(Connects.task_last, params, new CallBack() {
            @Override
            public void success(int what, String result) {
                if (what == 2) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (!isAdmin) {
                                work_now.setBackgroundResource(R.color.class_detail_notask);
                                workLayout.setVisibility(View.GONE);
                                line.setVisibility(View.GONE);
                                work_now.setEnabled(false);
                                work_now.setText("暂无作业");
                            }
                        }
                    });
                    return;

                }
                task = (Task) DataFactory.getInstanceByJson(Task.class, result);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (null != task) {
                            workLayout.setVisibility(View.VISIBLE);
                            line.setVisibility(View.VISIBLE);
                            work_now.setEnabled(true);
                            work_name.setText(task.getTitle());
                            if (task.getJoinSum() != null) {
                                work_number.setText(task.getJoinSum() + "人已完成");
                            } else {
                                work_number.setText("0人已完成");
                            }
                            // Keeps createtime up to its first space; the value must contain a
                            // space, since indexOf otherwise returns -1 and substring(0, -1)
                            // throws.
                            work_time.setText("(" + task.getCreatetime().substring(0, task.getCreatetime().indexOf(" ")) + ")");
                            work_content.setText(task.getContent());
                            Glide.with(XjfApplication.context)
                                    .load("http://oss.course-host.example/" + task.getCoverImage())
                                    .apply(GlideUtil.getClassCoverOptions())
                                    .into(workIcon);
                        } else {
                            work_now.setBackgroundResource(R.color.class_detail_notask);
                            work_now.setEnabled(false);
                            workLayout.setVisibility(View.GONE);
                            line.setVisibility(View.GONE);
                        }
                    }
                });
            }

            @Override
            public void failure(int what, String result) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        work_now.setBackgroundResource(R.color.class_detail_notask);
                        workLayout.setVisibility(View.GONE);
                        line.setVisibility(View.GONE);
                    }
                });

            }
        });
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        icLayout.getLayoutParams();
    }

    @OnClick({R.id.back, R.id.magicIndicator, R.id.qrcode, R.id.pageView, R.id.join_number, R.id.change, R.id.share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;

        }
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        // percent is the collapsed fraction: offset -300 with a range of 600 gives 0.5, so
        // scrollLayout and the titles both get alpha 0.5. When the range is 0 the float division
        // yields NaN, neither 0 nor 1 matches, and the middle branch runs.
        float percent = (float) Math.abs(offset) / appBarLayout.getTotalScrollRange();
        if (0 == percent) {
            // open state
            titleView.setVisibility(View.GONE);
            scrollLayout.setAlpha(1f);
            titleView.setAlpha(0f);
            class_title2.setAlpha(0f);

            // Refresh returns only at full expansion with orderType 1 and no StopRefreshEvent so
            // far; load-more stays off there.
            if (orderType == 1) {
                if (!isNodata) {
                    rfHlDes.setEnableRefresh(true);
                    rfHlDes.setEnableLoadMore(false);
                }

            }

            try {
                BGARefreshLayout activeScrollView = null;
                activeScrollView.setPullDownRefreshEnable(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (1 == percent) {
            titleView.setVisibility(View.VISIBLE);
            scrollLayout.setAlpha(0f);
            titleView.setAlpha(1f);
            class_title2.setAlpha(1f);

            try {
                BGARefreshLayout activeScrollView = null;
                activeScrollView.setPullDownRefreshEnable(false);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (orderType == 1) {
                rfHlDes.setEnableRefresh(false);
                rfHlDes.setEnableLoadMore(false);
            }
        } else {
            // Any partial collapse turns both pull actions off while orderType is 1, as full
            // collapse does.
            if (orderType == 1) {
                rfHlDes.setEnableRefresh(false);
                rfHlDes.setEnableLoadMore(false);
            }
            titleView.setVisibility(View.GONE);
            scrollLayout.setAlpha(1 - percent);
            titleView.setAlpha(percent);
            class_title2.setAlpha(percent);
            try {
                BGARefreshLayout activeScrollView = null;
                activeScrollView.setPullDownRefreshEnable(false);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * 添加底部tab对应的Fragment
     */
    private void initFragment() {
        // Builds two tabs, or three when level is 2. Index 2 gets a ClassMicroFragment with
        // "circleId"; indices 0 and 1 get a ClassTaskFragment with "classId" and workType 1 or 2,
        // so the classTaskFragment field ends up holding the second one.
        mTitles.clear();
        mTitles.add("学习心得");
        mTitles.add("成员作业");
        if (level == 2) {
            mTitles.add("微课");
        }

        for (int i = 0; i < mTitles.size(); i++) {
            if (i == 2) {
                classMicroFragment = new ClassMicroFragment();
                mTabEntities.add(new TabEntity(mTitles.get(i), 0, 0));
                Bundle bundle = new Bundle();
                bundle.putString("circleId", classId);
                classMicroFragment.setArguments(bundle);
                mFragments.add(classMicroFragment);
            } else {
                classTaskFragment = new ClassTaskFragment();
                mTabEntities.add(new TabEntity(mTitles.get(i), 0, 0));
                Bundle bundle = new Bundle();
                bundle.putString("classId", classId);
                if (i == 0) {
                    bundle.putInt("workType", 1);
                } else if (i == 1) {
                    bundle.putInt("workType", 2);
                }
                classTaskFragment.setArguments(bundle);
                mFragments.add(classTaskFragment);
            }
        }
        // The adapter is created only after the lists are filled, because its count comes from
        // mFragments.
        initTab();
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                pageTag = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 设置ViewPager和tab
     */

    private void initTab() {
        // FragmentPagerAdapter keeps the fragments it has created attached; with at most three
        // pages, an offscreen limit of 2 keeps every page alive from any position.
        viewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        viewPager.setOffscreenPageLimit(2);
        initIndicator();
        appBarLayout.addOnOffsetChangedListener(this);
    }

    /**
     * 底部tab
     */
    private void initIndicator() {
        // Title views read mTitles by index and switch the pager when clicked;
        // ViewPagerHelper.bind forwards pager scroll and selection to the indicator so the line
        // follows swipes.
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CommonSimplePagerTitleView simplePagerTitleView = new CommonSimplePagerTitleView(HlDesActivity.this);
                simplePagerTitleView.setText(mTitles.get(index));

                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        viewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                CommonLinePagerIndicator commonLinePagerIndicator = new CommonLinePagerIndicator(context);
                return commonLinePagerIndicator;
            }

        });
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    @Override
    protected void onRestart() {
        // kpointNum takes Constant.KP_POS2, a static shared across screens, so the next resume
        // passes that chapter position; the player binding from initView is then repeated.
        super.onRestart();
        kpointNum = Constant.KP_POS2;
        if (Constant.IS_PLYING) {
            Log.e("devtag", "onRestart: 没在播");
            //开启service 服务的进行播放，并判断是否已经绑定
            Intent intent = new Intent(HlDesActivity.this, PlayerService.class);
            if (!ServiceUtils.isServiceRunning(HlDesActivity.this, "com.talrivel.zhuoyueparent.service.PlayerService")) {
                LogUtil.e("startService-------------------------------------success");
                startService(intent);
            }
            LogUtil.e("bindService-------------------------------------binding");
            // isBind is overwritten with this call's result on each restart.
            isBind = bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
            if (playerService != null) {
                setPlayer(playerService);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(HlPlayingEvent event) {
        // Position 0 stands for the video service; the floating player is refreshed only if a
        // service is bound.
        if (event.getPosition() == 0) {
            //视频服务
            if (playerService != null) {
                setPlayer(playerService);
            }
        }
    }

    /**
     * 生成二维码Bitmap
     *
     * @param content   内容
     * @return          BitMap
     */
    private Bitmap createQRImage(String content) {
        // Builds a 200 x 200 black-and-white QR code from UTF-8 content; pixels are stored row by
        // row, so module (x=5, y=2) lands at index 2 * 200 + 5 = 405. Null or empty content
        // returns null, and the result is also kept in the bitmap field.
        try {
            //判断URL合法性
            if (content == null || "".equals(content) || content.length() < 1) {
                return null;
            }
            Hashtable<EncodeHintType, String> hints = new Hashtable<>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            //图像数据转换，使用了矩阵转换
            BitMatrix bitMatrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, 200, 200, hints);
            int[] pixels = new int[200 * 200];
            //下面这里按照二维码的算法，逐个生成二维码的图片，
            //两个for循环是图片横列扫描的结果
            for (int y = 0; y < 200; y++) {
                for (int x = 0; x < 200; x++) {
                    if (bitMatrix.get(x, y)) {
                        pixels[y * 200 + x] = 0xff000000;
                    } else {
                        pixels[y * 200 + x] = 0xffffffff;
                    }
                }
            }
            //生成二维码图片的格式，使用ARGB_8888
            bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, 200, 0, 0, 200, 200);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return bitmap;
    }


    @OnClick(R.id.iv_go_last)
    public void onViewClicked() {
        // Needs both lastBean data and courseDetail. It passes type 3, the chapter id and
        // kpointNum, and also writes KP_POS and KP_ID into Constant for other screens.
        if (lastBean == null || lastBean.getData() == null) {
            return;
        }
        LastCourseBean.DataBean data = lastBean.getData();
        Intent intent = new Intent(HlDesActivity.this, HlPlayActivity.class);
        intent.putExtra("id", courseIdx);
        intent.putExtra("type", 3);
        intent.putExtra("name", courseDetail.getCourseName());
        intent.putExtra("kpId", data.getObjectId());
        intent.putExtra("pos", kpointNum);

        Constant.KP_POS = data.getKpointNum();
        Constant.KP_ID = data.getObjectId();
        startActivity(intent);
        Log.e("devtag", "onViewClicked: " + data.getKpointNum());

    }

    @OnClick(R.id.tv_to_hl_clockin)
    public void onClockInViewClicked() {
        // No action until checkHlClockinDate has stored a header with data; an enabled plan opens
        // the sign screen, any other the overdue one.
        if (null != bean && null != bean.getData()) {
            if (bean.getData().isEnable()) {
                startActivity(HlSignActivity.class);
            } else {
                startActivity(HlSignOverdueActivity.class);
            }
        }
    }

    /**
     * 分享到微信
     */
    private void shareWeChat() {
        //初始化WXImageObject和WXMediaMessage对象
        Bitmap bitmap2 = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher, null);
        // Draws a QR code for the class link with the launcher icon in its centre, writes it to
        // external storage and shares the file as an image; a missing file aborts the share.
        Bitmap bitqrcode = createCode("http://mobile.course-host.example/app?circleId=" + taskEntivity.getCircleinfo().getId(), bitmap2);
        String path = saveBitmap(bitqrcode);
        if (!new File(path).exists()) {
            return;
        }
        WXImageObject imgObj = new WXImageObject();
        imgObj.setImagePath(path);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;

        //设置缩略图
        Bitmap bmp0 = QrcodeUtil.create2DCode(taskEntivity.getCircleinfo().getId(), 120, 120);
        // The 120 x 120 thumbnail code is stretched to 120 x 150, and the source bitmap is
        // recycled right after scaling.
        Bitmap bmp = Bitmap.createScaledBitmap(bmp0, 120, 150, true);
        bmp0.recycle();
        msg.thumbData = Util.bmpToByteArray(bmp, true);

        //构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // A unique transaction string ("img" plus milliseconds) lets the reply be matched to this
        // request; WXSceneSession sends to a chat rather than the timeline.
        req.transaction = buildTransaction("img");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;

        //调用api接口，发送数据到微信
        XjfApplication.mWxApi.sendReq(req);
    }

    /**
     * logo+二维码
     *
     * @param content str
     * @param logo    logo
     * @return
     */
    public Bitmap createCode(String content, Bitmap logo) {
        //二维码和图标都建议是正方形,这样整个二维码效果最佳.
        int logoR = logo.getWidth();
        // Encodes the content into a CODE_WIDTH square with a margin of 2 and high error
        // correction, then paints the scaled logo over the centre pixels; the logo must be
        // non-null.
        int logoC = logo.getHeight();
        Matrix matrix = new Matrix();
        // The logo is scaled to LOGO_WIDTH_MAX on each side: a 192 x 192 icon uses 88 / 192 ≈
        // 0.458 on both axes and becomes 88 x 88. Error-correction level H is what keeps the code
        // readable with its centre covered.
        float sx = (float) LOGO_WIDTH_MAX / logoR;//计算缩放比例
        float sy = (float) LOGO_WIDTH_MAX / logoC;
        matrix.setScale(sx, sy);//设置缩放信息
        //将logo图片按martix设置的信息缩放
        logo = Bitmap.createBitmap(logo, 0, 0, logoR, logoC, matrix, false);
        logoR = logo.getWidth();
        logoC = logo.getHeight();
        Hashtable<EncodeHintType, Object> hints = new Hashtable<>();
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");//设置字符编码
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);//容错级别
        hints.put(EncodeHintType.MAX_SIZE, LOGO_WIDTH_MAX);//设置图片最大值
        hints.put(EncodeHintType.MIN_SIZE, LOGO_WIDTH_MIN);//设置图片最小值
        hints.put(EncodeHintType.MARGIN, 2);//边框大小
        BitMatrix bitMatrix = null;
        try {
            bitMatrix = new MultiFormatWriter().encode(content, BarcodeFormat.QR_CODE, CODE_WIDTH, CODE_WIDTH, hints);
        } catch (WriterException e) {
        }
        //为二维码添加logo
        int codeW = bitMatrix.getWidth();
        int codeH = bitMatrix.getHeight();
        //logo左边距
        int logoLeft = codeW / 2 - logoR / 2;
        //logo上边距
        int logoTop = codeH / 2 - logoC / 2;
        //将二维码信息保存在数组中
        int[] pixels = new int[codeW * codeH];
        for (int y = 0; y < codeH; y++) {
            for (int x = 0; x < codeW; x++) {
                // With a 440 x 440 matrix and an 88 x 88 logo, logoLeft and logoTop are 220 - 44 =
                // 176; the strict comparisons paint x and y from 177 to 263, reading logo pixels 1
                // to 87, and every other pixel is black or white from the matrix.
                if (x > logoLeft && x < codeW / 2 + logoR / 2 && y > logoTop && y < codeH / 2 + logoC / 2) {
                    pixels[y * codeW + x] = logo.getPixel(x - logoLeft, y - logoTop);
                } else {
                    pixels[y * codeW + x] = bitMatrix.get(x, y) ? BLACK : WHITE;
                }
            }
        }
        // 生成条码图片的Bitmap
        Bitmap bitmap = Bitmap.createBitmap(codeW, codeH, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, codeW, 0, 0, codeW, codeH);
        return bitmap;
    }

    private static String buildTransaction(String type) {
        // With a clock of 1000 ms, "img" yields "img1000"; a null type yields just the millisecond
        // count.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * 保存图片
     *
     * @param bitmap
     * @return
     */
    public static String saveBitmap(Bitmap bitmap) {
        // Always writes the same classCode.jpg in a dataCache folder on external storage,
        // replacing the previous image, at JPEG quality 100. The input is recycled after writing,
        // so callers must not use it afterwards; an IOException yields null.
        String savePath;
        File filePic;
        savePath = Environment.getExternalStorageDirectory().getAbsolutePath()
                + "/jhk/dataCache/";

        try {
            filePic = new File(savePath + "classCode.jpg");
            if (!filePic.exists()) {
                filePic.getParentFile().mkdirs();
                filePic.createNewFile();
            }
            FileOutputStream fos = new FileOutputStream(filePic);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                // Flushing before the finally-close makes sure the compressed bytes reach the file
                // before the path is returned.
                fos.flush();
            } finally {
                fos.close();
            }

            bitmap.recycle();

        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return filePic.getAbsolutePath();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventCourseNum(HlCourseNumEvent event) {
        // Any HlCourseNumEvent counts as content loaded: spinner and error panel are hidden and
        // the main layout shown.
        if (null != event) {
            pbCourse.setVisibility(View.GONE);
            clContent.setVisibility(View.VISIBLE);
            rlNoNetwork.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.tv_care, R.id.ll_share, R.id.tv_sort, R.id.rl_comment, R.id.rl_no_network, R.id.rl_praise, R.id.iv_qr_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_care:
                focus(user, isFocus);
                break;
            case R.id.ll_share:
                showShareBottomDialog();
                break;
            case R.id.tv_sort:
                // tv_sort is disabled for 2000 ms so rapid taps cannot post several SortEvents.
                // From -1 the toggle sets "正序" with iconendPos and posts SortEvent(1); from 1 it
                // sets "倒序", enables load-more, disables refresh and posts SortEvent(-1).
                tvSort.setClickable(false);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        tvSort.setClickable(true);
                    }
                }, 2000);
                if (orderType == 1) {

                    rfHlDes.setEnableRefresh(false);
                    rfHlDes.setEnableLoadMore(true);
                    orderType = -1;
                    tvSort.setText("倒序");

                    tvSort.setCompoundDrawablesRelativeWithIntrinsicBounds(iconPos, null, null, null);
                    EventBus.getDefault().post(new SortEvent(orderType));
                } else {
                    tvSort.setText("正序");
                    tvSort.setCompoundDrawablesRelativeWithIntrinsicBounds(iconendPos, null, null, null);
                    orderType = 1;
                    EventBus.getDefault().post(new SortEvent(orderType));
                }
                break;
            case R.id.rl_comment:
                Intent intent = new Intent(HlDesActivity.this, HlCommentActivity.class);
                intent.putExtra("type", 0);
                intent.putExtra("id", courseIdx);
                startActivity(intent);
                break;
            case R.id.rl_praise:
                praise();
                break;
            case R.id.rl_no_network:
                // Retry re-runs the header, details, praise, comment-count and user-info requests;
                // last-chapter, banner and clock-in requests are not repeated.
                rlNoNetwork.setVisibility(View.GONE);
                pbCourse.setVisibility(View.VISIBLE);

                getMmwz(5);
                getDetails(courseIdx);
                getPraise(courseIdx);

                getCommentNum(courseIdx);
                getUserInfo();
                break;
            case R.id.iv_qr_code:
                // Sets the shared Constant.ADV_TAG to 1, then opens the first banner through
                // JumpAdUtil.
                Constant.ADV_TAG = 1;
                JumpAdUtil.bannerJump(adList, 0, this, null);
                break;
        }
    }

    private void praise() {
        // Likes the course as type 2. The shown count is the loaded zan number plus one, not a
        // server figure: 41 gives "42", 998 gives "999", 999 or more gives "999+". Status 99101
        // opens login, and other statuses do nothing.
        OkGo.<String>get(Connects.good)
                .params("objectId", courseIdx)
                .params("type", 2)
                .execute(new NomalTokenCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        SuccessBean bean = mGson.fromJson(response.body(), SuccessBean.class);
                        if (bean.getStatus() == 200) {
                            tvHlPraise.setCompoundDrawablesRelativeWithIntrinsicBounds(null, drawableLikeSelect, null, null);
                            if (courseDetail.getZanNum() < 999) {
                                tvHlPraiseNum.setText(String.valueOf(courseDetail.getZanNum() + 1));
                            } else {
                                tvHlPraiseNum.setText("999+");
                            }
                        } else if (bean.getStatus() == 99101) {
                            startActivity(LoginActivity.class);
                        }
                    }
                });
    }

    /***
     * 分享弹框
     */
    private void showShareBottomDialog() {
        // Starts a share for object type 2, type 5 and this course, with no inside-click callback.
        CommentView cv_course_des = new CommentView((Activity) HlDesActivity.this);
        shareClass((Activity) HlDesActivity.this, 2, 5, courseIdx, cv_course_des, null, "");
    }

    /**
     * 分享
     *
     * @param context
     * @param objectType
     * @param type
     * @param id
     * @param commentView
     */
    private void shareClass(final Activity context, int objectType, final int type, final String id, final CommentView commentView, final ShareUtils.OnInsideClickListener onInsideClickListener, String userId) {
        // Fetches share data first; only a parseable answer opens ShareHlClassDialog, and anything
        // else toasts a failure. In the dialog 0 is WeChat chat, 1 WeChat moments, 2 the poster
        // via getQrcode and 4 the inside callback; every choice cancels the dialog and hands a
        // course link to commentView.
        final Map<String, Object> map = new HashMap<>();
        map.put("objectType", objectType);
        map.put("type", type);
        map.put("id", id);

        // userId is added only for a logged-in user with a non-blank id.
        if (AppUtils.isLogin(context) && StringUtils.isNotBlank(AppUtils.getUserId(context)))
            map.put("userId", AppUtils.getUserId(context));
        HttpHelper.getHttpHelper().doGet(Connects.share_url, map, new CallBack() {
            @Override
            public void success(int code, String body) {
                Share share = (Share) DataFactory.getInstanceByJson(Share.class, body);

                if (null != share) {
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ShareHlClassDialog shareDialog = new ShareHlClassDialog(context, false);
                            shareDialog.setOnItemClickListener(new ShareHlClassDialog.OnItemClickListener() {
                                @Override
                                public void onItemClick(int position) {
                                    ShareBean shareBean = new ShareBean();
                                    shareBean.setRescouseType(ShareBean.RescouseType.WEBURL);
                                    shareBean.setTitle(courseDetail.getCourseName());
                                    shareBean.setDescription("帮你理清家中事");
                                    if (position == 0) {
                                        shareBean.setType(ShareBean.Type.WECHAT);
                                    } else if (position == 1) {
                                        shareBean.setType(ShareBean.Type.WXCIRCLE);
                                    } else if (position == 2) {
                                        getQrcode();
                                    } else if (position == 4) {
                                        if (null != onInsideClickListener)
                                            onInsideClickListener.insideClick();
                                    }
                                    shareDialog.cancel();
                                    shareBean.setImage("https://oss.course-host.example/image/default/mobile/share/hljd.png");
                                    // The link carries mUserId as both userId and joinTraderId;
                                    // getQrcode builds the poster code from the same link.
                                    shareBean.setUrl(Connects.baseH5Url + "explain/list/" + courseIdx + "?userId=" + mUserId + "&joinTraderId=" + mUserId);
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
            public void failure(int code, String body) {
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(context, "分享失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    private void getQrcode() {
        // Shows a loading dialog, asks the server for QR content and closes the dialog in both
        // outcomes. The decoded server bitmap only gates success, since the poster's code is drawn
        // locally by createQRImage; courseDetail and a stored user are required as well.
        final CustomDialog customDialog = CustomDialog.show(this, true);
        Map<String, Object> params = new HashMap<>();
        params.put("objectType", 2);
        params.put("type", 5);
        params.put("id", courseIdx);
        if (AppUtils.isLogin(this) && StringUtils.isNotBlank(AppUtils.getUserId(this)))
            params.put("userId", AppUtils.getUserId(this));
        HttpHelper.getHttpHelper().doGet(Connects.qrcode_content_url, params, new CallBack() {
            @Override
            public void success(int code, final String result) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        customDialog.cancel();
                        try {
                            Bitmap bitmap = QrCodeUtils.convertStringToIcon(result.replace("\"", ""));
                            User user = AppUtils.getUserBean(HlDesActivity.this);
                            if (courseDetail != null && user != null && bitmap != null) {
                                CourseBillDialog.showCourseBill(HlDesActivity.this,
                                        courseDetail.getAdImage(), user, createQRImage(Connects.baseH5Url + "explain/list/" + courseIdx + "?userId=" + mUserId + "&joinTraderId=" + mUserId));
                            } else {
                                showToastShort(HlDesActivity.this, "分享失败");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            showToastShort(HlDesActivity.this, "分享失败");
                        }
                    }
                });

            }

            @Override
            public void failure(int code, String result) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (customDialog != null)
                            customDialog.cancel();
                        showToastShort(HlDesActivity.this, "分享失败");
                    }
                });

            }
        });
    }

    /**
     * 关注老师
     *
     * @param bean
     * @param isfocus
     */
    private void focus(TeacherDataBean.DataBean bean, final boolean isfocus) {
        // Requires a login and loaded teacher data. The current state picks the unfollow or follow
        // endpoint; success flips label and flag whatever the body says, and failure leaves both
        // as they were.
        if (!AppUtils.isLogin(this)) {
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }
        if (bean == null) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("followUserId", bean.getUserId());
        String url;
        if (isfocus)
            url = Connects.focus_cancel;
        else
            url = Connects.focus;
        HttpHelper.getHttpHelper().doGet(url, map, new CallBack() {
            @Override
            public void success(int what, String result) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isfocus) {
                            tvCare.setText("+ 关注");
                            isFocus = false;
                        } else {
                            tvCare.setText("已关注");
                            isFocus = true;
                        }
                    }
                });
            }

            @Override
            public void failure(int what, String result) {

            }
        });
    }

    /**
     * Reads mFragments and mTitles on each call, so their order is the page order; getItem returns
     * the instances built in initFragment instead of creating new ones.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }


        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

    }
}

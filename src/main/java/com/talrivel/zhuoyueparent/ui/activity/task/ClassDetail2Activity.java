/*
 * Shows one class's detail screen: a header with cover, name, notice and linked courses, the
 * class's latest assignment, and tabbed lists of member work. Each onResume calls getDetail, which
 * loads the class, sets the role flags (joined, creator, admin, bought, teacher) and picks the
 * main button's label from them. The first successful load also builds the fragments, tabs and
 * app-bar listener. A tap on the main button goes through the same flags to buy, assign, submit or
 * join. EventBus upload events update that button during a video upload, and helpers draw a logo
 * QR code, save it and send it as a WeChat image message.
 */
package com.talrivel.zhuoyueparent.ui.activity.task;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Environment;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.talrivel.zhuoyueparent.Event.TaskUpdate;
import com.talrivel.zhuoyueparent.Event.VideoUploadEvent;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.BaseActivity;
import com.talrivel.zhuoyueparent.base.XjfApplication;
import com.talrivel.zhuoyueparent.entity.TabEntity;
import com.talrivel.zhuoyueparent.entity.Task;
import com.talrivel.zhuoyueparent.entity.TaskEntivity;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.paywx.Util;
import com.talrivel.zhuoyueparent.router.RouterCenter;
import com.talrivel.zhuoyueparent.ui.activity.safe.LoginActivity;
import com.talrivel.zhuoyueparent.ui.dialog.BottomDialog;
import com.talrivel.zhuoyueparent.ui.dialog.TaskCodeDialog;
import com.talrivel.zhuoyueparent.ui.fragment.ClassMicroFragment;
import com.talrivel.zhuoyueparent.ui.fragment.ClassTaskFragment;
import com.talrivel.zhuoyueparent.utils.AppUtils;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.utils.GlideUtil;
import com.talrivel.zhuoyueparent.utils.LogUtil;
import com.talrivel.zhuoyueparent.utils.PicUtils;
import com.talrivel.zhuoyueparent.utils.QrcodeUtil;
import com.talrivel.zhuoyueparent.utils.ShareUtils;
import com.talrivel.zhuoyueparent.view.CommentView;
import com.talrivel.zhuoyueparent.view.CommonLinePagerIndicator;
import com.talrivel.zhuoyueparent.view.CommonSimplePagerTitleView;
import com.talrivel.zhuoyueparent.view.ScrollTextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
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
 * ARouter registers this screen under the class-detail path, and classId below is filled from that
 * route's "classId" extra. As the app bar's offset listener, the screen fades the header as it
 * collapses and switches pull-to-refresh.
 */
@Route(path = "/class/detail")
public class ClassDetail2Activity extends BaseActivity implements AppBarLayout.OnOffsetChangedListener {
    @BindView(R.id.appbar_layout)
    public AppBarLayout appBarLayout;
    @BindView(R.id.check_number)
    public TextView check_number;
    @BindView(R.id.class_ic)
    public ImageView class_ic;
    @BindView(R.id.class_link)
    public LinearLayout class_link;
    @BindView(R.id.change)
    public ImageView change;
    @BindView(R.id.number)
    public TextView number;
    @BindView(R.id.share)
    public ImageView share;
    @BindView(R.id.qrcode)
    public ImageView qrcode;
    @BindView(R.id.line)
    public ImageView line;
    @BindView(R.id.class_title2)
    public TextView class_title2;
    @BindView(R.id.join_number)
    public TextView join_number;
    @BindView(R.id.notification)
    public TextView notification;
    @BindView(R.id.magicIndicator)
    public MagicIndicator magicIndicator;
    @BindView(R.id.pageView)
    public ViewPager viewPager;
    @BindView(R.id.scrollText)
    public ScrollTextView scrollText;
    @BindView(R.id.courseIcon)
    public ImageView courseIcon;
    @BindView(R.id.class_title)
    public TextView class_title;
    @BindView(R.id.titleView)
    public ImageView titleView;
    @BindView(R.id.workIcon)
    public ImageView workIcon;
    @BindView(R.id.work_name)
    public TextView work_name;
    @BindView(R.id.work_now)
    public TextView work_now;
    @BindView(R.id.work_number)
    public TextView work_number;
    @BindView(R.id.work_time)
    public TextView work_time;
    @BindView(R.id.work_content)
    public TextView work_content;
    @BindView(R.id.more_work)
    public TextView more_work;
    @BindView(R.id.backImg)
    public ImageView backImg;
    @BindView(R.id.workLayout)
    public LinearLayout workLayout;
    @BindView(R.id.scrollLayout)
    public LinearLayout scrollLayout;
    @BindView(R.id.icLayout)
    public ConstraintLayout icLayout;
    @BindView(R.id.buyLayout)
    public ConstraintLayout buyLayout;
    @BindView(R.id.buyText)
    public TextView buyText;
    @BindView(R.id.buyBackground)
    public ImageView buyBackground;

    //当前页面下标
    private int pageTag = 0;
    /**
     * Holds the bottom menu that is open now, so that both item listeners can cancel it before
     * they act on the chosen position.
     */
    private BottomDialog bottomDialog;
    /**
     * 是否参加了班级
     */
    private boolean isJoin = false;
    /**
     * 是否是管理员
     */
    private boolean isAdmin = false;
    /**
     * 班级所有者
     */
    private boolean isCreator = false;
    //是否付款
    private boolean isBuy = false;
    /**
     * getDetail runs on every resume, so this flag makes sure the fragments, tabs and offset
     * listener are built only after the first successful load and never added again.
     */
    private boolean isFirst = true;
    //是否是老师
    private boolean isTeacher = false;
    //是否是内部员工
    private boolean isInner = false;
    /**
     * Class level taken from the detail response; initFragment adds the third (micro-lesson) tab
     * only when it equals 2.
     */
    private int level;


    /**
     * Sent as circleId or class_id in every request and intent on this screen, so it must be set
     * before onResume runs.
     */
    @Autowired(name = "classId")
    String classId;

    /**
     * The listeners set here read isCreator and classId when tapped, not when they are registered,
     * so they always use the values from the most recent detail load.
     */
    public void initView() {
        //全部作业
        more_work.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ClassDetail2Activity.this, AllWorkActivity.class);
                intent.putExtra("circleId", classId);
                intent.putExtra("isCreator", isCreator);
                startActivity(intent);
            }
        });
        //待审班级成员
        check_number.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ClassDetail2Activity.this, NoHandleMemberActivity.class);
                intent.putExtra("class_id", classId);
                startActivity(intent);
            }
        });

    }

    /**
     * Reloading in onResume makes the screen show changes made on other screens (joining,
     * assigning, editing) when the user comes back.
     */
    protected void onResume() {
        super.onResume();
        getDetail();
        // An inner-staff user is one whose stored user bean has validate status 1; any other value
        // clears the flag.
        if ((AppUtils.getUserBean(ClassDetail2Activity.this).getValidateStatus() == 1)) {
            isInner = true;
        } else {
            isInner = false;
        }
        LogUtil.e("isInner----------" + isInner);
    }

    /**
     * The fragments are kept by index: index 0 and 1 are ClassTaskFragment (work types 1 and 2),
     * and index 2, present only for level-2 classes, is ClassMicroFragment.
     */
    ClassTaskFragment classTaskFragment;
    ClassMicroFragment classMicroFragment;
    List<Fragment> mFragments = new ArrayList<>();
    //各个页面标题
    List<String> mTitles = new ArrayList<>();

    //导航条合集
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();


    /**
     * Both branches let content draw under the status bar. Passing true adds the light-status-bar
     * flag, which gives dark status icons, and false adds the stable-layout flag instead.
     */
    private static void setAndroidNativeLightStatusBar(Activity activity, boolean dark) {
        View decor = activity.getWindow().getDecorView();
        if (dark) {
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAndroidNativeLightStatusBar(this, false);
        // Registers for the upload and task-update events handled below; onDestroy removes the
        // registration.
        EventBus.getDefault().register(this);
    }


    /**
     * Progress codes: -2 means preparing, 0 to 100 is a percentage, 101 is success and -1 is
     * failure; any other value is ignored. For example, 45 sets the label to the uploading text
     * plus "45%" and keeps the button disabled.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(VideoUploadEvent uploadEvent) {
        // [0,100] 上传进度,-1 失败 -2准备中
        if (uploadEvent.getProgress() == -2) {
            work_now.setText("准备上传…");
            work_now.setEnabled(false);
            work_now.setBackgroundColor(Color.parseColor("#DDDDDD"));
        } else if ((uploadEvent.getProgress() >= 0) && (uploadEvent.getProgress() <= 100)) {
            work_now.setText("视频上传中…" + uploadEvent.getProgress() + "%");
            work_now.setEnabled(false);
            work_now.setBackgroundColor(Color.parseColor("#DDDDDD"));
        } else if (uploadEvent.getProgress() == 101) {
            showToastShort(ClassDetail2Activity.this, "上传成功");
            work_now.setText("立即写作业");
            work_now.setEnabled(true);
            work_now.setBackgroundColor(Color.parseColor("#CAAE86"));
            // Assumes the tabs already exist, because mFragments stays empty until the first
            // detail load. After a successful upload, the first tab's work list is reloaded.
            ClassTaskFragment taskFragment = (ClassTaskFragment) mFragments.get(0);
            taskFragment.getWork(1, false);
        } else if (uploadEvent.getProgress() == -1) {
            showToastShort(ClassDetail2Activity.this, "上传失败");
            work_now.setText("立即写作业");
            work_now.setEnabled(true);
            work_now.setBackgroundColor(Color.parseColor("#CAAE86"));
        }
    }

    /**
     * Teachers and inner staff are skipped. Anyone else in a class with linked courses who has not
     * bought it gets the buy background image and text. Needs taskEntivity to be loaded already.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(TaskUpdate taskUpdate) {
        if (isTeacher || isInner) {
        } else {
            if ((taskEntivity.getCircleinfo().getCourses() != null) && !isBuy) {
                Glide.with(XjfApplication.context).load(PicUtils.getPic(this)).apply(GlideUtil.getAvarOptions()).into(buyBackground);
                buyText.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The isRegistered check keeps unregister from running for an instance that was never
        // registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 任务和用户信息
     */
    private TaskEntivity taskEntivity;
    /**
     * Latest assignment returned by getTask. It stays null until that call succeeds, and the
     * work-detail and submission menu paths read its id.
     */
    private Task task;

    /**
     * 重新获取接口数据
     */
    private void getDetail() {
        // Logged-out users send only circleId. The membership and purchase flags read below depend
        // on the userId that is added when the user is logged in.
        Map<String, Object> param = new HashMap<>();
        param.put("circleId", classId);
        if (AppUtils.isLogin(this)) {
            param.put("userId", AppUtils.getUserId(this));
        }
        // The callback does not assume it runs on the main thread, so every view change is posted
        // with runOnUiThread.
        HttpHelper.getHttpHelper().doGet(Connects.class_detail, param, new CallBack() {
            @Override
            public void success(int code, String data) {
                taskEntivity = DataFactory.getInstanceByJson(TaskEntivity.class, data);
                // With no circle info the screen closes, because every later step dereferences
                // getCircleinfo().
                if (taskEntivity.getCircleinfo() == null) {
                    finish();
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // 班级的层级
                        level = taskEntivity.getCircleinfo().getLevel();
                        work_now.setVisibility(View.VISIBLE);
                        isJoin = taskEntivity.isIsJoin();
                        // The user is the creator when the class's owner id equals the current
                        // user id; getUserid() must not be null for this comparison.
                        isCreator = taskEntivity.getCircleinfo().getUserid().equals(AppUtils.getUserId(ClassDetail2Activity.this));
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
                        // One cover image is loaded twice: plainly into the course icon, and
                        // blurred with radius 30 and sampling 1 into the header background
                        // class_ic.
                        Glide.with(XjfApplication.context).load("http://oss.parenting.example/" + taskEntivity.getCircleinfo().getCoverImage()).apply(GlideUtil.getClassCoverOptions()).into(courseIcon);
                        Glide.with(XjfApplication.context).load("http://oss.parenting.example/" + taskEntivity.getCircleinfo().getCoverImage()).apply(RequestOptions.bitmapTransform(new BlurTransformation(30, 1))).into(class_ic);

                        //有关联课程且未付款且不为班级创建者且不是老师不是内部员工，需要购买课程
                        if ((taskEntivity.getCircleinfo().getCourses() != null) && !isBuy && !isTeacher && !isCreator && (!isInner)) {
                            work_now.setText("购买课程");
                            work_now.setBackgroundColor(Color.parseColor("#FC4C4C"));
                        }
                        //如果是创建者
                        else if (isCreator) {
                            work_now.setText("布置作业");
                            share.setVisibility(View.VISIBLE);
                            qrcode.setVisibility(View.VISIBLE);
                            change.setVisibility(View.VISIBLE);
                            check_number.setVisibility(View.VISIBLE);
                            // Only creators load the pending-member count, so the badge next to
                            // check_number is filled only for them.
                            getTask();
                            getUnCheck();
                        } else if (isJoin || isAdmin) {
                            work_now.setText("立即写作业");
                            share.setVisibility(View.VISIBLE);
                            qrcode.setVisibility(View.VISIBLE);
                            change.setVisibility(View.VISIBLE);
                            getTask();
                        } else {
                            // A verify status of 0 shows the under-review label with a disabled
                            // button; any other value lets the user tap join.
                            int i = taskEntivity.getVerifystatus();
                            if (i == 0) {
                                work_now.setText("创建人审核中...");
                                work_now.setEnabled(false);
                                work_now.setBackgroundColor(Color.parseColor("#DDDDDD"));
                            } else {
                                work_now.setText("加入班级");
                                work_now.setEnabled(true);
                                work_now.setBackgroundColor(Color.parseColor("#CAAE86"));
                            }
                        }

                        join_number.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(ClassDetail2Activity.this, ClassMemberListActivity.class);
                                intent.putExtra("class_id", classId);
                                intent.putExtra("isCreator", isCreator);
                                startActivity(intent);
                            }
                        });
                        // First load only: builds the tabs once level is known, because level
                        // decides whether the micro-lesson tab is added.
                        if (isFirst) {
                            initFragment();
                            appBarLayout.addOnOffsetChangedListener(ClassDetail2Activity.this);
                            isFirst = false;
                        }
                        // Each course's summary feeds the scrolling text. A tap opens the course
                        // at scrollText's current position, which relies on the list order
                        // matching getCourses().
                        if (taskEntivity.getCircleinfo().getCourses() != null) {
                            class_link.setVisibility(View.VISIBLE);
                            List<String> cs = new ArrayList<>();
                            for (int i = 0; i < taskEntivity.getCircleinfo().getCourses().size(); i++) {
                                cs.add(taskEntivity.getCircleinfo().getCourses().get(i).getCourseSummary());
                            }
                            scrollText.setList(cs);
                            class_link.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    RouterCenter.toCourseComplete(taskEntivity.getCircleinfo().getCourses().get(scrollText.getPosition()).getCourseId());
                                }
                            });

                        } else {
                            class_link.setVisibility(View.GONE);
                        }
                        //不是内部员工且不是老师且不是创建者且有关联课程，且没有购买
                        if(!isTeacher&&!isInner&&!isCreator&&taskEntivity.getCircleinfo().getCourses() != null&& !isBuy){
                            buyLayout.setVisibility(View.VISIBLE);
                            buyLayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            });
                            backImg.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    finish();
                                }
                            });
                        }
                    }
                });
            }

            @Override
            public void failure(int code, String error) {

            }
        });
    }

    /**
     * 获取待审核成员
     */
    private void getUnCheck() {
        // Logged-out users are sent to login, because the pending-member list is per class owner.
        if (!AppUtils.isLogin(this)) {
            startActivity(LoginActivity.class);
            return;
        }
        Map<String, Object> map = new HashMap<>();
        // Only the first page of 10 is asked for; the count is read from the response text, not
        // from the list.
        map.put("page", 1);
        map.put("limit", 10);
        map.put("circleId", classId);
        String url = Connects.wait_classmemeber_list;
        HttpHelper.getHttpHelper().doGetTotalList(url, map, new CallBack() {
            @Override
            public void success(int code, String data) {
                // Takes the text from two characters after the first '?' up to, but not including,
                // the last character. For data "x?=5}": '?' is at 1, the start is 3 and the end is
                // 4, giving "5". This runs before the code check, so it needs a '?' in the body.
                String str = data.substring(data.indexOf("?") + 2, data.length() - 1);
                if (code == 2) {
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        number.setText(str);
                        // A count of "0" hides the badge with INVISIBLE, which keeps its layout
                        // space.
                        if (str.equals("0")) {
                            number.setVisibility(View.INVISIBLE);
                        } else {
                            number.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }

            @Override
            public void failure(int code, String error) {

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
     * 加入班级
     */
    private void joinClass(String id) {
        // Type 0 is sent with the user's id. Both callbacks reload the detail through getDetail so
        // the button follows the server's membership state; a success with a non-empty body
        // changes nothing.
        Map<String, Object> map = new HashMap<>();
        map.put("circleId", id);
        map.put("userId", AppUtils.getUserId(ClassDetail2Activity.this));
        map.put("type", 0);

        HttpHelper.getHttpHelper().doPost(Connects.class_member_add, map, new CallBack() {
            @Override
            public void success(int code, String data) {
                if (data.isEmpty()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showToastShort(ClassDetail2Activity.this, "创建人审核中，无需重复加入");
                            getDetail();
                        }
                    });
                }
            }

            @Override
            public void failure(int code, String error) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToastShort(ClassDetail2Activity.this, "加入成功");
                        getDetail();
                    }
                });
            }
        });
    }

    /**
     * 退出班级
     */
    private void quitClass(String id) {
        // The response is not handled, and the menu caller closes the screen right after calling,
        // without waiting for the result.
        Map<String, Object> map = new HashMap<>();
        map.put("circleId", id);
        map.put("userId", AppUtils.getUserId(ClassDetail2Activity.this));
        HttpHelper.getHttpHelper().doPost(Connects.class_member_quit, map, new CallBack() {
            @Override
            public void success(int code, String data) {

            }

            @Override
            public void failure(int code, String error) {

            }
        });
    }

    @Override
    public int getContentView() {
        return R.layout.activity_class_detail2;
    }

    /**
     * 获取最后作业
     */
    private void getTask() {
        // Asks for the class's latest assignment. The callbacks show or hide the work card and
        // line, and switch work_now on or off.
        Map<String, Object> param = new HashMap<>();
        param.put("circleId", classId);
        HttpHelper.getHttpHelper().doGet(Connects.task_last, param, new CallBack() {
            @Override
            public void success(int code, String data) {
                // Code 2 means no assignment. Non-admins get a disabled no-work button and a
                // hidden card; admins keep their current button state.
                if (code == 2) {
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
                task = DataFactory.getInstanceByJson(Task.class, data);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (task != null) {
                            workLayout.setVisibility(View.VISIBLE);
                            line.setVisibility(View.VISIBLE);
                            work_now.setEnabled(true);
                            work_name.setText(task.getTitle());
                            //判断该字段不为空
                            if (task.getJoinSum() != null) {
                                work_number.setText(task.getJoinSum() + "人已完成");
                            } else {
                                work_number.setText("0人已完成");
                            }
                            // Keeps the text before the first space of createtime, so "A B" is
                            // shown as "(A)". createtime must contain a space, or substring gets
                            // -1 as its end index.
                            work_time.setText("(" + task.getCreatetime().substring(0,
                                    task.getCreatetime().indexOf(" ")) + ")");
                            work_content.setText(task.getContent());
                            Glide.with(XjfApplication.context).load("http://oss.parenting.example/" + task.getCoverImage()).apply(GlideUtil.getClassCoverOptions()).into(workIcon);
                        } else {
                            work_now.setBackgroundResource(R.color.class_detail_notask);
                            work_now.setEnabled(false);
                            workLayout.setVisibility(View.GONE);
                            line.setVisibility(View.GONE);
                        }
                    }
                });
            }

            // A failure hides the card and line but does not change whether work_now is enabled or
            // what it says.
            @Override
            public void failure(int code, String error) {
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
        // Runs on every focus change, so the header size and the buy-text margin are worked out
        // again each time the window gains or loses focus.
        super.onWindowFocusChanged(hasFocus);
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        ViewGroup.LayoutParams layoutParams = icLayout.getLayoutParams();
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        icLayout.measure(w, h);
        // 头部高度为屏幕宽度的2/3
        layoutParams.height = outMetrics.widthPixels * 2 / 3;
        icLayout.setLayoutParams(layoutParams);
        // Stores the header and button heights in PicUtils, where other code that sizes images can
        // read them.
        PicUtils.setImgHeight(layoutParams.height);
        PicUtils.setImgHeight2(work_now.getLayoutParams().height);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) buyText.getLayoutParams();
        // Centres the buy text in the space left below the header and button: a 1920 px screen
        // with a 720 px header and a 150 px button gives a bottom margin of 525 px.
        params.setMargins(0,0,0,(outMetrics.heightPixels-layoutParams.height-work_now.getLayoutParams().height)/2);

    }

    /**
     * ButterKnife sends each listed view id to this one handler, which then chooses by id.
     */
    @OnClick({R.id.back, R.id.change, R.id.qrcode, R.id.share, R.id.work_now, R.id.work_detail, R.id.buyBackground})
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.back:
                finish();
                break;

            // Creators get five entries and members four. Item positions are handled in
            // onClassClickListener, where index 2 means edit class for creators but quit for
            // members. The member menu passes 2 and a colour to BottomDialog as extra arguments.
            case R.id.change:
                if (isCreator) {
                    bottomDialog = BottomDialog.showBottom(ClassDetail2Activity.this, Arrays.asList("成员列表", "分享二维码", "修改班级信息", "发公告", "取消"), onClassClickListener);
                } else {
                    bottomDialog = BottomDialog.showBottom(ClassDetail2Activity.this, Arrays.asList("成员列表", "分享二维码", "退出班级", "取消"), onClassClickListener, 2, "#FC4C4C");
                }
                break;
            case R.id.qrcode:
                if (!AppUtils.isLogin(this)) {
                    startActivity(LoginActivity.class);
                    return;
                }
                // Does nothing until the detail has loaded, because the code dialog is built from
                // the circle info.
                if (taskEntivity == null || taskEntivity.getCircleinfo() == null)
                    return;
                TaskCodeDialog codeDialog = new TaskCodeDialog(ClassDetail2Activity.this, taskEntivity.getCircleinfo());
                codeDialog.show();
                break;
            case R.id.share:
                CommentView commentView = new CommentView(ClassDetail2Activity.this);
                // ShareUtils.description is a static field, so it is set just before share so that
                // the shared content uses this class's description.
                ShareUtils.description = taskEntivity.getCircleinfo().getDescription();
                ShareUtils.share(this, 6, 5, taskEntivity.getCircleinfo().getId(), commentView, null);
                break;
            case R.id.work_detail:
                Intent intent = new Intent(ClassDetail2Activity.this, WorkDetailActivity.class);
                intent.putExtra("circleId", taskEntivity.getCircleinfo().getId());
                // Needs task to be loaded; the work card, whose button this is, is shown only
                // after getTask has parsed an assignment.
                intent.putExtra("taskId", task.getId());
                startActivity(intent);
                break;
            case R.id.work_now:
                //立即完成任务（学习作业）
                // 有关联课程且不是创建者、不是内部员工、未购买时，选择课程去购买
                if (taskEntivity.getCircleinfo().getCourses() != null && !isCreator && !isInner && !isBuy) {
                    // Item index i holds course i's name, so the chosen index can be used straight
                    // on getCourses() when opening the course.
                    final String items[] = new String[taskEntivity.getCircleinfo().getCourses().size()];
                    for (int i = 0; i < taskEntivity.getCircleinfo().getCourses().size(); i++) {
                        items[i] = taskEntivity.getCircleinfo().getCourses().get(i).getCourseName();
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (items != null) {
                                AlertDialog.Builder alertDialog2 =
                                        new AlertDialog.Builder(ClassDetail2Activity.this);
                                alertDialog2.setItems(items,
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                RouterCenter.toCourseComplete(taskEntivity.getCircleinfo().getCourses().get(which).getCourseId());
                                            }
                                        }).show();
                            }
                        }
                    });
                    return;
                }

                // 班级创建者，布置作业
                if (isCreator) {
                    // Checks ownership a second time against the current user id before the assign
                    // screen opens.
                    if (AppUtils.getUserId(this).equals(taskEntivity.getCircleinfo().getUserid())) {
                        intent = new Intent(ClassDetail2Activity.this, TaskAddActivity.class);
                        intent.putExtra("class_id", classId);
                        startActivity(intent);
                    }
                } else if (isJoin || isAdmin) {
                    //该用户参加了班级
                    List<String> work = Arrays.asList("发布视频作业", "发布图文作业", "取消");
                    // The submission menu needs a loaded assignment with a non-blank id, because
                    // both entries pass task.getId() on.
                    if (taskEntivity != null && task != null && !StringUtils.isBlank(task.getId())) {
                        bottomDialog = BottomDialog.showBottom(ClassDetail2Activity.this, work, onItemClickListener);
                    } else {
                        showToastShort(ClassDetail2Activity.this, "获取数据失败");
                    }
                } else {
                    //该用户未参加班级
                    joinClass(classId);
                }
                break;
        }
    }

    /**
     * Fades the header and the collapsed title in opposite directions and allows pull-to-refresh
     * only when the bar is fully open. For a 600 px range and an offset of -150 the ratio is 0.25,
     * so the header alpha is 0.75 and the title alpha 0.25.
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        //最大可滑动距离
        int totalScrollRange = appBarLayout.getTotalScrollRange();
        //滑动距离百分比
        float alphaPercent = (float) Math.abs(verticalOffset) / (float) totalScrollRange;
        BGARefreshLayout refreshLayout = null;
        if (null != mFragments) {
            // The index-2 page is the micro-lesson fragment and any other page is a task fragment;
            // this cast order must match the build order in initFragment.
            if (pageTag == 2) {
                ClassMicroFragment microFragment = (ClassMicroFragment) mFragments.get(pageTag);
                refreshLayout = microFragment.refreshLayout;
            } else {
                ClassTaskFragment taskFragment = (ClassTaskFragment) mFragments.get(pageTag);
                refreshLayout = taskFragment.refreshLayout;
            }
        }
        if (alphaPercent == 0) {
            //展开状态允许下拉刷新
            scrollLayout.setAlpha(1);
            titleView.setAlpha(0);
            class_title2.setAlpha(0);
            if (null != refreshLayout) {
                try {
                    refreshLayout.setPullDownRefreshEnable(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

        } else if (alphaPercent == 1) {
            scrollLayout.setAlpha(0);
            titleView.setAlpha(1);
            class_title2.setAlpha(1);
            //收起状态阻止下拉刷新
            if (null != refreshLayout) {
                try {
                    refreshLayout.setPullDownRefreshEnable(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } else {
            //其余展开中的透明度
            scrollLayout.setAlpha(1 - alphaPercent);
            titleView.setAlpha(alphaPercent);
            class_title2.setAlpha(alphaPercent);
            if (null != refreshLayout) {
                try {
                    refreshLayout.setPullDownRefreshEnable(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 初始化指示器内容
     */
    private void initFragment() {
        // mTitles is cleared here, but mFragments and mTabEntities are not, which is why isFirst
        // limits this to one call.
        mTitles.clear();
        mTitles.add("学习心得");
        mTitles.add("成员作业");
        if (level == 2) {
            mTitles.add("微课");
        }
        for (int i = 0; i < mTitles.size(); i++) {
            // Index 2 gets a ClassMicroFragment, whose id key is "circleId". The others are
            // ClassTaskFragment with key "classId" and workType 1 for index 0 and 2 for index 1.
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
        initTab();
        // Keeps pageTag equal to the selected page so onOffsetChanged can reach that page's
        // refresh layout.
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
     * 初始化viewPager关联的内容
     */

    private void initTab() {
        // The adapter reads the shared lists, so they must be filled first.
        viewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        // An offscreen limit of 2 keeps two pages on each side of the current one, so with at most
        // three tabs no page is destroyed when swiping.
        viewPager.setOffscreenPageLimit(2);
        initIndicator();
        appBarLayout.addOnOffsetChangedListener(this);
    }

    /**
     * Positions match the menus built for the change button; the last entry, cancel, matches no
     * case and only closes the menu.
     */
    BottomDialog.OnItemClickListener onClassClickListener = new BottomDialog.OnItemClickListener() {
        @Override
        public void onItemClick(int position) {
            bottomDialog.cancel();
            switch (position) {
                case 0:
                    Intent intent;
                    intent = new Intent(ClassDetail2Activity.this, ClassMemberListActivity.class);
                    intent.putExtra("class_id", classId);
                    intent.putExtra("isCreator", isCreator);
                    startActivity(intent);
                    break;
                case 1:
                    if (!AppUtils.isLogin(ClassDetail2Activity.this)) {
                        startActivity(LoginActivity.class);
                        return;
                    }
                    if (taskEntivity == null || taskEntivity.getCircleinfo() == null) {
                        return;
                    }

                    //分享二维码
                    final TaskCodeDialog codeDialog = new TaskCodeDialog(ClassDetail2Activity.this, taskEntivity.getCircleinfo());
                    codeDialog.show();
                    // Hides the main button while the QR dialog is open and shows it again on
                    // dismiss, so it does not appear above the dialog.
                    work_now.setVisibility(View.INVISIBLE);
                    codeDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            work_now.setVisibility(View.VISIBLE);
                        }
                    });
                    break;
                case 2:
                    // Creators open the class-edit screen. Members quit and the screen closes
                    // without waiting for the quit response.
                    if (isCreator) {
                        Intent intent2 = new Intent(ClassDetail2Activity.this, TaskCreateActivity.class);
                        intent2.putExtra("classId", classId);
                        startActivity(intent2);
                    } else {
                        quitClass(classId);
                        finish();
                    }
                    break;
                case 3:
                    if (isCreator) {
                        Intent intent2 = new Intent(ClassDetail2Activity.this, ClassNoticeActivity.class);
                        intent2.putExtra("classId", classId);
                        startActivity(intent2);
                    }
                    break;
            }

        }
    };
    /**
     * Both entries send the circle id and the current assignment id to their add screen; any other
     * position, such as cancel, only closes the menu.
     */
    BottomDialog.OnItemClickListener onItemClickListener = new BottomDialog.OnItemClickListener() {
        @Override
        public void onItemClick(int position) {
            bottomDialog.cancel();
            Intent intent;
            switch (position) {
                case 0:
                    //发布视频作业 参数ID为班级ID
                    intent = new Intent(ClassDetail2Activity.this, DynamicVideoAddActivity.class);
                    intent.putExtra("class_id", taskEntivity.getCircleinfo().getId());
                    intent.putExtra("task_id", task.getId());
                    startActivity(intent);
                    break;
                case 1:
                    //发布图文作业 参数ID  classId
                    intent = new Intent(ClassDetail2Activity.this, DynamicAddActivity.class);
                    intent.putExtra("class_id", taskEntivity.getCircleinfo().getId());
                    intent.putExtra("task_id", task.getId());
                    startActivity(intent);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 适配器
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


    /**
     * 初始化指示器
     */
    private void initIndicator() {
        // Tab titles come from mTitles, tapping a tab moves the ViewPager to that index, and
        // ViewPagerHelper.bind keeps the indicator following page scrolls.
        final CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CommonSimplePagerTitleView simplePagerTitleView = new CommonSimplePagerTitleView(ClassDetail2Activity.this);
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
                CommonLinePagerIndicator indicator = new CommonLinePagerIndicator(context);
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }


    // 壁纸二维码宽度，单位像素
    private static final int CODE_WIDTH = 440;
    // logo的边长最大为88px，最小是44px
    private static final int LOGO_WIDTH_MAX = 88;
    private static final int LOGO_WIDTH_MIN = 44;
    /**
     * Fully opaque ARGB values used for set and unset QR modules.
     */
    private static final int BLACK = 0xff000000;
    private static final int WHITE = 0xffffffff;

    /**
     * Draws a QR code of a class link with the launcher icon as its logo, saves it as a file and
     * sends that file as a WeChat image message to a chat. The thumbnail is drawn separately from
     * the circle id alone.
     */
    private void shareWeChat() {
        Bitmap logo = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher, null);
        String fileName = "http://mobile.parenting.example/app?circleId=" + taskEntivity.getCircleinfo().getId();
        Bitmap bitmap = createCode(fileName, logo);
        String path = saveBitmap(bitmap);
        File file = new File(path);
        // Stops without sending when the saved image is missing.
        if (!file.exists()) {
            return;
        }
        // 初始化一个WXImageObject对象
        WXImageObject imgObj = new WXImageObject();
        // 设置文件路径
        imgObj.setImagePath(path);
        // 初始化一个WXMediaMessage对象
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;
        // 设置消息的缩略图
        Bitmap bmp = QrcodeUtil.create2DCode(taskEntivity.getCircleinfo().getId(), 120, 120);
        // The 120 by 120 code is stretched to 120 by 150 for the thumbnail, and the source bitmap
        // is recycled because only the scaled copy is used after this.
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 120, 150, true);
        bmp.recycle();
        msg.thumbData = Util.bmpToByteArray(thumbBmp, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction is tagged "img" followed by the current time in milliseconds.
        req.transaction = buildTransaction("img");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        // 调用api接口，发送数据到微信
        XjfApplication.mWxApi.sendReq(req);
    }

    public Bitmap createCode(String fileName, Bitmap logo) {
        int logoWidth = logo.getWidth();
        int logoHeight = logo.getHeight();

        Matrix matrix = new Matrix();
        // Scales the logo to 88 by 88 whatever its aspect ratio; a 144 by 144 icon scales by
        // 88/144, about 0.61, to 88 by 88.
        matrix.setScale(LOGO_WIDTH_MAX * 1f / logoWidth, LOGO_WIDTH_MAX * 1f / logoHeight);
        logo = Bitmap.createBitmap(logo, 0, 0, logoWidth, logoHeight, matrix, false);

        logoWidth = logo.getWidth();
        logoHeight = logo.getHeight();

        Hashtable<EncodeHintType, Object> hst = new Hashtable<EncodeHintType, Object>();
        hst.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        // Level H error correction can restore about 30% of the code's data, which lets the logo
        // cover the centre and the code still scan.
        hst.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        hst.put(EncodeHintType.MAX_SIZE, LOGO_WIDTH_MAX);
        hst.put(EncodeHintType.MIN_SIZE, LOGO_WIDTH_MIN);
        hst.put(EncodeHintType.MARGIN, 2);

        BitMatrix matrix1 = null;
        try {
            matrix1 = new MultiFormatWriter().encode(fileName, BarcodeFormat.QR_CODE, CODE_WIDTH, CODE_WIDTH, hst);
        } catch (WriterException e) {
        }

        int width = matrix1.getWidth();
        int height = matrix1.getHeight();
        int halfW = width / 2;
        int halfH = height / 2;

        int[] pixels = new int[width * height];
        for (int i = 0; i < height; i++) {
            for (int j = 0; j < width; j++) {
                // Bounds are exclusive, so for a 440 px code with an 88 px logo the window is
                // columns and rows 177 to 263. Logo x equals j minus 176, running from 1 to 87;
                // the logo's first row and column are never drawn.
                if (j > halfW - logoWidth / 2 && j < halfW + logoWidth / 2 &&
                        i > halfH - logoHeight / 2 && i < halfH + logoHeight / 2) {
                    pixels[i * width + j] = logo.getPixel(j - halfW + logoWidth / 2, i - halfH + logoHeight / 2);
                } else {
                    // Outside the window each module becomes opaque black or white, so the output
                    // has no transparent pixels apart from those taken from the logo.
                    pixels[i * width + j] = matrix1.get(j, i) ? BLACK : WHITE;
                }
            }
        }

        Bitmap bitmap;
        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    private static String buildTransaction(final String type) {
        // A null type gives just the timestamp; otherwise the type comes first, for example "img"
        // followed by the milliseconds.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    public static String saveBitmap(Bitmap bitmap) {
        String savePath;
        // The path is fixed, so each call overwrites the same classCode.jpg under external
        // storage.
        String filePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/jhk/dataCache/";
        File filePic;
        try {
            filePic = new File(filePath + "classCode.jpg");
            // The parent folders and the file are created only when the file does not exist yet;
            // later calls write over it.
            if (!filePic.exists()) {
                filePic.getParentFile().mkdirs();
                filePic.createNewFile();
            }
            FileOutputStream fos = new FileOutputStream(filePic);
            try {
                // JPEG at quality 100. The finally block closes the stream even when compress or
                // flush fails.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
            } finally {
                fos.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            // Any IOException is printed and gives null in place of a path.
            return null;
        }
        savePath = filePic.getAbsolutePath();
        return savePath;
    }
}

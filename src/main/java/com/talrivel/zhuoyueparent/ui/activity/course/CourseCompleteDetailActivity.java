/*
 * Shows one course's detail page. The page has a 16:9 cover that becomes a video or audio player,
 * purchase, gift, VIP and comment bars chosen from the course's flags, and three tabbed fragments.
 * Each onResume reloads the course detail and asks for a playback token, and a countdown asks for
 * the token again while the page stays open. Chapter choices arrive on EventBus as VideoIdEvent
 * and go to playing(), which picks a player from the stored chapter list and plays with the shared
 * tokenBean. So the token and the chapter list must both be present before anything plays.
 * Favourite state is fetched and toggled over HTTP and drawn on the title bar through the handler.
 */
package com.talrivel.zhuoyueparent.ui.activity.course;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.google.gson.JsonParser;
import com.gyf.immersionbar.ImmersionBar;
import com.makeramen.roundedimageview.RoundedImageView;
import com.talrivel.player.controller.VideoPlayerController;
import com.talrivel.player.controller.VoicePlayerController;
import com.talrivel.player.entity.TokenBean;
import com.talrivel.player.listener.OnCompletedListener;
import com.talrivel.player.listener.OnPreNextListener;
import com.talrivel.player.listener.OnTextDetailListener;
import com.talrivel.player.listener.OnVideoBackListener;
import com.talrivel.player.listener.OnVideoDownloadListener;
import com.talrivel.player.manager.VideoPlayerManager;
import com.talrivel.player.player.VideoPlayer;
import com.talrivel.zhuoyueparent.Event.GoodCommentEvent;
import com.talrivel.zhuoyueparent.Event.PlayEvent;
import com.talrivel.zhuoyueparent.Event.VideoIdEvent;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.BaseActivity;
import com.talrivel.zhuoyueparent.entity.Chapter;
import com.talrivel.zhuoyueparent.entity.Course;
import com.talrivel.zhuoyueparent.entity.CourseDetail;
import com.talrivel.zhuoyueparent.entity.TabEntity;
import com.talrivel.zhuoyueparent.entity.User;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.router.RouterCenter;
import com.talrivel.zhuoyueparent.ui.activity.common.PayPreActivity;
import com.talrivel.zhuoyueparent.ui.activity.user.LoginActivity;
import com.talrivel.zhuoyueparent.ui.activity.user.NumberActivity;
import com.talrivel.zhuoyueparent.ui.activity.user.VipDetailActivity;
import com.talrivel.zhuoyueparent.utils.AppUtils;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.utils.DensityUtil;
import com.talrivel.zhuoyueparent.utils.LogUtil;
import com.talrivel.zhuoyueparent.utils.ShareUtils;
import com.talrivel.zhuoyueparent.view.AuthorInfoView;
import com.talrivel.zhuoyueparent.view.BottomDialog;
import com.talrivel.zhuoyueparent.view.CommentDialog;
import com.talrivel.zhuoyueparent.view.CommentView;
import com.talrivel.zhuoyueparent.view.CommonLinePagerIndicator;
import com.talrivel.zhuoyueparent.view.CommonSimplePagerTitleView;
import com.talrivel.zhuoyueparent.view.CourseBillDialog;
import com.talrivel.zhuoyueparent.view.CourseDescriptionDialog;
import com.talrivel.zhuoyueparent.view.CustomDialog;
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
 * 课程详情
 */
@Route(path = "/course/complete")
public class CourseCompleteDetailActivity extends BaseActivity implements AppBarLayout.OnOffsetChangedListener {


    /**
     * Hosts the share icon and the favourite icon; the handler swaps the second icon's image when
     * the favourite state is loaded or changed.
     */
    @BindView(R.id.titleBar)
    public TitleBar titleBar;
    @BindView(R.id.main_content)
    public CoordinatorLayout mainContent;

    /**
     * Filled only once, by initFragment, in mTitles order, so index 0 is the detail fragment, 1
     * the catalog and 2 the comment fragment; MyPagerAdapter serves pages straight from this list.
     */
    List<Fragment> mFragments = new ArrayList<>();
    /**
     * Tab titles; their order decides which fragment initFragment builds at each index, and their
     * length is the tab count the indicator reports.
     */
    String[] mTitles = {"详情", "章节", "笔记"};
    @BindView(R.id.imageLayout)
    public FrameLayout imageLayout;
    @BindView(R.id.roundiv_coursedetail_voice_icon)
    public RoundedImageView roundedImageView;

    @BindView(R.id.iv_course_imageurl)
    public ImageView ivImageurl;
    @BindView(R.id.tv_coursedetail_count)
    public TextView tvCount;

    /**
     * videoPlayer1 plays chapters whose resourceType is 1, with a VideoPlayerController;
     * videoPlayer2 plays resourceType 2, with a VoicePlayerController. playing() shows only one of
     * them, and both are released before either starts.
     */
    @BindView(R.id.video_player1)
    public VideoPlayer videoPlayer1;
    @BindView(R.id.video_player2)
    public VideoPlayer videoPlayer2;


    @BindView(R.id.ll_videoplayer)
    public LinearLayout llVideoPlayer;

    @BindView(R.id.tv_coursedetail_voice_title)
    public TextView tvCourseTitle;
    @BindView(R.id.tv_coursedetail_topname)
    public TextView tvTopname;
    @BindView(R.id.tv_coursedetail_watchcount)
    public TextView tvWatchcount;
    @BindView(R.id.viewpager_coursedetail)
    public ViewPager viewPager;

    @BindView(R.id.magicIndicator)
    public MagicIndicator magicIndicator;
    @BindView(R.id.authorInfoView_coursedetail)
    public AuthorInfoView authorInfoView;
    /**
     * Cover shown before anything plays; playing() hides it and shows llVideoPlayer.
     * onWindowFocusChanged forces its height, and videoPlayer1's, to 16:9 of the screen width.
     */
    @BindView(R.id.rl_coursedetial_cover)
    public RelativeLayout rlCover;

    @BindView(R.id.view_coursedetail_divider)
    public View viewDivider;
    private CourseDetailFragment detailFragment;
    private CourseCatalogFragment catalogFragment;
    private CourseCommentFragment commentFragment;
    /**
     * Countdown whose onFinish asks for a new token; created in initView, started by each getToken
     * call and cancelled in onDestroy.
     */
    private TimeCount timeCount;

    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    // 分类id
    private String columnId;
    /**
     * course, courseDetail and user are replaced by every getDetail response, so after a resume
     * they hold the latest server data.
     */
    private CourseDetail courseDetail;
    private Course course;
    private User user;
    // 课程id
    @Autowired(name = "courseId")
    String courseId;
    // 是否收藏
    private boolean isCollection;
    @BindView(R.id.ll_coursedetail_info)
    public LinearLayout llInfo;
    @BindView(R.id.appbar_layout)
    public AppBarLayout appBarLayout;

    /**
     * Set by getToken and null until the first token response parses; while it is null, playing()
     * ignores every request. playing() writes the current video id into this object before passing
     * it to a player.
     */
    private TokenBean tokenBean;
    private String videoId;
    /**
     * Index in chapters of the item now playing, 0 by default. prePlay and nextPlay step from it,
     * and every PlayEvent carries it. Only playing() changes it, so it moves only after a video id
     * lookup succeeds.
     */
    private int position = 0;

    /**
     * Makes getDetail build the fragments and tabs on its first response only, so refreshes on
     * later resumes don't add duplicate pages to mFragments.
     */
    private boolean isFirst = true;
    @BindView(R.id.priceNum)
    public TextView priceNum;
    @BindView(R.id.bottomLayout)
    public LinearLayout bottomLayout;
    /**
     * True when the user's validate status is above 9 and not 15; decides whether join_vip opens
     * the purchase page or NumberActivity.
     */
    private boolean isVip = false;
    private boolean VipBuy = false;
    @BindView(R.id.commentLayout)
    public LinearLayout commentLayout;
    private CommentDialog commentDialog;
    @BindView(R.id.gift_to_friends)
    public TextView gift_to_friends;
    @BindView(R.id.gift_to_friends2)
    public TextView gift_to_friends2;
    @BindView(R.id.join_vip)
    public TextView join_vip;
    @BindView(R.id.join_vip2)
    public TextView join_vip2;

    /**
     * Used as Message.what values so the handler can set the favourite icon on the main thread.
     */
    public static final int COLLECTION_TRUE = 1;
    public static final int COLLECTION_FALSE = 2;

    private CustomDialog customDialog;

    CourseBillDialog courseBillDialog;

    /**
     * Knowledge point id of the item now playing; the audio controller's text button opens its
     * description only when this is not blank.
     */
    private String kpointId;

    /**
     * Chapter list received over EventBus; playing() reads resourceType from it, and prePlay and
     * nextPlay take the neighbouring kpointId from it.
     */
    private List<Chapter> chapters;

    @Override
    public int getContentView() {
        return R.layout.activity_detail_course_complete;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers for VideoIdEvent and List<Chapter> posts; onDestroy unregisters, so events are
        // received for the whole life of the activity.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView() {
        // 3,500,000 ms is 3,500 s, or 58 min 20 s, per token period, ticking each second.
        // getToken, called from onResume, starts this timer, so it must exist before the first
        // resume.
        timeCount = new TimeCount(3500000, 1000);
        appBarLayout.addOnOffsetChangedListener(this);
        titleBar.setTitle("精品课");
        // Both right-side slots of the title bar are wired here: the first opens the share sheet,
        // the second toggles the favourite.
        titleBar.setRightImageResource(R.mipmap.share_bg_black);
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showShareBottomDialog();
            }
        });
        titleBar.setRightImageResource2(R.mipmap.comm_collection);
        titleBar.setRightLayoutClickListener2(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                collection();
            }
        });
    }


    /**
     * 按刘海屏高度设置顶部边距
     */
    private void setFlags() {
        // On a notch screen the top margin becomes the notch height; otherwise it is 0.
        boolean notchScreen = ImmersionBar.hasNotchScreen(this);
        int statusBarHeight = 0;
        if (notchScreen) {
            statusBarHeight = ImmersionBar.getNotchHeight(this);
        }
        // The cast assumes imageLayout sits in a LinearLayout; a different parent type would throw
        // ClassCastException. The margins are set on the existing params object.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) imageLayout.getLayoutParams();
        lp.setMargins(0, statusBarHeight, 0, 0);
    }


    /**
     * 重新设置video_player
     *
     * @param hasFocus
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Reads the full screen width, so the player height follows the display and not the
        // parent's measured width.
        WindowManager mWindowManager = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        assert mWindowManager != null;
        mWindowManager.getDefaultDisplay().getMetrics(metrics);
        // 为了获得控件的宽高
        ViewGroup.LayoutParams params1 = rlCover.getLayoutParams();
        ViewGroup.LayoutParams params = videoPlayer1.getLayoutParams();
        // Measures both views with unbounded specs before new heights are set; the measured sizes
        // are not read afterwards.
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        rlCover.measure(w, h);
        videoPlayer1.measure(w, h);

        int width = metrics.widthPixels;
        // Integer 16:9 height, for example a width of 1080 gives 1080 * 9 / 16 = 9720 / 16 = 607
        // (the .5 is dropped). This runs on each focus change, whether focus is gained or lost.
        int height = width * 9 / 16;
        params.height = height;
        params1.height = height;
        rlCover.setLayoutParams(params1);
        videoPlayer1.setLayoutParams(params);
    }

    /**
     * 初始化Fragment
     */
    private void initFragment() {
        // Builds one tab entity and one fragment per title. Indexes 0, 1 and 2 map to the detail,
        // catalog and comment fragments, and any extra title would only add a tab entity.
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], 0, 0));
            Bundle bundle = new Bundle();
            // A new Bundle each pass, so putting columnId for the catalog doesn't leak into the
            // other fragments. All three get the parsed Course and courseId.
            bundle.putParcelable("Course", course);
            bundle.putString("course_id", courseId);
            if (i == 0) {
                detailFragment = CourseDetailFragment.getInstance(mTitles[i]);
                detailFragment.setArguments(bundle);
                mFragments.add(detailFragment);
            } else if (i == 1) {
                catalogFragment = CourseCatalogFragment.getInstance(mTitles[i]);
                // columnId comes from the getDetail response, which has already run when
                // initFragment is called.
                bundle.putString("columnId", columnId);
                catalogFragment.setArguments(bundle);
                mFragments.add(catalogFragment);
            } else if (i == 2) {
                commentFragment = CourseCommentFragment.getInstance(mTitles[i]);
                commentFragment.setArguments(bundle);
                mFragments.add(commentFragment);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both requests run on every resume, so the detail, favourite state and token are
        // refreshed after returning from a purchase or login page.
        getDetail();
        getToken();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // If either player is paused, both are asked to restart, and exceptions are printed and
        // ignored. The author panel is then redrawn from the last loaded user.
        if (videoPlayer1.isPaused() || videoPlayer2.isPaused()) {
            try {
                videoPlayer1.restart();
                videoPlayer2.restart();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (user != null) {
                    authorInfoView.setAuthorView(user);
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses both players whichever one is in use; failures are printed so pausing never stops
        // the lifecycle call.
        try {
            videoPlayer1.pause();
            videoPlayer2.pause();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化tab
     */
    private void initTab() {
        viewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        // With three pages, a limit of 2 keeps every fragment alive from any position, so
        // switching tabs doesn't recreate them.
        viewPager.setOffscreenPageLimit(2);
        initIndicator();
    }

    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CommonSimplePagerTitleView simplePagerTitleView = new CommonSimplePagerTitleView(CourseCompleteDetailActivity.this);
                simplePagerTitleView.setText(mTitles[index]);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each title click jumps the pager to that title's index; the try/catch
                        // keeps a pager error from escaping the click.
                        if (viewPager != null) {
                            try {
                                viewPager.setCurrentItem(index);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                CommonLinePagerIndicator indicator = new CommonLinePagerIndicator(context);
                // The indicator line is 20 dp wide and 2 dp high, converted to pixels for the
                // current density.
                indicator.setLineWidth(DensityUtil.dip2px(context, 20));
                indicator.setLineHeight(DensityUtil.dip2px(context, 2));
                return indicator;
            }
        });

        magicIndicator.setNavigator(commonNavigator);
        // Binds the indicator to the pager so swipes move the line and title clicks move the
        // pager.
        ViewPagerHelper.bind(magicIndicator, viewPager);

        // The page opens on index 1, the chapters tab (章节), not on the details tab.
        viewPager.setCurrentItem(1);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * 初始化Fragment数据
     */
    private void getDetail() {
        Map<String, Object> map = new HashMap<>();
        // The only parameter is courseId; the response is parsed into Course, which carries the
        // author (user) and the course data.
        map.put("courseId", courseId);
        HttpHelper.gethttpHelper().doGet("https://api.example/api/content/v1/app/getCourseDetails", map, new CallBack() {
            @Override
            public void success(int type, String result) {
                // A callback type of 2 is skipped entirely: no fields change and the UI is not
                // touched.
                if (type != 2) {
                    course = DataFactory.getInstanceByJson(Course.class, result);
                    if (course != null) {
                        user = course.getUserData();
                        courseDetail = course.getCourseData();
                        columnId = courseDetail.getColumnId();
                        LogUtil.e("columnId ------------------" + columnId);
                        // Example: status 10 gives true, 15 gives false, 9 gives false. The user
                        // bean is read twice, once per comparison.
                        isVip = AppUtils.getUserBean(CourseCompleteDetailActivity.this).getValidateStatus() > 9
                                && AppUtils.getUserBean(CourseCompleteDetailActivity.this).getValidateStatus() != 15;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (courseDetail != null) {
                                    try {
                                        // The cover path is appended to a fixed image host; a
                                        // Glide error is printed and the text fields below are
                                        // still filled.
                                        Glide.with(CourseCompleteDetailActivity.this).load("http://images.example/" + courseDetail.getCoverImagePath()).into(ivImageurl);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    tvTopname.setText(courseDetail.getCourseName());
                                    tvWatchcount.setText(courseDetail.getPlayNum() + "人学过");
                                    tvCount.setText("共" + courseDetail.getSumPeriod() + "个课时");
                                    // 获取收藏状态
                                    getCollectionData(courseDetail.getCourseId());
                                    // The gift buttons are hidden when the course is free or not
                                    // sold on its own (whetherRetail 0).
                                    if (courseDetail.getWhetherFree() == 1 || courseDetail.getWhetherRetail() == 0) {
                                        gift_to_friends.setVisibility(View.GONE);
                                        gift_to_friends2.setVisibility(View.GONE);
                                    }
                                    // Access rule: bought, authorised or free shows the comment
                                    // bar. Otherwise a column-VIP course depends on whether its
                                    // column is bought, and any other course shows the purchase
                                    // bar.
                                    if (course.isBuy() || course.isAuth() || courseDetail.getWhetherFree() == 1) {
                                        commentLayout.setVisibility(View.VISIBLE);
                                        gift_to_friends2.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                if (courseDetail.getWhetherFree() == 0) {
                                                    Intent intent = new Intent(CourseCompleteDetailActivity.this, PayPreActivity.class);
                                                    intent.putExtra("course_id", courseId);
                                                    intent.putExtra("isGift", true);
                                                    startActivity(intent);
                                                } else {
                                                    showToastShort(CourseCompleteDetailActivity.this, "免费课程不需要赠送");
                                                }
                                            }
                                        });
                                        commentLayout.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                commentDialog = new CommentDialog(CourseCompleteDetailActivity.this, true);
                                                commentDialog.show();
                                                commentDialog.setOnCommitListener(new CommentDialog.OnCommitListener() {
                                                    @Override
                                                    public void onCommit(EditText et, String comment) {
                                                        addComment(courseId, comment, "-1");
                                                    }
                                                });
                                            }
                                        });
                                    } else if (courseDetail.isColumnVip()) {
                                        // A bought column gives the same comment and gift handlers
                                        // as the first branch.
                                        if (courseDetail.isBuyColumn()) {
                                            commentLayout.setVisibility(View.VISIBLE);
                                            gift_to_friends2.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    if (courseDetail.getWhetherFree() == 0) {
                                                        Intent intent = new Intent(CourseCompleteDetailActivity.this, PayPreActivity.class);
                                                        intent.putExtra("course_id", courseId);
                                                        intent.putExtra("isGift", true);
                                                        startActivity(intent);
                                                    } else {
                                                        showToastShort(CourseCompleteDetailActivity.this, "免费课程不需要赠送");
                                                    }
                                                }
                                            });
                                            commentLayout.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    commentDialog = new CommentDialog(CourseCompleteDetailActivity.this, true);
                                                    commentDialog.show();
                                                    commentDialog.setOnCommitListener(new CommentDialog.OnCommitListener() {
                                                        @Override
                                                        public void onCommit(EditText et, String comment) {
                                                            addComment(courseId, comment, "-1");
                                                        }
                                                    });
                                                }
                                            });
                                        } else {
                                            // If the column isn't bought and the course is sold on
                                            // its own, the price bar and join_vip are shown. If it
                                            // isn't sold on its own, only join_vip2 is shown, and
                                            // it leads to the VIP detail for this course's column.
                                            if (courseDetail.getWhetherRetail() == 1) {
                                                bottomLayout.setVisibility(View.VISIBLE);
                                                priceNum.setText(String.valueOf(courseDetail.getDiscountPrice()));
                                                bottomLayout.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        Intent intent = new Intent(CourseCompleteDetailActivity.this, PayPreActivity.class);
                                                        intent.putExtra("course_id", courseId);
                                                        intent.putExtra("isGift", false);
                                                        startActivity(intent);
                                                    }
                                                });
                                                // A VIP goes straight to the purchase page; anyone
                                                // else is sent to NumberActivity.
                                                join_vip.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        if (isVip) {
                                                            Intent intent = new Intent(CourseCompleteDetailActivity.this, PayPreActivity.class);
                                                            intent.putExtra("course_id", courseId);
                                                            intent.putExtra("isGift", false);
                                                            startActivity(intent);
                                                        } else {
                                                            startActivity(NumberActivity.class);
                                                        }
                                                    }
                                                });
                                            } else {
                                                join_vip2.setVisibility(View.VISIBLE);
                                                join_vip2.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        Intent intent = new Intent(CourseCompleteDetailActivity.this, VipDetailActivity.class);
                                                        intent.putExtra("columnId", course.getCourseData().getColumnId());
                                                        startActivity(intent);
                                                    }
                                                });
                                            }
                                        }
                                    } else {
                                        // A non-column, unbought, paid course: shows the discount
                                        // price bar and relabels join_vip.
                                        bottomLayout.setVisibility(View.VISIBLE);
                                        priceNum.setText(String.valueOf(courseDetail.getDiscountPrice()));
                                        bottomLayout.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                Intent intent = new Intent(CourseCompleteDetailActivity.this, PayPreActivity.class);
                                                intent.putExtra("course_id", courseId);
                                                intent.putExtra("isGift", false);
                                                startActivity(intent);
                                            }
                                        });
                                        join_vip.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                if (isVip) {
                                                    Intent intent = new Intent(CourseCompleteDetailActivity.this, PayPreActivity.class);
                                                    intent.putExtra("course_id", courseId);
                                                    intent.putExtra("isGift", false);
                                                    startActivity(intent);
                                                } else {
                                                    startActivity(NumberActivity.class);
                                                }
                                            }
                                        });
                                        join_vip.setText("会员9折购买");
                                    }
                                    // Applied after all the branches: a course that is not
                                    // column-VIP, not sold on its own and not free ends with the
                                    // comment, price and join_vip2 bars hidden, even if the first
                                    // branch had just shown the comment bar.
                                    if (!courseDetail.isColumnVip() && courseDetail.getWhetherRetail() == 0 && courseDetail.getWhetherFree() == 0) {
                                        join_vip2.setVisibility(View.GONE);
                                        commentLayout.setVisibility(View.GONE);
                                        bottomLayout.setVisibility(View.GONE);
                                    }
                                }
                                if (user != null) {
                                    authorInfoView.setAuthorView(user);
                                }
                                // The fragments are built only after the first response, because
                                // their arguments need the parsed Course and columnId.
                                if (isFirst) {
                                    initFragment();
                                    initTab();
                                    isFirst = false;
                                }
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

    private void joinVipStatus() {
    }

    private void commentStatus() {
    }

    private void buyStatus() {

    }

    /**
     * Plays the chapter named by the event. Errors, such as a missing chapter list or an index out
     * of range, are printed and dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(VideoIdEvent videoIdEvent) {
        if (videoIdEvent != null) {
            try {
                playing(videoIdEvent.getVideoId(), videoIdEvent.getPosition(), videoIdEvent.getKpointId());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Keeps the latest chapter list; a null post leaves the old list in place.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(List<Chapter> chapters) {
        if (chapters != null) {
            this.chapters = chapters;
        }
    }

    /**
     * Sets up videoPlayer1 for the current token and starts it at once, resuming from the last
     * position, at normal speed, with caching off.
     */
    private void initVideoPlayer(TokenBean tokenBean) {
        // Both players are released first, so an audio item that was playing stops before the
        // video starts.
        videoPlayer1.release();
        videoPlayer2.release();
        videoPlayer1.setResource(tokenBean, tokenBean.getVideoId(), null, 1);
        videoPlayer1.continueFromLastPosition(true);
        videoPlayer1.setSpeed(1.0F);
        videoPlayer1.setCache(false);
        VideoPlayerController controller = new VideoPlayerController(this);
        controller.setTitle("");
        controller.setLoadingType(2);
        controller.setTopVisibility(true);
        controller.imageView().setBackgroundResource(R.color.black);
        controller.setOnVideoBackListener(new OnVideoBackListener() {
            @Override
            public void onBackClick() {
                // The player's own back button goes through onBackPressed.
                CourseCompleteDetailActivity.this.onBackPressed();
            }
        });
        controller.setOnVideoDownloadListener(new OnVideoDownloadListener() {
            @Override
            public void downLoad() {
            }
        });
        // Forwards play and pause to EventBus as PlayEvent with the current position; other states
        // post nothing.
        controller.setOnStateChangeListener(new VideoPlayerController.OnStateChangeListener() {
            @Override
            public void onStateChanged(int playState) {
                // 3: 播放中, 7: 暂停
                if (playState == 3) {
                    EventBus.getDefault().post(new PlayEvent(true, position));
                } else if (playState == 7) {
                    EventBus.getDefault().post(new PlayEvent(false, position));
                }
            }
        });
        controller.setOnCompletedListener(new OnCompletedListener() {
            @Override
            public void onCompleted() {
            }
        });
        videoPlayer1.setController(controller);
        videoPlayer1.start();
    }

    /**
     * Sets up videoPlayer2 for audio. It matches initVideoPlayer, but its controller also offers a
     * text view and previous/next buttons.
     */
    private void initVoicePlayer(TokenBean tokenBean) {
        videoPlayer1.release();
        videoPlayer2.release();
        videoPlayer2.setResource(tokenBean, tokenBean.getVideoId(), null, 1);
        videoPlayer2.continueFromLastPosition(true);
        videoPlayer2.setSpeed(1.0F);
        videoPlayer2.setCache(false);
        VoicePlayerController controller = new VoicePlayerController(this);
        controller.setTitle("");
        controller.setLoadingType(2);
        controller.setTopVisibility(true);
        controller.setOnVideoBackListener(new OnVideoBackListener() {
            @Override
            public void onBackClick() {
                CourseCompleteDetailActivity.this.onBackPressed();
            }
        });
        controller.setOnVideoDownloadListener(new OnVideoDownloadListener() {
            @Override
            public void downLoad() {
            }
        });
        // The text button opens a bottom dialog for the current kpointId; with no kpointId yet,
        // the tap does nothing.
        controller.setOnTextDetailListener(new OnTextDetailListener() {
            @Override
            public void onToText() {
                if (StringUtils.isNotBlank(kpointId)) {
                    CourseDescriptionDialog courseDescriptionDialog = new CourseDescriptionDialog(CourseCompleteDetailActivity.this);
                    courseDescriptionDialog.showBottom(CourseCompleteDetailActivity.this, kpointId, null);
                }
            }
        });
        controller.setOnStateChangeListener(new VoicePlayerController.OnStateChangeListener() {
            @Override
            public void onStateChanged(int playState) {
                // 3: 播放中, 7: 暂停
                if (playState == 3) {
                    EventBus.getDefault().post(new PlayEvent(true, position));
                } else if (playState == 7) {
                    EventBus.getDefault().post(new PlayEvent(false, position));
                }
            }
        });
        // Both buttons step one chapter from position and fetch that chapter's video id. The move
        // happens only when the lookup succeeds, through getVideoId and then playing.
        controller.setOnPreNextListener(new OnPreNextListener() {
            @Override
            public void prePlay() {
                if (chapters == null || chapters.size() == 0) {
                    showToastShort(CourseCompleteDetailActivity.this, "获取资源失败");
                    return;
                }
                // Example: at position 3 it checks chapter 3 for null, then looks up chapter 2's
                // kpointId with index 2; at position 0 it only shows the first-chapter toast.
                if (position <= 0) {
                    showToastShort(CourseCompleteDetailActivity.this, "已经是第一个章节了");
                } else {
                    Chapter chapter = chapters.get(position);
                    if (chapter == null) {
                        showToastShort(CourseCompleteDetailActivity.this, "获取资源失败");
                        return;
                    }
                    getVideoId(chapters.get(position - 1).getKpointId(), position - 1);
                }
            }

            @Override
            public void nextPlay() {
                if (chapters == null || chapters.size() == 0) {
                    showToastShort(CourseCompleteDetailActivity.this, "获取资源失败");
                    return;
                }
                // Example: with 5 chapters, position 4 gives the last-chapter toast; position 3
                // fetches chapter 4's kpointId with index 4.
                if (position >= chapters.size() - 1) {
                    showToastShort(CourseCompleteDetailActivity.this, "已经是最后个章节了");
                } else {
                    Chapter chapter = chapters.get(position);
                    if (chapter == null) {
                        showToastShort(CourseCompleteDetailActivity.this, "获取资源失败");
                        return;
                    }
                    getVideoId(chapters.get(position + 1).getKpointId(), position + 1);
                }
            }
        });
        videoPlayer2.setController(controller);
        videoPlayer2.start();
    }

    /**
     * Needs a loaded token, a chapter list and a valid index. It records the item, picks a player
     * by resourceType and swaps the cover for the player area.
     */
    private void playing(String videoId, int position, String kpointId) {
        if (tokenBean != null) {
            this.videoId = videoId;
            this.position = position;
            this.kpointId = kpointId;
            // The shared token carries the video id to setResource, which reads
            // tokenBean.getVideoId().
            tokenBean.setVideoId(videoId);
            // resourceType 1 shows the video player and hides the round cover; 2 shows the round
            // cover above the audio player. Any other value starts no player, but the cover area
            // below is still swapped.
            if (chapters.get(position).getResourceType() == 1) {
                roundedImageView.setVisibility(View.GONE);
                videoPlayer1.setVisibility(View.VISIBLE);
                videoPlayer2.setVisibility(View.GONE);
                initVideoPlayer(tokenBean);
            } else if (chapters.get(position).getResourceType() == 2) {
                roundedImageView.setVisibility(View.VISIBLE);
                videoPlayer1.setVisibility(View.GONE);
                videoPlayer2.setVisibility(View.VISIBLE);
                initVoicePlayer(tokenBean);
            }
            if (courseDetail != null) {
                try {
                    Glide.with(this).load("http://images.example/" + courseDetail.getCoverImagePath()).into(roundedImageView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The static cover is hidden and the player container shown whichever branch ran.
            rlCover.setVisibility(View.GONE);
            llVideoPlayer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Turns a kpointId into a playable video id. It does nothing until courseDetail has loaded,
     * and it passes the target index through so position changes only on success.
     */
    private void getVideoId(String kpointId, int position) {
        if (courseDetail != null) {
            Map<String, Object> map = new HashMap<>();
            map.put("kpointId", kpointId);
            HttpHelper.gethttpHelper().doGet("https://api.example/api/content/v1/app/getPlayVideoId", map, new CallBack() {
                @Override
                public void success(int type, String result) {
                    CourseCompleteDetailActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (type == 2) {
                                showToastShort(CourseCompleteDetailActivity.this, "获取资源失败");
                            } else {
                                // The video id field is overwritten as soon as the response
                                // arrives, before the blank check, even when playback doesn't
                                // start.
                                videoId = DataFactory.getValue("videoId", result);
                                LogUtil.e("videoID----" + videoId);
                                //判断videoId是否为空
                                if (StringUtils.isBlank(videoId)) {
                                    showToastShort(CourseCompleteDetailActivity.this, "获取资源失败");
                                } else {
                                    playing(videoId, position, kpointId);
                                }
                            }
                        }
                    });
                }

                @Override
                public void failure(int type, String msg) {
                    // Failure reports through showToastUiShort without a runOnUiThread wrapper.
                    showToastUiShort(CourseCompleteDetailActivity.this, "获取资源失败");
                }
            });
        }
    }

    @Override
    public void initListener() {

    }

    /**
     * 页面监听
     *
     * @param view view
     */
    @OnClick({R.id.gift_to_friends})
    public void onClick(View view) {
        // Only the gift_to_friends button is bound here: a paid course (whetherFree 0) opens the
        // purchase page as a gift, and a free one gets a toast.
        switch (view.getId()) {
            case R.id.gift_to_friends:
                if (courseDetail.getWhetherFree() == 0) {
                    Intent intent = new Intent(CourseCompleteDetailActivity.this, PayPreActivity.class);
                    intent.putExtra("course_id", courseId);
                    intent.putExtra("isGift", true);
                    startActivity(intent);
                } else {
                    showToastShort(CourseCompleteDetailActivity.this, "免费课程不需要赠送");
                }
                break;
            default:
                break;
        }
    }

    /**
     * 收藏
     */
    private void collection() {
        // Logged-out users are sent to login, and nothing is sent until the course detail has
        // loaded. The request goes to the remove or add endpoint, depending on the current flag.
        if (!AppUtils.isLogin(this)) {
            startActivity(new Intent(this, LoginActivity.class));
        } else if (courseDetail != null) {
            Map<String, Object> map = new HashMap<>();
            map.put("objectId", courseDetail.getCourseId());
            map.put("type", 2);
            String url;
            // A snapshot, so the callback applies the result of the endpoint chosen here even if
            // getCollectionData changes isCollection while this request is in flight.
            final boolean wasCollection = isCollection;
            if (isCollection) {
                url = "https://api.example/api/user/v1/favor/remove";
            } else {
                url = "https://api.example/api/user/v1/favor/add";
            }
            HttpHelper.gethttpHelper().doGet(url, map, new CallBack() {
                @Override
                public void success(int type, String result) {
                    // The flag takes the state the request set, only after it succeeds. On failure
                    // both the flag and the icon stay as they were. The icon change goes through
                    // handler because this callback is not wrapped in runOnUiThread.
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
     * 判断当前课程是否被收藏过
     *
     * @param articlesId 课程id
     */
    private void getCollectionData(String articlesId) {
        Map<String, Object> map = new HashMap<>();
        map.put("type", 2);
        map.put("id", articlesId);
        HttpHelper.gethttpHelper().doGet("https://api.example/api/user/v1/favor/isFavor", map, new CallBack() {
            @Override
            public void success(int type, String result) {
                // The reply is a quoted boolean: quotes are stripped, then parsed, so "\"true\""
                // gives true and any other text gives false.
                if (type != 2) {
                    //已收藏
                    boolean collection = Boolean.parseBoolean(result.replace("\"", ""));
                    Message message = new Message();
                    if (collection) {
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
     * Created with the activity, so its messages run on the main thread; that lets the background
     * callbacks change the title bar icon safely.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                //收藏
                case COLLECTION_TRUE:
                    titleBar.setRightImageResource2(R.mipmap.comm_collection_true);
                    break;
                //取消收藏
                case COLLECTION_FALSE:
                    titleBar.setRightImageResource2(R.mipmap.comm_collection);
                    break;
            }
        }
    };

    @Override
    public void initData() {

    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is cancelled first, so onFinish can't ask for a token after the page is gone.
        // Both players and the shared player manager are released, and EventBus is left only if
        // registered.
        timeCount.cancel();
        videoPlayer1.release();
        videoPlayer2.release();
        VideoPlayerManager.getInstance().releaseVideoPlayer();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

    }

    /**
     * 返回键：全屏时退出全屏，否则关闭页面
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled here without calling super: it leaves fullscreen if videoPlayer1 is
        // fullscreen, and otherwise finishes. Back returns false; other keys go to the superclass.
        boolean result = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (videoPlayer1.isFullScreen()) {
                videoPlayer1.exitFullScreen();
                LogUtil.e("exitFullScreen--------------->");
            } else {
                finish();
            }
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 1 closes this page and opens the same course again through the router,
        // so the whole page reloads.
        if (resultCode == 1) {
            finish();
            RouterCenter.toCourseComplete(courseId);
        }
    }

    /**
     * Logged-out users are sent to login and this page closes. Otherwise the countdown restarts
     * and a token is requested; it is kept in tokenBean for playing().
     */
    private void getToken() {
        if (!AppUtils.isLogin(this)) {
            startActivity(LoginActivity.class);
            finish();
        } else {
            timeCount.start();
            HttpHelper.gethttpHelper().doGet("https://api.example/api/content/ossToken/getOssToken", null, new CallBack() {
                @Override
                public void success(int type, String result) {
                    if (type == 2) {
                        return;
                    }
                    try {
                        // The token object is serialised back to JSON text and mapped to
                        // TokenBean. A missing token field or bad JSON lands in the catch, and the
                        // previous tokenBean stays.
                        String s = new JsonParser().parse(result).getAsJsonObject().get("token").toString();
                        tokenBean = DataFactory.getInstanceByJson(TokenBean.class, s);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void failure(int type, String msg) {
                }
            });
        }
    }

    /**
     * Used only for its finish time: onFinish asks for a token again and onTick does nothing.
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
        public void onTick(long millsUntilFinished) {


        }
    }

    /**
     * Serves pages from mFragments and titles from mTitles; getItem returns the prebuilt instance
     * for each index.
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
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }

    /**
     * Three options are offered: share course, share poster and cancel, matching indexes 0, 1 and
     * 2 in onItemClickListener.
     */
    private void showShareBottomDialog() {
        String[] titles = {"分享课程", "分享海报", "取消"};
        List<String> strings = Arrays.asList(titles);
        bottomDialog = BottomDialog.showBottom(this, strings, onItemClickListener);
    }

    private BottomDialog bottomDialog;

    /**
     * Index 0 shares the course link, 1 builds the poster through getQrcode, and 2 (cancel) only
     * closes the sheet; the sheet is closed after every choice.
     */
    private BottomDialog.OnItemClickListener onItemClickListener = new BottomDialog.OnItemClickListener() {
        @Override
        public void onItemClick(int position) {
            if (position == 0) {
                CommentView commentView = new CommentView(CourseCompleteDetailActivity.this);
                ShareUtils.share(CourseCompleteDetailActivity.this, 2, 5, courseId, commentView, null);
            } else if (position == 1) {
                getQrcode();
            }
            bottomDialog.cancel();
        }
    };


    /**
     * Shows a loading dialog, asks the server for a QR code image and, on success, shows the
     * course poster with it. Both callbacks close the loading dialog.
     */
    private void getQrcode() {
        customDialog = CustomDialog.show(this, true);
        Map<String, Object> map = new HashMap<>();
        map.put("objectType", 2);
        map.put("type", 5);
        map.put("id", courseId);
        // userId is added only for a logged-in user with a non-blank id; otherwise the request
        // goes without it.
        if (AppUtils.isLogin(this) && StringUtils.isNotBlank(AppUtils.getUserId(this))) {
            map.put("userId", AppUtils.getUserId(this));
        }
        HttpHelper.gethttpHelper().doGet(Connects.qrcode_content_url, map, new CallBack() {
            @Override
            public void success(int type, final String result) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        customDialog.cancel();
                        try {
                            // The reply is a quoted Base64 string; the quotes are removed before
                            // decoding.
                            String str = result.replace("\"", "");
                            Bitmap bitmap = convertStringToIcon(str);
                            User userBean = AppUtils.getUserBean(CourseCompleteDetailActivity.this);
                            // The poster needs the course's ad image, the current user and a
                            // decoded bitmap; if any one is missing, the share-failed toast is
                            // shown.
                            if (courseDetail != null && userBean != null && null != bitmap) {
                                courseBillDialog = CourseBillDialog.showCourseBill(CourseCompleteDetailActivity.this, courseDetail.getAdImage(), userBean, bitmap);
                            } else {
                                showToastShort(CourseCompleteDetailActivity.this, "分享失败");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            showToastShort(CourseCompleteDetailActivity.this, "分享失败");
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
                        showToastShort(CourseCompleteDetailActivity.this, "分享失败");
                    }
                });
            }
        });
    }

    /**
     * Decodes Base64 text into a Bitmap. Malformed Base64 throws inside decode and returns null;
     * bytes that aren't an image give null from decodeByteArray.
     */
    public Bitmap convertStringToIcon(String st) {
        Bitmap bitmap = null;
        try {
            byte[] bitmapArray;
            bitmapArray = Base64.decode(st, Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
            return bitmap;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 评论接口
     */
    public void addComment(String objectId, String content, String parentId) {
        // Sent as a POST with type "0". The callers in this page pass the course id as typeId and
        // "-1" as parentId.
        Map<String, Object> map = new HashMap<>();
        map.put("type", "0");
        map.put("typeId", objectId);
        map.put("content", content);
        map.put("parentId", parentId);
        HttpHelper.gethttpHelper().doPost("https://api.example/api/content/v1/comment/add", map, new CallBack() {
            @Override
            public void success(int type, String result) {
                CourseCompleteDetailActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Closes the dialog that collected the comment; it may already be gone if
                        // the user closed it before the reply came back.
                        if (null != commentDialog) {
                            commentDialog.cancel();
                        }
                        showToastShort(CourseCompleteDetailActivity.this, "评论成功");
                        // Posts GoodCommentEvent(true) so other subscribers can react to the new
                        // comment.
                        EventBus.getDefault().post(new GoodCommentEvent(true));
                    }
                });
            }

            @Override
            public void failure(int type, String msg) {
                showToastUiShort(CourseCompleteDetailActivity.this, "评论失败");
            }
        });
    }
}

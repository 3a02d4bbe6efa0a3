/*
 * Shows a course's chapter list next to a video/audio player pager, both driven by a bound
 * PlayerService. initView starts the service if needed, binds to it and sets up the chapter list.
 * Only when the connection arrives does onServiceConnected build the two player fragments, work
 * out the course id and request chapters through getDetail. A list tap or a RefreshHlActivityEvent
 * from EventBus leaves exactly one row flagged as playing. The pager reports page changes to the
 * service and resizes itself per page, and onDestroy unbinds and unregisters from EventBus.
 */
package com.talrivel.zhuoyueparent.ui.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.talrivel.player.controller.VideoPlayerController;
import com.talrivel.player.entity.TokenBean;
import com.talrivel.player.listener.OnVideoBackListener;
import com.talrivel.player.player.VideoPlayer;
import com.talrivel.zhuoyueparent.Event.PlayerServiceEvent;
import com.talrivel.zhuoyueparent.Event.ShowFloatEvent;
import com.talrivel.zhuoyueparent.Event.play.HlPlayEvent;
import com.talrivel.zhuoyueparent.Event.play.RefreshHlActivityEvent;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.adapter.HlAdapter;
import com.talrivel.zhuoyueparent.base.BaseActivity;
import com.talrivel.zhuoyueparent.bean.HlDetailsBean;
import com.talrivel.zhuoyueparent.entity.Course;
import com.talrivel.zhuoyueparent.entity.CourseDetail;
import com.talrivel.zhuoyueparent.entity.User;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.imgview.JhkVipSmallImage;
import com.talrivel.zhuoyueparent.service.PlayerService;
import com.talrivel.zhuoyueparent.ui.fragment.VideoFragment;
import com.talrivel.zhuoyueparent.ui.fragment.VoiceFragment;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.utils.DensityUtil;
import com.talrivel.zhuoyueparent.utils.LogUtil;
import com.talrivel.zhuoyueparent.utils.ServiceUtils;
import com.talrivel.zhuoyueparent.utils.ToastUtils;
import com.talrivel.zhuoyueparent.utils.ViewScaleUtils;
import com.talrivel.zhuoyueparent.view.CommonLinePagerIndicator;
import com.talrivel.zhuoyueparent.view.CommonSimplePagerTitleView;
import com.talrivel.zhuoyueparent.view.NoScrollViewPager;
import com.talrivel.zhuoyueparent.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HlActivity extends BaseActivity {

    @BindView(R.id.view)
    View view;
    @BindView(R.id.iv_go_last)
    ImageView ivGoLast;
    @BindView(R.id.iv_qrcode)
    ImageView ivQrcode;
    @BindView(R.id.collapse_toolbar)
    CollapsingToolbarLayout collapseToolbar;
    @BindView(R.id.appbar_layout)
    AppBarLayout appbarLayout;
    @BindView(R.id.tv_vip_des)
    TextView tvVipDes;
    @BindView(R.id.iv_jhk_vip_icon2)
    ImageView ivJhkVipIcon2;
    @BindView(R.id.iv_buy_vip)
    JhkVipSmallImage ivBuyVip;
    @BindView(R.id.rl_jhk_vip2)
    RelativeLayout rlJhkVip2;
    @BindView(R.id.tv_hl_course_num)
    TextView tvHlCourseNum;
    @BindView(R.id.tv_sort)
    TextView tvSort;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.rl_comment)
    RelativeLayout rlComment;
    @BindView(R.id.rl_praise)
    RelativeLayout rlPraise;
    @BindView(R.id.rl_hl_botom)
    RelativeLayout rlHlBotom;
    @BindView(R.id.cl)
    CoordinatorLayout cl;
    @BindView(R.id.scollview)
    NestedScrollView scollview;
    private String coverImg;
    /**
     * Null until onServiceConnected runs and again after onServiceDisconnected; the tab listeners
     * and changeView dereference it.
     */
    public PlayerService playerService;
    /**
     * Set to true only when the incoming course id carried a "/free" suffix that was trimmed off.
     */
    private boolean fromFree;
    private HlAdapter mAdapter;
    /**
     * Chapter rows from getDetail; the click handler and the refresh event index into this list,
     * so positions must stay within its size.
     */
    private List<HlDetailsBean.DataBean> mDatas = new ArrayList<>();
    /**
     * Copied from the service's play position when the connection is made.
     */
    private int position = 0;
    /**
     * Becomes true only inside onServiceConnected, so the check in initView always binds on a
     * fresh activity.
     */
    private boolean isBind = false;
    private String columnId;
    private List<PlayerServiceEvent.PlayBean> playBeanList = new ArrayList<>();
    private User user;
    private Course course;
    private CourseDetail courseDetail;
    /**
     * Comes from the "id" extra, or from the service's stored message when the extra is absent,
     * and is trimmed of "/free" or "-kpointId" before use.
     */
    private String courseId;

    private List<Fragment> mFragments = new ArrayList<>();
    /**
     * Tab order matters: index 0 maps to the video fragment and index 1 to the audio fragment in
     * initFragment2, changeView and the tab click check.
     */
    private final String[] mTitles2 = {"视频", "音频"};
    @BindView(R.id.playerMagicIndicator)
    MagicIndicator playerMagicIndicator;
    @BindView(R.id.playerPager)
    NoScrollViewPager playerPager;
    /*视频列表*/
    private VideoFragment videoFragment;
    /*音频列表*/
    private VoiceFragment voiceFragment;
    @BindView(R.id.title_hl)
    TitleBar titleHl;
    /**
     * Taken from the service after connection; addContainer reads it, so it must be set before
     * initFragment2 runs.
     */
    public VideoPlayer videoPlayer;


    @Override
    public int getContentView() {
        return R.layout.activity_hl;
    }

    @Override
    public void initView() {
        titleHl.setTitle("明月解读");
        EventBus.getDefault().register(this);
        coverImg = getIntent().getStringExtra("img");
        courseId = getIntent().getStringExtra("id");

        Intent intent = new Intent(this, PlayerService.class);
        // The service is started as well as bound, so it keeps running after this activity unbinds
        // in onDestroy; the running check is by class name.
        if (!ServiceUtils.isServiceRunning(this, "com.talrivel.zhuoyueparent.service.PlayerService")) {
            LogUtil.e("startService-------------------------------------success");
            startService(intent);
        }
        // Player fragments and chapter data are built only in onServiceConnected, not here,
        // because they need the service instance.
        if (!isBind) {
            LogUtil.e("bindService-------------------------------------binding");
            bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        }

        mAdapter = new HlAdapter(R.layout.item_hl_course, mDatas);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        recyclerView.setNestedScrollingEnabled(false);
        // Tapping a chapter broadcasts its index, moves the playing flag to that row and fetches a
        // storage token for its play URL.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HlPlayEvent hlPlayEvent = new HlPlayEvent(position);
                EventBus.getDefault().post(hlPlayEvent);
                // Clear every flag first so only the tapped row shows as playing; with rows 0..4
                // and a tap on 2, only row 2 ends up true.
                for (int i = 0; i < mDatas.size(); i++) {
                    mDatas.get(i).setPlaying(false);
                }
                mDatas.get(position).setPlaying(true);
                getToken(mDatas.get(position).getPlayUrl());
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    private void getToken(String playUrl) {
        // Requests a token with no query parameters; the response is parsed by reading its "token"
        // object and mapping that JSON into TokenBean.
        HttpHelper.getHttpHelper().doGet(Connects.get_osstoken, null, new CallBack() {
            @Override
            public void success(int code, String json) {
                LogUtil.e("token received");
                TokenBean tokenBean = (TokenBean) DataFactory.getInstanceByJson(TokenBean.class, new JsonParser().parse(json).
                        getAsJsonObject().get("token").toString());
                HlActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }

            @Override
            public void failure(int code, String json) {

            }
        });

    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    private void initFragment2() {
        // Builds one fragment per title, so mFragments and mTitles2 end up the same length and the
        // pager adapter can index both.
        for (int i = 0; i < mTitles2.length; i++) {
            if (i == 0) {
                mFragments.add(videoFragment = new VideoFragment());
            } else if (i == 1) {
                mFragments.add(voiceFragment = new VoiceFragment());
            }
        }
        initTab2();
        // Must follow fragment creation because addContainer hands player containers to the
        // fragments just created.
        addContainer();
    }

    private void initTab2() {
        playerPager.setAdapter(new MyPagerAdapter2(getSupportFragmentManager()));
        // A limit of 2 keeps both pages alive, so neither fragment is destroyed when switching
        // tabs.
        playerPager.setOffscreenPageLimit(2);
        //初始化指示器
        initIndicator2();
    }

    public void addContainer() {
        // The first container goes to the audio fragment and the second to the video fragment;
        // each hand-off is wrapped separately so a failure in one still lets the other run.
        if (videoPlayer.getFirstContainer() != null) {
            try {
                voiceFragment.setFrameLayout(videoPlayer.getFirstContainer());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (videoPlayer.getSecondContainer() != null) {
            try {
                videoFragment.setFrameLayout(videoPlayer.getSecondContainer());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void initIndicator2() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitles2 == null ? 0 : mTitles2.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {

                CommonSimplePagerTitleView pagerTitleView = new CommonSimplePagerTitleView(HlActivity.this);
                pagerTitleView.setText(mTitles2[index]);
                //点击监听跳转Pager
                pagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Switching to the video tab is refused with a toast when the service's
                        // current play item has type 2; any failure reading that item, such as an
                        // empty list, is caught and the tab stays put.
                        if (null != playerPager) {
                            try {
                                if (index == 0 &&
                                        ((PlayerServiceEvent.PlayBean) playerService.getPlayBeanList().get(playerService.getPlayPosition())).getType() == 2) {
                                    Toast.makeText(HlActivity.this, "本章节暂无视频", Toast.LENGTH_SHORT).show();
                                } else {
                                    playerPager.setCurrentItem(index);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
                return pagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                CommonLinePagerIndicator indicator = new CommonLinePagerIndicator(context);
                // The indicator line is 20dp wide and 2dp tall, converted to pixels for the
                // current density.
                indicator.setLineWidth(DensityUtil.dip2px(context, 20));
                indicator.setLineHeight(DensityUtil.dip2px(context, 2));
                return indicator;
            }
        });
        playerMagicIndicator.setNavigator(commonNavigator);
        // Binding makes the indicator follow the pager's scrolling and selection.
        ViewPagerHelper.bind(playerMagicIndicator, playerPager);
        playerPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each selected page is passed to the service first, then the pager is resized for
                // it.
                playerService.setPage(position);
                changeView(position);
            }

            @Override
            public void onPageScrollStateChanged(int position) {

            }
        });
    }

    /**
     * 选项卡切换时 自适应不同视频的长宽比(屏幕宽度为基准)
     *
     * @param page 0视频 1音频
     */
    public void changeView(int page) {
        // Page 0 uses a 16:9 ratio against screen width; page 1 uses 16:5 and also passes 170dp
        // converted to pixels; any other page leaves the size unchanged before the quality call.
        if (page == 0) {
            ViewScaleUtils.changeViewScale(16, 9, playerPager, this);
        } else if (page == 1) {
            ViewScaleUtils.changeViewScale(16, 5, playerPager, this, DensityUtil.dip2px(this, 170));
        }
        playerService.changeQuality();
    }

    /**
     * Pager adapter over a fragment list supplied by the caller; page count is that list's size.
     */
    static class MyAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragments;
        private FragmentManager fm;

        public MyAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
            this.fm = fm;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    /**
     * Pager适配器
     */
    private class MyPagerAdapter2 extends FragmentPagerAdapter {
        /**
         * Reads mFragments and mTitles2 directly, so it reflects whatever initFragment2 has added.
         */
        MyPagerAdapter2(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles2[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments == null ? null : mFragments.get(position);
        }
    }

    /**
     * 创建播放控制器
     *
     * @param videoUrl 播放地址
     */
    private void playing(final String videoUrl) {
        // Configures a controller with loading style 2, a visible top bar and a black background,
        // and maps its back button to the activity's back handling.
        VideoPlayerController controller = new VideoPlayerController(this);
        //加载样式
        controller.setLoadingType(2);
        //控制显示
        controller.setTopVisibility(true);
        //背景
        controller.imageView().setBackgroundResource(R.color.black);
        //注册返回接口
        controller.setOnVideoBackListener(new OnVideoBackListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }

        });
    }

    public String getOneVideoId() {
        // Returns the first chapter's play URL, or null when no chapters have loaded yet.
        return mDatas.size() > 0 ? mDatas.get(0).getPlayUrl() : null;
    }

    /**
     * Delivered on the main thread, so the adapter can be refreshed directly; it moves the playing
     * flag the same way as a list tap.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(RefreshHlActivityEvent event) {
        if (event != null && mDatas.size() > 0) {
            for (int i = 0; i < mDatas.size(); i++) {
                mDatas.get(i).setPlaying(false);
            }
            // The event's position must be a valid index into mDatas; the empty-list case is
            // already excluded above.
            mDatas.get(event.getPostion()).setPlaying(true);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // initView always binds, connected or not yet; unbinding leaves the started service
        // running.
        unbindService(serviceConnection);
        // Releases the subscription taken in initView so EventBus stops delivering events to this
        // destroyed activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @OnClick({R.id.iv_qrcode, R.id.iv_go_last, R.id.iv_buy_vip, R.id.tv_sort, R.id.tv_hl_course_num})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_qrcode:
                break;
            case R.id.iv_go_last:
                break;
            case R.id.iv_buy_vip:
                break;
            case R.id.tv_sort:
                break;
            case R.id.tv_hl_course_num:
                break;
            default:

        }
    }

    private void initFragment(HlDetailsBean bean) {
    }

    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Connection steps run in order: get the service, hand it this activity, take its
            // player and position, then build the fragments that need that player.
            PlayerService.LocalBinder localBinder = (PlayerService.LocalBinder) service;
            playerService = localBinder.getService();
            EventBus.getDefault().post(new ShowFloatEvent(3));
            playerService.setVideoPlayer(HlActivity.this);
            videoPlayer = playerService.getVideoPlayer();
            position = playerService.getPlayPosition();
            initFragment2();
            isBind = true;
            // Without an "id" extra, the course id falls back to the one the service stored on an
            // earlier visit.
            if (courseId == null) {
                courseId = playerService.getActivityMsg1();
            }
            try {
                if (courseId != null) {
                    // Only the part before the suffix is kept: "abc/free" becomes "abc" with
                    // fromFree set, and "abc-kpointId7" becomes "abc".
                    if (courseId.contains("/free")) {
                        courseId = courseId.substring(0, courseId.indexOf("/free"));
                        fromFree = true;
                    } else if (courseId.contains("-kpointId")) {
                        courseId = courseId.substring(0, courseId.indexOf("-kpointId"));
                    } else {
                        courseId = courseId;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Chapters are requested only after trimming, since getDetail sends the courseId
            // field.
            getDetail(playerService);
            // Stores the trimmed id in the service so a later visit without an extra can find the
            // same course.
            playerService.setActivityMsg1(courseId);
            playerService.setActivityMsg2(null);
            boolean playing = playerService.getVideoPlayer().isPlaying();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            playerService = null;
        }
    };

    /**
     * 章节列表
     *
     * @param playerService
     */
    private void getDetail(final PlayerService playerService) {
        // Asks for page 1 with a limit of 200, so at most one batch of up to 200 chapters is
        // loaded per connection.
        OkGo.<String>get(Connects.chapter_list)
                .params("limit", 200)
                .params("page", 1)
                .params("courseId", courseId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e("zhaolei", "onSuccess:章节内容 " + response.body());
                        Gson gson = new Gson();
                        HlDetailsBean hlDetailsBean = gson.fromJson(response.body(), HlDetailsBean.class);
                        // A status of 200 appends the chapters and shows their count, so 12
                        // chapters shows "已更新12"; any other status only shows a failure toast.
                        if (hlDetailsBean.getStatus() == 200) {
                            List<HlDetailsBean.DataBean> data = hlDetailsBean.getData();
                            mAdapter.addData(data);
                            tvHlCourseNum.setText("已更新" + data.size());
                            initFragment(hlDetailsBean);
                        } else {
                            ToastUtils.showLong(HlActivity.this, "获取章节失败");
                        }
                    }
                });
    }


}

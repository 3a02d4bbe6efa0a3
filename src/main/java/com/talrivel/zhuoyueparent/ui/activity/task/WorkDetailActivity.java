/*
 * Shows the detail screen for one task. It reads circleId and taskId from the launching intent and
 * fetches the task to fill the header. It then fetches the circle's details, which decide whether
 * the write button shows and which tabs the fragment pager gets. The two requests run in sequence:
 * getTask's UI runnable calls getDetail, and getDetail's UI runnable calls initFragment, so the
 * tabs exist only after both succeed. Video-upload progress arrives over EventBus and drives the
 * write button's label and enabled state. The app bar's collapse offset turns pull-to-refresh on
 * or off for the current page's fragment, which is found through pageTag.
 */
package com.talrivel.zhuoyueparent.ui.activity.task;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.bumptech.glide.Glide;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.talrivel.zhuoyueparent.Event.VideoUploadEvent;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.BaseActivity;
import com.talrivel.zhuoyueparent.base.XjfApplication;
import com.talrivel.zhuoyueparent.entity.TabEntity;
import com.talrivel.zhuoyueparent.entity.Task;
import com.talrivel.zhuoyueparent.entity.TaskEntivity;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.router.RouterCenter;
import com.talrivel.zhuoyueparent.ui.dialog.BottomDialog;
import com.talrivel.zhuoyueparent.ui.fragment.ClassMicroFragment;
import com.talrivel.zhuoyueparent.ui.fragment.ClassTaskFragment;
import com.talrivel.zhuoyueparent.utils.AppManager;
import com.talrivel.zhuoyueparent.utils.AppUtils;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.utils.GlideUtil;
import com.talrivel.zhuoyueparent.view.CommonLinePagerIndicator;
import com.talrivel.zhuoyueparent.view.CommonSimplePagerTitleView;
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

public class WorkDetailActivity extends BaseActivity implements AppBarLayout.OnOffsetChangedListener {

    @BindView(R.id.titlebar)
    public TitleBar titleBar;
    @BindView(R.id.work_ic)
    public ImageView work_ic;
    @BindView(R.id.classIcon)
    public ImageView classIcon;
    @BindView(R.id.back)
    public ImageView back;
    @BindView(R.id.work_title)
    public TextView work_title;
    @BindView(R.id.time)
    public TextView time;
    @BindView(R.id.readNum)
    public TextView readNum;
    @BindView(R.id.class_title)
    public TextView class_title;
    @BindView(R.id.class_number)
    public TextView class_number;
    @BindView(R.id.description)
    public TextView description;
    @BindView(R.id.appbar_layout)
    public AppBarLayout appBarLayout;
    @BindView(R.id.magicIndicator)
    public MagicIndicator magicIndicator;
    @BindView(R.id.pageView)
    public ViewPager viewPager;
    @BindView(R.id.class_detail)
    public RelativeLayout class_detail;
    @BindView(R.id.work_now)
    public TextView work_now;

    /**
     * Circle id from the intent; it is passed on to the class-detail route, the detail request,
     * each fragment's arguments and the publish screens.
     */
    private String circleId;
    /**
     * Null until getTask's callback parses the response; the write button and the dialog handler
     * depend on it.
     */
    private Task task;
    private boolean isCreator;
    private String taskId;
    /**
     * Circle level from getDetail; the value 2 adds a third tab in initFragment, so it must be set
     * before initFragment runs.
     */
    private int level;

    ClassMicroFragment classMicroFragment;
    ClassTaskFragment classTaskFragment;
    /**
     * Parallel to mTitles. Indices 0 and 1 always hold ClassTaskFragment, and index 2 holds a
     * ClassMicroFragment only when level is 2; the casts in onOffsetChanged and the upload handler
     * rely on this order.
     */
    List<Fragment> mFragments = new ArrayList<>();
    List<String> mTitles = new ArrayList<>();
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    @Override
    public int getContentView() {
        return R.layout.activity_work_detail;
    }

    @Override
    public void initView() {
        titleBar.setTitle("作业详情");
        Intent intent = getIntent();
        circleId = intent.getStringExtra("circleId");
        taskId = intent.getStringExtra("taskId");

        // Starts the request chain that fills the header and, later, builds the tabs.
        getTask();

        class_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes any ClassDetail2Activity held by AppManager before routing to the class
                // detail for circleId, then closes this screen too.
                AppManager.getInstance().finishActivity(ClassDetail2Activity.class);
                RouterCenter.toClassDetail(circleId);
                finish();
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        work_now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<String> items = Arrays.asList("发布视频作业", "发布图文作业", "取消");
                // The choice dialog opens only after the task has loaded with a non-blank id,
                // because both publish items pass task.getId() to the next screen.
                if (task != null && task != null && !StringUtils.isBlank(task.getId()))
                    bottomDialog = BottomDialog.showBottom(WorkDetailActivity.this, items, onItemClickListener);
                else
                    showToastShort(WorkDetailActivity.this, "获取数据失败");
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers in onCreate and is matched by the guarded unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    /**
     * Progress codes: -2 is preparing, 0 to 100 is a percentage, 101 is success and -1 is failure;
     * any other value is ignored. While uploading, the button is greyed and disabled. Success or
     * failure restores its label, colour and clickability.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(VideoUploadEvent event) {
        if (event.getProgress() == -2) {
            work_now.setText("准备上传…");
            work_now.setEnabled(false);
            work_now.setBackgroundColor(Color.parseColor("#DDDDDD"));
        } else if (event.getProgress() >= 0 && event.getProgress() <= 100) {
            // For example, a progress of 42 shows the uploading text followed by "42%".
            work_now.setText("视频上传中…" + event.getProgress() + "%");
            work_now.setEnabled(false);
            work_now.setBackgroundColor(Color.parseColor("#DDDDDD"));
        } else if (event.getProgress() == 101) {
            showToastShort(this, "上传成功");
            work_now.setText("立即写作业");
            work_now.setEnabled(true);
            work_now.setBackgroundColor(Color.parseColor("#CAAE86"));
            // The empty check covers events that arrive before getDetail has built the tabs; index
            // 0 is the first ClassTaskFragment, reloaded from page 1.
            if (!mFragments.isEmpty())
                ((ClassTaskFragment) mFragments.get(0)).getWork(1, false);
        } else if (event.getProgress() == -1) {
            showToastShort(this, "上传失败");
            work_now.setText("立即写作业");
            work_now.setEnabled(true);
            work_now.setBackgroundColor(Color.parseColor("#CAAE86"));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The isRegistered check keeps unregister from running on an instance that never
        // registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    /**
     * On every focus change, sets the cover image height to two thirds of the screen width in
     * pixels; for example, a 1080 px wide screen gives 720 px.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        ViewGroup.LayoutParams params = work_ic.getLayoutParams();
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        work_ic.measure(w, h);
        params.height = metrics.widthPixels*2/ 3;
        work_ic.setLayoutParams(params);
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

        // 0 means fully expanded and 1 means fully collapsed; for example, an offset of -300 with
        // a scroll range of 600 gives 0.5. With a range of 0, float division gives NaN or
        // Infinity, which falls to the last branch.
        float percent = (float) Math.abs(verticalOffset)
                / (float) appBarLayout.getTotalScrollRange();

        BGARefreshLayout refreshLayout = null;
        if (mFragments != null) {
            // Only index 2 is a ClassMicroFragment; every other index is a ClassTaskFragment,
            // matching the order initFragment builds.
            if (pageTag == 2) {
                refreshLayout = ((ClassMicroFragment) mFragments.get(pageTag)).refreshLayout;
            } else {
                refreshLayout = ((ClassTaskFragment) mFragments.get(pageTag)).refreshLayout;
            }
        }
        // Pull-down refresh is enabled only at full expansion; every other offset disables it. The
        // try blocks only print any exception from the refresh layout.
        if (percent == 0) {
            if (refreshLayout != null) {
                try {
                    refreshLayout.setPullDownRefreshEnable(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (percent == 1) {
            if (refreshLayout != null) {
                try {
                    refreshLayout.setPullDownRefreshEnable(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        } else {
            if (refreshLayout != null) {
                try {
                    refreshLayout.setPullDownRefreshEnable(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Builds titles and fragments side by side: index 0 is a task list with workType 1, index 1 is
     * a task list with workType 2, and index 2 is the micro-lesson list when level is 2. It then
     * wires the pager.
     */
    private void initFragment() {
        mTitles.clear();
        mTitles.add("学习心得");
        mTitles.add("成员作业");
        if (level == 2)
            mTitles.add("微课");

        for (int i = 0; i < mTitles.size(); i++) {
            if (i == 2) {
                classMicroFragment = new ClassMicroFragment();
                mTabEntities.add(new TabEntity(mTitles.get(i), 0, 0));

                Bundle bundle = new Bundle();
                bundle.putString("circleId", circleId);
                classMicroFragment.setArguments(bundle);
                mFragments.add(classMicroFragment);
            } else {
                classTaskFragment = new ClassTaskFragment();
                mTabEntities.add(new TabEntity(mTitles.get(i), 0, 0));

                Bundle bundle = new Bundle();
                // The task fragments receive the circle id under the key "classId", while the
                // micro fragment gets it as "circleId".
                bundle.putString("classId", circleId);
                if (i == 0)
                    bundle.putInt("workType", 1);
                else if (i == 1)
                    bundle.putInt("workType", 2);
                bundle.putString("taskId", taskId);
                classTaskFragment.setArguments(bundle);
                mFragments.add(classTaskFragment);
            }
        }
        initTab();

        // Only onPageSelected does anything, recording the page that onOffsetChanged reads.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {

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
     * Starts at the first page, matching the pager's initial item.
     */
    private int pageTag = 0;

    private void initTab() {
        viewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        // Keeps up to two pages on each side alive, so with at most three tabs every fragment
        // stays created and its refreshLayout reachable.
        viewPager.setOffscreenPageLimit(2);
        initIndicator();
        appBarLayout.addOnOffsetChangedListener(this);
    }

    /**
     * Reads straight from mFragments and mTitles, so both must be filled before the adapter is
     * set.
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
        public Fragment getItem(int arg0) {
            return mFragments.get(arg0);
        }
    }

    /**
     * The navigator takes its titles from mTitles, and tapping one moves the pager.
     * ViewPagerHelper.bind keeps the indicator in step with swipes.
     */
    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CommonSimplePagerTitleView titleView = new CommonSimplePagerTitleView(WorkDetailActivity.this);
                titleView.setText(mTitles.get(index));
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(index);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return new CommonLinePagerIndicator(context);
            }
        });

        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    private void getTask() {
        // Builds the request path by appending "/" and taskId to the task-detail endpoint.
        String url = Connects.task_detail + "/" + taskId;
        HttpHelper.getHttpHelper().doGet(url, null,
                new CallBack() {
                    @Override
                    public void success(int code, String result) {
                        // A code of 2 stops here, leaving task unchanged and getDetail never
                        // called.
                        if (code == 2) return;
                        // Parses the response on the callback thread; all view updates are posted
                        // with runOnUiThread.
                        task = (Task) DataFactory.getInstanceByJson(Task.class, result);

                        runOnUiThread(new Runnable() {
                            @SuppressLint("SetTextI18n")
                            @Override
                            public void run() {
                                Glide.with(XjfApplication.context).load("http://oss.example/" + task.getCoverImage()).apply(GlideUtil.getClassCoverOptions()).into(work_ic);
                                work_title.setText(task.getTitle());
                                // Shows the completion count, or 0 when it is null, followed by
                                // the part of createtime before its first space.
                                if (task.getJoinSum() != null)
                                    time.setText(task.getJoinSum() + "人已完成 · " + task.getCreatetime().substring(0, task.getCreatetime().indexOf(" ")));
                                else
                                    time.setText("0人已完成 · " + task.getCreatetime().substring(0, task.getCreatetime().indexOf(" ")));
                                description.setText(task.getContent());

                                // The only call site of getDetail, so the circle request starts
                                // only after the task header is shown.
                                getDetail();

                            }
                        });
                    }

                    @Override
                    public void failure(int code, String ex) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                            }
                        });
                    }
                });
    }

    private void getDetail() {
        Map<String, Object> map = new HashMap<>();
        // userId is sent only when the user is logged in.
        map.put("circleId", circleId);
        if (AppUtils.isLogin(WorkDetailActivity.this))
            map.put("userId", AppUtils.getUserId(WorkDetailActivity.this));

        HttpHelper.getHttpHelper().doGet(Connects.class_detail, map,
                new CallBack() {
                    @Override
                    public void success(int code, String result) {
                        final TaskEntivity taskEntivity = (TaskEntivity) DataFactory.getInstanceByJson(TaskEntivity.class, result);
                        // A response without circle info closes the screen without touching any
                        // views.
                        if (taskEntivity.getCircleinfo() == null) {
                            finish();
                            return;
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                level = taskEntivity.getCircleinfo().getLevel();
                                // Compares the circle owner's id with the current user's; the
                                // owner never sees the write button.
                                isCreator = taskEntivity.getCircleinfo().getUserid().equals(AppUtils.getUserId(WorkDetailActivity.this));
                                if (isCreator)
                                    work_now.setVisibility(View.GONE);
                                else
                                    work_now.setVisibility(View.VISIBLE);
                                class_number.setText(taskEntivity.getJoinSum() + "人已参与");
                                Glide.with(XjfApplication.context).load("http://oss.example/" + taskEntivity.getCircleinfo().getCoverImage()).apply(GlideUtil.getClassCoverOptions()).into(classIcon);
                                class_title.setText(taskEntivity.getCircleinfo().getName());

                                // level has just been set, so initFragment sees the right tab
                                // count.
                                initFragment();
                                appBarLayout.addOnOffsetChangedListener(WorkDetailActivity.this);
                            }
                        });
                    }

                    @Override
                    public void failure(int code, String ex) {
                    }
                });
    }

    /**
     * Item 0 opens the video publish screen and item 1 the image-and-text screen, each given
     * circleId and the task id; item 2 only closes the dialog.
     */
    BottomDialog.OnItemClickListener onItemClickListener = new BottomDialog.OnItemClickListener() {
        @Override
        public void onItemClick(int position) {
            // bottomDialog is assigned when the dialog is shown, before any item can be clicked.
            bottomDialog.cancel();
            Intent intent;
            switch (position) {
                case 0:
                    intent = new Intent(WorkDetailActivity.this, DynamicVideoAddActivity.class);
                    intent.putExtra("class_id", circleId);
                    intent.putExtra("task_id", task.getId());
                    startActivity(intent);
                    break;
                case 1:
                    intent = new Intent(WorkDetailActivity.this, DynamicAddActivity.class);
                    intent.putExtra("class_id", circleId);
                    intent.putExtra("task_id", task.getId());
                    startActivity(intent);
                    break;
            }
        }
    };

    private BottomDialog bottomDialog;
}

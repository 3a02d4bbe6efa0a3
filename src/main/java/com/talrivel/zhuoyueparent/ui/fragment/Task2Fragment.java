package com.talrivel.zhuoyueparent.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gyf.immersionbar.ImmersionBar;
import com.makeramen.roundedimageview.RoundedImageView;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.adapter.common.CommonAdapter;
import com.talrivel.zhuoyueparent.adapter.common.ViewHolder;
import com.talrivel.zhuoyueparent.base.BaseBGARefreshFragment;
import com.talrivel.zhuoyueparent.entity.Classes;
import com.talrivel.zhuoyueparent.entity.MyClass;
import com.talrivel.zhuoyueparent.entity.TeacherEntity;
import com.talrivel.zhuoyueparent.entity.User;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.router.RouterCenter;
import com.talrivel.zhuoyueparent.ui.activity.common.SearchActivity;
import com.talrivel.zhuoyueparent.ui.activity.task.AllTeachersActivity;
import com.talrivel.zhuoyueparent.ui.activity.task.ClassListActivity;
import com.talrivel.zhuoyueparent.ui.activity.task.TaskClassActivity;
import com.talrivel.zhuoyueparent.ui.activity.task.TaskCreateActivity;
import com.talrivel.zhuoyueparent.ui.activity.task.WorkDetailActivity;
import com.talrivel.zhuoyueparent.ui.activity.user.LoginActivity;
import com.talrivel.zhuoyueparent.utils.AppUtils;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.utils.GlideUtil;
import com.talrivel.zhuoyueparent.utils.LogUtil;
import com.talrivel.zhuoyueparent.utils.PreferencesUtils;
import com.talrivel.zhuoyueparent.utils.ScreenUtils;
import com.zxing.activity.CaptureActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Task2Fragment extends BaseBGARefreshFragment implements BGARefreshLayout.BGARefreshLayoutDelegate, AppBarLayout.OnOffsetChangedListener {

    @BindView(R.id.classList)
    public ListView classList;
    @BindView(R.id.recyclerView_ringlist)
    public RecyclerView recyclerViewRing;

    @BindView(R.id.moreclass)
    public TextView moreclass;

    @BindView(R.id.recyclerView_teacherList)
    public RecyclerView recyclerView_teacherList;

    @BindView(R.id.moreTeacher)
    public TextView moreTeacher;

    @BindView(R.id.createclass)
    public TextView createclass;
    @BindView(R.id.refreshLayout)
    public BGARefreshLayout refreshLayout;
    List<Classes> topClassList;
    private SimpleClassAdapter simpleClassAdapter;
    List<MyClass> myClassList;
    private MyClassAdapter myClassAdapter;

    private TeacherAdapter teacherAdapter;

    List<TeacherEntity> teacherList;

    @BindView(R.id.ll_search)
    public RelativeLayout ll_search;
    @BindView(R.id.appbar_layout)
    public AppBarLayout appBarLayout;
    @BindView(R.id.pageTitle)
    public TextView pageTitle;
    @BindView(R.id.sign)
    public ImageView sign;
    @BindView(R.id.iv_search)
    public ImageView iv_search;
    @BindView(R.id.iv_scan)
    public ImageView iv_scan;
    @BindView(R.id.iv_message)
    public ImageView iv_message;

    @Override
    protected int getContentView() {
        return R.layout.fragment_task2;
    }

    @Override
    protected void initView() {
        setRefresh(refreshLayout,false);
        refreshLayout.setPullDownRefreshEnable(false);
        setFlags();
        topClassList = new ArrayList<>();
        myClassList = new ArrayList<>();
        teacherList = new ArrayList<>();
        LinearLayoutManager hLayoutManager = new LinearLayoutManager(activity);
        hLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerViewRing.setLayoutManager(hLayoutManager);
        simpleClassAdapter = new SimpleClassAdapter(topClassList);
        recyclerViewRing.setAdapter(simpleClassAdapter);
        LinearLayoutManager hLayoutManager2 = new LinearLayoutManager(activity);
        hLayoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView_teacherList.setLayoutManager(hLayoutManager2);
        teacherAdapter = new TeacherAdapter(R.layout.item_task_teacher, teacherList);
        recyclerView_teacherList.setAdapter(teacherAdapter);
        myClassAdapter = new MyClassAdapter(activity, R.layout.item_task_myclass, myClassList);
        classList.setAdapter(myClassAdapter);
        appBarLayout.addOnOffsetChangedListener(this);
        moreclass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!AppUtils.isLogin(activity)) {
                    startActivity(new Intent(activity, LoginActivity.class));
                } else {
                    startActivity(new Intent(activity, ClassListActivity.class));
                }
            }
        });
        moreTeacher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!AppUtils.isLogin(activity)) {
                    startActivity(new Intent(activity, LoginActivity.class));
                } else {
                    Intent intent = new Intent(activity, AllTeachersActivity.class);
                    intent.putExtra("isMoreTeacher", true);
                    startActivity(intent);
                }
            }
        });
        createclass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!AppUtils.isLogin(activity)) {
                    startActivity(new Intent(activity, LoginActivity.class));
                } else {
                    startActivity(TaskCreateActivity.class);
                }
            }
        });
        ll_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!AppUtils.isLogin(activity)) {
                    startActivity(new Intent(activity, LoginActivity.class));
                } else {
                    startActivity(SearchActivity.class);
                }
            }
        });
        classList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (!AppUtils.isLogin(activity)) {
                    startActivity(LoginActivity.class);
                } else {
                    RouterCenter.toClassDetail(myClassList.get(i).getId());
                }
            }
        });
        iv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(SearchActivity.class);
            }
        });
        iv_scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!AppUtils.isLogin(activity)) {
                    startActivity(LoginActivity.class);
                } else {
                    startActivity(CaptureActivity.class);
                }
            }
        });
        iv_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!AppUtils.isLogin(activity)) {
                    startActivity(LoginActivity.class);
                } else {
                    RouterCenter.toUserMessage();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        getUnread();
        getClassData();
        getMyClass();
        getTeacherData();
    }

    /**
     * 适配刘海屏和状态栏
     */
    private void setFlags() {
        int notchHeight = 0;
        if (ImmersionBar.hasNotchScreen(this)) {
            notchHeight = ImmersionBar.getNotchHeight(this);
        }
        if (notchHeight == 0) {
            notchHeight = ScreenUtils.getStatusHeight(activity);
        }
        CoordinatorLayout.LayoutParams layoutParams1 = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
        layoutParams1.setMargins(0, notchHeight, 0, 0);
    }

    /**
     * 获取名师圈标题
     */
    private void getTeacherData() {
        HttpHelper.gethttpHelper().doGet(Connects.class_teacher_list, null, new CallBack() {
            @Override
            public void success(int type, String result) {
                if (type != 2) {
                    LogUtil.e("teacherList------------------------------" + result);
                    final ArrayList<TeacherEntity> teachers = DataFactory.jsonToArrayList(result, TeacherEntity.class);
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            teacherList.clear();
                            if (teachers.size() > 4) {
                                for (int i = 0; i < 5; i++) {
                                    teacherList.add(teachers.get(i));
                                }
                            } else {
                                teacherList.addAll(teachers);
                            }
                            teacherAdapter.notifyDataSetChanged();
                            refreshUi(refreshLayout, false, teacherAdapter);
                        }
                    });
                }
            }

            @Override
            public void failure(int type, String msg) {
                finishRefresh(refreshLayout, false);
                if (msg.contains("User Token")) {
                    User user = new User();
                    PreferencesUtils.putBean(activity, "user_info", user);
                    PreferencesUtils.setStringPreferences(activity, "token", "");
                    PreferencesUtils.setBooleanPreferences(activity, "is_login", false);
                    startActivity(LoginActivity.class);
                }
            }
        });
    }

    /**
     * 获取热门班级
     */
    private void getClassData() {
        Map<String, Object> map = new HashMap<>();
        map.put("page", 1);
        map.put("limit", 5);
        String url = Connects.class_recomend_list;
        HttpHelper.gethttpHelper().doGet(url, map, new CallBack() {
            @Override
            public void success(int type, String result) {
                final ArrayList<Classes> classes = DataFactory.jsonToArrayList(result, Classes.class);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        topClassList.clear();
                        topClassList.addAll(classes);
                        simpleClassAdapter.notifyDataSetChanged();
                        refreshUi(refreshLayout, false, simpleClassAdapter);
                    }
                });
            }

            @Override
            public void failure(int type, String msg) {
                finishRefresh(refreshLayout, false);
                if (msg.contains("User Token")) {
                    User user = new User();
                    PreferencesUtils.putBean(activity, "user_info", user);
                    PreferencesUtils.setStringPreferences(activity, "token", "");
                    PreferencesUtils.setBooleanPreferences(activity, "is_login", false);
                    startActivity(LoginActivity.class);
                }
            }
        });
    }

    /**
     * 获取我的班级
     */
    private void getMyClass() {
        Map<String, Object> map = new HashMap<>();
        map.put("page", 1);
        map.put("limit", 50);
        if (AppUtils.isLogin(activity)) {
            map.put("userId", AppUtils.getUserId(activity));
        }
        String url = Connects.class_my_list;
        HttpHelper.gethttpHelper().doGet(url, map, new CallBack() {
            @Override
            public void success(int type, String result) {
                final ArrayList<MyClass> myClasses = DataFactory.jsonToArrayList(result, MyClass.class);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myClassList.clear();
                        myClassList.addAll(myClasses);
                        myClassAdapter.notifyDataSetChanged();
                        refreshUi(refreshLayout, false, myClassAdapter);
                    }
                });
            }

            @Override
            public void failure(int type, String msg) {
                finishRefresh(refreshLayout, false);
                if (msg.contains("User Token")) {
                    User user = new User();
                    PreferencesUtils.putBean(activity, "user_info", user);
                    PreferencesUtils.setStringPreferences(activity, "token", "");
                    PreferencesUtils.setBooleanPreferences(activity, "is_login", false);
                    startActivity(LoginActivity.class);
                }
            }
        });
    }

    /**
     * 班级流适配器
     */
    class SimpleClassAdapter extends RecyclerView.Adapter {

        List<Classes> data;

        public SimpleClassAdapter(List<Classes> data) {
            this.data = data;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ClassViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_task_class2, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
            if (topClassList != null && holder instanceof ClassViewHolder) {
                ClassViewHolder classViewHolder = (ClassViewHolder) holder;
                classViewHolder.tvTitle.setText(topClassList.get(position).getName());
                classViewHolder.joinNum.setText(topClassList.get(position).getJoinSum() + "人参与学习");
                Glide.with(activity)
                        .load("http://oss.example/" + topClassList.get(position).getCoverImage())
                        .apply(GlideUtil.getClassCoverOptions())
                        .into(classViewHolder.roundIv);
                classViewHolder.flClass.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!AppUtils.isLogin(activity)) {
                            startActivity(LoginActivity.class);
                        } else {
                            RouterCenter.toClassDetail(topClassList.get(position).getId());
                        }
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            return topClassList.size();
        }

        class ClassViewHolder extends RecyclerView.ViewHolder {

            private final TextView tvTitle;
            private final LinearLayout flClass;
            private final RoundedImageView roundIv;
            private final TextView joinNum;

            public ClassViewHolder(View itemView) {
                super(itemView);
                tvTitle = (TextView) itemView.findViewById(R.id.tv_item_taskclass_title);
                flClass = (LinearLayout) itemView.findViewById(R.id.fl_item_taskclass_class);
                roundIv = (RoundedImageView) itemView.findViewById(R.id.roundiv_item_taskclass_class);
                joinNum = (TextView) itemView.findViewById(R.id.join_number);
            }
        }
    }

    /**
     * 我的班级适配
     */
    class MyClassAdapter extends CommonAdapter {
        MyClassAdapter(Context context, int layoutId, List datas) {
            super(context, layoutId, datas);
        }


        @Override
        protected void convert(ViewHolder viewHolder, Object item, final int position) {
            if (myClassList != null) {
                try {
                    ImageView classIcon = (ImageView) viewHolder.getConvertView().findViewById(R.id.roundiv_item_taskclass);
                    Glide.with(activity)
                            .load("http://oss.example/" + myClassList.get(position).getCoverImage())
                            .apply(GlideUtil.getClassCoverOptions())
                            .into(classIcon);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                viewHolder.setText(R.id.tv_item_taskclass_title, myClassList.get(position).getName());
                if (myClassList.get(position).getDescription() != null && !myClassList.get(position).getDescription().isEmpty()) {
                    viewHolder.setText(R.id.introduce, myClassList.get(position).getDescription());
                    viewHolder.setVisible(R.id.introduce, true);
                } else {
                    viewHolder.setVisible(R.id.introduce, false);
                }
                    viewHolder.setText(R.id.join_number, myClassList.get(position).getJoinSum() + "人已参与");
                    switch (myClassList.get(position).getIdentity()) {
                        case 0:
                            viewHolder.setVisible(R.id.userState, true);
                            viewHolder.setText(R.id.userState, "成员");
                            viewHolder.setBackgroundRes(R.id.userState, R.drawable.bg_task_number);
                            break;
                        case 1:
                            viewHolder.setVisible(R.id.userState, true);
                            viewHolder.setText(R.id.userState, "班长");
                            viewHolder.setBackgroundRes(R.id.userState, R.drawable.bg_task_monitor);
                            break;
                        case 2:
                            viewHolder.setVisible(R.id.userState, true);
                            viewHolder.setText(R.id.userState, "创建人");
                            viewHolder.setBackgroundRes(R.id.userState, R.drawable.bg_task_creater);
                            break;
                        case 3:
                            viewHolder.setVisible(R.id.userState, true);
                            viewHolder.setText(R.id.userState, "导师");
                            viewHolder.setBackgroundRes(R.id.userState, R.drawable.bg_task_creater);
                            break;
                    }
                    if (myClassList.get(position).getLatestTask() != null) {
                        viewHolder.setVisible(R.id.work_touch, true);
                        viewHolder.setText(R.id.work_notification, "最新作业：" + myClassList.get(position).getLatestTask().getTitle());
                        viewHolder.setOnClickListener(R.id.work_touch, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(activity, WorkDetailActivity.class);
                                intent.putExtra("taskId", myClassList.get(position).getLatestTask().getId());
                                intent.putExtra("circleId", myClassList.get(position).getId());
                                startActivity(intent);
                            }
                        });

                    } else {
                        viewHolder.setVisible(R.id.work_touch, false);
                    }
            }
        }
    }

    /**
     * 名师圈标题流适配器
     */
    class TeacherAdapter extends BaseQuickAdapter<TeacherEntity, BaseViewHolder> {

        TeacherAdapter(int layoutResId, @Nullable List<TeacherEntity> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final TeacherEntity item) {
            ImageView class_aver = (ImageView) helper.getView(R.id.roundiv_item_taskclass_class);
            helper.setText(R.id.tv_item_taskclass_title, item.getNickname());
            helper.setText(R.id.join_number, "共" + item.getCircleNum() + "个班级");
            Glide.with(getContext())
                    .load(item.getAvatar())
                    .apply(GlideUtil.getAvarOptions())
                    .into(class_aver);
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!AppUtils.isLogin(activity)) {
                        startActivity(new Intent(activity, LoginActivity.class));
                    } else {
                        Intent intent = new Intent(activity, TaskClassActivity.class);
                        intent.putExtra("teacherId", item.getId());
                        intent.putExtra("teacherAvatar", item.getAvatar());
                        intent.putExtra("circleNum", item.getCircleNum());
                        intent.putExtra("nickname", item.getNickname());
                        intent.putExtra("teacherSex", item.getGender());
                        startActivity(intent);
                    }
                }
            });

        }
    }

    /**
     * 获取消息未读量
     */
    private void getUnread() {
        Map<String, Object> map = new HashMap<>();
        map.put("type", 1);
        HttpHelper.gethttpHelper().doGet("https://prodapi.example/api/message/v1/message/unreadMessage", map, new CallBack() {
            @Override
            public void success(int type, String result) {
                if (type != 2) {
                    final String num = result.substring(1, result.length() - 1);
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (num.equals("0")) {
                                sign.setVisibility(View.GONE);
                            } else {
                                sign.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                }

            }

            @Override
            public void failure(int type, String msg) {
                if (msg.contains("User Token")) {
                    User user = new User();
                    PreferencesUtils.putBean(activity, "user_info", user);
                    PreferencesUtils.setStringPreferences(activity, "token", "");
                    PreferencesUtils.setBooleanPreferences(activity, "is_login", false);
                    startActivity(LoginActivity.class);
                }
            }
        });
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        getClassData();
        getMyClass();
        getTeacherData();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        return false;
    }

    @Override
    protected void setDelegate(BGARefreshLayout refreshLayout) {
        refreshLayout.setDelegate(this);
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
    }

}

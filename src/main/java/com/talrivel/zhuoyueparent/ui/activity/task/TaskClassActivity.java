/*
 * Shows a teacher's profile header built from intent extras, a paged list of that teacher's
 * classes, and a scrolling row of the teacher's courses. getMyClass requests pages of 5 using the
 * shared counter num, which a refresh resets to 1 and each successful response advances. A refresh
 * replaces myClassList and a load-more appends to it; the adapter reads that same list by
 * position. getMyCourse fills the scrolling course names and links the row to the course currently
 * shown. Tapping a class opens its detail page by id.
 */
package com.talrivel.zhuoyueparent.ui.activity.task;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.bumptech.glide.Glide;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.adapter.common.CommonAdapter;
import com.talrivel.zhuoyueparent.adapter.common.ViewHolder;
import com.talrivel.zhuoyueparent.base.BaseBGARefreshActivity;
import com.talrivel.zhuoyueparent.base.XjfApplication;
import com.talrivel.zhuoyueparent.entity.MyClass;
import com.talrivel.zhuoyueparent.entity.TeacherCourseEntity;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.router.RouterCenter;
import com.talrivel.zhuoyueparent.utils.AppUtils;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.utils.GlideUtil;
import com.talrivel.zhuoyueparent.utils.LogUtil;
import com.talrivel.zhuoyueparent.view.ScrollTextView;
import com.talrivel.zhuoyueparent.view.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * desription:老师班级
 */
public class TaskClassActivity extends BaseBGARefreshActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {

    @BindView(R.id.titlebar)
    public TitleBar titleBar;
    @BindView(R.id.head_ic)
    public ImageView head_ic;
    @BindView(R.id.sexImg)
    public ImageView sexImg;
    @BindView(R.id.teacher_name)
    public TextView teacher_name;
    @BindView(R.id.changeTeacher)
    public TextView changeTeacher;
    @BindView(R.id.class_number)
    public TextView class_number;
    @BindView(R.id.classList)
    public ListView classList;
    @BindView(R.id.refreshLayout)
    public BGARefreshLayout refreshLayout;
    @BindView(R.id.class_link)
    public LinearLayout class_link;
    @BindView(R.id.line)
    public ImageView line;
    @BindView(R.id.scrollText)
    public ScrollTextView scrollText;

    /**
     * Backing list for MyClassAdapter and for item clicks; it is changed only on the UI thread,
     * inside getMyClass's callback.
     */
    List<MyClass> myClassList;
    private String teacherId;
    /**
     * Next page to request, starting at 1.
     */
    int num;
    private String teacherAvatar;
    private int teacherSex;
    private int circleNum;
    private MyClassAdapter myClassAdapter;
    private String nickname;


    @Override
    public int getContentView() {
        return R.layout.activity_task_class;
    }

    @Override
    public void initView() {
        titleBar.setTitle("导师班级");
        myClassList = new ArrayList<MyClass>();
        setRefresh(refreshLayout, true);
        Intent intent = getIntent();
        teacherId = intent.getStringExtra("teacherId");
        teacherAvatar = intent.getStringExtra("teacherAvatar");
        circleNum = intent.getIntExtra("circleNum", 0);
        nickname = intent.getStringExtra("nickname");
        // The default of 2 matches neither branch below, so a missing extra hides the sex icon.
        teacherSex = intent.getIntExtra("teacherSex", 2);
        Glide.with(XjfApplication.context).load(teacherAvatar).apply(GlideUtil.getAvarOptions()).into(head_ic);
        class_number.setText("共" + circleNum + "个班级");
        teacher_name.setText(nickname);
        if (teacherSex == 0) {
            Glide.with(XjfApplication.context).load(R.mipmap.sex_women).apply(GlideUtil.getAvarOptions()).into(sexImg);
        } else if (teacherSex == 1) {
            Glide.with(XjfApplication.context).load(R.mipmap.sex_man).apply(GlideUtil.getAvarOptions()).into(sexImg);
        } else {
            sexImg.setVisibility(View.INVISIBLE);
        }
        myClassAdapter = new MyClassAdapter(this, R.layout.item_task_myclass, myClassList);
        classList.setAdapter(myClassAdapter);
        changeTeacher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//去切换导师
                startActivity(AllTeachersActivity.class);
            }
        });
        // The first page is loaded as a refresh (isLoadMore false), so the list is cleared before
        // filling.
        num = 1;
        getMyClass(num, false);
        getMyCourse();
        classList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes myClassList directly, which matches the adapter's order.
                RouterCenter.toClassDetail(myClassList.get(position).getId());
            }
        });
    }

    /**
     * Sends page and a fixed limit of 5, and adds userId only when the user is logged in. A code
     * of 2 on a refresh ends the spinner and keeps the list; on a load-more it falls through to
     * parsing.
     */
    private void getMyClass(int num, final boolean isLoadMore) {
        Map<String, Object> params = new HashMap<>();
        params.put("page", num);
        params.put("limit", 5);
        if (AppUtils.isLogin(this)) {
            params.put("userId", teacherId);
        }
        HttpHelper.getHttpHelper().doGet(Connects.class_teacher_circle, params, new CallBack() {
            @Override
            public void success(int code, String result) {
                if (code == 2 && !isLoadMore) {
                    finishRefresh(refreshLayout, isLoadMore);
                    return;
                }
                LogUtil.e("getMyClass------------------------------------------------" + result);
                final ArrayList<MyClass> classArrayList = DataFactory.jsonToArrayList(result, MyClass.class);
                // The parameter shadows the field, hence the qualified name. For example, a
                // refresh requests page 1 and success sets num to 2, so the next load-more asks
                // for page 2.
                TaskClassActivity.this.num++;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A refresh replaces the list, a load-more appends to it.
                        if (!isLoadMore) myClassList.clear();
                        myClassList.addAll(classArrayList);
                        refreshUi(refreshLayout, isLoadMore, myClassAdapter);
                    }
                });
            }

            @Override
            public void failure(int code, String result) {
                // num is left unchanged, so the next load-more asks for the same page again.
                finishRefresh(refreshLayout, isLoadMore);
            }
        });
    }

    /**
     * Fetches the teacher's courses; the course row and divider become visible only on a
     * successful response, so a code of 2 or a failure leaves them hidden.
     */
    private void getMyCourse() {
        Map<String, Object> params = new HashMap<>();
        params.put("id", teacherId);
        HttpHelper.getHttpHelper().doGet(Connects.class_teacher_course, params, new CallBack() {
            @Override
            public void success(int code, String result) {
                if (code == 2) return;
                final ArrayList<TeacherCourseEntity> teacherCourseList = DataFactory.jsonToArrayList(result, TeacherCourseEntity.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        line.setVisibility(View.VISIBLE);
                        class_link.setVisibility(View.VISIBLE);
                        List<String> nameList = new ArrayList<>();
                        // Names are added in list order, so an index into scrollText is also an
                        // index into teacherCourseList.
                        for (int i = 0; i < teacherCourseList.size(); i++) {
                            nameList.add(teacherCourseList.get(i).getCourseName());
                        }
                        scrollText.setList(nameList);
                        class_link.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {//查看老师课程
                                // The course opened is the one at scrollText's current position.
                                RouterCenter.toCourseComplete(teacherCourseList.get(scrollText.getPosition()).getCourseId());
                            }
                        });
                    }
                });
            }

            @Override
            public void failure(int code, String result) {

            }
        });
    }


    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }


    /**
     * A pull-to-refresh restarts from page 1.
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        num = 1;
        getMyClass(num, false);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning true tells BGARefreshLayout that loading more has started; getMyClass ends it
        // through refreshUi or finishRefresh.
        getMyClass(num, true);
        return true;
    }

    @Override
    protected void setDelegate(BGARefreshLayout refreshLayout) {
        // Routes the refresh and load-more callbacks to the two methods above.
        refreshLayout.setDelegate(this);
    }


    /**
     * Binds each class row by reading myClassList at the given position rather than the item
     * argument.
     */
    class MyClassAdapter extends CommonAdapter {

        MyClassAdapter(Context context, int layoutId, List list) {
            super(context, layoutId, list);
        }

        @Override
        protected void convert(ViewHolder holder, Object item, int position) {
            if (myClassList == null) return;

            ImageView coverImageView = (ImageView) holder.getConvertView().findViewById(R.id.roundiv_item_taskclass);
            // The stored cover key is prefixed with the CDN host to form the image URL.
            Glide.with(XjfApplication.context).load("http://oss.cdn.example/" + myClassList.get(position).getCoverImage())
                    .apply(GlideUtil.getClassCoverOptions()).into(coverImageView);

            holder.setText(R.id.tv_item_taskclass_title, myClassList.get(position).getName());
            // The text is cleared as well as hidden, because ListView reuses row views and a
            // reused row would otherwise keep another class's description.
            if (myClassList.get(position).getDescription() != null) {
                holder.setText(R.id.introduce, myClassList.get(position).getDescription());
                holder.setVisible(R.id.introduce, true);
            } else {
                holder.setText(R.id.introduce, "");
                holder.setVisible(R.id.introduce, false);
            }
            holder.setText(R.id.join_number, myClassList.get(position).getJoinSum() + "人已参与");
            // Identity values 0 to 3 set the role label and its background; for any other value no
            // branch runs and userState is left as it was.
            switch (myClassList.get(position).getIdentity()) {
                case 0:
                    holder.setVisible(R.id.userState, true);
                    holder.setText(R.id.userState, "成员");
                    holder.setBackgroundRes(R.id.userState, R.drawable.bg_task_number);
                    break;
                case 1:
                    holder.setVisible(R.id.userState, true);
                    holder.setText(R.id.userState, "班长");
                    holder.setBackgroundRes(R.id.userState, R.drawable.bg_task_monitor);
                    break;
                case 2:
                    holder.setVisible(R.id.userState, true);
                    holder.setText(R.id.userState, "创建人");
                    holder.setBackgroundRes(R.id.userState, R.drawable.bg_task_creater);
                    break;
                case 3:
                    holder.setVisible(R.id.userState, true);
                    holder.setText(R.id.userState, "导师");
                    // Value 3 reuses the creator background with its own label.
                    holder.setBackgroundRes(R.id.userState, R.drawable.bg_task_creater);
                    break;
            }


        }
    }
}

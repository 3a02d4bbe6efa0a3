/*
 * Shows every teacher in a grid and opens the chosen teacher's class screen. initView fetches the
 * list once. The reply is parsed and, on the UI thread, copied into teacherList, which
 * TeacherAdapter reads directly for every cell. A tap first asks AppManager to finish any open
 * TaskClassActivity, then starts a new one with the teacher's id, avatar, class count, display
 * name and gender. The isMoreTeacher extra decides whether this grid stays on the back stack.
 */
package com.talrivel.zhuoyueparent.ui.activity.task;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.BaseActivity;
import com.talrivel.zhuoyueparent.base.XjfApplication;
import com.talrivel.zhuoyueparent.entity.TeacherEntity;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.utils.AppManager;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.utils.GlideUtil;
import com.talrivel.zhuoyueparent.utils.LogUtil;
import com.talrivel.zhuoyueparent.utils.NameIsPhone;
import com.talrivel.zhuoyueparent.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部导师界面
 */

public class AllTeachersActivity extends BaseActivity {
    @BindView(R.id.titlebar)
    public TitleBar titleBar;
    @BindView(R.id.gridView)
    public GridView gridView;
    /**
     * Shared by the adapter and the click handler, and changed only on the UI thread, so a grid
     * position indexes the same list the adapter drew.
     */
    List<TeacherEntity> teacherList;
    private TeacherAdapter teacherAdapter;
    /**
     * Read from the launching intent; when the extra is missing it is false, and the screen closes
     * after a pick.
     */
    private boolean isMoreTeacher;

    @Override
    public int getContentView() {
        return R.layout.activity_all_teachers;
    }

    @Override
    public void initView() {
        titleBar.setTitle("全部导师");
        teacherList = new ArrayList<>();
        teacherAdapter = new TeacherAdapter();
        gridView.setAdapter(teacherAdapter);
        // The request starts before isMoreTeacher is read, which works because the flag is only
        // used when an item is clicked.
        getTeacherData();
        Intent intent = getIntent();
        isMoreTeacher = intent.getBooleanExtra("isMoreTeacher",false);//判断是否选择其他老师的班级
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //点击之后前往所有班级界面
                //先关闭上一个之前的任务班级界面
                AppManager.getInstance().finishActivity(TaskClassActivity.class);
                //再创建个这个老师的任务班级
                Intent intent = new Intent(AllTeachersActivity.this, TaskClassActivity.class);
                // Every extra comes from the tapped entry; the nickname passes through
                // NameIsPhone.changeName just as in the grid cell, so the next screen shows the
                // name the user saw.
                intent.putExtra("teacherId", teacherList.get(position).getId());
                intent.putExtra("teacherAvatar",teacherList.get(position).getAvatar());
                intent.putExtra("circleNum",teacherList.get(position).getCircleNum());
                intent.putExtra("nickname", NameIsPhone.changeName(teacherList.get(position).getNickname()));
                intent.putExtra("teacherSex",teacherList.get(position).getGender());
                startActivity(intent);
                // With isMoreTeacher true this grid stays under the new class screen, so pressing
                // back returns here to pick another teacher.
                if (!isMoreTeacher) {
                    finish();
                }
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    //获取全部导师信息
    private void getTeacherData() {
        // No query parameters are sent, and failures are ignored, so the grid stays empty or keeps
        // its last contents.
        HttpHelper.getHttpHelper().doGet(Connects.class_teacher_list, null, new CallBack() {
            @Override
            public void success(int code, String message) {
                LogUtil.e("teacherList------------------------------" + message);
                // The response is parsed inside the callback. The list is replaced and the adapter
                // notified on the UI thread.
                final List<TeacherEntity> list = DataFactory.jsonToArrayList(message, TeacherEntity.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Clear-then-add keeps the same list object that the adapter and click
                        // handler hold, instead of assigning a new reference.
                        teacherList.clear();
                        teacherList.addAll(list);
                        teacherAdapter.notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void failure(int code, String message) {

            }
        });
    }

    //老师列表的适配器
    class TeacherAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // The cell count follows teacherList, so the grid shows nothing until the first reply
            // arrives.
            return teacherList.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position rather than the entity; the click handler reads entities from
            // teacherList instead.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = LayoutInflater.from(AllTeachersActivity.this).inflate(R.layout.item_task_teachers, null);
            ImageView image = (ImageView) view.findViewById(R.id.image);
            TextView title = (TextView) view.findViewById(R.id.title);
            TextView joinNumber = (TextView) view.findViewById(R.id.join_number);
            // The avatar is loaded with the application context and GlideUtil's shared avatar
            // options.
            Glide.with(XjfApplication.context).load(teacherList.get(position).getAvatar())
                    .apply(GlideUtil.getAvarOptions()).into(image);
            title.setText(NameIsPhone.changeName(teacherList.get(position).getNickname()));
            // With circleNum 3, for example, the cell reads "共3个班级".
            joinNumber.setText("共" + teacherList.get(position).getCircleNum() + "个班级");
            return view;
        }
    }

}

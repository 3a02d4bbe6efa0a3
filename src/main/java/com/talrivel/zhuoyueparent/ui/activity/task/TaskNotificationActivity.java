/*
 * Shows the class announcement passed in the intent under "notification" below a fixed title, with
 * no listeners and no data to load.
 */
package com.talrivel.zhuoyueparent.ui.activity.task;

import android.widget.TextView;

import butterknife.BindView;

import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.BaseActivity;
import com.talrivel.zhuoyueparent.view.TitleBar;

public class TaskNotificationActivity extends BaseActivity {
    @BindView(R.id.titlebar)
    public TitleBar titleBar;
    @BindView(R.id.notificationText)
    public TextView notificationText;
    private String notification;

    @Override
    public int getContentView() {
        return R.layout.activity_task_notification;
    }

    @Override
    public void initView() {
        titleBar.setTitle("班级公告");
        // A missing extra gives null, and TextView shows that as empty text.
        notification = getIntent().getStringExtra("notification");
        notificationText.setText(notification);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }
}

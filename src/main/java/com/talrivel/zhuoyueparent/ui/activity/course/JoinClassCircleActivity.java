/*
 * Shows a join screen whose button opens a JoinxDialog built from the rqCode and circleId intent
 * extras. Dismissing the dialog in any way finishes the activity, so the screen lasts only until
 * the user leaves the dialog.
 */
package com.talrivel.zhuoyueparent.ui.activity.course;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.BaseActivity;
import com.talrivel.zhuoyueparent.ui.dialog.JoinxDialog;
import com.talrivel.zhuoyueparent.view.TitleBar;

/**
 * @Description: 加入班课班
 * @Package: com.talrivel.zhuoyueparent.ui.activity.course
 */
public class JoinClassCircleActivity extends BaseActivity {

    @BindView(R.id.titlebar)
    public TitleBar titleBar;

    @BindView(R.id.but_joinx)
    public LinearLayout joinx;

    JoinxDialog joinxDialog;

    String rqCode;
    Long circleId;

    @Override
    public int getContentView() {
        return R.layout.activity_join_class_circle;
    }

    @Override
    public void initView() {
        titleBar.setTitle("学习前必看");
        Intent intent = getIntent();
        //二维码
        rqCode = intent.getStringExtra("rqCode");
        //班圈id
        circleId = intent.getLongExtra("circleId", 0);
        // The dialog is built once from the values read above. A missing circleId extra arrives as
        // 0, and a missing rqCode as null.
        joinxDialog = new JoinxDialog(this, rqCode, circleId);

        joinx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                joinxDialog.show();
            }
        });

        // Every dismissal closes this activity as well, whether the dialog was completed or
        // cancelled.
        joinxDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                finish();
            }
        });
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initData() {

    }
}

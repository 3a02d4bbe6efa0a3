/*
 * Shows a page with one button that opens a JoinxDialog. The dialog is built once in initView from
 * the "rqCode" and "circleId" extras of the starting intent. When the dialog is dismissed, the
 * activity finishes, so closing the dialog also closes this page.
 */
package com.talrivel.zhuoyueparent.ui.activity.common;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.BaseActivity;
import com.talrivel.zhuoyueparent.ui.dialog.JoinxDialog;
import com.talrivel.zhuoyueparent.view.TitleBar;

public class JoinClassCircleActivity extends BaseActivity {
    @BindView(R.id.titlebar)
    public TitleBar titleBar;
    @BindView(R.id.but_joinx)
    public LinearLayout joinx;
    String rqCode;
    Long circleId;
    JoinxDialog joinxDialog;
    @Override
    public int getContentView() {
        return R.layout.activity_join_class_circle;
    }

    @Override
    public void initView() {
        titleBar.setTitle("学习前必看");
        Intent intent = getIntent();
        rqCode = intent.getStringExtra("rqCode");
        // A missing circleId extra gives 0, which is boxed into the Long field. A missing rqCode
        // gives null.
        circleId = intent.getLongExtra("circleId",0);
        // Built before the listeners below, since both the click handler and the dismiss listener
        // use this one instance.
        joinxDialog = new JoinxDialog(this, rqCode, circleId);

        joinx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                joinxDialog.show();
            }
        });
        // Dialog.cancel also ends in dismiss, so backing out of the dialog closes the page as
        // well.
        joinxDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                JoinClassCircleActivity.this.finish();
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

}

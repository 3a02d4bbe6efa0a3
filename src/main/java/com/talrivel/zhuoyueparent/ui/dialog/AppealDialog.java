/*
 * Confirmation dialog for a community service-person appeal. It shows the avatar, name and phone
 * given to the constructor. On confirm it sends phone as the mobile parameter of a GET to
 * Connects.community_appeal. Both callbacks switch to the activity's UI thread before showing a
 * toast and dismissing, so either outcome closes the dialog; cancel only dismisses.
 */
package com.talrivel.zhuoyueparent.ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.XjfApplication;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.GlideUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 社区服务人申诉弹窗
 */

public class AppealDialog extends AlertDialog {
    private Activity activity;
    private String img, name, phone;

    public AppealDialog(Activity activity, String img, String name, String phone) {
        super(activity, R.style.myTransparent2);
        this.activity = activity;
        this.img = img;
        this.name = name;
        this.phone = phone;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_appeal);
        ImageView head = findViewById(R.id.head);
        TextView tv_name = findViewById(R.id.name), tv_phone = findViewById(R.id.phone);
        TextView tv_cancel = findViewById(R.id.cancel), tv_confirm = findViewById(R.id.confirm);
        // Loaded with the application context rather than the activity, so the request follows the
        // application lifecycle.
        Glide.with(XjfApplication.context).load(img).apply(GlideUtil.getAvarOptions()).into(head);
        tv_name.setText(name);
        tv_phone.setText(phone);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //申诉
                appeal();
            }
        });
    }

    private void appeal() {
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", phone);
        // The response body is not read; only which callback fires decides the message shown.
        HttpHelper.getHttpHelper().doGet(Connects.community_appeal, params, new CallBack() {
            @Override
            public void success(int result, String response) {
                // The callbacks may arrive off the main thread, so the toast and dismiss are
                // posted through runOnUiThread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(activity, "申诉已提交", Toast.LENGTH_SHORT).show();
                        dismiss();
                    }
                });
            }

            @Override
            public void failure(int result, String response) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Any failure, whatever its result code, is reported as the user having no
                        // bound community parent.
                        Toast.makeText(activity, "此用户无绑定任何社区大家长，请用户自行绑定服务人。（我的->资料->我的服务人）", Toast.LENGTH_SHORT).show();
                        dismiss();
                    }
                });
            }
        });
    }
}

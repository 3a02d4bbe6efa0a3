/*
 * Runs the second step of changing the account's mobile number. It shows the new number masked,
 * takes a verification code, and sends the old number, new number and code to the server. initView
 * reads both numbers from the launching Intent extras "newmobile" and "oldmobile" and wires the
 * submit view. upDate is reached only from that click, and only with a non-empty code. On success
 * the screen closes on the UI thread, and failures go to ResponseDataUtils.
 */
package com.talrivel.zhuoyueparent.ui.activity.user;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.BaseActivity;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.utils.ResponseDataUtils;
import com.talrivel.zhuoyueparent.view.TitleBar;

import java.util.HashMap;
import java.util.Map;

public class ModifyNewActivity extends BaseActivity{
    @BindView(R.id.titlebar)
    public TitleBar titleBar;
    @BindView(R.id.text_new_phone)
    public TextView new_phone;
    @BindView(R.id.et_code)
    public EditText et_code;
    @BindView(R.id.et_submit)
    public EditText et_submit;
    String code;
    String newmobile;
    String oldMobile;

    @Override
    public int getContentView() {
        return R.layout.activity_modify_new;
    }

    @Override
    public void initView() {

        titleBar.setTitle("修改手机号");
        titleBar.setBackgroundRes(R.color.app_gray);
        Intent intent = getIntent();
        newmobile = intent.getStringExtra("newmobile");
        oldMobile = intent.getStringExtra("oldmobile");
        // Keeps the first three and last four characters with four asterisks between them; for
        // example 13812345678 becomes "138" + "****" + substring(7) = 138****5678.
        new_phone.setText(newmobile.substring(0,3)+"****"+newmobile.substring(newmobile.length()-4));

        et_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The code is read at click time into the field that upDate puts in the request,
                // so it must be set before upDate runs.
                code = et_code.getText().toString();
                if (code.isEmpty()){
                    showToastShort(ModifyNewActivity.this,"请输入验证码");
                }else {
                    upDate();
                }
            }
        });
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }

    private void upDate() {
        Map<String, Object> map = new HashMap<>();
        map.put("oldMobile", oldMobile);
        map.put("newMobile", newmobile);
        map.put("code", code);
        HttpHelper.gethttpHelper().doGet("https://api.app.example/api/user/v1/updateByCode", map, new CallBack() {
            @Override
            public void success(int type, String result) {
                // The toast and finish are posted with runOnUiThread, so they run on the main
                // thread whichever thread delivers the callback.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToastShort(ModifyNewActivity.this, "修改成功");
                        finish();
                    }
                });
            }

            @Override
            public void failure(int type, String msg) {
                ResponseDataUtils.failData(type, msg, ModifyNewActivity.this);
            }
        });
    }

}

/*
 * Handles the second step of changing the phone number: it shows the masked new number and sends
 * the verification code to update the account. initView reads both numbers from the extras that
 * ModifyMobileActivity set and wires the submit field. The submit field only checks that a code
 * was entered before calling upDate. upDate sends the old number, the new number and the code,
 * then closes the screen on success.
 */
package com.talrivel.zhuoyueparent.ui.activity.safe;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.BaseActivity;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.ResponseDataUtils;
import com.talrivel.zhuoyueparent.view.TitleBar;

import java.util.HashMap;
import java.util.Map;

public class ModifyNewActivity extends BaseActivity {
    @BindView(R.id.titlebar)
    public TitleBar titleBar;
    @BindView(R.id.text_new_phone)
    public TextView new_phone;
    @BindView(R.id.et_code)
    public EditText et_code;
    @BindView(R.id.et_submit)
    public EditText et_submit;

    /**
     * newMobile and oldMobile come from the intent in initView. code is captured on each submit
     * tap and read by upDate.
     */
    String newMobile, oldMobile, code;

    @Override
    public int getContentView() {
        return R.layout.activity_modify_new;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        titleBar.setTitle("修改手机号");
        titleBar.setBackgroundRes(R.color.app_gray);
        Intent intent = getIntent();
        // These keys must match the ones ModifyMobileActivity puts into the intent.
        newMobile = intent.getStringExtra("newmobile");
        oldMobile = intent.getStringExtra("oldmobile");
        // Uses the same masking as the first step, e.g. "13912345678" becomes "139****5678". A
        // missing extra makes this throw.
        new_phone.setText(newMobile.substring(0, 3) + "****" + newMobile.substring(newMobile.length() - 4));
        et_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                code = et_code.getText().toString();
                // The only local check is that the code is not empty. Its format is left to the
                // server.
                if (code.isEmpty())
                    showToastShort(ModifyNewActivity.this, "请输入验证码");
                else
                    upDate();

            }
        });
    }

    @Override
    public void initListener() {

    }

    //修改手机号
    private void upDate() {
        // Sends the same three keys as the check in ModifyMobileActivity, but to update_code.
        Map<String, Object> map = new HashMap<>();
        map.put("oldMobile", oldMobile);
        map.put("newMobile", newMobile);
        map.put("code", code);
        HttpHelper.getHttpHelper().doGet(Connects.update_code, map, new CallBack() {
            @Override
            public void success(int errcode, String result) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToastShort(ModifyNewActivity.this, "修改成功");
                        // ModifyMobileActivity already finished itself, so closing here returns to
                        // whatever screen opened that activity.
                        finish();
                    }
                });
            }

            @Override
            public void failure(int errcode, String message) {
                // Errors go through the shared ResponseDataUtils.failData handler.
                ResponseDataUtils.failData(errcode, message, ModifyNewActivity.this);
            }
        });
    }
}

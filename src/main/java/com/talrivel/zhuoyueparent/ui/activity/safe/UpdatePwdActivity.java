/*
 * Lets the user change their password. A tap on submit first runs isValidPwd, and only if the
 * three fields pass does updatePwd post the old and new password. Success shows a toast and closes
 * the screen; failure shows the server's message. The checked text is kept in fields so the
 * request sends exactly the values that were validated.
 */
package com.talrivel.zhuoyueparent.ui.activity.safe;

import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.BaseActivity;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.utils.Connects;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class UpdatePwdActivity extends BaseActivity {
    @BindView(R.id.et_updatepwd_inputoldpwd)
    public EditText etOldpwd;
    @BindView(R.id.et_updatepwd_inputnewpwd)
    public EditText etNewpwd;
    @BindView(R.id.et_updatepwd_confirmpwd)
    public EditText etConfirmpwd;


    /**
     * Filled by isValidPwd on each submit and read afterwards by updatePwd, so the request must
     * always follow validation.
     */
    private String oldPwd;
    private String newPwd;
    private String confirmPwd;

    @Override
    public int getContentView() {
        return R.layout.activity_update;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }


    @OnClick({R.id.et_updatepwd_submit, R.id.iv_exit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.et_updatepwd_submit:
                // isValidPwd shows its own toast when it fails, so nothing more is needed here.
                if (!isValidPwd()) {
                    return;
                }
                updatePwd();
                break;
            case R.id.iv_exit:
                finish();
                break;
        }

    }

    //修改密码请求
    private void updatePwd(){
        Map<String,Object> parameters = new HashMap<>();
        // Only the old and new passwords are sent; the confirmation is checked on the device and
        // never sent.
        parameters.put("oldPassword",oldPwd);
        parameters.put("newPassword",newPwd);
        HttpHelper.getHttpHelper().doPost(Connects.updatepwd_url, parameters, new CallBack() {
            @Override
            public void success(int code, String message) {
                showToastUiShort(UpdatePwdActivity.this, "密码修改成功");
                finish();
            }

            @Override
            public void failure(int code, String message) {
                showToastUiShort(UpdatePwdActivity.this, message);
            }
        });

    }

    //判断输入合法性
    private boolean isValidPwd() {
        oldPwd = etOldpwd.getText().toString();
        newPwd = etNewpwd.getText().toString();
        confirmPwd = etConfirmpwd.getText().toString();
        // Checks run in order and stop at the first failure, so only one toast appears; isBlank
        // also rejects text that is only whitespace.
        if (StringUtils.isBlank(oldPwd)) {
            showToastShort(this, "请输入原密码...");
            return false;
        }
        if (StringUtils.isBlank(newPwd)) {
            showToastShort(this, "请输入新密码...");
            return false;
        }
        if (StringUtils.isBlank(confirmPwd)) {
            showToastShort(this, "请输入确认密码...");
            return false;
        }
        // equals is exact, so " abc123" and "abc123" do not match.
        if (!newPwd.equals(confirmPwd)) {
            showToastShort(this, "两次输入密码不一致...");
            return false;
        }
        // The length check comes after the match check, so a matching pair like "abc12"/"abc12"
        // still fails here with five characters.
        if (newPwd.length() < 6) {
            showToastShort(this, "新密码至少六位...");
            return false;
        }
        return true;
    }
}

/*
 * Second step of password recovery. It takes the phone number and verification code passed by
 * ForgetPwdActivity and lets the user type a new password. All three are posted to the reset
 * endpoint, and the app then logs in with the new password. The calls chain: updatePwd, then login
 * on success, then getUserInfo once the token is stored; any failure shows a toast and ends the
 * chain. When the user info parses, it is saved with a logged-in flag, result code 1 is set, and
 * the recovery, registration and login screens close along with this one.
 */
package com.talrivel.zhuoyueparent.ui.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.BaseActivity;
import com.talrivel.zhuoyueparent.entity.User;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.utils.AppManager;
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.utils.LogUtil;
import com.talrivel.zhuoyueparent.utils.PreferencesUtils;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * 忘记密码下一步，设置新密码
 */

public class ForgetPwdSecondActivity extends BaseActivity {
    @BindView(R.id.et_regist_confirm)
    public TextView et_regist_confirm;
    @BindView(R.id.et_regist_inputpwd)
    public EditText etPwd;
    @BindView(R.id.tv_regist_title)
    public TextView tvTitle;
    /**
     * Holds the value read by isValidPwd and is reused by login.
     */
    private String password;

    /**
     * phone and regCode come from the "phone" and "regCode" extras and are null if the starting
     * intent lacks them.
     */
    private String phone;
    private String regCode;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
            // The layout is the shared activity_regist_second, so its confirm button is relabelled
            // "立即登录", since a successful reset goes straight on to log the user in.
            et_regist_confirm.setText("立即登录");

        phone = intent.getStringExtra("phone");
        regCode = intent.getStringExtra("regCode");
    }

    @Override
    public int getContentView() {
        return R.layout.activity_regist_second;
    }

    @Override
    public void initView() {
        // Retitles the reused registration layout for this flow.
        tvTitle.setText("设置新密码");

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
    }

    @OnClick({R.id.iv_exit, R.id.et_regist_confirm})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_exit:
                finish();
                break;
            case R.id.et_regist_confirm:
                if (isValidPwd()) {
                    updatePwd();
                }
                break;
        }
    }

    private void updatePwd() {
        Map<String, Object> parMap = new HashMap<String, Object>();
        parMap.put("mobile", phone);
        parMap.put("regCode", regCode);
        parMap.put("password", password);
        // The screen has a single password field, so the same value is sent as confirmPassword.
        parMap.put("confirmPassword", password);
        HttpHelper.gethttpHelper().doPost("https://api.service.example/api/user/v1/findPwd",
                parMap, new CallBack() {
                    @Override
                    public void success(int i, final String s) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Closes the first recovery step through AppManager before logging
                                // in, so going back later does not land on it.
                                AppManager.getInstance().finishActivity(ForgetPwdActivity.class);
                                showToastShort(ForgetPwdSecondActivity.this, "密码修改成功");
                                login();
                            }
                        });
                    }

                    @Override
                    public void failure(int i, String s) {
                        showToastUiShort(ForgetPwdSecondActivity.this, "密码修改失败");
                    }
                });
    }

    private boolean isValidPwd() {
        boolean flag = false;
        password = etPwd.getText().toString();
        // The blank check comes first, then the minimum of six characters. For example, "abc12"
        // (5) is rejected and "abc123" (6) is accepted.
        if (StringUtils.isBlank(password)) {
            showToastShort(this, "请输入密码...");
        } else {
            if (password.length() < 6) {
                showToastShort(this, "密码不能少于六位...");
            } else {
                flag = true;
            }
        }
        return flag;
    }
    private  void login(){
        // Reads the password from the field again; it is the same text that isValidPwd checked.
        password=etPwd.getText().toString();
        Map<String, Object> parMap = new HashMap<>();
        parMap.put("mobile",phone);
        parMap.put("password", password);
        parMap.put("src", "mobile");
        HttpHelper.gethttpHelper().doPost("https://api.service.example/api/auth/v1/token/mobile", parMap, new CallBack() {
            @Override
            public void success(int type, final String result) {
                LogUtil.e("loginresult" + "----type---" + type);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The token arrives as a quoted string, so every double quote is stripped,
                        // turning "abc" into abc. It is stored under "token" before getUserInfo is
                        // called.
                        String token = result.replace("\"", "");
                        PreferencesUtils.setStringPreferences(ForgetPwdSecondActivity.this, "token", token);
                        // Requests the user record with type "APP".
                        getUserInfo("APP");
                    }
                });
            }

            @Override
            public void failure(int type, final String msg) {
                ForgetPwdSecondActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToastShort(ForgetPwdSecondActivity.this, "登录失败，请重新登录");
                    }
                });
                LogUtil.e("loginresultfail" + "----type---" + type + "-------" + msg);
            }
        });
    }
    private void getUserInfo(String type) {
        Map<String, Object> parMap = new HashMap<String, Object>();
        parMap.put("type", type);
        HttpHelper.gethttpHelper().doGet("https://api.service.example/api/user/v1/getUserInfo", parMap, new CallBack() {
            @Override
            public void success(int type, final String result) {
                // If parsing yields null, nothing is saved, no toast is shown and this screen
                // stays open.
                User user = (User) DataFactory.getInstanceByJson(User.class, result);
                if (user != null) {
                    PreferencesUtils.putBean(ForgetPwdSecondActivity.this, "user_info", user);
                    PreferencesUtils.setBooleanPreferences(ForgetPwdSecondActivity.this, "is_login", true);
                    // Result code 1 is delivered to any caller that started this activity for a
                    // result. The registration and login screens are closed through AppManager
                    // before this one finishes.
                    ForgetPwdSecondActivity.this.setResult(1);
                    AppManager.getInstance().finishActivity(RegistFirstActivity.class);
                    AppManager.getInstance().finishActivity(LoginActivity.class);
                    ForgetPwdSecondActivity.this.finish();

                }
            }

            @Override
            public void failure(int type, String ErrorMsg) {
                ForgetPwdSecondActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToastShort(ForgetPwdSecondActivity.this, "获取用户信息失败，请重新登录");
                    }
                });
            }
        });
    }


}

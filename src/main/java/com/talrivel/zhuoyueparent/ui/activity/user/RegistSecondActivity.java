/*
 * Second registration step: the user types a password twice, the account is registered with the
 * phone and regCode passed from RegistFirstActivity, and the same phone and password are then used
 * to log in. Control runs onClick, isValidPwd, regist, login, getUserInfo; each request starts
 * only from the previous request's success callback. After the profile is stored, it opens
 * RegistThirdActivity and closes RegistFirstActivity, LoginActivity and itself through AppManager.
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
 * 设置登录密码
 */

public class RegistSecondActivity extends BaseActivity {

    @BindView(R.id.et_regist_inputpwd)
    public EditText etPwd;
    @BindView(R.id.et_regist_inputagain)
    public EditText again;
    /**
     * Inline error label; isValidPwd writes the first failing rule's message into it and makes it
     * visible.
     */
    @BindView(R.id.massage)
    public TextView massage;

    /**
     * Read once from the starting intent in onCreate; null if the extra was absent.
     */
    private String regCode;
    private String phone;
    /**
     * Set by isValidPwd, then read from the field again in login; passwordagain holds the
     * confirmation text that isValidPwd compares against.
     */
    private String password;
    private String passwordagain;
    private String confirmPwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        phone = intent.getStringExtra("phone");
        regCode = intent.getStringExtra("regCode");
    }

    @Override
    public int getContentView() {
        return R.layout.activity_regist_second;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.et_regist_confirm, R.id.iv_exit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_exit:
                finish();
                break;
            case R.id.et_regist_confirm:
                // Registration starts only when isValidPwd passes; otherwise the error stays in
                // massage.
                if (isValidPwd()) {
                    regist();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Posts the registration code, mobile and password. The same password also fills
     * confirmPassword, because isValidPwd has already shown both entries are equal. Login runs
     * only on success; on failure the server message is shown as a toast.
     */
    private void regist() {
        Map<String, Object> map = new HashMap<>();
        map.put("registCode", regCode);
        map.put("mobile", phone);
        map.put("password", password);
        map.put("confirmPassword", password);
        HttpHelper.gethttpHelper().doPost("https://prodapi.backend.example/api/auth/v1/token/register", map, new CallBack() {
            @Override
            public void success(int type, String result) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        login();
                    }
                });
            }

            @Override
            public void failure(int type, final String msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToastShort(RegistSecondActivity.this, msg);
                    }
                });
            }
        });
    }


    private void login() {
        // The password is read from the field again rather than reusing the value checked by
        // isValidPwd.
        password = etPwd.getText().toString();
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", phone);
        map.put("password", password);
        map.put("src", "mobile");
        HttpHelper.gethttpHelper().doPost("https://prodapi.backend.example/api/auth/v1/token/mobile", map, new CallBack() {
            @Override
            public void success(int type, final String result) {
                LogUtil.e("loginresult----type---" + type);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Strips the quotes of the JSON string body before storing it, for example
                        // "t1" becomes t1.
                        String token = result.replace("\"", "");
                        PreferencesUtils.setStringPreferences(RegistSecondActivity.this, "token", token);
                        // Passes type APP, where the QQ flow in RegistFirstActivity passes QQ.
                        getUserInfo("APP");
                    }
                });
            }

            @Override
            public void failure(int type, final String msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToastShort(RegistSecondActivity.this, msg);
                    }
                });
                LogUtil.e("loginresultfail----type---" + type + "-------" + msg);
            }
        });
    }


    /**
     * When a User is parsed, it is stored with the is_login flag, result code 1 is set, the
     * profile screen opens, and the earlier registration and login screens are closed. A null
     * parse does nothing, so the user stays here with no message.
     */
    private void getUserInfo(String userType) {
        Map<String, Object> map = new HashMap<>();
        map.put("type", userType);
        HttpHelper.gethttpHelper().doGet("https://prodapi.backend.example/api/user/v1/getUserInfo", map, new CallBack() {
            @Override
            public void success(int type, String result) {
                User user = (User) DataFactory.getInstanceByJson(User.class, result);
                if (user != null) {
                    PreferencesUtils.putBean(RegistSecondActivity.this, "user_info", user);
                    PreferencesUtils.setBooleanPreferences(RegistSecondActivity.this, "is_login", true);
                    // Set before finish so the caller receives result code 1.
                    setResult(1);
                    Intent intent = new Intent(RegistSecondActivity.this,RegistThirdActivity.class);
                    startActivity(intent);
                    //设置完之后完善个人信息
                    AppManager.getInstance().finishActivity(RegistFirstActivity.class);
                    AppManager.getInstance().finishActivity(LoginActivity.class);
                    finish();
                }
            }

            @Override
            public void failure(int type, final String msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToastShort(RegistSecondActivity.this, msg);
                    }
                });
            }
        });
    }


    /**
     * 判断密码是否合法
     */
    private boolean isValidPwd() {
        // Rules are checked in order: not blank, at least 6 characters, equal to the second entry.
        // For example, abc12 fails the length rule, and abc123 against abc124 fails the match
        // rule. Only the first failing rule's message is shown.
        boolean isvalid = false;
        password = etPwd.getText().toString();
        passwordagain = again.getText().toString();
        if (StringUtils.isBlank(password)) {
            massage.setText("请输入密码");
            massage.setVisibility(View.VISIBLE);
        } else {
            if (password.length() < 6) {
                massage.setText("密码不能少于六位");
                massage.setVisibility(View.VISIBLE);
            } else {
                if (!password.equals(passwordagain)) {
                    massage.setText("两次输入不一致");
                    massage.setVisibility(View.VISIBLE);
                } else {
                    isvalid = true;
                }
            }
        }
        return isvalid;
    }


}

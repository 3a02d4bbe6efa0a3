/*
 * Runs the login screen. It offers password login, SMS-code login, WeChat authorization and QQ
 * login. Password and code logins post the phone number and secret to a token endpoint, store the
 * returned token with its double quotes stripped, and then call getUserInfo. getUserInfo saves the
 * user bean and the is_login flag, returns result code 1, may route to a class detail page, and
 * finishes. The loginSign field is shared state: the code-login toggle flips it, and it decides
 * which endpoint submit uses. The QQ path runs through the Tencent SDK, onActivityResult and
 * BaseUiListener, and can branch to a phone-binding screen instead of logging in.
 */
package com.talrivel.zhuoyueparent.ui.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.XjfApplication;
import com.talrivel.zhuoyueparent.base.BaseActivity;
import com.talrivel.zhuoyueparent.entity.User;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.router.RouterCenter;
import com.talrivel.zhuoyueparent.utils.AppManager;
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.utils.LogUtil;
import com.talrivel.zhuoyueparent.utils.NetworkUtils;
import com.talrivel.zhuoyueparent.utils.PreferencesUtils;
import com.talrivel.zhuoyueparent.utils.ResponseDataUtils;
import com.talrivel.zhuoyueparent.utils.SmsUtils;
import com.talrivel.zhuoyueparent.utils.ValidateUtil;
import com.talrivel.zhuoyueparent.view.CustomDialog;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity {
    @BindView(R.id.et_login_pwd)
    public EditText etPwd;
    @BindView(R.id.et_login_username)
    public EditText etUsername;
    @BindView(R.id.tv_get_code)
    public TextView tv_get_code;
    @BindView(R.id.tv_login_forgetpwd)
    public TextView tv_login_forgetpwd;

    /**
     * Reloaded from the two input fields by isvalidate and again by each login call, so they
     * always hold the current text at submit time.
     */
    private String userName, password;
    /**
     * Assigned only by login and codeLogin. It stays null on a pure QQ login until one of those
     * runs, which is why the failure callback in getUserInfo checks it before cancelling.
     */
    private CustomDialog customDialog;
    /**
     * Written by isValidatePhone and read by getCode, so the phone check must run before the SMS
     * request is built.
     */
    private String phone;
    private Tencent tencent;
    private TimeCount timeCount;
    /**
     * 1 means password login and 2 means SMS-code login. It decides between login() and
     * codeLogin() on submit and whether the forget-password link opens anything.
     */
    private int loginSign = 1;  //登录方式
    /**
     * Optional extra; when it is non-blank after a successful login, the user is routed to that
     * class detail.
     */
    private String classId;
    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        intent = getIntent();
        userName = intent.getStringExtra("phone");
        classId = intent.getStringExtra("class_id");
        AppManager.getInstance().addActivity(this);
        // Counts down 60 seconds in 1-second ticks, so the code button stays disabled for about a
        // minute after each send.
        timeCount = new TimeCount(60 * 1000, 1000);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops pending onTick and onFinish calls from touching tv_get_code after the
        // activity is gone.
        if (timeCount != null) {
            timeCount.cancel();
        }
        super.onDestroy();
    }

    @Override
    public int getContentView() {
        return R.layout.activity_login;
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

    @OnClick({R.id.et_login_submit, R.id.ll_login_regist, R.id.iv_login_weichat, R.id.iv_login_exit, R.id.iv_login_qq, R.id.tv_login_forgetpwd, R.id.tv_get_code, R.id.tv_login_code})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.et_login_submit:   //登录
                // Both modes pass through the same check, so an SMS code must also be at least 6
                // characters before codeLogin runs.
                if (isvalidate()) {
                    if (loginSign == 1) {
                        login();
                    } else {
                        codeLogin();
                    }

                }
                break;
            case R.id.tv_get_code:   //获取验证码
                // The countdown starts only when the phone is valid and the network state is not
                // 0. It starts before the request, so the button stays locked even if sending
                // fails.
                if (isValidatePhone() && NetworkUtils.getNetworkState(this) != 0) {
                    timeCount.start();
                    getCode();
                }
                break;
            case R.id.tv_login_code:   //验证码登录
                // et_login_username has the same ID as the bound etUsername, so both names refer
                // to one view.
                TextView tv_login_code = (TextView) findViewById(R.id.tv_login_code);
                EditText et_login_username = (EditText) findViewById(R.id.et_login_username);
                // Mode 1 switches to code mode: it shows the get-code button and changes the
                // hints. The else branch restores password mode. The username hint is the same in
                // both branches.
                if (loginSign == 1) {
                    etPwd.setHint(R.string.code_input_guide);
                    tv_login_code.setText(R.string.password_login);
                    tv_get_code.setVisibility(View.VISIBLE);
                    et_login_username.setHint(R.string.login_phonenumber);
                    loginSign = 2;
                } else {
                    etPwd.setHint(R.string.login_pwd);
                    // Only password mode resets this text. In code mode the forget-password link
                    // does nothing, because its case checks loginSign.
                    tv_login_forgetpwd.setText(R.string.forget_pwd);
                    tv_login_code.setText(R.string.login_code);
                    tv_get_code.setVisibility(View.GONE);
                    et_login_username.setHint(R.string.login_phonenumber);
                    loginSign = 1;
                }
                break;
            case R.id.tv_login_forgetpwd:
                if (loginSign == 1) {
                    startActivity(new Intent(LoginActivity.this, ForgetPwdActivity.class));
                }
                break;
            case R.id.ll_login_regist:   //注册
                startActivity(new Intent(this, RegistFirstActivity.class));
                break;
            case R.id.iv_login_exit:   //退出
                finish();
                break;
            case R.id.iv_login_weichat: //微信登录
                // Sends the WeChat authorization request through the application-wide API object.
                // The reply is not handled anywhere in this class.
                IWXAPI mWxApi = XjfApplication.mWxApi;
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state =  "xjf_wechat_login";
                mWxApi.sendReq(req);
                break;
            case R.id.iv_login_qq:
                // A Tencent instance is created on every click. If the session is already valid,
                // login is skipped and no callback runs.
                tencent = Tencent.createInstance("YOUR_QQ_APP_ID", this);
                if (!tencent.isSessionValid()) {
                    tencent.login(this, "all", new BaseUiListener());
                }
                break;
            default:
                break;
        }
    }


    /**
     * Shows the progress dialog and posts mobile, password and src. On success, on the UI thread,
     * it stores the token and chains into getUserInfo("APP"). On failure it cancels the dialog and
     * shows the server's message.
     */
    private void login() {
        customDialog = CustomDialog.show(this, false);
        userName = etUsername.getText().toString();
        password = etPwd.getText().toString();
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", userName);
        map.put("password", password);
        map.put("src", "mobile");
        HttpHelper.gethttpHelper().doPost("https://api.service.example/api/auth/v1/token/mobile", map, new CallBack() {
            @Override
            public void success(final int type, final String result) {
                LogUtil.e("loginresult" + "----type---" + type);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Strips every double quote from the body: a body of "abc123", quotes
                        // included, is stored as abc123.
                        String str = result.replace("\"", "");
                        PreferencesUtils.setStringPreferences(LoginActivity.this, "token", str);
                        getUserInfo("APP");
                    }
                });
            }

            @Override
            public void failure(final int type, final String msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        customDialog.cancel();
                        showToastShort(LoginActivity.this, msg);
                    }
                });
                LogUtil.e("loginresult" + "fail----type---" + type + "-------" + msg);
            }
        });
    }

    /**
     * Same flow as login, but the second field is sent as smsRegCode to the code endpoint. A
     * failure shows a fixed message instead of the server text.
     */
    private void codeLogin() {
        customDialog = CustomDialog.show(this, false);
        userName = etUsername.getText().toString();
        password = etPwd.getText().toString();
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", userName);
        map.put("smsRegCode", password);
        map.put("src", "mobile");
        HttpHelper.gethttpHelper().doPost("https://api.service.example/api/auth/v1/token/loginByCode", map, new CallBack() {
            @Override
            public void success(final int type, final String result) {
                LogUtil.e("loginresult" + "----type---" + type);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String str = result.replace("\"", "");
                        PreferencesUtils.setStringPreferences(LoginActivity.this, "token", str);
                        getUserInfo("APP");
                    }
                });
            }

            @Override
            public void failure(final int type, final String msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        customDialog.cancel();
                        showToastShort(LoginActivity.this, "登录失败");
                    }
                });
                LogUtil.e("loginresult" + "fail----type---" + type + "-------" + msg);
            }
        });
    }

    /**
     * Fetches the profile with the saved token context. Success for type APP cancels the dialog
     * opened by login or codeLogin, while type QQ leaves the dialog alone. The success body is
     * parsed and persisted on the callback thread, outside runOnUiThread.
     */
    private void getUserInfo(final String userType) {
        Map<String, Object> map = new HashMap<>();
        map.put("type", userType);
        HttpHelper.gethttpHelper().doGet("https://api.service.example/api/user/v1/getUserInfo", map, new CallBack() {
            @Override
            public void success(int type, String result) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if ("APP".equals(userType)) {
                            customDialog.cancel();
                        }
                    }
                });
                // A null result from parsing counts as a failed login. In that case nothing is
                // stored and the screen stays open.
                User user = DataFactory.getInstanceByJson(User.class, result);
                if (user != null) {
                    // Saving the bean and setting is_login to true together mark the app as logged
                    // in for later screens.
                    PreferencesUtils.putBean(LoginActivity.this, "user_info", user);
                    PreferencesUtils.setBooleanPreferences(LoginActivity.this, "is_login", true);
                    showToastUiShort(LoginActivity.this, "登录成功");

                    // Set before finish so the caller receives result code 1 as the signal that
                    // login succeeded.
                    setResult(1);
                    if (StringUtils.isNotBlank(classId)) {
                        RouterCenter.toClassDetail(classId);
                    }
                    finish();
                } else {
                    showToastUiShort(LoginActivity.this, "登录失败");
                }
            }

            @Override
            public void failure(int type, String msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // the QQ login path never shows the dialog
                        if (customDialog != null) {
                            customDialog.cancel();
                        }
                        showToastShort(LoginActivity.this, "登录失败");
                    }
                });
            }
        });
    }


    /**
     * Checks run in order and only the first failure is shown. For example, user "138..." with
     * password "abc12" passes both blank checks but fails on length 5 < 6.
     */
    private boolean isvalidate() {
        boolean flag = false;
        userName = etUsername.getText().toString();
        password = etPwd.getText().toString();
        if (StringUtils.isBlank(userName)) {
            Toast.makeText(this, "请输入用户名...", Toast.LENGTH_SHORT).show();
        } else if (StringUtils.isBlank(password)) {
            Toast.makeText(this, "密码不能为空!", Toast.LENGTH_SHORT).show();
        } else if (password.length() < 6) {
            Toast.makeText(this, "密码至少6位!", Toast.LENGTH_SHORT).show();
        } else {
            flag = true;
        }
        return flag;
    }

    /**
     * Stores the trimmed-of-nothing raw text in phone, which getCode later reads. A blank input
     * and a malformed input each get their own toast.
     */
    private boolean isValidatePhone() {
        boolean flag = false;
        phone = etUsername.getText().toString();
        if (StringUtils.isBlank(phone)) {
            showToastShort(this, "请输入手机号");
        } else if (!ValidateUtil.isMobile(phone)) {
            showToastShort(this, "请输入正确的手机号");
        } else {
            flag = true;
        }
        return flag;
    }

    /**
     * Builds the SMS parameters from the validated phone. Failures are handed to
     * ResponseDataUtils.failData, and the countdown is not reset.
     */
    private void getCode() {
        Map<String, Object> paramMap = SmsUtils.getSmsParamMap(phone, "yzm_1", true);
        HttpHelper.gethttpHelper().doPost("https://api.service.example/api/message/sms/v1/gateway", paramMap, new CallBack() {
            @Override
            public void success(int type, String result) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToastShort(LoginActivity.this, "验证码发送成功");
                    }
                });
            }

            @Override
            public void failure(int type, String msg) {
                ResponseDataUtils.failData(type, msg, LoginActivity.this);
            }
        });
    }

    /**
     * Inner class so it can update tv_get_code directly. Each tick disables and dims the button,
     * and onFinish re-enables it.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {
            // Restores the label, enabled state and full opacity after the 60 seconds run out.
            tv_get_code.setText("获取验证码");
            tv_get_code.setEnabled(true);
            tv_get_code.setAlpha(1.0f);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            tv_get_code.setEnabled(false);
            // Integer division shows whole seconds: 59999 ms remaining displays as 59s.
            tv_get_code.setText("重新获取(" + millisUntilFinished / 1000 + "s)");
            tv_get_code.setAlpha(0.3f);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the QQ login result to the Tencent SDK, which delivers it to a fresh
        // BaseUiListener. Without this step onComplete is never called.
        Tencent.onActivityResultData(requestCode, resultCode, data, new BaseUiListener());
    }

    /**
     * Receives the Tencent SDK outcome. Only onComplete continues the login, while errors and
     * cancellation are only logged.
     */
    private class BaseUiListener implements IUiListener {

        /**
         * Reads openid and access_token from the SDK response and exchanges them for an app token.
         * If either key is missing, a JSONException is thrown, printed, and the flow stops
         * silently.
         */
        public void onComplete(Object response) {
            LogUtil.e("qq_response" + "-----");
            try {
                String openidString = ((JSONObject) response).getString("openid");
                final String access_token = ((JSONObject) response).getString("access_token");
                LogUtil.e("openidString" + "----" + openidString);
                Map<String, Object> map = new HashMap<>();
                map.put("accessToken", access_token);
                map.put("openid", openidString);
                HttpHelper.gethttpHelper().doPost("https://api.service.example/api/auth/v1/token/qq", map, new CallBack() {
                    @Override
                    public void success(int type, String result) {
                        // Unlike the other success paths, this callback does not post to the UI
                        // thread. getUserInfo("QQ") does its own UI posting.
                        String str = result.replace("\"", "");
                        PreferencesUtils.setStringPreferences(LoginActivity.this, "token", str);
                        getUserInfo("QQ");
                    }

                    @Override
                    public void failure(final int type, final String msg) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Type 3 carries a JSON message with access_token and openid,
                                // which are passed to BindUserActivity with auth_type QQ so the
                                // user can bind a phone. This screen then closes.
                                if (type == 3) {
                                    JsonParser jsonParser = new JsonParser();
                                    JsonObject json = jsonParser.parse(msg).getAsJsonObject();// 获取JsonObject对象
                                    String access_token = json.get("access_token").getAsString();
                                    String openid = json.get("openid").getAsString();
                                    Intent intent = new Intent(LoginActivity.this, BindUserActivity.class);
                                    intent.putExtra("token_third", access_token);
                                    intent.putExtra("openid", openid);
                                    intent.putExtra("auth_type", "QQ");
                                    startActivity(intent);
                                    showToastShort(LoginActivity.this, "请绑定手机号");
                                    finish();
                                } else {
                                    // Any other failure type is shown through failData, and the
                                    // screen finishes either way.
                                    ResponseDataUtils.failData(type, msg, LoginActivity.this);
                                    finish();
                                }
                            }
                        });
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        /**
         * Logs the SDK error code, message and detail only; the user gets no on-screen feedback.
         */
        public void onError(UiError e) {
            LogUtil.e(
                    "onError:", "code:" + e.errorCode + ", msg:"
                            + e.errorMessage + ", detail:" + e.errorDetail);
        }

        /**
         * Cancellation is only logged, leaving the login screen open.
         */
        public void onCancel() {
            LogUtil.e("onCancel");
        }
    }
}

/*
 * Runs the first registration step: the user enters a phone number, asks for an SMS code and
 * submits it. A successful check opens RegistSecondActivity with the returned registration code
 * and the phone number. onClick first calls isValidatePhone and isValidCode, which read the fields
 * into phone and code; getCode and validCode then send those stored values, so validation must run
 * before each request. A TimeCount countdown locks the get-code button for sixty seconds after
 * each request. BaseUiListener handles a QQ login by trading QQ credentials for an app token and
 * then loading the profile through getUserInfo.
 */
package com.talrivel.zhuoyueparent.ui.activity.user;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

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
import com.talrivel.zhuoyueparent.ui.activity.common.PrivacyAgreementActivity;
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.utils.LogUtil;
import com.talrivel.zhuoyueparent.utils.NetworkUtils;
import com.talrivel.zhuoyueparent.utils.PreferencesUtils;
import com.talrivel.zhuoyueparent.utils.ResponseDataUtils;
import com.talrivel.zhuoyueparent.utils.SmsUtils;
import com.talrivel.zhuoyueparent.utils.ValidateUtil;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 马上注册第一步
 */
public class RegistFirstActivity extends BaseActivity {

    @BindView(R.id.et_regist_phone)
    public EditText etPhone;
    @BindView(R.id.et_regist_code)
    public EditText etCode;
    /**
     * Get-code button; TimeCount sets its text, enabled state and alpha while the countdown runs
     * and after it ends.
     */
    @BindView(R.id.tv_regist_getcode)
    public TextView tvGetCode;
    @BindView(R.id.tv_regist_agreement)
    public TextView agreement;
    @BindView(R.id.tv_regist_privacy)
    public TextView privacy;

    /**
     * Holds the phone number last read by isValidatePhone; getCode, validCode and the intent to
     * the next step all use this copy, not the live field text.
     */
    private String phone;
    /**
     * Holds the code last read by isValidCode; only validCode sends it.
     */
    private String code;
    /**
     * One countdown, created in onCreate and cancelled in onDestroy.
     */
    private TimeCount time;
    /**
     * Created only when the QQ branch of onClick runs.
     */
    private Tencent tencent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs 60000 ms with 1000 ms ticks, so the button counts down for about sixty seconds
        // before onFinish enables it again.
        time = new TimeCount(60000, 1000);
        // 下划线
        agreement.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        privacy.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    }

    @Override
    protected void onDestroy() {
        // Cancelling before super.onDestroy stops later onTick or onFinish calls from changing
        // views of a destroyed activity.
        time.cancel();
        super.onDestroy();
    }

    @Override
    public int getContentView() {
        return R.layout.activity_regist_first;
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

    @OnClick({R.id.tv_regist_getcode, R.id.et_regist_begin, R.id.iv_regist_exit, R.id.ll_regist_forget,
            R.id.ll_regist_loginpwd, R.id.tv_regist_agreement, R.id.tv_regist_privacy})
    public void onClick(View v) {
        // Both document links share this one intent; they differ only in the type extra.
        Intent intent = new Intent(this, PrivacyAgreementActivity.class);
        switch (v.getId()) {
            case R.id.iv_regist_exit:
                finish();
                break;
            case R.id.tv_regist_getcode:
                if (isValidatePhone()) {
                    // A request goes out only when the phone is valid and NetworkUtils reports a
                    // state other than 0; if the state is 0 nothing happens and no message is
                    // shown.
                    if (NetworkUtils.getNetworkState(this) != 0) {
                        // The countdown starts before the request, so the button stays locked even
                        // if sending the SMS fails later.
                        time.start();
                        getCode();
                    }
                }
                break;
            case R.id.et_regist_begin:
                // && short-circuits, so the code is checked only after the phone passes, and at
                // most one error toast appears.
                if (isValidatePhone() && isValidCode()) {
                    validCode();
                }
                break;
            case R.id.ll_regist_loginpwd:
                // Opening password login or password reset also closes this screen, so it does not
                // stay on the back stack.
                startActivity(LoginActivity.class);
                finish();
                break;
            case R.id.ll_regist_forget:
                startActivity(ForgetPwdActivity.class);
                finish();
                break;
            case R.id.iv_login_qq:
                // A login starts only when the instance reports no valid session; BaseUiListener
                // receives the result.
                tencent = Tencent.createInstance("YOUR_QQ_APP_ID", this);
                //qq登录
                if (!tencent.isSessionValid()) {
                    tencent.login(this, "all", new BaseUiListener());
                }
                break;
            case R.id.iv_login_weichat:
                //微信授权登录
                IWXAPI api = XjfApplication.mWxApi;
                final SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "xjf_wechat_login";
                api.sendReq(req);
                break;
            case R.id.tv_regist_agreement:
                intent.putExtra("type", "agreement");
                startActivity(intent);
                break;
            case R.id.tv_regist_privacy:
                intent.putExtra("type", "privacy");
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * While the countdown runs, the button is disabled, dimmed to alpha 0.3 and shows the seconds
     * left; on finish its label, enabled state and full alpha come back.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            tvGetCode.setText("获取验证码");
            tvGetCode.setEnabled(true);
            tvGetCode.setAlpha(1f);
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            tvGetCode.setEnabled(false);
            // Integer division drops the fraction, so 59400 ms left shows 59s.
            tvGetCode.setText("重新获取(" + millisUntilFinished / 1000 + "s)");
            tvGetCode.setAlpha(0.3f);
        }
    }

    /**
     * QQ登录回调接口
     */
    private class BaseUiListener implements IUiListener {
        /**
         * Reads openid and access_token from the QQ response and posts them to the QQ token
         * endpoint. On success the token is stored and the profile is loaded. A failure of type 3
         * carries a JSON body with access_token and openid, which goes on to BindUserActivity with
         * auth_type QQ. Any other failure goes to ResponseDataUtils and closes the screen. If
         * either field is missing, the JSONException is only printed.
         */
        @Override
        public void onComplete(Object o) {
            LogUtil.e("qq_response-----");
            try {
                String openidString = ((JSONObject) o).getString("openid");
                final String expires = ((JSONObject) o).getString("access_token");
                LogUtil.e("openidString----" + openidString);
                Map<String, Object> map = new HashMap<>();
                map.put("accessToken", expires);
                map.put("openid", openidString);
                HttpHelper.gethttpHelper().doPost("https://prodapi.backend.example/api/auth/v1/token/qq", map, new CallBack() {
                    @Override
                    public void success(int type, String result) {
                        // The body is a JSON string literal, so "abc" is saved as abc under the
                        // token key.
                        String token = result.replace("\"", "");
                        PreferencesUtils.setStringPreferences(RegistFirstActivity.this, "token", token);
                        getUserInfo("QQ");
                    }

                    @Override
                    public void failure(final int type, final String msg) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (type == 3) {
                                    // The failure message is expected to be a JSON object here; a
                                    // body without these fields makes get return null and
                                    // getAsString throw.
                                    JsonObject jsonObject = new JsonParser().parse(msg).getAsJsonObject();
                                    String token = jsonObject.get("access_token").getAsString();
                                    String openid = jsonObject.get("openid").getAsString();
                                    Intent intent = new Intent(RegistFirstActivity.this, BindUserActivity.class);
                                    intent.putExtra("token_third", token);
                                    intent.putExtra("openid", openid);
                                    intent.putExtra("auth_type", "QQ");
                                    startActivity(intent);
                                    finish();
                                } else {
                                    ResponseDataUtils.failData(type, msg, RegistFirstActivity.this);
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

        @Override
        public void onError(UiError uiError) {
            LogUtil.e("onError:", "code:" + uiError.errorCode + ", msg:" + uiError.errorMessage
                    + ", detail:" + uiError.errorDetail);
        }

        @Override
        public void onCancel() {
            LogUtil.e("onCancel");
        }
    }


    /**
     * 获取用户信息
     */
    private void getUserInfo(String userType) {
        // Fetches the profile for the given login type. A parsed User is saved under user_info,
        // is_login is set true and the screen closes. If parsing yields null, only a failure toast
        // appears and the screen stays open.
        Map<String, Object> map = new HashMap<>();
        map.put("type", userType);
        HttpHelper.gethttpHelper().doGet("https://prodapi.backend.example/api/user/v1/getUserInfo", map, new CallBack() {
            @Override
            public void success(int type, String result) {
                User user = (User) DataFactory.getInstanceByJson(User.class, result);
                if (user != null) {
                    PreferencesUtils.putBean(RegistFirstActivity.this, "user_info", user);
                    PreferencesUtils.setBooleanPreferences(RegistFirstActivity.this, "is_login", true);
                    showToastUiShort(RegistFirstActivity.this, "登录成功");
                    finish();
                } else {
                    showToastUiShort(RegistFirstActivity.this, "登录失败");
                }
            }

            @Override
            public void failure(int type, String msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToastShort(RegistFirstActivity.this, "登录失败");
                    }
                });
            }
        });
    }


    /**
     * 获取验证码
     */
    private void getCode() {
        // Builds the gateway parameters for the stored phone with the yzm_1 argument; success only
        // shows a toast, and failures go to ResponseDataUtils.
        Map<String, Object> paramMap = SmsUtils.getSmsParamMap(phone, "yzm_1", true);
        HttpHelper.gethttpHelper().doPost("https://prodapi.backend.example/api/message/sms/v1/gateway", paramMap, new CallBack() {
            @Override
            public void success(int type, String result) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToastShort(RegistFirstActivity.this, "验证码发送成功");
                    }
                });
            }

            @Override
            public void failure(int type, String msg) {
                ResponseDataUtils.failData(type, msg, RegistFirstActivity.this);
            }
        });
    }

    /**
     * 验证验证码
     */
    private void validCode() {
        // Checks the stored phone and code at the same gateway. The response body, with quotes
        // stripped, becomes the regCode extra that RegistSecondActivity later sends when
        // registering. This screen stays open; RegistSecondActivity closes it after login.
        Map<String, Object> smsvalidParamMap = SmsUtils.getSmsvalidParamMap(phone, code, true);
        HttpHelper.gethttpHelper().doPost("https://prodapi.backend.example/api/message/sms/v1/gateway", smsvalidParamMap, new CallBack() {
            @Override
            public void success(final int type, final String result) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(RegistFirstActivity.this, RegistSecondActivity.class);
                        String regCode = result.replace("\"", "");
                        intent.putExtra("regCode", regCode);
                        intent.putExtra("phone", phone);
                        startActivity(intent);
                    }
                });
            }

            @Override
            public void failure(final int type, final String msg) {
                ResponseDataUtils.failData(type, msg, RegistFirstActivity.this);
            }
        });
    }

    /**
     * 判断手机号
     */
    private boolean isValidatePhone() {
        boolean isvalid = false;
        // The field is read again on every call, so phone always holds the value just checked;
        // StringUtils.isBlank treats null, empty and whitespace-only text as missing.
        phone = etPhone.getText().toString();
        if (StringUtils.isBlank(phone)) {
            showToastShort(this, "请输入手机号...");
        } else if (!ValidateUtil.isMobile(phone)) {
            showToastShort(this, "请输入正确的手机号...");
        } else {
            isvalid = true;
        }
        return isvalid;
    }

    /**
     * 判断验证码
     */
    private boolean isValidCode() {
        boolean isvalid = false;
        // Same pattern as isValidatePhone: exactly one toast on failure, and code is updated even
        // when the check fails.
        code = etCode.getText().toString();
        if (StringUtils.isBlank(code)) {
            showToastShort(this, "请输入验证码...");
        } else if (!ValidateUtil.isValidCode(code)) {
            showToastShort(this, "请输入正确的验证码...");
        } else {
            isvalid = true;
        }
        return isvalid;
    }


}

/*
 * Links a QQ or WeChat login to a phone number. A countdown timer locks the get-code button
 * between SMS requests. Binding is a chain of HTTP callbacks, each starting the next only on
 * success: the SMS code is validated with the gateway, then the phone is posted with the
 * third-party token and openid. The returned token is stored, and the user profile is fetched,
 * saved and marked as logged in. A progress dialog opened before validation is closed on each
 * failure and when the profile request returns.
 */
package com.talrivel.zhuoyueparent.ui.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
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
import com.talrivel.zhuoyueparent.utils.PreferencesUtils;
import com.talrivel.zhuoyueparent.utils.ResponseDataUtils;
import com.talrivel.zhuoyueparent.utils.SmsUtils;
import com.talrivel.zhuoyueparent.utils.ValidateUtil;
import com.talrivel.zhuoyueparent.view.CustomDialog;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * 第三方账号绑定手机号
 */
public class BindUserActivity extends BaseActivity {
    /**
     * All three come from the launching Intent in onCreate. authType chooses profileType and is
     * reused as the profile request type.
     */
    private String openId, token, authType;
    @BindView(R.id.et_binduser_phone)
    public EditText etPhone;
    @BindView(R.id.et_binduser_code)
    public EditText etCode;
    @BindView(R.id.tv_binduser_getcode)
    public TextView etGetCode;

    /**
     * Filled by isValidatePhone and isValidCode, which must run before getCode and validCode read
     * them.
     */
    private String phone, code;
    private TimeCount time;
    private CustomDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        token = intent.getStringExtra("token_third");
        openId = intent.getStringExtra("openid");
        authType = intent.getStringExtra("auth_type");
        // 60000 ms in 1000 ms ticks: the button counts down in seconds for about a minute, then
        // onFinish re-enables it.
        time = new TimeCount(60000,1000);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks from touching etGetCode after the activity is destroyed.
        if (time != null) {
            time.cancel();
        }
        super.onDestroy();
    }

    @Override
    public int getContentView() {
        return R.layout.activity_bind_user;
    }

    @Override
    public void initView() {    }

    @Override
    public void initListener() {    }

    @Override
    public void initData() {    }

    @OnClick({R.id.tv_binduser_getcode, R.id.et_binduser_bind, R.id.iv_binduser_exit})
    public void onClick(View view){
        switch(view.getId()) {
            case R.id.tv_binduser_getcode:  //获取验证码
                if (isValidatePhone()) {
                    // The timer starts before the request is sent, so the button stays locked even
                    // if sending fails.
                    time.start();
                    getCode();
                }
                break;
            case R.id.et_binduser_bind:     //绑定用户
                // The && short-circuits: the code field is read and checked only once the phone is
                // valid.
                if (isValidatePhone() && isValidCode()) {
                    validCode();
                }
                break;
            case R.id.iv_binduser_exit:     //取消当前页面
                finish();
                break;
        }
    }


    /**********************************getCode**************************************/
    private void getCode() {
        // Parameters are built by SmsUtils from the phone that was just validated.
        Map<String, Object> paramMap = SmsUtils.getSmsParamMap(phone, "yzm_1", true);
        HttpHelper.gethttpHelper().doPost("https://api.service.example/api/message/sms/v1/gateway", paramMap, new CallBack() {
            @Override
            public void success(int type, String result) {
                // The toast is posted to the UI thread from the HTTP callback.
                BindUserActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        BindUserActivity.this.showToastShort(BindUserActivity.this, "验证码发送成功");
                    }
                });
            }

            @Override
            public void failure(int type, String str) {
                ResponseDataUtils.failData(type, str, BindUserActivity.this);
            }
        });
    }

    /**********************************validCode**************************************/
    private void validCode(){
        // The dialog stays open across validCode, bindUser and getUserInfo; each failure branch
        // and the profile callback close it.
        dialog = CustomDialog.show(this, false);
        Map<String, Object> smsvalidParamMap = SmsUtils.getSmsvalidParamMap(phone, code, true);
        HttpHelper.gethttpHelper().doPost("https://api.service.example/api/message/sms/v1/gateway", smsvalidParamMap, new CallBack() {
            @Override
            public void success(int type, String result) {
                // On successful validation this goes straight to binding, issuing the next request
                // from this callback.
                bindUser();
            }

            @Override
            public void failure(int type, String str) {
                BindUserActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dialog.cancel();
                    }
                });
                ResponseDataUtils.failData(type, str, BindUserActivity.this);
            }
        });
    }

    /**********************************bindUser**************************************/
    private void bindUser(){
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", phone);
        map.put("accessToken", token);
        map.put("openid", openId);
        map.put("profileSrc", "android");
        // Any authType other than "QQ" is sent as WECHAT. authType must be non-null, since equals
        // is called on it.
        if (authType.equals("QQ"))
            map.put("profileType", "QQ");
        else
            map.put("profileType", "WECHAT");

        HttpHelper.gethttpHelper().doPost("https://api.service.example/api/auth/v1/token/bindProfile", map, new CallBack() {
            @Override
            public void success(int type, String result) {
                BindUserActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Quotes are stripped from the raw response before it is stored; for
                        // example "\"abc\"" is saved as abc.
                        String str = result.replace("\"", "");
                        PreferencesUtils.setStringPreferences(BindUserActivity.this, "token", str);
                        BindUserActivity.this.showToastShort(BindUserActivity.this, "绑定成功");
                        // Passes the provider name as the profile type, unlike the fixed "APP"
                        // used by the authentication screens.
                        getUserInfo(authType);
                    }
                });
            }

            @Override
            public void failure(int type, String str) {
                ResponseDataUtils.failData(type, str, BindUserActivity.this);
                BindUserActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dialog.cancel();
                    }
                });
            }
        });
    }

    /**********************************getUserInfo*************************************/
    private void getUserInfo(String type) {
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        HttpHelper.gethttpHelper().doGet("https://api.service.example/api/user/v1/getUserInfo", map, new CallBack() {
            @Override
            public void success(int type, String result) {
                User user = (User) DataFactory.getInstanceByJson(User.class, result);
                // The dialog is closed whether or not parsing produced a user.
                dialogCancel(dialog);
                if (user != null){
                    // Saving the profile and setting is_login together is what marks the session
                    // as logged in.
                    PreferencesUtils.putBean(BindUserActivity.this, "user_info", user);
                    PreferencesUtils.setBooleanPreferences(BindUserActivity.this, "is_login", true);
                    showToastUiShort(BindUserActivity.this, "登录成功");
                    // The login screen is closed too, so finishing here returns past it.
                    AppManager.getInstance().finishActivity(LoginActivity.class);
                    finish();
                } else {
                    showToastUiShort(BindUserActivity.this, "登录失败");
                }
            }

            @Override
            public void failure(int type, String str) {
                dialogCancel(dialog);
                showToastUiShort(BindUserActivity.this, "登录失败");
            }
        });
    }

    /**********************************validate*****************************************/

    /** 验证手机号准确性 */
    private boolean isValidatePhone(){
        // Re-read from the input on every call, so the field always holds the latest typed value.
        phone = etPhone.getText().toString();
        if(StringUtils.isBlank(phone)){
            showToastShort(this, "请输入手机号...");
            return false;
        }
        // ValidateUtil.isMobile decides whether the format is accepted; blank input was already
        // rejected above.
        if(!ValidateUtil.isMobile(phone)){
            showToastShort(this, "请输入正确的手机号...");
            return false;
        }
        return true;
    }

    /** 验证验证码合法性 */
    private boolean isValidCode() {
        code = etCode.getText().toString();
        if (StringUtils.isBlank(code)) {
            showToastShort(this, "请输入验证码...");
            return false;
        }
        // Format rules for the code live in ValidateUtil.isValidCode.
        if (!ValidateUtil.isValidCode(code)) {
            showToastShort(this, "请输入正确的验证码...");
            return false;
        }
        return true;
    }

    /************************CountDownTimer 设置文本*************************/
    class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() { // 计时完毕时触发
            etGetCode.setText("获取验证码");
            etGetCode.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) { // 计时过程显示
            // Disabled on every tick so the button cannot be pressed while the countdown runs.
            etGetCode.setEnabled(false);
            // Integer division truncates the remaining time, so 59400 ms shows as 59秒.
            etGetCode.setText(millisUntilFinished / 1000 + "秒");
        }
    }
}

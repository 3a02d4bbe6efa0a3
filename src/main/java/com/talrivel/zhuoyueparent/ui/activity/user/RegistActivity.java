/*
 * Screen for a phone-number account with four actions: one button asks the SMS gateway to send a
 * code, one posts the typed code back to the gateway for checking, one registers with phone,
 * password, confirmation and invite code, and one links the phone to a third-party login using the
 * token, openid and auth type passed in the starting intent. Each button reads its inputs from the
 * text fields at click time and posts them through HttpHelper. Only the send-code request reports
 * its outcome to the user, with a toast on the UI thread.
 */
package com.talrivel.zhuoyueparent.ui.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.BaseActivity;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.utils.SmsUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 短信验证码注册
 */
public class RegistActivity extends BaseActivity {
    @BindView(R.id.et_regist_phone)
    public EditText etphone;//手机号
    @BindView(R.id.et_regist_code)
    public EditText etcode;//手机验证码
    @BindView(R.id.btn_regist_getcode)
    public Button btngetcode;//获取验证码
    @BindView(R.id.btn_regist_valid)
    public Button btnvalidcode;//验证验证码
    @BindView(R.id.et_regist_pwd)
    public EditText etpwd;//设置密码
    @BindView(R.id.et_regist_confirmpwd)
    public EditText etconfirmpwd;//确认密码
    @BindView(R.id.btn_regist_confirm)
    public Button btnconfirm;//确认注册
    @BindView(R.id.btn_regist_bind)
    public Button btnbind;
    @BindView(R.id.et_regist_registCode)
    public EditText etregistcode;//邀请码

    /**
     * Holds the last phone number typed when the send, check or register button was clicked; the
     * bind button uses its own local copy instead.
     */
    private String phone;
    /**
     * token, openId and authType come from the starting intent in onCreate and are used only by
     * the bind request; each is null if that extra was not supplied.
     */
    private String token;
    private String openId;
    private String authType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        token = intent.getStringExtra("token_third");
        openId = intent.getStringExtra("openid");
        authType = intent.getStringExtra("auth_type");
        //获取短信验证码
        btngetcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The number is read at click time and passed to SmsUtils exactly as typed, empty
                // string included, so edits made after one request apply to the next.
                phone = etphone.getText().toString();
                // The template key and flag are passed straight through to SmsUtils, which builds
                // the gateway parameters from them.
                Map<String, Object> paramMap = SmsUtils.getSmsParamMap(phone, "yzm_1", true);
                HttpHelper.gethttpHelper().doPost("https://api.example/api/message/sms/v1/gateway", paramMap, new CallBack() {
                    @Override
                    public void success(int type, String result) {
                        // Toasts need the UI thread, and the callback is not assumed to run on it.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showToastShort(RegistActivity.this, "验证码发送成功");
                            }
                        });
                    }

                    @Override
                    public void failure(int type, String msg) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showToastShort(RegistActivity.this, "验证码发送失败");
                            }
                        });
                    }
                });
            }
        });
        //验证验证码
        btnvalidcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                phone = etphone.getText().toString();
                String code = etcode.getText().toString();
                // Checking the code uses the same gateway address as sending it; only the
                // parameter map from getSmsvalidParamMap differs.
                Map<String, Object> smsvalidParamMap = SmsUtils.getSmsvalidParamMap(phone, code, true);
                HttpHelper.gethttpHelper().doPost("https://api.example/api/message/sms/v1/gateway", smsvalidParamMap, new CallBack() {
                    @Override
                    public void success(int type, String result) {

                    }

                    @Override
                    public void failure(int type, String msg) {

                    }
                });
            }
        });
        //短信注册
        btnconfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // All four fields are sent as typed; this method does not compare password and
                // confirmPassword before posting.
                phone = etphone.getText().toString();
                String pwd = etpwd.getText().toString();
                String confirmpwd = etconfirmpwd.getText().toString();
                String registcode = etregistcode.getText().toString();

                Map<String, Object> map = new HashMap<String, Object>();
                map.put("registCode", registcode);
                map.put("mobile", phone);
                map.put("password", pwd);
                map.put("confirmPassword", confirmpwd);
                HttpHelper.gethttpHelper().doPost("https://api.example/api/auth/v1/token/register", map, new CallBack() {
                    @Override
                    public void success(int type, String result) {

                    }

                    @Override
                    public void failure(int type, String msg) {

                    }
                });
            }
        });

        //绑定用户手机号
        btnbind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This local phone variable shadows the field, so binding does not change the
                // phone number stored by the other buttons.
                String phone = etphone.getText().toString();
                etcode.getText().toString();

                Map<String, Object> map = new HashMap<String, Object>();
                map.put("mobile", phone);
                // accessToken and openid are the intent extras read in onCreate, sent as they are,
                // null included.
                map.put("accessToken", token);
                map.put("openid", openId);
                // Only the exact value "QQ" gives profileType "QQ"; any other value, or no
                // auth_type in the intent, is sent as "WECHAT".
                if ("QQ".equals(authType)) {
                    map.put("profileType", "QQ");
                } else {
                    map.put("profileType", "WECHAT");
                }
                HttpHelper.gethttpHelper().doPost("https://api.example/api/auth/v1/token/bindProfile", map, new CallBack() {
                    @Override
                    public void success(int type, String result) {

                    }

                    @Override
                    public void failure(int type, String msg) {
                    }
                });
            }
        });
    }

    @Override
    public int getContentView() {
        return R.layout.activity_regist;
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
}

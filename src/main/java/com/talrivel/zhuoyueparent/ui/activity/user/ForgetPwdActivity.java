/*
 * First step of password recovery. The user enters a mobile number, requests an SMS verification
 * code and types it in. The number and code are then passed as extras to ForgetPwdSecondActivity,
 * which sets the new password. Clicks go through one ButterKnife handler. Each validator copies
 * its EditText into the matching field (phone or code) and shows a toast for the first failed
 * check. The TimeCount countdown locks the get-code label for sixty seconds after a send. It is
 * cancelled in onDestroy so its callbacks stop changing views once the activity is gone.
 */
package com.talrivel.zhuoyueparent.ui.activity.user;

import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.BaseActivity;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.utils.NetworkUtils;
import com.talrivel.zhuoyueparent.utils.ResponseDataUtils;
import com.talrivel.zhuoyueparent.utils.SmsUtils;
import com.talrivel.zhuoyueparent.utils.ValidateUtil;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * 忘记密码
 */

public class ForgetPwdActivity extends BaseActivity {
    @BindView(R.id.et_forgetpwd_phone)
    public EditText etPhone;
    @BindView(R.id.et_forgetpwd_code)
    public EditText etCode;
    @BindView(R.id.tv_forgetpwd_getcode)
    public TextView etGetcode;
    /**
     * phone and code are filled only by isValidatePhone and isValidCode, so each must run before
     * its field is read.
     */
    private String phone, code, password, confirmPwd;
    private TimeCount time;

    @Override
    public int getContentView() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    public void initView() {
        // Sixty seconds in total with a tick every second, which gives one label update per second
        // while the button is locked.
        time = new TimeCount(60000, 1000);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }

    @Override
    protected void onDestroy() {
        // Cancelling removes pending ticks so onTick and onFinish never touch the views of a
        // destroyed activity.
        if (time != null) {
            time.cancel();
        }
        super.onDestroy();
    }

    @OnClick({R.id.iv_forgetpwd_exit, R.id.tv_forgetpwd_getcode, R.id.et_forgetpwd_submit, R.id.ll_login_code})
    public void onClick(View view) {
        switch (view.getId()) {
            // Both the ll_login_code row and the exit icon just close this screen, returning to
            // whatever activity lies beneath.
            case R.id.ll_login_code:
                finish();
                break;
            case R.id.iv_forgetpwd_exit:
                finish();
                break;
            case R.id.tv_forgetpwd_getcode:
                // 0 means no network available
                if (isValidatePhone() && NetworkUtils.getNetworkState(this) != 0) {
                    time.start();
                    getCode();
                }
                break;
            case R.id.et_forgetpwd_submit:
                // The validators run in order and each stores its value, so a bad phone shows only
                // the phone toast and skips the code check. The code is not verified with the
                // server here; it travels as regCode to the next screen, which submits it with the
                // new password.
                if (isValidatePhone() && isValidCode()) {
                    Intent intent = new Intent(ForgetPwdActivity.this, ForgetPwdSecondActivity.class);
                    intent.putExtra("phone", phone);
                    intent.putExtra("regCode", code);
                    startActivity(intent);
                }
                break;
        }
    }


    /**
     * 修改密码接口
     */
    private void updatePwd() {
        Map<String, Object> parMap = new HashMap<String, Object>();
        parMap.put("mobile", phone);
        parMap.put("regCode", code);
        parMap.put("password", password);
        parMap.put("confirmPassword", confirmPwd);
        HttpHelper.gethttpHelper().doPost("https://api.service.example/api/user/v1/findPwd",
                parMap, new CallBack() {
                    @Override
                    public void success(int i, final String s) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showToastShort(ForgetPwdActivity.this, "密码修改成功");
                                finish();
                            }
                        });
                    }

                    @Override
                    public void failure(int i, String s) {
                        showToastUiShort(ForgetPwdActivity.this, "密码修改失败");
                    }
                });
    }

    /**
     * 获取验证码接口
     */
    private void getCode() {
        // SmsUtils builds the request map from the phone and the template key "yzm_1".
        Map<String, Object> parMap = SmsUtils.getSmsParamMap(phone, "yzm_1", true);//获取验证码
        HttpHelper.gethttpHelper().doPost("https://api.service.example/api/message/sms/v1/gateway",
                parMap, new CallBack() {
                    @Override
                    public void success(int i, final String s) {
                        // The callback may arrive off the main thread, so the toast is posted to
                        // the UI thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showToastShort(ForgetPwdActivity.this, "验证码发送成功");
                            }
                        });
                    }

                    @Override
                    public void failure(int i, String s) {
                        // The status and body of a failed send are handed to ResponseDataUtils to
                        // report.
                        ResponseDataUtils.failData(i, s, ForgetPwdActivity.this);
                    }
                });
    }

    /**
     * An inner, non-static class, so the timer can reach etGetcode of the enclosing activity.
     */
    class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Restores the label text, re-enables it and returns it to full opacity.
            etGetcode.setText("获取验证码");
            etGetcode.setEnabled(true);
            etGetcode.setAlpha(1);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Example: with 42,300 ms left, integer division gives 42 and the label reads
            // "重新获取(42s)". Each tick also keeps the label disabled and dimmed to 0.3 alpha.
            etGetcode.setEnabled(false);
            etGetcode.setText("重新获取(" + (millisUntilFinished / 1000) + "s)");
            etGetcode.setAlpha((float) 0.3);
        }
    }

    /**
     * Returns true only for a non-blank number that passes ValidateUtil.isMobile. The blank check
     * comes first so empty input gets the "please enter" toast, not "incorrect". phone is
     * overwritten even when invalid.
     */
    private boolean isValidatePhone() {
        boolean flag = false;
        phone = etPhone.getText().toString();
        if (StringUtils.isBlank(phone)) {
            showToastShort(this, "请输入手机号...");
        } else if (!ValidateUtil.isMobile(phone)) {
            showToastShort(this, "请输入正确的手机号...");
        } else {
            flag = true;
        }
        return flag;
    }

    /**
     * Same pattern as isValidatePhone: code is always overwritten, blank input gets its own toast,
     * and ValidateUtil.isValidCode decides the format.
     */
    private boolean isValidCode() {
        boolean flag = false;
        code = etCode.getText().toString();
        if (StringUtils.isBlank(code)) {
            showToastShort(this, "请输入验证码...");
        } else if (!ValidateUtil.isValidCode(code)) {
            showToastShort(this, "请输入正确的验证码...");
        } else {
            flag = true;
        }
        return flag;
    }

    private boolean isValidPwd() {
        boolean flag = false;
        if (StringUtils.isBlank(password)) {
            showToastShort(this, "请输入密码...");
        } else if (StringUtils.isBlank(confirmPwd)) {
            showToastShort(this, "请输入确认密码...");
        } else if (!password.equals(confirmPwd)) {
            showToastShort(this, "两次输入密码不一致...");
        } else if (!ValidateUtil.isValidPwd(password)) {
            showToastShort(this, "请输入正确格式密码...");
        } else {
            flag = true;
        }
        return flag;
    }

}

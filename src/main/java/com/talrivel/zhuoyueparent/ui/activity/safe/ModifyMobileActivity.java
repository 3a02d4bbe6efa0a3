/*
 * Handles the first step of changing the account phone number: the user proves they own the old
 * number and enters a new one. initView masks the old number taken from the "mobile" intent extra.
 * The code button starts a 60-second countdown and asks the server to text a code to the old
 * number. The next field checks the inputs and then calls getCheck. When the server accepts, both
 * numbers go to ModifyNewActivity and this screen finishes. onDestroy cancels the countdown so its
 * ticks stop touching views after the screen is gone.
 */
package com.talrivel.zhuoyueparent.ui.activity.safe;

import android.content.Intent;
import android.os.CountDownTimer;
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
import com.talrivel.zhuoyueparent.utils.SmsUtils;
import com.talrivel.zhuoyueparent.view.TitleBar;

import java.util.HashMap;
import java.util.Map;

public class ModifyMobileActivity extends BaseActivity {

    @BindView(R.id.titlebar)
    public TitleBar titleBar;
    @BindView(R.id.text_old_phone)
    public TextView old_phone;
    @BindView(R.id.tv_getcode)
    public TextView tv_getcode;
    @BindView(R.id.et_code)
    public EditText et_code;
    @BindView(R.id.et_next)
    public EditText et_next;
    @BindView(R.id.et_new_phone1)
    public EditText et_new_phone1;
    @BindView(R.id.et_new_phone2)
    public EditText et_new_phone2;

    /**
     * Created on the last line of initView. The click listener only reads it when tapped, and a
     * tap can only come after initView has returned, so it is set by then.
     */
    private TimeCount timeCount;
    /**
     * mobile is the old number from the intent. code and newMobile are captured when next is
     * tapped and read later by getCheck, both in its request and in its success callback.
     */
    String mobile, code, newMobile;

    @Override
    public int getContentView() {
        return R.layout.activity_modify_mobile;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        titleBar.setBackgroundRes(R.color.app_gray);
        mobile = getIntent().getStringExtra("mobile");
        // Keeps the first three and last four characters, e.g. "13812345678" is shown as
        // "138****5678". The extra must be non-null and at least four characters long, or
        // substring throws.
        old_phone.setText(mobile.substring(0, 3) + "****" + mobile.substring(mobile.length() - 4));
        tv_getcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The countdown starts before the request is sent. The button therefore stays
                // disabled until onFinish, whatever the send returns.
                timeCount.start();
                getCode();
            }
        });
        et_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                code = et_code.getText().toString();
                String newPhone = et_new_phone1.getText().toString();
                newMobile = newPhone;
                // The empty-code check comes first, so with both fields empty only the code prompt
                // is shown. et_new_phone2 must repeat et_new_phone1 exactly.
                if (code.isEmpty())
                    showToastShort(ModifyMobileActivity.this, "请输入验证码");
                else if (newPhone.isEmpty())
                    showToastShort(ModifyMobileActivity.this, "请输入新的手机号码");
                else if (!newPhone.equals(et_new_phone2.getText().toString()))
                    showToastShort(ModifyMobileActivity.this, "两次输入的手机号码不一致");
                else getCheck();
            }
        });
        // 60000 ms in total with a tick every 1000 ms. The label counts down in whole seconds
        // until onFinish restores it.
        timeCount = new TimeCount(60000, 1000);
    }

    @Override
    public void initListener() {

    }

    @Override
    protected void onDestroy() {
        // This is null only if initView never reached its last line.
        if (timeCount != null) {
            timeCount.cancel();
        }
        super.onDestroy();
    }
//回调这个函数开始倒计时
    class TimeCount extends CountDownTimer {
        TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//millisInFuture总计时长，countDownInterval时间间隔(一般为1000ms)
        }
        @Override
        public void onTick(long millisUntilFinished) {
            // Disabling on every tick blocks repeated requests while the countdown runs.
            tv_getcode.setEnabled(false);
            // Integer division drops the remainder, so a tick with 59500 ms left shows "59秒".
            tv_getcode.setText( millisUntilFinished / 1000 + "秒");
        }
        @Override
        public void onFinish() {
            // Restores the original label and lets the user request another code.
            tv_getcode.setText("获取验证码");
            tv_getcode.setEnabled(true);
        }
    }

    private void getCode() {
        // Builds the SMS parameters for the old number, never the new one, so the code proves
        // ownership of the current account number.
        Map<String, Object> smsParamMap = SmsUtils.getSmsParamMap(mobile, "yzm_1", true);
        HttpHelper.getHttpHelper().doPost(Connects.sms_url, smsParamMap, new CallBack() {
            @Override
            public void success(int errcode, String result) {
                // The toast is posted with runOnUiThread so it reaches the main thread whatever
                // thread the callback runs on.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToastShort(ModifyMobileActivity.this, "验证码发送成功");
                    }
                });
            }

            @Override
            public void failure(int errcode, String message) {
                // Failures are passed to ResponseDataUtils.failData with this activity, which
                // decides how to report them.
                ResponseDataUtils.failData(errcode, message, ModifyMobileActivity.this);
            }
        });
    }

    private void getCheck() {
        Map<String, Object> map = new HashMap<>();
        // The old number, the new number and the code are all sent as query parameters. The server
        // both checks the code and sees the intended new number.
        map.put("oldMobile", mobile);
        map.put("newMobile", newMobile);
        map.put("code", code);
        HttpHelper.getHttpHelper().doGet(Connects.check_code, map, new CallBack() {
            @Override
            public void success(int errcode, String result) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(ModifyMobileActivity.this, ModifyNewActivity.class);
                        // The extra keys "newmobile" and "oldmobile" must match the keys
                        // ModifyNewActivity reads in its initView.
                        intent.putExtra("newmobile", newMobile);
                        intent.putExtra("oldmobile", mobile);
                        startActivity(intent);
                        // Finishing here means back from the next screen skips this one.
                        finish();
                    }
                });
            }

            @Override
            public void failure(int errcode, String message) {
                ResponseDataUtils.failData(errcode, message, ModifyMobileActivity.this);
            }
        });
    }

}

/*
 * First step of changing the account phone number. It shows the current number masked, sends an
 * SMS code to it, and collects the code and the new number typed twice. After local checks it asks
 * the server to verify the code, then opens ModifyNewActivity with the old and new numbers. A
 * 60-second countdown disables the send button between requests. The click handler stores the code
 * and new number in fields, and getCheck reads them, so those fields are set before each check.
 */
package com.talrivel.zhuoyueparent.ui.activity.user;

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
import com.talrivel.zhuoyueparent.utils.ResponseDataUtils;
import com.talrivel.zhuoyueparent.utils.SmsUtils;
import com.talrivel.zhuoyueparent.view.TitleBar;

import java.util.HashMap;
import java.util.Map;

public class ModifyMobileActivity extends BaseActivity {
    @BindView(R.id.et_code)
    public EditText et_code;
    @BindView(R.id.et_next)
    public EditText et_next;
    @BindView(R.id.text_old_phone)
    public TextView old_phone;
    @BindView(R.id.et_new_phone1)
    public EditText et_new_phone1;
    @BindView(R.id.et_new_phone2)
    public EditText et_new_phone2;

    @Override
    public int getContentView() {
        return R.layout.activity_modify_mobile;
    }

    /**
     * Comes from the mobile intent extra and must be non-null with at least four characters, or
     * the masking below throws.
     */
    String mobile;


    @BindView(R.id.titlebar)
    public TitleBar titleBar;

    @Override
    public void initView() {
        titleBar.setBackgroundRes(R.color.app_gray);
        mobile = getIntent().getStringExtra("mobile");
        // Keeps the first three and last four characters; for example 12345678901 becomes
        // 123****8901.
        old_phone.setText(mobile.substring(0, 3) + "****" + mobile.substring(mobile.length() - 4));
        // A 60000 ms countdown that ticks every 1000 ms.
        timeCount = new TimeCount(60000, 1000);
        //发送验证码
        tv_getcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The timer starts before the request is sent, so the button stays disabled for
                // the full minute even if sending fails.
                timeCount.start();
                getCode();
            }
        });


        // The et_next view serves as the submit button through its click listener.
        et_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //验证成功跳转界面
                code = et_code.getText().toString();
                String newmobile = et_new_phone1.getText().toString();
                newMoble = newmobile;
                // Emptiness and the match of the two new-number fields are checked here.
                if (code.isEmpty()) {
                    showToastShort(ModifyMobileActivity.this, "请输入验证码");

                } else if (newmobile.isEmpty()) {
                    showToastShort(ModifyMobileActivity.this, "请输入新的手机号码");
                } else if (!newmobile.equals(et_new_phone2.getText().toString())) {
                    showToastShort(ModifyMobileActivity.this, "两次输入的手机号码不一致");
                } else {
                    //请求成功后跳转
                    getCheck();
                }
            }
        });
    }

    @BindView(R.id.tv_getcode)
    public TextView tv_getcode;
    private TimeCount timeCount;
    String newMoble;
    String code;

    /**
     * 检查手机号
     */
    private void getCheck() {
        Map<String, Object> map = new HashMap<>();
        map.put("oldMobile", mobile);
        map.put("newMobile", newMoble);
        map.put("code", code);
        HttpHelper.gethttpHelper().doGet("https://prodapi.edu-app.example/api/user/v1/checkCode",
                map, new CallBack() {
                    @Override
                    public void success(int type, String result) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Intent intent = new Intent(ModifyMobileActivity.this, ModifyNewActivity.class);
                                intent.putExtra("newmobile", newMoble);
                                intent.putExtra("oldmobile", mobile);
                                startActivity(intent);
                                finish();
                            }
                        });
                    }

                    @Override
                    public void failure(int type, String msg) {
                        // Failures are passed to ResponseDataUtils, and the user stays on this
                        // screen.
                        ResponseDataUtils.failData(type, msg, ModifyMobileActivity.this);
                    }
                });
    }

    @Override
    public void initListener() {


    }

    @Override
    public void initData() {

    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer stops onTick and onFinish from updating the button after the
        // activity is gone.
        if (timeCount != null) {
            timeCount.cancel();
        }
        super.onDestroy();
    }

    /**
     * Counts down on the send button and re-enables it when the time is up.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            tv_getcode.setText("获取验证码");
            tv_getcode.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            tv_getcode.setEnabled(false);
            // Integer division turns the remaining milliseconds into whole seconds; for example
            // 42999 ms shows 42.
            tv_getcode.setText(millisUntilFinished / 1000 + "秒");
        }
    }

    /**
     * The code goes to the current number, not the new one, using the yzm_1 template built by
     * SmsUtils; success only shows a toast.
     */
    private void getCode() {
        Map<String, Object> paramMap = SmsUtils.getSmsParamMap(mobile, "yzm_1", true);
        HttpHelper.gethttpHelper().doPost("https://prodapi.edu-app.example/api/message/sms/v1/gateway", paramMap, new CallBack() {
            @Override
            public void success(int type, String result) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToastShort(ModifyMobileActivity.this, "验证码发送成功");
                    }
                });
            }

            @Override
            public void failure(int type, String msg) {
                ResponseDataUtils.failData(type, msg, ModifyMobileActivity.this);
            }
        });
    }
}

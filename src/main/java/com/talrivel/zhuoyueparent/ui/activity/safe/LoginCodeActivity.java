/*
 * Runs the SMS verification-code screen in one of three modes, chosen by the "type" extra: code
 * login (1), binding a phone to a QQ or WeChat account (2), or forgotten password (3). On opening,
 * it requests a code and starts a 60-second resend countdown. Commit in mode 3 hands the code to
 * SetPwdActivity; other modes first check whether the number is registered, then bind or log in.
 * Both paths store the returned token and call getUserInfo. getUserInfo saves the user, sets
 * is_login, closes LoginActivity, posts PopRefreshEvent and opens MainActivity. The phone, token,
 * openId, authType and isRegister fields are shared across these callbacks.
 */
package com.talrivel.zhuoyueparent.ui.activity.safe;

import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.talrivel.zhuoyueparent.Event.PopRefreshEvent;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.BaseActivity;
import com.talrivel.zhuoyueparent.entity.User;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.ui.activity.common.MainActivity;
import com.talrivel.zhuoyueparent.utils.AppManager;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.utils.PreferencesUtils;
import com.talrivel.zhuoyueparent.utils.ResponseDataUtils;
import com.talrivel.zhuoyueparent.utils.SmsUtils;
import com.talrivel.zhuoyueparent.utils.SoftKeyBoardListener;
import com.talrivel.zhuoyueparent.view.MyEditText;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class LoginCodeActivity extends BaseActivity {

    @BindView(R.id.send)
    public TextView send;
    @BindView(R.id.commit)
    public TextView commit;
    @BindView(R.id.pwdLogin)
    public TextView pwdLogin;
    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.notice)
    public TextView notice;
    @BindView(R.id.back)
    public ImageView back;
    @BindView(R.id.code)
    public MyEditText code;
    @BindView(R.id.ground)
    public ImageView ground;

    /**
     * Read from the launching intent in initView; token, openId and authType are only sent by
     * bindUser in mode 2.
     */
    private String phone, token, openId, authType;
    /**
     * Becomes true only when the registration check returns exactly "true"; a failed check leaves
     * it false.
     */
    private boolean isRegister = false;
    /**
     * Null until initView creates it, which is why onDestroy and getCode check it before use.
     */
    private TimeCount timeCount;


    @Override
    public int getContentView() {
        return R.layout.activity_login_code;
    }

    @Override
    protected void onDestroy() {
        if (timeCount != null) {
            // Cancelling stops later onTick and onFinish calls from touching the send view after
            // the screen is gone.
            timeCount.cancel();
        }
        super.onDestroy();
    }

    /**
     * Defaults to 1 when the intent has no "type"; a value outside 1 to 3 skips every switch case
     * and still reaches codeLogin on commit, because only 2 and 3 are treated specially.
     */
    private int mType = 1;

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        phone = intent.getStringExtra("phone");
        token = intent.getStringExtra("token_third");
        openId = intent.getStringExtra("openid");
        authType = intent.getStringExtra("auth_type");
        mType = intent.getIntExtra("type", 1);
        //1----codeLogin
        //2----bindPhone
        //3----setPwd
        switch (mType) {
            case 1:
                //codeLogin   //验证码登陆
                title.setText("手机验证码登录");
                pwdLogin.setVisibility(View.VISIBLE);
                break;
            case 2:
                //绑定手机号码页面
                title.setText("绑定手机号码");
                // INVISIBLE hides these views but keeps their space in the layout.
                pwdLogin.setVisibility(View.INVISIBLE);
                ground.setVisibility(View.INVISIBLE);
                notice.setText("请输入验证码");
                title.setTextColor(Color.parseColor("#333333"));
                commit.setBackgroundResource(R.drawable.bg_deepgray2_28);
                commit.setTextColor(Color.parseColor("#FFFFFF"));
                code.setTextBack(R.drawable.bg_common_gray2_4dp);
                code.setTextC("#333333");
                break;
            case 3:
                //忘记密码 设置密码页面
                title.setText("忘记密码");
                pwdLogin.setVisibility(View.INVISIBLE);
                ground.setVisibility(View.INVISIBLE);
                notice.setText("请输入验证码");
                title.setTextColor(Color.parseColor("#333333"));
                commit.setBackgroundResource(R.drawable.bg_deepgray2_28);
                commit.setTextColor(Color.parseColor("#FFFFFF"));
                code.setTextBack(R.drawable.bg_common_gray2_4dp);
                code.setTextC("#333333");
                break;
        }

        pwdLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(LoginPwdActivity.class);
                // Unlike the phone button on LoginActivity, this path closes the current screen.
                finish();
            }
        });
        //      返回键
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No request is made for mode 3; the typed code is passed on unchecked as
                // "regCode" for SetPwdActivity to use.
                if (mType == 3) {
                    //去设置密码
                    Intent intent = new Intent(LoginCodeActivity.this, SetPwdActivity.class);
                    intent.putExtra("type", 3);
                    intent.putExtra("phone", phone);
                    intent.putExtra("regCode", code.getEditContent());
                    startActivity(intent);
                    finish();
                    return;
                }
                isRegister();
            }
        });

        code.setInputCompleteListener(new MyEditText.InputCompleteListener() {
            @Override
            public void inputComplete() {
                // The commit button is enabled only from this callback, and invalidContent
                // disables it again.
                commit.setEnabled(true);
                commit.setBackgroundResource(R.drawable.bg_gold_28);
                commit.setTextColor(Color.parseColor("#FFFFFF"));
            }

            @Override
            public void invalidContent() {
                commit.setEnabled(false);
                commit.setBackgroundResource(R.drawable.bg_deepgray2_28);
                commit.setTextColor(Color.parseColor("#66FFFFFF"));
            }
        });

        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCode();
            }
        });
        // 60,000 ms in total with a tick every 1,000 ms; it must exist before getCode runs so the
        // success callback can start it.
        timeCount = new TimeCount(60 * 1000, 1000);
        setBitmap();
        // A code is requested as soon as the screen opens, without a tap on send.
        getCode();
    }

    private void getCode() {
        Map<String, Object> param = SmsUtils.getSmsParamMap(phone, "yzm_1", true);
        HttpHelper.getHttpHelper().doPost(Connects.sms_url, param, new CallBack() {
            @Override
            public void success(int code, String result) {
                showToastUiShort(LoginCodeActivity.this, "验证码发送成功");
                if (timeCount != null) {
                    timeCount.start();
                }
            }

            @Override
            public void failure(int code, String result) {
                // On failure the countdown is not started, so send stays usable for a retry.
                ResponseDataUtils.failData(code, result, LoginCodeActivity.this);
            }
        });
    }

    private void isRegister() {
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        HttpHelper.getHttpHelper().doGet(Connects.is_register, map, new CallBack() {
            @Override
            public void success(int code, String result) {
                //已注册
                if (result.equals("true")) {
                    // The comparison is exact, so a body such as "True" or "\"true\"" leaves
                    // isRegister false.
                    isRegister = true;
                }
                // Mode 2 links the third-party account; modes 1 and 3 and any other value fall
                // through to code login.
                if (mType == 2) {
                    bindUser();
                } else {
                    codeLogin();
                }
            }

            @Override
            public void failure(int code, String result) {
                // If the registration check fails, each type still continues with its own flow.
                if (mType == 2) {
                    bindUser();
                } else {
                    codeLogin();
                }
            }
        });
    }

    private void codeLogin() {
        //发送验证码登陆请求
        Map<String, Object> param = new HashMap<>();
        param.put("mobile", phone);
        param.put("smsRegCode", code.getEditContent());
        param.put("src", "mobile");
        param.put("systemType", 2);
        param.put("registerSource", 1);

        HttpHelper.getHttpHelper().doPost(Connects.new_codelogin_url, param, new CallBack() {
            @Override
            public void success(int code, String result) {
                // Strips every double quote, so a body of "abc123" in quotes is stored as abc123
                // under "token" before the user info request is made.
                String s = result.replace("\"", "");
                PreferencesUtils.setStringPreferences(LoginCodeActivity.this, "token", s);
                // Passes "APP" as the type, while bindUser passes authType instead.
                getUserInfo("APP");
            }

            @Override
            public void failure(int code, String result) {
                showToastUiShort(LoginCodeActivity.this, result);
            }
        });

    }


    private void bindUser() {

        //绑定账号
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", phone);
        map.put("accessToken", token);
        map.put("openid", openId);
        map.put("profileSrc", "android");
        map.put("systemType", 2);
        map.put("registerSource", 1);
        // Only an exact "QQ" selects QQ; any other authType is sent as WECHAT.
        if (authType.equals("QQ")) {
            map.put("profileType", "QQ");
        } else {
            map.put("profileType", "WECHAT");
        }

        HttpHelper.getHttpHelper().doPost(Connects.new_bind_phone_url, map, new CallBack() {
            @Override
            public void success(int code, final String result) {
                // Saving the token and calling getUserInfo happen inside runOnUiThread; any
                // exception there is only printed, leaving the screen open with no message.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            String s = result.replace("\"", "");
                            PreferencesUtils.setStringPreferences(LoginCodeActivity.this, "token", s);
                            getUserInfo(authType);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void failure(int code, String result) {
                ResponseDataUtils.failData(code, result, LoginCodeActivity.this);
            }
        });
    }

    private void getUserInfo(String type) {
        Map<String, Object> param = new HashMap<>();
        param.put("type", type);
        HttpHelper.getHttpHelper().doGet(Connects.user_info_url, param, new CallBack() {
            @Override
            public void success(int code, String result) {
                User mUser = (User) DataFactory.getInstanceByJson(User.class, result);
                // A null parse result is treated as a failed login and nothing is stored.
                if (mUser != null) {
                    //结束页面
                    PreferencesUtils.putBean(LoginCodeActivity.this, "user_info", mUser);
                    PreferencesUtils.setBooleanPreferences(LoginCodeActivity.this, "is_login", true);
                    // Result code 1 reaches a caller that started this screen for a result.
                    LoginCodeActivity.this.setResult(1);
                    // Closes the LoginActivity that registered itself with AppManager, so it is
                    // not left behind MainActivity.
                    AppManager.getInstance().finishActivity(LoginActivity.class);
                    EventBus.getDefault().post(new PopRefreshEvent(1));

                    // Both branches end by opening MainActivity and finishing; the difference is
                    // that only already-registered numbers see the success toast.
                    if (isRegister) {
                        showToastUiShort(LoginCodeActivity.this, "登录成功");
                    } else {
                        finish();
                    }
                    startActivity(MainActivity.class);
                    finish();


                } else {
                    showToastUiShort(LoginCodeActivity.this, "登录失败");
                }
            }

            @Override
            public void failure(int code, String result) {
                showToastUiShort(LoginCodeActivity.this, result);
            }
        });
    }

    /**
     * 获取验证码 计时器
     */
    class TimeCount extends CountDownTimer {

        /**
         * The first argument is the total duration and the second is the tick interval, both in
         * milliseconds.
         */
        TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            // Runs once when the 60 seconds end, re-enabling send so another code can be
            // requested.
            send.setText("重新发送");
            send.setEnabled(true);
            send.setTextColor(Color.parseColor("#CCCCCC"));
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            // Integer division rounds down, so 59,400 ms left shows as 59s; send stays disabled
            // for as long as ticks continue.
            send.setText("重新发送(" + millisUntilFinished / 1000 + "s)");
            send.setEnabled(false);
            send.setTextColor(Color.parseColor("#80CCCCCC"));
        }
    }

    /**
     * 监听键盘显示与隐藏
     */
    private void setBitmap() {
        // Swaps the ground image to bg_login_vague while the keyboard is up and back to bg_login
        // when it hides; in modes 2 and 3 ground is invisible, so the swap has no visible effect.
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                ground.setImageResource(R.mipmap.bg_login_vague);
            }

            @Override
            public void keyBoardHide(int height) {
                ground.setImageResource(R.mipmap.bg_login);
            }
        });
    }

}

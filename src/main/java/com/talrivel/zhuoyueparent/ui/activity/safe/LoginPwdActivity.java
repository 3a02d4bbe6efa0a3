/*
 * Signs in with phone number and password. The submit button is enabled only for an 11-character
 * number with a non-empty password, and pressing it posts the credentials to the login endpoint.
 * On success the returned token is stored with its quotes stripped, and the user profile is
 * fetched. A parsed profile is cached, the login flag set, the main screen opened (plus a pending
 * advertisement jump when the global flag is set) and the login screens closed. Two links reopen
 * LoginPhoneActivity in code-login mode (type 1) or forgot-password mode (type 3).
 */
package com.talrivel.zhuoyueparent.ui.activity.safe;

import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.sdk.android.vod.upload.common.utils.StringUtil;
import com.talrivel.zhuoyueparent.Event.PopRefreshEvent;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.BaseActivity;
import com.talrivel.zhuoyueparent.commom.Constant;
import com.talrivel.zhuoyueparent.entity.User;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.ui.activity.common.MainActivity;
import com.talrivel.zhuoyueparent.utils.AppManager;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.utils.JumpAdUtil;
import com.talrivel.zhuoyueparent.utils.PreferencesUtils;
import com.talrivel.zhuoyueparent.utils.SoftKeyBoardListener;
import com.talrivel.zhuoyueparent.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class LoginPwdActivity extends BaseActivity {
    @BindView(R.id.phone)
    public EditText phone;
    @BindView(R.id.pwd)
    public EditText pwd;
    @BindView(R.id.commit)
    public TextView commit;
    @BindView(R.id.ground)
    public ImageView ground;
    @BindView(R.id.back)
    public ImageView back;
    @BindView(R.id.codeLogin)
    public TextView codeLogin;
    @BindView(R.id.forget)
    public TextView forget;

    @Override
    public int getContentView() {
        return R.layout.activity_login_pwd;
    }

    @Override
    public void initData() {

    }

    /**
     * Both switch links finish this screen after starting LoginPhoneActivity, so going back from
     * there does not return here.
     */
    @Override
    public void initView() {

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
        codeLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginPwdActivity.this, LoginPhoneActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
                finish();
            }
        });
        forget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginPwdActivity.this, LoginPhoneActivity.class);
                intent.putExtra("type", 3);
                startActivity(intent);
                finish();
            }
        });

        // Each field gets its own watcher instance, but each re-checks both fields, so editing
        // either one updates the button.
        phone.addTextChangedListener(new mTextWatcher());
        pwd.addTextChangedListener(new mTextWatcher());

        setBitmap();
    }

    /**
     * Sends mobile, password, the fixed source "mobile" and systemType 2; empty or short input is
     * blocked only by the button's enabled state.
     */
    private void login() {
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", phone.getText().toString());
        params.put("password", pwd.getText().toString());
        params.put("src", "mobile");
        params.put("systemType", 2);
        HttpHelper.getHttpHelper().doPost(Connects.new_login_url, params, new CallBack() {
            @Override
            public void success(int code, String result) {
                // The body is taken as a bare token: every double quote is removed, so "\"abc\""
                // becomes abc. The profile request starts only after the token is saved under
                // "token".
                String cleanToken = result.replace("\"", "");
                PreferencesUtils.setStringPreferences(LoginPwdActivity.this, "token", cleanToken);

                getUserInfo("APP");
            }

            @Override
            public void failure(int code, final String result) {
                // runOnUiThread puts the toast on the main thread, whichever thread calls failure.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        ToastUtils.showShort(LoginPwdActivity.this, result);
                    }
                });
            }
        });
    }

    /**
     * Requests the profile with the given type ("APP" from login). A null parse counts as failure:
     * it shows a toast and leaves the stored token in place.
     */
    private void getUserInfo(String type) {
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        HttpHelper.getHttpHelper().doGet(Connects.user_info_url, params, new CallBack() {
            @Override
            public void success(int code, String result) {
                User user = (User) DataFactory.getInstanceByJson(User.class, result);
                if (user != null) {
                    PreferencesUtils.putBean(LoginPwdActivity.this, "user_info", user);
                    PreferencesUtils.setBooleanPreferences(LoginPwdActivity.this, "is_login", true);
                    showToastUiShort(LoginPwdActivity.this, "登录成功");
                    // Result code 1 reports success to the starting screen, and AppManager closes
                    // any LoginActivity still open.
                    setResult(1);
                    // 关闭登录页面
                    AppManager.getInstance().finishActivity(LoginActivity.class);
                    EventBus.getDefault().post(new PopRefreshEvent(1));
                    // MainActivity starts in both branches. When IS_ADV_COME is set, the stored
                    // banner target (ADV_URL, ADV_INDEX) opens on top of it. The flag is then
                    // reset so a later login does not repeat the jump.
                    if(Constant.IS_ADV_COME){
                        startActivity(MainActivity.class);
                        JumpAdUtil.bannerJump(Constant.ADV_URL,Constant.ADV_INDEX, LoginPwdActivity.this,null);
                    }else{
                        startActivity(MainActivity.class);
                    }
                    Constant.IS_ADV_COME = false;
                    finish();
                } else {
                    showToastUiShort(LoginPwdActivity.this, "登录失败");
                }
            }

            @Override
            public void failure(int code, String result) {
                ToastUtils.showShort(LoginPwdActivity.this, result);
            }
        });
    }

    /**
     * Example: 11 digits with an empty password keeps submit disabled, with a gray background and
     * text at 0x66 alpha; a 10-digit number fails the check whatever the password is.
     */
    class mTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (phone.getText().toString().length() == 11 && !StringUtil.isEmpty(pwd.getText().toString())) {
                //变化
                commit.setEnabled(true);
                commit.setBackgroundResource(R.drawable.bg_gold_28);
                commit.setTextColor(Color.parseColor("#FFFFFF"));
            } else {
                //默认
                commit.setEnabled(false);
                commit.setBackgroundResource(R.drawable.bg_deepgray2_28);
                commit.setTextColor(Color.parseColor("#66FFFFFF"));
            }
        }
    }

    @Override
    public void initListener() {

    }

    /**
     * Shows the blurred background while the soft keyboard is up and restores the normal one once
     * it hides.
     */
    private void setBitmap() {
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

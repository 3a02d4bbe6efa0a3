/*
 * Runs the phone-number entry screen in one of three modes chosen by the "type" extra. Modes 2 and
 * 3 hide the background, agreement and password-login views and switch to dark text on light
 * shapes. A text watcher enables the get-code button only at exactly 11 characters. That button
 * passes the number, the mode and any third-party extras to LoginCodeActivity and closes this
 * screen. Two clickable spans open PrivacyAgreementActivity, and a keyboard listener swaps the
 * background image.
 */
package com.talrivel.zhuoyueparent.ui.activity.safe;

import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.BaseActivity;
import com.talrivel.zhuoyueparent.ui.activity.common.PrivacyAgreementActivity;
import com.talrivel.zhuoyueparent.utils.SoftKeyBoardListener;

/**
 * 验证码登录
 */
public class LoginPhoneActivity extends BaseActivity {
    @BindView(R.id.back)
    public ImageView back;
    @BindView(R.id.code)
    public TextView code;
    @BindView(R.id.phone)
    public EditText phone;
    @BindView(R.id.text)
    public TextView text;
    @BindView(R.id.pwdLogin)
    public TextView pwdLogin;
    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.notice)
    public TextView notice;
    @BindView(R.id.pwd_delete)
    public ImageView pwd_delete;
    @BindView(R.id.ground)
    public ImageView ground;
    @BindView(R.id.editLayout)
    public LinearLayout editLayout;
    /**
     * Mode from the "type" extra, default 1: 1 is code login, 2 binds a phone number, 3 is forgot
     * password; it is forwarded unchanged to LoginCodeActivity.
     */
    private int type = 1;
    /**
     * Third-party values from the incoming intent; they are only forwarded, and stay null when the
     * caller did not supply them.
     */
    private String token;
    private String openId;
    private String authType;
    @Override
    public int getContentView() {
        return R.layout.activity_login_phone;
    }

    @Override
    public void initData() {

    }

    /**
     * Reads the mode and extras first, because the switch and the get-code click handler both
     * depend on them.
     */
    @Override
    public void initView() {
        Intent intent = getIntent();
        token = intent.getStringExtra("token_third");
        openId = intent.getStringExtra("openid");
        authType = intent.getStringExtra("auth_type");
        type = intent.getIntExtra("type", 1);
        // Any type other than 1, 2 or 3 keeps the layout's own title and colors; cases 2 and 3
        // restyle identically and differ only in title text.
        switch (type) {
            case 1:
                title.setText("手机验证码登录");
                break;
            case 2:
                title.setText("绑定手机号码");
                ground.setVisibility(View.INVISIBLE);
                pwdLogin.setVisibility(View.INVISIBLE);
                text.setVisibility(View.INVISIBLE);
                notice.setVisibility(View.INVISIBLE);
                title.setTextColor(Color.parseColor("#333333"));
                code.setBackgroundResource(R.drawable.bg_deepgray2_28);
                code.setTextColor(Color.parseColor("#FFFFFF"));
                editLayout.setBackgroundResource(R.drawable.bg_deepgray_28);
                phone.setTextColor(Color.parseColor("#333333"));
                phone.setHintTextColor(Color.parseColor("#999999"));
                back.setImageResource(R.mipmap.comm_back_black);
                break;
            case 3:
                title.setText("忘记密码");
                ground.setVisibility(View.INVISIBLE);
                pwdLogin.setVisibility(View.INVISIBLE);
                text.setVisibility(View.INVISIBLE);
                notice.setVisibility(View.INVISIBLE);
                title.setTextColor(Color.parseColor("#333333"));
                code.setBackgroundResource(R.drawable.bg_deepgray2_28);
                code.setTextColor(Color.parseColor("#FFFFFF"));
                editLayout.setBackgroundResource(R.drawable.bg_deepgray_28);
                phone.setTextColor(Color.parseColor("#333333"));
                phone.setHintTextColor(Color.parseColor("#999999"));
                back.setImageResource(R.mipmap.comm_back_black);
                break;
        }

        // The watcher fires only on edits, so the code button and clear icon keep their layout
        // state until the number first changes.
        phone.addTextChangedListener(new mTextWatcher());
        pwd_delete.setOnClickListener(new View.OnClickListener() {//点击清空手机号
            @Override
            public void onClick(View v) {
                phone.setText("");
            }
        });
        // Finishing after the start means going back from the code screen does not return here.
        code.setOnClickListener(new View.OnClickListener() {//点击去获取验证码
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginPhoneActivity.this, LoginCodeActivity.class);
                intent.putExtra("phone", phone.getText().toString());
                intent.putExtra("type",type);
                intent.putExtra("token_third",token);
                intent.putExtra("openid",openId);
                intent.putExtra("auth_type",authType);
                startActivity(intent);
                finish();
            }
        });
        pwdLogin.setOnClickListener(new View.OnClickListener() {//去密码登录
            @Override
            public void onClick(View v) {
                startActivity(LoginPwdActivity.class);
                finish();
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setText();
        setBitmap();
    }

    /**
     * Indices 8 to 17 cover the first bracketed title (characters 8 to 16), and 18 to 24 cover the
     * bracketed privacy title that ends the 24-character sentence. Changing the wording means
     * recomputing both ranges. The two handlers share one Intent and each overwrites its "type"
     * extra just before starting it, so every click opens the page it names.
     */
    private void setText() {
        final Intent intent = new Intent(this, PrivacyAgreementActivity.class);
        SpannableStringBuilder spanStr = new SpannableStringBuilder();
        spanStr.append("登录注册代表同意《家慧库服务协议》与《隐私政策》");
        spanStr.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {

                intent.putExtra("type", "agreement");
                startActivity(intent);
            }
        }, 8, 17, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanStr.setSpan(new ForegroundColorSpan(Color.parseColor("#CCCCCC")), 8, 17, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanStr.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {

                intent.putExtra("type", "privacy");
                startActivity(intent);
            }
        }, 18, 24, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanStr.setSpan(new ForegroundColorSpan(Color.parseColor("#CCCCCC")), 18, 24, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpans.
        text.setMovementMethod(LinkMovementMethod.getInstance());
        text.setText(spanStr);
    }

    /**
     * In modes 2 and 3 the image view is invisible, so the swap has no visible effect there.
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

    /**
     * Exactly 11 characters enables the button with a gold background and opaque white text and
     * shows the clear icon. Any other length, e.g. 10 or 12, disables it with a gray background
     * and 0x66FFFFFF text (white at about 40 percent alpha) and hides the icon.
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
            if (phone.getText().toString().length() == 11) {//变化
                code.setEnabled(true);
                code.setBackgroundResource(R.drawable.bg_gold_28);
                code.setTextColor(Color.parseColor("#FFFFFF"));
                pwd_delete.setVisibility(View.VISIBLE);
            } else {//默认
                code.setEnabled(false);
                code.setBackgroundResource(R.drawable.bg_deepgray2_28);
                code.setTextColor(Color.parseColor("#66FFFFFF"));
                pwd_delete.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void initListener() {

    }
}

/*
 * Runs the login entry screen, which offers WeChat authorization, password login, code login, and
 * a tappable agreement and privacy notice. The exit button and the back key both open MainActivity
 * and close this screen instead of just closing it. The activity registers itself with AppManager
 * in onCreate, so the code-login screen can close it through AppManager after a successful login.
 * Its view fields are filled by LoginActivity_ViewBinding, which also routes taps on tv_code_login
 * to onViewClicked.
 */
package com.talrivel.zhuoyueparent.ui.activity.safe;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.BaseActivity;
import com.talrivel.zhuoyueparent.base.XjfApplication;
import com.talrivel.zhuoyueparent.ui.activity.common.MainActivity;
import com.talrivel.zhuoyueparent.ui.activity.common.PrivacyAgreementActivity;
import com.talrivel.zhuoyueparent.utils.AppManager;

/**
 * Registers the screen under the ARouter path "/login/first", so other code can open it by that
 * path instead of by class.
 */
@Route(path = "/login/first")
public class LoginActivity extends BaseActivity {

    /**
     * Package-private unlike the other fields; its click is wired by the binding class to
     * onViewClicked rather than in initView.
     */
    @BindView(R.id.tv_code_login)
    TextView tvCodeLogin;
    @BindView(R.id.wechat)
    public TextView wechat;
    @BindView(R.id.phone)
    public TextView phone;
    @BindView(R.id.text)
    public TextView text;
    @BindView(R.id.exit)
    public ImageView exit;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here lets LoginCodeActivity.getUserInfo close this screen with
        // AppManager.finishActivity(LoginActivity.class) once login succeeds.
        AppManager.getInstance().addActivity(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public int getContentView() {
        // The layout must contain every bound id (wechat, phone, text, exit, tv_code_login), or
        // the required-view lookups in the binding throw.
        return R.layout.activity_login;
    }

    @Override
    public void initView() {
        // Exit does the same as the back key in onKeyDown: it opens MainActivity and then
        // finishes.
        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(MainActivity.class);
                finish();
            }
        });

        wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wechatLogin();
            }
        });

        phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This screen stays open underneath, unlike the exit path.
                startActivity(LoginPwdActivity.class);
            }
        });
        setText();

    }

    //   返回键监听

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            startActivity(MainActivity.class);
            finish();
            // super.onKeyDown is skipped for back, so default back handling does not run; finish()
            // has already closed the screen.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    //    微信登录
    private void wechatLogin() {
        // Uses the shared IWXAPI held by XjfApplication; sendReq only dispatches the request, and
        // no reply is handled in this class.
        IWXAPI mWxApi = XjfApplication.mWxApi;
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // WeChat returns the state value unchanged in its auth response, so the reply can be
        // matched to this request.
        req.state = "xjf_wechat_login";
        mWxApi.sendReq(req);
    }

    private void setText() {
        // One Intent is shared by both spans; each click overwrites the "type" extra before
        // starting, so the extra always reflects the link just tapped.
        final Intent intent = new Intent(this, PrivacyAgreementActivity.class);
        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        spannableString.append("登录注册代表同意《家慧库服务协议》与《隐私政策》");
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                intent.putExtra("type", "agreement");
                startActivity(intent);
            }
        }, 8, 17, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#CCCCCC")), 8, 17, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                intent.putExtra("type", "privacy");
                startActivity(intent);
            }
        }, 18, 24, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#CCCCCC")), 18, 24, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView does not pass touches to the ClickableSpans, and
        // the links do nothing.
        text.setMovementMethod(LinkMovementMethod.getInstance());
        text.setText(spannableString);
    }


    @OnClick(R.id.tv_code_login)
    public void onViewClicked() {
        Intent intent = new Intent(this, LoginPhoneActivity.class);
        // Passes an integer "type" of 1 to LoginPhoneActivity.
        intent.putExtra("type", 1);
        startActivity(intent);
    }
}

/*
 * Shows the result of an ID-card submission. initView wires the two buttons, then getUserInfo
 * requests the user info with type "APP" and, on the UI thread, switches the icon, the texts and
 * the "no" button to a success or failure layout according to isCheckIDCard. The same callback
 * sets isSuccess, which decides what the "ok" button does, so a tap before the response arrives
 * takes the failure path and reopens the second step.
 */
package com.talrivel.zhuoyueparent.ui.activity.safe;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.BaseActivity;
import com.talrivel.zhuoyueparent.base.XjfApplication;
import com.talrivel.zhuoyueparent.entity.User;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.router.RouterCenter;
import com.talrivel.zhuoyueparent.utils.AppManager;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.utils.GlideUtil;
import com.talrivel.zhuoyueparent.view.TitleBar;

import java.util.HashMap;
import java.util.Map;

/**
 * 描述-实名认证
 */
@Route(path = "/authentication/third")
public class AuthenticationThirdActivity extends BaseActivity {

    @BindView(R.id.titlebar)
    public TitleBar titleBar;
    @BindView(R.id.text1)
    public TextView text1;
    @BindView(R.id.text2)
    public TextView text2;
    @BindView(R.id.ok)
    public TextView ok;
    @BindView(R.id.no)
    public TextView no;
    @BindView(R.id.icon)
    public ImageView icon;

    @Override
    public int getContentView() {
        return R.layout.activity_authentication_third;
    }

    /**
     * Set only by the user-info callback; it stays false while the request is pending, after a
     * failure and after an empty response.
     */
    private boolean isSuccess = false;

    @Override
    public void initView() {
        titleBar.setTitle("实名认证");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // On success the button just closes this screen. Otherwise it opens the second
                // step again for a new attempt and closes this one, so the flow does not stack
                // results.
                if (isSuccess) {
                    finish();
                } else {
                    RouterCenter.toAuthenticationSecond();
                    finish();
                }
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes the whole verification flow: any first- and second-step activities that
                // AppManager still holds, then this one.
                AppManager.getInstance().finishActivity(AuthenticationFirstActivity.class);
                AppManager.getInstance().finishActivity(AuthenticationSecondActivity.class);
                finish();
            }
        });
        getUserInfo();
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
    }

    private void getUserInfo() {
        Map<String, Object> params = new HashMap<>();
        params.put("type", "APP");
        HttpHelper.getHttpHelper().doGet(Connects.user_info_url, params, new CallBack() {
            @Override
            public void success(int code, String response) {
                User user = (User) DataFactory.getInstanceByJson(User.class, response);
                // Code 2 or a response that gives no user returns without changing the screen,
                // leaving the initial layout and isSuccess false.
                if (code == 2 || user == null) {
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (user.isCheckIDCard()) {
                            // The success layout hides the "no" button and the failure layout
                            // shows it again, so each switch leaves the button in a known state.
                            Glide.with(XjfApplication.context).load(R.mipmap.authentication_success).apply(GlideUtil.getAvarOptions()).into(icon);
                            no.setVisibility(View.GONE);
                            ok.setText("确认");
                            text1.setText("提交成功");
                            text2.setText("我们将在2个工作日内完成审核");
                            isSuccess = true;
                        } else {
                            Glide.with(XjfApplication.context).load(R.mipmap.authentication_fail).apply(GlideUtil.getAvarOptions()).into(icon);
                            no.setVisibility(View.VISIBLE);
                            ok.setText("重新认证");
                            text1.setText("提交失败");
                            text2.setText("请认真核对信息重新认证");
                            isSuccess = false;
                        }
                    }
                });
            }

            // A failed request leaves the initial layout in place and isSuccess false.
            @Override
            public void failure(int code, String message) {
            }
        });
    }


}

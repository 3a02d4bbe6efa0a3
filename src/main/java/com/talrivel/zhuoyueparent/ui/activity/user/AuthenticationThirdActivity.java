/*
 * Final step of real-name verification. It fetches the user profile and, on the UI thread, shows a
 * success or failure icon and text depending on whether the ID card is checked. isSuccess, set in
 * that callback, decides what OK does: on success it just closes; on failure it reopens the second
 * step. The no button also closes the first and second steps, leaving the whole flow.
 */
package com.talrivel.zhuoyueparent.ui.activity.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.BaseActivity;
import com.talrivel.zhuoyueparent.entity.User;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.router.RouterCenter;
import com.talrivel.zhuoyueparent.utils.AppManager;
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.view.TitleBar;

import java.util.HashMap;
import java.util.Map;

@Route(path = "/authentication/third")
public class AuthenticationThirdActivity extends BaseActivity {
    @BindView(R.id.titlebar)    public TitleBar  titleBar;
    @BindView(R.id.icon)
    public ImageView icon;
    @BindView(R.id.text1)
    public TextView text1;
    @BindView(R.id.text2)
    public TextView text2;
    @BindView(R.id.no)
    public TextView no;
    @BindView(R.id.ok)  public TextView ok;

    /**
     * Stays false until a profile arrives, so pressing OK before then takes the failure path and
     * reopens the second step.
     */
    private boolean isSuccess = false;

    @Override
    public int getContentView() {
        return R.layout.activity_authentication_third;
    }

    @Override
    public void initView() {
        titleBar.setTitle("实名认证");

        // Asynchronous; the layout's default icon and texts show until the response is applied.
        getUserInfo();

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isSuccess) {    //认证成功
                    // On success only this screen closes; any earlier steps still open stay in
                    // place.
                    finish();
                } else {
                    // On failure the second step is opened again and this result page is dropped.
                    RouterCenter.toAuthenticationSecond();
                    finish();
                }
            }
        });

        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // AppManager closes the earlier steps as well, so leaving here does not back into
                // the half-finished form.
                AppManager.getInstance().finishActivity(AuthenticationFirstActivity.class);
                AppManager.getInstance().finishActivity(AuthenticationSecondActivity.class);
                finish();
            }
        });
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }

    private void getUserInfo() {
        Map<String, Object> map = new HashMap<>();
        String type = "APP";
        map.put("type", type);
        HttpHelper.gethttpHelper().doGet("https://api.service.example/api/user/v1/getUserInfo", map, new CallBack() {
            @Override
            public void success(int type, String result) {
                // A local that the anonymous Runnable captures. Because it is never reassigned,
                // the inner class may read it.
                User user = (User) DataFactory.getInstanceByJson(User.class, result);
                // The views change only when the callback type is not 2 and a user was parsed.
                // On failure nothing changes.
                if (type != 2 && user != null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (user.isCheckIDCard()) {     //成功
                                Glide.with(AuthenticationThirdActivity.this)
                                        .load(R.mipmap.authentication_success)
                                        .into(icon);
                                // On success the no button is hidden, so OK is the only on-screen
                                // way out.
                                no.setVisibility(View.GONE);    //返回
                                ok.setText("确认");
                                text1.setText("提交成功");
                                text2.setText("我们将在2个工作日内完成审核");
                                // Written on the UI thread, the same thread that runs the OK click
                                // listener reading it.
                                isSuccess = true;
                            } else {     //失败
                                Glide.with(AuthenticationThirdActivity.this)
                                        .load(R.mipmap.authentication_fail)
                                        .into(icon);
                                no.setVisibility(View.VISIBLE);
                                ok.setText("重新认证");
                                text1.setText("提交失败");
                                text2.setText("请认真核对信息重新认证");
                                isSuccess = false;
                            }
                        }
                    });
                }
            }

            @Override
            public void failure(int type, String str) {
            }
        });
    }
}

/*
 * Shows the signed-in user's real-name verification status. initView sets the title, makes the
 * repeat label open the first verification step and close this screen, then calls getUserInfo.
 * getUserInfo sends a GET with type=APP, parses the reply into the user field and, unless the code
 * is 2, switches to the UI thread to fill the sex label and show or hide repeat. The user field is
 * written in the network callback and read in the runnable posted from it.
 */
package com.talrivel.zhuoyueparent.ui.activity.safe;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.BaseActivity;
import com.talrivel.zhuoyueparent.entity.User;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.router.RouterCenter;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.view.TitleBar;

import java.util.HashMap;
import java.util.Map;

public class AuthenticationDetailActivity extends BaseActivity {
    @BindView(R.id.titlebar)
    public TitleBar titleBar;
    @BindView(R.id.name)
    public TextView name;
    @BindView(R.id.sex)
    public TextView sex;
    @BindView(R.id.idcard)
    public TextView idcard;
    @BindView(R.id.time)
    public TextView time;
    @BindView(R.id.state)
    public TextView state;
    @BindView(R.id.repeat)
    public TextView repeat;
    /**
     * Assigned in the success callback and read only by the runnable that callback posts.
     */
    private User user;

    @Override
    public int getContentView() {
        return R.layout.activity_authentication_detail;
    }

    @Override
    public void initView() {
        titleBar.setTitle("实名认证");
        // gender 0为女，1为男 ; isCheckIDCard false表示没有实名认证， true表示已实名认证;
        repeat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finish() after routing takes this screen off the back stack, so returning from
                // the first step does not land on these old details.
                RouterCenter.toAuthenticationFirst();
                finish();
            }
        });
        // Called last, so the title and the repeat listener are already set when the request goes
        // out.
        getUserInfo();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }


    private void getUserInfo() {
        Map<String,Object> map = new HashMap<>();
        map.put("type","APP");
        HttpHelper.getHttpHelper().doGet(Connects.user_info_url, map, new CallBack() {
            @Override
            public void success(int code, String result) {
                // Parsed before the code check, so user is replaced even when code is 2, while the
                // screen stays unchanged in that case.
                user = (User) DataFactory.getInstanceByJson(User.class,result);
                if (code == 2)       return;
                // runOnUiThread runs the block at once on the main thread, or posts it there from
                // any other thread.
                AuthenticationDetailActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Gender 1 gives 男 and 0 gives 女; any other value, e.g. 2 or -1, falls
                        // through to 保密.
                        if (user.getGender() == 1) {
                            sex.setText("男");
                        } else if (user.getGender() == 0) {
                            sex.setText("女");
                        } else
                        {
                            sex.setText("保密");
                        }

                        // GONE hides repeat and frees its space, so only unverified users are
                        // offered another attempt.
                        if (user.isCheckIDCard()){
                            repeat.setVisibility(View.GONE);
                        }
                        else {
                            repeat.setVisibility(View.VISIBLE);
                        }
                    }
                });

            }

            // Failures are ignored, so the labels keep their layout text.
            @Override
            public void failure(int code, String msg) {

            }
        });
    }
}

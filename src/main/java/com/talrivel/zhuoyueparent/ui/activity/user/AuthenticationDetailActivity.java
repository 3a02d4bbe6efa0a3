/*
 * Shows the result of a user's real-name check. When the screen is built, it fetches the user
 * profile over HTTP. Then, on the UI thread, it sets the gender label and shows the re-verify
 * button only while the ID card is unchecked. Pressing that button opens the first verification
 * step and closes this screen. The name, ID card, state and time views are bound, but nothing here
 * fills them.
 */
package com.talrivel.zhuoyueparent.ui.activity.user;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.BaseActivity;
import com.talrivel.zhuoyueparent.entity.User;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.router.RouterCenter;
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.view.TitleBar;

import java.util.HashMap;
import java.util.Map;

public class AuthenticationDetailActivity extends BaseActivity {
    /**
     * Written on the HTTP callback thread and then read by the Runnable posted to the UI thread.
     */
    private User user;
    @BindView(R.id.titlebar)    public TitleBar titleBar;
    @BindView(R.id.name)        public TextView name;
    @BindView(R.id.sex)         public TextView sex;
    @BindView(R.id.idcard)      public TextView idcard;
    @BindView(R.id.state)       public TextView state;
    @BindView(R.id.time)        public TextView time;
    @BindView(R.id.repeat)      public TextView repeat;

    @Override
    public int getContentView() {
        return R.layout.activity_authentication_detail;
    }

    @Override
    public void initView() {
        titleBar.setTitle("实名认证");
        // The request is asynchronous, so the views keep their layout defaults until the callback
        // arrives.
        getUserInfo();

        repeat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouterCenter.toAuthenticationFirst();
                // Finishing after routing keeps this detail page out of the back stack behind the
                // new flow.
                finish();
            }
        });
    }

    @Override
    public void initListener() {    }

    @Override
    public void initData() {    }

    private void getUserInfo() {
        Map<String, Object> map = new HashMap<>();
        // Sent as the "type" parameter; BindUserActivity sends the login provider name here
        // instead.
        String type = "APP";
        map.put("type", type);
        HttpHelper.gethttpHelper().doGet("https://api.service.example/api/user/v1/getUserInfo", map, new CallBack() {
            @Override
            public void success(int type, String result) {
                user = (User) DataFactory.getInstanceByJson(User.class, result);
                // A callback type of 2 skips the UI update entirely, leaving the views unchanged.
                if (type != 2) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Gender code 1 shows male and 0 shows female; any other value, for
                            // example 2, shows 保密.
                            if (user.getGender() == 1){
                                sex.setText("男");  //设置性别
                            }else if (user.getGender() == 0){
                                sex.setText("女");
                            }else {
                                sex.setText("保密");
                            }
                            // Re-verification is offered only while isCheckIDCard is false.
                            if (user.isCheckIDCard()) {
                                repeat.setVisibility(View.GONE);    //重新认证
                            } else {
                                repeat.setVisibility(View.VISIBLE);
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

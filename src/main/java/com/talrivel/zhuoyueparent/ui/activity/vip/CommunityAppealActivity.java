/*
 * Lets a member type a phone number and look up the user it belongs to, then shows that user in an
 * AppealDialog. A tap on commit reads the number into mobile. It turns away the signed-in user's
 * own number and an empty entry with a toast, then calls getData. getData sends the number as a
 * GET parameter and handles the HTTP callback by posting its toast or dialog to the UI thread.
 */
package com.talrivel.zhuoyueparent.ui.activity.vip;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.BaseActivity;
import com.talrivel.zhuoyueparent.entity.User;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.ui.dialog.AppealDialog;
import com.talrivel.zhuoyueparent.utils.AppUtils;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.view.TitleBar;

import java.util.HashMap;
import java.util.Map;

public class CommunityAppealActivity extends BaseActivity {
    @BindView(R.id.titlebar)
    public TitleBar titlebar;
    @BindView(R.id.phoneNumber)
    public EditText phoneNumber;
    @BindView(R.id.commit)
    public TextView commit;
    /**
     * Holds the number read on the last commit tap; getData reads it, so it must be set before
     * that call.
     */
    String mobile;

    @Override
    public int getContentView() {
        return R.layout.activity_community_appeal;
    }

    @Override
    public void initView() {
        titlebar.setTitle("成员申诉");

        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mobile = phoneNumber.getText().toString();
                // Compared against the mobile of the signed-in user, read through AppUtils; this
                // check runs before the empty check.
                if (mobile.equals(AppUtils.getUserBean(CommunityAppealActivity.this).getMobile())) {
                    showToastShort(CommunityAppealActivity.this, "无法为自己申请");
                    return;
                }
                if (mobile.isEmpty()) {
                    showToastShort(CommunityAppealActivity.this, "请输入手机号");
                    return;
                }
                getData();
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    /**
     * Looks up the user for mobile; both callback branches post their UI work through
     * runOnUiThread rather than touching views directly.
     */
    private void getData() {
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", mobile);
        String url = Connects.get_user_buyphone;
        HttpHelper.getHttpHelper().doGet(url, params, new CallBack() {
            @Override
            public void success(int type, String result) {
                // Parsed outside the runnable and captured as a final local so the runnable can
                // read it.
                final User user = (User) DataFactory.getInstanceByJson(User.class, result);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A type of 2 means no matching user and gets the same toast as a failed
                        // request.
                        if (type == 2) {
                            showToastShort(CommunityAppealActivity.this, "暂无用户");
                            return;
                        }
                        // The found user's avatar, nickname and mobile are handed to the dialog
                        // for display.
                        AppealDialog dialog = new AppealDialog(CommunityAppealActivity.this, user.getAvatar(), user.getNickname(), user.getMobile());
                        dialog.show();
                    }
                });
            }

            @Override
            public void failure(int type, String errorMeg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToastShort(CommunityAppealActivity.this, "暂无用户");
                    }
                });
            }
        });
    }
}

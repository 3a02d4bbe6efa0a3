/*
 * Lets the user look up another member by mobile number in order to file an appeal for them. The
 * commit button reads the number and rejects the user's own number and an empty entry, then
 * getData queries the server. A found user is shown in an AppealDialog with avatar, nickname and
 * mobile; a type 2 result or any request failure shows a no-user toast.
 */
package com.talrivel.zhuoyueparent.ui.activity.user;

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
     * Set on each commit click and read by getData as the request parameter.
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
                // The own-number check runs before the empty check, so entering one's own number
                // gives that toast instead of a lookup.
                if(mobile.equals(AppUtils.getUserBean(CommunityAppealActivity.this).getMobile())){
                    showToastShort(CommunityAppealActivity.this, "无法为自己申请");
                }else {
                    if(mobile.isEmpty()){
                        showToastShort(CommunityAppealActivity.this, "请输入手机号");
                    }else {
                        getData();
                    }

                }
            }
        });
    }

    private void getData() {
        Map<String,Object> map  = new HashMap<>();
        map.put("mobile",mobile);

        String url = Connects.get_user_buyphone;
        // Each callback sends its toast or dialog through runOnUiThread before touching the UI.
        HttpHelper.gethttpHelper().doGet(url, map, new CallBack() {
            @Override
            public void success(final int type, String result) {
                // The result is parsed before the type check, so a user object is built even for
                // type 2, where it goes unused.
                final User user = (User) DataFactory.getInstanceByJson(User.class,result);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Type 2 means no user was found; any other success type opens the dialog
                        // with the parsed user's fields.
                        if(type==2){//获取不到用户
                            showToastShort(CommunityAppealActivity.this, "暂无用户");
                        }else {
                            AppealDialog appealDialog = new AppealDialog(CommunityAppealActivity.this,user.getAvatar(),user.getNickname(),user.getMobile());
                            appealDialog.show();
                        }
                    }
                });
            }

            @Override
            public void failure(int type, String msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // Every failure shows the same message as an empty lookup, whatever its
                        // type or msg.
                        showToastShort(CommunityAppealActivity.this, "暂无用户");
                    }
                });
            }
        });

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }
}

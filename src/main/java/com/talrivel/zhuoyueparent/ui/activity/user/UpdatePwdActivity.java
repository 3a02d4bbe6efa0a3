/*
 * A password change screen. The submit button reads and checks the three fields in isValidPwd,
 * then updatePwd posts the old and new passwords. The exit button closes the screen. ButterKnife
 * binds both clicks to onClick.
 */
package com.talrivel.zhuoyueparent.ui.activity.user;

import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.BaseActivity;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.utils.Connects;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class UpdatePwdActivity extends BaseActivity{

    @BindView(R.id.et_updatepwd_inputoldpwd)
    public EditText etOldpwd;
    @BindView(R.id.et_updatepwd_inputnewpwd)
    public EditText etNewpwd;
    @BindView(R.id.et_updatepwd_confirmpwd)
    public EditText etConfirmpwd;
    /**
     * These are filled by isValidPwd and read by updatePwd, so validation has to run before each
     * request.
     */
    private String oldPwd;
    private String newPwd;
    private String confirmPwd;

    @Override
    public int getContentView() {
        return R.layout.activity_update;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.et_updatepwd_submit,R.id.iv_exit})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.et_updatepwd_submit:
                if (isValidPwd()) {
                    updatePwd();
                }
                break;
            case R.id.iv_exit:
                finish();
                break;
        }
    }

    private void updatePwd(){
        Map<String,Object> params = new HashMap<>();
        params.put("oldPassword",oldPwd);
        params.put("newPassword",newPwd);
        // Only the old and new passwords are sent; the confirmation is checked locally.
        HttpHelper.gethttpHelper().doPost(Connects.updatepwd_url, params, new CallBack() {
            @Override
            public void success(int type, String result) {
                showToastUiShort(UpdatePwdActivity.this,"密码修改成功");
                // The screen closes only on success, while a failure leaves the input in place for
                // another try.
                finish();
            }

            @Override
            public void failure(int type, String msg) {
                showToastUiShort(UpdatePwdActivity.this,"密码修改失败");
            }
        });

    }

    private boolean isValidPwd(){
        oldPwd = etOldpwd.getText().toString();
        newPwd = etNewpwd.getText().toString();
        confirmPwd = etConfirmpwd.getText().toString();
        // Checks run in order and the first one that fails shows its toast. isBlank also rejects a
        // value of only spaces, so six spaces fail here before the length check is reached.
        if (StringUtils.isBlank(oldPwd)) {
            showToastShort(this,"请输入原密码...");
            return false;
        } else if (StringUtils.isBlank(newPwd)) {
            showToastShort(this,"请输入新密码...");
            return false;
        } else if (StringUtils.isBlank(confirmPwd)) {
            showToastShort(this,"请输入确认密码...");

            return false;
        } else if (!newPwd.equals(confirmPwd)) {
            showToastShort(this,"两次输入密码不一致...");

            return false;
        } else if (newPwd.length() <6) {
            showToastShort(this,"新密码至少六位...");

            return false;
        }
        return true;
    }

}

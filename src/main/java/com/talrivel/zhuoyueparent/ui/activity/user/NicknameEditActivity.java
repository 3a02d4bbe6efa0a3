/*
 * Edits the user's nickname and saves it to the server. initView reads the current nickname and
 * user id from intent extras, prefills the field or shows a hint, and wires the title bar's
 * confirm text to updateUser. updateUser validates the text, posts it with the user id, and closes
 * the screen on success.
 */
package com.talrivel.zhuoyueparent.ui.activity.user;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.BaseActivity;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.view.TitleBar;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class NicknameEditActivity extends BaseActivity {
    @BindView(R.id.titlebar)
    public TitleBar titleBar;
    @BindView(R.id.et_nicknameetit)
    public EditText etNameEdit;

    /**
     * Nickname passed in by the caller and used only to prefill the field; updateUser reads the
     * edited value fresh from the input.
     */
    private String nickname;
    private String userId;

    @Override
    public int getContentView() {
        return R.layout.activity_nickname_edit;
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        nickname = intent.getStringExtra("nickname");
        // The extra key is lowercase "userid"; this id is sent as the record id on update.
        userId = intent.getStringExtra("userid");

        titleBar.setTitle("设置昵称");
        titleBar.setBackgroundRes(R.color.app_gray);
        TextView rightTextView = titleBar.getRightTextView();

        titleBar.setRightTextViewVisibility(View.VISIBLE);
        rightTextView.setText("确认");

        // isBlank covers null, empty and whitespace-only strings, so a missing extra also falls
        // through to the hint.
        if (StringUtils.isBlank(nickname)) {
            etNameEdit.setHint("请输入昵称");

        } else {
            etNameEdit.setText(nickname);
        }

        rightTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateUser();
            }
        });

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }

    /**
     * The local nickname shadows the field. Whitespace-only input is rejected, but accepted text
     * is sent untrimmed, so "  Ann " is posted with its spaces.
     */
    private void updateUser() {
        String nickname = etNameEdit.getText().toString();
        if (StringUtils.isBlank(nickname)) {
            showToastShort(this, "昵称不能为空");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("id", userId);
        params.put("nickname", nickname);

        String url = Connects.user_update;
        HttpHelper.getHttpHelper().doPost(url, params, new CallBack() {
            @Override
            public void success(int type, String s) {
                showToastUiShort(NicknameEditActivity.this, "修改成功");
                finish();
            }

            @Override
            public void failure(int type, String s) {
                // The screen stays open on failure, so the user can retry.
                showToastUiShort(NicknameEditActivity.this, "修改失败");
            }
        });
    }
}

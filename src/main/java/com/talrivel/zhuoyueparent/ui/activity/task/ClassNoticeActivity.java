/*
 * Lets the user write and post an announcement for the class whose id comes in the "classId"
 * extra. The title bar's send button starts dimmed and disabled and is enabled once the text is
 * non-empty. A click rejects blank text, disables the button and posts the text through
 * sendNotice. Success shows a toast and closes the screen.
 */
package com.talrivel.zhuoyueparent.ui.activity.task;

import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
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

public class ClassNoticeActivity extends BaseActivity {
    @BindView(R.id.et_taskadd_content)
    public EditText et_taskadd_content;
    @BindView(R.id.titlebar)
    public TitleBar titleBar;

    private TextView tvSend;
    /**
     * Sent as "id" in the post request.
     */
    private String classId;

    @Override
    public void initView() {
        Intent intent = getIntent();
        classId = intent.getStringExtra("classId");
        titleBar.setTitle("发布公告");
        tvSend = titleBar.getRightTextView();
        titleBar.setRightTextViewVisibility(View.VISIBLE);
        tvSend.setText("发布");
        tvSend.setTextSize(12);
        tvSend.setPadding(33, 10, 33, 10);
        tvSend.setTextColor(Color.parseColor("#FFFFFF"));
        tvSend.setBackgroundResource(R.drawable.bg_common_green_13dp);
        // Half-transparent and disabled until the text watcher first sees content.
        tvSend.setAlpha(0.5f);
        tvSend.setEnabled(false);

        et_taskadd_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The button is enabled on the first non-empty text and is not disabled when the
                // text is cleared, so the click handler checks blankness again.
                if(!et_taskadd_content.getText().toString().isEmpty()) {
                    tvSend.setAlpha(1f);
                    tvSend.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whitespace-only text is rejected here with a toast.
                if (StringUtils.isBlank(et_taskadd_content.getText().toString().trim())) {
                    showToastShort(ClassNoticeActivity.this, "请写入公告");
                    return;
                }
                // Disabled before the request so repeated taps cannot send twice. The failure path
                // enables it again.
                tvSend.setEnabled(false);
                // Sends the text untrimmed, and the trim is used only for the blank check.
                sendNotice(et_taskadd_content.getText().toString());
            }
        });
    }

    /**
     * 发布公告
     */
    private void sendNotice(String content) {
        // Body has the class id and the announcement text.
        Map map = new HashMap();
        map.put("id", classId);
        map.put("announcement", content);

        HttpHelper.getHttpHelper().doPost(Connects.send_notice, map, new CallBack() {
            @Override
            public void success(int code, String result) {
                // The toast and finish are posted to the UI thread from the callback.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToastShort(ClassNoticeActivity.this, "发布成功");
                        finish();
                    }
                });
            }

            @Override
            public void failure(int code, String result) {
                // Failure keeps the screen and the typed text, and enables the button again so
                // the user can retry.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToastShort(ClassNoticeActivity.this, "发布失败");
                        tvSend.setEnabled(true);
                    }
                });
            }
        });
    }

    @Override
    public int getContentView() {
        return R.layout.activity_class_notice;
    }


    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }
}

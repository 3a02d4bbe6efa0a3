/*
 * Lets the user edit a short profile description and submit it. initView reads the user id and
 * current description from the launching intent, prefills the field or shows a hint, wires the
 * title bar's confirm text to updateUser and caps input at 30 characters. updateUser rejects blank
 * text, then posts the id and description to the user update endpoint, and closes the screen only
 * on success.
 */
package com.talrivel.zhuoyueparent.ui.activity.user;

import android.content.Intent;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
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

public class DescriptionEditActivity extends BaseActivity {


    @BindView(R.id.titlebar)
    public TitleBar titleBar;
    /**
     * Right-hand text view taken from the title bar in initView; it acts as the confirm button.
     */
    private TextView tvConfirm;
    private String description;
    private String userId;

    @BindView(R.id.et_desedit_des)
    public EditText etDes;

    @Override
    public int getContentView() {
        return R.layout.activity_description_edit;
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        // A missing extra leaves userId null, and that null is then sent as the id in updateUser.
        userId = intent.getStringExtra("userid");
        description = intent.getStringExtra("description");
        // isBlank is true for null, empty or whitespace-only text, so each of those shows the hint
        // instead of prefilled text.
        if (StringUtils.isBlank(description)){
            etDes.setHint("填写简介");
        }else {
            etDes.setText(description);
        }
        titleBar.setTitle("设置个人简介");
        tvConfirm = titleBar.getRightTextView();
        titleBar.setBackgroundRes(R.color.app_gray);
        titleBar.setRightTextViewVisibility(View.VISIBLE);
        tvConfirm.setText("确认");
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateUser();
            }
        });
        addLengthFilter(etDes);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    private void updateUser() {
        String des = etDes.getText().toString();
        // Whitespace-only text is rejected here, but accepted text is sent untrimmed.
        if (StringUtils.isBlank(des)){
            showToastShort(DescriptionEditActivity.this,"简介不能为空");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("id", userId);
        params.put("description", des);
        HttpHelper.getHttpHelper().doPost(Connects.user_update, params, new CallBack() {
            @Override
            public void success(int code, String body) {
                showToastUiShort(DescriptionEditActivity.this,"提交成功");
                // Only success closes the screen; on failure the activity stays open with the text
                // intact, so the user can confirm again.
                finish();
            }

            @Override
            public void failure(int code, String body) {
                showToastUiShort(DescriptionEditActivity.this,"提交失败");
            }
        });
    }

    /**
     * 设置最多多少个字
     * @param editText
     */
    private void addLengthFilter(EditText editText) {
        // super.filter returns null when the whole insertion fits, and otherwise the part that
        // fits, which is empty when the field is full. For example, with 28 characters present,
        // pasting 5 keeps the first 2 and shows the limit toast.
        InputFilter lengthfilter = new InputFilter.LengthFilter(30) {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                CharSequence superCs = super.filter(source, start, end, dest, dstart, dend);
                if (superCs == null) {
                    return null;
                }
                if(!TextUtils.equals(superCs,source)){
                    showToastShort(DescriptionEditActivity.this,"最多输入30个字");
                }
                return superCs;
            }
        };
        // setFilters replaces the field's whole filter array with this single filter.
        editText.setFilters(new InputFilter[]{lengthfilter});
    }
}

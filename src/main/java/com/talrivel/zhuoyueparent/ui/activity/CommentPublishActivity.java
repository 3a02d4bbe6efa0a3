/*
 * Runs a short editor flow: initView, then a click or the back key, then back. initView reads the
 * item's id and type and seeds the editor, and a text watcher keeps the counter in step with every
 * edit. publish checks the trimmed text, sets isPublishing and posts through HttpHelper; each
 * callback clears the flag on the UI thread. Only success leaves the screen, so after a failed
 * post the text stays for another try. Cancel, hardware back and success all leave through back,
 * which hides the keyboard and sets the result before finishing.
 */
package com.talrivel.zhuoyueparent.ui.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.BaseActivity;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.utils.Connects;

import java.util.HashMap;
import java.util.Map;

/**
 * 发表评论
 * Writes a top-level comment on the item named by the "type" and "id" extras, starting from the
 * draft in "content". The result always carries "isComfirm" (true once the comment was posted)
 * and "conetent" (the text left unposted), so the list can refresh or keep the draft.
 */
public class CommentPublishActivity extends BaseActivity {

    //评论最多字数
    private static final int MAX_LENGTH = 200;

    @BindView(R.id.tv_comment_cancel)
    TextView tvCommentCancel;
    @BindView(R.id.tv_comment_publish)
    TextView tvCommentPublish;
    @BindView(R.id.et_comment_content)
    EditText etCommentContent;
    @BindView(R.id.tv_comment_num)
    TextView tvCommentNum;

    private String id;
    private int type;
    /**
     * True from the moment a post is sent until its success or failure callback has run on the UI
     * thread.
     */
    private boolean isPublishing = false;

    @Override
    public int getContentView() {
        return R.layout.activity_comment_publish;
    }

    @Override
    public void initView() {
        id = getIntent().getStringExtra("id");
        // Stays -1 when the launcher passes no type, and that value is then posted as it is.
        type = getIntent().getIntExtra("type", -1);
        String content = getIntent().getStringExtra("content");
        etCommentContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                tvCommentNum.setText(s.length() + "/" + MAX_LENGTH);
            }
        });
        // Setting the draft fires the watcher, so a five-character draft shows "5/200". With no
        // draft no change fires, hence the explicit "0/200". The cursor is placed at the end of
        // the draft.
        if (content != null) {
            etCommentContent.setText(content);
            etCommentContent.setSelection(etCommentContent.getText().length());
        } else {
            tvCommentNum.setText("0/" + MAX_LENGTH);
        }
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.tv_comment_cancel, R.id.tv_comment_publish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_comment_cancel:
                back(false);
                break;
            case R.id.tv_comment_publish:
                publish();
                break;
        }
    }

    /**
     * Posts the trimmed text with the item's type and id, as a top-level comment (parentId -1).
     */
    private void publish() {
        // Trimmed, so text made only of spaces counts as empty and is refused with a toast.
        String content = etCommentContent.getText().toString().trim();
        if (content.length() == 0) {
            showToastShort(this, "请输入评论内容");
            return;
        }
        // A second tap while the first request runs would post the comment twice.
        if (isPublishing) {
            return;
        }
        isPublishing = true;
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        map.put("typeId", id);
        map.put("content", content);
        map.put("parentId", "-1");
        HttpHelper.getHttpHelper().doPost(Connects.comment_add, map, new CallBack() {
            @Override
            public void success(int code, String result) {
                // The flag, toast and finish run on the UI thread whatever thread the callback
                // arrives on.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        isPublishing = false;
                        showToastShort(CommentPublishActivity.this, "评论成功");
                        back(true);
                    }
                });
            }

            @Override
            public void failure(int code, String result) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Clearing the flag lets the user tap publish again; the text is still in
                        // the editor.
                        isPublishing = false;
                        showToastShort(CommentPublishActivity.this, "评论失败");
                    }
                });
            }
        });
    }

    /**
     * Closes the screen; an unposted text goes back as the draft.
     */
    private void back(boolean isConfirmed) {
        hiddenSoftInput();
        Intent intent = new Intent();
        // Both exits report RESULT_OK, and callers tell them apart by "isComfirm". After a
        // successful post the returned draft is empty, so the caller can drop it. Receivers must
        // read these exact key spellings.
        intent.putExtra("isComfirm", isConfirmed);
        intent.putExtra("conetent", isConfirmed ? "" : etCommentContent.getText().toString());
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Hardware back goes through back(false) and is consumed, so the draft is returned rather
        // than the activity closing with no result.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back(false);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}

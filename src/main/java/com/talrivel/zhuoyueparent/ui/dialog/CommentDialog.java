/*
 * Bottom-anchored, full-width comment input dialog with no dim behind it, whose views ButterKnife
 * binds. On create it fetches the user's info to show their avatar, installs key, text and editor
 * listeners, and refills the box from Connects.COURSE_COMMENT. Every edit updates that static, so
 * a draft typed and then left appears in the next dialog. Submitting by the commit button or the
 * Enter key trims the text, rejects empty input with a toast, and passes the EditText and text to
 * the OnCommitListener; Enter also cancels the dialog, the button does not.
 */
package com.talrivel.zhuoyueparent.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.XjfApplication;
import com.talrivel.zhuoyueparent.entity.User;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.utils.GlideUtil;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * @desc: 评论对话框
 */

public class CommentDialog extends Dialog implements View.OnClickListener {
    @BindView(R.id.et_comment)
    EditText et_comment;
    @BindView(R.id.tv_commit)
    TextView tv_commit;
    @BindView(R.id.civ_item_shortvideo_avar)
    ImageView civAvar;
    private OnCommitListener listener;
    private Activity activity;
    private User user;
    private boolean isCourse;
    /**
     * Only this constructor sets activity, which the toasts and UI-thread posting need; the
     * two-argument constructor leaves it null.
     */
    public CommentDialog(Activity activity,boolean isCourse) {
        this(activity, R.style.inputDialog);
        this.activity = activity;
        this.isCourse = isCourse;
    }

    public CommentDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.comment_dialog_layout);
        // Binding must follow setContentView, because it looks up views in the inflated layout.
        ButterKnife.bind(this);
        getWindow().setGravity(Gravity.BOTTOM); // 底部显示

        Display d = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        // Display.getWidth gives the screen width in pixels, so the window spans the display.
        p.width = d.getWidth();
        getWindow().setAttributes(p);
        // A dim amount of zero keeps the content behind the dialog fully visible.
        getWindow().setDimAmount(0f);
        getUserInfo();
        if (isCourse){
            //课程二级
            initListener();
        }else {
            //课程一级
            initListener();
        }
        // A non-empty saved draft is restored; setText fires the TextWatcher added just before,
        // which writes the same trimmed text back.
        if (!Connects.COURSE_COMMENT.equals("")){
            et_comment.setText(Connects.COURSE_COMMENT);
        }
    }

    private void getUserInfo() {
        Map<String, Object> params = new HashMap<>();
        params.put("type", "APP");
        HttpHelper.getHttpHelper().doGet(Connects.user_info_url, params, new CallBack() {
            @Override
            public void success(int result, String response) {
                // The user is parsed before the result check, so a result of 2 still assigns user
                // but skips the avatar update.
                user = DataFactory.getInstanceByJson(User.class, response);
                if (result == 2) {
                    return;
                }
                // Posted to the UI thread because Glide's into must run on the main thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Glide.with(XjfApplication.context).load(user.getAvatar()).apply(GlideUtil.getAvarOptions()).into(civAvar);
                    }
                });
            }

            // On failure the avatar keeps its layout default.
            @Override
            public void failure(int result, String response) {

            }
        });
    }

    private void initListener() {
        setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {
                // Back cancels on its first press only, ignoring key repeats; returning false
                // still lets the default back handling run.
                if (keyCode == KeyEvent.KEYCODE_BACK
                        && event.getRepeatCount() == 0) {
                    cancel();
                }
                return false;
            }
        });
        et_comment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Written on every change so the draft outlives this dialog; the next
                // CommentDialog reads it back in onCreate.
                Connects.COURSE_COMMENT = et_comment.getText().toString().trim();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        et_comment.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only an Enter key-down event submits; editor actions delivered without a
                // KeyEvent fall through and return false.
                if (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() &&
                        event.getAction() == KeyEvent.ACTION_DOWN) {
                    String content = et_comment.getText().toString().trim();
                    if (StringUtils.isEmpty(content)) {
                        Toast.makeText(activity, "评论内容不能为空", Toast.LENGTH_SHORT).show();
                        return false;
                    }
                    listener.onCommit(et_comment, content);
                    cancel();
                    return true;
                }
                return false;
            }
        });
        tv_commit.setOnClickListener(this);
    }

    public void setOnCommitListener(OnCommitListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_commit) {
            // Without a listener the button does nothing, not even the empty-text check.
            if (listener != null) {
                String content = et_comment.getText().toString().trim();
                if (StringUtils.isEmpty(content)) {
                    Toast.makeText(activity, "评论内容不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Unlike Enter, the button leaves the dialog open, so closing it is left to the
                // caller.
                listener.onCommit(et_comment, content);
            }
        }
    }

    /**
     * Receives the input view together with the trimmed, non-empty comment text.
     */
    public interface OnCommitListener {
        void onCommit(EditText editText, String comment);
    }
}

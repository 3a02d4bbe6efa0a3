/*
 * Bottom-anchored comment input dialog that binds its views, stretches to display width, fetches
 * the current user to show their avatar, and wires the input listeners. Text is submitted through
 * the keyboard action or the commit button. Both paths trim it, reject empty input with a toast,
 * and hand non-empty text to the registered OnCommitListener. The activity passed to the first
 * constructor is used for toasts, Glide and UI-thread posting.
 */
package com.talrivel.zhuoyueparent.view;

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
import com.talrivel.zhuoyueparent.entity.User;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.utils.GlideUtil;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class CommentDialog extends Dialog implements View.OnClickListener {


    /**
     * Filled by ButterKnife.bind in onCreate, so it is null before the dialog is created.
     */
    @BindView(R.id.et_comment)
    EditText et_comment;
    @BindView(R.id.tv_commit)
    TextView tv_commit;
    @BindView(R.id.civ_item_shortvideo_avar)
    ImageView civAvar;

    private boolean isCourse;

    private User user;

    /**
     * Chains to the themed constructor with the inputDialog style, then keeps the activity needed
     * for toasts and image loading.
     */
    public CommentDialog(Activity context, boolean isCourse) {
        this(context, R.style.inputDialog);
        activity = context;
        this.isCourse = isCourse;
    }

    public CommentDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    private Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.comment_dialog_layout);
        ButterKnife.bind(this);
        getWindow().setGravity(Gravity.BOTTOM); // 此处可以设置dialog显示的位置
        WindowManager windowManager = getWindow().getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Width is set to the full display width so the input strip spans the screen; height stays
        // as the layout defines it.
        lp.width = (int) (display.getWidth());
        getWindow().setAttributes(lp);
        // Zero dim keeps the content behind the dialog fully visible.
        getWindow().setDimAmount(0f);
        // The request is asynchronous, so the avatar appears later; the views are already bound
        // here, which the callback relies on.
        getUserInfo();
        if (isCourse) {
        }
        initListener();
    }

    private void getUserInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("type", "APP");
        HttpHelper.gethttpHelper().doGet("https://prodapi.app.example/api/user/v1/getUserInfo", map, new CallBack() {
            @Override
            public void success(int type, String result) {
                // The result is parsed on the callback's thread before any UI work, and the avatar
                // is updated only when type is not 2.
                user = (User) DataFactory.getInstanceByJson(User.class, result);
                if (type != 2) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Skips the image load once the activity is finishing.
                            if (activity.isFinishing()) {
                                return;
                            }
                            Glide.with(activity).load(user.getAvatar()).apply(GlideUtil.getAvarOptions()).into(civAvar);
                        }
                    });
                }
            }

            @Override
            public void failure(int type, String msg) {

            }
        });
    }

    private void initListener() {
        setOnKeyListener(new OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Only the first back press (repeat count 0) cancels; returning false still lets
                // the default key handling run.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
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
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        et_comment.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Reacts only to key-down events with key code 66; editor actions delivered
                // without a KeyEvent (event null) fall through to false.
                if (event != null && 66 == event.getKeyCode()
                        && event.getAction() == KeyEvent.ACTION_DOWN) {
                    String content = et_comment.getText().toString().trim();
                    // The check runs on the trimmed text, so whitespace-only input such as "   "
                    // counts as empty.
                    if (StringUtils.isEmpty(content)) {
                        Toast.makeText(activity, "评论内容不能为空", Toast.LENGTH_SHORT)
                                .show();
                    } else {
                        if (listener != null) {
                            listener.onCommit(et_comment, content);
                        }
                        // Unlike the button path, this path closes the dialog after committing and
                        // returns true to consume the event.
                        cancel();
                        return true;
                    }
                }
                return false;
            }
        });
        tv_commit.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_commit:
                // With no listener set, a click does nothing, not even the empty-text toast; after
                // a commit the dialog stays open, so closing is left to the listener.
                if (listener != null) {
                    String content = et_comment.getText().toString().trim();
                    if (StringUtils.isEmpty(content)) {
                        Toast.makeText(activity, "评论内容不能为空", Toast.LENGTH_SHORT).show();
                    } else {
                        listener.onCommit(et_comment, content);
                    }
                }
                break;
        }
    }

    /**
     * Receives submitted text; it is set through setOnCommitListener and may stay null.
     */
    private OnCommitListener listener;

    public void setOnCommitListener(OnCommitListener listener) {
        this.listener = listener;
    }

    public interface OnCommitListener {
        /**
         * Gets the input field as well as the text, so the caller can act on the field after a
         * commit.
         */
        void onCommit(EditText editText, String content);
    }
}

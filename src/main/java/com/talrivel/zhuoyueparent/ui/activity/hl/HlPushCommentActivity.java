/*
 * Lets the user write and send a comment, a reply or a check-in reply, and keeps an unsent draft
 * in the shared static Constant.HL_COMMENT. initView reads the intent extras. It picks a
 * 100-character reply mode when "name" is set and a 500-character comment mode when it is not,
 * restores any saved draft, and switches to check-in mode when "type" is 1. The inner TextWatcher
 * keeps the remaining-count label and the confirm button in step with the text. Confirm posts JSON
 * through OkGo, and on status 200 it notifies listeners through EventBus, clears the draft and
 * finishes. Back with text may open a popup that saves or discards the draft. comment() also
 * enforces a 60-second gap between posts using the shared Constant.PUSH_COMMENT_TIME.
 */
package com.talrivel.zhuoyueparent.ui.activity.hl;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.talrivel.zhuoyueparent.Event.PostHlCommentEvent;
import com.talrivel.zhuoyueparent.Event.roseplay.CommentRefreshEvent;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.BaseActivity;
import com.talrivel.zhuoyueparent.bean.CommentSuccBean;
import com.talrivel.zhuoyueparent.bean.SuccessBean;
import com.talrivel.zhuoyueparent.commom.Constant;
import com.talrivel.zhuoyueparent.http.NomalTokenCallback;
import com.talrivel.zhuoyueparent.listener.KeyboardListener;
import com.talrivel.zhuoyueparent.request.ClockinCommentRequest;
import com.talrivel.zhuoyueparent.request.HlCommentPushRequest;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.ToastUtils;
import com.zyyoona7.popup.EasyPopup;

import java.util.Date;

import org.apache.commons.lang.StringUtils;
import org.greenrobot.eventbus.EventBus;

public class HlPushCommentActivity extends BaseActivity {
    @BindView(R.id.tv_hl_comment_push_back)
    TextView tvHlCommentPushBack;
    @BindView(R.id.tv_hl_comment_push_comfirm)
    TextView tvHlCommentPushComfirm;
    /**
     * Filled from intent extras in initView. A non-empty name marks a reply, and a parentId of
     * "-1" marks a top-level comment when the result event is built.
     */
    private String parentId, name, objectId, replayId;
    /**
     * List position from the "pos" extra, -1 when absent, passed back unchanged in
     * PostHlCommentEvent.
     */
    private int postion;
    @BindView(R.id.edt_comment_content)
    EditText edtCommentContent;
    private String userId, commetId;
    private int type;
    /**
     * Current character limit, used only to compute the remaining count, so it must be set
     * together with the LengthFilter on edtCommentContent.
     */
    private int maxE = 500;
    /**
     * True when no "name" extra was given, meaning a top-level comment. It decides whether back
     * with text asks before closing.
     */
    private boolean isCourseComment = false;
    private KeyboardListener keyboardListener;
    @BindView(R.id.tv_remain)
    TextView tvRemain;
    @BindView(R.id.title)
    TextView title;

    @Override
    public void initView() {
        title.setText("评论");
        name = getIntent().getStringExtra("name");
        parentId = getIntent().getStringExtra("parentId");
        objectId = getIntent().getStringExtra("objectId");
        replayId = getIntent().getStringExtra("replayId");
        postion = getIntent().getIntExtra("pos", -1);
        // An empty shared draft means a fresh start. For example, name "Li" gives the hint "回复@Li"
        // and a 100-character limit, while no name gives 500.
        if (Constant.HL_COMMENT.equals("")) {
            if (!StringUtils.isEmpty(name)) {
                edtCommentContent.setHint("回复@" + name);
                edtCommentContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100) {
                }});
                tvRemain.setText("还可以输入100字");
                maxE = 100;
                isCourseComment = false;
            } else {
                edtCommentContent.setHint("输入评论吧...");
                edtCommentContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(500) {
                }});
                maxE = 500;
                tvRemain.setText("还可以输入500字");
                isCourseComment = true;
            }
        } else {
            // With a saved draft the same rule chooses the limit. The remaining count is read
            // after setText, so a 30-character draft with no name shows 500 - 30 = 470.
            maxE = StringUtils.isEmpty(name) ? 500 : 100;
            isCourseComment = StringUtils.isEmpty(name);
            edtCommentContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxE)});
            edtCommentContent.setText(Constant.HL_COMMENT);
            tvRemain.setText("还可以输入" + (maxE - edtCommentContent.getText().length()) + "字");
            tvHlCommentPushComfirm.setBackgroundResource(R.drawable.bg_86e_r15);
            tvHlCommentPushComfirm.setClickable(true);
        }
        // The watcher is attached after the draft text above is set, which is why that branch
        // writes tvRemain and enables the button by hand.
        edtCommentContent.addTextChangedListener(new TextWatcher());
        //判断是否是打卡评论进行的跳转
        type = getIntent().getIntExtra("type", -1);
        // Check-in mode runs after the mode above and replaces its filter and limit with 100, even
        // when a draft was already restored.
        if (getIntent().getIntExtra("type", -1) == 1) {
            commetId = getIntent().getStringExtra("commetId");
            String userName = getIntent().getStringExtra("userName");
            userId = getIntent().getStringExtra("userId");
            edtCommentContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100) {
            }});
            tvRemain.setText("还可以输入100字");
            maxE = 100;
            if (Constant.HL_COMMENT.equals("")) {
                // Stays unclickable until the watcher sees non-blank text.
                tvHlCommentPushComfirm.setClickable(false);
                edtCommentContent.setHint("回复@" + userName);
            } else {
                // The watcher is already attached here, so this setText recomputes tvRemain from
                // maxE = 100 and overwrites the fixed text set above.
                edtCommentContent.setText(Constant.HL_COMMENT);
                tvHlCommentPushComfirm.setBackgroundResource(R.drawable.bg_86e_r15);
                tvHlCommentPushComfirm.setClickable(true);
            }
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // super.onKeyDown is skipped for back, so only the branches below decide whether the
        // screen closes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Blank or whitespace-only text closes at once. Otherwise check-in mode always opens
            // the save/discard popup.
            if (!StringUtils.isEmpty(edtCommentContent.getText().toString().trim())) {
                if (getIntent().getIntExtra("type", -1) == 1) {
                    pop();
                } else {
                    // isCourseComment is true for plain comments, with or without a restored
                    // draft, so back closes at once only for replies unless type is 1.
                    if (isCourseComment) {
                        pop();
                        hiddenSoftInput();
                    } else {
                        finish();
                    }
                }
            } else {
                finish();
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void initListener() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.tv_hl_comment_push_back, R.id.tv_hl_comment_push_comfirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_hl_comment_push_back:
                // Same decision as the back key in onKeyDown, so both ways of leaving behave
                // alike.
                if (!StringUtils.isEmpty(edtCommentContent.getText().toString().trim())) {
                    if (getIntent().getIntExtra("type", -1) == 1) {
                        pop();
                    } else {
                        if (isCourseComment) {
                            pop();
                            hiddenSoftInput();
                        } else {
                            finish();
                        }
                    }
                } else {
                    finish();
                }
                break;
            case R.id.tv_hl_comment_push_comfirm:
                // type was stored in initView, and 1 selects the check-in endpoint.
                if (type == 1) {
                    clockinComment();
                } else {
                    comment();
                }
                //一秒之内不可再次点击
                tvHlCommentPushComfirm.setClickable(false);
                // The Handler posts to the main thread. After one second the button is re-enabled
                // only if the text is still non-blank.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        tvHlCommentPushComfirm.setClickable(edtCommentContent.getText().toString().trim().length() > 0);
                    }
                }, 1000);
                break;
        }
    }

    /**
     * 类型为1时是打卡的评论
     */
    private void clockinComment() {
        // The reply goes under the comment from the "commetId" extra and targets the "userId"
        // extra, with trimmed content.
        ClockinCommentRequest clockinCommentRequestequest = new ClockinCommentRequest();
        clockinCommentRequestequest.setContent(edtCommentContent.getText().toString().trim());
        clockinCommentRequestequest.setParentId(commetId);
        clockinCommentRequestequest.setTargetId(userId);
        OkGo.<String>post(Connects.POST_CLOCKIN_COMMENT)
                .upJson(new Gson().toJson(clockinCommentRequestequest))
                .execute(new NomalTokenCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        SuccessBean succseebean = new Gson().fromJson(response.body(), SuccessBean.class);
                        // Only status 200 counts as success. Any other status shows the server
                        // message and keeps the screen and draft.
                        if (succseebean.getStatus() == 200) {
                            ToastUtils.showShort(HlPushCommentActivity.this, "评论成功");
                            // CommentRefreshEvent(1) tells subscribers to reload, and the shared
                            // draft is cleared so the next open starts empty.
                            EventBus.getDefault().post(new CommentRefreshEvent(1));
                            Constant.HL_COMMENT = "";
                            finish();
                        } else {
                            ToastUtils.showShort(HlPushCommentActivity.this, succseebean.getMessage());
                        }

                    }
                });
    }

    class TextWatcher implements android.text.TextWatcher {
        private TextView view;

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        /**
         * The remaining count uses the raw length, while the button uses the trimmed length. Two
         * spaces with maxE 100 show 98 left but leave confirm disabled.
         */
        @Override
        public void afterTextChanged(Editable editable) {
            int ed = editable.length();
            int re = maxE - ed;
            tvRemain.setText("还可以输入" + re + "字");
            if (edtCommentContent.getText().toString().trim().length() > 0) {
                tvHlCommentPushComfirm.setBackgroundResource(R.drawable.bg_86e_r15);
                tvHlCommentPushComfirm.setClickable(true);
            } else {
                tvHlCommentPushComfirm.setBackgroundResource(R.drawable.bg_86e_r15_p50);
                tvHlCommentPushComfirm.setClickable(false);
            }
        }
    }

    /**
     * The popup is as wide as the window's decor view and is dimmed to 0.6. Both of its buttons
     * close the popup and then finish the activity.
     */
    private void pop() {
        final EasyPopup mCirclePop = new EasyPopup(this)
                .setContentView(R.layout.layout_pop_cancel, getWindow().getDecorView().getWidth(), 0)
                .setAnimationStyle(R.style.DialogStyle)
                .setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(true)
                .setDimValue(0.6f);
        mCirclePop.apply();

        View view = mCirclePop.getContentView();
        view.findViewById(R.id.tv_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves only non-blank trimmed text, so the next initView restores it as the
                // draft.
                if (!StringUtils.isEmpty(edtCommentContent.getText().toString().trim())) {
                    Constant.HL_COMMENT = edtCommentContent.getText().toString().trim();
                }
                mCirclePop.dismiss();
                finish();
            }
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Discarding resets the shared draft so later openings start empty.
                Constant.HL_COMMENT = "";
                mCirclePop.dismiss();
                finish();
            }
        });
        mCirclePop.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * 评论
     */
    private void comment() {
        // A value of -1 means nothing has been posted yet. Otherwise a post sent 45.3 s ago gives
        // a = 45300 and the message "15 seconds" via integer division, 60 - 45.
        if (Constant.PUSH_COMMENT_TIME != -1) {
            long now = new Date().getTime();
            long a = now - Constant.PUSH_COMMENT_TIME;
            if (now - Constant.PUSH_COMMENT_TIME < 1000 * 60) {
                ToastUtils.showShort(this, "发布过于频繁，请" + (60 - ((a) / 1000)) + "秒后重试。");
                return;
            }
        }
        HlCommentPushRequest hlCommentPushRequest = new HlCommentPushRequest();
        // The reply target is sent only in reply mode, when name is set.
        if (!StringUtils.isEmpty(name)) {
            hlCommentPushRequest.setTargetUserId(replayId);
        }
        hlCommentPushRequest.setContent(edtCommentContent.getText().toString().trim());
        hlCommentPushRequest.setObjectId(objectId);
        hlCommentPushRequest.setParentId(parentId);
        hlCommentPushRequest.setType("0");

        // The request is already built at this point, but blank content stops here before any
        // network call.
        if (StringUtils.isEmpty(edtCommentContent.getText().toString().trim())) {
            ToastUtils.showShort(this, "请先输入评论内容");
            return;
        }
        OkGo.<String>post(Connects.POST_HL_COMMENT)
                .upJson(new Gson().toJson(hlCommentPushRequest))
                .execute(new NomalTokenCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        CommentSuccBean commentSuccBean = new Gson().fromJson(response.body(), CommentSuccBean.class);
                        if (commentSuccBean.getStatus() == 200) {
                            PostHlCommentEvent postHlCommentEvent = new PostHlCommentEvent();
                            // The event type is 0 for a top-level comment (parentId "-1"), 1 for a
                            // comment under a parent without a reply name, and 2 for a reply,
                            // which also carries the name.
                            if (parentId.equals("-1")) {
                                postHlCommentEvent.setType(0);
                            } else {
                                if (StringUtils.isEmpty(name)) {
                                    postHlCommentEvent.setType(1);
                                } else {
                                    postHlCommentEvent.setType(2);
                                    postHlCommentEvent.setReplyName(name);
                                }
                            }
                            postHlCommentEvent.setContent(edtCommentContent.getText().toString().trim());
                            postHlCommentEvent.setPosition(postion);
                            EventBus.getDefault().post(postHlCommentEvent);
                            Constant.HL_COMMENT = "";
                            // The timestamp is recorded only on success, so failed posts do not
                            // start the 60-second wait.
                            Constant.PUSH_COMMENT_TIME = new Date().getTime();
                            finish();
                        } else {
                            Log.e("devuser", "onSuccess: " + commentSuccBean.getMessage());
                            ToastUtils.showShort(HlPushCommentActivity.this, commentSuccBean.getMessage());
                        }
                    }
                });
    }

    @Override
    public int getContentView() {
        // Layout that BaseActivity inflates for this screen.
        return R.layout.activity_hl_push_comment;
    }
}

/*
 * Composes and posts a repost of an existing dynamic passed in the intent extra "dynamic". When
 * that extra is present, initView sets up the rich editor and shows a preview of the reposted
 * moment's author, text and first image. It then raises the keyboard and makes the title bar's
 * right text act as the send button. If the passed dynamic is itself a repost, the editor is
 * pre-filled with its text after "//" and an @mention of its author. Typed @ or #, and the user
 * and topic buttons of the bottom DynamicAddView, open list screens whose picks return through
 * onActivityResult. A layout listener lifts that bottom bar above the keyboard, and sendDynamic
 * posts a DynamicAddBean while a progress dialog shows.
 */
package com.talrivel.zhuoyueparent.ui.activity.task;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;
import com.shuyu.textutillib.RichEditBuilder;
import com.shuyu.textutillib.RichEditText;
import com.shuyu.textutillib.listener.OnEditTextUtilJumpListener;
import com.shuyu.textutillib.model.TopicModel;
import com.shuyu.textutillib.model.UserModel;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.BaseActivity;
import com.talrivel.zhuoyueparent.base.XjfApplication;
import com.talrivel.zhuoyueparent.entity.Common;
import com.talrivel.zhuoyueparent.entity.Dynamic;
import com.talrivel.zhuoyueparent.entity.DynamicAddBean;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.router.RouterCenter;
import com.talrivel.zhuoyueparent.ui.dialog.CustomDialog;
import com.talrivel.zhuoyueparent.utils.AppUtils;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.utils.GlideUtil;
import com.talrivel.zhuoyueparent.utils.ScreenUtils;
import com.talrivel.zhuoyueparent.view.DynamicAddView;
import com.talrivel.zhuoyueparent.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 发表动态
 */
public class DynamicRelayActivity extends BaseActivity {

    @BindView(R.id.titlebar)
    public TitleBar titleBar;
    /**
     * The title bar's right text view, reused as the send button.
     */
    private TextView tvSend;
    @BindView(R.id.ret_dynamicrelay)
    public RichEditText richEditText;
    @BindView(R.id.rl_dynamicrelay)
    public RelativeLayout rlDynamicadd;
    @BindView(R.id.dynamicRelayView)
    public DynamicAddView dynamicAddView;
    @BindView(R.id.iv_dynamicrelay_icon)
    public ImageView ivIcon;
    @BindView(R.id.tv_dynamicrelay_user)
    public TextView tvUser;
    @BindView(R.id.tv_dynamicrelay_content)
    public TextView tvContent;
    private List<LocalMedia> picPaths;
    private ArrayList<Common> imageUrls;
    //@人
    public static final int REQUEST_USER_CODE_INPUT = 1111;
    /**
     * Codes ending in INPUT are used when @ or # is typed into the editor; codes ending in CLICK
     * are used when the bottom bar's user or topic button is pressed.
     */
    public static final int REQUEST_USER_CODE_CLICK = 2222;
    //#话题
    public static final int REQUEST_TOPIC_CODE_INPUT = 3333;
    public static final int REQUEST_TOPIC_CODE_CLICK = 4444;
    /**
     * Passed to RichEditBuilder in initRichEditText as the editor's topic and user model lists.
     */
    List<TopicModel> topicModelsEd = new ArrayList<>();
    List<UserModel> nameListEd = new ArrayList<>();
    /**
     * Shown by sendDynamic and cancelled by the blank-text check, showSuccess or showFailure.
     */
    private CustomDialog customDialog;

    @Override
    public void initView() {
        titleBar.setTitle("发动态");
        tvSend = titleBar.getRightTextView();
        titleBar.setRightTextViewVisibility(View.VISIBLE);
        tvSend.setText("发送");

        // Without the extra the method returns here, so the editor stays unconfigured and the send
        // button gets no listener; nothing can then be sent.
        Dynamic dynamic = (Dynamic) getIntent().getSerializableExtra("dynamic");
        if (dynamic == null) {
            return;
        }
        picPaths =  new ArrayList<LocalMedia>();
        initRichEditText(dynamic);
        richEditText.requestFocus();
        //始终显示软键盘
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        //添加附加信息
        initAttachmentView(dynamic);
        // showInputManager also registers the keyboard listener and the bottom bar callbacks, so
        // these exist only when a dynamic was passed.
        showInputManager(richEditText);

        tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The Dynamic read from the intent is captured here, so the parent used for
                // sending is fixed when the screen opens.
                sendDynamic(dynamic);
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
     * 初始化发布转发额外信息
     * @param dynamic
     */
    private void initAttachmentView(Dynamic dynamic) {
        if (dynamic == null) {
            return;
        }
        // For a repost the preview shows its parent moment, one level up only, not that moment's
        // own parent.
        if (dynamic.getParentMoment() != null) {
            dynamic = dynamic.getParentMoment();
        }
        if (dynamic.getUser() != null) {
            // With no user, tvUser keeps the text set by the layout.
            tvUser.setText(AppUtils.getNickName(dynamic.getUser().getNickname()));
        }
        if (StringUtils.isNotBlank(dynamic.getText())) {
            tvContent.setText(dynamic.getText());
        }
        String images = dynamic.getImages();
        if (StringUtils.isNotBlank(images)) {
            // images is a comma-separated list and only its first entry is shown; a value of only
            // commas, such as ",", splits to an empty array and hides the icon.
            String imageArray[] = images.split(",");
            if (imageArray.length > 0) {
                ivIcon.setVisibility(View.VISIBLE);
                // The first entry is appended to a fixed host prefix and loaded with the
                // application context and the avatar options.
                Glide.with(XjfApplication.context).load("http://oss.example/" + imageArray[0]).apply(GlideUtil.getAvarOptions()).into(ivIcon);
            } else {
                ivIcon.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 初始化@和#
     * @param dynamic
     */
    private void initRichEditText(Dynamic dynamic) {
        if (dynamic == null) {
            return;
        }
        // The jump listener opens the user or topic list when @ or # is typed; the picks come back
        // under the INPUT request codes.
        new RichEditBuilder().setEditText(richEditText).setTopicModels(topicModelsEd).
                setUserModels(nameListEd).setColorAtUser("#6283ac")
                .setColorTopic("#6283ac").setEditTextAtUtilJumpListener(new OnEditTextUtilJumpListener() {
            @Override
            public void notifyAt() {
                startActivityForResult(UserListActivity.class, REQUEST_USER_CODE_INPUT);
            }

            @Override
            public void notifyTopic() {
                startActivityForResult(TopicListActivity.class, REQUEST_TOPIC_CODE_INPUT);
            }
        }).builder();
        // The editor is pre-filled only when the dynamic is itself a repost; reposting an original
        // starts with an empty editor.
        if (dynamic.getParentMoment() != null) {
            String content = dynamic.getText();
            List<UserModel> users = dynamic.getUserJson();
            if (users != null && users.size() > 0) {
                for (int i = 0; i < users.size(); i++) {
                    UserModel userModel = users.get(i);
                    // The prefixes are written into the dynamic's own list entries, so a user
                    // "abc" becomes "@abc" and a topic "t" becomes "#t#" in place.
                    userModel.setUser_name("@" + userModel.getUser_name());
                    users.set(i, userModel);
                }
            }
            List<TopicModel> topics = dynamic.getSubjectJson();
            if (topics != null && topics.size() > 0) {
                for (int i = 0; i < topics.size(); i++) {
                    TopicModel topicModel = topics.get(i);
                    topicModel.setTopicName("#" + topicModel.getTopicName() + "#");
                    topics.set(i, topicModel);
                }
            }
            // Null lists become empty ones, so resolveInsertText always receives two lists.
            if (topics == null) {
                topics = new ArrayList<>();
            }
            if (users == null) {
                users = new ArrayList<>();
            }
            // The author is registered as a mention and put in front of the text: author "abc" and
            // text "hi" give "//@abc hi".
            if (dynamic.getUser() != null) {
                UserModel userModel = new UserModel(dynamic.getUser().getNickname(), dynamic.getUser().getId());
                if (userModel != null) {
                    richEditText.resolveAtResult(userModel);
                    content = "@" + userModel.getUser_name() + " " +content;
                }
            }
            content = "//" + content;
            richEditText.resolveInsertText(this, content, users, topics);
            // The cursor goes to the start, so new text is typed ahead of the quoted "//" part.
            richEditText.setSelection(0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 结果码不为确定时直接返回
        if (resultCode != Activity.RESULT_OK) {

            return;
        }

        // Request codes other than the four below are ignored.
        switch (requestCode) {
            case REQUEST_USER_CODE_INPUT:
                // data is read without a null check, so a RESULT_OK result must carry a UserModel
                // or TopicModel under "data". INPUT results use the ByEnter methods; CLICK results
                // use the plain ones.
                UserModel model = (UserModel) data.getSerializableExtra("data");
                richEditText.resolveAtResultByEnterAt(model);
                break;
            case REQUEST_USER_CODE_CLICK:
                model = (UserModel) data.getSerializableExtra("data");
                richEditText.resolveAtResult(model);
                break;
            case REQUEST_TOPIC_CODE_INPUT:
                TopicModel topicModel = (TopicModel) data.getSerializableExtra("data");
                richEditText.resolveTopicResultByEnter(topicModel);
                break;
            case REQUEST_TOPIC_CODE_CLICK:
                topicModel = (TopicModel) data.getSerializableExtra("data");
                richEditText.resolveTopicResult(topicModel);
                break;
        }
    }

    /**
     * Gives the editor focus, starts watching layout changes, opens the keyboard and wires the
     * bottom bar's buttons.
     */
    private void showInputManager(EditText editText) {
        //设置可编辑
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        //请求获得焦点
        editText.requestFocus();
        //监听软键盘变化，调用对应方法
        rlDynamicadd.getViewTreeObserver().addOnGlobalLayoutListener(mLayoutChangeListener);
        //调用系统输入法
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flag 1 is InputMethodManager.SHOW_IMPLICIT.
        inputManager.showSoftInput(editText, 1);
        // Users and topics picked from the bottom bar return under the CLICK request codes.
        dynamicAddView.setOnDynamicAddDialogListener(new DynamicAddView.OnDynamicAddDialogListener() {
            @Override
            public void selectPicture() {
            }

            @Override
            public void selectUser() {
                startActivityForResult(UserListActivity.class, REQUEST_USER_CODE_CLICK);
            }

            @Override
            public void selectTopic() {
                startActivityForResult(TopicListActivity.class, REQUEST_TOPIC_CODE_CLICK);
            }
        });
    }


    /**
     * 键盘尺寸变化监听
     */
    ViewTreeObserver.OnGlobalLayoutListener mLayoutChangeListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            Rect bounds = new Rect();
            DynamicRelayActivity.this.getWindow().getDecorView().getWindowVisibleDisplayFrame(bounds);
            // The layout height minus the status bar height gives the full usable height: 1800
            // minus 60 is 1740.
            int mKeyHeight = DynamicRelayActivity.this.rlDynamicadd.getHeight() - ScreenUtils.getStatusHeight(DynamicRelayActivity.this);
            // Subtracting the visible frame's height leaves the covered part: with a 1000 px
            // frame, 1740 minus 1000 is 740.
            int keyHeight = mKeyHeight - (bounds.bottom - bounds.top);
            // The keyboard counts as open when it covers more than a third of that height: 740 is
            // more than 580, but a 1700 px frame leaves 40 and counts as closed.
            boolean isKeyboardShow = keyHeight > mKeyHeight / 3;
            if (isKeyboardShow) {  //键盘弹起显示的代码
                // A zero duration moves the bar up at once; moving it back down uses the default
                // animation.
                dynamicAddView.animate().translationY(-keyHeight).setDuration(0).start();
            } else { //键盘隐藏显示的代码
                dynamicAddView.animate().translationY(0).start();
            }
        }
    };


    @Override
    public int getContentView() {
        // Layout resource returned to BaseActivity for this screen.
        return R.layout.activity_dynamic_relay;
    }

    private void sendDynamic(Dynamic dynamic) {
        // The cancel listener is empty, so cancelling the dialog only closes it and does not stop
        // a request already posted.
        customDialog = CustomDialog.show(this, "发送中...", true, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {

            }
        });
        String text = richEditText.getText().toString();
        if (StringUtils.isNotBlank(text)) {
            // Backspace characters in the editor text are turned into spaces before sending.
            text = text.replace("\b", " ");
        }
        // The editor's user and topic lists are sent as-is and may be null or empty.
        List<UserModel> realUser = richEditText.getRealUserList();
        String toJson1 = "";
        if (realUser != null && !realUser.isEmpty()) {
            toJson1 = DataFactory.toJson(realUser);
        }
        List<TopicModel> mTopicList = richEditText.getRealTopicList();
        String toJson2 = "";
        if (mTopicList != null && !mTopicList.isEmpty()) {
            toJson2 = DataFactory.toJson(mTopicList);
        }
        // Empty or whitespace-only text returns before any request is made.
        if (StringUtils.isBlank(text)) {
            showToastShort(this, "不能发送空动态");
            customDialog.cancel();
            return;
        }
        Dynamic oldDynamic = null;
        if (dynamic.getParentMoment() != null) {
            oldDynamic = dynamic.getParentMoment();
        }

        DynamicAddBean dynamicRelayBean = new DynamicAddBean();
        dynamicRelayBean.setText(text);
        dynamicRelayBean.setUserJson(realUser);
        dynamicRelayBean.setSubjectJson(mTopicList);
        // An original dynamic is the parent itself, while a repost sends its parent moment's id.
        // Type 1 maps to "11", type 2 to "22", and any other type leaves the type unset.
        if (dynamic.getParentMoment() == null) {
            dynamicRelayBean.setParentId(dynamic.getId());
            if (dynamic.getType() == 1) {
                //原动态为图文
                dynamicRelayBean.setType("11");
            } else if (dynamic.getType() == 2) {
                //原动态为视频
                dynamicRelayBean.setType("22");
            }
        } else {
            dynamicRelayBean.setParentId(dynamic.getParentMoment().getId());
            if (dynamic.getParentMoment().getType() == 1) {
                //图文转发
                dynamicRelayBean.setType("11");
            } else if (dynamic.getParentMoment().getType() == 2) {
                //视频转发
                dynamicRelayBean.setType("22");
            }
        }
        // Both handlers switch to the UI thread with runOnUiThread before touching the dialog.
        HttpHelper.getHttpHelper().doPost(Connects.dynamic_add, dynamicRelayBean, new CallBack() {
            @Override
            public void success(int successTag, String successResult) {
                showSuccess();
            }

            @Override
            public void failure(int failCode, String failResult) {
                showFailure();
            }
        });
    }

    private void showSuccess() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                customDialog.cancel();
                showToastShort(DynamicRelayActivity.this, "动态发送成功");
                //跳转到主页
                RouterCenter.toMainHome(3);
                // The result goes back to the main page and this screen closes.
                finish();
            }
        });
    }

    private void showFailure() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // On failure the screen stays open with the editor text intact, so the user can
                // press send again.
                customDialog.cancel();
                showToastShort(DynamicRelayActivity.this, "动态发送失败");
            }
        });
    }

}

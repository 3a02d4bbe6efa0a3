/*
 * Lets the user repost an existing moment with their own text, mentions and topics. initView reads
 * the Dynamic passed in the intent. When it is present, the editor is prefilled, the reposted
 * item's author, text and first image are shown, the keyboard is opened and the send button is
 * wired. When it is absent, nothing further is set up. Mention and topic pickers report back
 * through onActivityResult, where the request code chooses the editor call to apply. sendDynamic
 * posts the text, mentions, topics, parent id and type code, and the result callbacks close the
 * progress dialog on the UI thread.
 */
package com.talrivel.zhuoyueparent.ui.activity.dynamic;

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
import com.talrivel.zhuoyueparent.entity.Common;
import com.talrivel.zhuoyueparent.entity.Dynamic;
import com.talrivel.zhuoyueparent.entity.DynamicAddBean;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.router.RouterCenter;
import com.talrivel.zhuoyueparent.utils.AppUtils;
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.utils.ScreenUtils;
import com.talrivel.zhuoyueparent.view.CustomDialog;
import com.talrivel.zhuoyueparent.view.DynamicAddView;
import com.talrivel.zhuoyueparent.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class DynamicRelayActivity extends BaseActivity {

    @BindView(R.id.titlebar)
    public TitleBar titleBar;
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

    /**
     * The title bar's right text view doubles as the send button; it gets a listener only when a
     * Dynamic was passed.
     */
    private TextView tvSend;
    private List<LocalMedia> picPaths;
    private ArrayList<Common> imageUrls;
    /**
     * Created at the start of sendDynamic and cancelled on each exit path: blank text, success or
     * failure.
     */
    private CustomDialog customDialog;

    /**
     * INPUT codes are used when the editor itself reports a typed '@' or '#', and CLICK codes when
     * the toolbar buttons are pressed; onActivityResult switches on them.
     */
    public static final int REQUEST_USER_CODE_INPUT = 1111;
    public static final int REQUEST_USER_CODE_CLICK = 2222;
    public static final int REQUEST_TOPIC_CODE_INPUT = 3333;
    public static final int REQUEST_TOPIC_CODE_CLICK = 4444;
    @Override
    public int getContentView() {
        return R.layout.activity_dynamic_relay;
    }

    @Override
    public void initView() {
        titleBar.setTitle("发动态");
        tvSend=titleBar.getRightTextView();
        titleBar.setRightTextViewVisibility(View.VISIBLE);
        tvSend.setText("发送");

        // Everything below depends on this extra; without it the screen stays empty and sending is
        // not possible.
        Dynamic dynamic= (Dynamic) getIntent().getSerializableExtra("dynamic");
        if (dynamic!=null){
            picPaths=new ArrayList<>();
            initRichEditText(dynamic);
            richEditText.requestFocus();
            // Keeps the keyboard shown whenever the window gains focus, in addition to the
            // explicit showSoftInput call below.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            initAttachmentView(dynamic);
            showInputManager(richEditText);
            tvSend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The captured item is reposted on every tap, so the target of a repost cannot
                    // change on this screen.
                    sendDynamic(dynamic);
                }
            });
        }
    }



    /**
     * 判断附属内容
     */
    private void initAttachmentView(Dynamic dynam) {
        if(dynam!=null){
            // A repost of a repost shows the original: reposting B, which reposts A, displays A's
            // author, text and image.
            final Dynamic dynamic = dynam.getParentMoment() == null ? dynam : dynam.getParentMoment();
            if(dynamic.getUser()!=null){
                tvUser.setText(AppUtils.getNickName(dynamic.getUser().getNickname()));
            }
            if (StringUtils.isNotBlank(dynamic.getText())) {
                tvContent.setText(dynamic.getText());
           }
            String images=dynamic.getImages();

            // images is a comma-separated list and only the first entry becomes the thumbnail;
            // when images is blank, the icon keeps its layout visibility.
            if(StringUtils.isNotBlank(images)){
                String[] split = images.split(",");
                if(split!=null&&split.length>0){
                    ivIcon.setVisibility(View.VISIBLE);
                    Glide.with(this).load("http://oss.example/"+split[0]).into(ivIcon);
                }else{
                    ivIcon.setVisibility(View.GONE);
                }
            }

        }
    }

    /**
     * Lists the editor uses to track the topics and mentions inserted into its text.
     */
    List<TopicModel> topicModelsEd = new ArrayList<>();

    List<UserModel> nameListEd = new ArrayList<>();
    private void initRichEditText(Dynamic dynamic) {
        if (dynamic!=null){
            // Sets the highlight colour for mentions and topics; the listener opens the matching
            // picker with an INPUT code when '@' or '#' is typed.
            RichEditBuilder richEditBuilder = new RichEditBuilder();
            richEditBuilder
                    .setEditText(richEditText)
                    .setTopicModels(topicModelsEd)
                    .setUserModels(nameListEd)
                    .setColorAtUser("#6283ac")
                    .setColorTopic("#6283ac")
                    .setEditTextAtUtilJumpListener(new OnEditTextUtilJumpListener() {
                        @Override
                        public void notifyAt() {
                          startActivityForResult(UserListActivity.class,REQUEST_USER_CODE_INPUT);
                        }

                        @Override
                        public void notifyTopic() {
                          startActivityForResult(TopicListActivity.class,REQUEST_TOPIC_CODE_INPUT);
                        }
                    })
                    .builder();
            // The editor is prefilled only when the passed item is itself a repost; reposting an
            // original starts empty.
            if(dynamic.getParentMoment()!=null){
            String content= dynamic.getText();
           List<UserModel> users=dynamic. getUserJson();

            // Stored names lack markers, so mentions get '@' and topics are wrapped in '#', e.g.
            // "Li" becomes "@Li" and "Math" becomes "#Math#". This changes the objects inside the
            // Dynamic's own lists.
            if(users!=null&&users.size()>0){
                for(int i=0;i<users.size();i++){
                    UserModel userModel = users.get(i);
                    userModel.setUser_name("@"+userModel.getUser_name());
                    users.set(i,userModel);
                }
            }
            List<TopicModel> topics=dynamic.getSubjectJson();
            if(topics!=null&&topics.size()>0){
                for(int i=0;i<topics.size();i++){
                    TopicModel topicModel=topics.get(i);
                    topicModel.setTopicName("#"+topicModel.getTopicName()+"#");
                    topics.set(i,topicModel);
                }
            }
                // Ensures resolveInsertText receives empty lists rather than null when the item
                // had no mentions or topics.
                if(topics==null){
                            topics=new ArrayList<>();
                        }
                        if(users==null){
                            users=new ArrayList<>();
                        }
                    // The author of the passed item is registered as a mention and prepended as
                    // "@name " to its text.
                    if(dynamic.getUser()!=null){
                        UserModel topicModel=new UserModel(dynamic.getUser().getNickname(),dynamic.getUser().getId());
                        if(topicModel!=null){
                            richEditText.resolveAtResult(topicModel);
                            content="@"+topicModel.getUser_name()+" "+content;
                        }
                    }

                    // The "//" prefix separates the chain from the user's own words: author Wang
                    // with text "nice" yields "//@Wang nice", and selection 0 puts the cursor
                    // before it.
                    content="//"+content;
                richEditText.resolveInsertText(DynamicRelayActivity.this,content,users,topics);
                richEditText.setSelection(0);
            }
        }
    }


    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any non-OK result, such as a cancelled picker, changes nothing; a picked model is read
        // from the "data" extra.
        if (resultCode==RESULT_OK){
            switch (requestCode){
                case REQUEST_USER_CODE_INPUT:
                    richEditText.resolveAtResultByEnterAt((UserModel) data.getSerializableExtra("data"));
                    break;
                case REQUEST_USER_CODE_CLICK:
                    richEditText.resolveAtResult((UserModel) data.getSerializableExtra("data"));
                    break;
                case REQUEST_TOPIC_CODE_INPUT:
                    richEditText.resolveTopicResultByEnter((TopicModel) data.getSerializableExtra("data"));
                    break;
                case REQUEST_TOPIC_CODE_CLICK:
                    richEditText.resolveTopicResult((TopicModel) data.getSerializableExtra("data"));
                    break;
            }
        }

    }

    /**
     * 弹出键盘
     */
    private void showInputManager(EditText editText) {
        // Focus is requested before showSoftInput because the keyboard is only shown for a focused
        // view.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        // Registered once here; the listener then runs on every layout pass to follow the keyboard
        // height.
        rlDynamicadd.getViewTreeObserver().addOnGlobalLayoutListener(mLayoutChangeListener);

        InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        // The toolbar opens the same pickers as typing, but with CLICK codes; picture selection
        // does nothing.
        dynamicAddView.setOnDynamicAddDialogListener(new DynamicAddView.OnDynamicAddDialogListener() {
            @Override
            public void selectUser() {
                startActivityForResult(UserListActivity.class,REQUEST_USER_CODE_CLICK);
            }

            @Override
            public void selectPicture() {
            }

            @Override
            public void selectTopic() {
                startActivityForResult(TopicListActivity.class,REQUEST_TOPIC_CODE_CLICK);
            }
        });
    }

    /**
     * Compares the visible window height with the root layout height minus the status bar. For
     * example, root 1920 and status bar 60 give 1860; a visible frame of 1000 gives a difference
     * of 860, which is over 620, so the toolbar moves up 860 pixels.
     */
    ViewTreeObserver.OnGlobalLayoutListener mLayoutChangeListener = new ViewTreeObserver.OnGlobalLayoutListener() {

        @Override
        public void onGlobalLayout() {
            //判断窗口可见区域大小
            Rect r = new Rect();
            getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
            //如果屏幕高度和Window可见区域高度差大于整个屏幕高度的1/3，则表示软键盘显示中，否则软键盘为隐藏状态
            int screenHeight = rlDynamicadd.getHeight() - ScreenUtils.getStatusHeight(DynamicRelayActivity.this);
            int heightDifference = screenHeight - (r.bottom - r.top);
            //软键盘是否弹起
            boolean isKeyboardShowing = heightDifference > screenHeight / 3;
            if (isKeyboardShowing) {
                // Zero duration makes the lift instant, while moving back down uses the default
                // animation time.
                dynamicAddView.animate().translationY(-heightDifference).setDuration(0).start();
            } else {
                dynamicAddView.animate().translationY(0).start();
            }
        }
    };



    /**
     * 发送动态
     */
    private void sendDynamic(Dynamic dynam) {
        // The dialog is shown before validation, so the blank-text path below must cancel it too.
        customDialog = CustomDialog.show(this, "发送中...", true,new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
            }
        });
        String content = richEditText.getText().toString();
        if(StringUtils.isNotBlank(content)){
            // Backspace characters in the editor text are sent as spaces.
            content = content.replace("\b"," ");
        }

        // The editor's real lists hold the mentions and topics it tracks as present; these are
        // sent as the bean's user and subject lists.
        List<UserModel> realUserList =  richEditText.getRealUserList();
        if (realUserList!=null&&!realUserList.isEmpty()) {
            DataFactory.toJson(realUserList);
        }

        List<TopicModel> realTopicList =  richEditText.getRealTopicList();
        if (realTopicList!=null&&!realTopicList.isEmpty()) {
            DataFactory.toJson(realTopicList);
        }
        // Empty or whitespace-only text is rejected.
        if (StringUtils.isBlank(content)) {
            showToastShort(this, "不能发送空动态");
            customDialog.cancel();
            return;
        }

        if(dynam.getParentMoment()!=null){
            Dynamic dynamic=dynam.getParentMoment();
        }


        DynamicAddBean dynamicAddBean = new DynamicAddBean();
        dynamicAddBean.setText(content);
        dynamicAddBean.setUserJson(realUserList);
        dynamicAddBean.setSubjectJson(realTopicList);
        // Parent id and type come from the original item: the passed item if it is not a repost,
        // otherwise its parent. Type 1 maps to "11" and type 2 to "22"; any other type leaves the
        // bean's type unset.
        if (dynam.getParentMoment() == null){
            dynamicAddBean.setParentId(dynam.getId());
            if (dynam.getType() == 1) {
                dynamicAddBean.setType("11");
            }else if(dynam.getType() == 2){
                dynamicAddBean.setType("22");
            }
        }else{
            dynamicAddBean.setParentId(dynam.getParentMoment().getId());
            if (dynam.getParentMoment().getType() == 1) {
                dynamicAddBean.setType("11");
            }else if(dynam.getParentMoment().getType() == 2){
                dynamicAddBean.setType("22");
            }
        }


        // The callback may arrive off the main thread, so both outcomes switch to the UI thread
        // before touching the dialog or views.
        HttpHelper.gethttpHelper().doPost("https://prodapi.example/api/content/v1/shareMoment/publish", dynamicAddBean, new CallBack() {
            @Override
            public void success(int type, String result) {
                showSuccess();
            }

            @Override
            public void failure(int type, String msg) {
                showFailure();
            }
        });
    }

    private void showSuccess() {
        DynamicRelayActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                customDialog.cancel();
                showToastShort(DynamicRelayActivity.this, "动态发送成功");
                // On success, the screen routes to the main home with argument 3 and closes this
                // activity.
                RouterCenter.toMainHome(3);
                finish();
            }
        });
    }

    private void showFailure() {
        DynamicRelayActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // On failure, the screen stays open with the text intact, so the user can press
                // send again.
                customDialog.cancel();
                showToastShort(DynamicRelayActivity.this, "动态发送失败");
            }
        });
    }
}

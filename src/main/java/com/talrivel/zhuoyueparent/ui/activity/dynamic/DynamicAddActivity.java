/*
 * Screen for composing a post of text with pictures, @-mentioned users and topics, then publishing
 * it. initView wires the title bar's send button, the picture grid and the rich editor. Picker
 * results come back through onActivityResult, which fills the shared picture list or inserts
 * mentions and topics. send shows a progress dialog, fetches upload paths, uploads each picture
 * asynchronously and counts successes, then sendDynamic posts the assembled bean. showSuccess and
 * showFailure close the dialog, toast, and post a WorkUploadEvent carrying 1 or 0; only
 * showSuccess also finishes the screen.
 */
package com.talrivel.zhuoyueparent.ui.activity.dynamic;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.shuyu.textutillib.RichEditBuilder;
import com.shuyu.textutillib.RichEditText;
import com.shuyu.textutillib.listener.OnEditTextUtilJumpListener;
import com.shuyu.textutillib.model.TopicModel;
import com.shuyu.textutillib.model.UserModel;
import com.talrivel.zhuoyueparent.Event.WorkUploadEvent;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.BaseActivity;
import com.talrivel.zhuoyueparent.entity.Common;
import com.talrivel.zhuoyueparent.entity.DynamicAddBean;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.utils.LogUtil;
import com.talrivel.zhuoyueparent.utils.OssTokenUtil;
import com.talrivel.zhuoyueparent.utils.ScreenUtils;
import com.talrivel.zhuoyueparent.utils.SelectPicOrVideoUtils;
import com.talrivel.zhuoyueparent.view.CustomDialog;
import com.talrivel.zhuoyueparent.view.DynamicAddView;
import com.talrivel.zhuoyueparent.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DynamicAddActivity extends BaseActivity {

    @BindView(R.id.titlebar)
    public TitleBar titleBar;
    /**
     * Right-hand text view of the title bar; it starts disabled and is enabled only when the
     * picture picker returns a result.
     */
    private TextView tvSend;
    @BindView(R.id.gv_dynamic)
    public GridView gridView;
    /**
     * The adapter holds this same list object, so additions in onActivityResult and removals from
     * a cell's delete button both change what the grid shows and what send uploads.
     */
    private List<LocalMedia> picPaths;
    private MyAdapter adapter;
    @BindView(R.id.ret_dynamicadd)
    public RichEditText richEditText;
    @BindView(R.id.rl_dynamicadd)
    public LinearLayout rlDynamicadd;
    @BindView(R.id.dynamicRelayView)
    public DynamicAddView dynamicAddView;
    /**
     * The INPUT codes are used when the editor's listener fires on a typed trigger; the CLICK
     * codes come from the DynamicAddView buttons. onActivityResult routes each to a different
     * resolver.
     */
    public static final int REQUEST_USER_CODE_INPUT = 1111;
    public static final int REQUEST_USER_CODE_CLICK = 2222;
    public static final int REQUEST_TOPIC_CODE_INPUT = 3333;
    public static final int REQUEST_TOPIC_CODE_CLICK = 4444;
    /**
     * Handed to RichEditBuilder as the editor's topic and user lists.
     */
    List<TopicModel> topicModelsEd = new ArrayList<>();

    List<UserModel> nameListEd = new ArrayList<>();
    /**
     * Filled from the token response in send; entry i is paired with picPaths entry i by position.
     */
    private ArrayList<Common> imageUrls;
    /**
     * Count of finished uploads for the current send; reset before uploads start and only changed
     * on the UI thread.
     */
    int successNum = 0;
    /**
     * Both come from the launching intent's extras and end up on the bean as circle id and task
     * id.
     */
    private String classId;
    private String taskId;
    private CustomDialog customDialog;

    @Override
    public int getContentView() {
        return R.layout.activity_dynamic_add;
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        classId = intent.getStringExtra("class_id");
        taskId = intent.getStringExtra("task_id");

        titleBar.setTitle("发布图文作业");
        tvSend = titleBar.getRightTextView();
        titleBar.setRightTextViewVisibility(View.VISIBLE);
        tvSend.setText("发布");
        tvSend.setTextSize(12);
        tvSend.setPadding(33, 10, 33, 10);
        tvSend.setTextColor(Color.parseColor("#FFFFFF"));
        tvSend.setBackgroundResource(R.drawable.bg_common_green_13dp);
        // Half transparency marks the button as disabled until pictures are chosen.
        tvSend.setAlpha((float) 0.5);
        tvSend.setEnabled(false);

        picPaths = new ArrayList<>();
        adapter = new MyAdapter(picPaths,gridView);
        gridView.setAdapter(adapter);

        initRichEditText();
        // Focuses the editor and opens the soft keyboard as soon as the screen is built.
        showInputManager(richEditText);

        tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });

        dynamicAddView.setOnDynamicAddDialogListener(new DynamicAddView.OnDynamicAddDialogListener() {
            @Override
            public void selectUser() {
                startActivityForResult(UserListActivity.class, REQUEST_USER_CODE_CLICK);
            }

            @Override
            public void selectPicture() {

            }

            @Override
            public void selectTopic() {
                startActivityForResult(TopicListActivity.class, REQUEST_TOPIC_CODE_CLICK);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The isRegistered check keeps unregister from running when registration from onCreate is
        // absent.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }

    /**
     * This activity posts WorkUploadEvent itself in showSuccess and showFailure, and because it is
     * registered it also receives those posts here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(WorkUploadEvent event) {

    }

    /**
     * Links the editor to the shared user and topic lists and the mention colours; typing a
     * mention or topic trigger calls notifyAt or notifyTopic, which open the pickers with the
     * INPUT request codes.
     */
    private void initRichEditText() {
        RichEditBuilder richEditBuilder = new RichEditBuilder();
        richEditBuilder.setEditText(richEditText)
                .setTopicModels(topicModelsEd)
                .setUserModels(nameListEd)
                .setColorAtUser("#6283ac")
                .setColorTopic("#6283ac")
                .setEditTextAtUtilJumpListener(new OnEditTextUtilJumpListener() {
                    @Override
                    public void notifyAt() {
                        startActivityForResult(UserListActivity.class, REQUEST_USER_CODE_INPUT);
                    }

                    @Override
                    public void notifyTopic() {
                        startActivityForResult(TopicListActivity.class, REQUEST_TOPIC_CODE_INPUT);
                    }
                })
                .builder()
        ;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code, such as a cancelled picker, leaves the list and editor unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST://图片回显
                    // The only place the send button becomes active.
                    tvSend.setAlpha(1);
                    tvSend.setEnabled(true);
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // Appends rather than replaces; the picker was limited to 9 minus the current
                    // count, so the list stays within the grid's nine cells.
                    picPaths.addAll(selectList);
                    adapter.notifyDataSetChanged();
                    break;
                case REQUEST_USER_CODE_INPUT:
                    // Typed-trigger results use the ByEnter resolvers, button-driven ones the
                    // plain resolvers below.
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

    private void showInputManager(EditText localEditText) {
        localEditText.setFocusable(true);
        localEditText.setFocusableInTouchMode(true);
        localEditText.requestFocus();
        // The layout listener is attached here; showInputManager is called only once, from
        // initView.
        rlDynamicadd.getViewTreeObserver().addOnGlobalLayoutListener(mLayoutChangeListener);
        InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // The flag value 1 is InputMethodManager.SHOW_IMPLICIT.
        inputManager.showSoftInput(localEditText, 1);
    }

    // 根据可见区域高度判断软键盘是否弹出
    ViewTreeObserver.OnGlobalLayoutListener mLayoutChangeListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            Rect r = new Rect();
            getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
            // Usable height is the layout height minus the status bar; the difference from the
            // visible window frame approximates the keyboard height. Example: usable 1800 and
            // visible 1000 gives 800, above 1800 / 3 = 600, so the else branch is taken.
            int screenHeight = rlDynamicadd.getHeight()-ScreenUtils.getStatusHeight(DynamicAddActivity.this);
            int heightDifference = screenHeight - (r.bottom - r.top);
            if (heightDifference <= (screenHeight / 3)) {
            } else {
            }
        }
    };


    /**
     * The grid has one cell per picked picture plus a trailing add cell while fewer than nine are
     * picked.
     */
    class MyAdapter extends BaseAdapter {


        private List<LocalMedia> paths;

        public MyAdapter(List<LocalMedia> pictures, GridView gridView) {
            if (pictures != null) {
                paths = pictures;
            }
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // The position equal to the list size is the add cell. With 3 pictures picked
                    // the picker is opened allowing 9 - 3 = 6 more.
                    if (i == paths.size()) {
                        SelectPicOrVideoUtils.selectPicture(DynamicAddActivity.this, 9 - paths.size(), false, false, true);
                    }
                }
            });
        }

        @Override
        public int getCount() {
            // Cell count: an empty list gives 1 (add cell only), 1 to 8 pictures give size + 1,
            // and exactly 9 gives 9 with no add cell. Example: 4 pictures give 5 cells.
            int i = 9;
            if (paths == null || paths.size() == 0) {
                i = 1;
            } else if (paths.size() != 9) {
                i = paths.size() + 1;
            }
            return i;
        }

        @Override
        public Object getItem(int i) {
            // The position stands in for the item; nothing reads the media object through this
            // method.
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            view = LayoutInflater.from(DynamicAddActivity.this).inflate(R.layout.item_select_pic2, null);
            ImageView delete = (ImageView) view.findViewById(R.id.delete);
            ImageView iv_videoadd = (ImageView) view.findViewById(R.id.iv_videoadd);
            ImageView roundiv_taskadd_icon = (ImageView) view.findViewById(R.id.roundiv_taskadd_icon);
            // Add cell: shows the add icon and hides delete. Any other position shows the picture
            // at that index, loaded by Glide from its local path.
            if (i == paths.size() && paths.size() < 9) {
                iv_videoadd.setVisibility(View.VISIBLE);
                delete.setVisibility(View.GONE);

            } else {
                iv_videoadd.setVisibility(View.GONE);
                delete.setVisibility(View.VISIBLE);
                String path = paths.get(i).getPath();

                Glide.with(DynamicAddActivity.this).load(path).into(roundiv_taskadd_icon);


            }
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Removing from the shared list also shrinks picPaths, and the redraw brings
                    // the add cell back if the count drops below nine.
                    paths.remove(i);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            notifyDataSetChanged();
                        }
                    });
                }
            });
            return view;
        }
    }

    /**
     * The dialog opens before branching; each path afterwards closes it through showSuccess,
     * showFailure or the empty-post check in sendDynamic.
     */
    private void send() {
        customDialog = CustomDialog.show(this, "发送中...", true, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {

            }
        });

        if (picPaths != null && !picPaths.isEmpty()) {
            // The callback receives a JSON list of Common entries whose getPath value is used as
            // the remote object key for each upload.
            OssTokenUtil.getFilelistToken(3, "213216", picPaths, true, new CallBack() {
                @Override
                public void success(int flag, String result) {
                    LogUtil.e("result----" + result);
                    imageUrls = DataFactory.jsonToArrayList(result, Common.class);
                    if (imageUrls != null && !imageUrls.isEmpty() && picPaths != null && !picPaths.isEmpty()) {
                        successNum = 0;
                        // Loops over the returned entries and pairs each one by index with the
                        // compressed local file of the matching picked picture.
                        for (int i = 0; i < imageUrls.size(); i++) {
                            LogUtil.e("uploadpath---" + imageUrls.get(i) + "picpath------" + picPaths.get(i).getCompressPath());
                            upload(imageUrls.get(i).getPath(), picPaths.get(i).getCompressPath());
                        }
                    }
                }

                @Override
                public void failure(int flag, String msg) {
                    showFailure();

                }
            });
        } else {
            sendDynamic(null);
        }
    }

    private void upload(String path, String picPath) {
        // Upload target: bucket name, remote object key from the token response, and the local
        // compressed file.
        PutObjectRequest put = new PutObjectRequest("jfbucket", path, picPath);
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
            }
        });
        //然后调用oss的异步上传方法提交上传
        OssTokenUtil.oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                LogUtil.e("uploadFilePath------" + request.getUploadFilePath());
                // The counter is incremented on the UI thread, so completions arriving from upload
                // threads do not interleave. With 3 pictures, the third success makes successNum
                // equal 3 and triggers the publish.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        successNum++;
                        if (successNum == picPaths.size()) {
                            sendDynamic(imageUrls);
                        }
                    }
                });
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // 请求异常
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    clientExcepion.printStackTrace();
                }
                if (serviceException != null) {
                    // 服务异常
                    LogUtil.e("ErrorCode------" + serviceException.getErrorCode());
                }
                // A failed upload does not stop the others. successNum then stays below the
                // picture count, so this attempt never reaches sendDynamic.
                showFailure();
            }
        });

    }

    /**
     * Called with null for a text-only post and with the uploaded entries after all uploads
     * succeed.
     */
    private void sendDynamic(List<Common> imageUrls) {
        String content = richEditText.getText().toString();

        //去除退格
        if (StringUtils.isNotBlank(content)) {
            // Replaces backspace characters in the text with spaces before it is sent.
            content = content.replace("\b", " ");
        }
        // The bean receives these lists as the editor returns them; the toJson calls below do not
        // change them.
        List<UserModel> userJson = richEditText.getRealUserList();
        if (userJson != null && !userJson.isEmpty()) {
            DataFactory.toJson(userJson);
        }
        List<TopicModel> topicJson = richEditText.getRealTopicList();
        if (topicJson != null && !topicJson.isEmpty()) {
            DataFactory.toJson(topicJson);
        }
        // Empty or whitespace-only text counts as empty when there are no images.
        if (StringUtils.isBlank(content) && (imageUrls == null || imageUrls.size() == 0)) {//文本和图片为空
            showToastShort(this, "不能发送空动态");
            customDialog.cancel();
            return;
        }
        // Joins the remote paths with commas and no trailing comma. Example: paths a, b, c give
        // "a,b,c"; no images give "".
        String images = "";
        if (imageUrls != null && !imageUrls.isEmpty()) {
            for (int i = 0; i < imageUrls.size(); i++) {
                String paths = imageUrls.get(i).getPath();
                if (i == imageUrls.size() - 1) {
                    images += paths;
                } else {
                    images += paths + ",";
                }
            }
        }

        DynamicAddBean dynamicAddBean = new DynamicAddBean();
        dynamicAddBean.setText(content);
        dynamicAddBean.setImages(images);
        dynamicAddBean.setUserJson(userJson);
        dynamicAddBean.setSubjectJson(topicJson);
        dynamicAddBean.setTaskId(taskId);
        dynamicAddBean.setCircleId(classId);
        // The type is always "1" for posts from this screen.
        dynamicAddBean.setType("1");

        // Both result handlers switch to the UI thread themselves, so it does not matter which
        // thread delivers the callback.
        HttpHelper.gethttpHelper().doPost("https://api.parentapp.example/api/content/v1/shareMoment/publish", dynamicAddBean, new CallBack() {
            @Override
            public void success(int flag, String result) {
                showSuccess();
            }

            @Override
            public void failure(int flag, String msg) {
                showFailure();

            }
        });


    }

    private void showSuccess() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                customDialog.cancel();
                showToastShort(DynamicAddActivity.this, "动态发送成功");
                EventBus.getDefault().post(new WorkUploadEvent(1));
                // Result code 2 tells the launching screen a post was published before this one
                // closes.
                setResult(2);
                finish();
            }
        });
    }

    /**
     * Unlike showSuccess, this keeps the screen open with its text and pictures, so the user can
     * press send again.
     */
    private void showFailure() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                customDialog.cancel();
                showToastShort(DynamicAddActivity.this, "动态发送失败");
                EventBus.getDefault().post(new WorkUploadEvent(0));
            }
        });
    }
}

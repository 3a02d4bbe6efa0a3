/*
 * Lets the user compose a post with text, @-mentioned users, #topics and up to nine pictures, and
 * then submit it. initView sets up the title-bar send button, the picture grid (MyAdapter) and the
 * RichEditText. User and topic pickers are started with startActivityForResult, and
 * onActivityResult inserts their results into the editor. send shows a progress dialog and then
 * either posts straight away or first uploads each picture to OSS. It calls sendDynamic only once
 * every upload has succeeded. picPaths is one shared list used by the grid, the picker results and
 * the upload loop, and it lines up by index with the server paths in imageUrls.
 */
package com.talrivel.zhuoyueparent.ui.activity.task;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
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
import com.talrivel.zhuoyueparent.base.XjfApplication;
import com.talrivel.zhuoyueparent.entity.Common;
import com.talrivel.zhuoyueparent.entity.DynamicAddBean;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.ui.dialog.CustomDialog;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.utils.GlideUtil;
import com.talrivel.zhuoyueparent.utils.LogUtil;
import com.talrivel.zhuoyueparent.utils.OssTokenUtil;
import com.talrivel.zhuoyueparent.utils.ScreenUtils;
import com.talrivel.zhuoyueparent.utils.SelectPicOrVideoUtils;
import com.talrivel.zhuoyueparent.view.DynamicAddView;
import com.talrivel.zhuoyueparent.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @描述：发布动态的界面
 */
public class DynamicAddActivity extends BaseActivity {

    /**
     * These five fields are filled from the layout by DynamicAddActivity_ViewBinding and set back
     * to null by its unbind.
     */
    @BindView(R.id.titlebar)
    public TitleBar titleBar;
    @BindView(R.id.gv_dynamic)
    public GridView gridView;
    @BindView(R.id.ret_dynamicadd)
    public RichEditText richEditText;
    @BindView(R.id.rl_dynamicadd)
    public LinearLayout rlDynamicadd;
    @BindView(R.id.dynamicRelayView)
    public DynamicAddView dynamicAddView;

    //发送按钮控件
    private TextView tvSend;
    /**
     * Progress dialog created in send and cancelled by showSuccess, by showFailure, or by the
     * empty-post check in sendDynamic, so those paths rely on send having run first.
     */
    private CustomDialog customDialog;
    /**
     * This same list instance is handed to MyAdapter, so pictures added in onActivityResult and
     * removed by a cell's delete button are seen by both the grid and the upload loop. Element i
     * is uploaded to the path in imageUrls element i.
     */
    private List<LocalMedia> picPaths;
    /**
     * Upload targets parsed from the token response; their paths become the comma-joined image
     * field of the post.
     */
    private ArrayList<Common> imageUrls;
    private MyAdapter adapter;    //核心代码,GridView 适配器
    //课班ID
    private String classId;
    /**
     * taskId and classId come from the launching Intent's "task_id" and "class_id" extras and are
     * sent as taskId and circleId; they are null when the extra is absent.
     */
    private String taskId;
    /**
     * Request codes must stay distinct from each other and from PictureConfig.CHOOSE_REQUEST,
     * which onActivityResult treats as the picture result.
     */
    public static final int REQUEST_USER_CODE_CLICK = 2222;
    /**
     * The INPUT codes come from typing @ or # in the editor and the CLICK codes come from the
     * DynamicAddView buttons; onActivityResult picks a different RichEditText resolve method for
     * each.
     */
    public static final int REQUEST_USER_CODE_INPUT = 1111;
    public static final int REQUEST_TOPIC_CODE_INPUT = 3333;
    public static final int REQUEST_TOPIC_CODE_CLICK = 4444;

    /**
     * These two lists are given to RichEditBuilder so the editor can track the topics and users
     * inserted into the text.
     */
    List<TopicModel> topicModelsEd = new ArrayList<>();
    List<UserModel> nameListEd = new ArrayList<>();

    @Override
    public int getContentView() {
        return R.layout.activity_dynamic_add;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus.register throws if the class has no @Subscribe method, which is why the empty
        // Event handler below exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The isRegistered check keeps unregister from running on an instance that is not
        // registered.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {

        Intent intent = this.getIntent();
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
        // The send button starts disabled at half opacity; the only place that enables it is the
        // picture-result branch of onActivityResult.
        tvSend.setAlpha(0.5f);
        tvSend.setEnabled(false);

        picPaths = new ArrayList<>();
        // The adapter wraps picPaths directly and also installs the grid's item-click listener.
        adapter = new MyAdapter(picPaths, gridView);
        gridView.setAdapter(adapter);
        initRichEditText();
        // Focuses the editor, shows the soft keyboard and attaches the layout listener that
        // measures the keyboard.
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
                // Uses the CLICK code, so the result goes through resolveAtResult rather than the
                // typed-@ variant.
                startActivityForResult(UserListActivity.class, REQUEST_USER_CODE_CLICK);
            }

            @Override
            public void selectTopic() {
                startActivityForResult(TopicListActivity.class, REQUEST_TOPIC_CODE_CLICK);
            }

            @Override
            public void selectPicture() {
            }
        });
    }

    @Override
    public void initListener() {

    }


    private void initRichEditText() {
        // With these listeners, typing @ or # in the editor opens the matching picker, and the
        // chosen items are shown in the given colour.
        new RichEditBuilder()
                .setEditText(richEditText)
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
                        //输入了 #， 需要显示话题列表来选择
                        //onActivityResult 拿到要插入的话题信息后，调用resolveTopicResultByEnter 插入
                        startActivityForResult(TopicListActivity.class, REQUEST_TOPIC_CODE_INPUT);
                    }
                }).builder();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results other than RESULT_OK are ignored, so a cancelled picker changes nothing.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_USER_CODE_INPUT:
                    //处理用户返回的数据
                    UserModel modelUserIn = (UserModel) data.getSerializableExtra
                            ("data");
                    // The "ByEnterAt" variant is used because the user already typed the @
                    // character, unlike the button-started case below.
                    richEditText.resolveAtResultByEnterAt(modelUserIn);
                    break;
                case REQUEST_USER_CODE_CLICK:
                    //处理用户返回的数据
                    UserModel modelUserClick = (UserModel) data.getSerializableExtra
                            ("data");
                    richEditText.resolveAtResult(modelUserClick);
                    break;
                case REQUEST_TOPIC_CODE_INPUT:
                    TopicModel modelTopicIn = (TopicModel) data.getSerializableExtra
                            ("data");
                    richEditText.resolveTopicResultByEnter(modelTopicIn);
                    break;
                case REQUEST_TOPIC_CODE_CLICK:
                    TopicModel modelTopicClick = (TopicModel) data.getSerializableExtra
                            ("data");
                    richEditText.resolveTopicResult(modelTopicClick);
                    break;
                case PictureConfig.CHOOSE_REQUEST:
                    //选择图片返回参数
                    tvSend.setAlpha(1f);
                    tvSend.setEnabled(true);
                    List<LocalMedia> localMedias = PictureSelector.obtainMultipleResult(data);
                    // The picker was limited to 9 minus the current count, so appending keeps the
                    // total at nine or fewer. For example, 4 existing plus at most 5 picked gives
                    // 9.
                    picPaths.addAll(localMedias);
                    adapter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }

        }
    }

    /**
     * 输入框 自动弹出键盘
     */
    private void showInputManager(EditText et) {
        et.setFocusable(true);
        et.setFocusableInTouchMode(true);
        et.requestFocus();
        // This listener is never removed here, so it runs on every layout pass of rlDynamicadd.
        rlDynamicadd.getViewTreeObserver().addOnGlobalLayoutListener(mLayoutChangeListener);
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The flag 1 is InputMethodManager.SHOW_IMPLICIT.
        imm.showSoftInput(et, 1);
    }

    ViewTreeObserver.OnGlobalLayoutListener mLayoutChangeListener = new ViewTreeObserver.OnGlobalLayoutListener() {

        @Override
        public void onGlobalLayout() {
            Rect r = new Rect();
            getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
            // Example: a container height of 1800 and a status bar of 60 give allHeight 1740. A
            // visible frame of 1000 then gives heightDiff 740, which is above 1740/3 = 580 and so
            // takes the keyboard branch.
            int allHeight = rlDynamicadd.getHeight() - ScreenUtils.getStatusHeight(DynamicAddActivity.this);
            int heightDiff = allHeight - (r.bottom - r.top);

            if (heightDiff > allHeight / 3) {
                //大于1/3屏幕 一般是键盘
            } else {
                //小于1/3屏幕 一般是选择面板

            }
        }
    };

    private void send() {
        // The dialog is shown before either branch so that every later outcome has a dialog to
        // cancel.
        customDialog = CustomDialog.show(DynamicAddActivity.this, "发送中...", true, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
            }
        });
        // With no pictures, the text is posted at once and imageList is null.
        if (picPaths == null || picPaths.isEmpty()) {
            sendDynamic(null);
        } else {
            // The result string is parsed as a JSON array of Common, one entry per selected
            // picture, whose getPath is used as the OSS object key.
            OssTokenUtil.getFilelistToken(3, "213216", picPaths, true, new CallBack() {
                @Override
                public void success(int what, String result) {
                    LogUtil.e("result------------------" + result);
                    imageUrls = DataFactory.jsonToArrayList(result, Common.class);
                    if (imageUrls != null && !imageUrls.isEmpty() && picPaths != null && !picPaths.isEmpty()) {
                        // The counter is reset before any upload starts, because the upload
                        // callbacks compare it with the picture count.
                        successNum = 0;
                        for (int i = 0; i < imageUrls.size(); i++) {
                            // Pictures are paired with upload paths by index, and the compressed
                            // file is uploaded rather than the original.
                            upload(imageUrls.get(i).getPath(), picPaths.get(i).getCompressPath());
                        }
                    }
                }

                @Override
                public void failure(int what, String ex) {
                    showFailure();
                }
            });
        }
    }

    /**
     * Count of finished uploads for the current send. It is only incremented inside runOnUiThread,
     * so concurrent upload callbacks update it one at a time.
     */
    int successNum = 0;
    private void upload(String up_path, String local_path) {
        LogUtil.e("up path-------------------------" + up_path);
        // Puts the local file into bucket "jfbucket" under the object key up_path.
        PutObjectRequest request =
                new PutObjectRequest("jfbucket", up_path, local_path);
        request.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
            }
        });

        OssTokenUtil.oss.asyncPutObject(request, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {

            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // The counter and sendDynamic are touched only on the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        successNum++;
                        // Compared with picPaths.size(). With 3 pictures, the third successful
                        // callback triggers the post with imageUrls.
                        if (successNum == picPaths.size()) {
                            sendDynamic(imageUrls);
                        }
                    }
                });
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // Request exception
                if (clientExcepion != null) {
                    // Local exception, such as a network exception
                    clientExcepion.printStackTrace();
                }
                if (serviceException != null) {
                    // Service exception
                    LogUtil.e("ErrorCode------" + serviceException.getErrorCode());
                }
                // Each failed upload calls showFailure on its own, so every failure gives its own
                // toast and its own WorkUploadEvent(0).
                showFailure();
            }
        });
    }

    private void sendDynamic(List<Common> imageList) {
        String text = richEditText.getText().toString();
        if (StringUtils.isNotBlank(text)) {
            // Any backspace characters in the editor text are turned into spaces before posting.
            text = text.replace("\b", " ");
        }
        List<UserModel> realUserList = richEditText.getRealUserList();
        String userJson = "";
        if (realUserList != null && !realUserList.isEmpty()) {
            userJson = DataFactory.toJson(realUserList);
        }

        List<TopicModel> realTopicList = richEditText.getRealTopicList();
        String topicJson = "";
        if (realTopicList != null && !realTopicList.isEmpty()) {
            topicJson = DataFactory.toJson(realTopicList);
        }
        // Rejects a post with no images and empty or whitespace-only text.
        if (StringUtils.isBlank(text) && (imageList == null || imageList.size() == 0)) {
            showToastShort(DynamicAddActivity.this, "不能发送空动态");
            // The dialog must be cancelled here because no request follows and neither showSuccess
            // nor showFailure will run.
            customDialog.cancel();
            return;
        }
        String imageJson = "";
        // Joins the paths with commas and no trailing comma. For example, a, b, c gives "a,b,c", a
        // single path gives "a", and no images gives "".
        if (imageList != null && !imageList.isEmpty()) {
            for (int i = 0; i < imageList.size(); i++) {
                String path = imageList.get(i).getPath();
                if (i == imageList.size() - 1) {
                    imageJson = imageJson + path;
                } else {
                    imageJson = imageJson + path + ",";
                }
            }
        }

        DynamicAddBean dynamicAddBean = new DynamicAddBean();
        dynamicAddBean.setText(text);
        dynamicAddBean.setImages(imageJson);
        // The raw user and topic lists are put on the bean, not the JSON strings built above.
        dynamicAddBean.setUserJson(realUserList);
        dynamicAddBean.setSubjectJson(realTopicList);
        dynamicAddBean.setTaskId(taskId);
        dynamicAddBean.setCircleId(classId);
        dynamicAddBean.setType("1");
        // Both callbacks go through showSuccess or showFailure, which switch to the UI thread
        // before touching the dialog.
        HttpHelper.getHttpHelper().doPost(Connects.dynamic_add, dynamicAddBean, new CallBack() {
            @Override
            public void success(int what, String result) {
                showSuccess();
            }

            @Override
            public void failure(int what, String ex) {
                showFailure();
            }
        });
    }

    private void showSuccess() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // On success the screen cancels the dialog, announces WorkUploadEvent(1), returns
                // result code 2 to its caller and closes.
                customDialog.cancel();
                showToastShort(DynamicAddActivity.this, "动态发送成功");
                EventBus.getDefault().post(new WorkUploadEvent(1));
                setResult(2);
                finish();
            }
        });
    }

    private void showFailure() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // On failure the screen stays open with the user's text and pictures, so send can
                // be pressed again.
                customDialog.cancel();
                showToastShort(DynamicAddActivity.this, "动态发送失败");
                EventBus.getDefault().post(new WorkUploadEvent(0));
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(WorkUploadEvent event) {
    }


    //添加的时候点击图片的适配器
    class MyAdapter extends BaseAdapter {

        private List<LocalMedia> paths;

        public MyAdapter(List<LocalMedia> paths, GridView gridView) {
            // Keeps the caller's list rather than a copy, so notifyDataSetChanged is enough to
            // show outside changes.
            if (paths != null) {
                this.paths = paths;
            }
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Only the trailing add cell (position equal to the list size) opens the
                    // picker, limited to the remaining slots. For example, with 4 selected the
                    // cell is at position 4 and allows 5 more.
                    if (position == MyAdapter.this.paths.size()) {
                        SelectPicOrVideoUtils.selectPicture(DynamicAddActivity.this, 9 - MyAdapter.this.paths.size(), false, false, true);
                    }
                }
            });
        }

        @Override
        public int getCount() {
            // An empty list shows just the add cell. Nine pictures show nine cells and no add
            // cell, and otherwise the count is size + 1, so 3 pictures give 4 cells.
            if (paths == null || paths.size() == 0) {
                return 1;
            }
            return paths.size() == 9 ? 9 : paths.size() + 1;

        }

        @Override
        public Object getItem(int position) {
            // Items are identified only by their position; the list element is not returned.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @SuppressLint("ViewHolder")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new view is inflated on every call and convertView is not reused, which is what
            // the ViewHolder lint suppression covers.
            convertView = LayoutInflater.from(DynamicAddActivity.this).inflate(R.layout.item_select_pic2, null);
            ImageView tv_del = convertView.findViewById(R.id.delete);
            ImageView tv_image = convertView.findViewById(R.id.iv_videoadd);
            ImageView roundiv_taskadd_icon = convertView.findViewById(R.id.roundiv_taskadd_icon);
            // The add-cell test matches getCount: the cell at index size exists only below nine
            // pictures.
            if (position == paths.size() && paths.size() < 9) {
                tv_image.setVisibility(View.VISIBLE);
                tv_del.setVisibility(View.GONE);
            } else {
                tv_image.setVisibility(View.GONE);
                tv_del.setVisibility(View.VISIBLE);
                String path = paths.get(position).getPath();
                Glide.with(XjfApplication.context).load(path)
                        .apply(GlideUtil.getAvarOptions()).into(roundiv_taskadd_icon);
            }

            tv_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes by the position captured when this cell was built, and then rebuilds
                    // the grid so the positions after it shift down.
                    paths.remove(position);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            notifyDataSetChanged();
                        }
                    });
                }
            });
            return convertView;
        }
    }
}

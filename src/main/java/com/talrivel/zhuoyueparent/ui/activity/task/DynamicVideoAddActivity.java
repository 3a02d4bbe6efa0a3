/*
 * Builds a video post for a task. The user picks one video of at most 150 MB and a frame from it
 * becomes the cover. The user then writes text with @users and #topics, picks a category and
 * toggles the tags loaded for that category. initView starts and binds VideoUploadService. The
 * publish button stays disabled until a video passes the size check, and a tap hands all collected
 * values to the bound service and closes the screen. The user, topic and video pickers return
 * through onActivityResult, keyed by request code. The category and tag chips are rebuilt in full
 * whenever one is clicked.
 */
package com.talrivel.zhuoyueparent.ui.activity.task;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.media.MediaMetadataRetriever;
import android.os.IBinder;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.sdk.android.vod.upload.VODUploadClient;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.shuyu.textutillib.RichEditBuilder;
import com.shuyu.textutillib.RichEditText;
import com.shuyu.textutillib.listener.OnEditTextUtilJumpListener;
import com.shuyu.textutillib.model.TopicModel;
import com.shuyu.textutillib.model.UserModel;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.BaseActivity;
import com.talrivel.zhuoyueparent.entity.Common;
import com.talrivel.zhuoyueparent.entity.HomeTab;
import com.talrivel.zhuoyueparent.entity.Item;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.service.VideoUploadService;
import com.talrivel.zhuoyueparent.ui.dialog.CustomDialog;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.utils.LogUtil;
import com.talrivel.zhuoyueparent.utils.ScreenUtils;
import com.talrivel.zhuoyueparent.utils.SelectPicOrVideoUtils;
import com.talrivel.zhuoyueparent.utils.ServiceUtils;
import com.talrivel.zhuoyueparent.view.DynamicAddView;
import com.talrivel.zhuoyueparent.view.TagLayout;
import com.talrivel.zhuoyueparent.view.TitleBar;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * 视频动态的添加
 */
public class DynamicVideoAddActivity extends BaseActivity {


    //请求用户选择的CODE
    public static final int REQUEST_USER_CODE_CLICK = 2222;
    /**
     * The four request codes are distinct so onActivityResult can tell which picker replied. The
     * _INPUT codes come from typing @ or # in the editor and the _CLICK codes come from the
     * DynamicAddView buttons.
     */
    public static final int REQUEST_USER_CODE_INPUT = 1111;

    //请求话题的CODE
    public static final int REQUEST_TOPIC_CODE_CLICK = 4444;
    public static final int REQUEST_TOPIC_CODE_INPUT = 3333;
    @BindView(R.id.dynamicRelayView)
    public DynamicAddView dynamicAddView;
    @BindView(R.id.ret_dynamicadd)
    public RichEditText richEditText;
    @BindView(R.id.rl_dynamicadd)
    public LinearLayout rlDynamicadd;
    @BindView(R.id.titlebar)
    public TitleBar titleBar;
    @BindView(R.id.tagLayout_category)
    public TagLayout tlCategory;
    @BindView(R.id.tagLayout_tag)
    public TagLayout tlTag;
    @BindView(R.id.iv_videoadd)
    public ImageView ivVideoadd;
    @BindView(R.id.iv_videoaddLayout)
    public LinearLayout iv_videoaddLayout;
    List<TopicModel> topicModelsEd = new ArrayList<>();
    List<UserModel> nameListEd = new ArrayList<>();
    private TextView tvSend;
    private String classId, taskId;
    private List<LocalMedia> picVideos;//选择的视频图片
    private String categoryId;//视频分类id
    /**
     * Stays null until a category is chosen and its tag string comes back non-blank. Each Item
     * keeps its own isSelect flag.
     */
    private List<Item> tags;//分类标签
    private Bitmap bitmap;//截取的视频封面
    /**
     * Set in onServiceConnected and cleared in onServiceDisconnected.
     */
    VideoUploadService videoUploadService;

    private static final int PERMISSIONS_REQUEST_CODE = 1;
    private VODUploadClient uploader;
    private String videoId;
    private CustomDialog customDialog;
    private ArrayList<Common> imageUrls;

    @Override
    public int getContentView() {
        return R.layout.activity_dynamicvideo_add;
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        classId = intent.getStringExtra("class_id");
        taskId = intent.getStringExtra("task_id");
        titleBar.setTitle("发布视频作业");
        tvSend = titleBar.getRightTextView();
        titleBar.setRightTextViewVisibility(View.VISIBLE);
        tvSend.setText("发布");
        tvSend.setTextSize(12);
        tvSend.setPadding(33, 10, 33, 10);
        tvSend.setTextColor(Color.parseColor("#FFFFFF"));
        tvSend.setBackgroundResource(R.drawable.bg_common_green_13dp);
        // Starts dimmed and disabled. It is enabled only in onActivityResult, after a picked video
        // passes the size check.
        tvSend.setAlpha(0.5f);
        tvSend.setEnabled(false);
        picVideos = new ArrayList<>();
        initRichEditText();
        Intent service = new Intent(this, VideoUploadService.class);
        // The service is started as well as bound, so it keeps running after this activity unbinds
        // in onDestroy. Without this, finishing right after setData would end a service held only
        // by the binding.
        if (!ServiceUtils.isServiceRunning(this, ".service.VideoUploadService")) {
            LogUtil.e("startService-------------------------------------success");
            startService(service);
        }
        // isBind becomes true once the bind request is accepted.
        if (!isBind) {
            isBind = bindService(service, serviceConnection, Context.BIND_AUTO_CREATE);
            LogUtil.e("bindService-------------------------------------binding");
        }
        showInputManager(richEditText);

        tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Publishing needs tags loaded for a chosen category and a cover bitmap from a
                // picked video. If either is missing, a toast is shown and nothing is sent.
                if (richEditText.getRealTopicList() == null || richEditText.getRealUserList() == null || tags == null || bitmap == null || picVideos == null) {
                    Toast.makeText(DynamicVideoAddActivity.this, "还有填入的选项", Toast.LENGTH_SHORT).show();
                } else {
                    // All collected values go to the service in one call, and the activity then
                    // closes, leaving the service with the data.
                    videoUploadService.setData(richEditText.getRealTopicList(), richEditText.getRealUserList(),
                            richEditText.getText().toString(), tags, bitmap, categoryId, picVideos, taskId, classId);
                    finish();
                }

            }
        });
        iv_videoaddLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When a video is already chosen, tapping the area plays it. Otherwise it opens
                // the picker for one video, and the result comes back as
                // PictureConfig.CHOOSE_REQUEST.
                if (picVideos.size() > 0) {
                    PictureSelector.create(DynamicVideoAddActivity.this)
                            .externalPictureVideo(picVideos.get(0).getPath());
                } else {
                    //选择视频
                    SelectPicOrVideoUtils.selectVideo(DynamicVideoAddActivity.this, 1, false, false, true);
                }
            }
        });
        dynamicAddView.setOnDynamicAddDialogListener(new DynamicAddView.OnDynamicAddDialogListener() {
            @Override
            public void selectUser() {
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
        // The category list loads when the screen opens, and the tags load only after a category
        // chip is tapped.
        getCategoryList();
        requestPermission();
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinds only if bindService accepted the request, and resets the flag so it is not
        // unbound twice.
        if (isBind) {
            unbindService(serviceConnection);
            isBind = false;
        }
    }

    @Override
    public void initListener() {

    }

    private void requestPermission() {
        // The storage permission is requested only when it is not already granted.
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    PERMISSIONS_REQUEST_CODE);
        }
    }

    /**
     * 分类列表
     */
    private void getCategoryList() {
        HttpHelper.getHttpHelper().doGetList(Connects.video_category_list, null, new CallBack() {
            @Override
            public void success(int state, String msg) {
                ArrayList<HomeTab> tabs = DataFactory.jsonToArrayList(msg, HomeTab.class);
                try {
                    // -1 matches no index, so no chip is highlighted at first. Exceptions thrown
                    // while building the chips are caught and printed instead of crashing the
                    // callback.
                    setCategoryView(tabs, -1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failure(int state, String msg) {

            }
        });
    }

    private void setCategoryView(final ArrayList<HomeTab> list, final int pos) {
        // runOnUiThread runs the block at once on the main thread or posts it there from any other
        // thread. This keeps the view changes on the UI thread whichever thread the callback uses.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A null or empty list clears the chips and stops, so old categories are not left
                // on screen.
                if (list != null && list.size() != 0) {
                    tlCategory.removeAllViews();
                }else {
                    tlCategory.removeAllViews();
                    return;
                }
                for (int i = 0; i < list.size(); i++) {
                    TextView textView = new TextView(DynamicVideoAddActivity.this);
                    textView.setText(list.get(i).getCategoryName());
                    textView.setTextSize(13);
                    textView.setPadding(28, 14, 28, 14);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.setMargins(10, 10, 10, 10);
                    textView.setLayoutParams(params);
                    // Only the chip at pos is drawn as selected. For example, tapping the third
                    // chip rebuilds all chips with pos 2.
                    if (pos == i) {
                        textView.setBackgroundResource(R.drawable.bg_focus_green);
                        textView.setTextColor(Color.parseColor("#FFFFFF"));
                    } else {
                        textView.setBackgroundResource(R.drawable.et_unfocus_bg);
                        textView.setTextColor(Color.parseColor("#999999"));
                    }
                    tlCategory.addView(textView);
                    final int finalI = i;
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The tap records the category, redraws the chips with this one
                            // highlighted, and then fetches that category's tags.
                            categoryId = list.get(finalI).getCategoryId();
                            setCategoryView(list, finalI);
                            getTags(list.get(finalI).getCategoryId());
                        }
                    });
                }
            }
        });
    }

    /**
     * 标签列表
     */
    private void getTags(String categoryId) {
        Map<String, Object> map = new HashMap<>();
        map.put("categoryId", categoryId);
        HttpHelper.getHttpHelper().doGet(Connects.video_categorytag_list, map, new CallBack() {
            @Override
            public void success(int state, String msg) {
                // The response carries the tags as one comma-separated string. For example,
                // "a,b,c" becomes three Items, all unselected.
                String tagss = DataFactory.getValue("tags", msg);
                if (StringUtils.isNotBlank(tagss)) {
                    String[] tags = tagss.split(",");
                    // A new list replaces the old one, so choosing another category drops earlier
                    // tag selections. When the string is blank, the previous list and chips are
                    // left as they were.
                    DynamicVideoAddActivity.this.tags = new ArrayList<>();
                    DynamicVideoAddActivity.this.tags.clear();
                    for (String s : tags) {
                        Item tag = new Item();
                        tag.setTags(s);
                        DynamicVideoAddActivity.this.tags.add(tag);
                    }
                    if (DynamicVideoAddActivity.this.tags != null) {
                        setCategoryTagView(DynamicVideoAddActivity.this.tags);
                    }
                }
            }

            @Override
            public void failure(int state, String msg) {

            }
        });
    }

    private void setCategoryTagView(final List<Item> list) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (list != null && list.size() != 0) {
                    tlTag.removeAllViews();
                } else {
                    tlTag.removeAllViews();
                    return;
                }
                for (int i = 0; i < list.size(); i++) {
                    TextView textView = new TextView(DynamicVideoAddActivity.this);
                    textView.setText(list.get(i).getTags());
                    textView.setTextSize(13);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.setMargins(10, 10, 10, 10);
                    textView.setPadding(28, 14, 28, 14);
                    textView.setLayoutParams(params);
                    // A chip's look comes from its Item's isSelect flag, so any number of tags can
                    // be selected at once.
                    if (list.get(i).isSelect) {
                        textView.setBackgroundResource(R.drawable.bg_focus_green);
                        textView.setTextColor(Color.parseColor("#FFFFFF"));
                    } else {
                        textView.setBackgroundResource(R.drawable.et_unfocus_bg);
                        textView.setTextColor(Color.parseColor("#999999"));
                    }
                    tlTag.addView(textView);
                    final int finalI = i;
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The flag is toggled on the shared Item, and the whole tag row is
                            // redrawn from the same list. The tags field sent on publish therefore
                            // carries the selections.
                            list.get(finalI).setSelect(!list.get(finalI).isSelect);
                            setCategoryTagView(list);
                        }
                    });
                }
            }
        });
    }

    private void initRichEditText() {
        // Both mentions and topics use the same colour. Typing @ or # calls the jump listener,
        // which opens the matching picker with the _INPUT request code.
        new RichEditBuilder().setEditText(richEditText)
                .setTopicModels(topicModelsEd)//传入话题
                .setUserModels(nameListEd)//传入@
                .setColorAtUser("#6283ac")//@的颜色
                .setColorTopic("#6283ac")//话题的颜色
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
                .builder();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so data is read only when RESULT_OK comes back.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_USER_CODE_INPUT:
                    // Picks typed with @ or # use the ByEnter resolve methods, and picks from the
                    // buttons use the plain ones. Both return the chosen model under the "data"
                    // extra.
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
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> localMedia = PictureSelector.obtainMultipleResult(data);
                    // Only the first picked item is used, matching the picker being opened for one
                    // video.
                    File file = new File(localMedia.get(0).getPath());
                    //限定上传视频大小不超过150M
                    if (file.length() > 150 * 1024 * 1024) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(DynamicVideoAddActivity.this, "请选择小于150M的视频", Toast.LENGTH_SHORT).show();
                            }
                        });
                    } else {
                        tvSend.setAlpha(1f);
                        tvSend.setEnabled(true);
                        // The cover frame is taken from the file and shown in place of the add
                        // image. picVideos is then replaced so it holds only this video.
                        bitmap = getVideoThumb(localMedia.get(0).getPath());
                        ivVideoadd.setImageBitmap(bitmap);
                        picVideos.clear();
                        picVideos.addAll(localMedia);
                    }
                    break;
            }
        }
    }

    //获取视频的封面图
    public static Bitmap getVideoThumb(String path) {
        // getFrameAtTime with no time returns a representative frame chosen by the platform.
        // Exceptions from setDataSource or getFrameAtTime reach the caller, and the finally block
        // runs first.
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        try {
            media.setDataSource(path);
            return media.getFrameAtTime();
        } finally {
            try {
                // The retriever is always released, and a failure during release is only logged so
                // it does not hide the result.
                media.release();
            } catch (Exception e) {
                LogUtil.e("release retriever failed");
            }
        }
    }

    /**
     * 弹起输入法
     */
    private void showInputManager(EditText editText) {
        // The field is made focusable and given focus before showSoftInput is called. The same
        // method also registers the layout listener on rlDynamicadd.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        rlDynamicadd.getViewTreeObserver().addOnGlobalLayoutListener(mLayoutChangeListener);
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    //是否为关闭说明
    private boolean isCloseDescrip = true;
    private boolean isBind = false;
    //监听活动窗口的变化，当显示页面变化时会有回调
    ViewTreeObserver.OnGlobalLayoutListener mLayoutChangeListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            //获取窗口的可见区域
            Rect r = new Rect();
            getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
            int screenHeight = rlDynamicadd.getHeight() - ScreenUtils.getStatusHeight(DynamicVideoAddActivity.this);
            //显示页面拿到的内容实际高度
            int visiableHeight = r.bottom - r.top;
            //被遮挡的高度
            int key = screenHeight - visiableHeight;
            //键盘弹出项键盘未显示的三分之一
            int keyValue = screenHeight / 3;
        }
    };


    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast needs the service to return its own LocalBinder, which holds for a service
            // running in this app's process.
            VideoUploadService.LocalBinder binder = (VideoUploadService.LocalBinder) service;
            videoUploadService = binder.getService();
            isBind = true;
            LogUtil.e("bindService-------------------------------------success");
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // isBind is left as is here, so onDestroy still calls unbindService after an
            // unexpected disconnect.
            videoUploadService = null;
            LogUtil.e("bindService-------------------------------------fail");
        }
    };
}

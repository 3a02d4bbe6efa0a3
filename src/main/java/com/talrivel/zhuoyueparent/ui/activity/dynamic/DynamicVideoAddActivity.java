/*
 * Collects a video task for publishing: one picked video, text with #topics and @users, a category
 * and toggled tags, then hands all of it to VideoUploadService. initView reads class and task ids
 * from the intent, starts the service when it is not found among running services, and binds to
 * it. The send button stays dimmed and disabled until a video of 150 MB or less is accepted.
 * Categories load at start; tapping one stores categoryId, redraws the chips and fetches that
 * category's tags as toggleable Item chips. Topic and user pickers report back through
 * onActivityResult under four request codes. Publishing passes the collected data to the bound
 * service and closes the screen.
 */
package com.talrivel.zhuoyueparent.ui.activity.dynamic;

import android.Manifest;
import android.app.ActivityManager;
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
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.utils.LogUtil;
import com.talrivel.zhuoyueparent.utils.ScreenUtils;
import com.talrivel.zhuoyueparent.utils.SelectPicOrVideoUtils;
import com.talrivel.zhuoyueparent.view.CustomDialog;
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
 * 发布视频作业的Activity，可选择一个视频，添加话题、@用户、分类和标签
 */
public class DynamicVideoAddActivity extends BaseActivity {

    @BindView(R.id.ret_dynamicadd)
    public RichEditText richEditText;
    @BindView(R.id.titlebar)
    public TitleBar titleBar;
    @BindView(R.id.iv_videoadd)
    public ImageView ivVideoadd;
    @BindView(R.id.iv_videoaddLayout)
    public LinearLayout iv_videoaddLayout;
    @BindView(R.id.rl_dynamicadd)
    public LinearLayout rlDynamicadd;
    @BindView(R.id.dynamicRelayView)
    public DynamicAddView dynamicAddView;
    @BindView(R.id.tagLayout_category)
    public TagLayout tlCategory;
    @BindView(R.id.tagLayout_tag)
    public TagLayout tlTag;

    private TextView tvSend;
    private VODUploadClient uploader;
    private CustomDialog customDialog;
    private ArrayList<Common> imageUrls;
    /**
     * INPUT codes are for pickers opened by typing @ or # in the editor. CLICK codes are for
     * pickers opened from DynamicAddView. onActivityResult resolves the two kinds differently.
     */
    public static final int REQUEST_USER_CODE_INPUT = 1111;
    public static final int REQUEST_USER_CODE_CLICK = 2222;
    public static final int REQUEST_TOPIC_CODE_INPUT = 3333;
    public static final int REQUEST_TOPIC_CODE_CLICK = 4444;

    private String videoId;
    /**
     * Replaced as a whole on each accepted pick. Whether it is empty decides whether tapping the
     * video area previews the video or opens the picker.
     */
    private List<LocalMedia> picVideos;
    /**
     * Thumbnail of the picked video, shown in ivVideoadd. It must be non-null before publishing is
     * allowed.
     */
    private Bitmap bitmap;
    /**
     * Set only by tapping a category chip. The send check does not test it, so it can still be
     * null when setData runs.
     */
    private String categoryId;

    /**
     * Null until some category returns non-blank tags. Each Item carries its own selection flag,
     * and the tag chips toggle that same list.
     */
    private List<Item> tags;
    private String classId;
    private String taskId;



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
        // Send starts at half opacity and disabled. onActivityResult makes it opaque and enabled
        // once a video within the size limit is accepted.
        tvSend.setAlpha(0.5f);
        tvSend.setEnabled(false);
        picVideos = new ArrayList<>();
        initRichEditText();
        Intent newintent = new Intent(this,VideoUploadService.class);
        // The service is started as well as bound, so it keeps running after onDestroy unbinds it.
        if(!isServiceRunning(this,VideoUploadService.class.getName())){
            LogUtil.e("startService-------------------------------------success");
            startService(newintent);
        }
        if(!isBind){
            // isBind records whether the bind request was accepted, before any connection exists.
            // onServiceConnected sets it true again.
            isBind = bindService(newintent,serviceConnection, Context.BIND_AUTO_CREATE);
            LogUtil.e("bindService-------------------------------------binding");
        }
        showInputManager(richEditText);
        tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // tags is non-null only after a category returned tags, and bitmap only after a
                // video was accepted. Otherwise a toast asks the user to fill in the remaining
                // items and the screen stays open.
                if (richEditText.getRealTopicList() != null
                        && richEditText.getRealUserList() != null
                        && tags != null
                        && bitmap != null
                        && picVideos != null ) {

                    // Everything, including the thumbnail Bitmap, goes to the bound service, and
                    // the activity then finishes.
                    videoUploadService.setData(richEditText.getRealTopicList(),
                            richEditText.getRealUserList(),
                            richEditText.getText().toString(),
                            tags,
                            bitmap,
                            categoryId,
                            picVideos,
                            taskId,
                            classId);
                    finish();
                }else{
                    Toast.makeText(DynamicVideoAddActivity.this,"还有填入的选项",Toast.LENGTH_SHORT).show();
                }

            }
        });

        iv_videoaddLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Once a video is held, tapping the area plays it instead of reopening the picker.
                if(picVideos.size()>0){
                    //视频预览播放
                    PictureSelector.create(DynamicVideoAddActivity.this).externalPictureVideo(picVideos.get(0).getPath());
                }else{
                    SelectPicOrVideoUtils.selectVideo(DynamicVideoAddActivity.this,1,false,false,true);
                }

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

        // The category request and the storage permission check both start as soon as the view is
        // set up.
        getCategoryList();
        requestPermission();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // isBind turns true once the bind request succeeds, so a pending connection is unbound
        // too.
        if(isBind){
            this.unbindService(serviceConnection);
            isBind = false;
        }

    }

    VideoUploadService videoUploadService;
    private boolean isBind = false;

    /**
     * Keeps the service from the LocalBinder in videoUploadService while connected and clears it
     * on disconnect.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            VideoUploadService.LocalBinder binder = (VideoUploadService.LocalBinder) iBinder;
            videoUploadService = binder.getService();
            isBind = true;
            LogUtil.e("bindService-------------------------------------success");
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            // isBind stays true here, so onDestroy still unbinds.
            videoUploadService = null;
            LogUtil.e("bindService-------------------------------------fail");

        }
    };

    /**
     * Asks ActivityManager for at most 10 running services and compares each one's class name with
     * className. It returns false when the list is empty or nothing matches, so a service outside
     * those 10 entries reads as not running.
     */
    public  static boolean isServiceRunning(Context mContext,String className) {
        boolean isRunning = false;
        ActivityManager activityManager = (ActivityManager)
                mContext.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> serviceList
                = activityManager.getRunningServices(10);
        if (!(serviceList.size()>0)) {
            return false;
        }
        for (int i=0; i<serviceList.size(); i++) {
            if (serviceList.get(i).service.getClassName().equals(className) == true) {
                isRunning = true;
                break;
            }
        }
        return isRunning;
    }

    private static final int PERMISSIONS_REQUEST_CODE  = 1;
    private void requestPermission() {
        // Storage write permission is requested only when it is not already granted.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)!= PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    PERMISSIONS_REQUEST_CODE);
        }
    }
    private void getCategoryList() {

        // No query parameters are sent. setCategoryView posts its view work with runOnUiThread, so
        // it can be called straight from this callback.
        HttpHelper.gethttpHelper().doGetList(Connects.video_category_list, null, new CallBack() {
            @Override
            public void success(int type, String result) {
                ArrayList<HomeTab> list = DataFactory.jsonToArrayList(result, HomeTab.class);

                if(list !=null){
                    setCategoryView(list,-1);

                }

            }

            @Override
            public void failure(int type, String msg) {

            }
        });

    }

    /**
     * Rebuilds every category chip. position is the highlighted index, and -1 highlights none. For
     * example, tapping the third chip redraws with position 2, so that chip turns green and the
     * rest grey.
     */
    private void setCategoryView(ArrayList<HomeTab> list,int position) {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A null or empty list just clears the chips.
                if(list!=null && list.size()!=0){
                    tlCategory.removeAllViews();
                    for(int i = 0;i<list.size();i++){
                        TextView tv = new TextView(DynamicVideoAddActivity.this);
                        tv.setText(list.get(i).getCategoryName());

                        tv.setTextSize(13);
                        tv.setPadding(28,14,28,14);
                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                        lp.setMargins(10,10,10,10);
                        tv.setLayoutParams(lp);
                        if(position == i){
                            tv.setBackgroundResource(R.drawable.bg_focus_green);
                            tv.setTextColor(Color.parseColor("#FFFFFF"));
                        }else{
                            tv.setBackgroundResource(R.drawable.et_unfocus_bg);
                            tv.setTextColor(Color.parseColor("#999999"));
                        }

                        tlCategory.addView(tv);
                        final int finalI = i;
                        tv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The previous category's tags stay in tags until this request
                                // returns a non-blank tag string.
                                categoryId = list.get(finalI).getCategoryId();
                                setCategoryView(list,finalI);
                                getTags(list.get(finalI).getCategoryId());
                            }
                        });
                    }


                }else{
                    tlCategory.removeAllViews();

                }
            }
        });

    }

    /**
     * The response's "tags" field is a comma-separated string. For example, "a,b" becomes two
     * Items whose selection flag is left at its default.
     */
    private void getTags(String categoryId) {
        Map<String, Object> map = new HashMap<>();
        map.put("categoryId", categoryId);

        HttpHelper.gethttpHelper().doGet(Connects.video_categorytag_list, map, new CallBack() {
            @Override
            public void success(int type, String result) {

                String sTags = DataFactory.getValue("tags", result);
                // A blank value leaves both tags and the tag chips as they were for the previous
                // category.
                if(StringUtils.isNotBlank(sTags)){
                    String[] strings = sTags.split(",");
                    tags = new ArrayList<Item>();
                    tags.clear();
                    for(int i = 0; i<strings.length;i++){
                        Item item = new Item();
                        item.setTags(strings[i]);
                        tags.add(item);
                    }
                    if(tags!=null){
                        setCategoryTagView(tags);
                    }
                }

            }

            @Override
            public void failure(int type, String msg) {

            }
        });

    }

    /**
     * Redraws all tag chips from each Item's isSelect flag. Tapping a chip flips that flag on the
     * shared Item and redraws, so the flags in tags are what setData later receives.
     */
    private void setCategoryTagView(List<Item> items) {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(items!=null && items.size()!=0){
                    tlTag.removeAllViews();
                    for(int i = 0;i<items.size();i++){
                        TextView tv = new TextView(DynamicVideoAddActivity.this);
                        tv.setText(items.get(i).getTags());

                        tv.setTextSize(13);
                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                        lp.setMargins(10,10,10,10);
                        tv.setPadding(28,14,28,14);
                        tv.setLayoutParams(lp);
                        if(items.get(i).isSelect){
                            tv.setBackgroundResource(R.drawable.bg_focus_green);
                            tv.setTextColor(Color.parseColor("#FFFFFF"));
                        }else{
                            tv.setBackgroundResource(R.drawable.et_unfocus_bg);
                            tv.setTextColor(Color.parseColor("#999999"));
                        }

                        tlTag.addView(tv);
                        final int finalI = i;
                        tv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                items.get(finalI).setSelect(!items.get(finalI).isSelect);
                                setCategoryTagView(items);
                            }
                        });
                    }


                }else{
                    tlTag.removeAllViews();

                }
            }
        });

    }


    @Override
    public void initListener() {


    }
    /**
     * Lists handed to RichEditBuilder as the editor's topic and user models.
     */
    List<TopicModel> topicModelsEd = new ArrayList<>();
    List<UserModel> nameListEd = new ArrayList<>();
    @Override
    public void initData() {

    }

    /**
     * Colours mentions and topics, and opens the user or topic picker with an INPUT code when @ or
     * # is typed.
     */
    private void initRichEditText() {
        RichEditBuilder richEditBuilder = new RichEditBuilder();
        richEditBuilder
                .setEditText(richEditText)
                //添加#实体
                .setTopicModels(topicModelsEd)
                //添加@实体
                .setUserModels(nameListEd)
                //修改@颜色
                .setColorAtUser("#6283ac")
                //修改#颜色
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
                .builder();
    }
    private boolean isCloseDescrip = true;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as a cancelled picker, are ignored, so data is read
        // only on success.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
              //视频选择结果回调
              case PictureConfig.CHOOSE_REQUEST:

                  List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                  File file = new File(selectList.get(0).getPath());
                  // The limit is 150 × 1024 × 1024 = 157,286,400 bytes. A larger file only shows a
                  // toast and leaves any earlier selection and the send state unchanged.
                  if (file.length() > 150 * 1024 * 1024) {
                      runOnUiThread(new Runnable() {
                          @Override
                          public void run() {
                              Toast.makeText(DynamicVideoAddActivity.this, "请选择小于150M的视频", Toast.LENGTH_SHORT).show();
                          }
                      });


                  }else{
                      // An accepted video enables send, builds the thumbnail and replaces
                      // picVideos with the new selection.
                      tvSend.setAlpha(1f);
                      tvSend.setEnabled(true);
                      bitmap = getVideoThumb(selectList.get(0).getPath());
                      ivVideoadd.setImageBitmap(bitmap);
                      picVideos.clear();
                      picVideos.addAll(selectList);
                  }
                  break;
                //输入框带‘@’的返回
                case REQUEST_USER_CODE_INPUT:
                    // Both user pickers and both topic pickers return their model as the
                    // Serializable extra "data".
                    UserModel userModel = (UserModel) data.getSerializableExtra("data");
                    richEditText.resolveAtResultByEnterAt(userModel);
                    break;
                //添加动态上的@，直接后面添加，没有输入@
                case REQUEST_USER_CODE_CLICK:
                    UserModel userModel2 = (UserModel) data.getSerializableExtra("data");
                    richEditText.resolveAtResult(userModel2);
                    break;
                //输入框带#的返回
                case REQUEST_TOPIC_CODE_INPUT:
                    TopicModel topicModel = (TopicModel) data.getSerializableExtra("data");
                    richEditText.resolveTopicResultByEnter(topicModel);
                    break;
                //添加动态上的#，直接后面添加，没有输入#
                case REQUEST_TOPIC_CODE_CLICK:
                    TopicModel topicModel2 = (TopicModel) data.getSerializableExtra("data");

                    richEditText.resolveTopicResult(topicModel2);
                    break;

            }
        }
    }

    /**
     * getFrameAtTime() with no time returns a representative frame. The finally block releases the
     * retriever even when setDataSource throws, and a failing release is only logged.
     */
    public static Bitmap getVideoThumb(String path) {
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        try {
            media.setDataSource(path);
            return media.getFrameAtTime();
        } finally {
            try {
                media.release();
            } catch (Exception e) {
                LogUtil.e("release retriever failed");
            }
        }
    }
    /**
     * Compares the visible window height with the layout height minus the status bar. For example,
     * a layout height of 1800 and a visible height of 1000 give a difference of 800, which is
     * above 600 (a third of 1800), so the keyboard counts as shown.
     */
    ViewTreeObserver.OnGlobalLayoutListener mLayoutChangeListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {

            Rect r = new Rect();
            //获取当前界面可视部分
            DynamicVideoAddActivity.this.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
            //布局高度减去状态栏高度
            int screenHeight = rlDynamicadd.getHeight() - ScreenUtils.getStatusHeight(DynamicVideoAddActivity.this);
            int heightDifference = screenHeight - (r.bottom - r.top);
            //注意这个heightDifference，只有区域很大的变化的时候，我们才做处理
            boolean isKeyBoardShow = heightDifference > screenHeight/3;

            if(isKeyBoardShow){
            }
        }
    };

  /**
   * Focuses the editor, registers the layout listener on rlDynamicadd, then asks the input method
   * to show the keyboard. The flag 1 equals InputMethodManager.SHOW_IMPLICIT.
   */
  private void showInputManager(final EditText et) {
        //设置可获得焦点
        et.setFocusable(true);
        et.setFocusableInTouchMode(true);
        //请求获得焦点
        et.requestFocus();
        rlDynamicadd.getViewTreeObserver().addOnGlobalLayoutListener(mLayoutChangeListener);
        //调用系统输入法
        InputMethodManager inputManager =
                (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(et,1);

    }


}

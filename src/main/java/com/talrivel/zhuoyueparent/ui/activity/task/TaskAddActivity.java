/*
 * Creates a new task for a class or edits an existing one, depending on whether the starting
 * intent carries a "taskId" extra. In edit mode getTask fills the form from the server and keeps
 * the cover key in oldPath. A picture chosen through the picker lands in picPaths via
 * onActivityResult. On send, a chosen picture goes through sendPic, which obtains an object path,
 * then upload, which stores the compressed file on OSS, and then submitTask or editTask posts the
 * form with that path as coverImage; without a picture those two are called directly with null.
 * The send button starts disabled in create mode, is enabled by any successful activity result,
 * and is disabled while requests run.
 */
package com.talrivel.zhuoyueparent.ui.activity.task;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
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
import com.makeramen.roundedimageview.RoundedImageView;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.BaseActivity;
import com.talrivel.zhuoyueparent.entity.Common;
import com.talrivel.zhuoyueparent.entity.Task;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.utils.CheckImgUtils;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.utils.LogUtil;
import com.talrivel.zhuoyueparent.utils.OssTokenUtil;
import com.talrivel.zhuoyueparent.utils.SelectPicOrVideoUtils;
import com.talrivel.zhuoyueparent.view.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class TaskAddActivity extends BaseActivity {

    @BindView(R.id.titlebar)
    public TitleBar titleBar;
    @BindView(R.id.addLayout)
    public FrameLayout addLayout;
    @BindView(R.id.roundiv_taskadd_icon)
    public RoundedImageView roundiv_taskadd_icon;
    @BindView(R.id.et_taskadd_content)
    public EditText etConent;
    @BindView(R.id.et_title)
    public EditText et_title;
    @BindView(R.id.iv_videoadd)
    public ImageView iv_videoadd;

    /**
     * Class id from the intent; only submitTask sends it, as "circleId".
     */
    private String classId;
    /**
     * Cover key of the loaded task, without the CDN host prefix; editTask falls back to it when no
     * new picture was uploaded, and it stays null in create mode.
     */
    private String oldPath;
    private TextView tvSend;
    /**
     * Null selects create mode; it is tested again in the send handler and after a successful
     * upload to choose between submitTask and editTask.
     */
    private String taskId;
    /**
     * Picker result; only the first entry is previewed and uploaded, and null or empty means no
     * new cover.
     */
    private List<LocalMedia> picPaths;

    @Override
    public int getContentView() {
        return R.layout.activity_task_add;
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        classId = intent.getStringExtra("class_id");
        taskId = intent.getStringExtra("taskId");
        tvSend = titleBar.getRightTextView();
        titleBar.setRightTextViewVisibility(View.VISIBLE);
        // In create mode the button stays disabled until onActivityResult sees RESULT_OK, so
        // nothing can be sent before the picker returns successfully.
        if (taskId == null) {
            titleBar.setTitle("发布作业");
            tvSend.setText("发布");
            tvSend.setAlpha(0.5f);
            tvSend.setEnabled(false);
        } else {
            titleBar.setTitle("编辑作业");
            tvSend.setText("提交");
            // Asynchronous; the form is filled later on the UI thread, or the screen closes if
            // loading fails.
            getTask();
        }
        tvSend.setTextSize(12);
        tvSend.setPadding(33, 10, 33, 10);
        tvSend.setTextColor(Color.parseColor("#FFFFFF"));
        tvSend.setBackgroundResource(R.drawable.bg_common_green_13dp);
        tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Title and content must both be non-blank after trimming, so a title of only
                // spaces is rejected, though the untrimmed text is what gets posted.
                if (StringUtils.isBlank(etConent.getText().toString().trim()) || StringUtils.isBlank(et_title.getText().toString().trim())) {
                    showToastShort(TaskAddActivity.this, "还有未填入项");
                    return;
                }
                // With a picture the chain is sendPic, then upload, then submitTask or editTask;
                // without one coverImage is null, and editTask then resends oldPath.
                if (picPaths != null && picPaths.size() > 0) {
                    sendPic();
                } else {
                    if (taskId == null) {
                        submitTask(null);
                    } else {
                        editTask(null);
                    }
                }
                // Disabled to block repeat taps while requests run. The failure callbacks of the
                // upload steps, submitTask and editTask enable it again.
                tvSend.setAlpha(0.5f);
                tvSend.setEnabled(false);
            }
        });
        addLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The chosen media comes back through onActivityResult with
                // PictureConfig.CHOOSE_REQUEST.
                SelectPicOrVideoUtils.selectPicture(TaskAddActivity.this, 1, true, true, true);
            }
        });
    }

    /**
     * Loads the task by appending taskId to the detail URL; a response code of 2 returns with the
     * form left empty, and otherwise the parsed Task fills the form on the UI thread.
     */
    private void getTask() {
        String url = Connects.task_detail + "/" + taskId;
        HttpHelper.getHttpHelper().doGet(url, null, new CallBack() {
            @Override
            public void success(int code, final String result) {
                if (code == 2) {
                    return;
                }
                final Task task = (Task) DataFactory.getInstanceByJson(Task.class, result);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The placeholder icon is hidden because a cover image is loaded into the
                        // preview.
                        iv_videoadd.setVisibility(View.GONE);
                        et_title.setText(task.getTitle());
                        etConent.setText(task.getContent());
                        // Glide rejects a destroyed Activity, and the response may arrive after
                        // the screen has closed.
                        if (!isDestroyed()) {
                            Glide.with(TaskAddActivity.this).load("http://oss.cdn.example/" + task.getCoverImage()).into(roundiv_taskadd_icon);
                        }
                        // Stored without the host prefix so editTask can resend the key in the
                        // form the server returned it.
                        oldPath = task.getCoverImage();
                    }
                });
            }

            @Override
            public void failure(int code, String result) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToastShort(TaskAddActivity.this, "作业加载失败");
                        // Without the task there is nothing to edit, so the screen closes.
                        finish();
                    }
                });
            }
        });
    }

    /**
     * Asks OssTokenUtil for upload paths for picPaths; the first returned Common path becomes the
     * OSS object key and the first picture's compressed file is what gets sent.
     */
    private void sendPic() {
        if (picPaths == null || picPaths.isEmpty()) {
            return;
        }
        OssTokenUtil.getFilelistToken(3, "213214", picPaths, true, new CallBack() {
            @Override
            public void success(int code, String result) {
                LogUtil.e("result----" + result);
                ArrayList<Common> commonList = DataFactory.jsonToArrayList(result, Common.class);
                // An empty or unparsable path list ends the chain here, and no submit or edit
                // request follows.
                if (commonList == null || commonList.isEmpty()) {
                    return;
                }
                Log.e("lixiaofei", "success:图片路径 " + CheckImgUtils.checkImg(commonList.get(0).getPath()));
                // picPaths is read again inside the callback, after the token request has
                // returned.
                if (picPaths == null || picPaths.isEmpty()) {
                    return;
                } else {
                    upload(commonList.get(0).getPath(), picPaths.get(0).getCompressPath());
                }
            }

            @Override
            public void failure(int code, String result) {
                showToastUiShort(TaskAddActivity.this, "上传失败");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tvSend.setAlpha(1f);
                        tvSend.setEnabled(true);
                    }
                });
            }
        });
    }

    /**
     * Puts the local file at filePath into the "jfbucket" bucket under the key uploadPath.
     * Completion is reported asynchronously, which is why UI changes in the callbacks go through
     * runOnUiThread.
     */
    private void upload(final String uploadPath, String filePath) {
        PutObjectRequest request = new PutObjectRequest("jfbucket", uploadPath, filePath);
        request.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
            }
        });
        OssTokenUtil.oss.asyncPutObject(request, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                LogUtil.e("uploadFilePath------" + request.getUploadFilePath());
                // The object key, not a full URL, is sent as coverImage, matching the key form
                // that getTask reads back and prefixes with the CDN host.
                if (taskId == null) {
                    submitTask(uploadPath);
                } else {
                    editTask(uploadPath);
                }
            }

            // A failed upload is logged, a message is shown and the send button is enabled
            // again. Neither submitTask nor editTask is called.
            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // 请求异常
                if (clientException != null) {
                    // 本地异常如网络异常等
                    clientException.printStackTrace();
                }
                if (serviceException != null) {
                    // 服务异常
                    LogUtil.e("ErrorCode------" + serviceException.getErrorCode());
                }
                showToastUiShort(TaskAddActivity.this, "上传失败");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tvSend.setAlpha(1f);
                        tvSend.setEnabled(true);
                    }
                });
            }
        });
    }


    /**
     * Posts a new task with circleId, title, content and coverImage to class_task_add and closes
     * the screen on success.
     */
    private void submitTask(String coverImage) {
        Map<String, Object> map = new HashMap<>();
        map.put("circleId", classId);
        map.put("title", et_title.getText().toString());
        // Null when no picture was chosen; HashMap accepts the null value.
        map.put("coverImage", coverImage);
        map.put("content", etConent.getText().toString());
        HttpHelper.getHttpHelper().doPost(Connects.class_task_add, map, new CallBack() {
            @Override
            public void success(int code, String result) {
                showToastUiShort(TaskAddActivity.this, "作业创建成功");
                finish();
            }

            @Override
            public void failure(int code, String result) {
                showToastUiShort(TaskAddActivity.this, "作业创建失败");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tvSend.setAlpha(1f);
                        tvSend.setEnabled(true);
                    }
                });
            }
        });
    }
    /**
     * Posts the edited task, keyed by taskId instead of circleId, to edit_work and closes the
     * screen on success.
     */
    private void editTask(String coverImage ){
        LogUtil.e("oldPath------"+oldPath);
        Map<String, Object> map = new HashMap<>();
        map.put("id",taskId);
        map.put("title", et_title.getText().toString());
        // For example, editing only the title with no new picture sends the cover key loaded by
        // getTask.
        if (coverImage == null) {
            map.put("coverImage",oldPath);
        } else {
            map.put("coverImage",coverImage);
        }
        map.put("content", etConent.getText().toString());
        HttpHelper.getHttpHelper().doPost(Connects.edit_work, map, new CallBack() {
            @Override
            public void success(int code, String result) {
                showToastUiShort(TaskAddActivity.this,"作业修改成功");
                finish();
            }

            @Override
            public void failure(int code, String result) {
                showToastUiShort(TaskAddActivity.this,"作业修改失败");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tvSend.setAlpha(1f);
                        tvSend.setEnabled(true);
                    }
                });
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
     * Any RESULT_OK enables the send button before the request code is checked; a CHOOSE_REQUEST
     * result then replaces the selection and shows the first picture's compressed file as the
     * cover preview.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            tvSend.setAlpha(1f);
            tvSend.setEnabled(true);
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // Replaces any earlier selection, so only the latest pick is uploaded.
                    picPaths = PictureSelector.obtainMultipleResult(data);
                    if (picPaths != null && picPaths.size() > 0) {
                        iv_videoadd.setVisibility(View.GONE);
                        Glide.with(this).load(picPaths.get(0).getCompressPath()).into(roundiv_taskadd_icon);
                    }
                    break;
            }
        }
    }
}

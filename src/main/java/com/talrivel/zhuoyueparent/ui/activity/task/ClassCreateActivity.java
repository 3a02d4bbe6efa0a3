/*
 * Lets the user name a new class, optionally pick one cover picture and toggle an audit switch,
 * then creates the class on the server. On submit it first checks the title. With a picked
 * picture, it asks OssTokenUtil for upload paths, uploads the compressed local file to OSS, and
 * only then posts the create request with the remote path. Without one, it posts at once with a
 * null cover. picPaths is filled by onActivityResult and auditopen by the switch, and both are
 * read at submit time. On success it opens the new class's detail screen and closes itself.
 */
package com.talrivel.zhuoyueparent.ui.activity.task;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.BaseActivity;
import com.talrivel.zhuoyueparent.entity.Classes;
import com.talrivel.zhuoyueparent.entity.Common;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.router.RouterCenter;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.utils.LogUtil;
import com.talrivel.zhuoyueparent.utils.OssTokenUtil;
import com.talrivel.zhuoyueparent.utils.SelectPicOrVideoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class ClassCreateActivity extends BaseActivity {

    @BindView(R.id.et_createclass_title)
    public EditText etTitle;
    @BindView(R.id.iv_createclass_coverimage)
    public ImageView ivCoverimage;
    @BindView(R.id.iv_createclass_audit)
    public ImageView ivAudit;

    /**
     * Media returned by the picture picker; stays null until a pick succeeds, and only its first
     * entry is used for the preview and the upload.
     */
    private List<LocalMedia> picPaths;

    /**
     * Audit switch state, flipped on each tap and sent as verifyStstus, 1 when true and 0 when
     * false; starts false.
     */
    boolean auditopen = false;

    @Override
    public int getContentView() {
        return R.layout.activity_creat_class;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {
    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.et_createclass_submit,R.id.iv_back, R.id.ll_createclass_updateimage, R.id.iv_createclass_audit})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_createclass_updateimage:
                // Opens the picker for a single picture; the chosen file comes back through
                // onActivityResult, which handles only PictureConfig.CHOOSE_REQUEST.
                SelectPicOrVideoUtils.selectPicture(this, 1, true, true, true);
                break;
            case R.id.iv_createclass_audit:
                // The background image is swapped together with the flag, so the icon shows the
                // value that will be submitted.
                if (!auditopen) {
                    ivAudit.setBackgroundResource(R.mipmap.switch_open);
                    auditopen = true;
                } else {
                    ivAudit.setBackgroundResource(R.mipmap.switch_close);
                    auditopen = false;
                }
                break;
            case R.id.et_createclass_submit:
                // The blank check uses the trimmed text, so a title of only spaces is rejected,
                // but createClass sends the untrimmed text.
                if (StringUtils.isBlank(etTitle.getText().toString().trim())) {
                    showToastShort(this, "班级名称不能为空");
                    break;
                }
                // A picked picture routes through the upload first, and createClass then runs from
                // the upload callback, so the create request is only sent after the file is
                // stored.
                if (picPaths != null && picPaths.size() > 0) {
                    sendPic();
                } else {
                    createClass(null);
                }
                break;
        }
    }

    // 上传封面
    private void sendPic() {
        // Returns without any request when nothing was picked, so a direct call with no selection
        // does nothing.
        if (picPaths == null || picPaths.isEmpty()) {
            return;
        }
        // Requests upload targets for the picked files; the first arguments are passed as they
        // stand, and the reply is a JSON list read as Common entries.
        OssTokenUtil.getFilelistToken(3, "213214", picPaths, true, new CallBack() {
            @Override
            public void success(int type, String result) {
                LogUtil.e("result----" + result);
                ArrayList<Common> imageUrls = DataFactory.jsonToArrayList(result, Common.class);
                // Only the first returned path and the first picture are paired; if the reply is
                // empty or does not parse, nothing is uploaded and no message is shown.
                if (imageUrls != null && !imageUrls.isEmpty() && picPaths != null && !picPaths.isEmpty()) {
                    upload(imageUrls.get(0).getPath(), picPaths.get(0).getCompressPath());
                }
            }

            @Override
            public void failure(int type, String msg) {
                // A token failure stops the flow here, so no class is created.
                showToastUiShort(ClassCreateActivity.this, "上传失败");
            }
        });
    }

    /**
     * uploadPath is final because the anonymous callback reads it; it is both the OSS object key
     * and the cover value later sent to the server.
     */
    private void upload(final String uploadPath, String picPath) {
        // 构造上传请求，参数依次为上传的空间，上传之后文件路径名，本地地址
        PutObjectRequest put = new PutObjectRequest("jfbucket", uploadPath, picPath);

        // Progress is ignored because the listener body is empty.
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {

            }
        });
        // 异步上传
        OssTokenUtil.oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                LogUtil.e("uploadFilePath------" + request.getUploadFilePath());
                // Passing the remote key rather than the local path ties the stored cover to the
                // uploaded object.
                createClass(uploadPath);
            }

            // On this path createClass is not called and the class is not created. The errors are
            // logged and the user is told that the upload failed.
            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                showToastUiShort(ClassCreateActivity.this, "上传失败");
                // 请求异常
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    clientExcepion.printStackTrace();
                }
                if (serviceException != null) {
                    // 服务异常
                    LogUtil.e("ErrorCode------" + serviceException.getErrorCode());
                }
            }
        });
    }

    // 创建圈子
    private void createClass(String picPath) {
        // Builds the create request; coverImage is null when no picture was chosen.
        Map<String, Object> map = new HashMap<>();
        map.put("name", etTitle.getText().toString());
        map.put("coverImage", picPath);
        map.put("verifyStstus", auditopen ? 1 : 0);

        HttpHelper.gethttpHelper().doPost(Connects.create_class, map, new CallBack() {
            @Override
            public void success(int type, String result) {
                showToastUiShort(ClassCreateActivity.this, "班级创建成功");
                // If the reply does not parse as Classes, the success toast still shows but the
                // screen neither navigates nor closes.
                final Classes classes = (Classes) DataFactory.getInstanceByJson(Classes.class, result);
                if (classes != null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Navigation and finish run on the main thread, and the id from the
                            // reply selects the detail screen.
                            RouterCenter.toClassDetail(classes.getId());
                            finish();
                        }
                    });
                }
            }

            @Override
            public void failure(int type, String msg) {
                // The server's message is shown as given.
                showToastUiShort(ClassCreateActivity.this, msg);
            }
        });

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves any earlier selection and preview in place.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    picPaths = PictureSelector.obtainMultipleResult(data);
                    // The preview loads the compressed path, which is the same file that upload
                    // later sends.
                    if (picPaths != null && picPaths.size() > 0) {
                        Glide.with(this).load(picPaths.get(0).getCompressPath()).into(ivCoverimage);
                    }
                    break;
            }
        }
    }
}

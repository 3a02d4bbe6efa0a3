/*
 * Loads an existing class by the class_id extra, fills the title, cover and audit switch from the
 * reply, and lets the user edit and save them. Saving follows the same path as creation. A newly
 * picked picture is uploaded to OSS through server-issued paths before updateClass posts;
 * otherwise updateClass posts at once. classes, set by getDetail, supplies the id and the previous
 * cover, so a save tapped before the detail arrives is refused. The member list screen is opened
 * with the same class id.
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
import com.talrivel.zhuoyueparent.entity.ClassAttach;
import com.talrivel.zhuoyueparent.entity.Common;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.utils.AppUtils;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.utils.GlideUtil;
import com.talrivel.zhuoyueparent.utils.LogUtil;
import com.talrivel.zhuoyueparent.utils.OssTokenUtil;
import com.talrivel.zhuoyueparent.utils.SelectPicOrVideoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class ClassUpdateActivity extends BaseActivity {

    @BindView(R.id.et_updateclass_title)
    public EditText etTitle;
    @BindView(R.id.iv_updateclass_coverimage)
    public ImageView ivCoverimage;
    @BindView(R.id.iv_updateclass_audit)
    public ImageView ivAudit;

    /**
     * Picker result; a non-empty list means a new cover replaces the saved one on submit.
     */
    private List<LocalMedia> picPaths;
    /**
     * Parsed detail reply; it is null until getDetail succeeds and stays null if parsing fails.
     */
    private ClassAttach classes;
    private String classId;
    /**
     * Audit state, set from verifyStstus when the detail loads (1 means true) and flipped by the
     * switch.
     */
    public boolean auditopen = false;

    @Override
    public int getContentView() {
        return R.layout.activity_update_class;
    }

    @Override
    public void initView() {
        // getStringExtra returns null when the extra is absent, and the detail request is then
        // sent with a null circleId.
        classId = getIntent().getStringExtra("class_id");
        getDetail();
    }

    private void getDetail() {
        Map<String, Object> map = new HashMap<>();
        map.put("circleId", classId);
        // userId is only added for a logged-in user; the detail request is sent either way.
        if (AppUtils.isLogin(this)) {
            map.put("userId", AppUtils.getUserId(this));
        }
        HttpHelper.gethttpHelper().doGet(Connects.class_detail, map, new CallBack() {
            @Override
            public void success(int type, String result) {
                // The parsed result is stored before the hop to the main thread, so updateClass
                // can use it as soon as it is set.
                classes = (ClassAttach) DataFactory.getInstanceByJson(ClassAttach.class, result);
                if (classes == null) {
                    showToastUiShort(ClassUpdateActivity.this, "获取班级信息失败");

                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The flag and its icon are both set from the saved value, so a submit
                            // sends it back unchanged unless the switch is tapped.
                            auditopen = classes.getCircleinfo().getVerifyStstus() == 1;
                            etTitle.setText(classes.getCircleinfo().getName());
                            // The cover is loaded from a fixed host prefix joined to the stored
                            // coverImage path, using GlideUtil's class cover options.
                            Glide.with(ClassUpdateActivity.this).load("http://images.example/" + classes.getCircleinfo().getCoverImage()).apply(GlideUtil.getClassCoverOptions()).into(ivCoverimage);
                            if (auditopen) {
                                ivAudit.setBackgroundResource(R.mipmap.switch_open);
                            } else {
                                ivAudit.setBackgroundResource(R.mipmap.switch_close);
                            }
                        }
                    });
                }
            }
            @Override
            public void failure(int type, String msg) {
                showToastUiShort(ClassUpdateActivity.this, "获取班级信息失败");
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.et_updateclass_submit, R.id.iv_back, R.id.ll_updateclass_handlemember, R.id.ll_updateclass_updateimage, R.id.iv_updateclass_audit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.et_updateclass_submit:
                if (StringUtils.isBlank(etTitle.getText().toString().trim())) {
                    showToastShort(this, "班级名称不能为空");
                    break;
                }
                // Same branching as creation: with a new picture, the save waits for the upload
                // callback.
                if (picPaths != null && picPaths.size() > 0) {
                    sendPic();
                } else {
                    updateClass(null);
                }
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_updateclass_handlemember:
                // Passes on the same class_id extra this screen received.
                Intent toMember = new Intent(this, ClassMemberListActivity.class);
                toMember.putExtra("class_id", classId);
                startActivity(toMember);
                break;
            case R.id.ll_updateclass_updateimage:
                // Single-picture pick; the result arrives in onActivityResult.
                SelectPicOrVideoUtils.selectPicture(this, 1, true, true, true);
                break;
            case R.id.iv_updateclass_audit:
                if (!auditopen) {
                    ivAudit.setBackgroundResource(R.mipmap.switch_open);
                    auditopen = true;
                } else {
                    ivAudit.setBackgroundResource(R.mipmap.switch_close);
                    auditopen = false;
                }
                break;
        }

    }

    private void sendPic() {
        // Returns with no request when nothing was picked.
        if (picPaths == null || picPaths.isEmpty()) {
            return;
        }
        // Same upload-target request as creation; the arguments are passed as they stand, and the
        // reply is read as a JSON list of Common.
        OssTokenUtil.getFilelistToken(3, "213214", picPaths, true, new CallBack() {
            @Override
            public void success(int type, String result) {
                LogUtil.e("result----" + result);
                ArrayList<Common> imageUrls = DataFactory.jsonToArrayList(result, Common.class);
                // Pairs the first returned path with the first picked file; an empty or unparsable
                // reply ends the flow without a message.
                if (imageUrls != null && !imageUrls.isEmpty() && picPaths != null && !picPaths.isEmpty()) {
                    upload(imageUrls.get(0).getPath(), picPaths.get(0).getCompressPath());
                }
            }

            @Override
            public void failure(int type, String msg) {
                showToastUiShort(ClassUpdateActivity.this, "上传失败");
            }
        });
    }

    /**
     * uploadPath is final for the callback and doubles as the new coverImage value.
     */
    private void upload(final String uploadPath, String picPath) {
        // 构造上传请求，参数依次为上传的空间，上传之后文件路径名，本地地址
        PutObjectRequest put = new PutObjectRequest("jfbucket", uploadPath, picPath);
        // The progress listener body is empty, so upload progress is not shown.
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
                // Saves with the uploaded remote path. If the upload fails, nothing is saved and
                // the user is shown an upload failure message.
                updateClass(uploadPath);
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
                // The toast comes after the errors are logged, and updateClass is not reached on
                // this path.
                showToastUiShort(ClassUpdateActivity.this, "上传失败");
            }
        });
    }

    // 修改班级
    private void updateClass(String picPath) {
        // The loaded detail is required because the id and the fallback cover come from it; a tap
        // before getDetail returns shows a toast and sends nothing.
        if (classes == null) {
            showToastShort(this, "班级信息为空");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("id", classes.getCircleinfo().getId());
        map.put("name", etTitle.getText().toString());
        // A blank or null picPath keeps the current cover. For example, with no new picture
        // updateClass(null) sends the stored coverImage, and after an upload it sends the uploaded
        // key.
        map.put("coverImage", StringUtils.isNotBlank(picPath) ? picPath : classes.getCircleinfo().getCoverImage());
        // 1 when the switch is on, 0 when it is off, the same encoding read in getDetail.
        map.put("verifyStstus", auditopen ? 1 : 0);

        HttpHelper.gethttpHelper().doPost(Connects.update_class, map, new CallBack() {
            @Override
            public void success(int type, String result) {
                // The reply body is not read; any success shows the toast and closes the screen.
                showToastUiShort(ClassUpdateActivity.this, "班级修改成功");
                finish();
            }

            @Override
            public void failure(int type, String msg) {
                showToastUiShort(ClassUpdateActivity.this, msg);
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only the picker request; a cancelled pick keeps the previous selection.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    picPaths = PictureSelector.obtainMultipleResult(data);
                    // Only null is checked here; for an empty list get(0) throws, the catch below
                    // logs it and the preview stays as it was.
                    if (picPaths != null) {
                        try {
                            Glide.with(this).load(picPaths.get(0).getCompressPath()).into(ivCoverimage);
                            // Tells the user the new cover is only kept after tapping save.
                            showToastUiShort(this, "点击修改班级保存");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
            }
        }
    }
}

/*
 * Optional profile step after registration: it loads the current user on create, lets the user
 * pick an avatar and type a nickname, and saves both. PictureSelector handles the pick and returns
 * through onActivityResult; the image is shown with Glide. sendPic then fetches an upload path
 * from OssTokenUtil, and upload puts the compressed file to OSS and stores its URL in message.
 * updateUser posts the nickname, the user id and message; it does nothing until getUserInfo has
 * filled user, and message stays null until an upload succeeds.
 */
package com.talrivel.zhuoyueparent.ui.activity.user;

import android.content.Intent;
import android.os.Bundle;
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
import com.talrivel.zhuoyueparent.entity.Common;
import com.talrivel.zhuoyueparent.entity.User;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.utils.LogUtil;
import com.talrivel.zhuoyueparent.utils.OssTokenUtil;
import com.talrivel.zhuoyueparent.utils.SelectPicOrVideoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RegistThirdActivity extends BaseActivity {
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.civ_item_medetail_avar)
    ImageView civ_item_medetail_avar;
    /**
     * Latest picker result; only its first entry is shown and uploaded.
     */
    private List<LocalMedia> picPaths;
    /**
     * Avatar URL set by a successful upload; it is sent as the avatar value even while still null.
     */
    private String message;
    /**
     * Filled asynchronously by getUserInfo; stays null if the request fails or parsing yields
     * nothing.
     */
    private User user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
       // Loading starts at once so user is ready before the save button is tapped; the launcher
       // icon stands in as the avatar until one is picked.
       getUserInfo("APP");
        Glide.with(this).load(R.mipmap.ic_launcher).into(civ_item_medetail_avar);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_regist_third;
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
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for the picker request is handled; a cancelled pick leaves the current
        // avatar.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    picPaths = PictureSelector.obtainMultipleResult(data);
                    // An empty or null result makes get(0) throw; the catch prints the error and
                    // skips the upload.
                    try{
                        Glide.with(this).load(picPaths.get(0).getCompressPath()).into(civ_item_medetail_avar);
                        sendPic();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }

    @OnClick({R.id.headLayout,R.id.et_regist_confirm,R.id.iv_exit,R.id.jumpLayout})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.headLayout:
                //上传头像
                SelectPicOrVideoUtils.selectPicture(this, 1, true, true, true);
                break;
            case R.id.et_regist_confirm:
                //更改用户信息
                updateUser();
                break;
            // Skipping and exiting both just close the screen without saving.
            case R.id.jumpLayout:
            case R.id.iv_exit:
                finish();
                break;
        }
    }
    private void updateUser() {
        // Ignored while user is null, because the request needs user.getId().
        if(user!=null){
            Map<String, Object> map = new HashMap<>();
            map.put("nickname", et_name.getText().toString());
            map.put("id", user.getId());
            map.put("avatar", message);
            HttpHelper.gethttpHelper().doPost(Connects.user_update, map, new CallBack() {
                @Override
                public void success(int type, String result) {
                   // The screen closes only on success; a failure keeps it open with a toast.
                   finish();
                }

                @Override
                public void failure(int type, String msg) {
                    showToastUiShort(RegistThirdActivity.this, "保存失败");
                }
            });
        }
    }
    /**
     * 上传头像
     */
    private void sendPic() {
        if (picPaths == null || picPaths.isEmpty()) {
            return;
        } else {
            // Requests upload paths for the picked files; the result parses to a list of Common,
            // and the first path becomes the object key.
            OssTokenUtil.getFilelistToken(3, "213214", picPaths, true, new CallBack() {
                @Override
                public void success(int type, String result) {
                    LogUtil.e("result----" + result);
                    ArrayList<Common> imageUrls = DataFactory.jsonToArrayList(result, Common.class);
                    if (imageUrls == null || imageUrls.isEmpty()) {
                        return;
                    } else {
                        // picPaths is checked again because a newer pick in onActivityResult can
                        // replace the field while this request runs.
                        if (picPaths == null || picPaths.isEmpty()) {
                            return;
                        } else {
                            upload(imageUrls.get(0).getPath(), picPaths.get(0).getCompressPath());
                        }
                    }
                }

                @Override
                public void failure(int type, String msg) {
                    showToastUiShort(RegistThirdActivity.this, "上传失败");
                }
            });

        }
    }

    private void upload(final String uploadPath, String picPath) {
        // 构造上传请求。
        PutObjectRequest put = new PutObjectRequest("jfbucket", uploadPath, picPath);
        // 异步上传时可以设置进度回调。
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
            }
        });

        // The upload runs asynchronously and message is set only in onSuccess, so a save tapped
        // before it ends sends the earlier value.
        OssTokenUtil.oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                LogUtil.e("uploadFilePath------" + request.getUploadFilePath());
                // The avatar URL is a fixed host prefix followed by uploadPath.
                message = "http://oss.backend.example/" + uploadPath;
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                if (clientExcepion != null) {
                    // 本地异常如网络异常等。
                    clientExcepion.printStackTrace();
                }
                if (serviceException != null) {
                    LogUtil.e("ErrorCode------" + serviceException.getErrorCode());
                }
                // After logging the local and service error parts, a single toast is shown;
                // message keeps its earlier value.
                showToastUiShort(RegistThirdActivity.this, "上传失败");
            }
        });
    }
    /**
     * 获取用户信息
     */
    private void getUserInfo(String userType) {
        // On success user is set to the parsed result, which may be null; a failure does nothing,
        // so user stays null and updateUser never posts.
        Map<String, Object> map = new HashMap<>();
        map.put("type", userType);
        HttpHelper.gethttpHelper().doGet("https://prodapi.backend.example/api/user/v1/getUserInfo", map, new CallBack() {
            @Override
            public void success(int type, String result) {
                  user = (User) DataFactory.getInstanceByJson(User.class, result);
            }

            @Override
            public void failure(int type, String msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                    }
                });
            }
        });
    }



}

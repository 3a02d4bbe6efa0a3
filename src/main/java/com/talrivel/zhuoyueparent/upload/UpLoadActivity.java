/*
 * Lets the user pick media with a picker and upload the chosen file to OSS object storage. The
 * pick buttons open the picker and record a file category in type. onActivityResult stores the
 * picked items in selectList and the last item's path in path, and shows that path. The upload
 * button calls getToken, which posts the file name to the server to get temporary credentials. It
 * then builds an OSS client from those credentials and passes the server-given object key to
 * upload, which sends the file asynchronously and only logs progress and outcome. getVideoToken
 * separately fetches a token whose address and auth parts arrive Base64-encoded.
 */
package com.talrivel.zhuoyueparent.upload;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.entity.AddressToken;
import com.talrivel.zhuoyueparent.entity.UploadAuth;
import com.talrivel.zhuoyueparent.entity.UploadToken;
import com.talrivel.zhuoyueparent.entity.VideoToken;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.utils.FileType;
import com.talrivel.zhuoyueparent.utils.LogUtil;
import com.talrivel.zhuoyueparent.utils.SelectPicOrVideoUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class UpLoadActivity extends AppCompatActivity implements View.OnClickListener {

    @BindView(R.id.btn_upload)
    public Button btnupload;
    @BindView(R.id.btn_upload_selectpic)
    public Button btnselectpic;
    @BindView(R.id.iv_upload_imagview)
    public ImageView ivicon;
    @BindView(R.id.tv_upload_videopath)
    public TextView tvpath;
    @BindView(R.id.btn_upload_selectVideo)
    public Button btnselectvideo;
    //声明一个OSS对象
    private OSS oss;
    /**
     * Local path of the last picked item. getToken stops early while it is empty, and upload reads
     * the file from it.
     */
    private String path;
    private VideoToken videoToken;
    private AddressToken addressToken;
    private UploadToken uploadToken;
    private UploadAuth uploadAuth;
    /**
     * Starts empty rather than null, so getToken's emptiness check also works before anything is
     * picked. Each picker result replaces the whole list.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Category index of the last pick button pressed, stored as a decimal string. It is set right
     * after the picker opens, so it follows the button, not the file that is finally chosen.
     */
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_up_load);
        // Binding must come before the listeners are set, because the button fields stay null
        // until ButterKnife fills them.
        ButterKnife.bind(this);
        btnupload.setOnClickListener(this);
        btnselectpic.setOnClickListener(this);
        btnselectvideo.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btn_upload:
                getToken();
                break;
            case R.id.btn_upload_selectpic:
                // Both pick buttons make the same picker call; only the type recorded afterward
                // differs.
                SelectPicOrVideoUtils.selectPicture(UpLoadActivity.this, 1, true, false, false);
                type = FileType.TYPE_IMAGE.getIndex() + "";
                break;
            case R.id.btn_upload_selectVideo:
                SelectPicOrVideoUtils.selectPicture(UpLoadActivity.this, 1, true, false, false);
                type = FileType.TYPE_VIDEO.getIndex() + "";
                break;
        }
    }

    /**
     * Region endpoint handed to the OSS client that getToken's success callback builds.
     */
    String endpoint = "https://oss-cn-hangzhou.aliyuncs.com";

    /**
     * 获取上传token,依然从服务器获取
     */
    private void getToken() {
        String fileName = "";
        // With nothing picked there is nothing to upload, so no request is made.
        if (selectList == null || selectList.isEmpty()) {
            return;
        }
        // Joins the names of the picked files with commas and adds no trailing comma; for a.jpg
        // and b.mp4 it gives "a.jpg,b.mp4". Items with an empty path are skipped.
        for (int i = 0; i < selectList.size(); i++) {
            LocalMedia localMedia = selectList.get(i);
            if (!StringUtils.isEmpty(localMedia.getPath())) {
                File file = new File(localMedia.getPath());
                String name = file.getName();
                if (i == (selectList.size() - 1)) {
                    fileName = fileName + name;
                } else {
                    fileName = fileName + name + ",";
                }
            }
        }
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时，默认15秒
        conf.setSocketTimeout(15 * 1000); // socket超时，默认15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数，默认5个
        conf.setMaxErrorRetry(2); // 失败后最大重试次数，默认2次
        Map<String, Object> map = new HashMap<>();
        // Request body for the credential call; fileType and moduleTypeId are fixed, and only
        // fileName changes.
        map.put("fileType", "3");
        map.put("moduleTypeId", "213214");
        // Checked only after the map is built; with no picked path the method returns before any
        // network call.
        if (StringUtils.isEmpty(path)) {
            return;
        }
        File file = new File(path);
        String name = file.getName();
        // Sends just the last picked file's name, since path holds only that one.
        map.put("fileName", name);
        HttpHelper.getHttpHelper().doPost(Connects.get_osstoken_msg, map, new CallBack() {
            @Override
            public void success(int code, String data) {
                UploadToken ss = (UploadToken) DataFactory.getInstanceByJson(UploadToken.class, data);
                // A body that does not parse, or that has no token block, ends the flow quietly
                // without an upload.
                if (ss == null || ss.getToken() == null) {
                    return;
                }
                UploadToken.TokenBean token = ss.getToken();
                // Builds credentials from the server-issued key id, secret and security token. A
                // new client is created on each successful response and stored in oss for upload
                // to use.
                OSSStsTokenCredentialProvider provider =
                        new OSSStsTokenCredentialProvider(token.getAccessKeyId(), token.getAccessKeySecret(), token.getSecurityToken());
                oss = new OSSClient(UpLoadActivity.this.getApplicationContext(), endpoint, provider);
                // oss must be assigned before this call, because upload uses it. The server's
                // upload path, as a string, becomes the object key.
                upload(ss.getUploadPath().toString());
            }

            @Override
            public void failure(int code, String data) {
            }
        });

    }


/**
 * 进行上传
 */
private void upload(String sting) {

    // 构造上传请求
    PutObjectRequest put = new PutObjectRequest("jfbucket", sting, path);

    // 异步上传时可以设置进度回调
    put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
        // Logs both sizes on each report; after 512 of 2048 it prints "currentSize: 512 totalSize:
        // 2048".
        @Override
        public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
            LogUtil.e("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
        }
    });


    /*******************这里是上传测试******************/


    oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {

        // Success is only logged: the ETag and request id returned by OSS, plus the local file
        // path read back from the request.
        @Override
        public void onSuccess(PutObjectRequest request, PutObjectResult result) {
            LogUtil.e("PutObject", "UploadSuccess");

            LogUtil.e("ETag------" + result.getETag());
            LogUtil.e("RequestId------" + result.getRequestId());

            LogUtil.e("uploadFilePath------" + request.getUploadFilePath());

        }

        // Either exception may be null, so each is checked on its own. A client-side error prints
        // its stack trace, and a service error logs its code, request id, host id and raw message.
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
                LogUtil.e("RequestId------" + serviceException.getRequestId());
                LogUtil.e("HostId------" + serviceException.getHostId());
                LogUtil.e("RawMessage-----" + serviceException.getRawMessage());
            }
        }
    });
}

/**
 * Only a successful result for the picker's request code is handled. A cancel or any other code
 * leaves selectList, path and the shown text unchanged.
 */
@Override
protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    switch (resultCode) {
        case RESULT_OK:
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);
                    // Each pass overwrites path and the text, so with several items both end up
                    // holding the last item's path.
                    for (LocalMedia media : selectList) {
                        LogUtil.e("图片-----》" + media.getPath());
                        path = media.getPath();

                        File file = new File(media.getPath());
                        tvpath.setText(media.getPath());
                    }
                    break;
            }
            break;
    }
}


    /**
     * Fetches a video token, then decodes its upload address and upload auth from Base64. Each
     * decoded result is parsed as JSON into addressToken and uploadAuth.
     */
    private void getVideoToken() {
        Map<String, Object> map = new HashMap<>();
        HttpHelper.getHttpHelper().doGet("http://localhost:9705/request/getVideoTokenAndMsg", map, new CallBack() {
            @Override
            public void success(int code, String data) {
                videoToken = (VideoToken) DataFactory.getInstanceByJson(VideoToken.class, data);
                String s1 = decodeBase64(videoToken.getUploadAddress());
                addressToken = (AddressToken) DataFactory.getInstanceByJson(AddressToken.class, s1);
                String s = decodeBase64(videoToken.getUploadAuth());
                uploadAuth = (UploadAuth) DataFactory.getInstanceByJson(UploadAuth.class, s);
            }

            @Override
            public void failure(int code, String data) {
            }
        });
    }

    /**
     * Base64解密
     */
    public String decodeBase64(String s) {
        // Decodes with the DEFAULT flags and builds the string using the platform default charset;
        // "aGk=" returns "hi".
        return new String(Base64.decode(s.getBytes(), Base64.DEFAULT));
    }


}

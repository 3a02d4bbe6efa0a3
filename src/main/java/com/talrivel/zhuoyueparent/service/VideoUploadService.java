/*
 * Runs a bound Android service that publishes a post made of a cover image, one video and text. A
 * client binds, gets the instance through LocalBinder.getService and calls setData, which stores
 * every input in fields and starts the chain at once. The chain advances through asynchronous
 * callbacks in a fixed order: get an upload path for the cover, put the compressed cover to OSS,
 * request VOD upload credentials, upload the first video, then post the dynamic with the cover
 * path and video id. Progress and results go out as VideoUploadEvent posts on EventBus and as
 * notification text, and showSuccess or showFailure call stopSelf.
 */
package com.talrivel.zhuoyueparent.service;

import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Binder;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.alibaba.sdk.android.vod.upload.VODUploadCallback;
import com.alibaba.sdk.android.vod.upload.VODUploadClient;
import com.alibaba.sdk.android.vod.upload.VODUploadClientImpl;
import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.alibaba.sdk.android.vod.upload.model.VodInfo;
import com.luck.picture.lib.entity.LocalMedia;
import com.shuyu.textutillib.model.TopicModel;
import com.shuyu.textutillib.model.UserModel;
import com.talrivel.zhuoyueparent.Event.VideoUploadEvent;
import com.talrivel.zhuoyueparent.Event.WorkUploadEvent;
import com.talrivel.zhuoyueparent.entity.Common;
import com.talrivel.zhuoyueparent.entity.DynamicAddBean;
import com.talrivel.zhuoyueparent.entity.Item;
import com.talrivel.zhuoyueparent.entity.UploadVideoToken;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.utils.AppUtils;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.utils.LogUtil;
import com.talrivel.zhuoyueparent.utils.NotificationUpload;
import com.talrivel.zhuoyueparent.utils.OssTokenUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 视频上传服务
 */

public class VideoUploadService extends Service {

    /**
     * onBind returns this binder every time, and its getService hands the client this instance so
     * the client can call setData directly.
     */
    public final IBinder mBinder = new LocalBinder();

    /**
     * A new uploader is created in uploadVideo for each video, and its own callbacks use it to
     * resume or set credentials.
     */
    private VODUploadClient uploader;
    private NotificationUpload notificationUpload = new NotificationUpload(this);
    /**
     * These hold the cover bitmap's pixel size. They are set in send's token callback before
     * uploadPic, and uploadVideo reads them to decide on transcoding.
     */
    private int width, height;
    private String categoryId;//分类id
    private String taskId;//任务id
    private String classId;//小班课id
    /**
     * videoId is filled only when the VOD upload succeeds, and it is then sent in the post.
     */
    private String videoId;
    private Bitmap bitmap;
    List<TopicModel> realTopicList;
    List<UserModel> realUserList;
    String content;
    private List<Item> tags;
    /**
     * Only the first entry's path is uploaded as the video.
     */
    private List<LocalMedia> picVideos;//视频资源
    /**
     * Holds the paths from the cover token call. Its first path is the OSS object key, and it
     * later becomes the post's image.
     */
    private ArrayList<Common> imageUrls;//封面路径


    @Override
    @Nullable
    public IBinder onBind(Intent i) {
        return mBinder;
    }

    public class LocalBinder extends Binder {
        public VideoUploadService getService() {
            return VideoUploadService.this;
        }
    }

    /**
     * Overwrites every input and calls send right away. categoryId must be non-blank,
     * localMediaList non-empty and bitmap non-null; otherwise send posts VideoUploadEvent(-1)
     * without uploading. Pending callbacks from an earlier call read these same fields.
     */
    public void setData(List<TopicModel> realTopicList, List<UserModel> realUserList, String content, List<Item> items,
                        Bitmap bitmap, String categoryId, List<LocalMedia> localMediaList, String taskId, String classId) {
        this.realTopicList = realTopicList;
        this.realUserList = realUserList;
        this.content = content;
        this.tags = items;
        this.bitmap = bitmap;
        this.categoryId = categoryId;
        this.picVideos = localMediaList;
        this.taskId = taskId;
        this.classId = classId;
        send();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtil.e("service-------------------------------------create");
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.e("service-------------------------------------destroy");
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        stopForeground(true);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Returns the default start mode. Inputs arrive through setData on the binder, not through
        // the Intent.
        return super.onStartCommand(intent, flags, startId);
    }

    private void send() {
        // A null or empty media list or a blank category id ends the run before any network call.
        if (picVideos == null || picVideos.size() == 0 || StringUtils.isBlank(categoryId)) {
            LogUtil.e("uploading-------------------------------------fail");
            EventBus.getDefault().post(new VideoUploadEvent(-1));
            return;
        }
        LogUtil.e("uploading-------------------------------------start");
        if (bitmap != null) {
            LocalMedia localMedia = new LocalMedia();
            // The object name is the user id followed by the current time in milliseconds; for
            // example, user id "42" at 1000 ms gives "421000.jpeg".
            localMedia.setPath(AppUtils.getUserId(this) + System.currentTimeMillis() + ".jpeg");
            List<LocalMedia> upLoads = new ArrayList<>();
            upLoads.add(localMedia);
            OssTokenUtil.getFilelistToken(3, "213216", upLoads, false, new CallBack() {
                @Override
                public void success(int i, String data) {
                    // imageUrls stays set for sendDynamic, which uses its first path as the post
                    // cover. If the list is empty, the upload is reported as failed here.
                    imageUrls = DataFactory.jsonToArrayList(data, Common.class);
                    if (imageUrls.isEmpty()) {
                        showFailure();
                        return;
                    }
                    // bitmap is read again here, after the asynchronous token call. If it is null
                    // by then, no upload starts and no event is posted.
                    if (bitmap != null) {
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        // Compresses to JPEG at quality 100 fully in memory; uploadPic sends this
                        // byte array.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                        byte[] bytesLogo = baos.toByteArray();
                        height = bitmap.getHeight();
                        width = bitmap.getWidth();

                        notificationUpload.sendNotification("作业发布", "准备上传...");
                        // Notification id 2 puts the service in the foreground while the cover and
                        // video upload.
                        startForeground(2, notificationUpload.getNotification());
                        uploadPic(imageUrls.get(0).getPath(), bytesLogo);
                    }
                }

                @Override
                public void failure(int i, String data) {
                    LogUtil.e("send fail-------------------------" + data);
                    showFailure();
                }
            });
        } else {
            // Reached when bitmap is null: the run ends with a -1 event and no notification.
            EventBus.getDefault().post(new VideoUploadEvent(-1));
            LogUtil.e("uploading-------------------------------------fail");
        }
    }

    private void uploadPic(String paths, byte[] bytesLogo) {
        // The key is the first path from the token call, so the post later refers to the same
        // object.
        PutObjectRequest put = new PutObjectRequest("jfbucket", paths, bytesLogo);
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest putObjectRequest, long l, long l1) {
                // Every progress tick posts -2 whatever the byte counts, so listeners see cover
                // activity without a percentage.
                EventBus.getDefault().post(new VideoUploadEvent(-2));
            }
        });

        // Uses the shared OSS client in OssTokenUtil.oss. The chain moves on to the video token
        // only on success.
        OssTokenUtil.oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                getVideoToken();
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
                // Either exception may be null, and showFailure runs in every case.
                showFailure();
            }
        });
    }

    private void getVideoToken() {
        // Without a video the method returns and posts no event.
        if (picVideos == null || picVideos.size() == 0) {
            return;
        }
        String path = picVideos.get(0).getPath();
        String name = new File(path).getName();
        Map<String, String> params = new HashMap<>();
        // The request uses a fixed category value, not the categoryId field, which goes into the
        // post in sendDynamic. Title and file name are both the video's file name; for example,
        // "/sdcard/DCIM/a.mp4" gives "a.mp4".
        params.put("categoryId", "1000008436");
        params.put("title", name);
        params.put("fileName", name);
        HttpHelper.getHttpHelper().doPost(Connects.video_token, params, new CallBack() {
            @Override
            public void success(int i, String data) {
                UploadVideoToken uploadVideoToken = (UploadVideoToken) DataFactory.getInstanceByJson(UploadVideoToken.class, data);
                // A null parse result ends the run as a failure.
                if (uploadVideoToken == null) {
                    showFailure();
                    return;
                }
                uploadVideo(uploadVideoToken);
            }

            @Override
            public void failure(int i, String data) {
                showFailure();
            }
        });
    }

    private void uploadVideo(UploadVideoToken uploadVideoToken) {
        // The callbacks below capture ossData, so the upload auth and address all come from this
        // one token response.
        UploadVideoToken.OssDataBean ossData = uploadVideoToken.getOssData();
        uploader = new VODUploadClientImpl(getApplicationContext());
        VODUploadCallback callback = new VODUploadCallback() {
            @Override
            public void onUploadSucceed(UploadFileInfo info) {
                LogUtil.e("onsucceed ------------------" + info.getFilePath());
                videoId = ossData.getVideoId();
                sendDynamic();
            }

            @Override
            public void onUploadFailed(UploadFileInfo info, String code, String message) {
                LogUtil.e("onfailed ------------------ " + info.getFilePath() + " " + code + " " + message);
                showFailure();
            }

            @Override
            public void onUploadProgress(UploadFileInfo info, long uploadedSize, long totalSize) {
                LogUtil.e("onProgress ------------------ " + info.getFilePath() + " " + uploadedSize + " " + totalSize);
                // Computes an integer percent with long math; for example, 100*524288/2097152 =
                // 25. The same value updates the notification and is posted as the event code.
                int progress = (int) (100 * uploadedSize / totalSize);
                notificationUpload.uploadProgress(progress);
                EventBus.getDefault().post(new VideoUploadEvent(progress));
            }

            @Override
            public void onUploadTokenExpired() {
                LogUtil.e("onExpired ------------- ");
                // Resumes with the upload auth from the same token response held in ossData.
                uploader.resumeWithAuth(ossData.getUploadAuth());
            }

            @Override
            public void onUploadRetry(String s, String s1) {
                LogUtil.e("onUploadRetry ------------- ");
            }

            @Override
            public void onUploadRetryResume() {
                LogUtil.e("onUploadRetryResume ------------- ");
            }

            @Override
            public void onUploadStarted(UploadFileInfo info) {
                LogUtil.e("onUploadStarted ------------- ");
                // Credentials and the upload address are attached when the file starts, not when
                // it is added.
                uploader.setUploadAuthAndAddress(info, ossData.getUploadAuth(), ossData.getUploadAddress());
            }
        };
        // 设置上传分片时的大小
        uploader.setPartSize(1048576L);
        // Sets the part size to 1048576 bytes, which is 1 MiB per part.
        uploader.init(callback);
        // 封面尺寸为1088*1440时，开启转码
        if (height == 1440 && width == 1088) {
            // The size tested above belongs to the cover bitmap set in send, not to the video
            // itself.
            uploader.setTranscodeMode(true);
            uploader.setTemplateGroupId("496d8446db433d06fe7cfb609073fff0");
        }
        String videoPath = picVideos.get(0).getPath();
        VodInfo vodInfo = new VodInfo();
        vodInfo.setTitle(uploadVideoToken.getFormData().getTitle());
        vodInfo.setFileName(uploadVideoToken.getFormData().getFileName());
        // parseInt needs the token response's category id to be a decimal integer string; any
        // other value throws NumberFormatException.
        vodInfo.setCateId(Integer.parseInt(uploadVideoToken.getFormData().getCategoryId()));
        uploader.addFile(videoPath, vodInfo);
        // After start(), the callbacks above carry the chain on to sendDynamic or showFailure.
        uploader.start();
    }

    private void sendDynamic() {
        if (StringUtils.isNotBlank(content)) {
            // Backspace characters in the text become spaces before it is sent.
            content = content.replace("\b", " ");
        }
        if (realUserList != null && !realUserList.isEmpty()) {
            DataFactory.toJson(realUserList);
        }
        if (realTopicList != null && !realTopicList.isEmpty()) {
            DataFactory.toJson(realTopicList);
        }

        String tag = "";
        if (tags != null && tags.size() > 0) {
            // Joins the tags of selected items with commas; for example, selected "math" and "art"
            // give "math,art". An empty result leaves tags unset on the bean.
            for (int i = 0; i < tags.size(); i++) {
                Item item = tags.get(i);
                if (item.isSelect) {
                    if (tag.length() > 0) {
                        tag = tag + ",";
                    }
                    tag = tag + item.getTags();
                }
            }
        }

        DynamicAddBean bean = new DynamicAddBean();
        bean.setText(content);
        // imageUrls is non-empty here, because send stops on an empty list before the cover upload
        // begins.
        bean.setImages(imageUrls.get(0).getPath());
        bean.setVideoId(videoId);
        bean.setCategoryId(categoryId);
        bean.setUserJson(realUserList);
        bean.setSubjectJson(realTopicList);
        // The class id goes out as the circle id.
        bean.setCircleId(classId);
        bean.setTaskId(taskId);
        bean.setType("2");
        if (!StringUtils.isBlank(tag)) {
            bean.setTags(tag);
        }
        HttpHelper.getHttpHelper().doPost(Connects.dynamic_add, bean, new CallBack() {
            @Override
            public void success(int i, String data) {
                showSuccess();
            }

            @Override
            public void failure(int i, String data) {
                showFailure();
            }
        });
    }

    private void showSuccess() {
        // stopSelf ends a started service, but Android keeps it alive while a client is still
        // bound. The value 101 lies outside the 0–100 progress range, so listeners can tell
        // success from progress.
        stopSelf();
        EventBus.getDefault().post(new VideoUploadEvent(101));
        EventBus.getDefault().post(new WorkUploadEvent(2));
        LogUtil.e("uploading-------------------------------------success");
        notificationUpload.setText(null, "上传成功");
    }

    /**
     * Shared end point for failures: it stops the service, posts -1 and sets the notification
     * text.
     */
    private void showFailure() {
        stopSelf();
        EventBus.getDefault().post(new VideoUploadEvent(-1));
        LogUtil.e("uploading-------------------------------------fail");
        notificationUpload.setText(null, "上传失败");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(VideoUploadEvent event) {

    }


}

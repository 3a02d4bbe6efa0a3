/*
 * Runs the ID-card photo step of real-name verification. Tapping either card image records the
 * side in cardType and opens a bottom dialog, whose first item opens the picture picker. The
 * picker result comes back through onActivityResult to sendPic, which asks OssTokenUtil for an
 * object path; upload then puts the compressed file into the OSS bucket and stores the public URL
 * in frontUrl or backUrl. Commit needs both URLs and passes through an attempt counter kept as a
 * serialized AuthenticationTime in a file. It then posts the URLs and opens the third step,
 * whatever the server answers.
 */
package com.talrivel.zhuoyueparent.ui.activity.safe;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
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
import com.talrivel.zhuoyueparent.base.XjfApplication;
import com.talrivel.zhuoyueparent.entity.AuthenticationTime;
import com.talrivel.zhuoyueparent.entity.Common;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.router.RouterCenter;
import com.talrivel.zhuoyueparent.ui.dialog.BottomDialog;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.utils.GlideUtil;
import com.talrivel.zhuoyueparent.utils.LogUtil;
import com.talrivel.zhuoyueparent.utils.OssTokenUtil;
import com.talrivel.zhuoyueparent.utils.SelectPicOrVideoUtils;
import com.talrivel.zhuoyueparent.utils.TimeCompareUtil;
import com.talrivel.zhuoyueparent.view.TitleBar;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.io.ObjectOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述-实名认证
 */
@Route(path = "/authentication/second")
public class AuthenticationSecondActivity extends BaseActivity {

    @BindView(R.id.titlebar)
    public TitleBar titleBar;
    @BindView(R.id.commit)
    public TextView commit;
    @BindView(R.id.notice)
    public TextView notice;
    @BindView(R.id.idcard1)
    public ImageView idcard1;
    @BindView(R.id.idcard2)
    public ImageView idcard2;

    /**
     * Both URLs stay null until an upload for that side succeeds, and any service failure resets
     * both to null; commit is only allowed when neither is null.
     */
    private String frontUrl=null;
    private String backUrl=null;
    /**
     * This field and the two below are filled from the "number", "name" and "sex" extras by the
     * generated injector, not by this class.
     */
    @Autowired(name = "number")
    String ed_number;
    @Autowired(name = "name")
    String ed_realName;
    @Autowired(name = "sex")
    String ed_sex;

    private Uri imageUri;
    private String path;
    /**
     * Set to 1 or 2 by the card view that opened the picker, and 0 until a card is tapped. The
     * sendPic reads it when it starts to choose which URL and image to fill.
     */
    private int cardType=0;
    /**
     * Holds the most recently shown dialog, so the shared item listener can cancel whichever one
     * the user tapped.
     */
    private BottomDialog bottomDialog;
    private List<LocalMedia> picPaths;

    @Override
    public int getContentView() {
        return R.layout.activity_authentication_second;
    }
    /**
     * The counter file lives in this directory under the external storage root; a FileOutputStream
     * does not create missing directories, so writes fail there until the directory exists.
     */
    private String sdCardDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/jhk/dataCache/";

    @Override
    public void initView() {
        titleBar.setTitle("实名认证");
        notice.setText("认证信息需要与该账号绑定的微信实名信息一致");

        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Attempt counter: no readable record or a count of 0 uploads and stores 1, and 1
                // uploads and stores 2. At 2, the upload is blocked with a toast while
                // getTimeCompareSize on the stored date returns 1; otherwise it uploads and resets
                // to 1. Example: three commits in a row go record 1, record 2, then blocked. A
                // stored count outside 0 to 2 does nothing at all.
                if (null != frontUrl && null != backUrl) {
                    AuthenticationTime authenticationTime = timeUnSerializable();
                    if (authenticationTime != null) {
                        LogUtil.e("date-------------------------------" + authenticationTime.getDate());
                        TimeCompareUtil.getTimeCompareSize(authenticationTime.getDate());
                        if (authenticationTime.getTime() == 0) {
                            // uploadIdCard only starts an asynchronous request, so the counter is
                            // written at once, whether or not the post later succeeds.
                            uploadIdCard();
                            timeSerializable(1);
                        } else if (authenticationTime.getTime() == 1) {
                            uploadIdCard();
                            timeSerializable(2);
                        } else if (authenticationTime.getTime() == 2) {
                            if (TimeCompareUtil.getTimeCompareSize(authenticationTime.getDate()) == 1) {
                                showToastUiShort(AuthenticationSecondActivity.this, "今日验证次数已达上限，" + authenticationTime.getDate() + "后请再试");
                            } else {
                                uploadIdCard();
                                timeSerializable(1);
                            }
                        }
                    } else {
                        uploadIdCard();
                        timeSerializable(1);
                    }
                } else {
                    showToastUiShort(AuthenticationSecondActivity.this, "请选择身份证件");
                }
            }
        });
        idcard1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The side is recorded before the dialog opens, and sendPic reads it only once a
                // picture comes back; tapping the other card before the picker returns changes
                // which side is filled.
                cardType = 1;
                List<String> list = Arrays.asList("相册中选择", "取消");

                bottomDialog = BottomDialog.showBottom(AuthenticationSecondActivity.this, list, onItemClickListener);


            }
        });
        idcard2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cardType = 2;
                List<String> list = Arrays.asList("相册中选择", "取消");
                bottomDialog = BottomDialog.showBottom(AuthenticationSecondActivity.this, list, onItemClickListener);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from other requests, and cancelled picks, are ignored, so the previous picPaths
        // and card URLs stay as they were.
        if (resultCode != RESULT_OK || requestCode != PictureConfig.CHOOSE_REQUEST) {
            return;
        } else {
            picPaths = PictureSelector.obtainMultipleResult(data);
            LogUtil.e("picPaths-------------------------------" + picPaths);
            sendPic();
        }

    }

    /**
     * Only position 0 (the album entry) opens the picker; the cancel entry, like any other
     * position, just closes the dialog.
     */
    private BottomDialog.OnItemClickListener onItemClickListener = new BottomDialog.OnItemClickListener() {
        @Override
        public void onItemClick(int position) {
            bottomDialog.cancel();
            if (position == 0) {
                // 相册中选择
                SelectPicOrVideoUtils.selectPicture(AuthenticationSecondActivity.this, 1, true, false, true);
            }
        }
    };


    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
    }

    /**
     * Both outcomes route to the third step and finish this screen, so a failed post still leaves
     * this activity; the third screen works out the result on its own by reading the user's info.
     */
    public void uploadIdCard() {
        LogUtil.e("frontUrl------" + frontUrl);
        LogUtil.e("backUrl------" + backUrl);
        Map<String, Object> params = new HashMap<>();
        params.put("frontUrl", frontUrl);
        params.put("backUrl", backUrl);
        HttpHelper.getHttpHelper().doPost(Connects.upload_idcard, params, new CallBack() {
            @Override
            public void success(int code, String response) {
                RouterCenter.toAuthenticationThird();
                finish();
            }

            @Override
            public void failure(int code, String message) {
                RouterCenter.toAuthenticationThird();
                finish();
            }
        });
    }


    /**
     * 上传文件
     */
    private void sendPic() {
        if (picPaths == null || picPaths.isEmpty()) {
            return;
        }
        // The card and the file are taken now, because a new pick can replace cardType and picPaths
        // while the token request is running.
        final int uploadCardType = cardType;
        final String filePath = picPaths.get(0).getCompressPath();
        // Only the first returned path is used, with the first picked file's compressed path. An
        // empty or unparsable list returns without a toast, while a failed token request shows
        // one.
        OssTokenUtil.getFilelistToken(3, "213214", picPaths, true, new CallBack() {
            @Override
            public void success(int code, String response) {
                List<Common> imageUrls = DataFactory.jsonToArrayList(response, Common.class);
                LogUtil.e("imageUrls----" + imageUrls);

                if (null == imageUrls || imageUrls.isEmpty()) {
                    return;
                }
                upload(uploadCardType, imageUrls.get(0).getPath(), filePath);
            }

            @Override
            public void failure(int code, String message) {
                showToastUiShort(AuthenticationSecondActivity.this, "上传失败");
            }
        });
    }

    /**
     * The object key is the path from the token response and the body is the local file; the
     * callbacks arrive off the main thread, so every field and view change is posted with
     * runOnUiThread.
     */
    private void upload(final int uploadCardType, final String uploadPath, final String filePath) {


         PutObjectRequest put = new PutObjectRequest("jfbucket", uploadPath, filePath);
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
            }
        });
        OssTokenUtil.oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                LogUtil.e("uploadFilePath------" + request.getUploadFilePath());
                LogUtil.e("uploadPath------" + uploadPath);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A side other than 1 or 2 (cardType still 0) clears both URLs instead of
                        // keeping one, so the user must pick both sides again.
                        if (uploadCardType == 1) {
                            frontUrl ="http://oss.files.example/"+uploadPath;
                            // The preview loads the local file that was just uploaded, not the
                            // remote URL.
                            Glide.with(XjfApplication.context).load(request.getUploadFilePath()).apply(GlideUtil.getAvarOptions()).into(idcard1);
                        } else if (uploadCardType == 2) {
                            backUrl="http://oss.files.example/"+uploadPath;
                            Glide.with(XjfApplication.context).load(request.getUploadFilePath()).apply(GlideUtil.getAvarOptions()).into(idcard2);
                        } else {
                            frontUrl=null;
                            backUrl=null;
                        }
                    }
                });
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // A client-side failure only prints the stack trace and leaves both URLs
                // unchanged, while a service failure below clears them.
                if (clientException != null) {
                    // 本地异常，如网络异常等
                    clientException.printStackTrace();
                }
                if (serviceException != null) {
                    // 服务异常
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            frontUrl=null;
                            backUrl=null;
                        }
                    });
                    LogUtil.e("ErrorCode------" + serviceException.getErrorCode());
                }
            }
        });
    }

    /**
     * Stores the given count with tomorrow's date as yyyy-MM-dd (called on 5 March it stores 6
     * March) and overwrites any earlier record. A write error is printed and dropped, so the next
     * read falls back to null and the next commit counts as the first.
     */
    private void timeSerializable(int time) {

        Date dt = new Date();
        // 得到日历
        Calendar calendar = new GregorianCalendar();
        calendar.setTime(dt);

        calendar.add(Calendar.DATE, 1);  //把日期往后增加一天,整数  往后推,负数往前移动
        dt = calendar.getTime();
        SimpleDateFormat ft = new SimpleDateFormat("yyyy-MM-dd");
        String notice = ft.format(dt);

        AuthenticationTime authenticationTime = new AuthenticationTime();
        authenticationTime.setDate(notice);
        authenticationTime.setTime(time);
        ObjectOutputStream out = null;
        try {
            //创建写入文件的对象流
            out = new ObjectOutputStream(new FileOutputStream(sdCardDir + "authenticationTime.txt"));
            //对象流写对象，写的是对象的状态
            out.writeObject(authenticationTime); //序列化到文件中
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns the stored record, or null when the file is missing, unreadable or holds something
     * else; every one of these errors is printed and swallowed. The resolveClass override rejects
     * any class descriptor in the stream that isn't AuthenticationTime or one of its superclasses,
     * so a foreign object throws InvalidClassException before it is built. The finally block
     * closes the stream again on both the error paths and the normal one.
     */
    private AuthenticationTime timeUnSerializable() {

        ObjectInputStream in = null;
        try {
            //创建读取文件的对象流
            in = new ObjectInputStream(new FileInputStream(sdCardDir + "authenticationTime.txt")) {
                @Override
                protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                    if (!isAuthenticationTimeType(desc.getName())) {
                        throw new InvalidClassException(desc.getName(), "Unexpected class");
                    }
                    return super.resolveClass(desc);
                }
            };
            AuthenticationTime authenticationTime = (AuthenticationTime) in.readObject();     //反序列化对象，反序列化之前一定要有序列化操作。
            in.close();
            return authenticationTime;
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * Walks from AuthenticationTime up through each superclass to java.lang.Object, so a stream
     * that also describes a serializable parent class is still accepted; any other name returns
     * false.
     */
    private static boolean isAuthenticationTimeType(String name) {
        for (Class<?> c = AuthenticationTime.class; c != null; c = c.getSuperclass()) {
            if (c.getName().equals(name)) {
                return true;
            }
        }
        return false;
    }

}

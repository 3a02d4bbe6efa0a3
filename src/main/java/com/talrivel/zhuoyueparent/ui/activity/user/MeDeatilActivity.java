/*
 * Shows and edits the signed-in user's profile as a seven-row list. getUserInfo loads the user and
 * then getUserData loads the referee. Row taps open dialogs or other screens. Their results change
 * the in-memory user and refresh the adapter. The avatar goes through the picker, then
 * onActivityResult, then sendPic for an upload path, then upload to OSS, which sets the avatar
 * URL. A BindWXEvent from EventBus reloads the profile after a WeChat bind. Save posts the edited
 * fields and closes the screen. The shared state is user, refereeUser, isBinding, picPaths and
 * bottomDialog.
 */
package com.talrivel.zhuoyueparent.ui.activity.user;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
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
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.talrivel.zhuoyueparent.Event.BindWXEvent;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.XjfApplication;
import com.talrivel.zhuoyueparent.adapter.common.CommonAdapter;
import com.talrivel.zhuoyueparent.adapter.common.ViewHolder;
import com.talrivel.zhuoyueparent.base.BaseActivity;
import com.talrivel.zhuoyueparent.entity.Common;
import com.talrivel.zhuoyueparent.entity.User;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.utils.AppUtils;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.utils.FileUtils;
import com.talrivel.zhuoyueparent.utils.GlideUtil;
import com.talrivel.zhuoyueparent.utils.LogUtil;
import com.talrivel.zhuoyueparent.utils.OssTokenUtil;
import com.talrivel.zhuoyueparent.utils.PreferencesUtils;
import com.talrivel.zhuoyueparent.utils.SelectPicOrVideoUtils;
import com.talrivel.zhuoyueparent.view.BottomDialog;
import com.talrivel.zhuoyueparent.view.SelectDialog;
import com.talrivel.zhuoyueparent.view.TitleBar;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Nothing is written back to the server until Save. Until then, every edit lives only in the user
 * field.
 */
public class MeDeatilActivity extends BaseActivity {
    @BindView(R.id.titlebar)
    public TitleBar titleBar;
    @BindView(R.id.lv_medetail)
    public ListView listView;
    @BindView(R.id.save)
    public TextView save;
    private MyCommonAdapter adapter;
    /**
     * Each entry's index is the position tested in both the click listener and
     * MyCommonAdapter.convert, so reordering or adding rows means changing both.
     */
    String[] titles = {"头像", "昵称", "性别", "已绑定手机", "已绑定微信", "个人简介", "我的服务人"};
    private SelectDialog dialog;
    private BottomDialog customDialog;
    /**
     * Null until getUserInfo succeeds. Every reload replaces this object wholesale, which drops
     * any edits not yet saved.
     */
    private User user;
    /**
     * Filled by getUserData. When it is non-null, the service-person row dials this user's mobile
     * instead of opening the add screen.
     */
    private User refereeUser;

    @Override
    public int getContentView() {
        return R.layout.activity_me_deatil;
    }

    @Override
    public void initView() {
        titleBar.setTitle("编辑资料");
        // The request is asynchronous, so the list first renders only the titles, because convert
        // returns early while user is null.
        getUserInfo();
        titleBar.setBackgroundRes(R.color.app_gray);
        Calendar calendar = Calendar.getInstance();

        List<String> items = Arrays.asList(titles);
        adapter = new MyCommonAdapter(MeDeatilActivity.this, R.layout.item_medetail, items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps are ignored until the profile has loaded, which keeps the branches below
                // from dereferencing a null user.
                if (null == user) return;
                if (position == 0) {//头像
                    String[] titles = {"相册中选择", "取消"};
                    List<String> titleList = Arrays.asList(titles);
                    // onItemClickListener acts only on index 0. Index 1, the cancel entry, just
                    // closes the dialog.
                    bottomDialog = BottomDialog.showBottom(MeDeatilActivity.this, titleList, onItemClickListener);
                }
                else if (position == 1) {//昵称
                    Intent intent = new Intent(MeDeatilActivity.this, MeIntroduceActivity.class);
                    intent.putExtra("type", "name");
                    // onActivityResult picks up the edited nickname by resultCode 11, not by this
                    // request code 1.
                    intent.putExtra("detail", AppUtils.getNickName(user.getNickname()));
                    startActivityForResult(intent, 1);
                } else if (position == 2) {//性别
                    String[] titles = {"男", "女", "取消"};
                    List<String> titleList = Arrays.asList(titles);
                    // onItemClickListener2 maps index 0 to gender 1 and index 1 to gender 0, which
                    // convert shows as male and female.
                    bottomDialog = BottomDialog.showBottom(MeDeatilActivity.this, titleList, onItemClickListener2);
                }
                else if (position == 3) {//手机号
                    // The mobile-change screen opens only when AppUtils.getNickName returns a
                    // non-empty string for the mobile. Otherwise the tap does nothing.
                    if (!AppUtils.getNickName(user.getMobile()).isEmpty()) {
                        Intent intent = new Intent(MeDeatilActivity.this, ModifyMobileActivity.class);
                        intent.putExtra("mobile", user.getMobile());
                        startActivity(intent);
                    }
                }
                else if (position == 4) {

                    // isBinding is set from whether unionid is non-null in the last loaded
                    // profile. When it is true, the tap offers to unbind.
                    if (isBinding) {
                        AlertDialog.Builder builer = new AlertDialog.Builder(MeDeatilActivity.this);
                        builer.setTitle("解绑微信");
                        builer.setMessage("是否解除微信绑定？");
                        builer.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                untringWechat();
                            }
                        });
                        builer.setNegativeButton("取消", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
                        AlertDialog dialog = builer.create();
                        dialog.show();
                    } else {
                        // Starts a WeChat auth request. Success arrives later as a BindWXEvent,
                        // whose handler reloads the profile. A null mWxApi would throw here and be
                        // caught.
                        try {
                            IWXAPI api = XjfApplication.mWxApi;
                            SendAuth.Req req = new SendAuth.Req();
                            req.scope = "snsapi_userinfo";
                            req.state = "xjf_wechat_login";
                            api.sendReq(req);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                } else if (position == 5) {//个人简介
                    Intent intent = new Intent(MeDeatilActivity.this, MeIntroduceActivity.class);
                    intent.putExtra("detail", user.getDescription());
                    intent.putExtra("type", "introduce");
                    // The edited text comes back through onActivityResult with resultCode 22.
                    startActivityForResult(intent, 2);
                } else if (position == 6) {//我的服务人
                    // There are three cases: no referee id opens the add screen; an id with a
                    // loaded referee dials that referee; an id whose referee has not loaded yet
                    // opens the add screen for a result.
                    if (StringUtils.isNotBlank(user.getRefereeId())) {
                        if (refereeUser != null) {
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + refereeUser.getMobile()));
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(MeDeatilActivity.this, ServiceMemberAddActivity.class);
                            // The add screen reports success with resultCode 999, which
                            // onActivityResult handles.
                            startActivityForResult(intent, 999);
                        }
                    } else {
                        startActivity(ServiceMemberAddActivity.class);
                    }
                }
            }

        });
        save.setOnClickListener(new View.OnClickListener() {// 上传修改数据
                    @Override
                    public void onClick(View v) {
                        // updateUser only queues an asynchronous post. finish() runs straight
                        // away, so the success or failure toast appears after the screen has
                        // closed.
                        updateUser();
                        finish();
                    }
                }

        );

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 注册EventBus
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The isRegistered check means unregister is only called for a subscriber that is still
        // registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(BindWXEvent bindWXEvent) {
        LogUtil.e("Bind WeChat success...");

        getUserInfo();
    }

    /**
     * Set only by getUserInfo, from the presence of unionid. Both the click listener and convert
     * read it for row 4.
     */
    private boolean isBinding = false;//是否绑定了微信


    /**
     * Handles the avatar source dialog. The dialog is cancelled first, whatever index was tapped.
     */
    BottomDialog.OnItemClickListener onItemClickListener = new BottomDialog.OnItemClickListener() {
        @Override
        public void onItemClick(int position) {
            bottomDialog.cancel();
            switch (position) {
                case 0:
                    // The pick comes back to onActivityResult as PictureConfig.CHOOSE_REQUEST.
                    SelectPicOrVideoUtils.selectPicture(MeDeatilActivity.this, 1, true, true, true);
                    break;
            }
        }
    };


    /**
     * Points the system camera at a new temp file under request code 909. Below API 24 it passes a
     * file Uri. On 24 and later it inserts a MediaStore row for the file and passes that content
     * Uri, keeping it in imageUri. If the temp file cannot be created, nothing is launched.
     */
    private void showCameraAction() {
        // 跳转到系统照相机
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (cameraIntent.resolveActivity(getPackageManager()) != null) {
            // 设置系统相机拍照后的输出路径
            // 创建临时文件
            File tempFile = null;
            try {
                tempFile = FileUtils.createTmpFile(this);
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (tempFile != null && tempFile.exists()) {
                if (Build.VERSION.SDK_INT < 24) {
                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
                    startActivityForResult(cameraIntent, 909);
                } else { // android 7.0系统适配
                    ContentValues contentValues = new ContentValues(1);
                    contentValues.put(MediaStore.Images.Media.DATA, tempFile.getAbsolutePath());
                    imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                    startActivityForResult(cameraIntent, 909);
                }
            }
        }

    }

    /**
     * Holds whichever bottom dialog was shown most recently. Both avatar and gender listeners
     * cancel it before acting.
     */
    private BottomDialog bottomDialog;

    // 上解绑微信
    private void untringWechat() {
        // On success the profile is reloaded, so isBinding drops to false once the server no
        // longer returns a unionid.
        HttpHelper.gethttpHelper().doDelete("https://api.parent-app.example/api/user/userProfile/weixinWithdraw", null, new CallBack() {

            @Override
            public void success(int type, String result) {
                // HTTP callbacks are not assumed to be on the main thread, so the toast and reload
                // are posted to it.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToastShort(MeDeatilActivity.this, "解绑成功");
                        getUserInfo();
                    }
                });
            }

            @Override
            public void failure(int type, String msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToastShort(MeDeatilActivity.this, "解绑失败");
                    }
                });

            }


        });
    }

    /**
     * Handles the gender dialog. Any index other than 0 or 1, such as the cancel entry, only
     * closes the dialog.
     */
    BottomDialog.OnItemClickListener onItemClickListener2 = new BottomDialog.OnItemClickListener() {
        @Override
        public void onItemClick(int position) {
            bottomDialog.cancel();
            switch (position) {
                case 0:
                    // Gender 1 is shown as male by convert. The change is sent to the server only
                    // when Save is pressed.
                    user.setGender(1);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            adapter.notifyDataSetChanged();
                        }
                    });
                    break;
                case 1:
                    user.setGender(0);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            adapter.notifyDataSetChanged();
                        }
                    });
                    break;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picture picker result is routed by request code. The blocks below match custom
        // result codes set by the child screens, whatever the request code was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    picPaths = PictureSelector.obtainMultipleResult(data);
                    sendPic();
                    break;
            }
        }
        // 昵称
        if (resultCode == 11) {
            String detail = data.getStringExtra("detail");
            user.setNickname(detail);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    adapter.notifyDataSetChanged();
                }
            });
        }
        // 个人简介
        if (resultCode == 22) {
            String detail = data.getStringExtra("detail");
            user.setDescription(detail);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    adapter.notifyDataSetChanged();
                }
            });
        }
        //添加我的服务人成功
        if (resultCode == 999) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    adapter.notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public void initListener() {

    }

    private Uri imageUri;

    @Override
    public void initData() {
    }

    /**
     * Set from the picker result in onActivityResult and read by sendPic and its callback. Only
     * the first entry is uploaded.
     */
    private List<LocalMedia> picPaths = new ArrayList<>();
    private String path;

    /**
     * 发送图片信息
     */
    private void sendPic() {
        // With no picked media, nothing is uploaded and only a log line is written.
        if (picPaths != null && !picPaths.isEmpty()) {
            // The callback result is parsed as a JSON list of Common. The path of its first entry
            // becomes the object key for the upload.
            OssTokenUtil.getFilelistToken(3, "213214", picPaths, true, new CallBack() {
                @Override
                public void success(int type, String result) {
                    LogUtil.e("result----" + result);
                    ArrayList<Common> imageUrls = DataFactory.jsonToArrayList(result, Common.class);
                    // Both lists are checked again because picPaths is a field that a later picker
                    // result could replace before this callback runs.
                    if (imageUrls != null && !imageUrls.isEmpty() && picPaths != null && !picPaths.isEmpty()) {
                        // Uploads the compressed file under this path; the avatar URL is made from
                        // the same path once the upload succeeds.
                        upload(imageUrls.get(0).getPath(), picPaths.get(0).getCompressPath());
                    }
                }

                @Override
                public void failure(int type, String msg) {
                    showToastUiShort(MeDeatilActivity.this, "上传失败");
                }
            });
        } else {
            LogUtil.e("picPathsNull--------------------");
        }

    }

    /**
     * 上传图片
     *
     * @param uploadPath
     * @param picPath
     */
    private void upload(String uploadPath, String picPath) {
        // Object key uploadPath in the "jfbucket" bucket receives the local file at picPath.
        PutObjectRequest put = new PutObjectRequest("jfbucket", uploadPath, picPath);
        // Progress is reported but ignored. No progress UI is shown.
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
            }
        });

        // Completion callbacks arrive off the main thread, hence runOnUiThread before touching the
        // adapter. A failure is shown, and user keeps the old avatar URL.
        OssTokenUtil.oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {

            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // 请求成功
                LogUtil.e("uploadFilePath------" + request.getUploadFilePath());
                // The avatar URL is the fixed host followed by the same key used for the upload.
                // It reaches the server only through updateUser.
                user.setAvatar("http://oss.parent-app.example/" + uploadPath);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapter.notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // 请求异常
                showToastUiShort(MeDeatilActivity.this, "上传失败");
                if (clientExcepion != null) {
                    clientExcepion.printStackTrace();
                }
                if (serviceException != null) {
                    // 服务异常
                    LogUtil.e("ErrorCode------" + serviceException.getErrorCode());
                }
            }
        });

    }

    /**
     * 上传修改的信息
     */
    private void updateUser() {
        // If the profile never loaded, Save sends nothing.
        if (user != null) {
            // Only these six fields are posted. Mobile, WeChat and referee data are changed
            // elsewhere, not through this update.
            Map userMap = new HashMap();
            userMap.put("id", user.getId());
            userMap.put("gender", user.getGender());
            userMap.put("birthday", user.getBirthday());
            userMap.put("avatar", user.getAvatar());
            userMap.put("nickname", user.getNickname());
            userMap.put("description", user.getDescription());
            HttpHelper.gethttpHelper().doPost(Connects.user_update, userMap, new CallBack() {
                @Override
                public void success(int type, String result) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showToastUiShort(MeDeatilActivity.this, "修改成功");
                        }
                    });
                }

                @Override
                public void failure(int type, String msg) {
                    showToastUiShort(MeDeatilActivity.this, "更新失败");

                }
            });
        }

    }


    /**
     * 获取用户信息
     */
    private void getUserInfo() {
        Map<String, Object> map = new HashMap<>();
        // This request always carries the fixed "type" value "APP".
        map.put("type", "APP");
        HttpHelper.gethttpHelper().doGet("https://api.parent-app.example/api/user/v1/getUserInfo", map, new CallBack() {
            @Override
            public void success(int type, String result) {
                // Replaces the whole user object. Edits made on this screen but not yet saved are
                // lost, for example after a WeChat bind or unbind.
                user = DataFactory.getInstanceByJson(User.class, result);
                if (user != null) {

                    // A non-null unionid counts as bound, even if the string is empty.
                    if (user.getUnionid() == null) {
                        isBinding = false;
                    } else {
                        isBinding = true;
                    }

                    // Caches the fresh profile and marks the app as logged in, so other screens
                    // can read it from preferences.
                    PreferencesUtils.putBean(MeDeatilActivity.this, "user_info", user);
                    PreferencesUtils.setBooleanPreferences(MeDeatilActivity.this, "is_login", true);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Setting the same adapter again makes the list rebuild every row from
                            // the newly loaded user.
                            listView.setAdapter(adapter);
                        }
                    });
                    // This is called whatever refereeId holds, including null or blank. A failure
                    // leaves refereeUser unchanged.
                    getUserData(user.getRefereeId());
                }

            }

            @Override
            public void failure(int type, String msg) {

            }
        });
    }

    /**
     * Fetches the user with the given id as the referee. On success it stores refereeUser, copies
     * its mobile into user's refereePhone and redraws the list. Failures are silent.
     */
    private void getUserData(String referId) {
        Map<String, Object> userMap = new HashMap<>();
        userMap.put("id", referId);
        HttpHelper.gethttpHelper().doGet(Connects.get_userinfo, userMap, new CallBack() {
            @Override
            public void success(int type, String result) {
                refereeUser = DataFactory.getInstanceByJson(User.class, result);
                if (refereeUser != null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // This runs on the main thread and touches the user field as it is at
                            // that moment, which may be a newer object than the one that triggered
                            // the request.
                            user.setRefereePhone(refereeUser.getMobile());
                            adapter.notifyDataSetChanged();
                        }
                    });
                }
            }

            @Override
            public void failure(int type, String msg) {

            }
        });
    }

    /**
     * Gender mapping with a third option: 0 is male (1), 1 is female (0) and 2 is private (2). It
     * then dismisses the SelectDialog in dialog on the UI thread.
     */
    BottomDialog.OnItemClickListener itemClickListener = new BottomDialog.OnItemClickListener() {
        @Override
        public void onItemClick(int position) {
            if (customDialog != null) {
                customDialog.cancel();
            }
            if (position == 0) {
                user.setGender(1);

            } else if (position == 1) {
                user.setGender(0);

            } else if (position == 2) {
                user.setGender(2);
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dialog.dismiss();
                }
            });
        }
    };

    /**
     * Draws the seven title rows. The value column is filled from the activity's user, refereeUser
     * and isBinding fields, so notifyDataSetChanged is how every edit reaches the screen.
     */
    class MyCommonAdapter extends CommonAdapter<String> {
        List<String> datas;

        public MyCommonAdapter(Context context, int layoutId, List<String> datas) {
            super(context, layoutId, datas);
            this.datas = datas;
        }

        @Override
        protected void convert(ViewHolder viewHolder, String item, int position) {
            // The label is always drawn. Values are skipped while user is null, so only "Title:"
            // shows before loading.
            viewHolder.setText(R.id.tv_item_medetail_name, item + ":");
            if (null == user) return;
            // Visibility is set on every bind because recycled row views may come from the avatar
            // row or from a text row.
            if (position == 0) {
                viewHolder.setVisible(R.id.civ_item_medetail_avar, true);
                viewHolder.setVisible(R.id.ll_item_medetail_info, false);
            } else {
                viewHolder.setVisible(R.id.civ_item_medetail_avar, false);
                viewHolder.setVisible(R.id.ll_item_medetail_info, true);
            }
            if (position == 0) {

                // The avatar is loaded from whatever URL user holds, including a freshly uploaded
                // one before it is saved.
                Glide.with(MeDeatilActivity.this).load(user.getAvatar()).apply(GlideUtil.getAvarOptions()).into((ImageView) viewHolder.getView(R.id.civ_item_medetail_avar));
            } else if (position == 1) {
                viewHolder.setText(R.id.tv_item_medetail_value,
                        StringUtils.isBlank(user.getNickname()) ? "昵称" : AppUtils.getNickName(user.getNickname()));
            } else if (position == 2) {
                String sex = "";
                // The mapping is 0 to female, 1 to male and 2 to private. Any other value leaves
                // the field empty.
                if (user.getGender() == 0) {
                    sex = "女";
                } else if (user.getGender() == 1) {
                    sex = "男";
                } else if (user.getGender() == 2) {
                    sex = "保密";
                }
                viewHolder.setText(R.id.tv_item_medetail_value, sex);
            } else if (position == 3) {
                viewHolder.setText(R.id.tv_item_medetail_value, AppUtils.getNickName(user.getMobile()));
            } else if (position == 4) {
                if (isBinding) {
                    // A bound account shows the WeChat name. An unbound one shows the "bind now"
                    // prompt.
                    viewHolder.setText(R.id.tv_item_medetail_value, user.getWxname());
                } else {
                    viewHolder.setText(R.id.tv_item_medetail_value, "立即绑定");
                }

            } else if (position == 5) {
                if (StringUtils.isBlank(user.getDescription())) {
                    viewHolder.setText(R.id.tv_item_medetail_value, "点击输入");
                } else {
                    viewHolder.setText(R.id.tv_item_medetail_value, user.getDescription());
                }
            } else if (position == 6) {
                // While the referee has not loaded, each redraw of this row issues another
                // getUserData request. Its success triggers a further redraw, which then shows the
                // mobile.
                if (StringUtils.isNotBlank(user.getRefereeId())) {
                    if (refereeUser != null) {
                        viewHolder.setText(R.id.tv_item_medetail_value, refereeUser.getMobile());
                    } else {
                        getUserData(user.getRefereeId());
                    }
                }
            }
        }


    }


}

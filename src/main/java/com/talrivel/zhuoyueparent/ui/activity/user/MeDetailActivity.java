/*
 * Shows the signed-in user's profile as an eight-row list, lets each row be edited, and posts the
 * edited fields back to the server. initView builds the list and calls getUserInfo, which fills
 * the shared user field, sets isBinding and chains getUserData to load the referee into
 * refereeUser; each network callback then redraws the adapter, whose convert reads those same
 * fields. Row taps open bottom dialogs, child activities, a dial screen or a WeChat auth request,
 * and their results come back through onActivityResult or the BindWXEvent subscriber. These
 * results change only the in-memory user until the save button calls updateUser. A new avatar goes
 * from the picker result to sendPic, which requests an upload key, then to upload, which puts the
 * file to OSS and only then sets the avatar URL.
 */
package com.talrivel.zhuoyueparent.ui.activity.user;

import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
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
import com.talrivel.zhuoyueparent.adapter.common.CommonAdapter;
import com.talrivel.zhuoyueparent.adapter.common.ViewHolder;
import com.talrivel.zhuoyueparent.base.BaseActivity;
import com.talrivel.zhuoyueparent.base.XjfApplication;
import com.talrivel.zhuoyueparent.entity.Common;
import com.talrivel.zhuoyueparent.entity.User;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.ui.activity.safe.ModifyMobileActivity;
import com.talrivel.zhuoyueparent.ui.dialog.BottomDialog;
import com.talrivel.zhuoyueparent.ui.dialog.SelectDialog;
import com.talrivel.zhuoyueparent.utils.AlertDialogUtil;
import com.talrivel.zhuoyueparent.utils.AppUtils;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.utils.FileUtils;
import com.talrivel.zhuoyueparent.utils.GlideUtil;
import com.talrivel.zhuoyueparent.utils.LogUtil;
import com.talrivel.zhuoyueparent.utils.OssTokenUtil;
import com.talrivel.zhuoyueparent.utils.PreferencesUtils;
import com.talrivel.zhuoyueparent.utils.SelectPicOrVideoUtils;
import com.talrivel.zhuoyueparent.view.TitleBar;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @描述: 我的详情
 */
public class MeDetailActivity extends BaseActivity {
    @BindView(R.id.lv_medetail)
    public ListView listView;
    @BindView(R.id.titlebar)
    public TitleBar titleBar;
    @BindView(R.id.save)
    public TextView save;
    /**
     * bottomDialog holds whichever bottom sheet row 0 or row 2 opened last, so the matching
     * listener can cancel it; customDialog and dialog are read only by itemClickListener.
     */
    private BottomDialog bottomDialog, customDialog;
    private SelectDialog dialog;
    /**
     * user stays null until getUserInfo succeeds; the click handler and convert both return early
     * on null, so before that the rows show labels only and taps do nothing. refereeUser is filled
     * by getUserData.
     */
    private User user, refereeUser;
    /**
     * The index in this array is the row position that both onItemClick and convert switch on, so
     * reordering it means changing both switches.
     */
    private String[] titles = {"头像", "昵称", "性别", "绑定手机", "绑定微信", "个人简介", "我的推广大使","注册时间"};
    private MyCommonAdapter adapter;
    /**
     * Replaced as a whole by the picker result in onActivityResult and then read by sendPic and
     * its callback.
     */
    private List<LocalMedia> picPaths = new ArrayList<>();
    /**
     * True when the loaded user has a non-null unionid; it decides whether row 4 offers unbinding
     * or starts WeChat auth, and what convert shows in that row.
     */
    private boolean isBinding = false;

    @Override
    public int getContentView() {
        return R.layout.activity_me_deatil;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so BindWXEvent is delivered only while
        // this screen exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The isRegistered check avoids the exception EventBus throws when unregistering a
        // subscriber that is not registered.
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(BindWXEvent bindWXEvent){
        LogUtil.e("Bind WeChat success...");
        getUserInfo();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        titleBar.setTitle("编辑资料");
        titleBar.setBackgroundRes(R.color.app_gray);
        // Arrays.asList returns a fixed-size list backed by titles, so the adapter always has
        // exactly eight rows.
        List<String> strings = Arrays.asList(titles);
        adapter = new MyCommonAdapter(this, R.layout.item_medetail, strings);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
                if(user == null) return;
                if (position == 0) {
                    List<String> strings = Arrays.asList(new String[]{"相册中选择", "取消"});
                    // Option 0 opens the picture picker through onItemClickListener; the other
                    // option only closes the sheet.
                    bottomDialog = BottomDialog.showBottom(MeDetailActivity.this, strings, onItemClickListener);
                } else if (position == 1) {//昵称
                    Intent intent = new Intent(MeDetailActivity.this, MeIntroduceActivity.class);
                    intent.putExtra("type", "name");
                    intent.putExtra("detail", AppUtils.getNickName(user.getNickname()));
                    // Uses request code 1, but onActivityResult matches on result code 11, not on
                    // this request code, to read back the nickname.
                    startActivityForResult(intent, 1);
                } else if (position == 2) {
                    List<String> strings = Arrays.asList(new String[]{"男", "女", "取消"});
                    bottomDialog = BottomDialog.showBottom(MeDetailActivity.this, strings, onItemClickListener2);
                } else if (position == 3) {
                    // The mobile screen opens only when AppUtils.getNickName returns a non-empty
                    // value for the mobile; otherwise the tap does nothing.
                    if (!AppUtils.getNickName(user.getMobile()).isEmpty()) {
                        Intent intent = new Intent(MeDetailActivity.this, ModifyMobileActivity.class);
                        intent.putExtra("mobile", user.getMobile());
                        startActivity(intent);
                    }
                } else if (position == 4) {
                    // When already bound, the tap asks for confirmation and unbinds only through
                    // the positive button.
                    if(isBinding){
                        AlertDialogUtil.createNormalDialog(MeDetailActivity.this, "是否解除微信绑定？", "解绑微信", true, new AlertDialogUtil.DialogClick() {
                            @Override
                            public void positiveButton(DialogInterface dialog, int which) {
                                unStringWeChat();
                            }

                            @Override
                            public void negativeButton(DialogInterface dialog, int which) {

                            }
                        });
                    }else{
                        try {
                            // Otherwise a SendAuth request with the userinfo scope goes to WeChat.
                            // The outcome arrives later through the BindWXEvent subscriber, not
                            // through this call, and any exception thrown here is only printed.
                            IWXAPI mWxApi = XjfApplication.mWxApi;
                            SendAuth.Req req = new SendAuth.Req();
                            req.scope = "snsapi_userinfo";
                            req.state = "xjf_wechat_login";
                            mWxApi.sendReq(req);
                        }catch(Exception e){
                            e.printStackTrace();
                        }
                    }

                }else if (position == 5) {
                    Intent intent = new Intent(MeDetailActivity.this, MeIntroduceActivity.class);
                    intent.putExtra("detail", user.getDescription());
                    intent.putExtra("type", "introduce");
                    // Uses request code 2; the new introduction is read back on result code 22.
                    startActivityForResult(intent, 2);
                } else if (position == 6) {//推广大使
                    // Three cases: a referee id that has been loaded dials its mobile; a referee
                    // id not loaded yet opens the add screen expecting result 999; no referee id
                    // opens the add screen without waiting for a result.
                    if(StringUtils.isNotBlank(user.getRefereeId())){
                        if(refereeUser != null){
                            //直接打电话
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + refereeUser.getMobile()));
                            startActivity(intent);
                        }else{
                            Intent intent = new Intent(MeDetailActivity.this, ServiceMemberAddActivity.class);
                            startActivityForResult(intent, 999);
                        }
                    }else{//跳转添加
                        startActivity(ServiceMemberAddActivity.class);
                    }
                }else if(position == 7){
                    // The dialog shows the full createTime string, while row 7 of the list shows
                    // only the part before its first space.
                    AlertDialogUtil.createNormalDialog(MeDetailActivity.this, user.getCreateTime(), "注册时间", false, new AlertDialogUtil.DialogClick() {
                        @Override
                        public void positiveButton(DialogInterface dialog, int which) {

                        }

                        @Override
                        public void negativeButton(DialogInterface dialog, int which) {

                        }
                    });
                }
            }
        });
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //调用修改接口
                updateUser();
                // updateUser is asynchronous, so finish runs straight away without waiting for the
                // server reply; the toasts come from the callback. With a null user nothing is
                // posted.
                finish();
            }
        });
        // First load. Until it returns, convert shows only the labels.
        getUserInfo();
    }

    @Override
    public void initListener() {

    }


    /**
     * Maps menu positions 0, 1 and 2 to gender codes 1, 0 and 2, the same code table convert uses:
     * 0 female, 1 male, 2 undisclosed. It closes customDialog and then dismisses dialog on the UI
     * thread.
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
     * Position 0 launches the picture selector with a count of 1. The pick comes back to
     * onActivityResult under PictureConfig.CHOOSE_REQUEST.
     */
    BottomDialog.OnItemClickListener onItemClickListener = new BottomDialog.OnItemClickListener() {
        @Override
        public void onItemClick(int position) {
            bottomDialog.cancel();
            if (position == 0) {
                SelectPicOrVideoUtils.selectPicture(MeDetailActivity.this, 1, true, true, true);
            }
        }
    };

    /**
     * Position 0 sets gender 1 and position 1 sets gender 0; any other position, such as the
     * cancel entry, leaves gender unchanged. The change stays local until save.
     */
    BottomDialog.OnItemClickListener onItemClickListener2 = new BottomDialog.OnItemClickListener() {
        @Override
        public void onItemClick(int position) {
            bottomDialog.cancel();
            switch (position) {
                case 0:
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
        // Only the first picked item is later used as the avatar.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            // 图片选择结果回调
            picPaths = PictureSelector.obtainMultipleResult(data);
            sendPic();
        }
        // These checks use resultCode alone. Result 11 is handled as a nickname and 22 as an
        // introduction, each read from the "detail" extra into user.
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
        // Result 999 only redraws. refereeUser is not reloaded here; if user has a referee id and
        // refereeUser is still null, convert for row 6 calls getUserData itself.
        if(resultCode == 999){//添加了推荐人
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    adapter.notifyDataSetChanged();
                }
            });
        }
    }

    private void showCameraAction() {
        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (openCameraIntent.resolveActivity(getPackageManager()) != null) {
            File file = null;
            try {
                file = FileUtils.createTmpFile(this);
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (file != null && file.exists()) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
                    startActivityForResult(openCameraIntent, 909);
                } else {
                    ContentValues contentValues = new ContentValues(1);
                    contentValues.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
                    Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                    openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                    startActivityForResult(openCameraIntent, 909);
                }

            }
        }
    }

    /**
     * 获取信息
     */
    private void getUserInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("type", "APP");
        HttpHelper.getHttpHelper().doGet(Connects.user_info_url, map, new CallBack() {
            @Override
            public void success(int code, String body) {
                // A success callback with code 2 is treated as carrying no user, so the method
                // returns without touching user or isBinding.
                if (code == 2) return;
                user = (User) DataFactory.getInstanceByJson(User.class, body);
                Log.e("debug_user","success: "+user);
                if (user != null) {
                    // Binding state comes only from unionid being present; an empty but non-null
                    // unionid still counts as bound.
                    isBinding = user.getUnionid() != null;
                    // Caches the loaded user under "user_info" and sets the "is_login" flag in
                    // preferences.
                    PreferencesUtils.putBean(MeDetailActivity.this, "user_info", user);
                    PreferencesUtils.setBooleanPreferences(MeDetailActivity.this, "is_login", true);
                    // Chains the referee lookup with the id as it is, even when blank.
                    getUserData(user.getRefereeId());
                    // notifyDataSetChanged must run on the UI thread, so it is posted with
                    // runOnUiThread rather than called directly from the callback.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            adapter.notifyDataSetChanged();
                        }
                    });
                }
            }

            @Override
            public void failure(int code, String msg) {

            }
        });
    }

    /**
     * 获取推荐人
     */
    private void getUserData(String id) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        HttpHelper.getHttpHelper().doGet(Connects.get_userinfo, map, new CallBack() {
            @Override
            public void success(int code, String body) {
                // As in getUserInfo, code 2 returns without changing refereeUser.
                if (code == 2) return;
                refereeUser = (User) DataFactory.getInstanceByJson(User.class, body);
                if (refereeUser != null) {
                    // Copies the referee's mobile onto user as refereePhone, so the main user
                    // carries it too.
                    user.setRefereePhone(refereeUser.getMobile());
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            adapter.notifyDataSetChanged();
                        }
                    });
                }
            }

            @Override
            public void failure(int code, String msg) {

            }
        });
    }

    /**
     * 取消绑定
     */
    private void unStringWeChat() {
        // Sends a DELETE with no parameters. On success it reloads the user, and isBinding becomes
        // false once the server returns a null unionid.
        HttpHelper.getHttpHelper().doDelete(Connects.untrying_wechat, null, new CallBack() {
            @Override
            public void success(int code, String body) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToastShort(MeDetailActivity.this, "解绑成功");
                        getUserInfo();
                    }
                });

            }

            @Override
            public void failure(int code, String msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToastShort(MeDetailActivity.this, "解绑失败");
                    }
                });
            }
        });
    }

    /**
     * 修改用户信息
     */
    private void updateUser() {
        // Posts only id, gender, birthday, avatar, nickname and description. Birthday cannot be
        // edited on this screen and is sent back as loaded, and the mobile, WeChat and referee
        // fields are not sent.
        if(user == null) return;
        Map<String, Object> map = new HashMap<>();
        map.put("id", user.getId());
        map.put("gender", user.getGender());
        map.put("birthday", user.getBirthday());
        map.put("avatar", user.getAvatar());
        map.put("nickname", user.getNickname());
        map.put("description", user.getDescription());
        HttpHelper.getHttpHelper().doPost(Connects.user_update, map, new CallBack() {
            @Override
            public void success(int code, String body) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToastUiShort(MeDetailActivity.this, "修改成功");
                    }
                });
            }

            @Override
            public void failure(int code, String msg) {
                showToastUiShort(MeDetailActivity.this, "更新失败");
            }
        });
    }

    /**
     * 上传头像
     */
    private void sendPic() {
        // An empty or missing pick logs and stops before any token request.
        if (picPaths == null || picPaths.isEmpty()) {
            LogUtil.e("picPathsNull--------------------");
            return;
        }

        // Passes the picked media with the arguments 3, "213214" and true unchanged to
        // OssTokenUtil. The body is parsed as a list of Common, and the path of its first entry
        // becomes the OSS object key.
        OssTokenUtil.getFilelistToken(3, "213214", picPaths, true, new CallBack() {
            @Override
            public void success(int code, String body) {
                LogUtil.e("result----" + body);
                ArrayList<Common> commons = (ArrayList<Common>) DataFactory.jsonToArrayList(body, Common.class);
                if (commons == null || commons.isEmpty()) return;
                // picPaths is a field read again after the network round trip, so this check and
                // the get(0) below see the latest pick.
                if (picPaths == null || picPaths.isEmpty()) return;
                // The avatar URL is stored on user only once the file upload succeeds.
                // The object key from the token response is paired with the compressed file, not
                // the original picture.
                upload(commons.get(0).getPath(),picPaths.get(0).getCompressPath());
            }

            @Override
            public void failure(int code, String msg) {
                showToastUiShort(MeDetailActivity.this, "上传失败");
            }
        });
    }

    /**
     * path is the OSS object key and autoPath is the local file to send; the bucket name is fixed.
     */
    private void upload(String path,String autoPath) {
        //创建一个上传的请求
        PutObjectRequest put = new PutObjectRequest("jfbucket",path,autoPath);//bucket为bucket名称，objectKey为文件名，uploadFilePath为要上传的文件路径
        //设置请求上传进度回调
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                                    // Progress is ignored; only the completion callback below
                                    // acts.
                                    @Override
                                    public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                                    }
                                }

        );
        //异步上传，可以设置进度回调
        OssTokenUtil.oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                LogUtil.e("uploadFilePath------" + request.getUploadFilePath());
                // The avatar URL is a fixed base URL followed by the object key. For example, key
                // "a/b.jpg" becomes the base plus "a/b.jpg". The new URL reaches the server only
                // when save calls updateUser.
                user.setAvatar("http://oss.example/" + request.getObjectKey());
                // Redraws so row 0 loads the avatar URL set above.
                MeDetailActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapter.notifyDataSetChanged();
                    }
                });

            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // Failures are logged and shown to the user, and user keeps the old avatar URL.
                showToastUiShort(MeDetailActivity.this, "上传失败");
                if (clientExcepion != null) {
                    clientExcepion.printStackTrace();
                }
                if (serviceException != null) {
                    LogUtil.e("ErrorCode------" + serviceException.getErrorCode());
                }
            }
        });
    }

    /**
     * convert reads the activity's user, isBinding and refereeUser directly. Setting those fields
     * and then calling notifyDataSetChanged is how every part of the screen updates.
     */
    class MyCommonAdapter extends com.talrivel.zhuoyueparent.adapter.common.CommonAdapter<String> {
        List<String> datas;

        MyCommonAdapter(Context context, int layoutId, List<String> datas) {
            super(context, layoutId, datas);
            this.datas = datas;
        }

        @Override
        protected void convert(ViewHolder viewHolder, String item, int position) {
            // The label is set before the null check, so the labels show even before the user
            // loads.
            viewHolder.setText(R.id.tv_item_medetail_name, item + ":");
            if(user == null) return;
            // Visibility is set on every bind because row views are recycled: row 0 shows only the
            // avatar image, and the other rows show only the text block.
            if (position == 0) {
                viewHolder.setVisible(R.id.civ_item_medetail_avar, true);
                viewHolder.setVisible(R.id.ll_item_medetail_info, false);
            } else {
                viewHolder.setVisible(R.id.civ_item_medetail_avar, false);
                viewHolder.setVisible(R.id.ll_item_medetail_info, true);
            }
            switch (position) {
                case 0:
                    // Loads through the application context, so the image request is not tied to
                    // this activity's lifecycle.
                    Glide.with(XjfApplication.context)
                            .load(user.getAvatar())
                            .apply(GlideUtil.getAvarOptions())
                            .apply(GlideUtil.getAvarOptions()).into((ImageView) viewHolder.getView(R.id.civ_item_medetail_avar));
                    break;
                case 1:
                    viewHolder.setText(R.id.tv_item_medetail_value, StringUtils.isBlank(user.getNickname()) ? "昵称" : AppUtils.getNickName(user.getNickname()));
                    break;
                case 2:
                    String gender = "";
                    // Gender codes outside 0, 1 and 2 show as an empty string.
                    if (user.getGender() == 0) {
                        gender = "女";
                    } else  if (user.getGender() == 1) {
                        gender = "男";
                    }  else  if (user.getGender() == 2) {
                        gender = "保密";
                    }
                    viewHolder.setText(R.id.tv_item_medetail_value, gender);
                    break;
                case 3:
                    viewHolder.setText(R.id.tv_item_medetail_value, AppUtils.getNickName(user.getMobile()));
                    break;
                case 4:
                    // A bound account shows the WeChat name, and an unbound one shows a prompt to
                    // bind.
                    if(isBinding){
                        viewHolder.setText(R.id.tv_item_medetail_value, user.getWxname());
                        Log.e("debug_user", "convert: "+user.getWxname() );
                    }else{
                        viewHolder.setText(R.id.tv_item_medetail_value, "立即绑定");
                    }
                    break;
                case 5:
                    if (StringUtils.isBlank(user.getDescription())) {
                        viewHolder.setText(R.id.tv_item_medetail_value, "点击输入");
                    } else {
                        viewHolder.setText(R.id.tv_item_medetail_value, user.getDescription());
                    }
                    break;
                case 6:
                    // When a referee id exists but refereeUser is still null, each bind of this
                    // row calls getUserData again, and its success redraws the list with the
                    // mobile.
                    if (StringUtils.isNotBlank(user.getRefereeId())) {
                        if(refereeUser != null){
                            viewHolder.setText(R.id.tv_item_medetail_value, refereeUser.getMobile());
                        }else{//重新获取
                            getUserData(user.getRefereeId());
                        }
                    }
                    break;
                case 7:
                    // A null createTime returns without setting the value text.
                    if(user.getCreateTime() == null) return;
                    // Keeps only the text before the first space; for example "day time" shows as
                    // "day", and a value with no space shows unchanged.
                    if(user.getCreateTime().contains(" ")){
                        viewHolder.setText(R.id.tv_item_medetail_value, user.getCreateTime().substring(0,user.getCreateTime().indexOf(" ")));
                    }else{
                        viewHolder.setText(R.id.tv_item_medetail_value, user.getCreateTime());
                    }
                    break;
            }
        }
    }
}

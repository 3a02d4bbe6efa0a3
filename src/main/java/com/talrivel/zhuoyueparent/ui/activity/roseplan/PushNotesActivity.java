/*
 * Lets a parent write a text note with up to nine pictures and submit it as a clock-in, or as a
 * make-up clock-in when the "type" extra is not 1. Pictures are chosen through a bottom dialog and
 * a picture selector. sendPic then gets remote paths, upload puts each compressed file, and
 * finishUpload adds the finished paths to mPics once every upload in the batch has reported. While
 * the user edits, mPics ends with an empty string that serves as the add slot. Leaving with unsent
 * content offers to save a draft in Constant fields, which initView restores on the next launch.
 * pushNote posts the text and paths as JSON.
 */
package com.talrivel.zhuoyueparent.ui.activity.roseplan;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.talrivel.zhuoyueparent.Event.ClockInStutaEvent;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.adapter.roseplan.PushNotesAdapter;
import com.talrivel.zhuoyueparent.base.BaseActivity;
import com.talrivel.zhuoyueparent.bean.PushNoteSuccessBean;
import com.talrivel.zhuoyueparent.bean.RosePlanClockinCourseBean;
import com.talrivel.zhuoyueparent.commom.Constant;
import com.talrivel.zhuoyueparent.entity.Common;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.NomalTokenCallback;
import com.talrivel.zhuoyueparent.request.PushNoteRequest;
import com.talrivel.zhuoyueparent.router.RouterCenter;
import com.talrivel.zhuoyueparent.ui.dialog.BottomDialog;
import com.talrivel.zhuoyueparent.utils.CheckImgUtils;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.utils.Dateutils;
import com.talrivel.zhuoyueparent.utils.LogUtil;
import com.talrivel.zhuoyueparent.utils.OssTokenUtil;
import com.talrivel.zhuoyueparent.utils.SelectPicOrVideoUtils;
import com.talrivel.zhuoyueparent.utils.ToastUtils;
import com.talrivel.zhuoyueparent.utils.WeekFormatUtils;
import com.zyyoona7.popup.EasyPopup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.greenrobot.eventbus.EventBus;

// 家长端推送笔记
public class PushNotesActivity extends BaseActivity {
    @BindView(R.id.edt_content)
    EditText edtContent;
    @BindView(R.id.tv_hl_comment_push_comfirm)
    TextView tvHlCommentPushComfirm;
    @BindView(R.id.tv_remain)
    TextView tvRemain;
    @BindView(R.id.rv_pic)
    RecyclerView rvPic;
    @BindView(R.id.tv_roase_today_coures_week)
    TextView tvRoaseTodayCouresWeek;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_course_name)
    TextView tvCourseName;
    @BindView(R.id.tv_hl_comment_push_back)
    TextView tvHlCommentPushBack;
    private BottomDialog bottomDialog;
    /**
     * Local files returned by the picture selector; entry i is uploaded to the remote path at
     * index i of imageUrls.
     */
    private List<LocalMedia> picPaths;
    /**
     * Remote targets returned by OssTokenUtil; its size is how many upload reports finishUpload
     * waits for.
     */
    private ArrayList<Common> imageUrls;
    private PushNotesAdapter mAdapter;
    /**
     * Remote image paths followed by an empty add-slot entry. When a draft is restored, this is
     * the very list held in Constant.PUSH_NOTE_PIC.
     */
    private List<String> mPics = new ArrayList<>();
    /**
     * Number of uploads in the current batch that have reported, success or failure; reset in
     * sendPic.
     */
    private int uploadDoneCount;
    /**
     * Result for each upload by index, so paths are added in selection order even when uploads
     * finish out of order.
     */
    private boolean[] uploadOk;

    private int maxE = 500;//最大输入数
    private RosePlanClockinCourseBean data;
    /**
     * 1 selects the normal note URL. Any other value, including the -1 default, selects the
     * make-up URL and reads the "date" extra.
     */
    private int type;
    /**
     * Sent as the note type; a value of 1 also opens the clock-in success page after a successful
     * submit.
     */
    private int activityType;
    private String url;
    private String date;

    @Override
    public int getContentView() {
        return R.layout.activity_push_notes;
    }

    @Override
    public void initView() {
        tvHlCommentPushComfirm.setEnabled(false);

        // Restores a saved draft by refilling the text and enabling the button. The watcher is
        // attached further down, after setText, so the remaining count is set here and not by
        // afterTextChanged.
        if (!StringUtils.isEmpty(Constant.PUSH_NOTE_CONTENT)) {
            edtContent.setText(Constant.PUSH_NOTE_CONTENT);
            tvHlCommentPushComfirm.setEnabled(true);
            tvHlCommentPushComfirm.setBackgroundResource(R.drawable.bg_86e_r15);
            Log.e("testuser", "afterTextChanged: 有内容");
            int remain = maxE - edtContent.getText().toString().trim().length();
            tvRemain.setText("还可以输入" + remain);
        } else {
            Log.e("testuser", "afterTextChanged: 无内容");
            tvHlCommentPushComfirm.setBackgroundResource(R.drawable.bg_86e_r15_p50);
            tvHlCommentPushComfirm.setEnabled(false);
        }
        // Caps the field at 500 characters, the same limit as maxE used for the remaining count.
        InputFilter lengthfilter = new InputFilter.LengthFilter(500) {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                return super.filter(source, start, end, dest, dstart, dend);
            }
        };
        edtContent.setFilters(new InputFilter[]{lengthfilter});
        edtContent.addTextChangedListener(new TextWatcher());
        // With no draft pictures the list starts as just the add slot. With a draft, mPics becomes
        // the same object as Constant.PUSH_NOTE_PIC, so edits here also change the saved draft.
        if (Constant.PUSH_NOTE_PIC.size() == 0) {
            mPics.add("");
        } else {
            mPics = Constant.PUSH_NOTE_PIC;
        }
        mAdapter = new PushNotesAdapter(R.layout.item_notes_pic, mPics);
        rvPic.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvPic.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the last cell, the add slot, opens the picker. Ten entries means nine
                // pictures plus the slot, which is the limit.
                if (position == mPics.size() - 1) {
                    if (mPics.size() == 10) {
                        ToastUtils.showShort(PushNotesActivity.this, "最多可选9张图片");
                        return;
                    }
                    //上传相册中的图片
                    List<String> itemList = Arrays.asList("相册选择或者拍照", "取消");
                    bottomDialog = BottomDialog.showBottom(PushNotesActivity.this, itemList, onItemClickListener);
                }
            }
        });
        // Both values default to -1 when the extras are absent.
        type = getIntent().getIntExtra("type", -1);
        activityType = getIntent().getIntExtra("activityType", -1);
        data = (RosePlanClockinCourseBean) getIntent().getSerializableExtra("data");
        // The course header is filled only when a course bean was passed; without it, pushNote
        // also leaves out the course and point ids.
        if (data != null) {
            tvRoaseTodayCouresWeek.setText(WeekFormatUtils.getWeek(data.getData().getWeekDay()));
            tvTime.setText(Dateutils.getDateFormatMonthDay(Dateutils.getDayDate(data.getData().getClockinDate())));
            tvCourseName.setText(data.getData().getTitle());
        }

        if (type == 1) {
            url = Connects.PUSH_NOTE;
        } else {
            url = Connects.PUSH_REPAIR_NOTE;
            date = getIntent().getStringExtra("date");
        }

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A click on a child view of an item removes the entry at that position from
                // mPics.
                mPics.remove(position);
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Position 0 opens the picker, and any other position, such as cancel, only closes the dialog.
     * The picker limit is 9 - mPics.size() + 1, the nine-picture cap minus the pictures already
     * held. With two pictures plus the slot, size 3 gives 7.
     */
    BottomDialog.OnItemClickListener onItemClickListener = new BottomDialog.OnItemClickListener() {
        @Override
        public void onItemClick(int position) {
            bottomDialog.cancel();
            switch (position) {
                case 0:
                    SelectPicOrVideoUtils.selectNotesPicture(PushNotesActivity.this, 9 - mPics.size() + 1, false, false, true);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and @OnClick handlers to this activity's views.
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful picker result starts an upload; a cancelled pick leaves mPics as it
        // was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    picPaths = PictureSelector.obtainMultipleResult(data);
                    sendPic();
                    break;
            }
        }
    }

    private void sendPic() {
        if (picPaths != null && !picPaths.isEmpty()) {
            // On success, the add slot is dropped first. The uploaded paths and a fresh slot are
            // appended after every upload completes.
            OssTokenUtil.getFilelistToken(3, "213214", picPaths, true, new CallBack() {
                @Override
                public void success(int type, String jsonStr) {
                    LogUtil.e("result----" + jsonStr);
                    mPics.remove(mPics.size() - 1);
                    // Each parsed entry's path is the remote key for the picked file at the same
                    // index. The loop reads picPaths with the same i, so it needs at least as many
                    // picked files as returned paths.
                    imageUrls = DataFactory.jsonToArrayList(jsonStr, Common.class);
                    if (imageUrls != null && !imageUrls.isEmpty()) {
                        if (picPaths != null && !picPaths.isEmpty()) {
                            uploadDoneCount = 0;
                            // A new result array for each batch; finishUpload writes into it by
                            // index.
                            uploadOk = new boolean[imageUrls.size()];
                            for (int i = 0; i < imageUrls.size(); i++) {
                                upload(i, imageUrls.get(i).getPath(), picPaths.get(i).getCompressPath());
                            }
                        }
                    }
                }

                @Override
                public void failure(int type, String msg) {
                    // The add slot is removed only on success, so after a failure here the list
                    // keeps its slot and is unchanged.
                    showToastUiShort(PushNotesActivity.this, "上传失败");
                }
            });
        }
    }

    /**
     * 异步上传
     *
     * @param index
     * @param remote
     * @param local
     */
    private void upload(int index, String remote, String local) {
        // 构造上传请求。
        PutObjectRequest put = new PutObjectRequest("jfbucket", remote, local);
// 异步上传时可以设置进度回调。
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            // Progress is not shown, so this callback is left empty.
            @Override
            public void onProgress(PutObjectRequest request, long currentSize,
                                   long totalSize) {
            }
        });
        // Starts the put without blocking. Both callbacks below report this index to finishUpload,
        // which is how the count reaches imageUrls.size().
        OssTokenUtil.oss.asyncPutObject(put,
                new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        LogUtil.e("RequestId------" + result.getRequestId());
                        LogUtil.e("uploadFilePath------" + CheckImgUtils.checkImg(request.getUploadFilePath()));
                        // Paths are appended once, after every upload has completed.
                        // The adapter is touched only on the UI thread, hence runOnUiThread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                finishUpload(index, true);
                            }
                        });
                    }

                    // Failures are logged, and the upload is counted as done without its path.
                    @Override
                    public void onFailure(PutObjectRequest request, ClientException clientExcepion,
                                          ServiceException serviceException) {
                        // 请求异常。
                        if (clientExcepion != null) {
                            // 本地异常如网络异常等。
                            clientExcepion.printStackTrace();
                        }
                        if (serviceException != null) {
                            // 服务异常。
                            LogUtil.e("ErrorCode------" + serviceException.getErrorCode());
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                finishUpload(index, false);
                            }
                        });
                    }
                });
    }

    /**
     * Runs on the UI thread once for each finished upload. When the count reaches the batch size,
     * successful paths are appended in index order and the add slot goes back at the end. For
     * example, with three uploads where index 1 failed, paths 0 and 2 are added, then "".
     */
    private void finishUpload(int index, boolean ok) {
        uploadOk[index] = ok;
        uploadDoneCount++;
        if (uploadDoneCount == imageUrls.size()) {
            for (int i = 0; i < imageUrls.size(); i++) {
                if (uploadOk[i]) {
                    mPics.add(imageUrls.get(i).getPath());
                }
            }
            mPics.add("");
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Keeps the remaining-character label current and enables the submit button only while the
     * trimmed text is non-empty.
     */
    class TextWatcher implements android.text.TextWatcher {
        private TextView view;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            int len = editable.length();
            // Counts the raw length, spaces included: 120 characters leave 380.
            int remain = maxE - len;
            tvRemain.setText("还可以输入" + remain + "字");
            // Whitespace-only text keeps the button disabled, because trim() leaves it empty.
            if (edtContent.getText().toString().trim().length() > 0) {
                tvHlCommentPushComfirm.setBackgroundResource(R.drawable.bg_86e_r15);
                tvHlCommentPushComfirm.setEnabled(true);
            } else {
                tvHlCommentPushComfirm.setBackgroundResource(R.drawable.bg_86e_r15_p50);
                tvHlCommentPushComfirm.setEnabled(false);
            }
        }

    }

    @OnClick(R.id.tv_hl_comment_push_back)
    public void onTvHlCommentPushBackClicked() {
        // More than one entry means at least one picture besides the add slot. With a picture or
        // any text, leaving asks whether to save a draft; otherwise the activity just closes.
        if (mPics.size() > 1 || !StringUtils.isEmpty(edtContent.getText().toString().trim())) {
            pop();
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled here and not passed to super.onKeyDown, so the activity closes only
        // through finish() here or through the popup.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mPics.size() > 1 || !StringUtils.isEmpty(edtContent.getText().toString().trim())) {
                pop();
            } else {
                finish();
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void pop() {
        // The popup spans the window's width, takes focus and outside touches, and dims the
        // background to 0.6.
        EasyPopup mCirclePop = (EasyPopup) new EasyPopup(this)
                .setContentView(R.layout.layout_pop_cancel, getWindow().getDecorView().getWidth(), 0)
                .setAnimationStyle(R.style.DialogStyle)
                .setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(true)
                .setDimValue(0.6f)
                .apply();
        View contentView = mCirclePop.getContentView();
        contentView.findViewById(R.id.tv_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Save keeps the trimmed text and the picture list, add slot included, in Constant
                // so initView can restore them.
                if (!StringUtils.isEmpty(edtContent.getText().toString().trim())) {
                    Constant.PUSH_NOTE_CONTENT = edtContent.getText().toString().trim();
                } else {
                    Constant.PUSH_NOTE_CONTENT = "";
                }
                if (mPics.size() != 0) {
                    // Assigns the reference, so Constant.PUSH_NOTE_PIC and mPics become one list.
                    Constant.PUSH_NOTE_PIC = mPics;
                }
                finish();
            }
        });

        contentView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCirclePop.dismiss();
                // Discarding clears both draft fields before leaving, so the next launch starts
                // empty.
                Constant.PUSH_NOTE_PIC.clear();
                Constant.PUSH_NOTE_CONTENT = "";
                finish();
            }
        });

        mCirclePop.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    @OnClick(R.id.tv_hl_comment_push_comfirm)
    public void onTvHlCommentPushComfirmClicked() {
        pushNote();
    }

    private void pushNote() {
        // Blocks repeat submits. The button is re-enabled 2 seconds after a success response
        // arrives, or at once on an error.
        tvHlCommentPushComfirm.setEnabled(false);
        // Drops the trailing add slot so only remote paths are sent. The slot is added back on a
        // non-200 status or an error so editing can go on.
        if (mPics.size() != 0) {
            mPics.remove(mPics.size() - 1);
        }
        PushNoteRequest request = new PushNoteRequest();
        // A make-up note carries the clock-in date from the "date" extra; a normal note leaves it
        // unset.
        if (type != 1) {
            request.setClockinTime(date);
        }
        request.setContent(edtContent.getText().toString().trim());
        if (data != null) {
            request.setCourseId(data.getData().getCourseId());
            request.setKpointId(data.getData().getKpointId());
        }
        request.setNoteType(activityType);
        request.setImagesUrl(mPics);
        OkGo.<String>post(url)
                .upJson(new Gson().toJson(request))
                .execute(new NomalTokenCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                tvHlCommentPushComfirm.setEnabled(true);
                            }
                        }, 2000);

                        // Status 200 is success. Any other status shows the server's message,
                        // restores the slot and keeps the activity open.
                        PushNoteSuccessBean bean = new Gson().fromJson(response.body(), PushNoteSuccessBean.class);
                        if (bean.getStatus() == 200) {
                            // Notifies EventBus subscribers of the clock-in. The flag is set to 1
                            // here and to 2 below, so after this block it reads 2.
                            EventBus.getDefault().post(new ClockInStutaEvent(1));
                            Constant.CLOCK_IN_SUCCESS_STUTA = 1;
                            ToastUtils.showLong(PushNotesActivity.this, "打卡成功");
                            // The note was sent, so the saved draft is cleared.
                            Constant.PUSH_NOTE_PIC.clear();
                            Constant.PUSH_NOTE_CONTENT = "";
                            Constant.CLOCK_IN_SUCCESS_STUTA = 2;
                            if (activityType == 1 && data != null) {
                                // Opens the H5 success page whose path ends with the id from
                                // bean.getData(), with the course bean's kpointId passed as
                                // chapterId.
                                RouterCenter.toCommonAdvertisement(Connects.baseH5Url + "explain/clockSuccess/" + bean.getData() + "?chapterId=" + data.getData().getKpointId());
                            }
                            finish();
                        } else {
                            ToastUtils.showLong(PushNotesActivity.this, bean.getMessage());
                            mPics.add("");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        tvHlCommentPushComfirm.setEnabled(true);
                        mPics.add("");
                    }
                });
    }
}

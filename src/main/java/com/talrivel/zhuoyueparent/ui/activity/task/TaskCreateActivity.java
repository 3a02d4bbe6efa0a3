/*
 * A screen for creating a class or, when started with a "classId" extra, editing an existing one.
 * In edit mode initView calls getDetail, which loads the class into taskEntivity and fills in the
 * name, introduction, cover, teacher and review toggle. Pressing commit goes straight to
 * createClass or updateClass with no cover path. If an image has been picked, it instead runs
 * sendPic to fetch an upload path, then upload to store the file and pass that path on. The
 * teacher choice, the review toggle and the picked image live in fields that the final request
 * reads.
 */
package com.talrivel.zhuoyueparent.ui.activity.task;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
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
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.BaseActivity;
import com.talrivel.zhuoyueparent.base.XjfApplication;
import com.talrivel.zhuoyueparent.entity.Classes;
import com.talrivel.zhuoyueparent.entity.Common;
import com.talrivel.zhuoyueparent.entity.TaskEntivity;
import com.talrivel.zhuoyueparent.entity.TeacherEntity;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.router.RouterCenter;
import com.talrivel.zhuoyueparent.utils.AppUtils;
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

public class TaskCreateActivity extends BaseActivity {
    @BindView(R.id.titlebar)
    public TitleBar titleBar;
    @BindView(R.id.class_name)
    public EditText class_name;
    @BindView(R.id.teacher_select)
    public TextView teacher_select;
    @BindView(R.id.class_introduce)
    public EditText class_introduce;
    @BindView(R.id.need_check)
    public ImageView need_check;//是否需要审核
    @BindView(R.id.delete)
    public ImageView delete;//删除导师
    @BindView(R.id.class_ic)
    public ImageView class_ic;//上传班级头像
    @BindView(R.id.commit)
    public TextView commit;//创建完成
    @BindView(R.id.number_text)
    public TextView number_text;///导师电话

    /**
     * Null until the picker returns. A non-empty list makes commit take the upload path. Only its
     * first entry is ever previewed or uploaded.
     */
    private List<LocalMedia> picPaths;//班级图标

    /**
     * A non-null value selects edit mode throughout: the title, the button text, the detail load,
     * and whether the final call is updateClass or createClass.
     */
    private String classId;
    /**
     * Filled only by getDetail, so it stays null in create mode. updateClass refuses to run
     * without it, and teacher_select uses it to decide whether the teacher may change.
     */
    private TaskEntivity taskEntivity;

    /**
     * Sent as "verifyStstus": true becomes 1 and false becomes 0. The toggle and getDetail keep it
     * in step with the ring image shown.
     */
    private boolean isCheck = false;
    /**
     * Dialog labels in the same order as the teacher list they were built from. The clicked index
     * therefore picks both the name and the id.
     */
    private String[] items;
    /**
     * Null means no "userid" key is sent at all. It is set by the teacher dialog and cleared by
     * the delete icon.
     */
    private String teacherId;
    /**
     * Captured when commit is pressed rather than when the request is built, so the text sent
     * after an upload is the text present at the click.
     */
    private String description;

    @Override
    public int getContentView() {
        return R.layout.activity_task_create;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // Decides the mode once at start. Nothing later changes classId.
        classId = getIntent().getStringExtra("classId");
        if (classId != null) {
            titleBar.setTitle("修改班级");
            commit.setText("立即修改");
            // The detail request runs asynchronously, so the form may briefly show empty fields
            // before getDetail fills them.
            getDetail();
        } else {
            titleBar.setTitle("创建班级");
            commit.setText("立即创建");
        }

        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both branches below share this value, including the delayed upload path that
                // reaches createClass or updateClass later.
                description = class_introduce.getText().toString();
                if (classId != null) {
                    // With a picked image, the cover path comes from the upload and the request is
                    // sent only after the upload succeeds. Without one, the request goes out at
                    // once with a null path.
                    if (picPaths != null && picPaths.size() > 0) {
                        sendPic();
                    } else {
                        updateClass(null);
                    }
                } else {
                    if (picPaths != null && picPaths.size() > 0) {
                        sendPic();
                    } else {
                        createClass(null);
                    }
                }
            }
        });

        class_ic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker's result is handled in onActivityResult, which only accepts results
                // tagged with PictureConfig.CHOOSE_REQUEST.
                SelectPicOrVideoUtils.selectPicture(TaskCreateActivity.this, 1, true, true, true);
            }
        });

        need_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips isCheck and the ring image together, so what is shown always matches the
                // value that gets submitted.
                if (isCheck) {
                    isCheck = false;
                    need_check.setImageResource(R.drawable.bg_ring_gray);
                } else {
                    isCheck = true;
                    need_check.setImageResource(R.drawable.bg_ring_green);
                }
            }
        });

        class_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Enables commit only while the name is non-empty. Text set by getDetail also
                // passes through here, so a loaded class with a name enables the button.
                if (class_name.getText().length() > 0) {//判断是文本框是否为空
                    commit.setEnabled(true);//将按钮可点击
                    commit.setBackgroundColor(Color.parseColor("#CAAE86"));
                } else {
                    commit.setBackgroundColor(Color.parseColor("#DDDDDD"));
                    commit.setEnabled(false);//按钮为不可点击
                }
            }
        });


        teacher_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In create mode, or when the loaded class has no teacher, the list is fetched. If
                // the loaded class has a teacher with a non-empty nickname, the user is only told
                // it cannot change. A teacher with an empty nickname gets no response at all.
                if (taskEntivity != null) {
                    if (taskEntivity.getTeacher() == null) {
                        getTeacherData();
                    } else {
                        if (taskEntivity.getTeacher().getNickname() != null && !taskEntivity.getTeacher().getNickname().isEmpty()) {
                            showToastShort(TaskCreateActivity.this, "无法修改班级导师");
                        }
                    }
                } else {
                    getTeacherData();
                }
            }
        });

        number_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The phone number is display-only and comes from the loaded teacher in getDetail.
                showToastShort(TaskCreateActivity.this, "无法修改导师电话");
            }
        });
    }

    /**
     * Fetches all teachers and shows them in a picker dialog. Choosing one sets teacherId and
     * shows the delete icon, which undoes the choice.
     */
    private void getTeacherData() {
        HttpHelper.getHttpHelper().doGet(Connects.class_all_teachers, null, new CallBack() {
            @Override
            public void success(int method, String result) {
                LogUtil.e("teacherList------------------------------" + result);
                // Parsing and filling items run on the callback thread. Only the dialog itself is
                // built on the UI thread below.
                final ArrayList<TeacherEntity> teachers = DataFactory.jsonToArrayList(result, TeacherEntity.class);
                items = new String[teachers.size()];
                for (int i = 0; i < teachers.size(); i++) {
                    items[i] = teachers.get(i).getNickname();
                }

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (items != null) {
                            new AlertDialog.Builder(TaskCreateActivity.this).setItems(items, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    teacher_select.setTextColor(Color.parseColor("#333333"));
                                    teacher_select.setText(items[which]);
                                    // Reads from the captured teachers list rather than a field,
                                    // so the id matches the list that produced these labels even
                                    // if another fetch replaces items.
                                    teacherId = teachers.get(which).getId();

                                    delete.setVisibility(View.VISIBLE);
                                    // The delete listener is attached on each selection and
                                    // restores the placeholder text and grey color. Clearing
                                    // teacherId means the next request omits "userid".
                                    delete.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            teacher_select.setText("请选择老师（非必填）");
                                            teacher_select.setTextColor(Color.parseColor("#999999"));
                                            teacherId = null;
                                            delete.setVisibility(View.GONE);
                                        }
                                    });
                                }
                            }).show();
                        }
                    }
                });
            }

            @Override
            public void failure(int method, String result) {

            }
        });
    }

    @Override
    public void initListener() {

    }

    /**
     * Sizes the cover image to two thirds of the screen width each time window focus changes. For
     * example, a 1080-pixel-wide screen gives a height of 1080 * 2 / 3 = 720.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        ViewGroup.LayoutParams params = class_ic.getLayoutParams();
        int width = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        class_ic.measure(width, height);
        params.height = metrics.widthPixels * 2 / 3;
        class_ic.setLayoutParams(params);
    }

    /**
     * Asks OssTokenUtil for an upload path for the picked images, then uploads only the first
     * image to the first returned path. An empty result stops silently, and a failed request shows
     * a toast.
     */
    private void sendPic() {
        if (picPaths == null || picPaths.isEmpty()) {
            return;
        }
        OssTokenUtil.getFilelistToken(3, "213214", picPaths, true, new CallBack() {
            @Override
            public void success(int method, String result) {
                LogUtil.e("result----" + result);
                // Each Common entry carries a storage path. The first entry's path becomes the
                // object key for upload, and the same string is later sent as coverImage.
                ArrayList<Common> list = DataFactory.jsonToArrayList(result, Common.class);
                if (list == null || list.isEmpty()) {
                    return;
                }
                if (picPaths == null || picPaths.isEmpty()) {
                    return;
                }
                // Uploads the compressed file, the same one previewed in onActivityResult, rather
                // than the original image.
                upload(list.get(0).getPath(), picPaths.get(0).getCompressPath());
            }

            @Override
            public void failure(int method, String result) {
                showToastUiShort(TaskCreateActivity.this, "上传失败");
            }
        });
    }

    /**
     * Uploads one file to the "jfbucket" bucket under uploadPath. On success, the same uploadPath
     * is sent as coverImage. On failure it logs and shows a message, so no create or update request
     * follows.
     */
    private void upload(final String uploadPath, String filePath) {
        // 构造上传请求
        PutObjectRequest put = new PutObjectRequest("jfbucket", uploadPath, filePath);
        // 异步上传时可以设置进度回调
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
            }
        });
        // The upload is asynchronous, and create or update runs only from onSuccess. Leaving the
        // screen before it finishes means no request is sent.
        OssTokenUtil.oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                LogUtil.e("uploadFilePath------" + request.getUploadFilePath());
                // The same mode check as in the commit handler, applied after the upload so that
                // the request carries the new object key.
                if (classId != null) {
                    updateClass(uploadPath);
                } else {
                    createClass(uploadPath);
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // 请求异常
                showToastUiShort(TaskCreateActivity.this, "上传失败");
                if (clientException != null) {
                    // 本地异常如网络异常等
                    clientException.printStackTrace();
                }
                if (serviceException != null) {
                    LogUtil.e("ErrorCode------" + serviceException.getErrorCode());

                }
            }
        });
    }

    /**
     * Posts a new class. Without an uploaded cover, path is null and "coverImage" is still put
     * into the map with a null value. On success it opens the new class's detail screen and closes
     * this one.
     */
    private void createClass(String path) {
        Map<String, Object> resultParam = new HashMap<>();
        resultParam.put("name", class_name.getText().toString());
        resultParam.put("coverImage", path);
        resultParam.put("description", description);
        // Example: with the green ring showing, isCheck is true and 1 is sent.
        resultParam.put("verifyStstus", (isCheck ? 1 : 0));

        if (teacherId != null) {
            resultParam.put("userid", teacherId);
        }
        HttpHelper.getHttpHelper().doPost(Connects.create_class, resultParam, new CallBack() {
            @Override
            public void success(int method, String result) {
                showToastUiShort(TaskCreateActivity.this, "班级创建成功");
                LogUtil.e("classes----------------------" + result);
                // If the response does not parse into a Classes object, the success toast still
                // appears but the screen stays open and no navigation happens.
                final Classes classes = (Classes) DataFactory.getInstanceByJson(Classes.class, result);
                if (classes != null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Navigation and finish run on the UI thread because this callback's
                            // thread is not assumed to be the main one.
                            RouterCenter.toClassDetail(classes.getId());
                            finish();
                        }
                    });

                }
            }

            @Override
            public void failure(int method, String result) {
                showToastUiShort(TaskCreateActivity.this, result);
            }
        });
    }

    /**
     * Posts changes to the class loaded by getDetail. It needs taskEntivity for the id and the
     * current cover, so it stops with a message if the detail never arrived.
     */
    private void updateClass(String path) {
        if (taskEntivity == null) {
            showToastShort(this, "班级信息为空");
            return;
        }
        Map<String, Object> resultParam = new HashMap<>();
        resultParam.put("id", taskEntivity.getCircleinfo().getId());
        resultParam.put("name", class_name.getText().toString());
        // Keeps the existing cover unless a new one was uploaded. Example: with path null,
        // isNotBlank is false, the negation is true, and the stored coverImage is sent back
        // unchanged.
        resultParam.put("coverImage", !StringUtils.isNotBlank(path) ? taskEntivity.getCircleinfo().getCoverImage() : path);
        resultParam.put("description", description);
        // Omitting "userid" when no teacher was picked in this session leaves teacher assignment
        // out of the update.
        if (teacherId != null) {
            resultParam.put("userid", teacherId);
        }
        resultParam.put("verifyStstus", (isCheck ? 1 : 0));
        HttpHelper.getHttpHelper().doPost(Connects.update_class, resultParam, new CallBack() {
            @Override
            public void success(int method, String result) {
                showToastUiShort(TaskCreateActivity.this, "班级修改成功");
                finish();
            }

            @Override
            public void failure(int method, String result) {
                showToastUiShort(TaskCreateActivity.this, result);
            }
        });
    }

    /**
     * Loads the class being edited, sending the user id only when logged in. A response that does
     * not parse, or that lacks circleinfo, closes the screen, since updateClass could not work
     * without it.
     */
    private void getDetail() {
        Map<String, Object> params = new HashMap<>();
        params.put("circleId", classId);
        if (AppUtils.isLogin(this)) {
            params.put("userId", AppUtils.getUserId(this));
        }
        HttpHelper.getHttpHelper().doGet(Connects.class_detail, params, new CallBack() {
            @Override
            public void success(int method, String result) {
                // Stored before the UI runnable so that teacher_select and updateClass can read it
                // even before the form is filled.
                taskEntivity = (TaskEntivity) DataFactory.getInstanceByJson(TaskEntivity.class, result);
                if (taskEntivity == null || taskEntivity.getCircleinfo() == null) {
                    finish();
                    return;
                }

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (taskEntivity.getTeacher() != null) {
                            // The phone row is shown only for a teacher with a non-empty nickname,
                            // matching the rule in teacher_select that blocks changing such a
                            // teacher.
                            if (taskEntivity.getTeacher().getNickname() != null && !taskEntivity.getTeacher().getNickname().isEmpty()) {
                                number_text.setVisibility(View.VISIBLE);
                            }
                            teacher_select.setText(taskEntivity.getTeacher().getNickname());
                            number_text.setText(taskEntivity.getTeacher().getMobile());
                            teacher_select.setTextColor(Color.parseColor("#333333"));
                        }
                        class_name.setText(taskEntivity.getCircleinfo().getName());
                        class_introduce.setText(taskEntivity.getCircleinfo().getDescription());
                        // The stored cover is a relative key, so a fixed host prefix is added
                        // before loading it into the image view.
                        Glide.with(XjfApplication.context).load("http://oss.example/" + taskEntivity.getCircleinfo().getCoverImage()).into(class_ic);
                        // Only 0 and 1 are mapped. Any other value leaves isCheck and the ring
                        // image as they were, false and grey by default.
                        if (taskEntivity.getVerifystatus() == 0) {
                            isCheck = false;
                            need_check.setImageResource(R.drawable.bg_ring_gray);
                        } else if (taskEntivity.getVerifystatus() == 1) {
                            isCheck = true;
                            need_check.setImageResource(R.drawable.bg_ring_green);
                        }
                    }
                });
            }

            @Override
            public void failure(int method, String result) {
            }
        });
    }

    /**
     * Takes the picker's selection only when it succeeded and carries the picker's request code.
     * The new list replaces any earlier selection, so a later commit uploads the latest choice.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                picPaths = PictureSelector.obtainMultipleResult(data);
                if (picPaths != null && picPaths.size() > 0) {
                    // Previews the compressed file so that the image shown is the same file
                    // sendPic will upload.
                    Glide.with(XjfApplication.context).load(picPaths.get(0).getCompressPath()).into(class_ic);
                }
            }
        }
    }
}

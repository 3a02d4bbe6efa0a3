/*
 * Shows a course's description in a bottom dialog 80% of the screen height. showBottom is called
 * on an existing instance: it builds and shows a second CourseDescriptionDialog and stores that
 * dialog's views in the caller's fields. It then requests the course text by id and renders the
 * HTML content into the description view on the UI thread. The close icon cancels the shown
 * dialog.
 */
package com.talrivel.zhuoyueparent.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.entity.CourseText;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.utils.HtmlFromUtils;

import java.util.HashMap;
import java.util.Map;

public class CourseDescriptionDialog extends Dialog {

    private OnItemClickListener onItemClickListener;
    private View tvCourseTitle;
    private TextView tvDescription;
    // 上下文对象 Activity
    private Activity mContext;
    // 对话框
    private CourseDescriptionDialog bottomDialog;
    /**
     * Static, so the last id passed to showBottom is shared by all instances.
     */
    private static String id;
    // 控制控件
    private ImageView ivCancel;

    public CourseDescriptionDialog(Context context) {
        super(context);
    }

    public CourseDescriptionDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * The returned dialog is already showing when the text request starts.
     */
    public CourseDescriptionDialog showBottom(Activity context, String ids, OnItemClickListener onItemClickListener) {
        CourseDescriptionDialog.id = ids;
        mContext = context;
        // 加载布局
        bottomDialog = new CourseDescriptionDialog(context, R.style.BottomDialog);
        View root = LayoutInflater.from(context).inflate(
                R.layout.dialog_course_description, null);
        ivCancel = root.findViewById(R.id.iv_cancel);
        tvCourseTitle = root.findViewById(R.id.tv_coursedes_title);
        tvDescription = root.findViewById(R.id.tv_coursedes_description);

        // 将布局设置给Dialog
        bottomDialog.setContentView(root);
        ViewGroup.LayoutParams layoutParams = root.getLayoutParams();
        layoutParams.width = context.getResources().getDisplayMetrics().widthPixels;
        // Height is 80% of the screen, truncated to int: a 2000 px tall screen gives 1600.
        layoutParams.height = (int) (context.getResources().getDisplayMetrics().heightPixels * 0.8);
        root.setLayoutParams(layoutParams);
        // 设置dialog显示位置
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.setCanceledOnTouchOutside(true);
        // 设置dialog弹出时的动画效果，从屏幕底部向上弹出
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        // 显示dialog
        bottomDialog.show();
        // The description arrives asynchronously, so the dialog first appears with the layout's
        // default text.
        getData(id);
        initListener();
        return bottomDialog;
    }

    private void initListener() {
        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomDialog.cancel();
            }
        });
    }

    private void getData(String id) {
        HttpHelper helper = HttpHelper.gethttpHelper();
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        helper.doGet(Connects.get_course_text, map, new CallBack() {
            @Override
            public void success(int type, String result) {
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Parsed on the UI thread; a null parse result leaves the description
                        // unchanged.
                        CourseText courseText = (CourseText) DataFactory.getInstanceByJson(CourseText.class, result);
                        if (courseText != null) {
                            HtmlFromUtils.setTextFromHtml(mContext, tvDescription, courseText.getContent());
                        }
                    }
                });
            }

            @Override
            public void failure(int type, String msg) {

            }
        });
    }

    public interface OnItemClickListener {
        void onItemClick(int type);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}

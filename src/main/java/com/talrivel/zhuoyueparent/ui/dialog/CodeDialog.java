/*
 * Shows a QR code image from img in a dialog with a fixed message. A long press saves the image
 * container through ImageUtils.viewSaveToImage and reports by toast whether a non-blank path came
 * back.
 */
package com.talrivel.zhuoyueparent.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.XjfApplication;
import com.talrivel.zhuoyueparent.utils.GlideUtil;
import com.talrivel.zhuoyueparent.utils.ImageUtils;

import org.apache.commons.lang.StringUtils;

/**
 * @desc: 二维码对话框
 */

public class CodeDialog extends AlertDialog {

    Context context;
    String img;
    ConstraintLayout layout_code;
    public CodeDialog(Context context, String img) {
        super(context, R.style.myTransparent2);
        this.context = context;
        this.img = img;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_code);
        ImageView imgCode = (ImageView) findViewById(R.id.img_code);
        TextView tvMessage = (TextView) findViewById(R.id.message);
        tvMessage.setText("微信扫描省中心管理员二维码添加好友\n申请加入社区大家长");
        FrameLayout imgLayout = findViewById(R.id.imgLayout);
        layout_code = (ConstraintLayout) findViewById(R.id.layout_code);
        // Loaded with the application context and the avatar options from GlideUtil.
        Glide.with(XjfApplication.context).load(img).apply(GlideUtil.getAvarOptions()).into(imgCode);
        imgCode.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {

                // Saves imgLayout rather than imgCode, so the capture covers the whole container;
                // the current time in milliseconds is the name argument, giving each save a
                // distinct name.
                String path = ImageUtils.viewSaveToImage(imgLayout, System.currentTimeMillis() + "");
                if (StringUtils.isNotBlank(path)) {
                    Toast.makeText(context, "保存二维码成功！", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "保存二维码失败！", Toast.LENGTH_SHORT).show();
                }

                // Returning false leaves the long press unconsumed, so other long-click handling
                // may still run.
                return false;
            }
        });

    }
}

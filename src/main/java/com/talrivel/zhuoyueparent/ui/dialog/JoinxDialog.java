/*
 * Shows a class QR code image, loaded from a fixed image host by appending the img name.
 * Long-pressing the code saves the surrounding layout as an image file and reports the result in a
 * toast. The OK button routes to the detail page for classId and closes the dialog.
 */
package com.talrivel.zhuoyueparent.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.XjfApplication;
import com.talrivel.zhuoyueparent.router.RouterCenter;
import com.talrivel.zhuoyueparent.utils.GlideUtil;
import com.talrivel.zhuoyueparent.utils.ImageUtils;

import org.apache.commons.lang.StringUtils;

public class JoinxDialog extends AlertDialog {

    Context context;
    String img;
    Long classId;

    public JoinxDialog(Context context, String img, Long classId) {
        super(context);
        this.context = context;
        this.img = img;
        this.classId = classId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_joinx);
        ImageView code = findViewById(R.id.code);
        TextView ok = findViewById(R.id.ok);
        LinearLayout imgLayout = findViewById(R.id.imgLayout);
        //这里使用Glide加载网络图片
        Glide.with(XjfApplication.context)
                .load("http://oss.images.example/" + img)
                .apply(GlideUtil.getAvarOptions())
                .into(code);
        code.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Saves imgLayout, not only the code image, under a file name taken from the
                // current time in milliseconds; a non-blank result counts as success.
                String isSuccess = ImageUtils.viewSaveToImage(imgLayout, System.currentTimeMillis() + "");
                if (StringUtils.isNotBlank(isSuccess)) {
                    Toast.makeText(context, "保存二维码成功！", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "保存二维码失败！", Toast.LENGTH_SHORT).show();
                }
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // classId + "" turns the Long into its decimal text; a null classId becomes the
                // text "null".
                RouterCenter.toClassDetail(classId + "");
                dismiss();
            }
        });
    }
}

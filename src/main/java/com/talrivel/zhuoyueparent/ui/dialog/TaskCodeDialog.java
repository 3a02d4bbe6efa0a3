/*
 * Builds a class invitation card from its layout and two optional sources: the stored user, for
 * the avatar and nickname, and the Classes passed in, for the name and the QR code. Either source
 * being null simply leaves its part of the card unfilled. Both saving and sharing render cardView
 * to an image file through ImageUtils.viewSaveToImage. A blank path from that call means the save
 * failed.
 */
package com.talrivel.zhuoyueparent.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.entity.Classes;
import com.talrivel.zhuoyueparent.entity.User;
import com.talrivel.zhuoyueparent.utils.AppUtils;
import com.talrivel.zhuoyueparent.utils.DensityUtil;
import com.talrivel.zhuoyueparent.utils.GlideUtil;
import com.talrivel.zhuoyueparent.utils.ImageUtils;
import com.talrivel.zhuoyueparent.utils.QrcodeUtil;

import org.apache.commons.lang.StringUtils;

/**
 * The class's invitation card: the signed-in user, the class name and a QR code that carries the
 * class id (circleId). Long-pressing the card saves it to the gallery; the share button saves it
 * and sends the image to a WeChat chat.
 */
public class TaskCodeDialog extends Dialog {
    /**
     * Used for resources, Glide loading, toasts and the Activity check before a failure toast.
     */
    private final Context mContext;
    /**
     * May be null; then the card shows no class name and no QR code.
     */
    private final Classes classes;
    /**
     * Set in initView and read by the long-press and share handlers, so it must be found before
     * either can run.
     */
    private View cardView;

    public TaskCodeDialog(Context context, Classes classes) {
        super(context, R.style.myTransparent2);
        this.mContext = context;
        this.classes = classes;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_task_code);
        setCanceledOnTouchOutside(true);
        if (getWindow() != null) {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            // The card takes the screen width less 30dp on each side.
            params.width = mContext.getResources().getDisplayMetrics().widthPixels - DensityUtil.dip2px(mContext, 60);
            // Height follows the content, so the card keeps its layout proportions at the reduced
            // width.
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            getWindow().setAttributes(params);
            getWindow().setGravity(Gravity.CENTER);
        }
        initView();
    }

    private void initView() {
        cardView = findViewById(R.id.task_code_card);
        ImageView avatar = findViewById(R.id.task_code_avatar);
        TextView nickname = findViewById(R.id.task_code_nickname);
        TextView className = findViewById(R.id.task_code_classname);
        ImageView qrcode = findViewById(R.id.task_code_qrcode);

        // With no stored user the avatar and nickname are left as the layout draws them.
        User user = AppUtils.getUserBean(mContext);
        if (user != null) {
            Glide.with(mContext).load(user.getAvatar()).apply(GlideUtil.getAvarOptions()).into(avatar);
            nickname.setText(AppUtils.getNickName(user.getNickname()));
        }
        if (classes != null) {
            className.setText(classes.getName());
            // A 220dp square: at density 3 this is a 660 × 660 pixel bitmap.
            int size = DensityUtil.dip2px(mContext, 220);
            // The code encodes a fixed address with the class id appended as the circleId
            // parameter, so a scan identifies the class.
            Bitmap code = QrcodeUtil.create2DCode("http://mobile.app.example/app?circleId=" + classes.getId(), size, size);
            qrcode.setImageBitmap(code);
        }

        cardView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // The file is named by the current time in milliseconds, so two saves a moment
                // apart don't collide.
                if (StringUtils.isNotBlank(ImageUtils.viewSaveToImage(cardView, System.currentTimeMillis() + ""))) {
                    Toast.makeText(mContext, "保存二维码成功！", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mContext, "保存二维码失败！", Toast.LENGTH_SHORT).show();
                }
                // Returning true consumes the long press, so no ordinary click is delivered after
                // it.
                return true;
            }
        });
        findViewById(R.id.task_code_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        findViewById(R.id.task_code_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareToWeChat();
            }
        });
    }

    /**
     * Saves the card on the main thread, where views are drawn, then sends the file to WeChat (a
     * chat, not the timeline). A failed save shows a toast and sends nothing.
     */
    private void shareToWeChat() {
        // Posting lets the save run after the current pass of the message queue, once the card is
        // laid out and drawn.
        cardView.post(new Runnable() {
            @Override
            public void run() {
                final String path = ImageUtils.viewSaveToImage(cardView, System.currentTimeMillis() + "");
                if (StringUtils.isNotBlank(path)) {
                    // Only a path that is not blank is handed on to be shared.
                    QrcodeDialog.shareWeChat(path);
                } else if (mContext instanceof Activity) {
                    ((Activity) mContext).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Shown only when the context is an Activity; with any other context a
                            // failed save passes without a message.
                            Toast.makeText(mContext, "分享失败", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        });
    }
}

/*
 * Bottom sheet for sharing to WeChat, built and shown by the static showWechatDialog, whose share
 * row passes taps to the listener it is given. The static helpers save a view as an image file on
 * a worker thread, then send that file with a scaled thumbnail as an image message through the
 * app's shared WeChat API object.
 */
package com.talrivel.zhuoyueparent.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.XjfApplication;
import com.talrivel.zhuoyueparent.paywx.Util;
import com.talrivel.zhuoyueparent.utils.ImageUtils;

import java.io.File;

/**
 * 微信分享对话框
 */
public class WechatDialog extends Dialog {

    /**
     * These static fields are shared by every instance, and mContext holds the application
     * context, not the caller's.
     */
    private static Context mContext;
    private static RelativeLayout llQrcode;

    private OnWechatShareClickListener onWechatShareClickListener;

    public void setOnWechatShareClickListener(OnWechatShareClickListener onWechatShareClickListener) {
        this.onWechatShareClickListener = onWechatShareClickListener;
    }

    public WechatDialog(Context context) {
        super(context);
    }

    public WechatDialog(Context context, int theme) {
        super(context, theme);
    }



    /**
     * 显示分享对话框
     */
    public static WechatDialog showWechatDialog(Context context,
                                                final OnWechatShareClickListener onWechatShareClickListener) {
        mContext = context.getApplicationContext();
        final WechatDialog dialog = new WechatDialog(context, R.style.BottomDialog);
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_content_wechat, null);

        LinearLayout llShare=inflate.findViewById(R.id.ll_share);

        dialog.setContentView(inflate);

        //获取当前Activity所在的窗体
        Window dialogWindow = dialog.getWindow();

        // Full screen width so the bottom-anchored sheet spans edge to edge. setContentView must
        // run first, because the view was inflated with no parent and has no layout params before
        // that.
        ViewGroup.LayoutParams layoutParams = inflate.getLayoutParams();
        layoutParams.width = context.getResources().getDisplayMetrics().widthPixels;
        inflate.setLayoutParams(layoutParams);

        //设置Dialog从窗体底部弹出
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialog.setCanceledOnTouchOutside(true);

        dialogWindow.setWindowAnimations(R.style.BottomDialog_Animation);
        dialog.show();

        // The listener passed to this method is captured directly, and the instance field set by
        // setOnWechatShareClickListener is not filled in here; a null listener makes taps do
        // nothing.
        llShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onWechatShareClickListener != null) {
                    onWechatShareClickListener.onClick();
                }
            }
        });

        return dialog;
    }

    /**
     * Saving the view runs off the UI thread and names the file with the current millisecond time;
     * the resulting path goes straight to shareWeChat.
     */
    private static void viewToBitmap() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String path = ImageUtils.viewSaveToImage(llQrcode,"" + System.currentTimeMillis());
                shareWeChat(path);
            }
        }).start();
    }

    public static void shareWeChat(String path) {
        File file = new File(path);
        // A missing file ends the share quietly, with no request sent.
        if (!file.exists()) {
            return;
        }
        WXImageObject imageObject = new WXImageObject();
        imageObject.setImagePath(path);

        WXMediaMessage msg2 = new WXMediaMessage();
        msg2.mediaObject = imageObject;
        // 设置缩略图
        Bitmap thumbBmp = BitmapFactory.decodeFile(path);
        // The thumbnail is a fixed 120 by 150 scale of the full image, and the full-size bitmap is
        // recycled once the scaled copy exists.
        Bitmap bitmap = Bitmap.createScaledBitmap(thumbBmp, 120, 150, true);
        thumbBmp.recycle();
        msg2.thumbData = Util.bmpToByteArray(bitmap, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("img");
        req.message = msg2;
        req.scene = 0;
        XjfApplication.mWxApi.sendReq(req);
    }

    private static String buildTransaction(String type) {
        // Gives each call its own transaction id, the type followed by the millisecond time (img
        // plus that count here), or the time alone when type is null.
        return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }


    public interface OnWechatShareClickListener {
        public void onClick();
    }
}

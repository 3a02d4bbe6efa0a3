/*
 * Builds two AlertDialogs on a given activity: a plain message with a dismiss button, and a dialog
 * whose content is built in code from a title, a square QR image loaded from an address and a
 * hint. Both return without showing anything when the activity is null or finishing. The save
 * button of the second writes the image view itself to the gallery, so what is saved is whatever
 * the loader has put into that view by the time of the tap.
 */
package com.talrivel.zhuoyueparent.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Small dialogs of the clock-in and study-group pages.
 */
public class TipDialogUtils {

    /**
     * A tip with one "知道了" button.
     */
    public static void popTip(Activity activity, String message) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Shows the QR code of a group (qrCodeUrl, a full or relative image address) under its name;
     * "保存" saves the code to the gallery.
     */
    public static void popSuccess(final Activity activity, String qrCodeUrl, String name) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Sizes are converted from dp, so the image is 200 dp square with 16 dp padding at any
        // screen density.
        int padding = DensityUtil.dip2px(activity, 16);
        int size = DensityUtil.dip2px(activity, 200);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        content.setPadding(padding, padding, padding, padding);
        TextView title = new TextView(activity);
        title.setText(name);
        title.setTextSize(16);
        title.setGravity(Gravity.CENTER);
        content.addView(title);
        // Declared final so the save button's listener can reach this same view after the dialog
        // is shown.
        final ImageView qrCode = new ImageView(activity);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
        params.topMargin = padding;
        content.addView(qrCode, params);
        TextView hint = new TextView(activity);
        hint.setText("扫码或保存二维码加入");
        hint.setGravity(Gravity.CENTER);
        hint.setPadding(0, padding / 2, 0, 0);
        content.addView(hint);
        ImageLoadUtils.loadHeadImg(activity, CheckImgUtils.checkImg(qrCodeUrl), qrCode);
        new AlertDialog.Builder(activity)
                .setView(content)
                .setPositiveButton("保存", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The current time in milliseconds names the file, so saves at different
                        // moments get different names; an empty path is reported as a failure.
                        String path = ImageUtils.viewSaveToImage(qrCode, System.currentTimeMillis() + "");
                        ToastUtils.showShort(activity, path.isEmpty() ? "保存失败" : "保存成功");
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}

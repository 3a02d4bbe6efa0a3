/*
 * Builds and shows a modal confirm dialog with an optional title, message and cancel button, and
 * routes each button press to a DialogClick callback from the caller.
 */
package com.talrivel.zhuoyueparent.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * @items: 提示性dialog
 */

public class AlertDialogUtil {
    /**
     * dialogClick is only called from the button listeners, so it must be non-null whenever a
     * button can be pressed; a null title or message just leaves that part out.
     */
    public static void createNormalDialog(Context context, String message, String title, boolean hasNegative, final DialogClick dialogClick) {
        try {
            AlertDialog.Builder normalDialog = new AlertDialog.Builder(context);
            //设置标题
            if (title != null) {
                normalDialog.setTitle(title);
            }
            //设置消息内容
            if (message != null) {
                normalDialog.setMessage(message);
            }
            //设置按钮及点击事件
            normalDialog.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialogClick.positiveButton(dialog, which);
                }
            });
            // Without hasNegative the confirm button is the only one, so negativeButton is never
            // called.
            if (hasNegative) {
                normalDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialogClick.negativeButton(dialog, which);
                    }

                });
            }
            //显示dialog
            AlertDialog mAlertDialog = normalDialog.create();
            // Outside touches do not dismiss the dialog; the back key still can, and then neither
            // callback runs.
            mAlertDialog.setCanceledOnTouchOutside(false);
            mAlertDialog.show();
        } catch (Exception e) {
            // Any exception while building or showing is printed and swallowed, so the caller gets
            // no sign that the dialog did not appear.
            e.printStackTrace();
        }
    }

    public interface DialogClick {
        void positiveButton(DialogInterface dialog, int which);

        void negativeButton(DialogInterface dialog, int which);

    }
}

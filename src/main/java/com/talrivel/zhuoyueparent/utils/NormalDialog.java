/*
 * Builds a centred popup from a layout resource id, makes it as wide as the window's decor view,
 * dims the background to 0.6 and lets an outside touch close it. It shows the popup at once and
 * returns it so the caller can bind views or dismiss it.
 */
package com.talrivel.zhuoyueparent.utils;

import android.app.Activity;
import android.view.Gravity;

import com.talrivel.zhuoyueparent.R;
import com.zyyoona7.popup.EasyPopup;

/**
 * 普通对话框
 */
public class NormalDialog {

    public static EasyPopup popDialog(Activity activity, int id) {
        EasyPopup mCirclePop = new EasyPopup(activity)
                .setContentView(id, activity.getWindow().getDecorView().getWidth(), 0)
                .setAnimationStyle(R.style.DialogStyle)
                .setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(true)
                .setDimValue(0.6f)
                .apply();
        mCirclePop.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER,0,0);
        return mCirclePop;
    }
}

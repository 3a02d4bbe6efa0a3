package com.talrivel.zhuoyueparent.ui.dialog;

import android.content.Context;

/**
 * The course poster dialog under the name the newer screens import: it is view.CourseBillDialog,
 * whose static showCourseBill(activity, imageUrl, user, qrBitmap) these callers use.
 */
public class CourseBillDialog extends com.talrivel.zhuoyueparent.view.CourseBillDialog {

    public CourseBillDialog(Context context) {
        super(context);
    }

    public CourseBillDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}

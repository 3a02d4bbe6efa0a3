package com.talrivel.zhuoyueparent.view;

import android.app.Dialog;
import android.content.Context;

import com.talrivel.zhuoyueparent.R;

/**
 * The user-data dialog as the older profile screen (user.MeDeatilActivity) declares it: that
 * screen only keeps a field of this type and dismisses it. The dialog it builds and shows is
 * ui.dialog.SelectDialog.
 */
public class SelectDialog extends Dialog {

    public SelectDialog(Context context) {
        super(context, R.style.MyUsualDialog);
    }
}

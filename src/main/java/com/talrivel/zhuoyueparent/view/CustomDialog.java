/*
 * Adds show overloads that return this subclass. Both overloads build it with the myTransparent2
 * style and pass the message, cancelability and cancel listener to the base class's setUp.
 */
package com.talrivel.zhuoyueparent.view;

import android.content.Context;
import android.content.DialogInterface;

import com.talrivel.zhuoyueparent.R;

/**
 * The loading dialog under the name the older screens import; it is ui.dialog.CustomDialog.
 */
public class CustomDialog extends com.talrivel.zhuoyueparent.ui.dialog.CustomDialog {

    public CustomDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static CustomDialog show(Context context, boolean cancelable) {
        // The short form has no message and no cancel listener.
        return show(context, null, cancelable, null);
    }

    public static CustomDialog show(Context context, CharSequence message, boolean cancelable,
                                    DialogInterface.OnCancelListener cancelListener) {
        return setUp(context, new CustomDialog(context, R.style.myTransparent2), message, cancelable, cancelListener);
    }
}

package com.talrivel.zhuoyueparent.ui.dialog;

import android.app.Dialog;
import android.content.Context;

import com.talrivel.zhuoyueparent.R;

/**
 * The clock-in wallet's withdrawal dialog as CrashClockinMoneyActivity declares it. That screen
 * keeps a field of this type only; it confirms the cash-out (CLOCKIN_IN_MONEY) with its own
 * AlertDialog.
 */
public class DrawDialog3 extends Dialog {

    public DrawDialog3(Context context) {
        super(context, R.style.myTransparent2);
    }
}

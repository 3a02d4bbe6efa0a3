package com.talrivel.zhuoyueparent.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talrivel.zhuoyueparent.R;

/**
 * Loading dialog ("圈圈"): a spinner, and a message under it when one is given, in a dark rounded
 * box at the centre of the screen. Callers show it with show(...) before a request and cancel()
 * it when the answer comes.
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Shows a spinner without a message. cancelable: whether back (and a tap outside) closes it.
     */
    public static CustomDialog show(Context context, boolean cancelable) {
        return show(context, null, cancelable, null);
    }

    /**
     * Shows a spinner with message; cancelListener runs when the user cancels it.
     */
    public static CustomDialog show(Context context, CharSequence message, boolean cancelable,
                                    DialogInterface.OnCancelListener cancelListener) {
        return setUp(context, new CustomDialog(context, R.style.myTransparent2), message, cancelable, cancelListener);
    }

    /**
     * Builds the content of dialog and shows it, unless its activity is already finishing.
     */
    protected static <T extends CustomDialog> T setUp(Context context, T dialog, CharSequence message, boolean cancelable,
                                                      DialogInterface.OnCancelListener cancelListener) {
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        int padding = (int) (20 * density);
        box.setPadding(padding, padding, padding, padding);
        box.setMinimumWidth((int) (100 * density));
        box.setMinimumHeight((int) (100 * density));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#CC000000"));
        background.setCornerRadius(8 * density);
        box.setBackground(background);

        ProgressBar progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        box.addView(progressBar, new LinearLayout.LayoutParams((int) (40 * density), (int) (40 * density)));

        TextView messageView = new TextView(context);
        messageView.setTextColor(Color.WHITE);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        LinearLayout.LayoutParams messageParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        messageParams.topMargin = (int) (10 * density);
        if (TextUtils.isEmpty(message)) {
            messageView.setVisibility(View.GONE);
        } else {
            messageView.setText(message);
        }
        box.addView(messageView, messageParams);

        dialog.setContentView(box);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnCancelListener(cancelListener);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setGravity(Gravity.CENTER);
            dialog.getWindow().setDimAmount(0.2f);
        }
        if (!(context instanceof Activity) || !((Activity) context).isFinishing()) {
            dialog.show();
        }
        return dialog;
    }
}

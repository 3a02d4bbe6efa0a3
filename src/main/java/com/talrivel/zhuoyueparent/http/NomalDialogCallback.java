package com.talrivel.zhuoyueparent.http;

import android.app.Activity;
import android.app.ProgressDialog;

import com.lzy.okgo.request.Request;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.XjfApplication;

/**
 * NomalTokenCallback that shows a loading dialog over the screen in front while the request runs;
 * the dialog closes when the request finishes, whether it succeeded or failed.
 */
public abstract class NomalDialogCallback extends NomalTokenCallback {

    private ProgressDialog dialog;

    @Override
    public void onStart(Request<String, ? extends Request> request) {
        super.onStart(request);
        Activity activity = XjfApplication.getResumedActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        dialog = new ProgressDialog(activity);
        dialog.setMessage(activity.getString(R.string.base_loading_text));
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @Override
    public void onFinish() {
        super.onFinish();
        if (dialog == null) {
            return;
        }
        try {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (IllegalArgumentException e) {
            // The screen was closed while the request ran; its window (and the dialog) are gone.
            e.printStackTrace();
        }
        dialog = null;
    }
}

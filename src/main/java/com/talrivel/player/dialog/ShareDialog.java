/*
 * Bottom sheet with two share buttons whose taps are forwarded to the listener. The listener is
 * set through setShareListener, and each click calls it without a null check, so it must be set
 * before the user can tap. The chapter and context are kept from construction.
 */
package com.talrivel.player.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.talrivel.player.R;
import com.talrivel.player.entity.Chapter;

public class ShareDialog extends AlertDialog {
    private Context context;
    private Chapter chapter;
    public ShareClickListner listener;
    public interface ShareClickListner {
        public void shareWx();
        public void shareCircle();
    }

    public ShareDialog(Context context, Chapter chapter) {
        super(context, R.style.myTransparent2);
        this.context = context;
        this.chapter = chapter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.item_share_circle);
        getWindow().setGravity(Gravity.BOTTOM);

        WindowManager wm = getWindow().getWindowManager();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        params.width = outMetrics.widthPixels;
        // Full width but 30% of the height, so a 1920 px tall screen gives a 576 px tall sheet.
        params.height = outMetrics.heightPixels * 3 / 10;
        getWindow().setAttributes(params);
        getWindow().setDimAmount(0f);

        // The first button maps to shareWx and the second to shareCircle.
        findViewById(R.id.tv_share_wx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.shareWx();
            }
        });
        findViewById(R.id.tv_share_circle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.shareCircle();
            }
        });

    }

    /**
     * The listener is read at click time, so it can also be set after the dialog is shown.
     */
    public void setShareListener(ShareClickListner listener) {
        this.listener = listener;
    }
}

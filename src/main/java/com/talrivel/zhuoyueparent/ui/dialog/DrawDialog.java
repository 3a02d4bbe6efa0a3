/*
 * Builds a notice dialog from its layout, sizes it to nearly the screen width, centres it, and
 * closes it on its one button or on a tap outside.
 */
package com.talrivel.zhuoyueparent.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.utils.DensityUtil;

/**
 * Shown instead of the withdraw screen to an account whose earnings can't be withdrawn online:
 * it says so and closes on 知道了.
 */
public class DrawDialog extends Dialog {
    private final Context mContext;

    public DrawDialog(Context context) {
        super(context, R.style.myTransparent2);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_draw_notice);
        // Unlike the withdrawal confirmation, a tap outside may close this one, since it only
        // informs.
        setCanceledOnTouchOutside(true);
        if (getWindow() != null) {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            // The screen width less 80dp, 40dp on each side: at density 3 on a 1080px screen, 1080
            // − 240 = 840px.
            params.width = mContext.getResources().getDisplayMetrics().widthPixels - DensityUtil.dip2px(mContext, 80);
            getWindow().setAttributes(params);
            getWindow().setGravity(Gravity.CENTER);
        }
        findViewById(R.id.draw_notice_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissing is all the button does; nothing is sent.
                dismiss();
            }
        });
    }
}

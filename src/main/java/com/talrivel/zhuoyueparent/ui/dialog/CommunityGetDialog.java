/*
 * Shows a fixed promotional image and reveals an exit button once the image has loaded. Tapping
 * the image opens UpParentActivity and dismisses the dialog, while tapping exit only dismisses.
 * The constructor casts its context to Activity, so it must be given an Activity.
 */
package com.talrivel.zhuoyueparent.ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.XjfApplication;
import com.talrivel.zhuoyueparent.ui.activity.vip.UpParentActivity;

/**
 *
 * @desc: 获取个资
 */

public class CommunityGetDialog extends AlertDialog {
    private ImageView get;
    private Activity activity;

    public CommunityGetDialog(Context context) {
        super(context, R.style.myTransparent2);
        // Throws ClassCastException for a non-Activity context, such as the application context.
        activity = (Activity) context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_get_community);

        ImageView exit = findViewById(R.id.exit);
        get = findViewById(R.id.get);
        // The image loads through the application context, so unlike ActivityDialog no
        // destroyed-activity check comes first.
        Glide.with(XjfApplication.context).load("http://oss.assets.example/image/default/DJZinfo.png").listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                // exit appears only after a successful load, so a failed load leaves its
                // visibility as the layout set it.
                exit.setVisibility(View.VISIBLE);
                return false;
            }
        }).into(get);
        //退出
        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommunityGetDialog.this.dismiss();
            }
        });
        get.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, UpParentActivity.class);
                activity.startActivity(intent);
                // Dismissed after startActivity so the dialog does not remain over this activity
                // when the user returns.
                CommunityGetDialog.this.dismiss();
            }
        });
    }
}

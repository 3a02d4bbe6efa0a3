/*
 * Shows a full-image promotional dialog: Glide loads the image at img into the get view, and the
 * exit button is revealed only once that image is ready. Tapping the image records a click flag in
 * preferences. It then either hands the ad list and index to JumpAdUtil.bannerJump or, for a
 * logged-out user whose selected ad needs login, stores the list and index in Constant statics and
 * opens LoginActivity. Either tap path dismisses the dialog.
 */
package com.talrivel.zhuoyueparent.ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;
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
import com.talrivel.zhuoyueparent.base.BaseActivity;
import com.talrivel.zhuoyueparent.commom.Constant;
import com.talrivel.zhuoyueparent.entity.Ad;
import com.talrivel.zhuoyueparent.ui.activity.safe.LoginActivity;
import com.talrivel.zhuoyueparent.utils.AppUtils;
import com.talrivel.zhuoyueparent.utils.JumpAdUtil;
import com.talrivel.zhuoyueparent.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

public class ActivityDialog extends AlertDialog {
    private Activity activity;
    private String img, url;
    /**
     * vipCovers and index select the ad acted on; index must be a valid position in vipCovers when
     * the image is tapped, because vipCovers.get(index) is read for logged-out users.
     */
    private List<Ad> vipCovers = new ArrayList<>();
    private int index;


    public ActivityDialog(Activity activity, String img, String url, List<Ad> vipCovers, int index) {
        super(activity, R.style.myTransparent2);
        this.activity = activity;
        this.img = img;
        this.url = url;
        this.vipCovers = vipCovers;
        this.index = index;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_activity);
        ImageView exit = findViewById(R.id.exit);
        final ImageView get = findViewById(R.id.get);
        // Glide.with throws for a destroyed Activity, so loading is skipped then; the image stays
        // empty and exit keeps its layout visibility.
        if (!activity.isDestroyed()) {
            Glide.with(activity).load(img).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    // Returning false lets Glide carry on its default handling; on failure the
                    // exit button is not made visible.
                    return false;
                }


                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    exit.setVisibility(View.VISIBLE);
                    return false;
                }
            }).into(get);
        }
        // The dialog closes only through exit or a tap on the image, not by touching outside it.
        setCanceledOnTouchOutside(false);
        //退出
        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityDialog.this.dismiss();
            }
        });
        get.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before any branch, so the flag records the tap even when the user is sent to
                // log in instead.
                SPUtils.putBoolean(activity,"isClickAdv",true);
                if (AppUtils.isLogin(activity)) {
                    // activity must be a BaseActivity here, or the cast throws ClassCastException.
                    JumpAdUtil.bannerJump(vipCovers, index, (BaseActivity) activity, null);
                } else {
                    //登陆界面穿透
                    if (vipCovers.get(index).getWhetherNeedLogin() == 1) {
                        // These statics carry the pending ad list and position across to the login
                        // flow, so the jump can be made after login.
                        Constant.IS_ADV_COME = true;
                        Constant.ADV_URL = vipCovers;
                        Constant.ADV_INDEX = index;
                        activity.startActivity(new Intent(activity, LoginActivity.class));
                    } else {
                        JumpAdUtil.bannerJump(vipCovers, index, (BaseActivity) activity, null);
                    }
                }
                ActivityDialog.this.dismiss();
            }
        });
    }
}

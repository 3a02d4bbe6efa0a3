/*
 * Shows a full-screen bottom dialog holding a poster: a network ad image loaded by Glide, a QR
 * code bitmap, and download and share buttons. showCardBill stores its arguments in static fields,
 * then builds, sizes and shows the dialog. onCreate and onWindowFocusChanged read those statics
 * later, so showCardBill must set them before the dialog is created. Downloading renders the
 * poster layout to an image file. Sharing closes this dialog and opens a CourseBillDialog with the
 * same image and bitmap, and onStop clears the statics only while they still belong to this
 * dialog.
 */
package com.talrivel.zhuoyueparent.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.gyf.immersionbar.ImmersionBar;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.utils.ImageUtils;
import com.talrivel.zhuoyueparent.utils.ScreenUtils;

import org.apache.commons.lang.StringUtils;

public class FindCardDialog extends Dialog {

    /**
     * Static state shared by showCardBill and the instance callbacks; a later showCardBill call
     * overwrites it for any dialog that is still open.
     */
    private static Bitmap mBitmap;
    private static String mAdImage;
    private static Activity mContext;
    private static TextView iv_share;
    /**
     * Kept across calls because showCardBill does not reset it, so a nonzero value from an earlier
     * call stays when the device reports no notch.
     */
    private static int notchHeight;
    private static FrameLayout ll_coursebill;

    private FindCardDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        iv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cancel() on the UI thread runs onStop, which nulls the statics, so the values
                // are copied into locals before the dialog is cancelled.
                final Activity context = mContext;
                final String adImage = mAdImage;
                final Bitmap bitmap = mBitmap;
                FindCardDialog.this.cancel();
                try {
                    // Pauses the UI thread for 500 ms after cancelling, before the course bill
                    // dialog is shown.
                    Thread.sleep(500);
                    Log.e("cardbill", "onClick: 图片" + adImage );
                    CourseBillDialog.showCourseBill(context, adImage ,null,bitmap);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    public static FindCardDialog showCardBill(final Activity context, final String ad_img,final Bitmap bitmap) {
        mContext = context;
        mAdImage = ad_img;
        mBitmap = bitmap;
        // Uses the notch height when there is a notch; if notchHeight is still zero after that,
        // the status bar height is used instead.
        if (ImmersionBar.hasNotchScreen(context)) {
            notchHeight = ImmersionBar.getNotchHeight(context);
        }
        if (notchHeight == 0) {
            notchHeight = ScreenUtils.getStatusHeight(context);
        }
        final FindCardDialog dialog = new FindCardDialog(context, R.style.BottomDialog);
        final View view = LayoutInflater.from(context).inflate(R.layout.layout_find_card, null);
        ll_coursebill = view.findViewById(R.id.ll_coursebill);
        ImageView iv_icon = view.findViewById(R.id.iv_coursebill_icon);
        ImageView qrCodeImage = view.findViewById(R.id.iv_coursebill_qrcode);
        TextView iv_download = view.findViewById(R.id.iv_download);
        iv_share = view.findViewById(R.id.iv_share);
        // The QR bitmap is set at once, while the ad image below arrives asynchronously.
        qrCodeImage.setImageBitmap(mBitmap);
        final LinearLayout qrLayout = view.findViewById(R.id.qrLayout);
        final LinearLayout bottomLayout = view.findViewById(R.id.bottomLayout);
        //加载网络图片显示
        if (!context.isDestroyed()) {
            //这里使用Glide加载网络图片
            Glide.with(context)
                    .load(ad_img)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // The QR and bottom rows become visible only once the ad image is
                            // ready; on failure they keep the visibility the layout gives them.
                            // Returning false lets Glide still place the drawable into iv_icon.
                            qrLayout.setVisibility(View.VISIBLE);
                            bottomLayout.setVisibility(View.VISIBLE);
                            return false;
                        }

                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .into(iv_icon);
        }
        iv_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // viewSaveToImage renders the poster view to an image named by the current time in
                // milliseconds; a non-blank result counts as success, and a blank or null one as
                // failure.
                String isSuccess = ImageUtils.viewSaveToImage(ll_coursebill, System.currentTimeMillis() + "");
                if (StringUtils.isNotBlank(isSuccess)) {
                    Toast.makeText(mContext, "海报保存成功！", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mContext, "海报保存失败！", Toast.LENGTH_SHORT).show();
                }

            }
        });
        dialog.setContentView(view);
        // The layout params exist only after setContentView has attached the view. Width is the
        // full screen width and height is the screen height minus notchHeight, for example 2340 −
        // 80 = 2260 px.
        final ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = context.getResources().getDisplayMetrics().widthPixels;
        layoutParams.height = context.getResources().getDisplayMetrics().heightPixels - notchHeight;
        view.setLayoutParams(layoutParams);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        dialog.show();
        return dialog;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Compares this dialog's poster view with the static one, so stopping an older dialog does
        // not wipe the state of a newer dialog opened after it.
        if (findViewById(R.id.ll_coursebill) == ll_coursebill) {
            mBitmap = null;
            mAdImage = null;
            mContext = null;
            iv_share = null;
            ll_coursebill = null;
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // Needs mContext and ll_coursebill to be set, and resizes the poster layout on every focus
        // change.
        WindowManager wm = (WindowManager) mContext
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);

        //拿到模板的高度
        ViewGroup.LayoutParams  layoutParams = ll_coursebill.getLayoutParams();
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        ll_coursebill.measure(w, h);

        //计算缩放比例
        int resultWi = outMetrics.widthPixels * 8 / 10;
        int resultHi = resultWi * 16/9;

        layoutParams.width = resultWi;
        layoutParams.height = resultHi;
        ll_coursebill.setLayoutParams(layoutParams);
    }
}

/*
 * Builds and shows centered, dimmed popups over an activity's decor view with EasyPopup: a QR-code
 * popup that saves its image when tapped, a plain popup that its confirm button closes, and a
 * community tip whose confirm button stays disabled during a countdown. The countdown keeps its
 * seconds in a static field that every call shares. A Timer thread decrements it each second and
 * passes the UI update to the main thread through refreshUi, which cancels the timer once the
 * count reaches zero. Confirming the tip opens an H5 page through the router and reports the tip
 * id with a GET request.
 */
package com.talrivel.zhuoyueparent.utils;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.http.NomalDialogCallback;
import com.talrivel.zhuoyueparent.imgview.VipSuccessQrcodeImage;
import com.talrivel.zhuoyueparent.router.RouterCenter;
import com.zyyoona7.popup.EasyPopup;

import java.util.Timer;
import java.util.TimerTask;

public class DialogUtils {
    /**
     * Seconds left in the community-tip countdown; static, so all tip popups share it, and
     * popCommunityTip resets it to 5 before each new timer starts.
     */
    private static int mTime = 5;

    public static void popXHJDialog(final Activity activity) {

        // Enabling focus and outside touch lets a tap outside close the popup, and the dim value
        // of 0.6 darkens the window behind it.
        final EasyPopup mCirclePop = new EasyPopup(activity)
                .setContentView(R.layout.layout_xhj_qrcode)
                .setAnimationStyle(R.style.TopPopAnim)
                .setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(true)
                .setDimValue(0.6f)
                .apply();

        View contentView = mCirclePop.getContentView();
        final VipSuccessQrcodeImage ivQrcode = contentView.findViewById(R.id.iv_hl_qr_code);
        ivQrcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current time in milliseconds becomes the saved image's name, so saves made
                // in different milliseconds get different names.
                ImageUtils.viewSaveToImage(ivQrcode, System.currentTimeMillis()+"");
                ToastUtils.showShort(activity,"保存成功");
                mCirclePop.dismiss();

            }
        });
        // The click listener is attached before the image loads, so a tap saves whatever the view
        // shows at that moment.
        ImageLoadUtils.loadHeadImg(activity, CheckImgUtils.checkImg("https://static.example/image/default/qr/app_qr_10.png"), ivQrcode);
        contentView.findViewById(R.id.iv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCirclePop.dismiss();
            }
        });
        mCirclePop.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    public static void popNormalDialog(final Activity activity) {

        // The content width is the decor view's width at the time of the call.
        final EasyPopup mCirclePop = new EasyPopup(activity)
                .setContentView(R.layout.layout_dialog_normal, activity.getWindow().getDecorView().getWidth(), 0)
                .setAnimationStyle(R.style.TopPopAnim)
                .setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(true)
                .setDimValue(0.6f)
                .apply();

        View contentView = mCirclePop.getContentView();

        contentView.findViewById(R.id.tv_comfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCirclePop.dismiss();
            }
        });
        mCirclePop.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }
    public static void popCommunityTip(final Activity activity, final String mCheckTipId) {

        mTime = 5;
        final EasyPopup mCommunityPop = new EasyPopup(activity)
                .setContentView(R.layout.layout_pop_community_tip, activity.getWindow().getDecorView().getWidth(), 0)
                .setAnimationStyle(R.style.TopPopAnim)
                .setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(true)
                .setDimValue(0.6f)
                .apply();

        final View contentView = mCommunityPop.getContentView();
        final Timer timer = new Timer();
        // A delay of 0 runs the first tick at once, so the count drops from 5 to 4 straight away;
        // the text then shows 4s, 3s, 2s and 1s, and on the fifth tick mTime reaches 0, which
        // enables the button and cancels the timer.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // This runs on the Timer's background thread, so it does not touch views here;
                // refreshUi posts the change to the UI thread.
                mTime--;
                refreshUi(contentView, timer, activity,mCheckTipId);
                Log.e("TAG", "run: 我执行定时器");
            }
        }, 0, 1000);//每1000毫秒（1秒）执行一次

        contentView.findViewById(R.id.tv_comfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouterCenter.toCommonAdvertisement(Connects.baseH5Url + "growUp/presidentBecome");
                postId(mCheckTipId);
                mCommunityPop.dismiss();
            }
        });
        mCommunityPop.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * Posts a UI-thread update; the Runnable reads mTime when it runs, not when it is posted.
     */
    private static void refreshUi(final View contentView, final Timer timer, Activity activity, final String mCheckTipId) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                TextView view = contentView.findViewById(R.id.tv_comfirm);

                // At zero or below the button is enabled and the timer is cancelled, which ends the
                // countdown.
                if (mTime > 0) {
                    view.setText("同意" + "(" + mTime + "s" + ")");
                    view.setEnabled(false);
                } else {
                    view.setText("同意");
                    view.setEnabled(true);
                    timer.cancel();
                }

            }
        });
    }

    private static void postId(final String id) {
        // The tip id is appended directly to the endpoint constant; a null id would append the
        // text "null".
        OkGo.get(Connects.DISMISS_COMMUNITY_TIP+id)
                .execute(new NomalDialogCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                    }
                });
    }
}

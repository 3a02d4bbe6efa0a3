/*
 * Shows a splash screen with an advert image and a countdown that moves on to the main home
 * screen. initView() sizes the image to the screen width, requests the advert list, and wires up
 * the skip button and image taps. The countdown and the visible skip button start once the advert
 * image loads or fails, once the request fails, or at once when there is no network. The first of
 * these to happen routes away and finishes the activity: the countdown ending, a skip tap, or a
 * tap on an advert of object type 1.
 */
package com.talrivel.zhuoyueparent.ui.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.BaseFragment;
import com.talrivel.zhuoyueparent.entity.Ad;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.router.RouterCenter;
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class WelcomeFragment extends BaseFragment {

    @BindView(R.id.iv_welcome1)
    public ImageView ivWelcome1;
    @BindView(R.id.jump)
    public TextView jump;
    /**
     * Created in initView(), then started, cancelled or restarted from the network callbacks, the
     * image listener and the click handlers.
     */
    private TimeCount timeCount;
    /**
     * Adverts parsed from the response; null until the request succeeds, and only the first entry
     * is shown or opened.
     */
    private ArrayList<Ad> ads;


    @Override
    protected int getContentView() {
        return R.layout.fragment_welcome;
    }

    @Override
    protected void initView() {
        adaptation();
        //矫正适配
        initAd();
        Message message = new Message();
        message.what = 1;
        // Counts 3100 ms in 1000 ms steps; onTick shows whole seconds left by integer division, so
        // 3100 remaining shows 3.
        timeCount = new TimeCount(3100, 1000);
        jump.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                timeCount.cancel();
                RouterCenter.toMainHome(0);
                activity.finish();
            }
        });
        // A state of 0 from NetworkUtils is treated as offline: the user gets a toast and the
        // countdown starts at once, so the screen still moves on.
        if (NetworkUtils.getNetworkState(activity) == 0){
            showToastShort(activity, "请检查网络是否连接");
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    timeCount.start();
                    jump.setVisibility(View.VISIBLE);
                }
            });
        }

        ivWelcome1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps do nothing until a list with at least one advert has arrived.
                if (ads==null||ads.size()==0)return;
                Ad ad = ads.get(0);
                // Only object type 1 opens the advert, passing its object URL to the course
                // screen; any other type leaves the splash running.
                if (ad.getObjectType()==1){
                    timeCount.cancel();
                    RouterCenter.toCourseComplete(ad.getObjectUrl());
                    activity.finish();
                }
            }
        });

    }

    /**
     * 获取广告
     */
    private void initAd() {
        Map<String, Object> map = new HashMap<>();
        map.put("type", 1);
        // The countdown and skip button start from the image callbacks in loadImg or from
        // failure(), which also handles a type 2 result or an empty ad list.
        HttpHelper.gethttpHelper().doGet("https://api.example/api/marketing/advert/get",map,new CallBack() {
            @Override
            public void success(int type, String result) {
                // A type of 2 is handled like a failure, as is a null or empty list; only a
                // non-empty list goes on to load the first image.
                if (type != 2) {
                    ads = DataFactory.jsonToArrayList(result, Ad.class);
                    if (ads != null
                            && ads.size() > 0) {
                        loadImg(ads.get(0).getImgUrl());
                        return;
                    }
                }
                failure(type, result);
            }

            @Override
            public void failure(int type, String msg) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Cancelling first makes start() begin a fresh full countdown, even if the
                        // offline path in initView() has already started it.
                        timeCount.cancel();
                        timeCount.start();
                        jump.setVisibility(View.VISIBLE);
                    }
                });
            }
        });
    }
    /**
     * Gives the image the full screen width and a height in the fixed ratio 527:375. For example,
     * a screen 1080 pixels wide gives 1080*527/375 = 1517 pixels after integer division.
     */
    private void adaptation() {
        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        ViewGroup.LayoutParams layoutParams = ivWelcome1.getLayoutParams();
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED); //重要
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        ivWelcome1.measure(w,h);//动态计算尺寸
        int width = metrics.widthPixels;
        layoutParams.height = width*527/375;//设置图片大小
        layoutParams.width = width;
        ivWelcome1.setLayoutParams(layoutParams);
    }

    private void loadImg(String url) {
        // Posted to the UI thread because the HTTP callback that calls this may run elsewhere, and
        // Glide's into() must be called on the main thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Glide.with(activity)
                            .load(url)
                            .listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    // Returning false leaves failure handling to Glide; the
                                    // countdown still starts so the splash screen can leave.
                                    timeCount.start();
                                    jump.setVisibility(View.VISIBLE);
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    // Both listener outcomes start the countdown and show the skip
                                    // button; returning false lets Glide put the loaded image into
                                    // ivWelcome1 itself.
                                    timeCount.start();
                                    jump.setVisibility(View.VISIBLE);
                                    return false;
                                }
                            })
                            .into(ivWelcome1);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Drives both the skip label and the automatic exit, reading jump and activity from the
     * enclosing fragment.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Reaching zero leaves the same way as the skip button: to the main home with 0, then
            // closing the activity.
            RouterCenter.toMainHome(0);
            activity.finish();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            jump.setText("跳过(" + (millisUntilFinished / 1000+"s)"));
        }
    }
}

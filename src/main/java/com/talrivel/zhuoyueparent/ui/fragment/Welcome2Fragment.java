/*
 * Splash screen that fetches the banner list, shows the first ad image and then moves on to the
 * home screen. Any of four paths can leave: the skip button, TimeCount finishing, a tap on the ad
 * image, or a background thread that wakes after 3 s. The countdown starts only when the image
 * loads, the list comes back empty, the request fails or the device is offline. The flags isStart
 * and isClick, set from those callbacks, decide whether the thread and the countdown still
 * navigate.
 */
package com.talrivel.zhuoyueparent.ui.fragment;

import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.BaseActivity;
import com.talrivel.zhuoyueparent.base.BaseFragment;
import com.talrivel.zhuoyueparent.base.XjfApplication;
import com.talrivel.zhuoyueparent.bean.AllBannerBean;
import com.talrivel.zhuoyueparent.commom.Constant;
import com.talrivel.zhuoyueparent.entity.Ad;
import com.talrivel.zhuoyueparent.http.NomalDialogCallback;
import com.talrivel.zhuoyueparent.router.RouterCenter;
import com.talrivel.zhuoyueparent.ui.activity.safe.LoginActivity;
import com.talrivel.zhuoyueparent.utils.AppUtils;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.JumpAdUtil;
import com.talrivel.zhuoyueparent.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 欢迎图界面
 */
public class Welcome2Fragment extends BaseFragment {

    @BindView(R.id.iv_welcome1)
    public ImageView ivWelcome1;
    @BindView(R.id.jump)
    public TextView jump;

    /**
     * Created in initView, started only by the load, empty-list, error or offline paths, and
     * cancelled in onDestroyView.
     */
    private TimeCount timeCount;
    /**
     * Replaced by the server's banner list; an image tap uses only element 0.
     */
    private List<Ad> ads = new ArrayList<>();
    /**
     * True once the countdown has been started, which stops the 3 s fallback thread from
     * navigating.
     */
    private boolean isStart = false;
    /**
     * True once the image is tapped while ads is non-empty; it stops both the fallback thread and
     * onFinish from going home.
     */
    private boolean isClick = false;

    @Override
    protected void initView() {
        // The request answers later, and every callback checks timeCount for null before starting
        // it.
        initAd();//设置欢迎末班图
        Message msg = new Message();
        msg.what = 1;
        // With 3100 ms and 1000 ms ticks, onTick shows millisUntilFinished / 1000, which reads 3,
        // then 2, then 1.
        timeCount = new TimeCount(3100, 1000);
        jump.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skip leaves for the home screen at once.
                RouterCenter.toMainHome(0);
                activity.finish();
            }
        });
        ivWelcome1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ads != null) {
                    // Taps do nothing until at least one banner has arrived.
                    if (ads.size() == 0) return;
                    isClick = true;
                    // A value of 1 sends a logged-out user to LoginActivity after the ad list and
                    // index 0 are stored in Constant. The splash is not finished on that path, and
                    // isClick stays true.
                    if (ads.get(0).getWhetherNeedLogin() == 1) {
                        if (!AppUtils.isLogin(activity)) {
                            //如果没有登录进行登录
                            Constant.IS_ADV_COME = true;
                            Constant.ADV_URL = ads;
                            Constant.ADV_INDEX = 0;
                            startActivity(LoginActivity.class);
                        } else {
                            // On both direct paths, the home screen is opened first, then the ad's
                            // target, and then the splash closes.
                            RouterCenter.toMainHome(0);
                            JumpAdUtil.bannerJump(ads, 0, (BaseActivity) activity, null);
                            activity.finish();
                        }
                    } else {
                        RouterCenter.toMainHome(0);
                        JumpAdUtil.bannerJump(ads, 0, (BaseActivity) activity, null);
                        activity.finish();
                    }
                }
            }
        });

        // When the network state is 0, a warning toast is shown, the countdown starts and skip
        // appears without waiting for the request.
        if (NetworkUtils.getNetworkState(activity) == 0) {
            showToastShort(activity, "请检查网络是否连接");
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (timeCount != null) {
                        timeCount.start();
                    }
                    jump.setVisibility(View.VISIBLE);
                }
            });
        }
        // Fallback: after 3 s, if the countdown never started and the image was not tapped, go
        // home. Otherwise the countdown or the tap handles navigation.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(3000);
                    if (!isStart && !isClick) {
                        RouterCenter.toMainHome(0);
                        activity.finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Requests banners with pageIndex 2. On status 200 with data, an empty list starts the
     * countdown and shows skip at once, while a non-empty list only loads the first image. An
     * error starts the countdown directly.
     */
    private void initAd() {

        OkGo.<String>get(Connects.GET_ALL_BANNER)
                .params("pageIndex", 2)
                .execute(new NomalDialogCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        AllBannerBean allBanner = new Gson().fromJson(response.body(), AllBannerBean.class);
                        if (allBanner.getStatus() == 200 && allBanner.getData() != null) {
                            AllBannerBean.DataBean data = allBanner.getData();
                            // ads now holds the get_$1 list from the response, replacing the
                            // initial empty list.
                            ads = data.get_$1();
                            if (ads.size() == 0) {
                                if (timeCount != null) {
                                    timeCount.start();
                                }
                                isStart = true;
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        jump.setVisibility(View.VISIBLE);
                                    }
                                });
                                return;
                            }
                            if (ads != null && ads.size() > 0) {
                                // The countdown and skip button wait for this image to be ready.
                                loadImg(ads.get(0).getImgUrl());
                                return;
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Same outcome as an empty list, so the splash still leaves about 3 s
                        // later or on skip.
                        super.onError(response);
                        if (timeCount != null) {
                            timeCount.start();
                        }
                        isStart = true;
                        jump.setVisibility(View.VISIBLE);

                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling stops onFinish from navigating after the view is gone, and nulling makes
        // later callbacks skip start.
        if (timeCount != null) {
            timeCount.cancel();
            timeCount = null;
        }
    }

    /**
     * Loads the ad image on the UI thread. When it is ready, the countdown starts and skip
     * appears. onLoadFailed returns false and starts nothing, so the 3 s fallback thread is what
     * leaves in that case.
     */
    private void loadImg(final String img) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Glide.with(XjfApplication.context).load(img).listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            if (timeCount != null) {
                                timeCount.start();

                            }
                            isStart = true;
                            jump.setVisibility(View.VISIBLE);
                            return false;
                        }
                    }).into(ivWelcome1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_welcome2;
    }


    class TimeCount extends CountDownTimer {
        TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // After a tap on the ad, the tap handler owns navigation, so the finished countdown
            // does nothing.
            if (!isClick) {
                RouterCenter.toMainHome(0);
                activity.finish();
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Shows whole seconds remaining; for example, 2100 ms displays as 2s.
            jump.setText("跳过(" + millisUntilFinished / 1000 + "s)");
        }
    }
}

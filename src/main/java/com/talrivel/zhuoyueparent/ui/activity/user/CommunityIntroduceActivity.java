/*
 * Shows the community introduction page in an X5 WebView with an animated progress bar and a share
 * button in the title bar. Each onResume reloads the page and reinstalls the web clients and the
 * share listener. When loading reaches 100 the bar fades out, while a background thread waits half
 * a second and snapshots the web view; that snapshot's path becomes the share image. The WebView
 * is destroyed in onDestroy.
 */
package com.talrivel.zhuoyueparent.ui.activity.user;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.BaseActivity;
import com.talrivel.zhuoyueparent.entity.Community;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.utils.H5Connects;
import com.talrivel.zhuoyueparent.utils.ImageUtils;
import com.talrivel.zhuoyueparent.utils.ShareUtils;
import com.talrivel.zhuoyueparent.view.CommentView;
import com.talrivel.zhuoyueparent.view.TitleBar;
import com.talrivel.zhuoyueparent.view.X5WebView;

import java.util.ArrayList;

public class CommunityIntroduceActivity extends BaseActivity {
    @BindView(R.id.progressBar)
    public ProgressBar progressBar;
    @BindView(R.id.titlebar)
    public TitleBar titleBar;
    @BindView(R.id.x5WebView)
    public X5WebView x5WebView;
    /**
     * Set when the fade-out starts and cleared when it ends, so a repeated 100 report during the
     * fade does not start a second fade.
     */
    private boolean  isAnimStart=false;
    /**
     * Bar value captured at each progress report, used as the start of the next increment
     * animation.
     */
    private int currentProgress;
    /**
     * Written by the snapshot thread and read by the share click; null until the first snapshot
     * finishes.
     */
    private String picPath;

    @Override
    public int getContentView() {
        return R.layout.activity_community_introduce;
    }

    @Override
    public void initView() {
        titleBar.setTitle("社区大家长介绍");
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();

        progressBar.setVisibility(View.VISIBLE);
        String url = H5Connects.user_community + "?type=3";
        x5WebView.loadUrl(url);
        x5WebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Any link containing "group" blanks the page; returning true also stops the
                // WebView from opening links that do not match.
                if(url.contains("group")){
                    try {
                        x5WebView.loadUrl("about:blank");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return true;
            }
        });

        x5WebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int i) {
                super.onProgressChanged(webView, i);
                // Captured before any change, so the increment animation starts from what the bar
                // shows now.
                currentProgress = progressBar.getProgress();
                // For example, reports of 30, 70 and 100 animate 0→30 and 30→70, then the 100
                // report fills the bar and starts the fade; another 100 report while isAnimStart
                // is true takes the else branch.
                if (i >= 100 && !isAnimStart) {
                    // 防止调用多次动画
                    isAnimStart = true;
                    progressBar.setProgress(i);
                    //开启dismiss动画
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // Waits 500 ms after the 100 report, then captures the web view on
                                // this background thread instead of the main thread.
                                Thread.sleep(500);
                                String days = System.currentTimeMillis() + "";
                                picPath = ImageUtils.viewSaveToImage(x5WebView, days);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();
                    // The fade starts from the bar's current value, which was just set to i.
                    startDismissAnimation(progressBar.getProgress());
                } else {
                    startProgressAnimation(i);
                }
            }
        });

        // The share button uses whatever picPath holds at click time, which is null before the
        // first snapshot.
        titleBar.setRightImageResource(R.mipmap.share_bg_black);
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommentView commentView = new CommentView(CommunityIntroduceActivity.this);
                ShareUtils.shareWeb(CommunityIntroduceActivity.this,"社区大家长","加入家慧库社区大家长",picPath,  H5Connects.community_shared, commentView);
            }
        });



    }

    /**
     * progressBar消失动画
     */
    private void startDismissAnimation(final int progress) {
        // Fades alpha from 1 to 0 over 1500 ms while the update listener moves the progress from
        // its start value to 100.
        ObjectAnimator anim = ObjectAnimator.ofFloat(progressBar, "alpha", 1.0f, 0.0f);
        anim.setDuration(1500);  // 动画时长
        anim.setInterpolator(new DecelerateInterpolator());     // 减速
        // 关键, 添加动画进度监听器
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB_MR1)
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float fraction = valueAnimator.getAnimatedFraction();      // 0.0f ~ 1.0f
                // Example: a start of 100 gives offset 0, so the bar stays full; a start of 80 at
                // fraction 0.5 gives 80 + 20 × 0.5 = 90.
                int offset = 100 - progress;
                progressBar.setProgress((int) (progress + offset * fraction));
            }
        });

        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Resets the bar to 0 and hides it; clearing isAnimStart allows a later 100 report
                // to start another fade.
                progressBar.setProgress(0);
                progressBar.setVisibility(View.GONE);
                isAnimStart = false;
            }
        });
        anim.start();
    }

    /**
     * progressBar递增动画
     */
    private void startProgressAnimation(int newProgress) {
        // Animates the bar's progress property over 300 ms, from the value read in
        // onProgressChanged to the new report.
        ObjectAnimator animator = ObjectAnimator.ofInt(progressBar, "progress", currentProgress, newProgress);
        animator.setDuration(300);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.start();
    }

    /**
     * 申请社区大家长
     */
    private void getPoster() {

        // Sends no parameters; on success the first product in the returned list supplies the id
        // and price passed to AffirmActivity.
        HttpHelper.gethttpHelper().doGet(Connects.user_poster, null, new CallBack() {
            @Override
            public void success(int type, String result) {
                ArrayList<Community> community = DataFactory.jsonToArrayList(result, Community.class);

                String productId = community.get(0).getId();
                Double price = community.get(0).getPrice();
                Intent intent = new Intent(CommunityIntroduceActivity.this, AffirmActivity.class);
                intent.putExtra("productId", productId);
                intent.putExtra("price", price);
                startActivity(intent);

            }

            // Failures are ignored, so the user stays on this screen.
            @Override
            public void failure(int type, String msg) {

            }
        });
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the WebView's resources when the activity is destroyed.
        if (x5WebView != null) {
            x5WebView.destroy();
        }
    }

}

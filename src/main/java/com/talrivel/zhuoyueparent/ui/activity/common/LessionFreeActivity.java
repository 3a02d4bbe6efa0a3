/*
 * Shows a free lesson's web page in an X5WebView added to frameLayout, after sending users who are
 * not logged in to the login screen. initView builds the page URL from the course id in the
 * intent's "data" extra, wires the title bar's share and back buttons, and drives progressBar from
 * the page's load progress with a fill-then-fade animation. Link taps go through the WebViewClient
 * from setClient: URLs containing "jump" are parsed into type and id, then setWebInfo reads share
 * metadata from the page by JavaScript and hands it, with the snapshot path picPath, to a new
 * JumpUrlUtil. onDestroy releases the web view and deletes the snapshot file.
 */
package com.talrivel.zhuoyueparent.ui.activity.common;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.BaseActivity;
import com.talrivel.zhuoyueparent.bean.ExperienceLessionBean;
import com.talrivel.zhuoyueparent.ui.activity.safe.LoginActivity;
import com.talrivel.zhuoyueparent.utils.AppUtils;
import com.talrivel.zhuoyueparent.utils.ConnectsH5;
import com.talrivel.zhuoyueparent.utils.FileUtils;
import com.talrivel.zhuoyueparent.utils.ImageUtils;
import com.talrivel.zhuoyueparent.utils.JumpUrlUtil;
import com.talrivel.zhuoyueparent.utils.ShareUtils;
import com.talrivel.zhuoyueparent.view.CommentView;
import com.talrivel.zhuoyueparent.view.TitleBar;
import com.talrivel.zhuoyueparent.view.X5WebView;

public class LessionFreeActivity extends BaseActivity {

    @BindView(R.id.titlebar)
    public TitleBar titleBar;
    @BindView(R.id.frameLayout)
    public FrameLayout frameLayout;
    @BindView(R.id.progressBar)
    public ProgressBar progressBar;

    private String url;
    private X5WebView x5WebView;
    private int currentProgress;
    /**
     * Set when loading first reaches 100 and cleared when the fade ends; while it is set, later
     * progress callbacks only animate the bar and do not start another snapshot or fade.
     */
    private boolean isAnimStart = false;

    private JumpUrlUtil jumpUrlUtil;
    /**
     * setWebInfo and shouldOverrideUrlLoading fill these. shareImage and shareUrl fall back to "0"
     * when the page has no matching value, and baseUrl is not assigned in this class.
     */
    private String type, id, shareTitle, shareDescribe, shareImage = "0", shareUrl = "0", picPath, baseUrl;

    @Override
    public int getContentView() {
        return R.layout.activity_advertisement;
    }

    @Override
    public void initView() {
        // The early return stops the rest of initView, so no web view is built or loaded behind
        // the login screen.
        if (!AppUtils.isLogin(this)){
            startActivity(LoginActivity.class);
            finish();
            return;
        }
        // The caller's course bean supplies the id for the page URL and the name and summary for
        // the share sheet.
        ExperienceLessionBean.DataBean data = (ExperienceLessionBean.DataBean) getIntent().getSerializableExtra("data");
        progressBar.setVisibility(View.VISIBLE);
        url = ConnectsH5.FREE_LESSION + data.getCourseId();
        Log.e("devtester", "initView: "+url );
        titleBar.setRightImageResource(R.mipmap.share_bg_black);
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommentView commentView = new CommentView(LessionFreeActivity.this);
                // Shares the lesson URL built above, not the page currently shown, with an empty
                // image argument.
                ShareUtils.shareWeb(LessionFreeActivity.this, data.getCourseName(), data.getCourseSummary(),
                        "", url, commentView);
            }
        });
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title bar's back button walks the web history first and closes the activity
                // only when there is no earlier page.
                if (x5WebView.canGoBack()) {
                    x5WebView.goBack();
                } else {
                    finish();
                }
            }
        });

        // The web view is created here rather than bound from the layout, so it stays null if the
        // login check returns early; onDestroy checks for that.
        x5WebView = new X5WebView(this, null, url);
        frameLayout.addView(x5WebView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        x5WebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Records the value now shown so startProgressAnimation runs from there to the new
                // value instead of from zero.
                currentProgress = progressBar.getProgress();
                if (newProgress >= 100 && !isAnimStart) {
                    isAnimStart = true;
                    progressBar.setProgress(newProgress);
                    x5WebView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // Waits 500 ms, then saves the view as an image on the main
                                // thread. picPath is handed to JumpUrlUtil and deleted in
                                // onDestroy. On failure the trace is printed and picPath keeps its
                                // old value.
                                picPath = ImageUtils.viewSaveToImage(
                                        x5WebView, System.currentTimeMillis() + "", false);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, 500);

                    // The bar was just set to at least 100, so the dismiss animation's offset is 0
                    // or less and in practice it only fades the alpha.
                    startDismissAnimation(progressBar.getProgress());
                } else {
                    // A finished fade leaves the bar GONE with alpha 0, so a new load must restore
                    // both before the bar shows again.
                    if (!isAnimStart) {
                        progressBar.setAlpha(1.0f);
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    startProgressAnimation(newProgress);
                }
            }
        });

        x5WebView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Hardware back on the web view goes back in history and consumes the event;
                // otherwise it returns false so the activity handles the key.
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                    if (x5WebView.canGoBack()) {
                        x5WebView.goBack();
                        return true;
                    }
                }
                return false;
            }
        });

        setClient();
    }

    /**
     * Each navigation is intercepted: jump links are parsed and sent on through setWebInfo, and
     * any other URL is loaded in the same view, after which a fresh client is installed.
     */
    private void setClient() {
        x5WebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();

                // Cookies are synced for the target URL before either branch runs.
                x5WebView.syncCookie(url);

                // URLs containing "jump" are parsed, not loaded. For "...&type=3&id=42", type
                // becomes "3" and id becomes "42". type runs to the next "&" or the end of the URL.
                if (url.contains("jump")) {
                    if (url.contains("type=")) {
                        int typeStart = url.indexOf("type=") + 5;
                        int typeEnd = url.indexOf("&", typeStart);
                        if (typeEnd != -1) {
                            type = url.substring(typeStart, typeEnd);
                        } else {
                            type = url.substring(typeStart);
                        }
                    }

                    // id takes everything after the first "id=", so "...&id=42&x=1" gives
                    // "42&x=1". If the URL has no type= or id=, the field keeps its value from an
                    // earlier jump.
                    if (url.contains("id=")) {
                        id = url.substring(url.indexOf("id=") + 3);
                    }

                    // The jump runs only after setWebInfo's last callback has built jumpUrlUtil
                    // from the share values read off the current page.
                    setWebInfo(new JumpInfo() {
                        @Override
                        public void toDo() {
                            jumpUrlUtil.urlJump();
                        }
                    });
                } else {
                    view.loadUrl(url);
                    setClient();
                }

                // Returning true stops the web view from loading the URL itself; the else branch
                // loads it explicitly.
                return true;
            }
        });
    }

    /**
     * Fades the bar's alpha from 1 to 0 over 1500 ms while moving its progress from the given
     * value toward 100.
     */
    private void startDismissAnimation(final int progress) {
        ObjectAnimator anim = ObjectAnimator.ofFloat(progressBar, "alpha", 1.0f, 0.0f);
        anim.setDuration(1500);  // 动画时长
        anim.setInterpolator(new DecelerateInterpolator());     // 减速
        // 关键, 添加动画进度监听器
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            @RequiresApi(api = 12)
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float fraction = valueAnimator.getAnimatedFraction();      // 0.0f ~ 1.0f
                int offset = 100 - progress;
                // Example: with progress 60 and fraction 0.5, offset is 40 and the bar shows 60 +
                // 40 * 0.5 = 80.
                progressBar.setProgress((int) (progress + offset * fraction));
            }
        });

        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Resets and hides the bar and clears isAnimStart so a later load can run the
                // completion path again.
                progressBar.setProgress(0);
                progressBar.setVisibility(View.GONE);

                isAnimStart = false;
            }
        });

        anim.start();
    }

    /**
     * Animates the bar's "progress" property over 300 ms from currentProgress to newProgress.
     */
    private void startProgressAnimation(int newProgress) {
        ObjectAnimator animator = ObjectAnimator.ofInt(progressBar, "progress", currentProgress, newProgress);
        animator.setDuration(300);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.start();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    /**
     * Runs four JavaScript lookups for the content of meta elements named shareTitle,
     * shareDescribe, shareUrl and shareImage. JumpUrlUtil is built in the shareImage callback, the
     * last one issued, from whatever the other callbacks have stored by then. Exceptions raised
     * while issuing the calls are printed and swallowed.
     */
    private void setWebInfo(final JumpInfo jumpInfo) {
        try {
            x5WebView.evaluateJavascript("document.getElementsByName(\"shareTitle\")[0].content",
                    new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String s) {
                            // A string result arrives JSON-quoted, so dropping the first and last
                            // characters turns "\"Intro\"" into Intro; "null" means no value was
                            // found.
                            if (!s.equals("null")) {
                                shareTitle = s.substring(1, s.length() - 1);
                            } else {
                                shareTitle = "";
                            }
                        }
                    });

            x5WebView.evaluateJavascript("document.getElementsByName(\"shareDescribe\")[0].content",
                    new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String s) {
                            if (!s.equals("null")) {
                                shareDescribe = s.substring(1, s.length() - 1);
                            } else {
                                shareDescribe = "";
                            }
                        }
                    });

            x5WebView.evaluateJavascript("document.getElementsByName(\"shareUrl\")[0].content",
                    new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String s) {
                            if (!s.equals("null")) {
                                shareUrl = s.substring(1, s.length() - 1);
                            } else {
                                // "0" matches the field's initial value when the page gives no
                                // share URL.
                                shareUrl = "0";
                            }
                        }
                    });

            x5WebView.evaluateJavascript("document.getElementsByName(\"shareImage\")[0].content",
                    new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String s) {
                            if (!s.equals("null")) {
                                shareImage = s.substring(1, s.length() - 1);
                            } else {
                                shareImage = "0";
                            }

                            // A new JumpUrlUtil is built for each jump with the current type, id,
                            // share fields and picPath, which may still be null if no snapshot has
                            // been saved.
                            jumpUrlUtil = new JumpUrlUtil(LessionFreeActivity.this,
                                    type, id, shareTitle, shareDescribe, shareImage, shareUrl, picPath, baseUrl, x5WebView);

                            jumpInfo.toDo();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Callback that setWebInfo runs once the share data has been collected.
     */
    private interface JumpInfo {
        void toDo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (x5WebView != null) {
            x5WebView.destroy();
        }

        // Removes the snapshot image saved after the page finished loading.
        FileUtils.deleteFile(picPath);
    }
}

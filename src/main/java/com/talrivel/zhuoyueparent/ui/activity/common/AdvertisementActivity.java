/*
 * Hosts a web page whose address is settled once in initView, then drives the progress bar, the
 * title bar text and link handling from the X5WebView's callbacks. Each link the client intercepts
 * goes to overrideUrl, which returns true, so the web view never loads a link by itself. The share
 * button and jump links both go through readShareInfo. It queries four meta tags by JavaScript and
 * runs the pending action only from the last answer, after rebuilding JumpUrlUtil from the current
 * type, id and share fields. These fields, picPath and the progress flags are shared across
 * callbacks. onDestroy destroys the web view and deletes the share snapshot.
 */
package com.talrivel.zhuoyueparent.ui.activity.common;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.support.annotation.RequiresApi;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.BaseActivity;
import com.talrivel.zhuoyueparent.utils.FileUtils;
import com.talrivel.zhuoyueparent.utils.ImageUtils;
import com.talrivel.zhuoyueparent.utils.JumpUrlUtil;
import com.talrivel.zhuoyueparent.utils.ShareUtils;
import com.talrivel.zhuoyueparent.view.CommentView;
import com.talrivel.zhuoyueparent.view.TitleBar;
import com.talrivel.zhuoyueparent.view.X5WebView;

/**
 * 简易广告页
 * Shows the H5 page named by the route extra "url" (banners, ads, rules and activity pages) in an
 * X5WebView. The title bar shows the page title; its share button shares the page with the
 * title, description, link and image the page declares in its shareTitle / shareDescribe /
 * shareUrl / shareImage meta tags. Links containing "jump" are parsed for type and id and routed
 * through JumpUrlUtil; any other link loads in this view.
 */
@Route(path = "/common/advertisement")
public class AdvertisementActivity extends BaseActivity {

    /**
     * Set by the ARouter injector from the "url" extra. It is also the share link when the page
     * declares no shareUrl.
     */
    @Autowired(name = "url")
    String url;

    @BindView(R.id.titlebar)
    public TitleBar titleBar;
    @BindView(R.id.frameLayout)
    public FrameLayout frameLayout;
    @BindView(R.id.progressBar)
    public ProgressBar progressBar;

    /**
     * Created in code in initView, not bound, so it stays null if initView finishes early; the
     * back handlers and onDestroy check for that.
     */
    private X5WebView x5WebView;
    /**
     * The bar's position, captured at each progress callback and used as the start value of the
     * next fill animation, so that animation begins where the bar currently shows.
     */
    private int currentProgress;
    /**
     * True while the fade-out runs. It keeps a second 100 from restarting the fade, and keeps
     * lower values from making the bar opaque again mid-fade.
     */
    private boolean isAnimStart = false;

    private JumpUrlUtil jumpUrlUtil;
    /**
     * shareUrl and shareImage use "0" to mean the tag was not found; a missing shareTitle is null
     * instead, and share then falls back to the page title.
     */
    private String type, id, title, shareTitle, shareDescribe, shareImage = "0", shareUrl = "0", picPath;

    @Override
    public int getContentView() {
        return R.layout.activity_advertisement;
    }

    @Override
    public void initView() {
        // Started by an Intent rather than the route, the extra is still read here.
        if (url == null) {
            url = getIntent().getStringExtra("url");
        }
        // An empty or absent address closes the screen before any web view is built.
        if (url == null || url.length() == 0) {
            finish();
            return;
        }
        progressBar.setVisibility(View.VISIBLE);
        titleBar.setRightImageResource(R.mipmap.share_bg_black);
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share();
            }
        });
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back steps through the page history first and closes the screen at its start.
                if (x5WebView != null && x5WebView.canGoBack()) {
                    x5WebView.goBack();
                } else {
                    finish();
                }
            }
        });

        // Built here rather than in the layout and added to fill frameLayout, which is also the
        // view that share snapshots.
        x5WebView = new X5WebView(this, null, url);
        frameLayout.addView(x5WebView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        x5WebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                currentProgress = progressBar.getProgress();
                // At 100 the bar is set full and faded out once. Any lower value starts a 300 ms
                // fill animation and restores opacity only when no fade is running. For example, a
                // bar at 30 told 60 animates from 30 to 60.
                if (newProgress >= 100 && !isAnimStart) {
                    isAnimStart = true;
                    progressBar.setProgress(newProgress);
                    startDismissAnimation(progressBar.getProgress());
                } else {
                    if (!isAnimStart) {
                        progressBar.setAlpha(1.0f);
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    startProgressAnimation(newProgress);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String s) {
                super.onReceivedTitle(view, s);
                // Kept for sharing when the page declares no shareTitle.
                title = s;
                titleBar.setTitle(s);
            }
        });

        // Handles back presses while the web view has focus. Only the key-down steps back, so one
        // press moves back one page.
        x5WebView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN
                        && x5WebView.canGoBack()) {
                    x5WebView.goBack();
                    return true;
                }
                return false;
            }
        });

        setClient();
    }

    private void setClient() {
        x5WebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return overrideUrl(view, request.getUrl().toString());
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return overrideUrl(view, url);
            }
        });
    }

    /**
     * For "...jump?...&type=3&id=42" type becomes "3" and id "42" and JumpUrlUtil routes to the
     * page; other links load in this view.
     */
    private boolean overrideUrl(WebView view, String link) {
        x5WebView.syncCookie(link);
        if (link.contains("jump")) {
            if (link.contains("type=")) {
                // +5 skips "type=". With no "&" after it, type runs to the end of the link.
                int typeStart = link.indexOf("type=") + 5;
                int typeEnd = link.indexOf("&", typeStart);
                if (typeEnd != -1) {
                    type = link.substring(typeStart, typeEnd);
                } else {
                    type = link.substring(typeStart);
                }
            }
            if (link.contains("id=")) {
                // id is everything after the first "id=", up to the end of the link. type and id
                // keep their previous values when a later link lacks them.
                id = link.substring(link.indexOf("id=") + 3);
            }
            // The jump waits until the share tags are read, because JumpUrlUtil is built from
            // them.
            readShareInfo(new JumpInfo() {
                @Override
                public void toDo() {
                    jumpUrlUtil.urlJump();
                }
            });
        } else {
            view.loadUrl(link);
        }
        // Returning true for every link keeps the web view from loading it itself; non-jump links
        // are loaded explicitly above.
        return true;
    }

    /**
     * Shares the page: a snapshot of the page goes with the link the page declares (or the page
     * address itself).
     */
    private void share() {
        readShareInfo(new JumpInfo() {
            @Override
            public void toDo() {
                // The snapshot of frameLayout is saved under the current time in milliseconds, and
                // picPath keeps it so onDestroy can delete it.
                picPath = ImageUtils.viewSaveToImage(frameLayout, "" + System.currentTimeMillis());
                // "0" means the page has no shareUrl tag, so the page's own address is shared. A
                // null or empty shareTitle falls back to the title from onReceivedTitle.
                String link = "0".equals(shareUrl) ? url : shareUrl;
                String shareName = shareTitle == null || shareTitle.length() == 0 ? title : shareTitle;
                CommentView commentView = new CommentView(AdvertisementActivity.this);
                ShareUtils.shareWeb(AdvertisementActivity.this, shareName, shareDescribe, picPath, link, commentView);
            }
        });
    }

    /**
     * Reads the page's share meta tags through JavaScript. Results arrive as JSON text, so a
     * string comes back quoted ("\"Title\"") and a missing tag as null.
     */
    private void readShareInfo(final JumpInfo jumpInfo) {
        // If a call throws, the remaining queries are skipped and the pending action never runs.
        try {
            x5WebView.evaluateJavascript("document.getElementsByName(\"shareTitle\")[0].content",
                    new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String s) {
                            // No default here: a missing title stays null so share can fall back
                            // to the page title.
                            shareTitle = unquote(s, null);
                        }
                    });
            x5WebView.evaluateJavascript("document.getElementsByName(\"shareDescribe\")[0].content",
                    new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String s) {
                            shareDescribe = unquote(s, "");
                        }
                    });
            x5WebView.evaluateJavascript("document.getElementsByName(\"shareUrl\")[0].content",
                    new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String s) {
                            shareUrl = unquote(s, "0");
                        }
                    });
            x5WebView.evaluateJavascript("document.getElementsByName(\"shareImage\")[0].content",
                    new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String s) {
                            shareImage = unquote(s, "0");
                            // Answers come back in order, so the fields above are set by now.
                            jumpUrlUtil = new JumpUrlUtil(AdvertisementActivity.this, type, id, shareTitle,
                                    shareDescribe, shareImage, shareUrl, picPath, url, x5WebView);
                            // Only this last callback runs the caller's action, either the jump or
                            // the share.
                            jumpInfo.toDo();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * "\"Title\"" gives Title. null, the text null, or anything shorter than two characters gives
     * the caller's default. A value without surrounding quotes is returned unchanged, and inner
     * escapes are left as they are.
     */
    private static String unquote(String s, String empty) {
        if (s == null || "null".equals(s) || s.length() < 2) {
            return empty;
        }
        if (s.startsWith("\"") && s.endsWith("\"")) {
            return s.substring(1, s.length() - 1);
        }
        return s;
    }

    private void startDismissAnimation(final int progress) {
        // Fades alpha from 1 to 0 over 1.5 s while filling the bar from progress toward 100. For
        // example, starting from 80 it shows 90 half way through.
        ObjectAnimator anim = ObjectAnimator.ofFloat(progressBar, "alpha", 1.0f, 0.0f);
        anim.setDuration(1500);  // 动画时长
        anim.setInterpolator(new DecelerateInterpolator());     // 减速
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            @RequiresApi(api = 12)
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float fraction = valueAnimator.getAnimatedFraction();      // 0.0f ~ 1.0f
                int offset = 100 - progress;
                progressBar.setProgress((int) (progress + offset * fraction));
            }
        });
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // At the end the bar is reset to 0 and hidden, and the flag is cleared, so the
                // next page load can show the bar again.
                progressBar.setProgress(0);
                progressBar.setVisibility(View.GONE);
                isAnimStart = false;
            }
        });
        anim.start();
    }

    private void startProgressAnimation(int newProgress) {
        ObjectAnimator animator = ObjectAnimator.ofInt(progressBar, "progress", currentProgress, newProgress);
        animator.setDuration(300);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.start();
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }

    /**
     * The pending action handed to readShareInfo, run once the share tags have been read.
     */
    private interface JumpInfo {
        void toDo();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Catches back presses that the web view's own key listener did not consume, and closes
        // only when no page history is left.
        if (keyCode == KeyEvent.KEYCODE_BACK && x5WebView != null && x5WebView.canGoBack()) {
            x5WebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // The null check covers a screen closed in initView before the web view was built.
        super.onDestroy();
        if (x5WebView != null) {
            x5WebView.destroy();
        }
        // Removes the snapshot taken for sharing.
        FileUtils.deleteFile(picPath);
    }
}

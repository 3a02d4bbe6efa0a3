/*
 * Shows a member introduction web page in a WebView that is created at runtime inside frameLayout,
 * with the page URL built from the "columnId" and "type" intent extras and the current user's id.
 * initView wires up every part. The title bar's share button saves frameLayout as an image and
 * shares it with the page title and URL. Link loads inside the page are parsed for type and id and
 * handed to JumpUrlUtil instead of being loaded. Page titles update the title bar and the title
 * field that sharing reads. Progress callbacks animate progressBar toward each new value, then
 * fade it out at 100. onDestroy destroys the WebView and deletes the snapshot at picPath.
 */
package com.talrivel.zhuoyueparent.ui.activity.vip;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.support.annotation.RequiresApi;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.BaseActivity;
import com.talrivel.zhuoyueparent.utils.AppUtils;
import com.talrivel.zhuoyueparent.utils.ConnectsH5;
import com.talrivel.zhuoyueparent.utils.FileUtils;
import com.talrivel.zhuoyueparent.utils.ImageUtils;
import com.talrivel.zhuoyueparent.utils.JumpUrlUtil;
import com.talrivel.zhuoyueparent.utils.ShareUtils;
import com.talrivel.zhuoyueparent.view.CommentView;
import com.talrivel.zhuoyueparent.view.TitleBar;
import com.talrivel.zhuoyueparent.view.X5WebView;

public class VipDetailActivity extends BaseActivity {

    /**
     * Built in initView rather than bound from the layout, so it is null before then; onDestroy
     * checks for that.
     */
    private X5WebView x5WebView ;

    @BindView(R.id.progressBar)
    public ProgressBar progressBar;
    @BindView(R.id.titlebar)
    public TitleBar titlebar;
    @BindView(R.id.frameLayout)
    public FrameLayout frameLayout;

    /**
     * Set by onReceivedTitle; stays null until the page reports a title, so a share or jump before
     * that passes null.
     */
    private String title;
    /**
     * True while a fade-out runs and reset when it ends, so that only one fade is started at a
     * time.
     */
    private boolean isAnimStart = false;
    /**
     * Bar value read at each progress callback; startProgressAnimation uses it as the start value.
     */
    private int currentProgress;
    private String url;
    private JumpUrlUtil jumpUrlUtil;
    /**
     * type and id keep the values parsed from the last intercepted link that contained them.
     */
    private String type;
    private String id;
    private String mType;
    /**
     * Holds only the latest snapshot path, because each share tap replaces it; onDestroy deletes
     * that file.
     */
    private String picPath;
    private String columnId;

    @Override
    public int getContentView() {
        return R.layout.activity_vip_detail;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (x5WebView!=null){
            x5WebView.destroy();
        }
        FileUtils.deleteFile(picPath);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        columnId = intent.getStringExtra("columnId");
        // -1 is the default when the extra is absent; only the value 1 adds "&type=1" to the URL.
        int courseType = intent.getIntExtra("type", -1);
        // Example: columnId "7" and user id "5" give vip_introduce +
        // "?id=7&type=1&userId=5&joinTraderId=5"; userId and joinTraderId carry the same id.
        if (courseType == 1) {
            url = ConnectsH5.vip_introduce + "?id="+columnId+"&type=1" + "&userId="+ AppUtils.getUserBean(this).getId() + "&joinTraderId=" + AppUtils.getUserBean(this).getId();
        } else {
            url = ConnectsH5.vip_introduce + "?id="+columnId + "&userId="+ AppUtils.getUserBean(this).getId() + "&joinTraderId=" + AppUtils.getUserBean(this).getId();
        }

        progressBar.setVisibility(View.VISIBLE);

        //设置右侧分享按钮
        titlebar.setRightImageResource(R.mipmap.share_bg_black);
        titlebar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current time in milliseconds names the image, so every tap writes a new
                // file.
                picPath = ImageUtils.viewSaveToImage(frameLayout, "" + System.currentTimeMillis());
                CommentView commentView = new CommentView(VipDetailActivity.this);
                // Shares the URL built above, not a page navigated to since, together with
                // whatever title has arrived so far.
                ShareUtils.shareWeb(VipDetailActivity.this, title, "360度解决你的家庭问题", picPath, url, commentView);
            }
        });

        // 动态创建 WebView
        x5WebView = new X5WebView(this,null,url);
        // MATCH_PARENT both ways makes the WebView fill frameLayout, which is also the view
        // captured for sharing.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        frameLayout.addView(x5WebView, layoutParams);

        // 拦截页面内跳转，解析 type 和 id
        x5WebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url1) {
                // type runs from "type=" to the next "&", so "...&type=3&id=9" gives type "3" and id
                // "9". id likewise runs from the first "id=" to the next "&". A URL lacking either
                // key leaves the value from an earlier URL in place.
                if (url1.contains("type=")){
                    int typeStart = url1.indexOf("type=")+5;
                    int typeEnd = url1.indexOf("&", typeStart);
                    if (typeEnd != -1){
                        type = url1.substring(typeStart, typeEnd);
                    }else {
                        type = url1.substring(typeStart);
                    }
                }
                if (url1.contains("id=")){
                    int idStart = url1.indexOf("id=")+3;
                    int idEnd = url1.indexOf("&", idStart);
                    id = idEnd != -1 ? url1.substring(idStart, idEnd) : url1.substring(idStart);
                }
                // A new JumpUrlUtil is built for each link and gets the intercepted link url1, not
                // the starting page url.
                jumpUrlUtil = new JumpUrlUtil(VipDetailActivity.this,type,id,title,"360度解决你的家庭问题","0","0",picPath,url1,x5WebView);
                //统一跳转
                jumpUrlUtil.urlJump();
                // Returning true stops the WebView from loading the link itself; where to go is
                // left to urlJump.
                return true;
            }
        });

        x5WebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Read before this callback changes the bar, so the next animation starts from the
                // value on screen.
                currentProgress = progressBar.getProgress();
                // The first callback at 100 or more with no fade running snaps the bar to that
                // value and fades it. Values of 100 or more that arrive during the fade fall
                // through to startProgressAnimation.
                if (newProgress >= 100 && !isAnimStart) {
                    isAnimStart = true;
                    progressBar.setProgress(newProgress);
                    startDismissAnimation(progressBar.getProgress());
                } else {
                    startProgressAnimation(newProgress);
                }
            }
            @Override
            public void onReceivedTitle(WebView view, String s) {
                super.onReceivedTitle(view, s);
                titlebar.setTitle(s);
                title = s;
            }
        });

        x5WebView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // The back key's ACTION_DOWN steps back in page history when possible and is then
                // consumed. Other events return false, so other handlers still get them.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (x5WebView.canGoBack()) {
                        x5WebView.goBack();
                        return true;
                    }
                }
                return false;
            }
        });
    }

    /**
     * Fades alpha from 1 to 0 over 1500 ms and moves the bar from progress up to 100 at the same
     * time. Example: at progress 80 and fraction 0.5, the bar shows 80 + 20 * 0.5 = 90.
     */
    private void startDismissAnimation(final int progress) {
        ObjectAnimator anim = ObjectAnimator.ofFloat(progressBar, "alpha", 1.0f, 0.0f);
        anim.setDuration(1500); // 动画时长
        anim.setInterpolator(new DecelerateInterpolator());     // 减速
        // 添加动画进度监听器
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            @RequiresApi(api = 12)
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float fraction = valueAnimator.getAnimatedFraction();      // 0.0f ~ 1.0f
                int offset = 100 - progress;
                // The int cast truncates, so the bar reaches 100 only when fraction reaches 1.
                progressBar.setProgress((int) (progress + offset * fraction));
            }
        });
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The bar is reset to 0 and hidden, and the flag is cleared, so the next page load
                // starts from empty and can fade again.
                progressBar.setProgress(0);
                progressBar.setVisibility(View.GONE);
                isAnimStart = false;
            }
        });
        anim.start();
    }

    /**
     * Each call starts its own 300 ms animator on the "progress" property, running from
     * currentProgress to newProgress.
     */
    private void startProgressAnimation(int newProgress) {
        // A finished fade leaves alpha at 0 and the bar GONE, so both are restored when a new load
        // reports less than 100.
        if (newProgress < 100 && progressBar.getVisibility() != View.VISIBLE) {
            progressBar.setAlpha(1.0f);
            progressBar.setVisibility(View.VISIBLE);
        }
        ObjectAnimator animator = ObjectAnimator.ofInt(progressBar, "progress", currentProgress, newProgress);
        animator.setDuration(300);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.start();
    }

}

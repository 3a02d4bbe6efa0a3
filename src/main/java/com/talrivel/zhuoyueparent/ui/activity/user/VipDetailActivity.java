/*
 * Shows a web page about a VIP column inside an X5 web view and turns taps on its links into
 * native screens. A tapped link is not loaded. Its "type" and "id" query values are saved into
 * fields, and jumpActivity picks a screen from the type code. The chrome client drives a progress
 * bar that grows smoothly and fades out once loading reaches 100. Type code 19 starts a VIP check
 * that opens a pay dialog, and closing that dialog runs a second check. A WeChat pay result that
 * arrives over EventBus can also close the pay dialog.
 */
package com.talrivel.zhuoyueparent.ui.activity.user;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;

import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.BaseActivity;
import com.talrivel.zhuoyueparent.entity.IsVipEntity;
import com.talrivel.zhuoyueparent.entity.WeiXin;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.router.RouterCenter;
import com.talrivel.zhuoyueparent.ui.activity.MainActivity;
import com.talrivel.zhuoyueparent.ui.activity.video.CourseActivity;
import com.talrivel.zhuoyueparent.ui.dialog.CommunityGetDialog;
import com.talrivel.zhuoyueparent.ui.dialog.VipPayDialog;
import com.talrivel.zhuoyueparent.utils.AppManager;
import com.talrivel.zhuoyueparent.utils.AppUtils;
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.utils.H5Connects;
import com.talrivel.zhuoyueparent.utils.ImageUtils;
import com.talrivel.zhuoyueparent.utils.LogUtil;
import com.talrivel.zhuoyueparent.utils.ShareUtils;
import com.talrivel.zhuoyueparent.view.CommentView;
import com.talrivel.zhuoyueparent.view.TitleBar;
import com.talrivel.zhuoyueparent.view.X5WebView;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VipDetailActivity extends BaseActivity {
    @BindView(R.id.titlebar)
    public TitleBar titlebar;
    @BindView(R.id.progressBar)
    public ProgressBar progressBar;
    @BindView(R.id.frameLayout)
    public FrameLayout frameLayout;
    public X5WebView x5WebView;
    /**
     * Id from the most recent link that carried one. It is passed to the router and to
     * VipPayDialog, and it stays unchanged across links that have no id.
     */
    public String id;
    /**
     * Type code of the most recent link. It is never reset, so a link without "type=" reuses the
     * previous code. While it is still null, the switch in jumpActivity throws
     * NullPointerException, the catch there absorbs it, and the tap does nothing.
     */
    public String type;
    public String columnId;
    /**
     * True from the start of the fade-out until it ends, so later 100% events do not start a
     * second fade.
     */
    private boolean isAnimStart = false;
    /**
     * Built once in initView, then loaded again on each onResume and when the page asks for
     * fullscreen video.
     */
    private String url;
    /**
     * Start value for the next progress animation, read from the bar just before each update.
     */
    private int currentProgress;
    /**
     * Created only by isVip2. Event dismisses it, and dismissing it runs isVip.
     */
    VipPayDialog vipPayDialog;
    private String title;
    /**
     * True when the user's validate status is 12. In that case isVip never shows
     * CommunityGetDialog.
     */
    private boolean isParent = false;

    @Override
    public int getContentView() {
        return R.layout.activity_vip_detail;
    }

    @Override
    public void initView() {
        titlebar.setRightImageResource(R.mipmap.share_bg_black);
        titlebar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves a snapshot of the web area as an image named with the current millisecond
                // time, to use as the share thumbnail. title stays null until the page reports
                // one.
                String picPath = ImageUtils.viewSaveToImage(frameLayout, System.currentTimeMillis() + "");
                CommentView commentView = new CommentView(VipDetailActivity.this);
                ShareUtils.shareWeb(VipDetailActivity.this, title, "360度解决你的家庭问题", picPath, url, commentView);
            }
        });
        // The web view is built in code and fills frameLayout, so it must be added before any
        // settings or URL loads below.
        x5WebView = new X5WebView(this, null);
        frameLayout.addView(x5WebView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        //进入当前栏目
        columnId = getIntent().getStringExtra("columnId");
        LogUtil.e("columnId-----------------" + columnId);
        if (AppUtils.getUserBean(VipDetailActivity.this).getValidateStatus() == 12) {
            isParent = true;
        } else {
            isParent = false;
        }
        progressBar.setVisibility(View.VISIBLE);
        // Both userId and joinTraderId carry the current user's id, and no value is URL-encoded.
        // For example, columnId "7" and user "u1" give vip_introduce +
        // "?id=7&userId=u1&joinTraderId=u1".
        url = H5Connects.vip_introduce + "?id=" + columnId + "&userId=" + AppUtils.getUserBean(VipDetailActivity.this).getId() + "&joinTraderId=" + AppUtils.getUserBean(this).getId();
        LogUtil.e("H5url-----------------" + url);
        x5WebView.setWebViewClient(new WebViewClient() {

            // Returns true on every call, so the web view never goes to the tapped link. The page
            // stays put and each tap goes through jumpActivity instead.
            @Override
            public boolean shouldOverrideUrlLoading(WebView arg0, String url) {
                LogUtil.e("url-----------------" + url);
                // The type is read from the "type" query parameter, up to the next "&". For
                // example, "...&type=6&id=42" gives type "6" and id "42".
                if (url.contains("type=")) {
                    // The contains test also passes for keys such as "courseType=". queryValue
                    // then finds no exact "type" key and type becomes null.
                    type = queryValue(url, "type");

                    LogUtil.e("type-----------------" + type);
                }
                // The id is read from the "id" query parameter, up to the next "&". If a link
                // has no id, the value from an earlier link is kept.
                String linkId = queryValue(url, "id");
                if (linkId != null) {
                    id = linkId;
                    LogUtil.e("id-----------------" + id);
                }
                jumpActivity();
                return true;
            }

        });
        // The extension is non-null only when the X5 core is loaded. Otherwise the video settings
        // are skipped.
        if (x5WebView.getX5WebViewExtension() != null) {
            Bundle data = new Bundle();
            data.putBoolean("standardFullScreen", false);//true表示标准全屏，false表示X5全屏
            data.putBoolean("supportLiteWnd", false);//false：关闭小窗；true：开启小窗
            data.putInt("DefaultVideoScreen", 1);//1：以页面内开始播放，2：以全屏开始播放
            x5WebView.getX5WebViewExtension().invokeMiscMethod("setVideoParams", data);
        }
        x5WebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView webView, int i) {
                super.onProgressChanged(webView, i);
                // The bar's value is captured before it changes, so the animation starts from what
                // the user currently sees.
                currentProgress = progressBar.getProgress();
                // The first report of 100 sets the bar to 100 and starts the fade. Any later 100
                // that arrives during the fade falls to the else branch and just animates toward
                // 100.
                if (i >= 100 && !isAnimStart) {
                    // 防止调用多次动画
                    isAnimStart = true;
                    progressBar.setProgress(i);
                    // 开启属性动画让进度条平滑消失
                    startDismissAnimation(progressBar.getProgress());
                } else {
                    // 开启属性动画让进度条平滑递增
                    startProgressAnimation(i);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String s) {
                super.onReceivedTitle(view, s);
                // The title is also kept for the share button.
                titlebar.setTitle(s);
                title = s;
            }

            @Override
            public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
                super.onShowCustomView(view, callback);
                x5WebView.loadUrl(url);//暂不支持全屏播放。重新加载一遍页面，就没有视频可以播放了。
                Toast.makeText(VipDetailActivity.this, "暂不支持全屏播放", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onHideCustomView() {
                super.onHideCustomView();
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // A finished fade leaves the bar at alpha 0 and GONE, so both are restored before each
        // load. Every resume reloads the page, including the first one after initView.
        progressBar.setAlpha(1.0f);
        progressBar.setVisibility(View.VISIBLE);
        x5WebView.loadUrl(url);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The subscription lasts from onCreate to onDestroy, where it is removed only if still
        // registered.
        EventBus.getDefault().register(this);
    }

    //WeiXin参数接收
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(WeiXin weiXin) {
        int type = weiXin.getType();
        if (type == 3) {//接收微信支付结果
            LogUtil.e("weChatPay---------------------------" + type);
            switch (weiXin.getErrCode()) {
                case -2:
                    if (vipPayDialog != null) {
                        vipPayDialog.dismiss();
                    }
                    break;
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            //关闭EventBus
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Fades the bar from alpha 1 to 0 over 1500 ms while filling the rest of the bar. For example,
     * progress 60 at fraction 0.5 shows 60 + 40 × 0.5 = 80. Called with 100, the offset is 0 and
     * the bar stays full.
     */
    private void startDismissAnimation(final int progress) {
        ObjectAnimator anim = ObjectAnimator.ofFloat(progressBar, "alpha", 1.0f, 0.0f);
        anim.setDuration(1500);  // 动画时长
        anim.setInterpolator(new DecelerateInterpolator());     // 减速
        // 关键, 添加动画进度监听器
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB_MR1)
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float fraction = valueAnimator.getAnimatedFraction();      // 0.0f ~ 1.0f
                int offset = 100 - progress;
                progressBar.setProgress((int) (progress + offset * fraction));
            }
        });

        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Resetting progress, hiding the bar and clearing isAnimStart here is what lets
                // the next page load show and fade the bar again.
                progressBar.setProgress(0);
                progressBar.setVisibility(View.GONE);
                isAnimStart = false;
            }
        });
        anim.start();
    }

    /**
     * Animates the "progress" property from currentProgress to newProgress over 300 ms, slowing
     * down at the end.
     */
    private void startProgressAnimation(int newProgress) {
        ObjectAnimator animator = ObjectAnimator.ofInt(progressBar, "progress", currentProgress, newProgress);
        animator.setDuration(300);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.start();
    }


    /**
     * Returns the value after "?key=" or "&key=" up to the next "&" or the end, and null if
     * neither is found. The leading "?" or "&" keeps "id" from matching inside "userId=" or
     * "columnId=". For "…/p?type=6&id=42" and key "id", "?id=" is missing, "&id=" is found, start
     * moves past "=", and "42" is returned. An empty value such as "&id=&x" gives "" rather than
     * null. Only the first match is used, and nothing is percent-decoded.
     */
    private static String queryValue(String link, String key) {
        int start = link.indexOf("?" + key + "=");
        if (start < 0) {
            start = link.indexOf("&" + key + "=");
        }
        if (start < 0) {
            return null;
        }
        start += key.length() + 2;
        int end = link.indexOf('&', start);
        return end < 0 ? link.substring(start) : link.substring(start, end);
    }

    /**
     * Maps the saved type code to a destination, using the saved id where a route needs one. Codes
     * 2, 3, 4, 7 and 13 and any unlisted code do nothing. Codes 8, 17, 11 and 12 close
     * MainActivity and then call toMainHome with 1, 2, 3 and 4. Codes 9 and 10 open CourseActivity
     * with extra "type" 1 or 2. Any exception thrown here is printed and dropped.
     */
    private void jumpActivity() {
        try {
            switch (type) {
                case "1":
                    RouterCenter.toCourseComplete(this.id);
                    break;
                case "2":
                    break;
                case "3":
                    break;
                case "4":
                    break;
                case "5":
                    RouterCenter.toUserCommunity();
                    break;
                case "6":
                    RouterCenter.toSmallComplete(this.id);
                    break;
                case "7":
                    break;
                case "8":
                    AppManager.getInstance().finishActivity(MainActivity.class);
                    RouterCenter.toMainHome(1);
                    break;
                case "9":
                    Intent intent = new Intent(VipDetailActivity.this, CourseActivity.class);
                    intent.putExtra("type", 1);
                    startActivity(intent);
                    break;
                case "10":
                    Intent intent2 = new Intent(VipDetailActivity.this, CourseActivity.class);
                    intent2.putExtra("type", 2);
                    startActivity(intent2);
                    break;
                case "11":
                    AppManager.getInstance().finishActivity(MainActivity.class);
                    RouterCenter.toMainHome(3);
                    break;
                case "12":
                    AppManager.getInstance().finishActivity(MainActivity.class);
                    RouterCenter.toMainHome(4);
                    break;
                case "13":
                    break;
                case "14":
                    RouterCenter.toClassDetail(this.id);
                    break;
                case "15":
                    RouterCenter.toUserDetail(this.id);
                    break;
                case "16":
                    RouterCenter.toUserQrcode();
                    break;
                case "17":
                    AppManager.getInstance().finishActivity(MainActivity.class);
                    RouterCenter.toMainHome(2);
                    break;
                case "18":
                    startActivity(NumberActivity.class);
                    break;
                case "19":
                    isVip2();
                    break;
                case "20":
                    startActivity(UpParentActivity.class);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Asks the server whether the user is a VIP of this page's columnId. The reply is parsed in
     * the callback and checked on the UI thread. A CommunityGetDialog appears only for a VIP who
     * is not a parent. A status of 2 is skipped, and a failure does nothing.
     */
    private void isVip() {
        Map<String, Object> map = new HashMap<>();
        map.put("columnId", columnId);
        HttpHelper.gethttpHelper().doGet("https://api.service.example/api/pay/v1/cloumnMemberOrder/isVIP", map, new CallBack() {
            @Override
            public void success(int success, String result) {
                if (success != 2) {
                    final IsVipEntity isVipEntity = (IsVipEntity) DataFactory.getInstanceByJson(IsVipEntity.class, result);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (isVipEntity.isIsVIP()) {
                                if (!isParent) {
                                    showDialog();
                                }
                            }
                        }
                    });
                }
            }

            @Override
            public void failure(int error, String msg) {
                if (msg.contains("User Token")) {
                }
            }
        });
    }


    /**
     * Runs the same VIP query, but for a fixed column id instead of this page's. A VIP is first
     * asked to confirm renewal, and only "确定" opens the pay dialog. A non-VIP gets the pay dialog
     * at once. In both cases the dialog gets the last link id, showDialog stays true while it is
     * open, and dismissing it runs isVip.
     */
    private void isVip2() {
        Map<String, Object> map = new HashMap<>();
        map.put("columnId", "253098941448364033");
        HttpHelper.gethttpHelper().doGet("https://api.service.example/api/pay/v1/cloumnMemberOrder/isVIP", map, new CallBack() {
            @Override
            public void success(int success, String result) {
                if (success != 2) {
                    final IsVipEntity isVipEntity = (IsVipEntity) DataFactory.getInstanceByJson(IsVipEntity.class, result);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (isVipEntity.isIsVIP()) {
                                AlertDialog.Builder builer = new AlertDialog.Builder(VipDetailActivity.this);
                                builer.setTitle("续费");
                                builer.setMessage("你已经是vip，是否续费");
                                //确定按钮
                                builer.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        vipPayDialog = new VipPayDialog(VipDetailActivity.this, id);
                                        vipPayDialog.show();
                                        showDialog = true;
                                        vipPayDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                            @Override
                                            public void onDismiss(DialogInterface dialogInterface) {
                                                isVip();
                                                showDialog = false;
                                            }
                                        });
                                    }
                                });
                                //取消按钮
                                builer.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                });
                                AlertDialog dialog = builer.create();
                                dialog.show();

                            } else {
                                vipPayDialog = new VipPayDialog(VipDetailActivity.this, id);
                                vipPayDialog.show();
                                showDialog = true;
                                vipPayDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                    @Override
                                    public void onDismiss(DialogInterface dialogInterface) {
                                        isVip();
                                        showDialog = false;
                                    }
                                });
                            }
                        }
                    });
                }
            }

            @Override
            public void failure(int error, String msg) {
            }
        });
    }

    /**
     * Set while a pay dialog opened by isVip2 is showing, and cleared when it is dismissed.
     */
    boolean showDialog = false;

    /**
     * Shares its name with the field above but only shows a new CommunityGetDialog each time it is
     * called.
     */
    public void showDialog() {
        CommunityGetDialog communityGetDialog = new CommunityGetDialog(this);
        communityGetDialog.show();
    }
}

/*
 * Hosts the community web page (ConnectsH5.user_community with type=2) in an X5 WebView inside the
 * fragment's frame, and turns every link the page tries to open into native handling instead of
 * loading it. shouldOverrideUrlLoading parses "type" and "id" from the link into fields, then
 * jumpActivity switches on type to route to another screen, download an image, or read share data
 * from the page and open a share sheet. A WebChromeClient drives the progress bar: partial
 * progress is animated toward its new value, and reaching 100 fades the bar out once per load. The
 * fragment registers with EventBus in initView and unregisters in onDestroy, and a
 * PopShareSuccessEvent in between calls the page's shareSuccess() script.
 */
package com.talrivel.zhuoyueparent.ui.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.talrivel.zhuoyueparent.Event.WebTitleEvent;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.BaseFragment;
import com.talrivel.zhuoyueparent.request.PopShareSuccessEvent;
import com.talrivel.zhuoyueparent.router.RouterCenter;
import com.talrivel.zhuoyueparent.ui.activity.common.MainActivity;
import com.talrivel.zhuoyueparent.ui.activity.vip.NumberActivity;
import com.talrivel.zhuoyueparent.ui.activity.vip.UpParentActivity;
import com.talrivel.zhuoyueparent.utils.AppManager;
import com.talrivel.zhuoyueparent.utils.AppUtils;
import com.talrivel.zhuoyueparent.utils.CheckImgUtils;
import com.talrivel.zhuoyueparent.utils.ConnectsH5;
import com.talrivel.zhuoyueparent.utils.JumpUrlUtil;
import com.talrivel.zhuoyueparent.utils.LogUtil;
import com.talrivel.zhuoyueparent.utils.ShareUtils;
import com.talrivel.zhuoyueparent.utils.ToastUtils;
import com.talrivel.zhuoyueparent.view.CommentView;
import com.talrivel.zhuoyueparent.view.X5WebView;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommunityNumber2Fragment extends BaseFragment {
    /**
     * Built in initView rather than bound, so it exists only after initView has run; onDestroyView
     * destroys it.
     */
    private X5WebView x5WebView;
    @BindView(R.id.frameLayout)
    public FrameLayout frameLayout;
    @BindView(R.id.progressBar)
    public ProgressBar progressBar;
    private JumpUrlUtil jumpUrlUtil;
    /**
     * type and id are set by shouldOverrideUrlLoading and read by jumpActivity.
     */
    private String type;
    private String id;
    /**
     * Bar progress sampled at each progress callback and used as the start value of the next
     * progress animation.
     */
    private int currentProgress;
    /**
     * Ensures only one fade-out runs per load; startDismissAnimation clears it when the fade ends.
     */
    private boolean isAnimStart = false;
    /**
     * Filled in turn by the three chained JavaScript callbacks in case "26" before sharing.
     */
    private String shareTitle,shareDescribe,shareUrl;
    /**
     * Validate status from the stored user bean, read once in initView; case "20" opens
     * NumberActivity for 0, UpParentActivity for 10 and does nothing for other values.
     */
    private int status;

    @Override
    protected int getContentView() {
        return R.layout.fragment_community_number2;
    }

    @Override
    protected void initView() {
        // The isRegistered check keeps EventBus from throwing on a second register if initView
        // runs again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Shown before loading starts; the fade-out at progress 100 hides it again.
        progressBar.setVisibility(View.VISIBLE);
        String url = ConnectsH5.user_community +"?type=2";
        x5WebView = new X5WebView(activity,null,url);
        frameLayout.addView(x5WebView,new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        status = AppUtils.getUserBean(activity).getValidateStatus();
        x5WebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every path below returns true, so the WebView never navigates by itself and all
                // links go through jumpActivity.
                LogUtil.e("url-------------" + url);
                //从url中解析type和id
                if (url.contains("type=")){
                    // Type runs from "type=" to the next "&": "...jump?type=22&id=col1" gives "22".
                    int typeStart = url.indexOf("type=")+5;
                    int typeEnd = url.indexOf("&", typeStart);
                    if (typeEnd != -1){
                        type = url.substring(typeStart, typeEnd);
                    }else {
                        type = url.substring(typeStart);
                    }
                    LogUtil.e("type-----------------" + type);
                }
                // The id is everything after the first "id=", so "...jump?type=22&id=col1" gives
                // "col1"; any later parameters stay attached.
                if (url.contains("id=")){
                    id = url.substring(url.indexOf("id=")+3);
                    LogUtil.e("id-----------------" + id);
                }
                // When no type has been parsed, the link is swallowed with no action.
                if (type == null){
                    return true;
                }
                // Only logs; the real handling of "36" is in jumpActivity.
                if (type.equals("36")){
                    LogUtil.e("类型-----------------"+"走了36"+id);
                }
                jumpActivity();
                return true;
            }
        });
        x5WebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Sampled before animating so the next ObjectAnimator starts from the bar's
                // current value instead of jumping.
                currentProgress = progressBar.getProgress();
                // The first callback at 100 fills the bar and starts the fade; further 100s while
                // the fade runs fall into the else branch and just animate toward 100.
                if (newProgress >= 100 && !isAnimStart) {
                    isAnimStart = true;
                    progressBar.setProgress(newProgress);
                    startDismissAnimation(progressBar.getProgress());
                } else {
                    startProgressAnimation(newProgress);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The page title is broadcast so any WebTitleEvent subscriber can display it.
                EventBus.getDefault().post(new WebTitleEvent(title));
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventPopRefresh(PopShareSuccessEvent entity) {
        if (entity!=null){
            // Runs the page's global shareSuccess() function; the returned value is ignored.
            x5WebView.evaluateJavascript("shareSuccess()", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {

                }
            });
        }
    }
    //下载图片
    public void file_download(String uRl) {
        //路径
        File direct = new File(Environment.getExternalStorageDirectory()
                + "/demo_files");

        // Creates the demo_files folder under the external storage root if it is not there.
        if (!direct.exists()) {
            direct.mkdirs();
        }
        //////////下载////////////
        DownloadManager mgr = (DownloadManager)
                activity.getSystemService(Context.DOWNLOAD_SERVICE);

        Uri downloadUri = Uri.parse(uRl);
        DownloadManager.Request request = new DownloadManager.Request(
                downloadUri);

        // Allows Wi-Fi or mobile data but not roaming; the saved name is the current millisecond
        // time plus ".jpg", so each call writes a new file.
        request.setAllowedNetworkTypes(
                DownloadManager.Request.NETWORK_WIFI
                        | DownloadManager.Request.NETWORK_MOBILE)
                .setAllowedOverRoaming(false).setTitle("Demo")
                .setDescription("Something useful. No, really.")
                .setDestinationInExternalPublicDir("/demo_files", System.currentTimeMillis() + ".jpg");


        // enqueue returns at once and the system service does the download, so the toast only
        // reports that it has started.
        mgr.enqueue(request);
        ToastUtils.showShort(activity,"已开始下载");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {//加上判断
            EventBus.getDefault().unregister(this);  //  反注册EventBus
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The WebView is released with the view hierarchy, while the EventBus registration lasts
        // until onDestroy.
        if (x5WebView!=null){
            x5WebView.destroy();
        }
    }

    /**
     * Fades the bar's alpha from 1 to 0 over 1500 ms while filling it from the given progress up
     * to 100.
     */
    private void startDismissAnimation(final int progress) {
        ObjectAnimator anim = ObjectAnimator.ofFloat(progressBar, "alpha", 1.0f, 0.0f);
        anim.setDuration(1500); // 动画时长
        anim.setInterpolator(new DecelerateInterpolator());
        // 关键, 添加动画进度监听器
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB_MR1)
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float fraction = valueAnimator.getAnimatedFraction();      // 0.0f ~ 1.0f
                // With progress 80, offset is 20, so at fraction 0.5 the bar shows 90 and at 1.0
                // it shows 100.
                int offset = 100 - progress;
                progressBar.setProgress((int) (progress + offset * fraction));
            }
        });
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Reset to 0 and hide so the next load starts from an empty bar, and clear
                // isAnimStart so that load can fade out again.
                progressBar.setProgress(0);
                progressBar.setVisibility(View.GONE);
                isAnimStart = false;
            }
        });
        anim.start();
    }

    private void startProgressAnimation(int newProgress) {
        // Animates the bar's "progress" property from the sampled value to the new one over 300
        // ms.
        ObjectAnimator animator = ObjectAnimator.ofInt(progressBar, "progress", currentProgress, newProgress);
        animator.setDuration(300);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.start();
    }

    private void jumpActivity() {
        // Types that carry an id pass it to RouterCenter; most cases finish the hosting activity
        // after routing, while 17, 18, 20, 36 and 26 leave it open, and unknown types do nothing.
        switch (type) {
            case "1":
                RouterCenter.toCourseComplete(id);
                activity.finish();
                break;
            case "5":
                RouterCenter.toUserCommunity();
                activity.finish();
                break;
            case "6":
                RouterCenter.toSmallComplete(id);
                activity.finish();
                break;
            case "8":
                // Cases 8 to 12 close MainActivity first, then reopen the main home with index 0
                // to 4.
                AppManager.getInstance().finishActivity(MainActivity.class);
                RouterCenter.toMainHome(0);
                activity.finish();
                break;
            case "9":
                AppManager.getInstance().finishActivity(MainActivity.class);
                RouterCenter.toMainHome(1);
                activity.finish();
                break;
            case "10":
                AppManager.getInstance().finishActivity(MainActivity.class);
                RouterCenter.toMainHome(2);
                activity.finish();
                break;
            case "11":
                AppManager.getInstance().finishActivity(MainActivity.class);
                RouterCenter.toMainHome(3);
                activity.finish();
                break;
            case "12":
                AppManager.getInstance().finishActivity(MainActivity.class);
                RouterCenter.toMainHome(4);
                activity.finish();
                break;
            case "14":
                RouterCenter.toClassDetail(id);
                activity.finish();
                break;
            case "15":
                RouterCenter.toUserDetail(id);
                activity.finish();
                break;
            case "16":
               //跳转到个人二维码
                RouterCenter.toUserQrcode();
                activity.finish();
                break;
            case "17":
                // Same as "10" but the hosting activity stays open.
                AppManager.getInstance().finishActivity(MainActivity.class);
                RouterCenter.toMainHome(2);
                break;
            case "18":
                startActivity(NumberActivity.class);
                break;
            case "20":
                // Uses the status captured in initView, not a fresh read.
                if (status==0){
                    startActivity(NumberActivity.class);
                }else if (status==10){
                    startActivity(UpParentActivity.class);
                }
                break;
            case "36"://保存图片
                Log.e("devtag", "file_download: 调用了保存图片");
                // id is passed through CheckImgUtils.checkImg and the result is downloaded with
                // file_download.
                String   shareImage=CheckImgUtils.checkImg(id);
                file_download(shareImage);
                File direct = new File(Environment.getExternalStorageDirectory()
                        + "/demo_files");
                break;
            case "26"://分享
                Log.e("devtag", "file_download: 分享");
                // evaluateJavascript returns the content of the meta element named shareTitle as a
                // JSON value, so a string arrives in quotes, e.g. "\"Hello\"", and substring(1,
                // length-1) strips them to Hello; a "null" result becomes "".
                x5WebView.evaluateJavascript("document.getElementsByName(\"shareTitle\")[0].content", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String share) {
                        shareTitle = share.equals("null") ? "" : share.substring(1, share.length()-1);
                        // Calls are nested so each read starts only after the previous result
                        // arrives: title, then description, then URL.
                        x5WebView.evaluateJavascript("document.getElementsByName(\"shareDescribe\")[0].content", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {
                                shareDescribe = value.equals("null") ? "" : value.substring(1, value.length()-1);
                                x5WebView.evaluateJavascript("document.getElementsByName(\"shareUrl\")[0].content", new ValueCallback<String>() {
                                    @Override
                                    public void onReceiveValue(String value) {
                                        // A "null" result leaves shareUrl at its earlier value,
                                        // unlike title and description, which reset to "".
                                        if (!value.equals("null")){
                                            shareUrl =value.substring(1, value.length()-1);
                                        }
                                        CommentView commentView = new CommentView(getActivity());
                                        String url = ConnectsH5.community_shared +  "?userId=" + AppUtils.getUserBean(getActivity()).getId() +
                                                "&joinTraderId=" + AppUtils.getUserBean(getActivity()).getId();
                                        // Shares with a null image argument, passing the
                                        // CommentView along.
                                        ShareUtils.shareWeb(getActivity(),shareTitle,shareDescribe,null,shareUrl,commentView);
                                        Log.e("devtag", "jumpActivity: "+shareUrl+shareDescribe+shareTitle);
                                    }
                                });
                            }
                        });

                    }
                });
                break;
        }
    }
}

/*
 * Maps a string type code and an id to one action in the app: opening a screen through
 * RouterCenter or an Intent, sharing the current page, queueing an image download, or checking VIP
 * status for a column. The constructor stores the host activity, the share data and the web view,
 * and sends a signed-out user to login; urlJump then makes a single dispatch on type. The VIP path
 * is a chain: isVip queries the server and may show VipPayDialog, whose dismissal calls isVip2 to
 * query again and compare against the lastVipDate that isVip saved. showShareBottomDialog and its
 * item listener share baseUrl, shareUrl and shareImage, and either one replaces baseUrl with
 * shareUrl when shareUrl is set.
 */
package com.talrivel.zhuoyueparent.utils;

import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import com.talrivel.zhuoyueparent.base.BaseActivity;
import com.talrivel.zhuoyueparent.commom.Constant;
import com.talrivel.zhuoyueparent.entity.IsVipEntity;
import com.talrivel.zhuoyueparent.entity.VipListEntity;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.router.RouterCenter;
import com.talrivel.zhuoyueparent.ui.activity.SpecailGroundDetailsActivity;
import com.talrivel.zhuoyueparent.ui.activity.common.MainActivity;
import com.talrivel.zhuoyueparent.ui.activity.home.CourseActivity;
import com.talrivel.zhuoyueparent.ui.activity.home.WorldSuccessorActivity;
import com.talrivel.zhuoyueparent.ui.activity.safe.LoginActivity;
import com.talrivel.zhuoyueparent.ui.activity.video.DistinguishActivity;
import com.talrivel.zhuoyueparent.ui.activity.vip.JhkVipActivity;
import com.talrivel.zhuoyueparent.ui.activity.vip.NumberActivity;
import com.talrivel.zhuoyueparent.ui.activity.vip.UpParentActivity;
import com.talrivel.zhuoyueparent.ui.activity.wallet.MyWalletActivity;
import com.talrivel.zhuoyueparent.ui.activity.wallet.PurchasedActivity;
import com.talrivel.zhuoyueparent.ui.activity.wallet.WalletDetailActivity;
import com.talrivel.zhuoyueparent.ui.dialog.BottomDialog;
import com.talrivel.zhuoyueparent.ui.dialog.CommunityGetDialog;
import com.talrivel.zhuoyueparent.ui.dialog.CourseBillDialog;
import com.talrivel.zhuoyueparent.ui.dialog.VipPayDialog;
import com.talrivel.zhuoyueparent.view.CommentView;
import com.talrivel.zhuoyueparent.view.X5WebView;

import java.io.File;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * URL跳转实现类
 */
public class JumpUrlUtil {

    /**
     * Host screen: it starts the target screens, is finished after most navigations, runs work on
     * the UI thread, and is the context for dialogs, preferences and the user record.
     */
    private BaseActivity activity;
    /**
     * type picks the branch in urlJump; id is passed on as a route argument, a column id or an
     * image reference, depending on the branch.
     */
    private String type, id;
    private String shareTitle, shareDescribe;
    /**
     * The literal "0" means "no image" here and "no share URL" in shareUrl; the share code calls
     * equals on both, so callers must pass "0" rather than null to mean none.
     */
    private String shareImage = "0";
    private String picPath;
    /**
     * Page URL to share; it is overwritten by shareUrl the first time a share runs with shareUrl
     * set to anything other than "0".
     */
    private String baseUrl;
    private String shareUrl = "0";
    /**
     * Assigned only when showShareBottomDialog offers the option list, and cancelled by the item
     * listener after any choice.
     */
    private BottomDialog bottomDialog;
    /**
     * Source of the page snapshot used as the share picture.
     */
    private X5WebView x5WebView;


    public JumpUrlUtil(BaseActivity activity, String type, String id, String shareTitle, String shareDescribe, String shareImage, String shareUrl, String picPath, String url, X5WebView x5WebView) {
        this.activity = activity;
        this.type = type;
        this.id = id;
        this.shareTitle = shareTitle;
        this.shareDescribe = shareDescribe;
        this.shareImage = shareImage;
        this.shareUrl = shareUrl;
        this.picPath = picPath;
        this.baseUrl = url;
        this.x5WebView = x5WebView;

        // The login check only redirects: return ends the constructor early, but the object is
        // still created, and urlJump repeats a login check only in cases 21 and 23.
        try {
            if (!AppUtils.isLogin(activity)) {
                activity.startActivity(new Intent(activity, LoginActivity.class));
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Makes one dispatch on type, and unknown codes do nothing. Any exception is caught and
     * printed, including the NullPointerException that a null type raises in a string switch.
     * Cases that end with activity.finish() close the host screen after navigating; the others
     * leave it open under the new screen.
     */
    public void urlJump() {
        try {
            LogUtil.e("type-----" + type);
            LogUtil.e("id-----" + id);
            switch (type) {
                //课程完成页
                case "1":
                    RouterCenter.toCourseComplete(id);
                    break;
                //开营仪式完成
                case "5":
                    RouterCenter.toUserCommunity();
                    activity.finish();
                    break;
                //小课完成分享页
                case "6":
                    RouterCenter.toSmallComplete(id);
                    activity.finish();
                    break;
                //回到首页
                case "8":
                    // Closes any open MainActivity before routing to it, so toMainHome opens a
                    // fresh instance with index 0; cases 11 and 12 do the same with 3 and 4.
                    AppManager.getInstance().finishActivity(MainActivity.class);
                    RouterCenter.toMainHome(0);
                    activity.finish();
                    break;
                //回播首页
                case "9":
                    // Cases 9 and 10 open the same CourseActivity and differ only in the "type"
                    // extra, 1 or 2.
                    Intent intent = new Intent(activity, CourseActivity.class);
                    intent.putExtra("type", 1);
                    activity.startActivity(intent);
                    activity.finish();
                    break;
                //直播首页
                case "10":
                    Intent lintent = new Intent(activity, CourseActivity.class);
                    lintent.putExtra("type", 2);
                    activity.startActivity(lintent);
                    activity.finish();
                    break;
                //个人中心
                case "11":
                    AppManager.getInstance().finishActivity(MainActivity.class);
                    RouterCenter.toMainHome(3);
                    activity.finish();
                    break;
                //未读消息
                case "12":
                    AppManager.getInstance().finishActivity(MainActivity.class);
                    RouterCenter.toMainHome(4);
                    activity.finish();
                    break;
                //班级详情
                case "14":
                    RouterCenter.toClassDetail(id);
                    activity.finish();
                    break;
                //用户主页个人信息
                case "15":
                    RouterCenter.toUserDetail(id);
                    activity.finish();
                    break;
                //嘉宾二维码
                case "16":
                    RouterCenter.toUserQrcode();
                    activity.finish();
                    break;
                //我的海报
                case "17":
                    CommentView commentView = new CommentView(activity);
                    // Shares picPath and the bare baseUrl, without the userId parameters that case
                    // 26 appends.
                    ShareUtils.shareWeb(activity, shareTitle, shareDescribe, picPath, baseUrl, commentView);
                    break;
                //认证信息
                case "18":
                    activity.startActivity(NumberActivity.class);
                    break;
                //我的社区列表
                case "19":
                    // Starts the server VIP check for column id, which may lead to the purchase
                    // dialog.
                    isVip(id);
                    break;
                //升级家长
                case "20":
                    activity.startActivity(UpParentActivity.class);
                    break;
                //跳转社区
                case "21":
                    // The early return leaves urlJump without the VIP check.
                    if (!AppUtils.isLogin(activity)) {
                        activity.startActivity(LoginActivity.class);
                        return;
                    } else {
                        isVip(id);
                    }
                    break;
                //高敏思维
                case "22":
                    Intent dIntent = new Intent(activity, DistinguishActivity.class);
                    dIntent.putExtra("columnId", id);
                    activity.startActivity(dIntent);
                    break;
                case "23":
                    if (!AppUtils.isLogin(activity)) {
                        activity.startActivity(LoginActivity.class);
                        return;
                    }
                    Intent wIntent = new Intent(activity, WorldSuccessorActivity.class);
                    wIntent.putExtra("columnId", id);
                    activity.startActivity(wIntent);
                    break;
                //敬请期待
                case "24":
                    // Posted to the UI thread because a toast has to be shown there, whatever
                    // thread calls urlJump.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            activity.showToastShort(activity, "敬请期待");
                        }
                    });
                    break;
                //我的钱包
                case "25":
                    activity.startActivity(WalletDetailActivity.class);
                    break;
                //分享弹框
                case "26":
                    showShareBottomDialog();
                    break;
                //已购课程
                case "27":
                    activity.startActivity(PurchasedActivity.class);
                    break;
                //课程完成页
                case "30":
                    RouterCenter.toCourseComplete(id);
                    activity.finish();
                    break;
                //Jhk专项课程
                case "33":
                    Intent sIntent = new Intent(activity, SpecailGroundDetailsActivity.class);
                    sIntent.putExtra("id", id);
                    activity.startActivity(sIntent);
                    break;
                //Jhk的vip详情
                case "34":
                    Intent jIntent = new Intent(activity, JhkVipActivity.class);
                    jIntent.putExtra("id", id);
                    activity.startActivity(jIntent);
                    break;
                //下载照片
                case "36":
                    // Whatever checkImg returns for id is used as the download URL.
                    file_download(CheckImgUtils.checkImg(id));
                    break;
                //拆开福利红包
                case "38":
                    // This case only sets the global flag; this class takes no other action for
                    // it.
                    Constant.IS_SUCCESS_PACKET = true;
                    break;
                case "42":
                    activity.startActivity(MyWalletActivity.class);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Queues a download of uRl into the public external folder "dhaval_files" under a name taken
     * from the current time, so each call targets its own file. The toast shows as soon as the
     * request is queued, not when the file arrives.
     */
    public void file_download(String uRl) {
        // Creates the folder first so the download has an existing destination directory.
        File direct = new File(Environment.getExternalStorageDirectory() + "/dhaval_files");

        if (!direct.exists()) {
            direct.mkdirs();
        }

        DownloadManager mgr = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);

        Uri downloadUri = Uri.parse(uRl);
        DownloadManager.Request request = new DownloadManager.Request(
                downloadUri);

        // Allows Wi-Fi or mobile data but not roaming; the saved name always ends in .jpg,
        // whatever the URL serves.
        request.setAllowedNetworkTypes(
                DownloadManager.Request.NETWORK_WIFI
                        | DownloadManager.Request.NETWORK_MOBILE)
                .setAllowedOverRoaming(false).setTitle("Demo")
                .setDescription("Something useful. No, really.")
                .setDestinationInExternalPublicDir("/dhaval_files", System.currentTimeMillis() + ".jpg");

        // enqueue returns at once and the system download service does the transfer, so this
        // method neither waits for the file nor reports a failed download.
        mgr.enqueue(request);
        ToastUtils.showShort(activity,"已开始下载");

    }

    /**
     * Expiry date seen by the latest isVip call for a current VIP; isVip2 compares against it to
     * detect a new purchase. It starts empty and is not cleared between calls.
     */
    private String lastVipDate = "";

    /**
     * Asks the server whether the user is VIP for columnId. A non-VIP user gets the purchase
     * dialog; a VIP user gets it only while renewal is allowed, and otherwise sees a "cannot
     * renew" toast.
     */
    private void isVip(String columnId) {
        Map<String, Object> map = new HashMap<>();
        map.put("columnId", columnId);
        HttpHelper.getHttpHelper().doGet(Connects.is_vip, map, new CallBack() {
            @Override
            public void success(int flag, String data) {
                // Flag 2 and every failure callback are ignored, so in those cases the user sees
                // nothing.
                switch (flag) {
                    case 2:
                        break;
                    default:
                        IsVipEntity isVipEntity = (IsVipEntity) DataFactory.getInstanceByJson(IsVipEntity.class, data);
                        // The result is handled on the UI thread because it shows a dialog or a
                        // toast.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (!isVipEntity.isIsVIP()) {
                                    popVipDialog(columnId);
                                } else {
                                    lastVipDate = isVipEntity.getExpire_date();
                                    long vipDate = Dateutils.getStringToDate(isVipEntity.getExpire_date());
                                    long nowDate = Dateutils.getStringToDate(Dateutils.getDataToDay(new Date().getTime()));
                                    // Seconds left on the VIP term. Example: an expiry 60 days
                                    // after today gives 5,184,000, which is below the threshold of
                                    // 7,776,000 (90 days), so the dialog opens; 100 days gives
                                    // 8,640,000, so the toast shows.
                                    int timeVip = (int) (vipDate / 1000 - nowDate / 1000);
                                    // 剩余不足三个月才允许续购
                                    if (timeVip < 60 * 60 * 24 * 30 * 3) {
                                        popVipDialog(columnId);
                                    } else {
                                        Toast.makeText(activity, "不可以续购", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }
                        });
                        break;
                }
            }

            @Override
            public void failure(int flag, String data) {


            }
        });
    }

    /**
     * Shows the purchase dialog and re-checks status once it closes, so both a completed purchase
     * and a cancelled one lead to isVip2.
     */
    private void popVipDialog(String columnId) {
        VipPayDialog vipPayDialog = new VipPayDialog(activity);
        vipPayDialog.show();
        vipPayDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Runs on every dismissal, whatever the reason, which is why isVip2 has to work
                // out for itself whether anything was bought.
                isVip2(columnId);
            }
        });
    }

    /**
     * Second status query after the purchase dialog. It does nothing if the user is still not VIP,
     * and shows the XHJ dialog only when the expiry date differs from lastVipDate.
     */
    private void isVip2(String columnId) {
        Map<String, Object> map = new HashMap<>();
        map.put("columnId", columnId);
        HttpHelper.getHttpHelper().doGet(Connects.is_vip, map, new CallBack() {
            @Override
            public void success(int flag, String data) {
                switch (flag) {
                    case 2:
                        break;
                    default:
                        IsVipEntity isVipEntity = (IsVipEntity) DataFactory.getInstanceByJson(IsVipEntity.class, data);
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (!isVipEntity.isIsVIP()) {
                                    return;
                                }
                                // 到期时间变化说明刚完成购买
                                if (!lastVipDate.equals(isVipEntity.getExpire_date())) {
                                    DialogUtils.popXHJDialog(activity);
                                }
                            }
                        });
                        break;
                }
            }

            @Override
            public void failure(int flag, String data) {


            }
        });
    }

    private void showDialog() {
        CommunityGetDialog communityGetDialog = new CommunityGetDialog(activity);
        communityGetDialog.show();
    }

    /**
     * Handles the three options offered by showShareBottomDialog: 0 shares a page snapshot with
     * the link, 1 shows a poster with a QR code of the link, and 2 (cancel) only closes the
     * dialog.
     */
    private BottomDialog.OnItemClickListener onItemClickListener = new BottomDialog.OnItemClickListener() {
        @Override
        public void onItemClick(int position) {
            // A real shareUrl permanently replaces baseUrl, so later shares from this object use
            // it too.
            if (!shareUrl.equals("0")) {
                baseUrl = shareUrl;
            }
            String url;
            // Appends the current user's id as both userId and joinTraderId, using & when a query
            // already exists. Example: "page?c=1" becomes "page?c=1&userId=7&joinTraderId=7", and
            // "page" becomes "page?userId=7&joinTraderId=7".
            if (baseUrl.contains("?")) {
                url = baseUrl + "&userId=" + AppUtils.getUserBean(activity).getId() + "&joinTraderId=" + AppUtils.getUserBean(activity).getId();
            } else {
                url = baseUrl + "?userId=" + AppUtils.getUserBean(activity).getId() + "&joinTraderId=" + AppUtils.getUserBean(activity).getId();
            }
            if (position == 0) {
                // Saves the current web view content as an image named after the current time and
                // uses that image as the share picture.
                String sharePic = ImageUtils.viewSaveToImage(x5WebView, (System.currentTimeMillis()) + "", false);
                CommentView commentView = new CommentView(activity);
                ShareUtils.shareWeb(activity, shareTitle, shareDescribe, sharePic, url, commentView);
            } else if (position == 1) {
                // Encodes the link as a QR bitmap 240dp square, converted to pixels for this
                // screen.
                Bitmap mBitmap = QrcodeUtil.create2DCode(url, DensityUtil.dip2px(activity, 240), DensityUtil.dip2px(activity, 240));
                CourseBillDialog.showCourseBill(activity, shareImage, null, mBitmap);
            }
            // Cancels the dialog after any choice, including cancel, which does nothing else.
            bottomDialog.cancel();
        }
    };


    /**
     * With a share image set, it offers share-link, share-poster and cancel options; without one,
     * it skips the choice and shares a page snapshot with the link at once.
     */
    public void showShareBottomDialog() {
        Log.e("JumpUrl", "showShareBottomDialog: 我调用了分享");
        if (!shareImage.equals("0")) {
            List<String> strings = Arrays.asList(new String[]{"分享链接", "分享海报", "取消"});
            bottomDialog = BottomDialog.showBottom(activity, strings, onItemClickListener);
        } else {
            // Builds the same snapshot and user-tagged URL as option 0 of the listener.
            String sharePic = ImageUtils.viewSaveToImage(x5WebView, (System.currentTimeMillis()) + "", false);
            CommentView commentView = new CommentView(activity);

            if (!shareUrl.equals("0")) {
                baseUrl = shareUrl;
            }
            String url;
            if (baseUrl.contains("?")) {
                url = baseUrl + "&userId=" + AppUtils.getUserBean(activity).getId() + "&joinTraderId=" + AppUtils.getUserBean(activity).getId();
            } else {
                url = baseUrl + "?userId=" + AppUtils.getUserBean(activity).getId() + "&joinTraderId=" + AppUtils.getUserBean(activity).getId();
            }
            LogUtil.e("url-----------" + url);
            ShareUtils.shareWeb(activity, shareTitle, shareDescribe, sharePic, url, commentView);
        }
    }


    /**
     * Looks up the id of the first entry in the cached "vipList" preference whose columnId
     * matches. It returns null when the preference is absent, no entry matches, or parsing throws.
     */
    private String getVipId(String columnId) {
        String id;
        try {
            String vipList = PreferencesUtils.getStringPreference(activity, "vipList", null);
            if (vipList == null) {
                return null;
            }
            List<VipListEntity> entities = DataFactory.jsonToArrayList(vipList, VipListEntity.class);
            for (int i = 0; i < entities.size(); i++) {
                if (entities.get(i).getColumnId().equals(columnId)) {
                    id = entities.get(i).getId();
                    return id;
                }
            }
            return null;
        } catch (Exception e) {
            return null;
        }

    }
}

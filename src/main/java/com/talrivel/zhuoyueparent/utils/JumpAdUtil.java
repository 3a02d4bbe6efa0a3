/*
 * Routes a tap on a banner ad to a screen chosen by the ad's numeric object type. Users with no
 * stored token are first sent to login, and the current activity is finished. Most types open an
 * activity or call RouterCenter with the ad's objectUrl as an id or address; some first close
 * MainActivity and reopen home with an index. Types 21 and 19 check VIP status over HTTP through
 * isVip and isVip2, then continue on the UI thread from the callback. Exceptions inside the switch
 * are caught and printed, and unlisted types do nothing.
 */
package com.talrivel.zhuoyueparent.utils;

import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.talrivel.zhuoyueparent.Event.ToVipEvent;
import com.talrivel.zhuoyueparent.base.BaseActivity;
import com.talrivel.zhuoyueparent.base.XjfApplication;
import com.talrivel.zhuoyueparent.entity.Ad;
import com.talrivel.zhuoyueparent.entity.IsVipEntity;
import com.talrivel.zhuoyueparent.entity.User;
import com.talrivel.zhuoyueparent.entity.VipListEntity;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.router.RouterCenter;
import com.talrivel.zhuoyueparent.ui.activity.SpecailGroundDetailsActivity;
import com.talrivel.zhuoyueparent.ui.activity.common.MainActivity;
import com.talrivel.zhuoyueparent.ui.activity.hl.HlDesActivity;
import com.talrivel.zhuoyueparent.ui.activity.hl.HlPlayActivity;
import com.talrivel.zhuoyueparent.ui.activity.home.CourseActivity;
import com.talrivel.zhuoyueparent.ui.activity.home.FirstHomeActivity;
import com.talrivel.zhuoyueparent.ui.activity.home.WorldSuccessorActivity;
import com.talrivel.zhuoyueparent.ui.activity.roseplan.HlSignActivity;
import com.talrivel.zhuoyueparent.ui.activity.roseplan.RoseSignActivity;
import com.talrivel.zhuoyueparent.ui.activity.safe.LoginActivity;
import com.talrivel.zhuoyueparent.ui.activity.video.DistinguishActivity;
import com.talrivel.zhuoyueparent.ui.activity.vip.NumberActivity;
import com.talrivel.zhuoyueparent.ui.activity.vip.UpParentActivity;
import com.talrivel.zhuoyueparent.ui.dialog.VipPayDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * 用于banner跳转工具类
 */

public class JumpAdUtil {

    /**
     * 跳转按钮判断
     */
    public static void bannerJump(List<Ad> adList, int position, BaseActivity activity,List<VipListEntity> vipList) {

        // A null or empty token sends the user to login and returns before any ad is read.
        if (StringUtils.isEmpty(AppUtils.getUserToken(XjfApplication.context))) {
            activity.startActivity(new Intent(activity, LoginActivity.class));
            activity.finish();
            return;
        }
        // Read outside the try block, so position must be a valid index; an out-of-range value
        // throws to the caller.
        Ad ad = adList.get(position);
        try {
            switch (ad.getObjectType()) {
                // Closes the existing MainActivity, then passes index 0 to
                // RouterCenter.toMainHome; types 17, 11 and 12 do the same with 1, 2 and 3.
                case 8:
                    AppManager.getInstance().finishActivity(MainActivity.class);
                    RouterCenter.toMainHome(0);
                    break;
                case 6:
                    RouterCenter.toSmallComplete(ad.getObjectUrl());
                    break;
                case 1:
                    // A second login check through AppUtils.isLogin, separate from the token check
                    // above. Failing it opens login without finishing the current activity.
                    if (AppUtils.isLogin(activity)) {
                        RouterCenter.toCourseComplete(ad.getObjectUrl());
                    } else {
                        activity.startActivity(LoginActivity.class);
                    }
                    break;
                // Same destination as type 1 but with no login check, and the current activity is
                // finished afterwards.
                case 30:
                    RouterCenter.toCourseComplete(ad.getObjectUrl());
                    activity.finish();
                    break;
                case 17:
                    AppManager.getInstance().finishActivity(MainActivity.class);
                    RouterCenter.toMainHome(1);
                    break;
                // Types 9 and 10 open the same CourseActivity and differ only in the "type" extra,
                // 1 or 2.
                case 9:
                    Intent intent = new Intent(activity, CourseActivity.class);
                    intent.putExtra("type", 1);
                    activity.startActivity(intent);
                    break;
                case 10:
                    Intent intent1 = new Intent(activity, CourseActivity.class);
                    intent1.putExtra("type", 2);
                    activity.startActivity(intent1);
                    break;
                case 5:
                    RouterCenter.toUserCommunity();
                    break;
                case 11:
                    AppManager.getInstance().finishActivity(MainActivity.class);
                    RouterCenter.toMainHome(2);
                    break;
                case 12:
                    AppManager.getInstance().finishActivity(MainActivity.class);
                    RouterCenter.toMainHome(3);
                    break;
                case 15:
                    RouterCenter.toUserDetail(ad.getObjectUrl());
                    break;
                case 14:
                    RouterCenter.toClassDetail(ad.getObjectUrl());
                    break;
                case 16:
                    RouterCenter.toUserQrcode();
                    break;
                case 7:
                    try {
                        LogUtil.e("type----------" + ad.getObjectType() + "url------------" + ad.getObjectUrl());
                        // With a share path, the address is objectUrl + "/share" + shareUrl with
                        // no separator added, so "a" and "b" give "a/shareb". This inner try
                        // handles its own errors, so the outer catch never sees them.
                        if (ad.getShareUrl() != null) {
                            RouterCenter.toCommonAdvertisement(ad.getObjectUrl() + "/share" + ad.getShareUrl());
                        } else {
                            RouterCenter.toCommonAdvertisement(ad.getObjectUrl());
                        }
                    }catch (Exception e){
                            e.printStackTrace();
                    }

                    break;
                case 18:
                    activity.startActivity(NumberActivity.class);
                    break;
                case 20:
                    activity.startActivity(UpParentActivity.class);
                    break;
                case 21:
                    // Returns after opening login; the tapped ad is not retried after the user
                    // logs in.
                    if(!AppUtils.isLogin(activity)){
                        activity.startActivity(LoginActivity.class);
                        return;
                    }
                    isVip(ad.getObjectUrl(), activity);
                    break;
                case 19:
                    // The column id always comes from the first vipList entry, so vipList must be
                    // non-null and non-empty. Otherwise the exception is caught by the outer catch
                    // and nothing opens.
                    isVip2(ad.getObjectUrl(),vipList.get(0).getId(),activity,vipList);
                    Log.e("VIP", "bannerJump: 19" );
                    break;
                case 22:
                    Intent intent2 = new Intent(activity, DistinguishActivity.class);
                    intent2.putExtra("columnId", vipList.get(0).getId());
                    activity.startActivity(intent2);
                    break;
                case 23:
                    if(!AppUtils.isLogin(activity)){
                        activity.startActivity(LoginActivity.class);
                        return;
                    }
                    Intent intent3 = new Intent(activity, WorldSuccessorActivity.class);
                    // Reads the fourth entry, so vipList needs at least four items; with fewer,
                    // the outer catch swallows the IndexOutOfBoundsException.
                    intent3.putExtra("columnId", vipList.get(3).getId());
                    activity.startActivity(intent3);
                    break;
                case 24:
                   // The toast is posted through runOnUiThread, so this branch does not depend on
                   // which thread calls bannerJump.
                   activity.runOnUiThread(new Runnable() {
                       @Override
                       public void run() {
                           activity.showToastShort(activity, "敬请期待");
                       }
                   });
                    break;
                case 33:
                    Intent intent4 = new Intent(activity, SpecailGroundDetailsActivity.class);
                    intent4.putExtra("id",ad.getObjectUrl());
                    activity.startActivity(intent4);
                    break;
                case 34:
                    // Only posts ToVipEvent(1) on the default EventBus; the effect depends
                    // entirely on which subscribers are registered.
                    EventBus.getDefault().post(new ToVipEvent(1));
                    break;
                case 35:
                    Intent intent5 = new Intent(activity, HlDesActivity.class);
                    intent5.putExtra("id",ad.getObjectUrl());
                    activity.startActivity(intent5);
                    break;
                case 39:
                    // objectUrl has the form "id-position"
                    String objectUrl = ad.getObjectUrl();
                    // For "12-3" this gives id "12" and pos 3. Without a '-', or with a
                    // non-numeric second part, an exception is thrown; the outer catch takes it
                    // and nothing opens.
                    String[] strings = objectUrl.split("-");
                    Log.e("JumpAdUtil", "bannerJump: "+objectUrl );
                    Intent intent6 = new Intent(activity, HlPlayActivity.class);
                    intent6.putExtra("id",strings[0]);
                    intent6.putExtra("type",3);
                    intent6.putExtra("name","红兰解读");
                    intent6.putExtra("pos",Integer.parseInt(strings[1]));
                    activity.startActivity(intent6);
                    break;
                case 40:
                    activity.startActivity(new Intent(activity,HlSignActivity.class));
                    break;
                case 41:
                    activity.startActivity(new Intent(activity,RoseSignActivity.class));
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断用户权限
     */
    private static void isVip(final String columnId, BaseActivity activity) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("columnId", columnId);
        HttpHelper.getHttpHelper().doGet(Connects.is_vip, paramMap, new CallBack() {
            @Override
            public void success(int flag, String result) {
                if (flag == 2) {

                } else {
                    // Parsing runs on the callback's thread; only the activity start is posted to
                    // the UI thread.
                    final IsVipEntity isvip = DataFactory.getInstanceByJson(IsVipEntity.class, result);
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (isvip.isIsVIP()) {
                                Intent intent = new Intent(activity, FirstHomeActivity.class);
                                intent.putExtra("columnId", columnId);
                                activity.startActivity(intent);
                            } else {
                                Intent intent = new Intent(activity, FirstHomeActivity.class);
                                intent.putExtra("columnId", columnId);
                                activity.startActivity(intent);
                            }
                        }
                    });
                }
            }

            @Override
            public void failure(int flag, String result) {
                // If the error text mentions "User Token", the stored user is replaced with an
                // empty User, the token is cleared, is_login is set false and login opens. A null
                // result throws and is caught here.
                try {
                    if (result.contains("User Token")) {
                        User user = new User();
                        PreferencesUtils.putBean(activity, "user_info", user);
                        PreferencesUtils.setStringPreferences(activity, "token", "");
                        PreferencesUtils.setBooleanPreferences(activity, "is_login", false);
                        activity.startActivity(LoginActivity.class);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * Checks VIP status for columnId, and the url argument is not read. A VIP user only gets a
     * toast. Anyone else gets VipPayDialog, and when that dialog closes, isVip runs for the same
     * column, which then opens FirstHomeActivity.
     */
    private static void isVip2(final String url,final String columnId, final BaseActivity activity, final List<VipListEntity> vipList) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("columnId", columnId);
        HttpHelper.getHttpHelper().doGet(Connects.is_vip, paramMap, new CallBack() {
            @Override
            public void success(int flag, String result) {
                if (flag == 2) {

                } else {
                    final IsVipEntity isvip = DataFactory.getInstanceByJson(IsVipEntity.class, result);
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (isvip.isIsVIP()) {
                                Toast.makeText(activity,"不可以续购",Toast.LENGTH_SHORT).show();
                                Log.e("VIP", "bannerJump: 19" );
                            } else {
                                VipPayDialog vipPayDialog = new VipPayDialog(activity);
                                vipPayDialog.show();
                                // Attached after show(), but it still fires on any dismissal,
                                // whether or not a payment went through, and always hands off to
                                // isVip.
                                vipPayDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                    @Override
                                    public void onDismiss(DialogInterface dialog) {
                                        isVip(columnId,activity);
                                    }
                                });

                            }
                        }
                    });
                }
            }

            @Override
            public void failure(int flag, String result) {
                try {
                    // Same session reset as in isVip, so an expired token in either request leaves
                    // the app logged out and on the login screen.
                    if (result.contains("User Token")) {
                        User user = new User();
                        PreferencesUtils.putBean(activity, "user_info", user);
                        PreferencesUtils.setStringPreferences(activity, "token", "");
                        PreferencesUtils.setBooleanPreferences(activity, "is_login", false);
                        activity.startActivity(LoginActivity.class);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}

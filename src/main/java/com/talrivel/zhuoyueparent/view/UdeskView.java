/*
 * Opens a Udesk customer-service chat for the logged-in user. The user's token, nickname and phone
 * go into a default-info map, and the app version, source, the bm value (or a placeholder when it
 * is null), appName and username go into a custom-field map. Both maps are set as the initial and
 * the update values. The chat is then entered with a title-bar style and the user's avatar, using
 * the token's last 20 characters as the final argument.
 */
package com.talrivel.zhuoyueparent.view;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import cn.udesk.UdeskSDKManager;
import cn.udesk.config.UdeskConfig;

import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.utils.AppUtils;
import com.talrivel.zhuoyueparent.utils.LogUtil;

import java.util.HashMap;
import java.util.Map;

public class UdeskView {
    public static void goUdesk(Activity context, String username, String bm,String appName) {
        if (bm == null) {
            bm = "暂无省中心";
        }
        // The token must have at least 20 characters, or the substring in entryChat throws
        // StringIndexOutOfBoundsException.
        String token = AppUtils.getUserToken(context);

        //添加用户信息
        Map<String, String> info = new HashMap<>();
        //用户唯一标识
        info.put("sdk_token", token);
        //用户昵称
        info.put("nick_name",AppUtils.getUserBean(context).getNickname());
        //用户的电话
        info.put("cellphone", AppUtils.getUserBean(context).getMobile());


        //添加其他信息
        Map<String, String> infoMap = new HashMap<>();
        //版本号
        infoMap.put("TextField_5469",getLocalVersionName(context));
        //来源
        infoMap.put("TextField_5470","Android-家慧库");

        //省中心
        infoMap.put("TextField_5483", bm);
        infoMap.put("TextField_5484", appName);
        infoMap.put("TextField_5527",username);


        UdeskConfig.Builder builder = new UdeskConfig.Builder();
        builder.
                setUdeskTitlebarBgResId(R.color.white)
                .setUdeskTitlebarTextLeftRightResId(R.color.black)
                .setUdeskbackArrowIconResId(R.mipmap.comm_back_black)
                .setCustomerUrl(AppUtils.getUserBean(context).getAvatar())
                .setDefualtUserInfo(info)
                .setUpdateDefualtUserInfo(info)
                .setDefinedUserTextField(infoMap)
                .setUdeskIMAgentNickNameColorResId(R.color.black)
                .setUpdatedefinedUserTextField(infoMap);
        UdeskSDKManager.getInstance().entryChat(context, builder.build(),token.substring(token.length()-20));
    }

    /**
     * Reads versionName from this package's PackageInfo. If the package lookup throws
     * NameNotFoundException, an empty string is returned.
     */
    private  static   String  getLocalVersionName(Context ctx) {
        String localVersion = "";
        try {
            PackageInfo packageInfo = ctx.getApplicationContext()
                    .getPackageManager()
                    .getPackageInfo(ctx.getPackageName(), 0);
            localVersion = packageInfo.versionName;
            LogUtil.d("TAG", "本软件的版本号。。" + localVersion);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return localVersion;
    }

}

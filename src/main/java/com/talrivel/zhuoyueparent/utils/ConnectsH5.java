/*
 * Builds web page URLs by appending paths to Connects.baseH5Url. Each value is joined once when
 * the class loads, so later changes to the base are not reflected here.
 */
package com.talrivel.zhuoyueparent.utils;

/**
 * @items: H5基地地址
 */

public class ConnectsH5 {
    public static String user_community = Connects.baseH5Url + "group/propaganda";
    public static String community_shared = Connects.baseH5Url + "group";
    public static String vip_introduce = Connects.baseH5Url + "column/info";
    public static String live_url = Connects.baseH5Url + "live";
    public static String time_free = Connects.baseH5Url + "vip/giftBag";   // 限时免费
    public static String free_charitable  = Connects.baseH5Url + "charity";  // 公益捐赠
    public static String free_welfare  = Connects.baseH5Url + "publicGood"; // 公益福利
    public static final String FREE_LESSION = Connects.baseH5Url + "vip/giftCard/"; // 免费领课
}

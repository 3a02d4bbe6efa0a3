/*
 * Wraps ARouter navigation in static methods so callers open app pages without handling route
 * strings or extra keys themselves. Each method builds a request for a path from RouterPath,
 * attaches any arguments as Intent extras under fixed keys, and calls navigation() to open the
 * target. No state is kept between calls. The extra keys are the contract with each target page,
 * so renaming one here without changing the page that reads it leaves that value unset when the
 * page opens.
 */
package com.talrivel.zhuoyueparent.router;

import com.alibaba.android.arouter.launcher.ARouter;

// ARouter跳转通用处理类
public class RouterCenter {

    /**
     * The three authentication steps are separate routes, and none of them carries extras.
     */
    public static void toAuthenticationFirst() {
        // navigation() with no Context argument makes ARouter start the page from the context it
        // was initialised with.
        ARouter.getInstance().build(RouterPath.AUTHENTICATION_FIRST).navigation();
    }

    public static void toAuthenticationSecond() {
        ARouter.getInstance().build(RouterPath.AUTHENTICATION_SECOND).navigation();
    }

    public static void toAuthenticationThird() {
        ARouter.getInstance().build(RouterPath.AUTHENTICATION_THIRD).navigation();
    }

    // 提现详情
    public static void toDrawDetail(String actualAmount, String amount, String fee, String createTime,
                                    String finishTime, String outTradeNo, int status) {
        // All seven values travel as extras keyed by their parameter names; status goes as an int
        // and the rest go as strings.
        ARouter.getInstance().build(RouterPath.DRAW_DETAIL)
                .withString("actualAmount", actualAmount)
                .withString("amount", amount)
                .withString("fee", fee)
                .withString("createTime", createTime)
                .withString("finishTime", finishTime)
                .withString("outTradeNo", outTradeNo)
                .withInt("status", status)
                .navigation();
    }

    // 课程完成页面
    public static void toCourseComplete(String id) {
        // toCourseComplete and toSmallComplete both send the id under the key "courseId", although
        // they open different routes.
        ARouter.getInstance().build(RouterPath.COURSE_COMPLETE)
                .withString("courseId", id)
                .navigation();
    }

    // 社区
    public static void toUserCommunity() {
        ARouter.getInstance().build(RouterPath.USER_COMMUNITY)
                .navigation();
    }

    // 小班课完成页面
    public static void toSmallComplete(String id) {
        ARouter.getInstance().build(RouterPath.SMALL_COMPLETE)
                .withString("courseId", id)
                .navigation();
    }

    // 简易广告页
    public static void toCommonAdvertisement(String url) {
        ARouter.getInstance().build(RouterPath.COMMON_ADVERTISEMENT)
                .withString("url", url)
                .navigation();
    }

    // 首页
    public static void toMainHome(int index) {
        ARouter.getInstance().build(RouterPath.HOME_MAIN)
                .withInt("index", index)
                .navigation();
    }

    // 短视频页
    public static void toShortPlayer(String file, String title) {
        // The route constant is SHORT_PALYER as spelled in RouterPath; file and title are both
        // passed as string extras.
        ARouter.getInstance().build(RouterPath.SHORT_PALYER)
                .withString("file", file)
                .withString("title", title)
                .navigation();
    }

    // 班级详情
    public static void toClassDetail(String classId) {
        ARouter.getInstance().build(RouterPath.CLASS_DETAIL)
                .withString("classId", classId)
                .navigation();
    }

    // 个人中心
    public static void toUserDetail(String userId) {
        // The user id goes under the key "id", not "userId", so the target page must read "id".
        ARouter.getInstance().build(RouterPath.USER_DETAIL)
                .withString("id", userId)
                .navigation();
    }

    // 个人二维码
    public static void toUserQrcode() {
        ARouter.getInstance().build(RouterPath.USER_QRCODE)
                .navigation();
    }

    // 用户收益明细->收益详情
    public static void toEarningDetail(String walletAccountLogId) {
        ARouter.getInstance().build(RouterPath.EARNING_DETAIL)
                .withString("walletAccountLogId", walletAccountLogId)
                .navigation();
    }

    // 用户赠送列表
    public static void toGiveList() {
        ARouter.getInstance().build(RouterPath.USER_GIVE)
                .navigation();
    }

    // 用户赠送->赠送好友
    public static void toGiveFriend(String orderId, String courseId, int classType) {
        // classType goes under the key "type", the same key toGiveDetail uses; the order id and
        // course id go as strings.
        ARouter.getInstance().build(RouterPath.USER_GIVE_FRIEND)
                .withString("orderId", orderId)
                .withString("courseId", courseId)
                .withInt("type", classType)
                .navigation();
    }

    // 用户赠送->赠送好友成功
    public static void toGiveFriendSuccess() {
        ARouter.getInstance().build(RouterPath.USER_GIVE_FRIEND_SUCCESS)
                .navigation();
    }

    // 用户赠送->赠送详情
    public static void toGiveDetail(String orderId, int classType) {
        ARouter.getInstance().build(RouterPath.USER_GIVE_DETAIL)
                .withString("orderId", orderId)
                .withInt("type", classType)
                .navigation();
    }

    // 我的消息
    public static void toUserMessage() {
        ARouter.getInstance().build(RouterPath.USER_MESSAGE)
                .navigation();
    }

    // 登录
    public static void toLogin() {
        ARouter.getInstance().build(RouterPath.LOGIN_FIRST)
                .navigation();
    }

}

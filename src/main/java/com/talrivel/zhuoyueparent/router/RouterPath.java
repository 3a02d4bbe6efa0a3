/*
 * Holds the route strings that RouterCenter passes to ARouter.build. Each must equal the path
 * registered on its target page. ARouter takes the first segment as the route's group, so
 * "/user/detail" belongs to the group "user".
 */
package com.talrivel.zhuoyueparent.router;

// ARouter跳转路径
public interface RouterPath {

    // 登录
    String LOGIN_FIRST = "/login/first";

    // 认证
    String AUTHENTICATION_FIRST = "/authentication/first";
    /**
     * SECOND and THIRD sit in the same "/authentication" group as FIRST, and each has its own
     * RouterCenter method.
     */
    String AUTHENTICATION_SECOND = "/authentication/second";
    String AUTHENTICATION_THIRD = "/authentication/third";

    // 提现详情
    String DRAW_DETAIL = "/draw/detail";

    // 课程完成页面
    String COURSE_COMPLETE = "/course/complete";

    // 简易广告页
    String COMMON_ADVERTISEMENT = "/common/advertisement";

    // 个人二维码
    String USER_QRCODE = "/user/qrcode";

    // 短视频页
    String SHORT_PALYER = "/short/player";

    // 班级详情
    String CLASS_DETAIL = "/class/detail";

    // 用户赠送
    String USER_GIVE = "/user/give";
    // 用户赠送->赠送好友
    String USER_GIVE_FRIEND = "/user/friend";
    // 用户赠送->赠送好友成功
    String USER_GIVE_FRIEND_SUCCESS = "/user/friend/success";
    // 用户赠送->赠送详情
    String USER_GIVE_DETAIL = "/user/give/detail";

    // 个人中心
    String USER_DETAIL = "/user/detail";

    // 小班课完成页面
    String SMALL_COMPLETE = "/small/complete";

    // 我的消息
    String USER_MESSAGE = "/user/message";

    // 用户收益明细->收益详情
    String EARNING_DETAIL = "/earning/detail";

    // 首页
    String HOME_MAIN = "/home/main";

    // 社区
    String USER_COMMUNITY = "/user/community";


}

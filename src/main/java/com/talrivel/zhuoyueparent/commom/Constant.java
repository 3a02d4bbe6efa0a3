/*
 * Holds app-wide values as public static fields on one class: image URLs, ids, list positions,
 * flags and two time factors, read and written directly by other classes. Only INDEX and PICTURE
 * are final, so every other field can be reassigned from anywhere and acts as shared state for as
 * long as the class stays loaded. Most position fields start at -1, but ADV_INDEX and GO_KP_POS
 * start at 0, and the flags start false. Fields with no initializer, such as USER, BEAN, MBEAN,
 * TIME and DATE, are null until written. SECOND_TO_MILLISECOND is 60000 (60 × 1000) and
 * HOURS_TO_MILLISECOND is 3600000 (60 × 60 × 1000).
 */
package com.talrivel.zhuoyueparent.commom;

import com.talrivel.zhuoyueparent.bean.ClockinWeekNumBean;
import com.talrivel.zhuoyueparent.bean.RosePlanClockinCourseBean;
import com.talrivel.zhuoyueparent.entity.Ad;
import com.talrivel.zhuoyueparent.entity.User;

import java.util.ArrayList;
import java.util.List;

/**
 * 关于常量保存的全局变量
 */

public class Constant {
    //默认视频索引
    public static String KP_ID = "";
    
    /**
     * Starts as an empty string, not null, and keeps whatever value was written last.
     */
    public static String USER_ID = "";
    
    /**
     * Same rule as USER_ID: empty at start and overwritten by any writer.
     */
    public static String COURESE_ID = "";

    /**
     * Holds an image URL, not QR data, and is not final, so it can be replaced at runtime.
     */
    public static String QR_CODE = "http://oss.parentapp.example/image/default/mobile/banner_hljd_2.png";

    //视频播放的类型视 1视频 2 音频  1
    public static int PLAY_TYPE = -1;

    //默认视频索引
    public static int KP_POS = -1;

    //默认视频索引
    public static int KP_POS2 = -1;

    //点赞的位置
    public static int COMMENT_POSTION = -1;

    //type 1 广告跳转
    public static int ADV_TAG = -1;
    //广告集合
    public static List<Ad> ADV_URL = new ArrayList<>();
    //广告跳转后来自哪里
    public static final String INDEX = "index";
    /**
     * Stays true once set until some code sets it back to false.
     */
    public static boolean IS_ADV_COME = false;
    //广告的图片
    public static final String PICTURE = "picture";
    //广告的下标
    public static int ADV_INDEX;
    //vip引导的类型 1 代表计划 2 代表新概念 3 代表课程
    public static int GO_VIP_TAG = 0;
    //跳转的course_id
    public static String GO_COURSE_ID = "";
//跳转的KP_ID
    public static String GO_KP_ID = "";
    //跳转的位置
    public static int GO_KP_POS = 0;
    //vip的新概念课程名称
    public static String HL_COURESE_KP_NAME = "";
    //vip的icon
    public static String HL_VIP_ICON = "https://oss.parentapp.example/image/default/mobile/banner_vip03.png";
    //推送时的称赞贴主
    public static String HL_COMMENT = "";
    //玫瑰计划点赞的内容
    public static String PUSH_NOTE_CONTENT;
    //玫瑰计划点赞的图片
    public static List<String> PUSH_NOTE_PIC = new ArrayList<>();
    //玫瑰计划推广的时间
    public static long PUSH_COMMENT_TIME = -1;
    //每分钟60000毫秒
    public static int SECOND_TO_MILLISECOND = 60000;
    //每小时360万毫秒
    public static int HOURS_TO_MILLISECOND = 3600000;

    //  每次广播结束学习后将时间存入
    public static String TIME;
    //成功打卡后 保存磨成的结果
    public static ClockinWeekNumBean BEAN;
    //后台保存日期
    public static String DATE;
    //判断打卡周几
    public static int CLOCKIN_STUTA;
    //播放音乐时
    public static boolean IS_PLYING = false;
    //成功提交红包
    public static boolean IS_SUCCESS_PACKET = false;
    //成功打卡的状态
    public static int CLOCK_IN_SUCCESS_STUTA = -1;
    //保存全局显示玫瑰计划计划的实体类
    public static RosePlanClockinCourseBean MBEAN;
    //记录学习计划时,点击的返回索引
    public static int SAVE_LEARN_PLAN_ADAPTER_POS = -1;
    //记录学习计划时,点击item索引 播放时防止时间回到第一个问题(针对特例)
    public static int SAVE_PEARN_PLAN_PLAY_POS = -1;


    /**
     * Has no initializer, so it is null until assigned and callers must check before use.
     */
    public static User USER;

    //初始化默认头像ID 999999999999999999
    public static String DEFAULT_AVATAR = "https://files.parentapp.example/image/default/avatar.png";
    /**
     * Kept as a digit string, so compare it with equals; its 18 digits would still fit in a long.
     */
    public static String DEFAULT_ID = "999999999999999999";

    /**
     * An image URL that can be reassigned like the other URL fields here.
     */
    public static String SPECAILGROUND = "http://oss.parentapp.example/image/default/activity/jiazhang.png";
       //跳转优质课程会员
    public static String GOOD_COURSE_VIP = "https://oss.parentapp.example/image/default/mobile/banner_vip01.png";
    //分享链接
    public static String SHARE_URL = "https://oss.parentapp.example/image/default/mobile/share/communityShare.png";
    /**
     * Starts empty, with the same shared read and write rule as the other id fields.
     */
    public static String COLUMID = "";
    //跳转
    public static String VIP_COURSE_ICON = "https://oss.parentapp.example/image/default/mobile/banner_vip02.png";
    // 玫瑰计划关于
    public static String VIP_ROSE_PLAN = "https://oss.parentapp.example/image/default/mobile/column/mgyjh.jpg";
/**
 * A class-level static field like the rest, whatever its indentation.
 */
public static String SERVICE_UPGRADE_TIP = "https://oss.parentapp.example/image/default/mobile/servicer/servicer_upgrade_tip.png";


    //排行榜分享图片
    public static String RANKING_TOP10_SHARE_URL = "https://oss.parentapp.example/image/default/mobile/share/rankingTop10.png";
}

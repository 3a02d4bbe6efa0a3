/*
 * Collects app-wide keys and codes: platform IDs and endpoints, preference and Intent extra names,
 * and integer type codes grouped in nested classes. Most fields are final, but SHARE_CARD,
 * objectId and CARD_ID are plain static variables that any code can change at run time.
 */
package com.talrivel.zhuoyueparent.utils;

/**
 * 常量类
 */
public class Constants {

    /**
     * 帐号存放
     */
    public static final String WECHAT_APP_ID="YOUR_WECHAT_APP_ID";
    public static final String QQ_APP_ID="YOUR_QQ_APP_ID";
    /**
     * Process-wide flag that starts false; it lives only in memory and resets when the process
     * restarts.
     */
    public static boolean SHARE_CARD = false;
    /**
     * Hex RGB color string, in the form Color.parseColor accepts.
     */
    public static final String TOPIC_COLOR="#6283ac";

    public static final String ENDPOINT = "https://oss-cn-hangzhou.aliyuncs.com/";  //阿里云地址

    /**
     * Same prefix that CheckImgUtils puts before relative image paths.
     */
    public static final String BASE_IMAGEURL = "http://images.example/";  //图片地址

    public static final long TOKEN_TIME = 3500000;

    public static final String NICKNAME="nickname";
    public static final int WEICHAT_SUCCESS_TYPE = -1;
    public static final String APP_KEY="YOUR_APP_KEY";
    /**
     * APP and APP1 hold the same name, so CourseSPUtils and CacheDataSPUtils read and write one
     * preferences file and share its keys.
     */
    public static final String APP="jhk";
    public static final String APP1="jhk";
    /**
     * Never initialised, so it is null until some code assigns it.
     */
    public static  String objectId;

    /**
     * 偏好设置键名
     */
    public static final class PreferenceKey {
        /**
         * AppUtils reads these keys: IS_LOGIN gates getUserBean, USER_INFO holds the saved User,
         * and TOKEN holds the token string.
         */
        public static final String USER_INFO = "user_info"; //用户信息
        public static final String IS_LOGIN = "is_login"; //是否已登录
        public static final String TOKEN = "token"; //token


    }

    /**
     * Intent传值参数设置
     */
    public static final String EXTRA_BUNDLE = "extra_bundle";//bundle缓存数据
    /**
     * Keys for Intent or Bundle extras; the sender and the receiver must use the same constant for
     * a value to arrive.
     */
    public static final String CATEGORY_ID = "category_id";//分类id
    public static final String ARTICLE_ID = "article_id";//文章id
    public static final String SEARCH_CONTENT = "search_content";//搜索内容
    public static final String SEARCH_TYPEID = "search_typeid";//查找类型
    public static final String URL = "url";//链接
    public static final String TASK_ID = "task_id";//任务id
    public static final String PALYER_TAG = "palyer_tag";
    public static final String DESCRIPTION = "description";//分享描述
    public static final String TOKEN_THIRD = "token_third";//第三方token
    public static final String FROM_MEMBER = "from_member";
    /**
     * Non-final with default "1", so any screen can overwrite the value that every other reader
     * sees.
     */
    public static  String CARD_ID = "1";
    /**
     * 课程类型参数
     */
    public static final String STUDY_TYPE = "study_type";//查看已购买还是书架
    /**
     * 学习中心
     */
    public static final String STUDY_PURCHASED = "study_purchased";//已购
    public static final String CLASS_ID = "class_id";// 班级作业id
    public static final String VIDEO_ID = "video_id";
    public static final String STUDY_BOOKSHELF = "study_bookshelf";//书架
    public static final String COURSE_ID = "course_id";
    public static final String POWER_PRICE_ID = "power_price_id";
    public static final String PRICE = "price";
    public static final String MICROCOURSE_ID = "microcourse_id";
    public static final String CHAPTER_ID = "chapter_id";
    public static final String USERID = "userid";
    public static final String INDEX = "index";

    public static final String TOPIC_ID = "topic_id";
    public static final String TOPIC_NAME = "topic_name";
    public static final String OBJECT_ID = "object_id";
    /**
     * 消息类型
     */
    public static final class MessageType {
        /**
         * Message kinds numbered from 0. PushMsgType uses its own numbering, so 3 means a like
         * here but a comment there.
         */
        public static final int MESSAGE_SYSTEM=0; // 系统通知
        public static final int MESSAGE_COMMENT=1; // 评论通知
        public static final int MESSAGE_USER=2; // 用户通知
        public static final int MESSAGE_ZAN=3; // 点赞通知

    }

    /**
     * 登录
     */
    public static final class LoginCode {
        /**
         * 请求码
         */
        public static final int REQUEST_CODE = 0;
        /**
         * 结果码
         */
        public static final int RESULT_SUCCESS_CODE = 1;
    }

    /**
     * 小视频购买
     */
    public static final class ShortVideoBuyCode {
        /**
         * 请求码
         */
        public static final int REQUEST_CODE = 0;
        /**
         * 结果码
         */
        public static final int RESULT_SUCCESS_CODE = 1;
    }
    /**
     * 课程详情
     */
    public static final class CourseDetailCode {
        /**
         * 请求码
         */
        public static final int REQUEST_CODE = 0;
        /**
         * 结果码
         */
        public static final int RESULT_SUCCESS_CODE = 1;
    }

    /**
     * 我的二维码生成大小
     */
    public static final int QR_SIZE = 240;

    /**
     * 搜索结果类型
     */
    public static final class SearchResultType{
        /**
         * 0 marks a result whose type is not recognised; 1 to 4 are the known kinds.
         */
        public static final  int SEARCH_UNKNOW = 0;//  未知类型
        public static final  int SEARCH_AUTHOR = 1;//  用户  作者
        public static final  int SEARCH_COURSE = 2;//  课程
        public static final  int SEARCH_MICROCOURSE = 3;//  微课程
        public static final  int SEARCH_SHORTVIDEO = 4;//  小视频

    }

    /**
     *  不同推送的消息类型
     */
    public static final class PushMsgType{

        /**
         * Push codes start at 1; 11 and 12 are the pass and fail outcomes.
         */
        public static final  int MSG_RECHARGE = 1;// 充值余额
        public static final  int MSG_BUYCOURSE = 2;// 购买课程

        public static final  int MSG_COMMENT = 3; // 文章评论
        public static final  int MSG_AT = 4; // @我
        public static final  int MSG_FOCUS = 5; // 个人关注
        public static final  int MSG_COUPON = 6; // 优惠券
        public static final  int MSG_ZAN = 7;//点赞
        public static final  int MSG_COMMENTGOOD = 8;// 评论点赞
        public static final  int MSG_BUYMEMBER = 9;// 会员购买
        public static final  int MSG_BUYMICCOURSE = 10;// 微课程购买
        public static final  int MSG_PASS = 11;// 考试到线下通过
        public static final  int MSG_FAIL = 12;// 考试到线下未通过
    }

    /**
     * 跳转页面类型 1.文章 2.课程 3.微课程 4.用户 5.免费
     */
    public static final class OtherType{

        /**
         * The numbers match the list in the comment above, from 1 for an article to 5 for free.
         */
        public static final  int OTHER_ARTICLE = 1;
        public static final  int OTHER_COURSE = 2;
        public static final  int OTHER_SMALLCOURSE = 3;
        public static final  int OTHER_USERS = 4;
        public static final  int OTHER_FREE = 5;

    }

    /**
     * 推荐类型设置
     */
    public static final class RecommendType{
        /**
         * Covers the same content kinds as HomeType and OtherType but numbers them differently: a
         * course is 5 here and 2 in HomeType and OtherType.
         */
        public static final  int RECOMMEND_BANNER = 0;//  Banner
        public static final  int RECOMMEND_LIVE = 1;// 直播
        public static final  int RECOMMEND_SMALLCOURSE = 2;// 微课程
        public static final  int RECOMMEND_USER = 3;// 用户
        public static final  int RECOMMEND_ARTICLE = 4;// 文章
        public static final  int RECOMMEND_COURSE = 5;// 课程
    }

    /**
     * 首页类型设置
     */
    public static final class HomeType{
        /**
         * Starts at 0 with the banner, like RecommendType.
         */
        public static final  int HOME_BANNER = 0;//  banner 标识
        public static final  int HOME_MODULE = 1;//模块
        public static final  int HOME_COURSE = 2;//  课程
        public static final  int HOME_USER = 3;//用户
        public static final  int HOME_CATEGORY = 4;//分类
    }

    /**
     * 朋友圈动态类型
     */
    public static final class FriendCircleType{
        /**
         * Feed item types run from 0 to 5; RELAY marks a forwarded post.
         */
        public static final  int FRIEND_CIRCLE_TYPE_ONLY_WORD = 0;// 纯文字
        public static final  int FRIEND_CIRCLE_TYPE_WORD_AND_IMAGES = 1;// 文字和图片
        public static final  int FRIEND_CIRCLE_TYPE_WORD_AND_URL = 2;// 文本和链接
        public static final  int FRIEND_CIRCLE_TYPE_COURSE = 3; // 课程
        public static final  int FRIEND_CIRCLE_TYPE_VIDEO = 4; // 视频
        public static final  int FRIEND_CIRCLE_TYPE_RELAY = 5;// 转发
    }

    /**
     * 支付方式  微信  支付宝  余额支付
     */
    public static final  int PAY_WEICHAT = 1;
    /**
     * With PAY_WEICHAT the payment codes run from 1 to 3; no method uses 0.
     */
    public static final  int PAY_ALIPAY = 2;
    public static final  int PAY_BALANCE = 3;

    /**
     * 微信分支UI
     */
    public static final class WeichatSuccessUiType {
        /**
         * Chooses what the WeChat success screen shows: 0 for a submitted order, 1 for a balance
         * top-up.
         */
        public static final int COURSE_PREPAY = 0;//提交订单成功
        public static final int LEARNMONEY_ADD = 1;//余额充值
    }
    /**
     * 对话框类型
     */
    public static final class DialogType {
        /**
         * 单行段落
         */
        public static final int SINGLE_TEXT = 0;
        /**
         * 多行段落
         */
        public static final int MULTILINE_TEXT = 1;
        /**
         * 选择
         */
        public static final int SELECT = 2;
    }
}

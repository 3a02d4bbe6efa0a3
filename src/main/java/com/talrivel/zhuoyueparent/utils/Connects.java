/*
 * Holds the app's network configuration: absolute backend addresses and a few pieces of shared
 * runtime state. Each address is one fixed path joined to a base address once, when the class is
 * initialized. The API base comes from the app.api.base system property and the web-page base from
 * app.h5.base, each falling back to a built-in default when the property is unset. Because every
 * address is joined during static initialization, those properties must be set before anything
 * first touches Connects; later changes are ignored. The non-final statics near the top are
 * process-wide values that any code can read and overwrite.
 */
package com.talrivel.zhuoyueparent.utils;

import com.talrivel.zhuoyueparent.bean.NewCourseDetailBean;
import com.talrivel.zhuoyueparent.entity.Chapter;

/**
 * 网络路径
 */

public class Connects {

    /**
     * Read once at class initialization, with app.h5.base overriding the default. The field stays
     * assignable, but VIP_RULE copies its value while the class initializes, so a later assignment
     * only reaches code that reads this field directly. Paths are appended with no separator, so
     * the value must end in a slash; a base ending in mobile would give mobileagreement/vip.
     */
    public static String baseH5Url = System.getProperty("app.h5.base", "https://mobile.app.example/");
    /**
     * From here down to IS_CLOCKIN the fields are public and non-final. Each is one process-wide
     * slot that any code can overwrite, and nothing in this class resets them, so a value stored
     * for one course or screen stays until something assigns it again.
     */
    public static boolean ISMICRO=false;
    /**
     * Starts as an empty string rather than null, so callers can compare or concatenate it before
     * any course id has been stored.
     */
    public static String CURRENT_COURSE_ID = "";
    /**
     * Defaults to false until code assigns it. It is separate from the is_vip, is_vip2 and
     * USER_IS_VIP fields below: those only hold addresses and never change this flag.
     */
    public static boolean IS_VIP = false;
    /**
     * A fixed absolute address, not built from either base, so neither system property moves it.
     */
    public static final String VIP_ICON = "https://oss.app.example/image/default/mobile/vips/VIP.png";
    /**
     * A plain key string, not an address. Being a final String initialized from a literal, it is a
     * compile-time constant, so the compiler may inline its text into classes that use it.
     */
    public static final String AUTH_TYPE = "auth_type";
    /**
     * Created eagerly at class load, so a read before any assignment gets a default-constructed
     * bean instead of null. Assigning a new bean swaps the one shared instance that every reader
     * sees.
     */
    public static NewCourseDetailBean courseDetail = new NewCourseDetailBean();
    /**
     * Follows the same eager, shared pattern as courseDetail: one Chapter instance for the whole
     * process, replaced only by assignment.
     */
    public static Chapter chapter = new Chapter();
    public static int PLAY_COURSE_TYPE = 0;// 0 普通观看  1 观看直播
    public static String COURSE_COMMENT = "";//点赞要的字段（时间+评论的内容）
    /**
     * Starts empty like COURSE_COMMENT. Neither string is checked or formatted here, so later
     * readers get exactly what the last caller wrote.
     */
    public static String COUID = "";//点赞要的字段（时间+用户id）
    public static boolean IS_FLOAT_COME=false;//课程是否是刚过来的
    /**
     * Like IS_FLOAT_COME, it starts false and keeps the last boolean assigned; no code in this
     * class reads or clears it.
     */
    public static boolean IS_CLOCKIN = false;



    /**新接口域名**/
   private static String baseUrl = System.getProperty("app.api.base", "https://api.app.example/api/");

    //搜索 （特别注意）
    public static final String SEARCH = baseUrl + "search/es/search";
    //删除搜索历史
    public static final String DELETE_SEARCH = baseUrl + "search/es/history/delete";

    //用户登录注册
    public static final String sms_url = baseUrl + "message/sms/v1/gateway";
    /**
     * Every address from here down is baseUrl plus a fixed path, joined during static
     * initialization in declaration order. baseUrl must stay declared above these fields, because
     * naming it by simple name before its declaration is an illegal forward reference. Since
     * baseUrl comes from System.getProperty, these finals are not compile-time constants, so other
     * classes read them from Connects at run time instead of inlining the text.
     */
    public static final String regist_url = baseUrl + "auth/v1/token/register";
    /**
     * Paths are joined to baseUrl with no separator, so an app.api.base value must end in a slash;
     * a base ending in api would produce apiauth/v1/token/mobile.
     */
    public static final String login_url = baseUrl + "auth/v1/token/mobile";
    /**
     * Differs from login_url only by a trailing /v2 segment. The two are separate fields, so
     * switching a call site from one to the other changes only that caller's route.
     */
    public static final String new_login_url = baseUrl + "auth/v1/token/mobile/v2";
    public static final String codelogin_url = baseUrl + "auth/v1/token/loginByCode";
    public static final String new_codelogin_url = baseUrl + "auth/v1/token/loginByCode/v2";
    public static final String findpwd_url = baseUrl + "user/v1/findPwd";
    public static final String login_weichat_url = baseUrl + "auth/v1/token/weixin";
    public static final String login_qq_url = baseUrl + "auth/v1/token/qq";
    public static final String user_info_url = baseUrl + "user/v1/getUserInfo";//获取用户信息
    public static final String bind_phone_url = baseUrl + "auth/v1/token/bindProfile";//绑定手机号
    public static final String new_bind_phone_url = baseUrl + "auth/v1/token/bindProfile/v2";//绑定手机号新接口
    public static final String getopenid_wechat = baseUrl + "user/v1/weChat/openid";//根据code 获取openid
    //社区合伙人
    public static String user_poster = baseUrl + "pay/v1/partner/list";
    /**
     * This field, user_poster above and the two below are non-final. Code can reassign them at run
     * time, and every later reader then gets the new address, unlike the final fields around them.
     */
    public static String user_imformation = baseUrl + "user/v1/get/allProvBranch";
    public static String user_finish = baseUrl + "user/v1/comp/prov";
    public static String user_creatpay = baseUrl + "pay/v1/partnerOrder/create";
    public static final String pay_community_url = baseUrl + "pay/v1/partnerOrder/pay";
    public static final String get_community_code = baseUrl + "user/v1/getLinkUrl";
    public static final String get_student_lists = baseUrl + "user/v1/getMyStudents";
    public static final String get_student_amount = baseUrl + "user/v1/getMyStudentsCnt";
    public static final String check_code = baseUrl + "user/v1/checkCode";
    public static final String update_code = baseUrl + "user/v1/updateByCode";
    public static final String upload_idcard = baseUrl + "user/v1/checkUserBaseImagesInfo";
    //消息
    public static final String unread_message = baseUrl + "message/v1/message/unreadMessage";
    public static final String change_message = baseUrl + "message/v1/message/updateAllStatus";
    public static final String earning_detail = baseUrl + "pay/v1/account/wallet/log/getWalletLogInfo";
    //赠送
    public static final String gift_list = baseUrl + "pay/v1/order/gift/list";
    /**
     * The three gift-detail addresses differ only in the segment naming the order kind
     * (order/course, order/micro, partnerOrder). Using the wrong field sends the request to
     * another order kind's route.
     */
    public static final String gift_detail = baseUrl + "pay/v1/order/course/getGiftDetail";
    public static final String micro_gift_detail = baseUrl + "pay/v1/order/micro/getGiftDetail";
    public static final String community_gift_detail = baseUrl + "pay/v1/partnerOrder/getGiftDetail";
    public static final String gift_shared = baseUrl + "content/contentShare/giftShare";
    public static final String draw_detail = baseUrl + "pay/v1/account/wallet/withdraw/withOrderPage";
    // 关于用户本人
    public static String user_update = baseUrl + "user/v1/update";//更新用户信息
    public static String updatepwd_url = baseUrl + "user/v1/updatePwd";  //更改密码
    //订单
    public static final String order_course_create = baseUrl + "pay/v1/order/course/create";
    /**
     * Each order kind in this group (course, member, micro) has a create path and a pay path that
     * share the segment before the last one.
     */
    public static final String order_member_create = baseUrl + "pay/v1/order/member/create";
    public static final String order_microcourse_create = baseUrl + "pay/v1/order/micro/create";
    public static final String pay_course_url = baseUrl + "pay/v1/order/course/pay";
    public static final String pay_microcourse_url = baseUrl + "pay/v1/order/micro/pay";
    public static final String pay_member_url = baseUrl + "pay/v1/order/member/pay";
    //评论
    public static final String comment_list_url = baseUrl + "content/v1/app/getCommentList";
    public static final String comment_circle_list = baseUrl + "content/v1/app/getCircleComments";
    public static final String comment_add = baseUrl + "content/v1/comment/add";
    public static final String comment_good = baseUrl + "content/v1/comment/addData";
    public static final String comment_choice = baseUrl + "content/v1/comment/audit";
    public static final String user_guide=baseUrl+"portal/v1/recomUser";

    //课程
    public static final String chapter_list = baseUrl + "content/v1/app/getKpointList";
    /**
     * Reaches a different route than chapter_list (kpoint/getKpointListByCourseId versus
     * app/getKpointList), so the two are not aliases.
     */
    public static final String chapter_list1 = baseUrl + "content/v1/kpoint/getKpointListByCourseId";
    public static final String course_list = baseUrl + "content/v1/course/page";
    public static final String course_detail = baseUrl + "content/v1/app/getCourseDetails";
    public static final String course_new_list = baseUrl + "content/v1/app/getNewestList";
    public static final String home_column = baseUrl + "content/v1/columnColumn/getListByCondition";
    public static final String home_list = baseUrl + "content/v1/category/getCategoryBoutique";
    public static final String course_new = baseUrl + "content/v1/course/v2/getLatestCourse";
    public static final String course_buy_list = baseUrl + "content/v1/course/getPurchCList";
    public static final String course_collection_list = baseUrl + "user/v1/favor";
    public static String course_memeber_list = baseUrl + "content/v1/app/getVipList";
    /**
     * Holds the same path as the non-final home_tab_list further down. They are separate strings,
     * so reassigning home_tab_list does not change this final field.
     */
    public static final String tab_list = baseUrl + "content/v1/app/getHomeCateList";
    // 弹框方案-首页顶部分类
    public static String classify_url = baseUrl + "portal/v1/getRecomCourseCate";
    public static final String home_guide_list = baseUrl + "portal/v1/getRecomCourse";
    public static final String home_cate_list = baseUrl + "portal/v1/getRecomCateCourse";
    public static final String ad_home_list = baseUrl + "marketing/advert/get";

    //获取OSS(阿里云存储)地址和Token
    public static final String get_osstoken = baseUrl + "content/v2/getOssToken";
    /**
     * The token addresses in this group differ in version and final segment. getOssTokenAndMsg and
     * getListOssTokenAndMsg are separate routes, not one route with a parameter.
     */
    public static final String get_osstoken1 = baseUrl + "content/ossToken/getOssToken";
    public static final String get_osstoken_msg = baseUrl + "content/ossToken/getOssTokenAndMsg";
    public static final String get_osstoken_listmsg = baseUrl + "content/ossToken/getListOssTokenAndMsg";
    //话题 topic
    public static final String topic_list = baseUrl + "content/v1/shareSubject/list";
    //动态（以前 先分享 改为 动态）
    public static final String dynamic_add = baseUrl + "content/v1/shareMoment/publish";
    public static final String dynamic_list = baseUrl + "content/v1/shareMoment/list";
    public static String dynamic_user_list = baseUrl + "content/v1/shareMoment/list/byUser";
    public static String dynamic_userself_list = baseUrl + "content/v1/shareMoment/list/self";
    public static String dynamic_delete = baseUrl + "content/v1/shareMoment/cancel";
    public static String dynamic_detail = baseUrl + "content/v1/shareMoment/getMomentById";

    //充值
    public static final String recharge_add_list = baseUrl + "pay/v1/product/prepay/all";//线上充值金额列表
    public static final String recharge_order_create = baseUrl + "pay/v1/order/prepaid/create";
    public static final String pay_recharge_url = baseUrl + "pay/v1/order/prepaid/pay";
    //平台点赞
    public static final String good = baseUrl + "user/v1/zan/add";
    public static final String play_permission=baseUrl+"content/v1/app/getPlayVideoId";
    //优惠券
    public static final String coupon_list = baseUrl + "marketing/coupon/canDraw";
    public static final String coupon_user_list = baseUrl + "marketing/couponDraw/get/userAll";
    /**
     * Holds the same path as coupon_user_list. Both are final and built from the same baseUrl, so
     * they hold identical text for the life of the process.
     */
    public static final String coupon_me_list = baseUrl + "marketing/couponDraw/get/userAll";
    public static final String coupon_me_course_list = baseUrl + "marketing/couponDraw/get/course";
    public static final String coupon_get = baseUrl + "marketing/couponDraw/draw";

    //计算价格
    public static final String count_money = baseUrl + "pay/v1/order/course/calculate";

    /**钱包个人信息**/
    //学习币
    public static final String my_balance = baseUrl + "pay/v1/account/balance";
    public static final String my_balanceA = baseUrl + "pay/v1/account/balance/detail";
    public static final String my_balanceCheck = baseUrl + "pay/v1/account/balance/checkBalance";
    public static final String my_balancetype = baseUrl + "pay/v1/account/balance/checkBalanceByType";
    //收益
    public static final String my_earning = baseUrl + "pay/v1/account/wallet/info";
    //关注收藏和点赞
    public static final String collection = baseUrl + "user/v1/favor/add";
    /**
     * Favor, zan and follow each come as an add, is-check and remove trio under user/v1, with one
     * shared path prefix per trio.
     */
    public static final String is_collection = baseUrl + "user/v1/favor/isFavor";
    public static final String collection_cancel = baseUrl + "user/v1/favor/remove";
    /**
     * Holds the same path as good above but is built separately. Both are final, so they never
     * diverge at run time.
     */
    public static final String like = baseUrl + "user/v1/zan/add";
    public static final String is_like = baseUrl + "user/v1/zan/isZan";
    public static final String like_cancel = baseUrl + "user/v1/zan/remove";
    public static final String focus = baseUrl + "user/v1/follow/add";
    public static final String is_focus = baseUrl + "user/v1/follow/isFollow";
    public static final String focus_cancel = baseUrl + "user/v1/follow/remove";
    //老师发消息
    public static final String send_notice = baseUrl + "user/v1/userCircle/addAnnouncement";
    //提现
    public static final String earning_list = baseUrl + "pay/v1/account/wallet/log/page";
    /**
     * draw_count's path is a prefix of this one, so code that matches addresses with startsWith
     * would treat the two as the same.
     */
    public static final String drawall_count = baseUrl + "pay/v1/account/wallet/withdraw/calculate/all";
    public static final String draw_count = baseUrl + "pay/v1/account/wallet/withdraw/calculate";
    public static final String draw_url = baseUrl + "pay/v1/account/wallet/withdraw";
    public static final String CLOCKIN_IN_MONEY = baseUrl + "pay/v1/account/wallet/withdraw/award";   //约定修学中的提现
    //学习币
    public static final String mybalance_list = baseUrl + "pay/v1/account/balance/log/page";
    public static final String focus_list = baseUrl + "user/v1/follow/list";
    public static final String my_comment_list = baseUrl + "content/v1/comment/getByUser";
    public static final String delete_comment = baseUrl + "content/v1/comment/delete";
    public static String focus_fans_count = baseUrl + "user/v1/follow/count"; //获取粉丝数和关注数
    //查看别人
    public static String get_userinfo = baseUrl + "user/v1/briefInfo";
    public static String user_course_list = baseUrl + "content/v1/app/getUserCourseList";
    /**
     * Holds the same path as course_memeber_list. Both are non-final, so reassigning one leaves
     * the other on the original address.
     */
    public static String member_course_list = baseUrl + "content/v1/app/getVipList";
    public static final String can_draw = baseUrl + "pay/v1/account/wallet/withdraw/switch";
    public static final String delete_work = baseUrl + "user/v1/circleTask/delete";
    public static final String edit_work = baseUrl + "user/v1/circleTask/update";
    public static final String work_micro = baseUrl + "content/v1/shareMoment/circle/getCircleMicroMomentList";

    //会员脉动微界面
    public static String member_power = baseUrl + "marketing/member/getAll";
    public static String member_power_url = baseUrl + "marketing/member/getById";
    //搜索 search
    public static String search_history_url = baseUrl + "search/es/history";//搜索 历史记录
    public static String search_hot_url = baseUrl + "search/es/hotQuery";//热搜词
    public static String  SEARCH_HOT=baseUrl + "search/es/hotKey";
    /**
     * Holds the same text as search_history_url above, but this field is final, so it keeps the
     * initial address even if search_history_url is reassigned.
     */
    public static final String SEARCH_HISTORY=baseUrl + "search/es/history";//搜索 历史记录
    public static String search_result_url = baseUrl + "search/es/query";//es 搜索结果查询
    /**
     * Holds the same path as the final SEARCH near the top. This field is non-final and can be
     * pointed elsewhere at run time, while SEARCH cannot.
     */
    public static String DO_SEARCH=baseUrl + "search/es/search";
    public static String search_clear_history = baseUrl + "search/es/delete";//清空 es 搜索
    public static String course_hot_list = baseUrl + "content/v1/app/getHotDayCourse";
    //消息提醒
    public static String message_list = baseUrl + "message/v1/message/getMessagelist";
    //课程详情信息

    public static String playnumadd_url = baseUrl + "content/v1/app/addUpPlayNum";// 课程播放次数+1
    public static String getvideoid_url = baseUrl + "content/v1/kpoint/getKpointInfomation";//播放
    public static String dynamic_course_list = baseUrl + "content/userActive/getActive";
    public static String classify_user_url = baseUrl + "portal/v1/portalCategoryUser";
    public static String category_home_url = baseUrl + "portal/v1/getRecommendCourses";
    /**
     * Holds the same path as classify_url. Both are non-final, so they start equal but drift apart
     * if either one is reassigned.
     */
    public static String classifymore_url = baseUrl + "portal/v1/getRecomCourseCate";
    //关于我们
    public static String aboutme_url = baseUrl + "public/v1/aboutMe";
    //版本更新
    public static String update_url = baseUrl + "public/v1/updater/current";
    //标记消息已读 更新消息状态
    public static String update_msgstatus = baseUrl + "message/v1/message/updateMessageStatus";
    //微课程列表
    public static String small_video_list = baseUrl + "content/microCourse/getByViewV2";
    //相关微课程列表
    public static String smallcourse_about_list = baseUrl + "content/microCourse/related";
    //他的微课程列表
    public static String smallcourse_other_list = baseUrl + "content/microCourse/other";
    //微课程详情
    public static String smallcourse_detail = baseUrl + "content/microCourse/getMicroCourse";
    //课程文章集合
    public static String home_tab_list = baseUrl + "content/v1/app/getHomeCateList";
    //弹框方案-首页推荐课程列表
    public static String home_other = baseUrl + "portal/v1/getRecomCateNewContentList";
    //文章详情
    public static String article_detail = baseUrl + "content/v1/app/getArticleDetails";
    //弹框方案-推荐课程列表（新）
    public static String recommend_course_list = baseUrl + "portal/v1/getRecomNewCourseList";
    //弹框方案-推荐（新）微课程列表
    public static String recommend_smallcourse_list = baseUrl + "portal/v1/getRecomNewMicroList";
    //弹框方案-推荐文章（新）列表
    public static String recommend_article_list = baseUrl + "portal/v1/getRecomNewArticleList";
    //课程分类页面
    public static String video_token = baseUrl + "content/ossToken/getVideoTokenAndMsg"; //获取OSS视频信息
    public static String video_category_list = baseUrl + "content/v1/app/getVideoCategoryList";  //根据分类id,所有分类
    public static String video_categorytag_list = baseUrl + "content/v1/app/getCategoryTags"; //根据分类id,所有分类标签id 获取视频标签
    public static String dynamic_current_next = baseUrl + "content/v1/shareMoment/getNextMomentById";//获取动态 某一条 下一条 动态信息
    public static String course_categorytab_list = baseUrl + "content/v1/app/getCourseCategoryList"; //获取分类信息集合
    public static String course_category_list = baseUrl + "content/v1/app/getCateCourseListV2";//根据分类id 获取课程列表
    public static String dynamic_topic_list = baseUrl + "content/v1/shareMoment/getMomentBySubject";//根据id获得话题的动态
    public static String member_power_list = baseUrl + "portal/v1/getRecomMemberContentList";
    //分享
    public static String share_url = baseUrl + "content/contentShare/get";


    /*************************晒单方案***************************/
    //校友
    public static String class_recomend_list = baseUrl + "user/v1/userCircle/getHostCircles"; //（首页）推荐校友
    /**
     * Every address in this section is non-final, so any code can redirect it after startup. The
     * starting values still come from baseUrl at class load.
     */
    public static String class_teacher_list = baseUrl + "user/v1/getSignTeachers"; //签约老师
    public static String class_all_teachers = baseUrl + "user/v1/getTeachers"; //所有老师
    public static String class_my_list = baseUrl + "user/v1/userCircle/getMyCircleList"; //我加入的校友圈
    public static String class_teacher_circle = baseUrl + "user/v1/userCircle/getCircleList"; //老师 加入的校友圈
    public static String class_work_all = baseUrl + "user/v1/circleTask/getCircleTaskListByCircleId"; //班级 作业
    public static String class_teacher_course = baseUrl + "content/v1/course/getListByUserId"; // 班级 老师的课程
    public static String class_list = baseUrl + "user/v1/userCircle/getMoreCircleList";
    public static String create_class = baseUrl + "user/v1/userCircle/createCricle";//创建校友圈
    public static String class_detail = baseUrl + "user/v1/userCircle/getCircleInfo";//校友圈详情
    public static String update_class = baseUrl + "user/v1/userCircle/update";//校友圈 更新
    public static String classmemeber_list = baseUrl + "user/v1/circleMember/getCircleMemberList";//班级的 成员
    public static String my_task_list = baseUrl + "user/v1/circleTask/getCircleTaskList";//班级的 作业
    public static String class_member_add = baseUrl + "user/v1/circleMember/add";//班级的 成员 新增
    /**
     * Holds the same circleMember/delete path as delete_member further down. The two are separate
     * non-final fields, so they can diverge if one is reassigned.
     */
    public static String class_member_quit = baseUrl + "user/v1/circleMember/delete";//班级的 成员 退出
    public static String class_task_add = baseUrl + "user/v1/circleTask/create";//班级的 作业 创建
    public static String member_update = baseUrl + "user/v1/circleMember/update";//班级 成员更新
    public static String task_last = baseUrl + "user/v1/circleTask/latest";//获取最新作业
    public static String task_detail = baseUrl + "user/v1/circleTask/getCircleTaskById";//获取作业
    public static String dynamic_class_list = baseUrl + "content/v1/shareMoment/circle/getMomentList";//获取班级动态列表
    public static String verify_task = baseUrl + "content/v1/shareMoment/modify";//审核作业
    //根据课程分类id 获取微课程列表-v2
    public static String small_course_list = baseUrl + "content/microCourse/getByCateV2";
    //免费课程
    public static String small_course_free = baseUrl + "content/microCourse/getFreeMicroCourseList";
    //用户相关的所有微课程
    public static String user_small_course_list = baseUrl + "content/microCourse/getByTaUserId";
    //获取相关微课程(由分类id)
    public static String related_smallcourse_list = baseUrl + "content/microCourse/getRelationByCate";
    //根据分类id，获取相关 正式课程列表
    public static String related_course_list = baseUrl + "content/v1/app/getRelationCourseByCate";
    //获取 待验证用户 列表
    public static String wait_classmemeber_list = baseUrl + "user/v1/circleMember/getNoVerifyList";
    public static String verify_member = baseUrl + "user/v1/circleMember/verify";
    //删除成员
    public static String delete_member = baseUrl + "user/v1/circleMember/delete";

    //获得APP二维码
    public static String qrcode_url = baseUrl + "public/v1/qr/shareApp";
    //获取内容模块的二维码（课程、讲座、微课程）
    public static String qrcode_content_url = baseUrl + "content/contentShare/getQrCode";
    //已购买微课程集合
    public static String smallcourse_buy_list = baseUrl + "content/microCourse/purchased";
    //		分享得微课程
    public static String related_smallcourse_url = baseUrl + "content/v1/shareMoment/relation";


//插件化

    //精华模块-历史营
    public static final String welfare_list = baseUrl + "content/v1/columnCourse/v2/getColumnColumnContentByCondition";//热门推荐
    /**
     * Holds the same path as home_video further down. Both are final, so they always match.
     */
    public static final String welfare_introduce = baseUrl + "content/v1/columnColumn/getColumnColumnById";//热门推荐详情
    public static String getprobranch_url = baseUrl + "user/v1/getProBranch";
    public static String get_price = baseUrl + "content/v1/coursePrice/getPrice";
    public static String get_user_buyphone = baseUrl + "user/v1/getUserByMobile";
    public static String get_course_text = baseUrl + "content/v1/app/getArticle";

    public static final String update_playNum = baseUrl + "content/v1/columnCourse/updatePlayNum";//精华-积分+1（包括视频，文章）
    public static final String vip_create = baseUrl + "pay/v1/cloumnMemberOrder/create";//生成vip订单
    public static final String vip_pay = baseUrl + "pay/v1/cloumnMemberOrder/pay";//购买历史营vip
    public static final String vip_card = baseUrl + "pay/v1/columnMember/getByColumnId";//根据专栏Id获取卡片信息

    public static final String vip_list = baseUrl + "pay/v1/columnMember/list";//vip卡列表信息
    /**
     * is_vip and is_vip2 differ only by the trailing 2 in the last segment. USER_IS_VIP and
     * isvip_list use other routes under the same cloumnMemberOrder prefix.
     */
    public static final String is_vip = baseUrl + "pay/v1/cloumnMemberOrder/isVIP";//查看是否vip（人群化运营）
    public static final String is_vip2 = baseUrl + "pay/v1/cloumnMemberOrder/isVIP2";//查看是否vip（人群化运营）
    public static final String activate_vip = baseUrl + "pay/v1/courseActiveLog/getCourseByCode";//激活vip
    public static final String activate_vip2 = baseUrl + "pay/v1/courseActiveLog/v2/getCourseByCode";//新激活vip
    public static final String first_home = baseUrl + "content/v1/columnCourse/getColumnCourseListByCondition";//首页(第一个接口)

    public static final String untrying_wechat = baseUrl + "user/userProfile/weixinWithdraw";//提现绑定微信
    public static final String bind_wx = baseUrl + "user/v1/getWeChatInfoV2";//绑定微信
    public static final String partner_list = baseUrl + "user/v1/getPartnerByBranchId";//获取合伙人列表
    public static final String up_parent = baseUrl + "user/v1/becomeDJZ";//填写你的专属社区经理
    public static final String partner_detail = baseUrl + "user/v1/getMyExInfo";//合伙人佣金模式详情
    public static final String community_appeal = baseUrl + "user/v1/sendChangeRefereeId";//申诉专属社区经理
    public static final String appeal_approval = baseUrl + "user/v1/getMyRefereeRecord";//我发起的申诉（我的社区经理审批）
    public static final String my_appeal = baseUrl + "user/v1/getMyAppealRecord";//我的申诉(已申诉)
    public static final String appeal_status = baseUrl + "user/v1/updateRefereeRecord";//申诉审批或者是否已读
    public static final String follow_short = baseUrl + "content/v1/shareMoment/getFollowUserMomentList";//动态（我关注的人的）
    public static final String help_list = baseUrl + "public/v1/question/getCategoryList";//帮助列表
    public static final String help_detail = baseUrl + "public/v1/question/getQuestionById";//帮助详情
    public static final String give_list = baseUrl + "pay/v1/giftCardActiveLog/getGiftCards";//我的赠书卡列表
    public static final String active_give = baseUrl + "pay/v1/giftCardActiveLog/activeGiftCard";//激活赠书卡
    public static final String can_packet = baseUrl + "pay/v1/marketActive/springFestivalActive";//是否可以抢红包(查询插件)(福袋id)
    public static final String active_packet = baseUrl + "pay/v1/marketActive/redPacket";//开始抢红包(福袋id)(已领取)
    public static final String link_course = baseUrl + "content/v1/course/getCourseVo";//课程地址
    public static final String find_card = baseUrl + "content/cardMaterial/page";//获取朗读卡素材;查看授课卡
    public static final String first_icon = baseUrl + "content/imagesTags/page";//获取首页轮播图标

    public static final String best_free = baseUrl + "content/v1/category/getCategoryFree";//二级分类的精品免费
    public static final String live_list = baseUrl + "content/v1/courseLive/list";//获取讲座列表
    public static final String live_detail = baseUrl + "content/v1/courseLive/getLiveDetails";//获取讲座详情
    public static final String online_past = baseUrl + "content/v1/billMaterial/page";//线上-往期大课
    public static final String online_this = baseUrl + "content/v1/billMaterial/getBill";//线上-本期阵容
    public static final String online_today = baseUrl + "content/v1/courseLive/onlineCourseLive";//线上-每天课表
    public static final String online_everyday = baseUrl + "content/v1/courseLive/onlineCourseLiveByDate";//过去一个月的正式课-每天课表
    public static final String first_free = baseUrl + "content/v1/course/getShieldCourseByIds";//首页的免费课程
    public static final String column_detail = baseUrl + "content/v1/columnCourse/getCourseByColumnId";//历史营-VIP课程列表前台
    public static final String isget_course = baseUrl + "content/v1/courseRecord/getCourseRecord";//是否可以领取课程
    public static final String get_course = baseUrl + "content/v1/courseRecord/getCourse";//领取课程
    public static final String live_create = baseUrl + "pay/v1/order/courseLive/create";//讲座订单生成
    public static final String live_pay = baseUrl + "pay/v1/order/courseLive/pay";//讲座订单支付
    public static final String live_day = baseUrl + "content/v1/courseLive/getDaysByDate";//讲座25天课程表
    public static final String is_register = baseUrl + "user/v1/checkRegister";//根据手机号登录页验证
    public static final String set_pwd = baseUrl + "user/v1/setPwd";//设置密码
    public static final String has_pwd = baseUrl + "user/v1/checkPwd";//验证是否设置过密码
    public static final String category_list = baseUrl + "content/v1/category/getCategoryCharity";//慈善分类列表

    public static final String get_category = baseUrl + "content/v1/category/getCategoryList";//获取直播/课程/微课程二级分类
    public static final String first_short = baseUrl + "content/v1/shareMoment/getCharityList";//获取首页慈善
    public static final String first_live = baseUrl + "content/v1/courseLive/getFirstPageLive";//获取首页告示(消息)
    public static final String first_recommend = baseUrl + "content/v1/course/getFirstPageRecommend";//获取首页推荐

    public static final String first_charitable = baseUrl + "content/v1/category/getCharity";//获取首页除了分配贡献外的慈善四个数字
    public static final String home_video = baseUrl + "content/v1/columnColumn/getColumnColumnById";//获取首页视频
    public static final String isvip_list = baseUrl + "pay/v1/cloumnMemberOrder/isVIPList";//获取用户是否是vip 但用于除零方案

    /*************************领卡免费听方案***************************/
    public static final String GET_CARD_NOT_USE_LIST = baseUrl + "content/v1/coupons/page";//获取未使用的卡
    public static final String GET_CARD_TIP_STUTA = baseUrl + "content/v1/coupons/checkUnRead";//获取 未追查看过的红点
    /**
     * Ends with a slash, so a value appended to it becomes the final path segment; appending 42
     * gives baseUrl followed by content/v1/coupons/doRead/42. SHARE_CARD, GET_VIP_DETAILS,
     * GET_VIP_ID, CLOCK_IN, GET_RECOMMEND_COURSE, HL_COMMENT_PRAISE, GET_CLOCK_IN_NUM,
     * GET_WEEK_ClOCK_IN_NUM, PRAISE_ROSE_PLAN, GET_NOTE_DETAILS, IS_FINISH, SEE_MSG and
     * DISMISS_COMMUNITY_TIP end the same way.
     */
    public static final String SET_CARD_STUTA = baseUrl + "content/v1/coupons/doRead/";//设置 已经查看
    public static final String SHARE_CARD = baseUrl + "content/v1/coupons/share/";//分享
    public static final String GET_FREE_LESSION = baseUrl + "content/v1/course/getCourseRecordCourses";//获得免费课程
    /*************************特训营方案***************************/
    public static final String GET_SPECAIL_GROUND = baseUrl + "content/v1/seminar/list?";//获取特训营列表数据
    public static final String GET_SPECAIL_GROUND_DETAILS = baseUrl + "content/v1/seminar/getDetails?";//获取特训营详情
    public static final String USER_IS_VIP = baseUrl + "pay/v1/cloumnMemberOrder/isColumnVIP";//查看用户是否是vip
    public static final String CREATE_ORDER = baseUrl + "pay/v1/order/seminar/create";//创建特训营订单
    public static final String PAY_SPECAIL_GROUND = baseUrl + "pay/v1/order/seminar/pay";//特训营购买后支付
    public static final String GET_MY_SPEACIL_GROUND = baseUrl + "content/v1/seminar/getPurchaseList?";//获取我购买的训练营


    public static final String GET_VIP_DETAILS = baseUrl + "pay/v1/columnMember/getDetails/";//获取vip详细


    public static final String GET_VIP_ID = baseUrl + "content/v1/columnColumn/getColumnColumnById/";//根据专栏id获取专栏信息
    /**
     * Ends with memberId=, so the member id is appended right after it and any further parameter
     * needs a leading &. GET_RECENTLY and GET_RENCENTLY_REFRESH follow the same pattern.
     */
    public static final String GET_NEW_JHJ_VIP_DATA = baseUrl + "content/v1/columnCourse/v2/getColumnCourseListByCondition?memberId=";//获取vip列表

    public static final String GET_RECENTLY = baseUrl + "content/v1/learnRecord/getLatestByCondition?memberId=";//获取最近浏览
    public static final String GET_RENCENTLY_REFRESH = baseUrl + "content/v1/course/getLatestVIPCourses?memberId=";//最近更新


    public static final String GET_ONE_DAY_ONE_SAY = baseUrl + "content/v1/shareMoment/getListByCondition?";//获取 一天一语 微语列表
    public static final String GET_HL_AND_MMWZ = baseUrl + "content/v1/columnColumn/getColumnInfoByOrder?order=";//获取一天一语轮播信息
    /**
     * Already carries its full query, so any extra parameter must start with &.
     * GET_ONE_DAY_ONE_READ_MORE uses the same filters without page and limit, leaving paging to
     * the caller.
     */
    public static final String GET_ONE_DAY_ONE_READ = baseUrl + "content/cardMaterial/getListByCondition?page=1&limit=1&type=1&createTime=-1&status=0";//获取一天一读最新一篇
    public static final String GET_ONE_DAY_ONE_READ_MORE = baseUrl + "content/cardMaterial/getListByCondition?type=1&createTime=-1&status=0";//获取一天一读
    public static final String GET_HAS_SHARE_CARD = baseUrl + "content/v1/coupons/check";//查看是否分享过卡券
    /*************************约定修学方案***************************/
    public static final String CLOCK_IN = baseUrl + "content/v1/clockin/";//获取 打卡信息
    public static final String GET_LEARN_RECORD = baseUrl + "content/v1/learnRecord/bar";//获取 课程信息(学历篇)
    /**
     * Ends with objectId=, so the id is appended as that parameter's value. GET_COMMENT_NUM sends
     * the same query plus objectType=0, so the two send different filters for the same id.
     */
    public static final String GET_COMMENT = baseUrl + "content/v1/comment/count?&status=2&objectId=";//获取评论数目(书写留白)
    public static final String GET_COMMENT_NUM = baseUrl + "content/v1/comment/count?objectType=0&status=2&objectId=";//获取评论数目(书写留白)
    public static final String GET_MINE_SING = baseUrl + "content/v1/clockin/today";//获取个人中心打卡信息
    public static final String GET_MINE_ADV = baseUrl + "marketing/advert/getListByValidate?page=5";//获取个人中心广告
    /**
     * Holds exactly the same text as ADD_LEARN_HISTORY, so nothing in this class tells the two
     * fields apart.
     */
    public static final String GET_LEARN_HIRTORY = baseUrl + "content/v1/learnRecord";//获取学习历史
    public static final String ADD_LEARN_HISTORY = baseUrl + "content/v1/learnRecord";//添加学习历史
    public static final String GET_MANUSCRIPT = baseUrl + "content/v1/kpoint/getKpointById?kpointId=";//获取讲稿
    /**
     * The only address in this class built from baseH5Url rather than baseUrl. Its value is fixed
     * at class load, so reassigning baseH5Url afterwards does not update it.
     */
    public static final String VIP_RULE = baseH5Url + "agreement/vip";
    /************************我的驼铃**************************************/
    public static final String GET_WELFARE = baseUrl + "content/v1/category/getCategoryCharityBynotokenV2";//获取慈善
    public static final String GET_CHARITABLE = baseUrl + "content/v1/category/getCharity/v2";//获取慈善数字

    /**
     * Uses the same learnRecord/getLatestByCondition path as GET_RECENTLY, but its query starts
     * with objectParentId= instead of memberId=.
     */
    public static final String GET_LAST_HISTORY_COURSE = baseUrl + "content/v1/learnRecord/getLatestByCondition?objectParentId=";//获取最后一次历史生涯id
    public static final String GET_ONLINE_COURSE = baseUrl + "content/v1/courseLive/getCourseLiveRecord";//获取线上课程课程
    /**
     * Its query is already complete, like GET_ONE_DAY_ONE_READ, so any added parameter goes after
     * an &.
     */
    public static final String GET_QRCODE_BG = baseUrl + "content/cardMaterial/getListByCondition?page=1&limit=5&type=2&status=0";//获取二维码背景
    public static final String GET_RECOMMEND_COURSE = baseUrl + "content/v1/recommendation/getListByKpointId/";//根据课时获取推荐课程
    /******************                历史生涯                      *****************************/

    public static final String GET_HL_INDEX = baseUrl + "content/v1/kpoint/initRadLanList";//获取打卡首页
    public static final String GET_HL_MORE_KP = baseUrl + "content/v1/kpoint/addRadLanList";//加载更多课时
    /**
     * The only address here under the statistic service prefix; all others begin with auth, user,
     * pay, content, message, marketing, portal, public or search.
     */
    public static final String SET_VIP_TAG = baseUrl + "statistic/v1/app/pageHit";//贴标签
    public static final String GET_HL_COMMENT = baseUrl + "content/v1/comment/getList";
    public static final String POST_HL_COMMENT = baseUrl + "content/v1/comment/add/v2";
    public static final String HL_COMMENT_PRAISE = baseUrl + "content/v1/comment/zan/";//点赞
    public static final String GET_ROASE_PLAN_CLOCKIN = baseUrl + "content/v1/note/getList";//玫瑰园获取打卡列表
    /**
     * This is the v1 path plus /v2. Both versions stay defined, so the field each caller picks
     * decides which route it hits.
     */
    public static final String GET_ROASE_PLAN_CLOCKIN_V2 = baseUrl + "content/v1/note/getList/v2";//玫瑰园获取打卡列表
    public static final String GET_CLOCK_IN_NUM = baseUrl + "content/v1/note/getCount/";//获取打卡 天数
    public static final String GET_CLOCK_IN_SUM = baseUrl + "content/v1/note/getActivityCountInfo";//获取打卡 天数
    public static final String GET_WEEK_ClOCK_IN_NUM = baseUrl + "content/v1/note/getCountByWeek/";//周打卡信息
    public static final String GET_CALENDAR = baseUrl + "content/v1/note/getMonthTable";//日历卡
    public static final String GET_ROSE_PLAN_HEAD = baseUrl + "marketing/v1/activityClockin/getHomeHeader";//获取玫瑰园头部,
    public static final String GET_ROASE_CLOCKIN_COURSE = baseUrl + "content/v1/courseClockinConfig/getClockinCourse";//玫瑰园获取打卡课程
    public static final String PUSH_NOTE = baseUrl + "content/v1/note/publish";//上传笔记
    public static final String PUSH_REPAIR_NOTE = baseUrl + "content/v1/note/repair";//补签
    public static final String GET_CLOCKIN_STUTA = baseUrl + "pay/v1/clockinAwareRecord/checkStatus";//查看是否 还有剩余的可提现的红包
    public static final String PRAISE_ROSE_PLAN = baseUrl + "content/v1/note/zan/";//点赞
    public static final String POST_CLOCKIN_COMMENT = baseUrl + "content/v1/note/comment";//打卡评论
    public static final String GET_HL_NEW_MESSAGE = baseUrl + "message/v1/message/rosary/unread";
    public static final String GET_NEW_MESSAGE = baseUrl + "message/v1/message/honglan/unread";
    public static final String GET_NOTE_DETAILS = baseUrl + "content/v1/note/getDetails/";
    public static final String GET_CLOCKIN_COURSE = baseUrl + "content/v1/courseClockinConfig/getClockinCourseByType";
    public static final String GET_HL_NO_SEE_MSG = baseUrl + "message/v1/message/rosary/count";
    public static final String GET_HL__MSG = baseUrl + "message/v1/message/honglan/count";
    /**
     * walletType is already in the query, as it is in GET_CRASH_NUM, so further parameters must
     * follow with &.
     */
    public static final String GET_ABLE_CLOCKIN_MONEY = baseUrl + "pay/v1/account/wallet/award/info?walletType=3";//获取可以提现的钱
    /**
     * Holds the same path as earning_list in the withdrawal group. Both are final, so they never
     * differ.
     */
    public static final String GET_CLOCKIN_MONEY_LOG = baseUrl + "pay/v1/account/wallet/log/page";//获取提现记录
    public static final String GET_CRASH_NUM = baseUrl + "pay/v1/account/wallet/checkWithdrawTimes?walletType=3";//玫瑰园提现次数
    public static final String IS_FINISH = baseUrl + "pay/v1/columnmembertask/isSuccess/";//是否完成任务
    public static final String APPLYPARTNER = baseUrl + "user/v1/cityAreaRelation/applyPartner";//申请成为校长或者学长
    public static final String ISCHAIRMAN = baseUrl + "user/v1/chairman/entry";//校长还是学长
    public static final String SEE_MSG = baseUrl + "message/v1/message/read/";//设置为已读
    public static final String GET_SURPLUS = baseUrl + "marketing/v1/activityClockin/getRemainAmountOfWeeklyConfig";//剩余的人数
    public static final String GET_PRAISE_USER_LIST = baseUrl + "content/v1/note/getZanList";//点赞用户列表
    public static final String GET_WEEK_HL_COURSE_LIST = baseUrl + "content/v1/contentSubjectConfig/getContentSubjectListByPage";//获取周课程列表
    /**
     * type=2 is already in the query, so further parameters join with &.
     */
    public static final String GET_ROSE_PLAN_WEEK = baseUrl + "content/v1/contentSubjectConfig/getContentSubjectList?type=2";//获取课程一周主题
    public static final String GET_COURSE_BY_WEEK = baseUrl + "content/v1/contentSubjectConfig/getRoseGardenKpointList";//获取学历课程列表
    public static final String VIP_PLAN_LEARN_CLOCIN = baseUrl + "content/v1/note/checkClockin";//vip方案时学历打卡
    public static final String NEW_RECOMMEND = baseUrl + "content/v1/recommendation/v2/getListByKpointId";//获取课程推荐课程
    /****************************************用于除零方案的借口****************************/
    public static final String GET_INVITELOG = baseUrl + "user/v1/userInviteLog";//获取邀请的人
    public static final String GET_NEW_PlAY = baseUrl + "content/v1/learnRecord/last";//获取最近播放
    /**
     * The trailing /8 is a fixed path segment built into the address, so callers cannot change it
     * through this field.
     */
    public static final String CHECK_INVITE_TASK = baseUrl + "user/v1/userInviteLog/isSuccess/8";//查询邀请好友的任务是否完成
    public static final String CHECK_COMMUNITY_TIP = baseUrl + "user/v1/userLevelApply/unread";//查询 社区经理申请是否通过的提示
    public static final String DISMISS_COMMUNITY_TIP = baseUrl + "user/v1/userLevelApply/read/";//不在根据社区经理申请是否通过的提示
    //获取banner
    public static final String GET_ALL_BANNER = baseUrl + "marketing/advert/getByCondition";//获取全球轮播图
    public static final String GET_HOT_COURSE_LIST = baseUrl + "content/v1/courseRank/list"; //首页热度排行
    public static final String SEARCH_CLOCKIN_NOTES = baseUrl + "content/v1/note/search"; //学历搜索

    public static final String GET_GROUND_CARD = baseUrl + "content/v1/coupons/group/page"; //获取 特训营的 领卡方案
    public static final String GET_GROUND_BUY_HISTORY = baseUrl + "pay/v1/order/couponsOrder/list"; //获取 领卡购买记录
    /**
     * The NEW_ addresses in this block all sit under content/v1/course/common. They are separate
     * routes from the older fields with similar names, such as first_recommend and course_detail.
     */
    public static final String NEW_WELFARE = baseUrl + "content/v1/course/common/welfare"; //获取 福利多多
    public static final String NEW_CHARITABLE = baseUrl + "content/v1/course/common/charity"; //获取 分配的福利多多
    public static final String NEW_HOT_COURSE = baseUrl + "content/v1/course/common/rank"; //获取 热榜
    public static final String NEW_FIRST_RECOMMEND = baseUrl + "content/v1/course/common/firstPageRecommend"; //获取 首页推荐
    public static final String NEW_FIRST_LASTEST = baseUrl + "content/v1/course/common/latestCourse"; //获取 首页最新课程
    public static final String NEW_HL_RECOMMENDCOURSE = baseUrl + "content/v1/course/common/kpointRecommendation"; //获取 学历推荐
    public static final String NEW_GOOD_COURSE = baseUrl + "content/v1/course/common/listByCategory"; //分类课程列表
    public static final String NEW_USER_COURSE = baseUrl + "content/v1/course/common/getUserCourse"; //他人的课程
    public static final String NEW_MINE_BUY_COURSE = baseUrl + "content/v1/course/common/getPurchased"; //获取已经购买的课程
    public static final String NEW_COURSE_DETAILS = baseUrl + "content/v1/course/common/details"; //获取课程详情
    public static final String GET_TAECHER_DATA = baseUrl + "user/v1/getCourseAuthor"; //获取老师信息
    /**
     * Fixed at class load like every other address here, so a different app.api.base takes effect
     * only if it is set before Connects is first initialized.
     */
    public static final String GET_CASHING_HISTORY = baseUrl + "pay/v1/account/wallet/withdraw/checkList"; //获取提现记录

}

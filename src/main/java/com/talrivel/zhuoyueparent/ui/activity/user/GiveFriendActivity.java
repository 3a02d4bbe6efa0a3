/*
 * Shows a course being given as a gift and lets the user either share the gift or open its
 * progress. ARouter supplies courseId, type and orderId from the intent. initView then picks a
 * branch by type, shows one cover view and starts requests whose callbacks fill the title, author,
 * cover and price through runOnUiThread. It also sets giftType, which giftShared later sends
 * together with orderId and the user id. The detail and price requests run independently, so
 * either may finish first. The failure callbacks are empty, so a failed request leaves the views
 * as the layout drew them.
 */
package com.talrivel.zhuoyueparent.ui.activity.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.BaseActivity;
import com.talrivel.zhuoyueparent.entity.Course;
import com.talrivel.zhuoyueparent.entity.CourseDetail;
import com.talrivel.zhuoyueparent.entity.GiftShared;
import com.talrivel.zhuoyueparent.entity.MicroCourse;
import com.talrivel.zhuoyueparent.entity.ShareBean;
import com.talrivel.zhuoyueparent.entity.User;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.router.RouterCenter;
import com.talrivel.zhuoyueparent.utils.AppUtils;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.utils.GlideUtil;
import com.talrivel.zhuoyueparent.utils.LogUtil;
import com.talrivel.zhuoyueparent.view.CommentView;
import com.talrivel.zhuoyueparent.view.TitleBar;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * 赠送好友
 */
@Route(path = "/user/friend")
public class GiveFriendActivity extends BaseActivity {
    @BindView(R.id.titlebar)
    public TitleBar titleBar;
    @BindView(R.id.give_friend)
    public LinearLayout give_friend;
    @BindView(R.id.give_progress)
    public LinearLayout give_progress;
    @BindView(R.id.iv_item_other_icon)
    public ImageView cover;
    @BindView(R.id.iv_item_other_icon2)
    public ImageView cover2;
    @BindView(R.id.iv_item_other_icon3)
    public ImageView cover3;
    @BindView(R.id.tv_item_other_title)
    public TextView giftTitle;
    @BindView(R.id.tv_item_other_usertitle)
    public TextView gift_user;
    @BindView(R.id.price_txt)
    public TextView price_txt;
    @BindView(R.id.notice)
    public TextView notice;
    @BindView(R.id.tv_item_smallcourse_tiemlength)
    public TextView time_length;
    /**
     * For types 1 and 2 this names the course in the detail and price requests; for type 3 it is
     * written directly into price_txt.
     */
    @Autowired(name = "courseId")
    String courseId;
    /**
     * Any value other than 1, 2 or 3 shows no cover, starts no request and leaves giftType null.
     */
    @Autowired(name = "type")
    int type;//课程类型:1 普通课程 2小课   3合伙人
    /**
     * Set only in initView to "course", "micro" or "partner" by type, and sent as the giftType
     * parameter of the share request.
     */
    String giftType;
    @Autowired(name = "orderId")
    String orderId;
    /**
     * Written by the getPrice callback and used only to format price_txt.
     */
    Double price;





    @Override
    public int getContentView() {
        return R.layout.activity_give_friend;
    }

    @Override
    public void initView() {
        titleBar.setTitle("送给好友");
        titleBar.setLeftImageResource(R.mipmap.exit_black);
        LogUtil.e("orderId--------------------------------------------"+orderId);
        give_progress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouterCenter.toGiveDetail(orderId,type);
            }
        });
        give_friend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                giftShared();
            }
        });
        // Types 1 and 2 load the title, author and cover from the server and then request the
        // price; type 3 uses fixed local content instead.
        if (type==1){
            cover.setVisibility(View.VISIBLE);
            getCourseDetail();
            getPrice();
            giftType="course";
        }else if (type==2){
            cover2.setVisibility(View.VISIBLE);
            time_length.setVisibility(View.VISIBLE);
            getMicroCourseDetail();
            getPrice();
            giftType="micro";
        }else if (type==3){
            cover3.setVisibility(View.VISIBLE);
            // Partner gifts never request a price, because getPrice returns early for type 3, so
            // this text is not overwritten.
            price_txt.setText(courseId);
            Glide.with(this).load(R.mipmap.ic_launcher).into(cover3);
            giftTitle.setText("育儿堂·社区大家长 群主");
            giftType="partner";
        }
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initData() {
    }

    /**
     * Each tap sends a fresh request for this order's share data. When the response parses to a
     * GiftShared, it builds a web-link ShareBean from that object's title, description, image and
     * base URL. It then passes the bean to CommentView.shareWeChat with 1.
     */
    private void giftShared() {
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        map.put("userId", AppUtils.getUserId(this));
        map.put("giftType", giftType);
        HttpHelper.gethttpHelper().doGet("https://prodapi.example/api/content/contentShare/giftShare", map, new CallBack() {
            @Override
            public void success(int type, final String result) {
                // Results reported with callback type 2 are not shared; any other type is parsed.
                if (type != 2) {
                    final GiftShared giftShared = (GiftShared) DataFactory.getInstanceByJson(GiftShared.class, result);
                    // A null parse result ends the tap without any share.
                    if (giftShared == null) {
                        return;
                    }
                    GiveFriendActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            CommentView commentView = new CommentView(GiveFriendActivity.this);
                            ShareBean shareBean = new ShareBean();
                            shareBean.setRescouseType(ShareBean.RescouseType.WEBURL);
                            shareBean.setTitle(giftShared.getTitle());
                            shareBean.setDescription(giftShared.getDescription());
                            shareBean.setImage(giftShared.getImag());
                            shareBean.setUrl(giftShared.getBaseurl());
                            commentView.shareWeChat(shareBean, 1);

                        }
                    });
                }
            }

            @Override
            public void failure(int type, String msg) {

            }
        });
    }

    // 获取微课详情
    private void getMicroCourseDetail() {
        Map<String, Object> map = new HashMap<>();
        // The detail URL is smallcourse_detail plus "/" plus courseId, so courseId "42" gives
        // ".../42"; the type parameter is fixed at 4.
        map.put("type", 4);
        String url = Connects.smallcourse_detail + "/" + courseId;
        HttpHelper.gethttpHelper().doGet(url, map, new CallBack() {
            @Override
            public void success(int type, String result) {
                final MicroCourse microCourse = (MicroCourse) DataFactory.getInstanceByJson(MicroCourse.class, result);
                if (microCourse != null) {
                    GiveFriendActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            giftTitle.setText(microCourse.getTitle());
                            Glide.with(GiveFriendActivity.this).load("http://oss.example/" + microCourse.getCoverImage()).apply(GlideUtil.getCourseOptions()).into(cover2);
                           // The author line adds "·" and the title only when the title is
                           // non-blank and not the literal text "null". For example, a title of
                           // "teacher" gives "<nickname>·teacher", while a blank title leaves just
                           // the name from AppUtils.getNickName.
                           if (StringUtils.isNotBlank(microCourse.getUserTitle()) && !"null".equals(microCourse.getUserTitle())){
                               gift_user.setText(AppUtils.getNickName(microCourse.getUserName())+"·"+microCourse.getUserTitle());
                           }else {
                               gift_user.setText(AppUtils.getNickName(microCourse.getUserName()));
                           }
                        }
                    });
                }
            }

            @Override
            public void failure(int type, String msg) {

            }
        });
    }
    // 获取课程详情
    private void getCourseDetail() {
        // The response nests the course under courseData and the author under userData. The views
        // update only when both are present, so a missing author also leaves the title unset.
        Map<String, Object> map = new HashMap<>();
        map.put("courseId", courseId);
        HttpHelper.gethttpHelper().doGet("https://prodapi.example/api/content/v1/app/getCourseDetails", map, new CallBack() {
            @Override
            public void success(int type, String result) {
                Course course = (Course) DataFactory.getInstanceByJson(Course.class, result);
                if (course != null) {
                    final CourseDetail courseDetail = course.getCourseData();
                    if (courseDetail != null) {
                        final User userData = course.getUserData();
                        if (userData != null){
                            GiveFriendActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    giftTitle.setText(courseDetail.getCourseName());
                                    // An exception while starting the cover load is printed and
                                    // does not stop the author line below from being set.
                                    try {
                                        Glide.with(GiveFriendActivity.this).load("http://oss.example/" + courseDetail.getCoverImageVertical()).apply(GlideUtil.getCourseOptions()).into(cover);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    if (StringUtils.isNotBlank(userData.getTitle()) && !"null".equals(userData.getTitle())){
                                        gift_user.setText(AppUtils.getNickName(userData.getNickname())+"·"+userData.getTitle());
                                    }else {
                                        gift_user.setText(AppUtils.getNickName(userData.getNickname()));
                                    }
                                }
                            });
                        }
                    }
                }
            }

            @Override
            public void failure(int type, String msg) {

            }
        });
    }
    // 获取课程价格
    private void getPrice() {
        Map<String, Object> map = new HashMap<>();
        map.put("objectId", courseId);
        // The objectType sent equals type for types 1 and 2. Any other type returns before a
        // request is made.
        if (type == 1) {
            map.put("objectType", 1);
        } else if (type == 2) {
            map.put("objectType", 2);
        }else {
            return;
        }
        HttpHelper.gethttpHelper().doGet(Connects.get_price, map, new CallBack() {
            @Override
            public void success(int type, String result) {
                // The price string is parsed to a Double and shown in its Double text form. For
                // example, "99" is displayed as "￥99.0".
                price = Double.parseDouble(DataFactory.getValue("price", result));
                GiveFriendActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        price_txt.setText("￥" + price);
                    }
                });
            }

            @Override
            public void failure(int type, String msg) {

            }
        });
    }
}

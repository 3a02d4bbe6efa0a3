/*
 * Shows one giftable item and lets the user share it to WeChat or open its gift progress. The item
 * is a course, a micro course or a community role, chosen by the injected type. initView wires the
 * two click handlers and then branches on type. The course and micro course branches start
 * asynchronous GET requests. Their callbacks parse the JSON and post view updates through
 * runOnUiThread. The giftType string set in that branch is sent later by giftShared, so the share
 * call depends on initView having run. orderId, courseId and type are read in initView and the
 * click handlers, so injection must fill them first.
 */
package com.talrivel.zhuoyueparent.ui.activity.wallet;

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
import com.talrivel.zhuoyueparent.base.XjfApplication;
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
import com.talrivel.zhuoyueparent.view.CommentView;
import com.talrivel.zhuoyueparent.view.TitleBar;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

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
     * Stays null when type is not 1, 2 or 3, and is then sent as null in the share request.
     */
    String giftType;
    /**
     * Holds 0 until injection supplies a "type" extra. It also picks the objectType sent in
     * getPrice.
     */
    @Autowired(name = "type")
    int type;
    @Override
    public int getContentView() {
        return R.layout.activity_give_friend;
    }

    @Override
    public void initView() {
        titleBar.setTitle("送给好友");
        titleBar.setLeftImageResource(R.mipmap.exit_black);

        give_progress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // orderId and type are read when the click happens, not when the listener is
                // created.
                RouterCenter.toGiveDetail(orderId, type);
            }
        });

        give_friend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                giftShared();
            }
        });

        // Each branch makes only its own cover visible. Any other type leaves all three covers
        // hidden and starts no request.
        if (type == 1) {
            //课程
            cover.setVisibility(View.VISIBLE);
            getCourseDetail();
            // The detail and price requests run at the same time and may finish in either order.
            // They write to different views, so the order does not matter.
            getPrice();
            giftType = "course";
        } else if (type == 2) {
            //微课
            cover2.setVisibility(View.VISIBLE);
            time_length.setVisibility(View.VISIBLE);
            getMicroCourseDetail();
            getPrice();
            giftType = "micro";
        } else if (type == 3) {
            //社群

            cover3.setVisibility(View.VISIBLE);
            // The community case makes no request: courseId is shown as-is in the price view, and
            // the title and icon are fixed.
            price_txt.setText(courseId);
            Glide.with(XjfApplication.context).load(R.mipmap.ic_launcher).into(cover3);
            giftTitle.setText("家慧库·社区大家长 群主");

            giftType = "partner";        }
    }

    /**
     * Sends orderId, the current user id and giftType as query parameters. The response supplies
     * the title, description, image and link for a web-URL share to WeChat.
     */
    private void giftShared() {
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        params.put("userId", AppUtils.getUserId(this));
        params.put("giftType", giftType);
        HttpHelper.getHttpHelper().doGet(Connects.gift_shared, params, new CallBack() {
            @Override
            public void success(int code, String data) {
                // A result code of 2 ends the callback, so nothing is shared.
                if (code == 2) {
                    return;
                }
                final GiftShared giftShared = (GiftShared) DataFactory.getInstanceByJson(GiftShared.class, data);
                if (giftShared == null) {
                    return;
                }
                // The callback may not run on the main thread, so building the share view is
                // posted to the UI thread.
                runOnUiThread(new Runnable() {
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

            @Override
            public void failure(int code, String data) {

            }
        });
    }

    /**
     * These fields are used above in initView; their position in the class has no effect on when
     * injection fills them.
     */
    @Autowired(name = "orderId")
    String orderId;
    @Autowired(name = "courseId")
    String courseId;

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {

    }

    /**
     * Builds the URL by adding courseId as a path segment. For example, courseId "42" requests
     * smallcourse_detail + "/42", with type=4 as a query parameter.
     */
    private void getMicroCourseDetail(){
        Map<String, Object> params = new HashMap<>();
        params.put("type", 4);
        String urlData = Connects.smallcourse_detail + "/" + courseId;
        HttpHelper.getHttpHelper().doGet(urlData, params, new CallBack() {
            @Override
            public void success(int code, String data) {
                final MicroCourse microCourse = (MicroCourse) DataFactory.getInstanceByJson(MicroCourse.class, data);
                if(microCourse == null){
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        giftTitle.setText(microCourse.getTitle());
                        // The returned cover path is appended to the fixed media host to form the
                        // image URL.
                        Glide.with(XjfApplication.context).load("http://oss.media.example/" + microCourse.getCoverImage()).apply(GlideUtil.getCourseOptions()).into(cover2);
                        // The "·title" suffix is added only when the title is non-blank and not
                        // the literal text "null". Otherwise only the converted user name is
                        // shown.
                        if (StringUtils.isNotBlank(microCourse.getUserTitle()) && !"null".equals(microCourse.getUserTitle()))
                            gift_user.setText(AppUtils.getNickName(microCourse.getUserName()) + "·" + microCourse.getUserTitle());
                        else
                            gift_user.setText(AppUtils.getNickName(microCourse.getUserName()));
                    }
                });
            }

            @Override
            public void failure(int code, String data) {

            }
        });
    }

    /**
     * Asks for course details by courseId. Nothing is shown unless the response has both the
     * course data and the user data.
     */
    private void getCourseDetail() {
        Map<String, Object> params = new HashMap<>();
        params.put("courseId", courseId);
        HttpHelper.getHttpHelper().doGet(Connects.course_detail, params, new CallBack() {
            @Override
            public void success(int code, String data) {
                Course course = (Course) DataFactory.getInstanceByJson(Course.class, data);
                if (course == null)
                    return;
                final CourseDetail courseDetail = course.getCourseData();
                final User userData = course.getUserData();
                if (courseDetail== null || userData== null) {
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        giftTitle.setText(courseDetail.getCourseName());
                        // Any exception from loading the image is caught here, so the author line
                        // below is still filled in.
                        try {
                            Glide.with(XjfApplication.context).load("http://oss.media.example/" + courseDetail.getCoverImageVertical()).apply(GlideUtil.getCourseOptions()).into(cover);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // The same rule as for micro courses: the title follows a "·" only when it
                        // is non-blank and not "null".
                        if (StringUtils.isNotBlank(userData.getTitle()) && !"null".equals(userData.getTitle()))
                            gift_user.setText(AppUtils.getNickName(userData.getNickname()) + "·" + userData.getTitle());
                        else
                            gift_user.setText(AppUtils.getNickName(userData.getNickname()));
                    }
                });
            }

            @Override
            public void failure(int code, String data) {

            }
        });
    }

    /**
     * Written in the price callback and read in the runnable it posts to the UI thread.
     */
    Double price;

    /**
     * objectType matches type for courses (1) and micro courses (2). Any other type returns before
     * a request is sent.
     */
    private void getPrice() {
        Map<String, Object> params = new HashMap<>();
        params.put("objectId", courseId);
        if (type == 1){
            params.put("objectType", 1);
        }else if (type == 2){
            params.put("objectType", 2);
        }else{
            return;
        }

        HttpHelper.getHttpHelper().doGet(Connects.get_price, params, new CallBack() {
            @Override
            public void success(int code, String data) {
                // The value of the "price" key is parsed as a double, and its Double text is shown
                // after "￥". For example, 99 appears as "￥99.0".
                price = Double.parseDouble(DataFactory.getValue("price", data));
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        price_txt.setText("￥" + price);
                    }
                });
            }

            @Override
            public void failure(int code, String data) {

            }
        });
    }
}

/*
 * Bottom bar of a course detail screen: it shows a price or study label, a membership entry and a
 * share entry, and turns taps into calls on an OnCourseBottomClickListener supplied by the host.
 * setCourseBottomView must run first, since the member and buy taps return early while no
 * CourseDetail is stored and the share items need it to act. The same rule decides watching in
 * three places: a free, bought or authorised course can be watched, any other must be bought.
 * Sharing opens a three-item bottom dialog whose poster item fetches a QR code string from the
 * server and shows it with the course's ad image.
 */
package com.talrivel.zhuoyueparent.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.entity.CourseDetail;
import com.talrivel.zhuoyueparent.entity.User;
import com.talrivel.zhuoyueparent.entity.UserInformation;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.router.RouterCenter;
import com.talrivel.zhuoyueparent.ui.activity.video.CourseCompleteDetailActivity;
import com.talrivel.zhuoyueparent.ui.dialog.BottomDialog;
import com.talrivel.zhuoyueparent.ui.dialog.CourseBillDialog;
import com.talrivel.zhuoyueparent.ui.dialog.CustomDialog;
import com.talrivel.zhuoyueparent.utils.AppUtils;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.utils.QrCodeUtils;
import com.talrivel.zhuoyueparent.utils.ShareUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * 课程详情底部
 */
public class CourseBottomView extends LinearLayout {

    /**
     * Also cast to Activity for sharing and for the poster dialog, so the host context must be an
     * Activity for those paths.
     */
    Context context;
    @BindView(R.id.tv_coursedetail_price)
    public TextView tvPrice; //原价价格
    @BindView(R.id.tv_coursedetail_discountprice)
    public TextView tvDiscountprice; //折扣/现价价格
    @BindView(R.id.ll_coursedetail_member)
    public LinearLayout llMember; //点击购买会员
    @BindView(R.id.ll_coursedetail_buyorwatch)
    public LinearLayout llBuyorwatch;//购买课程

    private boolean isCollection; //是否收藏
    /**
     * The buy tap and the group-owner path call this without a null check, so it must be set
     * before those taps happen.
     */
    public OnCourseBottomClickListener onCourseBottomClickListener;
    private CourseDetail courseDetail;

    private CustomDialog customDialog;
    private BottomDialog bottomDialog;

    public CourseBottomView(Context context) {
        this(context, null);
    }

    public CourseBottomView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CourseBottomView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    private void init() {
        View rootView = LayoutInflater.from(context).inflate(R.layout.layout_course_bottom, this);
        // Binds the @BindView fields and the @OnClick method to views inside the inflated layout;
        // the fields are null before this runs.
        ButterKnife.bind(this, rootView);
    }

    /**
     * 设置课程底部信息
     *
     * @param courseDetail
     */
    public void setCourseBottomView(CourseDetail courseDetail) {
        if (courseDetail == null) {
            return;
        }
        this.courseDetail = courseDetail;
        // Any value of getWhetherFree other than 0 takes the last branch and is shown as ready to
        // study.
        if (courseDetail.getWhetherFree() == 0) {//收费课程
            //用户已经购买
            if (courseDetail.isBuy()) {
                try {
                    llMember.setVisibility(GONE);
                    tvDiscountprice.setText("立即学习");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (courseDetail.isAuth()) {
                try {
                    llMember.setVisibility(GONE);
                    tvDiscountprice.setText("立即学习");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    llMember.setVisibility(VISIBLE);
                    // The current-price wording is used only when the market price is higher, e.g.
                    // 99 against 49 shows the current price label with ¥49; equal prices such as
                    // 49 and 49 show the buy label.
                    if (courseDetail.getMarketPrice() > courseDetail.getDiscountPrice()) {
                        tvDiscountprice.setText("现价 ¥" + courseDetail.getDiscountPrice());
                    } else {
                        tvDiscountprice.setText("购买 ¥" + courseDetail.getDiscountPrice());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            try {
                llMember.setVisibility(GONE);
                tvDiscountprice.setText("立即学习");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @OnClick({R.id.ll_coursedetail_member, R.id.ll_coursedetail_buyorwatch, R.id.ll_coursedetail_share})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_coursedetail_member:  //开通会员
                if (courseDetail == null) {
                    return;
                }
                // The member tap does not act directly; getUserInformation fetches the profile and
                // decides where to go.
                getUserInformation();
                break;
            case R.id.ll_coursedetail_buyorwatch: //购买课程
                if (courseDetail == null) {
                    return;
                }
                // Mirrors the rule in setCourseBottomView so the action matches the label shown.
                if (courseDetail.getWhetherFree() == 0) {//收费课程
                    //用户已经购买
                    if (courseDetail.isBuy()) {
                        onCourseBottomClickListener.buyOrWatch(true);
                    } else if (courseDetail.isAuth()) {
                        onCourseBottomClickListener.buyOrWatch(true);
                    } else {
                        onCourseBottomClickListener.buyOrWatch(false);
                    }
                } else {
                    onCourseBottomClickListener.buyOrWatch(true);
                }
                break;
            case R.id.ll_coursedetail_share:  //分享
                showShareBottomDialog();
                break;
        }
    }

    /**
     * 分享
     */
    private void showShareBottomDialog() {
        // Only positions 0 and 1 do work in onItemClick; position 2, the cancel item, just closes
        // the dialog.
        List<String> list = Arrays.asList("分享课程", "分享海报", "取消");
        bottomDialog = BottomDialog.showBottom(context, list,
                onItemClickListener);
    }

    /**
     * 分享监听
     */
    private BottomDialog.OnItemClickListener onItemClickListener = new BottomDialog.OnItemClickListener() {
        @Override
        public void onItemClick(int position) {
            // Position 0 shares the course link through ShareUtils with a new CommentView; the
            // arguments 2 and 5 match the objectType and type sent by getQrcode.
            if (position == 0 && courseDetail != null) {
                CommentView noticeView = new CommentView(context);
                ShareUtils.share((Activity) context, 2, 5, courseDetail.getCourseId(), noticeView, null);
            } else if (position == 1) {
                if (courseDetail != null) {
                    getQrcode();
                }
            }
            // Runs for every position, including when courseDetail is null and nothing was shared.
            bottomDialog.cancel();
        }
    };

    /**
     * 获取二维码等
     */
    private void getQrcode() {
        // Loading dialog shown while the QR content is fetched. Success and failure both cancel it.
        customDialog = CustomDialog.show(context, true);
        Map<String, Object> params = new HashMap<>();
        // userId is added only for a logged-in viewer whose stored id is not blank; otherwise the
        // request goes without it.
        params.put("objectType", 2);
        params.put("type", 5);
        params.put("id", courseDetail.getCourseId());
        if (AppUtils.isLogin(context)) {
            if (StringUtils.isNotBlank(AppUtils.getUserId(context))) {
                params.put("userId", AppUtils.getUserId(context));
            }
        }
        // Used only so the callbacks below can pass their dialog and toast work to runOnUiThread.
        CourseCompleteDetailActivity completeDetailActivity = new CourseCompleteDetailActivity();
        HttpHelper.getHttpHelper().doGet(Connects.qrcode_content_url, params, new CallBack() {
            @Override
            public void success(int code, String result) {
                completeDetailActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        customDialog.cancel();
                        try {
                            // Quotes are stripped from the body before decoding; any exception
                            // from decoding or from showing the poster is caught below and gives
                            // the same failure toast.
                            Bitmap qrcodeBitmap = QrCodeUtils.convertStringToIcon(result.replace("\"", ""));
                            User userBean = AppUtils.getUserBean(context);
                            // The poster needs the course, the stored user and the bitmap. If any
                            // is missing, a short toast shows instead.
                            if (courseDetail != null && userBean != null && qrcodeBitmap != null) {
                                CourseBillDialog.showCourseBill((Activity) context, courseDetail.getAdImage(), userBean, qrcodeBitmap);
                            } else {
                                Toast.makeText(context, "分享失败", Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(context, "分享失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }

            @Override
            public void failure(int code, String msg) {
                completeDetailActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        customDialog.cancel();
                        Toast.makeText(context, "分享失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    /**
     * 获取用户信息
     */
    private void getUserInformation() {
        HttpHelper.getHttpHelper().doGet(Connects.user_imformation, null, new CallBack() {
            @Override
            public void success(int code, String result) {
                // Users who are not group owners are sent to the community page instead; group
                // owners get the same watch-or-buy decision as the buy tap.
                UserInformation userBean = DataFactory.getInstanceByJson(UserInformation.class, result);
                if(userBean.isGroupOwer()){
                    if (courseDetail.getWhetherFree() == 0) {
                        //用户已经购买
                        if (courseDetail.isBuy()) {
                            onCourseBottomClickListener.buyOrWatch(true);
                        } else if (courseDetail.isAuth()) {
                            onCourseBottomClickListener.buyOrWatch(true);
                        } else {
                            onCourseBottomClickListener.buyOrWatch(false);
                        }
                    } else {
                        onCourseBottomClickListener.buyOrWatch(true);
                    }
                }else{
                    RouterCenter.toUserCommunity();
                }
            }

            // A failed profile request does nothing, with no message to the user.
            @Override
            public void failure(int code, String msg) {

            }
        });
    }

    public void setOnCourseBottomClickListener(OnCourseBottomClickListener onCourseBottomClickListener) {
        this.onCourseBottomClickListener = onCourseBottomClickListener;

    }

    /**
     * Host callbacks; buyOrWatch(true) means the course can be watched now and false means it must
     * be bought first.
     */
    public interface OnCourseBottomClickListener {
        void buyMember();
        void buyOrWatch(boolean bool);
        void collection(boolean collection);
    }
}

/*
 * Runs the order-and-pay screen for one paid item: a course when the Intent carries "course_id",
 * otherwise a micro course when it carries "microcourse_id", recorded in fromType. initView loads
 * the item's details, and every onResume loads the title, then the price, then the balance check
 * chained after the price. The user picks WeChat, Alipay or balance (payType). The commit button
 * creates an order on the server, then requests payment parameters for it. WeChat results arrive
 * as an EventBus WeiXin event, Alipay results as a Handler message, and balance payments finish in
 * the HTTP callback; each success calls setPayResult.
 */
package com.talrivel.zhuoyueparent.ui.activity.common;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.XjfApplication;
import com.talrivel.zhuoyueparent.base.BaseActivity;
import com.talrivel.zhuoyueparent.entity.BalanceAEntity;
import com.talrivel.zhuoyueparent.entity.Course;
import com.talrivel.zhuoyueparent.entity.CourseDetail;
import com.talrivel.zhuoyueparent.entity.MicroCourse;
import com.talrivel.zhuoyueparent.entity.Order;
import com.talrivel.zhuoyueparent.entity.PayData;
import com.talrivel.zhuoyueparent.entity.User;
import com.talrivel.zhuoyueparent.entity.UserInformation;
import com.talrivel.zhuoyueparent.entity.WeiXin;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.payzfb.PayResult;
import com.talrivel.zhuoyueparent.router.RouterCenter;
import com.talrivel.zhuoyueparent.ui.activity.course.CourseCompleteDetailActivity;
import com.talrivel.zhuoyueparent.ui.activity.user.LearnMoneyAddActivity;
import com.talrivel.zhuoyueparent.ui.activity.user.LoginActivity;
import com.talrivel.zhuoyueparent.ui.activity.video.SmallCompletePlayActivity;
import com.talrivel.zhuoyueparent.utils.AppManager;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.utils.GlideUtil;
import com.talrivel.zhuoyueparent.utils.IpGetUtil;
import com.talrivel.zhuoyueparent.utils.LogUtil;
import com.talrivel.zhuoyueparent.utils.PreferencesUtils;
import com.talrivel.zhuoyueparent.view.CustomDialog;
import com.talrivel.zhuoyueparent.view.PayDetalDialog;
import com.talrivel.zhuoyueparent.view.TitleBar;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 下单支付页面
 */
public class PayPreActivity extends BaseActivity {


    @BindView(R.id.titlebar)
    public TitleBar titleBar;
    @BindView(R.id.course_ic)
    public ImageView course_ic;
    @BindView(R.id.micro_ic)
    public ImageView micro_ic;
    @BindView(R.id.paypre_coursename)
    public TextView paypre_coursename;
    @BindView(R.id.paypre_author)
    public TextView paypre_author;
    @BindView(R.id.paypre_number)
    public TextView paypre_number;
    /**
     * Shows the fetched price followed by the learning-coin unit, e.g. "99.0 学习币".
     */
    @BindView(R.id.price)
    public TextView priceText;
    /**
     * Shows "¥ price" while WeChat or Alipay is selected and "学习币 subBalance" while balance is
     * selected.
     */
    @BindView(R.id.pay_number)
    public TextView pay_number;
    @BindView(R.id.paypre_wechat)
    public ImageView paypre_wechat;
    @BindView(R.id.paypre_zfb)
    public ImageView paypre_zfb;
    @BindView(R.id.paypre_balance)
    public ImageView paypre_balance;
    /**
     * Shows "-subGiftBalance" in balance mode and is cleared when WeChat or Alipay is chosen.
     */
    @BindView(R.id.balancePayA)
    public TextView balancePayA;
    @BindView(R.id.paypre_description)
    public TextView paypre_description;
    @BindView(R.id.commit)
    public TextView commit;
    /**
     * balanceNum shows the account balance and balanceNumA the gift balance, both from the
     * checkBalance response.
     */
    @BindView(R.id.balanceNum)
    public TextView balanceNum;
    @BindView(R.id.balanceNumA)
    public TextView balanceNumA;
    /**
     * Enabled and paired with a visible addText only when the balance is below the price; clicking
     * it opens LearnMoneyAddActivity.
     */
    @BindView(R.id.add_balance)
    public LinearLayout add_balance;
    @BindView(R.id.addText)
    public TextView addText;
    /**
     * Filled from the coupon result in onActivityResult and used only for the coupon label.
     */
    private String couponName;
    //课程id
    private String courseId;
    /**
     * From the "isGift" extra, default false. When true, the order gets gift fields and a
     * successful payment opens the gift screen instead of the completion page, without finishing
     * this activity.
     */
    private boolean isGift;
    private User userData;
    /**
     * A new dialog is built on every pay_detail click from the current price, balance figures and
     * payType.
     */
    private PayDetalDialog payDetalDialog;
    //微课id
    private String microcourseId;
    //价格
    private double price;
    /**
     * subBalance and subGiftBalance come from checkBalance. They feed the balance-mode labels and
     * the detail dialog; both stay 0.0 until that request succeeds.
     */
    private double subBalance;
    private double subGiftBalance;
    /**
     * Coupon draw id from onActivityResult, sent as couponDrawId only with course orders; null if
     * no coupon result has arrived.
     */
    private String drawId;
    //订单
    private Order order;
    //不同种类
    private int fromType;
    /**
     * 1 = WeChat, 2 = Alipay, 3 = balance, set by the payment rows in Onclick. It starts at 1, so
     * WeChat is the selection before any row is tapped.
     */
    private int payType = 1;
    /**
     * Set to true by getCanBalance only when the account is usable and the balance covers the
     * price. In balance mode it decides whether commit is enabled.
     */
    private boolean canUseBalamce = false;
    /**
     * Progress dialog created by creatOrder. It stays up across both the create and pay requests
     * and is dismissed in their callbacks.
     */
    private CustomDialog dialog;
    /**
     * COUPON_CODE is the request code and COUPON_RESULT_CODE the result code that onActivityResult
     * requires before reading coupon extras.
     */
    public static final int COUPON_CODE = 1;
    private static final int COUPON_RESULT_CODE = 2;
    //消息
    private static final int SDK_PAY_FLAG = 1;
    private static final int PERMISSIONS_REQUEST_CODE = 1002;

    //支付宝支付结果
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The Handler is created while the activity is constructed on the main thread, so this
            // method runs there and can show toasts and navigate.
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the Map returned by PayTask.payV2 in pay(String).
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    // Only the exact status "9000" counts as success; any other status shows
                    // "支付失败" and setPayResult is not called.
                    if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
                        showToastShort(PayPreActivity.this, "支付成功");
                        setPayResult();
                        break;
                    }
                    showToastShort(PayPreActivity.this, "支付失败");
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    public int getContentView() {
        return R.layout.activity_course_pay_pre;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestPermission();
        // Registration lets Event(WeiXin) receive payment results; onDestroy unregisters.
        EventBus.getDefault().register(this);
    }


    //点击监听
    @Override
    public void initListener() {

    }

    @Override
    public void initView() {
        // A non-blank course_id wins even if microcourse_id is also present. If neither is set,
        // fromType stays 0, no details are loaded, and getPrice returns without a request.
        Intent intent = getIntent();
        courseId = intent.getStringExtra("course_id");
        microcourseId = intent.getStringExtra("microcourse_id");
        isGift = intent.getBooleanExtra("isGift", false);
        if (StringUtils.isNotBlank(courseId)) {
            fromType = 1;
            getCourseDetail();
        } else if (StringUtils.isNotBlank(microcourseId)) {
            fromType = 2;
            getMicroCourseDetail();
        }
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onResume() {
        // Runs on every resume, so price and balance are fetched again after coming back from the
        // top-up screen opened by add_balance.
        super.onResume();
        getUserInformation();
        getPrice();
    }

    /**
     * Only sets the title bar. Gift mode takes priority, then the group-owner title, then "支付详情".
     * A failed request leaves the title unchanged.
     */
    private void getUserInformation() {
        HttpHelper.gethttpHelper().doGet(Connects.user_imformation, null, new CallBack() {
            @Override
            public void success(int type, String result) {
                UserInformation userInformation = (UserInformation) DataFactory.getInstanceByJson(UserInformation.class, result);
                // The parsed result is applied inside runOnUiThread because it touches titleBar.
                PayPreActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isGift) {
                            titleBar.setTitle("赠送好友");
                        } else {
                            if (userInformation.isGroupOwer()) {
                                titleBar.setTitle("社群成员专享价");
                            } else {
                                titleBar.setTitle("支付详情");
                            }
                        }
                    }
                });

            }

            @Override
            public void failure(int type, String msg) {

            }


        });

    }

    //获取微课详情
    private void getMicroCourseDetail() {
        Map<String, Object> map = new HashMap<>();
        // The query adds "type" = 4 to the request; the item id goes in the URL path.
        map.put("type", 4);
        String url = Connects.smallcourse_detail + "/" + microcourseId;
        HttpHelper.gethttpHelper().doGet(url, map, new CallBack() {
            @Override
            public void success(int type, String result) {
                // Kept in the microCourse field; the views are updated only when parsing gives a
                // non-null object.
                microCourse = (MicroCourse) DataFactory.getInstanceByJson(MicroCourse.class, result);
                if (null != microCourse) {
                    PayPreActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            paypre_coursename.setText(microCourse.getTitle());
                            //封面
                            course_ic.setVisibility(View.GONE);
                            micro_ic.setVisibility(View.VISIBLE);
                            // A failure while starting the Glide load is caught and printed, so
                            // the author and learner-count lines below are still set.
                            try {
                                Glide.with(PayPreActivity.this).load("http://oss.example/" + microCourse.getCoverImage()).apply(GlideUtil.getCourseOptions()).into(micro_ic);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            paypre_author.setText("主讲人：" + microCourse.getUserName());
                            paypre_number.setText(microCourse.getLookNum() + "人已学习");
                        }
                    });
                }
            }

            @Override
            public void failure(int type, String msg) {
                // A failure whose message contains "User Token" resets the stored user, token and
                // login flag, opens LoginActivity and closes this screen. Other failures are
                // ignored.
                if (msg.contains("User Token")) {
                    User user = new User();
                    PreferencesUtils.putBean(PayPreActivity.this, "user_info", user);
                    PreferencesUtils.setStringPreferences(PayPreActivity.this, "token", "");
                    PreferencesUtils.setBooleanPreferences(PayPreActivity.this, "is_login", false);
                    startActivity(LoginActivity.class);
                    finish();
                }
            }
        });
    }

    //获取课程详情
    private void getCourseDetail() {
        Map<String, Object> map = new HashMap<>();
        map.put("courseId", courseId);
        // Sends courseId as a query parameter. The response wraps the course data and the
        // lecturer's user data.
        HttpHelper.gethttpHelper().doGet("https://api.example/api/content/v1/app/getCourseDetails", map, new CallBack() {
            @Override
            public void success(int type, String result) {
                Course course = (Course) DataFactory.getInstanceByJson(Course.class, result);
                if (null != course) {
                    // courseDetail is kept as a field; if it is null, no view is updated.
                    courseDetail = course.getCourseData();
                    userData = course.getUserData();
                    PayPreActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (null != courseDetail) {
                                paypre_coursename.setText(courseDetail.getCourseName());
                                //封面
                                course_ic.setVisibility(View.VISIBLE);
                                micro_ic.setVisibility(View.GONE);

                                Glide.with(PayPreActivity.this).load("http://oss.example/" + courseDetail.getCoverImageVertical()).apply(GlideUtil.getCourseOptions()).into(course_ic);

                                // The author line is set only when the response carries user data,
                                // so it can keep its layout text.
                                if (null != course.getUserData()) {
                                    paypre_author.setText("主讲人：" + course.getUserData().getNickname());
                                }
                                paypre_number.setText(courseDetail.getPlayNum() + "人已学习");
                            }
                        }
                    });
                }

            }

            @Override
            public void failure(int type, String msg) {
                // Same token-expiry handling as getMicroCourseDetail: clear login state, go to
                // LoginActivity, finish.
                if (msg.contains("User Token")) {
                    User user = new User();
                    PreferencesUtils.putBean(PayPreActivity.this, "user_info", user);
                    PreferencesUtils.setStringPreferences(PayPreActivity.this, "token", "");
                    PreferencesUtils.setBooleanPreferences(PayPreActivity.this, "is_login", false);
                    startActivity(LoginActivity.class);
                    finish();
                }
            }
        });
    }


    @OnClick({R.id.commit, R.id.add_balance, R.id.choose_count, R.id.zfbLayout, R.id.wechatLayout, R.id.balanceLayout, R.id.pay_detail})
    public void Onclick(View view) {
        // Each payment row switches the selected icon and sets payType. Tapping the row already
        // selected repeats the same updates.
        switch (view.getId()) {
            case R.id.wechatLayout:
                paypre_wechat.setImageResource(R.mipmap.selected);
                paypre_zfb.setImageResource(R.mipmap.unselect);
                paypre_balance.setImageResource(R.mipmap.unselect);
                payType = 1;
                // The click arrives on the UI thread, so runOnUiThread runs this block right away
                // rather than later.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        pay_number.setText("¥ " + price);
                        balancePayA.setText("");
                        commit.setEnabled(true);
                        commit.setTextColor(Color.parseColor("#FF8100"));
                    }
                });
                break;
            case R.id.zfbLayout:
                paypre_wechat.setImageResource(R.mipmap.unselect);
                paypre_zfb.setImageResource(R.mipmap.selected);
                paypre_balance.setImageResource(R.mipmap.unselect);
                payType = 2;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        pay_number.setText("¥ " + price);
                        balancePayA.setText("");
                        commit.setEnabled(true);
                        commit.setTextColor(Color.parseColor("#FF8100"));
                    }
                });
                break;
            case R.id.balanceLayout:
                paypre_wechat.setImageResource(R.mipmap.unselect);
                paypre_zfb.setImageResource(R.mipmap.unselect);
                paypre_balance.setImageResource(R.mipmap.selected);
                payType = 3;
                // This block runs right away, so the canUseBalamce check below has the final say
                // on commit. For example, if the balance is below the price, commit ends up
                // disabled with the lighter "#FFC991" text.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        pay_number.setText("学习币 " + subBalance);
                        balancePayA.setText("-" + subGiftBalance);
                        commit.setEnabled(true);
                        commit.setTextColor(Color.parseColor("#FF8100"));
                    }
                });
                if (canUseBalamce) {
                    commit.setEnabled(true);
                    commit.setTextColor(Color.parseColor("#FF8100"));
                } else {
                    commit.setEnabled(false);
                    commit.setTextColor(Color.parseColor("#FFC991"));
                }

                break;
            // Balance mode passes the real subGiftBalance, subBalance and canUseBalamce. The other
            // modes pass price in both amount slots, zeros for the rest, and true.
            case R.id.pay_detail:
                if (payType == 3) {
                    payDetalDialog = new PayDetalDialog(this, price, subGiftBalance, 0, subBalance, payType,canUseBalamce);
                } else {
                    payDetalDialog = new PayDetalDialog(this, price, 0, 0, price, payType,true);
                }

                payDetalDialog.show();
                break;
            case R.id.commit:
                creatOrder();
                break;
            // Only shows a "no coupons" toast.
            case R.id.choose_count:
                showToastShort(this, "暂无优惠券");
                break;
            case R.id.add_balance:
                startActivity(LearnMoneyAddActivity.class);
                break;
        }
    }


    //创建订单
    public void creatOrder() {
        // The dialog is shown before the payType check so every branch has a dialog to close. The
        // else branch runs for any payType other than 0.
        dialog = CustomDialog.show(this, false);
        if (payType == 0) {
            showToastShort(this, "请选择支付方式");
            dialog.cancel();
            return;
        } else {
            Map<String, Object> map = new HashMap<>();
            // Every order carries orderSource 2. Course orders add productId and couponDrawId, and
            // micro orders add only productId.
            map.put("orderSource", 2);
            String url = "";
            if (fromType != 0) {
                if (fromType == 1) {
                    map.put("productId", courseId);
                    map.put("couponDrawId", drawId);
                    url = "https://api.example/api/pay/v1/order/course/create";
                } else if (fromType == 2) {
                    map.put("productId", microcourseId);
                    url = "https://api.example/api/pay/v1/order/micro/create";
                }
                // Gift orders add giftStatus 1 and giftNums 1 on top of the product fields.
                if (isGift) {
                    map.put("giftStatus", 1);
                    map.put("giftNums", 1);
                }

                HttpHelper.gethttpHelper().doPost(url, map, new CallBack() {
                    @Override
                    public void success(int type, String result) {
                        // The order is stored in a field because pay() reads its id and the gift
                        // branch of setPayResult uses it again.
                        order = (Order) DataFactory.getInstanceByJson(Order.class, result);
                        if (null == order) {
                            dialogCancel(dialog);
                            showToastUiShort(PayPreActivity.this, "支付失败");
                        } else {
                            // The dialog stays open here; pay() closes it when the payment request
                            // returns.
                            pay();
                        }
                    }

                    @Override
                    public void failure(int type, String msg) {
                        // Any failure closes the dialog and shows "支付失败". A "User Token" message
                        // also clears the login and opens LoginActivity.
                        dialogCancel(dialog);
                        showToastUiShort(PayPreActivity.this, "支付失败");
                        if (msg.contains("User Token")) {
                            User user = new User();
                            PreferencesUtils.putBean(PayPreActivity.this, "user_info", user);
                            PreferencesUtils.setStringPreferences(PayPreActivity.this, "token", "");
                            PreferencesUtils.setBooleanPreferences(PayPreActivity.this, "is_login", false);
                            startActivity(LoginActivity.class);
                            finish();
                        }
                    }
                });
            }
        }
    }

    //支付
    private void pay() {
        // The pay request sends the created order's id as orderNo, the device IP from IpGetUtil,
        // and accountType 1.
        Map<String, Object> map = new HashMap<>();
        map.put("orderNo", order.getId());
        map.put("ip", IpGetUtil.getIPAddress(PayPreActivity.this));
        map.put("accountType", 1);
        String url = "";
        if (payType == 0) {
            dialog.cancel();
            showToastShort(this, "请选择支付方式");
            return;
        } else {
            // The selection becomes the server's payType string: WeChat "22", Alipay "12", balance
            // "31".
            if (payType == 1) {
                //微信支付
                map.put("payType", "22");
            } else if (payType == 2) {
                //支付宝
                map.put("payType", "12");
            } else if (payType == 3) {
                //余额支付
                map.put("payType", "31");
            }
        }
        // The pay endpoint follows fromType, the same split used for the create endpoint in
        // creatOrder.
        if (fromType != 0) {
            if (fromType == 1) {
                //课程支付
                url = "https://api.example/api/pay/v1/order/course/pay";
            } else if (fromType == 2) {
                //微课支付
                url = "https://api.example/api/pay/v1/order/micro/pay";
            }
            HttpHelper.gethttpHelper().doPost(url, map, new CallBack() {
                @Override
                public void success(int type, String result) {
                    // The dialog is closed first, so every branch below, including the
                    // null-payload case, leaves no spinner.
                    dialogCancel(dialog);
                    PayData payData = (PayData) DataFactory.getInstanceByJson(PayData.class, result);
                    if (null == payData) {
                        showToastUiShort(PayPreActivity.this, "支付失败");
                        return;
                    }
                    // The payment branch is chosen from payType as it is when the response
                    // arrives.
                    if (payType == 1) {
                        final PayData.WxPayParamsBean wxPayParams = payData.getWxPayParams();
                        // The WeChat request is built and sent on the UI thread because
                        // pay(WxPayParamsBean) can show toasts.
                        PayPreActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                pay(wxPayParams);
                            }
                        });
                    } else if (payType == 2) {
                        final String alipayParams = payData.getAlipayParams();
                        // Called directly because pay(String) starts its own worker thread for the
                        // blocking Alipay call.
                        pay(alipayParams);
                    } else if (payType == 3) {
                        // Balance payment needs no client SDK, so a successful response completes
                        // the purchase here.
                        showToastUiShort(PayPreActivity.this, "支付成功");
                        setPayResult();
                    }
                }

                @Override
                public void failure(int type, String msg) {
                    dialogCancel(dialog);
                    showToastUiShort(PayPreActivity.this, "支付失败");
                }
            });
        }
    }

    //微信支付
    private void pay(PayData.WxPayParamsBean wxPayParams) {

        // Every PayReq field is copied from the server's wxPayParams. A true result from sendReq
        // means only that the request was handed to the WeChat SDK; the payment outcome is handled
        // in Event(WeiXin).
        try {
            PayReq req = new PayReq();
            //填写从服务器获取的数据
            req.appId = wxPayParams.getAppId();
            req.partnerId = wxPayParams.getPartnerId();
            req.prepayId = wxPayParams.getPrepayId();
            req.nonceStr = wxPayParams.getNonceStr();
            req.timeStamp = wxPayParams.getTimeStamp();
            req.packageValue = wxPayParams.getPackageValue();
            req.sign = wxPayParams.getSign();
            // The result of sendReq is logged. If sending fails or any exception occurs while
            // building or sending the request, a failure toast is shown.
            boolean sendReq = XjfApplication.mWxApi.sendReq(req);
            LogUtil.e(("sendReq----" + sendReq));
            if (!sendReq) {
                showToastShort(this, "支付失败");
            }
        } catch (Exception e) {
            showToastShort(this, "支付失败");
        }
    }

    //微信支付回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(WeiXin weiXin) {
        // Only events with type 3 are handled. errCode 0 shows success and calls setPayResult, -1
        // shows failure, -2 shows cancel, and other codes are ignored.
        if (weiXin.getType() == 3) {
            switch (weiXin.getErrCode()) {
                case -1:
                    showToastShort(this, "支付失败");
                    break;
                case -2:
                    showToastShort(this, "取消支付");
                    break;
                case 0:
                    showToastShort(this, "支付成功");
                    setPayResult();
                    break;
            }
        }
    }

    /**
     * 调用支付宝
     */
    private void pay(final String orderInfo) {
        // payV2 blocks until the Alipay flow ends, so it runs on a new Thread and the result map
        // goes back to mHandler, which handles it on the main thread.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(PayPreActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                // Logs the raw result map before it is forwarded.
                Log.i("msp", result.toString());
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 权限检查
     */
    private void requestPermission() {
        // If either permission is missing, both are requested together under
        // PERMISSIONS_REQUEST_CODE.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED


        ) {
            ActivityCompat.requestPermissions(this, new String[]{
                            Manifest.permission.READ_PHONE_STATE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                    },
                    PERMISSIONS_REQUEST_CODE);
        }
    }

    /**
     * 设置支付结果
     */
    private void setPayResult() {
        // The gift branch needs a non-null order from creatOrder, since it passes order.getId().
        // It passes product type 1 for courses and 2 for micro courses, and leaves this activity
        // open.
        if (isGift) {
            if (fromType == 1) {
                RouterCenter.toGiveFriend(order.getId(), courseId, 1);
            } else if (fromType == 2) {
                RouterCenter.toGiveFriend(order.getId(), microcourseId, 2);
            }
        } else {
            //确认课程，跳转到完成页面
            if (fromType == 1) {
                //关闭简介界面
                AppManager.getInstance().finishActivity(CourseCompleteDetailActivity.class);
                //跳转到完成界面
                RouterCenter.toCourseComplete(courseId);
            } else if (fromType == 2) {
                // The micro-course path does the same with SmallCompletePlayActivity, then opens
                // the micro completion page.
                AppManager.getInstance().finishActivity(SmallCompletePlayActivity.class);
                RouterCenter.toSmallComplete(microcourseId);
            }
            // Only the non-gift path finishes this screen.
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a COUPON_CODE request answered with COUPON_RESULT_CODE is read; any other result
        // leaves drawId and the coupon label unchanged.
        if (requestCode == COUPON_CODE && resultCode == COUPON_RESULT_CODE) {
            // drawId is stored for the next course order; the label changes only when the coupon
            // name is not blank.
            drawId = data.getStringExtra("drawId");
            couponName = data.getStringExtra("couponName");
            if (StringUtils.isNotBlank(couponName)) {
                coupon_Name.setText("优惠券：" + couponName);
            }
        }
    }


    @BindView(R.id.couponName)
    public TextView coupon_Name;

    /**
     * Set by getMicroCourseDetail and getCourseDetail; each stays null unless its request returns
     * a parsed item.
     */
    private MicroCourse microCourse;
    private CourseDetail courseDetail;

    //获取价格
    private void getPrice() {
        Map<String, Object> map = new HashMap<>();
        // objectType follows fromType (1 for courses, 2 for micro courses), and objectId is the
        // matching id.
        if (fromType == 1) {
            map.put("objectId", courseId);
            map.put("objectType", 1);
        } else if (fromType == 2) {
            map.put("objectId", microcourseId);
            map.put("objectType", 2);
        } else {
            return;
        }
        HttpHelper.gethttpHelper().doGet(Connects.get_price, map, new CallBack() {
            @Override
            public void success(int type, String result) {
                // Callbacks whose type is 2 are skipped, which leaves price and the labels
                // unchanged.
                if (type != 2) {
                    // For example, a "price" value of "99" parses to 99.0, so the labels read
                    // "99.0 学习币" and "¥ 99.0".
                    price = Double.parseDouble(DataFactory.getValue("price", result));
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            //显示价格
                            priceText.setText(price + " 学习币");
                            pay_number.setText("¥ " + price);
                            //设置是否可用余额支付
                            getCanBalance();
                        }
                    });
                }
            }

            @Override
            public void failure(int type, String msg) {

            }
        });
    }

    /**
     * Asks the server whether account type 1 can cover the given amount, then updates the balance
     * labels, the balance-mode figures and the top-up row.
     */
    public void getCanBalance() {
        HashMap<String, Object> map = new HashMap<>();

        map.put("accountType", 1);

        // Sends the price as a double, the same value the labels show.
        map.put("amount", price);
        HttpHelper.gethttpHelper().doGet("https://api.example/api/pay/v1/account/balance/checkBalance", map, new CallBack() {

            @Override
            public void success(int type, String result) {
                if (type != 2) {
                    BalanceAEntity balanceAEntity = (BalanceAEntity) DataFactory.getInstanceByJson(BalanceAEntity.class, result);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            balanceNum.setText("(当前余额: " + balanceAEntity.getBalance() + ")");
                            balanceNumA.setText("(当前余额: " + balanceAEntity.getGiftBalance() + ")");
                            subBalance = balanceAEntity.getSubBalance();
                            subGiftBalance = balanceAEntity.getSubGiftBalance();

                            // For example, with balance 50 and price 99.0 the top-up row is
                            // enabled and addText is visible. With balance 120 the row is disabled
                            // and addText becomes INVISIBLE, which keeps its space.
                            if (balanceAEntity.getBalance() < price) {
                                add_balance.setEnabled(true);
                                addText.setVisibility(View.VISIBLE);
                            } else {
                                add_balance.setEnabled(false);
                                addText.setVisibility(View.INVISIBLE);
                            }
                            // The flag is set only when the account is usable and the balance is
                            // at least the price; otherwise this response does not change it.
                            if (balanceAEntity.isIsUseable() && balanceAEntity.getBalance() >= price) {
                                canUseBalamce = true;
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The isRegistered check keeps unregister from running for an instance that is not
        // registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}

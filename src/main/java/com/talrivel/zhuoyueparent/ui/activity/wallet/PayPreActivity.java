/*
 * Lets the user buy a course or a micro course, optionally as a gift, with WeChat Pay, Alipay or
 * the in-app study-coin balance. initView reads the target id and the pricing flags from the
 * launching Intent and loads the item details. Each onResume refetches the account info and the
 * price, and the price response chains into a balance check that fills subBalance, subGiftBalance
 * and canUseBalance. Commit, whether tapped directly or from the detail dialog, runs createOrder,
 * and its order feeds pay(), which branches on payType into a WeChat request, an Alipay background
 * task or an immediate coin success. Every success path ends in setPayResult, which routes either
 * to the gift screen or to the purchased-content screen.
 */
package com.talrivel.zhuoyueparent.ui.activity.wallet;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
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
import com.talrivel.zhuoyueparent.Event.PayCourseSuccessEvent;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.BaseActivity;
import com.talrivel.zhuoyueparent.base.XjfApplication;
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
import com.talrivel.zhuoyueparent.ui.activity.safe.LoginActivity;
import com.talrivel.zhuoyueparent.ui.activity.video.CourseCompleteDetailActivity;
import com.talrivel.zhuoyueparent.ui.activity.video.SmallCompletePlayActivity;
import com.talrivel.zhuoyueparent.ui.dialog.CustomDialog;
import com.talrivel.zhuoyueparent.ui.dialog.PayDetailDialog;
import com.talrivel.zhuoyueparent.utils.AlertDialogUtil;
import com.talrivel.zhuoyueparent.utils.AppManager;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.utils.GlideUtil;
import com.talrivel.zhuoyueparent.utils.IpGetUtil;
import com.talrivel.zhuoyueparent.utils.LogUtil;
import com.talrivel.zhuoyueparent.utils.PreferencesUtils;
import com.talrivel.zhuoyueparent.view.TitleBar;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 购买（课程，微课）界面
 */
public class PayPreActivity extends BaseActivity {

    /**
     * Title text is chosen in getUserInformation from the gift flag and the group-owner flag.
     */
    @BindView(R.id.titlebar)
    public TitleBar titleBar;
    @BindView(R.id.paypre_coursename)
    public TextView paypre_coursename;
    @BindView(R.id.course_ic)
    public ImageView course_ic;
    @BindView(R.id.micro_ic)
    public ImageView micro_ic;
    @BindView(R.id.paypre_author)
    public TextView paypre_author;
    @BindView(R.id.paypre_number)
    public TextView paypre_number;
    /**
     * Plain balance text from the balance check; balanceNumA below shows the gift balance from the
     * same response.
     */
    @BindView(R.id.balanceNum)
    public TextView balanceNum;
    @BindView(R.id.balanceNumA)
    public TextView balanceNumA;
    /**
     * Amount due, shown with a "¥ " prefix and rewritten both by getPrice and by checkPriceType
     * when the payment method changes.
     */
    @BindView(R.id.pay_number)
    public TextView pay_number;
    /**
     * Shows the gift-balance deduction only while coin payment is selected; choosing WeChat or
     * Alipay clears it.
     */
    @BindView(R.id.balancePayA)
    public TextView balancePayA;

    @BindView(R.id.price)
    public TextView priceText;
    @BindView(R.id.commit)
    public TextView commit;
    @BindView(R.id.paypre_wechat)
    public ImageView paypre_wechat;
    @BindView(R.id.paypre_zfb)
    public ImageView paypre_zfb;
    @BindView(R.id.paypre_balance)
    public ImageView paypre_balance;
    /**
     * Top-up hint that getCanBalance makes visible when the plain balance cannot cover the price
     * minus the gift balance.
     */
    @BindView(R.id.addText)
    public TextView addText;
    @BindView(R.id.pay_detail)
    public LinearLayout pay_detail;
    /**
     * Loading dialog created at the start of createOrder; the order and pay callbacks dismiss it.
     */
    private CustomDialog dialog;
    @BindView(R.id.tv_des)
    TextView tvDes;

    private User userData;
    // 支付类型 1:微信支付，2：支付宝支付，3：学习币支付
    private int payType = 1;
    @BindView(R.id.add_balance)
    public LinearLayout add_balance;
    // 支付的课程ID
    private String courseId;
    private MicroCourse microCourse;
    private String microcourseId;
    private CourseDetail courseDetail;
    /**
     * Filled by createOrder's success callback; pay() and setPayResult read its id, so they must
     * only run once an order exists.
     */
    private Order order;//订单VO

    private int fromType;//跳转入口 0->初始化； 1->课程；2-> 微课
    /**
     * Server price from getPrice, 0 until that response arrives; it is also the amount sent to the
     * balance check.
     */
    private double price;
    private String couponName;
    @BindView(R.id.couponName)
    public TextView coupon_Name;
    /**
     * Coupon draw id returned by the coupon picker; createOrder sends it as couponDrawId, but only
     * for course orders.
     */
    private String drawId;
    public static final int COUPON_CODE = 1;//选择优惠卷的请求码
    /**
     * onActivityResult accepts the coupon result only when the request code is COUPON_CODE and the
     * result code is this value.
     */
    private static final int COUPON_RESULT_CODE = 2;//选择优惠卷成功的返回码
    private boolean isHot;
    private boolean isCheap;
    /**
     * Intent extra, 0 by default; it replaces price on screen when isStart (checkPriceType) or
     * isCheap (getPrice) is set.
     */
    private double cheapPrice;
    private boolean isGift;
    private PayDetailDialog payDetailDialog;
    /**
     * Starts false; getCanBalance sets it true when the balance is usable and large enough. Commit
     * refuses coin payment while it is false.
     */
    private boolean canUseBalance;
    private boolean isStart;
    /**
     * subBalance and subGiftBalance come from the balance check and are passed to PayDetailDialog;
     * subGiftBalance is also shown as the deduction in balancePayA.
     */
    private double subBalance;
    private double subGiftBalance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Asks for the phone-state and storage permissions before the subscriber is registered.
        requestPermission();
        //注册EventBus
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 获得账号信息和价格
        getUserInformation();
        getPrice();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //解除注册EventBus
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        // If both ids are present, courseId wins and the screen is treated as a course purchase.
        courseId = intent.getStringExtra("course_id");
        microcourseId = intent.getStringExtra("microcourse_id");
        isGift = intent.getBooleanExtra("isGift",false);//是否是赠送课程
        isHot = getIntent().getBooleanExtra("isHot",false);
        isCheap = getIntent().getBooleanExtra("isCheap",false);
        isStart = getIntent().getBooleanExtra("isStart",false);
        cheapPrice = getIntent().getDoubleExtra("cheapPrice",0);
        // When neither id is non-blank, fromType stays 0, and getPrice and createOrder then return
        // without sending anything.
        if (StringUtils.isNotBlank(courseId)) {
            // 设置跳转类型
            fromType = 1;
            getCourseDetail();
        } else if (StringUtils.isNotBlank(microcourseId)) {
            // 设置跳转类型
            fromType = 2;
            getMicroCourseDetail();
        }
        // The description line is hidden for hot and cheap items.
        if (isHot||isCheap){
            tvDes.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or any other result pair is ignored, so the previously chosen coupon
        // stays in effect.
        if (requestCode == COUPON_CODE && resultCode == COUPON_RESULT_CODE) {
            drawId = data.getStringExtra("drawId");
            couponName = data.getStringExtra("couponName");
            // The label changes only for a non-blank name; a blank name keeps the old text even
            // though drawId has already been replaced.
            if (StringUtils.isNotBlank(couponName)) {
                coupon_Name.setText("优惠券：" + couponName);
            }
        }
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.choose_count, R.id.commit, R.id.wechatLayout, R.id.zfbLayout,R.id.balanceLayout,R.id.pay_detail,R.id.add_balance})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.choose_count:
                // The coupon row only reports that no coupon is available; it does not open the
                // picker that onActivityResult handles.
                showToastShort(this, "暂无优惠券");
                break;
            case R.id.commit:
                // Coin payment with too little balance opens a dialog offering to recharge instead
                // of creating an order; WeChat and Alipay always go straight to createOrder.
                if (!canUseBalance&&payType == 3){
                    AlertDialogUtil.createNormalDialog(this, "立即充值学习币？", "学习币不够", true,
                            new AlertDialogUtil.DialogClick() {

                                @Override
                                public void positiveButton(DialogInterface dialog, int which) {
                                    startActivity(LearnMoneyAddActivity.class);
                                }

                                @Override
                                public void negativeButton(DialogInterface dialog, int which) {
                                }
                    });
                }else {
                    createOrder();
                }
                break;
            case R.id.pay_detail:
                // The breakdown dialog gets different amounts for coin payment than for WeChat and
                // Alipay.
                if (payType == 3 ){
                    checkBalanceType();
                }else {
                    checkNomalPayType();
                }
                break;
            case R.id.wechatLayout:
                // The three method rows act as a radio group: each one sets its own icon to
                // selected, the other two to unselect, and updates payType and the shown amount.
                paypre_wechat.setImageResource(R.mipmap.selected);
                paypre_zfb.setImageResource(R.mipmap.unselect);
                paypre_balance.setImageResource(R.mipmap.unselect);
                payType = 1;
                checkPriceType();
                balancePayA.setText("");
                break;
            case R.id.zfbLayout:
                paypre_wechat.setImageResource(R.mipmap.unselect);
                paypre_zfb.setImageResource(R.mipmap.selected);
                paypre_balance.setImageResource(R.mipmap.unselect);
                payType = 2;
                checkPriceType();
                balancePayA.setText("");
                break;
            case R.id.balanceLayout://学习币
                paypre_wechat.setImageResource(R.mipmap.unselect);
                paypre_zfb.setImageResource(R.mipmap.unselect);
                paypre_balance.setImageResource(R.mipmap.selected);
                payType = 3;
                checkPriceType();
                // With subGiftBalance 5.0 the deduction reads "-5.0"; it stays 0.0 until the
                // balance check has answered.
                balancePayA.setText("-"+subGiftBalance);
                break;
            case R.id.add_balance:
                startActivity(LearnMoneyAddActivity.class);
                break;
        }
    }

    /**
     * For example, with isStart set and cheapPrice 9.9, the amount reads "¥ 9.9" whatever the
     * server price is.
     */
    private void checkPriceType() {
        if (isStart){
            pay_number.setText("¥ "+cheapPrice);
        }else {
            pay_number.setText("¥ " + price);
        }
    }

    private void checkNomalPayType() {
        // Reads isStart from the Intent again, which is the same value initView stored in the
        // field.
        if (getIntent().getBooleanExtra("isStart",false)){
            // The start-activity case passes cheapPrice, subBalance and the real canUseBalance;
            // otherwise the full price fills both amount arguments and the flag is passed as true.
            payDetailDialog = new PayDetailDialog(PayPreActivity.this, cheapPrice, 0, 0, subBalance,payType,canUseBalance,new PayDetailDialog.CommitListener() {
                @Override
                public void commit() {
                    createOrder();
                }
            });
        }else {
            payDetailDialog = new PayDetailDialog(PayPreActivity.this, price, 0, 0, price,payType,true,new PayDetailDialog.CommitListener() {
                @Override
                public void commit() {
                    createOrder();
                }
            });
        }
        payDetailDialog.show();
    }

    private void checkBalanceType() {
        // isHot is tested before isStart, so an item flagged as both uses the hot amounts (price
        // with no gift deduction).
        if (getIntent().getBooleanExtra("isHot",false)){
            payDetailDialog = new PayDetailDialog(PayPreActivity.this, price, 0, 0, subBalance,payType,canUseBalance,new PayDetailDialog.CommitListener() {
                @Override
                public void commit() {
                    createOrder();
                }
            });
        }else if (getIntent().getBooleanExtra("isStart",false)) {
            payDetailDialog = new PayDetailDialog(PayPreActivity.this, cheapPrice, 0, 0, subBalance,payType,canUseBalance,new PayDetailDialog.CommitListener() {
                @Override
                public void commit() {
                    createOrder();
                }
            });
        } else {
         // Only the plain case passes subGiftBalance, so the gift balance is deducted only for
         // items that are neither hot nor in a start activity.
         payDetailDialog = new PayDetailDialog(PayPreActivity.this, price, subGiftBalance, 0, subBalance,payType,canUseBalance,new PayDetailDialog.CommitListener() {
                @Override
                public void commit() {
                    createOrder();
                }
            });
        }
        payDetailDialog.show();
    }

    /**
     * 获取账号信息
     */
    private void getUserInformation() {

        // Drives only the title; a failed request leaves whatever title the layout set.
        HttpHelper.getHttpHelper().doGet(Connects.user_imformation, null, new CallBack() {
            @Override
            public void success(int statusCode, final String responseString) {
                final UserInformation userInformation = DataFactory.getInstanceByJson(UserInformation.class, responseString);
                PayPreActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Gift purchases always show the gift title and skip the group-owner
                        // check.
                        if (isGift){
                            titleBar.setTitle("赠送好友");
                            return;
                        }
                        if (userInformation.isGroupOwer()){
                            titleBar.setTitle("社群成员专享价");
                        }else {
                            titleBar.setTitle("支付详情");
                        }
                    }
                });
            }

            @Override
            public void failure(int statusCode, String res) {

            }
        });
    }



    /**
     * 获取需要购买的微课程的详情
     */
    private void getMicroCourseDetail() {

        Map<String, Object> params = new HashMap<>();
        params.put("type", 4);
        String url = Connects.smallcourse_detail + "/" + microcourseId;
        HttpHelper.getHttpHelper().doGet(url, params, new CallBack() {
            @Override
            public void success(int statusCode, String responseString) {
                microCourse = DataFactory.getInstanceByJson(MicroCourse.class, responseString);
                // If the response cannot be parsed, the method returns and the header views keep
                // their layout defaults.
                if (microCourse == null) {
                    return;
                }
                PayPreActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        paypre_coursename.setText(microCourse.getTitle());
                        course_ic.setVisibility(View.GONE);
                        micro_ic.setVisibility(View.VISIBLE);
                        // Glide.with rejects an activity that has already been destroyed, which
                        // can happen when the response arrives late; the catch keeps that from
                        // crashing the screen.
                        try {
                            Glide.with(PayPreActivity.this).load("http://images.example/" + microCourse.getCoverImage()).apply(GlideUtil.getCourseOptions()).into(micro_ic);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        paypre_author.setText("主讲人：" + microCourse.getUserName());
                        paypre_number.setText(microCourse.getLookNum() + "人已学习");
                    }
                });

            }

            @Override
            public void failure(int statusCode, String responseString) {
                try {
                    // The server's token error is recognised by this text; contains on a null
                    // response throws and is swallowed by the catch.
                    if (responseString.contains("User Token")) {
                        // An empty User bean, an empty token and is_login false replace the stored
                        // session before the login screen opens and this screen closes.
                        User user = new User();
                        PreferencesUtils.putBean(PayPreActivity.this, "user_info", user);
                        PreferencesUtils.setStringPreferences(PayPreActivity.this, "token", "");
                        PreferencesUtils.setBooleanPreferences(PayPreActivity.this, "is_login", false);
                        startActivity(LoginActivity.class);
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 获取课程详情
     */
    private void getCourseDetail() {
        Map<String, Object> params = new HashMap<>();
        params.put("courseId", courseId);
        HttpHelper.getHttpHelper().doGet(Connects.course_detail, params, new CallBack() {
            @Override
            public void success(int statusCode, String responseString) {
                final Course course = DataFactory.getInstanceByJson(Course.class, responseString);
                if (course == null) {
                    return;
                }
                // The fields are set on the callback thread before posting; the runnable checks
                // courseDetail again because the response may lack course data.
                courseDetail = course.getCourseData();
                userData = course.getUserData();
                PayPreActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (courseDetail == null) {
                            return;
                        }
                        paypre_coursename.setText(courseDetail.getCourseName());
                        course_ic.setVisibility(View.VISIBLE);
                        micro_ic.setVisibility(View.GONE);
                        try {
                            Glide.with(PayPreActivity.this).load("http://images.example/" + courseDetail.getCoverImageVertical()).apply(GlideUtil.getCourseOptions()).into(course_ic);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (course.getUserData() != null) {
                            paypre_author.setText("主讲人：" + course.getUserData().getNickname());
                        }
                        paypre_number.setText(courseDetail.getPlayNum() + "人已学习");
                    }
                });

            }

            @Override
            public void failure(int statusCode, String responseString) {
                try {
                    // Same session reset as for micro courses: on a token error the stored user is
                    // cleared and the user is sent to log in.
                    if (responseString.contains("User Token")) {
                        User user = new User();
                        PreferencesUtils.putBean(PayPreActivity.this, "user_info", user);
                        PreferencesUtils.setStringPreferences(PayPreActivity.this, "token", "");
                        PreferencesUtils.setBooleanPreferences(PayPreActivity.this, "is_login", false);
                        startActivity(LoginActivity.class);
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 课程或者微课价格
     */
    private void getPrice() {
        Map<String, Object> params = new HashMap<String, Object>();
        // fromType picks both the id and the objectType sent (1 for a course, 2 for a micro
        // course); with fromType 0 no request is made.
        if (fromType == 1) {
            // 说明是课程
            params.put("objectId", courseId);
            params.put("objectType", 1);
        } else if (fromType == 2) {
            // 说明是微课程
            params.put("objectId", microcourseId);
            params.put("objectType", 2);
        } else {
            return;
        }
        HttpHelper.getHttpHelper().doGet(Connects.get_price, params, new CallBack() {
            @Override
            public void success(int code, final String responseString) {
                // A status code of 2 is ignored, which leaves price unchanged and skips the
                // balance check as well.
                if (code == 2) {
                    return;
                }
                LogUtil.e("price--------------------------" + responseString);
                // parseDouble throws when the extracted value is missing or not a number, so the
                // UI update and the balance check are skipped in that case.
                price = Double.parseDouble(DataFactory.getValue("price", responseString));
                PayPreActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // For example, with isCheap and cheapPrice 9.9 the label reads "9.9 学习币"
                        // even though price holds the server value.
                        if (getIntent().getBooleanExtra("isCheap",false)){
                            priceText.setText(cheapPrice + " 学习币");
                            pay_number.setText("¥ " + cheapPrice);
                        }else {
                            priceText.setText(price + " 学习币");
                            pay_number.setText("¥ " + price);
                        }
                        // Runs only after price has been set, because the balance check sends
                        // price as its amount.
                        getCanBalance();
                    }
                });
            }

            @Override
            public void failure(int code, String responseString) {
            }
        });
    }

    /**
     * 获取是否可以抵用余额
     */
    public void getCanBalance() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("accountType", 1);
        // Always the full server price, even when a cheap price is the one shown.
        params.put("amount", price);
        HttpHelper.getHttpHelper().doGet(Connects.my_balanceCheck, params, new CallBack() {
            @Override
            public void success(int code, final String responseString) {
                if (code == 2) {
                    return;
                }
                final BalanceAEntity balanceAEntity = DataFactory.getInstanceByJson(BalanceAEntity.class, responseString);
                PayPreActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        balanceNum.setText("(当前余额: " + balanceAEntity.getBalance() + ")");
                        balanceNumA.setText("(当前余额: " + balanceAEntity.getGiftBalance() + ")");
                        subBalance = balanceAEntity.getSubBalance();
                        subGiftBalance = balanceAEntity.getSubGiftBalance();
                        // Example: price 30, gift balance 10, balance 15: 15 < 20 is false, so the
                        // top-up row is disabled and its hint hidden.
                        if (balanceAEntity.getBalance() < price-balanceAEntity.getGiftBalance()){
                            add_balance.setEnabled(true);
                            addText.setVisibility(View.VISIBLE);
                        }else {
                            add_balance.setEnabled(false);
                            addText.setVisibility(View.INVISIBLE);
                        }
                        // Plain items may count the gift balance (with the numbers above, 15 >= 20
                        // fails); hot or cheap items need the plain balance to cover the whole
                        // price (15 >= 30).
                        if (!isHot&&!getIntent().getBooleanExtra("isCheap",false)) {
                            if (balanceAEntity.isIsUseable()) {
                                if (balanceAEntity.getBalance() >= price-balanceAEntity.getGiftBalance()) {
                                    canUseBalance = true;
                                }
                            }
                        }else {
                            if (balanceAEntity.isIsUseable()) {
                                if (balanceAEntity.getBalance() >= price) {
                                    canUseBalance = true;
                                }
                            }
                        }
                    }
                });
            }

            @Override
            public void failure(int code, String responseString) {
            }
        });
    }

    /**
     * 生成订单
     */
    public void createOrder() {
        // The dialog is shown first, so each early return below has to cancel it.
        dialog = CustomDialog.show(this, false);
        // payType starts at 1 and the method rows set only 1 to 3, so this branch needs payType to
        // be 0 from some other path.
        if (payType == 0) {
            showToastShort(this, "请选择支付方式");
            dialog.cancel();
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("orderSource", 2);
        String createOrderUrl = "";
        // With no target id there is nothing to order, so it returns before any request.
        if (fromType == 0) {
            dialog.cancel();
            return;
        } else if (fromType == 1) {// 说明是课程
            map.put("productId", courseId);
            // A null drawId is put into the map as it stands when no coupon was chosen.
            map.put("couponDrawId", drawId);
            createOrderUrl = Connects.order_course_create;//创建订单
        } else if (fromType == 2) {//说明是微课程
            map.put("productId", microcourseId);
            createOrderUrl = Connects.order_microcourse_create;
        }
        // Activity type goes by priority: cheap together with start sends 2; otherwise hot sends
        // 1; cheap without start sends no activity type.
        if (isCheap&& isStart){
            map.put("activityType",2);
        }else if (isHot){
            map.put("activityType",1);
        }
        // Gift orders are flagged with a single gift copy.
        if (isGift){
            map.put("giftStatus",1);
            map.put("giftNums",1);
        }
        HttpHelper.getHttpHelper().doPost(createOrderUrl, map, new CallBack() {
            @Override
            public void success(int statusCode, String responseString) {
                // On a parsed order the flow continues into pay() on the same callback thread, and
                // the loading dialog stays up until pay's callback dismisses it.
                order = DataFactory.getInstanceByJson(Order.class, responseString);//获取订单
                if (order == null) {
                    dialogCancel(dialog);
                    showToastUiShort(PayPreActivity.this, "支付失败");
                } else {
                    pay();
                }
            }

            @Override
            public void failure(int statusCode, String responseString) {
                // Any order failure shows the failure toast before the token text is checked, so a
                // token error also reports a failed payment.
                dialogCancel(dialog);

                showToastUiShort(PayPreActivity.this, "支付失败");
                try {
                    if (responseString.contains("User Token")) {
                        User user = new User();
                        PreferencesUtils.putBean(PayPreActivity.this, "user_info", user);
                        PreferencesUtils.setStringPreferences(PayPreActivity.this, "token", "");
                        PreferencesUtils.setBooleanPreferences(PayPreActivity.this, "is_login", false);
                        startActivity(LoginActivity.class);
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void pay() {
        Map<String, Object> map = new HashMap<>();
        // The order id from createOrder is sent as the order number.
        map.put("orderNo", order.getId());
        map.put("ip", IpGetUtil.getIPAddress(this));
        map.put("accountType", 1);
        // Each payment method maps to its own server pay-type string; an unknown payType adds
        // none.
        if (payType == 0) {
            dialog.cancel();
            showToastShort(this, "请选择支付方式");
            return;
        } else if (payType == 1) {
            map.put("payType", "22");
        } else if (payType == 2) {
            map.put("payType", "12");
        } else if (payType == 3){
            map.put("payType", "31");
        }
        String payUrl = "";
        // Returns without dismissing the loading dialog, though createOrder has already handled
        // fromType 0.
        if (fromType == 0) {
            return;
        } else if (fromType == 1) {
            payUrl = Connects.pay_course_url;
        } else if (fromType == 2) {
            payUrl = Connects.pay_microcourse_url;
        }
        HttpHelper.getHttpHelper().doPost(payUrl, map, new CallBack() {
            @Override
            public void success(int statusCode, String responseString) {
                // The dialog is closed before the payload is read, so every outcome below runs
                // without it.
                dialogCancel(dialog);
                PayData payData = DataFactory.getInstanceByJson(PayData.class, responseString);
                // Coin payment needs no payload, so a null PayData is accepted only when payType
                // is 3.
                if (payData == null && payType != 3) {
                    showToastUiShort(PayPreActivity.this, "支付失败");
                    return;
                }
                if (payType == 1) {
                    final PayData.WxPayParamsBean wxPayParamsBean = payData.getWxPayParams();
                    // The WeChat request is posted to the UI thread; pay(String) for Alipay starts
                    // its own thread and needs no posting.
                    PayPreActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            pay(wxPayParamsBean);
                        }
                    });
                } else if (payType == 2) {
                    String orderInfoStr = payData.getAlipayParams();
                    pay(orderInfoStr);
                }else if(payType == 3){
                    // Coin payment finishes on the server, so success is reported here with no
                    // further SDK step.
                    showToastUiShort(PayPreActivity.this, "支付成功");
                    setPayResult();
                }
            }

            @Override
            public void failure(int statusCode, String responseString) {
                dialogCancel(dialog);
                showToastUiShort(PayPreActivity.this, "支付失败");
            }
        });
    }

    @Override
    public int getContentView() {
        return R.layout.activity_course_pay_pre;
    }


    //EventBus for WxPayResult
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(WeiXin env) {
        // Only events of type 3 are handled; error codes other than 0, -1 and -2 produce no
        // message.
        if (env.getType() == 3) {
            switch (env.getErrCode()) {
                case 0:
                    showToastShort(this, "支付成功");
                    setPayResult();
                    break;
                case -1:
                    showToastShort(this, "支付失败");
                    break;
                case -2:
                    showToastShort(this, "取消支付");
                    break;
            }
        }
    }

    private static final int SDK_PAY_FLAG = 1;
    /**
     * A Handler built without a Looper binds to the thread that constructs it, which is the main
     * thread for an activity's fields, so Alipay results are handled on the UI thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // The map is the result from payV2, placed here by pay(String).
                    Map<String, String> map = (Map<String, String>) msg.obj;
                    PayResult payResult = new PayResult(map);
                    /**
                     对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        showToastShort(PayPreActivity.this, "支付成功");
                        setPayResult();
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        showToastShort(PayPreActivity.this, "支付失败");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Copies the server's WeChat parameters into a PayReq and hands it to the shared API object;
     * the final result arrives later through Event(WeiXin).
     */
    private void pay(PayData.WxPayParamsBean wxPayParamsBean) {
        try {
            PayReq request = new PayReq();
            request.appId = wxPayParamsBean.getAppId();
            request.partnerId = wxPayParamsBean.getPartnerId();
            request.prepayId = wxPayParamsBean.getPrepayId();
            request.nonceStr = wxPayParamsBean.getNonceStr();
            request.timeStamp = wxPayParamsBean.getTimeStamp();
            request.packageValue = wxPayParamsBean.getPackageValue();
            request.sign = wxPayParamsBean.getSign();
            boolean isSend = XjfApplication.mWxApi.sendReq(request);
            LogUtil.e("sendReq----" + isSend);
            // A false return means the request was not handed over, so failure is shown at once.
            if (!isSend) {
                showToastShort(this, "支付失败");
            }
        } catch (Exception e) {
            e.printStackTrace();
            showToastShort(this, "支付失败");
        }
    }

    /**
     * payV2 blocks until the Alipay flow finishes, so it runs on a new thread and hands its result
     * to mHandler under SDK_PAY_FLAG.
     */
    private void pay(final String orderInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(PayPreActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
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

    private static final int PERMISSIONS_REQUEST_CODE = 1002;

    private void requestPermission() {
        // Both permissions are requested together whenever either one is still missing.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_PHONE_STATE,Manifest.permission.WRITE_EXTERNAL_STORAGE
                    },
                    PERMISSIONS_REQUEST_CODE);
        }
    }

    /**设置支付结果*/
    private void setPayResult() {
        // Gift purchases go to the give-friend screen with the order id, the object id and its
        // type (1 course, 2 micro course), then return without posting the success event or
        // closing this screen.
        if (isGift){
            if (fromType == 1) {
                RouterCenter.toGiveFriend(order.getId(), courseId, 1);
            } else if (fromType == 2) {
                RouterCenter.toGiveFriend(order.getId(), microcourseId, 2);
            }
            return;
        }
        if (fromType == 1) {
            // Closes the open detail screen for the course through AppManager, then opens the
            // completed course for courseId.
            AppManager.getInstance().finishActivity(CourseCompleteDetailActivity.class);
            RouterCenter.toCourseComplete(courseId);
        } else if (fromType == 2) {
            AppManager.getInstance().finishActivity(SmallCompletePlayActivity.class);
            RouterCenter.toSmallComplete(microcourseId);
        }
        // Subscribers learn about the purchase through this event before this screen finishes.
        EventBus.getDefault().post(new PayCourseSuccessEvent(1));
        finish();
    }

}

/*
 * Runs a checkout screen for a community product. It reads the product id, name, branch id, price
 * and gift flag from the launching Intent, shows the price, and fetches the user's balance to
 * decide whether balance payment is offered. Tapping a method row records payType (1, 2 or 3),
 * while submitting first posts an order-creation request and, only if a CommunityCreat parses,
 * posts the payment request with that order's id. The payment response goes to the WeChat SDK, to
 * the Alipay SDK on a worker thread, or ends the balance payment at once. WeChat results come back
 * later through EventBus and Alipay results through mHandler, so communityCreat, price and isGift
 * must still hold the submitted order's values when they arrive.
 */
package com.talrivel.zhuoyueparent.ui.activity.wallet;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.BaseActivity;
import com.talrivel.zhuoyueparent.base.XjfApplication;
import com.talrivel.zhuoyueparent.entity.CommunityCreat;
import com.talrivel.zhuoyueparent.entity.PayData;
import com.talrivel.zhuoyueparent.entity.User;
import com.talrivel.zhuoyueparent.entity.WeiXin;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.payzfb.PayResult;
import com.talrivel.zhuoyueparent.router.RouterCenter;
import com.talrivel.zhuoyueparent.ui.activity.safe.LoginActivity;
import com.talrivel.zhuoyueparent.ui.activity.vip.CommunityActivity;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.utils.IpGetUtil;
import com.talrivel.zhuoyueparent.utils.LogUtil;
import com.talrivel.zhuoyueparent.utils.PreferencesUtils;
import com.talrivel.zhuoyueparent.view.TitleBar;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommunityPay extends BaseActivity {

    @BindView(R.id.tv_learnmoneyadd_num)
    public TextView tvMoneynum;
    @BindView(R.id.price)
    public TextView pricetext;

    @BindView(R.id.titlebar)
    public TitleBar titleBar;
    @BindView(R.id.iv_learnmoneyadd_weichat)
    public ImageView ivPayWeichat;
    @BindView(R.id.iv_learnmoneyadd_zfb)
    public ImageView ivPayZfb;
    @BindView(R.id.tv_paypre_balance)
    public TextView tvBalance;
    @BindView(R.id.iv_paypre_balance)
    public ImageView ivPayBalance;
    @BindView(R.id.ll_paypre_recharge)
    public LinearLayout llRecharge;

    /**
     * Launch extras, read once in initView. provBranchId is sent under the request key
     * "provBrachId", and the server only sees that key.
     */
    private String productId, realName, provBranchId;
    /**
     * Defaults to 0 when the extra is absent. It is unboxed both for the balance comparison in
     * setBalance and for every "￥" label.
     */
    private Double price;
    private boolean isGift;
    /**
     * Set only by setBalanceView. While it is false, tapping the balance row leaves payType
     * unchanged, so 3 can be chosen only after the balance has loaded and covers the price.
     */
    private boolean canUseBalance = false;
    /**
     * 1 selects WeChat, 2 Alipay and 3 balance. It starts at 1, so a submit with no row tapped
     * takes the WeChat branch.
     */
    private int payType = 1;
    /**
     * Stays -1 until the balance response is parsed. setBalance runs only after that parse, so the
     * -1 never reaches the price comparison.
     */
    private double amount = -1;
    /**
     * Order returned by the creation request. pay() and every success path read its id, and
     * recharge calls pay() only after a non-null parse, so it is always set by then.
     */
    private CommunityCreat communityCreat;

    @Override
    public int getContentView() {
        return R.layout.activity_community_pay;
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        productId = intent.getStringExtra("productId");
        realName = intent.getStringExtra("realName");
        provBranchId = intent.getStringExtra("provBranchId");
        price = intent.getDoubleExtra("price", 0);
        isGift = intent.getBooleanExtra("isGift", false);
        LogUtil.e("isGift-----------------------------" + isGift);
        if (isGift) {
            titleBar.setTitle("赠送好友");
        } else {
            titleBar.setTitle("全国社区大家长支付");
        }
        titleBar.setBackgroundRes(R.color.app_gray);
        // The Double is concatenated with its toString, so a price of 99 shows as "￥99.0".
        pricetext.setText("￥" + price);

        // The balance request is asynchronous. Until its callback runs setBalance, canUseBalance
        // stays false and taps on the balance row are ignored.
        getMyBalance();
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestPermission();
        // Pairs with the unregister in onDestroy. Event receives WeChat pay results only while
        // this screen is registered.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The isRegistered check makes unregister run only for a subscriber that is actually
        // registered.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    /**
     * Each payment row sets payType and makes its own ring the only green one. The recharge row
     * opens the top-up screen, and submit starts the two-request order flow.
     */
    @OnClick({R.id.ll_community_weichat, R.id.ll_community_zfb, R.id.ll_paypre_balance, R.id.ll_paypre_recharge, R.id.et_learnmoneyadd_submit})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.ll_community_weichat:
                ivPayWeichat.setImageResource(R.drawable.bg_ring_green);
                ivPayZfb.setImageResource(R.drawable.bg_ring_gray);
                ivPayBalance.setImageResource(R.drawable.bg_ring_gray);
                payType = 1;
                break;
            case R.id.ll_community_zfb:
                ivPayWeichat.setImageResource(R.drawable.bg_ring_gray);
                ivPayZfb.setImageResource(R.drawable.bg_ring_green);
                ivPayBalance.setImageResource(R.drawable.bg_ring_gray);
                payType = 2;
                break;
            // When the loaded balance is below the price, this case does nothing, so the ring and
            // payType stay on the previously chosen method.
            case R.id.ll_paypre_balance:
                if (canUseBalance) {
                    ivPayWeichat.setImageResource(R.drawable.bg_ring_gray);
                    ivPayZfb.setImageResource(R.drawable.bg_ring_gray);
                    ivPayBalance.setImageResource(R.drawable.bg_ring_green);
                    payType = 3;
                }
                break;
            case R.id.ll_paypre_recharge:
                startActivity(LearnMoneyAddActivity.class);
                break;
            case R.id.et_learnmoneyadd_submit:
                recharge();
                break;
        }
    }


    /**
     * Creates the order with orderSource fixed at 2. Gift orders also send giftStatus 1 and
     * giftNums 1, and nothing happens on screen beyond a toast until this request answers.
     */
    private void recharge() {
        // 创建订单
        Map<String, Object> parameter = new HashMap<>();
        parameter.put("productId", productId); //	产品Id
        parameter.put("realName", realName); //	真实姓名
        parameter.put("provBrachId", provBranchId); // 省地区code
        parameter.put("orderSource", 2); // 订单来源
        if (isGift) {
            parameter.put("giftStatus", 1); // 是否需要赠送权限
            parameter.put("giftNums", 1); // 赠送人数
        }


        HttpHelper.getHttpHelper().doPost(Connects.user_creatpay, parameter, new CallBack() {
            @Override
            public void success(int code, String response) {

                communityCreat = (CommunityCreat) DataFactory.getInstanceByJson(CommunityCreat.class, response);
                // The response did not map to an order, so the payment request is never sent.
                if (communityCreat == null) {
                    showToastUiShort(CommunityPay.this, "支付失败");
                    return;
                }
                pay();
            }

            @Override
            public void failure(int code, String erroMsg) {
                showToastUiShort(CommunityPay.this, erroMsg);
                try {
                    // A message containing "User Token" resets the stored user, token and login
                    // flag, then opens login and closes this screen. The try/catch also covers a
                    // null erroMsg, because contains on null throws NullPointerException.
                    if (erroMsg.contains("User Token")) {
                        User userInfo = new User();
                        PreferencesUtils.putBean(CommunityPay.this, "user_info", userInfo);
                        PreferencesUtils.setStringPreferences(CommunityPay.this, "token", "");
                        PreferencesUtils.setBooleanPreferences(CommunityPay.this, "is_login", false);
                        startActivity(LoginActivity.class);
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    // 支付
    private void pay() {
        // Builds the payment request for the created order. payType 1, 2 and 3 map to the three
        // string codes below, and accountType 1 matches the account queried in getMyBalance.
        Map<String, Object> parameter = new HashMap<>();
        parameter.put("accountType", 1); // 金额变动类型
        parameter.put("ip", IpGetUtil.getIPAddress(this)); // ip地址
        parameter.put("orderNo", communityCreat.getId()); //订单id
        if (payType == 1) {
            parameter.put("payType", "22"); // 支付类型
        } else if (payType == 2) {
            parameter.put("payType", "12"); // 支付类型
        } else if (payType == 3) {
            parameter.put("payType", "31"); // 支付类型
        }

        // Copying payType into a final local fixes the branch for this request. A row tapped while
        // the request is in flight therefore cannot change how the response is handled.
        final int requestPayType = payType;
        HttpHelper.getHttpHelper().doPost(Connects.pay_community_url, parameter, new CallBack() {
            @Override
            public void success(int code, String response) {
                PayData payData = (PayData) DataFactory.getInstanceByJson(PayData.class, response);
                // Balance payment reads nothing from the body, so it may fail to parse. The WeChat
                // and Alipay branches need a parsed PayData to get their SDK parameters.
                if (payData == null && requestPayType != 3) {
                    showToastUiShort(CommunityPay.this, "支付失败");
                    return;
                }
                // The pay type captured when the request was sent decides which branch handles
                // the response.
                if (requestPayType == 1) {
                    final PayData.WxPayParamsBean wxPayParams = payData.getWxPayParams();
                    // The WeChat request is posted to the UI thread. The Alipay branch below is
                    // called directly because it starts its own thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            pay(wxPayParams);
                        }
                    });

                } else if (requestPayType == 2) {
                    String zfb = payData.getAlipayParams();
                    pay(zfb);
                } else if (requestPayType == 3) {
                    // 学习币支付
                    showToastUiShort(CommunityPay.this, "支付成功");

                    // On balance success, a gift order opens the gift route with the order id, the
                    // price label and 3. A non-gift order only finishes here, unlike the WeChat
                    // path, which also opens CommunityActivity.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (isGift) {
                                RouterCenter.toGiveFriend(communityCreat.getId(), "￥" + String.valueOf(price), 3);
                            }
                            finish();
                        }
                    });
                }
            }

            @Override
            public void failure(int code, String erroMsg) {
                showToastUiShort(CommunityPay.this, erroMsg);
            }
        });
    }

    /**
     * Copies the server-signed fields into a PayReq and hands it to the app-wide mWxApi. The
     * boolean from sendReq is only logged, and the real outcome arrives later in Event. Any
     * exception, such as one from null parameters, shows a failure toast.
     */
    private void pay(PayData.WxPayParamsBean wxPayParams) {
        try {
            PayReq request = new PayReq();
            request.appId = wxPayParams.getAppId();
            request.partnerId = wxPayParams.getPartnerId();
            request.prepayId = wxPayParams.getPrepayId();
            request.nonceStr = wxPayParams.getNonceStr();
            request.timeStamp = wxPayParams.getTimeStamp();
            request.packageValue = wxPayParams.getPackageValue();
            request.sign = wxPayParams.getSign();
            boolean sendReq = XjfApplication.mWxApi.sendReq(request);
            LogUtil.e("sendReq----" + sendReq);
        } catch (Exception e) {
            e.printStackTrace();
            showToastShort(CommunityPay.this, "支付失败");
        }
    }

    /**
     * 微信支付结果回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(WeiXin wxInfo) {
        // Only events of type 3 are handled. A non-zero errCode falls to default and does nothing,
        // so the screen stays open and the user can submit again.
        if (wxInfo.getType() == 3) {
            // 如果是支付回调
            switch (wxInfo.getErrCode()) {
                case 0:
                    // 支付成功
                    if (isGift) {
                        RouterCenter.toGiveFriend(communityCreat.getId(), "￥" + String.valueOf(price), 3);
                    } else {
                        startActivity(CommunityActivity.class);
                    }
                    showToastShort(this, "支付成功");
                    finish();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Tags the Alipay result message so mHandler can tell it apart. PERMISSIONS_REQUEST_CODE
     * identifies the permission request made in requestPermission.
     */
    private static final int SDK_PAY_FLAG = 1;
    private final static int PERMISSIONS_REQUEST_CODE = 1002;

    /**
     * 支付宝支付业务
     *
     */
    private void pay(final String orderInfo) {
        // payV2 blocks until the user leaves the Alipay flow, so it runs on a new thread. Its
        // result map is sent back through mHandler for the UI work.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(CommunityPay.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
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
     * The Handler is created while the activity is constructed on the main thread, so
     * handleMessage runs there and may update views and call finish().
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // Wraps the raw result map. Only resultStatus decides the outcome here.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();

                    String resultStatus = payResult.getResultStatus();

                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        showToastShort(CommunityPay.this, "支付成功");
                        if (isGift) {
                            RouterCenter.toGiveFriend(communityCreat.getId(), "￥" + String.valueOf(price), 3);
                        }
                        finish();
                    } else {
                        // Any other status, including a cancelled payment, shows the failure toast
                        // and keeps the screen open for another try.
                        showToastShort(CommunityPay.this, "支付失败");
                    }
                    break;
                }

                default:
                    break;
            }
        }
    };

    private void requestPermission() {
        // If either permission is missing, both are requested together.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            // 进行请求（这里需要申请的意思是：phone与存储）
            ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSIONS_REQUEST_CODE);
        }
    }


    /**
     * 获取个人余额
     */
    public void getMyBalance() {
        // Queries the balance of account type 1. For example, an "amount" of 120.5 against a price
        // of 99.0 makes the balance row selectable.
        Map<String, Object> map = new HashMap<>();
        map.put("accountType", 1);
        HttpHelper.getHttpHelper().doGet(Connects.my_balance, map, new CallBack() {
            @Override
            public void success(int code, String response) {
                // A code of 2 returns here, so amount stays -1, setBalance is never called and the
                // balance row stays unusable.
                if (code == 2) return;
                String v = DataFactory.getValue("amount", response);
                // Parsed on the callback's thread. The view changes are then posted to the UI
                // thread.
                amount = Double.parseDouble(v);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setBalance();
                    }
                });
            }

            @Override
            public void failure(int code, String erroMsg) {
                try {
                    if (erroMsg.contains("User Token")) {
                        User userInfo = new User();
                        PreferencesUtils.putBean(CommunityPay.this, "user_info", userInfo);
                        PreferencesUtils.setStringPreferences(CommunityPay.this, "token", "");
                        PreferencesUtils.setBooleanPreferences(CommunityPay.this, "is_login", false);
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
     * 设置余额显示
     */
    private void setBalance() {
        // Equal counts as enough, so 99.0 >= 99.0 enables balance. With 50.0 against 99.0, the
        // ring is hidden and the recharge row is shown instead.
        if (amount >= price) {
            setBalanceView(amount, true);
        } else {
            setBalanceView(amount, false);
        }
    }


    /**
     * 设置余额显示
     */
    private void setBalanceView(double money, boolean canUse) {
        // Both branches show the same balance text. canUse only swaps the selection ring for the
        // recharge row and sets canUseBalance.
        if (canUse) {
            String b = "学习币余额(<font color='#fc4c4c'>" + money + "</font>)";
            tvBalance.setText(Html.fromHtml(b));
            ivPayBalance.setVisibility(View.VISIBLE);
            llRecharge.setVisibility(View.GONE);
            canUseBalance = true;
        } else {
            String b = "学习币余额(<font color='#fc4c4c'>" + money + "</font>)";
            tvBalance.setText(Html.fromHtml(b));
            ivPayBalance.setVisibility(View.GONE);
            llRecharge.setVisibility(View.VISIBLE);
            canUseBalance = false;
        }
    }
}

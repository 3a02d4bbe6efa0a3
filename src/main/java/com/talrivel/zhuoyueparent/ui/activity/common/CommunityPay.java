/*
 * Runs a checkout screen for an order described by Intent extras. initView reads the extras and
 * requests the account balance, which decides whether the balance option can be picked. Clicks set
 * payType, and submit calls recharge, which creates the order on the server. pay then requests
 * payment parameters for that order and branches on payType. WeChat hands off to its SDK, and the
 * result comes back later through Event. Alipay runs on a worker thread and reports through
 * mHandler. Balance payment finishes as soon as the server call succeeds. The fields payType,
 * communityCreat, price and isGift are shared across all these callbacks.
 */
package com.talrivel.zhuoyueparent.ui.activity.common;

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
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.XjfApplication;
import com.talrivel.zhuoyueparent.base.BaseActivity;
import com.talrivel.zhuoyueparent.entity.CommunityCreat;
import com.talrivel.zhuoyueparent.entity.PayData;
import com.talrivel.zhuoyueparent.entity.User;
import com.talrivel.zhuoyueparent.entity.WeiXin;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.payzfb.PayResult;
import com.talrivel.zhuoyueparent.router.RouterCenter;
import com.talrivel.zhuoyueparent.ui.activity.user.CommunityActivity;
import com.talrivel.zhuoyueparent.ui.activity.user.LearnMoneyAddActivity;
import com.talrivel.zhuoyueparent.ui.activity.user.LoginActivity;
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
    @BindView(R.id.titlebar)
    public TitleBar titleBar;
    /**
     * Order inputs copied from the launching Intent in initView. The first three are sent with the
     * order-creation request; price is displayed and compared with the balance, and getDoubleExtra
     * makes it 0 when the extra is absent.
     */
    String realName;
    String productId;
    String provBranchId;
    Double price;

    @BindView(R.id.price)
    public TextView pricetext;
    @BindView(R.id.ll_paypre_recharge)
    public LinearLayout llRecharge;
    @BindView(R.id.tv_paypre_balance)
    public TextView tvBalance;
    @BindView(R.id.iv_paypre_balance)
    public ImageView ivPayBalance;

    @BindView(R.id.tv_learnmoneyadd_num)
    public TextView tvMoneynum;
    @BindView(R.id.iv_learnmoneyadd_weichat)
    public ImageView ivPayWeichat;
    @BindView(R.id.iv_learnmoneyadd_zfb)
    public ImageView ivPayZfb;

    /**
     * Set only by setBalanceView. Onclick checks it, so payType can become 3 only after a fetched
     * balance covers price.
     */
    private boolean canUseBalamce = false;

    private static final int PERMISSIONS_REQUEST_CODE = 1002;
    /**
     * Changed only by Onclick. pay reads it twice, once to pick the request code and again when
     * the response arrives to choose the SDK branch.
     */
    private int payType = 1;//1、微信 2、支付宝 3、本地余额

    /**
     * The what value of the Alipay result message that the payment thread posts to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Stays -1 until the balance request parses a value; setBalance is called only after that
     * assignment.
     */
    private double amount = -1;

    /**
     * Set by recharge from the server response. Its id becomes the orderNo in pay and the first
     * argument of each gift route, so every payment path depends on recharge having succeeded.
     */
    CommunityCreat communityCreat;

    /**
     * Switches the title, adds the gift fields to the order request, and routes every successful
     * payment to the gift screen.
     */
    private boolean isGift;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Asks for permissions before anything else. Registering with EventBus lets WeChat result
        // events reach Event, and onDestroy undoes the registration.
        requestPermission();
        EventBus.getDefault().register(this);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_community_pay;
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        productId = intent.getStringExtra("productId");
        realName = intent.getStringExtra("realName");
        provBranchId = intent.getStringExtra("provBranchId");
        price = intent.getDoubleExtra("price", 0);
        isGift = intent.getBooleanExtra("isGift", false);
        LogUtil.e("isGift-----------------------------"+isGift);
        if (isGift) {
            titleBar.setTitle("赠送好友");
        } else {
            titleBar.setTitle("全国社区大家长支付");
        }
        titleBar.setBackgroundRes(R.color.app_gray);
        // String concatenation of the boxed Double prints its default form, so a price of 99
        // appears as "￥99.0".
        pricetext.setText("￥" + price);
        getMyBalance();

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Creates the order on the server. The code continues to pay only when the response parses
     * into a CommunityCreat, so a payment request is never sent without an order id.
     */
    private void recharge() {
        Map<String, Object> map = new HashMap<>();
        map.put("productId", productId);
        map.put("realName", realName);
        map.put("provBrachId", provBranchId);
        map.put("orderSource", 2);
        // Gift orders add two extra fields, each set to 1. Non-gift orders leave both fields out.
        if (isGift) {
            map.put("giftStatus", 1);
            map.put("giftNums", 1);
        }
        HttpHelper.gethttpHelper().doPost(Connects.user_creatpay, map, new CallBack() {
            @Override
            public void success(int type, String result) {
                communityCreat = (CommunityCreat) DataFactory.getInstanceByJson(CommunityCreat.class, result);
                if (communityCreat == null) {
                    showToastUiShort(CommunityPay.this, "支付失败");
                } else {
                    pay();
                }
            }

            @Override
            public void failure(int type, String msg) {
                showToastUiShort(CommunityPay.this, msg);
                // A failure message containing "User Token" is treated as a lost session. The
                // stored user is replaced with an empty User, the token is cleared, the login flag
                // is set to false, the login screen opens and this screen closes. getMyBalance
                // repeats the same steps.
                if (msg.contains("User Token")) {
                    User user = new User();
                    PreferencesUtils.putBean(CommunityPay.this, "user_info", user);
                    PreferencesUtils.setStringPreferences(CommunityPay.this, "token", "");
                    PreferencesUtils.setBooleanPreferences(CommunityPay.this, "is_login", false);
                    startActivity(LoginActivity.class);
                    finish();

                }
            }
        });
    }

    private void pay() {
        Map<String, Object> map = new HashMap<>();
        map.put("accountType", 1);
        map.put("ip", IpGetUtil.getIPAddress(this));
        map.put("orderNo", communityCreat.getId());
        // Translates each of the three payType choices into the string code the server expects for
        // that method.
        if (payType == 1) {
            map.put("payType", "22");
        } else if (payType == 2) {
            map.put("payType", "12");
        } else if (payType == 3) {
            map.put("payType", "31");
        }
        HttpHelper.gethttpHelper().doPost("https://api.example/api/pay/v1/partnerOrder/pay", map, new CallBack() {
            @Override
            public void success(int type, String result) {
                PayData payData = (PayData) DataFactory.getInstanceByJson(PayData.class, result);
                if (payData == null) {
                    showToastUiShort(CommunityPay.this, "支付失败");
                    return;
                }
                // The WeChat request is sent from the UI thread. The outcome does not come back
                // here; it arrives later through Event.
                if (payType == 1) {
                    PayData.WxPayParamsBean wxPayParams = payData.getWxPayParams();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            pay(wxPayParams);
                        }
                    });

                } else if (payType == 2) {
                    // No UI-thread switch is needed here, because pay(String) starts its own
                    // thread for the blocking SDK call.
                    String alipayParams = payData.getAlipayParams();
                    pay(alipayParams);
                } else if (payType == 3) {
                    showToastUiShort(CommunityPay.this, "支付成功");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (isGift) {
                                RouterCenter.toGiveFriend(communityCreat.getId(), "￥" + price, 3);
                            }
                            finish();
                        }
                    });
                }

            }

            @Override
            public void failure(int type, String msg) {
                showToastUiShort(CommunityPay.this, msg);
            }
        });
    }

    /**
     * Copies the server's WeChat parameters into a PayReq and sends it through the API object held
     * by XjfApplication. Any exception while building or sending it is caught, including a null
     * parameter object from the response, and the user sees a failure toast.
     */
    private void pay(PayData.WxPayParamsBean wxPayParams) {
        try {
            PayReq req = new PayReq();
            req.appId = wxPayParams.getAppId();
            req.partnerId = wxPayParams.getPartnerId();
            req.prepayId = wxPayParams.getPrepayId();
            req.nonceStr = wxPayParams.getNonceStr();
            req.timeStamp = wxPayParams.getTimeStamp();
            req.packageValue = wxPayParams.getPackageValue();
            req.sign = wxPayParams.getSign();
            boolean sendReq = XjfApplication.mWxApi.sendReq(req);
            LogUtil.e("sendReq----" + sendReq);
        } catch (Exception e) {
            LogUtil.e("sendReq error----" + e);
            showToastShort(CommunityPay.this, "支付失败");
        }
    }

    /**
     * payV2 blocks until the Alipay flow ends, so it runs on a new thread. The result map is then
     * posted to mHandler under SDK_PAY_FLAG so the outcome is handled on the main thread.
     */
    private void pay(String orderInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(CommunityPay.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());
                LogUtil.e("zfbpayresult----" + result.toString());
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
     * A Handler built without a Looper binds to the thread that creates it. This field is
     * initialised while the activity is being constructed, which happens on the main thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        showToastShort(CommunityPay.this, "支付成功");
                        // A non-gift Alipay success only finishes. It does not open
                        // CommunityActivity the way a WeChat success does.
                        if (isGift) {
                            RouterCenter.toGiveFriend(communityCreat.getId(), "￥" + price, 3);
                        }
                        finish();
                    } else {
                        showToastShort(CommunityPay.this, "支付失败");
                    }
                    break;
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * The three method rows act like radio buttons, marking the tapped ring green and the other
     * two gray. Submit starts the order and payment sequence, and the recharge row opens the
     * top-up screen.
     */
    @OnClick({R.id.ll_community_weichat, R.id.ll_community_zfb, R.id.ll_paypre_balance, R.id.ll_paypre_recharge,R.id.et_learnmoneyadd_submit})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.et_learnmoneyadd_submit:
                recharge();
                break;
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
            case R.id.ll_paypre_balance:
                // Until the balance is known to cover price, tapping this row does nothing and the
                // earlier choice stays selected.
                if (canUseBalamce) {
                    ivPayWeichat.setImageResource(R.drawable.bg_ring_gray);
                    ivPayZfb.setImageResource(R.drawable.bg_ring_gray);
                    ivPayBalance.setImageResource(R.drawable.bg_ring_green);
                    payType = 3;
                }
                break;
            case R.id.ll_paypre_recharge:
                startActivity(LearnMoneyAddActivity.class);
                break;
        }
    }


    private void requestPermission() {
        // Requests both permissions together whenever either one is missing, tagged with
        // PERMISSIONS_REQUEST_CODE.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {   // 如果没有授予该权限，就去提示用户请求
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSIONS_REQUEST_CODE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(WeiXin weiXin) {
        LogUtil.e("weixin--code" + weiXin.getErrCode());
        int type = weiXin.getType();
        // Only events of type 3 with error code 0 act. Any other code leaves the screen open with
        // no message. On success a gift goes to the gift route and a non-gift purchase opens
        // CommunityActivity, and then the screen closes.
        if (type == 3) {
            switch (weiXin.getErrCode()) {
                case 0:
                    if (isGift) {
                        RouterCenter.toGiveFriend(communityCreat.getId(), "￥" + price, 3);
                    } else {
                        startActivity(CommunityActivity.class);
                    }
                    showToastShort(CommunityPay.this, "支付成功");
                    finish();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 获取我的余额
     */
    public void getMyBalance() {
        // Responses with callback type 2 are skipped, so amount and the balance row stay unchanged
        // in that case. Otherwise the amount field is parsed as a double and the views are updated
        // on the UI thread.
        Map<String, Object> map = new HashMap<>();
        map.put("accountType", 1);
        HttpHelper.gethttpHelper().doGet("https://api.example/api/pay/v1/account/balance", map, new CallBack() {
            @Override
            public void success(int type, String result) {
                if (type != 2) {
                    amount = Double.parseDouble(DataFactory.getValue("amount", result));
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            setBalance();
                        }
                    });
                }
            }

            @Override
            public void failure(int type, String msg) {
                if (msg.contains("User Token")) {
                    User user = new User();
                    PreferencesUtils.putBean(CommunityPay.this, "user_info", user);
                    PreferencesUtils.setStringPreferences(CommunityPay.this, "token", "");
                    PreferencesUtils.setBooleanPreferences(CommunityPay.this, "is_login", false);
                    startActivity(LoginActivity.class);
                    finish();
                }
            }
        });
    }

    private void setBalance() {
        // A balance equal to the price counts as enough. For example, an amount of 50.0 against a
        // price of 99.0 is false, so the balance ring is hidden and the recharge row is shown.
        if (amount >= price) {
            setBalanceView(amount, true);
        } else {
            setBalanceView(amount, false);
        }
    }

    /**
     * Both branches display the same highlighted amount text through Html.fromHtml. They differ
     * only in which of the ring and the recharge row is visible, and in the value stored in
     * canUseBalamce.
     */
    private void setBalanceView(double amount, boolean canBuy) {
        if (canBuy) {
            String str = "学习币余额(<font color='#fc4c4c'>" + amount + "</font>)";
            tvBalance.setText(Html.fromHtml(str));
            ivPayBalance.setVisibility(View.VISIBLE);
            llRecharge.setVisibility(View.GONE);
            canUseBalamce = true;
        } else {
            String str = "学习币余额(<font color='#fc4c4c'>" + amount + "</font>)";
            tvBalance.setText(Html.fromHtml(str));
            ivPayBalance.setVisibility(View.GONE);
            llRecharge.setVisibility(View.VISIBLE);
            canUseBalamce = false;
        }
    }
}

/*
 * Shows the price of a live course passed in as JSON, asks the server which balances can cover it,
 * and lets the user pick a payment method and confirm in a dialog. Confirming creates an order on
 * the server and then requests payment for that order. The payment response either feeds the
 * WeChat SDK, starts an Alipay task on a worker thread whose result comes back through mHandler,
 * or counts as paid for balance payments. WeChat results arrive later as EventBus events, so the
 * activity registers in onCreate and unregisters in onDestroy. Every success path ends in
 * setPayResult, which closes the page, and payType, price, order and the balance amounts are
 * shared between the network callbacks and the click handlers.
 */
package com.talrivel.zhuoyueparent.ui.activity.wallet;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.BaseActivity;
import com.talrivel.zhuoyueparent.base.XjfApplication;
import com.talrivel.zhuoyueparent.entity.BalanceAEntity;
import com.talrivel.zhuoyueparent.entity.LiveDetailEntity;
import com.talrivel.zhuoyueparent.entity.Order;
import com.talrivel.zhuoyueparent.entity.PayData;
import com.talrivel.zhuoyueparent.entity.User;
import com.talrivel.zhuoyueparent.entity.WeiXin;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.payzfb.PayResult;
import com.talrivel.zhuoyueparent.ui.activity.safe.LoginActivity;
import com.talrivel.zhuoyueparent.ui.dialog.PayDetailDialog;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.utils.IpGetUtil;
import com.talrivel.zhuoyueparent.utils.LogUtil;
import com.talrivel.zhuoyueparent.utils.PreferencesUtils;
import com.talrivel.zhuoyueparent.view.PayCourseDetailView;
import com.talrivel.zhuoyueparent.view.PayTypeView;
import com.talrivel.zhuoyueparent.view.TitleBar;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LivePayActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    public TitleBar titleBar;
    @BindView(R.id.courseLayout)
    public PayCourseDetailView courseLayout;
    @BindView(R.id.commit)
    public TextView commit;
    @BindView(R.id.pay_number)
    public TextView pay_number;
    @BindView(R.id.pay_detail)
    public LinearLayout pay_detail;
    @BindView(R.id.payTypeView)
    public PayTypeView payTypeView;
    private PayDetailDialog payDetailDialog;
    private LiveDetailEntity liveDetailEntity;
    /**
     * Course price read from the intent JSON in initView; it stays 0 when no JSON was passed, and
     * it is both the amount sent in getCanBalance and the amount handed to the dialog.
     */
    private double price;
    /**
     * Becomes true only when the server's balance is at least subBalance and is never reset to
     * false; it reaches the dialog only for payType 3, since the other methods pass true.
     */
    private boolean canUseBalance = false;
    /**
     * Selected method: 1 takes the WeChat path, 2 the Alipay path and 3 the balance path. It
     * starts at 1, so confirming without touching the selector pays by WeChat; PayTypeView's
     * callback updates it, and pay() rejects 0.
     */
    private int payType = 1;
    /**
     * Set in createOrder's success callback before pay() reads its id, so pay() must only run
     * after an order was parsed.
     */
    private Order order;//生成的订单信息
    /**
     * Constructed while the activity is created, so handleMessage runs on the main thread and may
     * show toasts and finish; the Alipay worker thread posts its result map here with what == 1.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    // The unchecked cast holds because pay(String) only ever posts the Map<String,
                    // String> returned by PayTask.payV2.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知
                        showToastShort(LivePayActivity.this, "支付成功");
                        // Success here only reflects the client-side status; the page is closed
                        // right away.
                        setPayResult();
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知
                        showToastShort(LivePayActivity.this, "支付失败");
                    }
                    break;
                }
            }
        }

        ;
    };
    /**
     * Portion of the price the server says comes from the regular balance; it stays 0 until
     * getCanBalance succeeds and is only passed to the dialog for payType 3.
     */
    private double subBalance;
    /**
     * Gift-balance portion from the same query, also 0 until the query succeeds.
     */
    private double subGiftBalance;

    @Override
    public int getContentView() {
        return R.layout.activity_live_pay;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        titleBar.setTitle("支付详情");
        // Without this extra the method returns early: liveDetailEntity stays null, price stays 0,
        // no balance query is made, and createOrder later shows a failure toast.
        String detailString = getIntent().getStringExtra("detailString");
        if (detailString == null) {
            return;
        }
        liveDetailEntity = (LiveDetailEntity) DataFactory.getInstanceByJson(LiveDetailEntity.class, detailString);
        price = liveDetailEntity.getCourseLive().getPrice();
        courseLayout.setDetail(detailString, price);
        // Must follow the price assignment, because the balance query sends price as its amount.
        getCanBalance();
    }

    @Override
    public void initListener() {
        // A new dialog is built on every tap so it reflects the current payType and balance
        // figures.
        pay_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For balance payment the dialog gets the gift and regular portions and
                // canUseBalance; for the other methods it gets the full price as one amount, zeros
                // for the gift parts and the flag forced to true.
                if (payType == 3) {
                    payDetailDialog = new PayDetailDialog(LivePayActivity.this, price, subGiftBalance, 0, subBalance, payType, canUseBalance, new PayDetailDialog.CommitListener() {
                        @Override
                        public void commit() {
                            createOrder();
                        }
                    });
                } else {
                    payDetailDialog = new PayDetailDialog(LivePayActivity.this, price, 0.0, 0.0, price, payType, true, new PayDetailDialog.CommitListener() {
                        @Override
                        public void commit() {
                            createOrder();
                        }
                    });
                }
                payDetailDialog.show();
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The request does not block; the page keeps loading whether or not the permissions are
        // granted.
        requestPermission();
        // Needed so Event(WeiXin) receives WeChat results; onDestroy checks isRegistered first, so
        // unregistering cannot fail if registration did not happen.
        EventBus.getDefault().register(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Queries the balance split for this price; on success it stores the portions, sets
     * canUseBalance, shows the price and fills PayTypeView, whose callback then keeps payType and
     * the price label in step. UI updates go through runOnUiThread because the callback may arrive
     * off the main thread.
     */
    public void getCanBalance() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("accountType", 1);
        params.put("amount", price);
        params.put("type", 10);
        HttpHelper.getHttpHelper().doGet(Connects.my_balancetype, params, new CallBack() {
            @Override
            public void success(int code, String result) {
                // A result code of 2 is ignored, which leaves both portions at 0 and canUseBalance
                // false.
                if (code == 2) return;
                final BalanceAEntity balanceAEntity = (BalanceAEntity) DataFactory.getInstanceByJson(BalanceAEntity.class, result);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        subBalance = balanceAEntity.getSubBalance();
                        subGiftBalance = balanceAEntity.getSubGiftBalance();
                        //可使用学习币？
                        if (balanceAEntity.getBalance() >= balanceAEntity.getSubBalance())
                            canUseBalance = true;
                        pay_number.setText("¥ " + price);
                        payTypeView.setTPayText(balanceAEntity.getBalance(), balanceAEntity.getGiftBalance(), balanceAEntity.getSubGiftBalance(), price, new PayTypeView.BackType() {
                            @Override
                            public void type(int type) {
                                payType = type;
                                if (payType == 1) {
                                    pay_number.setText("¥ " + price);
                                } else if (payType == 2) {
                                    pay_number.setText("¥ " + price);
                                } else if (payType == 3) {
                                    // Balance payments show the same number with a coin label
                                    // instead of the currency sign, e.g. "学习币 99.0".
                                    pay_number.setText("学习币 " + price);
                                }
                            }
                        });
                    }
                });
            }

            @Override
            public void failure(int code, String result) {
                // Only a failure message containing "User Token" clears the stored user, token and
                // login flag and opens LoginActivity; any other failure is silent.
                if (result.contains("User Token")) {
                    User info = new User();
                    PreferencesUtils.putBean(LivePayActivity.this, "user_info", info);
                    PreferencesUtils.setStringPreferences(LivePayActivity.this, "token", "");
                    PreferencesUtils.setBooleanPreferences(LivePayActivity.this, "is_login", false);
                    startActivity(LoginActivity.class);
                }
            }
        });
    }

    /**
     * 创建订单
     */
    private void createOrder() {
        // Guards the case where initView returned early because no course JSON was passed.
        if (liveDetailEntity == null) {
            showToastShort(this, "支付失败");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        // The order only carries its source and the live id; the payment method is sent afterwards
        // in pay().
        params.put("orderSource", 2);
        params.put("productId", liveDetailEntity.getCourseLive().getLiveId());
        HttpHelper.getHttpHelper().doPost(Connects.live_create, params, new CallBack() {
            @Override
            public void success(int code, String result) {
                if (code == 2) {
                    showToastUiShort(LivePayActivity.this, "支付失败");
                } else {
                    // A body that does not parse into an Order ends with a failure toast instead
                    // of calling pay() with a null order.
                    order = (Order) DataFactory.getInstanceByJson(Order.class, result);
                    if (order == null) {
                        showToastUiShort(LivePayActivity.this, "支付失败");
                        return;
                    }
                    // pay() runs on the callback's thread, so its later UI work goes through
                    // showToastUiShort or runOnUiThread.
                    pay();
                }
            }

            @Override
            public void failure(int code, String result) {
                showToastUiShort(LivePayActivity.this, "支付失败");
            }
        });
    }


    /**
     * 付款
     */
    private void pay() {
        Map<String, Object> params = new HashMap<>();
        // The order id and the device IP are sent with every payment request.
        params.put("orderNo", order.getId());
        params.put("ip", IpGetUtil.getIPAddress(this));
        params.put("accountType", 1);
        // Each local selection is mapped to the string code the server expects: 1 to "22", 2 to
        // "12", 3 to "31".
        if (payType == 0) {
            showToastShort(this, "请选择支付方式");
            return;
        } else if (payType == 1) {
            params.put("payType", "22");
        } else if (payType == 2) {
            params.put("payType", "12");
        } else if (payType == 3) {
            params.put("payType", "31");
        }
        // Copied so the response is handled for the method that was actually requested, even if
        // the user changes the selector while the request is in flight.
        final int requestPayType = payType;
        HttpHelper.getHttpHelper().doPost(Connects.live_pay, params, new CallBack() {
            @Override
            public void success(int code, String result) {
                // What the response holds depends on the pay type sent: WeChat parameters, an
                // Alipay order string, or nothing usable for balance. A balance payment counts as
                // paid as soon as this call succeeds.
                PayData payData = (PayData) DataFactory.getInstanceByJson(PayData.class, result);
                // Only the balance path may proceed with an unparsable body, since it reads
                // nothing from it.
                if (payData == null && requestPayType != 3) {
                    showToastUiShort(LivePayActivity.this, "支付失败");
                    return;
                }
                if (requestPayType == 1) {
                    // The WeChat request is sent from the main thread by posting it with
                    // runOnUiThread.
                    final PayData.WxPayParamsBean wxpay = payData.getWxPayParams();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            pay(wxpay);
                        }
                    });
                } else if (requestPayType == 2) {
                    String payResult = payData.getAlipayParams();
                    // Called directly because pay(String) starts its own thread for the blocking
                    // Alipay call.
                    pay(payResult);
                } else if (requestPayType == 3) {
                    showToastUiShort(LivePayActivity.this, "支付成功");
                    setPayResult();
                }
            }

            @Override
            public void failure(int code, String result) {
                showToastUiShort(LivePayActivity.this, "支付失败");
            }
        });
    }

    /**
     * Copies each field of the server's WeChat parameters into a PayReq and sends it through the
     * shared XjfApplication.mWxApi; the boolean from sendReq is only logged, and the real outcome
     * returns later through Event(WeiXin). Any exception, including a null parameter object, is
     * caught and printed, so the user sees no message.
     */
    private void pay(PayData.WxPayParamsBean pay) {
        try {
            PayReq request = new PayReq();
            request.appId = pay.getAppId();
            request.partnerId = pay.getPartnerId();
            request.prepayId = pay.getPrepayId();
            request.nonceStr = pay.getNonceStr();
            request.timeStamp = pay.getTimeStamp();
            request.packageValue = pay.getPackageValue();
            request.sign = pay.getSign();
            LogUtil.e("sendReq----" + XjfApplication.mWxApi.sendReq(request));
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * Runs on the main thread and only handles events of type 3: errCode 0 shows success and
     * closes the page, -1 shows failure, -2 shows cancellation, and any other code is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(WeiXin event) {
        if (event.getType() == 3) {
            switch (event.getErrCode()) {
                case 0:
                    showToastShort(LivePayActivity.this, "支付成功");
                    setPayResult();
                    break;
                case -1:
                    showToastShort(LivePayActivity.this, "支付失败");
                    break;

                case -2:
                    showToastShort(LivePayActivity.this, "取消支付");
                    break;
            }
        }
    }

    /**
     * PayTask.payV2 blocks until the user finishes in Alipay, so it runs on a fresh thread and its
     * result map is handed to mHandler.
     */
    private void pay(final String orderInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(LivePayActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());
                Message msg = new Message();
                // what = 1 matches the only case handled in mHandler.
                msg.what = 1;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private void requestPermission() {
        // Both permissions are requested together when either one is missing, under request code
        // 1002.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1002);
        }
    }

    /**
     * The single exit for all success paths (Alipay status 9000, balance response, WeChat errCode
     * 0); it closes the page without setting a result.
     */
    private void setPayResult() {
        finish();
    }
}

/*
 * A bottom-sheet payment dialog for one product. On creation it posts an order to the server,
 * shows the returned price, and asks whether the account balance can cover that price. The user
 * picks WeChat, Alipay or balance. Commit posts the order number and a payment code. The reply's
 * parameters go to the WeChat SDK or to an Alipay PayTask on a worker thread, whose result comes
 * back through mHandler. The network callbacks and the click handlers share payType, byBalance,
 * price and orderNo. A payment needs the order callback to have stored orderNo first.
 */
package com.talrivel.zhuoyueparent.ui.dialog;

import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.BaseActivity;
import com.talrivel.zhuoyueparent.base.XjfApplication;
import com.talrivel.zhuoyueparent.bean.CreateSpecailOrderBean;
import com.talrivel.zhuoyueparent.entity.BalanceAEntity;
import com.talrivel.zhuoyueparent.entity.PayData;
import com.talrivel.zhuoyueparent.entity.User;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.http.NomalTokenCallback;
import com.talrivel.zhuoyueparent.payzfb.PayResult;
import com.talrivel.zhuoyueparent.request.CreateSpecailOrderRequest;
import com.talrivel.zhuoyueparent.ui.activity.wallet.LearnMoneyAddActivity;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.utils.IpGetUtil;
import com.talrivel.zhuoyueparent.utils.LogUtil;
import com.talrivel.zhuoyueparent.utils.PreferencesUtils;
import com.talrivel.zhuoyueparent.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class SpecailGeoundPayDialog extends AlertDialog {

    private BaseActivity activity;
    /**
     * Selected method: 1 WeChat, 2 Alipay, 3 balance. The click listeners and pay() all branch on
     * these three values, and the field starts at 1.
     */
    private int payType = 1;
    private String productId;
    /**
     * Set only from the create-order response. pay() sends it as is, so it stays null until that
     * response succeeds.
     */
    private String orderNo;
    private TextView pay_number, balanceNum, commit, addText;
    private LinearLayout add_balance;
    /**
     * Read by getCanBalance as the amount to check, so it must be set before that call.
     */
    private double price; // 支付金额
    /**
     * Whether the balance can pay price, as last reported by getCanBalance. While balance is
     * selected it is the only thing that decides whether commit is enabled.
     */
    private boolean byBalance = false;

    public SpecailGeoundPayDialog(BaseActivity activity, String productId) {
        super(activity, R.style.myTransparent2);
        this.activity = activity;
        this.productId = productId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_pay_dialog, null);
        setContentView(view);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // Stretches the content to the full screen width so the bottom-gravity window spans the
        // display.
        lp.width = getContext().getResources().getDisplayMetrics().widthPixels;
        view.setLayoutParams(lp);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        setCancelable(true);

        LinearLayout wechatLayout = view.findViewById(R.id.wechatLayout);
        LinearLayout zfbLayout = view.findViewById(R.id.zfbLayout);
        LinearLayout balanceLayout = view.findViewById(R.id.balanceLayout);
        ImageView paypre_wechat = view.findViewById(R.id.paypre_wechat);
        ImageView paypre_zfb = view.findViewById(R.id.paypre_zfb);
        ImageView paypre_balance = view.findViewById(R.id.paypre_balance);


        wechatLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each method row sets its own icon to selected and the other two to unselect, so
                // exactly one row shows as chosen.
                paypre_wechat.setImageResource(R.mipmap.selected);
                paypre_zfb.setImageResource(R.mipmap.unselect);
                paypre_balance.setImageResource(R.mipmap.unselect);
                payType = 1;

                // WeChat and Alipay need no balance check, so choosing either always re-enables
                // commit and gives it the orange enabled colour.
                commit.setEnabled(true);
                commit.setTextColor(Color.parseColor("#FF8100"));
            }
        });

        zfbLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                paypre_wechat.setImageResource(R.mipmap.unselect);
                paypre_zfb.setImageResource(R.mipmap.selected);
                paypre_balance.setImageResource(R.mipmap.unselect);
                payType = 2;

                commit.setEnabled(true);
                commit.setTextColor(Color.parseColor("#FF8100"));
            }
        });

        balanceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                paypre_wechat.setImageResource(R.mipmap.unselect);
                paypre_zfb.setImageResource(R.mipmap.unselect);
                paypre_balance.setImageResource(R.mipmap.selected);
                payType = 3;

                // byBalance stays false until the balance-check response arrives. Choosing balance
                // before then leaves commit disabled in the pale colour, until getCanBalance
                // enables it.
                if (byBalance) {
                    commit.setEnabled(true);
                    commit.setTextColor(Color.parseColor("#FF8100"));
                } else {
                    commit.setEnabled(false);
                    commit.setTextColor(Color.parseColor("#FFC991"));
                }
            }
        });
        pay_number = view.findViewById(R.id.pay_number);
        balanceNum = view.findViewById(R.id.balanceNum);
        addText = view.findViewById(R.id.addText);
        add_balance = view.findViewById(R.id.add_balance);
        commit = view.findViewById(R.id.commit);
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pay();
            }
        });

        // The order is requested once per dialog instance, because onCreate runs only on the first
        // show.
        createSpecailOrder(productId);

        add_balance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Lets the user top up through LearnMoneyAddActivity while this dialog stays open.
                // The balance is not re-checked on return.
                activity.startActivity(LearnMoneyAddActivity.class);
            }
        });
    }

    /**
     * Creates the order with orderSource 2. On status 200 it stores price and orderNo, starts the
     * balance check and enables commit unless balance is selected and not yet usable.
     */
    private void createSpecailOrder(String productId) {
        CreateSpecailOrderRequest request = new CreateSpecailOrderRequest();
        request.setOrderSource(2);
        request.setProductId(productId);
        String json = new Gson().toJson(request);
        OkGo.<String>post(Connects.CREATE_ORDER)
                .upJson(json)
                .execute(new NomalTokenCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e("payDebug", "onSuccess: " + response.body());
                        CreateSpecailOrderBean bean = new Gson().fromJson(response.body(), CreateSpecailOrderBean.class);
                        // Any status other than 200 only shows a toast. price and orderNo keep
                        // their previous values.
                        if (bean.getStatus() == 200) {
                            CreateSpecailOrderBean.DataBean data = bean.getData();
                            pay_number.setText("¥ " + data.getActualPrice());
                            price = data.getActualPrice();
                            orderNo = data.getId();

                            // Called after price is assigned because the check sends price as its
                            // amount. Calling it earlier would check 0.
                            getCanBalance();

                            // byBalance here still holds its earlier value, because the balance
                            // check just started has not answered yet.
                            if (payType != 3 || byBalance) {
                                commit.setEnabled(true);
                                commit.setTextColor(Color.parseColor("#FF8100"));
                            }
                        } else {
                            ToastUtils.showLong(activity, "支付失败");
                        }
                    }
                });
    }

    /**
     * Asks the server whether the balance covers price, for account type 1. The reply updates
     * byBalance, the commit state and the balance line. A failure or a status-2 reply changes
     * nothing.
     */
    public void getCanBalance() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("accountType", 1);
        params.put("amount", price);
        HttpHelper.getHttpHelper().doGet(Connects.my_balanceCheck, params, new CallBack() {
            @Override
            public void success(int status, String json) {
                if (status == 2) {
                    return;
                }
                BalanceAEntity balanceAEntity = DataFactory.getInstanceByJson(BalanceAEntity.class, json);
                if (balanceAEntity == null) {
                    return;
                }
                // Every view change and the byBalance write are posted to the UI thread, so they
                // are ordered with the click listeners that read them.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        byBalance = balanceAEntity.isIsUseable();
                        // Commit is touched only while balance is selected. With WeChat or Alipay
                        // chosen, a "not usable" reply leaves commit enabled.
                        if (payType == 3) {
                            commit.setEnabled(byBalance);
                            commit.setTextColor(Color.parseColor(byBalance ? "#FF8100" : "#FFC991"));
                        }
                        balanceNum.setText("当前余额（" + balanceAEntity.getBalance() + "）");
                        // The top-up prompt shows only for an exact zero balance. A balance of
                        // 0.00 shows addText and enables add_balance, while 0.01 hides it, even if
                        // 0.01 is below price.
                        if (balanceAEntity.getBalance() == 0.00) {
                            add_balance.setEnabled(true);
                            addText.setVisibility(View.VISIBLE);
                        } else {
                            add_balance.setEnabled(false);
                            addText.setVisibility(View.INVISIBLE);
                        }
                    }
                });
            }

            @Override
            public void failure(int status, String error) {

            }
        });

    }

    /**
     * Sends the stored orderNo, account type 1, the device IP and the server's code for the chosen
     * method. What runs next depends on the reply and the method chosen at this moment.
     */
    private void pay() {
        Log.e("payDebug", "pay: 我是支付");
        Map<String, Object> params = new HashMap<>();
        params.put("orderNo", orderNo);
        params.put("accountType", 1);
        params.put("ip", IpGetUtil.getIPAddress(getContext()));
        // Maps selection 1, 2 and 3 to the server's payType strings "22", "12" and "31". No other
        // payType value is ever set.
        if (payType == 1) {
            params.put("payType", "22");
        } else if (payType == 2) {
            params.put("payType", "12");
        } else if (payType == 3) {
            params.put("payType", "31");
        }
        final int type = payType;
        HttpHelper.getHttpHelper().doPost(Connects.PAY_SPECAIL_GROUND, params, new CallBack() {
            @Override
            public void success(int status, String json) {
                // Status 2 (no data) ends here, except for a balance payment, which is done.
                if (status == 2 && type != 3) {
                    return;
                }
                PayData instanceByJson = DataFactory.getInstanceByJson(PayData.class, json);
                // The branch follows the selection at request time, not when the response arrives.
                if (type == 1) {
                    final PayData.WxPayParamsBean wxPayParams = instanceByJson.getWxPayParams();
                    // The WeChat request goes to the UI thread. The Alipay call below needs no
                    // posting because pay(String) starts its own thread.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            pay(wxPayParams);
                        }
                    });
                } else if (type == 2) {
                    final String alipayParams = instanceByJson.getAlipayParams();
                    pay(alipayParams);
                } else if (type == 3) {
                    // A balance payment finishes on the server, so its success reply only needs a
                    // toast and closing the dialog.
                    activity.showToastUiShort(activity, "支付成功");
                    dismiss();
                }
            }

            @Override
            public void failure(int status, String error) {

            }
        });
    }

    /**
     * Hands the server-signed parameters to the WeChat SDK. Any exception is reported with a toast
     * and the sendReq result is only logged, so this dialog is not dismissed on this path.
     */
    private void pay(PayData.WxPayParamsBean params) {
        try {
            PayReq request = new PayReq();
            //应用ID
            request.appId = params.getAppId();
            request.partnerId = params.getPartnerId();
            //预支付码
            request.prepayId = params.getPrepayId();
            //随机数
            request.nonceStr = params.getNonceStr();
            //时间戳
            request.timeStamp = params.getTimeStamp();
            //扩展字段
            request.packageValue = params.getPackageValue();
            //签名
            request.sign = params.getSign();
            //向微信发送请求
            boolean b = XjfApplication.mWxApi.sendReq(request);
            LogUtil.e("sendReq----" + b);
        } catch (Exception e) {
            activity.showToastShort(activity, "支付失败");
        }
    }

    /**
     * payV2 blocks until the Alipay flow ends, so it runs on a new thread. The true argument asks
     * Alipay to show its loading indicator. The result map goes back to mHandler as a message with
     * what equal to 1.
     */
    private void pay(final String orderInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());
                LogUtil.e("zfbpayresult----" + result.toString());
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * A Handler built with no Looper argument is bound to the Looper of the thread that constructs
     * the dialog. That is why handleMessage can show toasts and dismiss the dialog after the
     * worker thread ends.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String result = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // Only resultStatus "9000" counts as success. Both outcomes dismiss the
                    // dialog, so a failed Alipay attempt needs a new dialog, and so a new order,
                    // to retry.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        activity.showToastShort(activity, "支付成功");
                        dismiss();
                    } else {
                        activity.showToastShort(activity, "支付失败");
                        dismiss();
                    }
                }
                break;
                // Any message other than 1 just closes the dialog.
                default:
                    dismiss();
                    break;
            }
        }
    };

    @Override
    public void cancel() {
        super.cancel();
    }

    /**
     * 获取用户信息
     */
    private void getUserInfo() {
        Map<String, Object> params = new HashMap<>();
        params.put("type", "APP");
        HttpHelper.getHttpHelper().doGet(Connects.user_info_url, params, new CallBack() {
            @Override
            public void success(int status, String json) {
                User user = DataFactory.getInstanceByJson(User.class, json);
                if (user != null) {
                    PreferencesUtils.putBean(activity, "user_info", user);
                    PreferencesUtils.setBooleanPreferences(activity, "is_login", true);
                } else {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            User user = new User();
                            PreferencesUtils.putBean(activity, "user_info", user);
                            PreferencesUtils.setStringPreferences(activity, "token", "");
                            PreferencesUtils.setBooleanPreferences(activity, "is_login", false);

                        }
                    });
                }

            }

            @Override
            public void failure(int status, String error) {
                if (status != 1) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            User user = new User();
                            PreferencesUtils.putBean(activity, "user_info", user);
                            PreferencesUtils.setStringPreferences(activity, "token", "");
                            PreferencesUtils.setBooleanPreferences(activity, "is_login", false);
                        }
                    });
                }
            }
        });
    }

}

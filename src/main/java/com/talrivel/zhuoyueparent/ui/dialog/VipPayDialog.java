/*
 * Bottom sheet that buys a VIP membership: on creation it runs a chain of server calls that finds
 * the first VIP column, looks up its member product, creates an order and checks whether the
 * account balance can cover the discounted price, filling in the price and balance text as each
 * reply arrives. The user picks one of three payment methods, kept in payType, and the commit
 * button sends the order to the pay endpoint. That reply leads to a WeChat SDK request, to an
 * Alipay task on a worker thread whose result comes back through mHandler, or, for balance, to an
 * immediate success. price and orderNo are shared state written by createVip and read by
 * getCanBalance and pay, so paying relies on createVip having finished. Cancelling the dialog
 * reloads the stored user profile.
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
import android.view.Window;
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
import com.talrivel.zhuoyueparent.bean.GetVipId;
import com.talrivel.zhuoyueparent.bean.VipListBean;
import com.talrivel.zhuoyueparent.commom.Constant;
import com.talrivel.zhuoyueparent.entity.BalanceAEntity;
import com.talrivel.zhuoyueparent.entity.CreateVipEntity;
import com.talrivel.zhuoyueparent.entity.PayData;
import com.talrivel.zhuoyueparent.entity.User;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.http.NomalTokenCallback;
import com.talrivel.zhuoyueparent.payzfb.PayResult;
import com.talrivel.zhuoyueparent.ui.activity.wallet.LearnMoneyAddActivity;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.utils.IpGetUtil;
import com.talrivel.zhuoyueparent.utils.LogUtil;
import com.talrivel.zhuoyueparent.utils.PreferencesUtils;
import com.talrivel.zhuoyueparent.utils.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VipPayDialog extends AlertDialog {
    private BaseActivity activity;
    /**
     * Selected payment method: 1 for WeChat, 2 for Alipay, 3 for account balance. It starts at 1
     * and matches both the row handlers in onCreate and the branches in pay.
     */
    private int payType = 1;
    private TextView pay_number, balanceNum, addText, commit;
    /**
     * Discounted order price, set by createVip and sent as the amount in the balance check.
     */
    private double price;
    /**
     * orderNo is the order id from createVip and is sent by pay; it stays null until that reply
     * arrives.
     */
    private String orderNo, productId;
    private LinearLayout add_balance;
    /**
     * Whether the server said the balance can cover price. It is false until getCanBalance
     * answers, which keeps commit disabled while balance is the selected method.
     */
    private boolean byBalance = false;

    public VipPayDialog(BaseActivity activity) {
        super(activity, R.style.myTransparent2);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with a null parent, so the view only gets layout params once setContentView has
        // attached it.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_pay_dialog, null);
        setContentView(view);

        // Stretch the root to the full screen width so the bottom-anchored window spans edge to
        // edge; this must come after setContentView, or getLayoutParams would have nothing to
        // edit.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = this.getContext().getResources().getDisplayMetrics().widthPixels;
        view.setLayoutParams(layoutParams);

        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.BottomDialog_Animation);

        setCancelable(true);

        LinearLayout wechatLayout = (LinearLayout) view.findViewById(R.id.wechatLayout);
        LinearLayout zfbLayout = (LinearLayout) view.findViewById(R.id.zfbLayout);
        LinearLayout balanceLayout = (LinearLayout) view.findViewById(R.id.balanceLayout);

        ImageView paypre_wechat = (ImageView) view.findViewById(R.id.paypre_wechat);
        ImageView paypre_zfb = (ImageView) view.findViewById(R.id.paypre_zfb);
        ImageView paypre_balance = (ImageView) view.findViewById(R.id.paypre_balance);

        // Each method row marks its own check icon, unmarks the other two and stores its code in
        // payType. The WeChat and Alipay rows always re-enable commit and draw it in the orange
        // enabled colour.
        wechatLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                paypre_wechat.setImageResource(R.mipmap.selected);
                paypre_zfb.setImageResource(R.mipmap.unselect);
                paypre_balance.setImageResource(R.mipmap.unselect);
                payType = 1;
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
                // Balance enables commit only when the last balance check allowed it; otherwise
                // the button is disabled and drawn in the paler colour.
                if (byBalance) {
                    commit.setEnabled(true);
                    commit.setTextColor(Color.parseColor("#FF8100"));
                } else {
                    commit.setEnabled(false);
                    commit.setTextColor(Color.parseColor("#FFC991"));
                }
            }
        });
        pay_number = (TextView) view.findViewById(R.id.pay_number);
        balanceNum = (TextView) view.findViewById(R.id.balanceNum);
        addText = (TextView) view.findViewById(R.id.addText);
        add_balance = (LinearLayout) view.findViewById(R.id.add_balance);
        // Starts the async chain of vipList, getVipId, createVip and then getCanBalance, which
        // fills in the price, the order and the balance.
        vipList();
        commit = (TextView) view.findViewById(R.id.commit);
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pay();
            }
        });
        // The top-up row opens the wallet top-up screen; getCanBalance enables the row only when
        // the balance is exactly zero.
        add_balance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.startActivity(LearnMoneyAddActivity.class);
            }
        });
    }

    /**
     * vip列表
     */
    private void vipList() {
        // Only the first column in the returned list is used, and a non-200 status ends the chain
        // without any message.
        OkGo.<String>get(Connects.vip_list).execute(new NomalTokenCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                VipListBean vipListBean = new Gson().fromJson(response.body(), VipListBean.class);
                if (vipListBean.getStatus() == 200) {
                    List<VipListBean.DataBean> data = vipListBean.getData();
                    String columnId = data.get(0).getColumnId();
                    getVipId(columnId);
                }
            }
        });
    }

    /**
     * Fetches the column's member product by appending columnId to the URL, then creates the order
     * for its memberId; any status other than 200 shows a failure toast instead.
     */
    private void getVipId(String columnId) {
        OkGo.<String>get(Connects.GET_VIP_ID + columnId)
                .execute(new NomalTokenCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        GetVipId getVipId = new Gson().fromJson(response.body(), GetVipId.class);
                        if (getVipId.getStatus() == 200) {
                            createVip(getVipId.getData().getMemberId());
                        } else {
                            ToastUtils.showLong(activity, "获取失败");
                        }
                    }
                });
    }

    /**
     * Asks the server whether account type 1 can pay price, so it must run after price is set. The
     * answer updates byBalance and, if balance is already the selected method, the commit button
     * at once, because the user may have picked balance before this reply came.
     */
    public void getCanBalance() {
        HashMap<String, Object> param = new HashMap<>();
        param.put("accountType", 1);
        param.put("amount", price);
        HttpHelper.getHttpHelper().doGet(Connects.my_balanceCheck, param, new CallBack() {
            @Override
            public void success(int statusCode, String response) {
                // A status code of 2 leaves byBalance, the button and the balance text unchanged.
                if (statusCode == 2) return;
                final BalanceAEntity balanceAEntity = (BalanceAEntity) DataFactory.getInstanceByJson(BalanceAEntity.class, response);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        byBalance = balanceAEntity.isIsUseable();
                        if (payType == 3) {
                            commit.setEnabled(byBalance);
                            commit.setTextColor(Color.parseColor(byBalance ? "#FF8100" : "#FFC991"));
                        }
                        balanceNum.setText("当前余额（" + balanceAEntity.getBalance() + "）");
                        // Only a balance of exactly 0 shows the top-up hint and makes its row
                        // clickable; any other amount hides the hint and disables the row.
                        if (balanceAEntity.getBalance() == 0) {
                            add_balance.setEnabled(true);
                            addText.setVisibility(View.VISIBLE);
                        } else {
                            add_balance.setEnabled(false);
                            addText.setVisibility(View.INVISIBLE);
                        }
                    }
                });
            }

            // A failed check leaves byBalance at its previous value, which is false if no check
            // has succeeded.
            @Override
            public void failure(int statusCode, String error) {

            }
        });
    }

    /**
     * 创建vip
     */
    private void createVip(String productId) {
        // Creates the order for productId. orderSource, accountType and the page tag are the same
        // fixed values on every order.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("productId", productId);
        params.put("orderSource", 2);
        params.put("accountType", 1);
        params.put("pageIndex", Constant.GO_VIP_TAG);
        HttpHelper.getHttpHelper().doPost(Connects.vip_create, params, new CallBack() {
            @Override
            public void success(int statusCode, String response) {

                LogUtil.e("createVip--------------------" + response);
                final CreateVipEntity createVipEntity = (CreateVipEntity) DataFactory.getInstanceByJson(CreateVipEntity.class, response);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The shown price is the server's discounted price behind the yuan sign.
                        pay_number.setText("¥ " + createVipEntity.getDiscountPrice());
                        // price has to be stored before getCanBalance runs, because that call
                        // sends it as the amount to check.
                        price = createVipEntity.getDiscountPrice();
                        orderNo = createVipEntity.getId();
                        getCanBalance();
                        // byBalance still holds the previous check's value here, because
                        // getCanBalance answers later. With balance selected and no earlier
                        // approval, the button is left as it is until that reply arrives.
                        if (payType != 3 || byBalance) {
                            commit.setEnabled(true);
                            commit.setTextColor(Color.parseColor("#FF8100"));
                        }
                    }
                });
            }

            @Override
            public void failure(int statusCode, final String error) {
                // Server errors from order creation are shown as a short toast on the UI thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showShort(activity, error);
                    }
                });
            }
        });
    }

    /**
     * Sends the current orderNo with the device IP and a server code for the chosen method. Codes
     * exist only for payType 1 to 3, so any other value sends no payType at all.
     */
    private void pay() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("orderNo", orderNo);
        params.put("accountType", 1);
        params.put("ip", IpGetUtil.getIPAddress(getContext()));
        final int type = payType;
        if (payType == 1) {
            params.put("payType", "22");
        } else if (payType == 2) {
            params.put("payType", "12");
        } else if (payType == 3) {
            params.put("payType", "31");
        }
        HttpHelper.getHttpHelper().doPost(Connects.vip_pay, params, new CallBack() {
            @Override
            public void success(int statusCode, String response) {
                // The branch is picked from payType as it was when commit was tapped. Balance
                // payment needs no client step, so a successful response counts as paid, even one
                // with no data (status 2).
                if (statusCode == 2 && type != 3) return;
                final PayData payData = (PayData) DataFactory.getInstanceByJson(PayData.class, response);
                // The WeChat parameters are read on the callback's thread, but the SDK call is
                // posted to the UI thread.
                if (type == 1) {
                    final PayData.WxPayParamsBean wxPayParams = payData.getWxPayParams();
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            pay(wxPayParams);
                        }
                    });
                } else if (type == 2) {
                    // The Alipay order string goes to pay(String), which starts its own thread for
                    // payV2.
                    String alipayParams = payData.getAlipayParams();
                    pay(alipayParams);
                } else if (type == 3) {
                    activity.showToastUiShort(activity, "支付成功");
                    // dismiss() does not go through cancel(), so the user profile is not reloaded
                    // on this path.
                    VipPayDialog.this.dismiss();
                }
            }

            @Override
            public void failure(int statusCode, final String error) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showShort(activity, error);
                    }
                });
            }
        });
    }

    /**
     * Copies the server's WeChat parameters into a PayReq and hands it to the app's shared API
     * object. The send result is only logged, and any exception is caught and ignored, so a failed
     * hand-off leaves the dialog open with no message.
     */
    private void pay(PayData.WxPayParamsBean wxPayParams) {
        try {
            PayReq req = new PayReq();
            req.appId = wxPayParams.getAppId();
            req.partnerId = wxPayParams.getPartnerId();//商户号
            req.prepayId = wxPayParams.getPrepayId();//预支付交易会话ID
            req.nonceStr = wxPayParams.getNonceStr();//随机字符串
            req.timeStamp = wxPayParams.getTimeStamp();//时间戳
            req.packageValue = wxPayParams.getPackageValue();//扩展字段
            req.sign = wxPayParams.getSign();//签名
            boolean reqResult = XjfApplication.mWxApi.sendReq(req);
            LogUtil.e("sendReq----" + reqResult);
        } catch (Exception exception) {
        }
    }

    private void pay(final String orderInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());
                // 必须异步调用
                LogUtil.e("zfbpayresult----" + result.toString());
                // The result map travels as message 1 so that mHandler reads it on its own thread
                // rather than on this worker.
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
     * Created in the field initializer with the no-argument constructor, so it is bound to the
     * looper of the thread that builds the dialog, which is where the toast and dismiss run.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。*/
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    // Both outcomes close the dialog; any status other than 9000, including a
                    // missing one, shows the failure toast.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        activity.showToastShort(activity, "支付成功");
                        dismiss();
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        activity.showToastShort(activity, "支付失败");
                        dismiss();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Runs when the dialog is cancelled, for example by the back key since setCancelable(true),
     * and then reloads the user profile. Plain dismiss() calls never reach this method.
     */
    @Override
    public void cancel() {
        super.cancel();
        getUserInfo();
    }

    /**
     * A parsed user is saved as user_info and is_login is set to true. A null parse, or a failure
     * with any status except 1, saves an empty User, blanks the token and marks the user logged
     * out; a failure with status 1 keeps whatever is stored.
     */
    private void getUserInfo() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("type", "APP");
        HttpHelper.getHttpHelper().doGet(Connects.user_info_url, params, new CallBack() {
            @Override
            public void success(int statusCode, String response) {
                final User user = (User) DataFactory.getInstanceByJson(User.class, response);
                if (user != null) {
                    PreferencesUtils.putBean(activity, "user_info", user);
                    PreferencesUtils.setBooleanPreferences(activity, "is_login", true);
                } else {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            User vipdata = new User();
                            PreferencesUtils.putBean(activity, "user_info", vipdata);
                            PreferencesUtils.setStringPreferences(activity, "token", "");
                            PreferencesUtils.setBooleanPreferences(activity, "is_login", false);
                        }
                    });
                }
            }

            @Override
            public void failure(int statusCode, String error) {
                if (statusCode == 1) {
                } else {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            User vipdata = new User();
                            PreferencesUtils.putBean(activity, "user_info", vipdata);
                            PreferencesUtils.setStringPreferences(activity, "token", "");
                            PreferencesUtils.setBooleanPreferences(activity, "is_login", false);
                        }
                    });
                }
            }
        });
    }
}

/*
 * Lets the user pick a recharge package from a server-supplied grid, choose WeChat or Alipay, and
 * pay. Tapping a cell stores selectorPosition and rebinds the grid, and binding that cell fills
 * productId and the shown amount. Submitting posts an order for productId, then posts the order id
 * with a payType to get payment params, then hands those params to the WeChat or Alipay SDK.
 * WeChat results come back as EventBus WeiXin events and Alipay results come back through
 * mHandler. Success on either path opens MyWalletActivity and closes this screen.
 */
package com.talrivel.zhuoyueparent.ui.activity.wallet;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.adapter.common.CommonAdapter;
import com.talrivel.zhuoyueparent.adapter.common.ViewHolder;
import com.talrivel.zhuoyueparent.base.BaseActivity;
import com.talrivel.zhuoyueparent.base.XjfApplication;
import com.talrivel.zhuoyueparent.entity.Money;
import com.talrivel.zhuoyueparent.entity.Order;
import com.talrivel.zhuoyueparent.entity.PayData;
import com.talrivel.zhuoyueparent.entity.WeiXin;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.payzfb.PayResult;
import com.talrivel.zhuoyueparent.ui.dialog.BottomDialog;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.utils.IpGetUtil;
import com.talrivel.zhuoyueparent.utils.LogUtil;
import com.talrivel.zhuoyueparent.view.TitleBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 学币充值
 */

public class LearnMoneyAddActivity extends BaseActivity {
    @BindView(R.id.gv_learnmoneyadd_list)
    public GridView gridView;
    @BindView(R.id.tv_learnmoneyadd_num)
    public TextView tvMoneynum;
    @BindView(R.id.titlebar)
    public TitleBar titleBar;
    @BindView(R.id.iv_learnmoneyadd_weichat)
    public ImageView ivPayWeichat;
    @BindView(R.id.iv_learnmoneyadd_zfb)
    public ImageView ivPayZfb;
    /**
     * Index of the highlighted package; it starts at 4, so the fifth item is preselected when the
     * list loads. With fewer than five items no cell matches, productId stays null and submit asks
     * the user to choose an amount.
     */
    private int selectorPosition = 4;
    private ArrayList<Money> monies;
    private List<String> sTitles;
    private MyCommonAdapter adapter;
    /**
     * Price and id of the selected package, written only by MyCommonAdapter.convert when it binds
     * the selected cell. They lag behind selectorPosition until the grid rebinds.
     */
    private double money;
    private String productId;
    private Order order;
    private BottomDialog customDialog;
    /**
     * Payment channel set by the two pay rows and read by pay() when it builds the payment
     * request.
     */
    private int RECHARGE_TYPE = 1;//微信 1 ，支付宝 2
    private static final int PERMISSIONS_REQUEST_CODE = 1002;//动态权限码
    private String[] titles = {"微信", "支付宝"};
    private static final int SDK_PAY_FLAG = 1;

    @Override
    public void initView() {
        // Loads the packages asynchronously; the grid has no adapter and no cells until the
        // response arrives.
        getMoneyList();
        titleBar.setTitle("学习币充值");
        titleBar.setBackgroundRes(R.color.app_gray);
        sTitles = Arrays.asList(titles);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                changeState(position);
            }
        });
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
    }

    @Override
    public int getContentView() {
        return R.layout.activity_learn_money_add;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The guard avoids a second registration, which EventBus rejects with an exception.
        // Registering is what lets Event receive WeChat payment results.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops WeiXin events from reaching an activity that has been destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @OnClick({R.id.ll_learnmoneyadd_weichat, R.id.ll_learnmoneyadd_zfb, R.id.et_learnmoneyadd_submit})
    public void Onclick(View v) {
        // The two pay rows swap the green and gray ring images and set RECHARGE_TYPE. Submit
        // starts the order flow with whichever channel is current.
        switch (v.getId()) {
            case R.id.ll_learnmoneyadd_weichat:
                ivPayWeichat.setImageResource(R.drawable.bg_ring_green);
                ivPayZfb.setImageResource(R.drawable.bg_ring_gray);
                RECHARGE_TYPE = 1;
                break;
            case R.id.ll_learnmoneyadd_zfb:
                ivPayWeichat.setImageResource(R.drawable.bg_ring_gray);
                ivPayZfb.setImageResource(R.drawable.bg_ring_green);
                RECHARGE_TYPE = 2;
                break;
            case R.id.et_learnmoneyadd_submit:
                recharge();
                break;
        }
    }

    /**
     * 获取对应的列表
     */
    public void getMoneyList() {
        HttpHelper.getHttpHelper().doGet(Connects.recharge_add_list, null, new CallBack() {
            @Override
            public void success(int code, String result) {
                // A callback code of 2 counts as failure even inside success, and the grid is then
                // left without an adapter.
                if (code == 2) {
                    showToastUiShort(LearnMoneyAddActivity.this, "获取充值列表失败");
                    return;
                }
                monies = DataFactory.jsonToArrayList(result, Money.class);
                // Adapter creation is posted to the UI thread because this callback then touches
                // the GridView.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapter = new MyCommonAdapter(LearnMoneyAddActivity.this, R.layout.item_learnmoneyadd, monies);
                        gridView.setAdapter(adapter);
                    }
                });
            }

            @Override
            public void failure(int code, String msg) {
                showToastUiShort(LearnMoneyAddActivity.this, "获取充值列表失败");
            }
        });
    }

    private void recharge() {
        // productId is null until the selected cell has been bound, for example before the list
        // loads or when selectorPosition lies outside the list.
        if (productId == null) {
            showToastShort(LearnMoneyAddActivity.this, "请选择充值金额");
            return;
        }
        // Creates the order. A parsed Order chains straight into pay(), and a body that does not
        // parse is reported like a network failure.
        Map<String, Object> map = new HashMap<>();
        map.put("productId", productId);
        map.put("accountType", 1);
        map.put("orderSource", 2);
        HttpHelper.getHttpHelper().doPost(Connects.recharge_order_create, map, new CallBack() {
            @Override
            public void success(int code, String result) {
                order = DataFactory.getInstanceByJson(Order.class, result);
                if (order != null) {
                    pay();

                } else {
                    showToastUiShort(LearnMoneyAddActivity.this, "充值失败");
                }
            }

            @Override
            public void failure(int code, String msg) {
                showToastUiShort(LearnMoneyAddActivity.this, "充值失败");
            }
        });
    }

    //调微信支付或支付宝支付
    private void pay() {
        Map<String, Object> map = new HashMap<>();
        // The order id from recharge() is sent as orderNo; a payType is added only when
        // RECHARGE_TYPE is 1 or 2.
        map.put("orderNo", order.getId());
        map.put("accountType", 1);
        map.put("ip", IpGetUtil.getIPAddress(LearnMoneyAddActivity.this));
        // RECHARGE_TYPE is copied before the request, so the branch taken when the response
        // arrives matches the payType that was sent.
        if (RECHARGE_TYPE == 1) {
            map.put("payType", "22");
        } else if (RECHARGE_TYPE == 2) {
            map.put("payType", "12");
        }
        final int rechargeType = RECHARGE_TYPE;
        HttpHelper.getHttpHelper().doPost(Connects.pay_recharge_url, map, new CallBack() {
            @Override
            public void success(int code, String result) {
                final PayData payData = DataFactory.getInstanceByJson(PayData.class, result);
                if (payData == null) {
                    showToastUiShort(LearnMoneyAddActivity.this, "充值失败");
                    return;
                }
                // WeChat params are forwarded on the UI thread, while the Alipay string goes to
                // pay(String), which starts its own thread.
                if (rechargeType == 1) {
                    final PayData.WxPayParamsBean wxPayParamsBean = payData.getWxPayParams();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            pay(wxPayParamsBean);
                        }
                    });

                } else if (rechargeType == 2) {//支付宝
                    String info = payData.getAlipayParams();
                    pay(info);
                }

            }

            @Override
            public void failure(int code, String msg) {
                showToastUiShort(LearnMoneyAddActivity.this, "充值失败");
            }
        });
    }

    /**
     * Copies each server-provided field into a PayReq and sends it through the shared WeChat API
     * held by XjfApplication.
     */
    private void pay(PayData.WxPayParamsBean wxPayParamsBean) {
        try {
            PayReq payReq = new PayReq();
            payReq.appId = wxPayParamsBean.getAppId();
            payReq.partnerId = wxPayParamsBean.getPartnerId();
            payReq.prepayId = wxPayParamsBean.getPrepayId();
            payReq.nonceStr = wxPayParamsBean.getNonceStr();
            payReq.timeStamp = wxPayParamsBean.getTimeStamp();
            payReq.packageValue = wxPayParamsBean.getPackageValue();
            payReq.sign = wxPayParamsBean.getSign();
            // True only means the request was handed to WeChat. The payment outcome arrives later
            // as a WeiXin event handled in Event. Any exception, including one from missing
            // params, is printed and reported to the user.
            boolean result = XjfApplication.mWxApi.sendReq(payReq);
            LogUtil.e("sendReq----" + result);
        } catch (Exception e) {
            e.printStackTrace();
            showToastShort(LearnMoneyAddActivity.this, "支付失败");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(final WeiXin weiXin) {
        LogUtil.e("weixin--code" + weiXin.getErrCode());
        if (weiXin.getType() == 3) {
            //0 成功，-1错误，-2用户取消
            switch (weiXin.getErrCode()) {
                case BaseResp.ErrCode.ERR_OK:
                    showToastShort(LearnMoneyAddActivity.this, "支付成功");
                    startActivity(MyWalletActivity.class);
                    finish();
                    break;
                default:
                    break;
            }
        }
    }

    private void pay(final String orderInfo) {
        // payV2 blocks until Alipay returns, so it runs on a new thread. The result map goes back
        // through mHandler instead of touching views from this thread.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(LearnMoneyAddActivity.this);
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
     * Created without an explicit Looper, so it uses the looper of the thread that constructs the
     * activity, and handleMessage runs on that thread. Only SDK_PAY_FLAG messages are acted on.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        showToastShort(LearnMoneyAddActivity.this, "支付成功");
                        startActivity(MyWalletActivity.class);
                        finish();

                    } else {
                        // Every status other than the one checked above shows the failure toast
                        // and keeps this screen open.
                        showToastShort(LearnMoneyAddActivity.this, "支付失败");

                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Shows each Money as a price label and highlights the cell at selectorPosition.
     */
    class MyCommonAdapter extends CommonAdapter<Money> {
        List<Money> data;

        MyCommonAdapter(Context context, int layoutId, List<Money> data) {
            super(context, layoutId, data);
            this.data = data;
        }

        @Override
        protected void convert(ViewHolder holder, Money money, final int position) {
            // Binding the selected cell is what records the selection. For example, tapping
            // position 2 sets selectorPosition to 2, notifyDataSetChanged rebinds, and this branch
            // stores the price and id of monies[2] and shows that amount.
            if (selectorPosition == (position)) {
                LearnMoneyAddActivity.this.money = money.getPrice();
                productId = money.getId();
                tvMoneynum.setText("支付金额:" + LearnMoneyAddActivity.this.money + "元");
                holder.setTextColorRes(R.id.tv_item_rechargenum, R.color.white);
                holder.setBackgroundRes(R.id.tv_item_rechargenum, R.drawable.bg_rechargenum_coffee);
            } else {
                holder.setTextColorRes(R.id.tv_item_rechargenum, R.color.main_text_gray);
                holder.setBackgroundRes(R.id.tv_item_rechargenum, R.drawable.bg_rechargenum_gray);
            }
            //1.设置绑定数据
            holder.setText(R.id.tv_item_rechargenum, money.getPrice() + "元");
        }
    }

    /**
     * Only stores the index and asks the grid to rebind; productId and the amount change when
     * convert runs for the new index.
     */
    public void changeState(int position) {
        selectorPosition = position;

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
            }
        });
    }
}

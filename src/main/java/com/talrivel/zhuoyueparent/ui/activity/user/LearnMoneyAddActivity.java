/*
 * Lets the user buy study coins. It loads price tiers from the server into a grid and keeps the
 * selected tier's product id and price in fields, which are set when the adapter draws the
 * selected cell. On submit it creates a prepaid order, then asks the server for WeChat or Alipay
 * payment parameters. WeChat reports back as a WeiXin event over EventBus. Alipay runs on a worker
 * thread and posts its result map to mHandler on the main thread. Success in either path opens
 * MyPropertyActivity and closes this screen. The order request has to succeed before the pay
 * request, because pay() reads the order's id.
 */
package com.talrivel.zhuoyueparent.ui.activity.user;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PersistableBundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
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
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.XjfApplication;
import com.talrivel.zhuoyueparent.adapter.common.CommonAdapter;
import com.talrivel.zhuoyueparent.adapter.common.ViewHolder;
import com.talrivel.zhuoyueparent.base.BaseActivity;
import com.talrivel.zhuoyueparent.entity.Money;
import com.talrivel.zhuoyueparent.entity.Order;
import com.talrivel.zhuoyueparent.entity.PayData;
import com.talrivel.zhuoyueparent.entity.WeiXin;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.payzfb.PayResult;
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.utils.IpGetUtil;
import com.talrivel.zhuoyueparent.utils.LogUtil;
import com.talrivel.zhuoyueparent.view.BottomDialog;
import com.talrivel.zhuoyueparent.view.TitleBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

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

    private BottomDialog customDialog;

    // 当前选中的充值档位
    int selectorPosition = 4;

    private ArrayList<Money> monies;

    private MyCommonAdapter adapter;

    /**
     * Price of the selected tier. It is written only by MyCommonAdapter.convert, at the moment it
     * draws the selected cell.
     */
    private double money;
    /**
     * Stays null until a selected cell has been drawn, and recharge() treats null as no selection
     * made.
     */
    private String productId;
    /**
     * Order parsed from the create response; pay() sends its id as orderNo, so this must be set
     * before pay() runs.
     */
    private Order order;

    /**
     * 1 means WeChat and 2 means Alipay, set in Onclick. pay() copies it before the request, so
     * the callback reads the parameters of the method that was sent.
     */
    private int RECHARGE_TYPE = 1;
    private List<String> sTitles;
    String[] titles = {"微信", "支付宝"};

    private static final int SDK_PAY_FLAG = 1;
    private static final int PERMISSIONS_REQUEST_CODE = 1002;
    /**
     * Created with the activity on the main thread, so messages sent from the Alipay worker thread
     * are handled there, where toasts and starting activities are allowed.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        showToastShort(LearnMoneyAddActivity.this, "支付成功");
                        startActivity(MyPropertyActivity.class);
                        finish();
                    } else {
                        showToastShort(LearnMoneyAddActivity.this, "支付失败");
                    }
                    break;

                default:
                    break;
            }
        }

    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState, @Nullable PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);

    // The isRegistered guard matters because EventBus throws when the same subscriber registers
    // twice, and initView registers as well.
    if (!EventBus.getDefault().isRegistered(this)) {
        EventBus.getDefault().register(this);
    }

}

    /**
     * Receives the WeChat payment result posted as a WeiXin event, delivered on the main thread.
     * Only type 3 with error code 0 acts: it confirms, opens MyPropertyActivity and finishes.
     * Other codes leave the screen as it is.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(WeiXin weiXin){
        LogUtil.e("weixin--code"+weiXin.getErrCode());
        if (weiXin.getType() == 3) {
            switch (weiXin.getErrCode()){
                case 0:
                    showToastShort(LearnMoneyAddActivity.this, "支付成功");
                    startActivity(MyPropertyActivity.class);
                    finish();
                    break;
            }
        }
    }





    @Override
    public int getContentView() {
        return R.layout.activity_learn_money_add;
    }

    @Override
    public void initView() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The grid fills asynchronously when this request returns, so it is empty right after
        // initView.
        getMoneyList();
        titleBar.setTitle("学习币充值");
        titleBar.setBackgroundRes(R.color.app_gray);
        sTitles = Arrays.asList(titles);
        // A tap only moves the selection; price and product id follow when the adapter redraws.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                changeState(position);
            }
        });
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }

    /**
     * First payment step: creates a prepaid order for productId and, on a parsable response,
     * continues with pay(). If no selected tier has been drawn yet, nothing is sent.
     */
    private void recharge() {
            if (productId == null) {
                showToastShort(LearnMoneyAddActivity.this, "请选择充值金额");
                return;
            }
            Map<String, Object> map = new HashMap<>();
            map.put("productId", productId);
            map.put("accountType", 1);
            map.put("orderSource", 2);
            HttpHelper.gethttpHelper().doPost("https://service.example/api/pay/v1/order/prepaid/create", map, new CallBack() {
            @Override
            public void success(int type, String result) {
                // A body that does not parse into an Order counts as failure and stops before
                // pay().
                order = (Order) DataFactory.getInstanceByJson(Order.class, result);
                if (order == null) {
                    showToastUiShort(LearnMoneyAddActivity.this, "充值失败");
                } else {
                    pay();
                }
            }

            @Override
            public void failure(int type, String msg) {
                showToastUiShort(LearnMoneyAddActivity.this, "充值失败");
            }
        });
    }

    /**
     * Second step: asks the server for signed payment parameters for the existing order, with
     * payType chosen from RECHARGE_TYPE.
     */
    private void pay() {
        Map<String, Object> map = new HashMap<>();
        map.put("orderNo", order.getId());
        map.put("accountType", 1);
        map.put("ip", IpGetUtil.getIPAddress(this));

        if (RECHARGE_TYPE == 1) {
            map.put("payType", "22");//22:微信App支付
        } else if (RECHARGE_TYPE == 2) {
            map.put("payType", "12");//12: 支付宝APP支付
        }
        final int rechargeType = RECHARGE_TYPE;
        HttpHelper.gethttpHelper().doPost("https://service.example/api/pay/v1/order/prepaid/pay", map, new CallBack() {
            @Override
            public void success(int type, String result) {
                PayData payData = (PayData) DataFactory.getInstanceByJson(PayData.class, result);
                if (payData == null) {
                    showToastUiShort(LearnMoneyAddActivity.this, "充值失败");
                    return;
                }
                // The WeChat call is posted to the UI thread. The Alipay branch needs no hop,
                // because pay(String) starts its own thread.
                if (rechargeType == 1) {
                    final PayData.WxPayParamsBean wxPayParams = payData.getWxPayParams();
                    LearnMoneyAddActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            pay(wxPayParams);
                        }
                    });
                } else if (rechargeType == 2) {
                    String alipayParams = payData.getAlipayParams();
                    pay(alipayParams);
                }
            }

            @Override
            public void failure(int type, String msg) {
                showToastUiShort(LearnMoneyAddActivity.this, "充值失败");
            }
        });

    }

    /**
     * Copies the server-signed fields into the WeChat request unchanged. The sendReq result is
     * only logged. Any exception ends the attempt with a failure message.
     */
    private void pay(final PayData.WxPayParamsBean wxPayParams) {
        try {
            PayReq req = new PayReq();
            req.appId = wxPayParams.getAppId();
            req.partnerId= wxPayParams.getPartnerId();
            req.prepayId= wxPayParams.getPrepayId();
            req.nonceStr= wxPayParams.getNonceStr();
            req.timeStamp= wxPayParams.getTimeStamp();
            req.packageValue= wxPayParams.getPackageValue();
            req.sign= wxPayParams.getSign();
            final boolean sendReq = XjfApplication.mWxApi.sendReq(req);
            LogUtil.e("sendReq----" + sendReq);
        } catch (Exception e) {
            LogUtil.e("sendReq----" + e);
            showToastShort(LearnMoneyAddActivity.this, "支付失败");
        }

    }

    /**
     * payV2 blocks until the user finishes in the Alipay screen, so it must run off the UI thread.
     * The true argument asks the SDK to show its loading indicator.
     */
    private void pay(final String orderInfo) {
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
        // 在子线程中调起支付宝支付，结果通过 mHandler 返回
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Results with type 2 and failures show a message. A null list leaves the grid without an
     * adapter, so no tier can be tapped.
     */
    public void getMoneyList() {
        HttpHelper.gethttpHelper().doGet("https://service.example/api/pay/v1/product/prepay/all", null, new CallBack() {
            @Override
            public void success(int type, String result) {
                if (type != 2) {
                    // The adapter is created and attached inside runOnUiThread, because the grid
                    // view must be touched on the UI thread.
                    monies = DataFactory.jsonToArrayList(result, Money.class);
                    if (monies != null) {
                        LearnMoneyAddActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                adapter = new MyCommonAdapter(LearnMoneyAddActivity.this, R.layout.item_learnmoneyadd, monies);
                                gridView.setAdapter(adapter);
                            }
                        });
                    }
                } else {
                    showToastUiShort(LearnMoneyAddActivity.this, "获取充值列表失败");
                }
            }

            @Override
            public void failure(int type, String msg) {
                showToastUiShort(LearnMoneyAddActivity.this, "获取充值列表失败");
            }
        });
    }

    /**
     * Stores the tapped position and redraws the grid, so convert runs again and copies the new
     * tier's price and id into the fields. Example: tapping position 1 sets selectorPosition to 1,
     * and after the redraw productId is that tier's id.
     */
    public void changeState(int pos) {
        selectorPosition = pos;
        LearnMoneyAddActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
            }
        });

    }

    /**
     * request the permissions needed by the Alipay SDK
     */
    private void requestPermission() {
        // If either permission is missing, both are requested together, and the answer is
        // delivered to the activity's permission result callback with PERMISSIONS_REQUEST_CODE.
        int phoneStatePermission = ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_PHONE_STATE);
        int readStorage = ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (phoneStatePermission != PackageManager.PERMISSION_GRANTED || readStorage != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{
                            Manifest.permission.READ_PHONE_STATE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    PERMISSIONS_REQUEST_CODE); //自定义的code
            return;
        } else {
            showToastShort(this, "支付宝 SDK 已有所需的权限");
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The activity registers in initView; unregistering still checks first.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Grid adapter for the tiers. Besides drawing, it writes money, productId and the amount
     * label, so a selection only takes effect once the selected cell is drawn.
     */
    class MyCommonAdapter extends CommonAdapter<Money> {
        List<Money> datas;

        public MyCommonAdapter(Context context, int layoutId, List<Money> datas) {
            super(context, layoutId, datas);
            this.datas = datas;
        }

        @Override
        protected void convert(ViewHolder viewHolder, Money item, final int position) {
            // selectorPosition starts at 4, so the fifth tier is preselected when the list has at
            // least five entries; with fewer, nothing is selected until a tap. Example: a selected
            // tier priced 30 sets money to 30.0, and the label reads 支付金额:30.0元.
            if (selectorPosition == position) {
                money = item.getPrice();
                productId = item.getId();
                tvMoneynum.setText("支付金额:" + money + "元");
                viewHolder.setTextColorRes(R.id.tv_item_rechargenum, R.color.white);
                viewHolder.setBackgroundRes(R.id.tv_item_rechargenum, R.drawable.bg_rechargenum_coffee);
            } else {
                viewHolder.setTextColorRes(R.id.tv_item_rechargenum, R.color.main_text_gray);
                viewHolder.setBackgroundRes(R.id.tv_item_rechargenum, R.drawable.bg_rechargenum_gray);
            }
            viewHolder.setText(R.id.tv_item_rechargenum, item.getPrice() + "元");

        }
    }

    /**
     * The method rows only switch the ring images and RECHARGE_TYPE. Submit alone sends a request,
     * using whatever method is set at that moment, which is WeChat by default.
     */
    @OnClick({R.id.ll_learnmoneyadd_weichat, R.id.ll_learnmoneyadd_zfb, R.id.et_learnmoneyadd_submit})
    public void Onclick(View view) {
        switch (view.getId()) {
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
}

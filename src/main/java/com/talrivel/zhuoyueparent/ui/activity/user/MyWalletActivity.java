/*
 * Shows the user's wallet screen: the wallet balance, the withdrawable earnings, recharge and
 * withdraw buttons, and a four-row menu list. initView reads the user's validation status, starts
 * the withdraw-switch request and wires up the buttons and list. onResume asks for both amounts
 * again each time the screen comes to the front. Three GET requests share state with the UI: the
 * switch callback sets canDraw, which the withdraw click reads later, and the two amount callbacks
 * post their text to the UI thread. Withdrawal opens only when the status check passes and the
 * switch is on.
 */
package com.talrivel.zhuoyueparent.ui.activity.user;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.adapter.common.CommonAdapter;
import com.talrivel.zhuoyueparent.adapter.common.ViewHolder;
import com.talrivel.zhuoyueparent.base.BaseActivity;
import com.talrivel.zhuoyueparent.entity.AboutMeGridEntity;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.ui.dialog.DrawDialog;
import com.talrivel.zhuoyueparent.utils.AppUtils;
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.view.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//我的钱包
public class MyWalletActivity extends BaseActivity {
    @BindView(R.id.titleBar)
    public TitleBar titleBar;
    @BindView(R.id.coinNum)
    public TextView coinNum;//钱包余额
    @BindView(R.id.coinNum2)
    public TextView coinNum2;
    @BindView(R.id.drawNum)
    public TextView drawNum;//提现金额
    @BindView(R.id.recharge)
    public TextView recharge;//充值
    @BindView(R.id.draw)
    public TextView draw;//提现
    @BindView(R.id.listView)
    public ListView listView;
    /**
     * Read once in initView, so a status change made elsewhere shows only after the activity is
     * recreated.
     */
    private int status;//用户认证状态
    /**
     * Stays false until the switch request answers "true", and stays false if that request fails
     * or has not returned yet.
     */
    private boolean canDraw = false;

    @Override
    public int getContentView() {
        return R.layout.activity_my_wallet;
    }

    @Override
    public void initView() {
        titleBar.setTitle("我的钱包");
        // Asynchronous: a tap on draw before the reply arrives sees canDraw as false and shows the
        // coming-soon toast.
        canDraw();//判断提现开关
        status = AppUtils.getUserBean(this).getValidateStatus();
        draw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example, status 12 reaches the canDraw check, status 15 or 1 gets the
                // no-online-withdrawal toast, and any other status (for example 5) opens
                // DrawDialog.
                if (status > 11 && status != 15) {//有权限
                    if (canDraw) {
                        startActivity(DrawMoneyActivity.class);//提现
                    } else {
                        showToastShort(MyWalletActivity.this, "即将开放，敬请期待");
                    }
                } else {

                    if (status == 15 || status == 1) {
                        showToastShort(MyWalletActivity.this, "您暂不支持在线提现");
                    } else {
                        DrawDialog drawDialog = new DrawDialog(MyWalletActivity.this);
                        drawDialog.show();
                    }

                }
            }
        });
        recharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(LearnMoneyAddActivity.class);
            }
        });
        // Titles and icons are paired by index, so both arrays must keep the same length and
        // order.
        String[] title = {"钱包明细", "优惠券", "赠送记录", "兑换码",};
        int[] mipmap = {R.mipmap.wallet_icon1, R.mipmap.wallet_icon2, R.mipmap.wallet_icon3, R.mipmap.wallet_icon4};

        setAdapter(title, mipmap, listView);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                switch (position) {
                    default:
                        return;
                }
            }
        });
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }

    @Override
    protected void onResume() {
        // Runs on first show and again after returning from recharge or withdrawal, so both
        // amounts are refreshed.
        super.onResume();
        //获取钱包余额
        getMyBalance();
        //获取收益余额
        getMyearning();
    }

    /**
     * 获取钱包余额
     */
    public void getMyBalance() {
        Map<String, Object> map = new HashMap<>();
        map.put("accountType", 1);
        HttpHelper.gethttpHelper().doGet("https://api.wallet.example/api/pay/v1/account/balance", map, new CallBack() {
            @Override
            public void success(int what, String result) {
                if (what == 2) {
                } else {
                    // The "amount" field of the response is parsed as a double off the UI thread,
                    // and the text is set inside runOnUiThread.
                    final double amount = Double.parseDouble(DataFactory.getValue("amount", result));
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Zero is shown as "0" rather than "0.0". Other values use Double's
                            // string form, so 12.5 shows "12.5" and 100 shows "100.0".
                            if (amount == 0) {
                                coinNum.setText("0");
                            } else {
                                coinNum.setText(amount + "");
                            }
                        }
                    });
                }
            }

            @Override
            public void failure(int what, String error) {

            }
        });
    }

    /**
     * 获取收益
     */
    public void getMyearning() {
        //收入提现
        HttpHelper.gethttpHelper().doGet("https://api.wallet.example/api/pay/v1/account/wallet/info", null, new CallBack() {
            @Override
            public void success(int what, String result) {
                if (what == 2) {
                } else {
                    // Same parsing as the balance, but the result goes into drawNum. This request
                    // sends no query parameters.
                    final double amount = Double.parseDouble(DataFactory.getValue("amount", result));
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (amount == 0) {
                                drawNum.setText("0");
                            } else {
                                drawNum.setText(amount + "");
                            }
                        }
                    });
                }
            }

            @Override
            public void failure(int what, String error) {

            }
        });
    }

    /**
     * 判断提现开关
     */
    public void canDraw() {
        Map<String, Object> map = new HashMap<>();
        HttpHelper.gethttpHelper().doGet("https://api.wallet.example/api/pay/v1/account/wallet/withdraw/switch", map, new CallBack() {
            @Override
            public void success(int what, String result) {
                // Only the exact string "true" turns the switch on; any other value sets it back
                // to false.
                if (DataFactory.getValue("status", result).equals("true")) {
                    canDraw = true;
                } else {
                    canDraw = false;
                }
            }

            @Override
            public void failure(int what, String error) {

            }
        });
    }

    /**
     * 设置adapter
     */
    private void setAdapter(String[] name, int[] icon, ListView gridView) {
        // If the lengths differ, no adapter is set and the list stays empty.
        if (name.length == icon.length) {
            List<AboutMeGridEntity> aboutMeGridEntities = new ArrayList<>();

            for (int i = 0; i < name.length; i++) {
                AboutMeGridEntity aboutMeGridEntity = new AboutMeGridEntity();
                aboutMeGridEntity.setIcon(icon[i]);
                aboutMeGridEntity.setName(name[i]);
                aboutMeGridEntities.add(aboutMeGridEntity);
            }

            // convert fills each row of item_wallet with its title and uses its icon as the
            // background of the icon view.
            CommonAdapter<AboutMeGridEntity> commonAdapter = new CommonAdapter<AboutMeGridEntity>(MyWalletActivity.this, R.layout.item_wallet, aboutMeGridEntities) {
                @Override
                protected void convert(ViewHolder holder, AboutMeGridEntity aboutMeGridEntity, int position) {
                    holder.setText(R.id.name, aboutMeGridEntity.getName());
                    holder.setBackgroundRes(R.id.icon, aboutMeGridEntity.getIcon());
                }
            };
            gridView.setAdapter(commonAdapter);
        }
    }
}

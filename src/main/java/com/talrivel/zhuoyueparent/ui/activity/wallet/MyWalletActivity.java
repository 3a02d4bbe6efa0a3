/*
 * Wallet screen that shows the total coin balance, the gift balance and earnings, with buttons
 * that open the withdrawal and recharge screens and a two-entry list leading to the wallet detail
 * and the give list. Balances and earnings are requested again on every onResume, so the figures
 * refresh whenever the page comes back to the foreground, while the withdrawal status is requested
 * once in initView. Each network callback parses the body and posts its text updates through
 * runOnUiThread.
 */
package com.talrivel.zhuoyueparent.ui.activity.wallet;

import android.util.Log;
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
import com.talrivel.zhuoyueparent.entity.MyEarningEntity;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.router.RouterCenter;
import com.talrivel.zhuoyueparent.utils.AppUtils;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.view.TitleBar;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyWalletActivity extends BaseActivity {


    @BindView(R.id.titleBar)
    public TitleBar titleBar;
    @BindView(R.id.coinNum)
    public TextView coinNum;
    @BindView(R.id.coinNum2)
    public TextView coinNum2;
    @BindView(R.id.drawNum)
    public TextView drawNum;
    @BindView(R.id.recharge)
    public TextView recharge;
    @BindView(R.id.draw)
    public TextView draw;
    @BindView(R.id.listView)
    public ListView listView;
    /**
     * Set from the server's "status" field in canDraw; it stays false unless that value is exactly
     * "true".
     */
    private boolean canDraw = false;
    /**
     * Validate status read once from the stored user bean when the view is set up.
     */
    private int status;

    @Override
    public int getContentView() {
        return R.layout.activity_my_wallet;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        titleBar.setTitle("我的钱包");
        // Reads the stored user bean, so a user must be stored before this page opens.
        status = AppUtils.getUserBean(this).getValidateStatus();
        canDraw();
        draw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(DrawMoneyActivity.class);
            }
        });
        recharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(LearnMoneyAddActivity.class);
            }
        });
        // Names and icons pair by index; the list position decides the target below, so the order
        // of these arrays must match the switch.
        setAdapter(new String[]{"钱包明细", "赠送记录"}, new int[]{R.mipmap.wallet_icon1, R.mipmap.wallet_icon3}, listView);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        startActivity(WalletDetailActivity.class);
                        break;
                    case 1:
                        // Position 1 navigates through the router instead of starting an activity
                        // class directly.
                        RouterCenter.toGiveList();
                        break;
                }
            }
        });
    }


    @Override
    public void initListener() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both requests run in parallel and update separate labels, so their order does not
        // matter.
        getMyBalance();
        getMyEarning();
    }

    public void getMyBalance() {
        Map<String, Object> params = new HashMap<>();
        params.put("accountType", 1);
        HttpHelper.getHttpHelper().doGet(Connects.my_balanceA, params, new CallBack() {
            @Override
            public void success(int code, String result) {
                // A result code of 2 is ignored and the labels keep their previous text.
                if (code == 2) return;
                // "0.00" keeps two decimals and at least one integer digit: 0.5 becomes "0.50" and
                // 12.3 becomes "12.30". An exact zero is written as "0" below instead of "0.00".
                final DecimalFormat decimalFormat = new DecimalFormat("0.00");
                // The total line shows balance plus gift balance, e.g. 10.5 and 2 give "12.50",
                // while the gift line shows only giftBalance.
                final double balance = Double.parseDouble(DataFactory.getValue("balance", result));
                final double giftBalance = Double.parseDouble(DataFactory.getValue("giftBalance", result));
                final double all = balance + giftBalance;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A total of exactly 0 shows "0" instead of "0.00".
                        if ((balance + giftBalance) == 0) {
                            coinNum.setText("0");
                        } else {
                            coinNum.setText(decimalFormat.format(all) + "");
                        }

                        if (giftBalance == 0) {
                            coinNum2.setText("0");
                        } else {
                            coinNum2.setText(decimalFormat.format(giftBalance) + "");
                        }
                    }
                });

            }

            @Override
            public void failure(int code, String result) {

            }
        });
    }

    public void getMyEarning() {
        HttpHelper.getHttpHelper().doGet(Connects.my_earning, null, new CallBack() {
          @Override
          public void success(int code, String result) {
              // A result code of 2 leaves the earnings label unchanged.
              if (code == 2)  return;
              final MyEarningEntity myEarningEntity=(MyEarningEntity) DataFactory.getInstanceByJson(MyEarningEntity.class,result);
              runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    DecimalFormat decimalFormat=new DecimalFormat("#.00");
                    // "######0.00" keeps at least one integer digit and two decimals, e.g. 3.456
                    // becomes "3.46" and 0.5 becomes "0.50"; an amount of exactly 0 is shown as
                    // "0" instead.
                    DecimalFormat df = new DecimalFormat("######0.00");
                    if(myEarningEntity.getAmount()==0.0){
                        drawNum.setText("0");
                    }else{
                        drawNum.setText(df.format(myEarningEntity.getAmount())+"");
                        Log.e("walletDebug", "run:我的收益 "+df.format(myEarningEntity.getAmount())+"");
                    }
                }
              });
          }

          @Override
          public void failure(int code, String result) {

          }
        });
    }

    /**
     * Sends an empty parameter map; the result only updates the canDraw flag and changes nothing
     * on screen.
     */
    public void canDraw() {
        HashMap<String, Object> params = new HashMap<>();
        HttpHelper.getHttpHelper().doGet(Connects.can_draw, params, new CallBack() {
            @Override
            public void success(int code, String result) {
                String can = DataFactory.getValue("status", result);
                // Any other value, including "false", leaves canDraw false.
                canDraw = can.equals("true") ? true : false;
            }

            @Override
            public void failure(int code, String result) {
            }
        });
    }

    /**
     * Returns without setting an adapter when the two arrays differ in length; otherwise it builds
     * one entry per index and the adapter fills each item_wallet row with that entry's name and
     * icon background.
     */
    private void setAdapter(String[] names, int[] imgs, ListView listView) {
        if (names.length != imgs.length) {
            return;
        }
        List<AboutMeGridEntity> list = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            AboutMeGridEntity entity = new AboutMeGridEntity();
            entity.setIcon(imgs[i]);
            entity.setName(names[i]);
            list.add(entity);
        }
        listView.setAdapter(new CommonAdapter<AboutMeGridEntity>(this, R.layout.item_wallet, list) {
            @Override
            protected void convert(ViewHolder holder, AboutMeGridEntity entity, int position) {
                holder.setText(R.id.name, entity.getName());
                holder.setBackgroundRes(R.id.icon, entity.getIcon());
            }

        });
    }

}

/*
 * Shows one earning record, reached through the "/earning/detail" route with a walletAccountLogId
 * extra. initView sets the title and requests the record by that id. On success the parsed entity
 * is written into the bound text views on the UI thread. The id must be injected before initView
 * runs, since its value goes straight into the request.
 */
package com.talrivel.zhuoyueparent.ui.activity.wallet;

import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.BaseActivity;
import com.talrivel.zhuoyueparent.entity.EarningDetailEntity;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.view.TitleBar;

import java.util.HashMap;
import java.util.Map;

@Route(path = "/earning/detail")
public class EarningDetailActivity extends BaseActivity {
    @BindView(R.id.titlebar)
    public TitleBar titleBar;
    @BindView(R.id.num)
    public TextView num;
    @BindView(R.id.text1_2)
    public TextView text1_2;
    @BindView(R.id.text2_2)
    public TextView text2_2;
    @BindView(R.id.text3_2)
    public TextView text3_2;
    @BindView(R.id.text4_2)
    public TextView text4_2;
    @BindView(R.id.text5_2)
    public TextView text5_2;
    @BindView(R.id.text6_2)
    public TextView text6_2;
    @BindView(R.id.text7_2)
    public TextView text7_2;
    @BindView(R.id.text8_2)
    public TextView text8_2;
    @BindView(R.id.text9_2)
    public TextView text9_2;
    /**
     * Filled from the intent by the generated injector in this package, which assigns it directly
     * and so needs it non-private.
     */
    @Autowired(name = "walletAccountLogId")
    String walletAccountLogId;

    @Override
    public void initView() {
        titleBar.setTitle("收益明细");
        getEarningDetail(walletAccountLogId);
    }

    /**
     * 获取收益明细数据
     */
    private void getEarningDetail(String walletAccountLogId) {
        Map<String, Object> map = new HashMap<>();
        // The id is sent exactly as received, with no check for null or empty.
        map.put("walletAccountLogId", walletAccountLogId);
        HttpHelper.getHttpHelper().doGet(Connects.earning_detail, map, new CallBack() {
            @Override
            public void success(int type, String json) {
                final EarningDetailEntity earningDetailEntity = (EarningDetailEntity) DataFactory.getInstanceByJson(EarningDetailEntity.class,json);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // num shows the bare amount, while text2_2 and text7_2 show the same
                        // amount with a "¥" prefix.
                        num.setText(""+ earningDetailEntity.getAmount());
                        text1_2.setText(earningDetailEntity.getTitle());
                        text2_2.setText("¥"+earningDetailEntity.getAmount());
                        text3_2.setText(earningDetailEntity.getUsername());
                        // Order source codes 1, 2 and 3 map to iOS, Android and H5 labels; any
                        // other value, such as 0, shows the unknown-device text.
                        if(earningDetailEntity.getOrderSource() == 1){
                            text4_2.setText("IOS");
                        }else if(earningDetailEntity.getOrderSource() == 2) {
                            text4_2.setText("Android");
                        }else if (earningDetailEntity.getOrderSource() == 3) {
                            text4_2.setText("H5");
                        }else{
                            text4_2.setText("未知设备");
                        }
                        text5_2.setText(earningDetailEntity.getPayTime());
                        // Pay types 22, 12 and 31 each set a label; any other value leaves text6_2
                        // with the text it already had.
                        if(earningDetailEntity.getPayType()==22){
                            text6_2.setText("微信购买");
                        }else if(earningDetailEntity.getPayType()==12) {
                            text6_2.setText("支付宝购买");
                        }else if (earningDetailEntity.getPayType()==31){
                            text6_2.setText("学习币购买");
                        }
                        text7_2.setText("¥"+earningDetailEntity.getAmount());
                        // text8_2 always gets the same fixed text, whatever the response holds.
                        text8_2.setText("未使用");
                        text9_2.setText(earningDetailEntity.getOrderNo());
                    }
                });

            }

            // On failure nothing is updated, so the views keep their layout text.
            @Override
            public void failure(int type, String error) {

            }
        });
    }

    @Override
    public int getContentView() {
        return R.layout.activity_earning_detail;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

}

/*
 * Shows the details of one withdrawal: the amount in the large number view, and six rows for
 * actual amount, fee, creation time, finish time, trade number and a status label. The values
 * arrive as intent extras, which DrawDetailActivity$$ARouter$$Autowired copies into the @Autowired
 * fields.
 */
package com.talrivel.zhuoyueparent.ui.activity.user;

import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.BaseActivity;
import com.talrivel.zhuoyueparent.view.TitleBar;

@Route(path = "/draw/detail")
public class DrawDetailActivity extends BaseActivity {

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

    @Autowired(name = "actualAmount")
    String actualAmount;
    @Autowired(name = "amount")
    String amount;
    @Autowired(name = "fee")
    String fee;
    @Autowired(name = "createTime")
    String createTime;
    @Autowired(name = "finishTime")
    String finishTime;
    @Autowired(name = "outTradeNo")
    String outTradeNo;
    @Autowired(name = "status")
    int status;

    @Override
    public int getContentView() {
        return R.layout.activity_draw_detail;
    }

    @Override
    public void initView() {

        titleBar.setTitle("提现详情");

        // Strings are shown exactly as received, with no formatting. A missing extra gives null,
        // which a TextView displays as empty text.
        num.setText(amount);
        text1_2.setText(actualAmount);
        text2_2.setText(fee);
        text3_2.setText(createTime);
        text4_2.setText(finishTime);
        text5_2.setText(outTradeNo);
        // Status 1 and 2 map to the in-progress and credited labels, and 3 to the
        // failed-and-refunded label in red. Any other value, including the default 0, leaves this
        // row as the layout defines it.
        if (status == 1){
            text6_2.setText("交易中");
        }else if (status == 2){
            text6_2.setText("已到账");
        }else if (status == 3){
            text6_2.setText("提现失败，已退回");
            text6_2.setTextColor(getResources().getColor(R.color.main_button_red));
        }
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }
}

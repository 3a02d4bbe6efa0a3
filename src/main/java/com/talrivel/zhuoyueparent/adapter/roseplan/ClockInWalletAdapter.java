/*
 * Binds one wallet log entry: a status label chosen by log type, a signed amount coloured by its
 * sign, a title, and a creation time shown as month, day and hour.
 */
package com.talrivel.zhuoyueparent.adapter.roseplan;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.bean.ClockInMoneyLogBean;
import com.talrivel.zhuoyueparent.utils.Dateutils;

import java.util.List;

public class ClockInWalletAdapter extends BaseQuickAdapter<ClockInMoneyLogBean.PageDataBean.RowsBean, BaseViewHolder> {
   
    public ClockInWalletAdapter(int layoutResId, @Nullable List<ClockInMoneyLogBean.PageDataBean.RowsBean> data) {
        super(layoutResId, data);
    }
   
    @Override
    protected void convert(BaseViewHolder helper, ClockInMoneyLogBean.PageDataBean.RowsBean item) {
        TextView tv_msg_num = helper.getView(R.id.tv_money_num);
        TextView tv_status = helper.getView(R.id.tv_money_stuta);
        // Log types 1 and 6 set status text and colour, and 2 hides the status. Other values
        // clear the status text.
        tv_status.setVisibility(View.VISIBLE);
        switch (item.getLogType()) {
            case 1:
                tv_status.setText("已发放");
                tv_status.setTextColor(Color.parseColor("#3C9E80"));
                break;
            case 2:
                tv_status.setVisibility(View.GONE);
                break;
            case 6:
                tv_status.setText("待发放");
                tv_status.setTextColor(Color.parseColor("#FDBC00"));
                break;
            default:
                tv_status.setText("");
                break;
        }
        // Negative amounts already carry their minus sign in their string form. Zero counts as
        // non-negative, so it gets the explicit "+" and the second colour, just like positive
        // amounts.
        if (item.getAmount() < 0.00) {
            tv_msg_num.setText(item.getAmount() + "");
            tv_msg_num.setTextColor(Color.parseColor("#333333"));
        } else {
            tv_msg_num.setText("+" + item.getAmount());
            tv_msg_num.setTextColor(Color.parseColor("#9E3C3D"));
        }
        helper.setText(R.id.tv_title, item.getTitle());
        // The creation time is first parsed into a Date by Dateutils.getDate, and then formatted
        // as month, day and hour.
        helper.setText(R.id.tv_time, Dateutils.getDateFormatMonthDayHours(Dateutils.getDate(item.getCreateTime())));
    }
    
}

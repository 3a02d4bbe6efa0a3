/*
 * Draws one calendar cell for each day of a plan: the date label, a clocked-in badge and a caption
 * reading "补卡" or "今日". Each cell's look depends on the item's flag (clocked in), check (selected)
 * and today fields. It also depends on the today Date and the startTime string given to the
 * constructor. Once the flag branches have set the styling, a final range check hides the caption
 * and the badge for days after today or before startTime.
 */
package com.talrivel.zhuoyueparent.adapter.roseplan;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.bean.CandendarBean;
import com.talrivel.zhuoyueparent.utils.Dateutils;

import java.util.Date;
import java.util.List;

public class RosePlanCalendarAdapter extends BaseQuickAdapter<CandendarBean.DataBean, BaseViewHolder> {
    /**
     * Each item's day, normalised by Dateutils.getDayDate, is compared against this instant, and
     * any day whose start is later counts as a future day.
     */
    private Date today;
    /**
     * Kept as a string and parsed again through Dateutils.getDayDate on every bind. Days earlier
     * than it fall outside the plan.
     */
    private String startTime;
    public RosePlanCalendarAdapter(int layoutResId, @Nullable List<CandendarBean.DataBean> list, Date today,String startTime) {
        super(layoutResId, list);
        this.today = today;
        this.startTime = startTime;
    }
    @Override
    protected void convert(BaseViewHolder helper, CandendarBean.DataBean item) {
        // Day-normalised date of the item, used only for the label. The range check further down
        // works this value out again from item.getDate().
        Date date = Dateutils.getDayDate(item.getDate());
        //获取控件
        TextView tvDate = helper.getView(R.id.tv_date);
        TextView tvDes = helper.getView(R.id.tv_des);
        ImageView ivClockIn = helper.getView(R.id.iv_clockined);
        // The date text is set once here, and the branches below change only its background and
        // colours.
        helper.setText(R.id.tv_date, Dateutils.getStringToday(date));
        //设置值
        if (item.isFlag()) {//已打卡
            // A clocked-in day shows the badge and hides the caption. Selection only switches
            // between a filled orange background and an outlined one.
            ivClockIn.setVisibility(View.VISIBLE);
            tvDes.setVisibility(View.GONE);
            //判断选中状态
            if (item.isCheck()) {
                tvDate.setBackgroundResource(R.drawable.bg_529_r4);
                tvDate.setTextColor(Color.WHITE);
            } else {
                tvDate.setBackgroundResource(R.drawable.bg_529_stroke_r4);
                tvDate.setTextColor(Color.parseColor("#F66529"));

            }

        } else {//没打卡 补卡
            // A day not clocked in starts from the "补卡" caption in dark grey, and the branches
            // below may change it.
            ivClockIn.setVisibility(View.GONE);
            tvDes.setVisibility(View.VISIBLE);
            tvDes.setText("补卡");
            tvDes.setTextColor(Color.parseColor("#333333"));
            // This case has to be tested before the plain selected case, which would also match
            // and would leave the caption as "补卡" instead of "今日".
            if (item.isCheck() && item.isToday()) {//日期点击  且是今天
                tvDate.setBackgroundResource(R.drawable.bg_529_r4);
                tvDate.setTextColor(Color.WHITE);
                tvDes.setTextColor(Color.parseColor("#F66529"));
                tvDes.setText("今日");
            } else if (item.isCheck()) {//这个日期被点击 没有打卡
                tvDate.setBackgroundResource(R.drawable.bg_529_r4);
                tvDate.setTextColor(Color.parseColor("#FFFFFF"));
            } else {//这个日期 没有被点也没有打卡 普通日期
                // A plain day gets a grey background. If it is today, the caption still changes to
                // "今日", but it keeps the dark grey colour.
                tvDate.setBackgroundResource(R.drawable.bg_f5_r4);
                tvDate.setTextColor(Color.parseColor("#333333"));
                if (item.isToday()) {
                    tvDes.setText("今日");
                }
            }
        }
        //今天之后或开始日期之前的日期不显示标识
        if(Dateutils.getDayDate(item.getDate()).getTime()> today.getTime()|| Dateutils.getDayDate(item.getDate()).getTime()< Dateutils.getDayDate(startTime).getTime()){
            // Runs last, so it overrides anything set above. With today on the 10th and startTime
            // on the 3rd, the cells for the 2nd and the 11th show only their dates. INVISIBLE
            // keeps the badge's space in the layout, while GONE drops the caption's space.
            tvDes.setVisibility(View.GONE);
            ivClockIn.setVisibility(View.INVISIBLE);
        }
    }
}

/*
 * Binds one day cell of a check-in calendar. Cells with flag set show the checked-in mark and a
 * date that is filled or outlined depending on check. Other cells show a text label chosen from
 * the work, check and today flags and from weekday tests on both the cell's date and the device's
 * current date. Unflagged, unchecked cells dated after the today field or before startTime lose
 * their label and mark, and their date turns grey.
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

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 花瓣打卡日历适配器
 *
 */
public class HlCalendarAdapter extends BaseQuickAdapter<CandendarBean.DataBean, BaseViewHolder> {
    /**
     * Upper bound for dimming. Cells whose parsed day is later than this instant count as out of
     * range. It is separate from the device clock read in convert.
     */
    private Date today;
    /**
     * Parsed with Dateutils.getDayDate on every bind. Cells earlier than this day count as out of
     * range.
     */
    private String startTime;
   
    public HlCalendarAdapter(int layoutResId, @Nullable List<CandendarBean.DataBean> data, Date today, String startTime) {
        super(layoutResId, data);
        this.today = today;
        this.startTime = startTime;
    }
   
    @Override
    protected void convert(BaseViewHolder helper, CandendarBean.DataBean item) {
        Date dayDate = Dateutils.getDayDate(item.getDate());
        TextView tv_date = helper.getView(R.id.tv_date);
        TextView tv_des = helper.getView(R.id.tv_des);
        ImageView iv_clockined = helper.getView(R.id.iv_clockined);
        helper.setText(R.id.tv_date, Dateutils.getStringToday(dayDate));
        Calendar cal = Calendar.getInstance();
        cal.setTime(Dateutils.getDayDate(item.getDate()));
        // The current date is formatted by getDataToDay and parsed back with getDayDate, the same
        // parser used for the cell, so cal and calToday come through the same path.
        String dataToDay = Dateutils.getDataToDay(new Date().getTime());
        Calendar calToday = Calendar.getInstance();
        calToday.setTime(Dateutils.getDayDate(dataToDay));
        if (item.isFlag()) {
            iv_clockined.setVisibility(View.VISIBLE);
            tv_des.setVisibility(View.GONE);
            if (item.isCheck()) {
                tv_date.setBackgroundResource(R.drawable.bg_529_r4);
                tv_date.setTextColor(Color.WHITE);
            } else {
                tv_date.setBackgroundResource(R.drawable.bg_529_stroke_r4);
                tv_date.setTextColor(Color.parseColor("#F66529"));
            }
        } else {
            iv_clockined.setVisibility(View.GONE);
            tv_des.setVisibility(View.VISIBLE);
            if (item.isWork()) {
                tv_des.setText("缺卡");
            } else {
                tv_des.setText("休息");
            }
            tv_des.setTextColor(Color.parseColor("#333333"));
            // For a checked cell flagged as today, a weekend cell reads "今日休息". A weekday cell
            // reads "缺卡" when the device's current day is a weekend, and "今日" otherwise. For
            // example, a Wednesday cell viewed on a Saturday shows "缺卡".
            if (item.isCheck() && item.isToday()) {
                if (cal.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY || cal.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
                    tv_des.setText("今日休息");
                } else {
                    if (calToday.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY || calToday.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
                        tv_des.setText("缺卡");
                    } else {
                        tv_des.setText("今日");
                    }
                }
                tv_date.setBackgroundResource(R.drawable.bg_529_r4);
                tv_date.setTextColor(Color.WHITE);
                tv_des.setTextColor(Color.parseColor("#F66529"));
            } else if (item.isCheck()) {
                tv_date.setBackgroundResource(R.drawable.bg_529_r4);
                tv_date.setTextColor(Color.parseColor("#FFFFFF"));
                tv_des.setTextColor(Color.parseColor("#F66529"));
            } else {
                if (!item.isWork()) {
                    iv_clockined.setVisibility(View.GONE);
                    tv_des.setVisibility(View.VISIBLE);
                    tv_des.setText("休息");
                    tv_date.setBackgroundResource(R.drawable.bg_f5_r4);
                    tv_date.setTextColor(Color.parseColor("#999999"));
                    tv_des.setTextColor(Color.parseColor("#999999"));
                } else {
                    tv_date.setBackgroundResource(R.drawable.bg_f5_r4);
                    tv_date.setTextColor(Color.parseColor("#333333"));
                    // The weekend test here uses only the current date. Viewed on a weekend the
                    // cell reads "缺卡", otherwise "今日". A work day not flagged as today keeps the
                    // "缺卡" set earlier.
                    if (item.isToday()) {
                        if (calToday.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY || calToday.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
                            tv_des.setText("缺卡");
                        } else {
                            tv_des.setText("今日");
                        }
                    }
                }
                // This range check runs after the label is chosen, so it overrides it. A future
                // cell is hidden even if it is a work day. The mark uses INVISIBLE rather than
                // GONE, so it keeps its space in the layout.
                if (Dateutils.getDayDate(item.getDate()).getTime() > today.getTime() || Dateutils.getDayDate(item.getDate()).getTime() < Dateutils.getDayDate(startTime).getTime()) {
                    tv_des.setVisibility(View.GONE);
                    iv_clockined.setVisibility(View.INVISIBLE);
                    tv_date.setTextColor(Color.parseColor("#999999"));
                }
            }
        }
    }
    
}

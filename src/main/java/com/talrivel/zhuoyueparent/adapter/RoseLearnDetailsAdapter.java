/*
 * Binds one chapter row of a week's course list. It shows the title, the release date, a marker
 * when the release date is today, a play or lock icon, the duration and a learner count. Playing
 * chapters get the play icon and an orange title. Other chapters show a lock when their date is
 * after today and a free-play icon otherwise.
 */
package com.talrivel.zhuoyueparent.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.entity.Chapter;
import com.talrivel.zhuoyueparent.utils.Dateutils;

import java.util.Date;
import java.util.List;

public class RoseLearnDetailsAdapter extends BaseQuickAdapter<Chapter, BaseViewHolder> {

    private String time;

    public RoseLearnDetailsAdapter(int layoutResId, @Nullable List<Chapter> data,String time) {
        super(layoutResId, data);
        this.time = time;
    }

    @Override
    protected void convert(BaseViewHolder helper, Chapter item) {
        helper.setText(R.id.title, item.getTitle());
        TextView tv_title = helper.getView(R.id.title);
        TextView time = helper.getView(R.id.tv_update_time);
        // A chapter without an index time hides its date label entirely.
        if(item.getIndexTime()==null){
            helper.getView(R.id.tv_update_time).setVisibility(View.GONE);
        }else {
            helper.getView(R.id.tv_update_time).setVisibility(View.VISIBLE);
            Date date = Dateutils.getDate(item.getIndexTime());
            date.getTime();
            helper.setText(R.id.tv_update_time, Dateutils.getDateMonth(date)+" | ");
        }
        String dataToDay = Dateutils.getDataToDay(new Date().getTime());
        // The "today" marker shows when the chapter's index time and the formatted current day
        // give equal numbers.
        if(Dateutils.getStringToDate(item.getIndexTime())==Dateutils.getStringToDate(dataToDay)){
            helper.getView(R.id.time).setVisibility(View.VISIBLE);
        }else{
            helper.getView(R.id.time).setVisibility(View.GONE);
        }
       ImageView ivPlay = helper.getView(R.id.iv_play_stuta);
        if (item.isPlaying()) {
            ivPlay.setImageResource(R.mipmap.welfare_play);
            tv_title.setTextColor(Color.parseColor("#FF9D00"));
        } else {
            // Locking here compares with today, not with the plan time that the outer adapter uses
            // to block taps.
            if(Dateutils.getStringToDate(item.getIndexTime()) > Dateutils.getStringToDate(dataToDay)){
                ivPlay.setImageResource(R.mipmap.course_lock);
            }else{
                ivPlay.setImageResource(R.mipmap.icon_free_play);
            }

            tv_title.setTextColor(Color.parseColor("#333333"));
        }
        // A zero duration leaves the duration label empty instead of showing a zero time.
        if(item.getDuration()!=0) {
            helper.setText(R.id.tv_time_long, Dateutils.formatTime2((long) item.getDuration()) + " | ");
        } else {
            helper.setText(R.id.tv_time_long, "");
        }

        // Counts above 10000 are shown in units of 万 with one decimal; for example, 12345 becomes
        // "1.2万人已学习". Exactly 10000 falls through and shows "10000人已学习".
        if(item.getPlayNum()>10000){
            helper.setText(R.id.playNum,String.format("%.1f", (double)item.getPlayNum()/10000) + "万人已学习");
        }else {
            helper.setText(R.id.playNum, item.getPlayNum() + "人已学习");
        }
    }
}

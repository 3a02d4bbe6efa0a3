/*
 * Binds chapters in a chapter-picker list. The playing chapter shows an animated GIF icon and an
 * orange title; other chapters hide the icon and use dark grey. A single description line joins
 * the start date, the formatted duration and the learner count with " | " separators. The date is
 * left out when the chapter has no start time.
 */
package com.talrivel.zhuoyueparent.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.entity.Chapter;
import com.talrivel.zhuoyueparent.utils.Dateutils;

import java.util.Date;
import java.util.List;

public class KpPopListAdapter extends BaseQuickAdapter<Chapter, BaseViewHolder> {

    public KpPopListAdapter(int layoutResId, @Nullable List<Chapter> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Chapter item) {
        TextView title = helper.getView(R.id.tv_kp_title);
        // Both branches set the icon's visibility and the title's colour, so a recycled row never
        // keeps the playing style.
        if (item.isPlaying()) {
            helper.getView(R.id.iv_kp_playing).setVisibility(View.VISIBLE);
            Glide.with(mContext)
                    .asGif()
                    .load(R.drawable.icon_playing)
                    .into((ImageView) helper.getView(R.id.iv_kp_playing));
            title.setTextColor(Color.parseColor("#FF9D00"));
        } else {
            helper.getView(R.id.iv_kp_playing).setVisibility(View.GONE);
            title.setTextColor(Color.parseColor("#333333"));
        }
        helper.setText(R.id.tv_kp_title, item.getKpointName());
        if (item.getStartTime() != null) {
            Date date = Dateutils.getDate(item.getStartTime());
            long time = date.getTime();
            String sdf = Dateutils.getDateMonth(date);
            String lonTime = Dateutils.formatTime2((long) item.getCourseDuration());
            // 25000 becomes 25000 / 10000 = 2.5 and is shown as "2.5万人已学习"; counts up to 10000
            // print as-is.
            if (item.getPlayNum() > 10000) {
                String playNum = String.format("%.1f", (((double) item.getPlayNum() / 10000)));
                helper.setText(R.id.tv_kp_des, sdf + " | " + lonTime + " | " + playNum + "万人已学习");
            } else {
                helper.setText(R.id.tv_kp_des, sdf + " | " + lonTime + " | " + item.getPlayNum() + "人已学习");
            }
        } else {
            // Without a start time the line begins at the duration, for example "<duration> |
            // 320人已学习".
            String lonTime = Dateutils.formatTime2((long) item.getCourseDuration());
            if (item.getPlayNum() > 10000) {
                String playNum = String.format("%.1f", (((double) item.getPlayNum() / 10000)));
                helper.setText(R.id.tv_kp_des, lonTime + " | " + playNum + "万人已学习");
            } else {
                helper.setText(R.id.tv_kp_des, lonTime + " | " + item.getPlayNum() + "人已学习");
            }
        }
    }
}

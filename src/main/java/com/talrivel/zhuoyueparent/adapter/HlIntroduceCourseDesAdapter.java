/*
 * Binds one knowledge-point row with its title, an optional update date, its duration, its play
 * count, and a last-learned marker shown when the point's name equals Constant.HL_COURESE_KP_NAME.
 */
package com.talrivel.zhuoyueparent.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.bean.HlIntroduceCourseBean;
import com.talrivel.zhuoyueparent.commom.Constant;
import com.talrivel.zhuoyueparent.utils.Dateutils;

import java.util.Date;
import java.util.List;

public class HlIntroduceCourseDesAdapter extends BaseQuickAdapter<HlIntroduceCourseBean.DataBean.KpointsBean, BaseViewHolder> {

    public HlIntroduceCourseDesAdapter(int layoutResId, @Nullable List<HlIntroduceCourseBean.DataBean.KpointsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HlIntroduceCourseBean.DataBean.KpointsBean item) {
        helper.setText(R.id.title, item.getKpointName());
        // A null start time hides the date view. Otherwise the view is made visible again, which
        // matters because a recycled holder may have been hidden by an earlier bind.
        if (item.getStartTime() == null) {
            helper.getView(R.id.tv_update_time).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.tv_update_time).setVisibility(View.VISIBLE);
            Date date = Dateutils.getDate(item.getStartTime());
            long time = date.getTime();
            String sdf = Dateutils.getDateMonth(date);
            // The date text ends with a separator so it runs straight into the duration text.
            helper.setText(R.id.tv_update_time, sdf + " | ");
        }
        // A duration of 0 clears tv_time_long.
        if (item.getCourseDuration() != 0) {
            String s = Dateutils.formatTime2((long) item.getCourseDuration());
            helper.setText(R.id.tv_time_long, s + " | ");
        } else {
            helper.setText(R.id.tv_time_long, "");
        }
        // Counts above 10000 are shown in units of ten thousand with one decimal: 15000 / 10000 =
        // 1.5 gives "1.5万人已学习". Exactly 10000 takes the else branch and prints the raw number.
        if (item.getPlayNum() > 10000) {
            String s = String.format("%.1f", (((double) item.getPlayNum() / 10000)));
            helper.setText(R.id.playNum, s + "万人已学习");
        } else {
            helper.setText(R.id.playNum, item.getPlayNum() + "人已学习");
        }
        // Every bind sets the marker's visibility one way or the other, so a recycled row never
        // keeps a stale visible marker.
        if (item.getKpointName().equals(Constant.HL_COURESE_KP_NAME)) {
            helper.getView(R.id.iv_last_learn).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.iv_last_learn).setVisibility(View.GONE);
        }
    }
}

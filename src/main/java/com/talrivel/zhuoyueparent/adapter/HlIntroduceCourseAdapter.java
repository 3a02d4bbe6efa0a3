/*
 * Binds each week of a course introduction as a start–end date range, a theme, and a nested list
 * of that week's knowledge points rendered by HlIntroduceCourseDesAdapter. Tapping a point opens
 * HlPlayActivity for it. Before that activity starts, the point's position and id are also stored
 * in the static Constant.KP_POS and Constant.KP_ID.
 */
package com.talrivel.zhuoyueparent.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.bean.HlIntroduceCourseBean;
import com.talrivel.zhuoyueparent.commom.Constant;
import com.talrivel.zhuoyueparent.ui.activity.hl.HlPlayActivity;
import com.talrivel.zhuoyueparent.utils.Dateutils;

import java.util.List;

public class HlIntroduceCourseAdapter extends BaseQuickAdapter<HlIntroduceCourseBean.DataBean, BaseViewHolder> {

    public HlIntroduceCourseAdapter(int layoutResId, @Nullable List<HlIntroduceCourseBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HlIntroduceCourseBean.DataBean item) {
        // Both ends pass through Dateutils.getDate and then getDateMonth, and are joined with a
        // hyphen.
        helper.setText(R.id.tv_week_time, Dateutils.getDateMonth(Dateutils.getDate(item.getStartTime()))
                + "-" + Dateutils.getDateMonth(Dateutils.getDate(item.getEndTime())));
        helper.setText(R.id.tv_week_theme_des, item.getTheme());
        RecyclerView recyclerView = helper.getView(R.id.rv_introduce_top);
        // A new inner adapter is created on every bind, so a recycled row never keeps the previous
        // week's points.
        final HlIntroduceCourseDesAdapter ha = new HlIntroduceCourseDesAdapter(R.layout.item_hl_introduce, item.getKpoints());
        // Vertical scrolling and nested scrolling are both turned off, so the inner list lays out
        // all of its rows and the outer list handles scrolling.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recyclerView.setAdapter(ha);
        recyclerView.setNestedScrollingEnabled(false);
        // Captured for the click listener; positions reported by the inner adapter index into this
        // same list.
        final List<HlIntroduceCourseBean.DataBean.KpointsBean> kpoints = item.getKpoints();
        ha.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext, HlPlayActivity.class);
                intent.putExtra("id", kpoints.get(position).getCourseId());
                // type is fixed at 3 for every point opened from this list.
                intent.putExtra("type", 3);
                intent.putExtra("name", "红兰解读");
                intent.putExtra("kpId", kpoints.get(position).getKpointId());
                intent.putExtra("pos", kpoints.get(position).getKpointPosition());
                // These are written before startActivity, so the static values are already set
                // when the player screen starts.
                Constant.KP_POS = kpoints.get(position).getKpointPosition();
                Constant.KP_ID = kpoints.get(position).getKpointId();
                mContext.startActivity(intent);
            }
        });
    }


}

/*
 * Lists the chapters of a course with title, play count and a play-state icon, marking the chapter
 * that is playing with its own icon and an orange title.
 */
package com.talrivel.zhuoyueparent.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.bean.HlDetailsBean;

import java.util.List;

public class HlAdapter extends BaseQuickAdapter<HlDetailsBean.DataBean, BaseViewHolder> {
    public HlAdapter(int layoutResId, @Nullable List<HlDetailsBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HlDetailsBean.DataBean item) {

        helper.setText(R.id.tv_item_hl_title, item.getKpointName());
        // The count is joined with a suffix, e.g. 120 gives "120人已学习".
        helper.setText(R.id.tv_hl_learn_num, item.getPlayNum() + "人已学习");
        ImageView imageView = helper.getView(R.id.tv_hl_play_stuta);
        TextView textView = helper.getView(R.id.tv_item_hl_title);
        //判断当前章节是否在学习中 变为黄字
        if (item.isPlaying()) {
            imageView.setImageResource(R.mipmap.icon_hl_course_palying);
            textView.setTextColor(Color.parseColor("#FEAB2D"));
        } else {
            imageView.setImageResource(R.mipmap.icon_hl_paly);
            textView.setTextColor(Color.parseColor("#333333"));
        }
    }
}

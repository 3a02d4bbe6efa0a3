/*
 * Binds one course card per item: title, summary, lecturer, learner count and a vertical cover
 * that Glide loads from the image host plus the item's cover path. The price view is hidden and
 * the play frame shown, so the card offers a play action rather than a price.
 */
package com.talrivel.zhuoyueparent.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.XjfApplication;
import com.talrivel.zhuoyueparent.bean.CharitableBean;
import com.talrivel.zhuoyueparent.utils.GlideUtil;
import com.talrivel.zhuoyueparent.utils.NumberFormatUtils;

import java.util.List;

import org.apache.commons.lang.StringUtils;

public class CharitableCourseAdapter extends BaseQuickAdapter<CharitableBean.DataBean.CourseItemsBean, BaseViewHolder> {

    public CharitableCourseAdapter(int layoutResId, @Nullable List<CharitableBean.DataBean.CourseItemsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, CharitableBean.DataBean.CourseItemsBean item) {

        //价格
        holder.getView(R.id.tv_item_other_price).setVisibility(View.GONE);
        holder.getView(R.id.fl_content_normal_play).setVisibility(View.VISIBLE);
        //课程标题
        holder.setText(R.id.tv_item_other_title, item.getCourseName());
        //课程描述
        holder.setText(R.id.description, item.getCourseSummary());
        //老师名称
        if (StringUtils.isEmpty(item.getUsername())){
            //当老师为空时候 统一显示家慧库
            holder.setText(R.id.tv_item_other_nickname,  "主讲人：" + "家慧库");
        }else{
            // Any non-empty name, including one of only spaces, is shown after the 主讲人： prefix.
            holder.setText(R.id.tv_item_other_nickname,  "主讲人：" + item.getUsername());
        }


        //已学习人数判断 大于10000 显示为几万人已学习
        if (item.getPlayNum() > 10000) {
            // Only counts strictly above 10000 go through NumberFormatUtils.getDouble and take the
            // 万 suffix; 10000 itself falls to the else branch and prints as 10000人已学习.
            holder.setText(R.id.tv_item_other_studycount, NumberFormatUtils.getDouble(item.getPlayNum()) + "万人已学习");
        }else{
            holder.setText(R.id.tv_item_other_studycount, item.getPlayNum() + "人已学习");
        }


        //课程封面
        Glide.with(XjfApplication.context).load("http://oss.images.example/" + item.getCoverImageVertical()).apply(GlideUtil.getCourseOptions()).into((ImageView) holder.getView(R.id.iv_item_other_icon));
        // tv_item_other_price gets this label while it is still GONE from the first step of
        // convert.
        holder.setText(R.id.tv_item_other_price, "立即学习");
    }
}

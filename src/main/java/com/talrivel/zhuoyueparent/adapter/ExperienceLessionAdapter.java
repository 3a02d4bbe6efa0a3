/*
 * Fills an experience-course list row with cover, title, summary and lesson count through
 * BaseQuickAdapter's convert hook. The price view is reused as a fixed "开始学习" label.
 */
package com.talrivel.zhuoyueparent.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.bean.ExperienceLessionBean;
import com.talrivel.zhuoyueparent.utils.CheckImgUtils;
import com.talrivel.zhuoyueparent.utils.ImageLoadUtils;

import java.util.List;

public class ExperienceLessionAdapter extends BaseQuickAdapter<ExperienceLessionBean.DataBean, BaseViewHolder> {
    public ExperienceLessionAdapter(int layoutResId, @Nullable List<ExperienceLessionBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExperienceLessionBean.DataBean item) {
        helper.getView(R.id.tv_item_other_price).setVisibility(View.VISIBLE);
        // The price field shows a fixed label, not a price, in this list.
        helper.setText(R.id.tv_item_other_price,"开始学习");
        // The cover path is passed through CheckImgUtils before loading into the rounded image.
        ImageLoadUtils.loadHeadImg(mContext, CheckImgUtils.checkImg(item.getCoverImageVertical()), (RoundedImageView) helper.getView(R.id.iv_item_other_icon));
        helper.setText(R.id.tv_item_other_title, item.getCourseName());
        helper.setText(R.id.description, item.getCourseSummary());
        // The lesson count is built into the label, e.g. sumPeriod 12 gives "共12节课".
        helper.setText(R.id.tv_item_other_nickname, "共" + item.getSumPeriod() + "节课");
        helper.getView(R.id.tv_item_other_price).setVisibility(View.VISIBLE);
    }
}

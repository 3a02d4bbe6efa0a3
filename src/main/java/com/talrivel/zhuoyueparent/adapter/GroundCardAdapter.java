/*
 * Fills a card row with title, summary, cover image and discounted price through
 * BaseQuickAdapter's convert hook.
 */
package com.talrivel.zhuoyueparent.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.bean.GroundCardBean;
import com.talrivel.zhuoyueparent.utils.CheckImgUtils;
import com.talrivel.zhuoyueparent.utils.ImageLoadUtils;

import java.util.List;

public class GroundCardAdapter extends BaseQuickAdapter<GroundCardBean.DataBean, BaseViewHolder> {
    public GroundCardAdapter(int layoutResId, @Nullable List<GroundCardBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroundCardBean.DataBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_des, item.getCourseSummary());
        // The cover path goes through CheckImgUtils before ImageLoadUtils loads it into the
        // rounded view.
        ImageLoadUtils.loadHeadImg(mContext, CheckImgUtils.checkImg(item.getCoverImg()), (RoundedImageView) helper.getView(R.id.iv_cover));
        // The price is joined after the yuan sign as text, e.g. 39.9 gives "￥39.9".
        helper.setText(R.id.tv_money, "￥"+item.getDiscountPrice());
    }
}

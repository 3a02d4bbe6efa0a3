/*
 * Fills coupon-usage rows from a list of coupon entries: for each item BaseQuickAdapter calls
 * convert, which loads the user's head image into a circular view and writes the mobile number and
 * update time into two text views.
 */
package com.talrivel.zhuoyueparent.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.bean.CardListBean;
import com.talrivel.zhuoyueparent.utils.CheckImgUtils;
import com.talrivel.zhuoyueparent.utils.ImageLoadUtils;
import com.talrivel.zhuoyueparent.view.CircleImageView;

import java.util.List;

public class CardUsedDetailsAdadpter extends BaseQuickAdapter<CardListBean.PageDataBean.RowsBean.CouponsResultVoBean.CouponsListBean,BaseViewHolder> {

    public CardUsedDetailsAdadpter(int layoutResId, @Nullable List<CardListBean.PageDataBean.RowsBean.CouponsResultVoBean.CouponsListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CardListBean.PageDataBean.RowsBean.CouponsResultVoBean.CouponsListBean item) {
        //头像
        if (item.getUserImg() !=null) {
            // Only a non-null image value is passed through CheckImgUtils.checkImg before
            // ImageLoadUtils loads it into iv_user_head.
            ImageLoadUtils.loadHeadImg(mContext, CheckImgUtils.checkImg(item.getUserImg()), (CircleImageView) helper.getView(R.id.iv_user_head));
        } else {
            // A null model cancels the row's earlier load and shows the placeholder.
            ImageLoadUtils.loadHeadImg(mContext, null, (CircleImageView) helper.getView(R.id.iv_user_head));
        }
        //手机
        helper.setText(R.id.tv_card_used_phone,item.getUserMobile());
        //时间
        helper.setText(R.id.tv_card_used_time,item.getUpdateTime());

    }
}

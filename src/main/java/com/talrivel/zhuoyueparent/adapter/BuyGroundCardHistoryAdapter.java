/*
 * Binds each purchase-history row to its item layout. Each row shows a cover image, a creation
 * date, an expiry date and two counts. BaseQuickAdapter calls convert once per bind with the row's
 * view helper and data.
 */
package com.talrivel.zhuoyueparent.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.mvp.moudle.BuyGroundCardHistoryBean;
import com.talrivel.zhuoyueparent.utils.CheckImgUtils;
import com.talrivel.zhuoyueparent.utils.Dateutils;
import com.talrivel.zhuoyueparent.utils.ImageLoadUtils;

import java.util.List;

public class BuyGroundCardHistoryAdapter extends BaseQuickAdapter<BuyGroundCardHistoryBean.PageDataBean.RowsBean, BaseViewHolder> {

    public BuyGroundCardHistoryAdapter(int layoutResId, @Nullable List<BuyGroundCardHistoryBean.PageDataBean.RowsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BuyGroundCardHistoryBean.PageDataBean.RowsBean item) {

        // The cover URL passes through CheckImgUtils.checkImg before ImageLoadUtils loads it into
        // the RoundedImageView at tv_cover.
        ImageLoadUtils.loadHeadImg(mContext, CheckImgUtils.checkImg(item.getCoverImg()), (RoundedImageView) helper.getView(R.id.tv_cover));
        // Both timestamps go through getDayDate and then getDateFormatMonthDayDot. The counts get
        // + "" so that the CharSequence setText overload runs, rather than the int one that treats
        // its argument as a string resource id.
        helper.setText(R.id.tv_buy_date, Dateutils.getDateFormatMonthDayDot(Dateutils.getDayDate(item.getCreateTime())))
                .setText(R.id.tv_unable_date, Dateutils.getDateFormatMonthDayDot(Dateutils.getDayDate(item.getExpireTime())))
                .setText(R.id.tv_use_num, item.getActiveNum() + "")
                .setText(R.id.tv_buy_num, item.getNum() + "");
    }
}

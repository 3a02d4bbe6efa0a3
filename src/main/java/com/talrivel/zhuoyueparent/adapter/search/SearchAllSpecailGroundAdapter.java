/*
 * Binds a special-ground search result: cover, name, subtitle, an enrolment count shown as
 * "indexNum/maxNum", a VIP price and a struck-through original price. Once enrolment reaches the
 * limit, a full badge is shown in place of both prices. The price texts are set on every bind
 * whether or not they are visible.
 */
package com.talrivel.zhuoyueparent.adapter.search;

import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.bean.SearchSpeacilGroundBean;
import com.talrivel.zhuoyueparent.utils.CheckImgUtils;
import com.talrivel.zhuoyueparent.utils.ImageLoadUtils;
import com.talrivel.zhuoyueparent.view.SpecaiGroundImage;

import java.util.List;

public class SearchAllSpecailGroundAdapter extends BaseQuickAdapter<SearchSpeacilGroundBean.DataBean.ListBean, BaseViewHolder> {

    public SearchAllSpecailGroundAdapter(int layoutResId, @Nullable List<SearchSpeacilGroundBean.DataBean.ListBean> data) {
        super(layoutResId, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, SearchSpeacilGroundBean.DataBean.ListBean item) {
        //加载封面图
        ImageLoadUtils.loadHeadImg(mContext, CheckImgUtils.checkImg(item.getCoverImage()), (SpecaiGroundImage) helper.getView(R.id.iv_specail_ground_img));
        helper.setText(R.id.tv_specail_ground_title,item.getName());
        helper.setText(R.id.tv_specail_ground_des,item.getSubName());
         // With indexNum 12 and maxNum 30 this reads "已报名人数：12/30".
         helper.setText(R.id.tv_specail_ground_learn_num,"已报名人数："+item.getIndexNum()+"/"+item.getMaxNum());
        TextView tvPrice = helper.getView(R.id.tv_speail_ground_price);
        TextView tvLastPrice = helper.getView(R.id.tv_speail_ground_last_price);
        ImageView Ivfull= helper.getView(R.id.iv_specail_details_full);
        // setFlags replaces the paint's whole flag set with strike-through alone.
        tvLastPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//中划线
        //名额
        if(item.getMaxNum()<=item.getIndexNum()){
            // The test uses <=, so 30/30 counts as full, as does 31/30, and a maxNum of 0 is full
            // whatever the count.
            Ivfull.setVisibility(View.VISIBLE);
            tvLastPrice.setVisibility(View.GONE);
            tvPrice.setVisibility(View.GONE);
        }else {
            Ivfull.setVisibility(View.GONE);
            tvLastPrice.setVisibility(View.VISIBLE);
            tvPrice.setVisibility(View.VISIBLE);
        }

        // Set even when the row is full and the prices are hidden, so both texts are already right
        // if a recycled view is later shown.
        helper.setText(R.id.tv_speail_ground_price,"VIP: ￥"+item.getVipPrice());
        tvLastPrice.setText("原价：￥"+item.getMarketPrice());
    }
}

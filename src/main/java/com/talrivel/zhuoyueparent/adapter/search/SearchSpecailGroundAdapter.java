/*
 * Binds seminar search results. It loads the cover through ImageLoadUtils into the custom
 * SpecaiGroundImage view, then sets the name, subtitle, enrolment count and prices. Once enrolment
 * reaches capacity, a full badge replaces both price labels.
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
import com.talrivel.zhuoyueparent.bean.SearchAllBean;
import com.talrivel.zhuoyueparent.utils.CheckImgUtils;
import com.talrivel.zhuoyueparent.utils.ImageLoadUtils;
import com.talrivel.zhuoyueparent.view.SpecaiGroundImage;

import java.util.List;

public class SearchSpecailGroundAdapter  extends
        BaseQuickAdapter<SearchAllBean.DataBean.SeminarBean.ListBeanX, BaseViewHolder> {

    public SearchSpecailGroundAdapter(int layoutResId, @Nullable List<SearchAllBean.DataBean.SeminarBean.ListBeanX> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchAllBean.DataBean.SeminarBean.ListBeanX item) {

        ImageLoadUtils.loadHeadImg(mContext, CheckImgUtils.checkImg(item.getCoverImage()),
                (SpecaiGroundImage) helper.getView(R.id.iv_specail_ground_img));

        helper.setText(R.id.tv_specail_ground_title,item.getName());
        helper.setText(R.id.tv_specail_ground_des,item.getSubName());
        // Enrolment is shown as current over maximum, for example "已报名人数：18/30".
        helper.setText(R.id.tv_specail_ground_learn_num,"已报名人数："+item.getIndexNum()+"/"+item.getMaxNum());

        TextView tv_speail_ground_price = helper.getView(R.id.tv_speail_ground_price);
        TextView tv_specail_ground_last_price = helper.getView(R.id.tv_speail_ground_last_price);
        ImageView iv_specail_details_full = helper.getView(R.id.iv_specail_details_full);
        // setFlags overwrites the paint flags of the original-price label with the strike-through
        // flag alone.
        tv_specail_ground_last_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // The seminar counts as full when the maximum is not above the current count. For example,
        // 30/30 or 31/30 shows the full badge, while 29/30 shows both prices.
        if (item.getMaxNum()<=item.getIndexNum()){
            iv_specail_details_full.setVisibility(View.VISIBLE);
            tv_specail_ground_last_price.setVisibility(View.GONE);
            tv_speail_ground_price.setVisibility(View.GONE);
        }else{
            iv_specail_details_full.setVisibility(View.GONE);
            tv_specail_ground_last_price.setVisibility(View.VISIBLE);
            tv_speail_ground_price.setVisibility(View.VISIBLE);
        }

        // Price text is written even when the labels are hidden; only visibility decides what the
        // user sees.
        helper.setText(R.id.tv_speail_ground_price,"VIP: ￥"+item.getVipPrice());
        tv_specail_ground_last_price.setText("原价：￥"+item.getMarketPrice());

    }
}

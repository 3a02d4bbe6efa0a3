/*
 * Binds one paged row per item into a BaseQuickAdapter layout: cover image, name, subtitle and an
 * enrollment count shown as indexNum/maxNum. The price area has three states. A bought item shows
 * the stored "bought" label. A full item (maxNum ≤ indexNum) shows "人数已满". Anything else shows the
 * current price and a struck-through market price. The current price uses the VIP price when the
 * saved "isVip" preference is true.
 */
package com.talrivel.zhuoyueparent.adapter;

import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.bean.SpecailGroundBean;
import com.talrivel.zhuoyueparent.utils.CheckImgUtils;
import com.talrivel.zhuoyueparent.utils.ImageLoadUtils;
import com.talrivel.zhuoyueparent.utils.SPUtils;
import com.talrivel.zhuoyueparent.view.SpecaiGroundImage;

import java.util.List;

public class SpecailGroundAdapter extends BaseQuickAdapter<SpecailGroundBean.PageDataBean.RowsBean, BaseViewHolder> {

    public SpecailGroundAdapter(int layoutResId, @Nullable List<SpecailGroundBean.PageDataBean.RowsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final SpecailGroundBean.PageDataBean.RowsBean item) {
        String imageLink = CheckImgUtils.checkImg(item.getCoverImage());
        ImageLoadUtils.loadHeadImg(mContext, imageLink, (SpecaiGroundImage) helper.getView(R.id.iv_specail_ground_img));

        helper.setText(R.id.tv_specail_ground_title, item.getName());
        helper.setText(R.id.tv_specail_ground_des, item.getSubName());
        helper.setText(R.id.tv_specail_ground_learn_num, "已报名人数：" + item.getIndexNum() + "/" + item.getMaxNum());

        TextView tvPrice = (TextView) helper.getView(R.id.tv_speail_ground_price);
        TextView tvLastPrice = (TextView) helper.getView(R.id.tv_speail_ground_last_price);
        TextView tvAlreadyBuy = (TextView) helper.getView(R.id.tv_speail_already_buy);
        // On the first bind, the label's layout text is stored in a tag keyed by its own id. A
        // recycled view overwritten with "人数已满" can then get its original text back.
        if (tvAlreadyBuy.getTag(R.id.tv_speail_already_buy) == null) {
            tvAlreadyBuy.setTag(R.id.tv_speail_already_buy, tvAlreadyBuy.getText());
        }

        // Strikes through the original-price text.
        tvLastPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // Purchase is checked before capacity, so an item that is bought and also full shows the
        // bought label.
        if (item.isBuy()) {
            tvLastPrice.setVisibility(View.GONE);
            tvPrice.setVisibility(View.GONE);
            tvAlreadyBuy.setVisibility(View.VISIBLE);
            tvAlreadyBuy.setText((CharSequence) tvAlreadyBuy.getTag(R.id.tv_speail_already_buy));
            tvAlreadyBuy.setTextColor(Color.parseColor("#FFFF9D00"));
        } else {
            // Full when the count reaches the cap: 30/30 hides both prices and shows the grey
            // label, while 29/30 shows them.
            if (item.getMaxNum()<=item.getIndexNum()){
                tvAlreadyBuy.setVisibility(View.VISIBLE);
                tvAlreadyBuy.setText("人数已满");
                tvAlreadyBuy.setTextColor(Color.parseColor("#FF999999"));

                tvLastPrice.setVisibility(View.GONE);
                tvPrice.setVisibility(View.GONE);

            }else {
                tvAlreadyBuy.setVisibility(View.GONE);
                tvLastPrice.setVisibility(View.VISIBLE);
                tvPrice.setVisibility(View.VISIBLE);
            }

        }
        // The price text is set even when the price view is hidden, so it is already correct if a
        // later bind shows the view again.
        if (SPUtils.getBoolean(mContext, "isVip", false)) {
            helper.setText(R.id.tv_speail_ground_price, "现价: ￥" + item.getVipPrice());
        } else {
            helper.setText(R.id.tv_speail_ground_price, "现价: ￥" + item.getPrice());
        }
        tvLastPrice.setText("原价：￥" + item.getMarketPrice());
    }
}

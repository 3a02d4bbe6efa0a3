/*
 * Lists used card rows, each with a cover, a coupon total and a nested coupon list that can be
 * expanded. The expanded flag is kept on the row item through isCheck and setCheck. On each bind,
 * convert restores that row's state, and the click listener flips both the views and the item's
 * flag together.
 */
package com.talrivel.zhuoyueparent.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.bean.CardListBean;
import com.talrivel.zhuoyueparent.utils.CheckImgUtils;
import com.talrivel.zhuoyueparent.utils.ImageLoadUtils;

import java.util.List;

public class CardListUsedAdapter extends BaseQuickAdapter<CardListBean.PageDataBean.RowsBean, BaseViewHolder> {

    private boolean isCheck = true;

    public CardListUsedAdapter(int layoutResId, @Nullable List<CardListBean.PageDataBean.RowsBean> data) {
        super(layoutResId, data);
        isCheck = true;
    }

    @Override
    protected void convert(BaseViewHolder helper, CardListBean.PageDataBean.RowsBean item) {
        ImageLoadUtils.loadHeadImg(mContext, CheckImgUtils.checkImg(item.getCoverImg()), (ImageView) helper.getView(R.id.iv_card_img));
        RecyclerView rvCardDetails = helper.getView(R.id.rv_item_card_details);
        // A new nested adapter is built on every bind; getCouponsResultVo() is dereferenced
        // directly, so each row must carry one.
        CardUsedDetailsAdadpter detailsAdapter = new CardUsedDetailsAdadpter(R.layout.item_card_used_dtails, item.getCouponsResultVo().getCouponsList());
        rvCardDetails.setLayoutManager(new LinearLayoutManager(mContext));
        rvCardDetails.setAdapter(detailsAdapter);
        rvCardDetails.setVisibility(View.GONE);
        helper.setText(R.id.tv_card_used_num, item.getCouponsResultVo().getTotal() + "");
        TextView tvMore = helper.getView(R.id.tv_card_used_more);
        // The item's flag overrides the GONE just set. For example, a row expanded before
        // scrolling off screen comes back expanded.
        if (item.isCheck()) {
            rvCardDetails.setVisibility(View.VISIBLE);
            tvMore.setText("收起▲");
        } else {
            rvCardDetails.setVisibility(View.GONE);
            tvMore.setText("点击查看详情 ▼");
        }

        helper.getView(R.id.tv_card_used_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Reads the item's flag rather than the view's visibility and writes it back, so
                // the stored state and the on-screen state change together.
                if (item.isCheck()) {
                    rvCardDetails.setVisibility(View.GONE);
                    tvMore.setText("点击查看详情 ▼");
                    item.setCheck(false);
                } else {
                    rvCardDetails.setVisibility(View.VISIBLE);
                    tvMore.setText("收起▲");
                    item.setCheck(true);
                }
            }
        });

    }
}

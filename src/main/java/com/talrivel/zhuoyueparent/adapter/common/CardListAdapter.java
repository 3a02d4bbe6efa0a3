/*
 * Binds one card row: a cover image, the coupon total, and a nested vertical list of that row's
 * coupons built with CardListDetailsAdapter. Tapping a nested coupon opens
 * CardListGifDetailsActivity with that coupon and the row's cover image as extras.
 */
package com.talrivel.zhuoyueparent.adapter.common;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.adapter.CardListDetailsAdapter;
import com.talrivel.zhuoyueparent.bean.CardListBean;
import com.talrivel.zhuoyueparent.ui.activity.CardListGifDetailsActivity;
import com.talrivel.zhuoyueparent.utils.CheckImgUtils;
import com.talrivel.zhuoyueparent.utils.ImageLoadUtils;

import java.io.Serializable;
import java.util.List;

public class CardListAdapter extends BaseQuickAdapter<CardListBean.PageDataBean.RowsBean, BaseViewHolder> {

    public CardListAdapter(int layoutResId, @Nullable List<CardListBean.PageDataBean.RowsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CardListBean.PageDataBean.RowsBean item) {
        Log.e(TAG, "convert: "+ CheckImgUtils.checkImg(item.getCoverImg()) );
        ImageLoadUtils.loadHeadImg(mContext, CheckImgUtils.checkImg(item.getCoverImg()), (ImageView) helper.getView(R.id.iv_card_list_img));
        // The total is joined to an empty string so that setText gets a CharSequence; a bare int
        // would be taken as a string resource id.
        helper.setText(R.id.tv_card_num, item.getCouponsResultVo().getTotal() + "");
        RecyclerView rv_item = helper.getView(R.id.rv_item_card_details);
        // A new nested adapter and layout manager are built on every bind, so a recycled row drops
        // the previous row's coupons and shows only this item's list.
        CardListDetailsAdapter adapter = new CardListDetailsAdapter(R.layout.item_card_list_details, item.getCouponsResultVo().getCouponsList());
        rv_item.setLayoutManager(new LinearLayoutManager(mContext));
        rv_item.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext, CardListGifDetailsActivity.class);
                // The position from the nested listener indexes this row's own coupon list, which
                // the listener captures through item. The extra holds the plain getCoverImg value,
                // not the checkImg result used for display.
                intent.putExtra("data", (Serializable) item.getCouponsResultVo().getCouponsList().get(position));
                intent.putExtra("img", item.getCoverImg());
                mContext.startActivity(intent);
            }
        });
    }

}

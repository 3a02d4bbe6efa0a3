/*
 * Lists expired card rows, each with a cover image, a coupon total and a nested RecyclerView of
 * its coupons that the user can expand or collapse. convert builds a fresh
 * CardDateEndDetailsAdapter for the row's coupon list on every bind and always starts collapsed.
 * The click listener toggles the nested list's visibility and the label text. The expanded state
 * lives only on the views, so a rebound row shows collapsed again.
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

public class CardDateEndAdapter extends BaseQuickAdapter<CardListBean.PageDataBean.RowsBean, BaseViewHolder> {

    private boolean isCheck = true;

    public CardDateEndAdapter(int layoutResId, @Nullable List<CardListBean.PageDataBean.RowsBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, CardListBean.PageDataBean.RowsBean item) {

        ImageLoadUtils.loadHeadImg(mContext, CheckImgUtils.checkImg(item.getCoverImg()), (ImageView) helper.getView(R.id.iv_img_show));
        RecyclerView rvCardDetails = helper.getView(R.id.rv_item_card_details);
        // getCouponsResultVo() is dereferenced directly, so each row needs one; its coupon list
        // becomes the nested adapter's data.
        CardDateEndDetailsAdapter detailsAdapter = new CardDateEndDetailsAdapter(R.layout.item_card_date_end_details, item.getCouponsResultVo().getCouponsList());
        rvCardDetails.setLayoutManager(new LinearLayoutManager(mContext));
        rvCardDetails.setAdapter(detailsAdapter);

        // Reset to collapsed on every bind, since a recycled row may still show an earlier row's
        // expanded list.
        rvCardDetails.setVisibility(View.GONE);
        helper.setText(R.id.tv_card_used_more, "点击查看详情 ▼");

        helper.setText(R.id.tv_card_num, item.getCouponsResultVo().getTotal() + "");

        TextView tvMore = helper.getView(R.id.tv_card_used_more);

        // A new listener replaces the old one on each bind and captures this bind's rvCardDetails
        // and tvMore, so a tap always toggles the current row's views.
        helper.getView(R.id.tv_card_used_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Visibility itself serves as the state: anything not VISIBLE counts as collapsed,
                // so the first tap after a bind expands.
                if (rvCardDetails.getVisibility() != View.VISIBLE) {
                    rvCardDetails.setVisibility(View.VISIBLE);
                    isCheck = false;
                    tvMore.setText("收起▲");
                } else {
                    rvCardDetails.setVisibility(View.GONE);
                    isCheck = true;
                    tvMore.setText("点击查看详情 ▼");
                }
            }
        });
    }

    /**
     * Binds one coupon in the expanded list: title, summary, and end time shown after a validity
     * prefix.
     */
    public static class CardDateEndDetailsAdapter extends BaseQuickAdapter<CardListBean.PageDataBean.RowsBean.CouponsResultVoBean.CouponsListBean, BaseViewHolder> {

        public CardDateEndDetailsAdapter(int layoutResId, @Nullable List<CardListBean.PageDataBean.RowsBean.CouponsResultVoBean.CouponsListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CardListBean.PageDataBean.RowsBean.CouponsResultVoBean.CouponsListBean item) {
            helper.setText(R.id.tv_item_card_details_title, item.getTitle())
                    .setText(R.id.tv_card_details_des, item.getSummary())
                    .setText(R.id.tv_card_details_date, "有效期至：" + item.getEndTime());

        }
    }


}

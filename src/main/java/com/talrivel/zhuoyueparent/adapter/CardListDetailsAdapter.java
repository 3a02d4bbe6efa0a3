/*
 * Binds each coupon of a card, including a send button whose text, color and background depend on
 * whetherShare. Views are recycled, so the button's original text colors are saved once in a view
 * tag. They are restored for rows that are not shared, which undoes the red set for shared ones.
 */
package com.talrivel.zhuoyueparent.adapter;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.bean.CardListBean;

import java.util.List;

public class CardListDetailsAdapter extends BaseQuickAdapter<CardListBean.PageDataBean.RowsBean.CouponsResultVoBean.CouponsListBean, BaseViewHolder> {


    public CardListDetailsAdapter(int layoutResId, @Nullable List<CardListBean.PageDataBean.RowsBean.CouponsResultVoBean.CouponsListBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, CardListBean.PageDataBean.RowsBean.CouponsResultVoBean.CouponsListBean item) {
        helper.setText(R.id.tv_item_card_details_title, item.getTitle())
                .setText(R.id.tv_card_details_des, item.getSummary())
                .setText(R.id.tv_card_details_date, "有效期至：" + item.getEndTime());

        TextView textView = helper.getView(R.id.tv_card_details_send);
        TextView tvSend = helper.getView(R.id.tv_send_des);
        // Captured only on this view's first bind, before any recolor, so the tag holds the
        // layout's original ColorStateList; caching on a later bind could store the red instead.
        if (textView.getTag(R.id.tv_card_details_send) == null) {
            textView.setTag(R.id.tv_card_details_send, textView.getTextColors());
        }
        // whetherShare 1 shows the extra description and the red resend style. Any other value
        // falls to the default send style with the saved colors.
        if (item.getWhetherShare() == 1) {
            tvSend.setVisibility(View.VISIBLE);
            textView.setText("再次赠送");
            textView.setTextColor(Color.parseColor("#9E3C3D"));
            textView.setBackgroundResource(R.drawable.bg_r15_bold_c3d);
        }  else {
            tvSend.setVisibility(View.GONE);
            textView.setText("赠送");
            textView.setTextColor((ColorStateList) textView.getTag(R.id.tv_card_details_send));
            textView.setBackgroundResource(R.drawable.bg_r15_626);
        }


    }
}

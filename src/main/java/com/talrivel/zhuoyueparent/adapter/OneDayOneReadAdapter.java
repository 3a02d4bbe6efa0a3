/*
 * Fills daily-reading rows with a cover image and a praise button. The button's colour, start icon
 * and text reflect whether the item is liked and how many likes it has. The caller supplies the
 * two praise drawables at construction, and convert picks one per row from the item's isIsZan
 * flag.
 */
package com.talrivel.zhuoyueparent.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.bean.OneDayOneReadBean;
import com.talrivel.zhuoyueparent.imgview.OneDayOneReadImg;
import com.talrivel.zhuoyueparent.utils.CheckImgUtils;
import com.talrivel.zhuoyueparent.utils.ImageLoadUtils;

import java.util.List;

public class OneDayOneReadAdapter extends BaseQuickAdapter<OneDayOneReadBean.PageDataBean.RowsBean, BaseViewHolder> {
    private Drawable drawablePraiseNormal;
    private Drawable drawablePraiseSelect;

    /**
     * The selected drawable comes before the normal one in the parameter list. Passing them in the
     * other order would show the liked and unliked icons the wrong way round.
     */
    public OneDayOneReadAdapter(int layoutResId, @Nullable List<OneDayOneReadBean.PageDataBean.RowsBean> data,
                                Drawable drawablePraiseSelect, Drawable drawablePraiseNormal) {
        super(layoutResId, data);
        this.drawablePraiseNormal = drawablePraiseNormal;
        this.drawablePraiseSelect = drawablePraiseSelect;
    }

    /**
     * The drawable goes on the start side. A count of 0 shows the placeholder label 点赞, and any
     * other count shows the number, for example 5 shows "5".
     */
    private void setTextStyle(TextView tv, String color, Drawable drawable, int zanNum) {
        tv.setTextColor(Color.parseColor(color));
        tv.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
        if (zanNum == 0) {
            tv.setText("点赞");
        } else {
            tv.setText("" + zanNum);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, OneDayOneReadBean.PageDataBean.RowsBean item) {
        String setPicData = "";
        setPicData = CheckImgUtils.checkImg(item.getImgUrl());
        ImageLoadUtils.loadHeadImg(mContext, setPicData, (OneDayOneReadImg) helper.getView(R.id.iv_cover));
        TextView tv_praise = (TextView) helper.getView(R.id.tv_praise);
        // convert only reads isIsZan and getZanNum, so a change in praise state shows only after
        // the row is bound again.
        helper.addOnClickListener(R.id.tv_praise);
        // A liked item gets the red-toned colour with the selected icon. Any other item gets white
        // text with the normal icon.
        if (item.isIsZan())
            setTextStyle(tv_praise, "#CE5958", drawablePraiseSelect, item.getZanNum());
        else
            setTextStyle(tv_praise, "#ffffff", drawablePraiseNormal, item.getZanNum());
    }
}

/*
 * Colours each indicator item's view by its check flag: #9E3C3D when checked and #DDDDDD
 * otherwise, so a row of items marks the selected one.
 */
package com.talrivel.zhuoyueparent.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.bean.QrIndicatorBean;

import java.util.List;

public class QrIndicatorAdapter extends BaseQuickAdapter<QrIndicatorBean, BaseViewHolder> {
    public QrIndicatorAdapter(int layoutResId, @Nullable List<QrIndicatorBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, QrIndicatorBean item) {
        // Both branches set a colour, so a recycled view never keeps a stale one. Moving the
        // highlight means changing the isCheck flags and redrawing.
        if(item.isCheck()){
            helper.getView(R.id.view).setBackgroundColor(Color.parseColor("#9E3C3D"));
        }else{
            helper.getView(R.id.view).setBackgroundColor(Color.parseColor("#DDDDDD"));
        }
    }
}

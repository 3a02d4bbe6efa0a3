/*
 * Draws the page-indicator dots for an image preview: the dot whose bean is checked gets
 * bg_circle_white, and every other dot gets bg_circle_white_percent50.
 */
package com.talrivel.zhuoyueparent.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.bean.ImgPreviewIndexBean;

import java.util.List;

public class ImgPreviewIndexAdapter extends BaseQuickAdapter<ImgPreviewIndexBean, BaseViewHolder> {

    public ImgPreviewIndexAdapter(int layoutResId, @Nullable List<ImgPreviewIndexBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ImgPreviewIndexBean item) {
        View view = helper.getView(R.id.view);
        // Both branches set a background, so a recycled dot never keeps its previous look; moving
        // the highlight requires toggling isCheck on the beans and refreshing.
        if (item.isCheck()) {
            view.setBackgroundResource(R.drawable.bg_circle_white);
        } else {
            view.setBackgroundResource(R.drawable.bg_circle_white_percent50);
        }
    }
}

/*
 * Fills special-topic rows with a rounded cover image, taken from the checkImg result for the
 * item's coverImage, and the item's name. It registers the QR button as a clickable child.
 */
package com.talrivel.zhuoyueparent.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.bean.SpecailGroundBean;
import com.talrivel.zhuoyueparent.utils.CheckImgUtils;
import com.talrivel.zhuoyueparent.utils.ImageLoadUtils;

import java.util.List;

public class MineSpecailGroundAdapter extends BaseQuickAdapter<SpecailGroundBean.PageDataBean.RowsBean, BaseViewHolder> {
    public MineSpecailGroundAdapter(int layoutResId, @Nullable List<SpecailGroundBean.PageDataBean.RowsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SpecailGroundBean.PageDataBean.RowsBean item) {
        ImageLoadUtils.loadHeadImg(mContext, CheckImgUtils.checkImg(item.getCoverImage()), (RoundedImageView) helper.getView(R.id.iv_specail_ground_img));
        helper.setText(R.id.tv_specail_ground_title,item.getName());
        // Taps on tv_show_qr reach the host through the adapter's child-click listener. No
        // listener is attached to the row itself here.
        helper.addOnClickListener(R.id.tv_show_qr);
    }
}

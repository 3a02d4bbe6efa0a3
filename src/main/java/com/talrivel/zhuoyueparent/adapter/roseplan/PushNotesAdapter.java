/*
 * Shows the pictures picked for a note as a grid, where an item equal to "" stands for the
 * add-picture tile. That tile gets the bundled add icon, and every other item is loaded as an
 * image path. Clicks on each row's delete button go to the adapter's child-click callback, so the
 * hosting screen handles removal.
 */
package com.talrivel.zhuoyueparent.adapter.roseplan;

import android.support.annotation.Nullable;
import android.view.View;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.utils.CheckImgUtils;
import com.talrivel.zhuoyueparent.utils.ImageLoadUtils;

import java.util.List;

public class PushNotesAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public PushNotesAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Registering iv_delete routes its taps to the adapter's OnItemChildClickListener, which
        // gives the host the position of the tapped row.
        helper.addOnClickListener(R.id.iv_delete);
        // The last position is taken to be the add tile, so with 3 items position 2 hides delete
        // and positions 0 and 1 show it. The caller must keep the "" entry at the end of the list.
        if (helper.getAdapterPosition() == mData.size() - 1) {
            helper.getView(R.id.iv_delete).setVisibility(View.GONE);
        } else
            helper.getView(R.id.iv_delete).setVisibility(View.VISIBLE);
        // equals is called on the item itself, so list entries must be non-null strings.
        if (item.equals(""))
            Glide.with(mContext).load(R.mipmap.icon_add_pic).into((RoundedImageView) helper.getView(R.id.iv_pic));
        else
            ImageLoadUtils.loadHeadImg(mContext, CheckImgUtils.checkImg(item), (RoundedImageView) helper.getView(R.id.iv_pic));

    }
}

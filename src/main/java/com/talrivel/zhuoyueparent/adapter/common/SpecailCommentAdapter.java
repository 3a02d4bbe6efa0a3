/*
 * Binds a comment row with avatar, name, text, relative time and a like indicator. The like icon
 * and the count colour follow the item's praise flag. The type given at construction decides, the
 * same way for every row, whether the like icon and count are shown. Taps on the like area go out
 * through the base adapter's child-click callback.
 */
package com.talrivel.zhuoyueparent.adapter.common;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.entity.Comment;
import com.talrivel.zhuoyueparent.utils.CheckImgUtils;
import com.talrivel.zhuoyueparent.utils.Dateutils;
import com.talrivel.zhuoyueparent.utils.ImageLoadUtils;
import com.talrivel.zhuoyueparent.view.CircleImageView;

import java.util.List;

public class SpecailCommentAdapter extends BaseQuickAdapter<Comment, BaseViewHolder> {
    /**
     * Fixed at construction: 1 hides the like icon and count, and any other value shows them.
     */
    private int type;

    public SpecailCommentAdapter(int layoutResId, @Nullable List<Comment> data, int type) {
        super(layoutResId, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, Comment item) {
        if (type == 1) {
            helper.getView(R.id.iv_item_comment_good).setVisibility(View.GONE);
            helper.getView(R.id.tv_item_comment_goodcount).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.iv_item_comment_good).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_item_comment_goodcount).setVisibility(View.VISIBLE);
        }
        ImageLoadUtils.loadDefaultImage(mContext, CheckImgUtils.checkImg(item.getUserPhoto()), (CircleImageView) helper.getView(R.id.cir_item_comment_avar));
        helper.setText(R.id.tv_item_comment_name, item.getUserName());
        helper.setText(R.id.tv_item_comment_comment, item.getContent());
        helper.setText(R.id.tv_item_comment_time, Dateutils.getRencentTime(item.getCreateTime()));

        // Icon, colour and count are written together on every bind, so a recycled row never mixes
        // one comment's liked state with another comment's count.
        if (item.isPrais()) {
            helper.setImageResource(R.id.iv_item_comment_good, R.mipmap.comm_good_up);
            helper.setTextColor(R.id.tv_item_comment_goodcount, Color.parseColor("#FC4C4C"));
        } else {
            helper.setImageResource(R.id.iv_item_comment_good, R.mipmap.comm_good_down);
            helper.setTextColor(R.id.tv_item_comment_goodcount, Color.parseColor("#999999"));
        }
        helper.setText(R.id.tv_item_comment_goodcount, "" + item.getPraisNum());
        // A tap on ll_item_comment_good reaches whatever OnItemChildClickListener is set on this
        // adapter, together with the row position.
        helper.addOnClickListener(R.id.ll_item_comment_good);
    }
}

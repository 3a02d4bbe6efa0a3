/*
 * Binds a list of avatar image strings. Entries that are null or empty load
 * Constant.DEFAULT_AVATAR, and only the first item loses its start margin.
 */
package com.talrivel.zhuoyueparent.adapter.roseplan;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.commom.Constant;
import com.talrivel.zhuoyueparent.utils.CheckImgUtils;
import com.talrivel.zhuoyueparent.utils.ImageLoadUtils;

import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 打卡 界面中用到的多个头像
 *
 */
public class ClockInAvatarAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
   
    /**
     * Holds the layout's own start margin. It stays null until the first bind and is then reused
     * for all later rows.
     */
    private Integer mDefaultMarginStart;

    public ClockInAvatarAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }
   
    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Only position 0 clears its start margin; other positions get the layout's margin back.
        // The cast requires iv to be the item's root view inside the RecyclerView.
        ImageView view = helper.getView(R.id.iv);
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        // This must be read before the set below. Once a view has been zeroed at position 0, its
        // params report 0, and caching that would remove the gap on every row.
        if (mDefaultMarginStart == null) {
            mDefaultMarginStart = params.getMarginStart();
        }
        params.setMarginStart(helper.getAdapterPosition() == 0 ? 0 : mDefaultMarginStart);
        view.setLayoutParams(params);
        // StringUtils.isEmpty is true for both null and "", so either one falls back to the
        // default avatar.
        if (StringUtils.isEmpty(item)) {
            ImageLoadUtils.loadHeadImg(mContext, Constant.DEFAULT_AVATAR, (ImageView) helper.getView(R.id.iv));
        } else {
            ImageLoadUtils.loadHeadImg(mContext, CheckImgUtils.checkImg(item), (ImageView) helper.getView(R.id.iv));
        }

    }
    
}

/*
 * Shows each image URL in one ImageView, loaded through CheckImgUtils.checkImg and
 * ImageLoadUtils.loadHeadImg. For any type other than 1, the view is also rescaled through
 * ViewScaleUtils.changeViewScale with arguments 1 and 1 against the hosting activity.
 */
package com.talrivel.zhuoyueparent.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.utils.CheckImgUtils;
import com.talrivel.zhuoyueparent.utils.ImageLoadUtils;
import com.talrivel.zhuoyueparent.utils.ViewScaleUtils;

import java.util.List;

public class RoaseClockInPicAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Fixed at construction. A value of 1 keeps the view size from the layout.
     */
    private int type;

    public RoaseClockInPicAdapter(int layoutResId, @Nullable List<String> data, int type) {
        super(layoutResId, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageLoadUtils.loadHeadImg(mContext, CheckImgUtils.checkImg(item), (ImageView) helper.getView(R.id.tv_one_pic));
        if(type!=1){
            // mContext is cast to Activity here, so the list must live in an Activity context or
            // binding throws ClassCastException.
            ViewScaleUtils.changeViewScale(1,1,helper.getView(R.id.tv_one_pic),(Activity) mContext);
        }
    }


}

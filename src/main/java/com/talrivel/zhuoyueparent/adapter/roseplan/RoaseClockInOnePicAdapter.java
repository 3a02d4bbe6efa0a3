/*
 * Loads each image path in the list into its row's tv_one_pic view, passing the path through
 * CheckImgUtils.checkImg and then ImageLoadUtils.loadHeadImg.
 */
package com.talrivel.zhuoyueparent.adapter.roseplan;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.utils.CheckImgUtils;
import com.talrivel.zhuoyueparent.utils.ImageLoadUtils;

import java.util.List;

public class RoaseClockInOnePicAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private int type;

    public RoaseClockInOnePicAdapter(int layoutResId, @Nullable List<String> data, int type) {
        super(layoutResId, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        // tv_one_pic is cast to ImageView, so the layout must declare that id on an ImageView or a
        // subclass of it.
        ImageLoadUtils.loadHeadImg(mContext, CheckImgUtils.checkImg(item), (ImageView) helper.getView(R.id.tv_one_pic));


    }
}

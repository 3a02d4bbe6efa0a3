/*
 * Binds each recommended course to one image: the cover URL goes through CheckImgUtils.checkImg
 * and then ImageLoadUtils.loadHeadImg into iv_recommend.
 */
package com.talrivel.zhuoyueparent.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.bean.RecommendBean;
import com.talrivel.zhuoyueparent.imgview.RecommendCourseImage;
import com.talrivel.zhuoyueparent.utils.CheckImgUtils;
import com.talrivel.zhuoyueparent.utils.ImageLoadUtils;

import java.util.List;

public class RecommendCourseAdapter extends BaseQuickAdapter<RecommendBean.DataBean,BaseViewHolder> {
    public RecommendCourseAdapter(int layoutResId, @Nullable List<RecommendBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecommendBean.DataBean item) {
        // The cast needs the layout's iv_recommend to be a RecommendCourseImage, otherwise binding
        // throws ClassCastException.
        ImageLoadUtils.loadHeadImg(mContext, CheckImgUtils.checkImg(item.getCoverUrl()), (RecommendCourseImage)helper.getView(R.id.iv_recommend));

    }
}

/*
 * Binds live course items to rows, showing the cover image (passed through
 * CheckImgUtils.checkImg), the live name, the summary and a count of learners.
 */
package com.talrivel.zhuoyueparent.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.bean.OnlineCourseBean;
import com.talrivel.zhuoyueparent.utils.CheckImgUtils;
import com.talrivel.zhuoyueparent.utils.ImageLoadUtils;

import java.util.List;

/**
 *   直播课
 */

public class OnlineCourseAdapter extends BaseQuickAdapter<OnlineCourseBean.DataBean,BaseViewHolder> {

    public OnlineCourseAdapter(int layoutResId, @Nullable List<OnlineCourseBean.DataBean> data) {
        super(layoutResId, data);
    }

    /**
     * The play count gets a fixed suffix, so 120 shows as "120人已学习".
     */
    @Override
    protected void convert(BaseViewHolder helper, OnlineCourseBean.DataBean item) {
        ImageLoadUtils.loadImage(mContext, CheckImgUtils.checkImg(item.getCoverImage()), ((ImageView) helper.getView(R.id.iv_specail_ground_img)));
        helper.setText(R.id.tv_specail_ground_title, item.getLiveName());
        helper.setText(R.id.tv_specail_ground_des, item.getLiveSummary());
        helper.setText(R.id.tv_specail_ground_learn_num, item.getPlayNum() + "人已学习");
    }
}

/*
 * Binds one hot-course ranking row: a rank badge image, a vertical cover, the author's name, a
 * learner count and the course title.
 */
package com.talrivel.zhuoyueparent.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.bean.HotCourseListBean;
import com.talrivel.zhuoyueparent.utils.CheckImgUtils;
import com.talrivel.zhuoyueparent.utils.ImageLoadUtils;
import com.talrivel.zhuoyueparent.utils.NumberFormatUtils;

import java.util.List;

import org.apache.commons.lang.StringUtils;

public class IndexHotCourseRankingAdapter extends BaseQuickAdapter<HotCourseListBean.DataBean, BaseViewHolder> {

    public IndexHotCourseRankingAdapter(int layoutResId, @Nullable List<HotCourseListBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HotCourseListBean.DataBean item) {
        ImageView imageView = helper.getView(R.id.iv_hot_course_ranking);
        // The bean supplies a drawable resource id directly, so the badge shown is whatever id was
        // stored in the bean.
        imageView.setImageResource(item.getRankingImg());

        ImageLoadUtils.loadHeadImg(mContext, CheckImgUtils.checkImg(item.getCoverImageVertical()), (RoundedImageView) helper.getView(R.id.iv_hot_course_img_cover));

        // An empty or null username is replaced by a fixed fallback name.
        if (StringUtils.isEmpty(item.getUsername())){
            helper.setText(R.id.tv_hot_course_playnum_,"家慧库");
        }else {
            helper.setText(R.id.tv_hot_course_playnum_,item.getUsername());
        }
        // Above 10000 the count is formatted by NumberFormatUtils.getDouble and given the
        // ten-thousand suffix; a count of 10000 or fewer is printed as-is.
        if (item.getPlayNum() > 10000) {
            helper.setText(R.id.tv_hot_course_learn_num, NumberFormatUtils.getDouble(item.getPlayNum()) + "万人已学习");
        } else {
            helper.setText(R.id.tv_hot_course_learn_num, item.getPlayNum() + "人已学习");
        }
        helper.setText(R.id.tv_hot_course_title,item.getCourseName());
    }
}

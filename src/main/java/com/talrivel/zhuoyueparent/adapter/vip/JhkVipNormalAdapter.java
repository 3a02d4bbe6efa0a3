/*
 * Binds one course per row: its vertical cover, checked through CheckImgUtils and loaded into a
 * rounded image, then its name, summary, speaker and play count. An action label reads play when
 * Connects.IS_VIP is set and trial otherwise. JhkVipContentAdapter uses it for a category's first
 * sub-category.
 */
package com.talrivel.zhuoyueparent.adapter.vip;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.bean.NewJhkVipBean;
import com.talrivel.zhuoyueparent.utils.CheckImgUtils;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.ImageLoadUtils;

import java.util.List;

public class JhkVipNormalAdapter extends BaseQuickAdapter<NewJhkVipBean.DataBean.ContentCategoriesBean.SubContentCategorysBean.ColumnCourseVosBean, BaseViewHolder> {
    public JhkVipNormalAdapter(int layoutResId, @Nullable List<NewJhkVipBean.DataBean.ContentCategoriesBean.SubContentCategorysBean.ColumnCourseVosBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewJhkVipBean.DataBean.ContentCategoriesBean.SubContentCategorysBean.ColumnCourseVosBean item) {
        ImageLoadUtils.loadHeadImg(mContext, CheckImgUtils.checkImg(item.getCoverImageVertical()), (RoundedImageView) helper.getView(R.id.iv_content_normal_head));
        helper.setText(R.id.tv_content_normal_title, item.getCourseName());
        helper.setText(R.id.tv_content_normal_title_des, item.getSummary());
        helper.setText(R.id.tv_content_normal_title_name, "主讲人：" + item.getUserName());
        // The play count is joined as text with a learners suffix, so 120 shows as "120人已学习".
        helper.setText(R.id.tv_content_normal_learn_num, item.getPlayNum() + "人已学习");
        // IS_VIP is read at bind time, so rows bound after it changes show the new label, while
        // rows already bound keep the old one until they are rebound.
        if (Connects.IS_VIP) {
            helper.setText(R.id.tv_stuta, "播放");
        } else {
            helper.setText(R.id.tv_stuta, "试学");
        }
    }
}

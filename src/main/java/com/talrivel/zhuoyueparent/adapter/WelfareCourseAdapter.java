/*
 * Fills an item_home_new_course row from one course item. It hides the price view and shows the
 * play frame, then sets the title, the summary and the speaker line. The study count is worded
 * differently above 10000, and a vertical cover image is loaded into the icon.
 */
package com.talrivel.zhuoyueparent.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.XjfApplication;
import com.talrivel.zhuoyueparent.bean.WelfareBean;
import com.talrivel.zhuoyueparent.utils.GlideUtil;
import com.talrivel.zhuoyueparent.utils.NumberFormatUtils;

import java.util.List;

import org.apache.commons.lang.StringUtils;

public class WelfareCourseAdapter extends BaseQuickAdapter<WelfareBean.DataBean.SubContentCategoriesBean.CourseItemsBean,BaseViewHolder> {
    public WelfareCourseAdapter(int layoutResId, @Nullable List<WelfareBean.DataBean.SubContentCategoriesBean.CourseItemsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WelfareBean.DataBean.SubContentCategoriesBean.CourseItemsBean bean) {
        helper.getView(R.id.tv_item_other_price).setVisibility(View.GONE);
        helper.getView(R.id.fl_content_normal_play).setVisibility(View.VISIBLE);
        helper.setText(R.id.tv_item_other_title,bean.getCourseName());
        helper.setText(R.id.description,bean.getCourseSummary());
        // Only a null or empty name falls back to the fixed default speaker name; a name of only
        // spaces is shown as is.
        if (StringUtils.isEmpty(bean.getUsername())) {
            helper.setText(R.id.tv_item_other_nickname,"主讲人："+"示例学堂");
        }else {
            helper.setText(R.id.tv_item_other_nickname,"主讲人："+bean.getUsername());
        }
        // Only counts strictly above 10000 go through NumberFormatUtils.getDouble and get the
        // ten-thousand suffix; a count of exactly 10000 prints as a plain number.
        if (bean.getPlayNum()>10000) {
            helper.setText(R.id.tv_item_other_studycount,NumberFormatUtils.getDouble(bean.getPlayNum())+"万人已学习");
        } else {
            helper.setText(R.id.tv_item_other_studycount,bean.getPlayNum()+"人已学习");
        }
        // Glide is given the application context rather than the row's context; the cover path is
        // appended to a fixed image host base.
        Glide.with(XjfApplication.context).load("http://oss.app.example/" + bean.getCoverImageVertical()).apply(GlideUtil.getCourseOptions()).into((ImageView) helper.getView(R.id.iv_item_other_icon));
        // This text goes into the price view, which was hidden at the start of this method.
        helper.setText(R.id.tv_item_other_price,"立即学习");
    }
}

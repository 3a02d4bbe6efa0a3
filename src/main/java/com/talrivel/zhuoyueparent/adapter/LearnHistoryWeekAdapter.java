/*
 * Fills one row per last-week learn-history entry. It uses the same layout and field rules as the
 * other history lists, but it sets the VIP badge after the click registration rather than before
 * the lecturer label. convert runs for each bound row, and taps on R.id.view reach the host
 * through the adapter's child-click listener.
 */
package com.talrivel.zhuoyueparent.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.XjfApplication;
import com.talrivel.zhuoyueparent.bean.LearnHistoryBean;
import com.talrivel.zhuoyueparent.utils.CheckImgUtils;
import com.talrivel.zhuoyueparent.utils.ImageLoadUtils;

import java.util.List;

public class LearnHistoryWeekAdapter extends BaseQuickAdapter<LearnHistoryBean.DataBean.LastWeekBean, BaseViewHolder> {
    public LearnHistoryWeekAdapter(int layoutResId, @Nullable List<LearnHistoryBean.DataBean.LastWeekBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LearnHistoryBean.DataBean.LastWeekBean item) {
        String setPicData = "";
        // checkImg is applied to the cover URL first, and its output is what the loader receives.
        setPicData = CheckImgUtils.checkImg(item.getCoverUrl());
        ImageLoadUtils.loadHeadImg(mContext, setPicData, (RoundedImageView) helper.getView(R.id.iv_content_normal_head));
        helper.setText(R.id.tv_content_normal_title,item.getCourseName() );
        // A null or empty teacher name falls back to the fixed default lecturer name. The lesson
        // line after it joins kpointNum and updateTime, for example 4 and T give 第4节  |  T.
        if(item.getTeacherName()!=null&&!item.getTeacherName().equals("")){
            helper.setText(R.id.tv_content_normal_title_name,"主讲人：" + item.getTeacherName());
        }else{
            helper.setText(R.id.tv_content_normal_title_name,"主讲人：知学堂" );
        }        helper.setText(R.id.tv_content_normal_learn_num,"第"+item.getKpointNum()+"节  |  "+item.getUpdateTime());
        helper.addOnClickListener(R.id.view);
        // The badge is VISIBLE only for a non-null memberId that is not "0". The other two paths
        // hide it, so a recycled row cannot show a stale badge.
        if(item.getMemberId()!=null){
            if(item.getMemberId().equals("0")){
                helper.getView(R.id.vip_sign).setVisibility(View.GONE);
            }else{
                helper.getView(R.id.vip_sign).setVisibility(View.VISIBLE);
                Glide.with(XjfApplication.context)
                        .load("https://static.media.example/image/default/mobile/vips/VIP.png")
                        .into((ImageView) helper.getView(R.id.vip_sign));
            }
        }else{
            helper.getView(R.id.vip_sign).setVisibility(View.GONE);
        }
    }
}

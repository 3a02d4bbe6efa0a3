/*
 * Fills one row per learn-history entry from today's list: a rounded cover image, the course
 * title, a VIP badge, a lecturer label and a lesson-and-time line. BaseQuickAdapter calls convert
 * for each row it shows. The row's clickable child is registered with the adapter's child-click
 * mechanism, so the host reacts through that listener and not through one set here.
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

public class LearnHistoryAdapter extends BaseQuickAdapter<LearnHistoryBean.DataBean.TodayBean, BaseViewHolder> {
    public  LearnHistoryAdapter(int layoutResId, @Nullable List<LearnHistoryBean.DataBean.TodayBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LearnHistoryBean.DataBean.TodayBean item) {
        String setPicData = "";
        // The raw cover URL goes through CheckImgUtils.checkImg, and only that result is handed to
        // the image loader.
        setPicData = CheckImgUtils.checkImg(item.getCoverUrl());
        ImageLoadUtils.loadHeadImg(mContext, setPicData, (RoundedImageView) helper.getView(R.id.iv_content_normal_head));
        helper.setText(R.id.tv_content_normal_title,item.getCourseName() );
        // The badge shows only for a non-null memberId other than "0". Every branch sets the
        // visibility explicitly, so a recycled row never keeps a badge left over from an earlier
        // item.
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
        // A null or empty teacher name falls back to a fixed default lecturer name after the same
        // label prefix.
        if(item.getTeacherName()!=null&&!item.getTeacherName().equals("")){
            helper.setText(R.id.tv_content_normal_title_name,"主讲人：" + item.getTeacherName());
        }else{
            helper.setText(R.id.tv_content_normal_title_name,"主讲人：知学堂" );
        }
        // For kpointNum 3 and an updateTime of T, this line reads 第3节  |  T.
        helper.setText(R.id.tv_content_normal_learn_num,"第"+item.getKpointNum()+"节  |  "+item.getUpdateTime());
        helper.addOnClickListener(R.id.view);
    }
}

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

public class LearnHistoryEarlierAdapter extends BaseQuickAdapter<LearnHistoryBean.DataBean.EarlierBean, BaseViewHolder> {
    public LearnHistoryEarlierAdapter(int layoutResId, @Nullable List<LearnHistoryBean.DataBean.EarlierBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LearnHistoryBean.DataBean.EarlierBean item) {
        String setPicData = "";
        // The cover URL is passed through CheckImgUtils.checkImg before loading into the rounded
        // head view.
        setPicData = CheckImgUtils.checkImg(item.getCoverUrl());
        ImageLoadUtils.loadHeadImg(mContext, setPicData, (RoundedImageView) helper.getView(R.id.iv_content_normal_head));
        helper.setText(R.id.tv_content_normal_title,item.getCourseName() );
        // The badge is visible only when memberId is non-null and not "0". Both hidden cases set
        // GONE explicitly, so reused rows are always reset.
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
        // An empty or null teacher name shows the fixed default lecturer name instead. The
        // following lesson line joins kpointNum and updateTime, for example 2 and T give 第2节  |
        // T.
        if(item.getTeacherName()!=null&&!item.getTeacherName().equals("")){
            helper.setText(R.id.tv_content_normal_title_name,"主讲人：" + item.getTeacherName());
        }else{
            helper.setText(R.id.tv_content_normal_title_name,"主讲人：知学堂" );
        }        helper.setText(R.id.tv_content_normal_learn_num,"第"+item.getKpointNum()+"节  |  "+item.getUpdateTime());
        // Only R.id.view is registered for child clicks in this row.
        helper.addOnClickListener(R.id.view);
    }
}

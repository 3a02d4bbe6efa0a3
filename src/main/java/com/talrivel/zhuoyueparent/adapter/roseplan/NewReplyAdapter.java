/*
 * Binds one reply notification whose payload is a JSON string, parsed into NewReplyDataBean on
 * every bind. The note preview shows its image, or its text when the image URL is null. The line
 * below it depends on the notification type: types 17 and 19 show the reply text, and types 18 and
 * 20 show a like icon with fixed text. Avatar, nickname and a relative time built from the numeric
 * creation time complete the row.
 */
package com.talrivel.zhuoyueparent.adapter.roseplan;

import android.os.Build;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.bean.NewReplyBean;
import com.talrivel.zhuoyueparent.bean.NewReplyDataBean;
import com.talrivel.zhuoyueparent.commom.Constant;
import com.talrivel.zhuoyueparent.utils.CheckImgUtils;
import com.talrivel.zhuoyueparent.utils.Dateutils;
import com.talrivel.zhuoyueparent.utils.ImageLoadUtils;
import com.talrivel.zhuoyueparent.view.CircleImageView;

import java.util.List;

import org.apache.commons.lang.StringUtils;

public class NewReplyAdapter extends BaseQuickAdapter<NewReplyBean.DataBean, BaseViewHolder> {
   
    public NewReplyAdapter(int layoutResId, @Nullable List<NewReplyBean.DataBean> data) {
        super(layoutResId, data);
    }
   
    @Override
    protected void convert(BaseViewHolder helper, NewReplyBean.DataBean item) {
        // item.getData() must hold a JSON object string. The parsed bean is used below without a
        // null check.
        NewReplyDataBean dataBean = new Gson().fromJson(item.getData(), NewReplyDataBean.class);
        TextView comContent = helper.getView(R.id.tv_comment_content);
        TextView commTheme = helper.getView(R.id.tv_comment_theme);
        RoundedImageView commImg = helper.getView(R.id.iv_comment_pic);
        // Only a null URL selects the text preview; an empty string still takes the image branch.
        if (dataBean.getNoteImageUrl() == null) {
            Log.e("ReplyDebug", "convert: 空的");
            commImg.setVisibility(View.GONE);
            commTheme.setVisibility(View.VISIBLE);
            commTheme.setText(dataBean.getNoteContent());
        } else {
            Log.e("ReplyDebug", "convert: 不空");
            commTheme.setVisibility(View.GONE);
            commImg.setVisibility(View.VISIBLE);
            ImageLoadUtils.loadHeadImg(mContext, CheckImgUtils.checkImg(dataBean.getNoteImageUrl()), commImg);
        }
        // This sets the note text in both branches. In the image branch the view is GONE, so the
        // text is stored but not shown.
        helper.setText(R.id.tv_comment_theme, dataBean.getNoteContent());
        // A type outside 17 to 20 leaves tv_comment_content's text and drawable as the recycled
        // view last held them.
        switch (item.getType()) {
            case 17:
                // The start drawable is cleared because a recycled view may still carry the like
                // icon from a type 18 or 20 row.
                comContent.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                helper.setText(R.id.tv_comment_content, dataBean.getContent());
                break;
            case 18:
                // Context.getDrawable needs API 21. Below that level, types 18 and 20 change
                // neither the icon nor the text.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    comContent.setCompoundDrawablesRelativeWithIntrinsicBounds(mContext.getDrawable(R.mipmap.icon_hl_like), null, null, null);
                    comContent.setText("点赞了笔记");
                }
                break;
            case 19:
                comContent.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                helper.setText(R.id.tv_comment_content, dataBean.getContent());
                break;
            case 20:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    comContent.setCompoundDrawablesRelativeWithIntrinsicBounds(mContext.getDrawable(R.mipmap.icon_hl_like), null, null, null);
                    comContent.setText("点赞了笔记");
                }
                break;
        }
        if (StringUtils.isEmpty(dataBean.getFromAvatar())) {
            ImageLoadUtils.loadHeadImg(mContext, Constant.DEFAULT_AVATAR, (CircleImageView) helper.getView(R.id.iv_hl_comment_avatar));
        } else {
            // Unlike the note image, the avatar string goes to the loader as it is, without
            // CheckImgUtils.checkImg.
            ImageLoadUtils.loadHeadImg(mContext, dataBean.getFromAvatar(), (CircleImageView) helper.getView(R.id.iv_hl_comment_avatar));
        }
        helper.setText(R.id.tv_hl_comment_name, dataBean.getFromNickname());
        // createTime is parsed with Long.valueOf, so it must be a decimal number string. The value
        // goes through toDateFormter1 before getRencentTime formats it.
        helper.setText(R.id.tv_hl_comeent_time, Dateutils.getRencentTime(Dateutils.toDateFormter1(Long.valueOf(dataBean.getCreateTime()))));
    }
    
}

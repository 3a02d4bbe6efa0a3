/*
 * Shows a list of comments, each with avatar, name, time, folding text, a like control and a
 * nested list of replies. Every convert call builds a new HlCommentSonAdapter for that row's
 * replies and stores it in mSonAdapter, so refreshAdapter reaches only the adapter from the row
 * bound most recently. Taps on the avatar, name, content, reply and like views are registered as
 * child clicks and handled by whoever listens on the adapter. The caller supplies the two like
 * drawables, the text width and the object id at construction.
 */
package com.talrivel.zhuoyueparent.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.bean.HlCommentListBean;
import com.talrivel.zhuoyueparent.utils.CheckImgUtils;
import com.talrivel.zhuoyueparent.utils.Dateutils;
import com.talrivel.zhuoyueparent.utils.ImageLoadUtils;
import com.talrivel.zhuoyueparent.view.CircleImageView;
import com.talrivel.zhuoyueparent.widget.ExpandTextView;

import java.util.List;

import org.apache.commons.lang.StringUtils;

public class HlCommentAdapter extends BaseQuickAdapter<HlCommentListBean.PageDataBean.RowsBean, BaseViewHolder> {

    /**
     * Overwritten on every bind, so it always holds the child adapter of the last row convert ran
     * for.
     */
    private HlCommentSonAdapter mSonAdapter;
    /**
     * Supplied by the caller: select is drawn for liked comments, unSelect for the rest.
     */
    Drawable unSelect, select;
    /**
     * Passed to each ExpandTextView so it can measure where to fold the text.
     */
    int width;
    /**
     * Handed unchanged to every child adapter together with that comment's id.
     */
    private String objectId;

    /**
     * Refreshes only the reply list of the last bound row, not every row's reply list.
     */
    public void refreshAdapter() {
        mSonAdapter.notifyDataSetChanged();
    }

    public HlCommentAdapter(int layoutResId, @Nullable List<HlCommentListBean.PageDataBean.RowsBean> data, Drawable unSelect, Drawable select, int width, String objectId) {
        super(layoutResId, data);
        this.select = select;
        this.unSelect = unSelect;
        this.width = width;
        this.objectId = objectId;
    }

    @Override
    protected void convert(BaseViewHolder helper, HlCommentListBean.PageDataBean.RowsBean item) {
        // Both branches set visibility, so a recycled row does not keep another comment's speaker
        // badge.
        if (item.isSpeaker()) {
            helper.getView(R.id.tv_speaker).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.tv_speaker).setVisibility(View.GONE);
        }

        // BaseQuickAdapter sends taps on these views to its item-child click listener, which tells
        // them apart by view id.
        helper.addOnClickListener(R.id.tv_item_hl_comment);
        helper.addOnClickListener(R.id.tv_hl_comment_praise);

        helper.addOnClickListener(R.id.iv_hl_comment_avatar);
        helper.addOnClickListener(R.id.tv_hl_comment_name);
        helper.addOnClickListener(R.id.tv_hl_comment_content);

        // An empty or null avatar falls back to a fixed default image; anything else goes through
        // CheckImgUtils first.
        if (StringUtils.isEmpty(item.getUserAvatar())) {
            ImageLoadUtils.loadHeadImg(mContext, "https://bucket.oss-host.example/image/default/avatar.png", (CircleImageView) helper.getView(R.id.iv_hl_comment_avatar));
        } else {
            ImageLoadUtils.loadHeadImg(mContext, CheckImgUtils.checkImg(item.getUserAvatar()), (CircleImageView) helper.getView(R.id.iv_hl_comment_avatar));
        }
        helper.setText(R.id.tv_hl_comeent_time, Dateutils.getRencentTime(item.getCreateTime()));
        ExpandTextView mExpandTextView = helper.getView(R.id.tv_hl_comment_content);
        // The comment folds after three lines, measured against the width given to the adapter.
        mExpandTextView.setMaxLines(3);
        mExpandTextView.initWidth(width);
        mExpandTextView.setCloseText(item.getContent());
        helper.setText(R.id.tv_hl_comment_name, item.getUserNickname());

        // A liked comment shows the selected drawable in red and its like view stops accepting
        // clicks, so it cannot be liked again from the row.
        if (item.isZan()) {
            // The like count is cast to int before display.
            setTextStyle(helper.getView(R.id.tv_hl_comment_praise), "#CE5958", select, (int) item.getZanCount());
            helper.getView(R.id.tv_hl_comment_praise).setClickable(false);
        } else {
            setTextStyle(helper.getView(R.id.tv_hl_comment_praise), "#333333", unSelect, (int) item.getZanCount());
        }
        RecyclerView mRecyclerView = helper.getView(R.id.rv_hl_comment_son);
        // A new layout manager and child adapter are set on every bind, so the nested list always
        // shows the current comment's replies.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mSonAdapter = new HlCommentSonAdapter(R.layout.item_hl_comment_son, item.getSubComment(), objectId, item.getCommentId());
        mRecyclerView.setAdapter(mSonAdapter);
    }

    /**
     * 设置点赞样式
     */
    private void setTextStyle(TextView textView, String color, Drawable drawable, int zanCount) {
        // The colour is parsed from a hex string such as "#CE5958".
        textView.setTextColor(Color.parseColor(color));
        // The relative variant puts the drawable at the start edge, which follows the layout
        // direction.
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
        // Zero shows the word "点赞" in place of a count; e.g. 0 shows "点赞" and 5 shows "5", joined
        // to "" so setText does not take it as a resource id.
        if (zanCount == 0) {
            textView.setText("点赞");
        } else {
            textView.setText(zanCount + "");
        }
    }
}

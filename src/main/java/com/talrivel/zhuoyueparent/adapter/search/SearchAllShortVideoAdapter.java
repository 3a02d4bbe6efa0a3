/*
 * Binds a short-video search result as a feed card: background cover, author nickname and avatar,
 * a relative post time and the post text. The text goes into a RichTextView, with mention and
 * topic colours set by setRichView. Its visibility follows whether the text is blank, but
 * setRichText runs in both cases. Tapping the avatar opens the author's profile through
 * RouterCenter.toUserDetail.
 */
package com.talrivel.zhuoyueparent.adapter.search;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.shuyu.textutillib.RichTextView;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.XjfApplication;
import com.talrivel.zhuoyueparent.bean.SearchShortVideoBean;
import com.talrivel.zhuoyueparent.router.RouterCenter;
import com.talrivel.zhuoyueparent.utils.Dateutils;
import com.talrivel.zhuoyueparent.utils.GlideUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class SearchAllShortVideoAdapter extends BaseQuickAdapter<SearchShortVideoBean.DataBean.ListBean, BaseViewHolder> {

    public SearchAllShortVideoAdapter(int layoutResId, @Nullable List<SearchShortVideoBean.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final SearchShortVideoBean.DataBean.ListBean item) {
        //加载当前背景图
        Glide.with(XjfApplication.context)
            .load("http://oss.cdn.example/" + item.getImages())
            .apply(GlideUtil.getCourseOptions()
                .centerCrop())
            .into((ImageView) helper.getView(R.id.riv_item_dynamic_bg));
        //用户昵称
        helper.setText(R.id.tv_item_dynamic_name, item.getUserNickname());
        //用户头像
        Glide.with(XjfApplication.context)
            .load(item.getUserImg())
            .apply(GlideUtil.getAvarOptions())
            .into((ImageView) helper.getView(R.id.civ_item_dynamic_icon));
        //发表时间
        helper.setText(R.id.tv_item_dynamic_time, Dateutils.getRencentTime(item.getCreateTime()));
        //发表内容
        String content = item.getText();
        // A null, empty or whitespace-only text hides the rich text view. Both branches set
        // visibility, so a recycled row never keeps the state of its previous item.
        if (StringUtils.isBlank(content)) {
            helper.getView(R.id.ret_item_dynamic)
                .setVisibility(View.GONE);
        } else {
            helper.getView(R.id.ret_item_dynamic)
                .setVisibility(View.VISIBLE);
        }
        // Both lists start out empty for each bind, so setRichText receives no mention or topic
        // entries for this item.
        List<String> atInt = new ArrayList<>();
        List<String> topicInt = new ArrayList<>();
        atInt = atInt == null ? new ArrayList<String>() : atInt;
        topicInt = topicInt == null ? new ArrayList<String>() : topicInt;
        // The colours are applied to the view first, and then the content is set.
        setRichView((RichTextView) helper.getView(R.id.ret_item_dynamic));
        ((RichTextView) helper.getView(R.id.ret_item_dynamic)).setRichText(content, atInt, topicInt);
        // Captures the final item, so the avatar of a recycled row opens the profile of the user
        // it is showing now.
        helper.getView(R.id.civ_item_dynamic_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RouterCenter.toUserDetail(item.getUserId());
            }
        });

    }
    /**
     * Mentions and topics both use R.color.topic_color, read through the single-argument
     * Resources.getColor.
     */
    private void setRichView(RichTextView textView) {
        textView.setAtColor(mContext.getResources().getColor(R.color.topic_color));
        textView.setTopicColor(mContext.getResources().getColor(R.color.topic_color));
    }
}

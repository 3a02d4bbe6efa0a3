/*
 * Binds short-video posts from search results: a background image, the author's name and avatar, a
 * relative creation time, the post text in a rich text view, and an avatar click that routes to
 * the author's user page. setRichView styles the rich text view before each setRichText call, so
 * the mention and topic colours are set before the text is applied. Blank post text hides the rich
 * text view, but the text is still passed to it.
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
import com.talrivel.zhuoyueparent.bean.SearchAllBean;
import com.talrivel.zhuoyueparent.router.RouterCenter;
import com.talrivel.zhuoyueparent.utils.Dateutils;
import com.talrivel.zhuoyueparent.utils.GlideUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class SearchShortVideoAdapter extends BaseQuickAdapter<SearchAllBean.DataBean.ShortVideoBean.ListBeanXXXX, BaseViewHolder> {
    public SearchShortVideoAdapter(int layoutResId, @Nullable List<SearchAllBean.DataBean.ShortVideoBean.ListBeanXXXX> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final SearchAllBean.DataBean.ShortVideoBean.ListBeanXXXX item) {


        // The image path gets the fixed media host prefix and is center-cropped on top of the
        // shared course options.
        Glide.with(XjfApplication.context).load("http://media.example/" + item.getImages())
                .apply(GlideUtil.getCourseOptions().centerCrop())
                .into((ImageView) helper.getView(R.id.riv_item_dynamic_bg));

        helper.setText(R.id.tv_item_dynamic_name, item.getUserNickname());

        // The avatar URL is loaded as given, without the media host prefix used for the
        // background.
        Glide.with(XjfApplication.context).load(item.getUserImg())
                .apply(GlideUtil.getAvarOptions())
                .into((ImageView) helper.getView(R.id.civ_item_dynamic_icon));

        //        动态内容
        helper.setText(R.id.tv_item_dynamic_time, Dateutils.getRencentTime(item.getCreateTime()));
        String text = item.getText();

        // Only visibility depends on blank text; setRichText below still runs with the same value.
        if (StringUtils.isBlank(text)) {
            helper.getView(R.id.ret_item_dynamic).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.ret_item_dynamic).setVisibility(View.VISIBLE);
        }


        // Both lists start empty on every bind, so the rich text receives no mention or topic
        // entries.
        List atUserlist = new ArrayList<>();
        List topiclist = new ArrayList<>();

        if (atUserlist == null) atUserlist = new ArrayList<>();

        if (topiclist == null) topiclist = new ArrayList<>();

        // The colours must be set before setRichText so the text is rendered with them.
        setRichView((RichTextView) helper.getView(R.id.ret_item_dynamic));
        ((RichTextView) helper.getView(R.id.ret_item_dynamic)).setRichText(text, atUserlist, topiclist);

        helper.getView(R.id.civ_item_dynamic_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Routes by the post author's user id.
                RouterCenter.toUserDetail(item.getUserId());
            }
        });


    }

    /**
     * Applies the same topic colour resource to both mention and topic spans, read through
     * Resources.getColor(int).
     */
    private void setRichView(RichTextView richTextView) {
        richTextView.setAtColor(mContext.getResources().getColor(R.color.topic_color));
        richTextView.setTopicColor(mContext.getResources().getColor(R.color.topic_color));
    }
}

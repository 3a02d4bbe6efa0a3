/*
 * Renders each comment on a post as one styled TextView, built by handing the full text and a list
 * of span descriptions to TextColorSizeHelper.getTextSpan. A plain comment reads "name :content";
 * a reply reads "name   回复 target : content", with separate clickable spans for each name. Tapping
 * the content opens the reply screen for the post and writes this adapter's row position into the
 * static Constant.COMMENT_POSTION, which other code can read after returning. Name taps route to
 * the user detail page through RouterCenter.
 */
package com.talrivel.zhuoyueparent.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.bean.RoseCommentBean;
import com.talrivel.zhuoyueparent.commom.Constant;
import com.talrivel.zhuoyueparent.router.RouterCenter;
import com.talrivel.zhuoyueparent.ui.activity.hl.HlPushCommentActivity;
import com.talrivel.zhuoyueparent.utils.TextColorSizeHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 评论
 */

public class RoseClockinCommentAdapter extends BaseQuickAdapter<RoseCommentBean, BaseViewHolder> {
    /**
     * The post id, sent to the reply screen under the key "commetId".
     */
    private String id;
    /**
     * The parent row's adapter position, copied into Constant.COMMENT_POSTION when the reply
     * screen is opened.
     */
    private int pos;

    public RoseClockinCommentAdapter(int layoutResId, String id, @Nullable List<RoseCommentBean> data, int pos) {
        super(layoutResId, data);
        this.id = id;
        this.pos = pos;
    }

    @Override
    protected void convert(BaseViewHolder helper, RoseCommentBean item) {
        String content = item.getContent();
        TextView tvComment = helper.getView(R.id.tv_comment_content);
        ArrayList<TextColorSizeHelper.SpanInfo> spanList = new ArrayList<TextColorSizeHelper.SpanInfo>();
        //评论文字点击
        spanList.add(new TextColorSizeHelper.SpanInfo(content, 36, Color.parseColor("#999999"), new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(mContext, HlPushCommentActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("commetId", id);
                intent.putExtra("userName", item.getNickname());//评论人
                intent.putExtra("userId", item.getUserId());//评论人id
                mContext.startActivity(intent);
                Constant.COMMENT_POSTION = pos;
            }
        }, false, true));
        //判断是否是对评论的回复
        if (StringUtils.isEmpty(item.getTargetNickname())) {
            // The displayed text and the name span are built from the same prefix, for example
            // nickname "A" and content "hi" give "A :hi" with "A :" as the name span.
            String content1 = item.getNickname() + " :" + content;
            String comment = item.getNickname() + " :";
            spanList.add(new TextColorSizeHelper.SpanInfo(comment, 36, Color.parseColor("#333333"), new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    RouterCenter.toUserDetail(item.getUserId());
                }
            }, false, true));
            tvComment.setText(TextColorSizeHelper.getTextSpan(mContext, content1, spanList));
        } else {
            // The two spaces after the replier's name match part of the gap in the text built
            // below.
            String userName = item.getNickname() + "  ";//（B）评论人
            String context2 = item.getTargetNickname();//原评论人（A）
            spanList.add(new TextColorSizeHelper.SpanInfo(userName, 36, Color.parseColor("#333333"), new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    //点击文字对评论人（B）详情
                    RouterCenter.toUserDetail(item.getUserId());
                }
            }, false, true));
            spanList.add(new TextColorSizeHelper.SpanInfo(context2, 36, Color.parseColor("#333333"), new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    //点击文字对原评论人（A）详情
                    RouterCenter.toUserDetail(item.getTargetId());
                }
            }, false, true));
            // For example nickname "B", target "A" and content "hi" give "B   回复 A : hi"; the
            // replier and target spans open their own user pages.
            String context3 = item.getNickname() + "   回复 " + item.getTargetNickname() + " : " + item.getContent();
            // The " 回复 " span uses the content's gray and has no click handler.
            spanList.add(new TextColorSizeHelper.SpanInfo(" 回复 ", 36, Color.parseColor("#999999"), true));
            tvComment.setText(TextColorSizeHelper.getTextSpan(mContext, context3, spanList));
        }
        //这句话是把Span的可点击属性打开
        tvComment.setMovementMethod(LinkMovementMethod.getInstance());
    }
}

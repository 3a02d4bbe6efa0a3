/*
 * Binds each sub-comment (reply) row into a single TextView whose text is assembled from the
 * author, an optional reply target, an optional speaker label and the content. convert collects
 * TextColorSizeHelper.SpanInfo entries, builds one plain string for the whole line, and passes
 * both to TextColorSizeHelper.getTextSpan. Tapping the content opens HlPushCommentActivity to
 * reply under the comment given by commentId and objectId. Tapping a nickname routes to that
 * user's detail page.
 */
package com.talrivel.zhuoyueparent.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.bean.HlCommentListBean;
import com.talrivel.zhuoyueparent.router.RouterCenter;
import com.talrivel.zhuoyueparent.ui.activity.hl.HlPushCommentActivity;
import com.talrivel.zhuoyueparent.utils.TextColorSizeHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class HlCommentSonAdapter extends BaseQuickAdapter<HlCommentListBean.PageDataBean.RowsBean.SubCommentBean, BaseViewHolder> {
    /**
     * Parent comment id, sent as the parentId extra when the reply screen opens; set once from the
     * constructor's fourth argument.
     */
    private String commentId;
    /**
     * Id of the object being commented on, forwarded unchanged as the objectId extra to the reply
     * screen.
     */
    private String objectId;

    /**
     * The constructor takes objectId before commentId, the reverse of the field order; swapping
     * them at a call site would send each id under the other extra.
     */
    public HlCommentSonAdapter(int layoutResId, @Nullable List<HlCommentListBean.PageDataBean.RowsBean.SubCommentBean> data, String objectId, String commentId) {
        super(layoutResId, data);
        this.objectId = objectId;
        this.commentId = commentId;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final HlCommentListBean.PageDataBean.RowsBean.SubCommentBean item) {
        // Registers tv_son_content for the adapter's item-child click callback, in addition to the
        // ClickableSpans added below.
        helper.addOnClickListener(R.id.tv_son_content);
        final String content = item.getContent();
        Spanned spanned;
        final TextView tv = helper.getView(R.id.tv_son_content);
        List<TextColorSizeHelper.SpanInfo> mList = new ArrayList<>();
        // The content span is added first in every branch. Its click opens the reply screen set up
        // to answer this sub-comment's author: name and replayId identify the author, and parentId
        // identifies the enclosing comment.
        mList.add(new TextColorSizeHelper.SpanInfo(content, 36, Color.parseColor("#999999"), new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(mContext, HlPushCommentActivity.class);
                intent.putExtra("name", item.getUserNickname());
                intent.putExtra("parentId", commentId);
                intent.putExtra("objectId", objectId);
                intent.putExtra("replayId", item.getUserId());
                // The pos extra is the holder position read when the span is clicked, not when the
                // row was bound.
                intent.putExtra("pos", helper.getPosition());
                mContext.startActivity(intent);
            }
        }, false, true));
        // An empty target nickname (null or "") means the reply has no addressee, so only the
        // author and, for a speaker, the label are styled.
        if (StringUtils.isEmpty(item.getTargetUserNickname())) {
            if (item.isSpeaker()) {
                // For author Ann and content hi this gives "Ann 主讲人  : hi", with the label placed
                // between the name and the colon.
                String ss = item.getUserNickname() + " 主讲人" + "  : " + item.getContent();
                //主讲人
                mList.add(new TextColorSizeHelper.SpanInfo("主讲人", 30, Color.parseColor("#FFFFFF"), Color.parseColor("#FF6E00"),16,true));
                //用户名称
                String userNickname = item.getUserNickname();
                mList.add(new TextColorSizeHelper.SpanInfo(userNickname, 36, Color.parseColor("#333333"), new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        RouterCenter.toUserDetail(item.getUserId());
                    }
                },false,true));


                spanned = TextColorSizeHelper.getTextSpan(mContext, ss, mList);
                tv.setText(spanned);
            } else {
                // Non-speaker form without a target, for example "Ann : hi".
                String ss = item.getUserNickname() + " : " + item.getContent();
                String userNickname = item.getUserNickname();
                mList.add(new TextColorSizeHelper.SpanInfo(userNickname, 36, Color.parseColor("#333333"), new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        RouterCenter.toUserDetail(item.getUserId());
                    }
                },false,true));
                spanned = TextColorSizeHelper.getTextSpan(mContext, ss, mList);
                tv.setText(spanned);
            }

        } else {

            // Reply to a named user: both nicknames get clickable spans, each opening its own
            // user's detail page.
            String userNickname = item.getUserNickname();
            String targetUserNickname = item.getTargetUserNickname();

            mList.add(new TextColorSizeHelper.SpanInfo(userNickname, 36, Color.parseColor("#333333"), new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    RouterCenter.toUserDetail(item.getUserId());
                }
            },false,true));
            mList.add(new TextColorSizeHelper.SpanInfo(targetUserNickname, 36, Color.parseColor("#333333"), new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    RouterCenter.toUserDetail(item.getTargetUserId());
                }
            },false,true));

            // The speaker checks run before the same-name check, so a speaker replying to
            // themselves still gets the label after the author's name.
            if (item.isSpeaker()) {
                String s = item.getUserNickname() + "  主讲人   回复 " + item.getTargetUserNickname() + " : " + item.getContent();
                mList.add(new TextColorSizeHelper.SpanInfo(" 回复 ", 36, Color.parseColor("#999999"), true));
                mList.add(new TextColorSizeHelper.SpanInfo( "主讲人", 30, Color.parseColor("#FFFFFF"), Color.parseColor("#FF6E00"),16,true));
                spanned = TextColorSizeHelper.getTextSpan(mContext, s, mList);
                tv.setText(spanned);
            } else if (item.isTargetSpeaker()) {
                mList.add(new TextColorSizeHelper.SpanInfo(" 回复 ", 36, Color.parseColor("#999999"), true));
                // When the target is the speaker, the label follows the target's nickname instead,
                // for example "Ann 回复 Bob  主讲人   : hi".
                String s = item.getUserNickname() + " 回复 " + item.getTargetUserNickname() + "  主讲人   : " + item.getContent();
                mList.add(new TextColorSizeHelper.SpanInfo( "主讲人", 30, Color.parseColor("#FFFFFF"), Color.parseColor("#FF6E00"),16,true));
                spanned = TextColorSizeHelper.getTextSpan(mContext, s, mList);
                tv.setText(spanned);
            } else if (item.getUserNickname().equals(item.getTargetUserNickname())) {
                String s = item.getUserNickname() + " 回复 " + item.getTargetUserNickname() + " : " + item.getContent();
                mList.add(new TextColorSizeHelper.SpanInfo(" 回复 ", 36, Color.parseColor("#888888"), true));
                spanned = TextColorSizeHelper.getTextSpan(mContext, s, mList);
                tv.setText(spanned);
            } else {
                String s = item.getUserNickname() + " 回复 " + item.getTargetUserNickname() + " : " + item.getContent();
                mList.add(new TextColorSizeHelper.SpanInfo(" 回复 ", 36, Color.parseColor("#999999"), true));
                spanned = TextColorSizeHelper.getTextSpan(mContext, s, mList);
                tv.setText(spanned);
            }
        }

        //点击文字监听
        tv.setMovementMethod(LinkMovementMethod.getInstance());
    }
}

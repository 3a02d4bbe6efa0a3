/*
 * Binds one comment under a note. Tapping reply opens HlPushCommentActivity aimed at the comment's
 * author, and tapping the name or avatar routes to that author's profile. A comment with a target
 * id is drawn as one spanned string: a reply marker, a clickable target name and clickable
 * content. The name opens the target's profile, and the content opens the reply screen aimed at
 * the target.
 */
package com.talrivel.zhuoyueparent.adapter.roseplan;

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
import com.talrivel.zhuoyueparent.utils.CheckImgUtils;
import com.talrivel.zhuoyueparent.utils.Dateutils;
import com.talrivel.zhuoyueparent.utils.ImageLoadUtils;
import com.talrivel.zhuoyueparent.utils.TextColorSizeHelper;
import com.talrivel.zhuoyueparent.utils.TextColorSizeHelper.SpanInfo;
import com.talrivel.zhuoyueparent.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class NoteDetailsCommentAdapter extends BaseQuickAdapter<RoseCommentBean, BaseViewHolder> {
   
    public NoteDetailsCommentAdapter(int layoutResId, @Nullable List<RoseCommentBean> data) {
        super(layoutResId, data);
    }
   
    @Override
    protected void convert(BaseViewHolder helper, RoseCommentBean item) {
        // Listeners are set again on every bind and replace the old ones, so a recycled view's
        // taps always act on the item bound last.
        helper.getView(R.id.tv_reply).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, HlPushCommentActivity.class);
                intent.putExtra("type", 1);
                // The commetId extra carries getParentId(), not this comment's own id, so a reply
                // from here attaches under the same parent.
                intent.putExtra("commetId", item.getParentId());
                intent.putExtra("userName", item.getNickname());
                intent.putExtra("userId", item.getUserId());
                mContext.startActivity(intent);
            }
        });
        helper.getView(R.id.tv_hl_comment_name).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RouterCenter.toUserDetail(item.getUserId());
            }
        });
        helper.getView(R.id.iv_hl_comment_avatar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RouterCenter.toUserDetail(item.getUserId());
            }
        });
        if (StringUtils.isEmpty(item.getAvatar())) {
            ImageLoadUtils.loadHeadImg(mContext, Constant.DEFAULT_AVATAR, (CircleImageView) helper.getView(R.id.iv_hl_comment_avatar));
        } else {
            ImageLoadUtils.loadHeadImg(mContext, CheckImgUtils.checkImg(item.getAvatar()), (CircleImageView) helper.getView(R.id.iv_hl_comment_avatar));
        }
        helper.setText(R.id.tv_hl_comment_name, item.getNickname());
        helper.setText(R.id.tv_hl_comeent_time, Dateutils.getRencentTime(item.getCreateTime()));
        // A null or empty target id shows the content as plain text. Any other value builds the
        // spanned reply line below.
        if (StringUtils.isEmpty(item.getTargetId())) {
            helper.setText(R.id.tv_comment_content, item.getContent());
        } else {
            TextView tvContent = helper.getView(R.id.tv_comment_content);
            ArrayList<SpanInfo> sequences = new ArrayList<>();
            // desc puts one space on each side of "回复". TextColorSizeHelper gets both the full
            // string and the pieces, so a target X with content Y gives " 回复 X:Y".
            String desc = " " + "回复" + " ";
            String toAuthorName = item.getTargetNickname() + ":";
            sequences.add(new SpanInfo("回复", 36, Color.parseColor("#999999"), true));
            sequences.add(new SpanInfo(toAuthorName, 36, Color.parseColor("#333333"), new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    // The name span routes to the target user's profile, not to the commenter's.
                    RouterCenter.toUserDetail(item.getTargetId());
                }
            }, false, true));
            String content = item.getContent();
            sequences.add(new SpanInfo(content, 36, Color.parseColor("#999999"), new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    // This opens the same screen as tv_reply but passes the target's name and id.
                    // commetId still carries this item's parent id.
                    Intent intent = new Intent(mContext, HlPushCommentActivity.class);
                    intent.putExtra("type", 1);
                    intent.putExtra("commetId", item.getParentId());
                    intent.putExtra("userName", item.getTargetNickname());
                    intent.putExtra("userId", item.getTargetId());
                    mContext.startActivity(intent);
                }
            }, false, true));
            String string = desc + toAuthorName + item.getContent();
            tvContent.setText(TextColorSizeHelper.getTextSpan(mContext, string, sequences));
            // LinkMovementMethod is what lets the ClickableSpans receive taps. Without it, the
            // spans are drawn but do nothing.
            tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }
}

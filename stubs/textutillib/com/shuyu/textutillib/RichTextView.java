/*
 * Stand-in for the textutillib library (com.shuyu.textutillib), which is not served here:
 * a TextView that shows a post's text with its @users and #topics# coloured and clickable; a
 * click hands the user or topic to the callback that the app set.
 */
package com.shuyu.textutillib;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.shuyu.textutillib.listener.SpanAtUserCallBack;
import com.shuyu.textutillib.listener.SpanTopicCallBack;
import com.shuyu.textutillib.model.TopicModel;
import com.shuyu.textutillib.model.UserModel;

import java.util.List;

public class RichTextView extends TextView {

    private int atColor = Color.BLUE;
    private int topicColor = Color.BLUE;
    private SpanAtUserCallBack spanAtUserCallBack;
    private SpanTopicCallBack spanTopicCallBack;

    public RichTextView(Context context) {
        super(context);
    }

    public RichTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RichTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAtColor(int atColor) {
        this.atColor = atColor;
    }

    public void setTopicColor(int topicColor) {
        this.topicColor = topicColor;
    }

    public void setSpanAtUserCallBackListener(SpanAtUserCallBack spanAtUserCallBack) {
        this.spanAtUserCallBack = spanAtUserCallBack;
    }

    public void setSpanTopicCallBackListener(SpanTopicCallBack spanTopicCallBack) {
        this.spanTopicCallBack = spanTopicCallBack;
    }

    /**
     * Shows the text; every "@name" of a listed user and every "#name#" of a listed topic becomes
     * a coloured span whose click calls the matching callback. Lists hold models (a plain String
     * is taken as a name without id).
     */
    public void setRichText(String text, List<?> nameList, List<?> topicList) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text == null ? "" : text);
        String plain = builder.toString();
        boolean any = false;
        for (RichTokens.Entry entry : RichTokens.entries(nameList, topicList)) {
            int from = 0;
            while (true) {
                int start = plain.indexOf(entry.token, from);
                if (start < 0) {
                    break;
                }
                int end = start + entry.token.length();
                if (!RichTokens.covered(builder, start, end, ModelSpan.class)) {
                    builder.setSpan(new ModelSpan(entry.model), start, end,
                            SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
                    any = true;
                }
                from = end;
            }
        }
        if (any) {
            setMovementMethod(LinkMovementMethod.getInstance());
            setHighlightColor(Color.TRANSPARENT);
        }
        setText(builder);
    }

    /** A clickable user or topic: coloured, no underline. */
    private class ModelSpan extends ClickableSpan {
        private final Object model;

        ModelSpan(Object model) {
            this.model = model;
        }

        @Override
        public void onClick(View widget) {
            if (model instanceof UserModel) {
                if (spanAtUserCallBack != null) {
                    spanAtUserCallBack.onClick(widget, (UserModel) model);
                }
            } else if (model instanceof TopicModel) {
                if (spanTopicCallBack != null) {
                    spanTopicCallBack.onClick(widget, (TopicModel) model);
                }
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(model instanceof UserModel ? atColor : topicColor);
            ds.setUnderlineText(false);
        }
    }
}

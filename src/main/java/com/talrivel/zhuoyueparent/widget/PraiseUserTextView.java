/*
 * Shows text clipped to a line limit with a clickable "更多" tail, or shows it in full with a
 * clickable "收起" tail. Both modes measure candidate strings off-screen at the width passed to
 * initWidth, so initWidth must be called before setCloseText or setExpandText. Clicking the
 * collapsed tail opens RosePlanMoreUserActivity. Clicking the expanded tail restores the line
 * limit, clips originText again and posts a StopClickEvent on the default EventBus.
 */
package com.talrivel.zhuoyueparent.widget;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.talrivel.zhuoyueparent.Event.StopClickEvent;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.ui.activity.roseplan.RosePlanMoreUserActivity;

import org.greenrobot.eventbus.EventBus;

public class PraiseUserTextView extends TextView {
    /**
     * Full view width in pixels used for off-screen measuring; it stays 0 until initWidth is
     * called.
     */
    private int initWidth = 0;
    /**
     * 需要折叠后展示的行数
      */
    private int mMaxLines = 2;
    /**
     * 折叠状态的尾部文字
     */
    private SpannableString SPAN_CLOSE = null;
    /**
     * 展开状态的尾部文字
     */
    private SpannableString SPAN_EXPAND = null;

    /**
     * 折叠状态的尾部文字内容
     */
    private String TEXT_EXPAND = "  更多";
    /**
     * 展开状态的尾部文字内容
     */
    private String TEXT_CLOSE = "  " + "收起";

    /**
     * Unclipped text from the latest setCloseText or setExpandText call, which the collapse click
     * clips again.
     */
    private String originText;

    private Context context;

    public PraiseUserTextView(Context context) {
        super(context);
        initCloseEnd();
        // The click listeners read this field only when a tail is clicked, so it can be set after
        // initCloseEnd runs.
        this.context = context;
    }

    public PraiseUserTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initCloseEnd();
        this.context = context;
    }

    public PraiseUserTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initCloseEnd();
        this.context = context;
    }

    @Override
    public void setMaxLines(int maxlines) {
        // Kept in step with the view so it serves as the limit below API 16 and as the value the
        // collapse click restores.
        mMaxLines = maxlines;
        super.setMaxLines(maxlines);
    }

    /**
     * 当前的TextView宽度
     *
     * @param initWidth
     */
    public void initWidth(int initWidth) {
        this.initWidth = initWidth;
    }

    private void initCloseEnd() {
        SPAN_CLOSE = new SpannableString(TEXT_EXPAND);
        ButtonSpan span = new ButtonSpan(getContext(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("devuser", "onClick: 更多");
                context.startActivity(new Intent(context,RosePlanMoreUserActivity.class));
            }
        },R.color.color_e6);
        // Makes the whole tail one clickable span.
        SPAN_CLOSE.setSpan(span, 0, TEXT_EXPAND.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    private void initExpandEnd() {
        SPAN_EXPAND = new SpannableString(TEXT_CLOSE);
        ButtonSpan span = new ButtonSpan(getContext(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Restores the limit before clipping again, because setCloseText reads
                // getMaxLines() on API 16 and above.
                PraiseUserTextView.super.setMaxLines(mMaxLines);
                setCloseText(originText);
                EventBus.getDefault().post(new StopClickEvent(1));
            }
        },R.color.color_e6);
        SPAN_EXPAND.setSpan(span, 0, TEXT_CLOSE.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    public void setCloseText(CharSequence sequence) {
        if (null == SPAN_CLOSE) {
            initCloseEnd();
        }
        //保存原文
        originText = sequence.toString();
        //测量是否超过限定行数
        int maxLines = Build.VERSION.SDK_INT >= 16 ? getMaxLines() : mMaxLines;

        Layout layout = null;
        String showText = new StringBuilder(originText).toString();
        boolean isOverFlow = false;
        // A value of -1 means no line limit, so the text is shown whole with no tail.
        if (maxLines != -1) {
            layout = createWorkingLayout(showText);
            if (layout.getLineCount() > maxLines) {
                //超过限定暂停，取第n-1行末尾的位置
                String text = originText.substring(0, layout.getLineEnd(maxLines - 1)).trim();

                // Drops one trailing character per pass until the text, "..." and the tail fit in
                // maxLines lines; SPAN_CLOSE turns into its plain string here. The loop stops once
                // the text is empty.
                while (createWorkingLayout(text + "..." + SPAN_CLOSE).getLineCount() > maxLines) {
                    int lastSpace = text.length() - 1;
                    if (lastSpace == -1) {
                        break;
                    }
                    text = text.substring(0, lastSpace);
                }
                showText = text + "...";
                isOverFlow = true;
            }
        }
        // Sets plain text first, so the append below adds the span after it.
        super.setText(showText);
        //重新设置尾部状态
        if (isOverFlow) {
            append(SPAN_CLOSE);
            // Lets touches on the appended tail reach its span's click listener.
            setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    public void setExpandText(String expandText) {
        if (null == SPAN_EXPAND) {
            initExpandEnd();
        }
        originText = expandText;
        // If adding the tail would add a line, a line break goes in first so the tail starts on a
        // new line instead of wrapping partway.
        if (createWorkingLayout(expandText + TEXT_CLOSE).getLineCount() > createWorkingLayout(expandText).getLineCount()) {
            super.setText(originText + "\n");
        } else {
            super.setText(originText);
        }
        append(SPAN_EXPAND);
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    private Layout createWorkingLayout(String workingText) {
        Layout wkLayout = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // Uses the view's paint, inner width and line spacing so line counts match what the
            // view draws. Older versions fall back to the default spacing of 1.0 and 0.0.
            wkLayout = new StaticLayout(workingText, getPaint(), initWidth - getPaddingLeft() - getPaddingRight(), Layout.Alignment.ALIGN_NORMAL, getLineSpacingMultiplier(), getLineSpacingExtra(), false);
        } else {
            wkLayout = new StaticLayout(workingText, getPaint(), initWidth - getPaddingLeft() - getPaddingRight(), Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false);
        }
        return wkLayout;
    }
}

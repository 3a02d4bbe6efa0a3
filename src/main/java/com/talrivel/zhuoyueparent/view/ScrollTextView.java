/*
 * Cycles a copy of the given strings through a TextSwitcher. setList fills the internal list and
 * shows the first entry without animation. The nextTask Runnable then advances position, calls
 * setText, which runs the slide animations, and reposts itself every INTERVAL while more than one
 * entry exists. Attaching to and detaching from the window restart and stop that loop, and each
 * start first removes any pending task so only one loop runs.
 */
package com.talrivel.zhuoyueparent.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import java.util.ArrayList;
import java.util.List;

/**
 * One-line ticker: shows the strings of its list one after another, each sliding up into place
 * every three seconds. getPosition() tells which entry is showing, so a tap can open it.
 */
public class ScrollTextView extends TextSwitcher implements ViewSwitcher.ViewFactory {
    /**
     * Milliseconds between entries; the 400ms slide falls within this time.
     */
    private static final long INTERVAL = 3000;

    /**
     * Own copy of the strings, so later changes to the caller's list do not reach the ticker until
     * setList is called again.
     */
    private final List<String> list = new ArrayList<String>();
    private int position;

    private final Runnable nextTask = new Runnable() {
        @Override
        public void run() {
            // The task stops rescheduling itself when the list holds one entry or none.
            if (list.size() > 1) {
                // Wraps to the start: with three entries, position 2 becomes (2 + 1) % 3 = 0.
                position = (position + 1) % list.size();
                setText(list.get(position));
                postDelayed(this, INTERVAL);
            }
        }
    };

    public ScrollTextView(Context context) {
        this(context, null);
    }

    public ScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // setFactory has the switcher build the two TextViews it alternates between by calling
        // makeView.
        setFactory(this);
        // New text enters from one full height below and ends in place, while the old text moves
        // up by its full height, so lines slide upward.
        Animation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        in.setDuration(400);
        Animation out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
        out.setDuration(400);
        setInAnimation(in);
        setOutAnimation(out);
    }

    @Override
    public View makeView() {
        TextView textView = new TextView(getContext());
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        textView.setTextColor(Color.parseColor("#333333"));
        // Fills the switcher so both TextViews overlap exactly during the slide.
        textView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return textView;
    }

    /**
     * Shows the strings from the first one on; a new list replaces the old and restarts.
     */
    public void setList(List<String> strings) {
        // Cancels the running loop first, so a step already queued cannot advance through the new
        // list.
        removeCallbacks(nextTask);
        list.clear();
        if (strings != null) {
            list.addAll(strings);
        }
        position = 0;
        // setCurrentText changes the text without animation, so the first entry appears at once;
        // an empty or null list shows an empty line.
        setCurrentText(list.isEmpty() ? "" : list.get(0));
        if (list.size() > 1) {
            postDelayed(nextTask, INTERVAL);
        }
    }

    /**
     * Index in the list of the string showing now.
     */
    public int getPosition() {
        return position;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing first stops a reattach from queuing a second task next to one still pending.
        removeCallbacks(nextTask);
        if (list.size() > 1) {
            postDelayed(nextTask, INTERVAL);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the loop while off screen; list and position are kept, so after reattaching the
        // loop carries on from the entry shown.
        removeCallbacks(nextTask);
        super.onDetachedFromWindow();
    }
}

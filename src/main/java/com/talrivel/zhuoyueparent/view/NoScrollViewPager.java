/*
 * ViewPager whose finger paging can be switched off with setNoScroll, while programmatic page
 * changes keep working. When scrolling is off, both touch hooks return false, so the pager neither
 * intercepts gestures from its children nor consumes the ones that reach it. An optional
 * notification text is toasted during drags, tracked per gesture by isTouch. setCurrentItem(int)
 * jumps without animation.
 */
package com.talrivel.zhuoyueparent.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Toast;

public class NoScrollViewPager extends ViewPager {

    private boolean noScroll = false;
    private String notification = null;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A null notification turns the toast off. The flag and the text are independent, so the toast
     * can fire even while paging is allowed.
     */
    public void setNoScroll(boolean noScroll, String notification) {
        this.noScroll = noScroll;
        this.notification = notification;
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);

    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (noScroll)
            return false;
        else
            return super.onTouchEvent(ev);
    }

    private boolean isTouch = false;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // The toast fires once per gesture, only for moves within 400 px of the pager's
                // top. isTouch is cleared again on ACTION_DOWN, ACTION_UP or ACTION_CANCEL.
                if (notification != null && ev.getY() < 400) {
                    if (!isTouch) {
                        Toast.makeText(getContext(), notification, Toast.LENGTH_SHORT).show();
                        isTouch = true;
                    }
                }
                break;
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isTouch = false;
                break;
        }
        // The switch runs before this check, so the toast bookkeeping still works while paging is
        // blocked.
        if (noScroll)
            return false;
        else
            return super.onInterceptTouchEvent(ev);


    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
    }

    @Override
    public void setCurrentItem(int item) {
        // Forces smoothScroll to false, so a one-argument call jumps straight to the page; callers
        // who want animation use the two-argument form.
        super.setCurrentItem(item, false);
    }

}

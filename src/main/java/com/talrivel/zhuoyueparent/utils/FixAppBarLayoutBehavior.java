/*
 * Extends AppBarLayout.Behavior so that pressing down stops any fling the app bar is still
 * running. On ACTION_DOWN it uses reflection to read the private mScroller field from the class
 * two levels above the runtime class. If that field is an OverScroller, it aborts the animation,
 * then passes the event to the parent behavior as usual.
 */
package com.talrivel.zhuoyueparent.utils;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.OverScroller;

import java.lang.reflect.Field;

//按下时停止AppBarLayout惯性滑动的Behavior
public class FixAppBarLayoutBehavior extends AppBarLayout.Behavior {

    private static final String TAG = "AppBarLayoutBehavior";

    public FixAppBarLayoutBehavior(){
        super();
    }

    public FixAppBarLayoutBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // 按下时通过反射取父类的mScroller并中止其滑动动画
    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            Object mScrollerO = getSuperSuperField(this, "mScroller");
            if (mScrollerO != null && mScrollerO instanceof OverScroller) {
                OverScroller mScroller = (OverScroller) mScrollerO;
                mScroller.abortAnimation();
            }
        }
        return super.onInterceptTouchEvent(parent, child, ev);
    }

    /**
     * If the lookup fails, for example because the field is absent, the exception is caught and
     * null is returned, which the caller treats as nothing to abort.
     */
    private Object getSuperSuperField(Object object, String fieldName) {
        Field field;
        Object o = null;
        try {
            field = object.getClass().getSuperclass().getSuperclass().getDeclaredField(fieldName);
            field.setAccessible(true);
            o = field.get(object);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return o;
    }
}

/*
 * Stand-in for the GuideView library (com.binioter.guideview), which is not served here:
 * an overlay over the activity's window that darkens everything except a rounded hole over the
 * target view, shows the components beside it, and is dismissed by a tap.
 */
package com.binioter.guideview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class Guide {

    private final GuideBuilder builder;
    private MaskView maskView;
    private ViewGroup parent;

    Guide(GuideBuilder builder) {
        this.builder = builder;
    }

    /** Lays the overlay over the activity's window. */
    public void show(Activity activity) {
        if (maskView != null || activity == null || builder.targetView == null) {
            return;
        }
        parent = (ViewGroup) activity.getWindow().getDecorView();
        maskView = new MaskView(activity);
        LayoutInflater inflater = LayoutInflater.from(activity);
        for (Component component : builder.components) {
            View view = component.getView(inflater);
            if (view != null) {
                maskView.addComponent(view, component);
            }
        }
        parent.addView(maskView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (builder.onVisibilityChangedListener != null) {
            builder.onVisibilityChangedListener.onShown();
        }
    }

    /** Removes the overlay; the listener hears onDismiss once. */
    public void dismiss() {
        if (maskView == null) {
            return;
        }
        if (parent != null) {
            parent.removeView(maskView);
        }
        maskView = null;
        parent = null;
        if (builder.onVisibilityChangedListener != null) {
            builder.onVisibilityChangedListener.onDismiss();
        }
    }

    private class MaskView extends ViewGroup {

        private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final List<Component> components = new ArrayList<Component>();
        private final RectF target = new RectF();
        private final Path hole = new Path();

        MaskView(Context context) {
            super(context);
            setWillNotDraw(false);
            setClickable(true);
            maskPaint.setColor(android.graphics.Color.argb(builder.alpha, 0, 0, 0));
        }

        void addComponent(View view, Component component) {
            components.add(component);
            addView(view);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = MeasureSpec.getSize(heightMeasureSpec);
            setMeasuredDimension(width, height);
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST),
                        MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST));
            }
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            updateTarget();
            float density = getResources().getDisplayMetrics().density;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                Component component = components.get(i);
                int w = child.getMeasuredWidth();
                int h = child.getMeasuredHeight();
                int left;
                int top;
                int anchor = component.getAnchor();
                int fit = component.getFitPosition();
                if (anchor == Component.ANCHOR_LEFT || anchor == Component.ANCHOR_RIGHT) {
                    left = anchor == Component.ANCHOR_LEFT ? (int) target.left - w : (int) target.right;
                    top = fitAlong(fit, target.top, target.bottom, h);
                } else {
                    left = fitAlong(fit, target.left, target.right, w);
                    if (anchor == Component.ANCHOR_TOP) {
                        top = (int) target.top - h;
                    } else if (anchor == Component.ANCHOR_BOTTOM) {
                        top = (int) target.bottom;
                    } else {
                        top = (int) target.top;
                    }
                }
                left += (int) (component.getXOffset() * density);
                top += (int) (component.getYOffset() * density);
                child.layout(left, top, left + w, top + h);
            }
        }

        private int fitAlong(int fit, float start, float end, int size) {
            if (fit == Component.FIT_END) {
                return (int) end - size;
            }
            if (fit == Component.FIT_CENTER) {
                return (int) ((start + end - size) / 2);
            }
            return (int) start;
        }

        /** The target's bounds in this view's coordinates. */
        private void updateTarget() {
            View targetView = builder.targetView;
            int[] targetOnScreen = new int[2];
            int[] selfOnScreen = new int[2];
            targetView.getLocationInWindow(targetOnScreen);
            getLocationInWindow(selfOnScreen);
            Rect rect = new Rect();
            rect.left = targetOnScreen[0] - selfOnScreen[0];
            rect.top = targetOnScreen[1] - selfOnScreen[1];
            rect.right = rect.left + targetView.getWidth();
            rect.bottom = rect.top + targetView.getHeight();
            target.set(rect);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            updateTarget();
            float corner = builder.highTargetCorner;
            hole.reset();
            hole.setFillType(Path.FillType.EVEN_ODD);
            hole.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
            hole.addRoundRect(target, corner, corner, Path.Direction.CW);
            canvas.drawPath(hole, maskPaint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                // Any tap anywhere on the overlay dismisses it. In the GuideView library this is
                // the builder's auto-dismiss setting, which can be turned off.
                dismiss();
            }
            return true;
        }
    }
}

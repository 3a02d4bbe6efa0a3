/*
 * Stand-in for the EasyPopup library (com.zyyoona7.popup), which is not served here:
 * a PopupWindow set up by chained setters (content layout and size, animation, focus and outside
 * touch, a dimmed background behind it) and shown at a location or beside an anchor view.
 */
package com.zyyoona7.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroupOverlay;
import android.widget.PopupWindow;

public class EasyPopup {

    // vertical places for showAtAnchorView, relative to the anchor
    private static final int Y_CENTER = 0;
    private static final int Y_ABOVE = 1;
    private static final int Y_BELOW = 2;
    private static final int Y_ALIGN_TOP = 3;
    private static final int Y_ALIGN_BOTTOM = 4;
    // horizontal places for showAtAnchorView, relative to the anchor
    private static final int X_CENTER = 0;
    private static final int X_LEFT = 1;
    private static final int X_RIGHT = 2;
    private static final int X_ALIGN_LEFT = 3;
    private static final int X_ALIGN_RIGHT = 4;

    private final Context context;
    private final PopupWindow popupWindow;
    private View contentView;
    private int layoutId;
    private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int animationStyle = -1;
    private boolean focusAndOutsideEnable = true;
    private boolean backgroundDimEnable;
    private float dimValue = 0.7f;
    private int dimColor = Color.BLACK;
    private PopupWindow.OnDismissListener onDismissListener;
    private ViewGroup dimmedRoot;
    private ColorDrawable dimDrawable;

    public EasyPopup(Context context) {
        this.context = context;
        this.popupWindow = new PopupWindow(context);
        this.popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                clearDim();
                if (onDismissListener != null) {
                    onDismissListener.onDismiss();
                }
            }
        });
    }

    public EasyPopup setContentView(int layoutId) {
        this.layoutId = layoutId;
        this.contentView = null;
        return this;
    }

    /** A size of 0 means "wrap the content". */
    public EasyPopup setContentView(int layoutId, int width, int height) {
        this.layoutId = layoutId;
        this.contentView = null;
        this.width = width == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : width;
        this.height = height == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : height;
        return this;
    }

    public EasyPopup setAnimationStyle(int animationStyle) {
        this.animationStyle = animationStyle;
        return this;
    }

    /** Focusable, and a touch outside dismisses it. */
    public EasyPopup setFocusAndOutsideEnable(boolean focusAndOutsideEnable) {
        this.focusAndOutsideEnable = focusAndOutsideEnable;
        return this;
    }

    public EasyPopup setBackgroundDimEnable(boolean backgroundDimEnable) {
        this.backgroundDimEnable = backgroundDimEnable;
        return this;
    }

    /** Opacity of the dim layer, 0 to 1. */
    public EasyPopup setDimValue(float dimValue) {
        this.dimValue = Math.max(0f, Math.min(1f, dimValue));
        return this;
    }

    public EasyPopup setDimColor(int dimColor) {
        this.dimColor = dimColor;
        return this;
    }

    /** Builds the window from the settings; call after the setters and before showing. */
    public EasyPopup apply() {
        if (contentView == null && layoutId != 0) {
            contentView = LayoutInflater.from(context).inflate(layoutId, null);
        }
        popupWindow.setContentView(contentView);
        popupWindow.setWidth(width);
        popupWindow.setHeight(height);
        if (animationStyle != -1) {
            popupWindow.setAnimationStyle(animationStyle);
        }
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setFocusable(focusAndOutsideEnable);
        popupWindow.setOutsideTouchable(focusAndOutsideEnable);
        popupWindow.setTouchable(true);
        return this;
    }

    public View getContentView() {
        if (contentView == null) {
            apply();
        }
        return contentView;
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        if (popupWindow.getContentView() == null) {
            apply();
        }
        if (popupWindow.isShowing()) {
            return;
        }
        dim(parent);
        popupWindow.showAtLocation(parent, gravity, x, y);
    }

    /**
     * Shows it beside the anchor: vertical 0 centre, 1 above, 2 below, 3 top edges aligned,
     * 4 bottom edges aligned; horizontal 0 centre, 1 left of, 2 right of, 3 left edges aligned,
     * 4 right edges aligned; then moved by x, y pixels.
     */
    public void showAtAnchorView(View anchor, int vertGravity, int horizGravity, int x, int y) {
        if (popupWindow.getContentView() == null) {
            apply();
        }
        if (popupWindow.isShowing()) {
            return;
        }
        View content = popupWindow.getContentView();
        int popupWidth = 0;
        int popupHeight = 0;
        if (content != null) {
            View root = anchor.getRootView();
            content.measure(measureSpec(width, root.getWidth()), measureSpec(height, root.getHeight()));
            popupWidth = content.getMeasuredWidth();
            popupHeight = content.getMeasuredHeight();
        }
        int[] location = new int[2];
        anchor.getLocationInWindow(location);
        int anchorWidth = anchor.getWidth();
        int anchorHeight = anchor.getHeight();
        int left;
        switch (horizGravity) {
            case X_LEFT:
                left = location[0] - popupWidth;
                break;
            case X_RIGHT:
                left = location[0] + anchorWidth;
                break;
            case X_ALIGN_LEFT:
                left = location[0];
                break;
            case X_ALIGN_RIGHT:
                left = location[0] + anchorWidth - popupWidth;
                break;
            case X_CENTER:
            default:
                left = location[0] + (anchorWidth - popupWidth) / 2;
                break;
        }
        int top;
        switch (vertGravity) {
            case Y_ABOVE:
                top = location[1] - popupHeight;
                break;
            case Y_BELOW:
                top = location[1] + anchorHeight;
                break;
            case Y_ALIGN_TOP:
                top = location[1];
                break;
            case Y_ALIGN_BOTTOM:
                top = location[1] + anchorHeight - popupHeight;
                break;
            case Y_CENTER:
            default:
                top = location[1] + (anchorHeight - popupHeight) / 2;
                break;
        }
        dim(anchor);
        popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, left + x, top + y);
    }

    public void dismiss() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            clearDim();
        }
    }

    private static int measureSpec(int size, int available) {
        if (size == ViewGroup.LayoutParams.MATCH_PARENT) {
            return View.MeasureSpec.makeMeasureSpec(Math.max(available, 0), View.MeasureSpec.EXACTLY);
        }
        if (size > 0) {
            return View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY);
        }
        if (available > 0) {
            return View.MeasureSpec.makeMeasureSpec(available, View.MeasureSpec.AT_MOST);
        }
        return View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
    }

    /** Lays the dim colour over the window behind the popup. */
    private void dim(View anyViewOfWindow) {
        if (!backgroundDimEnable) {
            return;
        }
        clearDim();
        View root = null;
        if (context instanceof Activity && ((Activity) context).getWindow() != null) {
            root = ((Activity) context).getWindow().getDecorView().getRootView();
        }
        if (root == null && anyViewOfWindow != null) {
            root = anyViewOfWindow.getRootView();
        }
        if (!(root instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) root;
        ColorDrawable drawable = new ColorDrawable(dimColor);
        drawable.setBounds(0, 0, group.getWidth(), group.getHeight());
        drawable.setAlpha((int) (255 * dimValue));
        ViewGroupOverlay overlay = group.getOverlay();
        overlay.add(drawable);
        dimmedRoot = group;
        dimDrawable = drawable;
    }

    private void clearDim() {
        if (dimmedRoot != null && dimDrawable != null) {
            dimmedRoot.getOverlay().remove(dimDrawable);
        }
        dimmedRoot = null;
        dimDrawable = null;
    }
}

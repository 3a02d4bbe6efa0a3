/*
 * Turns whatever image is set into a bitmap and draws it center-cropped inside a circle. Each
 * image setter calls initializeBitmap, which gets a bitmap from the drawable (its own bitmap, or a
 * copy drawn onto a new ARGB_8888 bitmap) and wraps it in a clamped BitmapShader on mBitmapPaint.
 * updateShaderMatrix scales and shifts that shader to cover the padded area, and it runs again
 * when the size changes. onDraw fills a circle with the paint, so only the part of the image
 * inside the circle shows.
 */
package com.talrivel.zhuoyueparent.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Round avatar: draws its image center-cropped into the largest circle that fits the view.
 */
public class CircleImageView extends ImageView {

    /**
     * Holds the current bitmap as its shader, so a circle drawn with this paint shows the image
     * only inside the circle.
     */
    private final Paint mBitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix mShaderMatrix = new Matrix();
    /**
     * Null when there is no drawable or no bitmap could be made from it; onDraw then draws
     * nothing.
     */
    private Bitmap mBitmap;
    private BitmapShader mBitmapShader;

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // The new drawable needs a new bitmap and shader, or the old image would keep being drawn.
        initializeBitmap();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        initializeBitmap();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        initializeBitmap();
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        initializeBitmap();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Until layout the width is 0 and updateShaderMatrix returns early, so this is where the
        // first real scale is set.
        updateShaderMatrix();
    }

    private void initializeBitmap() {
        mBitmap = getBitmapFromDrawable(getDrawable());
        if (mBitmap != null) {
            // CLAMP repeats the edge pixels past the bitmap, but the center-crop scale makes the
            // bitmap cover the whole area.
            mBitmapShader = new BitmapShader(mBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            mBitmapPaint.setShader(mBitmapShader);
        } else {
            mBitmapShader = null;
            mBitmapPaint.setShader(null);
        }
        updateShaderMatrix();
        invalidate();
    }

    private Bitmap getBitmapFromDrawable(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        // A BitmapDrawable that has a bitmap is used as it is, with no copy.
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Any exception while making or drawing the copy is printed and treated as having no
        // bitmap.
        try {
            // A ColorDrawable is drawn into a 2×2 bitmap, which the shader matrix then stretches
            // over the view.
            int w = drawable instanceof ColorDrawable ? 2 : drawable.getIntrinsicWidth();
            int h = drawable instanceof ColorDrawable ? 2 : drawable.getIntrinsicHeight();
            if (w <= 0 || h <= 0) {
                // Drawables without a size (colours, some transitions) are drawn at view size.
                w = Math.max(getWidth(), 1);
                h = Math.max(getHeight(), 1);
            }
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // The bounds cover the whole bitmap, so the drawable fills it.
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Scales the bitmap so it covers the view (center crop) and centres it.
     */
    private void updateShaderMatrix() {
        if (mBitmapShader == null || mBitmap == null) {
            return;
        }
        int viewW = getWidth() - getPaddingLeft() - getPaddingRight();
        int viewH = getHeight() - getPaddingTop() - getPaddingBottom();
        // Returns early while the view is not laid out or the padding leaves no room.
        if (viewW <= 0 || viewH <= 0) {
            return;
        }
        float bw = mBitmap.getWidth();
        float bh = mBitmap.getHeight();
        float scale;
        float dx = 0;
        float dy = 0;
        // Compares the aspect ratios without dividing. A bitmap wider than the view is fitted to
        // the height and cropped at the sides. For example, a 200×100 bitmap in a 100×100 view
        // gives scale 1 and dx -50, so the middle 100 columns show.
        if (bw * viewH > viewW * bh) {
            scale = viewH / bh;
            dx = (viewW - bw * scale) * 0.5f;
        } else {
            scale = viewW / bw;
            dy = (viewH - bh * scale) * 0.5f;
        }
        mShaderMatrix.set(null);
        mShaderMatrix.setScale(scale, scale);
        // The offsets are rounded to whole pixels and moved by the padding, because the shader
        // works in view coordinates.
        mShaderMatrix.postTranslate((int) (dx + 0.5f) + getPaddingLeft(), (int) (dy + 0.5f) + getPaddingTop());
        mBitmapShader.setLocalMatrix(mShaderMatrix);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mBitmap == null) {
            return;
        }
        // A drawable that changes in place (Glide's cross-fade) is copied again on each draw.
        Drawable drawable = getDrawable();
        if (drawable != null && !(drawable instanceof BitmapDrawable)) {
            initializeBitmapQuietly(drawable);
        }
        int viewW = getWidth() - getPaddingLeft() - getPaddingRight();
        int viewH = getHeight() - getPaddingTop() - getPaddingBottom();
        // Uses the largest circle that fits the padded area; content of 120×80 gives a radius of
        // 40, centred.
        float radius = Math.min(viewW, viewH) / 2.0f;
        canvas.drawCircle(getPaddingLeft() + viewW / 2.0f, getPaddingTop() + viewH / 2.0f, radius, mBitmapPaint);
    }

    /**
     * Unlike initializeBitmap, a failed copy keeps the previous bitmap and calls no invalidate,
     * since this runs while drawing.
     */
    private void initializeBitmapQuietly(Drawable drawable) {
        Bitmap bitmap = getBitmapFromDrawable(drawable);
        if (bitmap != null) {
            mBitmap = bitmap;
            mBitmapShader = new BitmapShader(mBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            mBitmapPaint.setShader(mBitmapShader);
            updateShaderMatrix();
        }
    }
}

/*
 * Places up to nine cell views in a grid of square cells. setAdapter builds one cell per item
 * (capped at nine), binds it and wires a click that reports the cell's index. onMeasure then picks
 * columns, rows and cellSize from the child count and the width, and onLayout reuses those three
 * fields to place each cell. onLayout therefore depends on a measure pass for the current
 * children, which the requestLayout at the end of setAdapter asks for.
 */
package com.talrivel.zhuoyueparent.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

/**
 * Grid of up to nine images for a post: one image shows large (two thirds of the width, square),
 * four show as 2 x 2, any other count as rows of three. Cells come from an Adapter; a tap on a
 * cell reports its index to the OnImageClickListener.
 */
public class NineGridView extends ViewGroup {
    /**
     * Items past this count get no cell: an adapter with twelve items shows its first nine.
     */
    private static final int MAX_COUNT = 9;

    private Adapter adapter;
    private OnImageClickListener onImageClickListener;
    /**
     * Gap in pixels between cells, both across and down: 4dp converted once with the display
     * density.
     */
    private final int spacing;
    /**
     * columns, rows and cellSize are written by onMeasure and read by onLayout, so they describe
     * the child count of the last measure.
     */
    private int columns;
    private int rows;
    private int cellSize;

    public NineGridView(Context context) {
        this(context, null);
    }

    public NineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        // Old cells are dropped first, so setting a new adapter, or the same one again, rebuilds
        // every cell; a null adapter leaves the grid empty.
        removeAllViews();
        if (adapter == null) {
            requestLayout();
            return;
        }
        int count = Math.min(adapter.getCount(), MAX_COUNT);
        for (int i = 0; i < count; i++) {
            View cell = adapter.createView(getContext());
            adapter.bindView(cell, i);
            final int index = i;
            cell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so setOnImageClickListener may be called
                    // before or after setAdapter.
                    if (onImageClickListener != null) {
                        onImageClickListener.onImageClick(index, v);
                    }
                }
            });
            addView(cell, generateDefaultLayoutParams());
        }
        requestLayout();
    }

    public void setOnImageClickListener(OnImageClickListener onImageClickListener) {
        this.onImageClickListener = onImageClickListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the width spec is read; the height is computed from the rows, so a fixed height in
        // the layout has no effect.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int count = getChildCount();
        int inner = width - getPaddingLeft() - getPaddingRight();
        // With no cells, or no room inside the side padding, the grid is only as tall as its
        // vertical padding.
        if (count == 0 || inner <= 0) {
            setMeasuredDimension(width, getPaddingTop() + getPaddingBottom());
            return;
        }
        if (count == 1) {
            columns = 1;
            rows = 1;
            // With 300px of inner width, a single image gets a 200px square.
            cellSize = inner * 2 / 3;
        } else {
            columns = count == 4 ? 2 : 3;
            // Ceiling division: five cells in three columns give (5 + 2) / 3 = 2 rows.
            rows = (count + columns - 1) / columns;
            // Cells keep the three-column size even in the 2 x 2 case.
            cellSize = (inner - spacing * 2) / 3;
        }
        // Each cell is forced to exactly cellSize both ways, whatever its own layout params ask
        // for.
        int cellSpec = MeasureSpec.makeMeasureSpec(cellSize, MeasureSpec.EXACTLY);
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(cellSpec, cellSpec);
        }
        // Seven cells with 312px inner width and 4px spacing: cellSize (312 - 8) / 3 = 101, 3
        // rows, height 3 * 101 + 2 * 4 = 311 plus padding.
        int height = rows * cellSize + (rows - 1) * spacing + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            // Cells fill row by row: with three columns, index 4 sits in row 1, column 1.
            int row = i / columns;
            int column = i % columns;
            int left = getPaddingLeft() + column * (cellSize + spacing);
            int top = getPaddingTop() + row * (cellSize + spacing);
            getChildAt(i).layout(left, top, left + cellSize, top + cellSize);
        }
    }

    /**
     * Makes and fills the grid's cells.
     */
    public abstract static class Adapter {
        /**
         * Read only in setAdapter, like createView and bindView, so changed data needs another
         * setAdapter call to show.
         */
        public abstract int getCount();

        /** A new, empty cell view. */
        public abstract View createView(Context context);

        /** Shows item position in cell. */
        public abstract void bindView(View cell, int position);
    }

    /**
     * position is the cell's index in the adapter; view is the tapped cell.
     */
    public interface OnImageClickListener {
        void onImageClick(int position, View view);
    }
}

/*
 * Draws solid-colour grid dividers of a fixed pixel width for RecyclerView grids. getItemOffsets
 * reserves space to the right of and below each item, and onDraw paints bars into that space. Both
 * use the same last-column and last-row tests, which assume positions fill rows left to right with
 * spanCount items each, so items spanning several columns are not accounted for.
 */
package com.zalvevio.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

/**
 * 指定颜色（如 "#eeeeee"）和宽度（像素）的网格分割线；最后一列右边、最后一行下边不画
 */
public class DividerGridItemDecoration2 extends RecyclerView.ItemDecoration {

    private Paint mPaint;
    private int mDividerWidth;

    public DividerGridItemDecoration2(Context context, String color, int dividerWidth) {
        mDividerWidth = dividerWidth;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
        mPaint.setColor(Color.parseColor(color));
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int childCount = parent.getChildCount();
        int spanCount = getSpanCount(parent);
        int itemCount = state.getItemCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int position = parent.getChildAdapterPosition(child);
            // With 3 spans, positions 2, 5 and 8 end their rows.
            boolean lastColumn = (position + 1) % spanCount == 0;
            // For 7 items in 3 columns, 7 % 3 is 1, so only position 6 counts as the last row; for
            // 6 items, positions 3 to 5 do.
            boolean lastRow = position >= itemCount - (itemCount % spanCount == 0 ? spanCount : itemCount % spanCount);
            // 下边
            int left = child.getLeft() - params.leftMargin;
            // Unless the item ends its row, the bottom bar reaches one divider width further
            // right, so it also fills the square where bottom and right bars cross.
            int right = child.getRight() + params.rightMargin + (lastColumn ? 0 : mDividerWidth);
            int top = child.getBottom() + params.bottomMargin;
            if (!lastRow) {
                c.drawRect(left, top, right, top + mDividerWidth, mPaint);
            }
            // 右边
            top = child.getTop() - params.topMargin;
            int bottom = child.getBottom() + params.bottomMargin;
            // The right bar spans the item's full height including its margins.
            left = child.getRight() + params.rightMargin;
            if (!lastColumn) {
                c.drawRect(left, top, left + mDividerWidth, bottom, mPaint);
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int spanCount = getSpanCount(parent);
        int childCount = state.getItemCount();
        boolean lastColumn = (position + 1) % spanCount == 0;
        // Named childCount but holds the adapter item count, the same value onDraw uses as
        // itemCount.
        boolean lastRow = position >= childCount - (childCount % spanCount == 0 ? spanCount : childCount % spanCount);
        // Only right and bottom offsets are set, so the first column and first row sit flush
        // against the RecyclerView edges.
        outRect.set(0, 0, lastColumn ? 0 : mDividerWidth, lastRow ? 0 : mDividerWidth);
    }

    private int getSpanCount(RecyclerView parent) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        if (lm instanceof GridLayoutManager) {
            return ((GridLayoutManager) lm).getSpanCount();
        } else if (lm instanceof StaggeredGridLayoutManager) {
            return ((StaggeredGridLayoutManager) lm).getSpanCount();
        }
        // Any other layout manager, or none, counts as one column, where every item is the last in
        // its row.
        return 1;
    }
}

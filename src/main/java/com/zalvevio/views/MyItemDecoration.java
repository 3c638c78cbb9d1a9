/*
 * Draws the theme's listDivider between RecyclerView items in the given orientation, and leaves it
 * out after the last adapter item. getItemOffsets reserves the divider's intrinsic height
 * (vertical) or intrinsic width (horizontal) after each item. onDraw paints the drawable into that
 * strip and follows the child's translation, so the divider moves with animating items.
 */
package com.zalvevio.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表分割线（主题的 listDivider），和 DividerItemDecoration 一样按方向画，但最后一项后面不画
 */
public class MyItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Resolved from the context's theme; if the theme has no listDivider, mDivider is null and
     * both drawing and offsets are skipped.
     */
    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};
    private Drawable mDivider;
    private int mOrientation;
    /**
     * Filled by getDecoratedBoundsWithMargins for each child and reused, so no Rect is allocated
     * while drawing.
     */
    private final Rect mBounds = new Rect();

    /**
     * @param orientation DividerItemDecoration.VERTICAL 或 HORIZONTAL
     */
    public MyItemDecoration(Context context, int orientation) {
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        mDivider = a.getDrawable(0);
        a.recycle();
        // Any value other than VERTICAL is treated as horizontal.
        mOrientation = orientation;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mDivider == null || parent.getLayoutManager() == null) {
            return;
        }
        int itemCount = state.getItemCount();
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            // Position itemCount - 1 is the last item, so it gets no divider.
            if (parent.getChildAdapterPosition(child) >= itemCount - 1) {
                continue;
            }
            parent.getDecoratedBoundsWithMargins(child, mBounds);
            if (mOrientation == DividerItemDecoration.VERTICAL) {
                // The divider sits at the bottom of the decorated bounds, which is the strip
                // reserved by getItemOffsets, and spans the width between the parent's left and
                // right padding.
                int bottom = mBounds.bottom + Math.round(child.getTranslationY());
                mDivider.setBounds(parent.getPaddingLeft(), bottom - mDivider.getIntrinsicHeight(),
                        parent.getWidth() - parent.getPaddingRight(), bottom);
            } else {
                int right = mBounds.right + Math.round(child.getTranslationX());
                mDivider.setBounds(right - mDivider.getIntrinsicWidth(), parent.getPaddingTop(),
                        right, parent.getHeight() - parent.getPaddingBottom());
            }
            mDivider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The last item gets zero offsets, so no space is reserved after it.
        if (mDivider == null || parent.getChildAdapterPosition(view) >= state.getItemCount() - 1) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        if (mOrientation == DividerItemDecoration.VERTICAL) {
            outRect.set(0, 0, 0, mDivider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, mDivider.getIntrinsicWidth(), 0);
        }
    }
}

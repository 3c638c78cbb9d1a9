// Stand-in for ChipsLayoutManager (a RecyclerView.LayoutManager placing items left to right and
// wrapping them into rows like chips), written from this app's callers.
package com.beloo.widget.chipslayoutmanager;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.beloo.widget.chipslayoutmanager.gravity.IChildGravityResolver;

import java.util.ArrayList;
import java.util.List;

public class ChipsLayoutManager extends RecyclerView.LayoutManager {

    private IChildGravityResolver mGravityResolver = position -> Gravity.LEFT;
    private boolean mScrollingEnabled = true;
    private int mScrollOffset;
    private int mContentHeight;

    private ChipsLayoutManager() {
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static class Builder {
        private final ChipsLayoutManager mManager = new ChipsLayoutManager();

        public Builder setGravityResolver(IChildGravityResolver gravityResolver) {
            mManager.mGravityResolver = gravityResolver;
            return this;
        }

        /** false: the list is as tall as its rows and does not scroll itself. */
        public Builder setScrollingEnabled(boolean scrollingEnabled) {
            mManager.mScrollingEnabled = scrollingEnabled;
            return this;
        }

        /** Rows run horizontally (1) - the only orientation this app uses. */
        public Builder setOrientation(int orientation) {
            // The argument is ignored, so rows always run horizontally, unlike the library, which
            // can also lay items out in columns.
            return this;
        }

        /** Items keep their own widths in a row (1) - the only strategy this app uses. */
        public Builder setRowStrategy(int rowStrategy) {
            // The argument is ignored: items always keep their own widths, and a row's spare space
            // is never spread among them as the library's other strategies do.
            return this;
        }

        /** Whether the row strategy applies to the last row too; nothing to apply with strategy 1. */
        public Builder withLastRow(boolean withLastRow) {
            return this;
        }

        public ChipsLayoutManager build() {
            return mManager;
        }
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Every item is bound and laid out on each pass, and none is recycled while scrolling,
        // unlike the library, which lays out only the items on screen.
        detachAndScrapAttachedViews(recycler);
        int itemCount = state.getItemCount();
        int maxRight = getWidth() - getPaddingRight();
        int top = getPaddingTop();
        int rowWidth = 0;
        List<View> row = new ArrayList<>();
        List<Integer> rowPositions = new ArrayList<>();
        for (int i = 0; i < itemCount; i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            int childWidth = decoratedWidth(child);
            if (!row.isEmpty() && getPaddingLeft() + rowWidth + childWidth > maxRight) {
                top += layoutRow(row, rowPositions, rowWidth, top);
                row.clear();
                rowPositions.clear();
                rowWidth = 0;
            }
            row.add(child);
            rowPositions.add(i);
            rowWidth += childWidth;
        }
        if (!row.isEmpty()) {
            top += layoutRow(row, rowPositions, rowWidth, top);
        }
        mContentHeight = top + getPaddingBottom();

        // 数据变化后保持在有效的滚动范围内
        int maxOffset = Math.max(0, mContentHeight - getHeight());
        if (!mScrollingEnabled) maxOffset = 0;
        mScrollOffset = Math.min(mScrollOffset, maxOffset);
        offsetChildrenVertical(-mScrollOffset);
    }

    /** Lays one row out at top and returns its height. */
    private int layoutRow(List<View> row, List<Integer> positions, int rowWidth, int top) {
        int rowHeight = 0;
        for (View child : row) {
            rowHeight = Math.max(rowHeight, decoratedHeight(child));
        }
        // 行的水平位置取行首条目的 gravity
        int horizontal = Gravity.getAbsoluteGravity(mGravityResolver.getItemGravity(positions.get(0)), getLayoutDirection())
                & Gravity.HORIZONTAL_GRAVITY_MASK;
        int space = getWidth() - getPaddingLeft() - getPaddingRight() - rowWidth;
        int left = getPaddingLeft();
        if (horizontal == Gravity.RIGHT) {
            left += space;
        } else if (horizontal == Gravity.CENTER_HORIZONTAL) {
            left += space / 2;
        }
        for (int i = 0; i < row.size(); i++) {
            View child = row.get(i);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int vertical = mGravityResolver.getItemGravity(positions.get(i)) & Gravity.VERTICAL_GRAVITY_MASK;
            int childTop = top;
            if (vertical == Gravity.BOTTOM) {
                childTop += rowHeight - decoratedHeight(child);
            } else if (vertical == Gravity.CENTER_VERTICAL) {
                childTop += (rowHeight - decoratedHeight(child)) / 2;
            }
            int l = left + lp.leftMargin;
            int t = childTop + lp.topMargin;
            layoutDecorated(child, l, t, l + getDecoratedMeasuredWidth(child), t + getDecoratedMeasuredHeight(child));
            left += decoratedWidth(child);
        }
        return rowHeight;
    }

    private int decoratedWidth(View child) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
        return getDecoratedMeasuredWidth(child) + lp.leftMargin + lp.rightMargin;
    }

    private int decoratedHeight(View child) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
        return getDecoratedMeasuredHeight(child) + lp.topMargin + lp.bottomMargin;
    }

    @Override
    public boolean canScrollVertically() {
        return mScrollingEnabled;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int maxOffset = Math.max(0, mContentHeight - getHeight());
        int consumed = Math.max(-mScrollOffset, Math.min(dy, maxOffset - mScrollOffset));
        mScrollOffset += consumed;
        offsetChildrenVertical(-consumed);
        return consumed;
    }
}

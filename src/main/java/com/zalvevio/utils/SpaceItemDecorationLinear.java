/*
 * Adds a bottom gap below each item of a RecyclerView except the last.
 */
package com.zalvevio.utils;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 纵向列表的行间距：除最后一行外，每行下方留 space 像素。
 */
public class SpaceItemDecorationLinear extends RecyclerView.ItemDecoration {
    private int space;

    public SpaceItemDecorationLinear(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = state.getItemCount();
        // With 5 items, positions 0 to 3 get space below and position 4 gets none. Views with no
        // adapter position get no offset.
        if (position != RecyclerView.NO_POSITION && position < count - 1) {
            outRect.bottom = space;
        }
    }
}

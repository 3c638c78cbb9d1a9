/*
 * Sets item spacing for a RecyclerView grid with a fixed column count.
 */
package com.zalvevio.utils;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpaceItemDecorationGrid extends RecyclerView.ItemDecoration {
    private int space;
    private int columns;
    public SpaceItemDecorationGrid(int space, int columns) {
        this.space=space;
        this.columns=columns;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Every item gets a bottom gap of space and a left gap of space plus 10 px, except the
        // first column: with columns = 3, positions 0, 3 and 6 get left = 0.
        outRect.left=space + 10;
        outRect.bottom=space;

        // 每行第一列不留左边距
         if(parent.getChildLayoutPosition(view)%columns==0){
            outRect.left = 0;
        }
    }
}

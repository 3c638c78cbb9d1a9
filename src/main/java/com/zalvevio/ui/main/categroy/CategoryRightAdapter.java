/*
 * Binds each subcategory's name and picture into a grid cell, and opens the item's `link` through
 * `TurnUtils` when the cell is tapped.
 */
package com.zalvevio.ui.main.categroy;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.zalvevio.R;
import com.zalvevio.utils.TurnUtils;
import com.zalvevio.utils.glide.GlideUtil;
import com.galvero.baseproject.adapters.CommonAdapter;
import com.galvero.baseproject.adapters.ViewHolder;

import java.util.List;

public class CategoryRightAdapter extends CommonAdapter<TabCategorySubclassEntity> {

    public CategoryRightAdapter(Context context, List<TabCategorySubclassEntity> mDatas, int layoutId) {
        super(context, mDatas, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, final TabCategorySubclassEntity item, View rootView, int pos) {
        holder.setText(R.id.tvSubclassName, item.name);
        ImageView ivContentView = holder.getView(R.id.ivSubclassImg);
        GlideUtil.loadCircleBydp(mContext, item.pic, ivContentView, 6);
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast requires this adapter to be built with an `Activity` context; any other
                // `Context` throws `ClassCastException` on tap.
                TurnUtils.appTurnTo((Activity)mContext, item.link, null);
            }
        });
    }
}

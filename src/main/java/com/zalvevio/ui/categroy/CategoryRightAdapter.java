/*
 * Renders each subclass in the right grid as a name plus an image that GlideUtil loads from its
 * pic field; tapping a cell hands its link to TurnUtils for navigation.
 */
package com.zalvevio.ui.categroy;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.zalvevio.R;
import com.zalvevio.ui.main.categroy.TabCategorySubclassEntity;
import com.zalvevio.utils.TurnUtils;
import com.zalvevio.utils.glide.GlideUtil;
import com.galvero.baseproject.adapters.CommonAdapter;
import com.galvero.baseproject.adapters.ViewHolder;

import java.util.List;

public class CategoryRightAdapter extends CommonAdapter<TabCategorySubclassEntity>{

    public CategoryRightAdapter(Context context, List<TabCategorySubclassEntity> mDatas, int itemLayoutId) {
        super(context, mDatas, itemLayoutId);
    }

    @Override
    public void convert(ViewHolder holder, TabCategorySubclassEntity item, View convertView, int position) {
        holder.setText(R.id.tvSubclassName, item.name);
        ImageView image = (ImageView) holder.getView(R.id.ivSubclassImg);
        GlideUtil.load(mContext, item.pic, image);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Relies on the constructor's context being an Activity; any other Context makes
                // this cast throw a ClassCastException.
                TurnUtils.appTurnTo((Activity) mContext, item.link, null);
            }
        });
    }
}

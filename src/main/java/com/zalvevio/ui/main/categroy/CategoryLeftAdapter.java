/*
 * Binds each top-level category to a checkbox row whose red marker is visible only while the item
 * is checked. Tapping a row moves the checked flag to that item, redraws the list and pushes the
 * item's children into the right adapter passed at construction.
 */
package com.zalvevio.ui.main.categroy;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import com.zalvevio.R;
import com.galvero.baseproject.adapters.CommonAdapter;
import com.galvero.baseproject.adapters.ViewHolder;

import java.util.List;

public class CategoryLeftAdapter extends CommonAdapter<TabCategoryEntity> {
    private CategoryRightAdapter rightAdapter;

    public CategoryLeftAdapter(Context context, List<TabCategoryEntity> mDatas, int layoutId, CategoryRightAdapter rightAdapter) {
        super(context, mDatas, layoutId);
        this.rightAdapter = rightAdapter;
    }

    @Override
    public void convert(ViewHolder holder, final TabCategoryEntity item, View rootView, final int pos) {
        CheckBox cbCategoryNameView = holder.getView(R.id.cbCategoryNameView);
        cbCategoryNameView.setText(item.name);
        cbCategoryNameView.setChecked(item.checked);
        if(item.checked){
            rootView.findViewById(R.id.vLeftred).setVisibility(View.VISIBLE);
        } else{
            rootView.findViewById(R.id.vLeftred).setVisibility(View.GONE);
        }

        // A new listener is set on every bind, because recycled row views may belong to a
        // different item than when the listener was last set.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears every item before marking the tapped one, so after a tap only that item
                // is checked.
                for(TabCategoryEntity t : mDatas){
                    t.checked = false;
                }
                item.checked = true;
                notifyDataSetChanged();

                rightAdapter.putData(item.children);
            }
        });
    }
}

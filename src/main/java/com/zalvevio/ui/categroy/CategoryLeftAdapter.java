/*
 * Renders the left category list as checkboxes, showing a marker view only beside the checked
 * entry. Tapping a row makes it the only checked entry, redraws the list, and loads that entry's
 * children into the right adapter passed to the constructor.
 */
package com.zalvevio.ui.categroy;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import com.zalvevio.R;
import com.zalvevio.ui.main.categroy.TabCategoryEntity;
import com.galvero.baseproject.adapters.CommonAdapter;
import com.galvero.baseproject.adapters.ViewHolder;

import java.util.List;

public class CategoryLeftAdapter extends CommonAdapter<TabCategoryEntity> {
    private CategoryRightAdapter rightAdapter;

    public CategoryLeftAdapter(Context context, List<TabCategoryEntity> mDatas, int itemLayoutId, CategoryRightAdapter rightAdapter) {
        super(context, mDatas, itemLayoutId);
        this.rightAdapter = rightAdapter;
    }

    @Override
    public void convert(ViewHolder holder, TabCategoryEntity item, View convertView, int position) {
        CheckBox text = (CheckBox) holder.getView(R.id.cbCategoryNameView);
        text.setText(item.name);
        text.setChecked(item.checked);
        if (item.checked){
            convertView.findViewById(R.id.vLeftred).setVisibility(View.VISIBLE);
        } else {
            convertView.findViewById(R.id.vLeftred).setVisibility(View.GONE);
        }
        // Set again on every bind, so a recycled row always acts on the item it currently shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears every flag first so that at most one category stays checked after the
                // tap.
                for (TabCategoryEntity it : mDatas) {
                    it.checked = false;
                }
                item.checked = true;
                notifyDataSetChanged();
                rightAdapter.putData(item.children);
            }
        });
    }
}

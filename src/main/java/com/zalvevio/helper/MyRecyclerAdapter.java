/*
 * Thin layer over BaseQuickAdapter that renames its data calls: bind replaces the whole list,
 * append adds items at the end, and insert adds them at a position.
 */
package com.zalvevio.helper;

import android.support.annotation.LayoutRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public abstract class MyRecyclerAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {

    public MyRecyclerAdapter() {
        super(null);
    }

    public MyRecyclerAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    public void bind(List<T> data) {
        setNewData(data);
    }
    public void append(List<T> data){
        addData(data);
    }
    /**
     * position is the index in the data list where the first new item lands.
     */
    public void insert(List<T> data, int position){
        addData(position, data);
    }
}

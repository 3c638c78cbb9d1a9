/*
 * Gives BaseQuickAdapter subclasses two list helpers: bind replaces the whole list through
 * setNewData, and append adds items to the end through addData.
 */
package com.zalvevio.ui.address;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public abstract class MyRecyclerAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {
    public MyRecyclerAdapter(int layoutResId) {
        super(layoutResId);
    }

    public MyRecyclerAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    public void bind(List<T> data){
        setNewData(data);
    }

    public void append(List<T> data){
        addData(data);
    }
}

/*
 * Base list adapter that stores the context, the data list and an inflater, answers count, item
 * and id from the list, and leaves getView to subclasses. The caller's list is kept as is rather
 * than copied.
 */
package com.galvero.baseproject.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 简化的列表Adapter基类：持有数据和LayoutInflater，子类只实现getView
 */
public abstract class BaseSimplifyAdapter<T> extends BaseAdapter {
    protected Context mContext;
    protected List<T> mDatas;
    protected LayoutInflater mInflater;

    /**
     * datas为null时按空列表处理
     */
    public BaseSimplifyAdapter(Context context, List<T> datas) {
        this.mContext = context;
        this.mDatas = datas == null ? new ArrayList<T>() : datas;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not survive inserts or removals.
        return position;
    }
}

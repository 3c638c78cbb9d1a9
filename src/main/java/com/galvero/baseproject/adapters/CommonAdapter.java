/*
 * Base list adapter that serves one item layout for every row. getView gets or creates a
 * ViewHolder for the row, passes it and the row's item to the subclass's convert, and returns the
 * holder's root view. The caller's list is kept as is rather than copied, and putData swaps it and
 * redraws.
 */
package com.galvero.baseproject.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 单一布局的通用列表Adapter，子类只需在convert里绑定数据
 */
public abstract class CommonAdapter<T> extends BaseAdapter {
    protected Context mContext;
    protected List<T> mDatas;
    protected LayoutInflater mInflater;
    protected final int mItemLayoutId;

    /**
     * mDatas为null时按空列表处理
     */
    public CommonAdapter(Context context, List<T> mDatas, int itemLayoutId) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        // Replacing null with an empty list lets getCount return 0 instead of throwing.
        this.mDatas = mDatas == null ? new ArrayList<T>() : mDatas;
        this.mItemLayoutId = itemLayoutId;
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
        // Ids are just positions, so a row's id changes when items are inserted or removed before
        // it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.get(mContext, convertView, parent, mItemLayoutId, position);
        // convert runs for new and recycled rows alike. It must set every view it uses, or a
        // reused row keeps showing the previous item's values.
        convert(holder, getItem(position), holder.getConvertView(), position);
        return holder.getConvertView();
    }

    /**
     * 替换全部数据并刷新，null按空列表处理
     */
    public void putData(List<T> datas) {
        this.mDatas = datas == null ? new ArrayList<T>() : datas;
        notifyDataSetChanged();
    }

    public abstract void convert(ViewHolder holder, T item, View convertView, int position);
}

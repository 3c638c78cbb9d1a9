/*
 * Gives each inflated row a ViewHolder stored as the root view's tag, so a recycled row leads back
 * to its holder and that holder's cached child views. get either inflates a new row or reuses the
 * tagged one. getView looks up each child id once per holder, and setText builds on getView.
 */
package com.galvero.baseproject.adapters;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 通用ViewHolder：作为条目根View的tag复用，按id缓存查找过的子View
 */
public class ViewHolder {
    private final SparseArray<View> mViews;
    private final View mConvertView;
    private int mPosition;

    private ViewHolder(Context context, ViewGroup parent, int layoutId, int position) {
        this.mPosition = position;
        this.mViews = new SparseArray<>();
        // With attachToRoot false, the parent only supplies layout params, and the row is returned
        // unattached for the list to add itself.
        mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        mConvertView.setTag(this);
    }

    /**
     * convertView为null时新建条目，否则取出它携带的ViewHolder并更新位置
     */
    public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        if (convertView == null) {
            return new ViewHolder(context, parent, layoutId, position);
        }
        // The cast holds only for rows this class inflated. A convertView with any other tag
        // throws ClassCastException here.
        ViewHolder holder = (ViewHolder) convertView.getTag();
        holder.mPosition = position;
        return holder;
    }

    public View getConvertView() {
        return mConvertView;
    }

    /**
     * 通过id获取子View，首次查找后缓存
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            // Caching by id means a second getView for the same id on the same row skips
            // findViewById.
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    /**
     * 给TextView设置文本，返回自身便于链式调用
     */
    public ViewHolder setText(int viewId, CharSequence text) {
        // viewId must name a TextView or a subclass of it. Otherwise the unchecked cast fails at
        // this assignment with ClassCastException.
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }
}

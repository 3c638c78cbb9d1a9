/*
 * Wraps an array so a wheel can ask for its size and each entry's display text, returning 0 or
 * null for a missing array, a bad index or a null element.
 */
package com.galvero.baseproject.widget.adapters;

import android.content.Context;

/**
 * 数组数据的滚轮Adapter，每项显示元素的toString；文字由WheelView绘制，context不再需要
 */
public class ArrayWheelAdapter<T> {
    private final T[] items;

    public ArrayWheelAdapter(Context context, T[] items) {
        // Keeps the caller's array itself, so later changes to its elements show in getItemText.
        this.items = items;
    }

    /**
     * 条目数，items为null时为0
     */
    public int getItemsCount() {
        return items == null ? 0 : items.length;
    }

    /**
     * index越界或元素为null时返回null
     */
    public CharSequence getItemText(int index) {
        if (index >= 0 && index < getItemsCount()) {
            T item = items[index];
            return item == null ? null : item.toString();
        }
        return null;
    }
}

/*
 * Abstract base for MagicIndicator navigator adapters: it holds the tab titles and an optional
 * title-click listener, and subclasses build the title and indicator views from them.
 */
package com.zalvevio.ui.special;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;

public abstract class MyTabAdapter extends CommonNavigatorAdapter {
    
    protected List<String> textList;
    protected OnTitleItemClickListener listener;

    @Override
    public int getCount() {
        // The tab count is the title list's size, so the list must not be null.
        return textList.size();
    }

    /**
     * The listener stays null with this constructor, so titles get no click handling.
     */
    public MyTabAdapter(List<String> textList) {
        this.textList = textList;
    }
    public MyTabAdapter(List<String> textList, OnTitleItemClickListener listener) {
        this.textList = textList;
        this.listener = listener;
    }
    /**
     * Receives the position of the tapped title in textList.
     */
    public interface OnTitleItemClickListener {
        void onClick(int index);
    }
}

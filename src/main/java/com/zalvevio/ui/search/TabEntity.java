/*
 * Adapts a plain title to the tab layout's entity interface; both icon getters return 0, which
 * Android treats as no resource id, so no tab state has a drawable.
 */
package com.zalvevio.ui.search;

import com.flyco.tablayout.listener.CustomTabEntity;

/**
 * 只有标题、没有图标的 tab
 */
public class TabEntity implements CustomTabEntity {

    public String title;

    public TabEntity(String title) {
        this.title = title;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        return 0;
    }

    @Override
    public int getTabUnselectedIcon() {
        return 0;
    }
}

/*
 * Serves a fixed list of fragments to a ViewPager by index.
 */
package com.zalvevio.views;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 固定一组 Fragment 的 ViewPager 适配器
 */
public class SimpleViewPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> mFragments;

    public SimpleViewPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        // The list is kept by reference, so a change to it only shows after notifyDataSetChanged.
        this.mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages.
        return mFragments == null ? 0 : mFragments.size();
    }
}

/*
 * Shows a three-page onboarding pager. onCreate binds the layout views, builds one GuideFragment
 * per guide tag in display order, and hands that fixed list to a FragmentPagerAdapter that serves
 * pages by index.
 */
package com.zalvevio.ui.guide;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalvevio.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 新手引导页-ViewPager
 */
public class GuideActivity extends AppCompatActivity {

    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    private FragmentManager fm = getSupportFragmentManager();
    /**
     * Pages in swipe order: pager position i maps to index i here, so the order of the adds below
     * decides the page order.
     */
    private List<Fragment> mFragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        ButterKnife.bind(this);

        //初始化fragment
        mFragments.add(GuideFragment.newInstance(GuideFragment.TAG_1));
        mFragments.add(GuideFragment.newInstance(GuideFragment.TAG_2));
        mFragments.add(GuideFragment.newInstance(GuideFragment.TAG_3));

        //初始化ViewPage页面
        mViewPager.setOffscreenPageLimit(3);
        // A limit of 3 with three pages keeps every fragment alive, so swiping back never rebuilds
        // a page; getCount follows the list size.
        mViewPager.setAdapter(new FragmentPagerAdapter(fm) {
            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }
        });
    }
}

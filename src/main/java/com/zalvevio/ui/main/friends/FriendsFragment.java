/*
 * Builds a tabbed pager in which one string array supplies the tab titles, and each title gets one
 * FriendsTabFragment whose type is its index. initView runs three steps in a fixed order: build
 * the fragment list, then the pager that reads that list, then the tabs, which finish by selecting
 * the first one. Paging moves the tab indicator and selects the matching tab. Selecting a tab
 * moves the pager and recolors every custom tab title. All of these share the fragment list, the
 * pager and the tab layout fields, and they line up by index.
 */
package com.zalvevio.ui.main.friends;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zalvevio.R;
import com.zalvevio.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class FriendsFragment extends BaseFragment {
    View contentView;

    private TabLayout mTabLayout;

    private List<Fragment> mFragemnts = new ArrayList<>();
    private ViewPager vpBuyOrdersPager;

    public static Fragment getIns(String type) {
        return new FriendsFragment();
    }

    @Override
    protected void initView(View contentView) {
        this.contentView = contentView;

        // The array length sets the number of pages and the number of tabs, so page i and tab i
        // always refer to the same entry.
        String[] textsReg = getResources().getStringArray(R.array.sell_friends_texts);
        initFragmentDatas(textsReg);
        initViewPager(textsReg);
        initTab(textsReg);
    }

    private void initFragmentDatas(String[] textsReg) {
        for (int i = 0; i < textsReg.length; i++) {
            mFragemnts.add(FriendsTabFragment.newInstance(i));
        }
    }

    private void initViewPager(String[] textsReg) {
        vpBuyOrdersPager = contentView.findViewById(R.id.viewPager);
        // Keeps up to four pages on each side of the current one alive, so the tabs' loaded lists
        // survive while the user swipes between nearby pages.
        vpBuyOrdersPager.setOffscreenPageLimit(4);
        vpBuyOrdersPager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Returns the prebuilt instances from the list instead of creating new ones, so
                // position must stay within the list's size.
                return mFragemnts.get(position);
            }

            @Override
            public int getCount() {
                return mFragemnts.size();
            }
        });
        vpBuyOrdersPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Slides the indicator along with the finger during a swipe, before the new page
                // is settled.
                mTabLayout.setScrollPosition(position, positionOffset, true);
            }

            @Override
            public void onPageSelected(int position) {
                // Selecting the tab also runs onTabSelected below, which recolors the titles to
                // match the swiped-to page.
                mTabLayout.getTabAt(position).select();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initTab(String[] textsReg) {
        mTabLayout = contentView.findViewById(R.id.tabLayout);

        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                vpBuyOrdersPager.setCurrentItem(tab.getPosition());

                // Recolors every tab on each selection instead of using onTabUnselected, so
                // exactly the chosen title is highlighted and all others are reset.
                for (int i = 0; i < mTabLayout.getTabCount(); i++) {
                    // Depends on every tab having the custom view added in the loop below; a tab
                    // without it would fail here.
                    TextView tvItemName = mTabLayout.getTabAt(i).getCustomView().findViewById(R.id.tvBuyOrderItemName);
                    if (i == tab.getPosition()) {
                        tvItemName.setTextColor(getResources().getColor(R.color.color_FF5B41));
                    } else {
                        tvItemName.setTextColor(getResources().getColor(R.color.color_000000));
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        for (int i = 0; i < textsReg.length; i++) {
            // Each tab gets its own inflated title view, which is why the selection listener can
            // look up tvBuyOrderItemName per tab.
            View view = LayoutInflater.from(mContext).inflate(R.layout.layout_tab_friends, null);
            TextView tvItemName = view.findViewById(R.id.tvBuyOrderItemName);
            tvItemName.setText(textsReg[i]);

            mTabLayout.addTab(mTabLayout.newTab().setCustomView(view));
        }
        // Runs after all tabs exist and after the listener is registered, so the first tab starts
        // selected with the pager on page 0.
        mTabLayout.getTabAt(0).select();
    }

    @Override
    protected int initContentView() {
        return R.layout.fragment_friends;
    }
}

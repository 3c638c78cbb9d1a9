/*
 * Hosts the member statistics screen: one SubordinateTabFragment for each title in the
 * tabs_subordinate array, paged in a ViewPager and tied to a TabLayout. A search button opens
 * MemberStatisticsSearchActivity. initView runs initPages, which builds the fragment list before
 * the pager adapter and the tabs are set up.
 */
package com.zalvevio.ui.statistisc;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zalvevio.R;
import com.zalvevio.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

@Route(path = "/mine/member_statics")
public class MemberStatisticsActivity extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_member_statistics);
        this.initTitlebar();
    }

    @Override
    protected void initView() {
        initPages();
    }

    private void initPages() {
        String[] titles = getResources().getStringArray(R.array.tabs_subordinate);
        List<SubordinateTabFragment> fragments = new ArrayList<>();

        // The tab index chooses the fragment type: 0 is all, 1 is direct, 2 is relation; a fourth
        // or later title gets an empty type.
        for (int i = 0; i < titles.length; i++) {
            String type = "";
            if (i == 0) {
                type = "all";
            } else if (i == 1) {
                type = "direct";
            } else if (i == 2) {
                type = "relation";
            }

            fragments.add(SubordinateTabFragment.newInstance(type));
        }

        findViewById(R.id.tv_searh_ms).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toSearchList();
            }
        });

        TabLayout tabs = (TabLayout) findViewById(R.id.tab_subordinate);
        ViewPager uPager = (ViewPager) findViewById(R.id.viewPage);

        // Keeps up to three pages on each side of the current one alive, so switching among the
        // tabs does not rebuild their fragments.
        uPager.setOffscreenPageLimit(3); //加载TAB的个数

        // Serves fragments from the list built above, so titles and fragments share the same
        // index.
        uPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {

                              @Override
                              public @NonNull
                              SubordinateTabFragment getItem(int position) {
                                  return fragments.get(position);
                              }

                              @Override
                              public int getCount() {
                                  return fragments.size();
                              }

                              @Nullable
                              @Override
                              public CharSequence getPageTitle(int position) {
                                  return titles[position];
                              }
                          }
        );

        uPager.setCurrentItem(0);
        // setupWithViewPager creates the tabs from getPageTitle, so it must run after the adapter
        // is set.
        tabs.setupWithViewPager(uPager);
        // Needs at least one title; tab 0 is selected to match the pager's first page.
        tabs.getTabAt(0).select();
    }

    private void toSearchList() {
        Intent intent = new Intent(mContext, MemberStatisticsSearchActivity.class);
        startActivity(intent);
    }
}

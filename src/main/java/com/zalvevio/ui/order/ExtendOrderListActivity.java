/*
 * Hosts the four commission-order tabs in a ViewPager driven by a sliding tab strip, with one
 * ExtendOrderFragment per position from 0 to 3. The starting tab comes from the intent's
 * "position" extra, both at creation and in onNewIntent. Each new intent and each REFRESH_ORDER
 * event marks every fragment to reload. On onRestart, only the visible fragment reloads page 1,
 * and only if it is still marked. The pager adapter keeps mFragments pointing at the fragments the
 * pager actually shows.
 */
package com.zalvevio.ui.order;

import android.view.ViewGroup;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.zalvevio.R;
import com.zalvevio.base.BaseActivity;

import java.util.ArrayList;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

@Route(path = "/order/share")
public class ExtendOrderListActivity extends BaseActivity implements OnTabSelectListener {


    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.vp_order)
    ViewPager vpOrder;

    /**
     * Indexed by pager position. instantiateItem may replace entries with restored fragments.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private final String[] mTitles = {
            "全部", "待结算", "已结算", "已失效"
    };
    private MyPagerAdapter mAdapter;

    /**
     * Passed to getIns and used as indexes into mFragments and mTitles, whose order must match.
     */
    public static final int ORDER_ALL = 0;
    public static final int ORDER_PAYED = 1;
    public static final int ORDER_SETTLEMENT = 2;
    public static final int ORDER_INVALID = 3;

    public static final String REFRESH_ORDER = "refresh_extend_order";
    public int mPosition;
    public static final String help_key_settlement = "noun1";
    public static final String help_key_payed = "noun2";
    public static final String help_key_received = "noun3";
    public static final String help_key_invalid = "noun4";

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_extend_order_list);
        initTitlebar();
    }

    @Override
    protected void initView() {
        tv_title.setText("佣金明细");
        mFragments.add(ExtendOrderFragment.getIns(ORDER_ALL));
        mFragments.add(ExtendOrderFragment.getIns(ORDER_PAYED));
        mFragments.add(ExtendOrderFragment.getIns(ORDER_SETTLEMENT));
        mFragments.add(ExtendOrderFragment.getIns(ORDER_INVALID));
        mAdapter = new MyPagerAdapter(getSupportFragmentManager());
        vpOrder.setAdapter(mAdapter);
        tabLayout.setViewPager(vpOrder);
        // A limit of 5 is above the four pages, so every tab stays alive once created and keeps
        // its loaded list.
        vpOrder.setOffscreenPageLimit(5);
        handleIntent(getIntent());
    }

    private void handleIntent(Intent intent) {
        // A missing extra selects tab 0.
        mPosition = intent.getIntExtra("position", 0);
        // The reload flags are set before the tab changes.
        resetFirst();
        vpOrder.setCurrentItem(mPosition);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    @Override
    public void onTabSelect(int position) {
        vpOrder.setCurrentItem(position);
    }

    @Override
    public void onTabReselect(int position) {

    }


    /**
     * Delivered on the main thread for events posted with this tag. It only marks the tabs; it
     * does not load them.
     */
    @Subscriber(tag = REFRESH_ORDER, mode = ThreadMode.MAIN)
    public void refreshOrder(String message) {
        resetFirst();
    }

    private void resetFirst() {

        try {
            // The cast expects only ExtendOrderFragment entries. Any exception stops the loop and
            // is printed instead of crashing.
            for (int i = 0; i < mFragments.size(); i++) {
                ExtendOrderFragment extendOrderFragment = (ExtendOrderFragment) mFragments.get(i);
                extendOrderFragment.setIsShouldReload(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void refreshCurrentPage() {
        try {
            int currentPosition = vpOrder.getCurrentItem();
            ExtendOrderFragment orderShareFragment = (ExtendOrderFragment) mFragments.get(currentPosition);
            // Reloads only when a reset has marked the fragment, so a plain return to the screen
            // does not refetch.
            if (orderShareFragment.getIsShouldReload()) {
                orderShareFragment.getOrderList(1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        refreshCurrentPage();
    }

    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles are looked up by the same index as mFragments, so both must hold four
            // entries.
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // After the system restores the screen, the pager shows the restored fragment;
            // the list takes it so that calls reach the page on screen.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            mFragments.set(position, fragment);
            return fragment;
        }
    }

}

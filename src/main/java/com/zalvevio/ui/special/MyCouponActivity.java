/*
 * Shows the user's own coupons in three tabs (to use, used and expired), each a MyCouponFragment,
 * with a MagicIndicator tab bar kept in sync with a ViewPager. A link opens the coupon center. The
 * tab titles come from tabStrings, which setTabNum rewrites with counts before rebuilding the
 * shared tabs list. Each onRestart posts an EventBus event tagged EVENT_TAG_ON_RESTART with an
 * empty payload.
 */
package com.zalvevio.ui.special;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zalvevio.R;
import com.zalvevio.base.BaseActivity;
import com.zalvevio.router.MyRouter;
import com.zalvevio.views.SimpleViewPagerAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.simple.eventbus.EventBus;

@Route(path = "/center/mycoupon")
public class MyCouponActivity extends BaseActivity {
    @BindView(R.id.tab)
    MagicIndicator mTab;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.ll_goCouponCenter)
    LinearLayout ll_goCouponCenter;

    /**
     * The tab adapter is built on this same list object, so setTabNum refills it in place rather
     * than replacing it.
     */
    private List<String> tabs = new ArrayList<>();
    /**
     * The order must match the fragments array and the type-to-index mapping in setTabNum.
     */
    private String[] tabStrings = new String[]{"待使用", "已使用", "已过期"};

    public static final String EVENT_TAG_ON_RESTART = "CouponActivity_onRestart";

    private SimpleIndicatorTabAdapter mTabAdapter;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_my_coupon);

        initTitlebar();
    }

    @Override
    protected void initView() {
        tv_title.setText("优惠券");

        ll_goCouponCenter.setOnClickListener(v -> MyRouter.CENTER_COUPON(""));

        tabs.addAll(Arrays.asList(tabStrings));
        Fragment[] fragments = new Fragment[]{
                MyCouponFragment.getInstance(tabStrings[0]),
                MyCouponFragment.getInstance(tabStrings[1]),
                MyCouponFragment.getInstance(tabStrings[2])
        };
        // Tapping a tab moves the pager to that index. Scrolling the pager moves the indicator
        // through the binding set up below.
        mTabAdapter = new SimpleIndicatorTabAdapter(tabs, index -> {
            mViewPager.setCurrentItem(index);
        });
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(mTabAdapter);
        mTab.setNavigator(commonNavigator);
        mViewPager.setAdapter(new SimpleViewPagerAdapter(getSupportFragmentManager(), Arrays.asList(fragments)));
        // The offscreen limit equals the page count, so all three fragments stay alive while the
        // user switches tabs.
        mViewPager.setOffscreenPageLimit(fragments.length);
        ViewPagerHelper.bind(mTab, mViewPager);
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        EventBus.getDefault().post("", EVENT_TAG_ON_RESTART);
    }

    /**
     * The type is mapped to a tab: -1 is expired (index 2), 0 is to use (index 0) and 1 is used
     * (index 1). For example, setTabNum(5, 1) sets "已使用(5)". Each label is rebuilt from a fixed
     * prefix, so counts never pile up. Any other type leaves the titles as they are but still
     * refreshes the tabs.
     */
    public void setTabNum(int num, int type) {

        switch (type) {
            case -1:
                tabStrings[2] = "已过期(" + num + ")";
                break;
            case 0:
                tabStrings[0] = "待使用(" + num + ")";
                break;
            case 1:
                tabStrings[1] = "已使用(" + num + ")";
                break;
        }

        // The shared list is refilled from tabStrings and the adapter is notified, so the
        // indicator redraws with the new titles.
        tabs.clear();
        tabs.addAll(Arrays.asList(tabStrings));
        mTabAdapter.notifyDataSetChanged();
    }
}

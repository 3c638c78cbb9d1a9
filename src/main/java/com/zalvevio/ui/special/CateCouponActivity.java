/*
 * Shows the coupons of one category by reusing the my-coupon layout, with its tab strip and
 * coupon-centre link hidden, and a pager that holds a single CateCouponFragment built from the
 * cat_id extra.
 */
package com.zalvevio.ui.special;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.zalvevio.R;
import com.zalvevio.base.BaseActivity;
import com.zalvevio.views.SimpleViewPagerAdapter;

import java.util.Collections;

/**
 * 分类领券: CateCouponFragment 的宿主, 列出 extra cat_id 这个分类的券 (别的页面都不放这个 Fragment)
 */
public class CateCouponActivity extends BaseActivity {

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_my_coupon);
        initTitlebar();
    }

    @Override
    protected void initView() {
        tv_title.setText("分类领券");
        // Hidden because the pager has only one page, so there is no tab to switch to.
        findViewById(R.id.tab).setVisibility(View.GONE);
        findViewById(R.id.ll_goCouponCenter).setVisibility(View.GONE);
        ViewPager pager = findViewById(R.id.viewPager);
        // getStringExtra returns null when no cat_id was sent, and that null is passed on to
        // getInstance unchanged.
        pager.setAdapter(new SimpleViewPagerAdapter(getSupportFragmentManager(),
                Collections.<Fragment>singletonList(CateCouponFragment.getInstance(getIntent().getStringExtra("cat_id")))));
    }
}

/*
 * Shows the user's coupons in a pager of tab fragments, in one of two modes set by the launching
 * intent. In normal mode it builds three list tabs, one per index 0 to 2, each with its own title,
 * and the tab strip switches between them. When the "isSel" extra is true, it builds a single tab
 * that lists the coupons for the given cart. It also hides the tab strip and the button that opens
 * the coupon center. The fragment in that tab posts the picked coupon and finishes this activity.
 */
package com.zalvevio.ui.purse;

import android.databinding.DataBindingUtil;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zalvevio.R;
import com.zalvevio.base.BaseActivity;
import com.zalvevio.databinding.ActivityUserCouponBinding;
import com.zalvevio.router.MyRouter;
import com.zalvevio.utils.IClickListener;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/purse/usercoupon")
public class UserCouponActivity extends BaseActivity {
    ActivityUserCouponBinding binding;
    List<Fragment> mFragemnts = new ArrayList<>();
    /**
     * Read from the intent in initView, and checked again by the click handler below.
     */
    boolean isSel = false;
    String cart_id = "";

    @Override
    protected void initContentView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_user_coupon);
    }

    @Override
    protected void initView() {
        isSel = getIntent().getBooleanExtra("isSel", false);
        // Null when the extra is absent; it is passed on only in selection mode.
        cart_id = getIntent().getStringExtra("cart_id");
        binding.ivBackUb.setOnClickListener(new IClickListener() {
            @Override
            protected void onIClick(View v) {
                finish();
            }
        });

        final String[] tabTitle = {"未使用", "已使用", "已过期"};
        if(isSel){
            binding.llTabmenu.setVisibility(View.GONE);
            mFragemnts.add(UserCouponTabFragment.newInstance(0,isSel,cart_id));
            binding.tvLjzx.setVisibility(View.GONE);
        }else {
            for (int i = 0; i < tabTitle.length; i++) {
                mFragemnts.add(UserCouponTabFragment.newInstance(i,isSel,null));
            }
        }

        // With at most three pages, a limit of 3 keeps every tab alive, so switching tabs never
        // rebuilds a fragment and its list.
        binding.vpPager.setOffscreenPageLimit(3);
        binding.vpPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragemnts.get(position);
            }

            @Override
            public int getCount() {
                return mFragemnts.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // In selection mode the single page takes the first title, though the strip that
                // would show it is hidden.
                return tabTitle[position];
            }
        });

        binding.tvLjzx.setOnClickListener(new IClickListener() {
            @Override
            protected void onIClick(View v) {
                // The button is hidden in selection mode, and this check keeps it inert there as
                // well.
                if(!isSel){
                    MyRouter.CENTER_COUPON("");
                }
            }
        });

        binding.tabMenu.setViewPager(binding.vpPager);
    }
}

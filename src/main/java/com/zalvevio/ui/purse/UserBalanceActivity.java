/*
 * Hosts three pages in a view pager (all, income, spending), each a UserBalanceTabFragment made
 * from its index. The tab strip is bound to the pager. Each fragment pushes the balance and tips
 * text back through updateData after a successful load. The tips dialog then shows the last text
 * received.
 */
package com.zalvevio.ui.purse;

import android.databinding.DataBindingUtil;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zalvevio.R;
import com.zalvevio.base.BaseActivity;
import com.zalvevio.databinding.ActivityUserBalanceBinding;
import com.zalvevio.utils.IClickListener;
import com.zalvevio.views.DialogManager;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/purse/userbalance")
public class UserBalanceActivity extends BaseActivity {
    ActivityUserBalanceBinding binding;
    List<Fragment> mFragemnts = new ArrayList<>();
    private String balance_tips;
    @Override
    protected void initContentView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_user_balance);
    }

    @Override
    protected void initView() {
        // The titles' order must match the fragment indexes, since index 1 asks for type "1" and
        // index 2 for type "0".
        String[] tabTitle = new String[]{"全部","收入", "支出"};
        for (int i=0; i<tabTitle.length; i++){
            mFragemnts.add(UserBalanceTabFragment.newInstance(i));
        }
        // A limit equal to the page count keeps every page loaded once created, instead of
        // destroying and rebuilding the fragments.
        binding.vpShopPager.setOffscreenPageLimit(tabTitle.length);
        binding.vpShopPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Returns the fragments built above, so each page keeps the same instance and its
                // index argument.
                return mFragemnts.get(position);
            }

            @Override
            public int getCount() {
                return mFragemnts.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabTitle[position];
            }
        });
        binding.tabMenu.setViewPager(binding.vpShopPager);
        binding.ivBackUb.setOnClickListener(new IClickListener() {
            @Override
            protected void onIClick(View v) {
                finish();
            }
        });
        binding.tvUseIntegral.setOnClickListener(new IClickListener() {
            @Override
            protected void onIClick(View v) {
                // balance_tips stays null until a fragment's first successful load calls
                // updateData.
                DialogManager.singleButtonDialog(mContext,R.string.dialog_titleguiz_hint,balance_tips,R.string.dialog_btn_ensure,(dialog, which) -> {
                    dialog.dismiss();
                }).build().show();
            }
        });
    }

    /**
     * Every tab calls this on each successful reply, so the balance text comes from the latest
     * response of any tab.
     */
    public void updateData(String balance, String balance_tips) {
        binding.tvBalance.setText(balance);
        this.balance_tips= balance_tips;

    }
}

/*
 * Shows the user's points balance above three tabbed lists of point records. After each load, a
 * tab fragment calls updateData with the balance and the rules text. The header and the rules
 * dialog therefore show whatever the latest successful response sent.
 */
package com.zalvevio.ui.purse;

import android.databinding.DataBindingUtil;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zalvevio.R;
import com.zalvevio.base.BaseActivity;
import com.zalvevio.databinding.ActivityUserIntegralBinding;
import com.zalvevio.utils.IClickListener;
import com.zalvevio.views.DialogManager;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/purse/userintegral")
public class UserIntegralActivity extends BaseActivity {
    ActivityUserIntegralBinding binding;
    List<Fragment> mFragemnts = new ArrayList<>();
    /**
     * Null until the first successful load; the rules dialog shows whatever value is here when it
     * is tapped.
     */
    private String integral_tips;

    @Override
    protected void initContentView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_user_integral);
    }

    @Override
    protected void initView() {
        final String[] tabTitle = {"全部", "收入", "支出"};
        // Tab i gets fragment index i, which that fragment turns into its record filter.
        for (int i = 0; i < tabTitle.length; i++) {
            mFragemnts.add(UserIntegralTabFragment.newInstance(i));
        }
        // Three pages with a limit of 3 keep all tabs alive, so each one loads once and keeps its
        // rows while the user switches.
        binding.vpShopPager.setOffscreenPageLimit(3);
        binding.vpShopPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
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
                DialogManager.singleButtonDialog(mContext, R.string.dialog_titleguiz_hint, integral_tips, R.string.dialog_btn_ensure, (dialog, which) -> dialog.dismiss()).build().show();
            }
        });
    }


    /**
     * Called by every tab on each successful response, so the last reply to arrive sets the
     * balance text and the tips.
     */
    public void updateData(String integral, String integral_tips) {
        binding.tvBalance.setText(integral);
        this.integral_tips = integral_tips;
    }
}

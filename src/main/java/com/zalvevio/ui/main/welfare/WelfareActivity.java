/*
 * Runs the welfare screen: a tab bar and a ViewPager with one WelfareFragment per entry of the
 * tabs_welfare array, under one pull-to-refresh layout. A refresh or load-more always goes to the
 * fragment on screen, and a refresh also fetches the overview totals. Fragments report back
 * through a Boolean callback: true ends the refresh and load-more animations, and false after a
 * refresh turns load-more off. A successful overview stores the rule text and shows an icon in the
 * title; only then does tapping the title's right view open the rules dialog.
 */
package com.zalvevio.ui.main.welfare;

import android.view.ViewGroup;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zalvevio.R;
import com.zalvevio.base.BaseActivity;
import com.zalvevio.beans.MainMenuEntity;
import com.zalvevio.databinding.ActivityWelfareBinding;
import com.zalvevio.http.HttpUtil;
import com.zalvevio.http.JsonCallback;
import com.zalvevio.http.ResponseDataBean;
import com.zalvevio.router.MyRouter;
import com.zalvevio.utils.DataCallBack;
import com.zalvevio.utils.IClickListener;
import com.zalvevio.utils.ToastUtil;
import com.zalvevio.views.DialogManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 机密福利center
 */
@Route(path = "/user/pageWelfare")
public class WelfareActivity extends BaseActivity {

    /**
     * Set in initContentView; initView and every callback reach the views through it, so it must
     * be set first.
     */
    ActivityWelfareBinding binding;
    /**
     * Index i is the page and tab at position i; refresh and load-more pick the entry by the
     * pager's current item.
     */
    List<WelfareFragment> fragments = new ArrayList<>();
    /**
     * Icon put to the right of the title once the overview loads, showing that rules can be
     * opened.
     */
    Drawable drawable;
    /**
     * Stays empty until an overview succeeds, and the title click does nothing while it is empty.
     */
    String tipsText = "";

    @Override
    protected void initContentView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_welfare);
    }

    @Override
    protected void initView() {
        // getDrawable's result has no bounds; setCompoundDrawables draws only inside the bounds it
        // is given, so they are set to the icon's own size here.
        drawable = getResources().getDrawable(R.drawable.ic_invalid);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

        // Tabs and pages are built from the same array, so tab i and page i always match.
        String[] tabs = getResources().getStringArray(R.array.tabs_welfare);
        initTabLayout(tabs);
        initTabPages(tabs);

        binding.appTitle.getTvCommonRightView().setOnClickListener(new IClickListener() {
            @Override
            protected void onIClick(View v) {
                if (TextUtils.isEmpty(tipsText)) return;;
                // The positive button routes to the login screen; the negative one only closes the
                // dialog.
                DialogManager.doubleDialog(mContext, "规则说明", tipsText, (dialog, which) -> {
                    if (which == DialogAction.POSITIVE) {
                        MyRouter.LOGIN();
                    } else if (which == DialogAction.NEGATIVE) {
                        dialog.dismiss();
                    }
                }).cancelable(true).build().show();
            }
        });

        binding.smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                pageIndex++;
                fragments.get(binding.viewPager.getCurrentItem()).doLoadList(false, new DataCallBack.SimpleComplete<Boolean>() {
                    @Override
                    public void complete(Boolean data) {
                        // When a load-more page comes back empty, the fragment calls false and
                        // then true; false is ignored here, and true ends both animations.
                        if (data) {
                            binding.smartRefresh.finishRefresh();
                            binding.smartRefresh.finishLoadMore();
                        }
                    }
                });
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Page counting starts again, and load-more is turned back on because an earlier
                // empty page may have turned it off.
                pageIndex = 1;
                binding.smartRefresh.setEnableLoadMore(true);
                // The totals request runs beside the list request, and each updates its own views.
                doSecretOverview();
                fragments.get(binding.viewPager.getCurrentItem()).doLoadList(true, new DataCallBack.SimpleComplete<Boolean>() {
                    @Override
                    public void complete(Boolean data) {
                        if (data) {
                            binding.smartRefresh.finishRefresh();
                            binding.smartRefresh.finishLoadMore();
                        } else {
                            // false means the first page came back empty, so load-more is turned
                            // off; the true call that follows then ends the animations.
                            binding.smartRefresh.setEnableLoadMore(false);
                        }
                    }
                });
            }
        });
        // Starts the first refresh, which loads page 0's list; this is why fragment 0 does not
        // load itself.
        binding.smartRefresh.autoRefresh();
    }

    /**
     * The listener is added before the tabs, so when TabLayout selects the first added tab,
     * onTabSelected already runs and styles it.
     */
    private void initTabLayout(String[] tabs) {
        TabLayout tabLayout = binding.tabLayout;
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                binding.viewPager.setCurrentItem(tab.getPosition());
                // The page now shown may not have run out of data, so load-more is turned back on
                // after another page turned it off.
                binding.smartRefresh.setEnableLoadMore(true);
                View customView = tab.getCustomView();
                if (customView != null) {
                    TextView tvSubTabName = customView.findViewById(R.id.tvSubTabName);
                    TextView tvSubTabName2 = customView.findViewById(R.id.tvSubTabName2);
                    // Selected style: red-orange name, and white second label on a rounded
                    // background of the same colour; onTabUnselected restores black and grey and
                    // removes the background.
                    tvSubTabName.setTextColor(mContext.getResources().getColor(R.color.color_e3572d));
                    tvSubTabName2.setTextColor(mContext.getResources().getColor(android.R.color.white));
                    tvSubTabName2.setBackgroundResource(R.drawable.round_8_e3572d);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                if (customView != null) {
                    TextView tvSubTabName = customView.findViewById(R.id.tvSubTabName);
                    TextView tvSubTabName2 = customView.findViewById(R.id.tvSubTabName2);
                    tvSubTabName.setTextColor(mContext.getResources().getColor(R.color.color_000000));
                    tvSubTabName2.setTextColor(mContext.getResources().getColor(R.color.color_888888));
                    tvSubTabName2.setBackground(null);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        for (int i = 0; i < tabs.length; i++) {
            MainMenuEntity mainMenuEntity = new MainMenuEntity();
            mainMenuEntity.name = tabs[i];
            // The position, as a string, becomes the view's tag.
            mainMenuEntity.id = i + "";
            View customView = getCustomView(mainMenuEntity);
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setCustomView(customView);
            tabLayout.addTab(tab);
        }
    }

    private void initTabPages(String[] tabs) {
        // Returns if the adapter is already set, so fragments are never added to the list a second
        // time.
        if (binding.viewPager.getAdapter() != null) return;
        for (int i = 0; i < tabs.length; i++) {
            // The position string is the fragment's id, which the fragment maps to a list label.
            fragments.add(WelfareFragment.newInstance(i + ""));
        }
        // Keeps up to five pages on each side alive, so each page's rows and page counter survive
        // switching between tabs.
        binding.viewPager.setOffscreenPageLimit(5);
        binding.viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // After the system restores the screen, the pager shows the restored fragment;
                // the list takes it so that calls reach the page on screen.
                WelfareFragment fragment = (WelfareFragment) super.instantiateItem(container, position);
                fragments.set(position, fragment);
                return fragment;
            }
        });
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // A swipe selects the matching tab, which runs onTabSelected; its setCurrentItem
                // then targets the page already shown, and the tab styles and load-more follow the
                // swipe.
                binding.tabLayout.getTabAt(i).select();
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    private View getCustomView(MainMenuEntity mainMenu) {
        // Inflated with no parent because TabLayout places the view itself.
        View customView = LayoutInflater.from(this).inflate(R.layout.item_layout_submenu, null);
        TextView textView = customView.findViewById(R.id.tvSubTabName);
        TextView tvSubTabName2 = customView.findViewById(R.id.tvSubTabName2);
        textView.setText(mainMenu.name);
        // setTextSize(float) is in sp, so names are 12sp.
        textView.setTextSize(12);
        // Only the name label is used; the second label stays hidden but is still styled on
        // selection.
        tvSubTabName2.setVisibility(View.GONE);
        customView.setTag(mainMenu.id);
        return customView;
    }

    /**
     * Fetches the totals with an empty parameter map and binds them to the header views.
     */
    public void doSecretOverview() {
        Map<String, String> params = new HashMap<>();
        HttpUtil.doNeedSafeRequest("/api/secret/overview", params).tag(this)
                .execute(new JsonCallback<ResponseDataBean<SecretOverviewBean>>() {
                    @Override
                    public void onError(int code, String msg) {
                        // On failure only a toast shows; the totals and rule text keep their
                        // earlier values.
                        ToastUtil.show(msg);
                    }

                    @Override
                    public void onSuccessConverted(ResponseDataBean<SecretOverviewBean> data) {
                        if (data == null || data.data == null) return;
                        // An empty total_fee counts as no data: nothing is bound, tipsText stays
                        // as it was, and the icon is not shown.
                        if (TextUtils.isEmpty(data.data.total_fee)) return;
                        binding.tvTotalFee.setText(data.data.total_fee);
                        binding.tvValidFee.setText(data.data.valid_fee);
                        binding.tvPendingFee.setText(data.data.pending_fee);
                        // From now on a tap on the title opens the rules with this text.
                        tipsText = data.data.tips;
                        binding.appTitle.getTvCommonRightView().setCompoundDrawables(null, null, drawable, null);
                    }
                });
    }

}

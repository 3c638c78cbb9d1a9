/*
 * Loads every ranking from /api/goods/rankOverview while the view is set up. If the list is
 * non-empty, it builds one tab and one RankingTabFragment for each of at most the first three
 * rankings. Two listeners keep the TabLayout and ViewPager in step: selecting a tab moves the
 * pager and restyles the tab labels, and paging scrolls and selects the matching tab. The fragment
 * list is filled before the pager adapter is set, because the adapter serves its pages straight
 * from that list.
 */
package com.zalvevio.ui.goods.ranking;

import android.databinding.DataBindingUtil;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zalvevio.R;
import com.zalvevio.base.BaseActivity;
import com.zalvevio.beans.RankItemBean;
import com.zalvevio.databinding.ActivityGoodsRankinglistBinding;
import com.zalvevio.http.HttpUtil;
import com.zalvevio.http.LoadingJsonCallback;
import com.zalvevio.http.ResponseDataBean;
import com.zalvevio.utils.IClickListener;
import com.zalvevio.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@Route(path = "/goods/rankinglist")
public class RankingListActivity extends BaseActivity {

    ActivityGoodsRankinglistBinding binding;

    /**
     * Filled only by initTabLayoutAndViewpager and read by the pager adapter's getItem and
     * getCount.
     */
    List<Fragment> mFragemnts = new ArrayList<>();

    @Override
    protected void initContentView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_goods_rankinglist);
    }

    /**
     * Receives the non-empty list from loadRanksData and uses only indices 0 to 2.
     */
    private void initTabLayoutAndViewpager(ArrayList<RankItemBean> list)
    {
        TabLayout menuTabLayout = binding.tabMenu;

        /** TabLayout监听 **/
        menuTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Page changes route back here through select(), so the pager is asked for the
                // page it is already on.
                binding.vpShopPager.setCurrentItem(tab.getPosition());

                // Every tab's label is visited. Both branches set the same color, so the fake-bold
                // flag alone marks the selected tab.
                for(int i = 0; i < menuTabLayout.getTabCount(); i++)
                {
                    // getCustomView is non-null here because each tab is added below with a custom
                    // view inflated from layout_tab_itemshop.
                    TextView tvTabItemName = (TextView) menuTabLayout.getTabAt(i).getCustomView().findViewById(R.id.tvTabItemName);
                    TextPaint paint = tvTabItemName.getPaint();
                    if(i == tab.getPosition())
                    {
                        tvTabItemName.setTextColor(getResources().getColor(R.color.color_000000));
                        paint.setFakeBoldText(true);
                    }else
                    {
                        tvTabItemName.setTextColor(getResources().getColor(R.color.color_000000));
                        paint.setFakeBoldText(false);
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

        // Caps the tabs at three: five rankings give three tabs, two rankings give two.
        for (int i = 0; i < 3 && i < list.size(); i++) {
            mFragemnts.add(RankingTabFragment.newInstance(list.get(i)));
            View mDictionaryItemTabLayout = LayoutInflater.from(mContext).inflate(R.layout.layout_tab_itemshop,null);

            TextView tvTabItemName =(TextView)mDictionaryItemTabLayout.findViewById(R.id.tvTabItemName);
            tvTabItemName.setText(list.get(i).name);

            menuTabLayout.addTab(menuTabLayout.newTab().setCustomView(mDictionaryItemTabLayout));
        }

        /** 设置第一个默认选中 **/
        menuTabLayout.getTabAt(0).getCustomView().setSelected(true);
        // A limit of 3 keeps all of the up-to-three pages alive, so switching tabs does not
        // rebuild fragments.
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
        });
        binding.vpShopPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Moves the tab indicator along with the drag; the true argument also updates
                // which tab text shows as selected.
                binding.tabMenu.setScrollPosition(position, positionOffset, true);
            }

            @Override
            public void onPageSelected(int position) {
                // Selecting the tab fires onTabSelected, which restyles the labels to match the
                // new page.
                binding.tabMenu.getTabAt(position).select();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void initView() {
        // The request is sent during setup, and the tabs appear only once the response arrives.
        loadRanksData();

        binding.ivBackUb.setOnClickListener(new IClickListener() {
            @Override
            protected void onIClick(View v) {
                finish();
            }
        });
    }

    private void loadRanksData() {
        HashMap<String, String> params = new HashMap<>();
        HttpUtil.doNeedSafeRequest("/api/goods/rankOverview", params)
                .tag(this)
                .execute(new LoadingJsonCallback<ResponseDataBean<ArrayList<RankItemBean>>>(mContext) {
                    @Override
                    public void onError(int code, String msg) {
                        // On error only a toast is shown, and the screen stays without tabs.
                        ToastUtil.show(msg);
                    }

                    @Override
                    public void onSuccessConverted(ResponseDataBean<ArrayList<RankItemBean>> result) {
                        super.onSuccessConverted(result);

                        // A null or empty list builds nothing, which also keeps getTabAt(0) in the
                        // builder from running with no tabs.
                        if (result.data != null && result.data.size() > 0) {
                            initTabLayoutAndViewpager(result.data);
                        }
                    }
                });
    }
}

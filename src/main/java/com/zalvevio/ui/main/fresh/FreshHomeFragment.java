/*
 * Builds the fresh-store home screen: an image banner, a merchant header, one tab and pager page
 * per category, and a manager info card. `initView` binds the views and sizes the banner.
 * `lazyLoad` calls `getIndexData`, which posts fixed coordinates and hands the response to
 * `showHomeData`. `showHomeData` fills the banner and, only when a merchant and a non-empty
 * category list are present, rebuilds `mFragemnts`, then the pager, then the tabs. That order
 * matters because the pager adapter and the tab listener both read `mFragemnts` by position. The
 * pager and the tab layout keep each other in sync through their listeners.
 */
package com.zalvevio.ui.main.fresh;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.bumptech.glide.Glide;
import com.zalvevio.R;
import com.zalvevio.base.BaseFragment;
import com.zalvevio.beans.FreshHomeDataBean;
import com.zalvevio.http.HttpUrlV2;
import com.zalvevio.http.HttpUtil;
import com.zalvevio.http.LoadingJsonCallback;
import com.zalvevio.http.ResponseDataBean;
import com.zalvevio.utils.ToastUtil;
import com.zalvevio.utils.Tools;
import com.zalvevio.utils.TurnUtils;
import com.zalvevio.utils.glide.GlideUtil;
import com.zalvevio.views.ScrollViewPager;
import com.galvero.baseproject.utils.DensityUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FreshHomeFragment extends BaseFragment{
    public static Fragment getIns(String cateId){
        return new FreshHomeFragment();
    }

    /**
     * These four fields are filled by `FreshHomeFragment_ViewBinding`; the rest are looked up by
     * hand in `initView`.
     */
    @BindView(R.id.v_show)
    View vShow;
    @BindView(R.id.ivFjShopLogo)
    ImageView ivFjShopLogo;
    @BindView(R.id.tvFjShopName)
    TextView tvFjShopName;
    @BindView(R.id.tvFreshSwitch)
    TextView tvFreshSwitch;

    private BGABanner banner;
    private TabLayout mTabLayout;
    private ScrollViewPager mTabViewPager;

    /**
     * One product-list page per category; the index in this list equals the tab position and the
     * pager position.
     */
    private List<FreshShopListFragment> mFragemnts = new ArrayList<>();

    private ImageView ivThdShopLogo;
    private TextView tvShopName;
    private TextView tvShopPhone;
    private TextView tvShopAddress;

    @Override
    protected void initView(View mContentView) {
        Tools.setTitleModeShow(getActivity(),vShow);
        banner = mContentView.findViewById(R.id.baner_main);
        mTabLayout = mContentView.findViewById(R.id.fresh_tablayout);
        ivThdShopLogo = mContentView.findViewById(R.id.ivThdShopLogo);
        tvShopName = mContentView.findViewById(R.id.tvShopName);
        tvShopPhone = mContentView.findViewById(R.id.tvShopPhone);
        tvShopAddress = mContentView.findViewById(R.id.tvShopAddress);

        mTabViewPager = (ScrollViewPager) mContentView.findViewById(R.id.vpShopPager);

        ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();
        // Height is 400/750 of the window width, multiplied before dividing so integer division
        // keeps precision; for example, 1080 px wide gives 1080 * 400 / 750 = 576 px.
        layoutParams.height = DensityUtil.getWindowWidth(getActivity()) * 400/750;
        banner.setLayoutParams(layoutParams);

        banner.setAdapter(new BGABanner.Adapter() {
            @Override
            public void fillBannerItem(BGABanner banner, View view, Object model, int position) {
                ((ImageView)view).setScaleType(ImageView.ScaleType.FIT_XY);
                // Each model is a slide's `thumb` value set in `showHomeData`, loaded by Glide and
                // stretched to fill the item by `FIT_XY`.
                Glide.with(getActivity()).load(model).into((ImageView) view);
            }
        });
    }

    @Override
    protected void lazyLoad() {
        getIndexData(true);
    }

    public void getIndexData(final boolean showLoading){
        // The loading callback gets the activity only when `showLoading` is true; otherwise it
        // receives null.
        FragmentActivity context = showLoading ? getActivity(): null;
        HashMap<String, String> mapParams = new HashMap<>();
        // The same fixed `lat`/`lng` pair is sent on every request.
        mapParams.put("lat", "30.572262");
        mapParams.put("lng", "104.066513");
        HttpUtil.doRequest(HttpUrlV2.POST_FRESH_HOME, mapParams, true)
                .execute(new LoadingJsonCallback<ResponseDataBean<FreshHomeDataBean>>(context) {
                    @Override
                    public void onError(int code, String message) {
                        ToastUtil.show(message);
                    }

                    @Override
                    public void onSuccessConverted(ResponseDataBean<FreshHomeDataBean> resInfo) {
                        // `showHomeData` returns early when `data` is null, so a response without
                        // data leaves the screen unchanged.
                        showHomeData(resInfo.data);
                    }
                });
    }
    private void initAdapter(){

    }

    private void showHomeData(FreshHomeDataBean data){
        if(data == null) return;
        List<FreshHomeDataBean.SlidesBean> slides = data.slides;
        // Null slides become an empty list, so the banner is still given data and the loop below
        // runs zero times.
        if(slides == null) {
            slides = new ArrayList<>();
        }
        // Kept final so the click delegate can index it; banner positions line up with this list
        // because `bannerArrList` is built from it in the same order.
        final List<FreshHomeDataBean.SlidesBean> slist = slides;
        List<String> bannerArrList = new ArrayList<>();
        for(int i=0; i < slist.size(); i++){
            bannerArrList.add(slist.get(i).thumb);
        }
        banner.setData(bannerArrList, null);

        banner.setDelegate(new BGABanner.Delegate() {
            @Override
            public void onBannerItemClick(BGABanner bgaBanner, View view, Object o, int position) {
                FreshHomeDataBean.SlidesBean slidesBean = slist.get(position);
                String jump_value = slidesBean.jump_value;
                TurnUtils.appTurnTo(getActivity(), jump_value, null);
            }
        });

        // TabLayout
        FreshHomeDataBean.MerchantBean merchant = data.merchant;
        List<FreshHomeDataBean.CategoriesBean> categories = data.categories;

        // Outside this branch the tabs, pager, header and manager card are not touched, so they
        // keep whatever state they had.
        if(merchant != null && categories != null && categories.size() > 0) {
            mTabLayout.setVisibility(View.VISIBLE);
            mTabViewPager.setVisibility(View.VISIBLE);
            // Cleared first so that a repeated load does not append a second set of pages after
            // the old ones.
            mFragemnts.clear();
            initFragmentDatas(categories, merchant);
            initViewPager();
            initTab(categories);

            GlideUtil.loadAvatar(mContext, merchant.logo, ivFjShopLogo);
            tvFjShopName.setText(merchant.abbr);
            tvFreshSwitch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });

            FreshHomeDataBean.ManagerBean manager = data.manager;
            if(manager != null) {
                GlideUtil.load(mContext, manager.logo, ivThdShopLogo);
                tvShopName.setText(manager.name);
                tvShopPhone.setText(manager.contact_tel);
                tvShopAddress.setText(manager.address);
            }
        }
    }

    private void initFragmentDatas(final List<FreshHomeDataBean.CategoriesBean> categories,final  FreshHomeDataBean.MerchantBean merchant) {
        for(int i = 0; i < categories.size(); i++){
            // Appending "" turns the category id into the string that
            // `FreshShopListFragment.getIns` expects.
            mFragemnts.add(FreshShopListFragment.getIns(merchant.id, categories.get(i).id+""));
        }
    }

    private void initViewPager() {
        // Keeps up to five pages on each side of the current one alive, so switching between
        // nearby tabs does not recreate their fragments.
        mTabViewPager.setOffscreenPageLimit(5);
        // `getItem` returns the prebuilt instances from `mFragemnts` rather than creating
        // fragments, so this adapter depends on `initFragmentDatas` having run.
        FragmentPagerAdapter pagerAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragemnts.get(position);
            }

            @Override
            public int getCount() {
                return mFragemnts.size();
            }
        };
        mTabViewPager.setAdapter(pagerAdapter);
        mTabViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Moves the tab indicator along with the swipe offset; `onPageSelected` then
                // selects the matching tab, whose listener sets the pager to the page it is
                // already on.
                mTabLayout.setScrollPosition(position, positionOffset, true);
            }

            @Override
            public void onPageSelected(int position) {
                mTabLayout.getTabAt(position).select();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected int initContentView() {
        return R.layout.fragment_fresh_home;
    }

    private void initTab(List<FreshHomeDataBean.CategoriesBean> categories) {
        // Tapping a tab moves the pager to its page and restyles every tab: the selected one gets
        // white text on the red background, the others get the default text color and no
        // background.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mTabViewPager.setCurrentItem(tab.getPosition());

                for(int i = 0; i < mTabLayout.getTabCount(); i++){
                    TabLayout.Tab iTab = mTabLayout.getTabAt(i);
                    // `getCustomView` is set for every tab added below, so the lookup finds the
                    // label view.
                    TextView textView = iTab.getCustomView().findViewById(R.id.tvTabItemName);
                    if(i == tab.getPosition()){
                        textView.setTextColor(getResources().getColor(R.color.colorWhite));
                        textView.setBackgroundResource(R.drawable.shape_btnv2_bg_palered_small);
                    } else {
                        textView.setTextColor(getResources().getColor(R.color.color_282428));
                        textView.setBackground(null);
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
        // The selection listener is registered before the old tabs are removed and the new ones
        // added, so selections made while rebuilding reach it.
        mTabLayout.removeAllTabs();
        for(int i = 0; i < categories.size(); i++){
            View tabItemView = LayoutInflater.from(mContext).inflate(R.layout.layout_tab_itemshop, null);
            TextView textView = tabItemView.findViewById(R.id.tvTabItemName);
            textView.setText(categories.get(i).title);
            mTabLayout.addTab(mTabLayout.newTab().setCustomView(tabItemView));
        }

        // Makes the first category the selected tab; the loop above has already run, so index 0
        // exists whenever this branch is reached.
        mTabLayout.getTabAt(0).select();
        // `MODE_FIXED` divides the bar's width among all tabs instead of letting them scroll.
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
    }

}

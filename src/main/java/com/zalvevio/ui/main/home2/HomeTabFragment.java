/*
 * Builds the home screen: a pull-to-refresh loads one home payload and spreads it over a banner, a
 * five-column category grid, a rolling headline strip, a two-column picture grid, a category tab
 * bar and a pager of child list fragments. The refresh flow starts in initView with autoRefresh,
 * goes through onRefresh to getIndexData, and ends when the callback fills each section. The
 * pager's child fragment then loads its list and stops the refresh indicator. The tab bar and
 * pager are built on the first payload that has categories and are not rebuilt later.
 * currentItemIndex and the fragments list are shared by the tab, pager and loading code.
 */
package com.zalvevio.ui.main.home2;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zalvevio.MainApp;
import com.zalvevio.R;
import com.zalvevio.base.BaseBindFragment;
import com.zalvevio.beans.IndexDataBean;
import com.zalvevio.beans.MainMenuEntity;
import com.zalvevio.databinding.FragmentHometabBinding;
import com.zalvevio.helper.SessionBean;
import com.zalvevio.http.HttpUtil;
import com.zalvevio.http.LoadingJsonCallback;
import com.zalvevio.http.ResponseDataBean;
import com.zalvevio.router.MyRouter;
import com.zalvevio.utils.SpaceItemDecorationGrid;
import com.zalvevio.utils.TencentManager;
import com.zalvevio.utils.ToastUtil;
import com.zalvevio.utils.TurnUtils;
import com.zalvevio.utils.glide.GlideUtil;
import com.zalvevio.views.AdvSingleImageDialog;
import com.zalvevio.views.DialogManager;
import com.galvero.baseproject.utils.PixUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HomeTabFragment extends BaseBindFragment<FragmentHometabBinding> implements OnRefreshLoadMoreListener {

    /**
     * Returns a fragment with an empty argument bundle; no per-instance data is passed in.
     */
    public static HomeTabFragment newInstance() {
        Bundle args = new Bundle();
        HomeTabFragment fragment = new HomeTabFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Child list pages, one per recommended category, indexed the same as the tabs.
     * instantiateItem replaces entries with the fragments the pager actually holds.
     */
    List<HomeTabSonFragment> fragments = new ArrayList<>();
    /**
     * Index of the selected tab. It is written only in onTabSelected and read by getIndexData to
     * decide which child reloads after a refresh.
     */
    int currentItemIndex = 0;

    @Override
    protected int initContentView() {
        return R.layout.fragment_hometab;
    }

    @Override
    protected void initView(View view) {
        // Banner pages are ImageViews stretched with FIT_XY; each model is the thumb URL string
        // collected in setBanerData.
        binding.includeHometabTopbody.banerMain.setAdapter((banner, view1, model, position) -> {
            ImageView mImageView = (ImageView) view1;
            mImageView.setScaleType(ImageView.ScaleType.FIT_XY);
            GlideUtil.loadCircle(mContext, model.toString(), mImageView, GlideUtil.ROUND_LARGE);
        });

        binding.includeHometabTitlebar.tvSearch.setOnClickListener(view1 -> {
            MyRouter.GOODS_SEARCH(false);
        });

        // The message centre needs a session, so a logged-out user is sent to login instead.
        binding.includeHometabTitlebar.rlMsg.setOnClickListener(view1 -> {
            if (SessionBean.isUserLogin()){
                MyRouter.MSG_CENTER();
            }else {
                MyRouter.LOGIN();
            }
        });
        binding.smartHomeTab.setOnRefreshLoadMoreListener(this);
        // autoRefresh fires onRefresh, so the first home request is made here rather than by a
        // direct call.
        binding.smartHomeTab.autoRefresh();
    }

    /**
     * Requests the home payload and rebuilds the header sections from it. When isShowLoading is
     * false, null is passed to the callback instead of the activity. Each outcome (error, empty
     * data, no child pages, child load done) ends both refresh and load-more, so the indicator
     * never stays stuck.
     */
    public void getIndexData(boolean isShowLoading) {
        Activity loadingAc = null;
        if (isShowLoading) {
            loadingAc = getActivity();
        }
        HashMap<String, String> params = new HashMap<>();
        // Coordinates are sent only when a location is known; the values are stringified through
        // concatenation, and without a location the request carries no parameters.
        if (TencentManager.getInstance().getTencentLocation() != null) {
            params.put("latitude", TencentManager.getInstance().getTencentLocation().getLatitude() + "");
            params.put("longitude", TencentManager.getInstance().getTencentLocation().getLongitude() + "");
        }
        HttpUtil.doRequest("/api/home/index", params)
                .execute(new LoadingJsonCallback<ResponseDataBean<IndexDataBean>>(loadingAc) {
                    @Override
                    public void onError(int code, String msg) {
                        ToastUtil.show(msg);
                        // Both finish calls are made because this request can be started from a
                        // refresh, and ending a state that is not active leaves the layout
                        // unchanged.
                        binding.smartHomeTab.finishRefresh();
                        binding.smartHomeTab.finishLoadMore();
                    }

                    @Override
                    public void onSuccessConverted(ResponseDataBean<IndexDataBean> body) {
                        IndexDataBean data = body.data;
                        if (data == null) {
                            binding.smartHomeTab.finishRefresh();
                            binding.smartHomeTab.finishLoadMore();
                            return;
                        }
                        // The whole payload is stored in the app cache under "home_data" before
                        // any view is touched.
                        MainApp.mAcache.put("home_data", data);
                        setBanerData(data.index_banner);

                        RecyclerView rvCategory = binding.includeHometabTopbody.rvCategory;
                        // A missing layout manager marks the first payload. The grid and its
                        // adapter are built once; later payloads only swap the data in the else
                        // branch.
                        if (rvCategory.getLayoutManager() == null) {
                            rvCategory.setLayoutManager(new GridLayoutManager(mContext, 5));

                            BaseQuickAdapter categoryAdapter = new BaseQuickAdapter<IndexDataBean.BannerBean, BaseViewHolder>(R.layout.layout_home_category_item) {
                                @Override
                                protected void convert(BaseViewHolder helper, IndexDataBean.BannerBean item) {
                                    ImageView icon = helper.getView(R.id.iv_icon);
                                    RelativeLayout rltxt = helper.getView(R.id.rl_type);
                                    GlideUtil.load(mContext, item.thumb, icon);
                                    helper.setText(R.id.tv_type, item.name);
                                }
                            };
                            rvCategory.setAdapter(categoryAdapter);
                            categoryAdapter.setNewData(data.main_menu);
                            categoryAdapter.setOnItemClickListener((adapter, view, position) -> {
                                IndexDataBean.BannerBean entity = (IndexDataBean.BannerBean) adapter.getItem(position);
                                // The entry with id "0" opens the full category list with an empty
                                // argument; every other entry is routed through its link, and only
                                // when the context is an Activity.
                                if (entity.id.equals("0")) {
                                    MyRouter.categoryList("");
                                } else {
                                    if (mContext instanceof Activity) {
                                        TurnUtils.appTurnTo((Activity) mContext, entity.link, null);
                                    }
                                }
                            });
                        } else {
                            BaseQuickAdapter adapter = (BaseQuickAdapter) rvCategory.getAdapter();
                            adapter.setNewData(data.main_menu);
                        }

                        initHomeToutiao(data.articles);
                        initHomePics4(data.big_ads);

                        // Tab bar first, then pager. Each method returns early once built, so new
                        // categories in later payloads do not change the tabs or pages.
                        initTabLayoutUi(data.recommend_category);
                        initTabPages(data.recommend_category);

                        // The child at currentItemIndex loads page pageIndex, which onRefresh set
                        // to 1. Its completion callback is what ends the indicator, so the refresh
                        // spinner stays up until the list arrives.
                        if (fragments.size() > 0) {
                            fragments.get(currentItemIndex).doLoadList(pageIndex, (b) -> {
                                binding.smartHomeTab.finishRefresh();
                                binding.smartHomeTab.finishLoadMore();
                            });
                        } else {
                            binding.smartHomeTab.finishRefresh();
                            binding.smartHomeTab.finishLoadMore();
                        }

                        // Runs on every successful load, but showADVDialog itself lets the
                        // announcement through only once per fragment instance.
                        showADVDialog(data.announcement);
                    }
                });

    }

    /**
     * Fills the two-column picture grid. Like the category grid, the adapter, its spacing
     * decoration and its click listener are attached only the first time; later payloads replace
     * the data only, so decorations do not pile up.
     */
    final void initHomePics4(ArrayList<IndexDataBean.BannerBean> list) {
        RecyclerView rvPics4 = binding.includeHometabTopbody.rvPics4;
        if (rvPics4.getAdapter() == null) {
            rvPics4.addItemDecoration(new SpaceItemDecorationGrid(20, 2));
            rvPics4.setLayoutManager(new GridLayoutManager(mContext, 2));
            BaseQuickAdapter adapter = new BaseQuickAdapter<IndexDataBean.BannerBean,
                    BaseViewHolder>(R.layout.item_home_pic4) {
                @Override
                protected void convert(BaseViewHolder helper, IndexDataBean.BannerBean item) {
                    helper.setText(R.id.tvPic4ItemTitle, item.name);
                    ImageView ivPic4ItemImg = helper.getView(R.id.ivPic4ItemImg);
                    ImageView ivHome4Pice1 = helper.getView(R.id.ivHome4Pice1);
                    ImageView ivHome4Pice2 = helper.getView(R.id.ivHome4Pice2);
                    ImageView ivHome4Pice3 = helper.getView(R.id.ivHome4Pice3);
                    // All three child images are hidden first because rows are recycled. Only the
                    // branch for 1, 2 or 3 children shows any; with 0 or more than 3 children the
                    // row shows none.
                    ivHome4Pice1.setVisibility(View.GONE);
                    ivHome4Pice2.setVisibility(View.GONE);
                    ivHome4Pice3.setVisibility(View.GONE);
                    if (item != null && item.children != null) {
                        if (item.children.size() == 1) {
                            String url = item.children.get(0).sub_thumb;
                            if (!TextUtils.isEmpty(url)) {
                                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ivPic4ItemImg.getLayoutParams();

                                // scale the title image to a fixed height while keeping its aspect ratio
                                GlideUtil.loadBitmapByUrl(getActivity(), url, new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                        if (resource != null) {
                                            float v = resource.getHeight();
                                            float v1 = resource.getWidth();
                                            float v2 = v1 / v;
                                            // Width keeps the bitmap's aspect ratio at a fixed
                                            // 12dp height. For example, a 300×100 bitmap gives a
                                            // ratio of 3.0, so the width becomes 3 × dp2px(12) and
                                            // the height dp2px(12).
                                            int dp2px = (int) (v2 * PixUtils.dp2px(12));
                                            layoutParams.width = dp2px;
                                            layoutParams.height = PixUtils.dp2px(12);
                                            ivPic4ItemImg.setLayoutParams(layoutParams);

                                            // The image is loaded a second time into the
                                            // resized view, so animated titles play at the
                                            // computed size.
                                            Glide.with(activity).load(url).into(ivPic4ItemImg);
                                        }
                                    }
                                });
                            }

                            ivHome4Pice1.setVisibility(View.VISIBLE);
                            // The item's current width less 10 px is used so a single child image
                            // spans the row; before layout the parent's full width is used.
                            int width = helper.itemView.getWidth();
                            ViewGroup.LayoutParams layoutParams = ivHome4Pice1.getLayoutParams();
                            layoutParams.width = width > 0 ? width - 10 : ViewGroup.LayoutParams.MATCH_PARENT;
                            ivHome4Pice1.setLayoutParams(layoutParams);
                            GlideUtil.load(mContext, item.children.get(0).thumb, ivHome4Pice1);


                        } else if (item.children.size() == 2) {
                            ivHome4Pice1.setVisibility(View.VISIBLE);
                            ivHome4Pice2.setVisibility(View.VISIBLE);

                            GlideUtil.load(mContext, item.children.get(0).thumb, ivHome4Pice1);
                            GlideUtil.load(mContext, item.children.get(1).thumb, ivHome4Pice2);
                        } else if (item.children.size() == 3) {
                            ivHome4Pice1.setVisibility(View.VISIBLE);
                            ivHome4Pice2.setVisibility(View.VISIBLE);
                            ivHome4Pice3.setVisibility(View.VISIBLE);

                            GlideUtil.load(mContext, item.children.get(0).thumb, ivHome4Pice1);
                            GlideUtil.load(mContext, item.children.get(1).thumb, ivHome4Pice2);
                            GlideUtil.load(mContext, item.children.get(2).thumb, ivHome4Pice3);
                        }
                        // All three listeners are set whatever the child count. A view hidden with
                        // GONE receives no clicks, so index 1 or 2 is reached only when that image
                        // was shown.
                        ivHome4Pice1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                TurnUtils.appTurnTo((Activity) mContext, item.children.get(0).link, null);
                            }
                        });
                        ivHome4Pice2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                TurnUtils.appTurnTo((Activity) mContext, item.children.get(1).link, null);
                            }
                        });
                        ivHome4Pice3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                TurnUtils.appTurnTo((Activity) mContext, item.children.get(2).link, null);
                            }
                        });

                    }

                }
            };
            rvPics4.setAdapter(adapter);
            adapter.setNewData(list);

            // A click anywhere on a row that the image listeners do not catch routes to the row's
            // own link.
            rvPics4.addOnItemTouchListener(new OnItemClickListener() {
                @Override
                public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                    IndexDataBean.BannerBean item = (IndexDataBean.BannerBean) adapter.getItem(position);
                    if (mContext instanceof Activity) {
                        TurnUtils.appTurnTo((Activity) mContext, item.link, null);
                    }
                }
            });
        } else {
            ((BaseQuickAdapter) rvPics4.getAdapter()).setNewData(list);
        }

    }

    /**
     * Builds one custom tab per category and wires tab selection to the pager and to the tab
     * colours. tabLayout.getTabCount() > 0 means tabs are already built, so this runs once; null
     * or empty categories leave the bar unchanged.
     */
    final void initTabLayoutUi(ArrayList<MainMenuEntity> recommend_category) {
        TabLayout tabLayout = binding.tabLayout;
        if (tabLayout.getTabCount() > 0) return;
        if (recommend_category == null || recommend_category.isEmpty()) return;
        tabLayout.setVisibility(View.VISIBLE);
        tabLayout.removeAllTabs();
        // The listener is attached before the tabs are added, so it also sees the selection
        // TabLayout makes automatically when the first tab is added.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // `entity` is looked up but not used below.
                final MainMenuEntity entity = recommend_category.get(tab.getPosition());
                int position = tab.getPosition();
                // The pager switches to the same index, and its onPageSelected selects this tab
                // again. That lands in the empty onTabReselected, which ends the back-and-forth.
                binding.viewPager2.setCurrentItem(position);
                currentItemIndex = position;
                View customView = tab.getCustomView();
                if (customView != null) {
                    TextView tvSubTabName = customView.findViewById(R.id.tvSubTabName);
                    TextView tvSubTabName2 = customView.findViewById(R.id.tvSubTabName2);
                    // A selected tab gets an accent-coloured title and white subtitle on a rounded
                    // accent background; onTabUnselected restores black, grey and no background.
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
        for (int i = 0; i < recommend_category.size(); i++) {
            final MainMenuEntity entity = recommend_category.get(i);
            View view = getCustomView(entity);
            TabLayout.Tab tabTemp = tabLayout.newTab();
            tabTemp.setCustomView(view);
            tabLayout.addTab(tabTemp);
        }
        // Tab 0 must exist here because the categories were checked as non-empty; its view is also
        // marked selected so its layout can draw the selected state.
        View customView = tabLayout.getTabAt(0).getCustomView();
        customView.setSelected(true);

    }

    /**
     * Creates one HomeTabSonFragment per category id and attaches the pager adapter. The adapter
     * check makes this run once, and the order of fragments matches the tab order built in
     * initTabLayoutUi.
     */
    final void initTabPages(ArrayList<MainMenuEntity> recommend_category) {
        if (recommend_category == null || recommend_category.isEmpty()) return;
        if (binding.viewPager2.getAdapter() != null) return;
        for (int i = 0; i < recommend_category.size(); i++) {
            final MainMenuEntity entity = recommend_category.get(i);
            fragments.add(HomeTabSonFragment.newInstance(entity.id));
        }

        // Keeps up to four pages on each side of the current one alive, so switching nearby tabs
        // keeps their loaded lists.
        binding.viewPager2.setOffscreenPageLimit(4);
        binding.viewPager2.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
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
                HomeTabSonFragment fragment = (HomeTabSonFragment) super.instantiateItem(container, position);
                // Without this replacement, fragments would hold the new, unattached instances and
                // load calls would miss the visible page.
                fragments.set(position, fragment);
                return fragment;
            }
        });

        binding.viewPager2.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                // Moves the tab indicator with the swipe offset, so the tab bar follows a drag
                // before a page is settled.
                binding.tabLayout.setScrollPosition(i, v, true);
            }

            @Override
            public void onPageSelected(int i) {
                // Keeps the tab bar in step with swipes; selecting an already-selected tab only
                // triggers the empty reselect callback.
                binding.tabLayout.getTabAt(i).select();

                HomeTabSonFragment sonFragment = fragments.get(i);

                // A page loads its list only on its first visit, from page 1; going back to it
                // keeps what it already showed.
                if (sonFragment.isFirstRun()) {
                    // pageIndex is reset only for a first visit; onLoadMore recomputes it from the
                    // child itself, so the reset does not disturb other tabs.
                    pageIndex = 1;
                    sonFragment.doLoadList(pageIndex, (b) -> {
                        binding.smartHomeTab.finishRefresh();
                        binding.smartHomeTab.finishLoadMore();
                    });
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }


    /**
     * Inflates the two-line tab view with the category name and sub name, and tags it with the
     * category id.
     */
    private View getCustomView(MainMenuEntity catBean) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_layout_submenu, null);
        TextView tvSubTabName = view.findViewById(R.id.tvSubTabName);
        TextView tvSubTabName2 = view.findViewById(R.id.tvSubTabName2);
        tvSubTabName.setText(catBean.name);
        tvSubTabName2.setText(catBean.sub_name);
        view.setTag(catBean.id);

        return view;
    }

    /**
     * Null is treated as an empty list so the banner is always given data. Auto-play is on only
     * for two or more banners; for example, one banner gives size 1 and stays still.
     */
    final void setBanerData(ArrayList<IndexDataBean.BannerBean> index_banner) {
        if (index_banner == null) {
            index_banner = new ArrayList<>();
        }
        if (index_banner.size() > 1) {
            binding.includeHometabTopbody.banerMain.setAutoPlayAble(true);
        } else {
            binding.includeHometabTopbody.banerMain.setAutoPlayAble(false);
        }
        ArrayList<String> bannerList = new ArrayList<>();
        for (int i = 0; i < index_banner.size(); i++) {
            String imgs = index_banner.get(i).thumb;
            bannerList.add(imgs);
        }


        binding.includeHometabTopbody.banerMain.setData(bannerList, null);
        // The copy is needed because the lambda can only capture an effectively final variable. A
        // banner click at position p opens the link of the bean at the same index p whose thumb
        // was added to bannerList.
        final ArrayList<IndexDataBean.BannerBean> finalList = index_banner;
        binding.includeHometabTopbody.banerMain.setDelegate((banner, itemView, model, position) -> {
            IndexDataBean.BannerBean bannerBean = finalList.get(position);
            String link = bannerBean.link;
            TurnUtils.appTurnTo(getActivity(), link, null);
        });
    }

    /**
     * Shows the unread-message dot when isHasMsg is true. Any exception, such as one raised while
     * the binding is not ready, is printed and ignored so the caller is not interrupted.
     */
    public void onGetMsgCount(boolean isHasMsg) {
        try {
            binding.includeHometabTitlebar.msgPoint.setVisibility(isHasMsg ? View.VISIBLE : View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hands the articles and the header views to MarqueeNoteHelp, then starts the strip scrolling
     * and makes it visible.
     */
    final void initHomeToutiao(ArrayList<IndexDataBean.ArticleBean> articles) {
        LinearLayout llArticle = binding.includeHometabTopbody.llArticle;
        ImageView imgHead = binding.includeHometabTopbody.ivArticleMore;
        MarqueeNoteHelp.setRollingArticle(binding.includeHometabTopbody.marqueeView, articles, llArticle, imgHead, getActivity());
        binding.includeHometabTopbody.marqueeView.startFlipping();
        binding.includeHometabTopbody.marqueeView.setVisibility(View.VISIBLE);

    }

    @Override
    public void onStart() {
        super.onStart();
        // Flipping is started and stopped with the fragment's visibility (onStart and onStop), so
        // the strip does not run while the screen is off view.
        if (binding.includeHometabTopbody.marqueeView != null) {
            binding.includeHometabTopbody.marqueeView.startFlipping();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (binding.includeHometabTopbody.marqueeView != null) {
            binding.includeHometabTopbody.marqueeView.stopFlipping();
        }
    }

    /**
     * Created lazily on first resume and reused afterwards.
     */
    private ClipboardHelp help;

    @Override
    public void onResume() {
        super.onResume();
        if (help == null)
            help = new ClipboardHelp(this.getActivity());
        // Asked again on every resume, not only the first.
        help.getMesTipsData();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The current pager item gets the page after the last one it loaded itself, so each tab
        // pages on its own; onRefresh restarts the shown tab at 1.
        if (fragments.size() > 0) {
            HomeTabSonFragment sonFragment = fragments.get(binding.viewPager2.getCurrentItem());
            // For example, a child whose own page index is 2 is asked for page 3.
            pageIndex = sonFragment.getPageIndex() + 1;
            sonFragment.doLoadList(pageIndex, (b) -> {
                binding.smartHomeTab.finishRefresh();
                binding.smartHomeTab.finishLoadMore();
            });
        } else {
            // With no child pages there is nothing to load, so the load-more state ends at once.
            binding.smartHomeTab.finishLoadMore();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        // Reset before the request so the child reload in getIndexData starts from page 1; the
        // request shows a loading indicator on the activity.
        pageIndex = 1;
        getIndexData(true);
    }


    /**
     * Cleared on first use so the announcement appears at most once per fragment instance, across
     * all later refreshes.
     */
    private boolean isShowADVDialog = true;

    public void showADVDialog(IndexDataBean.Announcement ac) {
        if (ac == null) return;
        if (isShowADVDialog) {
            isShowADVDialog = false;
            // An image announcement takes priority: it is shown only after its bitmap loads, and
            // nothing appears if loading gives no bitmap. A text-only announcement shows a
            // two-button dialog instead.
            if (!TextUtils.isEmpty(ac.thumb)) {
                GlideUtil.loadBitmapByUrl(getActivity(), ac.thumb, new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        if (resource != null) {
                            new AdvSingleImageDialog(getActivity(), ac, resource).show();
                        }
                    }
                });
            } else if (!TextUtils.isEmpty(ac.content)) {
                DialogManager.doubleButtonDialog(mContext, R.string.dialog_title_hint, ac.content, R.string.dialog_btn_ensure, R.string.dialog_btn_cancel, (dialog, which) -> {
                    // Confirm follows the announcement link and closes the dialog; cancel only
                    // closes it.
                    if (which == DialogAction.POSITIVE) {
                        TurnUtils.appTurnTo(getActivity(), ac.link, null);
                        dialog.dismiss();
                    } else if (which == DialogAction.NEGATIVE) {
                        dialog.dismiss();
                    }
                }).build().show();
            }

        }
    }
}

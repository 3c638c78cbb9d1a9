/*
 * Shows three tutorial tabs whose content comes from /api/app/searchinfo: two pages built by
 * WebPage from one string each, and one list page built by RecyclerViewPage, swapped into a single
 * container. initView first selects the second tab and renders it with empty content. The request
 * then fills save_money, make_money and new_see and re-renders whichever tab is current. Each tab
 * switch goes through changeTabStyle for the highlight and showPage for the content, and the views
 * are bound by ButterKnife between onCreateView and onDestroyView.
 */
package com.zalvevio.ui.main.tmall;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.zalvevio.R;
import com.zalvevio.base.BaseFragment;
import com.zalvevio.beans.TmallTeachBean;
import com.zalvevio.http.HttpUtil;
import com.zalvevio.http.LoadingJsonCallback;
import com.zalvevio.http.ResponseDataBean;
import com.zalvevio.router.MyRouter;
import com.zalvevio.ui.main.tmall.page.RecyclerViewPage;
import com.zalvevio.ui.main.tmall.page.WebPage;
import com.zalvevio.utils.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TmallFragment extends BaseFragment {

    private String mTag;
    Unbinder unbinder;
    @BindView(R.id.tl_tmall_navigater)
    SegmentTabLayout tlTmallNavigater;
    @BindView(R.id.fl_item_laod_more)
    FrameLayout flItemLaodMore;
    @BindView(R.id.tv_l01)
    TextView tvL01;
    @BindView(R.id.tv_l02)
    TextView tvL02;
    @BindView(R.id.tv_l03)
    TextView tvL03;
    @BindView(R.id.tv_line_l01)
    TextView tvLineL01;
    @BindView(R.id.tv_line_l02)
    TextView tvLineL02;
    @BindView(R.id.fl_tmall)
    FrameLayout flTmall;
    @BindView(R.id.nsv_tmall)
    NestedScrollView nsvTmall;
    @BindView(R.id.v_show)
    View vShow;
    private String[] mTitles = {
            "省钱教程", "赚钱教程", "新手必看"
    };

    private String save_money;
    private String make_money;
    private List<TmallTeachBean.NewSeeBean> new_see;

    /**
     * Positions 0 to 2 each restyle and re-render their tab; any other position is ignored, and
     * reselecting a tab does nothing.
     */
    private OnTabSelectListener onTabSelectListener = new OnTabSelectListener() {
        @Override
        public void onTabSelect(int position) {
            switch (position) {
                case 0:
                    changeTabStyle(0);
                    showPage(0);
                    break;
                case 1:
                    changeTabStyle(1);
                    showPage(1);
                    break;
                case 2:
                    changeTabStyle(2);
                    showPage(2);
                    break;
            }
        }

        @Override
        public void onTabReselect(int position) {

        }
    };


    /**
     * The tag is kept in a field on the instance, not in the arguments bundle.
     */
    public static Fragment getIns(String tabHomeDefine) {
        TmallFragment tmallFragment = new TmallFragment();
        tmallFragment.mTag = tabHomeDefine;
        return tmallFragment;
    }


    @Override
    protected void initView(View view) {

        // initDefault fills the container with tab 1 while the request runs. The tab listener is
        // attached last, so setCurrentTab in initDefault cannot reach onTabSelect.
        Tools.setTitleModeShow(getActivity(), vShow);
        initDefault();
        getSearchTeach();
        tlTmallNavigater.setOnTabSelectListener(onTabSelectListener);
    }

    /**
     * Every call discards the old page and builds a new WebPage or RecyclerViewPage, so nothing
     * from the previous tab is reused. Null content is first replaced with an empty string or an
     * empty list, so a tab picked before the response arrives shows an empty page. Any position
     * other than 0 or 1 gets the list page.
     */
    private void showPage(int position) {

        flTmall.removeAllViews();
        View view = null;
        // Any exception thrown inside is ignored and leaves the container empty, because
        // removeAllViews has already run.
        try {
            if (position == 0) {
                if (save_money == null) {
                    save_money = "";
                }
                WebPage webPage = new WebPage(getContext(), nsvTmall);
                view = webPage.initView();
                webPage.initData(save_money);
            } else if (position == 1) {
                if (make_money == null) {
                    make_money = "";
                }
                WebPage webPage = new WebPage(getContext(), nsvTmall);
                view = webPage.initView();
                webPage.initData(make_money);
            } else {
                if (new_see == null) {
                    new_see = new ArrayList<>();
                }
                RecyclerViewPage recyclerViewPage = new RecyclerViewPage(getContext());
                view = recyclerViewPage.initView();
                recyclerViewPage.initData(new_see);
            }
            flTmall.addView(view);
        } catch (Exception e) {

        }


    }

    /**
     * tvLineL01 is lit for tabs 0 and 1, and tvLineL02 for tabs 1 and 2, so the middle tab lights
     * both. Exactly one of the three labels is selected, and any position other than 0 or 1 is
     * styled as tab 2.
     */
    private void changeTabStyle(int position) {
        if (position == 0) {
            tvL01.setSelected(true);
            tvL02.setSelected(false);
            tvL03.setSelected(false);

            tvLineL01.setSelected(true);
            tvLineL02.setSelected(false);
        } else if (position == 1) {
            tvL01.setSelected(false);
            tvL02.setSelected(true);
            tvL03.setSelected(false);

            tvLineL01.setSelected(true);
            tvLineL02.setSelected(true);
        } else {
            tvL01.setSelected(false);
            tvL02.setSelected(false);
            tvL03.setSelected(true);

            tvLineL01.setSelected(false);
            tvLineL02.setSelected(true);
        }
    }

    /**
     * setTabData must come before setCurrentTab, since index 1 refers to the second of the three
     * titles.
     */
    private void initDefault() {
        tlTmallNavigater.setTabData(mTitles);
        tlTmallNavigater.setCurrentTab(1);
        changeTabStyle(1);
        showPage(1);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Binding needs the root that the base class has already inflated; only after this are the
        // @BindView fields set.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        //绑定Butterknife初始化xml组件
        unbinder = ButterKnife.bind(this, rootView);

        return rootView;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls every bound view field, which is why loadTmallTeach checks flTmall and
        // tlTmallNavigater for null.
        unbinder.unbind();
    }


    @Override
    protected int initContentView() {
        return R.layout.fragment_tmall;
    }


    @OnClick(R.id.ll_tmall_search)
    public void onViewClicked(View view) {
        // Only the search row is wired to this handler, so the id check just turns away any other
        // view.
        if (view.getId() != R.id.ll_tmall_search) return;
        MyRouter.GOODS_SEARCH(true);
    }


    /**
     * The request sends no parameters. On error, or on a response without data, nothing changes,
     * so the empty pages from initDefault stay.
     */
    private void getSearchTeach() {
        HashMap<String, String> map = new HashMap<>();
        HttpUtil.doRequest("/api/app/searchinfo", map).tag(this)
                .execute(new LoadingJsonCallback<ResponseDataBean<TmallTeachBean>>(getContext()) {

                    @Override
                    public void onSuccessConverted(ResponseDataBean<TmallTeachBean> bean) {
                        if (bean == null || bean.data == null) return;
                        TmallTeachBean tmallTeachBean = bean.data;
                        loadTmallTeach(tmallTeachBean);
                    }

                    @Override
                    public void onError(int code, String msg) {
                    }
                });
    }


    /**
     * This rebuilds the container with the page of the selected tab. save_money
     * and new_see may stay null until showPage replaces them.
     */
    private void loadTmallTeach(TmallTeachBean tmallTeachBean) {

        save_money = tmallTeachBean.save_money;
        make_money = tmallTeachBean.make_money;
        new_see = tmallTeachBean.new_see;
        if (make_money == null) {
            make_money = "";
        }
        // Views may already be unbound, look the container up again
        if (flTmall == null) {
            flTmall = mContentView.findViewById(R.id.fl_tmall);
        }

        if (flTmall != null) {
            // Re-renders the selected tab with the new content; without the tab layout it falls
            // back to tab 1, the same default that initDefault chooses.
            showPage(tlTmallNavigater != null ? tlTmallNavigater.getCurrentTab() : 1);
        }

    }


}

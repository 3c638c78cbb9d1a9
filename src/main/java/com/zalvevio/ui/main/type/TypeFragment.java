/*
 * Shows the category tab, which has a toggle handle, a title that opens goods search, and labels
 * for price, category, brand and spec. ButterKnife binds the views in onCreateView and releases
 * them in onDestroyView. During setup the handle icon is drawn from switch_status and the three
 * non-price labels get a fixed icon. Clicks go to topSearch: the handle flips switch_status and
 * redraws, and price flips the first ChoiceBean and redraws its icon from the new state.
 */
package com.zalvevio.ui.main.type;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zalvevio.R;
import com.zalvevio.base.BaseFragment;
import com.zalvevio.router.MyRouter;
import com.zalvevio.ui.search.ChoiceBean;
import com.zalvevio.utils.iconswitch.SwitchIconUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @descpration 分类区
 */
public class TypeFragment extends BaseFragment {

    /**
     * Set only through getIns.
     */
    private String mTag;
    @BindView(R.id.tv_handle)
    TextView tvHandle;
    @BindView(R.id.elv_type_navigator)
    ExpandableListView elvTypeNavigator;
    @BindView(R.id.rcv_type_list)
    RecyclerView rcvTypeList;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_brand)
    TextView tvBrand;
    @BindView(R.id.tv_spec)
    TextView tvSpec;
    Unbinder unbinder;

    /**
     * Holds the last chosen drawable id. Each method that draws an icon writes to it first, so it
     * carries no lasting state.
     */
    private int res;

    /**
     * Starts false, so the handle's first icon is tab_cart_s_v2.
     */
    private boolean switch_status;

    private ChoiceBean choiceBean;

    private List<ChoiceBean> choiceBeanList;

    /**
     * The tag is stored directly on the instance, not in the fragment's arguments.
     */
    public static Fragment getIns(String tag) {
        TypeFragment typeFragment = new TypeFragment();
        typeFragment.mTag = tag;
        return typeFragment;
    }

    @Override
    protected int initContentView() {
        return R.layout.fragment_type;
    }

    @Override
    protected void initView(View view) {
        switchDiffContent();

        // Builds the list that topSearch reads for price clicks.
        loadChoiceData();
    }

    /**
     * 改变选择状态
     *
     * @param textView 改变的View
     * @param status   当前状态
     */
    private void changeChoiceStatus(TextView textView, boolean status) {
        // Only the price label follows a state: true gives tab_cart_s_v2 and false gives
        // tab_cart_n_v2. Any other label always gets tab_home_n_v2.
        if (textView.equals(tvPrice)) {
            res = getCurrRes(status);
        } else {
            res = getSameCurrRes();
        }
        setCurrIcon(textView, res);
    }

    private void setCurrIcon(TextView tvPrice, int res) {
        // icon drawn at position 3
        SwitchIconUtil.switchIcon(getContext(), res, 0, 0, 40, 40, tvPrice, 3);
    }

    private void loadChoiceData() {
        // The order matters, because topSearch reads the price entry with get(0).
        choiceBeanList = new ArrayList<>();
        choiceBeanList.add(new ChoiceBean(1, "价格"));
        choiceBeanList.add(new ChoiceBean(2, "类别"));
        choiceBeanList.add(new ChoiceBean(3, "品牌"));
        choiceBeanList.add(new ChoiceBean(4, "规格"));

        // Type, brand and spec start with tab_cart_n_v2. Price gets no icon at this point.
        res = R.drawable.tab_cart_n_v2;

        setCurrIcon(tvType, res);
        setCurrIcon(tvBrand, res);
        setCurrIcon(tvSpec, res);
    }

    @OnClick({R.id.tv_title, R.id.tv_handle,
            R.id.tv_price, R.id.tv_type,
            R.id.tv_brand, R.id.tv_spec})
    public void topSearch(View view) {
        // Only the handle, title and price ids have a case here. Type, brand and spec are bound to
        // this method but match none of them.
        switch (view.getId()) {
            case R.id.tv_handle:
                switch_status = !switch_status;
                switchDiffContent();
                break;
            case R.id.tv_title:
                MyRouter.GOODS_SEARCH(false);
                break;
            case R.id.tv_price:
                // For example, if the price entry is not chosen, this click makes it chosen and
                // changeChoiceStatus draws tab_cart_s_v2. The next click reverses both.
                choiceBean = choiceBeanList.get(0);
                choiceBean.setChoice(!choiceBean.isChoice());
                changeChoiceStatus(tvPrice, choiceBean.isChoice());
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds after super so the view from the base class is the root for the search. The
        // returned unbinder is used in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * 切换不同内容
     */
    private void switchDiffContent() {
        // True shows tab_cart_n_v2 and false shows tab_cart_s_v2, which is the opposite of
        // getCurrRes's mapping for price.
        if (switch_status) {
            res = R.drawable.tab_cart_n_v2;
        } else {
            res = R.drawable.tab_cart_s_v2;
        }
        // icon drawn at position 2
        SwitchIconUtil.switchIcon(getContext(), res, 0, 0, 60, 60, tvHandle, 2);
    }

    private int getCurrRes(boolean open) {
        int result = open ? R.drawable.tab_cart_s_v2 : R.drawable.tab_cart_n_v2;
        return result;
    }

    private int getSameCurrRes() {
        return R.drawable.tab_home_n_v2;
    }
}

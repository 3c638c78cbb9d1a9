/*
 * Shows the shopping cart as a list, lets the user select items, change quantities and delete
 * them, and shows the selected total. getCarList loads the server cart; updateCart and deleteCart
 * send each change to the server and, on success, apply the same change to the local list instead
 * of reloading. mSelectList holds the selected item objects and drives the total, the button
 * count, the select-all box and the delete ids. The text of tvHandle doubles as the mode flag:
 * "管理" means checkout mode and "完成" means delete mode. A bus event tagged evenbus_refresh_cart
 * reloads the list.
 */
package com.zalvevio.ui.main;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.zalvevio.R;
import com.zalvevio.base.BaseFragment;
import com.zalvevio.beans.CarListBean;
import com.zalvevio.helper.observer.event.DefaultEvent;
import com.zalvevio.http.HttpUtil;
import com.zalvevio.http.LoadingJsonCallback;
import com.zalvevio.http.ResponseDataBean;
import com.zalvevio.router.MyRouter;
import com.zalvevio.utils.AlertUtil;
import com.zalvevio.utils.ToastUtil;
import com.zalvevio.utils.Tools;
import com.zalvevio.utils.glide.GlideUtil;
import com.zalvevio.views.EmptyView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * Describe: 购物车界面
 */

public class CartFragment extends BaseFragment {

    /**
     * Tag for the bus event that refreshCart subscribes to; posting a DefaultEvent with this tag
     * reloads the first page of the cart.
     */
    public static final String evenbus_refresh_cart ="event_refresh_cart";
    @BindView(R.id.ic_back)
    ImageView icBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.v_show)
    View vShow;
    @BindView(R.id.title_line)
    View line;
    @BindView(R.id.rv_goods_car)
    RecyclerView rvGoodsCar;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.cb_select_all)
    CheckBox cbSelectAll;
    @BindView(R.id.cart_empty)
    EmptyView cartEmpty;
    @BindView(R.id.tv_handle)
    TextView tvHandle;
    @BindView(R.id.rlayout_go_pay)
    RelativeLayout rlayout_go_pay;
    @BindView(R.id.tv_go_pay)
    TextView tvGoPay;

    private ShopCarAdapter mAdapter;
    /**
     * Only ever set to 1 in this class; getCarList uses it only to choose between replacing the
     * list and appending to it, and no page number is sent.
     */
    private int mPage = 1;
    /**
     * Compared with the size of a non-empty response to decide whether to stop load-more; with 1,
     * no non-empty response is smaller.
     */
    private int mPageSize = 1;
    /**
     * Holds the same ItemsBean instances as the adapter's data whose status is "y"; deleteCart
     * removes them from the adapter list by contains/remove on these objects.
     */
    private List<CarListBean.ItemsBean> mSelectList = new ArrayList<>();
    /**
     * Handle text in checkout mode; the mode checks compare tvHandle's current text against this
     * constant.
     */
    private static final String HANDLE_TXT_EDIT = "管理";
    /**
     * Handle text in delete mode; setTotalPrice checks for it to keep the button label in the
     * right mode.
     */
    private static final String HANDLE_TXT_CONFIRM = "完成";
    /**
     * Number of items in the cart, shown in the title as "购物车(n)".
     */
    private int mNum;

    /**
     * Builds the fragment with the given tag stored in its arguments under "_tag".
     */
    public static CartFragment getIns(String tag) {
        CartFragment fragment = new CartFragment();
        Bundle bundle = new Bundle();
        bundle.putString("_tag", tag);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int initContentView() {
        return R.layout.fragment_cart;
    }

    @Override
    protected void initView(View view) {
        Tools.setTitleModeShow(getActivity(), vShow);
        icBack.setVisibility(View.GONE);
        line.setVisibility(View.GONE);
        tvTitle.setText("购物车");
        // Puts the screen into checkout mode with a count of 0, so tvHandle holds "管理" before any
        // data arrives and the mode checks have a defined starting state.
        showCartStatus(0);

        initAdapter();

        // The empty view's button asks the host MainActivity to switch to the home tab; the cast
        // assumes this fragment sits in a MainActivity.
        cartEmpty.setOnBtn1ClickListener(view1 -> ((MainActivity) getActivity()).changeTab(DefaultEvent.main_position_home));
    }

    /**
     * Enters delete mode: hides the total, relabels the main button as delete with the selected
     * count, and sets the handle text to "完成", which flips the mode flag.
     */
    private void showGoodsEditStatus(int num) {
        tvTotalPrice.setVisibility(View.GONE);
        tvGoPay.setText("删除(" + num + ")");
        tvGoPay.setBackgroundResource(R.drawable.buy_btn_selector_goods_detail);
        tvHandle.setText(HANDLE_TXT_CONFIRM);
    }

    /**
     * Enters checkout mode: shows the total, labels the button for checkout with the selected
     * count, and restores the handle text to "管理".
     */
    private void showCartStatus(int num) {
        tvTotalPrice.setVisibility(View.VISIBLE);
        tvGoPay.setText("去结算(" + num + ")");
        tvGoPay.setBackgroundResource(R.drawable.buy_btn_selector_cart_confirm);
        tvHandle.setText(HANDLE_TXT_EDIT);
    }

    @Override
    protected void lazyLoad() {

        getCarList();

    }

    /**
     * Runs on the main thread, so it can touch views; resets to page 1 so the response replaces
     * the list and rebuilds the selection.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = evenbus_refresh_cart)
    public void refreshCart(DefaultEvent event) {
        mPage = 1;
        getCarList();
    }

    private void initAdapter() {
        // Pull-to-refresh reloads from page 1; getCarList's callbacks stop the spinner.
        refreshLayout.setOnRefreshListener(() -> {
            mPage = 1;
            getCarList();
        });

        rvGoodsCar.setLayoutManager(new LinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL, false));
        mAdapter = new ShopCarAdapter(R.layout.fragment_cart_goods_item);
        rvGoodsCar.setAdapter(mAdapter);

        // Child clicks arrive here only for views that convert registered with addOnClickListener;
        // the view id picks the action for the item at that position.
        rvGoodsCar.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                CarListBean.ItemsBean bean = mAdapter.getItem(position);

                switch (view.getId()) {
                    case R.id.cb_select_item:
                        String status;
                        // Flips the item's selection; any status other than "y" becomes "y". The
                        // quantity 0 tells updateCart to leave the count out of the request.
                        if (bean.status.equals("y")) {
                            status = "n";
                        } else {
                            status = "y";
                        }
                        updateCart(bean.id, 0, status, position);
                        break;
                    case R.id.iv_shop_pic_item:
                        MyRouter.GOODS_DETAIL(getActivity(), bean.goods_id,null,bean.goods_type);
                        break;
                    case R.id.tv_add_item:
                        // Stops at the stock level: with count 3 and store_nums "3", add is 4,
                        // which exceeds 3, so no request is sent.
                        int add = bean.count + 1;
                        if (add > Integer.parseInt(bean.store_nums)) {
                            return;
                        }
                        updateCart(bean.id, add, null, position);
                        break;
                    case R.id.tv_subtract_item:
                        int
                                sub = bean.count - 1;
                        // Keeps the count at least 1: count 1 gives 0 and returns, so an item
                        // leaves the cart only through delete mode.
                        if (sub <= 0) {
                            return;
                        }
                        updateCart(bean.id, sub, null, position);
                        break;
                    case R.id.tv_shop_name_item:
                        MyRouter.GOODS_DETAIL(getActivity(), bean.goods_id,null,bean.goods_type);
                        break;
                    case R.id.tv_goods_status:
                        MyRouter.GOODS_DETAIL(getActivity(), bean.goods_id,null,bean.goods_type);
                        break;
                }

            }
        });


    }

    @OnClick({R.id.tv_handle, R.id.tv_go_pay, R.id.cb_select_all})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.tv_handle:
                // Toggles between checkout and delete mode; the current selection count carries
                // over to the new button label.
                if (HANDLE_TXT_EDIT.equals(tvHandle.getText())) {
                    showGoodsEditStatus(mSelectList.size());
                } else {
                    showCartStatus(mSelectList.size());
                }
                break;

            case R.id.cb_select_all:
                // Selects all when any item is unselected, otherwise clears all; a null cart id
                // makes updateCart send only the status and treat the call as select-all.
                if (mSelectList.size() < mAdapter.getData().size()) {
                    updateCart(null, 0, "y", 0);
                } else {
                    updateCart(null, 0, "n", 0);
                }
                break;

            case R.id.tv_go_pay:
                // Checkout mode: needs at least one selected item and none with store_nums "0"
                // before opening the order screen.
                if (HANDLE_TXT_EDIT.equals(tvHandle.getText())) {
                    if (mSelectList.size() == 0) {
                        ToastUtil.show("请选择要购买的商品");
                        return;
                    }
                    for (int i = 0; i < mSelectList.size(); i++) {
                        //当选中的商品已经售完
                        if ("0".equals(mSelectList.get(i).store_nums)) {
                            ToastUtil.show("存在已售完的商品");
                            return;
                        }
                    }
                    MyRouter.WRITE_ORDER();
                } else {
                    // Delete mode: needs a selection, then asks for confirmation before deleting.
                    if (mSelectList.size() == 0) {
                        ToastUtil.show("请选择要删除的商品");
                        return;
                    }
                    showDialog();
                }
                break;
        }
    }

    private void showDialog() {

        // Ensures getDeleteIds gets a non-empty selection, which its trailing-comma trim needs.
        if (mSelectList.size() == 0) {
            ToastUtil.show("请选择要删除的物品");
            return;
        }
        AlertUtil.show(getActivity(), "确定将这" + mSelectList.size() + "件物品删除？",
                "取消",
                "确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // -1 is DialogInterface.BUTTON_POSITIVE, the "确认" button; cancel only
                        // closes the dialog.
                        if (which == -1) {
                            deleteCart();
                        }
                    }
                }).setCancelable(false).setCanceledOnTouchOutside(false).setMessageTextColor(getResources().getColor(R.color.color_333333))
                .setNegativeButtonTextColor(getResources().getColor(R.color.common_blue))
                .setPositiveButtonTextColor(getResources().getColor(R.color.common_blue));
    }

    /**
     * 获取购物车列表
     */
    public void getCarList() {
        // No parameters are sent, so every call fetches the whole cart.
        HashMap<String, String> params = new HashMap<>();
        String url = "/api/cart/index";

        HttpUtil.doNeedSafeRequest(url, params).execute(
                new LoadingJsonCallback<ResponseDataBean<CarListBean>>(getActivity()) {
                    @Override
                    public void onError(int code, String msg) {
                        ToastUtil.show(msg);
                        // On failure, stops the refresh spinner if it runs and turns load-more
                        // off.
                        if (refreshLayout != null && refreshLayout.isRefreshing()) {
                            refreshLayout.setRefreshing(false);
                        }
                        mAdapter.loadMoreComplete();
                        mAdapter.setEnableLoadMore(false);
                    }

                    @Override
                    public void onSuccessConverted(ResponseDataBean<CarListBean> response) {
                        super.onSuccessConverted(response);
                        if (refreshLayout != null && refreshLayout.isRefreshing()) {
                            refreshLayout.setRefreshing(false);
                        }
                        // A response with at least one item shows the list, the pay bar and the
                        // handle and hides the empty view.
                        if (response.data != null && response.data.items.size() > 0) {
                            cartEmpty.setVisibility(View.GONE);
                            rlayout_go_pay.setVisibility(View.VISIBLE);
                            tvHandle.setVisibility(View.VISIBLE);

                            mNum = response.data.items.size();
                            if (mNum > 0) {
                                tvTitle.setText("购物车(" + mNum + ")");
                            } else {
                                tvTitle.setText("购物车");
                            }
                            // On page 1 the selection is rebuilt from server status. The
                            // select-all box and total are updated on each pass, so the last pass
                            // leaves them right: statuses y, n, y give two selected, the box
                            // unchecked and the total of those two.
                            if (mPage == 1) {
                                mSelectList.clear();
                                for (int i = 0; i < response.data.items.size(); i++) {
                                    if (response.data.items.get(i).status.equals("y")) {
                                        mSelectList.add(response.data.items.get(i));
                                    }
                                    cbSelectAll.setChecked(mSelectList.size() == response.data.items.size());
                                    setTotalPrice();
                                }
                                // Replaces the adapter data with the same item objects just put in
                                // mSelectList, which later contains/remove calls depend on.
                                mAdapter.setNewData(response.data.items);
                                if (response.data.items.size() < mPageSize) {
                                    mAdapter.loadMoreComplete();
                                    mAdapter.setEnableLoadMore(false);
                                }
                            } else {
                                mAdapter.loadMoreComplete();
                                if (response.data.items.size() < mPageSize) {
                                    mAdapter.loadMoreEnd();
                                }
                                // Appends later pages without touching the selection; not reached
                                // while mPage stays 1.
                                mAdapter.addData(response.data.items);
                            }

                        } else {
                            // An empty or null response on page 1 shows the empty view and resets
                            // the title, total and button text.
                            if (mPage != 1) {
                                mAdapter.loadMoreComplete();
                                mAdapter.loadMoreEnd();
                            } else {
                                // Passes null when the response has no data so the adapter clears
                                // its list.
                                mAdapter.setNewData(response.data != null ? response.data.items : null);
                                cartEmpty.setVisibility(View.VISIBLE);
                                rlayout_go_pay.setVisibility(View.GONE);
                                tvHandle.setVisibility(View.GONE);
                                tvTitle.setText("购物车");
                                tvTotalPrice.setText("合计：￥0");
                                tvGoPay.setText("去结算");
                            }

                        }
                    }
                }
        );

    }

    /**
     * 删除购物车商品
     */
    private void deleteCart() {
        // Sends the selected cart ids as one comma-joined value under "cart_ids".
        String id = getDeleteIds();
        HashMap<String, String> params = new HashMap<>();
        params.put("cart_ids", id);
        String url = "/api/cart/delete";

        HttpUtil.doSafeRequest(url, params).execute(
                new LoadingJsonCallback<ResponseDataBean<Object>>(getActivity()) {
                    @Override
                    public void onError(int code, String msg) {
                        ToastUtil.show(msg);
                    }

                    @Override
                    public void onSuccessConverted(ResponseDataBean<Object> response) {
                        super.onSuccessConverted(response);
                        ToastUtil.show("删除成功");
                        // The adapter's own backing list; removing from it changes what the
                        // adapter shows once notified.
                        List<CarListBean.ItemsBean> mList = mAdapter.getData();

                        for (int i = 0; i < mSelectList.size(); i++) {
                            if (mList.contains(mSelectList.get(i))) {
                                mList.remove(mSelectList.get(i));
                            }
                        }
                        mSelectList.clear();
                        mAdapter.notifyDataSetChanged();
                        // When the last item is gone, shows the empty view and returns to checkout
                        // mode with a count of 0.
                        if (mAdapter.getData().size() == 0) {
                            mNum = 0;
                            tvTitle.setText("购物车(" + mNum + ")");
                            cartEmpty.setVisibility(View.VISIBLE);
                            rlayout_go_pay.setVisibility(View.GONE);
                            tvHandle.setVisibility(View.GONE);
                            showCartStatus(mNum);
                        } else {
                            // Items remain: the screen stays in delete mode and only the title
                            // count changes.
                            mNum = mAdapter.getData().size();
                            cartEmpty.setVisibility(View.GONE);
                            rlayout_go_pay.setVisibility(View.VISIBLE);
                            tvHandle.setVisibility(View.VISIBLE);
                            tvTitle.setText("购物车(" + mNum + ")");
                        }
                        // The selection was cleared above, so the total and the button's count go
                        // back to zero.
                        setTotalPrice();
                    }
                }
        );
    }

    /**
     * 获取删除的id拼接
     */
    public String getDeleteIds() {
        // Joins ids with commas and trims the last one: ids 12 and 15 give "12,15," and then
        // "12,15". The selection must be non-empty, because trimming an empty string with length
        // minus 1 throws.
        String deleteID = "";
        for (int i = 0; i < mSelectList.size(); i++) {
            deleteID += mSelectList.get(i).id + ",";
        }
        deleteID = deleteID.substring(0, deleteID.length() - 1);
        return deleteID;
    }

    /**
     * 获取选中的id拼接
     */
    public String getSelectIds() {
        // Same comma join as getDeleteIds over the selected ids, with the same need for a
        // non-empty selection.
        String deleteID = "";
        for (int i = 0; i < mSelectList.size(); i++) {
            deleteID += mSelectList.get(i).id + ",";
        }
        deleteID = deleteID.substring(0, deleteID.length() - 1);
        return deleteID;
    }

    /**
     * Binds one cart row per ItemsBean; the clicks it registers are handled by the item touch
     * listener in initAdapter.
     */
    private class ShopCarAdapter extends BaseQuickAdapter<CarListBean.ItemsBean, BaseViewHolder> {

        public ShopCarAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, CarListBean.ItemsBean item) {
            // Lets the row's checkbox deliver clicks to onItemChildClick.
            helper.addOnClickListener(R.id.cb_select_item);

            helper.setText(R.id.tv_price_shop_item, "￥" + item.sell_price);
            helper.setText(R.id.tv_shop_name_item, item.name);

            // The checkbox shows the item's status; a failed update rebinds the row through this
            // line, which resets the box.
            helper.setChecked(R.id.cb_select_item, TextUtils.equals("y", item.status));

            // An item is in stock when store_nums is non-empty and not "0": the price turns red
            // and the quantity controls are shown. Otherwise the sold-out label shows, the price
            // turns grey and the controls are hidden.
            if (!TextUtils.isEmpty(item.store_nums) && !TextUtils.equals("0", item.store_nums)) {
                helper.getView(R.id.tv_goods_status).setVisibility(View.GONE);
                ((TextView) helper.getView(R.id.tv_price_shop_item)).setTextColor(mContext.getResources().getColor(R.color.color_fa2a3b));

                // recycled holders may come from a sold-out item with these hidden
                helper.getView(R.id.tv_num_item).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_add_item).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_subtract_item).setVisibility(View.VISIBLE);
                // Shows the count from the bean, which updateCart changes after a successful
                // quantity update.
                helper.setText(R.id.tv_num_item, "" + item.count);
                helper.addOnClickListener(R.id.tv_add_item);
                helper.addOnClickListener(R.id.tv_subtract_item);

            } else {
                // Sold-out branch; checkout refuses a selection that holds such an item.
                helper.getView(R.id.tv_goods_status).setVisibility(View.VISIBLE);
                ((TextView) helper.getView(R.id.tv_price_shop_item)).setTextColor(mContext.getResources().getColor(R.color.color_999999));

                helper.getView(R.id.tv_num_item).setVisibility(View.GONE);
                helper.getView(R.id.tv_add_item).setVisibility(View.GONE);
                helper.getView(R.id.tv_subtract_item).setVisibility(View.GONE);
            }

            // Picture, name and status label all open the goods detail screen through
            // onItemChildClick.
            helper.addOnClickListener(R.id.iv_shop_pic_item);
            helper.addOnClickListener(R.id.tv_shop_name_item);
            helper.addOnClickListener(R.id.tv_goods_status);

            ImageView iv = helper.getView(R.id.iv_shop_pic_item);

            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            GlideUtil.load(mContext, item.img, iv);

            // An item without a spec hides the spec line as INVISIBLE, so the row keeps its
            // height.
            if (!TextUtils.isEmpty(item.spec)) {
                helper.setText(R.id.tv_shop_style_item, item.spec);
                helper.getView(R.id.tv_shop_style_item).setVisibility(View.VISIBLE);

            } else {
                // INVISIBLE rather than GONE keeps rows with and without a spec the same height.
                helper.getView(R.id.tv_shop_style_item).setVisibility(View.INVISIBLE);

            }
        }
    }

    /**
     * 修改购物车数据
     *
     * @param cart_id    商品购物车id
     * @param goods_num  购物车数量
     * @param goods_status 是否选中 y-选中 n-不选
     * @param position   位置
     */
    private void updateCart(String cart_id, int goods_num, String goods_status, int position) {
        // Three call patterns are used: (id, 0, status) toggles one item, (id, n, null) sets its
        // quantity, and (null, 0, status) selects or clears all. Only the non-empty or non-zero
        // values are added to the request.
        HashMap<String, String> params = new HashMap<>();
        String url = "/api/cart/update";

        if (!TextUtils.isEmpty(cart_id))
            params.put("cart_id", cart_id);

        if (!TextUtils.isEmpty(goods_status))
            params.put("status", goods_status);

        if (goods_num != 0) {
            params.put("goods_num", "" + goods_num);
        }

        HttpUtil.doSafeRequest(url, params).execute(
                new LoadingJsonCallback<ResponseDataBean<Object>>(getActivity()) {

                    @Override
                    public void onError(int code, String msg) {
                        // On failure, a single-item call rebinds the row from its unchanged bean
                        // to undo the checkbox's own visual toggle; a select-all call flips the
                        // select-all box back.
                        if (!TextUtils.isEmpty(cart_id)) {
                            mAdapter.notifyItemChanged(position);
                        } else {
                            cbSelectAll.setChecked(!cbSelectAll.isChecked());
                        }
                        ToastUtil.show(msg);
                    }

                    @Override
                    public void onSuccessConverted(ResponseDataBean<Object> response) {
                        super.onSuccessConverted(response);
                        // Select-all success works out the new status again from the current
                        // selection rather than from goods_status, with the same rule as the click
                        // handler: 2 of 3 selected gives "y", and all three are marked and
                        // selected.
                        if (TextUtils.isEmpty(cart_id)) {
                            String status = "n";
                            if (mSelectList.size() < mAdapter.getData().size()) {
                                status = "y";
                            }
                            for (int j = 0; j < mAdapter.getData().size(); j++) {
                                mAdapter.getData().get(j).status = status;
                            }
                            mSelectList.clear();
                            if (status.equals("y")) {

                                mSelectList.addAll(mAdapter.getData());
                            }
                            mAdapter.notifyDataSetChanged();
                            setTotalPrice();
                        } else {

                            // Single-item success: updates the bean in place, since the adapter
                            // and mSelectList share it.
                            CarListBean.ItemsBean bean = mAdapter.getItem(position);

                            // No status means this was a quantity change.
                            if (TextUtils.isEmpty(goods_status)) {
                                bean.count = goods_num;
                            } else {
                                bean.status = goods_status;
                                // Deselecting removes the item from the selection and always
                                // unchecks select-all.
                                if (TextUtils.equals("n", bean.status)) {
                                    if (mSelectList.contains(mAdapter.getItem(position))) {
                                        mSelectList.remove(mAdapter.getItem(position));
                                    }
                                    cbSelectAll.setChecked(false);

                                } else {
                                    // Selecting adds the item and checks select-all once the
                                    // selection covers the whole list.
                                    mSelectList.add(mAdapter.getItem(position));
                                    if (mSelectList.size() == mAdapter.getData().size()) {
                                        cbSelectAll.setChecked(true);
                                    }
                                }

                            }
                            // Redraws all rows and recomputes the total and button count from the
                            // new state.
                            mAdapter.notifyDataSetChanged();
                            setTotalPrice();
                        }

                    }
                }
        );

    }

    /**
     * 设置选中总价
     */
    private void setTotalPrice() {
        // Refreshes the button label for the current mode before summing, so the count matches
        // mSelectList.
        if (HANDLE_TXT_CONFIRM.equals(tvHandle.getText())) {
            showGoodsEditStatus(mSelectList.size());
        } else {
            showCartStatus(mSelectList.size());
        }
        int num = 0;
        double price = 0;
        // Total is count times sell_price for each selected item: counts 2 at "9.90" and 1 at "5"
        // give 24.80. sell_price must parse as a double.
        for (int i = 0; i < mSelectList.size(); i++) {
            num = mSelectList.get(i).count;
            price += num * Double.parseDouble(mSelectList.get(i).sell_price);
        }
        // 保留2位小数
        String priceNum = String.format("%.2f", price);
        // Formats with String.format's default locale, so the decimal separator follows the device
        // settings.
        tvTotalPrice.setText("合计：￥" + priceNum);
    }
}

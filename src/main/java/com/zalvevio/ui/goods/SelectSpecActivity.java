/*
 * Presents a spec picker for one goods item received through the launching intent, then sends the
 * chosen spec and quantity onward over EventBus. Each spec row shows its values as chips. Picking
 * a chip records that value in mSpecMap under the row index and calls specQuery, which sends the
 * full selection to the server and stores the returned product in mSpecQueryBean. That response
 * sets the price, the stock, the quantity filter and whether the action buttons or the sold-out
 * label show. Goods without specs skip the request and build mSpecQueryBean locally from the
 * intent's stock. Cart and buy actions copy the typed quantity into mSpecQueryBean, post it under
 * a tag and close the screen.
 */
package com.zalvevio.ui.goods;

import android.support.annotation.LayoutRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.beloo.widget.chipslayoutmanager.gravity.IChildGravityResolver;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.zalvevio.R;
import com.zalvevio.base.BaseActivity;
import com.zalvevio.beans.GoodsDetailBean;
import com.zalvevio.beans.SpecQueryBean;
import com.zalvevio.http.HttpUtil;
import com.zalvevio.http.LoadingJsonCallback;
import com.zalvevio.http.ResponseDataBean;
import com.zalvevio.utils.JsonParser;
import com.zalvevio.utils.ToastUtil;
import com.zalvevio.utils.glide.GlideUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;

@Route(path = "/goods/spec")
public class SelectSpecActivity extends BaseActivity {
    /**
     * Launch modes read from the "type" extra; they decide which buttons showBtn shows and what
     * confirm does.
     */
    public static final int TYPE_ADD_CART = 1;
    public static final int TYPE_BUY = 2;
    public static final int TYPE_SELECT_SPEC = 3;

    @BindView(R.id.rl_parent)
    RelativeLayout rl_parent;
    @BindView(R.id.rv_spec)
    RecyclerView rvSpec;
    @BindView(R.id.tv_subtract_item)
    TextView tvSubtractItem;
    @BindView(R.id.tv_num_item)
    EditText tvNumItem;
    @BindView(R.id.tv_add_item)
    TextView tvAddItem;
    @BindView(R.id.tv_sellOver)
    TextView tvSellOver;
    @BindView(R.id.tv_addCart)
    TextView tvAddCart;
    @BindView(R.id.tv_buy)
    TextView tvBuy;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.iv_goods_pic)
    ImageView ivGoodsPic;
    @BindView(R.id.tv_name_goods)
    TextView tvNameGoods;
    @BindView(R.id.tv_price_goods)
    TextView tvPriceGoods;
    @BindView(R.id.tv_store_num_goods)
    TextView tvStoreNumGoods;

    /**
     * Spec rows of the current goods; row index i here is also the key used in mSpecMap.
     */
    private List<GoodsDetailBean.SpecBean> mSpec = new ArrayList<>();
    /**
     * Scratch list rebuilt on each specQuery call. It holds one specData per row in row order and
     * is serialized as the request's specJSON.
     */
    private List<GoodsDetailBean.SpecBean.ValueBean.SpecDataBean> mSelectList = new ArrayList<>();
    /**
     * Chosen value per spec row, keyed by row index. specQuery sends a request only once this
     * holds an entry for every row.
     */
    private Map<Integer, GoodsDetailBean.SpecBean.ValueBean> mSpecMap = new HashMap<>();
    private MyAdapter mAdapter;
    /**
     * Goods read from the "goodsBean" extra; initView shows a toast and closes the screen when it
     * is absent.
     */
    public GoodsDetailBean mCurGoodsBean;
    private int mType;
    /**
     * Null until a spec query succeeds and again after one fails, or built locally when the
     * goods have no specs.
     * While it is null, cart and buy clicks do nothing.
     */
    private SpecQueryBean mSpecQueryBean;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_select_spec);
    }

    @Override
    protected void initView() {
        mCurGoodsBean = (GoodsDetailBean) getIntent().getSerializableExtra("goodsBean");
        // Without a "type" extra the screen behaves as TYPE_SELECT_SPEC, which shows both the cart
        // and buy buttons.
        mType = getIntent().getIntExtra("type",TYPE_SELECT_SPEC);
        if(mCurGoodsBean==null){
            ToastUtil.show("获取商品数据失败,请重试");
            finish();
            return;
        }

        if(mCurGoodsBean.spec!=null) {
            mSpec.addAll(mCurGoodsBean.spec);
        }
        // Buttons show as not sold out until stock is known; initData or the spec query response
        // re-evaluates this.
        showBtn(mType,false);

        // Quantity starts at 1, the lower bound that the input filter later enforces.
        tvNumItem.setText("1");
        tvNameGoods.setText(mCurGoodsBean.name);
        GlideUtil.load(this,mCurGoodsBean.img,ivGoodsPic);
        tvPriceGoods.setText("￥"+mCurGoodsBean.cost_price);
        tvStoreNumGoods.setText("库存"+mCurGoodsBean.store_nums);

        // Runs after the header is filled; with no specs, the raw stock text from the goods is the
        // only stock source.
        initData(mCurGoodsBean.store_nums);
    }

    /**
     * Sold out hides every action and shows only the sold-out label. Otherwise TYPE_SELECT_SPEC
     * offers cart and buy directly, while TYPE_ADD_CART and TYPE_BUY show one confirm button that
     * is routed through confirm. A type matching no case leaves the three action buttons as they
     * were.
     */
    private void showBtn(int type,boolean isSellOver) {
        if(isSellOver){
            tvConfirm.setVisibility(View.GONE);
            tvAddCart.setVisibility(View.GONE);
            tvBuy.setVisibility(View.GONE);
            tvSellOver.setVisibility(View.VISIBLE);

            return;
        }

        tvSellOver.setVisibility(View.GONE);
        switch (type){
            case TYPE_SELECT_SPEC:
                tvConfirm.setVisibility(View.GONE);
                tvAddCart.setVisibility(View.VISIBLE);
                tvBuy.setVisibility(View.VISIBLE);
                break;
            case TYPE_ADD_CART:
                tvConfirm.setVisibility(View.VISIBLE);
                tvAddCart.setVisibility(View.GONE);
                tvBuy.setVisibility(View.GONE);
                break;
            case TYPE_BUY:
                tvConfirm.setVisibility(View.VISIBLE);
                tvAddCart.setVisibility(View.GONE);
                tvBuy.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Sets up the outer list of spec rows, then takes either the server query path for goods with
     * specs or the local path for goods without specs.
     */
    private void initData(String store_nums) {
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvSpec.setLayoutManager(manager);
        mAdapter = new MyAdapter(R.layout.item_goods_detail_spec);
        rvSpec.setAdapter(mAdapter);

        mAdapter.setNewData(mSpec);

        if (mSpec.size() > 0) {
            rvSpec.setVisibility(View.VISIBLE);

            // Seeds each row with its first value, matching the first chip that SpecSelectAdapter
            // checks by default, so the first query can run with no user taps. Each spec is
            // expected to hold at least one value.
            for(int i=0;i<mSpec.size();i++){
                mSpecMap.put(i,mSpec.get(i).value.get(0));
            }

            // mSpecMap now has an entry for every row, so this sends the first query right away.
            specQuery();

        } else {
            // No specs: the query result is built locally with product_id "0" and the goods'
            // stock, so cart and buy work without a request.
            mSpecQueryBean = new SpecQueryBean();
            mSpecQueryBean.product_id="0";
            mSpecQueryBean.store_nums=store_nums;
            rvSpec.setVisibility(View.GONE);
            int stock;
            // Unparseable stock counts as 0. That makes the filter range 1..0 and shows the
            // sold-out state.
            try {
                stock = Integer.parseInt(store_nums);
            } catch (Exception e) {
                e.printStackTrace();
                stock = 0;
            }
            InputFilter[] filters ={new InputFilterMinMax(1,stock)};
            tvNumItem.setFilters(filters);
            showBtn(mType,stock<1);
        }
    }

    /**
     * Outer adapter: one row per spec, with the spec's name and a nested chip list of its values.
     */
    private class MyAdapter extends BaseQuickAdapter<GoodsDetailBean.SpecBean, BaseViewHolder> {

        public MyAdapter(@LayoutRes int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(final BaseViewHolder helper, GoodsDetailBean.SpecBean item) {
            helper.setText(R.id.tv_name_spec, item.name);

            final RecyclerView view = helper.getView(R.id.rv_spec_item);
            // A recycled row that already has a nested adapter only swaps its data, so the layout
            // manager and click listener are attached once per row view.
            if (view.getAdapter() == null) {
                ArrayList<GoodsDetailBean.SpecBean.ValueBean> spec = item.value;
                view.setLayoutManager(createManager());

                SpecSelectAdapter adapter = new SpecSelectAdapter(R.layout.item_goods_detail_spec_child);

                view.setAdapter(adapter);

                view.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
                    @Override
                    public void onSimpleItemClick(BaseQuickAdapter baseAdapter, View adapterView, int position) {
                        SpecSelectAdapter adapter = (SpecSelectAdapter) baseAdapter;
                        // Tapping the chip that is already selected does nothing, which avoids a
                        // repeat query.
                        if (adapter.getBooleanArray().get(position)) {
                            return;
                        }

                        // Single choice within a row: all marks are cleared before the tapped
                        // position is set, then the chips are redrawn.
                        adapter.getBooleanArray().clear();
                        adapter.getBooleanArray().put(position, true);
                        baseAdapter.notifyDataSetChanged();


                        GoodsDetailBean.SpecBean.ValueBean valueBean = (GoodsDetailBean.SpecBean.ValueBean) baseAdapter.getItem(position);

                        // The outer row position is read at click time from the captured holder,
                        // so the choice lands on the row this view currently shows.
                        mSpecMap.put(helper.getLayoutPosition(),valueBean);

                        // Each new choice triggers a fresh query for the resulting combination.
                        specQuery();

                    }
                });
                adapter.setNewData(item.value);

            } else {
                BaseQuickAdapter adapter = (BaseQuickAdapter) view.getAdapter();
                adapter.setNewData(item.value);
            }
        }
    }

    /**
     * Builds the flowing chip layout for a row's values, with every chip left-aligned and
     * scrolling disabled inside the row.
     */
    private ChipsLayoutManager createManager() {
        return ChipsLayoutManager.newBuilder(this)
                .setGravityResolver(new IChildGravityResolver() {
                    @Override
                    public int getItemGravity(int position) {
                        return Gravity.LEFT;
                    }
                })
                .setScrollingEnabled(false)
                .setOrientation(1)
                .setRowStrategy(1)
                .withLastRow(true)
                .build();
    }

    /**
     * Every click bound on this screen arrives here and is told apart by view id.
     */
    @OnClick({R.id.iv_delete, R.id.rl_content, R.id.tv_subtract_item, R.id.tv_add_item,R.id.tv_buy,R.id.tv_confirm,R.id.rl_parent,R.id.tv_addCart})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_delete:
                finish();
                break;
            // No action; having a listener makes this view consume the tap instead of passing it
            // on.
            case R.id.rl_content:
                break;
            case R.id.tv_subtract_item:
                // Text that does not parse leaves num at 0, so the count stays unchanged; this
                // button never takes the count below 1.
                int num=0;
                try {
                    num = Integer.parseInt(tvNumItem.getText().toString());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                if(num>1){
                    num--;
                    tvNumItem.setText(num+"");
                }
                break;
            case R.id.tv_add_item:
                int num1=0;
                try {
                    num1 = Integer.parseInt(tvNumItem.getText().toString());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                // Stock comes from the last query result. With mSpecQueryBean null, the field
                // access throws inside the try, stock becomes 0 and the count cannot grow.
                int store_nums;
                try {
                    store_nums = Integer.parseInt(mSpecQueryBean.store_nums);
                } catch (Exception e) {
                    e.printStackTrace();
                    store_nums = 0;
                }
                // Increments only while the count is below stock; for example, count 3 with stock
                // 3 stays 3.
                if(num1<store_nums){
                    num1++;
                    tvNumItem.setText(""+num1);
                }

                break;
            case R.id.tv_addCart:
                addCart();
                break;
            case R.id.tv_buy:
                buy();
                break;
            case R.id.tv_confirm:
                confirm(mType);
                break;
            case R.id.rl_parent:
                finish();
                break;
        }
    }

    /**
     * TYPE_SELECT_SPEC does nothing here, because that mode hides the confirm button.
     */
    private void confirm(int type) {
        switch (type){
            case TYPE_SELECT_SPEC:
                break;
            case TYPE_ADD_CART:
                addCart();
                break;
            case TYPE_BUY:
                buy();
                break;
        }
    }

    /**
     * Without a query result there is nothing to send, so the click is ignored. An empty count is
     * rejected with a toast, because the input filter lets the user delete every digit.
     */
    private void addCart() {
        if(mSpecQueryBean==null){
            return;
        }
        if (TextUtils.isEmpty(tvNumItem.getText().toString())) {
            ToastUtil.show("购物数量不能为空！");
            return;
        }
        mSpecQueryBean.num = tvNumItem.getText().toString();

        // Subscribers registered under this tag receive the result with the chosen quantity; the
        // screen then closes.
        EventBus.getDefault().post(mSpecQueryBean, "evenbus_add_goods_cart");

        finish();

    }

    /**
     * Same checks as addCart, but the result is posted under the buy tag.
     */
    private void buy() {
        if(mSpecQueryBean==null){
            return;
        }
        if (TextUtils.isEmpty(tvNumItem.getText().toString())) {
            ToastUtil.show("购物数量不能为空！");
            return;
        }
        mSpecQueryBean.num = tvNumItem.getText().toString();
        EventBus.getDefault().post(mSpecQueryBean, "evenbus_buy_goods_on_time");
        finish();

    }

    /**
     * Sends the current combination only when every row has a value. Row indices 0..n-1 are read
     * in order, so specJSON lists the values in spec order.
     */
    private void specQuery() {
        mSelectList.clear();
        if(mSpecMap.size()<mSpec.size()){
            return;
        }
        for(int i=0;i<mSpecMap.size();i++){
            mSelectList.add(mSpecMap.get(i).specData);
        }
        Map<String, String> params = new HashMap<>();
        params.put("id", mCurGoodsBean.id);
        params.put("specJSON", JsonParser.getJsonArryStr(mSelectList));
        // The response replaces mSpecQueryBean. On error it is cleared, so cart, buy and increment
        // do nothing until a later query succeeds.
        HttpUtil.doSafeRequest("/api/goods/product", params)
                .tag(this)
                .execute(new LoadingJsonCallback<ResponseDataBean<SpecQueryBean>>(this) {
                    @Override
                    public void onError(int code, String msg) {
                        mSpecQueryBean = null;
                        ToastUtil.show(msg);
                    }

                    @Override
                    public void onSuccessConverted(ResponseDataBean<SpecQueryBean> data) {
                        mSpecQueryBean = data.data;
                        tvPriceGoods.setText("￥"+mSpecQueryBean.sell_price);
                        int store_nums;
                        try {
                            store_nums = Integer.parseInt(mSpecQueryBean.store_nums);
                        } catch (Exception e) {
                            e.printStackTrace();
                            store_nums = 0;
                        }
                        tvStoreNumGoods.setText("库存"+store_nums+"件");

                        // Caps typed input at the new stock. A filter only checks later edits, not
                        // the text already shown, hence the clamp below: count 5 with stock 3
                        // becomes 3.
                        InputFilter[] filters ={new InputFilterMinMax(1,store_nums)};
                        tvNumItem.setFilters(filters);
                        int cur = 0;
                        try {
                            cur = Integer.parseInt(tvNumItem.getText().toString());
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        // With stock 0 no clamp is made; the sold-out state then hides every
                        // action.
                        if (store_nums >= 1 && cur > store_nums) {
                            tvNumItem.setText("" + store_nums);
                        }

                        // Keeps num in step with the count on screen.
                        mSpecQueryBean.num=tvNumItem.getText().toString();

                        showBtn(mType,store_nums<1);
                    }
                });

    }

    /**
     * Accepts an edit only if the whole resulting text parses to an integer within the bounds.
     */
    public class InputFilterMinMax implements InputFilter {

        private int min;
        private int max;

        public InputFilterMinMax(int min, int max) {
            this.min = min;
            this.max = max;
        }

        public InputFilterMinMax(String min, String max) {
            this.min = Integer.parseInt(min);
            this.max = Integer.parseInt(max);
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            try {
                // Rebuilds the text as it would read after the edit: remove dest[dstart, dend),
                // then insert source at dstart. For example, dest "12" with "5" typed at the end
                // gives "125", which is rejected when max is 100.
                String newVal = dest.toString().substring(0, dstart) + dest.toString().substring(dend, dest.toString().length());
                newVal = newVal.substring(0, dstart) + source.toString() + newVal.substring(dstart, newVal.length());
                int input = Integer.parseInt(newVal);
                if (isInRange(min, max, input))
                    return null;
            } catch (NumberFormatException nfe) {
            }
            // Returning "" replaces the edit with nothing. For a deletion, source is already
            // empty, so deletions always go through, including one that empties the field.
            return "";
        }

        /**
         * Bounds may come in either order; with stock 0 the filter is (1, 0), which accepts 0 and
         * 1.
         */
        private boolean isInRange(int a, int b, int c) {
            return b > a ? c >= a && c <= b : c >= b && c <= a;
        }
    }

    /**
     * Chip adapter for one spec row; booleanArray marks the selected chip by position and starts
     * with position 0 selected.
     */
    public class SpecSelectAdapter extends BaseQuickAdapter<GoodsDetailBean.SpecBean.ValueBean, BaseViewHolder> {

        public SpecSelectAdapter(@LayoutRes int layoutResId) {
            super(layoutResId);
            booleanArray.put(0, true);
        }


        public SparseBooleanArray booleanArray = new SparseBooleanArray();


        @Override
        protected void convert(BaseViewHolder helper, GoodsDetailBean.SpecBean.ValueBean item) {
            // The checked state comes only from booleanArray, so notifyDataSetChanged after a tap
            // redraws every chip with the new mark.
            helper.setChecked(R.id.cb_name_spec, booleanArray.get(helper.getLayoutPosition()));
            helper.setText(R.id.cb_name_spec, item.value);
        }

        public SparseBooleanArray getBooleanArray() {
            return booleanArray;
        }
    }
}

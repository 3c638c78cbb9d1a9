/*
 * Lists the goods of one order for reviewing. It fetches them by the "order_id" extra and shows
 * each item with its image, name, spec, quantity and price in a RecyclerView. Each row's button
 * opens the review screen when the item's status is "n" and opens the goods detail otherwise. The
 * review screen sets the static needRefresh flag on success, so this list reloads once when the
 * activity restarts afterwards.
 */
package com.zalvevio.ui.order.comment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalvevio.R;
import com.zalvevio.base.BaseActivity;
import com.zalvevio.beans.CommentGoodsBean;
import com.zalvevio.http.HttpUtil;
import com.zalvevio.http.LoadingJsonCallback;
import com.zalvevio.http.ResponseDataBean;
import com.zalvevio.router.MyRouter;
import com.zalvevio.utils.ToastUtil;
import com.zalvevio.utils.TxtSpannableUtils;
import com.zalvevio.utils.glide.GlideUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@Route(path = "/order/commentgoodslist")
public class CommentGoodsListActivity extends BaseActivity {

    @BindView(R.id.rv_goods)
    RecyclerView rvGoods;

    private MyAdapter mAdapter;
    /**
     * Backing list handed to the adapter once; reloads clear and refill it in place, so the
     * adapter keeps the same reference.
     */
    private List<CommentGoodsBean> mGoodsList = new ArrayList<>();
    private String order_id;
    /**
     * Static so that CommentActivity can set it; it is cleared before the reload, so one review
     * triggers one fetch.
     */
    public static boolean needRefresh = false;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_commment_goods_list);
        initTitlebar();
    }

    @Override
    protected void initView() {
        tv_title.setText("评价");
        order_id = getIntent().getStringExtra("order_id");
        mAdapter = new MyAdapter(R.layout.item_comment_goods_list);
        rvGoods.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvGoods.setAdapter(mAdapter);
        // Installs the empty-state view that the adapter shows while the list has no items.
        if (mAdapter.getEmptyView() == null) {
            View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_view_no_msg, null);
            mAdapter.setEmptyView(emptyView);
        }
        mAdapter.setNewData(mGoodsList);
        getGoodsList();
    }

    private void getGoodsList() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("order_id", order_id);
        HttpUtil.doSafeRequest("/api/comment/list", hashMap).tag(this).execute(new LoadingJsonCallback<ResponseDataBean<ArrayList<CommentGoodsBean>>>(this) {
            @Override
            public void onError(int code, String msg) {
                ToastUtil.show(msg);
            }

            @Override
            public void onSuccessConverted(ResponseDataBean<ArrayList<CommentGoodsBean>> bean) {
                super.onSuccessConverted(bean);
                // Null data leaves the previous list as it is; an empty list clears it and brings
                // up the empty view.
                if (bean.data != null) {
                    mGoodsList.clear();
                    mGoodsList.addAll(bean.data);
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (needRefresh) {
            needRefresh = false;
            getGoodsList();
        }
    }

    private class MyAdapter extends BaseQuickAdapter<CommentGoodsBean, BaseViewHolder> {
        public MyAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, CommentGoodsBean item) {
            ImageView ivGoodsPic = helper.getView(R.id.iv_goodsPic);
            GlideUtil.load(CommentGoodsListActivity.this, item.img, ivGoodsPic);
            TextView tvName = helper.getView(R.id.tv_name);
            tvName.setText(TxtSpannableUtils.getSpanTxt("", item.name));
            helper.setText(R.id.tv_spec, item.goods_spec)
                    .setText(R.id.tv_goodsNum, "x" + item.goods_nums)
                    .setText(R.id.tv_price, item.sell_price);

            // Tapping the picture opens the goods detail whatever the item's status is.
            ivGoodsPic.setOnClickListener(view -> {
                MyRouter.GOODS_DETAIL(CommentGoodsListActivity.this, item.goods_id, null, item.goods_type);
            });
            // Only status "n" counts as awaiting review; any other value, null included, gives the
            // view label and the detail action.
            boolean needComment = ("n").equals(item.status);
            helper.setText(R.id.tv_comment, needComment ? "评论" : "查看");
            helper.getView(R.id.tv_comment).setOnClickListener(view -> {
                if(needComment){
                    MyRouter.ORDER_GOODS_COMMENT(item);
                }else{
                    MyRouter.GOODS_DETAIL(CommentGoodsListActivity.this, item.goods_id, null, item.goods_type);
                }
            });
        }
    }
}

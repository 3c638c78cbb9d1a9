/*
 * Lets the user request a refund on part of an order. initView sets up a non-scrolling goods list
 * and a reason picker, then refundMoney loads the order's goods and refund reasons. Tapping a row
 * flips its checked flag and records it in mSelectMap, and choosing a reason stores mRefundReason;
 * setButtonState enables commit only when both exist. Commit asks for confirmation, then
 * doRefundMoney sends the checked goods ids, the reason and the typed note. On success it passes
 * the new record id to MyRouter.AFTER_DETAIL, posts a refresh_order event and finishes.
 */
package com.zalvevio.ui.order.aftersale;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bigkoo.pickerview.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.zalvevio.R;
import com.zalvevio.base.BaseActivity;
import com.zalvevio.beans.BackMoneyBean;
import com.zalvevio.beans.SaveRefundMoneyResultBean;
import com.zalvevio.helper.MyRecyclerAdapter;
import com.zalvevio.http.HttpUtil;
import com.zalvevio.http.LoadingJsonCallback;
import com.zalvevio.http.ResponseDataBean;
import com.zalvevio.router.MyRouter;
import com.zalvevio.utils.ToastUtil;
import com.zalvevio.views.AskDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;

@Route(path = "/after/refundmoney")
public class RefundActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_reason)
    TextView mtvReason;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.ll_reason)
    LinearLayout mLlReason;
    @BindView(R.id.et_illustrate)
    EditText mEtIllustrate;
    @BindView(R.id.btn_commit)
    TextView mBtnCommit;
    @BindView(R.id.tv_order_secret_tips)
    TextView tvOrderSecretTips;

    /**
     * The adapter owns the goods list, and mSelectMap holds the same item objects by position, so
     * a toggled isChecked is seen through both.
     */
    private MyAdapter mAdapter = new MyAdapter(R.layout.item_refund_goods);
    private List<String> mRefundGoodsIdList = new ArrayList<>();
    private List<String> mRefundReasonPicList = new ArrayList<>();
    //选择退款的商品
    private Map<Integer, BackMoneyBean.GoodsListBean> mSelectMap = new HashMap<>();
    /**
     * The last successful load; null until refundMoney succeeds and replaced on every reload.
     */
    private BackMoneyBean mData;
    /**
     * Text of the chosen reason; it is sent as "reason", and setButtonState requires it.
     */
    private String mRefundReason;
    private String goodsId;
    private String mIllustrate;
    private OptionsPickerView<BackMoneyBean.ReasonBean> mPickerView;
    private String mId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_refund_money);
    }

    @Override
    protected void initView() {
        initTitlebar();
        tv_title.setText("退款");
        mId = getIntent().getStringExtra("id");
        // Vertical scrolling is switched off and nested scrolling is disabled, so the list never
        // scrolls on its own.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(mAdapter);
        // Each tap flips the row's flag and stores the item under its position. A second tap on
        // the same row overwrites that entry rather than adding one, and unchecked items stay in
        // the map with isChecked false.
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                BackMoneyBean.GoodsListBean item = mAdapter.getItem(position);
                item.isChecked = !item.isChecked;
                mAdapter.notifyItemChanged(position);
                mSelectMap.put(position, item);
                setButtonState();
            }
        });
        initPicker();
        refundMoney(mId);
    }

    /**
     * Enables commit only when a reason is chosen and at least one stored item is checked. For
     * example, with a reason set but the only tapped row tapped twice (unchecked again), the
     * button stays disabled.
     */
    private void setButtonState() {
        boolean isSelected = false;
        for (Map.Entry<Integer, BackMoneyBean.GoodsListBean> entry : mSelectMap.entrySet()) {
            if (entry.getValue().isChecked) {
                isSelected = true;
                break;
            }
        }

        if (!TextUtils.isEmpty(mRefundReason) && isSelected) {
            mBtnCommit.setEnabled(true);
        } else {
            mBtnCommit.setEnabled(false);
        }
    }

    private void initPicker() {
        // options1 indexes mData.reason, the same list given to setPicker. The picker is only
        // shown once that list is non-empty, so the index is always in range.
        mPickerView = new OptionsPickerView<>(new OptionsPickerView.Builder(this, (options1, options2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            mRefundReason = mData.reason.get(options1).text;
            mtvReason.setText(mData.reason.get(options1).text);
            setButtonState();
        }).setCancelColor(ContextCompat.getColor(this, R.color.color_f77511))
                .setSubmitColor(ContextCompat.getColor(this, R.color.color_f77511)));
    }

    /**
     * Loads goods and reasons for the order id. Success clears the selection map because old
     * positions no longer match the new list, so the following setButtonState disables commit
     * until a row is checked again.
     */
    private void refundMoney(String Id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("order_id", Id);
        HttpUtil.doSafeRequest("/api/order/refund", map).tag(this)
                .execute(new LoadingJsonCallback<ResponseDataBean<BackMoneyBean>>(this) {
                    @Override
                    public void onSuccessConverted(ResponseDataBean<BackMoneyBean> data) {
                        mData = data.data;
                        mPickerView.setPicker(data.data.reason);
                        mSelectMap.clear();
                        mAdapter.setNewData(mData.goodsList);
                        setButtonState();

                        tvTip.setText(mData.checkbox_notice);

                        // The secret-tips row is only ever shown here; a later reload without tips
                        // does not hide it again.
                        if (!TextUtils.isEmpty(mData.order_secret_tips)) {
                            tvOrderSecretTips.setVisibility(View.VISIBLE);
                            tvOrderSecretTips.setText(mData.order_secret_tips);
                        }
                    }

                    @Override
                    public void onError(int errno, String message) {
                        ToastUtil.show(message);
                    }
                });
    }

    /**
     * Sends the refund request: og_id is the comma-joined id string from getGoodsId, and content
     * is the note text, which may be empty.
     */
    private void doRefundMoney() {
        HashMap<String, String> map = new HashMap<>();
        map.put("order_id", mId);
        map.put("og_id", getGoodsId());
        map.put("reason", mRefundReason);
        map.put("content", mEtIllustrate.getText().toString());
        HttpUtil.doSafeRequest("/api/order/dorefund", map).tag(this)
                .execute(new LoadingJsonCallback<ResponseDataBean<SaveRefundMoneyResultBean>>(this) {
                    @Override
                    public void onSuccessConverted(ResponseDataBean<SaveRefundMoneyResultBean> data) {
                        ToastUtil.show("提交成功");
                        MyRouter.AFTER_DETAIL(data.data.id);
                        // Posts an empty string under the tag refresh_order so that subscribers to
                        // that tag can reload before this screen finishes.
                        EventBus.getDefault().post("", "refresh_order");
                        finish();
                    }

                    @Override
                    public void onError(int errno, String message) {
                        ToastUtil.show(message);
                    }
                });
    }

    @OnClick(R.id.ll_reason)
    public void onMLlReasonClicked() {
        // If the reasons are not loaded yet, the tap retries the load instead of opening the
        // picker, and the user taps again once it succeeds.
        if (mData == null || mData.reason == null || mData.reason.size() == 0) {
            refundMoney(mId);
            return;
        }

        mPickerView.show();
    }

    @OnClick(R.id.btn_commit)
    public void onMBtnCommitClicked() {
        showCommitDialog();
    }

    /**
     * Joins the og_id of every checked item with commas, then trims the trailing comma. For
     * example, checked ids 11 and 13 give "11,13," and then "11,13", in the map's iteration order.
     * Expects at least one checked item, which the enabled commit button implies; with none,
     * substring(0, -1) throws.
     */
    public String getGoodsId() {
        String goodsStr = "";
        for (Map.Entry<Integer, BackMoneyBean.GoodsListBean> entry : mSelectMap.entrySet()) {
            if (entry.getValue().isChecked) {
                goodsStr += entry.getValue().og_id + ",";
            }
        }

        goodsStr = goodsStr.substring(0, goodsStr.length() - 1);

        return goodsStr;
    }

    private class MyAdapter extends MyRecyclerAdapter<BackMoneyBean.GoodsListBean> {
        public MyAdapter(@LayoutRes int layoutResId) {
            super(layoutResId);
        }

        /**
         * Draws the name with the price in parentheses, so Cup and 9.90 become "Cup(9.90)". The
         * checkbox follows isChecked, which the item click toggles before notifyItemChanged
         * redraws the row.
         */
        @Override
        protected void convert(BaseViewHolder helper, BackMoneyBean.GoodsListBean item) {
            helper.setText(R.id.tv_name, item.goods_name + "(" + item.goods_price + ")");
            helper.setChecked(R.id.checkbox, item.isChecked);
        }
    }

    private void showCommitDialog() {
        AskDialog dialog = new AskDialog(this);
        dialog.show();
        dialog.setWarningTitle("确定要退款吗？");
        dialog.setConfirmTxt("确定");
        dialog.setCancelTxt("取消");
        dialog.setCanceledOnTouchOutside(true);
        // Confirm starts the request, and cancel only dismisses the dialog, so the entered reason,
        // selection and note stay in place for another attempt.
        dialog.setClicklistener(new AskDialog.ClickListenerInterface() {
            @Override
            public void doConfirm() {
                doRefundMoney();

            }

            @Override
            public void doCancel() {
                dialog.dismiss();

            }
        });
    }
}

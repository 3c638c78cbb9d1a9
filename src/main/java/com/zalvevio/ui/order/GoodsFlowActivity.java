/*
 * Shows the shipping company, tracking number and tracking timeline for the order goods id passed
 * in the intent extra "order_goods_id". initView reads that id, builds the timeline adapter, wires
 * the copy button and then calls getData. getData posts the id to "/api/order/shipping", and the
 * success callback fills both labels and replaces the adapter's rows with the returned items.
 */
package com.zalvevio.ui.order;

import android.content.ClipboardManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalvevio.R;
import com.zalvevio.base.BaseActivity;
import com.zalvevio.beans.GoodsFlowBean;
import com.zalvevio.http.HttpUtil;
import com.zalvevio.http.LoadingJsonCallback;
import com.zalvevio.http.ResponseDataBean;
import com.zalvevio.utils.IClickListener;
import com.zalvevio.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 物流
 */

@Route(path = "/order/shipping")
public class GoodsFlowActivity extends BaseActivity {
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Timeline adapter; getData's success callback replaces its rows, so it must exist before
     * getData runs.
     */
    private BaseQuickAdapter mAdapter;
    private String order_goods_id;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_goods_flow);
        initTitlebar();
    }

    @Override
    protected void initView() {
        tv_title.setText("物流");
        // Read once here and sent unchanged by every getData call.
        order_goods_id = getIntent().getStringExtra("order_goods_id");
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Each row sets its time and content, then shows or hides the connector views by its place
        // in the list so the line runs only between entries.
        mAdapter = new BaseQuickAdapter<GoodsFlowBean.ItemsBean, BaseViewHolder>(R.layout.layout_goods_flow) {

            @Override
            protected void convert(BaseViewHolder helper, GoodsFlowBean.ItemsBean item) {
                helper.setText(R.id.tv_time, item.time)
                        .setText(R.id.tv_content, item.content);
                // 设置线条，默认是第一个
                int position = helper.getLayoutPosition();
                // A single entry shows v_lineTop, v_top and v_bottom. v_LineLow and v_lineBottom
                // are INVISIBLE, so they keep their space but draw nothing.
                if (mAdapter.getData().size() == 1) {
                    helper.getView(R.id.v_lineTop).setVisibility(View.VISIBLE);
                    helper.getView(R.id.v_top).setVisibility(View.VISIBLE);
                    helper.getView(R.id.v_bottom).setVisibility(View.VISIBLE);
                    helper.getView(R.id.v_LineLow).setVisibility(View.INVISIBLE);
                    helper.getView(R.id.v_lineBottom).setVisibility(View.INVISIBLE);
                } else {
                    // Example with 3 entries: row 0 takes this branch, row 2 the next one and row
                    // 1 the last. Row 0 keeps its top marker and v_LineLow and drops the bottom
                    // views with GONE.
                    if (position == 0) {
                        helper.getView(R.id.v_lineTop).setVisibility(View.VISIBLE);
                        helper.getView(R.id.v_top).setVisibility(View.VISIBLE);
                        helper.getView(R.id.v_lineBottom).setVisibility(View.GONE);
                        helper.getView(R.id.v_bottom).setVisibility(View.GONE);
                        helper.getView(R.id.v_LineLow).setVisibility(View.VISIBLE);
                    } else if (position == mAdapter.getData().size() - 1) {
                        helper.getView(R.id.v_lineTop).setVisibility(View.GONE);
                        helper.getView(R.id.v_top).setVisibility(View.GONE);
                        helper.getView(R.id.v_bottom).setVisibility(View.VISIBLE);
                        helper.getView(R.id.v_LineLow).setVisibility(View.INVISIBLE);
                        helper.getView(R.id.v_lineBottom).setVisibility(View.INVISIBLE);
                    } else {
                        helper.getView(R.id.v_lineTop).setVisibility(View.GONE);
                        helper.getView(R.id.v_top).setVisibility(View.GONE);
                        helper.getView(R.id.v_lineBottom).setVisibility(View.GONE);
                        helper.getView(R.id.v_bottom).setVisibility(View.GONE);
                        helper.getView(R.id.v_LineLow).setVisibility(View.VISIBLE);
                    }
                }

            }
        };
        recyclerView.setAdapter(mAdapter);
        // Copies the text tvCode currently displays, as set in onSuccessConverted, without its label.
        findViewById(R.id.tv_copy).setOnClickListener(new IClickListener() {
            @Override
            protected void onIClick(View v) {
                ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                cmb.setText(tvCode.getText().toString().replace("物流单号：", ""));
                ToastUtil.show("已复制到剪切板");
            }
        });
        // Called last so that mAdapter and the views it fills are already set up.
        getData();
    }

    public void getData() {
        Map<String, String> params = new HashMap();
        params.put("order_goods_id", order_goods_id);
        // The request is tagged with this activity. Errors show the server message and leave the
        // screen unchanged.
        HttpUtil.doSafeRequest("/api/order/shipping", params).tag(this).execute(new LoadingJsonCallback<ResponseDataBean<GoodsFlowBean>>(this) {

            @Override
            public void onError(int code, String msg) {
                ToastUtil.show(msg);
            }

            @Override
            public void onSuccessConverted(ResponseDataBean<GoodsFlowBean> data) {
                // The labels get fixed prefixes, and the copy handler strips the tracking-number
                // prefix back off before copying.
                tvName.setText("物流公司：" + data.data.shipping_company_name);
                tvCode.setText("物流单号：" + data.data.shipping_num);
                mAdapter.setNewData(data.data.items);
            }
        });
    }
}

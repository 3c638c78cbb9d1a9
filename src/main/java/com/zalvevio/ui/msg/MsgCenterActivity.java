/*
 * Shows the message categories screen. initView sets the title and a vertical list layout, then
 * requests the category list from the server. A successful response is bound through a new adapter
 * that fills each row with an icon, name, latest title and time, plus an unread badge. Tapping a
 * row routes to the message list for that row's type and name. Request errors are ignored, so the
 * list then stays empty.
 */
package com.zalvevio.ui.msg;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalvevio.R;
import com.zalvevio.base.BaseActivity;
import com.zalvevio.beans.msg.MsgCenterBean;
import com.zalvevio.http.HttpUtil;
import com.zalvevio.http.LoadingJsonCallback;
import com.zalvevio.http.ResponseDataBean;
import com.zalvevio.router.MyRouter;
import com.zalvevio.utils.glide.GlideUtil;

import java.util.List;

/**
 * 消息中心
 */
@Route(path = "/msg/center")
public class MsgCenterActivity extends BaseActivity {

    /**
     * Assigned by MsgCenterActivity_ViewBinding from the layout set in initContentView.
     */
    @BindView(R.id.rcv_msg_center)
    RecyclerView rcvMsgCenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_msg_center);
        initTitlebar();
    }

    @Override
    protected void initView() {
        tv_title.setText("消息");

        // Vertical and not reversed, so categories appear top to bottom in response order.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rcvMsgCenter.setLayoutManager(linearLayoutManager);

        // The request comes after the layout manager is set, so the adapter attached later in
        // loadCenterData has a layout to use.
        getMsgCenterData();
    }

    private void getMsgCenterData() {
        // The category request sends no parameters. tag(this) ties the request to this activity.
        HttpUtil.doSafeRequest("/api/msg/category", null)
                .tag(this)
                .execute(new LoadingJsonCallback<ResponseDataBean<List<MsgCenterBean>>>(this) {
                    @Override
                    public void onSuccessConverted(ResponseDataBean<List<MsgCenterBean>> response) {
                        LogUtils.e(response);
                        List<MsgCenterBean> data = response.data;
                        loadCenterData(data);
                    }

                    // Failures are dropped without feedback: no adapter is set, so the list stays
                    // blank.
                    @Override
                    public void onError(int errCode, String errMsg) {
                    }
                });
    }

    private void loadCenterData(List<MsgCenterBean> data) {
        // A new adapter is built on each successful load and replaces any earlier one on the
        // RecyclerView.
        final BaseQuickAdapter<MsgCenterBean, BaseViewHolder> adapter = new BaseQuickAdapter<MsgCenterBean, BaseViewHolder>(R.layout.item_msg_center_list) {
            @Override
            protected void convert(BaseViewHolder helper, MsgCenterBean item) {

                RelativeLayout rl_msg_center_jyb = helper.getView(R.id.rl_msg_center_jyb);
                ImageView iv_msg_icon_l01 = helper.getView(R.id.iv_msg_icon_l01);
                TextView tv_msg_title_1 = helper.getView(R.id.tv_msg_title1);
                TextView tv_msg_title_l1 = helper.getView(R.id.tv_msg_title_l1);
                TextView tv_msg_time_1 = helper.getView(R.id.tv_msg_time1);

                RelativeLayout rl_msg_read = helper.getView(R.id.rl_msg_read);
                TextView tv_msg_read_count = helper.getView(R.id.tv_msg_read_count);
                String count = item.unread_num;
                // The badge is hidden for a null, empty or "0" count. Any other string is shown
                // as-is, so "12" displays as 12.
                if (count == null || TextUtils.isEmpty(count) || "0".equals(count)) {
                    rl_msg_read.setVisibility(View.GONE);
                } else {
                    rl_msg_read.setVisibility(View.VISIBLE);
                    tv_msg_read_count.setText(item.unread_num);
                }

                GlideUtil.load(MsgCenterActivity.this, item.ico, iv_msg_icon_l01);
                tv_msg_title_1.setText(item.name);
                tv_msg_title_l1.setText(item.first_title);
                tv_msg_time_1.setText(item.first_time);

                // The listener is set again each time a recycled row binds, so it routes with the
                // current item's type and name.
                rl_msg_center_jyb.setOnClickListener(v -> MyRouter.MSG_LIST(item.type, item.name));
            }
        };
        rcvMsgCenter.setAdapter(adapter);
        adapter.setNewData(data);
    }
}

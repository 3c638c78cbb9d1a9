/*
 * Lists the account upgrade levels fetched from the join-info endpoint and lets the user start
 * joining one. Every onResume refetches, and the reply replaces the adapter's list. convert binds
 * each level row. An enabled button either calls confirmEnter directly or, when the level has a
 * full background image, routes to the step-two screen with the item. confirmEnter sends the level
 * id to the join endpoint. Depending on the reply it routes to a store-admissions screen or a
 * submitted-result screen, or it opens a payment dialog. The success callback writes into
 * levelsAdapter, which initView creates.
 */
package com.zalvevio.ui.setting;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalvevio.R;
import com.zalvevio.base.BaseActivity;
import com.zalvevio.beans.enter.JoinEnterBean;
import com.zalvevio.beans.enter.JoinInfoBean;
import com.zalvevio.http.HttpUtil;
import com.zalvevio.http.LoadingJsonCallback;
import com.zalvevio.http.ResponseDataBean;
import com.zalvevio.router.MyRouter;
import com.zalvevio.utils.IClickListener;
import com.zalvevio.utils.ToastUtil;
import com.zalvevio.utils.glide.GlideUtil;
import com.zalvevio.views.AppProtocolDialog;
import com.zalvevio.views.UpgradePayDialog;

import java.util.HashMap;

@Route(path = "/setting/accupdate")
public class AccountUpgradeActivity extends BaseActivity {

    private RecyclerView recyclerLevels;

    private BaseQuickAdapter<JoinInfoBean.PaymentBean, BaseViewHolder> levelsAdapter;
    /**
     * Last join-info payload. It is reassigned on every successful fetch, even to null, so it is
     * null after a reply without data.
     */
    private JoinInfoBean joinInfoBean;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_accout_updata);
        initTitlebar();
    }

    /**
     * Sends an empty parameter map to /api/shop/joininfo. The request is tagged with this
     * activity, and the callback shows its loading state.
     */
    private void getJoinInfo() {
        HashMap<String, String> map = new HashMap<>();
        HttpUtil.doSafeRequest("/api/shop/joininfo", map)
                .tag(this)
                .execute(new LoadingJsonCallback<ResponseDataBean<JoinInfoBean>>(this) {

                    @Override
                    public void onError(int code, String msg) {
                        ToastUtil.show(msg);
                    }

                    @Override
                    public void onSuccessConverted(ResponseDataBean<JoinInfoBean> bean) {
                        joinInfoBean = bean.data;
                        // A reply without data returns early, so the rows from the previous load
                        // stay on screen.
                        if (joinInfoBean == null)
                            return;
                        // setNewData swaps in the whole list, so repeated resumes replace rows
                        // rather than append them.
                        levelsAdapter.setNewData(joinInfoBean.groups);
                    }

                });
    }

    @Override
    protected void initView() {
        tv_title.setText("账号升级");

        recyclerLevels = (RecyclerView) findViewById(R.id.recyclerLevels);
        recyclerLevels.setLayoutManager(new LinearLayoutManager(this));
        levelsAdapter = new BaseQuickAdapter<JoinInfoBean.PaymentBean, BaseViewHolder>(R.layout.item_accup_levels) {
            @Override
            protected void convert(BaseViewHolder helper, JoinInfoBean.PaymentBean item) {
                helper.setText(R.id.tv_viptext, item.name);
                helper.setText(R.id.tv_toptips, item.tips);
                helper.setText(R.id.tv_bottomtips, item.remark);

                // Only a missing fee or the exact string 0.00 hides the price; any other text,
                // such as 0, is shown as is. INVISIBLE keeps the view's space so the row layout
                // does not shift.
                if (TextUtils.isEmpty(item.fee) || item.fee.equals("0.00")) {
                    helper.getView(R.id.tv_upgrade_price).setVisibility(View.INVISIBLE);
                } else {
                    helper.setText(R.id.tv_upgrade_price, item.fee);
                    helper.getView(R.id.tv_upgrade_price).setVisibility(View.VISIBLE);
                }

                GlideUtil.load(mContext, item.background, (ImageView) helper.getView(R.id.iv_vipbg));

                //判断开通状态
                TextView tvStartKait = helper.getView(R.id.tv_startkait);
                //0 不可点击 1可点击开通
                if (item.button_status == 0) {
                    // The status comes from the comment above (0 not clickable, 1 can open).
                    // Status 0 greys the button and clears any listener left on this recycled row
                    // view. A status other than 0 or 1 leaves the background and listener as the
                    // recycled view last had them.
                    tvStartKait.setBackgroundResource(R.drawable.round_stroke_12_7f7f7f);
                    tvStartKait.setOnClickListener(null);
                } else if (item.button_status == 1) {
                    tvStartKait.setBackgroundResource(R.drawable.round_stroke_12_ba6f23);
                    tvStartKait.setOnClickListener(new IClickListener() {
                        @Override
                        protected void onIClick(View v) {
                            // A level without a full background image joins straight from the
                            // list. A level with one goes to the step-two screen, which shows that
                            // image and joins from there.
                            if (TextUtils.isEmpty(item.full_background)) {
                                confirmEnter(item);
                            } else {//跳转界面
                                MyRouter.ACCOUT_UPDATE2(item);
                            }
                        }
                    });
                }
            }
        };

        recyclerLevels.setAdapter(levelsAdapter);
    }

    /**
     * Refetching here refreshes the levels each time the screen returns to the front, for example
     * after the step-two or store-admissions screens.
     */
    @Override
    public void onResume() {
        super.onResume();
        getJoinInfo();
    }

    /**
     * can_join n closes the screen without a request. Any other value sends the join request, but
     * only y acts on a successful reply.
     */
    private void confirmEnter(JoinInfoBean.PaymentBean pb) {
        //判断是否可以进入
        if (pb.can_join.equals("n")) {
            finish();
        } else {
            HashMap<String, String> map = new HashMap<>();
            // Held in a local so the error callback can pass the same id on to the
            // store-admissions route.
            String finalGroup_id = pb.id;
            map.put("group_id", finalGroup_id);
            HttpUtil.doSafeRequest("/api/shop/join", map).tag(this)
                    .execute(new LoadingJsonCallback<ResponseDataBean<JoinEnterBean>>(this) {

                        @Override
                        public void onError(int code, String msg) {
                            // Error code 20031 routes to the store-admissions screen with this
                            // level's id instead of showing the message. Other errors only show a
                            // toast.
                            if (code == 20031) {//跳转到添加店铺信息界面
                                MyRouter.STORE_ADMISSIONS(finalGroup_id);
                            } else {
                                ToastUtil.show(msg);
                            }
                        }

                        @Override
                        public void onSuccessConverted(ResponseDataBean<JoinEnterBean> bean) {
                            // Hides the loading indicator explicitly before any navigation or
                            // dialog below.
                            AccountUpgradeActivity.this.hideLoaidng();
                            if (pb.can_join.equals("y")) {//可以进入首次开通界面
                                if (bean != null && bean.data != null) {
                                    // need_pay n opens the submitted-result screen and finishes
                                    // this one. need_pay y opens the payment dialog with the reply
                                    // data. Any other value, or a null reply or data, leaves the
                                    // screen unchanged.
                                    if (bean.data.need_pay.equals("n")) {
                                        MyRouter.EXTRACT_EXAMINE("开通成功", "您的开通申请已提交");
                                        finish();
                                    } else if (bean.data.need_pay.equals("y")) {
                                        //显示支付弹窗
                                        UpgradePayDialog dialog = new UpgradePayDialog(AccountUpgradeActivity.this, bean.data);
                                        dialog.setClicklistener(new AppProtocolDialog.ClickListenerInterface() {

                                            @Override
                                            public void doConfirm() {
                                            }

                                            @Override
                                            public void doCancel() {
                                            }
                                        });
                                        // The dialog is built from the full JoinEnterBean reply
                                        // and shown over this screen.
                                        dialog.show();
                                    }
                                }
                            }
                        }

                    });
        }
    }
}

/*
 * Shows the second upgrade step for one level passed in the intent: a full-screen image and a join
 * button image, both loaded from URLs on that level. Tapping the button runs the same join flow as
 * the level list. It sends the level id, then routes to a store-admissions screen or a
 * submitted-result screen, or opens a payment dialog, depending on the reply.
 */
package com.zalvevio.ui.setting;

import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.arouter.facade.annotation.Route;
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

@Route(path = "/setting/accupdate2")
public class AccountUpgradeStep2Activity extends BaseActivity {

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_accout_updata2);
        initTitlebar();
    }

    @Override
    protected void initView() {
        tv_title.setText("账号升级");
        ImageView ivUpgradeImg = (ImageView) findViewById(R.id.iv_upgrade_img);
        ImageView ivStartJoin = (ImageView) findViewById(R.id.iv_startjion);


        // The level is read from the Serializable extra itemUpgrade, so PaymentBean must be
        // Serializable for this cast to succeed.
        JoinInfoBean.PaymentBean pb = (JoinInfoBean.PaymentBean) getIntent().getSerializableExtra("itemUpgrade");

        // Without the extra, both images stay empty and the button gets no listener, so only the
        // title is shown.
        if (pb != null) {
            String full_background = pb.full_background;
            String button_img = pb.button_img;
            GlideUtil.load(mContext, full_background, ivUpgradeImg);
            GlideUtil.load(mContext, pb.button_img, ivStartJoin);
            ivStartJoin.setOnClickListener(new IClickListener() {
                @Override
                protected void onIClick(View v) {
                    confirmEnter(pb);
                }
            });
        }
    }

    /**
     * can_join n finishes the screen without contacting the server. Otherwise the level id is sent
     * as group_id to /api/shop/join.
     */
    private void confirmEnter(JoinInfoBean.PaymentBean pb) {
        //判断是否可以进入
        if (pb.can_join.equals("n")) {
            finish();
        } else {
            HashMap<String, String> map = new HashMap<>();
            String finalGroup_id = pb.id;
            map.put("group_id", finalGroup_id);

            HttpUtil.doSafeRequest("/api/shop/join", map).tag(this)
                    .execute(new LoadingJsonCallback<ResponseDataBean<JoinEnterBean>>(this) {

                        @Override
                        public void onError(int code, String msg) {

                            // Code 20031 routes to the store-admissions screen with this level's
                            // id. Other errors are only shown as a toast.
                            if (code == 20031) {//跳转到添加店铺信息界面
                                MyRouter.STORE_ADMISSIONS(finalGroup_id);
                            } else {
                                ToastUtil.show(msg);
                            }
                        }

                        @Override
                        public void onSuccessConverted(ResponseDataBean<JoinEnterBean> bean) {
                            // Only can_join y acts on success. need_pay n opens the result screen
                            // and finishes this one; y shows the payment dialog. Any other value,
                            // or missing data, leaves the screen as it is.
                            if (pb.can_join.equals("y")) {//可以进入首次开通界面
                                if (bean != null && bean.data != null) {
                                    if (bean.data.need_pay.equals("n")) {
                                        MyRouter.EXTRACT_EXAMINE("开通成功", "您的开通申请已提交");
                                        finish();
                                    } else if (bean.data.need_pay.equals("y")) {
                                        //显示支付弹窗
                                        UpgradePayDialog dialog = new UpgradePayDialog(AccountUpgradeStep2Activity.this, bean.data);
                                        dialog.setClicklistener(new AppProtocolDialog.ClickListenerInterface() {

                                            @Override
                                            public void doConfirm() {
                                            }

                                            @Override
                                            public void doCancel() {
                                            }
                                        });
                                        dialog.show();
                                    }
                                }
                            }
                        }

                    });
        }
    }
}

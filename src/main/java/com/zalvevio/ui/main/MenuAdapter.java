/*
 * Binds each MineFragment.MenuBean to a grid cell with its icon and label, and handles taps by
 * comparing the label text against fixed strings. Each branch either calls back into the owning
 * MineFragment, for the login gate, cash extraction and the Taobao bind or unbind flow, or routes
 * through MyRouter or an explicit activity Intent. A label that matches no branch is handed to
 * TurnUtils.turnSpread.
 */
package com.zalvevio.ui.main;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalvevio.R;
import com.zalvevio.helper.UserInfoBean;
import com.zalvevio.router.MyRouter;
import com.zalvevio.utils.TurnUtils;

class MenuAdapter extends BaseQuickAdapter<MineFragment.MenuBean, BaseViewHolder> {

    /**
     * The owning fragment, used for its login check, its Context and its Taobao and
     * cash-extraction helpers.
     */
    final MineFragment fragment;

    MenuAdapter(MineFragment fragment, int layoutResId) {
        super(layoutResId);
        this.fragment = fragment;
    }

    @Override
    protected void convert(BaseViewHolder helper, final MineFragment.MenuBean item) {
        final LinearLayout llBtn = helper.getView(R.id.ll_btn);
        final ImageView ivPic = helper.getView(R.id.iv_pic);
        TextView tvName = helper.getView(R.id.tv_name);

        ivPic.setImageResource(item.resId);
        tvName.setText(item.name);
        // The action is chosen by the label, so a menu entry's name must match one of these
        // strings exactly. For example, "帮助大厅" matches no branch and falls to the last else.
        llBtn.setOnClickListener((v) -> {
            if (item.name.equals("提取现金")) {
                // checkLogin returns true when the user is not logged in, after it has shown the
                // toast and routed to login, so returning here skips the action.
                if(fragment.checkLogin("请登录！")) return;
                fragment.extract();

            } else if (item.name.equals("淘宝切换")) {
                // The Alibc session decides the path: if a Taobao account is already logged in,
                // the user is asked to confirm unbinding it; otherwise the bind flow starts.
                boolean b = AlibcLogin.getInstance().isLogin();
                if (b) {
                    fragment.showTbCofirmDialog();
                } else {
                    fragment.bindAndUpdateTaobao();
                }

            } else if (item.name.equals("联系客服")) {

                Intent intent = new Intent(fragment.getContext(), KefActivity.class);
                fragment.startActivity(intent);

            } else if ("绑定上级".equals(item.name)) {
                if(fragment.checkLogin("请登录！")) return;
                UserInfoBean userinfo = UserInfoBean.getCurrentUserInfo();
                Intent intent = new Intent(fragment.getContext(), UserBindActivity.class);
                intent.putExtra("code", userinfo.parent_id);
                fragment.startActivity(intent);
            } else if ("开票信息".equals(item.name)) {
                MyRouter.INVOICE_LIST(false);
            } else if ("佣金明细".equals(item.name)) {
                if(fragment.checkLogin("请登录！")) return;
                MyRouter.ORDER_SHARE_LIST(0);
            } else if ("福利金".equals(item.name)) {
                if(fragment.checkLogin("请登录！")) return;
                MyRouter.pageWelfare();
            } else if ("需求建议".equals(item.name)) {
                if(fragment.checkLogin("请登录！")) return;
                MyRouter.pageFeedback();
            } else {
                TurnUtils.turnSpread(item.name);
            }
        });
    }

}

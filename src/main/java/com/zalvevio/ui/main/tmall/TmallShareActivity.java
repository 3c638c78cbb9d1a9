/*
 * Builds the share screen for one goods item, opened through the route "/mine/web_share" with the
 * link, the link bean and the goods bean in the intent extras. initView shows the commission and
 * the share text, copies that text to the clipboard at once, and fills a four-column grid with
 * three share entries. Tapping the copy entry copies the link; tapping either WeChat entry fetches
 * a goods image from /api/goods/getimg and, for logged-in users, opens that platform's share with
 * it. The click logic matches entries by their title strings, so the titles in getShareMenuData
 * and in both handlers must stay identical.
 */
package com.zalvevio.ui.main.tmall;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalvevio.R;
import com.zalvevio.base.BaseActivity;
import com.zalvevio.beans.TaoBaoLinkBean;
import com.zalvevio.beans.TaobaoGoodsBean;
import com.zalvevio.beans.popup.ShareMenuBean;
import com.zalvevio.helper.SessionBean;
import com.zalvevio.http.HttpUtil;
import com.zalvevio.http.LoadingJsonCallback;
import com.zalvevio.http.ResponseDataBean;
import com.zalvevio.router.MyRouter;
import com.zalvevio.utils.PriceUtils;
import com.zalvevio.utils.ShareUtil;
import com.zalvevio.utils.Tools;
import com.zalvevio.utils.ToastUtil;
import com.zalvevio.utils.WareUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@Route(path = "/mine/web_share")
public class TmallShareActivity extends BaseActivity {


    @BindView(R.id.rcv_tmall_share)
    RecyclerView rcvTmallShare;

    @BindView(R.id.tv_copy_words)
    TextView tvCopyWords;

    @BindView(R.id.sv_tmall)
    NestedScrollView sv_tmall;
    private BaseQuickAdapter<ShareMenuBean, BaseViewHolder> baseQuickAdapter;
    private String[] platforms = {Wechat.NAME, WechatMoments.NAME, ""};
    TaoBaoLinkBean mTaoBaoLinkBean;
    TaobaoGoodsBean taobaoGoodsBean;
    String currentUrl;
    @BindView(R.id.tv_share_money)
    TextView tvShareMoney;
    @BindView(R.id.tv_share_explain)
    TextView tvShareExplain;
    @BindView(R.id.ll_share_earn)
    LinearLayout ll_share_earn;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_tmall_share);
        initTitlebar();
    }

    @Override
    protected void initView() {
        tv_title.setText("创建分享");
        // getExtras is read without a null check, so the activity expects to be started with
        // extras; a missing "url" leaves currentUrl null.
        Bundle bundle = getIntent().getExtras();
        currentUrl = bundle.getString("url");
        mTaoBaoLinkBean = (TaoBaoLinkBean) bundle.getSerializable("taoBaoLinkBean");
        taobaoGoodsBean = (TaobaoGoodsBean) bundle.getSerializable("taobaoGoodsBean");

        // The commission and share text are shown only when the link bean arrived; the goods bean
        // is read before the try below, so the two extras are expected together.
        if (mTaoBaoLinkBean != null) {
            tvShareMoney.setText(taobaoGoodsBean.commission_price + "元");
            try {
                tvShareExplain.setText(WareUtils.getShareExplain(taobaoGoodsBean.commission_price));
                String copyStr = WareUtils.getShareCopyWords(mTaoBaoLinkBean, taobaoGoodsBean, currentUrl);
                tvCopyWords.setText(copyStr);
                // The share text lands on the clipboard as soon as the screen opens, before the
                // user taps anything.
                ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                clipboardManager.setText(copyStr);
                // PriceUtils.isShowPrice decides whether the earnings row shows; any exception
                // while building the texts hides the row instead.
                if(PriceUtils.isShowPrice(taobaoGoodsBean.commission_price)){
                    ll_share_earn.setVisibility(View.VISIBLE);
                }else{
                    ll_share_earn.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
                ll_share_earn.setVisibility(View.GONE);
            }

        }

        // Four columns for three entries leave the last cell of the row empty.
        rcvTmallShare.setLayoutManager(new GridLayoutManager(this, 4));

        baseQuickAdapter = new BaseQuickAdapter<ShareMenuBean, BaseViewHolder>(R.layout.item_share_menue) {

            @Override
            protected void convert(BaseViewHolder helper, ShareMenuBean item) {


                LinearLayout ll_share = helper.getView(R.id.ll_share);
                ImageView iv_icon = helper.getView(R.id.iv_icon);
                TextView tv_title = helper.getView(R.id.tv_title);

                iv_icon.setImageResource(item.res);
                tv_title.setText(item.title);

                ll_share.setOnClickListener(view -> {
                    int position = helper.getLayoutPosition();

                    String shareDesc = mTaoBaoLinkBean != null ? mTaoBaoLinkBean.share_desc : null;
                    String name = "";
                    String img = "";
                    if (taobaoGoodsBean != null) {
                        if (taobaoGoodsBean.name != null) {
                            name = taobaoGoodsBean.name;
                        }

                        if (taobaoGoodsBean.img != null) {
                            img = taobaoGoodsBean.img;
                        }
                    }

                    // The branch is chosen by title: the 复制链接 entry copies currentUrl locally, and
                    // every other entry first needs a network call for the image.
                    if (item.title.equals("复制链接")) {                     //复制链接
                        Tools.copy(TmallShareActivity.this, currentUrl);                    //复制分享链接
                    }
                    else {
                        getImgUrl(item);
                    }


                });

                // The post runs after the current main-thread work, so the scroll view returns to
                // the top once binding has finished; one post is queued per bound item.
                try {
                    Handler mHandler = new Handler();
                    mHandler.post(() -> {
                        // 回到"顶部"
                        sv_tmall.scrollTo(0, 0);

                    });
                } catch (Exception e) {
                }

            }
        };

        List<ShareMenuBean> shareMenuBeanList = getShareMenuData();
        rcvTmallShare.setAdapter(baseQuickAdapter);
        baseQuickAdapter.setNewData(shareMenuBeanList);

    }

    /**
     * This order sets the grid order, and the titles double as the keys compared in the click
     * handler and in getImgUrl.
     */
    private List<ShareMenuBean> getShareMenuData() {
        List<ShareMenuBean> shareMenuBeanList = new ArrayList<>();
        shareMenuBeanList.add(new ShareMenuBean(R.drawable.ic_share_wechat, "微信好友"));
        shareMenuBeanList.add(new ShareMenuBean(R.drawable.ic_share_wechat_circle, "朋友圈"));
        shareMenuBeanList.add(new ShareMenuBean(R.drawable.ic_share_link, "复制链接"));
        return shareMenuBeanList;
    }

    /**
     * taobaoGoodsBean must be non-null here, since its id is the only request parameter.
     */
    final void getImgUrl(final ShareMenuBean item) {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", taobaoGoodsBean.id);                     //ID
        HttpUtil.doNeedSafeRequest("/api/goods/getimg", params).tag(this)
                .execute(new LoadingJsonCallback<ResponseDataBean<String>>(this) {
                    @Override
                    public void onError(int code, String msg) {
                        // An error only shows the server message; the share is not retried.
                        ToastUtil.show(msg);
                    }

                    @Override
                    public void onSuccessConverted(ResponseDataBean<String> bean) {

                        if (bean != null) {
                            // Login is checked only after the image response arrives, so a
                            // logged-out user waits for the request before being sent to login. A
                            // null response does nothing.
                            if (!SessionBean.isUserLogin()) {
                                MyRouter.LOGIN();
                                return;
                            }
                            // Only the two WeChat titles lead to a share; the returned data string
                            // and the platform name are the only non-empty values passed to
                            // ShareUtil.showShare.
                            if (item.title.equals("微信好友")) {          //微信好友
                                ShareUtil.showShare(TmallShareActivity.this, Wechat.NAME, "", "", bean.data, "");
                            } else if (item.title.equals("朋友圈")) {    //朋友圈
                                ShareUtil.showShare(TmallShareActivity.this, WechatMoments.NAME, "", "", bean.data, "");
                            }


                        }
                    }
                });
    }
}

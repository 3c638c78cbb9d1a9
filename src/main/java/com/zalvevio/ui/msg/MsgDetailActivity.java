/*
 * Shows one message's detail. initView builds the choice and share popups, reads the "id" extra,
 * configures the WebView and requests the detail. The response is kept in msgDetailBean; its
 * title, shortened, goes into the title bar and its HTML content into the WebView. EmptyView shows
 * when data or content is missing or the request fails. The top-right menu offers sharing or going
 * to the message center. Sharing opens a second popup whose row position picks the platform from
 * platforms and uses the share fields of the stored detail.
 */
package com.zalvevio.ui.msg;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalvevio.R;
import com.zalvevio.base.BaseActivity;
import com.zalvevio.beans.msg.MsgDetailBean;
import com.zalvevio.beans.popup.ShareMenuBean;
import com.zalvevio.http.HttpUtil;
import com.zalvevio.http.LoadingJsonCallback;
import com.zalvevio.http.ResponseDataBean;
import com.zalvevio.router.MyRouter;
import com.zalvevio.utils.ShareUtil;
import com.zalvevio.utils.ToastUtil;
import com.zalvevio.views.EmptyView;
import com.zalvevio.views.popup.MsgSharePopup;
import com.zyyoona7.lib.EasyPopup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 消息详情
 */
@Route(path = "/msg/detail")
public class MsgDetailActivity extends BaseActivity {

    @BindView(R.id.wv_msg_detail)
    WebView wvMsgDetail;
    @BindView(R.id.etv_detail)
    EmptyView etvDetail;
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    @BindView(R.id.v_line)
    View vLine;

    /**
     * Taken from the intent extra and sent unchanged as the "id" parameter, even when null.
     */
    private String id;

    private EasyPopup mChoicePop;
    /**
     * Stays null until a detail response arrives. The share handler returns early while it is
     * null.
     */
    private MsgDetailBean msgDetailBean;
    /**
     * Handed to MsgSharePopup at construction. The rows themselves are filled later through
     * msgSharePopup.getData().
     */
    private List<ShareMenuBean> shareMenuData;
    private MsgSharePopup msgSharePopup;
    /**
     * The order must match the rows built in getShareMenuData: row 0 is WeChat friends and row 1
     * is Moments, because the row's layout position indexes this array.
     */
    private String[] platforms = {
            Wechat.NAME,
            WechatMoments.NAME,
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_msg_detail);
        initTitlebar();
    }

    @Override
    protected void initView() {
        tv_title.setText("详情");
        // Must exist before initMsgSharePop, which passes it to the popup.
        shareMenuData = new ArrayList<>();
        initChoicePop();
        initMsgSharePop();

        iv_right_title.setVisibility(View.VISIBLE);
        iv_right_title.setImageResource(R.drawable.ic_more_menu);
        iv_right_title.setOnClickListener(v -> showChoicePopup());

        // Read before getMsgDetailData, which sends it.
        id = getIntent().getStringExtra("id");

        initWebviewSetting();

        getMsgDetailData();
    }

    private void initMsgSharePop() {
        msgSharePopup = new MsgSharePopup(this, shareMenuData, new MsgSharePopup.OnPopupItemClickListener() {
            @Override
            public void onPopupItemClick(BaseViewHolder helper, ShareMenuBean item) {
                // Layout position 0 or 1 selects the platform from platforms. A third row would
                // index past the array.
                int layoutPosition = helper.getLayoutPosition();

                // 详情尚未加载成功时无可分享内容
                if (msgDetailBean == null) {
                    return;
                }

                String share_desc = msgDetailBean.share_desc;
                String share_img = msgDetailBean.share_img;
                String share_link = msgDetailBean.share_link;
                String title = msgDetailBean.title;

                // The detail's title is used as the share title, with its share description, image
                // and link.
                ShareUtil.showShare(MsgDetailActivity.this, platforms[layoutPosition], title, share_desc, share_img, share_link);

            }
        });
        // Black dimming is applied over flContent while the share popup shows.
        msgSharePopup.setDimColor(Color.parseColor("#000000")).setDimView(flContent);
        msgSharePopup.createPopup();
    }

    private void showChoicePopup() {
        mChoicePop.showAtAnchorView(iv_right_title, 2, 1, SizeUtils.dp2px(40), 0);
    }

    private void initChoicePop() {
        // The popup is 160dp wide and wraps its content in height, and it does not dim the
        // background.
        mChoicePop = new EasyPopup(this)
                .setContentView(R.layout.item_msg_right_popup, SizeUtils.dp2px(160), ViewGroup.LayoutParams.WRAP_CONTENT)
                .setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(false)
                .createPopup();
        TextView tvMsgShare = mChoicePop.getView(R.id.tv_msg_share);
        TextView tvMsgTomsg = mChoicePop.getView(R.id.tv_msg_tomsg);

        // The share popup opens before this menu is dismissed. The isFinishing check skips
        // dismissing on an activity that is closing.
        tvMsgShare.setOnClickListener(v -> {
            showSharePopup();
            if (mChoicePop != null && !isFinishing()) {
                mChoicePop.dismiss();
            }
        });

        tvMsgTomsg.setOnClickListener(v -> {
            // Routes to the message center first, then closes this menu under the same guard.
            MyRouter.MSG_CENTER();
            if (mChoicePop != null && !isFinishing()) {
                mChoicePop.dismiss();
            }
        });

    }

    private void showSharePopup() {
        // The menu is rebuilt on every open. The list is cleared first, so repeated opens never
        // add duplicate rows.
        getShareMenuData();
        msgSharePopup.showAtAnchorView(vLine, 1, 0);
        // Notifies after showing so the popup's adapter displays the freshly filled rows.
        msgSharePopup.getBaseQuickAdapter().notifyDataSetChanged();
    }

    private void getShareMenuData() {
        List<ShareMenuBean> shareMenus = new ArrayList<>();
        shareMenus.add(new ShareMenuBean(R.drawable.ic_share_wechat, "微信好友"));
        shareMenus.add(new ShareMenuBean(R.drawable.ic_share_wechat_circle, "朋友圈"));

        // Clears and refills the popup's own list in place instead of replacing it, so the adapter
        // holding that list sees the new rows.
        List<ShareMenuBean> data = msgSharePopup.getData();
        data.clear();
        data.addAll(shareMenus);
    }

    private void initWebviewSetting() {
        WebSettings webSettings = wvMsgDetail.getSettings();
        // JavaScript is enabled so scripts inside the message HTML can run.
        webSettings.setJavaScriptEnabled(true);
        //设置自适应屏幕，两者合用
        webSettings.setUseWideViewPort(true); //将图片调整到适合webview的大小
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        // 缩放操作
        webSettings.setSupportZoom(true); //支持缩放，默认为true。是下面那个的前提。
        webSettings.setBuiltInZoomControls(true); //设置内置的缩放控件。若为false，则该WebView不可缩放
        webSettings.setDisplayZoomControls(false); //隐藏原生的缩放控件

        // Only registers a listener here. The LOAD_NO_CACHE below is the mode used until a
        // disconnect switches it to cache-first. onConnected restores LOAD_NO_CACHE after
        // reconnecting.
        useCahcheModle(webSettings);

        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setAllowFileAccess(true); // 设置可以访问文件
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true); // 支持通过JS打开新窗口
        webSettings.setLoadsImagesAutomatically(true); // 支持自动加载图片
        webSettings.setDefaultTextEncodingName("utf-8");// 设置编码格式
        wvMsgDetail.setHorizontalScrollbarOverlay(true);
        wvMsgDetail.setHorizontalScrollBarEnabled(false); // 是否显示滚动条
        wvMsgDetail.setOverScrollMode(View.OVER_SCROLL_NEVER);
        wvMsgDetail.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        wvMsgDetail.requestFocus();

        // Every navigated link loads inside this WebView. Returning true tells the WebView the app
        // handled the URL itself.
        wvMsgDetail.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });

    }

    /**
     * The listener keeps a reference to webSettings and switches its cache mode whenever
     * connectivity changes.
     */
    private void useCahcheModle(WebSettings webSettings) {
        setOnNetworkChangeListener(new com.galvero.baseproject.base.BaseActivity.OnNetworkChangeListener() {
            @Override
            public void onConnected() {
                webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            }

            @Override
            public void onDisconnect() {
                webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            }
        });
    }

    private void getMsgDetailData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", id);
        HttpUtil.doSafeRequest("/api/msg/info", params)
                .tag(this)
                .execute(new LoadingJsonCallback<ResponseDataBean<MsgDetailBean>>(this) {
                    @Override
                    public void onError(int errCode, String errMsg) {
                        // On failure a toast shows the server message and EmptyView appears. The
                        // WebView is left blank.
                        ToastUtil.show(errMsg);
                        etvDetail.setVisibility(View.VISIBLE);

                    }

                    @Override
                    public void onSuccessConverted(ResponseDataBean<MsgDetailBean> response) {
                        LogUtils.e(response);
                        // Stored before display so the share handler can use it later. It may be
                        // null, which loadMsgDetailData treats as no data.
                        msgDetailBean = response.data;
                        loadMsgDetailData(msgDetailBean);
                    }
                });
    }

    private void loadMsgDetailData(MsgDetailBean data) {
        if (data != null) {

            String title = data.title;
            if (title != null && !TextUtils.isEmpty(title)) {
                // Titles longer than 8 characters are cut: "ABCDEFGHIJ" becomes "ABCDEFGH...". A
                // null or empty title keeps "详情".
                if (title.length() > 8) {
                    String substring = title.substring(0, 8) + "...";
                    tv_title.setText(substring);
                } else {
                    tv_title.setText(title);
                }
            }

            String content = data.content;
            if (content != null && !TextUtils.isEmpty(content)) {
                etvDetail.setVisibility(View.GONE);
                // The HTML is loaded from the string with no base URL and decoded as UTF-8.
                wvMsgDetail.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
            } else {
                // Content that is null or empty shows EmptyView instead of the WebView page.
                etvDetail.setVisibility(View.VISIBLE);
            }

        } else {
            // A null detail is handled like failed content.
            etvDetail.setVisibility(View.VISIBLE);
        }

    }
}

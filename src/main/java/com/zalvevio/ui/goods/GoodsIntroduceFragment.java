/*
 * Sets up a bridge-enabled web view whose page is loaded later through load(), and separately
 * fetches a help entry whose name is shown in a tip bar that the user can dismiss. initView
 * configures the web view and starts the help request. The response is the only thing that makes
 * the bar visible, and onViewClicked hides it again.
 */
package com.zalvevio.ui.goods;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalvevio.R;
import com.zalvevio.base.BaseFragment;
import com.zalvevio.beans.HelpBean;
import com.zalvevio.http.HttpUtil;
import com.zalvevio.http.JsonCallback;
import com.zalvevio.http.ResponseDataBean;
import com.galvero.baseproject.jsbridge.BridgeWebView;
import com.galvero.baseproject.jsbridge.DefaultHandler;
import com.galvero.baseproject.utils.StringUtil;

import java.util.HashMap;
import java.util.Map;

public class GoodsIntroduceFragment extends BaseFragment {
    @BindView(R.id.wv)
    BridgeWebView webView;
    @BindView(R.id.tv_priceTips)
    TextView tvPriceTips;
    @BindView(R.id.tv_delVisible)
    ImageView tvDelVisible;
    @BindView(R.id.ll_priceTips)
    LinearLayout llPriceTips;

    public static GoodsIntroduceFragment getIns() {
        return new GoodsIntroduceFragment();
    }

    @Override
    protected int initContentView() {
        return R.layout.fragment_goods_introduce;
    }

    @Override
    protected void initView(View view) {
        // JavaScript is turned on for the bridge. The wide viewport and overview mode fit the page
        // to the screen width, and all zoom controls are turned off.
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        webView.setScrollContainer(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setUseWideViewPort(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setDisplayZoomControls(false);
        settings.setAllowFileAccess(true);
        settings.setBuiltInZoomControls(false);
        settings.setSupportZoom(false);
        settings.setLoadWithOverviewMode(true);
        // Supplies the bridge's default handler for messages from the page.
        webView.setDefaultHandler(new DefaultHandler());

        // Progress updates are received but ignored.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
            }
        });
        // Requests the help entry stored under this fixed key.
        getProblem("noun5");
    }

    private void getProblem(String type_no) {
        // Skips the request for a null or empty key.
        if (StringUtil.isEmpty(type_no)) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("key", type_no);
        HttpUtil.doRequest("/api/app/helpdetail", params).tag(getActivity()).execute(new JsonCallback<ResponseDataBean<HelpBean>>() {
            @Override
            public void onSuccessConverted(ResponseDataBean<HelpBean> bean) {
                // The tip bar becomes visible only when data arrives; on null data or on an error
                // it keeps whatever visibility the layout gives it.
                if (bean.data != null) {
                    llPriceTips.setVisibility(View.VISIBLE);
                    tvPriceTips.setText(bean.data.name);
                }
            }

            @Override
            public void onError(int code, String message) {

            }
        });
    }

    /**
     * Passes the string to loadUrl as a URL. Any exception is printed and not rethrown, so callers
     * get no failure signal.
     */
    public void load(String content) {
        try {
            webView.loadUrl(content);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The close icon hides the tip bar for the rest of the fragment's life; nothing here shows it
     * again.
     */
    @OnClick(R.id.tv_delVisible)
    public void onViewClicked() {
        llPriceTips.setVisibility(View.GONE);
    }
}

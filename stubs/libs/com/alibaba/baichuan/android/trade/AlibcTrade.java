package com.alibaba.baichuan.android.trade;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.trade.biz.applink.adapter.AlibcFailModeType;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;

import java.util.Map;

/**
 * Stand-in for the Taobao trade SDK's page opener. There is no Taobao client link here, so every
 * open takes the fail mode: H5 in the given WebView, the browser, or a failure to the callback.
 */
public class AlibcTrade {
    private static final int CODE_NO_CLIENT = -1;
    private static final int CODE_NO_PAGE = -2;

    /**
     * identity, taokeParams, trackParams and the open type in showParams are ignored here, and the
     * Taobao client is never tried, unlike the Baichuan SDK, which opens the client first.
     */
    public static void openByUrl(Activity activity, String identity, String url, WebView webView,
                                 WebViewClient webViewClient, WebChromeClient webChromeClient,
                                 AlibcShowParams showParams, AlibcTaokeParams taokeParams,
                                 Map<String, String> trackParams, AlibcTradeCallback callback) {
        AlibcFailModeType failMode = showParams == null ? AlibcFailModeType.AlibcNativeFailModeJumpH5
                : showParams.getNativeOpenFailedMode();
        boolean web = url != null && (url.startsWith("http://") || url.startsWith("https://"));
        switch (failMode) {
            case AlibcNativeFailModeJumpH5:
                if (webView != null && web) {
                    if (webViewClient != null) {
                        webView.setWebViewClient(webViewClient);
                    }
                    if (webChromeClient != null) {
                        webView.setWebChromeClient(webChromeClient);
                    }
                    webView.loadUrl(url);
                    return;
                }
                fail(callback, CODE_NO_PAGE, "淘宝页面无法打开");
                return;
            case AlibcNativeFailModeJumpBROWER:
                if (activity != null && web) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    if (intent.resolveActivity(activity.getPackageManager()) != null) {
                        activity.startActivity(intent);
                        return;
                    }
                }
                fail(callback, CODE_NO_PAGE, "没有可打开链接的浏览器");
                return;
            default:
                fail(callback, CODE_NO_CLIENT, "淘宝客户端不可用");
        }
    }

    private static void fail(AlibcTradeCallback callback, int code, String msg) {
        if (callback != null) {
            callback.onFailure(code, msg);
        }
    }
}

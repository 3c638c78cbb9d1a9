/*
 * Runs the WebView's default page-finished handling, then has the BridgeWebView passed at
 * construction inject its bridge script, so the bridge is added again after every page load.
 */
package com.galvero.baseproject.jsbridge;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 每个页面加载完成后向页面注入window.WebViewJavascriptBridge；子类重写onPageFinished时需调用super
 */
public class BridgeWebViewClient extends WebViewClient {
    private final BridgeWebView webView;

    public BridgeWebViewClient(BridgeWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        webView.injectBridgeJs();
    }
}

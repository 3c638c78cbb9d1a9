package com.zalvevio.ui.main.tmall.page;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zalvevio.ui.search.page.BasePage;

/**
 * A page showing an html text (the tutorials) in a WebView placed inside the outer scroll view,
 * which goes back to the top once the text has loaded.
 */
public class WebPage extends BasePage {

    private Context context;
    private NestedScrollView scrollView;
    private WebView webView;

    public WebPage(Context c, NestedScrollView scrollView) {
        this.context = c;
        this.scrollView = scrollView;
    }

    @Override
    public View initView() {
        webView = new WebView(context);
        webView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // The outer scroll view scrolls; the page itself does not.
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (scrollView != null) {
                    scrollView.post(() -> scrollView.scrollTo(0, 0));
                }
            }
        });
        return webView;
    }

    /**
     * Images are scaled down to the page width.
     */
    public void initData(String html) {
        if (webView == null) {
            initView();
        }
        String body = html == null ? "" : html;
        String page = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
                + "<style>img{max-width:100%;height:auto;}body{margin:0;word-wrap:break-word;}</style>"
                + "</head><body>" + body + "</body></html>";
        webView.loadDataWithBaseURL(null, page, "text/html", "utf-8", null);
    }
}

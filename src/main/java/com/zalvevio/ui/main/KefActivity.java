/*
 * Hosts a customer-service web page in a WebView and passes the page's file inputs on to the app's
 * image picker. initView sets up the WebView and hooks up the progress bar and file-chooser
 * callbacks. It then loads either a network URL passed in the order_id extra or a fixed support
 * URL that carries the session user id. When the page asks for a file, its callback is stored in
 * uploadMessageAboveL and the picker opens. The picked image comes back through onActivityResult,
 * which hands a file Uri, or null, to that stored callback.
 */
package com.zalvevio.ui.main;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.SslErrorHandler;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.lzy.imagepicker.bean.ImageItem;
import com.zalvevio.R;
import com.zalvevio.base.BaseActivity;
import com.zalvevio.helper.SessionBean;
import com.zalvevio.utils.DataCallBack;
import com.zalvevio.utils.ToastUtil;
import com.zalvevio.utils.pic.ChoosePicUtil;

import java.io.File;
import java.util.ArrayList;

public class KefActivity extends BaseActivity {

    private ProgressBar pb_progress;
    private WebView webKefuView;
    private String orderId;
    /**
     * Holds the page's file-chooser callback from onShowFileChooser until the picker answers; each
     * new file request from the page replaces it.
     */
    private ValueCallback<Uri[]> uploadMessageAboveL;
    /**
     * Passed to the picker and matched in onActivityResult, so only the picker's result is treated
     * as a file answer.
     */
    private static final int REQUEST_CODE_PIC = 1000;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_kefu);
    }

    @Override
    protected void initView() {
        // The extra serves two purposes: an http or https URL in it is loaded as is, and any other
        // value falls back to the default support page.
        orderId = getIntent().getStringExtra("order_id");

        webKefuView = (WebView) findViewById(R.id.webKefuView);
        pb_progress = (ProgressBar) findViewById(R.id.pb_progress);
        webKefuView.getSettings().setJavaScriptEnabled(true);
        //设置webview是否可以执行javascripts脚本
        webKefuView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        //网页能够打开新的窗口
        webKefuView.getSettings().setDomStorageEnabled(true);
        //启用DOM storage api
        webKefuView.getSettings().setDatabaseEnabled(true);
        //启用database storageapi
        webKefuView.getSettings().setAppCacheEnabled(true);
        webKefuView.getSettings().setAllowFileAccess(true);
        // Calling super keeps the default WebViewClient behaviour, which cancels the load on a
        // certificate error.
        webKefuView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                //ssl证书错误时取消加载
                super.onReceivedSslError(view, handler, error);
            }
        });

        webKefuView.setWebChromeClient(new WebChromeClient(){

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The bar shows during loading and hides at 100 percent, so each new navigation
                // shows it again from its first progress update.
                if (newProgress >= 100) {
                    pb_progress.setVisibility(View.GONE);
                } else {
                    pb_progress.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams fileChooserParams) {
                // Returning true tells the WebView that the app handles this request, so the
                // stored callback must later be given a value, a Uri array or null.
                uploadMessageAboveL = filePathCallback;
                openImageChooserActivity();
                return true;
            }

            @Override
            public void onConsoleMessage(String message, int lineNumber, String sourceID) {
                super.onConsoleMessage(message, lineNumber, sourceID);
            }

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {

                return super.onConsoleMessage(consoleMessage);
            }
        });

        // Only the default URL uses this; without a session, the userId parameter is sent empty
        // rather than left out.
        SessionBean bean = SessionBean.getCurrentUser();

        if (!TextUtils.isEmpty(orderId) && URLUtil.isNetworkUrl(orderId)) {
            webKefuView.loadUrl(orderId);
        }else {
            // 客服 URL
            String url = "http://app.kefu.example/index/meiqia?userId=" +
                    (bean != null ? bean.user_id : "");
            webKefuView.loadUrl(url);
        }
    }

    /**
     * Shows the loading indicator and then opens the picker under REQUEST_CODE_PIC; either the
     * completion callback below or onActivityResult hides the indicator again.
     */
    private void openImageChooserActivity() {
        showLoaidng();
        // 拍照或选择图片
        ChoosePicUtil.choosePic(this, REQUEST_CODE_PIC, 1,
                new DataCallBack.SimpleComplete<String>(){
                    @Override
                    public void complete(String data) {
                        // On this completion path the page is answered with null, so no file
                        // reaches it from here; chosen images are delivered through
                        // onActivityResult.
                        uploadMessageAboveL.onReceiveValue(null);
                        hideLoaidng();
                    }
                });
    }

    /**
     * Reads the picker's selection as a serializable list under extra_result_items. A null Intent
     * answers the page with null and shows a toast. A null or empty list also answers with null.
     * Otherwise each item's path becomes a file Uri and is passed as a one-element array.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_PIC) {
            if (data != null) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (requestCode == REQUEST_CODE_PIC) {
                    if (images == null || images.isEmpty()) {
                        uploadMessageAboveL.onReceiveValue(null);
                        hideLoaidng();
                        return;
                    }
                    for (int i = 0; i < images.size(); i++) {
                        if (images == null || images.size() == 0 || i > images.size() - 1) {
                            uploadMessageAboveL.onReceiveValue(null);
                            return;
                        }
                            if (images != null && !images.isEmpty()) {
                                String imgPath = images.get(i).path;//对应的是哪张截图
                                File imgFile = new File(imgPath);
                                uploadMessageAboveL.onReceiveValue(new Uri[]{Uri.fromFile(imgFile)});
                            } else {
                                uploadMessageAboveL.onReceiveValue(null);
                            }
                    }
                }
            } else {
                uploadMessageAboveL.onReceiveValue(null);
                ToastUtil.show("没有数据");
            }
            // Runs after both the null-data branch and the image branch; the empty-list branch
            // returns before this point and hides the indicator itself.
            hideLoaidng();
        }
    }
}

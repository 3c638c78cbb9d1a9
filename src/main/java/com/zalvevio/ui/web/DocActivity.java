/*
 * Shows a server-held HTML document chosen by a key passed in the launching intent, and is opened
 * through the ARouter path declared on the class. initView reads the key, turns on JavaScript in
 * the WebView, and then calls getDoc. getDoc requests the document through SysInterfaceUtils. On
 * success the document's title goes into the title bar and its HTML into the WebView; on failure
 * only a toast is shown.
 */
package com.zalvevio.ui.web;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.webkit.WebView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zalvevio.R;
import com.zalvevio.base.BaseActivity;
import com.zalvevio.beans.DocBean;
import com.zalvevio.http.SysInterfaceUtils;
import com.zalvevio.utils.ToastUtil;

@Route(path = "/sys/doc")
public class DocActivity extends BaseActivity {
    @BindView(R.id.web_view)
    WebView webView;

    public static final String KEY_DOC_KEY = "agreement_key";

    public static final String KEY_LOGIN = "register";
    public static final String KEY_ABOUTUS = "aboutus";
    public static final String KEY_INVOICE = "invoice";


    private String docKey;


    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_doc);
        initTitlebar();
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initView() {
        docKey = getIntent().getStringExtra(KEY_DOC_KEY);

        webView.getSettings().setJavaScriptEnabled(true);

        getDoc();
    }

    private void getDoc() {
        // A null or empty key stops here with a toast, so no request is made and the page stays
        // blank.
        if (TextUtils.isEmpty(docKey)) {
            ToastUtil.show("暂时无法查看");
            return;
        }

        SysInterfaceUtils.requestDoc(this, docKey, new SysInterfaceUtils.CallBack<DocBean>() {
            @Override
            public void success(DocBean result) {
                // A successful call that carries no document is treated like a failure and leaves
                // the WebView untouched.
                if (result == null) {
                    ToastUtil.show("数据获取失败");
                    return;
                }
                tv_title.setText(result.title);
                // The content is loaded as UTF-8 HTML with no base URL.
                webView.loadDataWithBaseURL(null, result.content, "text/html", "utf-8", null);
            }

            @Override
            public void error(int code, String msg) {
                ToastUtil.show(msg);
            }
        });
    }
}

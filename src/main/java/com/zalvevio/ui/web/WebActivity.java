/*
 * Hosts web pages in the app with two WebViews: a bridge-enabled webView whose pages can call
 * native handlers, and wv_tmall, which load() fills with the launch URL. Launch extras pick the
 * mode. Goods types "1" or "3" show a purchase bar with coupon, token and commission actions and
 * skip session cookies. A non-empty "type" extra turns on message mode, which fetches message
 * details for the title and a WeChat share menu. initView reads the extras and applies the
 * settings before load(), and the page clients keep currentUrl and the toolbar title in step with
 * each finished page.
 */
package com.zalvevio.ui.web;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalvevio.R;
import com.zalvevio.base.BaseActivity;
import com.zalvevio.beans.ShareBean;
import com.zalvevio.beans.TaoBaoLinkBean;
import com.zalvevio.beans.TaobaoGoodsBean;
import com.zalvevio.beans.msg.MsgDetailBean;
import com.zalvevio.beans.popup.ShareMenuBean;
import com.zalvevio.helper.SessionBean;
import com.zalvevio.http.HttpUtil;
import com.zalvevio.http.LoadingJsonCallback;
import com.zalvevio.http.ResponseDataBean;
import com.zalvevio.router.MyRouter;
import com.zalvevio.ui.main.MainActivity;
import com.zalvevio.utils.AsyncTaskCache;
import com.zalvevio.utils.PriceUtils;
import com.zalvevio.utils.ShareUtil;
import com.zalvevio.utils.ToastUtil;
import com.zalvevio.utils.TurnUtils;
import com.zalvevio.views.EmptyView;
import com.zalvevio.views.TaoTokenDialog;
import com.zalvevio.views.TaoTokenShareDialog;
import com.zalvevio.views.popup.MsgSharePopup;
import com.galvero.baseproject.jsbridge.BridgeHandler;
import com.galvero.baseproject.jsbridge.BridgeWebView;
import com.galvero.baseproject.jsbridge.BridgeWebViewClient;
import com.galvero.baseproject.jsbridge.CallBackFunction;
import com.galvero.baseproject.utils.StringUtil;
import com.zyyoona7.lib.EasyPopup;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@Route(path = "/web/1")
public class WebActivity extends BaseActivity {
    @BindView(R.id.fl_webParent)
    FrameLayout flWebParent;
    @BindView(R.id.wv_tmall)
    WebView wv_tmall;
    //修改标题
    private boolean isResetTitle = false;

    private AlibcShowParams showParams = new AlibcShowParams(OpenType.Auto);

    private AlibcTaokeParams taokeParams = null;
    private WebChromeClient mChromeClient;
    private BridgeWebViewClient mClient;
    /**
     * URL of the last http(s) page that finished loading in webView; it starts as the launch URL
     * and is what retry, reload and load() use.
     */
    private String currentUrl;
    private CallBackFunction mFunction;
    private static final String WEB_CACHE_DIRNAME = "cache";

    /** 标题的最大长度 超过这个长度就直接显示成应用名称 */
    private static final int MAX_TITLE_LENGTH = 10;
    /**
     * Cookie name prefixes; synCookies appends the session values, so HEADER_KEY_USER_ID plus a
     * user id of 42 gives the cookie "user_id=42".
     */
    private static final String HEADER_KEY_TOKEN = "access_token=";

    private static final String HEADER_KEY_USER_ID = "user_id=";
    private static final String HEADER_KEY_DEVICE_TYPE = "device_type=";
    /**
     * Message id taken from the "type" extra; when non-empty it enables message mode and stops
     * onPageFinished from replacing the title with the page title.
     */
    private String id;
    /**
     * Fallback toolbar title: the app name, replaced by a fixed product-detail label in goods
     * mode. It is shown for error pages, image URLs and long or empty page titles.
     */
    private String appName;
    private View errorView;
    @BindView(R.id.ll_parent)
    LinearLayout llParent;
    @BindView(R.id.webView)
    BridgeWebView webView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.rl_share_btn)
    RelativeLayout rl_share_btn;
    @BindView(R.id.tv_share_content)
    TextView tv_share_content;
    private TaoBaoLinkBean mTaoBaoLinkBean;
    private TaobaoGoodsBean taobaoGoodsBean;
    private MsgDetailBean msgDetailBean;
    private PopupWindow mSharePw;
    /**
     * Launch URL kept unchanged for the commission share button, while currentUrl moves with
     * navigation.
     */
    private String taobaoUrl;
    private String mGoodsType;
    @BindView(R.id.v_line)
    View vLine;
    private EasyPopup mChoicePop;
    private MsgSharePopup msgSharePopup;
    private List<ShareMenuBean> shareMenuData;
    /**
     * Indexed by the share menu's item position, so its order must match the two items added in
     * getShareMenuData: position 0 shares to WeChat friends, 1 to Moments.
     */
    private String[] platforms = {Wechat.NAME, WechatMoments.NAME};
    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_web);
        initTitlebar();
    }

    @Override
    protected void initView() {
        appName = AppUtils.getAppName();
        initErrorView();
        try {
            // A missing extras bundle makes getString throw, and the catch at the end of this
            // method sends the user to MainActivity instead.
            Bundle bundle = getIntent().getExtras();
            currentUrl = bundle.getString("url");
            taobaoUrl = currentUrl;
            mGoodsType = bundle.getString("goods_type");
            id = bundle.getString("type");
            mTaoBaoLinkBean = (TaoBaoLinkBean) bundle.getSerializable("taoBaoLinkBean");
            taobaoGoodsBean = (TaobaoGoodsBean) bundle.getSerializable("taobaoGoodsBean");
            if (isTaoBaoGoods()) {
                appName = "商品详情";
            }

            // Order matters: initUiView reads the extras set above, both settings calls run before
            // load() attaches the clients, and the clients below must exist before load() uses
            // them.
            initUiView();
            initWebViewSetting();
            initTmallWebViewSetting();
            synCookies(this, currentUrl);
            mChromeClient = new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    try {
                        // Progress 100 hides the bar; anything lower shows it with a floor of 20,
                        // so a page at 5 percent displays 20 and one at 60 displays 60.
                        if (newProgress == 100) {
                            progressBar.setVisibility(View.GONE);
                        } else {
                            progressBar.setVisibility(View.VISIBLE);
                            if (View.GONE == progressBar.getVisibility()) {
                                progressBar.setVisibility(View.VISIBLE);

                            }
                            if (newProgress < 20) {
                                progressBar.setProgress(20);
                            } else {
                                progressBar.setProgress(newProgress);
                            }

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    super.onProgressChanged(view, newProgress);
                }

            };

            mClient = new BridgeWebViewClient(webView) {

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    if (!url.startsWith("yy://")) {
                        // Goods pages are left entirely to the WebView's own navigation.
                        if(isTaoBaoGoods()) {
                            return false;
                        }
                        // TurnUtils gets the first chance to route the URL natively; when it
                        // reports the URL handled, the WebView does not load it.
                        if (TurnUtils.webTurnTo(WebActivity.this, url)) {
                            return true;
                        }
                        if (url.startsWith("tel:")) {
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                            return true;
                        }
                        // Http(s) links get the session cookies for their host before loading, so
                        // app-server pages receive the login state; other schemes just fall
                        // through.
                        if (isUrl(url)) {
                            synCookies(WebActivity.this, url);

                            view.loadUrl(url);
                        }
                    }
                    return super.shouldOverrideUrlLoading(view, url);
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    // Network images are blocked while the page loads and released in
                    // onPageFinished, letting text render first.
                    view.getSettings().setBlockNetworkImage(true);
                    // Clears any button a previous page added through addButton, so it does not
                    // carry over to the new page.
                    removeRightTxtBtn();

                }

                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    // 判断错误码 404 在加上判断连接失败的标准
                    if (errorCode == 404 || errorCode == WebViewClient.ERROR_HOST_LOOKUP || errorCode == WebViewClient.ERROR_CONNECT) {
                        // Only 404, host-lookup and connection failures on http(s) URLs show the
                        // error page; isResetTitle makes the next onPageFinished keep the app name
                        // instead of the error page's title.
                        if (isUrl(failingUrl)) {
                            tv_title.setText(appName);
                            isResetTitle = true;
                            showErrorPage();
                        }
                    }
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    // Releases the image block set in onPageStarted.
                    view.getSettings().setBlockNetworkImage(false);
                    if (!view.getSettings().getLoadsImagesAutomatically()) {
                        view.getSettings().setLoadsImagesAutomatically(true);
                    }
                    super.onPageFinished(view, url);
                    if (isUrl(url)) {
                        // Only http(s) pages update currentUrl and the title; other finished URLs
                        // leave both as they were.
                        currentUrl = url;
                        if (isResetTitle) {
                            isResetTitle = false;
                            //正在监测的异常页面修改标题为应用名称
                            tv_title.setText(appName);
                            return;
                        }
                        // Direct image URLs have no useful page title, so the app name is shown
                        // instead.
                        if (StringUtil.isEmpty(url) || url.toLowerCase().endsWith(".png") || url.toLowerCase().endsWith(".jpg") || url.toLowerCase().endsWith(".jpeg")) {
                            tv_title.setText(appName);
                            return;
                        }

                        String mm = view.getTitle();
                        // In message mode the title comes from the message details, so page titles
                        // are ignored. Otherwise a title of up to 10 characters is shown, and an
                        // 11-character or empty title falls back to the app name.
                        if (id == null || TextUtils.isEmpty(id)) {
                            if (!StringUtil.isEmpty(mm) && mm.length() <= MAX_TITLE_LENGTH) {
                                tv_title.setText(mm);
                            } else {
                                tv_title.setText(appName);
                            }

                        }

                    }
                }

            };

            jsUseJavaMethod();
            load();

        } catch (Exception e) {
            // Any failure during setup, such as absent extras or a null URL, opens MainActivity
            // with CLEAR_TOP, which removes activities above an existing instance.
            Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    private void initTmallWebViewSetting() {
        // Configures wv_tmall with JavaScript on, a zoomable overview-width layout without
        // on-screen zoom buttons, file access, UTF-8 text and no caching.
        WebSettings webSettings = wv_tmall.getSettings();
        // 如果访问的页面中要与Javascript交互，则webView必须设置支持Javascript
        webSettings.setJavaScriptEnabled(true);
        // 根据网络状态切换缓存模式
        useCahcheModle(webSettings);
        // 任意比例缩放
        webSettings.setUseWideViewPort(true);

        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        // 缩放比例1
        webSettings.setBuiltInZoomControls(true);
        // 缩放比例2
        webSettings.setDisplayZoomControls(false);

        // 不使用缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        // 设置可以访问文件
        webSettings.setAllowFileAccess(true);
        // 支持通过JS打开新窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 支持自动加载图片
        webSettings.setLoadsImagesAutomatically(true);
        // 设置编码格式
        webSettings.setDefaultTextEncodingName("utf-8");
        wv_tmall.setHorizontalScrollbarOverlay(true);
        wv_tmall.setHorizontalScrollBarEnabled(false);// 水平不显示
        wv_tmall.setOverScrollMode(View.OVER_SCROLL_NEVER); // 不显示越界滚动效果
        wv_tmall.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        wv_tmall.requestFocus();

        wv_tmall.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A null URL is left to the WebView.
                if (url == null)
                    return false;
                // A non-http(s) scheme is handed to an external app, and the activity finishes
                // only when that start succeeds. If no app can handle it the exception is
                // swallowed, and true is returned either way so the WebView does not try to load
                // the link.
                if (!url.startsWith("http:") && !url.startsWith("https:")) {
                    try {
                        // 非 http 链接交给外部应用打开，无应用可处理时忽略
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        mContext.startActivity(intent);
                        finish();
                    } catch (Exception e) {

                    }
                    return true;
                }
                // Http(s) links are loaded explicitly in the same WebView.
                view.loadUrl(url);
                return false;
            }
        });
    }

    private boolean isUrl(String url) {
        if (url != null) {
            if (url.startsWith("http://") || url.startsWith("https://")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Goods mode is on for goods type "1" or "3"; any other value, including a missing one, is
     * off.
     */
    private boolean isTaoBaoGoods() {
        return "1".equals(mGoodsType) || "3".equals(mGoodsType);
    }

    /**
     * Attaches the prepared clients to webView, then loads currentUrl into wv_tmall; reloadURL and
     * loadNewUrl call it again to reload.
     */
    private void load() {
        webView.setWebChromeClient(mChromeClient);
        webView.setWebViewClient(mClient);

        wv_tmall.loadUrl(currentUrl);
    }

    /**
     * 同步一下cookie
     */
    public void synCookies(Context context, String url) {
        // Goods mode sets no cookies and skips syncing too.
        if(isTaoBaoGoods()) {
            return;
        }
        // Before API 21 the sync manager must be created before its getInstance can be used at the
        // end of this method.
        if (Build.VERSION.SDK_INT < 21) {
            CookieSyncManager.createInstance(context);
        }
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        SessionBean session = SessionBean.getCurrentUser();
        // The session goes only to pages of the app's own server, never to another site.
        String host = url == null ? null : Uri.parse(url).getHost();
        if (session != null && host != null && host.equals(Uri.parse(HttpUtil.BASE_URL).getHost())) {
            // Each call adds one name=value cookie for the URL. When there is no session or the
            // host differs, existing cookies are left as they are, but the sync below still runs.
            cookieManager.setCookie(url, HEADER_KEY_TOKEN + session.access_token);
            cookieManager.setCookie(url, HEADER_KEY_USER_ID + session.user_id);
            cookieManager.setCookie(url, HEADER_KEY_DEVICE_TYPE + "Android");
        }

        CookieSyncManager.getInstance().sync();
    }


    private void initWebViewSetting() {
        // Configures the bridge webView with JavaScript, DOM and database storage, an app-private
        // "cache" directory for the application cache, wide viewport, multiple windows, and
        // hardware layers from KitKat on with software rendering below.
        WebSettings webSettings = webView.getSettings();
        // 如果访问的页面中要与Javascript交互，则webView必须设置支持Javascript
        webSettings.setJavaScriptEnabled(true);

        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 开启硬件加速
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            // 开启图片加载
            webSettings.setLoadsImagesAutomatically(true);
        } else {
            // 使用软件渲染
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            // 开启图片加载
            webSettings.setLoadsImagesAutomatically(true);
        }
        // 暂时阻止网络图片加载，页面加载完成后再放开
        webSettings.setBlockNetworkImage(true);
        // 根据网络状态切换缓存模式
        useCahcheModle(webSettings);

        // 开启 DOM storage API 功能
        webSettings.setDomStorageEnabled(true);
        // 开启 database storage API 功能
        webSettings.setDatabaseEnabled(true);
        // 设置WebView的缓存的路径
        webSettings.setAppCachePath(getApplicationContext().getDir(WEB_CACHE_DIRNAME, Context.MODE_PRIVATE).getPath());
        // 开启 Application Caches 功能
        webSettings.setAppCacheEnabled(true);

        // 任意比例缩放
        webSettings.setUseWideViewPort(true);

        webSettings.setLoadWithOverviewMode(true);

        // 保存表单数据
        webSettings.setSaveFormData(true);

        // 支持多窗口
        webSettings.setSupportMultipleWindows(true);

        // 默认缓存模式
        webSettings.setCacheMode(android.webkit.WebSettings.LOAD_DEFAULT);

        // 支持通过JS打开新窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        webView.setHorizontalScrollbarOverlay(true);
        webView.setHorizontalScrollBarEnabled(false);// 水平不显示
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER); // 不显示越界滚动效果
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        webView.requestFocus();
    }

    /**
     * Sets up the visible views for the launch mode. In goods mode both goods beans must be
     * non-null, or the exception ends up in initView's catch.
     */
    private void initUiView() {
        if(isTaoBaoGoods()) {
            wv_tmall.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
            findViewById(R.id.ll_gmdb).setVisibility(View.VISIBLE);

            // A token link gets the token notice, otherwise the coupon jump bar is shown; the same
            // flag decides what the buy button does.
            boolean tbToken = mTaoBaoLinkBean.isTbToken();
            if(tbToken) {
                findViewById(R.id.tv_tbtoken).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.ll_yhjjump).setVisibility(View.VISIBLE);
            }
            findViewById(R.id.tvLeftShare).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TaoTokenShareDialog taoTokenShareDialog = new TaoTokenShareDialog(WebActivity.this, mTaoBaoLinkBean.tpwd);
                    taoTokenShareDialog.show();
                }
            });
            ((TextView) findViewById(R.id.tvYhjPrice)).setText("￥" + taobaoGoodsBean.coupon_price);

            findViewById(R.id.ll_ljgm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // With a token, the buy button copies the token text to the clipboard and
                    // explains it in a dialog; without one it opens the link through MyRouter.
                    if(tbToken) {
                        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE); //得到ClipboardManager 对象
                        cmb.setText(mTaoBaoLinkBean.tpwd);
                        TaoTokenDialog taoTokenDialog = new TaoTokenDialog(WebActivity.this);
                        taoTokenDialog.show();
                    } else {
                        MyRouter.gotoNativeTaoBao(mTaoBaoLinkBean.link, WebActivity.this);
                    }
                }
            });
            // The share icon is hidden in goods mode; commission sharing uses rl_share_btn
            // instead.
            iv_right_title.setVisibility(View.GONE);
            iv_right_title.setImageResource(R.drawable.ic_share);
            iv_right_title.setOnClickListener(view -> {

            });

            if(taobaoGoodsBean != null && taobaoGoodsBean.commission_price != null) {
                String commission_price = taobaoGoodsBean.commission_price;
                if(!TextUtils.isEmpty(commission_price)) {
                    // The commission button appears only for a non-empty commission that
                    // PriceUtils accepts for display.
                    if (PriceUtils.isShowPrice(commission_price)) {
                        rl_share_btn.setVisibility(View.VISIBLE);

                        String s = "预估佣金\n" + commission_price;
                        SpannableString spannableString = new SpannableString(s);
                        RelativeSizeSpan sizeSpan = new RelativeSizeSpan(0.83f);
                        // Shrinks the first four characters, the label before the newline, to 83%
                        // size while the amount keeps full size.
                        spannableString.setSpan(sizeSpan, 0, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        tv_share_content.setText(spannableString);

                        rl_share_btn.setOnClickListener(view -> {
                            MyRouter.WEB_SHARE(taobaoUrl, mTaoBaoLinkBean, taobaoGoodsBean);
                        });
                    }
                }
            }
        }

        // Makes wv_tmall visible for any http(s) launch URL, not only in goods mode; a null URL
        // throws here and lands in initView's catch.
        if(currentUrl.startsWith("http:") || currentUrl.startsWith("https:")) {
            wv_tmall.setVisibility(View.VISIBLE);
        }

        //有消息 id 时，标题栏为消息中心模式
        if (id != null && !TextUtils.isEmpty(id)) {
            //设置右侧按钮可见
            iv_right_title.setVisibility(View.VISIBLE);
            iv_right_title.setImageResource(R.drawable.ic_share);
            //实例化 弹窗右侧弹窗item
            shareMenuData = new ArrayList<>();

            // Starts the detail request and then builds both popups, so the choice popup exists
            // before the icon's click listener can show it.
            getMsgDetailData();
            initChoicePop();
            initMsgSharePop();

            iv_right_title.setOnClickListener(view -> {
                showChoicePopup();
            });
        }

        ic_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar back button walks back through webView history and closes the
                // activity only when there is none.
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
            }
        });


        webView.setmOnScrollChangedCallback(new BridgeWebView.OnScrollChangedCallback() {
            @Override
            public void onScroll(int l, int t, int oldl, int oldt) {
            }
        });

        // Article detail pages hide the right icon even in message mode, since this check runs
        // after that setup.
        if (!TextUtils.isEmpty(currentUrl) && currentUrl.contains("article/detail")) {
            iv_right_title.setVisibility(View.GONE);
        }
    }


    private void clearCache() {
        if (webView != null) {
            webView.clearCache(true);
        }
    }

    /**
     * Registers a network listener that switches the given settings to cache-first when offline
     * and back to the default mode when connected.
     */
    private void useCahcheModle(final WebSettings webSettings) {
        setOnNetworkChangeListener(new OnNetworkChangeListener() {
            @Override
            public void onDisconnect() {
                webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

            }

            @Override
            public void onConnected() {
                webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key follows the same rule as the toolbar back button, falling back to
        // default handling when webView has no history.
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected boolean isRequestPermissions() {
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && data != null) {
            switch (requestCode) {
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Each WebView is removed from its parent before destroy, since a WebView should be
        // detached from the view hierarchy before it is destroyed.
        if (webView != null) {
            flWebParent.removeView(webView);
            webView.destroy();
        }
        if (wv_tmall != null) {
            flWebParent.removeView(wv_tmall);
            wv_tmall.destroy();
        }
        super.onDestroy();
    }

    private void initErrorView() {
        // Inflated once here and reused by showErrorPage and hideErrorPage.
        errorView = getLayoutInflater().inflate(R.layout.web_load_error, null, false);
        TextView tv_setNet = errorView.findViewById(R.id.tv_setNet);
        EmptyView emptyView = errorView.findViewById(R.id.emptyView);
        // Retry reloads currentUrl, the last page that finished, then removes the error overlay.
        emptyView.setOnBtn1ClickListener(view -> {
            reloadURL(currentUrl);
            hideErrorPage();
        });
        tv_setNet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                startActivity(intent);
            }
        });

    }

    private void backToHome() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();

    }

    protected void showErrorPage() {
        // Overlays the error view at full size on webView's parent. Removing it first keeps a
        // second error from adding a view that already has a parent, which addView rejects.
        FrameLayout frameLayout = (FrameLayout) webView.getParent();
        try {
            frameLayout.removeView(errorView);
        } catch (Exception e) {
            e.printStackTrace();
        }
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        frameLayout.addView(errorView, layoutParams);

    }

    protected void hideErrorPage() {
        FrameLayout frameLayout = (FrameLayout) webView.getParent();
        frameLayout.removeView(errorView);
    }

    /**
     * Cookies are synced for the given URL, but load() reloads currentUrl into wv_tmall; nothing
     * happens once webView is null.
     */
    public void reloadURL(String url) {
        if (webView != null) {
            synCookies(this, url);
            load();
        }
    }

    /**
     * 加载新的 url，淘宝商品页则重新加载当前页
     *
     * @param url
     */
    public void loadNewUrl(String url) {
        if (webView != null) {
                // In goods mode the argument is ignored and the current page reloads; otherwise
                // the URL gets session cookies and loads in webView.
                if(isTaoBaoGoods()) {
                    load();
                } else {
                    synCookies(this, url);
                    webView.loadUrl(url);
                }
        }
    }

    private void removeRightTxtBtn() {
        // Resets the right text button to hidden, empty and without a click action; any exception
        // is caught and printed.
        try {
            tv_handle.setVisibility(View.GONE);
            tv_handle.setText("");
            tv_handle.setOnClickListener(null);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //下载图片并保存
    final void dowloadBitmap(String picUrl) {
        // Glide fetches the URL as a bitmap; the save step is posted to the UI thread and then
        // moves its file work to an I/O thread.
        Glide.with(this).load(picUrl).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(final Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        saveImage(resource);
                    }
                });
            }
        });
    }

    //保存图片到手机相册
    private void saveImage(Bitmap resource) {
        // A null bitmap shows a failure toast and writes nothing.
        if (resource == null) {
            ToastUtil.show("二维码保存失败，请重试");
            return;
        }

        Flowable.just(resource)
                .subscribeOn(Schedulers.io())
                .map(new io.reactivex.functions.Function<Bitmap, String>() {
                    @Override
                    public String apply(Bitmap bitmap) throws Exception {
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        // PNG is lossless, so the quality value of 100 has no effect on the
                        // output.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);//读取Bitmap的数据流
                        byte[] bitmapByteArray = baos.toByteArray();//Bitmap图片的字节数组
                        // Files go into a "cloudMall" folder at the external storage root, created
                        // if missing, and each is named by the current time in milliseconds.
                        File foder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/cloudMall");
                        if (!foder.exists()) {
                            foder.mkdir();
                        }
                        File file = new File(foder, System.currentTimeMillis() + ".png");
                        //新建一个用来保存文件的流对象
                        FileOutputStream fos = new FileOutputStream(file);
                        try {
                            fos.write(bitmapByteArray, 0, bitmapByteArray.length);
                            fos.flush();
                        } finally {
                            // The stream is closed even when writing fails, and that error then
                            // reaches the subscriber's failure toast.
                            fos.close();
                        }
                        //保存之后通知相册刷新
                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        intent.setData(Uri.fromFile(file));
                        // The media-scan broadcast lets gallery apps see the new file.
                        sendBroadcast(intent);
                        // The returned message becomes the success toast on the main thread; an
                        // exception anywhere in this map step shows the failure toast with its
                        // message instead.
                        return "图片已保存到" + foder.getAbsolutePath();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ToastUtil::show, throwable -> ToastUtil.show("保存图片失败~\n" + throwable.getMessage()));
    }

    private void showSharePw(ShareBean shareBean) {
        // A null bean shows nothing; otherwise ShareUtil builds the share window, which is shown
        // at the bottom of llParent.
        if (shareBean == null) {
            return;
        }
        mSharePw = ShareUtil.initShareUI(this, shareBean);
        mSharePw.showAtLocation(llParent, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Set when a page asks for login, so the page reloads on return only if that login succeeded.
     */
    private boolean isGoLoginBack = false;

    @Override
    protected void onRestart() {
        super.onRestart();

        // Reloads only when the user is logged in after a bridge-triggered login; the flag is
        // cleared on every restart so later returns do not reload.
        if (SessionBean.isUserLogin() && isGoLoginBack) {

            // 需要刷新的状态
            reloadURL(currentUrl);
        }
        isGoLoginBack = false;
    }


    private void jsUseJavaMethod() {
        // Handlers the page calls by name through the bridge; data is the page's payload string.
        webView.registerHandler("jumpLogin", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Logs the current session out and opens the login screen; onRestart uses the flag
                // to reload after a successful login.
                isGoLoginBack = true;
                SessionBean.loginOut();
                MyRouter.LOGIN();
            }
        });
        //显示当前标题栏
        webView.registerHandler("showTitle", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                if (activity_toolbar != null) {
                    activity_toolbar.setVisibility(View.VISIBLE);
                }
            }
        });
        //隐藏当前标题栏
        webView.registerHandler("hideTitle", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                if (activity_toolbar != null) {
                    activity_toolbar.setVisibility(View.GONE);
                }

            }
        });
        webView.registerHandler("addButton", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    // Expects JSON with "type", "txt" and "value"; a missing key throws before
                    // anything is shown, so the button stays as it was.
                    JSONObject jsonObj = new JSONObject(data);
                    String type = jsonObj.getString("type");
                    String txt = jsonObj.getString("txt");
                    String value = jsonObj.getString("value");
                    tv_handle.setVisibility(View.VISIBLE);
                    tv_handle.setText(txt);
                    tv_handle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // "link" opens value through loadNewUrl, "js" calls the page handler
                            // named by value with empty data, and any other type does nothing on
                            // click.
                            switch (type) {
                                case "link":
                                    loadNewUrl(value);
                                    break;
                                case "js":
                                    webView.callHandler(value, "", new CallBackFunction() {

                                        @Override
                                        public void onCallBack(String data) {

                                        }
                                    });
                                    break;
                            }
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        });

        webView.registerHandler("removeButton", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                removeRightTxtBtn();
            }
        });
        // Delegates to SaveImageHandler, which checks storage permission before calling
        // dowloadBitmap.
        webView.registerHandler("saveImage", new SaveImageHandler(this));
        webView.registerHandler("share", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
            }
        });
    }

    /**
     * 显示弹窗
     */
    private void showChoicePopup() {
        // mChoicePop exists only in message mode, where initUiView creates it before attaching
        // this click.
        mChoicePop.showAtAnchorView(iv_right_title,
                2, 1, SizeUtils.dp2px(40), 0);
    }

    /**
     * 初始化popup
     */
    private void initChoicePop() {
        // Builds the 160dp-wide menu; each item performs its action and then dismisses the menu
        // unless the activity is finishing.
        mChoicePop = new EasyPopup(this)
                .setContentView(R.layout.item_msg_right_popup, SizeUtils.dp2px(160), RelativeLayout.LayoutParams.WRAP_CONTENT)
                .setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(false)
                .createPopup();


        TextView tv_msg_share = (TextView) mChoicePop.getView(R.id.tv_msg_share);
        TextView tv_msg_tomsg = (TextView) mChoicePop.getView(R.id.tv_msg_tomsg);

        tv_msg_share.setOnClickListener(view1 -> {
            showSharePopup();

            if (mChoicePop != null && !isFinishing()) {
                mChoicePop.dismiss();
            }
        });
        tv_msg_tomsg.setOnClickListener(view1 -> {
            MyRouter.MSG_CENTER();

            if (mChoicePop != null && !isFinishing()) {
                mChoicePop.dismiss();
            }
        });
    }

    /**
     * 显示弹窗
     */
    private void showSharePopup() {
        // The popup's data is refilled before showing, and notifyDataSetChanged afterwards makes
        // the list display the two fresh items.
        getShareMenuData();

        msgSharePopup.showAtAnchorView(vLine,
                1, 0);
        msgSharePopup.getBaseQuickAdapter().notifyDataSetChanged();
    }

    /**
     * Replaces the popup's list contents in place with two items, WeChat friends then Moments,
     * whose order platforms relies on.
     */
    private void getShareMenuData() {
        List<ShareMenuBean> listAies = new ArrayList<>();
        ShareMenuBean share1 = new ShareMenuBean(R.drawable.ic_share_wechat, "微信好友");
        ShareMenuBean share2 = new ShareMenuBean(R.drawable.ic_share_wechat_circle, "朋友圈");
        listAies.add(share1);
        listAies.add(share2);
        final List<ShareMenuBean> data = msgSharePopup.getData();
        data.clear();
        data.addAll(listAies);
    }


    private void initMsgSharePop() {
        //弹窗
        msgSharePopup = new MsgSharePopup(this, shareMenuData,
                new MsgSharePopup.OnPopupItemClickListener() {
                    @Override
                    public void onPopupItemClick(BaseViewHolder helper, ShareMenuBean bean) {
                        // Nothing is shared until the message details have arrived.
                        if (msgDetailBean == null) {
                            return;
                        }
                        // The tapped position selects the platform: 0 for WeChat friends, 1 for
                        // Moments.
                        int pos = helper.getLayoutPosition();

                        String shareImg = msgDetailBean.share_img;
                        // The share image is cached to a local file first, and the share starts
                        // from the listener with that file path.
                        AsyncTaskCache cacheTask = new AsyncTaskCache(mContext, shareImg);
                        cacheTask.setListener(new AsyncTaskCache.CacheListener() {
                            @Override
                            public void cacheFilePath(String filePath) {
                                ShareUtil.showShare(WebActivity.this, platforms[pos], "",
                                        "", filePath, "");
                            }
                        });
                        //传参
                        cacheTask.execute("");
                    }
                });
        // The dim color is black, applied over flWebParent.
        msgSharePopup.setDimColor(Color.parseColor("#000000"))
                // 设置半透明背景view
                .setDimView(flWebParent);
        msgSharePopup.createPopup();
    }


    private void getMsgDetailData() {
        HashMap<String, String> params = new HashMap<>();
        // Requests the details for the message id; success stores msgDetailBean for sharing and
        // sets the title, and errors show the server's message.
        params.put("id", id);
        HttpUtil.doSafeRequest("/api/msg/info", params)
                .tag(this)
                .execute(new LoadingJsonCallback<ResponseDataBean<MsgDetailBean>>(this) {
                    @Override
                    public void onError(int errorCode, String errMsg) {
                        ToastUtil.show(errMsg);
                    }

                    @Override
                    public void onSuccessConverted(ResponseDataBean<MsgDetailBean> data) {
                        LogUtils.e(data);

                        // Stored for the share items, which do nothing while it is null.
                        msgDetailBean = data.data;
                        loadMsgDetailData(msgDetailBean);
                    }
                });
    }


    private void loadMsgDetailData(MsgDetailBean data) {
        if (data != null && data.title != null && !TextUtils.isEmpty(data.title)) {
            // Titles longer than 8 characters are cut to 8 plus "...", so a 12-character title
            // shows as 11 characters, while shorter ones show whole. Null or empty titles leave
            // the toolbar unchanged.
            if (data.title.length() > 8) {
                String subtitle = data.title.substring(0, 8);
                String descTitle = subtitle + "...";
                tv_title.setText(descTitle);
            } else {
                tv_title.setText(data.title);
            }
        }
    }
}

/*
 * Runs a two-way message bridge between page script and Java over a WebView. Page calls reach
 * JsInterface.send, move to the main thread, and go to a registered or default BridgeHandler,
 * whose answer is evaluated back into the page's _callback. Java calls go out through callHandler
 * as a _dispatch script, and the page's answer returns through JsInterface.response, which finds
 * the stored CallBackFunction by id. Each side keeps a callback only until its answer arrives.
 */
package com.galvero.baseproject.jsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * JS与Java互相调用的WebView。
 * 页面端(页面加载完成后注入，并派发WebViewJavascriptBridgeReady事件)：
 * WebViewJavascriptBridge.callHandler(name, data, callback) 调用registerHandler注册的Java处理器；
 * WebViewJavascriptBridge.send(data, callback) 交给默认处理器；
 * WebViewJavascriptBridge.registerHandler(name, function(data, responseCallback){...}) 供Java的callHandler调用。
 * 数据都以字符串传递，对象先转成JSON
 */
public class BridgeWebView extends WebView {
    /** 注入页面的Java对象名 */
    private static final String JS_INTERFACE_NAME = "_bridgeNative";

    /**
     * Returning early when WebViewJavascriptBridge already exists makes repeated injection
     * harmless. Page callback ids look like "cb_3_<ms>", and an empty id tells Java that no answer
     * is wanted. _dispatch answers an unknown name with an empty string, so a waiting Java
     * callback is still released.
     */
    private static final String BRIDGE_JS = "(function(){"
            + "if(window.WebViewJavascriptBridge){return;}"
            + "var handlers={},callbacks={},seq=0;"
            + "function str(d){return d==null?'':(typeof d==='string'?d:JSON.stringify(d));}"
            + "function callHandler(name,data,cb){var id='';"
            + "if(typeof cb==='function'){id='cb_'+(++seq)+'_'+new Date().getTime();callbacks[id]=cb;}"
            + "window." + JS_INTERFACE_NAME + ".send(name||'',str(data),id);}"
            + "window.WebViewJavascriptBridge={"
            + "registerHandler:function(name,fn){handlers[name]=fn;},"
            + "callHandler:callHandler,"
            + "send:function(data,cb){callHandler('',data,cb);},"
            + "_dispatch:function(name,data,id){var h=handlers[name];"
            + "if(!h){if(id){window." + JS_INTERFACE_NAME + ".response(id,'');}return;}"
            + "h(data,function(resp){if(id){window." + JS_INTERFACE_NAME + ".response(id,str(resp));}});},"
            + "_callback:function(id,data){var cb=callbacks[id];if(cb){delete callbacks[id];cb(data);}}"
            + "};"
            + "var ev=document.createEvent('Events');ev.initEvent('WebViewJavascriptBridgeReady');"
            + "ev.bridge=window.WebViewJavascriptBridge;document.dispatchEvent(ev);"
            + "})();";

    /**
     * Keyed by name. A page call whose name is missing here, including the empty name used by
     * send, goes to defaultHandler.
     */
    private final Map<String, BridgeHandler> messageHandlers = new HashMap<>();
    /** Java调用页面处理器时等待回答的回调，按id保存 */
    private final Map<String, CallBackFunction> responseCallbacks = new HashMap<>();
    private BridgeHandler defaultHandler = new DefaultHandler();
    /**
     * Counter for Java-side callback ids, changed only under the responseCallbacks lock.
     */
    private long uniqueId = 0;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnScrollChangedCallback mOnScrollChangedCallback;

    /**
     * Every constructor runs init, so each instance has script enabled and the interface attached
     * before it loads any page.
     */
    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void init() {
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new JsInterface(), JS_INTERFACE_NAME);
        setWebViewClient(new BridgeWebViewClient(this));
    }

    /**
     * 页面调用未注册的名字或send时使用的处理器
     */
    public void setDefaultHandler(BridgeHandler handler) {
        this.defaultHandler = handler;
    }

    /**
     * 注册供页面调用的处理器，同名覆盖
     */
    public void registerHandler(String handlerName, BridgeHandler handler) {
        // A null handler is ignored rather than stored, so it cannot remove an existing
        // registration.
        if (handler != null) {
            messageHandlers.put(handlerName, handler);
        }
    }

    /**
     * 调用页面用WebViewJavascriptBridge.registerHandler注册的处理器；页面回答后在主线程回调callBack，
     * 页面没有该处理器时回答空串
     */
    public void callHandler(String handlerName, String data, CallBackFunction callBack) {
        String callbackId = "";
        if (callBack != null) {
            synchronized (responseCallbacks) {
                // Ids take the form "java_cb_<n>_<ms>". The counter keeps ids distinct even when
                // two calls fall in the same millisecond.
                callbackId = "java_cb_" + (++uniqueId) + "_" + System.currentTimeMillis();
                responseCallbacks.put(callbackId, callBack);
            }
        }
        // All three arguments pass through jsString, so quotes or line breaks in data cannot break
        // the script. On a page without the bridge, the leading && test makes the call do nothing,
        // and no response arrives for the stored callback.
        final String js = "window.WebViewJavascriptBridge&&WebViewJavascriptBridge._dispatch("
                + jsString(handlerName) + "," + jsString(data) + "," + jsString(callbackId) + ");";
        // evaluateJavascript must run on the UI thread, so calls from other threads are posted
        // there.
        runOnMain(new Runnable() {
            @Override
            public void run() {
                evaluateJavascript(js, null);
            }
        });
    }

    /**
     * 由BridgeWebViewClient在页面加载完成时调用；已注入的页面不会重复注入
     */
    void injectBridgeJs() {
        evaluateJavascript(BRIDGE_JS, null);
    }

    public void setmOnScrollChangedCallback(OnScrollChangedCallback callback) {
        this.mOnScrollChangedCallback = callback;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mOnScrollChangedCallback != null) {
            mOnScrollChangedCallback.onScroll(l, t, oldl, oldt);
        }
    }

    public interface OnScrollChangedCallback {
        void onScroll(int l, int t, int oldl, int oldt);
    }

    /**
     * 页面调用Java处理器：在主线程执行，处理器的回答交给页面的callback
     */
    private void dispatchFromPage(String handlerName, String data, final String callbackId) {
        BridgeHandler handler = messageHandlers.get(handlerName);
        if (handler == null) {
            handler = defaultHandler;
        }
        // setDefaultHandler accepts null. In that case a page call with an unregistered name gets
        // no answer at all.
        if (handler == null) {
            return;
        }
        handler.handler(data, new CallBackFunction() {
            @Override
            public void onCallBack(String responseData) {
                // An empty id means the page passed no callback function, so the answer is
                // dropped.
                if (callbackId == null || callbackId.length() == 0) {
                    return;
                }
                final String js = "window.WebViewJavascriptBridge&&WebViewJavascriptBridge._callback("
                        + jsString(callbackId) + "," + jsString(responseData) + ");";
                runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        evaluateJavascript(js, null);
                    }
                });
            }
        });
    }

    private void runOnMain(Runnable r) {
        // Already on the main thread, the Runnable runs inline and keeps its order with the
        // caller's code. From any other thread it is posted.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            mainHandler.post(r);
        }
    }

    /**
     * 转成JS字符串字面量，null为空串
     */
    private static String jsString(String s) {
        // JSONObject.quote adds the surrounding double quotes and escapes quotes, backslashes and
        // control characters. U+2028 and U+2029 are escaped as well, because older JS engines
        // treat them as line ends inside string literals. For example, null becomes an empty
        // quoted string.
        return JSONObject.quote(s == null ? "" : s)
                .replace("\u2028", "\\u2028")
                .replace("\u2029", "\\u2029");
    }

    /**
     * 注入页面的对象，方法在WebView的JS线程被调用，全部转到主线程处理
     */
    private class JsInterface {

        @JavascriptInterface
        public void send(final String handlerName, final String data, final String callbackId) {
            // JavascriptInterface methods run on a WebView background thread, so the work is
            // posted to the main thread, where the handlers and evaluateJavascript are used.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    dispatchFromPage(handlerName, data, callbackId);
                }
            });
        }

        @JavascriptInterface
        public void response(final String callbackId, final String data) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    CallBackFunction function;
                    synchronized (responseCallbacks) {
                        // Removing under the lock both fetches and drops the callback, so each
                        // callback fires at most once. An unknown or repeated id finds nothing and
                        // is ignored.
                        function = responseCallbacks.remove(callbackId);
                    }
                    if (function != null) {
                        function.onCallBack(data);
                    }
                }
            });
        }
    }
}

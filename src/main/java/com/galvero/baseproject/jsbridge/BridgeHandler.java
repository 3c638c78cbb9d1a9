/*
 * BridgeWebView calls handler on the main thread for page calls.
 */
package com.galvero.baseproject.jsbridge;

/**
 * 供页面按名字调用的Java处理器，结果通过function回传给页面
 */
public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}

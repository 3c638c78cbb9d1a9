/*
 * Fallback BridgeHandler that ignores the incoming data and, when a callback is given, replies
 * with an empty string.
 */
package com.galvero.baseproject.jsbridge;

/**
 * 页面调用了没有注册的处理器(或没有给名字)时使用：不做处理，回一个空串让页面的回调结束
 */
public class DefaultHandler implements BridgeHandler {

    @Override
    public void handler(String data, CallBackFunction function) {
        if (function != null) {
            function.onCallBack("");
        }
    }
}

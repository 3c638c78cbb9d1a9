/*
 * Single-method callback that receives a bridge call's reply as a string.
 */
package com.galvero.baseproject.jsbridge;

/**
 * 桥接调用的回传：Java处理器回答页面，或页面处理器回答Java
 */
public interface CallBackFunction {
    void onCallBack(String data);
}

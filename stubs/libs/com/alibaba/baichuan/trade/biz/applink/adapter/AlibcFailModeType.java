package com.alibaba.baichuan.trade.biz.applink.adapter;

/**
 * Stand-in for the Taobao trade SDK's fail mode: what to do when the Taobao client can't open a
 * page.
 */
public enum AlibcFailModeType {
    /** 在传入的 WebView 里打开 H5 页 */
    AlibcNativeFailModeJumpH5,
    /** 用系统浏览器打开 */
    AlibcNativeFailModeJumpBROWER,
    /** 不打开, 只回报失败 */
    AlibcNativeFailModeNONE
}

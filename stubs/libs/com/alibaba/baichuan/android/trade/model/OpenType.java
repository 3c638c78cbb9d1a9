package com.alibaba.baichuan.android.trade.model;

/**
 * Stand-in for the Taobao trade SDK's open type: Auto (client if any, else fallback) or Native
 * (Taobao client only).
 */
public enum OpenType {
    Auto,
    Native
}

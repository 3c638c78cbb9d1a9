package com.alibaba.baichuan.trade.biz.core.taoke;

/**
 * Stand-in for the Taobao trade SDK's affiliate params. Callers only pass null.
 */
public class AlibcTaokeParams {
}

/*
 * Stand-in for AndroidEventBus's ThreadMode (org.simple.eventbus): where a subscriber method runs.
 */
package org.simple.eventbus;

public enum ThreadMode {
    /**
     * 投递到主线程的消息队列
     */
    MAIN,
    /**
     * 在 post 的线程里直接调用
     */
    POST,
    /**
     * 在后台线程调用
     */
    ASYNC
}

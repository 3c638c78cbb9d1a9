/*
 * Callback for payment outcomes, where success and fail must be overridden and cancel and paying
 * default to doing nothing.
 */
package com.zalvevio.utils.pay;

public abstract class OnPayResultListener {
    public abstract void success();

    public abstract void fail(String text);

    public  void cancel(){

    }

    public void paying(String pyWay) {
    }
}

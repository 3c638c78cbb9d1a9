/*
 * Generic callbacks that deliver one or two results when an asynchronous step completes.
 */
package com.zalvevio.utils;

public interface DataCallBack {
    public interface SimpleComplete<T> {
        void complete(T result);
    }


    public interface SimpleComplete2<T, T2> {
        void complete(T result, T2 result2);
    }
}

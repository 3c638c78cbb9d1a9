package com.zalvevio.helper.observer;

/**
 * Told when the user logs in (true) or out (false).
 */
public interface LoginObserver {
    void onLoginStatusChanged(boolean isLogin);
}

package com.zalvevio.helper.observer;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the login observers and tells each of them on every setLogin.
 */
public class LoginSubscriber {

    private final List<LoginObserver> mObservers = new ArrayList<>();

    public void registerObserver(LoginObserver observer) {
        if (observer != null && !mObservers.contains(observer)) {
            mObservers.add(observer);
        }
    }

    public void unRegisterObserver(LoginObserver observer) {
        mObservers.remove(observer);
    }

    public void setLogin(boolean isLogin) {
        // A copy, so an observer may unregister while being told.
        for (LoginObserver observer : new ArrayList<>(mObservers)) {
            observer.onLoginStatusChanged(isLogin);
        }
    }
}

package com.alibaba.baichuan.trade.biz.login;

import com.ali.auth.third.core.model.Session;

/**
 * Stand-in for Taobao sign-in: the service is not available, so no one is ever signed in.
 */
public class AlibcLogin {
    private static final int CODE_NOT_AVAILABLE = -1;
    private static final AlibcLogin INSTANCE = new AlibcLogin();

    public static AlibcLogin getInstance() {
        return INSTANCE;
    }

    public boolean isLogin() {
        return false;
    }

    /**
     * 未登录时没有会话, 返回 null
     */
    public Session getSession() {
        return null;
    }

    public void showLogin(AlibcLoginCallback callback) {
        callback.onFailure(CODE_NOT_AVAILABLE, "淘宝授权登录不可用");
    }

    /**
     * 本来就没有登录, 退出总是成功
     */
    public void logout(AlibcLoginCallback callback) {
        callback.onSuccess(0, null, null);
    }
}

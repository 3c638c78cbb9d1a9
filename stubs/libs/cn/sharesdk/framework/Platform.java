package cn.sharesdk.framework;

import android.util.Log;

/**
 * Stand-in for a ShareSDK platform. Third-party sign-in is not available here: asking for the
 * user reports an error to the listener, and no account is ever stored.
 */
public class Platform {
    static final int ACTION_USER_INFOR = 8;
    static final int ACTION_SHARE = 9;

    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    protected Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return db;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /**
     * 未授权时先授权再取用户信息; 这里授权不可用, 直接回报错误
     */
    public void showUser(String account) {
        Log.w("ShareSDK", name + ": sign-in not available");
        if (listener != null) {
            listener.onError(this, ACTION_USER_INFOR, new IllegalStateException(name + " 授权不可用"));
        }
    }

    public void removeAccount(boolean removeCookie) {
        db.clear();
    }
}

package cn.sharesdk.framework;

import java.util.HashMap;

/**
 * Stand-in for ShareSDK's stored account of a platform. No account is ever authorised, so it
 * stays empty.
 */
public class PlatformDb {
    private final HashMap<String, String> values = new HashMap<>();

    public String get(String key) {
        return values.get(key);
    }

    public String getToken() {
        return values.get("token");
    }

    public String getUserId() {
        return values.get("userID");
    }

    public String getUserName() {
        return values.get("nickname");
    }

    void clear() {
        values.clear();
    }
}

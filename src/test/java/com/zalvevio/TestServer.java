package com.zalvevio;

import static org.junit.Assert.fail;

import android.app.Activity;

import com.zalvevio.device.Phone;
import com.zalvevio.http.HttpUtil;
import com.zalvevio.server.ApiServer;

import java.io.IOException;

/** The API server stand-in, started once in this process for all tests. */
public class TestServer {
    private static ApiServer server;

    public static synchronized ApiServer get() {
        if (server == null) {
            try {
                server = ApiServer.start(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return server;
    }

    /** Points the app's base URL setting at the in-process server. */
    public static void pointApp() {
        HttpUtil.BASE_URL = get().baseUrl();
    }

    /** Lets HTTP answers arrive until the given screen is on top (10 s at most). */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T waitForActivity(Phone phone, Class<T> type) {
        for (int i = 0; i < 100; i++) {
            if (type.isInstance(phone.top())) {
                return (T) phone.top();
            }
            phone.waitFor(100);
        }
        fail("not on screen: " + type.getSimpleName() + ", top is " + phone.top());
        return null;
    }
}

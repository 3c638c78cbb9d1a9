package com.zalvevio;

import static org.junit.Assert.fail;

import android.app.Activity;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.google.gson.reflect.TypeToken;
import com.zalvevio.device.Phone;
import com.zalvevio.helper.SPHelper;
import com.zalvevio.helper.SessionBean;
import com.zalvevio.http.HttpUrlV2;
import com.zalvevio.http.HttpUtil;
import com.zalvevio.http.ResponseDataBean;
import com.zalvevio.server.ApiServer;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** The API server stand-in, started in this process: a fresh one (state from data.json) for each test. */
public class TestServer {
    /** The demo account of data.json. */
    public static final String DEMO_MOBILE = "13800000000";
    public static final String DEMO_PASSWORD = "123456";

    private static ApiServer server;
    /** The app's HTTP client (OkGo's), once a test has pointed the app at a server. */
    private static OkHttpClient appClient;

    public static synchronized ApiServer get() {
        if (server == null) {
            pointApp();
        }
        return server;
    }

    /** Starts a fresh server and points the app's base URL setting at it; the app starts with no stored settings. */
    public static synchronized ApiServer pointApp() {
        cancelInFlight();
        appClient = OkGo.getInstance().getOkHttpClient();
        if (server != null) {
            server.stop();
        }
        try {
            server = ApiServer.start(0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        HttpUtil.BASE_URL = server.baseUrl();
        forgetEarlierPreferences();
        return server;
    }

    /**
     * Robolectric gives each test a new Application but keeps the classes' statics: the preference
     * files SPUtils and SPHelper hold open would carry an earlier test's session and settings.
     */
    private static void forgetEarlierPreferences() {
        try {
            Field files = SPUtils.class.getDeclaredField("SP_UTILS_MAP");
            files.setAccessible(true);
            ((Map<?, ?>) files.get(null)).clear();
            Field helper = SPHelper.class.getDeclaredField("instance");
            helper.setAccessible(true);
            helper.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Cancels the app's calls still in flight: their answers are not delivered (an earlier test's screens are gone). */
    static void cancelInFlight() {
        if (appClient != null) {
            appClient.dispatcher().cancelAll();
        }
    }

    /** Logs in through the server's password login and stores the session as the app's login screens do. */
    public static SessionBean login(String mobile, String password) {
        Request request = new Request.Builder().url(get().baseUrl() + "/api/v2" + HttpUrlV2.POST_PWDLOGIN)
                .post(new FormBody.Builder().add("mobile", mobile).add("password", password).build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            ResponseDataBean<SessionBean> answer = new Gson().fromJson(response.body().string(),
                    new TypeToken<ResponseDataBean<SessionBean>>() { }.getType());
            if (answer.data == null || !SessionBean.setCurrentUser(answer.data)) {
                fail("login refused: " + answer.status);
            }
            return answer.data;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Logs the demo account in. */
    public static SessionBean loginDemo() {
        return login(DEMO_MOBILE, DEMO_PASSWORD);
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

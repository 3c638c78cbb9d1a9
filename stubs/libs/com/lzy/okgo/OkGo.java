// Stand-in for OkGo (com.lzy.okgo): the calls this app makes, on OkHttp 3.12.
package com.lzy.okgo;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public class OkGo {
    private static final OkGo INSTANCE = new OkGo();

    private Application context;
    private final Handler delivery = new Handler(Looper.getMainLooper());
    /**
     * The connect timeout here is 30 seconds. OkGo's own default client uses 60 seconds for
     * connect, read and write alike.
     */
    private final OkHttpClient okHttpClient = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .build();

    /** 已经回来、回调还在等主线程的请求; 取消 tag 时它们也取消 (弱引用: 丢掉的回调不留住它们) */
    private final Set<Call> waitingCalls = Collections.newSetFromMap(new WeakHashMap<Call, Boolean>());

    public static OkGo getInstance() {
        return INSTANCE;
    }

    public OkGo init(Application app) {
        context = app;
        return this;
    }

    /**
     * This returns null when init was never called. OkGo's getContext throws in that case, asking
     * for init to be called first.
     */
    public Application getContext() {
        return context;
    }

    public Handler getDelivery() {
        return delivery;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url);
    }

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }

    /** waiting true: call 的回答等着交给主线程; false: 已经交出 (或不再交) */
    public void setWaiting(Call call, boolean waiting) {
        synchronized (waitingCalls) {
            if (waiting) waitingCalls.add(call);
            else waitingCalls.remove(call);
        }
    }

    /** 取消带这个 tag 的请求 (排队的、正在跑的和已经回来还没交给主线程的), 它们不再回调 */
    public void cancelTag(Object tag) {
        if (tag == null) return;
        synchronized (waitingCalls) {
            for (Call call : waitingCalls) {
                if (tag.equals(call.request().tag())) call.cancel();
            }
        }
        for (Call call : okHttpClient.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
        for (Call call : okHttpClient.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
    }
}

// Stand-in for OkGo's com.lzy.okgo.request.base.Request: url, tag and parameters of one call, run on OkHttp.
package com.lzy.okgo.request.base;

import android.os.Handler;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;

public abstract class Request<T, R extends Request> {
    protected String url;
    protected Object tag;
    protected final Map<String, String> urlParams = new LinkedHashMap<>();
    protected final Map<String, File> fileParams = new LinkedHashMap<>();

    public Request(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(String key, String value) {
        if (key != null && value != null) urlParams.put(key, value);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(String key, File file) {
        if (key != null && file != null) fileParams.put(key, file);
        return (R) this;
    }

    public String getUrl() {
        return url;
    }

    public Object getTag() {
        return tag;
    }

    /** 生成 OkHttp 的请求 */
    protected abstract okhttp3.Request generateRequest();

    /**
     * 异步执行; onStart 在调用线程 (主线程), 其余回调都回到主线程.
     * 被 cancelTag 取消的请求不再回调.
     */
    public void execute(final AbsCallback<T> callback) {
        final Handler delivery = OkGo.getInstance().getDelivery();
        // onStart runs at once on the calling thread. OkGo posts it to the main thread first.
        callback.onStart(this);
        final okhttp3.Request request;
        try {
            request = generateRequest();
        } catch (final Exception e) {
            delivery.post(new Runnable() {
                @Override
                public void run() {
                    callback.onError(Response.<T>error(e, -1));
                    callback.onFinish();
                }
            });
            return;
        }
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                deliver(call, Response.<T>error(e, -1), callback, delivery);
            }

            @Override
            public void onResponse(final Call call, okhttp3.Response response) {
                Response<T> result;
                try {
                    // Any non-2xx code fails here with an IOException. OkGo itself reports an
                    // error only for 404 and codes of 500 and above, using its HttpException, and
                    // passes other codes to convertResponse.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    T body = callback.convertResponse(response);
                    result = Response.success(body, response.code());
                } catch (Throwable t) {
                    result = Response.error(t, response.code());
                } finally {
                    response.close();
                }
                deliver(call, result, callback, delivery);
            }
        });
    }

    private void deliver(final Call call, final Response<T> result, final AbsCallback<T> callback, Handler delivery) {
        if (call.isCanceled()) return;
        OkGo.getInstance().setWaiting(call, true);
        delivery.post(new Runnable() {
            @Override
            public void run() {
                OkGo.getInstance().setWaiting(call, false);
                // cancelled while the answer waited for the main thread: not delivered either
                if (call.isCanceled()) return;
                if (result.isSuccessful()) {
                    callback.onSuccess(result);
                } else {
                    callback.onError(result);
                }
                callback.onFinish();
            }
        });
    }
}

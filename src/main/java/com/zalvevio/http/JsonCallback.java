/*
 * Parses each response with Gson into the subclass's type argument and sorts it into success or
 * error. A ResponseDataBean with status "200" goes to onSuccessConverted, any other status goes to
 * onError with that status as the code, and network or parse failures go to onError with a
 * negative code. Subclasses override onSuccessConverted and, if needed, onError.
 */
package com.zalvevio.http;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 把返回的 json 按子类的泛型参数 (一般是 ResponseDataBean&lt;X&gt;) 转换.
 * status 为 "200" 时回调 onSuccessConverted, 其他 status 作为业务错误码回调 onError(code, msg);
 * 网络或解析失败也回调 onError, 错误码为负数.
 */
public abstract class JsonCallback<T> extends AbsCallback<T> {
    public static final String STATUS_OK = "200";
    /** 网络连接失败 */
    public static final int ERROR_NETWORK = -1;
    /** 返回数据无法解析 */
    public static final int ERROR_PARSE = -2;

    @Override
    public T convertResponse(okhttp3.Response response) throws Throwable {
        String json = response.body().string();
        // Reads the type argument from the direct superclass, so callers must subclass with a
        // concrete type, e.g. new JsonCallback<ResponseDataBean<X>>() {}.
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        return new Gson().fromJson(json, type);
    }

    @Override
    public void onSuccess(Response<T> response) {
        T body = response.body();
        if (body == null) {
            onError(ERROR_PARSE, "数据解析失败");
            return;
        }
        if (body instanceof ResponseDataBean) {
            ResponseDataBean bean = (ResponseDataBean) body;
            if (!STATUS_OK.equals(bean.status)) {
                int code;
                try {
                    // Example: status "401" gives onError(401, msg); a non-numeric status gives
                    // ERROR_PARSE.
                    code = Integer.parseInt(bean.status);
                } catch (Exception e) {
                    code = ERROR_PARSE;
                }
                onError(code, bean.msg == null ? "请求失败" : bean.msg);
                return;
            }
        }
        onSuccessConverted(body);
    }

    @Override
    public void onError(Response<T> response) {
        Throwable e = response.getException();
        // An IOException means the request failed on the network; any other exception, such as a
        // Gson syntax error, counts as a parse failure.
        if (e instanceof java.io.IOException) {
            onError(ERROR_NETWORK, "网络连接失败，请检查网络");
        } else {
            onError(ERROR_PARSE, "数据解析失败");
        }
    }

    /**
     * 请求成功且 status 为 "200"
     */
    public void onSuccessConverted(T t) {
    }

    /**
     * 业务错误 (服务器的 status) 或网络/解析错误 (负数); 默认提示 msg
     */
    public void onError(int code, String msg) {
        // An override that does not call super shows no toast.
        ToastUtils.showShort(msg);
    }
}

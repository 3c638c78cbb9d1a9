package com.zalvevio.http;

import com.galvero.baseproject.utils.SystemUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.zalvevio.MainApp;
import com.zalvevio.helper.SessionBean;

import java.io.File;
import java.util.Map;

/**
 * 所有接口都是 POST 表单; 返回 OkGo 的请求, 调用方接着 .tag(..).execute(..)
 * params 可为 null; 值为 File 时按文件上传, 其他值用 toString().
 * (参数写成 Map&lt;String, ? extends Object&gt;, Kotlin 里 HashMap() 才推断得出类型)
 */
public class HttpUtil {
    /**
     * 接口服务器地址, 唯一的一处; 启动和测试时改成实际地址
     */
    public static String BASE_URL = "http://127.0.0.1:8900";
    /**
     * V2 接口的根路径, doRequest(url, params, true) 的 url 相对于它
     */
    public static final String V2_PATH = "/api/v2";

    /**
     * 普通请求, 带设备 uuid
     */
    public static PostRequest doRequest(String url, Map<String, ? extends Object> params) {
        return doRequest(url, params, false);
    }

    /**
     * @param isV2 true 时 url 是 V2 接口 (相对 /api/v2)
     */
    public static PostRequest doRequest(String url, Map<String, ? extends Object> params, boolean isV2) {
        PostRequest request = build(isV2 ? V2_PATH + url : url, params);
        putUuid(request);
        return request;
    }

    /**
     * 不带设备 uuid 的请求
     */
    public static PostRequest doRequestNotUuid(String url, Map<String, ? extends Object> params) {
        return build(url, params);
    }

    /**
     * 需要登录的请求: 带上当前会话的 access_token 和 user_id (未登录时为空, 由服务器拒绝)
     */
    public static PostRequest doSafeRequest(String url, Map<String, ? extends Object> params) {
        PostRequest request = doRequest(url, params);
        SessionBean user = SessionBean.getCurrentUser();
        request.params("access_token", user == null || user.access_token == null ? "" : user.access_token);
        request.params("user_id", user == null ? "" : user.user_id + "");
        return request;
    }

    /**
     * 登录与否都可以的请求: 已登录时才带上 access_token 和 user_id
     */
    public static PostRequest doNeedSafeRequest(String url, Map<String, ? extends Object> params) {
        PostRequest request = doRequest(url, params);
        SessionBean user = SessionBean.getCurrentUser();
        if (user != null) {
            if (user.access_token != null) request.params("access_token", user.access_token);
            request.params("user_id", user.user_id + "");
        }
        return request;
    }

    private static PostRequest build(String url, Map<String, ? extends Object> params) {
        PostRequest<Object> request = OkGo.post(BASE_URL + url);
        if (params != null) {
            for (Map.Entry<String, ? extends Object> entry : params.entrySet()) {
                Object value = entry.getValue();
                if (entry.getKey() == null || value == null) continue;
                if (value instanceof File) {
                    request.params(entry.getKey(), (File) value);
                } else {
                    request.params(entry.getKey(), value.toString());
                }
            }
        }
        return request;
    }

    private static void putUuid(PostRequest request) {
        if (MainApp.getInstance() != null) {
            request.params("uuid", SystemUtil.getIMEI(MainApp.getInstance()));
        }
    }
}

// Stand-in for OkGo's com.lzy.okgo.callback.AbsCallback: the callbacks of one request, on the main thread.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public abstract class AbsCallback<T> {

    /** 请求发出前, 在调用线程 */
    public void onStart(Request<T, ? extends Request> request) {
    }

    /** 在后台线程把响应转成 T */
    public abstract T convertResponse(okhttp3.Response response) throws Throwable;

    public abstract void onSuccess(Response<T> response);

    /** 网络失败、HTTP 错误或转换失败 */
    public void onError(Response<T> response) {
    }

    /** onSuccess 或 onError 之后 */
    public void onFinish() {
    }

    public void downloadProgress(Progress progress) {
    }
}

package com.zalvevio.http;

import java.io.Serializable;

/**
 * 接口统一返回: {"status": "200", "msg": "...", "data": ...}; status "200" 为成功, 其他为业务错误码.
 */
public class ResponseDataBean<T> implements Serializable {
    public String status;
    public String msg;
    public T data;

    public ResponseDataBean() {
    }
}

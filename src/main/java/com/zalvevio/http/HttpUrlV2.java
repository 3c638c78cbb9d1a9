package com.zalvevio.http;

/**
 * 新版(V2)接口地址.
 * 用 HttpUtil.doRequest(url, params, true) 发的是相对 V2 根路径(/api/v2)的地址;
 * GET_CATEGORYLIST 的调用方走普通请求, 所以写完整路径.
 */
public class HttpUrlV2 {
    //密码登录
    public static final String POST_PWDLOGIN = "/login/password";
    //短信验证码登录
    public static final String POST_SMSLOGIN = "/login/sms";
    //三方登录
    public static final String POST_OPENLOGIN = "/login/open";
    //三方账号绑定手机号并登录
    public static final String POST_BINDLOGIN = "/login/bind";
    //发送手机验证码
    public static final String POST_SENDPHONE_CODE = "/sms/send";
    //短信验证码设置/重置密码
    public static final String POST_UPDATAPWD = "/user/resetpwd";
    //分类列表
    public static final String GET_CATEGORYLIST = "/api/v2/category/list";
    //生鲜首页
    public static final String POST_FRESH_HOME = "/fresh/home";
    //生鲜分类商品
    public static final String POST_GOODS_CATEGORY = "/fresh/goods";
}

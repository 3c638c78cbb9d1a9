/*
 * Opens a WeChat mini program page through the WeChat open SDK. It falls back to DEFAULT_XCX_ID
 * when no program id is given, and shows a toast when WeChat is missing or the request isn't sent.
 */
package com.zalvevio.utils;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 通过微信 SDK 打开小程序
 */
public class WechatXCXUtils {

    // 与微信支付同一个 app id
    private static final String APP_ID = "WECHAT_APP_ID";
    // 链接里不带原始id时打开的默认小程序（原始id，gh_开头）
    private static final String DEFAULT_XCX_ID = "WECHAT_XCX_ID";

    /**
     * 打开默认小程序的 path 页面
     */
    public static void startWechatXcx(Context context, String path) {
        startWechatXcx(context, path, DEFAULT_XCX_ID);
    }

    /**
     * @param path   小程序页面路径，空时打开首页
     * @param userName 小程序原始id
     */
    public static void startWechatXcx(Context context, String path, String userName) {
        if (context == null) {
            return;
        }
        if (TextUtils.isEmpty(userName)) {
            // Null or empty ids, including ones passed through the two-argument form, fall back to
            // the default.
            userName = DEFAULT_XCX_ID;
        }
        IWXAPI api = WXAPIFactory.createWXAPI(context, APP_ID, false);
        // The app is registered with the SDK on every call, before the installed check and the
        // request.
        api.registerApp(APP_ID);
        // 没有微信就发不出请求
        if (!api.isWXAppInstalled()) {
            ToastUtil.show("没有安装微信");
            return;
        }
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName;
        if (!TextUtils.isEmpty(path)) {
            req.path = path;
        }
        // Always targets the released build of the mini program, not a test or preview build.
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        // A false result means the request wasn't handed to WeChat; true doesn't confirm the page
        // opened.
        if (!api.sendReq(req)) {
            ToastUtil.show("打开小程序失败");
        }
    }
}

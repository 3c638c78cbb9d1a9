// Part of the API server stand-in: the older login calls (user/openlogin, user/forget, user/checkphone, user/bindthird).
package com.zalvevio.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zalvevio.server.ApiServer.ApiError;
import com.zalvevio.server.ApiServer.Form;

import static com.zalvevio.server.ApiServer.E_PARAM;

class LoginApi extends Area {

    LoginApi(Store store) {
        super(store);
    }

    @Override
    JsonElement call(String path, Form f) {
        switch (path) {
            case "user/openlogin":
                return openLogin(f);
            case "user/forget":
                return forget(f);
            case "user/checkphone":
                return checkPhone(f);
            case "user/bindthird":
                return bindThird(f);
            default:
                return NOT_MINE;
        }
    }

    /** 旧版三方登录: 绑定过的回会话 (can_login=y), 没绑定的 can_login=n (去绑定账号) */
    private JsonElement openLogin(Form f) {
        String type = f.require("opentype", "缺少登录方式");
        String openId = f.require("openid", "缺少openid");
        Store.Account a = store.findByOpenId(type, openId);
        if (a != null) return session(a);
        JsonObject o = new JsonObject();
        o.addProperty("can_login", "n");
        o.addProperty("openid", openId);
        return o;
    }

    /** 忘记密码: 验证码来自 app/sendsms(sms_key=forget), 旧会话作废 */
    private JsonElement forget(Form f) {
        String mobile = mobile(f);
        String password = newPassword(f);
        Store.Account a = store.findByMobile(mobile);
        if (a == null) throw new ApiError(E_PARAM, "该手机号未注册");
        checkSms(mobile, "forget", f.get("vcode"));
        store.setPassword(a, password);
        store.endSessions(a.userId);
        return null;
    }

    /** beans.CheckPhoneBean: phone_status y = 已注册 */
    private JsonElement checkPhone(Form f) {
        String phone = f.require("phone", "请输入手机号");
        JsonObject o = new JsonObject();
        o.addProperty("phone_status", store.findByMobile(phone) != null ? "y" : "n");
        return o;
    }

    /** 三方账号绑定已有账号: 验证码来自 app/sendsms(sms_key=bindlogin), 回会话 */
    private JsonElement bindThird(Form f) {
        String phone = f.require("phone", "请输入手机号");
        String type = f.require("opentype", "缺少登录方式");
        String openId = f.require("openid", "缺少openid");
        Store.Account a = store.findByMobile(phone);
        if (a == null) throw new ApiError(E_PARAM, "该手机号未注册");
        checkSms(phone, "bindlogin", f.get("vcode"));
        store.bindOpenId(a, type, openId);
        return session(a);
    }
}

// Part of the API server stand-in: the base of each group of endpoints, with the session and code checks they share.
package com.zalvevio.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zalvevio.server.ApiServer.ApiError;
import com.zalvevio.server.ApiServer.Form;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;
import java.util.regex.Pattern;

import static com.zalvevio.server.ApiServer.E_PARAM;
import static com.zalvevio.server.ApiServer.E_SESSION;

abstract class Area {
    /** call() 的回答: 这个路径不归这一部分 */
    static final JsonElement NOT_MINE = new JsonObject();
    /** V2 发送验证码只带手机号, 这些验证码的用途统一记为 v2 */
    static final String PURPOSE_V2 = "v2";
    private static final Pattern MOBILE = Pattern.compile("1\\d{10}");

    final Store store;

    Area(Store store) {
        this.store = store;
    }

    /** path 是 /api/ 之后的部分; 回答 data, 或 NOT_MINE */
    abstract JsonElement call(String path, Form f);

    // ---- session ----

    /** 需要登录: 没有 access_token 或会话失效时拒绝 */
    Store.Account requireSession(Form f) {
        String token = f.get("access_token");
        if (token.isEmpty()) throw new ApiError(E_SESSION, "请先登录");
        Store.Account a = store.sessionAccount(token, f.get("user_id"));
        if (a == null) throw new ApiError(E_SESSION, "登录已失效，请重新登录");
        return a;
    }

    /** 登录与否都可以: 带了 access_token 就必须有效 */
    Store.Account optionalSession(Form f) {
        return f.get("access_token").isEmpty() ? null : requireSession(f);
    }

    /** helper.SessionBean */
    JsonObject session(Store.Account a) {
        Store.Session s = store.newSession(a);
        JsonObject o = new JsonObject();
        o.addProperty("user_id", a.userId);
        o.addProperty("access_token", s.token);
        o.addProperty("created", s.created);
        o.addProperty("expires_in", Store.SESSION_SECONDS);
        o.addProperty("mobile", a.mobile);
        o.addProperty("phone", a.mobile);
        o.addProperty("user_name", a.profile.has("realname") ? a.profile.get("realname").getAsString() : a.mobile);
        o.addProperty("head_ico", a.profile.has("head_ico") ? a.profile.get("head_ico").getAsString() : "");
        o.addProperty("can_login", "y");
        o.addProperty("is_admin", "n");
        if (a.openId != null) o.addProperty("openid", a.openId);
        return o;
    }

    String mobile(Form f) {
        String mobile = f.require("mobile", "请输入手机号");
        if (!MOBILE.matcher(mobile).matches()) throw new ApiError(E_PARAM, "手机号格式不正确");
        return mobile;
    }

    void checkSms(String mobile, String purpose, String code) {
        if (code.isEmpty()) throw new ApiError(E_PARAM, "请输入验证码");
        if (!store.checkSms(mobile, purpose, code)) throw new ApiError(E_PARAM, "验证码错误或已过期");
    }

    String newPassword(Form f) {
        String password = f.require("password", "请输入密码");
        if (password.length() < 6) throw new ApiError(E_PARAM, "密码至少6位");
        return password;
    }

    /** 金额, 两位小数 */
    static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** {label, value}: a filter option, or a row of a detail page */
    static JsonObject labelValue(String label, String value) {
        JsonObject o = new JsonObject();
        o.addProperty("label", label);
        o.addProperty("value", value);
        return o;
    }

    // ---- paging ----

    static int page(Form f) {
        return page(f.get("page"));
    }

    /** 页码, 从 1 起; 小于 1 或不是数字的算第 1 页 */
    static int page(String page) {
        try {
            return Math.max(1, Integer.parseInt(page));
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    /** list 的第 page 页 (从 1 起) */
    static <T> List<T> page(List<T> list, int page, int size) {
        int from = Math.min(list.size(), (page - 1) * size);
        return list.subList(from, Math.min(list.size(), from + size));
    }
}

// Part of the API server stand-in: the endpoints (path after /api/), each reading the form and answering the data part.
package com.zalvevio.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zalvevio.server.ApiServer.ApiError;
import com.zalvevio.server.ApiServer.Form;

import static com.zalvevio.server.ApiServer.E_NOT_FOUND;
import static com.zalvevio.server.ApiServer.E_PARAM;

/**
 * Answers the app, login, registration, category and home paths itself and offers every other path
 * to each area in array order. It returns the first reply that is not NOT_MINE, and E_NOT_FOUND
 * when no area claims the path, so AfterSaleApi must stay ahead of OrderApi to catch the
 * after-sale tab of order/index. The login and registration paths check the SMS code only after
 * the mobile and invite-code checks pass. They then create the account, making any inviter its
 * parent, and most return a session; resetting a password ends the old sessions first. Category
 * lists and home tabs both use top-level categories (parent_id "0").
 */
class Api extends Area {
    /** 其余各部分的接口; 每个对自己不认识的路径回 NOT_MINE */
    private final Area[] areas;

    Api(Store store) {
        super(store);
        areas = new Area[]{
                new LoginApi(store),
                new MsgApi(store),
                new MemberApi(store),
                new ShopApi(store),
                new WalletApi(store),
                new MomentsApi(store),
                new UserApi(store),
                new GoodsApi(store),
                new CartApi(store),
                new CouponApi(store),
                new InvoiceApi(store),
                new ShareOrderApi(store),
                new AfterSaleApi(store),
                new OrderApi(store),
                new CommentApi(store),
        };
    }

    @Override
    JsonElement call(String path, Form f) {
        switch (path) {
            case "app/info":
                return store.obj("sys_info").deepCopy();
            case "app/area":
                return area(f);
            case "app/ads":
                return ads(f);
            case "app/captcha":
                return captcha();
            case "app/sendsms":
                return sendSms(f);
            case "app/upfile":
                return upload(f);
            case "msg/count":
                return msgCount(f);
            case "user/info":
                return userInfo(f);
            case "home/index":
                return homeIndex();
            case "user/login":
            case "v2/login/password":
                return passwordLogin(f);
            case "user/register":
                return registerOld(f);
            case "v2/sms/send":
                return sendSmsV2(f);
            case "v2/login/sms":
                return smsLogin(f);
            case "v2/user/register":
                return registerV2(f);
            case "v2/user/resetpwd":
                return resetPassword(f);
            case "v2/login/open":
                return openLogin(f);
            case "v2/login/bind":
                return bindLogin(f);
            case "v2/category/list":
                return categoryList();
            default:
                for (Area area : areas) {
                    JsonElement data = area.call(path, f);
                    if (data != NOT_MINE) return data;
                }
                throw new ApiError(E_NOT_FOUND, "接口不存在");
        }
    }

    // ---- app ----

    private JsonElement area(Form f) {
        if ("version".equals(f.get("type"))) {
            JsonObject o = new JsonObject();
            o.add("version", store.data.get("area_version"));
            return o;
        }
        return store.areaChildren(f.get("parent_id")).deepCopy();
    }

    private JsonElement ads(Form f) {
        optionalSession(f);
        JsonObject ads = store.obj("ads");
        String key = f.require("position_key", "缺少广告位");
        return ads.has(key) ? ads.get(key).deepCopy() : null;
    }

    private JsonElement captcha() {
        String key = store.newCaptcha();
        JsonObject o = new JsonObject();
        o.addProperty("captcha_key", key);
        o.addProperty("captcha_url", "{base}/captcha/" + key + ".png");
        return o;
    }

    /** beans.SmsBean; sms_key 是用途; 带了 captcha_key 时先核对图形验证码 */
    private JsonElement sendSms(Form f) {
        String mobile = mobile(f);
        String purpose = f.require("sms_key", "缺少短信模版");
        String captchaKey = f.get("captcha_key");
        if (!captchaKey.isEmpty() && !store.checkCaptcha(captchaKey, f.get("captcha_value"))) {
            throw new ApiError(E_PARAM, "图形验证码错误");
        }
        boolean registered = store.findByMobile(mobile) != null;
        if ("register".equals(purpose) && registered) throw new ApiError(E_PARAM, "该手机号已注册");
        if (("forget".equals(purpose) || "login".equals(purpose)) && !registered) {
            throw new ApiError(E_PARAM, "该手机号未注册");
        }
        Store.SmsCode code = store.sendSms(mobile, purpose);
        JsonObject o = new JsonObject();
        o.addProperty("sms_token", code.token);
        return o;
    }

    /** beans.FileBean: 上传的文件 (multipart 字段 file) 存在内存里, 回 url */
    private JsonElement upload(Form f) {
        requireSession(f);
        Form.FilePart file = f.files.get("file");
        if (file == null || file.bytes.length == 0) throw new ApiError(E_PARAM, "请选择文件");
        String name = store.saveUpload(file.filename, file.contentType, file.bytes);
        JsonObject o = new JsonObject();
        o.addProperty("path", "{base}/files/" + name);
        return o;
    }

    // ---- user ----

    private JsonElement msgCount(Form f) {
        Store.Account a = optionalSession(f);
        JsonObject o = new JsonObject();
        o.addProperty("count", String.valueOf(a == null ? 0 : store.unreadCount(a.userId)));
        return o;
    }

    /** helper.UserInfoBean */
    private JsonElement userInfo(Form f) {
        Store.Account a = requireSession(f);
        JsonObject o = a.profile.deepCopy();
        o.addProperty("phone", a.mobile);
        JsonObject options = store.obj("user_options");
        for (String key : options.keySet()) o.add(key, options.get(key).deepCopy());
        return o;
    }

    private JsonElement passwordLogin(Form f) {
        String mobile = f.require("mobile", "请输入手机号");
        String password = f.require("password", "请输入密码");
        Store.Account a = store.findByMobile(mobile);
        if (a == null || !store.checkPassword(a, password)) throw new ApiError(E_PARAM, "账号或密码错误");
        return session(a);
    }

    /** 旧版注册: 验证码来自 app/sendsms(sms_key=register) */
    private JsonElement registerOld(Form f) {
        String mobile = mobile(f);
        String password = newPassword(f);
        if (store.findByMobile(mobile) != null) throw new ApiError(E_PARAM, "该手机号已注册");
        Store.Account inviter = inviter(f.get("share_code"));
        checkSms(mobile, "register", f.get("vcode"));
        Store.Account a = newAccount(mobile, password, inviter);
        if (!f.get("openid").isEmpty()) store.bindOpenId(a, f.get("opentype"), f.get("openid"));
        if (!f.get("nickname").isEmpty()) a.profile.addProperty("realname", f.get("nickname"));
        return null;
    }

    private JsonElement sendSmsV2(Form f) {
        store.sendSms(mobile(f), PURPOSE_V2);
        return null;
    }

    /** 验证码登录, 新手机号直接注册 */
    private JsonElement smsLogin(Form f) {
        String mobile = mobile(f);
        Store.Account a = store.findByMobile(mobile);
        Store.Account inviter = a == null ? inviter(f.get("invite_code")) : null;
        checkSms(mobile, PURPOSE_V2, f.get("verify_code"));
        if (a == null) a = newAccount(mobile, null, inviter);
        return session(a);
    }

    /** 邀请码 (邀请人的 share_code) 的账号; 没填时 null */
    private Store.Account inviter(String inviteCode) {
        if (inviteCode.isEmpty()) return null;
        Store.Account inviter = store.findByShareCode(inviteCode);
        if (inviter == null) throw new ApiError(E_PARAM, "邀请码不存在");
        return inviter;
    }

    /** 新账号; 有邀请人时邀请人成为上级 (Store.bindParent) */
    private Store.Account newAccount(String mobile, String password, Store.Account inviter) {
        Store.Account a = store.createAccount(mobile, password, 0);
        if (inviter != null) store.bindParent(a, inviter);
        return a;
    }

    private JsonElement registerV2(Form f) {
        String mobile = mobile(f);
        String password = newPassword(f);
        if (store.findByMobile(mobile) != null) throw new ApiError(E_PARAM, "该手机号已注册");
        checkSms(mobile, PURPOSE_V2, f.get("verify_code"));
        store.createAccount(mobile, password, 0);
        return null;
    }

    /** 验证码设置/重置密码, 旧会话作废, 回新会话 */
    private JsonElement resetPassword(Form f) {
        String mobile = mobile(f);
        String password = newPassword(f);
        if (!password.equals(f.get("repassword"))) throw new ApiError(E_PARAM, "两次密码不一致");
        Store.Account a = store.findByMobile(mobile);
        if (a == null) throw new ApiError(E_PARAM, "该手机号未注册");
        checkSms(mobile, PURPOSE_V2, f.get("verify_code"));
        store.setPassword(a, password);
        store.endSessions(a.userId);
        return session(a);
    }

    /** 三方登录: 绑定过的回会话, 没绑定的回不带 access_token 的数据 (去绑定手机号) */
    private JsonElement openLogin(Form f) {
        String type = f.require("type", "缺少登录方式");
        String openId = f.require("openid", "缺少openid");
        Store.Account a = store.findByOpenId(type, openId);
        if (a != null) return session(a);
        JsonObject o = new JsonObject();
        o.addProperty("openid", openId);
        return o;
    }

    /** 三方账号绑定手机号并登录 */
    private JsonElement bindLogin(Form f) {
        String mobile = mobile(f);
        String type = f.require("type", "缺少登录方式");
        String openId = f.require("openid", "缺少openid");
        Store.Account a = store.findByMobile(mobile);
        Store.Account inviter = a == null ? inviter(f.get("invite_code")) : null;
        checkSms(mobile, PURPOSE_V2, f.get("verify_code"));
        if (a == null) a = newAccount(mobile, null, inviter);
        store.bindOpenId(a, type, openId);
        return session(a);
    }

    // ---- catalogue ----

    /** beans TabCategoryEntity 列表: 顶级分类, children 是子分类 */
    private JsonElement categoryList() {
        JsonArray list = new JsonArray();
        for (JsonElement e : store.array("categories")) {
            JsonObject c = e.getAsJsonObject();
            if (!"0".equals(c.get("parent_id").getAsString())) continue;
            JsonObject t = category(c);
            JsonArray children = new JsonArray();
            for (JsonElement e2 : store.array("categories")) {
                JsonObject sub = e2.getAsJsonObject();
                if (c.get("id").equals(sub.get("parent_id"))) children.add(category(sub));
            }
            t.add("children", children);
            list.add(t);
        }
        return list;
    }

    private JsonObject category(JsonObject c) {
        JsonObject o = new JsonObject();
        o.add("id", c.get("id"));
        o.add("parent_id", c.get("parent_id"));
        o.add("name", c.get("name"));
        o.add("pic", c.get("thumb"));
        o.add("link", c.get("link"));
        return o;
    }

    // ---- home ----

    /** beans.IndexDataBean; recommend_category 是顶级分类 */
    private JsonElement homeIndex() {
        JsonObject o = store.obj("home").deepCopy();
        JsonArray tabs = new JsonArray();
        for (JsonElement e : store.array("categories")) {
            JsonObject c = e.getAsJsonObject();
            if (c.has("parent_id") && !"0".equals(c.get("parent_id").getAsString())) continue;
            JsonObject t = new JsonObject();
            t.add("id", c.get("id"));
            t.add("categoryId", c.get("id"));
            t.add("name", c.get("name"));
            t.add("thumb", c.get("thumb"));
            tabs.add(t);
        }
        o.add("recommend_category", tabs);
        return o;
    }
}

// Part of the API server stand-in: the in-memory state (catalogue from data.json, accounts, sessions, codes, uploads).
package com.zalvevio.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.spec.KeySpec;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

public class Store {
    /** 会话有效期 (秒) */
    public static final int SESSION_SECONDS = 7 * 24 * 3600;
    /** 短信验证码有效期 (毫秒) */
    public static final long SMS_TTL = 5 * 60 * 1000L;
    /** 图形验证码有效期 (毫秒) */
    public static final long CAPTCHA_TTL = 5 * 60 * 1000L;

    /** data.json 的内容 (目录: 分类、商品、轮播、菜单、广告、地区、消息...) */
    public final JsonObject data;
    public final Map<Integer, Account> accounts = new LinkedHashMap<>();
    public final Map<String, Session> sessions = new HashMap<>();
    /** key: mobile + "|" + purpose */
    public final Map<String, SmsCode> smsCodes = new HashMap<>();
    public final Map<String, Captcha> captchas = new HashMap<>();
    public final Map<String, Upload> uploads = new HashMap<>();
    /** 每个用户已读的消息 id */
    public final Map<Integer, Set<String>> readMessages = new HashMap<>();
    private int nextUserId = 1;
    /** UserApi: 收货地址 id */
    int nextAddressId = 1;

    public static class Account {
        public int userId;
        public String mobile;
        String salt;
        String passwordHash;
        public String openType;
        public String openId;
        /** user/info 返回的资料 (helper.UserInfoBean 的字段) */
        public JsonObject profile = new JsonObject();
        // MemberApi: 绑定上级的时间 (user/fans 的 created_at)
        public String boundAt;
        // ShopApi: 店铺信息 (shop/saveinfo 存的字段), 没填过时 null
        public JsonObject shop;

        // ---- wallet (WalletApi): commission wallet, balance, points; the Alipay binding is in profile ----
        public final Wallet wallet = new Wallet();

        // ---- UserApi: payment password (hash), addresses (ui.address.CurAddressBean fields + type "0"/"1" JD), feedback ----
        String paySalt;
        String payPasswordHash;
        public final List<JsonObject> addresses = new ArrayList<>();
        public final List<JsonObject> feedback = new ArrayList<>();

        // ---- goods area (CartApi, CouponApi): cart lines, claimed coupons, welfare records ----
        public final List<CartLine> cart = new ArrayList<>();
        public final List<UserCoupon> coupons = new ArrayList<>();
        /** secret/* 的福利金记录, 字段同 ui.main.welfare.SecretOverviewItemListBean (status: 1 待入账 2 已入账 3 已失效 4 已使用) */
        public JsonArray welfare = new JsonArray();

        // ---- InvoiceApi: invoice titles (beans.InvoiceBean fields: id, title, type 1/2, id_num, is_default "1"/"0") ----
        public final List<JsonObject> invoices = new ArrayList<>();

        // ---- orders (OrderApi): the user's orders, oldest first ----
        public final List<Order> orders = new ArrayList<>();

        // ---- after-sale (AfterSaleApi): the user's after-sale requests, oldest first ----
        public final List<AfterSale> afterSales = new ArrayList<>();

        public boolean hasPassword() {
            return passwordHash != null;
        }
    }

    public static class Session {
        public String token;
        public int userId;
        public long created;
        public long expiresAt;
    }

    public static class SmsCode {
        public String code;
        public String token;
        public long expiresAt;
    }

    public static class Captcha {
        public String code;
        public long expiresAt;
    }

    public static class Upload {
        public String contentType;
        public byte[] bytes;
    }

    private Store(JsonObject data) {
        this.data = data;
    }

    static Store load(File file) throws IOException {
        Store store = new Store(ApiServer.readJson(file));
        for (JsonElement e : ApiServer.arr(store.data, "users")) {
            JsonObject u = e.getAsJsonObject();
            Account a = store.createAccount(u.get("mobile").getAsString(),
                    u.has("password") ? u.get("password").getAsString() : null, u.get("user_id").getAsInt());
            if (u.has("profile")) a.profile = u.getAsJsonObject("profile").deepCopy();
            a.profile.addProperty("user_id", String.valueOf(a.userId));
            a.wallet.seed(store.obj("wallets").getAsJsonObject(String.valueOf(a.userId)));
        }
        store.putApk();
        store.seedShopping();
        return store;
    }

    /** 安装包: sys_info.android_apk_url 是 {base}/files/<name> 时, 那里可以下载一个包 (只装一段说明的 zip) */
    private void putApk() throws IOException {
        String url = obj("sys_info").has("android_apk_url") ? obj("sys_info").get("android_apk_url").getAsString() : "";
        if (!url.startsWith("{base}/files/")) return;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("README.txt"));
            zip.write(("version " + obj("sys_info").get("android_version").getAsString()).getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        Upload apk = new Upload();
        apk.contentType = "application/vnd.android.package-archive";
        apk.bytes = bytes.toByteArray();
        uploads.put(url.substring("{base}/files/".length()), apk);
    }

    // ---- accounts ----

    public Account findByMobile(String mobile) {
        for (Account a : accounts.values()) {
            if (mobile.equals(a.mobile)) return a;
        }
        return null;
    }

    public Account findByOpenId(String type, String openId) {
        for (Account a : accounts.values()) {
            if (openId.equals(a.openId) && type.equals(a.openType)) return a;
        }
        return null;
    }

    /** 邀请码 (profile 的 share_code) 的账号; 没有时 null */
    public Account findByShareCode(String code) {
        for (Account a : accounts.values()) {
            if (a.profile.has("share_code") && code.equals(a.profile.get("share_code").getAsString())) return a;
        }
        return null;
    }

    /** 三方账号绑定到 a; 原先绑着它的账号解绑 */
    public void bindOpenId(Account a, String type, String openId) {
        Account old = findByOpenId(type, openId);
        if (old != null) old.openType = old.openId = null;
        a.openType = type;
        a.openId = openId;
    }

    public Account createAccount(String mobile, String password, int userId) {
        Account a = new Account();
        a.userId = userId > 0 ? userId : nextUserId;
        nextUserId = Math.max(nextUserId, a.userId + 1);
        a.mobile = mobile;
        if (password != null) setPassword(a, password);
        a.profile.addProperty("user_id", String.valueOf(a.userId));
        a.profile.addProperty("realname", "用户" + mobile.substring(Math.max(0, mobile.length() - 4)));
        a.profile.addProperty("head_ico", "{base}/img/avatar.png");
        a.profile.addProperty("group_id", "1");
        a.profile.addProperty("group_name", "普通会员");
        a.profile.addProperty("share_code", String.valueOf(100000 + a.userId));
        a.profile.addProperty("fans_total", "0");
        accounts.put(a.userId, a);
        return a;
    }

    /** 上级 (parent_id) 的 user_id; 没有时 0 */
    static int parentOf(Account a) {
        return a.profile.has("parent_id") ? a.profile.get("parent_id").getAsInt() : 0;
    }

    /** 邀请人成为 a 的上级 (parent_id), 记下绑定时间; 邀请人一路往上的粉丝数跟着变. 注册、绑定都走这里 */
    public void bindParent(Account a, Account inviter) {
        a.profile.addProperty("parent_id", inviter.userId);
        a.boundAt = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
        for (Account up = inviter; up != null; up = accounts.get(parentOf(up))) countFans(up);
    }

    /** 下级: 直属 (parent_id 是我) 和关联 (直属的下级, 再往下) */
    public List<Account> fansOf(Account a, boolean direct, boolean related) {
        List<Account> list = new ArrayList<>();
        for (Account other : accounts.values()) {
            if (other == a || parentOf(other) == 0) continue;
            boolean isDirect = parentOf(other) == a.userId;
            if (isDirect ? direct : related && below(other, a)) list.add(other);
        }
        return list;
    }

    /** member 的上级链 (上级, 上级的上级...) 里有 a */
    boolean below(Account member, Account a) {
        for (Account up = accounts.get(parentOf(member)); up != null; up = accounts.get(parentOf(up))) {
            if (up == a) return true;
        }
        return false;
    }

    void countFans(Account a) {
        a.profile.addProperty("fans_total", String.valueOf(fansOf(a, true, true).size()));
    }

    public void setPassword(Account a, String password) {
        a.salt = ApiServer.randomHex(16);
        a.passwordHash = hash(password, a.salt);
    }

    public boolean checkPassword(Account a, String password) {
        return a.passwordHash != null && a.passwordHash.equals(hash(password, a.salt));
    }

    static String hash(String password, String salt) {
        try {
            KeySpec spec = new PBEKeySpec(password.toCharArray(), salt.getBytes("UTF-8"), 10000, 256);
            byte[] h = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).getEncoded();
            StringBuilder sb = new StringBuilder();
            for (byte b : h) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- payment password (UserApi sets it, balance payment checks it) ----

    public void setPaymentPassword(Account a, String password) {
        a.paySalt = ApiServer.randomHex(16);
        a.payPasswordHash = hash(password, a.paySalt);
    }

    public boolean hasPaymentPassword(Account a) {
        return a.payPasswordHash != null;
    }

    public boolean checkPaymentPassword(Account a, String password) {
        return a.payPasswordHash != null && a.payPasswordHash.equals(hash(password, a.paySalt));
    }

    // ---- sessions ----

    public Session newSession(Account a) {
        Session s = new Session();
        s.token = ApiServer.randomHex(16);
        s.userId = a.userId;
        s.created = System.currentTimeMillis() / 1000;
        s.expiresAt = System.currentTimeMillis() + SESSION_SECONDS * 1000L;
        sessions.put(s.token, s);
        return s;
    }

    /** 有效会话的账号; token 为空或无效时 null */
    public Account sessionAccount(String token, String userId) {
        Session s = sessions.get(token);
        if (s == null) return null;
        if (s.expiresAt < System.currentTimeMillis()) {
            sessions.remove(token);
            return null;
        }
        if (!userId.isEmpty() && !userId.equals(String.valueOf(s.userId))) return null;
        return accounts.get(s.userId);
    }

    public void endSessions(int userId) {
        sessions.values().removeIf(s -> s.userId == userId);
    }

    // ---- SMS codes (the console stands in for the SMS gateway) ----

    public SmsCode sendSms(String mobile, String purpose) {
        SmsCode c = new SmsCode();
        c.code = ApiServer.randomDigits(6);
        c.token = ApiServer.randomHex(8);
        c.expiresAt = System.currentTimeMillis() + SMS_TTL;
        smsCodes.put(mobile + "|" + purpose, c);
        System.out.println("[SMS] " + mobile + " (" + purpose + "): 验证码 " + c.code + "，5分钟内有效");
        return c;
    }

    /** 核对一次; 对了就作废 */
    public boolean checkSms(String mobile, String purpose, String code) {
        String key = mobile + "|" + purpose;
        SmsCode c = smsCodes.get(key);
        if (c == null || c.expiresAt < System.currentTimeMillis() || !c.code.equals(code)) return false;
        smsCodes.remove(key);
        return true;
    }

    // ---- captchas ----

    public String newCaptcha() {
        String key = ApiServer.randomHex(8);
        Captcha c = new Captcha();
        String chars = "23456789ABCDEFGHJKLMNPQRSTUVWXYZ";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 4; i++) sb.append(chars.charAt(ApiServer.RANDOM.nextInt(chars.length())));
        c.code = sb.toString();
        c.expiresAt = System.currentTimeMillis() + CAPTCHA_TTL;
        captchas.put(key, c);
        return key;
    }

    String captchaCode(String key) {
        Captcha c = captchas.get(key);
        return c == null || c.expiresAt < System.currentTimeMillis() ? null : c.code;
    }

    /** 核对一次 (对错都作废), 不分大小写 */
    public boolean checkCaptcha(String key, String value) {
        Captcha c = captchas.remove(key);
        return c != null && c.expiresAt >= System.currentTimeMillis() && c.code.equalsIgnoreCase(value);
    }

    // ---- uploads ----

    public String saveUpload(String filename, String contentType, byte[] bytes) {
        String ext = "";
        int dot = filename == null ? -1 : filename.lastIndexOf('.');
        if (dot >= 0) ext = filename.substring(dot).toLowerCase();
        String name = ApiServer.randomHex(8) + ext;
        Upload u = new Upload();
        u.contentType = contentType;
        u.bytes = bytes;
        uploads.put(name, u);
        return name;
    }

    // ---- catalogue ----

    public JsonObject obj(String key) {
        return data.has(key) ? data.getAsJsonObject(key) : new JsonObject();
    }

    public JsonArray array(String key) {
        return ApiServer.arr(data, key);
    }

    /** 地区 parentId 的下一级 (每项带着它的整棵子树) */
    public JsonArray areaChildren(String parentId) {
        if ("0".equals(parentId) || parentId.isEmpty()) return array("areas");
        JsonObject node = findArea(array("areas"), parentId);
        return node == null ? new JsonArray() : ApiServer.arr(node, "child");
    }

    private JsonObject findArea(JsonArray list, String id) {
        for (JsonElement e : list) {
            JsonObject o = e.getAsJsonObject();
            if (id.equals(o.get("area_id").getAsString())) return o;
            JsonObject found = findArea(ApiServer.arr(o, "child"), id);
            if (found != null) return found;
        }
        return null;
    }

    /** 公共消息, 加上带 user_id 发给这个用户的 */
    public List<JsonObject> messagesFor(int userId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : array("messages")) {
            JsonObject m = e.getAsJsonObject();
            if (!m.has("user_id") || m.get("user_id").getAsInt() == userId) list.add(m);
        }
        return list;
    }

    public int unreadCount(int userId) {
        Set<String> read = readMessages.getOrDefault(userId, new HashSet<>());
        int n = 0;
        for (JsonObject m : messagesFor(userId)) {
            if (!read.contains(m.get("id").getAsString())) n++;
        }
        return n;
    }

    // ---- goods, cart, coupons: the catalogue in data.json (goods, brands, coupons) and per-user state ----

    /** 购物车的一行; 名称、价格、库存随目录 (goods 的 products) 读 */
    public static class CartLine {
        public String id;
        public String goodsId;
        /** goods 的 products[].id */
        public String productId;
        public int count;
        /** 勾选 (cart/index 的 status y/n); 购物车结算 (不带 cart_id) 取勾选的行 */
        public boolean selected = true;
        /** 立即购买 (cart/join method=onebuy) 的行: 不在购物车里显示, 只按 id 结算 */
        public boolean oneBuy;
    }

    /** 用户领到的一张券 */
    public static class UserCoupon {
        /** 券码 id (CouponItemBean.coupon_code_id) */
        public String codeId;
        /** 目录里的券: id, name, type (1 满减 2 无门槛), amount, min_value, category_id, goods_id, brand_id, start_time, end_time */
        public JsonObject coupon;
        public String claimedAt;
        public boolean used;
        /** used 时用在的订单 */
        public String orderId;

        public boolean expired() {
            return Store.expired(coupon);
        }
    }

    private int nextShopId = 1000;

    /** 购物车行、券码的新 id */
    public String newShopId() {
        return String.valueOf(nextShopId++);
    }

    /** data.json 的 carts / user_coupons / welfare (按 user_id) 放到各账号上 */
    private void seedShopping() {
        for (Account a : accounts.values()) {
            String uid = String.valueOf(a.userId);
            for (JsonElement e : ApiServer.arr(obj("carts"), uid)) {
                JsonObject o = e.getAsJsonObject();
                CartLine line = new CartLine();
                line.id = newShopId();
                line.goodsId = o.get("goods_id").getAsString();
                line.productId = o.get("product_id").getAsString();
                line.count = o.get("count").getAsInt();
                line.selected = o.get("selected").getAsBoolean();
                a.cart.add(line);
            }
            for (JsonElement e : ApiServer.arr(obj("user_coupons"), uid)) {
                JsonObject o = e.getAsJsonObject();
                UserCoupon c = new UserCoupon();
                c.codeId = newShopId();
                c.coupon = coupon(o.get("coupon_id").getAsString());
                c.claimedAt = o.get("claimed_at").getAsString();
                c.used = o.has("used") && o.get("used").getAsBoolean();
                a.coupons.add(c);
            }
            a.welfare = ApiServer.arr(obj("welfare"), uid).deepCopy();
        }
    }

    public JsonObject goods(String id) {
        return byId(array("goods"), id);
    }

    public JsonObject coupon(String id) {
        return byId(array("coupons"), id);
    }

    static JsonObject byId(JsonArray list, String id) {
        for (JsonElement e : list) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    /** 商品的货品; productId 为空或 "0" 时是没有规格的商品的唯一货品 */
    public JsonObject product(JsonObject goods, String productId) {
        JsonArray products = ApiServer.arr(goods, "products");
        if (productId.isEmpty() || "0".equals(productId)) {
            return ApiServer.arr(goods, "specs").size() == 0 && products.size() == 1 ? products.get(0).getAsJsonObject() : null;
        }
        return byId(products, productId);
    }

    public static int stock(JsonObject goods) {
        int n = 0;
        for (JsonElement e : ApiServer.arr(goods, "products")) n += e.getAsJsonObject().get("stock").getAsInt();
        return n;
    }

    /** 分类 catId 在 filter 之下 (就是它或它的子分类); filter 为空或 0 时都算 */
    public boolean inCategory(String catId, String filter) {
        if (filter.isEmpty() || "0".equals(filter) || filter.equals(catId)) return true;
        JsonObject c = byId(array("categories"), catId);
        return c != null && filter.equals(c.get("parent_id").getAsString());
    }

    /** 商品列表的一项 (beans.TaobaoGoodsBean): cost_price 是现价, sell_price 是划线的原价 */
    public JsonObject goodsItem(JsonObject g) {
        JsonObject o = new JsonObject();
        o.add("id", g.get("id"));
        o.add("name", g.get("name"));
        o.add("img", g.get("thumb"));
        o.addProperty("goods_type", "0");
        o.addProperty("goods_no", "G" + g.get("id").getAsString());
        o.add("cost_price", g.get("price"));
        o.add("sell_price", g.get("market_price"));
        o.addProperty("store_nums", String.valueOf(stock(g)));
        return o;
    }

    /** 券的到期日 (end_time, yyyy-MM-dd) 已过 */
    public static boolean expired(JsonObject coupon) {
        return java.time.LocalDate.parse(coupon.get("end_time").getAsString()).isBefore(java.time.LocalDate.now());
    }

    /** 券适用于这个商品: 指定商品, 或它的分类/品牌, 或全场通用 */
    public boolean couponFits(JsonObject coupon, JsonObject goods) {
        String goodsId = coupon.get("goods_id").getAsString();
        String brandId = coupon.get("brand_id").getAsString();
        if (!goodsId.isEmpty()) return goodsId.equals(goods.get("id").getAsString());
        if (!brandId.isEmpty()) return brandId.equals(goods.get("brand_id").getAsString());
        return inCategory(goods.get("category_id").getAsString(), coupon.get("category_id").getAsString());
    }

    public UserCoupon userCoupon(Account a, String couponId) {
        for (UserCoupon c : a.coupons) {
            if (c.coupon.get("id").getAsString().equals(couponId)) return c;
        }
        return null;
    }

    /** 券的展示字段 (CouponCateBean.CouponItem / CouponItemBean.coupon): type_text, amount, name, period_text, labels */
    public JsonObject couponInfo(JsonObject c) {
        JsonObject o = new JsonObject();
        o.add("id", c.get("id"));
        o.add("img", c.get("img"));
        o.add("name", c.get("name"));
        o.add("amount", c.get("amount"));
        o.addProperty("type_text", "2".equals(c.get("type").getAsString()) ? "无门槛券" : "满减券");
        o.addProperty("period_text", c.get("start_time").getAsString() + "至" + c.get("end_time").getAsString());
        JsonArray labels = new JsonArray();
        String min = c.get("min_value").getAsString();
        labels.add(Double.parseDouble(min) > 0 ? "满" + min + "元可用" : "无门槛");
        JsonObject cat = byId(array("categories"), c.get("category_id").getAsString());
        JsonObject brand = byId(array("brands"), c.get("brand_id").getAsString());
        if (!c.get("goods_id").getAsString().isEmpty()) labels.add("限指定商品");
        else if (brand != null) labels.add("限" + brand.get("name").getAsString() + "品牌");
        else labels.add(cat == null ? "全场通用" : "限" + cat.get("name").getAsString() + "品类");
        o.add("labels", labels);
        return o;
    }

    // ---- orders (OrderApi; reviews and after-sale use them too) ----

    int nextOrderId = 5001;
    int nextOrderGoodsId = 8001;
    // AfterSaleApi: 售后单 id
    int nextAfterSaleId = 9001;

    /** 用户的订单; 没有时拒绝 */
    public Order order(Account a, String orderId) {
        for (Order o : a.orders) {
            if (o.id.equals(orderId)) return o;
        }
        throw new ApiServer.ApiError(ApiServer.E_PARAM, "订单不存在");
    }

    /** 用户的一件订单商品 (order_goods_id); 没有时拒绝 */
    public Order.Goods orderGoods(Account a, String orderGoodsId) {
        for (Order o : a.orders) {
            Order.Goods g = o.goods(orderGoodsId);
            if (g != null) return g;
        }
        throw new ApiServer.ApiError(ApiServer.E_PARAM, "订单商品不存在");
    }
}

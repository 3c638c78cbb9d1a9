// Part of the API server stand-in: membership levels and their upgrade orders (shop/joininfo, join, pay) and the user's store info (shop/info, saveinfo).
package com.zalvevio.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zalvevio.server.ApiServer.ApiError;
import com.zalvevio.server.ApiServer.Form;

import java.util.HashMap;
import java.util.Map;

import static com.zalvevio.server.ApiServer.E_PARAM;

class ShopApi extends Area {
    /** 需要先填店铺信息 (app 据此跳到门店信息页) */
    static final int E_STORE_INFO = 20031;
    /** 升级订单: order_sn -> {user_id, group_id, fee, payment_id} */
    private final Map<String, JsonObject> orders = new HashMap<>();
    private int nextOrder = 1;

    ShopApi(Store store) {
        super(store);
    }

    @Override
    JsonElement call(String path, Form f) {
        switch (path) {
            case "shop/joininfo":
                return joinInfo(requireSession(f));
            case "shop/join":
                return join(requireSession(f), f);
            case "shop/pay":
                return pay(requireSession(f), f);
            case "shop/info":
                return info(requireSession(f));
            case "shop/saveinfo":
                return saveInfo(requireSession(f), f);
            default:
                return NOT_MINE;
        }
    }

    private static int level(Store.Account a) {
        return a.profile.has("group_id") ? Integer.parseInt(a.profile.get("group_id").getAsString()) : 1;
    }

    private JsonObject group(String id) {
        JsonObject g = Store.byId(store.array("shop_groups"), id);
        if (g == null) throw new ApiError(E_PARAM, "会员等级不存在");
        return g;
    }

    /** beans.enter.JoinInfoBean: 高于当前等级的才能开通 */
    private JsonElement joinInfo(Store.Account a) {
        JsonArray groups = new JsonArray();
        for (JsonElement e : store.array("shop_groups")) {
            JsonObject g = e.getAsJsonObject().deepCopy();
            boolean above = Integer.parseInt(g.get("id").getAsString()) > level(a);
            g.remove("need_store");
            g.addProperty("button_status", above ? 1 : 0);
            g.addProperty("can_join", above ? "y" : "n");
            groups.add(g);
        }
        JsonObject o = new JsonObject();
        o.add("groups", groups);
        return o;
    }

    /** beans.enter.JoinEnterBean: 要店铺的等级先查店铺信息 (20031); 要付费的开一张升级订单, 免费的直接升级 */
    private JsonElement join(Store.Account a, Form f) {
        JsonObject g = group(f.require("group_id", "请选择会员等级"));
        if (Integer.parseInt(g.get("id").getAsString()) <= level(a)) throw new ApiError(E_PARAM, "已是该等级或更高等级");
        if (g.get("need_store").getAsBoolean() && a.shop == null) throw new ApiError(E_STORE_INFO, "请先完善店铺信息");
        String fee = g.get("fee").getAsString();
        JsonObject o = new JsonObject();
        o.addProperty("fee", fee);
        if (Double.parseDouble(fee) <= 0) {
            upgrade(a, g);
            o.addProperty("need_pay", "n");
            o.addProperty("has_paid", "y");
            return o;
        }
        String sn = String.format("U%08d", nextOrder++);
        JsonObject order = new JsonObject();
        order.addProperty("user_id", a.userId);
        order.add("group_id", g.get("id"));
        order.addProperty("fee", fee);
        orders.put(sn, order);
        o.addProperty("need_pay", "y");
        o.addProperty("has_paid", "n");
        o.addProperty("order_sn", sn);
        o.add("payments", store.array("shop_payments").deepCopy());
        return o;
    }

    private static void upgrade(Store.Account a, JsonObject g) {
        a.profile.add("group_id", g.get("id"));
        a.profile.add("group_name", g.get("name"));
    }

    /**
     * beans.PayOrderBean: 微信 (payment_id 1) 回拉起支付的参数, 支付宝 (2) 回订单串; 支付在 app 那边的
     * 计费替身里进行, 那里不会成功, 订单就一直未付。
     */
    private JsonElement pay(Store.Account a, Form f) {
        String sn = f.require("order_sn", "缺少订单号");
        JsonObject order = orders.get(sn);
        if (order == null || order.get("user_id").getAsInt() != a.userId) throw new ApiError(E_PARAM, "订单不存在");
        String payment = f.require("payment_id", "请选择支付方式");
        order.addProperty("payment_id", payment);
        JsonObject o = new JsonObject();
        if ("1".equals(payment)) {
            o.add("app_wechat", appWechat());
        } else if ("2".equals(payment)) {
            // This string holds only the trade number, amount and subject, without the app id,
            // signature and other fields that an Alipay app payment order string carries.
            o.addProperty("app_alipay", "out_trade_no=" + sn + "&total_amount=" + order.get("fee").getAsString() + "&subject=会员升级");
        } else {
            throw new ApiError(E_PARAM, "不支持的支付方式");
        }
        return o;
    }

    /** PayOrderBean.AppWechatBean: 调起微信支付的参数 (order/payorder 也用) */
    static JsonObject appWechat() {
        JsonObject wx = new JsonObject();
        wx.addProperty("appid", "WECHAT_APP_ID");
        wx.addProperty("partnerid", "1900000109");
        // The prepayid is made up locally here, whereas with WeChat Pay it is returned by WeChat's
        // servers when the merchant server places the order.
        wx.addProperty("prepayid", "wx" + ApiServer.randomHex(12));
        wx.addProperty("package", "Sign=WXPay");
        wx.addProperty("noncestr", ApiServer.randomHex(8));
        wx.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        // The sign is random hex in this stub, unlike WeChat Pay, where the server computes it
        // over the other fields with the merchant key.
        wx.addProperty("sign", ApiServer.randomHex(16).toUpperCase());
        return wx;
    }

    /** beans.store.StoreInfoBean; 没填过时各项为空 */
    private JsonElement info(Store.Account a) {
        JsonObject o = a.shop == null ? new JsonObject() : a.shop.deepCopy();
        for (String key : new String[]{"shop_img", "paper_img", "head_img"}) {
            JsonArray list = new JsonArray();
            String value = o.has(key) ? o.remove(key).getAsString() : "";
            for (String url : value.split(",")) if (!url.isEmpty()) list.add(url);
            o.add(key, list);
        }
        // 营业执照照片: 以 shop_img 存, 也以 shop_pic 给出
        o.add("shop_pic", o.get("shop_img").deepCopy());
        for (String key : new String[]{"province", "city", "area", "town"}) {
            String id = o.has(key) ? o.get(key).getAsString() : "";
            o.addProperty(key + "_name", areaName(store.array("areas"), id));
        }
        return o;
    }

    private static String areaName(JsonArray list, String id) {
        if (id.isEmpty()) return "";
        for (JsonElement e : list) {
            JsonObject node = e.getAsJsonObject();
            if (id.equals(node.get("area_id").getAsString())) return node.get("area_name").getAsString();
            String found = areaName(ApiServer.arr(node, "child"), id);
            if (!found.isEmpty()) return found;
        }
        return "";
    }

    /** 保存店铺信息; 带 group_id (从会员升级过来) 时姓名和三组照片也要有 */
    private JsonElement saveInfo(Store.Account a, Form f) {
        JsonObject shop = a.shop == null ? new JsonObject() : a.shop.deepCopy();
        shop.addProperty("shop_name", f.require("shop_name", "请输入门店名称"));
        shop.addProperty("telphone", f.require("telphone", "请输入固定电话"));
        shop.addProperty("business", f.require("business", "请选择主营业务"));
        shop.addProperty("province", f.require("province", "请选择所在地区"));
        for (String key : new String[]{"city", "area", "town"}) shop.addProperty(key, f.get(key));
        shop.addProperty("address", f.require("address", "请输入详细地址"));
        shop.addProperty("shop_img", f.require("shop_img", "请上传店铺照片"));
        boolean full = !f.get("group_id").isEmpty();
        String[][] more = {{"true_name", "请输入真实姓名"}, {"paper_img", "请上传名片或身份证"}, {"head_img", "请上传门头照片"}};
        for (String[] field : more) {
            String value = full ? f.require(field[0], field[1]) : f.get(field[0]);
            if (!value.isEmpty() || !shop.has(field[0])) shop.addProperty(field[0], value);
        }
        if (full) group(f.get("group_id"));
        a.shop = shop;
        return new JsonObject();
    }
}

// Part of the API server stand-in: commission orders (order/shareorder), the orders that the user's invitees made.
package com.zalvevio.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zalvevio.server.ApiServer.ApiError;
import com.zalvevio.server.ApiServer.Form;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.zalvevio.server.ApiServer.E_PARAM;

class ShareOrderApi extends Area {
    /** order/shareorder 每页条数 */
    static final int PAGE_SIZE = 10;

    ShareOrderApi(Store store) {
        super(store);
    }

    @Override
    JsonElement call(String path, Form f) {
        return "order/shareorder".equals(path) ? shareOrders(requireSession(f), f) : NOT_MINE;
    }

    /**
     * beans.OrderShareListBean 列表, 新的在前: data.json share_orders (按下单人 user_id) 里, 下单人在我的邀请链下方
     * (直属或更下级) 的订单. label all/pending/finished/expired 选状态; order_status 3/12/13 随状态回答 (13 已失效).
     */
    private JsonElement shareOrders(Store.Account a, Form f) {
        String label = f.get("label").isEmpty() ? "all" : f.get("label");
        if (!Arrays.asList("all", "pending", "finished", "expired").contains(label)) throw new ApiError(E_PARAM, "状态不正确");
        JsonObject seeds = store.obj("share_orders");
        List<JsonObject> list = new ArrayList<>();
        for (String buyerId : seeds.keySet()) {
            Store.Account buyer = store.accounts.get(Integer.parseInt(buyerId));
            if (buyer == null || !store.below(buyer, a)) continue;
            for (JsonElement e : seeds.getAsJsonArray(buyerId)) {
                JsonObject o = e.getAsJsonObject();
                if ("all".equals(label) || label.equals(o.get("status").getAsString())) list.add(o);
            }
        }
        list.sort((x, y) -> y.get("create_time").getAsString().compareTo(x.get("create_time").getAsString()));
        JsonArray out = new JsonArray();
        for (JsonObject o : page(list, page(f), PAGE_SIZE)) out.add(row(o));
        return out;
    }

    private JsonObject row(JsonObject s) {
        JsonObject goods = store.goods(s.get("goods_id").getAsString());
        String status = s.get("status").getAsString();
        String settle = s.has("settle_time") ? s.get("settle_time").getAsString() : "";
        JsonObject o = new JsonObject();
        o.add("id", s.get("order_sn"));
        o.add("order_sn", s.get("order_sn"));
        o.add("goods_id", goods.get("id"));
        o.add("goods_name", goods.get("name"));
        o.add("img", goods.get("thumb"));
        o.add("order_amount", s.get("order_amount"));
        o.add("commission_amount", s.get("commission_amount"));
        o.add("create_time", s.get("create_time"));
        if ("pending".equals(status)) {
            o.addProperty("order_status", "3");
            o.addProperty("status_text", "待结算");
            o.addProperty("commission_msg", "预计" + settle + "结算");
        } else if ("finished".equals(status)) {
            o.addProperty("order_status", "12");
            o.addProperty("status_text", "已结算");
            o.addProperty("commission_msg", settle + "已结算");
        } else {
            o.addProperty("order_status", "13");
            o.addProperty("status_text", "已失效");
            o.addProperty("commission_msg", s.get("reason").getAsString() + "，佣金失效");
        }
        return o;
    }
}

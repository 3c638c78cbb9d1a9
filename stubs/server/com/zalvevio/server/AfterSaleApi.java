// Part of the API server stand-in: after-sale (AfterSaleApi): refund only before shipping, return or exchange with
// photos after it, sending the goods back, a request's detail, and the order list's after-sale tab (order/index with
// order_status 5; it stands before OrderApi in Api's areas). The shop is not rebuilt: time moves a request on, as it
// ships orders: review_minutes after applying it is approved (refunded, or the goods are to be sent back),
// receive_minutes after the goods are sent back they are received (refunded, or the new goods sent).
package com.zalvevio.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zalvevio.server.ApiServer.ApiError;
import com.zalvevio.server.ApiServer.Form;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static com.zalvevio.server.ApiServer.E_PARAM;

/**
 * Answers the after-sale paths, always passing the session's account through advance first so that
 * every answer sees requests already moved on by elapsed time. The first call for a user id also
 * seeds that user's requests from data.json. order/index without order_status 5 falls through with
 * order/detail and order/statistics: the optional account is advanced and NOT_MINE returned so
 * that OrderApi answers. A request reaching REFUND_DONE returns a balance payment to the wallet
 * and cancels an unshipped order once all its goods are done. Requests are found by their own id
 * or, from list buttons, as the latest for that order id.
 */
class AfterSaleApi extends Area {
    /** 种子 (data.json after_sales) 要 OrderApi 的订单, 所以在一个用户第一次用到时放 */
    private final Set<Integer> seeded = new HashSet<>();

    AfterSaleApi(Store store) {
        super(store);
    }

    @Override
    JsonElement call(String path, Form f) {
        switch (path) {
            case "order/refund":
                return refundInfo(advance(requireSession(f)), f);
            case "order/dorefund":
                return apply(advance(requireSession(f)), f, false);
            case "order/returninfo":
                return returnInfo(advance(requireSession(f)), f);
            case "order/savereturn":
                return apply(advance(requireSession(f)), f, true);
            case "order/sendreturngoods":
                return sendInfo(advance(requireSession(f)), f);
            case "order/savesendreturngoods":
                return send(advance(requireSession(f)), f);
            case "order/customerservice":
                return detail(advance(requireSession(f)), f);
            case "order/index":
                if ("5".equals(f.get("order_status"))) return index(advance(requireSession(f)), f);
                // 其余的列表和详情由 OrderApi 回答; 先让时间推动售后, 商品的售后状态和按钮才是现在的
            case "order/detail":
            case "order/statistics":
                Store.Account a = optionalSession(f);
                if (a != null) advance(a);
                return NOT_MINE;
            default:
                return NOT_MINE;
        }
    }

    private JsonObject setting() {
        return store.obj("after_sale");
    }

    // ---- requests and time ----

    /** 时间到了的事: 申请过了 review_minutes 被同意, 寄回过了 receive_minutes 被收到 */
    Store.Account advance(Store.Account a) {
        if (seeded.add(a.userId)) seed(a);
        long now = System.currentTimeMillis();
        long review = setting().get("review_minutes").getAsLong() * OrderApi.MINUTE;
        long receive = setting().get("receive_minutes").getAsLong() * OrderApi.MINUTE;
        for (AfterSale r : a.afterSales) {
            if (r.status == Order.REFUND_APPLYING && r.time + review <= now) {
                if (r.sendBack) {
                    r.moveTo(Order.REFUND_SEND_BACK, "商家已同意，请按退货地址寄回商品并填写物流单号");
                } else {
                    done(a, r, "商家已同意退款，款项原路退回");
                }
            }
            if (r.status == AfterSale.RETURNED && r.sentTime + receive <= now) {
                if (r.exchange) {
                    r.shopFreightName = "顺丰速运";
                    r.shopFreightNo = "SF" + (2000000000L + Long.parseLong(r.id) * 7919L);
                }
                done(a, r, r.exchange ? "商家已收到退货，换货商品已发出" : "商家已收到退货，款项原路退回");
            }
        }
        return a;
    }

    /** 完成; 余额付的款退回余额; 没发货的订单商品全部退了款就关闭 (已取消) */
    private void done(Store.Account a, AfterSale r, String disposeIdea) {
        r.moveTo(Order.REFUND_DONE, disposeIdea);
        if (!r.exchange && "余额支付".equals(r.order.payType)) a.wallet.refundBalance(r.amount, "售后退款 " + r.order.sn);
        boolean all = true;
        for (Order.Goods g : r.order.goods) all &= g.refundState == Order.REFUND_DONE;
        if (all && r.order.status == Order.WAIT_DELIVER) r.order.status = Order.CANCELLED;
    }

    /** 售后单: 按它的 id, 或 (订单列表的按钮带的) 订单 id: 那张订单最新的 (status 不为 0 时取这个状态的) */
    private AfterSale request(Store.Account a, String id, int status) {
        AfterSale found = null;
        for (AfterSale r : a.afterSales) {
            if (r.id.equals(id)) return r;
            if (r.order.id.equals(id) && (status == 0 || r.status == status)) found = r;
        }
        if (found == null) throw new ApiError(E_PARAM, "售后单不存在");
        return found;
    }

    /** 新的售后单 (申请中): og_id 是订单里还没有售后的商品 ("a,b"); 退货的类型 type 为 null 时是仅退款 */
    private AfterSale newRequest(Store.Account a, Order o, String ogIds, JsonObject type, String reason, String content) {
        AfterSale r = new AfterSale();
        for (String id : ogIds.split(",")) {
            Order.Goods g = o.goods(id.trim());
            if (g == null) throw new ApiError(E_PARAM, "订单商品不存在");
            if (g.refundState != Order.REFUND_NONE) throw new ApiError(E_PARAM, "该商品已在售后中");
            if (!r.goods.contains(g)) r.goods.add(g);
        }
        r.id = String.valueOf(store.nextAfterSaleId++);
        r.order = o;
        r.type = type == null ? "仅退款" : type.get("name").getAsString();
        r.sendBack = type != null;
        r.exchange = r.sendBack && "2".equals(type.get("value").getAsString());
        if (!r.exchange) {
            for (Order.Goods g : r.goods) r.amount = r.amount.add(g.sum());
            r.amount = r.amount.min(o.amount());
        }
        r.reason = reason;
        r.content = content;
        r.time = System.currentTimeMillis();
        r.moveTo(Order.REFUND_APPLYING, "");
        a.afterSales.add(r);
        return r;
    }

    /**
     * data.json after_sales (按 user_id): goods_id (用户最早的含这件商品的订单), return_type (1 退货退款, 2 换货),
     * reason, content, days_ago (申请的时间; 时间推动它, 像新的申请一样).
     */
    private void seed(Store.Account a) {
        for (JsonElement e : ApiServer.arr(store.obj("after_sales"), String.valueOf(a.userId))) {
            JsonObject s = e.getAsJsonObject();
            for (Order o : a.orders) {
                Order.Goods g = null;
                for (Order.Goods og : o.goods) {
                    if (og.goodsId.equals(s.get("goods_id").getAsString())) g = og;
                }
                if (g == null) continue;
                AfterSale r = newRequest(a, o, g.id, returnType(s.get("return_type").getAsString()), s.get("reason").getAsString(), s.get("content").getAsString());
                r.time -= s.get("days_ago").getAsLong() * 24 * 60 * OrderApi.MINUTE;
                break;
            }
        }
    }

    // ---- applying ----

    /** 订单的商品里还没有售后的 (og_id 等) */
    private JsonArray freeGoods(Order o) {
        JsonArray list = new JsonArray();
        for (Order.Goods g : o.goods) {
            if (g.refundState != Order.REFUND_NONE) continue;
            JsonObject item = new JsonObject();
            item.addProperty("og_id", g.id);
            item.addProperty("goods_id", g.goodsId);
            item.addProperty("goods_name", g.name);
            item.addProperty("goods_price", money(g.price));
            item.addProperty("goods_nums", String.valueOf(g.count));
            item.addProperty("img", g.img);
            list.add(item);
        }
        if (list.size() == 0) throw new ApiError(E_PARAM, "订单的商品都已申请售后");
        return list;
    }

    private static JsonArray texts(JsonArray names) {
        JsonArray list = new JsonArray();
        for (JsonElement name : names) {
            JsonObject o = new JsonObject();
            o.add("text", name);
            list.add(o);
        }
        return list;
    }

    /** 仅退款: 待发货的订单; 退货、换货: 已发货或已完成的 */
    private Order order(Store.Account a, Form f, boolean sendBack) {
        Order o = store.order(a, f.require("order_id", "缺少订单id"));
        boolean can = sendBack ? o.status == Order.WAIT_RECEIVE || o.status == Order.COMPLETE : o.status == Order.WAIT_DELIVER;
        if (!can) throw new ApiError(E_PARAM, sendBack ? "该订单不能申请退货" : "该订单不能申请退款");
        return o;
    }

    /** BackMoneyBean */
    private JsonElement refundInfo(Store.Account a, Form f) {
        Order o = order(a, f, false);
        JsonObject d = new JsonObject();
        d.addProperty("order_id", Integer.parseInt(o.id));
        d.add("reason", texts(setting().getAsJsonArray("refund_reasons")));
        d.add("goodsList", freeGoods(o));
        d.add("checkbox_notice", setting().get("refund_notice"));
        return d;
    }

    /** ReturnInfoBean */
    private JsonElement returnInfo(Store.Account a, Form f) {
        Order o = order(a, f, true);
        JsonObject d = new JsonObject();
        d.addProperty("order_id", Integer.parseInt(o.id));
        d.add("reason", texts(setting().getAsJsonArray("return_reasons")));
        d.add("refund_type", setting().getAsJsonArray("return_types").deepCopy());
        d.add("goodsList", freeGoods(o));
        d.add("notice", setting().get("return_notice"));
        return d;
    }

    /** 退货的类型 {value, name}: 1 退货退款, 2 换货 */
    private JsonObject returnType(String value) {
        for (JsonElement e : setting().getAsJsonArray("return_types")) {
            if (e.getAsJsonObject().get("value").getAsString().equals(value)) return e.getAsJsonObject();
        }
        throw new ApiError(E_PARAM, "请选择售后类型");
    }

    /** order/dorefund, order/savereturn (return_type, img_str) -> {id} */
    private JsonElement apply(Store.Account a, Form f, boolean sendBack) {
        Order o = order(a, f, sendBack);
        String reason = f.get("reason");
        boolean known = false;
        for (JsonElement e : setting().getAsJsonArray(sendBack ? "return_reasons" : "refund_reasons")) known |= e.getAsString().equals(reason);
        if (!known) throw new ApiError(E_PARAM, sendBack ? "请选择退货原因" : "请选择退款原因");
        JsonObject type = sendBack ? returnType(f.get("return_type")) : null;
        AfterSale r = newRequest(a, o, f.require("og_id", "请选择商品"), type, reason, f.get("content"));
        for (String pic : f.get("img_str").split(",")) {
            if (!pic.isEmpty()) r.pics.add(pic);
        }
        JsonObject d = new JsonObject();
        d.addProperty("id", r.id);
        return d;
    }

    // ---- sending back ----

    /** SendGoodsBean: 待寄回的售后单和物流公司 */
    private JsonElement sendInfo(Store.Account a, Form f) {
        AfterSale r = request(a, f.require("id", "缺少售后单id"), Order.REFUND_SEND_BACK);
        if (r.status != Order.REFUND_SEND_BACK) throw new ApiError(E_PARAM, "该售后单不需要寄回商品");
        JsonObject d = new JsonObject();
        d.addProperty("id", r.id);
        d.add("freight", setting().getAsJsonArray("freight").deepCopy());
        return d;
    }

    private JsonElement send(Store.Account a, Form f) {
        AfterSale r = request(a, f.require("id", "缺少售后单id"), Order.REFUND_SEND_BACK);
        if (r.status != Order.REFUND_SEND_BACK) throw new ApiError(E_PARAM, "该售后单不需要寄回商品");
        JsonObject freight = Store.byId(setting().getAsJsonArray("freight"), f.get("freight_id"));
        if (freight == null) throw new ApiError(E_PARAM, "请选择物流公司");
        r.freightNo = f.require("freight_no", "请填写物流单号");
        r.freightName = freight.get("text").getAsString();
        r.sentTime = System.currentTimeMillis();
        r.moveTo(AfterSale.RETURNED, "商品已寄回，等待商家收货");
        return null;
    }

    // ---- detail and the after-sale tab ----

    /** AfterSaleDetailBean */
    private JsonElement detail(Store.Account a, Form f) {
        AfterSale r = request(a, f.require("id", "缺少售后单id"), 0);
        JsonObject d = new JsonObject();
        d.addProperty("id", r.id);
        d.addProperty("order_no", r.order.sn);
        d.addProperty("refund_type", r.type);
        d.addProperty("amount", money(r.amount));
        d.addProperty("reason", r.reason);
        d.addProperty("content", r.content);
        d.addProperty("dispose_idea", r.disposeIdea);
        d.addProperty("pay_status", r.statusText());
        d.addProperty("time", OrderApi.time(r.time));
        d.addProperty("feright_name", r.freightName);
        d.addProperty("feright_num", r.freightNo);
        d.addProperty("send_feright_name", r.shopFreightName);
        d.addProperty("send_feright_num", r.shopFreightNo);
        if (r.sendBack && r.status != Order.REFUND_APPLYING) d.add("shop_addr", setting().get("shop_addr"));
        int count = 0;
        JsonArray ogIds = new JsonArray();
        for (Order.Goods g : r.goods) {
            count += g.count;
            ogIds.add(g.id);
        }
        d.addProperty("goods_num", String.valueOf(count));
        d.add("order_goods_id", ogIds);
        JsonObject o = new JsonObject();
        o.addProperty("id", r.order.id);
        o.addProperty("order_no", r.order.sn);
        o.addProperty("created_at", OrderApi.time(r.order.createTime));
        o.addProperty("accept_name", r.order.acceptName);
        o.addProperty("telphone", r.order.mobile);
        o.addProperty("full_address", r.order.fullAddress);
        d.add("order", o);
        return d;
    }

    private static JsonObject button(String code, String text) {
        JsonObject o = new JsonObject();
        o.addProperty("button_code", code);
        o.addProperty("button_text", text);
        return o;
    }

    /** 售后页签: 售后单新的在前, 一行一张 (id 和商品的 order_id 是售后单的 id: 这一页签用它们打开售后详情) */
    private JsonElement index(Store.Account a, Form f) {
        String source = f.get("source_type");
        String keywords = f.get("keywords");
        List<AfterSale> list = new ArrayList<>();
        for (int i = a.afterSales.size() - 1; i >= 0; i--) {
            AfterSale r = a.afterSales.get(i);
            boolean match = r.order.sn.contains(keywords);
            for (Order.Goods g : r.goods) match |= g.name.contains(keywords);
            if ((source.isEmpty() || "0".equals(source)) && match) list.add(r);
        }
        JsonArray out = new JsonArray();
        for (AfterSale r : page(list, page(f), OrderApi.PAGE_SIZE)) {
            JsonObject row = new JsonObject();
            row.addProperty("id", r.id);
            row.addProperty("order_sn", r.order.sn);
            row.addProperty("order_status", "5");
            row.addProperty("status_text", r.statusText());
            row.addProperty("create_time", OrderApi.time(r.time));
            row.addProperty("order_amount", money(r.amount));
            row.addProperty("refund_type", r.type);
            row.addProperty("real_freight", 0);
            row.addProperty("discount", 0);
            row.addProperty("accept_name", r.order.acceptName);
            row.addProperty("telphone", r.order.mobile);
            JsonArray buttons = new JsonArray();
            if (r.status == Order.REFUND_SEND_BACK) buttons.add(button("sendrefund", "寄回商品"));
            buttons.add(button("viewrefund", "查看售后"));
            row.add("status_button", buttons);
            JsonArray goods = new JsonArray();
            for (Order.Goods g : r.goods) {
                JsonObject item = OrderApi.goodsItem(g);
                item.addProperty("order_id", r.id);
                item.addProperty("spec", g.spec);
                goods.add(item);
            }
            row.add("goodsList", goods);
            out.add(row);
        }
        return out;
    }
}

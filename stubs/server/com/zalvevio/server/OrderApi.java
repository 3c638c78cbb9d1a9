// Part of the API server stand-in: orders (OrderApi): checkout and ordering from the cart, the user's coupons for
// an order, the order lists, counts and detail, cancel and confirm, payment and shipping.
package com.zalvevio.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zalvevio.server.ApiServer.ApiError;
import com.zalvevio.server.ApiServer.Form;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static com.zalvevio.server.ApiServer.E_PARAM;

class OrderApi extends Area {
    /** order/index 每页条数 (订单列表按 6 条一页判断是否到底) */
    static final int PAGE_SIZE = 6;
    static final long MINUTE = 60 * 1000L;

    /** UserApi 在这之前 (Api 的 areas 里排在前面) 放好了地址: 种子订单的收货人取默认地址 */
    OrderApi(Store store) {
        super(store);
        JsonObject seeds = store.obj("orders");
        for (String userId : seeds.keySet()) {
            Store.Account a = store.accounts.get(Integer.parseInt(userId));
            if (a == null) continue;
            for (JsonElement e : seeds.getAsJsonArray(userId)) seed(a, e.getAsJsonObject());
        }
    }

    @Override
    JsonElement call(String path, Form f) {
        switch (path) {
            case "order/index":
                return index(advance(requireSession(f)), f);
            case "order/detail":
                return detail(advance(requireSession(f)), f);
            default:
                return NOT_MINE;
        }
    }

    private long setting(String key) {
        return store.obj("order_settings").get(key).getAsLong();
    }

    static String time(long ms) {
        return ms == 0 ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ms));
    }

    static String money(BigDecimal v) {
        return WalletApi.money(v);
    }

    // ---- the model: new orders, seeds, and what time moves on ----

    /** 一张新订单 (还没有商品); 收货人取自地址 */
    Order newOrder(Store.Account a, JsonObject address, long now) {
        Order o = new Order();
        o.id = String.valueOf(store.nextOrderId++);
        o.sn = "SN" + new SimpleDateFormat("yyyyMMdd").format(new Date(now)) + o.id;
        o.createTime = now;
        o.payDeadline = now + setting("pay_minutes") * MINUTE;
        o.addressId = address.get("id").getAsString();
        o.acceptName = address.get("accept_name").getAsString();
        o.mobile = address.get("telphone").getAsString();
        o.fullAddress = address.get("province_name").getAsString() + address.get("city_name").getAsString()
                + address.get("area_name").getAsString() + address.get("town_name").getAsString()
                + address.get("address").getAsString();
        a.orders.add(o);
        return o;
    }

    /** 订单加一件商品: 名称、图、规格、价格取自目录 */
    void addGoods(Order o, JsonObject g, JsonObject product, int count) {
        Order.Goods og = new Order.Goods();
        og.id = String.valueOf(store.nextOrderGoodsId++);
        og.orderId = o.id;
        og.goodsId = g.get("id").getAsString();
        og.productId = product.get("id").getAsString();
        og.name = g.get("name").getAsString();
        og.img = g.get("thumb").getAsString();
        og.spec = product.get("spec").getAsString();
        og.price = product.get("price").getAsBigDecimal();
        og.count = count;
        o.goods.add(og);
        o.goodsAmount = o.goodsAmount.add(og.sum());
    }

    /** 运费: 商品合计满 free_freight 包邮, 否则 freight */
    BigDecimal freight(BigDecimal goodsAmount) {
        JsonObject s = store.obj("order_settings");
        return goodsAmount.compareTo(s.get("free_freight").getAsBigDecimal()) >= 0 ? BigDecimal.ZERO : s.get("freight").getAsBigDecimal();
    }

    /** 付款: 待发货, 记支付方式, 定好发货时间 */
    void paid(Order o, String payType, long now) {
        o.status = Order.WAIT_DELIVER;
        o.payType = payType;
        o.payTime = now;
        o.shipAt = now + setting("ship_minutes") * MINUTE;
    }

    /** 发货: 物流公司和单号, 轨迹的头两条 */
    void ship(Order o, long when) {
        o.status = Order.WAIT_RECEIVE;
        o.sendTime = when;
        o.shippingCompany = "顺丰速运";
        o.shippingNum = "SF" + (1000000000L + Long.parseLong(o.id) * 7919L);
        o.track.add(0, new String[]{time(when), "【仓库】您的订单已出库，快递单号 " + o.shippingNum});
        o.track.add(0, new String[]{time(when + MINUTE), "【深圳市】快递员已揽件，正发往转运中心"});
    }

    /** 时间到了的事: 过了付款截止的待付款订单取消, 到了发货时间的待发货订单发货 */
    Store.Account advance(Store.Account a) {
        long now = System.currentTimeMillis();
        for (Order o : a.orders) {
            if (o.status == Order.WAIT_PAY && o.payDeadline <= now) cancel(a, o);
            if (o.status == Order.WAIT_DELIVER && o.shipAt <= now) ship(o, o.shipAt);
        }
        return a;
    }

    /** 取消: 退回券、福利金、积分和库存 */
    void cancel(Store.Account a, Order o) {
        o.status = Order.CANCELLED;
        for (Store.UserCoupon c : a.coupons) {
            if (c.codeId.equals(o.couponCodeId)) {
                c.used = false;
                c.orderId = null;
            }
        }
        for (JsonElement e : a.welfare) {
            JsonObject w = e.getAsJsonObject();
            if (w.get("id").getAsString().equals(o.welfareId)) {
                w.addProperty("status", 2);
                w.add("use_order", null);
            }
        }
        if (o.points > 0) {
            a.wallet.points = Wallet.log(a.wallet.pointLogs, a.wallet.points, BigDecimal.valueOf(o.points),
                    "订单取消退回 " + o.sn, System.currentTimeMillis());
        }
        for (Order.Goods g : o.goods) stock(g, g.count);
    }

    /** 货品库存加 delta (下单减, 取消加回) */
    void stock(Order.Goods g, int delta) {
        JsonObject p = store.product(store.goods(g.goodsId), g.productId);
        p.addProperty("stock", p.get("stock").getAsInt() + delta);
    }

    /**
     * data.json orders (按 user_id): status, 下单 minutes_ago 或 days_ago, goods [{goods_id, product_id, count}],
     * pay_type (付过款的), pay_type_code, pay_days (线下转账的付款期限), sent_days_ago 和 track [{hours_ago, content}]
     * (发过货的), completed_days_ago, commented, message.
     */
    private void seed(Store.Account a, JsonObject s) {
        long now = System.currentTimeMillis();
        long created = now - (s.has("days_ago") ? s.get("days_ago").getAsLong() * 24 * 60 : s.get("minutes_ago").getAsLong()) * MINUTE;
        JsonObject address = a.addresses.get(0);
        for (JsonObject ad : a.addresses) {
            if ("y".equals(ad.get("is_default").getAsString())) address = ad;
        }
        Order o = newOrder(a, address, created);
        for (JsonElement e : s.getAsJsonArray("goods")) {
            JsonObject line = e.getAsJsonObject();
            JsonObject g = store.goods(line.get("goods_id").getAsString());
            addGoods(o, g, store.product(g, line.get("product_id").getAsString()), line.get("count").getAsInt());
        }
        o.freight = freight(o.goodsAmount);
        if (s.has("message")) o.message = s.get("message").getAsString();
        if (s.has("pay_type_code")) o.payTypeCode = s.get("pay_type_code").getAsInt();
        if (s.has("pay_days")) o.payDeadline = created + s.get("pay_days").getAsLong() * 24 * 60 * MINUTE;
        int status = s.get("status").getAsInt();
        if (status == Order.WAIT_PAY) {
            for (Order.Goods g : o.goods) stock(g, -g.count);
        }
        if (status == Order.CANCELLED) {
            o.status = Order.CANCELLED;
        } else if (status != Order.WAIT_PAY) {
            paid(o, s.get("pay_type").getAsString(), created + MINUTE);
            // 种子里待发货的订单一天后才发货
            o.shipAt = now + 24 * 60 * MINUTE;
        } else if (s.has("pay_type")) {
            o.payType = s.get("pay_type").getAsString();
        }
        if (status == Order.WAIT_RECEIVE || status == Order.COMPLETE) {
            ship(o, now - s.get("sent_days_ago").getAsLong() * 24 * 60 * MINUTE);
            for (JsonElement e : ApiServer.arr(s, "track")) {
                JsonObject t = e.getAsJsonObject();
                o.track.add(0, new String[]{time(now - t.get("hours_ago").getAsLong() * 60 * MINUTE), t.get("content").getAsString()});
            }
        }
        if (status == Order.COMPLETE) {
            o.status = Order.COMPLETE;
            o.completionTime = now - s.get("completed_days_ago").getAsLong() * 24 * 60 * MINUTE;
            for (Order.Goods g : o.goods) g.commented = s.has("commented") && s.get("commented").getAsBoolean();
        }
    }

    // ---- lists and detail ----

    /** order_status: 空为全部; 1, 22, 2, 3 为各状态; 5 (售后) 由售后部分列它的售后单, 这里没有 */
    private boolean matches(Order o, String status, String keywords) {
        if (!status.isEmpty() && !status.equals(String.valueOf(o.status))) return false;
        if (keywords.isEmpty() || o.sn.contains(keywords)) return true;
        for (Order.Goods g : o.goods) {
            if (g.name.contains(keywords)) return true;
        }
        return false;
    }

    /** List&lt;OrderListBean&gt;: 新的在前, source_type 0 (自营) 之外没有订单 */
    private JsonElement index(Store.Account a, Form f) {
        String source = f.get("source_type");
        List<Order> list = new ArrayList<>();
        for (int i = a.orders.size() - 1; i >= 0; i--) {
            Order o = a.orders.get(i);
            if ((source.isEmpty() || "0".equals(source)) && matches(o, f.get("order_status"), f.get("keywords"))) list.add(o);
        }
        JsonArray out = new JsonArray();
        for (Order o : GoodsApi.page(list, GoodsApi.page(f), PAGE_SIZE)) out.add(row(o));
        return out;
    }

    private JsonObject row(Order o) {
        JsonObject r = new JsonObject();
        r.addProperty("id", o.id);
        r.addProperty("order_sn", o.sn);
        r.addProperty("order_status", String.valueOf(o.status));
        r.addProperty("status_text", o.statusText());
        r.addProperty("create_time", time(o.createTime));
        r.addProperty("order_amount", money(o.amount()));
        r.addProperty("real_freight", o.freight);
        r.addProperty("discount", o.discount());
        r.addProperty("total_goods_nums", String.valueOf(o.count()));
        r.addProperty("accept_name", o.acceptName);
        r.addProperty("telphone", o.mobile);
        if (o.sendTime > 0) {
            JsonObject shipping = new JsonObject();
            shipping.addProperty("order_goods_id", o.goods.get(0).id);
            r.add("shipping_data", shipping);
        }
        r.add("status_button", o.buttons());
        JsonArray goods = new JsonArray();
        for (Order.Goods g : o.goods) {
            JsonObject item = goodsItem(g);
            item.addProperty("spec", g.spec);
            goods.add(item);
        }
        r.add("goodsList", goods);
        return r;
    }

    private static JsonObject goodsItem(Order.Goods g) {
        JsonObject item = new JsonObject();
        item.addProperty("id", g.id);
        item.addProperty("order_id", g.orderId);
        item.addProperty("goods_id", g.goodsId);
        item.addProperty("product_id", g.productId);
        item.addProperty("img", g.img);
        item.addProperty("goods_name", g.name);
        item.addProperty("goods_type", "0");
        item.addProperty("goods_price", money(g.price));
        item.addProperty("goods_nums", String.valueOf(g.count));
        return item;
    }

    /** OrderDetailBean; auto_cancel 是待付款订单离自动取消的秒数 */
    private JsonElement detail(Store.Account a, Form f) {
        Order o = store.order(a, f.require("order_id", "缺少订单id"));
        JsonObject d = new JsonObject();
        d.addProperty("id", o.id);
        d.addProperty("order_sn", o.sn);
        d.addProperty("status", String.valueOf(o.status));
        d.addProperty("status_text", o.statusText());
        d.addProperty("create_time", time(o.createTime));
        d.addProperty("pay_time", time(o.payTime));
        d.addProperty("send_time", time(o.sendTime));
        d.addProperty("completion_time", time(o.completionTime));
        d.addProperty("pay_type", o.payType);
        d.addProperty("pay_type_code", o.payTypeCode);
        d.addProperty("postscript", o.message);
        d.addProperty("invoice_type", "0".equals(o.taxType) ? "" : o.taxType);
        d.addProperty("invoice_title", o.taxTitle);
        d.addProperty("tax_code", o.taxCode);
        d.addProperty("goods_num", String.valueOf(o.count()));
        d.addProperty("discount", money(o.discount()));
        d.addProperty("real_freight", money(o.freight));
        d.addProperty("payable_amount", money(o.payable()));
        d.addProperty("order_amount", money(o.amount()));
        d.addProperty("accept_name", o.acceptName);
        d.addProperty("mobile", o.mobile);
        d.addProperty("full_addr", o.fullAddress);
        d.addProperty("auto_cancel", o.status == Order.WAIT_PAY ? Math.max(0, (o.payDeadline - System.currentTimeMillis()) / 1000) : 0);
        d.add("buttons", o.buttons());
        if (o.sendTime > 0) {
            JsonObject shipping = new JsonObject();
            shipping.addProperty("order_goods_id", o.goods.get(0).id);
            shipping.addProperty("shipping_num", o.shippingNum);
            d.add("shipping_data", shipping);
        }
        JsonArray goods = new JsonArray();
        for (Order.Goods g : o.goods) {
            JsonObject item = goodsItem(g);
            item.addProperty("order_goods_id", g.id);
            item.addProperty("goods_spec", g.spec);
            item.addProperty("commission_price", "");
            item.add("buttons", o.buttons(g));
            goods.add(item);
        }
        d.add("goodsList", goods);
        return d;
    }
}

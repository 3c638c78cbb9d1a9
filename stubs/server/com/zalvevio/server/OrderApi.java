// Part of the API server stand-in: orders (OrderApi): checkout and ordering from the cart, the user's coupons for
// an order, the order lists, counts and detail, cancel and confirm, payment and shipping.
package com.zalvevio.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zalvevio.server.ApiServer.ApiError;
import com.zalvevio.server.ApiServer.Form;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static com.zalvevio.server.ApiServer.E_PARAM;

class OrderApi extends Area {
    /** order/index 每页条数 (订单列表按 6 条一页判断是否到底) */
    static final int PAGE_SIZE = 6;
    static final long MINUTE = 60 * 1000L;
    /** coupon/lists 每页条数 */
    static final int COUPON_PAGE_SIZE = 10;
    /** 需要支付密码 (app 弹出输入框) */
    static final int E_PAY_PASSWORD = 10001;
    /** 支付方式 (order/info 的 payments): payment_id, payment_code, 名称 */
    private static final String[][] PAYMENTS = {
            {"1", "balance", "余额支付"}, {"2", "wechat_app", "微信支付"}, {"3", "alipay_app", "支付宝支付"}, {"4", "share_pay", "找人代付"}};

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
            case "cart/checkout":
                return checkout(requireSession(f), f);
            case "cart/order":
                return order(requireSession(f), f);
            case "cart/coupon":
                return cartCoupons(requireSession(f), f);
            case "coupon/lists":
                return coupons(requireSession(f), f);
            case "order/statistics":
                return statistics(advance(requireSession(f)));
            case "order/cancel":
                return cancel(advance(requireSession(f)), f);
            case "order/confirm":
                return confirm(advance(requireSession(f)), f);
            case "order/info":
                return info(advance(requireSession(f)), f);
            case "order/payorder":
                return pay(advance(requireSession(f)), f);
            case "order/sharepay":
                return sharePay(advance(requireSession(f)), f);
            case "order/shipping":
                return shipping(advance(requireSession(f)), f);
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
        o.track.add(0, new String[]{time(when), "【深圳市】快递员已揽件，正发往转运中心"});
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
        for (Order o : page(list, page(f), PAGE_SIZE)) out.add(row(o));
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
        r.add("status_button", o.buttons(true));
        JsonArray goods = new JsonArray();
        for (Order.Goods g : o.goods) {
            JsonObject item = goodsItem(g);
            item.addProperty("spec", g.spec);
            goods.add(item);
        }
        r.add("goodsList", goods);
        return r;
    }

    static JsonObject goodsItem(Order.Goods g) {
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
        d.addProperty("payable_amount", money(o.goodsAmount));
        d.addProperty("order_amount", money(o.amount()));
        d.addProperty("accept_name", o.acceptName);
        d.addProperty("mobile", o.mobile);
        d.addProperty("full_addr", o.fullAddress);
        d.addProperty("auto_cancel", o.status == Order.WAIT_PAY ? Math.max(0, (o.payDeadline - System.currentTimeMillis()) / 1000) : 0);
        d.add("buttons", o.buttons(false));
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

    // ---- checkout and ordering (cart/checkout, cart/order) ----

    /** 一次结算: 行, 商品合计, 运费, 各项抵扣 */
    private static class Priced {
        List<Store.CartLine> lines = new ArrayList<>();
        BigDecimal goods = BigDecimal.ZERO;
        BigDecimal freight;
        BigDecimal coupon = BigDecimal.ZERO;
        BigDecimal welfare = BigDecimal.ZERO;
        BigDecimal points = BigDecimal.ZERO;
        int usablePoints;
        int usedPoints;
        Store.UserCoupon userCoupon;
        JsonObject welfareRecord;

        BigDecimal total() {
            return goods.add(freight).subtract(coupon).subtract(welfare).subtract(points).max(BigDecimal.ZERO);
        }
    }

    /** cart_id 为空: 购物车里勾选的行; 否则这些行 (立即购买的行也算) */
    private List<Store.CartLine> lines(Store.Account a, String cartIds) {
        List<Store.CartLine> list = new ArrayList<>();
        if (cartIds.isEmpty()) {
            for (Store.CartLine line : CartApi.lines(a)) {
                if (line.selected) list.add(line);
            }
        }
        for (String id : cartIds.isEmpty() ? new String[0] : cartIds.split(",")) {
            Store.CartLine found = null;
            for (Store.CartLine line : a.cart) {
                if (line.id.equals(id.trim())) found = line;
            }
            if (found == null) throw new ApiError(E_PARAM, "购物车中没有该商品");
            list.add(found);
        }
        if (list.isEmpty()) throw new ApiError(E_PARAM, "请选择要结算的商品");
        return list;
    }

    private JsonObject product(Store.CartLine line) {
        return store.product(store.goods(line.goodsId), line.productId);
    }

    private BigDecimal lineSum(Store.CartLine line) {
        return product(line).get("price").getAsBigDecimal().multiply(BigDecimal.valueOf(line.count));
    }

    /** 券能用于这些行时, 回它适用的行的合计 (满足门槛); 否则 null */
    private BigDecimal couponBase(Store.UserCoupon c, List<Store.CartLine> lines) {
        if (c.used || c.expired()) return null;
        BigDecimal base = BigDecimal.ZERO;
        for (Store.CartLine line : lines) {
            if (store.couponFits(c.coupon, store.goods(line.goodsId))) base = base.add(lineSum(line));
        }
        return base.signum() > 0 && base.compareTo(c.coupon.get("min_value").getAsBigDecimal()) >= 0 ? base : null;
    }

    /** 可用的福利金记录 (已入账) */
    private static List<JsonObject> welfare(Store.Account a) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : a.welfare) {
            if (e.getAsJsonObject().get("status").getAsInt() == 2) list.add(e.getAsJsonObject());
        }
        return list;
    }

    /** 券 (coupon_code_id), 福利金 (secret_id, 0 为不用), 积分 (use_integral=1) 依次抵扣商品合计; 运费不抵 */
    private Priced price(Store.Account a, Form f) {
        Priced p = new Priced();
        p.lines = lines(a, f.get("cart_id"));
        for (Store.CartLine line : p.lines) p.goods = p.goods.add(lineSum(line));
        p.freight = freight(p.goods);
        String code = f.get("coupon_code_id");
        if (!code.isEmpty()) {
            for (Store.UserCoupon c : a.coupons) {
                if (c.codeId.equals(code)) p.userCoupon = c;
            }
            BigDecimal base = p.userCoupon == null ? null : couponBase(p.userCoupon, p.lines);
            if (base == null) throw new ApiError(E_PARAM, "该优惠券不能用于这些商品");
            p.coupon = p.userCoupon.coupon.get("amount").getAsBigDecimal().min(base);
        }
        String secret = f.get("secret_id");
        if (!secret.isEmpty() && !"0".equals(secret)) {
            for (JsonObject w : welfare(a)) {
                if (w.get("id").getAsString().equals(secret)) p.welfareRecord = w;
            }
            if (p.welfareRecord == null) throw new ApiError(E_PARAM, "福利券不可用");
            p.welfare = p.welfareRecord.get("commission_fee").getAsBigDecimal().min(p.goods.subtract(p.coupon));
        }
        BigDecimal rest = p.goods.subtract(p.coupon).subtract(p.welfare);
        long perYuan = setting("points_per_yuan");
        p.usablePoints = Math.min(a.wallet.points.intValue(), rest.multiply(BigDecimal.valueOf(perYuan)).intValue());
        if ("1".equals(f.get("use_integral"))) {
            p.usedPoints = p.usablePoints;
            p.points = BigDecimal.valueOf(p.usedPoints).divide(BigDecimal.valueOf(perYuan), 2, RoundingMode.DOWN);
        }
        return p;
    }

    /** WriteOrderBean */
    private JsonElement checkout(Store.Account a, Form f) {
        Priced p = price(a, f);
        JsonArray items = new JsonArray();
        int count = 0;
        for (Store.CartLine line : p.lines) {
            JsonObject g = store.goods(line.goodsId);
            JsonObject product = product(line);
            JsonObject item = new JsonObject();
            item.addProperty("id", line.id);
            item.addProperty("goods_id", line.goodsId);
            item.add("product_id", product.get("id"));
            item.add("name", g.get("name"));
            item.add("img", g.get("thumb"));
            item.add("spec", product.get("spec"));
            item.addProperty("count", String.valueOf(line.count));
            item.add("sell_price", product.get("price"));
            item.addProperty("sum", money(lineSum(line)));
            item.add("goods_no", store.goodsItem(g).get("goods_no"));
            item.addProperty("goods_type", "0");
            item.addProperty("store_nums", product.get("stock").getAsString());
            items.add(item);
            count += line.count;
        }
        JsonObject o = new JsonObject();
        o.add("items", items);
        o.addProperty("count", String.valueOf(count));
        o.addProperty("sum", money(p.goods));
        o.addProperty("shipping_fee", money(p.freight));
        o.addProperty("discount", money(p.coupon.add(p.welfare).add(p.points)));
        o.addProperty("final_sum", money(p.total()));
        JsonObject integral = new JsonObject();
        integral.addProperty("integral", p.usablePoints);
        integral.addProperty("remark", "共" + a.wallet.points.intValue() + "积分，本单可用" + p.usablePoints + "积分");
        o.add("integral_info", integral);
        JsonArray secret = new JsonArray();
        for (JsonObject w : welfare(a)) {
            JsonObject s = new JsonObject();
            s.add("id", w.get("id"));
            s.add("commission_fee", w.get("commission_fee"));
            s.addProperty("text", "福利金" + w.get("commission_fee").getAsString() + "元");
            secret.add(s);
        }
        o.add("secret_coupons", secret);
        return o;
    }

    /** OrderCreatedBean {order_id, pay_status}: 下单即用掉券、福利金、积分和库存, 行从购物车里拿掉; 不用付钱的直接付清 */
    private JsonElement order(Store.Account a, Form f) {
        Priced p = price(a, f);
        String addressId = f.require("address_id", "请选择收货地址");
        JsonObject address = null;
        for (JsonObject ad : a.addresses) {
            if (ad.get("id").getAsString().equals(addressId)) address = ad;
        }
        if (address == null) throw new ApiError(E_PARAM, "收货地址不存在，请重新选择");
        String taxType = f.get("tax_type").isEmpty() ? "0" : f.get("tax_type");
        if (!"0".equals(taxType) && f.get("tax_title").isEmpty()) throw new ApiError(E_PARAM, "请选择发票抬头");
        for (Store.CartLine line : p.lines) {
            int stock = product(line).get("stock").getAsInt();
            if (line.count > stock) throw new ApiError(E_PARAM, store.goods(line.goodsId).get("name").getAsString() + " 库存不足");
        }
        long now = System.currentTimeMillis();
        Order o = newOrder(a, address, now);
        for (Store.CartLine line : p.lines) {
            addGoods(o, store.goods(line.goodsId), product(line), line.count);
            stock(o.goods.get(o.goods.size() - 1), -line.count);
        }
        a.cart.removeAll(p.lines);
        o.freight = p.freight;
        o.message = f.get("message");
        o.taxType = taxType;
        o.taxTitle = f.get("tax_title");
        o.taxCode = f.get("tax_code");
        o.couponDiscount = p.coupon;
        if (p.userCoupon != null) {
            o.couponCodeId = p.userCoupon.codeId;
            p.userCoupon.used = true;
            p.userCoupon.orderId = o.id;
        }
        o.welfareDiscount = p.welfare;
        if (p.welfareRecord != null) {
            o.welfareId = p.welfareRecord.get("id").getAsString();
            p.welfareRecord.addProperty("status", 4);
            JsonObject use = new JsonObject();
            use.addProperty("order_no", o.sn);
            p.welfareRecord.add("use_order", use);
        }
        o.pointsDiscount = p.points;
        o.points = p.usedPoints;
        if (p.usedPoints > 0) {
            a.wallet.points = Wallet.log(a.wallet.pointLogs, a.wallet.points, BigDecimal.valueOf(-p.usedPoints), "订单抵扣 " + o.sn, now);
        }
        if (o.amount().signum() == 0) paid(o, "优惠抵扣", now);
        JsonObject answer = new JsonObject();
        answer.addProperty("order_id", o.id);
        answer.addProperty("pay_status", o.status == Order.WAIT_PAY ? 0 : 1);
        return answer;
    }

    // ---- the user's coupons (coupon/lists, cart/coupon) ----

    /** CouponItemBean */
    private JsonObject couponItem(Store.UserCoupon c) {
        JsonObject o = new JsonObject();
        o.addProperty("coupon_code_id", c.codeId);
        o.add("coupon", store.couponInfo(c.coupon));
        String status = c.used ? "used" : c.expired() ? "invalid" : "pending";
        o.addProperty("status", status);
        o.addProperty("status_text", c.used ? "已使用" : c.expired() ? "已过期" : "未使用");
        return o;
    }

    /** label pending (未用未过期), used, invalid (未用已过期); 10 条一页, 新领的在前 */
    private JsonElement coupons(Store.Account a, Form f) {
        String label = f.get("label");
        if (!label.equals("pending") && !label.equals("used") && !label.equals("invalid")) throw new ApiError(E_PARAM, "分类不正确");
        List<Store.UserCoupon> list = new ArrayList<>();
        for (int i = a.coupons.size() - 1; i >= 0; i--) {
            Store.UserCoupon c = a.coupons.get(i);
            if (label.equals(couponItem(c).get("status").getAsString())) list.add(c);
        }
        JsonArray out = new JsonArray();
        for (Store.UserCoupon c : page(list, page(f), COUPON_PAGE_SIZE)) out.add(couponItem(c));
        return out;
    }

    /** 能用于这次结算 (cart_id 同 cart/checkout) 的券 */
    private JsonElement cartCoupons(Store.Account a, Form f) {
        List<Store.CartLine> lines = lines(a, f.get("cart_id"));
        JsonArray out = new JsonArray();
        for (Store.UserCoupon c : a.coupons) {
            if (couponBase(c, lines) != null) out.add(couponItem(c));
        }
        return out;
    }

    // ---- counts, cancel, confirm ----

    /** OrderStatisticsBean */
    private JsonElement statistics(Store.Account a) {
        int[] n = new int[7];
        for (Order o : a.orders) {
            n[0]++;
            if (o.status == Order.WAIT_PAY) n[1]++;
            if (o.status == Order.WAIT_DELIVER) n[2]++;
            if (o.status == Order.WAIT_RECEIVE) n[3]++;
            if (o.status == Order.COMPLETE) n[4]++;
            if (o.waitingComment()) n[5]++;
            if (o.inAfterSale()) n[6]++;
        }
        JsonObject s = new JsonObject();
        s.addProperty("total", n[0]);
        s.addProperty("waiting_pay", n[1]);
        s.addProperty("waiting_deliver", n[2]);
        s.addProperty("waiting_receive", n[3]);
        s.addProperty("finished", n[4]);
        s.addProperty("waiting_comment", n[5]);
        s.addProperty("refund", n[6]);
        return s;
    }

    private JsonElement cancel(Store.Account a, Form f) {
        Order o = store.order(a, f.require("order_id", "缺少订单id"));
        if (o.status != Order.WAIT_PAY) throw new ApiError(E_PARAM, "该订单不能取消");
        cancel(a, o);
        return new JsonArray();
    }

    private JsonElement confirm(Store.Account a, Form f) {
        Order o = store.order(a, f.require("order_id", "缺少订单id"));
        if (o.status != Order.WAIT_RECEIVE) throw new ApiError(E_PARAM, "该订单不能确认收货");
        o.status = Order.COMPLETE;
        o.completionTime = System.currentTimeMillis();
        o.track.add(0, new String[]{time(o.completionTime), "已签收，收货人已确认收货"});
        return new JsonArray();
    }

    // ---- payment (order/info, order/payorder, order/sharepay) ----

    /** 待付款的订单; 别的状态拒绝 */
    private Order unpaid(Store.Account a, String orderId) {
        Order o = store.order(a, orderId);
        if (o.status == Order.CANCELLED) throw new ApiError(E_PARAM, "订单已取消");
        if (o.status != Order.WAIT_PAY) throw new ApiError(E_PARAM, "订单已支付");
        return o;
    }

    /** OrderInfoBean: jump_order y 为已付过款; 余额不够时余额支付 can_use n */
    private JsonElement info(Store.Account a, Form f) {
        Order o = store.order(a, f.require("order_ids", "缺少订单id"));
        JsonObject d = new JsonObject();
        if (o.status != Order.WAIT_PAY && o.status != Order.CANCELLED) {
            d.addProperty("jump_order", "y");
            return d;
        }
        o = unpaid(a, o.id);
        d.addProperty("jump_order", "n");
        d.addProperty("order_sn", o.sn);
        d.addProperty("final_sum", money(o.amount()));
        d.addProperty("accept_name", o.acceptName + " " + o.mobile);
        d.addProperty("address", o.fullAddress);
        d.addProperty("create_time", time(o.createTime));
        d.addProperty("end_time", time(o.payDeadline));
        d.addProperty("current_time", String.valueOf(System.currentTimeMillis()));
        JsonArray payments = new JsonArray();
        for (String[] way : PAYMENTS) {
            JsonObject p = new JsonObject();
            p.addProperty("payment_id", way[0]);
            p.addProperty("payment_code", way[1]);
            p.addProperty("payment_logo", "{base}/img/pay_" + way[1] + ".png");
            p.addProperty("is_default", way[0].equals("1") ? "y" : "n");
            p.addProperty("need_password", way[0].equals("1") ? "y" : "n");
            boolean enough = a.wallet.balance.compareTo(o.amount()) >= 0;
            p.addProperty("payment_name", way[0].equals("1") ? way[2] + "（可用￥" + money(a.wallet.balance) + "）" : way[2]);
            p.addProperty("can_use", way[0].equals("1") && !enough ? "n" : "y");
            p.addProperty("pay_tips", way[0].equals("1") && !enough ? "余额不足，请选择其他支付方式" : "");
            payments.add(p);
        }
        d.add("payments", payments);
        return d;
    }

    /** PayOrderBean: 余额 (要支付密码, 没带时 10001) 当场付清, jump_order y; 微信、支付宝给出调起支付的参数, 付没付由它们回 */
    private JsonElement pay(Store.Account a, Form f) {
        Order o = unpaid(a, f.require("order_ids", "缺少订单id"));
        JsonObject d = new JsonObject();
        switch (f.get("payment_id")) {
            case "1":
                String password = f.get("payment_password");
                if (password.isEmpty()) throw new ApiError(E_PAY_PASSWORD, "请输入支付密码");
                if (!store.hasPaymentPassword(a)) throw new ApiError(E_PARAM, "请先设置支付密码");
                if (!store.checkPaymentPassword(a, password)) throw new ApiError(E_PARAM, "支付密码错误");
                if (!a.wallet.spendBalance(o.amount(), "订单支付 " + o.sn)) throw new ApiError(E_PARAM, "余额不足");
                paid(o, "余额支付", System.currentTimeMillis());
                d.addProperty("jump_order", "y");
                return d;
            case "2":
                d.addProperty("jump_order", "n");
                d.add("app_wechat", ShopApi.appWechat());
                return d;
            case "3":
                d.addProperty("jump_order", "n");
                d.addProperty("app_alipay", "out_trade_no=" + o.sn + "&total_amount=" + money(o.amount()) + "&subject=订单支付");
                return d;
            default:
                throw new ApiError(E_PARAM, "请选择支付方式");
        }
    }

    /** SharePayBean: 请好友代付的分享 */
    private JsonElement sharePay(Store.Account a, Form f) {
        Order o = unpaid(a, f.require("order_id", "缺少订单id"));
        JsonObject d = new JsonObject();
        d.addProperty("share_title", "帮我付一下这个订单吧");
        d.addProperty("share_desc", o.goods.get(0).name + (o.goods.size() > 1 ? "等" + o.goods.size() + "件商品" : "") + "，共￥" + money(o.amount()));
        d.addProperty("share_pic", o.goods.get(0).img);
        d.addProperty("share_link", "{base}/doc/sharepay.html?order_sn=" + o.sn);
        return d;
    }

    /** GoodsFlowBean: 这件商品所在订单的物流 */
    private JsonElement shipping(Store.Account a, Form f) {
        Order.Goods g = store.orderGoods(a, f.require("order_goods_id", "缺少订单商品id"));
        Order o = store.order(a, g.orderId);
        if (o.sendTime == 0) throw new ApiError(E_PARAM, "该商品还没有发货");
        JsonObject d = new JsonObject();
        d.addProperty("shipping_company_name", o.shippingCompany);
        d.addProperty("shipping_num", o.shippingNum);
        JsonArray items = new JsonArray();
        for (String[] t : o.track) {
            JsonObject item = new JsonObject();
            item.addProperty("time", t[0]);
            item.addProperty("content", t[1]);
            items.add(item);
        }
        d.add("items", items);
        return d;
    }
}

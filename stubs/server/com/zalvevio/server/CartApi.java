// Part of the API server stand-in: the logged-in user's cart (cart/index, update, delete, join, num).
package com.zalvevio.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.zalvevio.server.ApiServer.ApiError;
import com.zalvevio.server.ApiServer.Form;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.zalvevio.server.ApiServer.E_PARAM;

class CartApi extends Area {

    CartApi(Store store) {
        super(store);
    }

    @Override
    JsonElement call(String path, Form f) {
        switch (path) {
            case "cart/index":
                return index(requireSession(f));
            case "cart/update":
                return update(requireSession(f), f);
            case "cart/delete":
                return delete(requireSession(f), f);
            case "cart/join":
                return join(requireSession(f), f);
            case "cart/num":
                int n = 0;
                for (Store.CartLine line : lines(requireSession(f))) n += line.count;
                return new JsonPrimitive(String.valueOf(n));
            default:
                return NOT_MINE;
        }
    }

    /** 购物车里显示的行 (不含立即购买的行) */
    static List<Store.CartLine> lines(Store.Account a) {
        List<Store.CartLine> list = new ArrayList<>();
        for (Store.CartLine line : a.cart) {
            if (!line.oneBuy) list.add(line);
        }
        return list;
    }

    private static Store.CartLine line(Store.Account a, String id) {
        for (Store.CartLine line : lines(a)) {
            if (line.id.equals(id)) return line;
        }
        throw new ApiError(E_PARAM, "购物车中没有该商品");
    }

    /** beans.CarListBean: sum 是勾选行的合计, sell_price 是货品价 */
    private JsonElement index(Store.Account a) {
        JsonArray items = new JsonArray();
        double sum = 0;
        for (Store.CartLine line : lines(a)) {
            JsonObject g = store.goods(line.goodsId);
            JsonObject p = store.product(g, line.productId);
            double lineSum = p.get("price").getAsDouble() * line.count;
            if (line.selected) sum += lineSum;
            JsonObject o = new JsonObject();
            o.addProperty("id", line.id);
            o.addProperty("goods_id", line.goodsId);
            o.add("product_id", p.get("id"));
            o.add("name", g.get("name"));
            o.add("img", g.get("thumb"));
            o.add("spec", p.get("spec"));
            o.add("sell_price", p.get("price"));
            o.addProperty("count", line.count);
            o.addProperty("store_nums", p.get("stock").getAsString());
            o.addProperty("status", line.selected ? "y" : "n");
            o.addProperty("goods_type", "0");
            o.addProperty("sum", String.format("%.2f", lineSum));
            items.add(o);
        }
        JsonObject o = new JsonObject();
        o.addProperty("count", String.valueOf(items.size()));
        o.addProperty("sum", String.format("%.2f", sum));
        o.add("items", items);
        return o;
    }

    /** cart_id 为空时 status 作用于全部行; goods_num 在 1 和库存之间 */
    private JsonElement update(Store.Account a, Form f) {
        String status = f.get("status");
        if (!status.isEmpty() && !"y".equals(status) && !"n".equals(status)) throw new ApiError(E_PARAM, "状态不正确");
        if (f.get("cart_id").isEmpty()) {
            if (status.isEmpty()) throw new ApiError(E_PARAM, "请选择商品");
            for (Store.CartLine line : lines(a)) line.selected = "y".equals(status);
            return null;
        }
        Store.CartLine line = line(a, f.get("cart_id"));
        if (!f.get("goods_num").isEmpty()) {
            line.count = checkCount(store.goods(line.goodsId), store.product(store.goods(line.goodsId), line.productId),
                    f.get("goods_num"), 0);
        }
        if (!status.isEmpty()) line.selected = "y".equals(status);
        return null;
    }

    /** 数量 (加上已有的 had 件) 在 1 和库存、限购之间, 回新数量 */
    private static int checkCount(JsonObject g, JsonObject p, String num, int had) {
        int n;
        try {
            n = Integer.parseInt(num) + had;
        } catch (NumberFormatException e) {
            throw new ApiError(E_PARAM, "数量不正确");
        }
        if (n - had < 1) throw new ApiError(E_PARAM, "数量不能小于1");
        int stock = p.get("stock").getAsInt();
        if (n > stock) throw new ApiError(E_PARAM, stock == 0 ? "该规格已售罄" : "库存不足，最多可购买" + stock + "件");
        int limit = g.get("limit_buy").getAsInt();
        if (limit > 0 && n > limit) throw new ApiError(E_PARAM, "每位用户限购" + limit + "件");
        return n;
    }

    private JsonElement delete(Store.Account a, Form f) {
        List<String> ids = Arrays.asList(f.require("cart_ids", "请选择要删除的商品").split(","));
        if (!a.cart.removeIf(line -> !line.oneBuy && ids.contains(line.id))) throw new ApiError(E_PARAM, "购物车中没有该商品");
        return null;
    }

    /**
     * method=cart: 同一货品加到已有的行上, 回行 id (字符串); method=onebuy: 新的立即购买行 (替换之前的), 回
     * beans.AddCartResultBean {id}. product_id 为 0 只用于没有规格的商品.
     */
    private JsonElement join(Store.Account a, Form f) {
        JsonObject g = store.goods(f.require("goods_id", "缺少商品id"));
        if (g == null) throw new ApiError(E_PARAM, "商品不存在");
        JsonObject p = store.product(g, f.get("product_id"));
        if (p == null) throw new ApiError(E_PARAM, "请选择规格");
        boolean oneBuy = "onebuy".equals(f.get("method"));
        Store.CartLine line = null;
        for (Store.CartLine l : lines(a)) {
            if (!oneBuy && l.goodsId.equals(g.get("id").getAsString()) && l.productId.equals(p.get("id").getAsString())) line = l;
        }
        int count = checkCount(g, p, f.get("goods_num"), line == null ? 0 : line.count);
        if (line == null) {
            if (oneBuy) a.cart.removeIf(l -> l.oneBuy);
            line = new Store.CartLine();
            line.id = store.newShopId();
            line.goodsId = g.get("id").getAsString();
            line.productId = p.get("id").getAsString();
            line.oneBuy = oneBuy;
            a.cart.add(line);
        }
        line.count = count;
        if (!oneBuy) return new JsonPrimitive(line.id);
        JsonObject o = new JsonObject();
        o.addProperty("id", line.id);
        return o;
    }
}

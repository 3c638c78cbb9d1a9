// Part of the API server stand-in: goods (search, detail, specs, comments, poster, hot words, rankings) and app/helpdetail.
package com.zalvevio.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.zalvevio.server.ApiServer.ApiError;
import com.zalvevio.server.ApiServer.Form;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.zalvevio.server.ApiServer.E_PARAM;

class GoodsApi extends Area {
    /** goods/search 每页条数 */
    static final int PAGE_SIZE = 4;
    /** goods/comment 每页条数 */
    static final int COMMENT_PAGE_SIZE = 2;
    /** goods/rankDetail 的条数 */
    static final int RANK_SIZE = 10;
    /** WareListBean.sort_methods: id 是 sort_method 的值 */
    private static final String[][] SORTS = {{"default", "综合排序"}, {"sales", "销量优先"},
            {"price_asc", "价格从低到高"}, {"price_desc", "价格从高到低"}, {"newest", "最新上架"}};

    GoodsApi(Store store) {
        super(store);
    }

    @Override
    JsonElement call(String path, Form f) {
        switch (path) {
            case "goods/search":
                return search(f);
            case "goods/detail":
                return detail(f);
            case "goods/product":
                return product(f);
            case "goods/comment":
                return comments(f);
            case "goods/getimg":
                return new JsonPrimitive("{base}/img/poster_" + goods(f.get("id")).get("id").getAsString() + ".png");
            case "goods/keywords":
                return keywords(f);
            case "goods/recommend":
                return recommend(f);
            case "goods/rankOverview":
                return rankOverview();
            case "goods/rankDetail":
                return rankDetail(f);
            case "app/helpdetail":
                return helpDetail(f);
            default:
                return NOT_MINE;
        }
    }

    private JsonObject goods(String id) {
        JsonObject g = store.goods(id);
        if (g == null) throw new ApiError(E_PARAM, "商品不存在");
        return g;
    }

    private static String brandName(Store store, JsonObject g) {
        JsonObject b = Store.byId(store.array("brands"), g.get("brand_id").getAsString());
        return b == null ? "" : b.get("name").getAsString();
    }

    private static List<String> strings(JsonObject o, String key) {
        List<String> list = new ArrayList<>();
        for (JsonElement e : ApiServer.arr(o, key)) list.add(e.getAsString());
        return list;
    }

    /** 商品所有规格值 (WareListBean.attrs 的选项) */
    private static List<String> specValues(JsonObject g) {
        List<String> list = new ArrayList<>();
        for (JsonElement e : ApiServer.arr(g, "specs")) list.addAll(strings(e.getAsJsonObject(), "values"));
        return list;
    }

    private static boolean anyOf(List<String> have, String chosen) {
        for (String s : chosen.split(",")) {
            if (have.contains(s.trim())) return true;
        }
        return false;
    }

    private static double price(JsonObject g) {
        return g.get("price").getAsDouble();
    }

    /**
     * ui.search.WareListBean: keywords (名称、品牌、分类名) 和 category_id 定出范围, brands / attrs /
     * properties 是这个范围里的选项; brand_id、attrs、properties、start_price/end_price、search_type=2 (有券)
     * 再收窄, sort_method 排序, 按页返回.
     */
    private JsonElement search(Form f) {
        String keywords = f.get("keywords").toLowerCase();
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : store.array("goods")) {
            JsonObject g = e.getAsJsonObject();
            JsonObject cat = Store.byId(store.array("categories"), g.get("category_id").getAsString());
            String text = (g.get("name").getAsString() + " " + brandName(store, g) + " "
                    + (cat == null ? "" : cat.get("name").getAsString())).toLowerCase();
            if (store.inCategory(g.get("category_id").getAsString(), f.get("category_id"))
                    && (keywords.isEmpty() || text.contains(keywords))) {
                found.add(g);
            }
        }
        Map<String, String> brands = new LinkedHashMap<>();
        Set<String> attrs = new LinkedHashSet<>();
        Set<String> properties = new LinkedHashSet<>();
        for (JsonObject g : found) {
            brands.put(g.get("brand_id").getAsString(), brandName(store, g));
            attrs.addAll(specValues(g));
            properties.addAll(strings(g, "properties"));
        }

        List<JsonObject> list = new ArrayList<>();
        for (JsonObject g : found) {
            if (!f.get("brand_id").isEmpty() && !f.get("brand_id").equals(g.get("brand_id").getAsString())) continue;
            if (!f.get("attrs").isEmpty() && !anyOf(specValues(g), f.get("attrs"))) continue;
            if (!f.get("properties").isEmpty() && !anyOf(strings(g, "properties"), f.get("properties"))) continue;
            if (!f.get("start_price").isEmpty() && price(g) < Double.parseDouble(f.get("start_price"))) continue;
            if (!f.get("end_price").isEmpty() && price(g) > Double.parseDouble(f.get("end_price"))) continue;
            if ("2".equals(f.get("search_type")) && !hasCoupon(g)) continue;
            list.add(g);
        }
        String sort = f.get("sort_method");
        sort(list, sort);

        JsonObject o = new JsonObject();
        JsonArray items = new JsonArray();
        for (JsonObject g : page(list, page(f.require("page", "缺少页码")), PAGE_SIZE)) items.add(store.goodsItem(g));
        o.add("goods_items", items);
        JsonArray brandList = new JsonArray();
        for (Map.Entry<String, String> b : brands.entrySet()) {
            JsonObject bo = new JsonObject();
            bo.addProperty("id", b.getKey());
            bo.addProperty("name", b.getValue());
            brandList.add(bo);
        }
        o.add("brands", brandList);
        o.add("attrs", ApiServer.GSON.toJsonTree(attrs));
        o.add("properties", ApiServer.GSON.toJsonTree(properties));
        JsonArray sorts = new JsonArray();
        for (String[] s : SORTS) {
            JsonObject so = new JsonObject();
            so.addProperty("id", s[0]);
            so.addProperty("name", s[1]);
            sorts.add(so);
        }
        o.add("sort_methods", sorts);
        o.addProperty("search_type", f.get("search_type").isEmpty() ? "1" : f.get("search_type"));
        o.addProperty("brand_id", f.get("brand_id"));
        o.addProperty("spec_id", f.get("attrs"));
        o.addProperty("sort_method", sort.isEmpty() ? "default" : sort);
        return o;
    }

    /** 有可领的券 (未过期、未领完) 适用于这件商品 */
    private boolean hasCoupon(JsonObject g) {
        for (JsonElement e : store.array("coupons")) {
            JsonObject c = e.getAsJsonObject();
            if (!Store.expired(c) && c.get("stock").getAsInt() > 0 && store.couponFits(c, g)) return true;
        }
        return false;
    }

    /** beans.GoodsDetailBean; coupon_list 是适用于它的未过期的券, is_has 表示当前用户已领 */
    private JsonElement detail(Form f) {
        Store.Account a = optionalSession(f);
        JsonObject g = goods(f.require("id", "缺少商品id"));
        JsonObject o = store.goodsItem(g);
        o.add("sub_name", g.get("sub_name"));
        o.addProperty("content", "{base}/img/intro_" + g.get("id").getAsString() + ".png");
        o.addProperty("limit_buy", g.get("limit_buy").getAsString());
        o.addProperty("sale", g.get("sales").getAsString());
        o.addProperty("commission_price", a == null ? "" : g.get("commission").getAsString());
        o.addProperty("qrcode", "{base}/img/qrcode_goods_" + g.get("id").getAsString() + ".png");
        o.add("service_link", store.obj("sys_info").get("service_link"));
        o.add("service_phone", store.obj("sys_info").get("service_phone"));
        int comments = 0;
        for (JsonElement e : store.array("comments")) {
            if (e.getAsJsonObject().get("goods_id").equals(g.get("id"))) comments++;
        }
        o.addProperty("comments", String.valueOf(comments));
        JsonArray pics = new JsonArray();
        for (JsonElement e : ApiServer.arr(g, "images")) {
            JsonObject p = new JsonObject();
            p.add("path", e);
            pics.add(p);
        }
        o.add("pics", pics);
        o.add("attribute", g.get("attribute"));
        JsonArray spec = new JsonArray();
        JsonArray specs = ApiServer.arr(g, "specs");
        for (int i = 0; i < specs.size(); i++) {
            JsonObject s = specs.get(i).getAsJsonObject();
            JsonObject so = new JsonObject();
            so.addProperty("id", String.valueOf(i + 1));
            so.add("name", s.get("name"));
            so.addProperty("type", "1");
            JsonArray values = new JsonArray();
            for (String v : strings(s, "values")) {
                JsonObject data = new JsonObject();
                data.addProperty("id", String.valueOf(i + 1));
                data.add("name", s.get("name"));
                data.addProperty("type", "1");
                data.addProperty("value", v);
                data.addProperty("tip", "");
                JsonObject vo = new JsonObject();
                vo.addProperty("value", v);
                vo.addProperty("tip", "");
                vo.add("specData", data);
                values.add(vo);
            }
            so.add("value", values);
            spec.add(so);
        }
        o.add("spec", spec);
        JsonArray coupons = new JsonArray();
        for (JsonElement e : store.array("coupons")) {
            JsonObject c = e.getAsJsonObject();
            if (Store.expired(c) || !store.couponFits(c, g)) continue;
            JsonObject co = new JsonObject();
            co.add("id", c.get("id"));
            co.add("name", c.get("name"));
            co.add("value", c.get("amount"));
            co.add("min_value", c.get("min_value"));
            co.add("start_time", c.get("start_time"));
            co.add("end_time", c.get("end_time"));
            co.add("goods_id", c.get("goods_id"));
            co.add("category_id", c.get("category_id"));
            co.addProperty("limit", "，每人限领1张");
            co.addProperty("is_has", a != null && store.userCoupon(a, c.get("id").getAsString()) != null ? "y" : "n");
            coupons.add(co);
        }
        o.add("coupon_list", coupons);
        return o;
    }

    /** beans.SpecQueryBean: specJSON 是各规格选中的值 (按规格顺序), 对上的货品的价格和库存 */
    private JsonElement product(Form f) {
        JsonObject g = goods(f.require("id", "缺少商品id"));
        List<String> values = new ArrayList<>();
        try {
            for (JsonElement e : JsonParser.parseString(f.require("specJSON", "请选择规格")).getAsJsonArray()) {
                values.add(e.getAsJsonObject().get("value").getAsString());
            }
        } catch (RuntimeException e) {
            if (e instanceof ApiError) throw e;
            throw new ApiError(E_PARAM, "规格格式不正确");
        }
        String spec = String.join(" ", values);
        for (JsonElement e : ApiServer.arr(g, "products")) {
            JsonObject p = e.getAsJsonObject();
            if (p.get("spec").getAsString().equals(spec)) {
                JsonObject o = new JsonObject();
                o.add("product_id", p.get("id"));
                o.add("sell_price", p.get("price"));
                o.addProperty("discount_price", "0.00");
                o.addProperty("store_nums", p.get("stock").getAsString());
                o.addProperty("enable_point", "0");
                return o;
            }
        }
        throw new ApiError(E_PARAM, "该规格暂无货品");
    }

    /** List&lt;beans.CommentBean&gt;, 每页 COMMENT_PAGE_SIZE 条, 新的在前 */
    private JsonElement comments(Form f) {
        String id = goods(f.require("id", "缺少商品id")).get("id").getAsString();
        List<JsonObject> list = new ArrayList<>();
        JsonArray all = store.array("comments");
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject c = all.get(i).getAsJsonObject();
            if (id.equals(c.get("goods_id").getAsString())) list.add(c);
        }
        JsonArray out = new JsonArray();
        for (JsonObject c : page(list, page(f), COMMENT_PAGE_SIZE)) out.add(c);
        return out;
    }

    /** List&lt;beans.search.HotSearchBean&gt;, 最多 size 个 */
    private JsonElement keywords(Form f) {
        int size;
        try {
            size = Integer.parseInt(f.get("size"));
        } catch (NumberFormatException e) {
            size = 10;
        }
        JsonArray out = new JsonArray();
        JsonArray words = store.array("hot_keywords");
        for (int i = 0; i < words.size() && i < size; i++) {
            JsonObject o = new JsonObject();
            o.addProperty("id", String.valueOf(i + 1));
            o.add("keywords", words.get(i));
            out.add(o);
        }
        return out;
    }

    /** ArrayList&lt;beans.ThemeCatBean&gt;: cat_id 之下 (为空时顶级) 的每个分类和它销量前 4 的商品 */
    private JsonElement recommend(Form f) {
        String parent = f.get("cat_id").isEmpty() ? "0" : f.get("cat_id");
        JsonArray out = new JsonArray();
        for (JsonElement e : store.array("categories")) {
            JsonObject c = e.getAsJsonObject();
            if (!parent.equals(c.get("parent_id").getAsString())) continue;
            JsonObject o = new JsonObject();
            o.add("name", c.get("name"));
            o.add("link", c.get("link"));
            o.add("thumb", c.get("thumb"));
            o.addProperty("show_style", "1");
            JsonArray goods = new JsonArray();
            for (JsonObject g : page(ranked(c.get("id").getAsString(), "sales"), 1, 4)) goods.add(store.goodsItem(g));
            o.add("goods_items", goods);
            out.add(o);
        }
        return out;
    }

    /** ArrayList&lt;beans.RankItemBean&gt;: 每个榜单的子榜带前 3 名 */
    private JsonElement rankOverview() {
        JsonArray out = new JsonArray();
        for (JsonElement e : store.array("rankings")) {
            JsonObject r = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.add("id", r.get("id"));
            o.add("name", r.get("name"));
            JsonArray children = new JsonArray();
            for (JsonElement c : ApiServer.arr(r, "children")) children.add(board(r, c.getAsJsonObject(), 3));
            o.add("children", children);
            out.add(o);
        }
        return out;
    }

    /** beans.RankItemBean.RankItemChildren: 一个子榜的前 RANK_SIZE 名 */
    private JsonElement rankDetail(Form f) {
        String id = f.require("rank_id", "缺少榜单id");
        for (JsonElement e : store.array("rankings")) {
            JsonObject r = e.getAsJsonObject();
            JsonObject child = Store.byId(ApiServer.arr(r, "children"), id);
            if (child != null) return board(r, child, RANK_SIZE);
        }
        throw new ApiError(E_PARAM, "榜单不存在");
    }

    /** 子榜: 分类里的商品按榜单的 sort (sales / newest / price_asc) 排的前 size 件 */
    private JsonObject board(JsonObject rank, JsonObject child, int size) {
        List<JsonObject> list = ranked(child.get("category_id").getAsString(), rank.get("sort").getAsString());
        JsonObject o = new JsonObject();
        o.add("id", child.get("id"));
        o.add("name", child.get("name"));
        o.add("parent_id", rank.get("id"));
        JsonArray goods = new JsonArray();
        for (JsonObject g : page(list, 1, size)) {
            JsonObject go = new JsonObject();
            go.add("id", g.get("id"));
            go.add("name", g.get("name"));
            go.add("img", g.get("thumb"));
            go.add("cost_price", g.get("price"));
            go.addProperty("source_type", 0);
            JsonArray labels = new JsonArray();
            labels.add("已售" + g.get("sales").getAsString() + "件");
            go.add("labels", labels);
            goods.add(go);
        }
        o.add("goods", goods);
        return o;
    }

    /** 分类 catId 里的商品按 sort 排 */
    private List<JsonObject> ranked(String catId, String sort) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : store.array("goods")) {
            JsonObject g = e.getAsJsonObject();
            if (store.inCategory(g.get("category_id").getAsString(), catId)) list.add(g);
        }
        sort(list, sort);
        return list;
    }

    /** sort_method: sales 销量多的在前, price_asc / price_desc 按现价, newest 上架晚的在前; 其他保持目录顺序 */
    private static void sort(List<JsonObject> list, String sort) {
        if ("sales".equals(sort)) list.sort(Comparator.comparing((JsonObject g) -> g.get("sales").getAsInt()).reversed());
        if ("price_asc".equals(sort)) list.sort(Comparator.comparing(GoodsApi::price));
        if ("price_desc".equals(sort)) list.sort(Comparator.comparing(GoodsApi::price).reversed());
        if ("newest".equals(sort)) list.sort(Comparator.comparing((JsonObject g) -> g.get("created").getAsString()).reversed());
    }

    /** beans.HelpBean (key: help_details 的键) */
    private JsonElement helpDetail(Form f) {
        JsonObject details = store.obj("help_details");
        String key = f.require("key", "缺少key");
        if (!details.has(key)) throw new ApiError(E_PARAM, "内容不存在");
        return details.get(key).deepCopy();
    }
}

// Part of the API server stand-in: coupons (centre, claims, the user's coupons, a category's coupons), theme groups and welfare (secret/*).
package com.zalvevio.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zalvevio.server.ApiServer.ApiError;
import com.zalvevio.server.ApiServer.Form;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import static com.zalvevio.server.ApiServer.E_PARAM;

class CouponApi extends Area {
    /** coupon/center 每页条数 */
    static final int PAGE_SIZE = 10;
    /** secret/lists 每页条数 */
    static final int WELFARE_PAGE_SIZE = 3;
    /** secret/lists 的 label 对应的记录 status; all 为全部 */
    private static final String[] WELFARE_LABELS = {"all", "pending", "recorded", "invalid", "used"};
    private static final String[] WELFARE_STATUS = {"", "待入账", "已入账", "已失效", "已使用"};

    CouponApi(Store store) {
        super(store);
    }

    @Override
    JsonElement call(String path, Form f) {
        switch (path) {
            case "coupon/center":
                return center(f);
            case "coupon/receive":
                claim(requireSession(f), f.get("coupon_id"));
                return null;
            case "user/getcoupon":
                // 商品详情传 id, 分类券和专题传 coupon_id
                claim(requireSession(f), f.get("coupon_id").isEmpty() ? f.get("id") : f.get("coupon_id"));
                return null;
            case "user/coupon":
                return userCoupons(requireSession(f), f);
            case "goods/coupon":
                return categoryCoupons(optionalSession(f), f);
            case "goods/group":
                return group(optionalSession(f), f);
            case "secret/overview":
                return welfareOverview(requireSession(f));
            case "secret/lists":
                return welfareList(requireSession(f), f);
            default:
                return NOT_MINE;
        }
    }

    /** 领一张券: 过期、已领过、领完的都拒绝; 领到的放进用户的券里 */
    private void claim(Store.Account a, String couponId) {
        JsonObject c = store.coupon(couponId);
        if (c == null) throw new ApiError(E_PARAM, "优惠券不存在");
        if (Store.expired(c)) throw new ApiError(E_PARAM, "优惠券已过期");
        if (store.userCoupon(a, couponId) != null) throw new ApiError(E_PARAM, "您已领取过该优惠券");
        int stock = c.get("stock").getAsInt();
        if (stock <= 0) throw new ApiError(E_PARAM, "优惠券已领完");
        c.addProperty("stock", stock - 1);
        Store.UserCoupon uc = new Store.UserCoupon();
        uc.codeId = store.newShopId();
        uc.coupon = c;
        uc.claimedAt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        a.coupons.add(uc);
    }

    private static boolean matches(String value, String filter) {
        return filter.isEmpty() || "0".equals(filter) || filter.equals(value);
    }

    /** beans.CouponCateBean: filter 的四组选项, items 是按 type / cat_id / brand_id / group_id 筛出的未过期的券 */
    private JsonElement center(Form f) {
        JsonObject filter = new JsonObject();
        JsonArray category = options("全部品类", "");
        for (JsonElement e : store.array("categories")) {
            JsonObject c = e.getAsJsonObject();
            if ("0".equals(c.get("parent_id").getAsString())) category.add(labelValue(c.get("name").getAsString(), c.get("id").getAsString()));
        }
        JsonArray brand = options("全部品牌", "");
        for (JsonElement e : store.array("brands")) {
            brand.add(labelValue(e.getAsJsonObject().get("name").getAsString(), e.getAsJsonObject().get("id").getAsString()));
        }
        filter.add("category", category);
        filter.add("brand", brand);
        filter.add("type", options("全部类型", "", "满减券", "1", "无门槛券", "2"));
        filter.add("group", options("全部客户", "", "新人专享", "1", "会员专享", "2"));

        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : store.array("coupons")) {
            JsonObject c = e.getAsJsonObject();
            if (!Store.expired(c) && matches(c.get("type").getAsString(), f.get("type"))
                    && store.inCategory(c.get("category_id").getAsString(), f.get("cat_id"))
                    && matches(c.get("brand_id").getAsString(), f.get("brand_id"))
                    && matches(c.get("group_id").getAsString(), f.get("group_id"))) {
                list.add(c);
            }
        }
        JsonArray items = new JsonArray();
        for (JsonObject c : page(list, page(f), PAGE_SIZE)) items.add(store.couponInfo(c));
        JsonObject o = new JsonObject();
        o.add("filter", filter);
        o.add("items", items);
        return o;
    }

    private static JsonArray options(String... labelsAndValues) {
        JsonArray list = new JsonArray();
        for (int i = 0; i + 1 < labelsAndValues.length; i += 2) list.add(labelValue(labelsAndValues[i], labelsAndValues[i + 1]));
        return list;
    }

    /** 一张券在 beans.CouponBean 里的样子; link 是去用它的地方 */
    private JsonObject couponBean(JsonObject c, String id) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.add("img", c.get("img"));
        o.add("name", c.get("name"));
        o.add("value", c.get("amount"));
        o.add("min_value", c.get("min_value"));
        o.add("start_time", c.get("start_time"));
        o.add("end_time", c.get("end_time"));
        String goodsId = c.get("goods_id").getAsString();
        o.addProperty("link", goodsId.isEmpty() ? "category://" + c.get("category_id").getAsString() : "goods://" + goodsId);
        return o;
    }

    /** status 0 未使用 (未过期), 1 已使用, -1 已过期 (未使用而过了到期日) */
    private JsonElement userCoupons(Store.Account a, Form f) {
        String status = f.get("status");
        JsonArray out = new JsonArray();
        for (Store.UserCoupon uc : a.coupons) {
            String s = uc.used ? "1" : uc.expired() ? "-1" : "0";
            if (s.equals(status)) out.add(couponBean(uc.coupon, uc.codeId));
        }
        return out;
    }

    /** 一个分类 (含子分类) 的未过期的券, status y 表示当前用户已领 */
    private JsonElement categoryCoupons(Store.Account a, Form f) {
        String catId = f.require("cat_id", "缺少分类");
        JsonArray out = new JsonArray();
        for (JsonElement e : store.array("coupons")) {
            JsonObject c = e.getAsJsonObject();
            String cat = c.get("category_id").getAsString();
            if (Store.expired(c) || cat.isEmpty() || !store.inCategory(cat, catId)) continue;
            JsonObject o = couponBean(c, c.get("id").getAsString());
            o.addProperty("status", a != null && store.userCoupon(a, c.get("id").getAsString()) != null ? "y" : "n");
            out.add(o);
        }
        return out;
    }

    /** beans.ThematicDataBean: 专题的券 (status y 已领) 和商品 */
    private JsonElement group(Store.Account a, Form f) {
        JsonObject theme = Store.byId(store.array("theme_groups"), f.get("group_id"));
        if (theme == null) throw new ApiError(E_PARAM, "专题不存在");
        JsonArray goodsIds = ApiServer.arr(theme, "goods_ids");
        JsonArray coupons = new JsonArray();
        for (JsonElement e : ApiServer.arr(theme, "coupon_ids")) {
            JsonObject c = store.coupon(e.getAsString());
            JsonObject o = new JsonObject();
            o.add("id", c.get("id"));
            o.add("price", c.get("amount"));
            o.add("order_amount", c.get("min_value"));
            o.addProperty("desc", c.get("min_value").getAsDouble() > 0 ? "满" + c.get("min_value").getAsString() + "可用" : "无门槛");
            o.addProperty("goods_id", c.get("goods_id").getAsString().isEmpty() ? goodsIds.get(0).getAsString() : c.get("goods_id").getAsString());
            o.addProperty("source_type", "0");
            o.addProperty("status", a != null && store.userCoupon(a, c.get("id").getAsString()) != null ? "y" : "n");
            coupons.add(o);
        }
        JsonArray goods = new JsonArray();
        for (JsonElement e : goodsIds) goods.add(store.goodsItem(store.goods(e.getAsString())));
        JsonObject o = new JsonObject();
        o.add("name", theme.get("name"));
        o.add("thumb", theme.get("thumb"));
        o.add("coupon_list", coupons);
        o.add("goods_items", goods);
        return o;
    }

    /** SecretOverviewBean: total 是未失效的合计, valid 已入账未使用, pending 待入账 */
    private JsonElement welfareOverview(Store.Account a) {
        double total = 0, valid = 0, pending = 0;
        for (JsonElement e : a.welfare) {
            JsonObject r = e.getAsJsonObject();
            int status = r.get("status").getAsInt();
            double fee = r.get("commission_fee").getAsDouble();
            if (status != 3) total += fee;
            if (status == 2) valid += fee;
            if (status == 1) pending += fee;
        }
        JsonObject o = new JsonObject();
        o.addProperty("total_fee", String.format("%.2f", total));
        o.addProperty("valid_fee", String.format("%.2f", valid));
        o.addProperty("pending_fee", String.format("%.2f", pending));
        o.add("tips", store.data.get("welfare_tips"));
        return o;
    }

    /** ArrayList&lt;SecretOverviewItemListBean&gt;: label (all, pending, recorded, invalid, used) 的记录, 按页 */
    private JsonElement welfareList(Store.Account a, Form f) {
        int status = Arrays.asList(WELFARE_LABELS).indexOf(f.get("label"));
        if (status < 0) throw new ApiError(E_PARAM, "分类不正确");
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : a.welfare) {
            JsonObject r = e.getAsJsonObject().deepCopy();
            int s = r.get("status").getAsInt();
            r.addProperty("status_text", WELFARE_STATUS[s]);
            if (status == 0 || status == s) list.add(r);
        }
        JsonArray out = new JsonArray();
        for (JsonObject r : page(list, page(f), WELFARE_PAGE_SIZE)) out.add(r);
        return out;
    }
}

// Part of the API server stand-in: 特卖圈 (moments/*): promotion posts by tab, and the share poster.
package com.zalvevio.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.zalvevio.server.ApiServer.ApiError;
import com.zalvevio.server.ApiServer.Form;

import static com.zalvevio.server.ApiServer.E_PARAM;

class MomentsApi extends Area {
    /** 每页条数 */
    static final int PAGE_SIZE = 10;

    MomentsApi(Store store) {
        super(store);
    }

    @Override
    JsonElement call(String path, Form f) {
        switch (path) {
            case "moments/lists":
                return lists(f);
            case "moments/getimg":
                return poster(f);
            default:
                return NOT_MINE;
        }
    }

    /** ui.main.friends.FriendsBean 列表: type 是标签页 (0 每日爆款, 1 宣传素材), page 从 1 起 */
    private JsonElement lists(Form f) {
        optionalSession(f);
        String type = f.require("type", "缺少分类");
        int page = checkedPage(f);
        JsonArray list = new JsonArray();
        int skip = (page - 1) * PAGE_SIZE;
        for (JsonElement e : store.array("moments")) {
            JsonObject post = e.getAsJsonObject();
            if (!type.equals(post.get("type").getAsString()) || skip-- > 0) continue;
            if (list.size() == PAGE_SIZE) break;
            JsonObject o = post.deepCopy();
            JsonObject goods = goods(post.has("goods_id") ? post.get("goods_id").getAsString() : "");
            if (goods != null) o.add("goods", goods);
            list.add(o);
        }
        return list;
    }

    private static int checkedPage(Form f) {
        try {
            int page = f.get("page").isEmpty() ? 1 : Integer.parseInt(f.get("page"));
            if (page >= 1) return page;
        } catch (NumberFormatException ignored) {
        }
        throw new ApiError(E_PARAM, "页码不正确");
    }

    /** FriendsBean.GoodsBean: 自营商品 (source_type 0) 打开商品详情 */
    private JsonObject goods(String id) {
        JsonObject g = store.goods(id);
        if (g == null) return null;
        JsonObject o = new JsonObject();
        o.add("id", g.get("id"));
        o.add("name", g.get("name"));
        o.add("img", g.get("thumb"));
        o.add("goods_no", g.get("id"));
        o.addProperty("link", "goods://" + id);
        o.addProperty("mini_tblink", "");
        o.addProperty("source_type", 0);
        return o;
    }

    /** 分享海报: 画有这条素材和用户邀请码的图片地址; 素材的分享次数加一 */
    private JsonElement poster(Form f) {
        Store.Account a = requireSession(f);
        String id = f.require("id", "缺少素材");
        JsonObject post = Store.byId(store.array("moments"), id);
        if (post == null) throw new ApiError(E_PARAM, "素材不存在");
        post.addProperty("shares", String.valueOf(post.get("shares").getAsInt() + 1));
        String shareCode = a.profile.has("share_code") ? a.profile.get("share_code").getAsString() : "";
        return new JsonPrimitive("{base}/img/poster_" + id + "_" + shareCode + ".png");
    }
}

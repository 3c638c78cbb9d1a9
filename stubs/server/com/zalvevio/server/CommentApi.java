// Part of the API server stand-in: reviews of a received order's goods (CommentApi): the goods to review and saving
// a review, which lands in data.json's comments, where goods/comment reads them.
package com.zalvevio.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zalvevio.server.ApiServer.ApiError;
import com.zalvevio.server.ApiServer.Form;

import java.text.SimpleDateFormat;
import java.util.Date;

import static com.zalvevio.server.ApiServer.E_PARAM;

class CommentApi extends Area {
    CommentApi(Store store) {
        super(store);
    }

    @Override
    JsonElement call(String path, Form f) {
        switch (path) {
            case "comment/list":
                return list(requireSession(f), f);
            case "comment/save":
                return save(requireSession(f), f);
            default:
                return NOT_MINE;
        }
    }

    /** ArrayList&lt;CommentGoodsBean&gt;: 订单的商品, status n 待评价, y 已评价 */
    private JsonElement list(Store.Account a, Form f) {
        Order o = store.order(a, f.require("order_id", "缺少订单id"));
        JsonArray out = new JsonArray();
        for (Order.Goods g : o.goods) {
            JsonObject item = new JsonObject();
            item.addProperty("order_goods_id", g.id);
            item.addProperty("order_id", o.id);
            item.addProperty("order_no", o.sn);
            item.addProperty("goods_id", g.goodsId);
            item.addProperty("goods_type", "0");
            item.addProperty("name", g.name);
            item.addProperty("img", g.img);
            item.addProperty("goods_spec", g.spec);
            item.addProperty("goods_nums", String.valueOf(g.count));
            item.addProperty("sell_price", money(g.price));
            item.addProperty("status", g.commented ? "y" : "n");
            out.add(item);
        }
        return out;
    }

    /** 评价一件已完成订单的商品: type 1 好评 2 中评 3 差评, pics 逗号分隔的图片地址 */
    private JsonElement save(Store.Account a, Form f) {
        Order.Goods g = store.orderGoods(a, f.require("order_goods_id", "缺少订单商品id"));
        String type = f.get("type");
        if (!type.matches("[123]")) throw new ApiError(E_PARAM, "请选择评分");
        String contents = f.require("contents", "请填写评价内容");
        if (store.order(a, g.orderId).status != Order.COMPLETE) throw new ApiError(E_PARAM, "订单完成后才能评价");
        if (g.commented) throw new ApiError(E_PARAM, "该商品已评价");
        JsonObject c = new JsonObject();
        c.addProperty("id", String.valueOf(store.array("comments").size() + 1));
        c.addProperty("goods_id", g.goodsId);
        c.add("username", a.profile.get("realname"));
        c.add("head_ico", a.profile.get("head_ico"));
        c.addProperty("contents", contents);
        c.addProperty("spec", g.spec);
        c.addProperty("comment_time", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        c.addProperty("type_label", type);
        c.addProperty("answer", "");
        JsonArray pics = new JsonArray();
        for (String pic : f.get("pics").split(",")) {
            if (!pic.isEmpty()) pics.add(pic);
        }
        c.add("pics", pics);
        store.array("comments").add(c);
        g.commented = true;
        return null;
    }
}

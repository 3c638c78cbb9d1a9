// Part of the API server stand-in: messages (msg/*) with per-user read marks, and the web pages it serves under /doc/.
package com.zalvevio.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zalvevio.server.ApiServer.ApiError;
import com.zalvevio.server.ApiServer.Form;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static com.zalvevio.server.ApiServer.E_PARAM;

class MsgApi extends Area {
    /** msg/list 每页条数 */
    static final int PAGE_SIZE = 10;

    MsgApi(Store store) {
        super(store);
        // data.json 的 msg_read: 每个用户已读的消息 id
        JsonObject seeded = store.obj("msg_read");
        for (String userId : seeded.keySet()) {
            Set<String> read = read(Integer.parseInt(userId));
            for (JsonElement id : seeded.getAsJsonArray(userId)) read.add(id.getAsString());
        }
    }

    @Override
    JsonElement call(String path, Form f) {
        switch (path) {
            case "msg/category":
                return category(requireSession(f));
            case "msg/list":
                return list(requireSession(f), f);
            case "msg/mark":
                return mark(requireSession(f), f);
            case "msg/info":
                return info(optionalSession(f), f);
            default:
                return NOT_MINE;
        }
    }

    private Set<String> read(int userId) {
        return store.readMessages.computeIfAbsent(userId, k -> new HashSet<>());
    }

    /** beans.msg.MsgCenterBean 列表: 每类的未读数和最新一条 */
    private JsonElement category(Store.Account a) {
        JsonArray list = new JsonArray();
        for (JsonElement e : store.array("msg_categories")) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            String type = c.get("type").getAsString();
            int unread = 0;
            JsonObject first = null;
            for (JsonObject m : store.messagesFor(a.userId)) {
                if (!type.equals(m.get("type").getAsString())) continue;
                if (!read(a.userId).contains(m.get("id").getAsString())) unread++;
                if (first == null || newer(m, first)) first = m;
            }
            c.addProperty("unread_num", String.valueOf(unread));
            c.addProperty("first_title", first == null ? "暂无消息" : first.get("title").getAsString());
            c.addProperty("first_time", first == null ? "" : first.get("created_at").getAsString());
            list.add(c);
        }
        return list;
    }

    private static boolean newer(JsonObject m, JsonObject than) {
        return m.get("created_at").getAsString().compareTo(than.get("created_at").getAsString()) > 0;
    }

    /** beans.msg.MsgListBean 列表: 一类消息, 新的在前, 分页 */
    private JsonElement list(Store.Account a, Form f) {
        String type = f.require("type", "缺少消息类型");
        List<JsonObject> all = store.messagesFor(a.userId);
        all.removeIf(m -> !type.equals(m.get("type").getAsString()));
        all.sort((x, y) -> y.get("created_at").getAsString().compareTo(x.get("created_at").getAsString()));
        JsonArray list = new JsonArray();
        for (JsonObject m : page(all, page(f), PAGE_SIZE)) {
            JsonObject o = new JsonObject();
            for (String key : new String[]{"id", "title", "desc", "img", "created_at", "can_jump", "link"}) {
                o.add(key, m.get(key));
            }
            o.addProperty("is_read", read(a.userId).contains(m.get("id").getAsString()) ? "y" : "n");
            list.add(o);
        }
        return list;
    }

    private JsonElement mark(Store.Account a, Form f) {
        JsonObject m = message(a, f.require("id", "缺少消息id"));
        read(a.userId).add(m.get("id").getAsString());
        return new JsonObject();
    }

    /** beans.msg.MsgDetailBean: 正文是 HTML; 未登录也能看公共消息 (文章) */
    private JsonElement info(Store.Account a, Form f) {
        JsonObject m = message(a, f.require("id", "缺少消息id"));
        String id = m.get("id").getAsString();
        JsonObject o = new JsonObject();
        for (String key : new String[]{"id", "title", "created_at", "content"}) o.add(key, m.get(key));
        o.addProperty("category", m.get("type").getAsString());
        for (JsonElement e : store.array("msg_categories")) {
            if (m.get("type").equals(e.getAsJsonObject().get("type"))) o.add("category_name", e.getAsJsonObject().get("name"));
        }
        o.addProperty("click", "0");
        o.addProperty("share_img", m.get("img").getAsString().isEmpty() ? "{base}/img/share.png" : m.get("img").getAsString());
        o.addProperty("share_tilte", m.get("title").getAsString());
        o.addProperty("share_desc", m.get("desc").getAsString());
        o.addProperty("share_link", "{base}/doc/article.html?id=" + id);
        return o;
    }

    /** 这个用户看得到的消息 (公共的, 或发给他的) */
    private JsonObject message(Store.Account a, String id) {
        for (JsonObject m : store.messagesFor(a == null ? 0 : a.userId)) {
            if (id.equals(m.get("id").getAsString())) return m;
        }
        throw new ApiError(E_PARAM, "消息不存在");
    }

    /** /doc/NAME 的网页: data.json 的 pages, 或 article.html?id= 的公共消息正文; 没有时 null */
    static String page(Store store, String name, String query) {
        if ("article.html".equals(name) && query != null && query.startsWith("id=")) {
            for (JsonObject m : store.messagesFor(0)) {
                if (m.get("id").getAsString().equals(query.substring(3))) {
                    return "<html><head><title>" + m.get("title").getAsString() + "</title></head><body>"
                            + m.get("content").getAsString() + "</body></html>";
                }
            }
            return null;
        }
        JsonObject pages = store.obj("pages");
        return pages.has(name) ? pages.get(name).getAsString() : null;
    }
}

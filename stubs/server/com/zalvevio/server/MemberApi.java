// Part of the API server stand-in: invitations and members (user/share, user/bind, user/fans) and commission records (wallet/commission).
package com.zalvevio.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zalvevio.server.ApiServer.ApiError;
import com.zalvevio.server.ApiServer.Form;

import java.util.ArrayList;
import java.util.List;

import static com.zalvevio.server.ApiServer.E_PARAM;

class MemberApi extends Area {
    /** user/fans, wallet/commission 每页条数 */
    static final int PAGE_SIZE = 10;

    MemberApi(Store store) {
        super(store);
        // data.json 的 members: 演示用的会员账号 (密码 123456), parent_id 是邀请人
        JsonObject members = store.obj("members");
        for (String id : members.keySet()) {
            JsonObject m = members.getAsJsonObject(id);
            Store.Account a = store.createAccount(m.get("mobile").getAsString(), "123456", Integer.parseInt(id));
            a.profile.add("realname", m.get("realname"));
            a.profile.add("group_name", m.get("group_name"));
            a.profile.addProperty("parent_id", m.get("parent_id").getAsInt());
            a.boundAt = m.get("bound_at").getAsString();
        }
        for (Store.Account a : store.accounts.values()) store.countFans(a);
    }

    @Override
    JsonElement call(String path, Form f) {
        switch (path) {
            case "user/share":
                return share(requireSession(f));
            case "user/bind":
                return bind(requireSession(f), f);
            case "user/fans":
                return fans(requireSession(f), f);
            case "wallet/commission":
                return commission(requireSession(f), f);
            default:
                return NOT_MINE;
        }
    }

    /** ui.friends.InviteFriendEntity; qrcode 是服务器画的邀请链接二维码 */
    private JsonElement share(Store.Account a) {
        String code = a.profile.get("share_code").getAsString();
        JsonObject o = new JsonObject();
        o.addProperty("qrcode", "{base}/qr/" + code + ".png");
        o.addProperty("share_code", code);
        o.addProperty("share_title", "邀请你一起来逛");
        o.addProperty("share_desc", "好物低价，填写邀请码 " + code + " 一起省");
        o.addProperty("share_link", inviteLink(code));
        o.addProperty("share_img", "{base}/img/share.png");
        return o;
    }

    static String inviteLink(String code) {
        return "{base}/doc/invite.html?_sharecode=" + code;
    }

    /** 填邀请码绑定上级: 邀请人成为 parent_id */
    private JsonElement bind(Store.Account a, Form f) {
        String code = f.require("code", "请输入邀请码");
        if (Store.parentOf(a) != 0) throw new ApiError(E_PARAM, "已绑定过上级");
        Store.Account inviter = store.findByShareCode(code);
        if (inviter == null) throw new ApiError(E_PARAM, "邀请码不存在");
        if (inviter == a || store.below(inviter, a)) throw new ApiError(E_PARAM, "不能绑定自己或自己的下级");
        store.bindParent(a, inviter);
        return null;
    }

    /** ui.statistisc.SubordinateEntity 列表: type all/direct/relation, 或 keywords 搜全部下级 */
    private JsonElement fans(Store.Account a, Form f) {
        String type = f.get("type");
        List<Store.Account> list = store.fansOf(a, !"relation".equals(type), !"direct".equals(type));
        String keywords = f.get("keywords");
        if (!keywords.isEmpty()) {
            list.removeIf(m -> !m.profile.get("realname").getAsString().contains(keywords) && !m.mobile.contains(keywords));
        }
        JsonArray out = new JsonArray();
        for (Store.Account m : page(list, page(f), PAGE_SIZE)) {
            JsonObject o = new JsonObject();
            o.add("username", m.profile.get("realname"));
            o.add("headico", m.profile.get("head_ico"));
            o.add("group_name", m.profile.get("group_name"));
            o.addProperty("created_at", m.boundAt);
            o.addProperty("is_direct", Store.parentOf(m) == a.userId ? 1 : 0);
            out.add(o);
        }
        return out;
    }

    /** beans.RebackListBean 列表: data.json commissions 里这个用户的返佣, status 1 通过 / -1 驳回 / 0 处理中 */
    private JsonElement commission(Store.Account a, Form f) {
        String status = f.get("status");
        JsonObject all = store.obj("commissions");
        JsonArray out = new JsonArray();
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : ApiServer.arr(all, String.valueOf(a.userId))) {
            JsonObject c = e.getAsJsonObject();
            if (status.isEmpty() || status.equals(c.get("status").getAsString())) list.add(c);
        }
        for (JsonObject c : page(list, page(f), PAGE_SIZE)) {
            JsonObject o = c.deepCopy();
            String s = o.get("status").getAsString();
            o.addProperty("status_text", "1".equals(s) ? "已通过" : "-1".equals(s) ? "已驳回" : "处理中");
            out.add(o);
        }
        return out;
    }
}

// Part of the API server stand-in: the account's invoice titles (invoice/index, detail, edit, del, default).
package com.zalvevio.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zalvevio.server.ApiServer.ApiError;
import com.zalvevio.server.ApiServer.Form;

import java.util.regex.Pattern;

import static com.zalvevio.server.ApiServer.E_PARAM;

class InvoiceApi extends Area {
    /** 纳税人识别号: 统一社会信用代码 18 位, 旧的 15 或 20 位, 数字和大写字母 */
    private static final Pattern TAX_CODE = Pattern.compile("[0-9A-Z]{15}|[0-9A-Z]{18}|[0-9A-Z]{20}");
    private int nextId = 1;

    InvoiceApi(Store store) {
        super(store);
        // data.json "invoices": 每个用户 id 下的发票抬头 (title, type, id_num, is_default)
        JsonObject seeds = store.obj("invoices");
        for (String userId : seeds.keySet()) {
            Store.Account a = store.accounts.get(Integer.parseInt(userId));
            if (a == null) continue;
            for (JsonElement e : seeds.getAsJsonArray(userId)) {
                JsonObject o = e.getAsJsonObject().deepCopy();
                o.addProperty("id", String.valueOf(nextId++));
                a.invoices.add(o);
            }
        }
    }

    @Override
    JsonElement call(String path, Form f) {
        switch (path) {
            case "invoice/index":
                return list(requireSession(f));
            case "invoice/detail":
                return find(requireSession(f), f).deepCopy();
            case "invoice/edit":
                return edit(requireSession(f), f);
            case "invoice/del":
                Store.Account a = requireSession(f);
                a.invoices.remove(find(a, f));
                return null;
            case "invoice/default":
                return toggleDefault(requireSession(f), f);
            default:
                return NOT_MINE;
        }
    }

    /** beans.InvoiceBean 列表, 按添加的顺序 */
    private JsonElement list(Store.Account a) {
        JsonArray out = new JsonArray();
        for (JsonObject o : a.invoices) out.add(o.deepCopy());
        return out;
    }

    private JsonObject find(Store.Account a, Form f) {
        String id = f.require("id", "缺少发票id");
        for (JsonObject o : a.invoices) {
            if (id.equals(o.get("id").getAsString())) return o;
        }
        throw new ApiError(E_PARAM, "发票信息不存在");
    }

    /** 没有 id 时新增; type 1 个人 (不要识别号) / 2 单位 (要识别号); is_default 1 时其余的不再默认 */
    private JsonElement edit(Store.Account a, Form f) {
        JsonObject o = f.get("id").isEmpty() ? new JsonObject() : find(a, f);
        String type = f.get("type");
        if (!"1".equals(type) && !"2".equals(type)) throw new ApiError(E_PARAM, "请选择发票类型");
        String title = f.require("title", "1".equals(type) ? "请输入个人名字" : "请输入单位名称");
        String idNum = "";
        if ("2".equals(type)) {
            idNum = f.require("id_num", "请输入纳税人识别号").toUpperCase();
            if (!TAX_CODE.matcher(idNum).matches()) throw new ApiError(E_PARAM, "纳税人识别号为15、18或20位数字或字母");
        }
        boolean isDefault = "1".equals(f.get("is_default"));
        if (!o.has("id")) {
            o.addProperty("id", String.valueOf(nextId++));
            a.invoices.add(o);
        }
        o.addProperty("title", title);
        o.addProperty("type", type);
        o.addProperty("id_num", idNum);
        setDefault(a, o, isDefault);
        return null;
    }

    /** 点默认的那条: 取消默认; 点别的: 它成为唯一的默认 */
    private JsonElement toggleDefault(Store.Account a, Form f) {
        JsonObject o = find(a, f);
        setDefault(a, o, !"1".equals(o.get("is_default").getAsString()));
        return null;
    }

    private static void setDefault(Store.Account a, JsonObject o, boolean isDefault) {
        if (isDefault) {
            for (JsonObject other : a.invoices) other.addProperty("is_default", "0");
        }
        o.addProperty("is_default", isDefault ? "1" : "0");
    }
}

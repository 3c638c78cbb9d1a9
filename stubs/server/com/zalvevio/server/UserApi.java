// Part of the API server stand-in: the account's own settings (profile, passwords, phone, payment password,
// closing, logout, feedback), its addresses, and the agreement and help texts.
package com.zalvevio.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.zalvevio.server.ApiServer.ApiError;
import com.zalvevio.server.ApiServer.Form;

import java.util.regex.Pattern;

import static com.zalvevio.server.ApiServer.E_PARAM;

class UserApi extends Area {
    private static final Pattern PAY_PASSWORD = Pattern.compile("\\d{6}");
    private static final Pattern MOBILE = Pattern.compile("1\\d{10}");

    UserApi(Store store) {
        super(store);
        // data.json "addresses": 每个用户 id 下的收货地址 (只写 id 和文字, 地区名从地区树补上)
        JsonObject seeds = store.obj("addresses");
        for (String userId : seeds.keySet()) {
            Store.Account a = store.accounts.get(Integer.parseInt(userId));
            if (a == null) continue;
            for (JsonElement e : seeds.getAsJsonArray(userId)) {
                JsonObject s = e.getAsJsonObject();
                Form f = new Form();
                for (String key : s.keySet()) f.fields.put(key, s.get(key).getAsString());
                saveAddress(a, f);
            }
        }
    }

    @Override
    JsonElement call(String path, Form f) {
        switch (path) {
            case "user/updateinfo":
                return updateInfo(f);
            case "user/updatepwd":
                return updatePassword(f);
            case "user/updatemobile":
                return updateMobile(f);
            case "user/savepaymentpassword":
                return savePaymentPassword(f);
            case "user/delete":
                return deleteAccount(f);
            case "user/logout":
                return logout(f);
            case "user/feedback":
                return feedback(f);
            case "user/address":
                return addressList(f);
            case "user/addressinfo":
                return findAddress(requireSession(f), f.require("id", "缺少地址id")).deepCopy();
            case "user/saveaddress":
                return saveAddress(requireSession(f), f);
            case "user/deladdress":
                return deleteAddress(f);
            case "app/agreement":
                return agreement(f);
            case "app/help":
                return help(f);
            default:
                return NOT_MINE;
        }
    }

    // ---- profile ----

    /** 每次改一项: realname, head_ico, 或 sex/age/job (选项 id, 资料里存名称, 与 user/info 的选项一致) */
    private JsonElement updateInfo(Form f) {
        Store.Account a = requireSession(f);
        if (f.fields.containsKey("realname")) {
            String name = f.get("realname");
            if (name.length() < 2 || name.length() > 10) throw new ApiError(E_PARAM, "昵称为2-10个字符");
            a.profile.addProperty("realname", name);
        } else if (f.fields.containsKey("head_ico")) {
            a.profile.addProperty("head_ico", f.require("head_ico", "请上传头像"));
        } else {
            String key = f.fields.containsKey("sex") ? "sex" : f.fields.containsKey("age") ? "age" : f.fields.containsKey("job") ? "job" : null;
            if (key == null) throw new ApiError(E_PARAM, "没有要修改的资料");
            String id = f.get(key);
            String name = null;
            for (JsonElement e : ApiServer.arr(store.obj("user_options"), key + "_arr")) {
                if (id.equals(e.getAsJsonObject().get("id").getAsString())) name = e.getAsJsonObject().get("name").getAsString();
            }
            if (name == null) throw new ApiError(E_PARAM, "选项不存在");
            a.profile.addProperty(key, name);
        }
        return new JsonPrimitive("修改成功");
    }

    /** 短信验证码 (updatepwd, 发到账号手机) 或原密码 (old_password) 改登录密码, 所有会话作废 */
    private JsonElement updatePassword(Form f) {
        Store.Account a = requireSession(f);
        String password = f.require("new_password", "请输入新密码");
        if (password.length() < 6) throw new ApiError(E_PARAM, "密码至少6位");
        if (f.fields.containsKey("old_password")) {
            if (!store.checkPassword(a, f.get("old_password"))) throw new ApiError(E_PARAM, "原密码错误");
        } else {
            checkSms(a.mobile, "updatepwd", f.get("vcode"));
        }
        store.setPassword(a, password);
        store.endSessions(a.userId);
        return new JsonPrimitive("修改成功");
    }

    /** 登录密码 + 新手机号收到的验证码 (updatephone) 换绑手机, 所有会话作废 */
    private JsonElement updateMobile(Form f) {
        Store.Account a = requireSession(f);
        if (!store.checkPassword(a, f.get("password"))) throw new ApiError(E_PARAM, "密码错误");
        String mobile = f.require("new_mobile", "请输入手机号");
        if (!MOBILE.matcher(mobile).matches()) throw new ApiError(E_PARAM, "手机号格式不正确");
        if (store.findByMobile(mobile) != null) throw new ApiError(E_PARAM, "该手机号已注册");
        checkSms(mobile, "updatephone", f.get("code"));
        a.mobile = mobile;
        store.endSessions(a.userId);
        return new JsonPrimitive("修改成功");
    }

    /** V2 验证码 (发到账号手机) 设置支付密码, 只存散列 (Store.checkPaymentPassword 核对) */
    private JsonElement savePaymentPassword(Form f) {
        Store.Account a = requireSession(f);
        String password = f.get("password");
        if (!PAY_PASSWORD.matcher(password).matches()) throw new ApiError(E_PARAM, "支付密码为6位数字");
        if (!password.equals(f.get("re_password"))) throw new ApiError(E_PARAM, "两次密码不一致");
        checkSms(a.mobile, PURPOSE_V2, f.get("verify_code"));
        store.setPaymentPassword(a, password);
        return new JsonPrimitive("设置成功");
    }

    /** 注销: 只是收到申请 (账号和会话都还在, 等人工处理) */
    private JsonElement deleteAccount(Form f) {
        requireSession(f);
        return new JsonPrimitive("注销申请已提交，我们将尽快处理");
    }

    private JsonElement logout(Form f) {
        requireSession(f);
        store.sessions.remove(f.get("access_token"));
        return new JsonPrimitive("已退出");
    }

    /** 反馈类型须是 app/info 的 feedback_category 之一; pic 是 app/upfile 的地址 */
    private JsonElement feedback(Form f) {
        Store.Account a = requireSession(f);
        String category = f.require("category", "请选择反馈类型");
        if (!ApiServer.arr(store.obj("sys_info"), "feedback_category").contains(new JsonPrimitive(category))) {
            throw new ApiError(E_PARAM, "反馈类型不存在");
        }
        JsonObject o = new JsonObject();
        o.addProperty("category", category);
        o.addProperty("content", f.require("content", "请输入反馈内容"));
        o.addProperty("pic", f.get("pic"));
        o.addProperty("created_at", System.currentTimeMillis() / 1000);
        a.feedback.add(o);
        return new JsonPrimitive("提交成功");
    }

    // ---- addresses (ui.address.CurAddressBean) ----

    /** type=1: 京东地址, 否则普通地址 */
    private JsonElement addressList(Form f) {
        Store.Account a = requireSession(f);
        String type = "1".equals(f.get("type")) ? "1" : "0";
        JsonArray list = new JsonArray();
        for (JsonObject o : a.addresses) {
            if (type.equals(o.get("type").getAsString())) list.add(o.deepCopy());
        }
        return list;
    }

    private JsonObject findAddress(Store.Account a, String id) {
        for (JsonObject o : a.addresses) {
            if (id.equals(o.get("id").getAsString())) return o;
        }
        throw new ApiError(E_PARAM, "地址不存在");
    }

    /**
     * 没有 id 时新增, 有 id 时修改; 地区 id 必须逐级相连 (town 可以没有; 修改时没传 town 就保留原来的).
     * is_default=y 时同类的其他地址不再默认; 第一个地址自动默认.
     */
    private JsonElement saveAddress(Store.Account a, Form f) {
        String id = f.get("id");
        JsonObject o = id.isEmpty() ? new JsonObject() : findAddress(a, id);
        String name = f.require("accept_name", "请输入收货人");
        String phone = f.require("telphone", "请输入手机号");
        if (!MOBILE.matcher(phone).matches()) throw new ApiError(E_PARAM, "手机号格式不正确");
        String address = f.require("address", "请输入详细地址");
        String province = f.require("province", "请选择所在地区");
        String town = f.fields.containsKey("town") || id.isEmpty() ? f.get("town") : o.get("town").getAsString();
        String provinceName = areaName("0", province);
        String cityName = areaName(province, f.require("city", "请选择所在城市"));
        String areaName = areaName(f.get("city"), f.require("area", "请选择所在区县"));
        String townName = town.isEmpty() ? "" : areaName(f.get("area"), town);
        String type = id.isEmpty() ? ("1".equals(f.get("type")) ? "1" : "0") : o.get("type").getAsString();
        if (id.isEmpty()) {
            o.addProperty("id", String.valueOf(store.nextAddressId++));
            o.addProperty("type", type);
            a.addresses.add(o);
        }
        o.addProperty("accept_name", name);
        o.addProperty("telphone", phone);
        o.addProperty("zip", f.get("zip"));
        o.addProperty("province", province);
        o.addProperty("city", f.get("city"));
        o.addProperty("area", f.get("area"));
        o.addProperty("town", town);
        o.addProperty("province_name", provinceName);
        o.addProperty("city_name", cityName);
        o.addProperty("area_name", areaName);
        o.addProperty("town_name", townName);
        o.addProperty("address", address);
        boolean first = true;
        for (JsonObject other : a.addresses) {
            if (other != o && type.equals(other.get("type").getAsString())) first = false;
        }
        boolean isDefault = "y".equals(f.get("is_default")) || first;
        o.addProperty("is_default", isDefault ? "y" : "n");
        if (isDefault) {
            for (JsonObject other : a.addresses) {
                if (other != o && type.equals(other.get("type").getAsString())) other.addProperty("is_default", "n");
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("id", o.get("id"));
        return answer;
    }

    private JsonElement deleteAddress(Form f) {
        Store.Account a = requireSession(f);
        JsonObject o = findAddress(a, f.require("id", "缺少地址id"));
        a.addresses.remove(o);
        return null;
    }

    /** parentId 的下一级里 id 的名称; 不在那一级时拒绝 */
    private String areaName(String parentId, String id) {
        for (JsonElement e : store.areaChildren(parentId)) {
            JsonObject area = e.getAsJsonObject();
            if (id.equals(area.get("area_id").getAsString())) return area.get("area_name").getAsString();
        }
        throw new ApiError(E_PARAM, "所在地区有误");
    }

    // ---- texts ----

    /** beans.DocBean: data.json "agreements" 里这个 key 的 title, content */
    private JsonElement agreement(Form f) {
        JsonObject docs = store.obj("agreements");
        String key = f.require("agreement_key", "缺少文档");
        if (!docs.has(key)) throw new ApiError(E_PARAM, "文档不存在");
        return docs.get(key).deepCopy();
    }

    /** List<UserHelpBean>: cat_key 是逗号分开的分类 key, 按顺序回 data.json "help" 里的分类 */
    private JsonElement help(Form f) {
        JsonObject cats = store.obj("help");
        JsonArray list = new JsonArray();
        for (String key : f.require("cat_key", "缺少分类").split(",")) {
            if (cats.has(key.trim())) list.add(cats.get(key.trim()).deepCopy());
        }
        return list;
    }
}

// Part of the API server stand-in: the wallet endpoints (wallet/*: commission, withdrawal, Alipay
// binding; user/balance, user/integral), on each user's Wallet.
package com.zalvevio.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zalvevio.server.ApiServer.ApiError;
import com.zalvevio.server.ApiServer.Form;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.function.Predicate;

import static com.zalvevio.server.ApiServer.E_PARAM;

class WalletApi extends Area {
    static final int PAGE_SIZE = 10;
    static final String SMS_BIND_ALIPAY = "bindalipay";

    WalletApi(Store store) {
        super(store);
    }

    @Override
    JsonElement call(String path, Form f) {
        switch (path) {
            case "wallet/balance":
                return balance(requireSession(f).wallet);
            case "wallet/logs":
                return logs(requireSession(f).wallet, f);
            case "wallet/loginfo":
                return logInfo(requireSession(f).wallet, f);
            case "wallet/withdraw":
                return withdraw(requireSession(f), f);
            case "wallet/bindalipay":
                return bindAlipay(requireSession(f), f);
            case "wallet/unbindalipay":
                return unbindAlipay(requireSession(f));
            case "user/balance":
                return userBalance(requireSession(f).wallet, f);
            case "user/integral":
                return userIntegral(requireSession(f).wallet, f);
            default:
                return NOT_MINE;
        }
    }

    private String setting(String key) {
        return store.obj("wallet_settings").get(key).getAsString();
    }

    static String signed(BigDecimal v) {
        return (v.signum() >= 0 ? "+" : "") + money(v);
    }

    static String time(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(ms));
    }

    // ---- commission wallet ----

    /** beans.purse.PurseSalaryBean */
    private JsonElement balance(Wallet w) {
        BigDecimal income = BigDecimal.ZERO, withdrawn = BigDecimal.ZERO;
        for (Wallet.Entry e : w.entries) {
            if (e.num.signum() > 0) income = income.add(e.num);
            else if (e.status != -1) withdrawn = withdrawn.subtract(e.num);
        }
        JsonObject o = new JsonObject();
        o.addProperty("hot_money", money(w.commission()));
        o.addProperty("withdraw", money(withdrawn));
        o.addProperty("wait_balance", money(w.pending));
        o.addProperty("total_commission", money(income));
        for (String key : new String[]{"min_withdraw", "max_withdraw", "withdraw_fee_rate", "withdraw_time"}) {
            o.addProperty(key, setting(key));
        }
        return o;
    }

    /**
     * beans.purse.PurseDetailBean: the entries, newest first, within the period (filter 7days, 1month,
     * 3months, or start_time..end_time as yyyy-M-d, both days included); none given: all entries,
     * and add_money is this month's income.
     */
    private JsonElement logs(Wallet w, Form f) {
        Calendar from = Calendar.getInstance();
        long to = Long.MAX_VALUE;
        String label;
        switch (f.get("filter")) {
            case "7days":
                from.add(Calendar.DAY_OF_MONTH, -7);
                label = "近一周";
                break;
            case "1month":
                from.add(Calendar.MONTH, -1);
                label = "近一月";
                break;
            case "3months":
                from.add(Calendar.MONTH, -3);
                label = "近三月";
                break;
            default:
                if (!f.get("start_time").isEmpty() && !f.get("end_time").isEmpty()) {
                    from.setTime(day(f.get("start_time")));
                    to = day(f.get("end_time")).getTime() + Wallet.DAY;
                    label = f.get("start_time") + " 至 " + f.get("end_time");
                } else {
                    from.set(Calendar.DAY_OF_MONTH, 1);
                    from.set(Calendar.HOUR_OF_DAY, 0);
                    from.set(Calendar.MINUTE, 0);
                    from.set(Calendar.SECOND, 0);
                    label = "本月";
                }
        }
        boolean all = f.get("filter").isEmpty() && to == Long.MAX_VALUE;
        List<Wallet.Entry> shown = new ArrayList<>();
        BigDecimal added = BigDecimal.ZERO;
        for (int i = w.entries.size() - 1; i >= 0; i--) {
            Wallet.Entry e = w.entries.get(i);
            boolean inPeriod = e.time >= from.getTimeInMillis() && e.time < to;
            if (inPeriod && e.num.signum() > 0) added = added.add(e.num);
            if (inPeriod || all) shown.add(e);
        }
        JsonArray items = new JsonArray();
        for (Wallet.Entry e : page(shown, page(f), PAGE_SIZE)) {
            JsonObject item = new JsonObject();
            item.addProperty("id", String.valueOf(e.id));
            item.addProperty("type_name", e.typeName);
            item.addProperty("time", time(e.time));
            item.addProperty("num", signed(e.num));
            items.add(item);
        }
        JsonObject o = new JsonObject();
        o.addProperty("add_money", money(added));
        o.addProperty("label", label);
        o.add("items", items);
        return o;
    }

    private static Date day(String text) {
        try {
            return new SimpleDateFormat("yyyy-M-d").parse(text);
        } catch (ParseException e) {
            throw new ApiError(E_PARAM, "日期格式不正确");
        }
    }

    /** beans.purse.AccountDetailBean */
    private JsonElement logInfo(Wallet w, Form f) {
        Wallet.Entry e = w.entry(f.get("id"));
        if (e == null) throw new ApiError(E_PARAM, "记录不存在");
        JsonObject o = new JsonObject();
        o.addProperty("type_name", e.typeName);
        o.addProperty("num", signed(e.num));
        o.addProperty("status", String.valueOf(e.status));
        JsonArray items = new JsonArray();
        items.add(labelValue("流水号", String.format("W%08d", e.id)));
        items.add(labelValue("时间", time(e.time)));
        if (e.num.signum() < 0) {
            BigDecimal fee = e.num.negate().multiply(new BigDecimal(setting("withdraw_fee_rate"))).setScale(2, RoundingMode.HALF_UP);
            items.add(labelValue("提现账户", e.note));
            items.add(labelValue("手续费", money(fee)));
            items.add(labelValue("到账金额", money(e.num.negate().subtract(fee))));
        } else {
            items.add(labelValue("来源", e.note));
        }
        o.add("items", items);
        return o;
    }

    /** 提现到绑定的支付宝: 立即从可提现佣金里扣掉, 记一条处理中的提现 */
    private JsonElement withdraw(Store.Account a, Form f) {
        String account = a.profile.has("alipay_account") ? a.profile.get("alipay_account").getAsString() : "";
        if (account.isEmpty()) throw new ApiError(E_PARAM, "请先绑定支付宝账号");
        BigDecimal num;
        try {
            num = new BigDecimal(f.require("num", "请输入提现金额"));
        } catch (NumberFormatException e) {
            throw new ApiError(E_PARAM, "提现金额不正确");
        }
        if (num.compareTo(new BigDecimal(setting("min_withdraw"))) < 0) {
            throw new ApiError(E_PARAM, "单笔最低" + setting("min_withdraw") + "元");
        }
        if (num.compareTo(new BigDecimal(setting("max_withdraw"))) > 0) {
            throw new ApiError(E_PARAM, "单笔最高" + setting("max_withdraw") + "元");
        }
        if (num.compareTo(a.wallet.commission()) > 0) throw new ApiError(E_PARAM, "可提现佣金不足");
        String name = a.profile.get("alipay_relname").getAsString();
        a.wallet.addEntry("提现", num.negate(), 2, "支付宝 " + name + " " + account, System.currentTimeMillis());
        return null;
    }

    /** 验证码来自 app/sendsms(sms_key=bindalipay), 发到账号的手机号 */
    private JsonElement bindAlipay(Store.Account a, Form f) {
        String account = f.require("alipay_account", "请输入要绑定的支付宝账号");
        String name = f.require("alipay_relname", "请输入真实姓名");
        checkSms(a.mobile, SMS_BIND_ALIPAY, f.get("vcode"));
        a.profile.addProperty("alipay_account", account);
        a.profile.addProperty("alipay_relname", name);
        return null;
    }

    /** 没绑定时也成功 (绑定页每次先解绑) */
    private JsonElement unbindAlipay(Store.Account a) {
        a.profile.addProperty("alipay_account", "");
        a.profile.addProperty("alipay_relname", "");
        return null;
    }

    // ---- balance and points ----

    /** type "1" 收入, "0" 支出, 其他: 全部; 新的在前 */
    private static List<Wallet.Log> ofType(List<Wallet.Log> logs, String type) {
        Predicate<Wallet.Log> keep = "1".equals(type) ? l -> l.amount.signum() > 0
                : "0".equals(type) ? l -> l.amount.signum() < 0 : l -> true;
        List<Wallet.Log> list = new ArrayList<>();
        for (int i = logs.size() - 1; i >= 0; i--) {
            if (keep.test(logs.get(i))) list.add(logs.get(i));
        }
        return list;
    }

    /** beans.UserBalanceBean with money_format */
    private JsonElement userBalance(Wallet w, Form f) {
        JsonArray logs = new JsonArray();
        for (Wallet.Log l : page(ofType(w.balanceLogs, f.get("type")), page(f), PAGE_SIZE)) {
            JsonObject o = log(l);
            o.addProperty("money", money(l.amount.abs()));
            o.addProperty("money_format", signed(l.amount));
            o.addProperty("after_money", money(l.after));
            logs.add(o);
        }
        JsonObject o = new JsonObject();
        o.addProperty("balance", money(w.balance));
        o.addProperty("balance_tips", setting("balance_tips"));
        o.add("logs", logs);
        return o;
    }

    /** beans.UserBalanceBean with integral_format */
    private JsonElement userIntegral(Wallet w, Form f) {
        JsonArray logs = new JsonArray();
        for (Wallet.Log l : page(ofType(w.pointLogs, f.get("type")), page(f), PAGE_SIZE)) {
            JsonObject o = log(l);
            o.addProperty("integral_format", (l.amount.signum() > 0 ? "+" : "") + l.amount.toPlainString());
            logs.add(o);
        }
        JsonObject o = new JsonObject();
        o.addProperty("integral", w.points.toPlainString());
        o.addProperty("integral_tips", setting("integral_tips"));
        o.add("logs", logs);
        return o;
    }

    private static JsonObject log(Wallet.Log l) {
        JsonObject o = new JsonObject();
        o.addProperty("note", l.note);
        o.addProperty("created_at_format", time(l.time));
        o.addProperty("type", l.amount.signum() > 0 ? "1" : "0");
        return o;
    }
}
